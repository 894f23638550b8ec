/*
 * Gson model that reads the is_direct_debit key into a Boolean flag, which is null when that key
 * is absent.
 */
package com.jaldavik.virginusagemeter.network.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AutoDebit implements Serializable {

    @SerializedName("is_direct_debit")
    private Boolean isDirectDebit;

    public Boolean getIsDirectDebit() {
        return isDirectDebit;
    }



}
