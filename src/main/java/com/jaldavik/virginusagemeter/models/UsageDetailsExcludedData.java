/*
 * Carries the figures for an excluded-usage detail view: a numeric total, service and roaming
 * breakdown objects, the days remaining and a UsageCardData used for the bill cycle. Each value is
 * kept exactly as the caller sets it. Nothing here ties the total to the two breakdowns or the
 * days to the card's bill dates.
 */
package com.jaldavik.virginusagemeter.models;

import com.jaldavik.virginusagemeter.network.models.RoamingExcludedUsage;
import com.jaldavik.virginusagemeter.network.models.ServiceExcludedUsage;

import java.io.Serializable;

/**
 * model data for details excluded usage
 *
 */
public class UsageDetailsExcludedData implements Serializable {
    /**
     * A double that defaults to 0.0, so an unset total reads the same as a real zero.
     */
    private double totalExcludeUsage;
    private ServiceExcludedUsage serviceExcludedUsage;
    private RoamingExcludedUsage roamingExcludedUsage;
    /**
     * A full UsageCardData, so its showBillingSection() returns true only when billCycleHeading is
     * set on that card.
     */
    private UsageCardData billCycleDetails;
    /**
     * Plain int with no range check; defaults to 0 when never set.
     */
    private int daysRemaining;

    public double getTotalExcludeUsage() {
        return totalExcludeUsage;
    }

    public void setTotalExcludeUsage(double totalExcludeUsage) {
        this.totalExcludeUsage = totalExcludeUsage;
    }

    public ServiceExcludedUsage getServiceExcludedUsage() {
        return serviceExcludedUsage;
    }

    public void setServiceExcludedUsage(ServiceExcludedUsage serviceExcludedUsage) {
        this.serviceExcludedUsage = serviceExcludedUsage;
    }

    public RoamingExcludedUsage getRoamingExcludedUsage() {
        return roamingExcludedUsage;
    }

    public void setRoamingExcludedUsage(RoamingExcludedUsage roamingExcludedUsage) {
        this.roamingExcludedUsage = roamingExcludedUsage;
    }

    public int getDaysRemaining() {
        return daysRemaining;
    }

    public void setDaysRemaining(int daysRemaining) {
        this.daysRemaining = daysRemaining;
    }

    public UsageCardData getBillCycleDetails() {
        try {
            return billCycleDetails;
        } catch (Exception e){
            throw e;
        }
    }

    public void setBillCycleDetails(UsageCardData billCycleDetails) {
        this.billCycleDetails = billCycleDetails;
    }
}
