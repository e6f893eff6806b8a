/*
 * Posted to the UI thread by CoolingProgressRunner; copies the current ramProgress into the wave
 * view, the gauge and its percent title.
 */
package com.pribetix.MobileCoolerPro;

class ProgressUpdateRunner implements Runnable {
    final CoolingProgressRunner runner;

    ProgressUpdateRunner(CoolingProgressRunner runner) {
        this.runner = runner;
    }

    @Override
    public void run() {
        runner.activity.waveView.setProgress(runner.activity.ramProgress);
        runner.activity.ramGauge.setProgress(runner.activity.ramProgress);
        // The title is the number followed by "%". For example, 42 becomes "42%".
        runner.activity.ramGauge.setTitle(runner.activity.ramProgress + "%");
    }
}
