/*
 * Toggles the checked state of a tapped app row in the shared static CoolingActivity.runningApps
 * list and keeps the activity's selectedCount in step, then redraws the list.
 */
package com.pribetix.MobileCoolerPro;

import android.view.View;

class AppSelectionListener implements ItemClickListener {
    final CoolingActivity activity;

    AppSelectionListener(CoolingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // A tap flips the flag, so the count moves by exactly one either way; position indexes
        // runningApps directly, so it must match the adapter's order.
        if (CoolingActivity.runningApps.get(position).isChecked()) {
            CoolingActivity.runningApps.get(position).setChecked(false);
            activity.selectedCount--;
        } else {
            CoolingActivity.runningApps.get(position).setChecked(true);
            activity.selectedCount++;
        }
        // Redraws the rows so the new checkbox state appears at once.
        activity.appAdapter.refresh();
    }

    /**
     * Long presses are deliberately ignored for app rows.
     */
    @Override
    public void onItemLongClick(View view, int position) {

    }
}
