// Stand-in for Google Mobile Ads' AdRequest and its Builder: nothing is sent anywhere.
package com.google.android.gms.ads;

public final class AdRequest {

    public static final class Builder {

        public Builder addTestDevice(String testDevice) {
            // The device id is ignored.
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
