// Stands in for a Yandex Mobile Ads internal (exo drm) dispatcher.
package com.yandex.mobile.ads.exo.drm;

import com.yandex.mobile.ads.impl.gk;

public class b_2 {
    /** Hands data to its receiver. */
    public static void b(c_2 receiver, gk data) { receiver.a(data); }

    public interface c_2 {
        void a(gk data);
    }
}
