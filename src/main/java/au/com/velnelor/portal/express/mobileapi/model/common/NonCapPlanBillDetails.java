/*
 * Bill details for non-cap plans: everything from AbstractBillDetails plus a credit list. The list
 * starts empty and is protected, so subclasses can reach it directly.
 */
package au.com.velnelor.portal.express.mobileapi.model.common;

import au.com.velnelor.portal.express.mobileapi.model.billing.CreditDetails;

import java.util.ArrayList;
import java.util.List;

public class NonCapPlanBillDetails extends AbstractBillDetails {

    private static final long serialVersionUID = -3756128709673912129L;

    protected List<CreditDetails> creditList = new ArrayList<CreditDetails>();

}
