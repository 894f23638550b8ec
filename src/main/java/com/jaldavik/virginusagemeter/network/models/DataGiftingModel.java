/*
 * Gson response envelope for a data-gifting call, holding a success flag, a retrieval date, the
 * payload and a list of errors.
 */
package com.jaldavik.virginusagemeter.network.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DataGiftingModel implements Serializable {


    @SerializedName(value = "retrieval_date")
    private Long retrievalDate;

    private Boolean success;

    private DataGiftingPayload payload;

    private List<ErrorModel> errors = new ArrayList<>();

    public DataGiftingModel(){
        super();
        // success starts false and errors starts as an empty list, so both stay non-null when the
        // JSON omits them.
        success = false;
    }

    public Boolean getSuccess(){
        return success;
    }

    public List<ErrorModel> getErrors(){
        return errors;
    }

    public DataGiftingPayload getPayload(){
        return payload;
    }
}
