// Stands in for AdMob's LoadAdError (load failure).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {}
