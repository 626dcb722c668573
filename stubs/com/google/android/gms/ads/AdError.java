// Stands in for AdMob's AdError (show failure).
package com.google.android.gms.ads;

public class AdError {}
