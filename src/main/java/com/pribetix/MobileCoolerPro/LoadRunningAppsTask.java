/*
 * Builds the shared CoolingActivity.runningApps list on a background thread, then swaps the
 * scanning views for the list and starts the progress animation. Entries come first from running
 * processes and then from running tasks. Each one is kept only if its package resolves, its code
 * is not under /system/app/, it is not one excluded package, and Utils.matchWhitelist returns 1.
 * Kept entries are added already checked. Lookups write shared fields on the activity, such as
 * activityManager, packageManager, taskIcon and taskLabel.
 */
package com.pribetix.MobileCoolerPro;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.view.View;

import com.pribetix.MobileCoolerPro.util.AppItem;
import com.pribetix.MobileCoolerPro.util.Utils;

import java.util.List;

public class LoadRunningAppsTask extends AsyncTask {
    final CoolingActivity activity;

    public LoadRunningAppsTask(CoolingActivity activity) {
        this.activity = activity;
    }

    /**
     * Does the background work. The params are ignored and the result is always null.
     */
    protected String loadRunningApps(String... params) {
        // Cleared first so that repeated scans do not accumulate duplicate entries.
        CoolingActivity.runningApps.clear();
        activity.activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every task the system will report.
        List<ActivityManager.RunningTaskInfo> runningAppTasks = activity.activityManager.getRunningTasks(Integer.MAX_VALUE);
        activity.packageManager = activity.context.getPackageManager();
        // The whitelist must be loaded before matchWhitelist reads Utils.whitelist below.
        Utils.loadWhitelist(activity.context);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activity.activityManager.getRunningAppProcesses();
        if (appProcesses != null) {
            for (int i = 0; i < appProcesses.size(); i++) {
                ActivityManager.RunningAppProcessInfo pi = appProcesses.get(i);
                AppItem item = new AppItem();
                // This stays null when the process name is not an installed package name, and such
                // processes are then skipped.
                PackageInfo packageInfo = null;
                try {
                    packageInfo = activity.getPackageManager().getPackageInfo(pi.processName, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                if (packageInfo != null) {
                    // The regex matches any source path starting with /system/app/, so
                    // preinstalled apps there are left out.
                    if (packageInfo.applicationInfo.sourceDir.matches("^/system/app/.*"))
                        continue;
                    if (pi.processName.equalsIgnoreCase("com.lycanthrope.appdevicecooler"))
                        continue;
                    item.setPackageName(pi.processName);
                    item.setId(pi.pid);
                    CharSequence label = null;
                    try {
                        label = activity.packageManager.getApplicationLabel(activity.packageManager.getApplicationInfo(appProcesses.get(i).processName, PackageManager.GET_META_DATA));
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    item.setLabel(label);
                    try {
                        item.setIcon(activity.packageManager.getApplicationIcon(activity.packageManager.getApplicationInfo(appProcesses.get(i).processName, PackageManager.GET_META_DATA)));
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    // Only a whitelist result of exactly 1 keeps the item, and it is added
                    // checked.
                    if (Utils.matchWhitelist(Utils.whitelist, pi.processName) == 1) {
                        item.setChecked(true);
                        CoolingActivity.runningApps.add(item);
                    }
                }
            }
        }
        // Second pass over running tasks, keyed by each task's top activity package.
        if (runningAppTasks != null) {
            for (int i = 0; i < runningAppTasks.size(); i++) {
                ActivityManager.RunningTaskInfo task = runningAppTasks.get(i);
                PackageInfo packageInfo = null;
                try {
                    packageInfo = activity.getPackageManager().getPackageInfo(task.topActivity.getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                if (packageInfo != null) {
                    if (packageInfo.applicationInfo.sourceDir.matches("^/system/app/.*"))
                        continue;
                    if (task.topActivity.getPackageName().equalsIgnoreCase("com.lycanthrope.appdevicecooler"))
                        continue;
                    AppItem item = new AppItem();
                    item.setId(task.id);
                    // The package name, icon and label are written to shared activity fields
                    // before being copied into the item.
                    activity.taskPackageName = task.topActivity.getPackageName();
                    item.setPackageName(activity.taskPackageName);
                    try {
                        activity.taskIcon = activity.packageManager.getApplicationIcon(activity.packageManager.getApplicationInfo(runningAppTasks.get(i).topActivity.getPackageName(), PackageManager.GET_META_DATA));
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    item.setIcon(activity.taskIcon);
                    try {
                        activity.taskLabel = activity.packageManager.getApplicationLabel(activity.packageManager.getApplicationInfo(runningAppTasks.get(i).topActivity.getPackageName(), PackageManager.GET_META_DATA));
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    item.setLabel(activity.taskLabel.toString());
                    if (Utils.matchWhitelist(Utils.whitelist, task.topActivity.getPackageName()) == 1) {
                        // Relies on AppItem's equals to avoid re-adding an app found in the
                        // process pass.
                        if (!CoolingActivity.runningApps.contains(item)) {
                            item.setChecked(true);
                            CoolingActivity.runningApps.add(item);
                        }
                    }
                }
            }
            // Memory refresh and the 3.3 s pause happen only when the task list is non-null, so
            // the scanning screen stays up for at least that long.
            activity.refreshMemoryUsage();
            try {
                Thread.sleep(3300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Runs on the UI thread through onPostExecute.
     */
    protected void showResults(String result) {
        super.onPostExecute(result);
        // Every added item is checked, so the selection count starts at the list size.
        activity.selectedCount = CoolingActivity.runningApps.size();
        activity.innerSubHeaderLayout.setVisibility(View.VISIBLE);
        activity.scanningText.setVisibility(View.GONE);
        activity.listLayout.setVisibility(View.VISIBLE);
        activity.progressBar.setVisibility(View.GONE);
        // The gauge animation starts only after the list is visible, on its own thread.
        new Thread(activity.progressTask).start();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadRunningApps();
    }

    @Override
    protected void onPostExecute(Object o) {
        showResults((String) o);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
