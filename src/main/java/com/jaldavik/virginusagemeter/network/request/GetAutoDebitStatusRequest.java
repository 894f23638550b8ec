package com.jaldavik.virginusagemeter.network.request;

import android.content.Context;

import com.google.gson.JsonObject;

/**
 * Request body of the bill history call: the base payload plus the account number.
 */
public class GetAutoDebitStatusRequest extends BaseRequest {

    public GetAutoDebitStatusRequest(Context context) {
        super(context);
    }

    public JsonObject build(String dvaType, String provider, String msn, String pin, String accountNumber) {
        JsonObject payload = buildPayload(dvaType, provider, msn, pin);
        query.addProperty("account_number", accountNumber);
        return payload;
    }
}
