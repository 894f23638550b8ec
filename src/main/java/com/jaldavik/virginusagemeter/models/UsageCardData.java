/*
 * Holds the display text and progress numbers for one usage card and decides which parts of the
 * card to show. The parts are title, data, non-data, non-data oz, roaming, roaming expiry and
 * billing. Each section check looks only at that section's heading: a null or zero-length heading
 * hides the section even when its used and remaining values are set. The two notification checks
 * also read account-wide values from PreferenceStore, so their answer can change without any
 * setter on this object being called. Instance fields are serialized with the object; the two
 * static counters are not.
 */
package com.jaldavik.virginusagemeter.models;

import android.text.TextUtils;

import com.jaldavik.virginusagemeter.data.PreferenceStore;
import com.jaldavik.virginusagemeter.roaming.InternationalRoamingActivity;

import java.io.Serializable;

/**
 * Model data for use with UsageMeter Card view
 *
 */
public class UsageCardData implements Serializable {

    // Internal counters updated by some of the show* checks; they do not change the results
    private static int rollingState;

    private static int stateBase;

    static {
        rollingState = 0;
        stateBase = 1;

    }

    //Card heading
    private String cardTitle;
    private String cardTotal;
    /**
     * Read by showExcludedSection, where any non-empty text makes the excluded section visible;
     * the text itself is never parsed.
     */
    private String excludedUsage;

    //Data usage
    private String dataUsageHeading;
    /**
     * Used and remaining are display text only; whether the data section shows is decided by
     * dataUsageHeading alone.
     */
    private String dataUsed;
    private String dataRemaining;
    /**
     * No range is checked here; whatever int is set is returned unchanged by the getter.
     */
    private int dataUsageProgress;

    //Non-data usage
    private String nonDataHeading;
    /**
     * As with data usage, only nonDataHeading decides visibility; these values never affect it.
     */
    private String nonDataUsed;
    private String nonDataRemaining;
    private int nonDataProgress;

    //Non-data oz usage
    private String nonDataOzHeading;
    /**
     * Visibility of the oz section comes from nonDataOzHeading only.
     */
    private String nonDataOzUsed;
    private String nonDataOzRemaining;
    private int nonDataOzProgress;

    //Roaming Usage
    private String roamingDataUsageHeading;
    /**
     * showRoamingSection and showRoamingNotification read only roamingDataUsageHeading; the used,
     * remaining and expiry-cycle fields have no show check of their own.
     */
    private String roamingDataUsed;
    private String roamingDataRemaining;
    private int roamingDataUsageProgress;
    private String roamingExpiryCycleHeading;
    private String roamingExpiryCycleRemaining;
    private int roamingExpiryCycleProgress;

    //Billing Usage
    private String billCycleHeading;
    /**
     * showBillingSection depends only on billCycleHeading; these values and
     * billStartDate/billEndDate do not affect it.
     */
    private String billCycleRemaining;
    private int billCycleProgress;

    /**
     * Plain flag with no check tied to it; its setter is named setDataBreakDownEligible, without
     * the "is".
     */
    private boolean isDataBreakDownEligible;


    /**
     * Stored per card, but neither notification check reads it; both ask
     * PreferenceStore.isSelectedAccountPostpaid() instead.
     */
    private boolean postpaid;
    /**
     * Read by showDataPackNotification through hasDataPack(). The default false lets that
     * notification show when the selected account is postpaid.
     */
    private boolean hasDataPack;

    /**
     * End time and end date are kept as separate strings; no format is checked or combined here.
     */
    private String roamingExpiryEndTime;
    private String roamingExpiryEndDate;


    private String billStartDate;
    private String billEndDate;


    /**
     * Leaves strings null, progress at 0 and flags false. Until text is set, showCardTitle,
     * showExcludedSection and every show*Section method return false.
     */
    public UsageCardData() {

    }

    /**
     * Fills only the title and data section. A non-empty dataUsageHeading here makes
     * showDataSection, and so showCardTitle, return true; all other sections stay unset and
     * hidden.
     */
    public UsageCardData(String cardTitle, String dataUsageHeading, String dataUsed, String dataRemaining, int dataUsageProgress) {
        setCardTitle(cardTitle);
        setDataUsageHeading(dataUsageHeading);
        setDataUsed(dataUsed);
        setDataRemaining(dataRemaining);
        setDataUsageProgress(dataUsageProgress);
    }

    public boolean isPostpaid() {
        return postpaid;
    }

    public void setPostpaid(boolean postpaid) {
        this.postpaid = postpaid;
    }

    public String getRoamingDataUsageHeading() {
        return roamingDataUsageHeading;
    }

    public void setRoamingDataUsageHeading(String roamingDataUsageHeading) {
        this.roamingDataUsageHeading = roamingDataUsageHeading;
    }

    public String getRoamingDataUsed() {
        try {
            return roamingDataUsed;
        } catch (Exception e) {
            throw e;
        }
    }

    public void setRoamingDataUsed(String roamingDataUsed) {
        try {
            this.roamingDataUsed = roamingDataUsed;
        } catch (Exception e) {
            throw e;
        }
    }

    public String getRoamingDataRemaining() {
        return roamingDataRemaining;
    }

    public void setRoamingDataRemaining(String roamingDataRemaining) {
        try {
            this.roamingDataRemaining = roamingDataRemaining;
        } catch (Exception e) {
            throw e;
        }
    }

    public int getRoamingDataUsageProgress() {
        try {
            return roamingDataUsageProgress;
        } catch (Exception e) {
            throw e;
        }
    }

    public void setRoamingDataUsageProgress(int roamingDataUsageProgress) {
        this.roamingDataUsageProgress = roamingDataUsageProgress;
    }

    public String getRoamingExpiryCycleHeading() {
        return roamingExpiryCycleHeading;
    }

    public void setRoamingExpiryCycleHeading(String roamingExpiryCycleHeading) {
        this.roamingExpiryCycleHeading = roamingExpiryCycleHeading;
    }

    public String getRoamingExpiryCycleRemaining() {
        return roamingExpiryCycleRemaining;
    }

    public void setRoamingExpiryCycleRemaining(String roamingExpiryCycleRemaining) {
        try {
            this.roamingExpiryCycleRemaining = roamingExpiryCycleRemaining;
        } catch (Exception e) {
            throw e;
        }
    }

    public int getRoamingExpiryCycleProgress() {
        try {
            return roamingExpiryCycleProgress;
        } catch (Exception e) {
            throw e;
        }
    }

    public void setRoamingExpiryCycleProgress(int roamingExpiryCycleProgress) {
        try {
            this.roamingExpiryCycleProgress = roamingExpiryCycleProgress;
        } catch (Exception e) {
            throw e;
        }
    }

    public boolean hasDataPack() {
        return hasDataPack;
    }

    public void setHasDataPack(boolean hasDataPack) {
        this.hasDataPack = hasDataPack;
    }

    public String getCardTitle() {
        try {
            return cardTitle;
        } catch (Exception e) {
            throw e;
        }
    }

    public void setCardTitle(String cardTitle) {
        this.cardTitle = cardTitle;
    }

    public String getCardTotal() {
        return cardTotal;
    }

    public void setCardTotal(String cardTotal) {
        this.cardTotal = cardTotal;
    }

    public String getExcludedUsage() {
        return excludedUsage;
    }

    public void setExcludedUsage(String excludedUsage) {
        this.excludedUsage = excludedUsage;
    }

    public String getDataUsageHeading() {
        return dataUsageHeading;
    }

    public void setDataUsageHeading(String dataUsageHeading) {
        this.dataUsageHeading = dataUsageHeading;
    }

    public String getDataUsed() {
        return dataUsed;
    }

    public void setDataUsed(String dataUsed) {
        this.dataUsed = dataUsed;
    }

    public String getDataRemaining() {
        try {
            return dataRemaining;
        } catch (Exception e) {
            throw e;
        }
    }

    public void setDataRemaining(String dataRemaining) {
        this.dataRemaining = dataRemaining;
    }

    public int getDataUsageProgress() {
        return dataUsageProgress;
    }

    public void setDataUsageProgress(int dataUsageProgress) {
        try {
            this.dataUsageProgress = dataUsageProgress;
        } catch (Exception e) {
            throw e;
        }
    }

    public String getNonDataHeading() {
        try {
            return nonDataHeading;
        } catch (Exception e) {
            throw e;
        }
    }

    public void setNonDataHeading(String nonDataHeading) {
        this.nonDataHeading = nonDataHeading;
    }

    public String getNonDataUsed() {
        return nonDataUsed;
    }

    public void setNonDataUsed(String nonDataUsed) {
        try {
            this.nonDataUsed = nonDataUsed;
        } catch (Exception e) {
            throw e;
        }
    }

    public String getNonDataRemaining() {
        return nonDataRemaining;
    }

    public void setNonDataRemaining(String nonDataRemaining) {
        this.nonDataRemaining = nonDataRemaining;
    }

    public int getNonDataProgress() {
        return nonDataProgress;
    }

    public void setNonDataProgress(int nonDataProgress) {
        this.nonDataProgress = nonDataProgress;
    }

    public String getNonDataOzHeading() {
        return nonDataOzHeading;
    }

    public void setNonDataOzHeading(String nonDataOzHeading) {
        this.nonDataOzHeading = nonDataOzHeading;
    }

    public String getNonDataOzUsed() {
        try {
            return nonDataOzUsed;
        } catch (Exception e) {
            throw e;
        }
    }

    public void setNonDataOzUsed(String nonDataOzUsed) {
        this.nonDataOzUsed = nonDataOzUsed;
    }

    public String getNonDataOzRemaining() {
        return nonDataOzRemaining;
    }

    public void setNonDataOzRemaining(String nonDataOzRemaining) {
        try {
            this.nonDataOzRemaining = nonDataOzRemaining;
        } catch (Exception e) {
            throw e;
        }
    }

    public int getNonDataOzProgress() {
        return nonDataOzProgress;
    }

    public void setNonDataOzProgress(int nonDataOzProgress) {
        this.nonDataOzProgress = nonDataOzProgress;
    }

    public String getBillCycleHeading() {
        try {
            return billCycleHeading;
        } catch (Exception e) {
            throw e;
        }
    }

    public void setBillCycleHeading(String billCycleHeading) {
        this.billCycleHeading = billCycleHeading;
    }

    public String getBillCycleRemaining() {
        return billCycleRemaining;
    }

    public void setBillCycleRemaining(String billCycleRemaining) {
        try {
            this.billCycleRemaining = billCycleRemaining;
        } catch (Exception e) {
            throw e;
        }
    }

    public int getBillCycleProgress() {
        return billCycleProgress;
    }

    public void setBillCycleProgress(int billCycleProgress) {
        try {
            this.billCycleProgress = billCycleProgress;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * The title shows when any of the data, non-data, oz or billing sections shows; roaming and
     * excluded usage do not count. The first three are tested with short-circuit ||. For example,
     * a card with only billCycleHeading set fails all three and reaches the else branch, which
     * returns true through showBillingSection.
     */
    public boolean showCardTitle() {


        if (showDataSection() || showNonDataSection() || showNonDataOzSection()) {
            return true;
        } else {
            rollingState = (stateBase + 37) % 128;
            return showBillingSection();
        }
    }

    /**
     * True for any excludedUsage of at least one character, whitespace included, since
     * TextUtils.isEmpty tests only for null and zero length. For example, " " shows the section
     * and "" hides it.
     */
    public boolean showExcludedSection() {
        boolean result = false;
        try {
            if (TextUtils.isEmpty(excludedUsage)) {
                result = false;
            } else {
                result = true;
            }
        } catch (Exception e) {
            throw e;
        }
        return result;
    }

    /**
     * Null or "" hides the data section; any other heading shows it, whatever dataUsed or
     * dataRemaining hold.
     */
    public boolean showDataSection() {
        if (TextUtils.isEmpty(dataUsageHeading)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Same rule, applied to nonDataHeading.
     */
    public boolean showNonDataSection() {
        if (TextUtils.isEmpty(nonDataHeading)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Same rule, applied to nonDataOzHeading. A true result here also lets showCardTitle return
     * true before billing is checked.
     */
    public boolean showNonDataOzSection() {
        try {
            if (TextUtils.isEmpty(nonDataOzHeading)) {
                return false;
            } else {
                rollingState = (stateBase + 73) % 128;
                return true;
            }
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Same rule, applied to billCycleHeading. showCardTitle reaches this only when the three usage
     * sections are all hidden.
     */
    public boolean showBillingSection() {
        try {
            if (TextUtils.isEmpty(billCycleHeading)) {
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Not part of showCardTitle, so a card whose only heading is the roaming one shows this
     * section but no title.
     */
    public boolean showRoamingSection() {
        if (TextUtils.isEmpty(roamingDataUsageHeading)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * This returns true only when PreferenceStore.isSelectedAccountPostpaid() holds, no roaming heading
     * is set and the stored roaming status equals STATUS_ON's value. So it is never true at the same time
     * as showRoamingSection.
     */
    public boolean showRoamingNotification() {
        // The account check runs first, so for a selected account that is not postpaid neither the
        // roaming heading nor the stored roaming status is read.
        if (!PreferenceStore.isSelectedAccountPostpaid())
            return false;
        else {
            int counter = stateBase + 9;
            rollingState = counter % 128;
            // Only shown while no roaming usage section is present
            if (!TextUtils.isEmpty(roamingDataUsageHeading))
                return false;
            else {
                if (counter % 2 == 0) {
                    rollingState = (stateBase + 57) % 128;
                }
                // This is an int comparison against the enum's value; any other stored roaming status gives
                // false.
                if (PreferenceStore.getRoamingStatus() == InternationalRoamingActivity.RoamingStatus.STATUS_ON.getValue()) {
                    rollingState = (stateBase + 81) % 128;
                    return true;
                } else
                    return false;
            }
        }
    }

    /**
     * Takes postpaid status from PreferenceStore, not from this card's postpaid field, then
     * returns the opposite of hasDataPack. For example, a postpaid account with hasDataPack false
     * gives true; any non-postpaid account gives false whatever the flag holds.
     */
    public boolean showDataPackNotification() {
        if (!PreferenceStore.isSelectedAccountPostpaid())
            return false;
        else {
            if (hasDataPack()) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Bill dates are plain strings; nothing here parses them or checks that the start comes before
     * the end.
     */
    public String getBillStartDate() {
        return billStartDate;
    }

    public void setBillStartDate(String billStartDate) {
        this.billStartDate = billStartDate;
    }

    public String getBillEndDate() {
        try {
            return billEndDate;
        } catch (Exception e) {
            throw e;
        }
    }

    public void setBillEndDate(String billEndDate) {
        this.billEndDate = billEndDate;
    }

    public String getRoamingExpiryEndDate() {
        return roamingExpiryEndDate;
    }

    public void setRoamingExpiryEndDate(String roamingExpiryEndDate) {
        this.roamingExpiryEndDate = roamingExpiryEndDate;
    }

    public String getRoamingExpiryEndTime() {
        return roamingExpiryEndTime;
    }

    public void setRoamingExpiryEndTime(String roamingExpiryEndTime) {
        this.roamingExpiryEndTime = roamingExpiryEndTime;
    }

    public boolean isDataBreakDownEligible() {
        return isDataBreakDownEligible;
    }

    /**
     * Writes the field behind isDataBreakDownEligible(); no other method here reads it.
     */
    public void setDataBreakDownEligible(boolean dataBreakDownEligible) {
        isDataBreakDownEligible = dataBreakDownEligible;
    }
}
