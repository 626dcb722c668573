// Stands in for AdMob's InterstitialAd: loads fill at once (unless AdRequest.failLoads), show shows and dismisses.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {
    private FullScreenContentCallback callback;

    public static void load(Context c, String unit, AdRequest r, InterstitialAdLoadCallback cb) {
        // The callback runs before load returns; AdMob answers later.
        if (AdRequest.failLoads) cb.onAdFailedToLoad(new LoadAdError());
        else cb.onAdLoaded(new InterstitialAd());
    }

    public void setFullScreenContentCallback(FullScreenContentCallback c) { callback = c; }

    public void show(Activity a) {
        callback.onAdShowedFullScreenContent();
        // Dismissal follows at once.
        callback.onAdDismissedFullScreenContent();
    }
}
