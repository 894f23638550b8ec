package au.com.velnelor.portal.express.mobileapi.model.billing.payment;

import java.io.Serializable;

/**
 * 
 * Credit Card details object used in different services for credit card
 * information
 * 
 */
public class CreditCard implements Serializable {

	private static final long serialVersionUID = 4866765838037247952L;
	private String name;
	private String number;
	private CardType type;
	/**
	 * Expiry is held both as a whole and as month and year; nothing here keeps them in step.
	 */
	private String expiryDate;
	private String expiryMonth;
	private String expiryYear;
	private String id;
	private String ccToken;
	private String csrid;
	private String nickname;

	/**
	 * Includes name, masked number and masked expiry parts but leaves out id, ccToken and csrid.
	 */
	@Override
	public String toString() {
		return "CreditCard [name=" + name + ", number=" + mask(number) + ", type="
				+ type + ", expiryDate=" + mask(expiryDate) + ", expiryMonth="
				+ mask(expiryMonth) + ", expiryYear=" + mask(expiryYear) + ", nickname="
				+ nickname + "]";
	}

	private static String mask(String value) {
		return value == null ? null : "****";
	}

}
