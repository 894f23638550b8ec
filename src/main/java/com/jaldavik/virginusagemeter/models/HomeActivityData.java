/*
 * Gathers four objects (usage card data, a bill balance, roaming usage and bill info) into one
 * Serializable holder that is filled by setters and read by getters. Java serialization writes
 * every non-transient field, so it succeeds only if UsageCardData, Balance, RoamingUsage and
 * HomeCardData are serializable too; any field left unset is written and read back as null.
 */
package com.jaldavik.virginusagemeter.models;

import com.jaldavik.virginusagemeter.network.models.Balance;
import com.jaldavik.virginusagemeter.network.models.RoamingUsage;

import java.io.Serializable;

public class HomeActivityData implements Serializable {
    private UsageCardData cardData;
    private Balance billBalance;
    private RoamingUsage roamingUsage;
    /**
     * Uses HomeCardData, a different type from the UsageCardData held in cardData.
     */
    private HomeCardData billInfo;

    public UsageCardData getCardData() {
        return cardData;
    }

    public void setCardData(UsageCardData cardData) {
        this.cardData = cardData;
    }

    public Balance getBillBalance() {
        return billBalance;
    }

    public void setBillBalance(Balance billBalance) {
        try {
            this.billBalance = billBalance;
        } catch (Exception e) {
            throw e;
        }
    }

    public RoamingUsage getRoamingUsage() {
        try {
            return roamingUsage;
        } catch (Exception e) {
            throw e;
        }
    }

    public void setRoamingUsage(RoamingUsage roamingUsage) {
        try {
            this.roamingUsage = roamingUsage;
        } catch (Exception e) {
            throw e;
        }
    }

    public HomeCardData getBillInfo() {
        return billInfo;
    }

    public void setBillInfo(HomeCardData billInfo) {
        try {
            this.billInfo = billInfo;
        } catch (Exception e) {
            throw e;
        }
    }
}
