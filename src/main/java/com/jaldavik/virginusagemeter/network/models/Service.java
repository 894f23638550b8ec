/*
 * Identifies one service by its service and account numbers, its status and type keys, and whether
 * plan usage is unlimited. The unlimited flag is read from "is_plan_usage_unlimited"; being
 * primitive, it is false when that key is absent.
 */
package com.jaldavik.virginusagemeter.network.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Service implements Serializable {
    @SerializedName("service_number")
    private String serviceNumber;

    @SerializedName("account_number")
    private String accountNumber;

    @SerializedName("status_key")
    private String statusKey;

    @SerializedName("type_key")
    private String typeKey;

    @SerializedName("is_plan_usage_unlimited")
    private boolean isPlanUnlimited;

    public Service() {
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getServiceNumber() {
        return serviceNumber;
    }


    public String getStatusKey() {
        return statusKey;
    }

    public String getTypeKey() {
        return typeKey;
    }

    public boolean isPlanUnlimited() {
        return isPlanUnlimited;
    }
}
