/*
 * One service's bill for a period: identifiers, start and end dates, an invoice number, and cap,
 * non-cap and tier plan details, all three created up front.
 */
package au.com.velnelor.portal.express.mobileapi.model.common;

import java.io.Serializable;
import java.util.Date;

public class ServiceBillDetails implements Serializable {

    private static final long serialVersionUID = -2084379560712135346L;

    private String serviceId;
    private Date billStartDate;
    private Date billEndDate;
    private String billingAccountNumber;
    /**
     * Uses Integer rather than int, so an absent invoice number stays null instead of reading as
     * 0.
     */
    private Integer invoiceNumber;
    private CapPlanBillDetails capPlanDetails = new CapPlanBillDetails();
    private NonCapPlanBillDetails nonCapPlanDetails = new NonCapPlanBillDetails();
    private TierPlanBillDetails tierPlanDetails = new TierPlanBillDetails();

    public ServiceBillDetails() { }

}
