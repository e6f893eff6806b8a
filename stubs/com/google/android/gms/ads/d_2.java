// Stand-in for Google Mobile Ads' AdRequest (obfuscated name d): nothing is sent anywhere.
package com.google.android.gms.ads;

public final class d_2 {
}
