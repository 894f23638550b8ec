/*
 * Three plan kinds, each given a readable description by the constructor.
 */
package au.com.velnelor.portal.express.mobileapi.model.billing;

public enum PlanType {

	CAP("Cap Plan"), NON_CAP("Non Cap Plan"), TIER("Tier Plan");

	String description;

	PlanType(String description) {
		this.description = description;
	}

}
