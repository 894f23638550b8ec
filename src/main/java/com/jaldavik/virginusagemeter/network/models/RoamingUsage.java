/*
 * Roaming state for a service: an excluded-usage block, a status code and roaming value-add
 * components. The value-add list defaults to empty. getRoamingStatus() and
 * getRoamingExcludedUsage() return null when their keys are absent.
 */
package com.jaldavik.virginusagemeter.network.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RoamingUsage implements Serializable {
    @SerializedName("roaming_excluded_usage")
    private RoamingExcludedUsage roamingExcludedUsage;
    @SerializedName("roaming_status")
    private Integer roamingStatus;
    @SerializedName("roaming_value_adds")
    private List<ValueAddSubComponents> roamingValueAdds;

    public RoamingUsage() {
        roamingValueAdds = new ArrayList<>();
    }

    public Integer getRoamingStatus() {
        return roamingStatus;
    }

    public List<ValueAddSubComponents> getRoamingValueAdds() {
        return roamingValueAdds;
    }

    public RoamingExcludedUsage getRoamingExcludedUsage() {
        return roamingExcludedUsage;
    }
}
