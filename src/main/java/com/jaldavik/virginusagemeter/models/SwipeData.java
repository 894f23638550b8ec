/*
 * Describes one swipeable page: a drawable image, a description, an optional heading and title, a
 * button label with primary and secondary action links, and two string resource ids for an event
 * and a screen name. Instances come from the buildData factories, which set the image and
 * description and optionally the heading. Setters that return this (setTitleData, setButton,
 * setAction) can then be chained onto the factory call. Fields that are never set stay null, or 0
 * for the resource ints.
 */
package com.jaldavik.virginusagemeter.models;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import java.io.Serializable;

public class SwipeData implements Serializable{
    @DrawableRes
    private int image;
    private String description;
    private String buttonLabel;
    private String title;
    private String heading;
    private String actionLink;
    private String actionLinkSecondary;
    /**
     * event and screenName store string resource ids, not the text itself, and stay 0 until their
     * setters run.
     */
    @StringRes
    private int event;
    @StringRes
    private int screenName;

    public SwipeData(int image, String description) {
        try {
            this.image = image;
            this.description = description;
        } catch (Exception e) {
            throw e;
        }

    }

    public SwipeData(int image, String description, String heading) {
        try {
            this.image = image;
            this.description = description;
        }catch (Exception e){
            throw e;
        }
        try {
            this.heading = heading;
        }catch (Exception e){
            throw e;
        }
    }

    /**
     * These static factories forward to the matching constructor; the two-argument form leaves
     * heading null.
     */
    public static SwipeData buildData(int res, String description){
        return new SwipeData(res,description);
    }

    public static SwipeData buildData(int res,String description,String heading){
        return new SwipeData(res,description,heading);
    }

    public String getActionLinkSecondary() {
        return actionLinkSecondary;
    }

    public void setActionLinkSecondary(String actionLinkSecondary) {
        this.actionLinkSecondary = actionLinkSecondary;
    }

    public String getHeading() {
        try {
            return heading;
        } catch (Exception e) {
            throw e;
        }
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    /**
     * Same effect as setTitle, but it returns this so it can be chained, for example
     * buildData(res, text).setTitleData(t).setButton(label).
     */
    public SwipeData setTitleData(String s) {
        try {
            setTitle(s);
            return this;
        } catch (Exception e) {
            throw e;
        }
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImage() {
        try {
            return image;
        } catch (Exception e) {
            throw e;
        }
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        try {
            this.description = description;
        } catch (Exception e) {
            throw e;
        }
    }

    public String getButtonLabel() {
        try {
            return buttonLabel;
        } catch (Exception e) {
            throw e;
        }
    }

    public void setButtonLabel(String label) {
        this.buttonLabel = label;
    }

    public String getActionLink() {
        try {
            return actionLink;
        } catch (Exception e) {
            throw e;
        }
    }

    public void setActionLink(String actionLink) {
        this.actionLink = actionLink;
    }

    /**
     * Chainable wrapper over setActionLink. No chainable form exists for actionLinkSecondary,
     * event or screenName, so those need their plain setters.
     */
    public SwipeData setAction(String action) {
        setActionLink(action);
        return this;
    }

    /**
     * Chainable wrapper over setButtonLabel, returning the same instance.
     */
    public SwipeData setButton(String l) {
        setButtonLabel(l);
        return this;
    }

    public int getScreenName() {
        return screenName;
    }

    public void setScreenName(int screenName) {
        this.screenName = screenName;
    }

    public int getEvent() {
        return event;
    }

    public void setEvent(int event) {
        this.event = event;
    }
}
