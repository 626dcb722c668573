// Stands in for AdMob's banner AdListener.
package admob;

import com.google.android.gms.ads.e_2;

public abstract class AdListener {
    public void onAdFailedToLoad(e_2 error) {}

    public void onAdLoaded() {}
}
