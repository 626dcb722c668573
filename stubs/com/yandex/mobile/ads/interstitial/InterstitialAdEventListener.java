// Stands in for Yandex Mobile Ads' InterstitialAdEventListener.
package com.yandex.mobile.ads.interstitial;

import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

public interface InterstitialAdEventListener {
    void onAdLoaded();

    void onAdFailedToLoad(AdRequestError error);

    void onAdShown();

    void onAdDismissed();

    void onImpression(ImpressionData data);

    void onAdClicked();

    void onLeftApplication();

    void onReturnedToApplication();
}
