// Stands in for a Yandex Mobile Ads internal callback holder.
package com.yandex.mobile.ads.impl;

public class a40 {
    public interface a_2 {
        void a(Object data);
    }
}
