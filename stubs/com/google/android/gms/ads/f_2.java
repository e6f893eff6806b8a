// Stand-in for Google Mobile Ads' AdRequest.Builder (obfuscated name f).
package com.google.android.gms.ads;

public final class f_2 {

    // addTestDevice
    public f_2 b(String testDevice) {
        return this;
    }

    // build
    public d_2 a() {
        return new d_2();
    }
}
