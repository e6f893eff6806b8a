/*
 * Robolectric tests of the settings screen against saved preferences and system settings. Each
 * test opens a fresh Settings activity and clicks a switch or row. It then checks the saved keys,
 * the system brightness values, the intents started, and for billing the result fed back from
 * InAppBillingActivity. Two tests then build CoolingActivity to show that the saved choices take
 * effect there.
 */
package com.pribetix.MobileCoolerPro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Checkable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import kimcy929.com.inapppurchaselib.InAppBillingActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Both fields read the same default preferences and content resolver that the app writes to.
     */
    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    @Before
    public void setUp() throws Exception {
        StandInDevice.setUp();
        // The mode starts automatic (1), so assertBrightness reading 0 proves the app switched to
        // manual.
        android.provider.Settings.System.putInt(this.resolver, android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE, 1);
    }

    private Settings openSettings() {
        return Robolectric.buildActivity(Settings.class).setup().get();
    }

    /**
     * Checks manual mode, the stored system brightness, and the window's own brightness within
     * 0.001.
     */
    private void assertBrightness(int system, float window, android.app.Activity activity) throws Exception {
        assertEquals(0, android.provider.Settings.System.getInt(this.resolver, android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE));
        assertEquals(system, android.provider.Settings.System.getInt(this.resolver, android.provider.Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(window, activity.getWindow().getAttributes().screenBrightness, 0.001f);
    }

    @Test
    public void lowBrightnessIsSavedTurnsHighOffAndWrites25() throws Exception {
        // High is saved as on first, so the test shows that choosing low turns it off in both the
        // preference and the switch.
        this.preferences.edit().putBoolean("hight_brightness", true).commit();
        Settings activity = this.openSettings();
        activity.findViewById(R.id.sc_lowBrightness).performClick();
        assertTrue(this.preferences.getBoolean("low_brightness", false));
        assertFalse(this.preferences.getBoolean("hight_brightness", true));
        assertFalse(((Checkable) activity.findViewById(R.id.sc_hightBrightness)).isChecked());
        this.assertBrightness(25, 0.1f, activity);
    }

    @Test
    public void highBrightnessWrites255() throws Exception {
        Settings activity = this.openSettings();
        activity.findViewById(R.id.sc_hightBrightness).performClick();
        assertTrue(this.preferences.getBoolean("hight_brightness", false));
        this.assertBrightness(255, 0.99f, activity);
    }

    @Test
    public void coolingScreenAppliesTheSavedBrightness() throws Exception {
        // Saved before creation, since the cooling screen applies brightness while it starts.
        this.preferences.edit().putBoolean("low_brightness", true).commit();
        CoolingActivity cooling = Robolectric.buildActivity(CoolingActivity.class).setup().get();
        this.assertBrightness(25, 0.1f, cooling);
        // Lets the loading the screen started run to its end.
        StandInDevice.waitUntilLoaded(cooling);
    }

    @Test
    public void musicAndNotificationSwitchesSaveTheirKeys() {
        Settings activity = this.openSettings();
        activity.findViewById(R.id.sc_turnMusic).performClick();
        activity.findViewById(R.id.sc_turnNotification).performClick();
        // Both keys read true when unset, so one click on each switch is expected to save false.
        assertFalse(this.preferences.getBoolean("music", true));
        assertFalse(this.preferences.getBoolean("turn_notification", true));
    }

    /**
     * Each call takes the next started intent off the shadow's queue, so clicks and checks must
     * pair in order.
     */
    private Intent click(Settings activity, int rowId) {
        activity.findViewById(rowId).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void rowsStartShareRateMoreAppsAndFeedback() {
        Settings activity = this.openSettings();
        // Share starts a chooser. The real send intent, carrying the store web address of this
        // package, is the chooser's EXTRA_INTENT.
        Intent share = (Intent) this.click(activity, R.id.rl_shareApp).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.pribetix.MobileCoolerPro", share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Uri.parse("market://details?id=com.pribetix.MobileCoolerPro"), this.click(activity, R.id.rl_rateApp).getData());
        assertEquals(Uri.parse("market://search?q=pub:Pribetix"), this.click(activity, R.id.rl_moreApp).getData());
        Intent feedback = this.click(activity, R.id.rl_feedback);
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
        assertEquals("mailto", feedback.getData().getScheme());
    }

    // The remove-ads row, answered by the billing stand-in.
    private void buyRemoveAds(Settings activity) {
        // Clicks the row, builds the billing activity from the for-result intent, and hands its
        // result code and data back to Settings as if it had returned.
        activity.findViewById(R.id.rl_remove_ads).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        InAppBillingActivity billing = Robolectric.buildActivity(InAppBillingActivity.class, request.intent).setup().get();
        shadowOf(activity).receiveResult(request.intent, shadowOf(billing).getResultCode(), shadowOf(billing).getResultIntent());
    }

    private boolean interstitialShownOnBack(Settings activity) {
        ShadowLog.clear();
        activity.onBackPressed();
        // Counts the interstitial as shown when anything is logged under the InterstitialAd tag
        // during the back press.
        return !ShadowLog.getLogsForTag("InterstitialAd").isEmpty();
    }

    @Test
    public void unpaidBillingKeepsTheAdsAndBackShowsTheInterstitial() {
        Settings activity = this.openSettings();
        this.buyRemoveAds(activity);
        // An unpaid answer never writes the remove_ads key.
        assertFalse(this.preferences.contains("remove_ads"));
        assertTrue(this.interstitialShownOnBack(activity));
    }

    @Test
    public void paidBillingRemovesTheAdsEverywhere() throws Exception {
        // The paid answer is static state. The finally resets it so later tests get unpaid even
        // when an assertion here fails.
        InAppBillingActivity.answerPaidInTests(true);
        try {
            Settings activity = this.openSettings();
            this.buyRemoveAds(activity);
            assertTrue(this.preferences.getBoolean("remove_ads", false));
            assertEquals("Thank you so much!!!", ShadowToast.getTextOfLatestToast());
            assertFalse(this.interstitialShownOnBack(activity));
        } finally {
            InAppBillingActivity.answerPaidInTests(false);
        }
        // A new cooling screen reads the saved remove_ads and hides its ad view.
        CoolingActivity cooling = Robolectric.buildActivity(CoolingActivity.class).setup().get();
        assertEquals(View.GONE, cooling.findViewById(R.id.adView).getVisibility());
        StandInDevice.waitUntilLoaded(cooling);
    }
}
