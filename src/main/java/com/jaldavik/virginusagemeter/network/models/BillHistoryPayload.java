/*
 * Gson wrapper for the bill history entries found under bill_history_data.
 */
package com.jaldavik.virginusagemeter.network.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BillHistoryPayload implements Serializable {
    @SerializedName("bill_history_data")
    List<BillHistoryModel> billHistoryModelList;

    /**
     * Because the list starts empty, the getter returns an empty list instead of null when
     * bill_history_data is absent.
     */
    public BillHistoryPayload() {
        try {
            this.billHistoryModelList = new ArrayList<>();
        }catch (Exception e){
            throw e;
        }
    }

    public List<BillHistoryModel> getBillHistoryModelList() {
        return billHistoryModelList;
    }

}
