// Stand-in for Google Mobile Ads' InterstitialAd (obfuscated name h): a load always succeeds,
// and showing it only logs that it was shown, so the app's choice can be seen.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class h {
    private String adUnitId;
    private boolean loaded;

    public h(Context context) {
    }

    // setAdUnitId
    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    // loadAd
    public void a(d_2 request) {
        this.loaded = true;
    }

    // isLoaded
    public boolean a() {
        return this.loaded;
    }

    // show
    public void b() {
        Log.i("InterstitialAd", "shown: " + this.adUnitId);
    }
}
