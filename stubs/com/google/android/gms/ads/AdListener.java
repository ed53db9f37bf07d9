package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' listener: the events an ad reports. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
