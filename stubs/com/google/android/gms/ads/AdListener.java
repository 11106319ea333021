// Stand-in for Google Mobile Ads' ad listener.
package com.google.android.gms.ads;

public class AdListener {

    public void onAdLoaded() {
    }
}
