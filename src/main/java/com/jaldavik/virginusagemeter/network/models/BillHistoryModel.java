/*
 * Gson model for one bill history entry, read from the bill_date, billed, due_date, outstanding
 * and payment_status keys; callers read the outstanding amount, the due date and the payment
 * status.
 */
package com.jaldavik.virginusagemeter.network.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BillHistoryModel implements Serializable {
    @SerializedName("bill_date")
    private long billDate;

    private double billed;

    @SerializedName("due_date")
    private long dueDate;

    /**
     * Read from the outstanding key, which matches the field name, and left at 0.0 when that key
     * is absent.
     */
    private double outstanding;

    @SerializedName("payment_status")
    private String paymentStatus;

    public double getOutstanding() {
        try {
            return outstanding;
        }catch (Exception e){
            throw e;
        }
    }

    public long getDueDate() {
        return dueDate;
    }

    public String getPaymentStatus() {
        try {
            return paymentStatus;
        }catch (Exception e){
            throw e;
        }
    }

}
