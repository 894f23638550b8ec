/*
 * Lists the three status values an AddOn or AddonInfo can hold.
 */
package au.com.velnelor.portal.express.mobileapi.model.entertainment;

public enum AddonStatusEnum {
    NONE,
    ACTIVE,
    PENDING
}
