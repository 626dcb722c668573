// Stands in for Yandex Mobile Ads' BannerAdView: an empty view.
package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;
import com.yandex.mobile.ads.common.AdRequest;

public class BannerAdView extends FrameLayout {
    public BannerAdView(Context c) { super(c); }

    public void setAdUnitId(String id) {}

    public void setAdSize(AdSize size) {}

    public void loadAd(AdRequest r) {}
}
