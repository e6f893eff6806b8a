// Stand-in for the WaveView library: water filling the share of the view's height that the progress (0-100) gives.
package com.john.waveview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class WaveView extends ProgressBar {
    private final Paint waterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        this.waterPaint.setColor(0x8833B5E5);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float top = this.getHeight() * (1 - this.getProgress() / 100f);
        canvas.drawRect(0, top, this.getWidth(), this.getHeight(), this.waterPaint);
    }
}
