/*
 * Carries ready-made texts and an outcome type for a result page; every value is set once, in the
 * constructor or an initializer, and is only read afterwards.
 */
package com.jaldavik.virginusagemeter.models;

import android.widget.LinearLayout;

import java.io.Serializable;

/**
 * What a result page shows: the outcome icon, a heading, the details, a caption and the buttons.
 */
public class Result implements Serializable {

    public enum ResultType {
        SUCCESS, FAILURE
    }

    private ResultType type;
    private String heading;
    private String content;
    private String caption;
    private String primaryButton;
    private String secondaryButton;
    /**
     * Private and set only by this initializer, so every Result reports LinearLayout.VERTICAL.
     */
    private int buttonsOrientation = LinearLayout.VERTICAL;

    /**
     * Takes already-resolved strings in this order: type, heading, content, caption, then the
     * primary and the secondary button text; none of them is checked.
     */
    public Result(ResultType type, String heading, String content, String caption, String primaryButton, String secondaryButton) {
        this.type = type;
        this.heading = heading;
        this.content = content;
        this.caption = caption;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    public ResultType getType() {
        return type;
    }

    public String getHeading() {
        return heading;
    }

    public String getContent() {
        return content;
    }

    public String getCaption() {
        return caption;
    }

    public String getPrimaryButton() {
        return primaryButton;
    }

    public String getSecondaryButton() {
        return secondaryButton;
    }

    public int getButtonsOrientation() {
        return buttonsOrientation;
    }
}
