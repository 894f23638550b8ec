/*
 * A GST breakdown for an amount: the fee and GST percentages, and the dollar amounts excluding
 * GST, of GST and including GST. Only the GST dollar amount has a getter. Every field is
 * primitive, so any absent key reads 0.0.
 */
package com.jaldavik.virginusagemeter.network.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Gst implements Serializable {
    @SerializedName("fee_percent")
    private double feePercent;
    @SerializedName("gst_percent")
    private double gstPercent;
    @SerializedName("amount_exc_gst_dollars")
    private double amountExcGstDollars;
    @SerializedName("gst_amount_dollars")
    private double gstAmountDollars;
    @SerializedName("amount_inc_gst_dollars")
    private double amountIncGstDollars;

    public Gst() {
    }

    public double getGstAmountDollars() {
        return gstAmountDollars;
    }
}
