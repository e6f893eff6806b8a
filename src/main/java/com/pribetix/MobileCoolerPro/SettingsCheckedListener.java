/*
 * Saves settings switch changes to preferences. Turning on the low or high brightness switch also
 * writes otherBrightnessState into the opposite key and switch, forces manual brightness mode if
 * it is automatic, and then sets the screen brightness.
 */
package com.pribetix.MobileCoolerPro;

import android.widget.CompoundButton;

import com.pribetix.MobileCoolerPro.util.Utils;

class SettingsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final Settings activity;

    SettingsCheckedListener(Settings settings) {
        this.activity = settings;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        switch (compoundButton.getId()) {
            case R.id.sc_lowBrightness:
                activity.preferencesEditor.putBoolean("low_brightness", checked);
                // commit() writes synchronously, so the value is stored before the code that
                // follows runs.
                activity.preferencesEditor.commit();
                // Unchecking only stores false; brightness is left as it is.
                if (checked) {
                    activity.preferencesEditor.putBoolean("hight_brightness", activity.otherBrightnessState);
                    activity.preferencesEditor.commit();
                    // If the opposite switch has this listener attached and its state changes,
                    // this call re-enters onCheckedChanged for that switch.
                    activity.brightnessHighSwitch.setChecked(activity.otherBrightnessState);
                    // Manual mode is set first because the brightness call follows it.
                    if (Utils.getBrightnessMode(activity) == android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                        Utils.setBrightnessManual(activity);
                    }
                    // Low setting: calls Utils.setScreenBrightness with 25 and 0.1f.
                    Utils.setScreenBrightness(25, 0.1f, activity);
                }
                break;
            // The id and the "hight_brightness" key are spelled exactly as stored, so any rename
            // must match the saved data.
            case R.id.sc_hightBrightness:
                activity.preferencesEditor.putBoolean("hight_brightness", checked);
                activity.preferencesEditor.commit();
                if (checked) {
                    activity.preferencesEditor.putBoolean("low_brightness", activity.otherBrightnessState);
                    activity.preferencesEditor.commit();
                    activity.brightnessLowSwitch.setChecked(activity.otherBrightnessState);
                    if (Utils.getBrightnessMode(activity) == android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                        Utils.setBrightnessManual(activity);
                    }
                    // High setting: calls Utils.setScreenBrightness with 255 and 0.99f.
                    Utils.setScreenBrightness(255, 0.99f, activity);
                }
                break;
            case R.id.sc_turnNotification:
                // Notification and music switches only persist their boolean.
                activity.preferencesEditor.putBoolean("turn_notification", checked);
                activity.preferencesEditor.commit();
                break;
            case R.id.sc_turnMusic:
                activity.preferencesEditor.putBoolean("music", checked);
                activity.preferencesEditor.commit();
                break;
        }
    }
}
