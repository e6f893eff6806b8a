// Stand-in for the CircularProgressBar library: an arc over the share that the progress (0-100) gives, the title in its middle.
package com.lylc.widget.circularprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class CircularProgressBar extends ProgressBar {
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String title = "";

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        this.arcPaint.setStyle(Paint.Style.STROKE);
        this.arcPaint.setStrokeWidth(8);
        this.arcPaint.setColor(0xFF33B5E5);
        this.titlePaint.setTextAlign(Paint.Align.CENTER);
        this.titlePaint.setTextSize(24);
    }

    public void setTitle(String title) {
        this.title = title;
        this.invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        RectF bounds = new RectF(4, 4, this.getWidth() - 4, this.getHeight() - 4);
        canvas.drawArc(bounds, -90, 360 * this.getProgress() / 100f, false, this.arcPaint);
        canvas.drawText(this.title, bounds.centerX(), bounds.centerY(), this.titlePaint);
    }
}
