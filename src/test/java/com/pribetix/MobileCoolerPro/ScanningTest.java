/*
 * Robolectric tests of the scanning screen's timing. The looper clock is advanced in steps, and at
 * each step the scan sound, the bar's animation and the start of the cooling screen are checked.
 */
package com.pribetix.MobileCoolerPro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScanningTest {

    @Before
    public void setUp() throws Exception {
        // Registers the media info the scan sound needs before any player prepares it.
        StandInDevice.setUp();
    }

    @Test
    public void scanSoundsAfterOneSecondThenOpensCoolingAfterFive() {
        ScanningActivity activity = Robolectric.buildActivity(ScanningActivity.class).setup().get();
        // At 900 ms the sound is still silent, and by 1100 ms it plays, so it starts at about one
        // second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertFalse(activity.scanSound.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(activity.scanSound.isPlaying());
        assertNotNull(activity.scanBar.getAnimation());

        // At about 5.1 seconds the sound has stopped, the scanner has handed over to
        // CoolingActivity, and it is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(activity.scanSound.isPlaying());
        assertEquals(CoolingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void scanIsSilentWhenMusicIsOff() {
        // Committed before the activity is built, because the music setting is read when the
        // activity starts.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("music", false).commit();
        ScanningActivity activity = Robolectric.buildActivity(ScanningActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(activity.scanSound.isPlaying());
        assertNotNull(activity.scanBar.getAnimation());
    }
}
