// Stands in for AdMob's InterstitialAd: loads fill at once (unless AdRequest.failLoads), show shows and dismisses.
package admobinterstitial;

import admob.AdRequest;
import admob.FullScreenContentCallback;
import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.e_2;

public class InterstitialAd {
    private FullScreenContentCallback callback;

    public static void load(Context c, String unit, AdRequest r, InterstitialAdLoadCallback cb) {
        if (AdRequest.failLoads) cb.onAdFailedToLoad(new e_2());
        else cb.onAdLoaded(new InterstitialAd());
    }

    public void setFullScreenContentCallback(FullScreenContentCallback c) { callback = c; }

    public void show(Activity a) {
        callback.onAdShowedFullScreenContent();
        callback.onAdDismissedFullScreenContent();
    }
}
