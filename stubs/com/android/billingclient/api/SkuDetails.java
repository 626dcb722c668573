// Stands in for Google Play Billing's SkuDetails.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bad JSON throws IllegalArgumentException here; Play Billing's constructor throws JSONException.
 */
public class SkuDetails {
    private final JSONObject json;

    public SkuDetails(String json) {
        try {
            this.json = new JSONObject(json);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public String getFreeTrialPeriod() { return json.optString("freeTrialPeriod"); }

    public String getSubscriptionPeriod() { return json.optString("subscriptionPeriod"); }

    public String getPrice() { return json.optString("price"); }
}
