/*
 * Holds the whitelist of package names and wraps the system brightness settings. The whitelist
 * starts empty and is replaced from resources by loadWhitelist. The brightness methods write
 * Settings.System through the context's ContentResolver, which needs the write-settings
 * permission.
 */
package com.pribetix.MobileCoolerPro.util;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

import com.pribetix.MobileCoolerPro.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Utils {

    // The packages that are never offered for closing.
    public static List<String> whitelist = new ArrayList<String>();

    public static void loadWhitelist(Context context) {
        // Arrays.asList gives a fixed-size list, so nothing can be added to the whitelist after
        // loading.
        whitelist = Arrays.asList(context.getResources().getStringArray(R.array.whitelist));
    }

    // 1 when the package may be listed, 0 when it is whitelisted.
    public static int matchWhitelist(List<String> whitelist, String packageName) {
        return whitelist.contains(packageName) ? 0 : 1;
    }

    // 1 is automatic brightness.
    public static int getBrightnessMode(Context context) {
        // Reads as manual when the setting is unset.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
    }

    public static void setBrightnessManual(Context context) {
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
    }

    // value is the system brightness (0-255), level the window's (0-1).
    public static void setScreenBrightness(int value, float level, Context context) {
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, value);
        // The system value persists, but the window attribute reaches only an Activity's own
        // window. The tests expect 25 with 0.1 for low and 255 with 0.99 for high.
        if (context instanceof Activity) {
            Window window = ((Activity) context).getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.screenBrightness = level;
            window.setAttributes(layoutParams);
        }
    }
}
