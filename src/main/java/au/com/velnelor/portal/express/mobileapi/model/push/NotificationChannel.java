package au.com.velnelor.portal.express.mobileapi.model.push;

/**
 * The channel a device receives notifications on. No code names a constant.
 */
public enum NotificationChannel {
}
