/*
 * Describes a roaming data pack view: usage card data, an exclusion flag, at most one active pack,
 * and lists of ready packs and of used or expired packs. The three show methods work out section
 * visibility from those fields at call time, so the setters must run before the show methods are
 * asked. Each show method returns false when its field is null.
 */
package com.jaldavik.virginusagemeter.models;

import com.jaldavik.virginusagemeter.network.models.ValueAddSubComponents;

import java.io.Serializable;
import java.util.List;

public class RoamingDataPack implements Serializable {
    private UsageCardData cardData;
    private boolean isExcludedRoaming;
    private ValueAddSubComponents rdpActive;
    /**
     * A null list and an empty list are treated the same by the show methods.
     */
    private List<ValueAddSubComponents> rdpReady;
    private List<ValueAddSubComponents> rdpUsedAndExpired;

    public RoamingDataPack() {
        try {
        } catch (Exception e) {
            throw e;
        }
    }

    public boolean isExcludedRoaming() {
        try {
            return isExcludedRoaming;
        } catch (Exception e) {
            throw e;
        }
    }

    public void setExcludedRoaming(boolean excludedRoaming) {
        isExcludedRoaming = excludedRoaming;
    }

    public UsageCardData getCardData() {
        return cardData;
    }

    public void setCardData(UsageCardData cardData) {
        try {
            this.cardData = cardData;
        } catch (Exception e) {
            throw e;
        }
    }

    public ValueAddSubComponents getRdpActive() {
        return this.rdpActive;
    }

    public void setRdpActive(ValueAddSubComponents rdpActive) {
        this.rdpActive = rdpActive;
    }

    public List<ValueAddSubComponents> getRdpReady() {
        return this.rdpReady;
    }

    public void setRdpReady(List<ValueAddSubComponents> rdpReady) {
        this.rdpReady = rdpReady;
    }

    public List<ValueAddSubComponents> getRdpUsedAndExpired() {
        return this.rdpUsedAndExpired;
    }

    public void setRdpUsedAndExpired(List<ValueAddSubComponents> rdpUsedAndExpired) {
        this.rdpUsedAndExpired = rdpUsedAndExpired;
    }

    public boolean showActiveRdpSection() {
        try {
            // The section shows whenever an active pack object is present; its contents are not
            // inspected.
            return this.rdpActive == null ? false : true;
        } catch (Exception e) {
            throw e;
        }
    }

    public boolean showReadyRdpSection() {
        // The list must be non-null and non-empty: null gives false, an empty list gives false,
        // and a list with one element gives true.
        return this.rdpReady == null ? false : this.rdpReady.size() > 0;
    }

    public boolean showUsedAndExpiredRdpSection() {
        // Follows the same rule as the ready section, applied to the used and expired list.
        return this.rdpUsedAndExpired == null ? false : this.rdpUsedAndExpired.size() > 0;
    }
}
