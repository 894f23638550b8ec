/*
 * Enumerates customer statuses: active, auto-registered, barred, cancelled and suspended.
 */
package au.com.velnelor.portal.express.mobileapi.model.common;

public enum CustomerStatus {

    ACTIVE,
    AUTO_REGISTERED,
    BARRED,
    CANCELLED,
    SUSPENDED;
    
}
