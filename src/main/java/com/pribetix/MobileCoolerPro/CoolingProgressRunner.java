package com.pribetix.MobileCoolerPro;

class CoolingProgressRunner implements Runnable {
    final CoolingActivity activity;

    CoolingProgressRunner(CoolingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.isCooling = true;
        activity.progressValue = activity.readTotalMemory() - activity.getAvailableMemory();
        activity.tempValue = 100.0f * activity.progressValue / activity.totalRamMb;
        // step the progress up until it reaches the used memory percentage
        while (activity.pendingCount < 100) {
            activity.pendingCount++;
            activity.runOnUiThread(new ProgressUpdateRunner(this));
            if (activity.pendingCount >= activity.tempValue) {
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
