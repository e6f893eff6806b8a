/*
 * Starts the cooling visuals: the fan spins and the water image is made visible, then fades out.
 */
package com.pribetix.MobileCoolerPro;

import android.view.View;

class ShowCoolingViewsRunnable implements Runnable {
    final CoolingActivity activity;

    ShowCoolingViewsRunnable(CoolingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.fanImage.startAnimation(activity.rotateAnim);
        // Made visible before the fade so the fade-out has something to show.
        activity.waterImage.setVisibility(View.VISIBLE);
        activity.waterImage.startAnimation(activity.fadeOutAnim);
    }
}
