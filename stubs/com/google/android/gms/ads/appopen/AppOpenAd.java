// Stands in for AdMob's AppOpenAd: loads fill at once (unless AdRequest.failLoads), show shows and dismisses.
package com.google.android.gms.ads.appopen;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.LoadAdError;

public class AppOpenAd {
    private FullScreenContentCallback callback;

    public static void load(Context c, String unit, AdRequest r, int orientation, AppOpenAdLoadCallback cb) {
        // The callback runs before load returns; AdMob answers later.
        if (AdRequest.failLoads) cb.onAdFailedToLoad(new LoadAdError());
        else cb.onAdLoaded(new AppOpenAd());
    }

    public void setFullScreenContentCallback(FullScreenContentCallback c) { callback = c; }

    public void show(Activity a) {
        // Dismissal follows at once.
        callback.onAdShowedFullScreenContent();
        callback.onAdDismissedFullScreenContent();
    }

    public abstract static class AppOpenAdLoadCallback {
        public abstract void onAdLoaded(AppOpenAd ad);

        public abstract void onAdFailedToLoad(LoadAdError error);
    }
}
