/*
 * Roaming counterpart of the data-pack listing. It holds a success flag, a count, errors,
 * data-pack payloads under "payload", a retrieval timestamp and messages. The constructor makes
 * all three lists empty. Gson calls this no-arg constructor, so the lists stay empty rather than
 * null when their keys are missing.
 */
package com.jaldavik.virginusagemeter.network.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RoamingDataPackModel implements Serializable {
    private Boolean success;
    private Integer count;
    private List<ErrorModel> errors;
    @SerializedName("payload")
    List<DataPackPayload> roamingDataPackPayloadList;
    @SerializedName("retrieval_date")
    private long retrievalDate;
    private List<DataPackMessagesModel> messages;

    public RoamingDataPackModel() {
        roamingDataPackPayloadList = new ArrayList<>();
        errors = new ArrayList<>();
        messages = new ArrayList<>();
    }

    public List<ErrorModel> getErrors() {
        return errors;
    }

    public Boolean getSuccess() {
        return success;
    }

    public List<DataPackPayload> getRoamingDataPackPayloadList() {
        return roamingDataPackPayloadList;
    }

    public Integer getCount() {
        return count;
    }
}
