// Stands in for AdMob's internal init manager (MobileAds settings singleton) as ThisApp drives it.
package com.google.android.gms.ads.internal.client;

import android.content.Context;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.internal.ads.oa;
import java.util.ArrayList;
import java.util.List;

public class p1_2 {
    private static final p1_2 INSTANCE = new p1_2();
    /** Listeners waiting for the end of init. */
    public final List<OnInitializationCompleteListener> a = new ArrayList<>();
    /** Lock. */
    public final Object b = new Object();
    /** Settings service. */
    public final Service c = new Service();
    /** In progress; done. */
    public boolean d, e;
    /** Context set by f(Context). */
    public Object f;
    private final InitializationStatus status = new InitializationStatus();

    public static p1_2 c() { return INSTANCE; }

    public InitializationStatus b() { return status; }

    public void f(Context context) { f = context.getApplicationContext(); }

    /** Initialises, then calls every queued listener with the status. */
    public void e(Context context, String appId, OnInitializationCompleteListener listener) {
        List<OnInitializationCompleteListener> done;
        synchronized (b) {
            d = false;
            e = true;
            done = new ArrayList<>(a);
            a.clear();
        }
        for (OnInitializationCompleteListener l : done) l.onComplete(status);
    }

    public static class Service {
        public void M1(o1_2 listener) {}

        public void Z0(oa settings) {}
    }
}
