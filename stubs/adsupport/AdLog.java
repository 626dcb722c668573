// Stands in for AdMob's internal logger.
package adsupport;

import android.util.Log;

public class AdLog {
    public static void error(String msg, Throwable t) { Log.e("Ads", msg, t); }

    public static void info(String msg) { Log.i("Ads", msg); }
}
