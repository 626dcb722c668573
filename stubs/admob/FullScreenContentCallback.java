// Stands in for AdMob's FullScreenContentCallback.
package admob;

import com.google.android.gms.ads.a_2;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {}

    public void onAdFailedToShowFullScreenContent(a_2 error) {}

    public void onAdShowedFullScreenContent() {}
}
