// Stands in for Yandex Metrica analytics: records the key it was activated with, sends nothing.
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;

public class YandexMetrica {
    /** The API key of the last activate call (read by tests). */
    public static String activatedKey;

    public static void activate(Context context, YandexMetricaConfig config) { activatedKey = config.apiKey; }

    public static void enableActivityAutoTracking(Application app) {}
}
