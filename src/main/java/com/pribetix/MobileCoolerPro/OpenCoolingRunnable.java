/*
 * Ends the scanning screen: stops and releases its sound, opens CoolingActivity, and finishes so
 * that Back does not return to the scan.
 */
package com.pribetix.MobileCoolerPro;

import android.content.Intent;

import com.pribetix.MobileCoolerPro.util.AppConfig;

class OpenCoolingRunnable implements Runnable {
    final ScanningActivity activity;

    OpenCoolingRunnable(ScanningActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // stop() is called only when music is enabled, but release() always runs.
        if (AppConfig.musicEnabled)
            activity.scanSound.stop();
        activity.scanSound.release();
        Intent cooling = new Intent(activity, CoolingActivity.class);
        activity.startActivity(cooling);
        // Finishing removes the scanning screen from the back stack.
        activity.finish();
    }
}
