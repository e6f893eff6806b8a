/*
 * Runs on a worker thread and animates the RAM gauge from its current value up to the measured
 * used-memory percentage, one percent every 25 ms, posting each step to the UI thread. isCooling
 * is true for the duration.
 */
package com.pribetix.MobileCoolerPro;

class CoolingProgressRunner implements Runnable {
    final CoolingActivity activity;

    CoolingProgressRunner(CoolingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.isCooling = true;
        // Used memory is total minus available. For example, with 4000 MB total and 1000 MB free,
        // used is 3000 MB, which gives 75%.
        activity.usedMemoryMb = activity.readTotalMemory() - activity.getAvailableMemory();
        activity.usedMemoryPercent = 100.0f * activity.usedMemoryMb / activity.totalRamMb;
        // step the progress up until it reaches the used memory percentage
        while (activity.ramProgress < 100) {
            activity.ramProgress++;
            // Views may only be touched on the UI thread, so each step is posted there.
            activity.runOnUiThread(new ProgressUpdateRunner(this));
            // The check comes after the increment, so progress always advances at least once. From
            // 0 it stops at 75 after about 1.9 s.
            if (activity.ramProgress >= activity.usedMemoryPercent) {
                break;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
        activity.isCooling = false;
    }
}
