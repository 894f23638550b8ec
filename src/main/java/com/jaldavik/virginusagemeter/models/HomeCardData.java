/*
 * Holds the texts and two flags of one home screen card as plain getter and setter pairs, with no
 * checks; texts that are never set stay null and both flags start false.
 */
package com.jaldavik.virginusagemeter.models;

import java.io.Serializable;

/**
 * The texts of a home screen card, with whether it is urgent and whether it shows its action.
 */
public class HomeCardData implements Serializable {

    private String label;
    private String description;
    private String value;
    private String actionText;
    /**
     * Nothing here ties the flags to the texts; a card may, for example, require its action while
     * actionText is still null.
     */
    private boolean highPriority;
    private boolean CTARequired;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getActionText() {
        return actionText;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public boolean isHighPriority() {
        return highPriority;
    }

    public void setHighPriority(boolean highPriority) {
        this.highPriority = highPriority;
    }

    public boolean isCTARequired() {
        return CTARequired;
    }

    public void setCTARequired(boolean CTARequired) {
        this.CTARequired = CTARequired;
    }
}
