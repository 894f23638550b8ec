package au.com.velnelor.portal.express.mobileapi.model.billing.payment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Credit card details object to store multiple credit cards for a given pid
 * 
 */
public class CustomerCreditCardDetails implements Serializable {

	private static final long serialVersionUID = 5482824717920209808L;
	private String pid;
	/**
	 * One pid maps to many cards; the list starts empty, not null.
	 */
	private List<CreditCard> creditCardList = new ArrayList<CreditCard>();

}
