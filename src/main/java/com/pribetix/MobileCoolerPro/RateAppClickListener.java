/*
 * Click handler that opens the rating screen through RatingActivity.createIntent, passing the
 * launcher icon and the app name.
 */
package com.pribetix.MobileCoolerPro;

import android.content.Intent;
import android.view.View;

import com.pribetix.MobileCoolerPro.util.RatingActivity;

class RateAppClickListener implements View.OnClickListener {
    final CoolingActivity activity;

    RateAppClickListener(CoolingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = RatingActivity.createIntent(activity, R.mipmap.ic_launcher, activity.getResources().getString(R.string.app_name));
        activity.startActivity(intent);
    }
}
