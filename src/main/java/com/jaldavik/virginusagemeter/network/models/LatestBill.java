/*
 * Due date and the remaining or overdue day counts of the latest bill. They are kept as primitive
 * longs, so an absent key reads 0 rather than null and cannot be told apart from a real zero.
 */
package com.jaldavik.virginusagemeter.network.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LatestBill implements Serializable {
    @SerializedName("bill_due_date")
    private long billDueDate;
    @SerializedName("bill_days_remaining")
    private long billDaysRemaining;
    @SerializedName("bill_days_overdue")
    private long billOverdueDays;

    public long getBillDueDate() {
        return billDueDate;
    }

    public long getBillDaysRemaining() {
        return billDaysRemaining;
    }

    public long getBillOverdueDays() {
        return billOverdueDays;
    }
}
