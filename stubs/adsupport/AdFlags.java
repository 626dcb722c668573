// Stands in for AdMob's internal flag loader.
package adsupport;

import adconfig.AdConfig;
import android.content.Context;

public class AdFlags {
    public static final String backgroundInit = "backgroundInit";

    /** Loads the flags: init stays on the calling thread. */
    public static void load(Context context) { AdConfig.instance.flags.put(backgroundInit, false); }
}
