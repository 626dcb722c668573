// Stands in for Yandex Mobile Ads' banner AdSize.
package com.yandex.mobile.ads.banner;

public class AdSize {
    public static AdSize stickySize(int width) { return new AdSize(); }
}
