/*
 * Cross-fades the second layout's background from the light grey color to the dark grey color over
 * one second.
 */
package com.pribetix.MobileCoolerPro;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.TransitionDrawable;

class TransitionBackgroundRunnable implements Runnable {
    final CoolingActivity activity;

    TransitionBackgroundRunnable(CoolingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ColorDrawable[] colorDrawables = {
                new ColorDrawable(activity.getResources().getColor(R.color.transparent_grey)),
                new ColorDrawable(activity.getResources().getColor(R.color.transparent_grey_dark))};
        // A TransitionDrawable blends its first layer into its second.
        TransitionDrawable transition = new TransitionDrawable(colorDrawables);
        activity.secondLayout.setBackgroundDrawable(transition);
        // The duration is in milliseconds, so this fade takes 1 second.
        transition.startTransition(1000);
    }
}
