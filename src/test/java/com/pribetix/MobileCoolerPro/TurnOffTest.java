/*
 * Builds TurnOffService as an activity after StandInDevice.setUp, then drives its switches and
 * brightness bar with real clicks and touches. Robolectric's shadows are used to check the
 * results: that Wi-Fi and Bluetooth end up off, and how many broadcasts reach the settings widget
 * provider for the GPS switch. One test expects one such broadcast; another expects none once the
 * allowed location providers are set to network only. The last test drags the brightness bar fully
 * left and expects both the system setting and the window attribute to hold brightness 20.
 */
package com.pribetix.MobileCoolerPro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TurnOffTest {
    private TurnOffService activity;

    @Before
    public void openTurnOffScreen() throws Exception {
        StandInDevice.setUp();
        this.activity = Robolectric.buildActivity(TurnOffService.class).setup().get();
    }

    private int gpsBroadcasts() {
        int count = 0;
        // Reads every broadcast the application has sent during this test. Intents without an
        // explicit component are skipped, so only those aimed at the widget provider count.
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals("com.android.settings.widget.SettingsAppWidgetProvider")) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void switchesTurnOffWifiAndBluetoothAndGps() {
        WifiManager wifi = (WifiManager) this.activity.getSystemService(Context.WIFI_SERVICE);
        // Both radios are switched on first, so the false checks below can only pass if the clicks
        // turned them off.
        wifi.setWifiEnabled(true);
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        bluetooth.enable();

        // No looper idling follows the click, so the assertion passes only if the click's handler
        // changes Wi-Fi at once.
        this.activity.findViewById(R.id.cb_turnOffWifi).performClick();
        assertFalse(wifi.isWifiEnabled());
        this.activity.findViewById(R.id.cb_turnOffBluetooth).performClick();
        assertFalse(bluetooth.isEnabled());
        this.activity.findViewById(R.id.cb_turnOffGPS).performClick();
        assertEquals(1, this.gpsBroadcasts());
    }

    @Test
    public void gpsSwitchSendsNothingWhileGpsIsOff() {
        // The key is the literal behind Settings.Secure.LOCATION_PROVIDERS_ALLOWED. With only
        // "network" in it, "gps" is absent, which the screen should read as GPS being off.
        android.provider.Settings.Secure.putString(this.activity.getContentResolver(), "location_providers_allowed", "network");
        this.activity.findViewById(R.id.cb_turnOffGPS).performClick();
        assertEquals(0, this.gpsBroadcasts());
    }

    @Test
    public void brightnessDragEndWritesSystemAndWindowBrightnessOfAtLeast20() throws Exception {
        View bar = this.activity.findViewById(R.id.sb_changeBrightness);
        // All three events use the bar's vertical middle. The press lands mid-bar, then the move
        // and the release are at x = 0, the left edge, dragging the progress to its lowest.
        float y = bar.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_MOVE, 0, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, 0, y, 0));

        ContentResolver resolver = this.activity.getContentResolver();
        // The drag reaches the bottom, yet 20 is expected, so the screen is expected to raise any
        // lower value to 20 before writing it.
        assertEquals(20, android.provider.Settings.System.getInt(resolver, android.provider.Settings.System.SCREEN_BRIGHTNESS));
        // Window brightness runs from 0 to 1, so the system value 20 on its 0 to 255 scale becomes
        // 20 / 255, about 0.078.
        assertEquals(20 / 255f, this.activity.getWindow().getAttributes().screenBrightness, 0.001f);
    }
}
