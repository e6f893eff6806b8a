// Stand-in for Google Mobile Ads' InterstitialAd: a load always succeeds,
// and showing it only logs that it was shown, so the app's choice can be seen.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class InterstitialAd {
    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        // Loaded at once, where the real ad loads asynchronously.
        this.loaded = true;
    }

    public boolean isLoaded() {
        return this.loaded;
    }

    public void show() {
        Log.i("InterstitialAd", "shown: " + this.adUnitId);
    }
}
