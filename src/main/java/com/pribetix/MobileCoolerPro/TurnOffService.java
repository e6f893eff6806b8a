/*
 * Shows a screen of switches for Wi-Fi, mobile data, Bluetooth and GPS, plus a brightness seek
 * bar. Each switch gets its own TurnOffCheckedListener and the bar gets a BrightnessSeekListener,
 * and the bar starts from the system screen_brightness value. setMobileData works through
 * reflection and toggleGps through a settings-widget broadcast. An interstitial ad is requested on
 * create and shown on back press if ads are enabled and the ad has loaded.
 */
package com.pribetix.MobileCoolerPro;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.Window;

import com.pribetix.MobileCoolerPro.util.AppConfig;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class TurnOffService extends AppCompatActivity {

    InterstitialAd interstitialAd;
    private DiscreteSeekBar brightnessBar;
    private SwitchCompat wifiSwitch;
    private SwitchCompat mobileDataSwitch;
    private SwitchCompat bluetoothSwitch;
    private SwitchCompat gpsSwitch;
    ContentResolver contentResolver;
    int brightness;
    Window window;

    private void requestAd() {
        AdRequest adRequest = (new AdRequest.Builder()).addTestDevice("YOUR_TEST_DEVICE_ID").build();
        this.interstitialAd.loadAd(adRequest);
    }

    // Toggles mobile data through the hidden ConnectivityManager service method.
    public void setMobileData(boolean enabled) {
        // Each checked reflection exception is printed and swallowed, so the call returns normally
        // whether or not the data state changed.
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService("connectivity");

        try {
            // Class.forName on the runtime class name gives that exact class, and getDeclaredField
            // searches only the fields declared there, not those of superclasses; setAccessible
            // lifts Java access checks on the field.
            Field serviceField = Class.forName(connectivityManager.getClass().getName()).getDeclaredField("mService");
            serviceField.setAccessible(true);
            Object service = serviceField.get(connectivityManager);
            // The method is looked up on the class of the service object read from that field,
            // with one primitive boolean parameter; InvocationTargetException wraps any exception
            // that method throws.
            Method setEnabledMethod = Class.forName(service.getClass().getName()).getDeclaredMethod("setMobileDataEnabled", new Class[]{Boolean.TYPE});
            setEnabledMethod.setAccessible(true);
            setEnabledMethod.invoke(service, new Object[]{Boolean.valueOf(enabled)});
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

    }

    public void toggleGps() {
        // Nothing is broadcast unless the allowed-providers list contains gps, so this method acts
        // only while GPS is listed.
        String providers = android.provider.Settings.Secure.getString(this.getContentResolver(), "location_providers_allowed");
        if (providers.contains("gps")) {
            Intent intent = new Intent();
            // The intent names the system Settings app's widget provider by explicit class, so
            // only that receiver gets it.
            intent.setClassName("com.android.settings", "com.android.settings.widget.SettingsAppWidgetProvider");
            intent.addCategory("android.intent.category.ALTERNATIVE");
            intent.setData(Uri.parse("3"));
            this.sendBroadcast(intent);
        }

    }

    @Override
    public void onBackPressed() {
        // super finishes the activity before AppConfig is initialised and the ad is checked; the
        // ad shows only if ads are enabled and it has loaded.
        super.onBackPressed();
        AppConfig.init(this);
        if (AppConfig.adsEnabled && this.interstitialAd.isLoaded()) {
            this.interstitialAd.show();
        }

    }


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.content_turn_off_service);

        Toolbar mToolbar = (Toolbar) this.findViewById(R.id.toolbar);
        this.setSupportActionBar(mToolbar);

        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(this.getString(R.string.interstitial_ad_unit_id));
        this.requestAd();

        // Both are stored in fields before the listeners are attached further down.
        this.contentResolver = this.getContentResolver();
        this.window = this.getWindow();

        this.mobileDataSwitch = (SwitchCompat) this.findViewById(R.id.cb_turnOff3G);
        this.bluetoothSwitch = (SwitchCompat) this.findViewById(R.id.cb_turnOffBluetooth);
        this.gpsSwitch = (SwitchCompat) this.findViewById(R.id.cb_turnOffGPS);
        this.wifiSwitch = (SwitchCompat) this.findViewById(R.id.cb_turnOffWifi);
        this.brightnessBar = (DiscreteSeekBar) this.findViewById(R.id.sb_changeBrightness);

        this.wifiSwitch.setOnCheckedChangeListener(new TurnOffCheckedListener(this));
        this.gpsSwitch.setOnCheckedChangeListener(new TurnOffCheckedListener(this));
        this.bluetoothSwitch.setOnCheckedChangeListener(new TurnOffCheckedListener(this));
        this.mobileDataSwitch.setOnCheckedChangeListener(new TurnOffCheckedListener(this));

        // screen_brightness is the system level, from 0 to 255; if it is not set, the bar keeps
        // its layout default.
        try {
            this.brightnessBar.setProgress(android.provider.Settings.System.getInt(this.contentResolver, "screen_brightness"));
        } catch (android.provider.Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        // Attached after the first progress is set, so seeding the bar does not trigger a
        // brightness change.
        this.brightnessBar.setOnProgressChangeListener(new BrightnessSeekListener(this));
    }

}
