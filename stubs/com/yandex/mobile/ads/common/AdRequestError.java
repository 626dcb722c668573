// Stands in for Yandex Mobile Ads' AdRequestError.
package com.yandex.mobile.ads.common;

public class AdRequestError {}
