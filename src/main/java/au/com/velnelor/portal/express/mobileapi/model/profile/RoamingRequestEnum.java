/*
 * Kinds of roaming lookup a request can ask for, with ALL among them.
 */
package au.com.velnelor.portal.express.mobileapi.model.profile;

public enum RoamingRequestEnum {
  CHECK_PENDING_ORDER_EXIST, CHECK_PURCHASE_ALLOWED, BOLTON_LIST, COUNTRY_LIST, ALL;
}
