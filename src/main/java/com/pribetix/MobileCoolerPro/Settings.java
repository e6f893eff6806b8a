/*
 * Shows the settings screen. The switches start from stored preferences and each gets its own
 * SettingsCheckedListener, while the share, more-apps, rate, feedback and remove-ads rows each get
 * a SettingsClickListener. An interstitial ad is requested in onCreate and shown on back press
 * only if AppConfig reports ads enabled and the ad has loaded. A donation goes through
 * InAppBillingActivity under request code 100, and an OK result stores remove_ads through
 * AppConfig's editor.
 */
package com.pribetix.MobileCoolerPro;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pribetix.MobileCoolerPro.billing.BillingHelper;
import com.pribetix.MobileCoolerPro.util.AppConfig;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import kimcy929.com.inapppurchaselib.InAppBillingActivity;

public class Settings extends AppCompatActivity {

    InterstitialAd interstitialAd;
    private SwitchCompat musicSwitch;
    SwitchCompat brightnessHighSwitch;
    SwitchCompat brightnessLowSwitch;
    private SwitchCompat notificationSwitch;
    private RelativeLayout moreAppsLayout;
    private RelativeLayout feedbackLayout;
    private RelativeLayout rateLayout;
    private RelativeLayout shareLayout;
    private SharedPreferences preferences;
    SharedPreferences.Editor preferencesEditor;
    BillingHelper billing;
    private RelativeLayout removeAdsLayout;
    boolean otherBrightnessState = false;
    /**
     * Identifies the purchase result in onActivityResult, so the value passed to
     * startActivityForResult and the one checked there must match.
     */
    private int purchaseRequestCode = 100;

    private void requestAd() {
        AdRequest adRequest = (new AdRequest.Builder()).addTestDevice("YOUR_TEST_DEVICE_ID").build();
        this.interstitialAd.loadAd(adRequest);
    }

    private void bindViews() {
        this.brightnessHighSwitch = (SwitchCompat) this.findViewById(R.id.sc_hightBrightness);
        this.brightnessLowSwitch = (SwitchCompat) this.findViewById(R.id.sc_lowBrightness);
        this.musicSwitch = (SwitchCompat) this.findViewById(R.id.sc_turnMusic);
        this.notificationSwitch = (SwitchCompat) this.findViewById(R.id.sc_turnNotification);
        this.feedbackLayout = (RelativeLayout) this.findViewById(R.id.rl_feedback);
        this.moreAppsLayout = (RelativeLayout) this.findViewById(R.id.rl_moreApp);
        this.rateLayout = (RelativeLayout) this.findViewById(R.id.rl_rateApp);
        this.shareLayout = (RelativeLayout) this.findViewById(R.id.rl_shareApp);
        this.removeAdsLayout = (RelativeLayout) this.findViewById(R.id.rl_remove_ads);
    }

    /**
     * Starts the billing activity with a public-key extra and the donation SKU; the result comes
     * back through onActivityResult under purchaseRequestCode.
     */
    final void launchDonation() {
        Intent intent = new Intent(this, InAppBillingActivity.class);
        intent.putExtra("BASE64_PUBLISH_KEY_EXTRA", "YOUR_BASE64_PUBLIC_KEY");
        intent.putExtra("ITEM_SKU_EXTRA", "com.pribetix.MobileCoolerPro.donatebutton");
        this.startActivityForResult(intent, this.purchaseRequestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the purchase request is acted on; cancellations and other request
        // codes pass through without any change.
        if (requestCode == this.purchaseRequestCode) {
            if (resultCode == RESULT_OK) {
                // commit writes synchronously, so the flag is saved before the thank-you toast
                // appears.
                AppConfig.prefsEditor.putBoolean("remove_ads", true).commit();
                Toast.makeText(this, "Thank you so much!!!", Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first; AppConfig is then initialised again, after any
        // purchase made on this screen, before adsEnabled is read.
        super.onBackPressed();
        AppConfig.init(this);
        if (AppConfig.adsEnabled && this.interstitialAd.isLoaded()) {
            this.interstitialAd.show();
        }

    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.settings);
        // The ad is requested in onCreate, and onBackPressed shows it only if it has finished
        // loading by then.
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(this.getString(R.string.interstitial_ad_unit_id));
        this.requestAd();
        this.bindViews();
        AppConfig.init(this);
        this.billing = new BillingHelper(this);
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this);
        this.preferencesEditor = this.preferences.edit();
        // When nothing is stored, both brightness switches start off and music and notification
        // start on; hight_brightness is the stored key as spelled.
        this.brightnessHighSwitch.setChecked(this.preferences.getBoolean("hight_brightness", false));
        this.brightnessLowSwitch.setChecked(this.preferences.getBoolean("low_brightness", false));
        this.musicSwitch.setChecked(this.preferences.getBoolean("music", true));
        this.notificationSwitch.setChecked(this.preferences.getBoolean("turn_notification", true));
        // The switch states are restored before the listeners are attached, so restoring them
        // fires no listener callbacks.
        this.musicSwitch.setOnCheckedChangeListener(new SettingsCheckedListener(this));
        this.brightnessLowSwitch.setOnCheckedChangeListener(new SettingsCheckedListener(this));
        this.brightnessHighSwitch.setOnCheckedChangeListener(new SettingsCheckedListener(this));
        this.notificationSwitch.setOnCheckedChangeListener(new SettingsCheckedListener(this));
        this.shareLayout.setOnClickListener(new SettingsClickListener(this));
        this.moreAppsLayout.setOnClickListener(new SettingsClickListener(this));
        this.rateLayout.setOnClickListener(new SettingsClickListener(this));
        this.feedbackLayout.setOnClickListener(new SettingsClickListener(this));
        this.removeAdsLayout.setOnClickListener(new SettingsClickListener(this));
    }

}
