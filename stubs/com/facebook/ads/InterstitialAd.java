/*
 * Stand-in for Facebook's interstitial ad; the ad service is not rebuilt. It counts as loaded once
 * loadAd is called, and show() shows nothing.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {

    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void loadAd() {
        loaded = true;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
    }
}
