/*
 * Sets up the Robolectric device that the app tests run on, and gives them helpers to drive it.
 * setUp installs packages and lists running processes and tasks. It also gives each pid a PSS
 * figure through the static map that ProcessMemoryShadow reads, sets free memory from the host's
 * /proc/meminfo, and posts brightness, battery and sound data. The helpers run the main looper
 * until the cooling screen has loaded, or tap a view through its parent.
 */
package com.pribetix.MobileCoolerPro;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Debug;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.BufferedReader;
import java.io.FileReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

// The device that the start and the tests run the app on: apps installed and running, memory, battery, sounds.
public class StandInDevice {
    /**
     * Filled by run and read by ProcessMemoryShadow. It is static because Robolectric creates the
     * shadow itself. Each setUp puts the same pids again, overwriting the earlier values.
     */
    static final Map<Integer, Integer> PSS_KB_BY_PID = new HashMap<Integer, Integer>();
    static final int BATTERY_TEMPERATURE_TENTHS = 365;
    static final int USED_MEMORY_PERCENT = 75;

    // The device's answer to getProcessMemoryInfo, which Robolectric leaves null: one Debug.MemoryInfo a pid.
    @Implements(ActivityManager.class)
    public static class ProcessMemoryShadow extends ShadowActivityManager {
        @Implementation
        protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
            Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
            for (int index = 0; index < pids.length; index++) {
                infos[index] = new Debug.MemoryInfo();
                // Only otherPss is set, and an unknown pid gets 0.
                infos[index].otherPss = PSS_KB_BY_PID.getOrDefault(pids[index], 0);
            }
            return infos;
        }
    }

    static void setUp() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<ActivityManager.RunningAppProcessInfo>();
        // The app's own process, pid 100 with 30720 kB. Unlike the others, it is not installed
        // here.
        run(processes, application.getPackageName(), 100, 30720);
        install(processes, "com.example.notes", "Notes", "/data/app/", 101, 40960);
        install(processes, "com.example.camera", "Camera", "/data/app/", 102, 81920);
        install(processes, "com.example.music", "Music", "/data/app/", 103, 20480);
        // The Clock's apk lies under /system/app/, unlike the others under /data/app/.
        install(processes, "com.android.clock", "Clock", "/system/app/", 104, 10240);
        ActivityManager activityManager = (ActivityManager) application.getSystemService(Application.ACTIVITY_SERVICE);
        shadowOf(activityManager).setProcesses(processes);
        // Running tasks: one of Notes, which also runs as a process, and one of Maps, which only has a task.
        installPackage("com.example.maps", "Maps", "/data/app/");
        // Task ids are 1 and 2, and the top activity's package names the app of each task.
        shadowOf(activityManager).setTasks(Arrays.asList(task("com.example.notes", 1), task("com.example.maps", 2)));

        // /proc/meminfo, which the app reads for the total, is this machine's; a quarter of it is free.
        BufferedReader meminfo = new BufferedReader(new FileReader("/proc/meminfo"));
        // Needs a host with /proc/meminfo. Its first line reads MemTotal, the figure and kB, so
        // field 1 after splitting on whitespace is the total in kB.
        long totalKb = Long.parseLong(meminfo.readLine().split("\\s+")[1]);
        meminfo.close();
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // Bytes free: a total of 16000000 kB gives 16000000 * 1024 * 25 / 100 = 4096000000. This
        // stays in long arithmetic because totalKb is a long.
        memoryInfo.availMem = totalKb * 1024 * (100 - USED_MEMORY_PERCENT) / 100;
        shadowOf(activityManager).setMemoryInfo(memoryInfo);

        android.provider.Settings.System.putInt(application.getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS, 128);
        // Sticky, so a receiver registered later still gets it at once. 365 tenths is 36.5
        // degrees.
        application.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("temperature", BATTERY_TEMPERATURE_TENTHS));
        for (int sound : new int[]{R.raw.scan, R.raw.fan_sound}) {
            // Gives each raw sound 10000 ms of length and no preparation delay. The
            // android.resource URI is built from the package and resource id, and it must match
            // the URI the app plays.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + application.getPackageName() + "/" + sound),
                    new ShadowMediaPlayer.MediaInfo(10000, 0));
        }
    }

    private static void install(List<ActivityManager.RunningAppProcessInfo> processes, String packageName, String label,
                                String folder, int pid, int pssKb) {
        installPackage(packageName, label, folder);
        run(processes, packageName, pid, pssKb);
    }

    private static void installPackage(String packageName, String label, String folder) {
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        packageInfo.applicationInfo.packageName = packageName;
        packageInfo.applicationInfo.nonLocalizedLabel = label;
        packageInfo.applicationInfo.sourceDir = folder + packageName + "/base.apk";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(packageInfo);
    }

    private static ActivityManager.RunningTaskInfo task(String packageName, int id) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.id = id;
        task.topActivity = new ComponentName(packageName, packageName + ".MainActivity");
        return task;
    }

    private static void run(List<ActivityManager.RunningAppProcessInfo> processes, String packageName, int pid, int pssKb) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = packageName;
        process.pid = pid;
        processes.add(process);
        PSS_KB_BY_PID.put(pid, pssKb);
    }

    // Runs the main looper, the clock going on, until the condition holds.
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Sets a 30-second wall-clock deadline. Each round advances the looper clock 20 ms and
        // sleeps 10 ms of real time so background work can post its results.
        long deadline = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }

    // The list has loaded and both gauges have risen.
    static void waitUntilLoaded(CoolingActivity activity) throws InterruptedException {
        // Done when the list layout shows and the RAM gauge's progress has reached the used
        // percent. The extra 100 ms runs whatever the last step posted.
        idleUntil(() -> activity.listLayout.getVisibility() == View.VISIBLE && activity.ramProgress >= activity.usedMemoryPercent);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    // A finger taps the middle of the view, which stands in the given parent; then the double-tap time passes.
    static void tap(View parent, View view) {
        // Left and top are relative to the parent, so the center is in the parent's coordinates,
        // which is where the parent's dispatchTouchEvent expects them.
        float x = view.getLeft() + view.getWidth() / 2f;
        float y = view.getTop() + view.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        parent.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up follows the down by 50 ms at the same point, a short press.
        parent.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
