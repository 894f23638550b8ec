package au.com.velnelor.portal.express.mobileapi.model.billing.payment;

import java.io.Serializable;

/**
 * 
 * Object to hold the response from a Credit Card Payment
 *
 */
public class CreditCardPaymentResponse implements Serializable {

	private static final long serialVersionUID = 4826784997166870681L;

	private String accountNumber;
	private String nickName;
	/**
	 * amount is a float and pid and seccd are primitives, so unset values read as zero.
	 */
	private float amount;
	private int pid;
	private String referenceNumber;
	private String message;
	private int seccd;
	private String creditCardId;
}
