/*
 * Gson response envelope holding a retrieval_date timestamp, an AutoDebit payload, a success flag
 * and an error list; the last three are read from keys that match their field names.
 */
package com.jaldavik.virginusagemeter.network.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AutoDebitResponse implements Serializable {
    @SerializedName("retrieval_date")
    private long retrievalDate;

    private AutoDebit payload;

    private Boolean success;

    private List<ErrorModel> errors = new ArrayList<>();

    public long getRetrievalDate() {
        return retrievalDate;
    }

    public AutoDebit getPayload() {
        return payload;
    }

    /**
     * Returns null if the success key is absent, and unboxing that null throws.
     */
    public Boolean getSuccess() {
        try {
            return success;
        } catch (Exception e) {
            throw e;
        }
    }
}
