/*
 * Application subclass that holds one interstitial ad for all screens and exposes itself through a
 * static getter. The ad is created and loaded once at app start, only while ads are not removed;
 * screens then ask requestNewInterstitial, which shows it if ready.
 */
package com.torvazo.meme.funny.creator.editor;

import android.app.Application;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.torvazo.meme.funny.creator.editor.Common.Share;

/**
 * Holds the one interstitial ad of the app. Screens ask requestNewInterstitial() before they move
 * on: false means go on at once, true means an ad is showing and they go on in onAdClosed.
 */
public class ApplicationClass extends Application {

    /**
     * Set in onCreate; null before the Application has been created.
     */
    private static ApplicationClass instance;
    public InterstitialAd mInterstitialAd;
    public AdRequest ins_adRequest;

    public static ApplicationClass getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before LoadAds so getInstance already works for anything reached during the
        // rest of startup.
        instance = this;
        LoadAds();
    }

    /**
     * Creates and loads a new interstitial, only while ads are not removed.
     */
    public void LoadAds() {
        if (Share.isNeedToAdShow(this)) {
            mInterstitialAd = new InterstitialAd(this);
            ins_adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(ins_adRequest);
        }
    }

    public boolean isLoaded() {
        // The null check covers the ads-removed case, where LoadAds never created an ad.
        return mInterstitialAd != null && mInterstitialAd.isLoaded();
    }

    /**
     * Shows the interstitial when one is loaded and returns true; returns false otherwise.
     */
    public boolean requestNewInterstitial() {
        if (isLoaded()) {
            // Nothing in this class loads a replacement after showing; another ad needs a new
            // LoadAds call.
            mInterstitialAd.show();
            return true;
        }
        return false;
    }
}
