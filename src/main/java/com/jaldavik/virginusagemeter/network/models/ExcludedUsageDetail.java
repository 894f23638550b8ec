/*
 * A single line of excluded usage: a breakdown label and an amount. The amount is a primitive, so
 * it reads 0.0 when the JSON omits it.
 */
package com.jaldavik.virginusagemeter.network.models;

import java.io.Serializable;

public class ExcludedUsageDetail implements Serializable {
    private String breakdown;
    private double amount;

    public String getBreakdown() {
        return breakdown;
    }

    public void setBreakdown(String breakdown) {
        this.breakdown = breakdown;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
