/*
 * Response envelope whose payload carries contract and eligibility details. The errors and
 * messages lists start empty. Only the payload is exposed, and it is null if its key is absent.
 */
package com.jaldavik.virginusagemeter.network.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MigrationCard implements Serializable {
    private boolean success;
    private List<ErrorModel> errors;

    @SerializedName("retrieval_date")
    private Long retrievalDate;
    private Payload payload;
    private List<DataPackMessagesModel> messages;

    public MigrationCard() {
        errors = new ArrayList<>();
        messages = new ArrayList<>();
    }

    public Payload getPayload() {
        return payload;
    }

}
