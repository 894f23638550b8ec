/*
 * Serializable response to a receipt request, carrying only a text result code.
 */
package au.com.velnelor.portal.express.mobileapi.model.billing.payment;

import java.io.Serializable;

public class TouchReceiptResponse implements Serializable {
	private static final long serialVersionUID = -7551834895430580026L;

	private String resultCode;
}
