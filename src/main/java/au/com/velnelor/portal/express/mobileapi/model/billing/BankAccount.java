/*
 * Serializable bank account details: holder names, account number and bsb, all held as text.
 */
package au.com.velnelor.portal.express.mobileapi.model.billing;

import java.io.Serializable;

/**
 * 
 * Object to holds details of bank account
 *
 */
public class BankAccount implements Serializable {

	private String name;
	private String accountName;
	private String accountNumber;
	private String bsb;

	/**
	 * Only calls Object's constructor, so every field stays null until it is set.
	 */
	public BankAccount() {
		super();
	}

	@Override
	public String toString() {
		return "DebitCard [name=" + name + ", accountName=" + accountName
				+ ", accountNumber=" + accountNumber + ", bsb=" + bsb + "]";
	}

}
