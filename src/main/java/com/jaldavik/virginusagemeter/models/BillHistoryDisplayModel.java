/*
 * Mutable holder for three display strings that make up one bill-history entry; callers fill it
 * with setters and read it with getters. Nothing is derived or checked, so each getter returns
 * null until its setter has run, and unlike several classes in this package it is not
 * Serializable.
 */
package com.jaldavik.virginusagemeter.models;

public class BillHistoryDisplayModel {
    private String billStatus;
    private String billDateInfo;
    private String billAmountDisplay;

    public String getBillStatus() {
        return billStatus;
    }

    public void setBillStatus(String billStatus) {
        this.billStatus = billStatus;
    }

    public String getBillDateInfo() {
        try {
            return billDateInfo;
        } catch (Exception e) {
            throw e;
        }
    }

    public void setBillDateInfo(String billDateInfo) {
        try {
            this.billDateInfo = billDateInfo;
        } catch (Exception e) {
            throw e;
        }
    }

    public String getBillAmountDisplay() {
        return billAmountDisplay;
    }

    public void setBillAmountDisplay(String billAmountDisplay) {
        try {
            this.billAmountDisplay = billAmountDisplay;
        } catch (Exception e) {
            throw e;
        }
    }
}
