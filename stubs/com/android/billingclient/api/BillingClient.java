// Stands in for Google Play Billing's client: one weekly subscription, unpaid unless a test buys it.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    private static final String SKU = "{\"productId\":\"premium\",\"type\":\"subs\",\"price\":\"$2.99\","
            + "\"freeTrialPeriod\":\"P3D\",\"subscriptionPeriod\":\"P1W\"}";
    private static boolean purchased;
    private final List<Listener> listeners = new ArrayList<>();

    public interface Listener {
        void onResult(SkuDetails details, boolean purchased);
    }

    public BillingClient(Context context) {}

    /** Only a test calls this. */
    public static void setPurchasedForTest(boolean value) { purchased = value; }

    public void addListener(Listener l) {
        listeners.add(l);
        l.onResult(new SkuDetails(SKU), purchased);
    }

    /** No purchase screen: answers every listener again with the current state. */
    public void launchBillingFlow(Activity activity, SkuDetails details) {
        for (Listener l : listeners) l.onResult(new SkuDetails(SKU), purchased);
    }
}
