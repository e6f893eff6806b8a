/*
 * Acts on TurnOffService's radio checkboxes. GPS is toggled on every change, while mobile data,
 * Wi-Fi and Bluetooth are switched off only when their box becomes checked. Unchecking those three
 * does nothing.
 */
package com.pribetix.MobileCoolerPro;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.widget.CompoundButton;

class TurnOffCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final TurnOffService service;

    TurnOffCheckedListener(TurnOffService service) {
        this.service = service;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        switch (compoundButton.getId()){
            case R.id.cb_turnOffGPS:
                // Toggles whatever the current state is, whether the box is checked or not.
                service.toggleGps();
                break;
            case R.id.cb_turnOff3G:
                if(checked) {
                    // Checking the box turns mobile data off.
                    service.setMobileData(false);
                }
                break;
            case R.id.cb_turnOffWifi:
                if(checked) {
                    WifiManager wifi = (WifiManager) service.getSystemService(Context.WIFI_SERVICE);
                    // Turns Wi-Fi off through the system WifiManager.
                    wifi.setWifiEnabled(false);
                }
                break;
            case R.id.cb_turnOffBluetooth:
                if(checked){
                    // getDefaultAdapter returns null on devices without Bluetooth, hence the null
                    // check.
                    BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    if(mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()){
                        // disable() is called only when the adapter is currently on.
                        mBluetoothAdapter.disable();
                    }
                }
                break;
        }
    }
}
