/*
 * Serializable holder for a label with a long and a short description; toString prints all three
 * and shows null for any that are unset.
 */
package au.com.velnelor.portal.express.mobileapi.model.bigdata;

import java.io.Serializable;

public class Classification implements Serializable {
	private String label;
	private String description;
	private String shortDescription;

	@Override
	public String toString() {
		return "Classification : [label = " + label + ", description = "
				+ description + ", shortDescription = " + shortDescription
				+ "]";
	}
}
