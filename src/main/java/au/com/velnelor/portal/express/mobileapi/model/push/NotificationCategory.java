package au.com.velnelor.portal.express.mobileapi.model.push;

/**
 * An Enum representing the notification type
 * 
 *
 */
public enum NotificationCategory {
    /**
     * Declaration order fixes the ordinals and the natural enum ordering.
     */
    MARKETING, // Indicates a marketing notification type
    SERVICE // Indicates a service notification type
}
