/*
 * Serializable request carrying account and service ids, an amount and a description as strings,
 * the user name and a boolean result flag.
 */
package au.com.velnelor.portal.express.mobileapi.model.common;

import java.io.Serializable;

public class UpdateIconNotesRequest implements Serializable {
	
	private static final long serialVersionUID = 6886518659273260804L;
	
	private String accountId;
	private String serviceId;
	private String amount;
	private String description;
	private String userName;
	private boolean result;
}
