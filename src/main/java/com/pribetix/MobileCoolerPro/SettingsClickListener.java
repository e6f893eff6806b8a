/*
 * Routes taps on the settings rows, by view id, to the billing helper for feedback, rating,
 * sharing and more apps, or to the activity's donation flow.
 */
package com.pribetix.MobileCoolerPro;

import android.view.View;

class SettingsClickListener implements View.OnClickListener {
    final Settings activity;

    SettingsClickListener(Settings settings) {
        this.activity = settings;
    }

    @Override
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.rl_feedback:
                activity.billing.sendFeedback();
                break;
            case R.id.rl_rateApp:
                // Rates the app by its own package id.
                activity.billing.rateApp("com.pribetix.MobileCoolerPro");
                break;
            case R.id.rl_shareApp:
                // Shares the app's store listing address.
                activity.billing.shareApp("https://play.google.com/store/apps/details?id=com.pribetix.MobileCoolerPro");
                break;
            case R.id.rl_moreApp:
                activity.billing.showMoreApps();
                break;
            case R.id.rl_remove_ads:
                activity.launchDonation();
                break;
        }
    }
}
