/*
 * Tracks a discrete seek bar for screen brightness on TurnOffService, clamping the live value
 * while dragging and applying it only when the drag ends.
 */
package com.pribetix.MobileCoolerPro;

import android.view.WindowManager;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

class BrightnessSeekListener implements DiscreteSeekBar.OnProgressChangeListener {
    final TurnOffService service;

    BrightnessSeekListener(TurnOffService service) {
        this.service = service;
    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        // Values at or below 20 become 20. For example, a slider value of 10 is stored as 20.
        if(value <= 20){
            service.brightness = 20;
        }else{
            service.brightness = value;
        }
    }

    /**
     * Applies the brightness only on release, so dragging does not write a system setting on every
     * step.
     */
    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
        // Writes the system-wide brightness level, which uses the 0 to 255 range.
        android.provider.Settings.System.putInt(service.contentResolver, android.provider.Settings.System.SCREEN_BRIGHTNESS, service.brightness);
        WindowManager.LayoutParams layoutParams = service.window.getAttributes();
        // The window brightness is a 0 to 1 fraction. For example, 128 / 255 gives about 0.502,
        // and the clamped minimum 20 gives about 0.078.
        layoutParams.screenBrightness = service.brightness / (float) 255;
        service.window.setAttributes(layoutParams);
    }
}
