/*
 * Serializable summary of one service's plan: service id and type, plan name, bill amount as text,
 * and a PlanType.
 */
package au.com.velnelor.portal.express.mobileapi.model.billing;

import java.io.Serializable;

public class BillPlans implements Serializable {

	private static final long serialVersionUID = 2362218129023744764L;

	private String serviceId;
	private String serviceType;
	private String planName;
	private String billAmount;
	private PlanType planType;

	@Override
	public String toString() {
		// All the appends chain on one builder. A null field prints as null, and a set planType
		// prints its constant name, such as CAP, because PlanType does not override toString.
		StringBuilder builder = new StringBuilder();
		builder.append("BillPlans [serviceId=").append(serviceId)
				.append(", serviceType=").append(serviceType)
				.append(", planName=").append(planName).append(", billAmount=")
				.append(billAmount).append(", planType=").append(planType)
				.append("]");
		return builder.toString();
	}

}
