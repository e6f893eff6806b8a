/*
 * Starts the scanning effect: plays the scan sound when music is enabled and runs the highlight
 * animation on the scan bar.
 */
package com.pribetix.MobileCoolerPro;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.pribetix.MobileCoolerPro.util.AppConfig;

class StartScanAnimationRunnable implements Runnable {
    final ScanningActivity activity;

    StartScanAnimationRunnable(ScanningActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (AppConfig.musicEnabled)
            activity.scanSound.start();
        // A fresh Animation is loaded on each run, not shared between runs.
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.highlight);
        activity.scanBar.startAnimation(animation);
    }
}
