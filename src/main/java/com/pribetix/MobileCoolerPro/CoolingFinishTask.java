/*
 * Runs once, five seconds after a cool-button press, to end the cooling sequence. It stops the fan
 * animation and sound, hides the background, shows the red message and the turn-off link, and sets
 * the second wave to 80. It then starts toMiddleAnim, whose end handler in CoolingActivity swaps
 * the fan image.
 */
package com.pribetix.MobileCoolerPro;

import android.graphics.Color;
import android.view.View;

class CoolingFinishTask implements Runnable {
    final CoolingActivity activity;

    CoolingFinishTask(CoolingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.fanImage.clearAnimation();
        activity.fanSound.stop();
        activity.backgroundImage.setVisibility(View.INVISIBLE);
        activity.coolText.setText("Your device is cooling gradually\n (Press the picture to escape App)");
        activity.coolText.setTextColor(Color.RED);
        activity.fanImage.setAnimation(activity.toMiddleAnim);
        activity.fanImage.startAnimation(activity.toMiddleAnim);
        activity.turnOffLayout.setVisibility(View.VISIBLE);
        activity.waveView2.setProgress(80);
    }
}
