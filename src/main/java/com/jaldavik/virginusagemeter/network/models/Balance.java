/*
 * Gson model of an amount owed, with its credit card processing fee and its GST held as nested
 * objects.
 */
package com.jaldavik.virginusagemeter.network.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Balance implements Serializable {
    @SerializedName("credit_card_processing_fee")
    private CreditCardProcessingFee creditCardProcessingFee;

    /**
     * Stays 0.0 when amount_dollars is absent, while the two nested objects stay null.
     */
    @SerializedName("amount_dollars")
    private double amountDollars;

    private Gst gst;

    public CreditCardProcessingFee getCreditCardProcessingFee() {
        try{
            return creditCardProcessingFee;
        }catch (Exception e){
            throw e;
        }
    }

    public Gst getGst() {
        return gst;
    }

    public double getAmountDollars() {
        return amountDollars;
    }

}
