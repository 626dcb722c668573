// Stands in for AdMob's InterstitialAdLoadCallback.
package admobinterstitial;

import com.google.android.gms.ads.e_2;

public abstract class InterstitialAdLoadCallback {
    public abstract void onAdLoaded(InterstitialAd ad);

    public abstract void onAdFailedToLoad(e_2 error);
}
