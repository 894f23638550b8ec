/*
 * Auto pay settings for an account: a result code and description, the account number, the payment
 * type, card and bank account details, and a pid.
 */
package au.com.velnelor.portal.express.mobileapi.model.billing;

import au.com.velnelor.portal.express.mobileapi.model.billing.payment.CreditCard;

import java.io.Serializable;

/**
 * 
 * Object to holds Auto Pay details
 *
 */
public class AutoPayDetail implements Serializable {

	private int resultCode;
	private String resultDescription;
	private String accountNumber;
	private String paymentType;
	private CreditCard creditCard;
	private BankAccount bankAccount;
	/**
	 * Integer rather than int, so the pid can stay null and toString prints it as null.
	 */
	private Integer pid;

	@Override
	public String toString() {
		return "AutoPayDetail [resultCode=" + resultCode
				+ ", resultDescription=" + resultDescription
				+ ", accountNumber=" + accountNumber + ", paymentType="
				+ paymentType + ", creditCard=" + creditCard + ", bankAccount="
				+ bankAccount + ", pid=" + pid + "]";
	}

}
