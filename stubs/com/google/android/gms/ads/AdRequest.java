// Stands in for AdMob's AdRequest; failLoads is the test switch that makes AdMob and Yandex loads fail.
package com.google.android.gms.ads;

public class AdRequest {
    /** Set only by a test: while true every AdMob and Yandex ad load reports failure. */
    public static boolean failLoads;

    public AdRequest(Builder b) {}

    public static class Builder {}
}
