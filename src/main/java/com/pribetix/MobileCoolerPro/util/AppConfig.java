package com.pribetix.MobileCoolerPro.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

// The saved settings that Settings writes, read into fields.
public class AppConfig {
    public static boolean animationsEnabled = true;
    public static boolean coolApps = false;
    public static boolean coolServices = false;
    public static boolean adsEnabled = true;
    public static SharedPreferences.Editor prefsEditor;

    public static void init(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        animationsEnabled = preferences.getBoolean("music", true);
        coolApps = preferences.getBoolean("low_brightness", false);
        coolServices = preferences.getBoolean("hight_brightness", false);
        adsEnabled = !preferences.getBoolean("remove_ads", false);
        prefsEditor = preferences.edit();
    }
}
