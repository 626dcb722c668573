// Stand-in for the Google Mobile Ads SDK type zzars: only the int c that ValueComparator sorts by.
package com.google.android.gms.internal.ads;

public class zzars {
    public int c;
}
