// Stands in for Google Play Billing's SkuDetails.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    public final JSONObject b;

    public SkuDetails(String json) {
        try {
            b = new JSONObject(json);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Free trial period. */
    public String a() { return b.optString("freeTrialPeriod"); }

    /** Billing period. */
    public String d() { return b.optString("subscriptionPeriod"); }
}
