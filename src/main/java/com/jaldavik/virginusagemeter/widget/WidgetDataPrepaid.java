/*
 * Mutable holder for prepaid account values: credit, balance and expiry date, each kept as a
 * string exactly as set, with no parsing or checks.
 */
package com.jaldavik.virginusagemeter.widget;

public class WidgetDataPrepaid {

    private String credit;
    private String balance;
    private String expiryDate;

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {

        this.balance = balance;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {

        this.expiryDate = expiryDate;
    }
}
