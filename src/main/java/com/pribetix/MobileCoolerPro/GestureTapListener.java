/*
 * Gesture callbacks that feed RecyclerTouchListener. Tap-up reports success so the detector
 * signals a click, and long press is delivered straight to the item listener.
 */
package com.pribetix.MobileCoolerPro;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class GestureTapListener extends GestureDetector.SimpleOnGestureListener {
    final RecyclerTouchListener outer;
    final RecyclerView recyclerView;
    final ItemClickListener listener;

    GestureTapListener(RecyclerTouchListener outer, RecyclerView recyclerView, ItemClickListener listener) {
        this.outer = outer;
        this.recyclerView = recyclerView;
        this.listener = listener;
    }

    /**
     * Returning true makes GestureDetector.onTouchEvent return true on a tap-up, which is the
     * signal RecyclerTouchListener uses to fire onItemClick.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // Finds the row under the press point. Presses over empty space find no child and are
        // ignored.
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child != null && listener != null) {
            listener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
        }
    }
}
