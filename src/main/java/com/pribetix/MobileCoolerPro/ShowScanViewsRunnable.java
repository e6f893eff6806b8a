/*
 * Slides the frame and the second layout up with the shared bottom-up animation and plays the fan
 * sound when music is enabled.
 */
package com.pribetix.MobileCoolerPro;

import android.view.View;

import com.pribetix.MobileCoolerPro.util.AppConfig;

class ShowScanViewsRunnable implements Runnable {
    final CoolingActivity activity;

    ShowScanViewsRunnable(CoolingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.frameLayout.startAnimation(activity.bottomUpAnim);
        // The same animation instance drives both views.
        activity.secondLayout.startAnimation(activity.bottomUpAnim);
        // Becomes visible here so it appears as it slides in.
        activity.secondLayout.setVisibility(View.VISIBLE);
        if (AppConfig.musicEnabled)
            activity.fanSound.start();
    }
}
