package com.zenvotec.storysaver.statussaver.bubble.appsstudio;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Loads an interstitial and shows it as soon as it loads. onAdClose runs when the ad closes, or at
 * once when none could be loaded, so the caller always goes on.
 */
public abstract class LoadIntrestialAd {

    public abstract void onAdClose();

    public static class Builder {
        private final InterstitialAd interstitialAd;

        private Builder(int adUnitStringId, Activity activity) {
            interstitialAd = new InterstitialAd(activity);
            interstitialAd.setAdUnitId(activity.getString(adUnitStringId));
        }

        public static Builder build(int adUnitStringId, Activity activity) {
            return new Builder(adUnitStringId, activity);
        }

        public void showAds(final LoadIntrestialAd callback) {
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    interstitialAd.show();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    callback.onAdClose();
                }

                @Override
                public void onAdClosed() {
                    callback.onAdClose();
                }
            });
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }
}
