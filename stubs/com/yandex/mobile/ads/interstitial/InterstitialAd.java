// Stands in for Yandex Mobile Ads' InterstitialAd: the load answers on the main looper (fills unless
// AdMob's AdRequest.failLoads), show shows and dismisses.
package com.yandex.mobile.ads.interstitial;

import com.google.android.gms.ads.AdRequest;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.yandex.mobile.ads.common.AdRequestError;

public class InterstitialAd {
    private InterstitialAdEventListener listener;
    private boolean loaded;

    public InterstitialAd(Context c) {}

    public void setAdUnitId(String id) {}

    public void setInterstitialAdEventListener(InterstitialAdEventListener l) { listener = l; }

    public void loadAd(com.yandex.mobile.ads.common.AdRequest r) {
        boolean fail = AdRequest.failLoads;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            loaded = !fail;
            if (fail) listener.onAdFailedToLoad(new AdRequestError());
            else listener.onAdLoaded();
        });
    }

    public boolean isLoaded() { return loaded; }

    public void show() {
        if (!loaded) return;
        loaded = false;
        // Only onAdShown and onAdDismissed fire here; onImpression and the click callbacks never
        // do.
        listener.onAdShown();
        listener.onAdDismissed();
    }

    public void destroy() { listener = null; }
}
