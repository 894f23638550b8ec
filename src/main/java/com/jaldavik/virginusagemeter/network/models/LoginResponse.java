/*
 * Envelope of a response carrying a success flag, error entries, a Usage payload and a retrieval
 * timestamp. getSuccess() may return null when its key is absent, while the errors list starts
 * empty.
 */
package com.jaldavik.virginusagemeter.network.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LoginResponse implements Serializable {
    private Boolean success;
    private List<ErrorModel> errors;
    private Usage payload;
    @SerializedName("retrieval_date")
    private long retrievalDate;

    public LoginResponse() {
        errors = new ArrayList<>();
    }

    public Usage getPayload() {
        return payload;
    }

    public Boolean getSuccess() {
        return success;
    }

    public List<ErrorModel> getErrors() {
        return errors;
    }
}
