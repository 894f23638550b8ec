/*
 * Holds one payment and bill-history result in a shape Gson can read: the JSON keys retrieval_date
 * and payload map onto differently named fields through @SerializedName, while the other fields
 * match by name. retrievalDate, errors and success have getters only, so they can be filled only
 * reflectively, as Gson does. The remaining fields also have setters, and getTotalAmountString
 * turns totalAmount into display text.
 */
package com.jaldavik.virginusagemeter.models;

import com.google.gson.annotations.SerializedName;
import com.jaldavik.virginusagemeter.network.models.BillHistoryPayload;
import com.jaldavik.virginusagemeter.network.models.CreditCardProcessingFee;
import com.jaldavik.virginusagemeter.network.models.ErrorModel;
import com.jaldavik.virginusagemeter.util.UsageStringFormatter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PaymentData implements Serializable {
    @SerializedName("retrieval_date")
    private long retrievalDate;
    /**
     * Starts as an empty list, so getErrors returns an empty list rather than null for an instance
     * that never receives errors.
     */
    private List<ErrorModel> errors = new ArrayList<>();
    private String virginAccountId;
    /**
     * Boxed Boolean, so getSuccess returns null when no value was set; unboxing that result
     * directly would throw NullPointerException.
     */
    private Boolean success;
    private double totalAmount;
    /**
     * remainingDays and dueDate are kept as plain strings, so no date arithmetic happens in this
     * class.
     */
    private String remainingDays;
    private String dueDate;

    @SerializedName("payload")
    private BillHistoryPayload billHistoryPayload;
    private CreditCardProcessingFee creditCardProcessingFee;

    public BillHistoryPayload getBillHistoryPayload() {
        return billHistoryPayload;
    }

    public void setBillHistoryPayload(BillHistoryPayload billHistoryPayload) {
        this.billHistoryPayload = billHistoryPayload;
    }

    public long getRetrievalDate() {
        return retrievalDate;
    }

    public Boolean getSuccess() {
        return success;
    }

    public List<ErrorModel> getErrors() {
        return errors;
    }

    public String getVirginAccountId() {
        try {
            return virginAccountId;
        } catch (Exception e) {
            throw e;
        }
    }

    public void setVirginAccountId(String virginAccountId) {
        this.virginAccountId = virginAccountId;
    }

    public String getTotalAmountString() {
        // Positive amounts are formatted for display; anything else is shown as the raw value
        if (this.totalAmount > 0.0D) {
            // For example, 12.5 goes through the formatter, while 0.0 and -3.0 come back from
            // String.valueOf as "0.0" and "-3.0".
            return UsageStringFormatter.formatAmount(this.totalAmount).toString();
        }
        return String.valueOf(this.totalAmount);
    }

    public double getTotalAmount() {
        return this.totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        try {
            this.totalAmount = totalAmount;
        } catch (Exception e) {
            throw e;
        }
    }

    public String getRemainingDays() {
        return this.remainingDays;
    }

    public void setRemainingDays(String remainingDays) {
        this.remainingDays = remainingDays;
    }

    public String getDueDate() {
        return this.dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public CreditCardProcessingFee getCreditCardProcessingFee() {
        return this.creditCardProcessingFee;
    }

    public void setCreditCardProcessingFee(CreditCardProcessingFee creditCardProcessingFee) {
        this.creditCardProcessingFee = creditCardProcessingFee;
    }
}
