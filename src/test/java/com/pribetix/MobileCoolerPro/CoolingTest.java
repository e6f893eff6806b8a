/*
 * Robolectric tests of the cooling screen on the device that StandInDevice sets up. Each test
 * starts from a loaded screen and drives it through taps and clicks. It then checks both the
 * shared runningApps model and the rows RecyclerView lays out, along with the gauges, toasts,
 * started intents and registered receivers.
 */
package com.pribetix.MobileCoolerPro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribetix.MobileCoolerPro.util.AppItem;
import com.pribetix.MobileCoolerPro.util.RatingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CoolingTest {
    private ActivityController<CoolingActivity> controller;
    private CoolingActivity activity;
    private RecyclerView list;

    @Before
    public void openCoolingScreen() throws Exception {
        // Seeds processes, tasks, memory and battery before the activity is built, since the
        // screen reads them while it loads.
        StandInDevice.setUp();
        this.controller = Robolectric.buildActivity(CoolingActivity.class).setup();
        this.activity = this.controller.get();
        // The list fills only as the looper and clock run, so rows are read after this.
        StandInDevice.waitUntilLoaded(this.activity);
        this.list = (RecyclerView) this.activity.findViewById(R.id.rv_listApp);
    }

    private List<String> listedPackages() {
        List<String> packages = new ArrayList<String>();
        for (AppItem item : CoolingActivity.runningApps) {
            packages.add(item.getPackageName());
        }
        return packages;
    }

    /**
     * Uses the child index as the position. This holds because the tests check that all four rows
     * are laid out as children.
     */
    private String rowText(int position, int viewId) {
        return ((TextView) this.list.getChildAt(position).findViewById(viewId)).getText().toString();
    }

    private boolean rowChecked(int position) {
        return ((CheckBox) this.list.getChildAt(position).findViewById(R.id.cb_appChecked)).isChecked();
    }

    @Test
    public void listsRunningUserAppsCheckedWithTheirMemoryAndGauges() {
        // Maps is found by its task alone; Notes, found by its process too, is listed once.
        assertEquals(Arrays.asList("com.example.notes", "com.example.camera", "com.example.music", "com.example.maps"), this.listedPackages());
        // The expected order puts the process apps first in process order, Notes, Camera and
        // Music, then the task-only Maps. The app's own process and Clock, under /system/app/, are
        // absent.
        assertEquals(4, this.list.getChildCount());
        assertEquals("Camera", this.rowText(1, R.id.tv_appLabel));
        // 81920 kB of PSS divided by 1024 gives 80 MB.
        assertEquals("80 MB", this.rowText(1, R.id.tv_appMemory));
        assertEquals("Maps", this.rowText(3, R.id.tv_appLabel));
        assertTrue(this.rowChecked(0) && this.rowChecked(1) && this.rowChecked(2) && this.rowChecked(3));
        // RAM use is set to 75 percent of the host's total, and the gauge may read anywhere from
        // 74 to 76.
        assertEquals(StandInDevice.USED_MEMORY_PERCENT, this.activity.ramGauge.getProgress(), 1);
        // 365 tenths of a degree divided by 10 gives 36 by integer division.
        assertEquals(StandInDevice.BATTERY_TEMPERATURE_TENTHS / 10, this.activity.tempGauge.getProgress());

        // Leaving the screen ends its battery receiver.
        this.controller.pause().stop().destroy();
        // No receiver of the TemperatureReceiver type may stay registered after destroy.
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            assertFalse(wrapper.getBroadcastReceiver() instanceof TemperatureReceiver);
        }
    }

    @Test
    public void tapOnRowUnchecksItAndSecondTapChecksItAgain() {
        // Each tap toggles the row and moves selectedCount between 4 and 3.
        StandInDevice.tap(this.list, this.list.getChildAt(0));
        assertFalse(this.rowChecked(0));
        assertEquals(3, this.activity.selectedCount);
        StandInDevice.tap(this.list, this.list.getChildAt(0));
        assertTrue(this.rowChecked(0));
        assertEquals(4, this.activity.selectedCount);
    }

    @Test
    public void coolWithNothingCheckedSaysEmptyAndClosesNothing() {
        // Unchecks all four rows, which brings selectedCount to 0.
        for (int position = 0; position < 4; position++) {
            StandInDevice.tap(this.list, this.list.getChildAt(position));
        }
        this.activity.findViewById(R.id.coolbtn).performClick();
        assertEquals("Empty!!!", ShadowToast.getTextOfLatestToast());
        // Nothing is removed, and the second layout stays hidden.
        assertEquals(4, this.list.getChildCount());
        assertEquals(View.GONE, this.activity.secondLayout.getVisibility());
    }

    @Test
    public void coolClosesTheCheckedAppsThenOffersTheTurnOffScreen() {
        // Unchecking Camera leaves Notes, Music and Maps to be closed, so only Camera remains in
        // the model and on screen.
        StandInDevice.tap(this.list, this.list.getChildAt(1));
        this.activity.findViewById(R.id.coolbtn).performClick();
        assertEquals(Arrays.asList("com.example.camera"), this.listedPackages());
        assertEquals(1, this.list.getChildCount());
        assertEquals("Camera", this.rowText(0, R.id.tv_appLabel));
        // Robolectric records the last package given to killBackgroundProcesses, and Maps is the
        // last checked row.
        assertEquals("com.example.maps", shadowOf((ActivityManager) this.activity.getSystemService("activity")).getBackgroundPackage());

        // The turn-off offer is checked after five seconds of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("Your device is cooling gradually\n (Press the picture to escape App)", this.activity.coolText.getText().toString());
        assertEquals(View.VISIBLE, this.activity.turnOffLayout.getVisibility());
        this.activity.turnOffLayout.performClick();
        // The TurnOffService class is expected as the component of an intent started as an
        // activity.
        assertEquals(TurnOffService.class.getName(), shadowOf(this.activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsButtonOpensSettingsWhenItsWordIsTapped() {
        // Dispatches the tap through settingLay onto its tv_settings child. Settings here is this
        // package's activity, not android.provider.Settings.
        StandInDevice.tap(this.activity.findViewById(R.id.settingLay), this.activity.findViewById(R.id.tv_settings));
        assertEquals(Settings.class.getName(), shadowOf(this.activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fanPictureOpensRatingThatRatesAndLeaves() {
        this.activity.fanImage.performClick();
        Intent intent = shadowOf(this.activity).getNextStartedActivity();
        // Building RatingActivity from the captured intent delivers its icon and name extras.
        RatingActivity rating = Robolectric.buildActivity(RatingActivity.class, intent).setup().get();
        assertEquals("Mobile Cooler Pro", ((TextView) rating.findViewById(R.id.tv_rateAppName)).getText().toString());
        assertEquals(R.mipmap.ic_launcher, shadowOf(((ImageView) rating.findViewById(R.id.iv_rateIcon)).getDrawable()).getCreatedFromResId());

        rating.findViewById(R.id.btn_rate).performClick();
        // Rate opens the store details URI for this app's package, and exit finishes the screen.
        assertEquals(Uri.parse("market://details?id=com.pribetix.MobileCoolerPro"), shadowOf(rating).getNextStartedActivity().getData());
        rating.findViewById(R.id.btn_exit).performClick();
        assertTrue(rating.isFinishing());
    }
}
