// Stands in for AdMob's internal init-complete binder listener.
package com.google.android.gms.ads.internal.client;

public class o1_2 {
    public o1_2(p1_2 manager) {}
}
