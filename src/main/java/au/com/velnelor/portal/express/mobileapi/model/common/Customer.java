/*
 * Serializable customer record for one service. It holds service, customer, account and
 * billing-account identifiers, status, name, account linkage, device identifiers, category, market
 * segment and a plan-type string.
 */
package au.com.velnelor.portal.express.mobileapi.model.common;

import java.io.Serializable;

public class Customer implements Serializable {

    private static final long serialVersionUID = 3161115560983064138L;

    private String serviceId;

    private String customerNumber;

    private String customerAccountNumber;

    private String serviceType;

    private String billingAccountNumber;

    private CustomerStatus status;

    private String firstName;

    private String lastName;

    private String linkedToAccountPid;

    /**
     * A primitive, so it reads false until set, even when linkedToAccountPid holds a value.
     */
    private boolean linkedToAccount;
    
    private String imsi;
    
    private String imei;
    
    private ServiceCategory serviceCategory;

    private MarketSegment segment;
    
    private String ombPlanType;

    /**
     * Prints every field except imsi and imei, and shows linkedToAccount under the label
     * isLinkedToAccount. The status prints as its enum constant name.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Customer [serviceId=").append(serviceId).append(", customerNumber=").append(customerNumber)
                .append(", customerAccountNumber=").append(customerAccountNumber).append(", serviceType=").append(serviceType)
                .append(", billingAccountNumber=").append(billingAccountNumber).append(", status=").append(status).append(", firstName=")
                .append(firstName).append(", lastName=").append(lastName).append(", linkedToAccountPid=").append(linkedToAccountPid)
                .append(", isLinkedToAccount=").append(linkedToAccount).append(", serviceCategory=").append(serviceCategory).append(", segment=")
                .append(segment).append(", ombPlanType=").append(ombPlanType).append("]");
        return builder.toString();
    }

}
