package au.com.velnelor.portal.express.mobileapi.model.billing.payment;

import java.io.Serializable;

/**
 * 
 * Response object to hold results after adding a new credit card
 * 
 */
public class AddNewCreditCardResponse implements Serializable {

	private static final long serialVersionUID = 8636426937422350455L;
	private String errorCode;
	private String message;
	private String creditCardId;
	/**
	 * pid is text here, but an Integer in AutoPayDetail and an int in CreditCardPaymentResponse.
	 */
	private String pid;
	private String subCode;
	private String nickname;
	private String csrId;

}
