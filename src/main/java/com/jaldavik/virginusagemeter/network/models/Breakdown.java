/*
 * Gson model of one billing period, holding its start and end timestamps and the service usage
 * recorded in it.
 */
package com.jaldavik.virginusagemeter.network.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Breakdown implements Serializable {
    @SerializedName("bill_start_date")
    private long billStartDate;

    @SerializedName("bill_end_date")
    private long billEndDate;

    @SerializedName("service_usage")
    private ServiceUsage serviceUsage;

    /**
     * Sets no fields, so absent date keys leave the timestamps at 0 and an absent service_usage
     * leaves that field null.
     */
    public Breakdown() {
        try {
        }catch (Exception e){
            throw e;
        }

    }

    public long getBillStartDate() {
        return billStartDate;
    }

    public long getBillEndDate() {
        return billEndDate;
    }

    public ServiceUsage getServiceUsage() {
        return serviceUsage;
    }
}
