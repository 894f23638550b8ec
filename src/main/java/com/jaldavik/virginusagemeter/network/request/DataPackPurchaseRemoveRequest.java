package com.jaldavik.virginusagemeter.network.request;

import android.content.Context;

import com.google.gson.JsonObject;

/**
 * Request body of a data pack purchase or removal: the base payload plus the pack's id.
 */
public class DataPackPurchaseRemoveRequest extends BaseRequest {

    public DataPackPurchaseRemoveRequest(Context context) {
        super(context);
    }

    public JsonObject build(String dvaType, String provider, String msn, String pin, String packId) {
        JsonObject payload = buildPayload(dvaType, provider, msn, pin);
        query.addProperty("dva_id", packId);
        return payload;
    }

    public JsonObject buildRemovePayload(String dvaType, String provider, String msn, String pin, String packId) {
        return build(dvaType, provider, msn, pin, packId);
    }
}
