// Stands in for a Yandex Mobile Ads internal data object.
package com.yandex.mobile.ads.impl;

public class gk {}
