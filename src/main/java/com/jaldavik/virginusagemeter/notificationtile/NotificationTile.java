/*
 * Holds the notification tile returned by the Notification service's getNotificationTile call: a
 * start and end date plus title, message and read-more text.
 */
package com.jaldavik.virginusagemeter.notificationtile;

import java.io.Serializable;
import java.util.Date;

public class NotificationTile implements Serializable {

    /**
     * With no setters, these fields are filled by deserialization, and any left out of the input
     * stay null.
     */
    private Date startDate;
    private Date endDate;

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    private String title;
    private String message;
    private String readMore;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getReadMore() {
        return readMore;
    }
}
