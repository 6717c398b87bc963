/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): no ad network is reachable
 * here and ad services are not rebuilt. Every load answers later on the main looper with a plain
 * test ad.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }
}
