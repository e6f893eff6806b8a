/*
 * Click handler that opens TurnOffService from the cooling screen; it is launched with
 * startActivity, so it runs as an activity.
 */
package com.pribetix.MobileCoolerPro;

import android.content.Intent;
import android.view.View;

class TurnOffClickListener implements View.OnClickListener {
    final CoolingActivity activity;

    TurnOffClickListener(CoolingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, TurnOffService.class);
        activity.startActivity(intent);
    }
}
