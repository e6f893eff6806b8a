/*
 * Click handler that opens the Settings activity from the cooling screen.
 */
package com.pribetix.MobileCoolerPro;

import android.content.Intent;
import android.view.View;

class OpenSettingsClickListener implements View.OnClickListener {
    final CoolingActivity activity;

    OpenSettingsClickListener(CoolingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, Settings.class);
        activity.startActivity(intent);
    }
}
