/*
 * Serializable section of a consolidated bill for one service. It holds the service id, plan name,
 * PlanType and service total, plus the same three plan-kind detail lists as BillDetails, each
 * starting empty.
 */
package au.com.velnelor.portal.express.mobileapi.model.common;

import au.com.velnelor.portal.express.mobileapi.model.billing.PlanType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConsolidatedServiceDetails implements Serializable {

	private static final long serialVersionUID = -8909631137196121726L;
	private String serviceId;
	private String planName;
	private PlanType planType;
	private String serviceTotal;

    private List<CapPlanBillDetails> capPlanDetails = new ArrayList<>();
    private List<NonCapPlanBillDetails> nonCapPlanDetails = new ArrayList<>();
    private List<TierPlanBillDetails> tierPlanDetails = new ArrayList<>();
}
