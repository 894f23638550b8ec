/*
 * Names the three upgrade kinds an UpgradeInfo can carry.
 */
package au.com.velnelor.portal.express.mobileapi.model.entertainment;

public enum UpgradeTypeEnum {
    PREPAID_2_POSTPAID,
    CHANGE_PREPAID_PLAN,
    CHANGE_POSTPAID_PLAN
}
