/*
 * Runs the main cooling screen. onCreate applies the stored config and brightness, binds the
 * views, starts loading the app list and registers a battery receiver that feeds the temperature
 * gauge. When selectedCount is not zero, pressing the cool button kills the background services
 * and processes of other packages. It then removes the checked entries from both the static
 * runningApps list and the adapter, and posts four delayed runnables, the last of which is
 * CoolingFinishTask. Helper classes in the package read the package-visible fields directly, so
 * onCreate must bind every view and animation before any of them runs.
 */
package com.pribetix.MobileCoolerPro;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityManager.RunningServiceInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pribetix.MobileCoolerPro.adapter.AppListAdapter;
import com.pribetix.MobileCoolerPro.util.AppConfig;
import com.pribetix.MobileCoolerPro.util.AppItem;
import com.pribetix.MobileCoolerPro.util.Utils;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.john.waveview.WaveView;
import com.lylc.widget.circularprogressbar.CircularProgressBar;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public class CoolingActivity extends AppCompatActivity implements View.OnClickListener, Animation.AnimationListener {

    /**
     * Shared by every instance and by other classes; its indexes must stay aligned with the
     * adapter rows, which is why onClick removes from both at the same index.
     */
    public static ArrayList<AppItem> runningApps = new ArrayList<AppItem>();
    Animation bottomUpAnim;
    Animation fadeOutAnim;
    Context context;
    private Button coolButton;
    TextView coolText;
    MediaPlayer fanSound;
    Drawable taskIcon;
    CharSequence taskLabel;
    PackageManager packageManager;
    ActivityManager activityManager;
    float usedMemoryPercent;
    String taskPackageName;
    private SharedPreferences prefs;
    ProgressBar progressBar;
    AppListAdapter appAdapter;
    float usedMemoryMb;
    Animation rotateAnim;
    private RecyclerView recyclerView;
    private RelativeLayout settingsLayout;
    private ImageView shadowImage;
    float totalRamMb;
    WaveView waveView;
    private ImageView settingsIcon;
    private Typeface typeface;
    FrameLayout frameLayout;
    WaveView waveView2;
    CircularProgressBar ramGauge;
    CircularProgressBar tempGauge;
    LinearLayout turnOffLayout;
    boolean isCooling;
    RelativeLayout listLayout;
    RelativeLayout secondLayout;
    private RelativeLayout subHeaderLayout;
    RelativeLayout innerSubHeaderLayout;
    TextView scanningText;
    ImageView waterImage;
    ImageView backgroundImage;
    ImageView fanImage;
    private ActivityManager systemActivityManager;
    Animation toMiddleAnim;
    private Animation fromMiddleAnim;
    /**
     * Compared with zero when the cool button is pressed; zero means nothing is killed and only a
     * toast appears.
     */
    public int selectedCount = 0;
    /**
     * Chooses the image shown when the to-middle animation ends; it starts true, so the first swap
     * shows the phone image, and it flips when the from-middle animation ends.
     */
    boolean showPhoneIcon = true;
    /**
     * Battery temperature in degrees Celsius, written by TemperatureReceiver.
     */
    public float temperature = 0.0F;
    int ramProgress = 0;
    private int scanRequestCode = 69;
    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired, or
     * unregisterReceiver throws.
     */
    private BroadcastReceiver batteryReceiver = new TemperatureReceiver(this);
    Runnable progressTask = new CoolingProgressRunner(this);

    /**
     * Needs the KILL_BACKGROUND_PROCESSES permission; "activity" is the activity service name.
     */
    private void killBackgroundApp(String packageName) {
        ((ActivityManager) this.getSystemService("activity")).killBackgroundProcesses(packageName);
    }

    /**
     * Must run after setContentView, because every lookup searches the inflated layout, and after
     * context is set, because the animations load through it; onCreate does both first.
     */
    private void bindViews() {
        this.settingsIcon = (ImageView) this.findViewById(R.id.iv_settings);
        this.shadowImage = (ImageView) this.findViewById(R.id.shadowimg);
        this.coolButton = (Button) this.findViewById(R.id.coolbtn);
        this.progressBar = (ProgressBar) this.findViewById(R.id.progressBar);
        this.backgroundImage = (ImageView) this.findViewById(R.id.backgroundImg);
        this.waterImage = (ImageView) this.findViewById(R.id.waterImg);
        this.coolText = (TextView) this.findViewById(R.id.coolTxt);
        this.scanningText = (TextView) this.findViewById(R.id.scanningTxt);
        this.coolButton = (Button) this.findViewById(R.id.coolbtn);
        this.fanImage = (ImageView) this.findViewById(R.id.fanImg);
        this.frameLayout = (FrameLayout) this.findViewById(R.id.framLayout);
        this.waveView2 = (WaveView) this.findViewById(R.id.wave_view2);
        this.ramGauge = (CircularProgressBar) this.findViewById(R.id.circularprogressbar_RAM);
        this.tempGauge = (CircularProgressBar) this.findViewById(R.id.circularprogressbar_TEM);
        this.turnOffLayout = (LinearLayout) this.findViewById(R.id.linear_turnOffService);
        this.waveView = (WaveView) this.findViewById(R.id.wave_view);
        this.subHeaderLayout = (RelativeLayout) this.findViewById(R.id.subHeaderLay);
        this.settingsLayout = (RelativeLayout) this.findViewById(R.id.settingLay);
        this.listLayout = (RelativeLayout) this.findViewById(R.id.listLay);
        this.innerSubHeaderLayout = (RelativeLayout) this.findViewById(R.id.innersubHeadLay);
        this.secondLayout = (RelativeLayout) this.findViewById(R.id.Secondlay);
        this.fanSound = MediaPlayer.create(this, R.raw.fan_sound);
        this.rotateAnim = AnimationUtils.loadAnimation(this.context, R.anim.rotate);
        this.bottomUpAnim = AnimationUtils.loadAnimation(this.context, R.anim.bottom_up);
        this.toMiddleAnim = AnimationUtils.loadAnimation(this.context, R.anim.to_middle);
        this.fromMiddleAnim = AnimationUtils.loadAnimation(this.context, R.anim.from_middle);
        this.fadeOutAnim = AnimationUtils.loadAnimation(this.context, R.anim.fade_out);
    }

    public boolean killRunningServices(Context context) {
        boolean result = false;
        Iterator iterator = ((ActivityManager) context.getSystemService("activity")).getRunningServices(Integer.MAX_VALUE).iterator();

        while (iterator.hasNext()) {
            RunningServiceInfo info = (RunningServiceInfo) iterator.next();
            // Skips this app's own package, so the app does not kill itself.
            if (!info.service.getPackageName().equals(context.getPackageName())) {
                this.killBackgroundApp(info.service.getPackageName());
            }
        }

        return result;
    }

    public boolean killRunningProcesses(Context context) {
        boolean result = false;
        Iterator iterator = ((ActivityManager) context.getSystemService("activity")).getRunningAppProcesses().iterator();

        while (iterator.hasNext()) {
            RunningAppProcessInfo info = (RunningAppProcessInfo) iterator.next();
            // Compares the process name with the package name, so only a process named exactly
            // like this package is spared; every other name is passed on as a package to kill.
            if (!info.processName.equals(context.getPackageName())) {
                this.killBackgroundApp(info.processName);
            }
        }

        return result;
    }

    /**
     * Returns available RAM in whole megabytes by dividing the byte count by 1048576 and
     * truncating; 1,610,612,736 bytes gives 1536.
     */
    public long getAvailableMemory() {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) this.getSystemService("activity")).getMemoryInfo(memoryInfo);
        return memoryInfo.availMem / 1048576L;
    }

    // Reads the first line of /proc/meminfo (total memory in kB) and converts it to MB.
    public float readTotalMemory() {
        try {
            BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"), 8192);
            String line = reader.readLine();
            String[] parts = line.split("\\s+");
            // For a line like MemTotal: 3891856 kB, the split puts 3891856 at index 1, and integer
            // division by 1024 gives 3800, dropping the remainder.
            this.totalRamMb = Integer.valueOf(parts[1]) / 1024;
            reader.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            return -1.0F;
        }

        return this.totalRamMb;
    }

    /**
     * Fills each runningApps entry with its total PSS, looked up by the process ids the entries
     * hold; the returned int is always 0.
     */
    public int refreshMemoryUsage() {
        ActivityManager manager = (ActivityManager) this.getSystemService("activity");

        int[] pids = new int[runningApps.size()];

        for (int index = 0; index < runningApps.size(); ++index) {
            pids[index] = runningApps.get(index).getId();
        }

        // The system returns one result per pid, in the same order, which lets the loop below pair
        // entry i with result i.
        Debug.MemoryInfo[] memoryInfos = manager.getProcessMemoryInfo(pids);
        int infoIndex = 0;

        // appIndex and infoIndex advance together, and the loop is bounded by the number of
        // results, not by the list size.
        for (int appIndex = 0; infoIndex < memoryInfos.length; ++infoIndex) {
            runningApps.get(appIndex).setMemory(memoryInfos[infoIndex].getTotalPss());
            ++appIndex;
        }

        return 0;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (animation == this.toMiddleAnim) {
            if (this.showPhoneIcon) {
                this.fanImage.setImageResource(R.drawable.phone_new);
            } else {
                this.fanImage.setImageResource(R.drawable.fan);
            }

            this.fanImage.clearAnimation();
            this.fanImage.setAnimation(this.fromMiddleAnim);
            this.fanImage.startAnimation(this.fromMiddleAnim);
        } else {
            this.showPhoneIcon = !this.showPhoneIcon;
        }

    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // After the removal, four runnables are posted to the main thread at 500, 1000, 1000
            // and 5000 ms; the two at 1000 ms run in the order they were posted, and
            // CoolingFinishTask at 5000 ms ends the sequence.
            case R.id.coolbtn: {
                int index;
                if (this.selectedCount == 0) {
                    Toast.makeText(this, "Empty!!!", Toast.LENGTH_LONG).show();
                } else {
                    // Services and processes of all other packages are killed first, checked or
                    // not; the loop below then kills and removes only the checked entries.
                    this.killRunningServices(this);
                    this.killRunningProcesses(this);
                    int next;
                    // A removed item shifts the list, so the same index is checked again.
                    for (index = 0; index < runningApps.size(); index = next) {
                        next = index;
                        // For [A checked, B checked, C]: removing A sets next to 0, removing B
                        // keeps next at 0, and C is kept so next becomes 1, which ends the loop at
                        // size 1.
                        if (runningApps.get(index).isChecked()) {
                            this.systemActivityManager.killBackgroundProcesses(runningApps.get(index).getPackageName());
                            runningApps.remove(index);
                            this.appAdapter.removeItem(index);
                            next = index - 1;
                        }

                        ++next;
                    }

                    (new Handler()).postDelayed(new ShowScanViewsRunnable(this), 500L);
                    (new Handler()).postDelayed(new ShowCoolingViewsRunnable(this), 1000L);
                    (new Handler()).postDelayed(new TransitionBackgroundRunnable(this), 1000L);
                    (new Handler()).postDelayed(new CoolingFinishTask(this), 5000L);
                }

                return;
            }
            default:
            {return;}

        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.context = this;
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.setContentView(R.layout.activity_main);
        AdView adView = (AdView) this.findViewById(R.id.adView);
        // The ad is requested even when ads are off; in that case the view is only hidden below.
        adView.loadAd((new AdRequest.Builder()).addTestDevice("YOUR_TEST_DEVICE_ID").build());
        AppConfig.init(this);
        if (!AppConfig.adsEnabled) {
            adView.setVisibility(View.GONE);
        }

        this.bindViews();
        this.typeface = Typeface.createFromAsset(this.getAssets(), "arkhip.ttf");
        if (AppConfig.lowBrightness) {
            // Automatic mode is switched to manual first, so the fixed level set next takes hold.
            if (Utils.getBrightnessMode(this) == android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                Utils.setBrightnessManual(this);
            }

            Utils.setScreenBrightness(25, 0.1F, this);
        }

        // Checked after the low setting, so when both flags are set the high level is applied
        // last.
        if (AppConfig.highBrightness) {
            if (Utils.getBrightnessMode(this) == android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                Utils.setBrightnessManual(this);
            }

            Utils.setScreenBrightness(255, 0.99F, this);
        }

        this.toMiddleAnim.setAnimationListener(this);
        this.fromMiddleAnim.setAnimationListener(this);
        (new LoadRunningAppsTask(this)).execute();
        this.settingsLayout.setOnClickListener(this);
        this.coolButton.setOnClickListener(this);
        // BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current battery state
        // soon after registering, not only on the next change.
        this.context.registerReceiver(this.batteryReceiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"));

        this.systemActivityManager = (ActivityManager) this.context.getSystemService("activity");

        this.recyclerView = (RecyclerView) this.findViewById(R.id.rv_listApp);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        this.appAdapter = new AppListAdapter(this.context);
        this.recyclerView.setAdapter(this.appAdapter);
        // Taps on rows go through RecyclerTouchListener to AppSelectionListener, which is given
        // this activity.
        this.recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this.context, this.recyclerView, new AppSelectionListener(this)));

        // Elevation exists only from API 21 on; older versions show a shadow image instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.subHeaderLayout.setElevation(10.0F);
        } else {
            this.shadowImage.setVisibility(View.VISIBLE);
        }
        this.settingsIcon.setOnClickListener(new OpenSettingsClickListener(this));
        this.fanImage.setOnClickListener(new RateAppClickListener(this));
        this.turnOffLayout.setOnClickListener(new TurnOffClickListener(this));

    }

    @Override
    protected void onDestroy() {
        this.context.unregisterReceiver(this.batteryReceiver);
        super.onDestroy();
    }
}
