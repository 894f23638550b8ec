/*
 * Abstract serializable base for per-service bill details. It holds an issue date, a service id
 * and type, and five containers for charges and usages.
 */
package au.com.velnelor.portal.express.mobileapi.model.common;

import au.com.velnelor.portal.express.mobileapi.model.billing.DiscountUsages;
import au.com.velnelor.portal.express.mobileapi.model.billing.EligibleUsages;
import au.com.velnelor.portal.express.mobileapi.model.billing.NonEligibleUsages;
import au.com.velnelor.portal.express.mobileapi.model.billing.NonRecurringCharges;
import au.com.velnelor.portal.express.mobileapi.model.billing.RecurringCharges;

import java.io.Serializable;
import java.util.Date;

public abstract class AbstractBillDetails implements Serializable {

    private static final long serialVersionUID = -9141833590992733519L;

    private Date issueDate;
    private String serviceId;
    private String serviceType;

    /**
     * The five containers are created when the object is constructed, so each new subclass
     * instance starts with its own instance of each one rather than null.
     */
    private RecurringCharges recurringCharges = new RecurringCharges();
    private NonRecurringCharges nonRecurringCharges = new NonRecurringCharges();
    private EligibleUsages eligibleUsages = new EligibleUsages();
    private NonEligibleUsages nonEligibleUsages = new NonEligibleUsages();
    private DiscountUsages discountUsages = new DiscountUsages();

}
