/*
 * Value key pairing a billing account number with a customer account number. Equality and hashing
 * both use the two numbers, so it can serve as a key in a HashMap or HashSet.
 */
package au.com.velnelor.portal.express.mobileapi.model.profile;

import java.io.Serializable;

public class AccountIdentifier implements Serializable {

	private String billingAccountNumber;
	private String customerAccountNumber;
	
	@Override
	public int hashCode(){
		// Starts at 1 and folds in each number with the multiplier 31, counting a null number as
		// 0. With both numbers null the result is 31 * (31 * 1 + 0) + 0 = 961.
		int hashCode = 1;
		hashCode = 31 * hashCode + (this.billingAccountNumber == null ? 0 : this.billingAccountNumber.hashCode());
		hashCode = 31 * hashCode + (this.customerAccountNumber == null ? 0 : this.customerAccountNumber.hashCode());
		return hashCode;
	}
	
	@Override
	public boolean equals(Object object){
		if(this == object){
			return true;
		}
		if(object == null){
			return false;
		}
		// Compares exact classes, so an instance of a subclass never equals an instance of this
		// class.
		if(this.getClass() != object.getClass()){
			return false;
		}
		AccountIdentifier accountIdentifier = (AccountIdentifier) object;
		// Two nulls count as equal, which matches the 0 that hashCode gives a null, so equal keys
		// always hash alike.
		if(this.billingAccountNumber == null){
			if(accountIdentifier.billingAccountNumber != null){
				return false;
			}
		} else if(!this.billingAccountNumber.equals(accountIdentifier.billingAccountNumber)){
			return false;
		}
		if(this.customerAccountNumber == null){
			if(accountIdentifier.customerAccountNumber != null){
				return false;
			}
		} else if(!this.customerAccountNumber.equals(accountIdentifier.customerAccountNumber)){
			return false;
		}
		return true;
	}
}
