// Stands in for StartApp's StartAppAd: nothing is shown.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppAd {
    public static void disableSplash() {}

    public static void showAd(Context context) {}
}
