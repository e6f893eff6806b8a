/*
 * Copies four saved preferences into static fields and keeps one shared editor. Until init runs,
 * the fields hold their declared defaults.
 */
package com.pribetix.MobileCoolerPro.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

// The saved settings that Settings writes, read into fields.
public class AppConfig {
    public static boolean musicEnabled = true;
    public static boolean lowBrightness = false;
    public static boolean highBrightness = false;
    public static boolean adsEnabled = true;
    public static SharedPreferences.Editor prefsEditor;

    public static void init(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        musicEnabled = preferences.getBoolean("music", true);
        lowBrightness = preferences.getBoolean("low_brightness", false);
        highBrightness = preferences.getBoolean("hight_brightness", false);
        // Inverted: ads stay on unless remove_ads has been saved as true.
        adsEnabled = !preferences.getBoolean("remove_ads", false);
        // Edits made through this shared editor are saved only when a caller applies or commits
        // them.
        prefsEditor = preferences.edit();
    }
}
