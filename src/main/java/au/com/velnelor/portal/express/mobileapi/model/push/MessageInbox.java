/*
 * Serializable holder of an inbox message count, starting at zero, and its last reset date.
 */
package au.com.velnelor.portal.express.mobileapi.model.push;

import java.io.Serializable;
import java.util.Date;

/**
 * Message Inbox 
 * 
 *
 */
public class MessageInbox implements Serializable {
    private int count;
    private Date lastResetDate;
}
