// Stand-in for Google Mobile Ads (not served here, not rebuilt): a full-screen ad that is never
// served, so it is never loaded and show() does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoaded() {
        // Always false in this stub; the real isLoaded turns true once loaded.
        return false;
    }

    public void show() {
    }

    public void setAdListener(AdListener adListener) {
    }
}
