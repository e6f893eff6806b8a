/*
 * Receives battery broadcasts for CoolingActivity and writes the temperature into its temperature
 * field and gauge; a missing extra reads as 0.
 */
package com.pribetix.MobileCoolerPro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TemperatureReceiver extends BroadcastReceiver {

    final CoolingActivity activity;

    TemperatureReceiver(CoolingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Battery temperature arrives in tenths of a degree Celsius.
        activity.temperature = intent.getIntExtra("temperature", 0) / 10.0F;
        // An extra of 365 gives 36.5, so the progress is 36 because the cast truncates, and the
        // title is 36.5°C.
        activity.tempGauge.setProgress((int) activity.temperature);
        activity.tempGauge.setTitle(activity.temperature + "\u00b0C");
    }
}
