/*
 * Holds one account's identifiers and labels, set once by the constructor and read back through
 * getters; the class has no setters. Implementing Serializable lets an instance pass through Java
 * serialization, which works here because all five fields are primitives or strings.
 */
package com.jaldavik.virginusagemeter.models;

import java.io.Serializable;

public class AccountInformation implements Serializable {

    private int uniqueId;
    private long accountId;
    private String nickName;
    private String serviceNumber;
    private String serviceType;

    public AccountInformation(int uniqueId, long accountId, String nickName, String serviceNumber, String serviceType) {
        this.uniqueId = uniqueId;
        this.accountId = accountId;
        this.nickName = nickName;
        this.serviceNumber = serviceNumber;
        this.serviceType = serviceType;
    }

    public long getAccountId() {
        return accountId;
    }

    public int getUniqueId() {
        return uniqueId;
    }

    public String getNickName() {
        try {
            return nickName;
        } catch (Exception e) {
            throw e;
        }
    }

    public String getServiceNumber() {
        return serviceNumber;
    }

    public String getServiceType() {
        return serviceType;
    }
}
