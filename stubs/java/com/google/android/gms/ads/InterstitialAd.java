// Stand-in for Google Mobile Ads' full-screen ad (the ad service is not rebuilt): it loads, and
// showing it shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String id) {
    }

    public void loadAd(AdRequest request) {
        // Loaded at once; Google Mobile Ads loads asynchronously.
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
    }
}
