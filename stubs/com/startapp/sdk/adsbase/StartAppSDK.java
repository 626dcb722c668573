// Stands in for StartApp's StartAppSDK.
package com.startapp.sdk.adsbase;

public class StartAppSDK {
    public static void setTestAdsEnabled(boolean enabled) {}
}
