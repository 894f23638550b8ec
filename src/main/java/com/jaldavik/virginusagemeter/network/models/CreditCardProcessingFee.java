/*
 * Gson model of a card processing fee, holding its amount with and without GST, the GST amount,
 * the fee percentage and a GST percentage; the setters let callers replace parsed values after
 * reading.
 */
package com.jaldavik.virginusagemeter.network.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CreditCardProcessingFee implements Serializable {
    /**
     * Each of these five amounts stays 0.0 when its key is absent.
     */
    @SerializedName("amount_exc_gst_dollars")
    private double amountExcGstDollars;

    @SerializedName("amount_inc_gst_dollars")
    private double amountIncGstDollars;

    @SerializedName("fee_percent")
    private double feePercent;

    @SerializedName("gst_amount_dollars")
    private double gstAmountDollars;

    @SerializedName("gst_percent")
    private double gstPercent;

    public double getAmountExcGstDollars() {
        return amountExcGstDollars;
    }

    public void setAmountExcGstDollars(double amountExcGstDollars) {
        this.amountExcGstDollars = amountExcGstDollars;
    }

    public double getAmountIncGstDollars() {
        return amountIncGstDollars;
    }

    public void setAmountIncGstDollars(double amountIncGstDollars) {
        this.amountIncGstDollars = amountIncGstDollars;
    }

    /**
     * Returns the percentage as text through String.valueOf, so 1.5 gives "1.5" and a whole value
     * such as 2 gives "2.0" rather than "2".
     */
    public String getFeePercent() {
        return String.valueOf(feePercent);
    }

    public void setFeePercent(double feePercent) {
        this.feePercent = feePercent;
    }

    public double getGstAmountDollars() {
        return gstAmountDollars;
    }

    public void setGstAmountDollars(double gstAmountDollars) {
        this.gstAmountDollars = gstAmountDollars;
    }
}
