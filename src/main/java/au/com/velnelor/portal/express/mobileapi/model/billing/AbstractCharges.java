/*
 * Serializable base for charge groups, holding a total as text that starts empty rather than null.
 */
package au.com.velnelor.portal.express.mobileapi.model.billing;

import java.io.Serializable;

public abstract class AbstractCharges implements Serializable {
	private static final long serialVersionUID = 1575911797607367207L;
	private String total = "";
}
