/*
 * Builds on BaseRequest.buildPayload and adds the breakdown parameters to the inherited query
 * object. The paged and cycle-key variants call buildRequest first, so every body they return also
 * carries bill_cycle.
 */
package com.jaldavik.virginusagemeter.network.request;

import android.content.Context;

import com.google.gson.JsonObject;

/**
 * Request bodies of the data breakdown calls: the base payload plus the bill cycle asked for.
 */
public class DataBreakDownRequest extends BaseRequest {

    public DataBreakDownRequest(Context context) {
        super(context);
    }

    public JsonObject buildRequest(String dvaType, String provider, String msn, String pin, int billCycle) {
        JsonObject payload = buildPayload(dvaType, provider, msn, pin);
        query.addProperty("bill_cycle", billCycle);
        return payload;
    }

    public JsonObject buildPagedRequest(String dvaType, String provider, String msn, String pin, int billCycle,
                                        int maxCategories, String date) {
        // Adds max_categories and date on top of the bill cycle; the date is passed through as
        // given.
        JsonObject payload = buildRequest(dvaType, provider, msn, pin, billCycle);
        query.addProperty("max_categories", maxCategories);
        query.addProperty("date", date);
        return payload;
    }

    public JsonObject buildRequestBody(String dvaType, String provider, String msn, String pin, int billCycle,
                                       String cycleKey) {
        // Same as buildRequest, with a cycle_key added.
        JsonObject payload = buildRequest(dvaType, provider, msn, pin, billCycle);
        query.addProperty("cycle_key", cycleKey);
        return payload;
    }
}
