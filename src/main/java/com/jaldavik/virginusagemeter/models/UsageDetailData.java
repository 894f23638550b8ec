/*
 * Bundles what a usage detail view needs: one UsageCardData, one UsageTrendsData, a list of
 * value-add components and heading/value string pairs for included usage, roll-over, data pack and
 * data rewards. Every member is a passive field with no checks. Nothing links a heading to its
 * value, so either can be set without the other and callers must test each. The excluded flag is
 * separate from the card's own excludedUsage text and is not computed from it.
 */
package com.jaldavik.virginusagemeter.models;

import com.jaldavik.virginusagemeter.network.models.ValueAddSubComponents;

import java.io.Serializable;
import java.util.List;

public class UsageDetailData implements Serializable {

    /**
     * Held by reference; setCardData stores the caller's object, so later changes to that card are
     * seen through getCardData.
     */
    private UsageCardData cardData;
    private UsageTrendsData trendsData;
    private List<ValueAddSubComponents> valueAdds;
    /**
     * Each value has a matching heading field, e.g. dataPack with dataPackHeading and rollOver
     * with rollOverHeading. All start as null.
     */
    private String dataPack, rollOver,dataRewards,included,includedHeading,rollOverHeading,dataPackHeading,dataRewardsHeading;
    /**
     * Read through hasExcludedUsage(). Set only by setExcluded, never derived from
     * cardData.showExcludedSection().
     */
    private boolean excluded;

    public boolean hasExcludedUsage() {
        return excluded;
    }

    public void setExcluded(boolean excluded) {
        this.excluded = excluded;
    }

    public UsageCardData getCardData() {
        return cardData;
    }

    public void setCardData(UsageCardData cardData) {
        this.cardData = cardData;
    }

    public String getIncludedHeading() {
        try {
            return includedHeading;
        } catch (Exception e){
            throw e;
        }
    }

    public void setIncludedHeading(String includedHeading) {
        try {
            this.includedHeading = includedHeading;
        } catch (Exception e){
            throw e;
        }
    }

    public String getIncluded() {
        return included;
    }

    public void setIncluded(String included) {
        this.included = included;
    }

    public String getDataRewardsHeading() {
        return dataRewardsHeading;
    }

    public void setDataRewardsHeading(String dataRewardsHeading) {
        this.dataRewardsHeading = dataRewardsHeading;
    }

    public String getDataRewards() {
        return dataRewards;
    }

    public void setDataRewards(String dataRewards) {
        this.dataRewards = dataRewards;
    }

    public List<ValueAddSubComponents> getValueAdds() {
        return valueAdds;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show here;
     * null is stored as given.
     */
    public void setValueAdds(List<ValueAddSubComponents> valueAdds) {
        try {
            this.valueAdds = valueAdds;
        } catch (Exception e){
            throw e;
        }
    }

    public String getDataPackHeading() {
        try {
            return dataPackHeading;
        } catch (Exception e){
            throw e;
        }
    }

    public void setDataPackHeading(String dataPackHeading) {
        this.dataPackHeading = dataPackHeading;
    }

    public String getDataPack() {
        try {
            return dataPack;
        } catch (Exception e){
            throw e;
        }
    }

    public void setDataPack(String dataPack) {
        this.dataPack = dataPack;
    }

    public String getRollOverHeading() {
        try {
            return rollOverHeading;
        } catch (Exception e){
            throw e;
        }
    }

    public void setRollOverHeading(String rollOverHeading) {
        this.rollOverHeading = rollOverHeading;
    }

    public String getRollOver() {
        return rollOver;
    }

    public void setRollOver(String rollOver) {
        try {
            this.rollOver = rollOver;
        } catch (Exception e){
            throw e;
        }
    }

    public UsageTrendsData getTrendsData() {
        return trendsData;
    }

    public void setTrendsData(UsageTrendsData trendsData) {
        this.trendsData = trendsData;
    }
}
