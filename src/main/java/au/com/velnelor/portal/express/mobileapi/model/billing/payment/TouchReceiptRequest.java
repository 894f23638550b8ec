/*
 * Serializable receipt request holding a trace id and an email address.
 */
package au.com.velnelor.portal.express.mobileapi.model.billing.payment;

import java.io.Serializable;

public class TouchReceiptRequest implements Serializable {
	private static final long serialVersionUID = 7471611901559880380L;

	private String traceId;
	private String emailAddress;
}
