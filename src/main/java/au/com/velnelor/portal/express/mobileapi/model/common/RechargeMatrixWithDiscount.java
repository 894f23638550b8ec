/*
 * RechargeMatrix plus prepaid discount details, which stay null until they are set.
 */
package au.com.velnelor.portal.express.mobileapi.model.common;

import au.com.velnelor.portal.express.mobileapi.model.campaign.PrepaidDiscountDetails;

public class RechargeMatrixWithDiscount extends RechargeMatrix {

private PrepaidDiscountDetails discount;

}
