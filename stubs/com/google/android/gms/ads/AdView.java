// Stands in for AdMob's banner AdView: draws nothing, loadAd reports through the AdListener.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener listener;

    public AdView(Context c) { super(c); }

    public void setAdListener(AdListener l) { listener = l; }

    public void setAdUnitId(String id) {}

    public void loadAd(AdRequest r) {
        if (listener == null) return;
        if (AdRequest.failLoads) listener.onAdFailedToLoad(new LoadAdError());
        else listener.onAdLoaded();
    }
}
