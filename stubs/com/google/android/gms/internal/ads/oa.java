// Stands in for AdMob's internal adapter-settings object.
package com.google.android.gms.internal.ads;

public class oa {}
