/*
 * Orders zzars objects by field c from largest to smallest, returning b.c minus a.c.
 */
package app.auth.parcel;

import com.google.android.gms.internal.ads.zzars;

import java.util.Comparator;

public final class ValueComparator implements Comparator {
    public ValueComparator(int i) {
    }

    @Override
    public final int compare(Object a, Object b) {
        return ((zzars) b).c - ((zzars) a).c;
    }
}
