/*
 * Models a data-pack listing response read from JSON by Gson. It holds a success flag, a count,
 * error entries, the list of pack payloads, a retrieval timestamp and message entries, plus three
 * flags that have setters. The list fields start non-null, so a response missing those keys still
 * yields empty lists. A key present with a JSON null replaces the list with null.
 */
package com.jaldavik.virginusagemeter.network.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DataPackModel implements Serializable {
    private Boolean success;
    private Integer count;
    private List<ErrorModel> errors;
    @SerializedName("payload")
    List<DataPackPayload> dataPackPayloadList = new ArrayList<>();
    @SerializedName("retrieval_date")
    private Long retrievalDate;
    private boolean hasActiveDataPack;
    private boolean isGrandFather;
    private boolean isDowngrading;
    private List<DataPackMessagesModel> messages;

    public DataPackModel() {
        errors = new ArrayList<>();
        messages = new ArrayList<>();
    }

    public boolean isGrandFather() {
        return isGrandFather;
    }

    public void setGrandFather(boolean grandFather) {
        isGrandFather = grandFather;
    }

    public List<DataPackMessagesModel> getMessages() {
        return messages;
    }

    public boolean isDowngrading() {
        return isDowngrading;
    }

    public void setDowngrading(boolean downgrading) {
        isDowngrading = downgrading;
    }

    public boolean hasActiveDataPack() {
        return hasActiveDataPack;
    }

    public void setHasActiveDataPack(boolean hasActiveDataPack) {
        this.hasActiveDataPack = hasActiveDataPack;
    }

    public Integer getCount() {
        return count;
    }

    public List<DataPackPayload> getDataPackPayloadList() {
        return dataPackPayloadList;
    }

    public Boolean getSuccess() {
        return success;
    }

    public List<ErrorModel> getErrors() {
        return errors;
    }
}
