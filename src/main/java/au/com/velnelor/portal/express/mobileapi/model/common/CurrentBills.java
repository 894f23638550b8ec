/*
 * Serializable bill entry holding a date, number and amounts. It is ordered newest first, which is
 * the order the TreeSet in BillSummary keeps.
 */
package au.com.velnelor.portal.express.mobileapi.model.common;

import java.io.Serializable;
import java.util.Date;

public class CurrentBills implements  Comparable, Serializable{

	private static final long serialVersionUID = 3970292361906207275L;

	private Date billDate;
	
	private String totalAmountDue;
	
	private String billNumber;
	
	private String totalCharges;
	
	
	/**
	 * Comparable is used as a raw type, so the argument is cast here and any argument that is not
	 * a CurrentBills throws ClassCastException.
	 */
	@Override
	public int compareTo(Object obj) {
		return this.compareBills((CurrentBills)obj);
	}

	public String getBillNumber() {
        return billNumber;
    }

    public Date getBillDate() {
        return billDate;
    }

    public int compareBills(CurrentBills currentBills) {

		if (this == currentBills)  {
			return 0;
		}
		// A null argument returns -1, which places this bill before it.
		if (currentBills == null) { 
			return -1;
		}
		// If the other bill has the later date this returns 1 and places this bill after it, which
		// gives newest-first order. Both dates must be non-null, or a NullPointerException is
		// thrown.
		if(currentBills.getBillDate().after(this.getBillDate())){
			return 1;
		}
		
		if(currentBills.getBillDate().equals(this.getBillDate())){
			// On the same date the bill numbers are parsed as integers and this bill's number is
			// subtracted from the other's, so the higher number comes first. For example, this
			// "100" against other "105" gives 5, so this bill sorts after the other. A null or
			// non-numeric number throws NumberFormatException.
			return (Integer.valueOf(currentBills.getBillNumber()) - Integer.valueOf(this.getBillNumber()));
		}
		
		// The only case left here is that this bill's date is after the other's, so this bill
		// sorts first.
		return -1;
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Hash and equality use totalAmountDue, billDate and billNumber but not totalCharges. The
		// ordering uses only date and number, so two bills with the same date and number but
		// different amounts compare as 0 while not being equal.
		result = prime * result + ((totalAmountDue == null) ? 0 : totalAmountDue.hashCode());
		result = prime * result + ((billDate == null) ? 0 : billDate.hashCode());
		result = prime * result + ((billNumber == null) ? 0 : billNumber.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		CurrentBills other = (CurrentBills) obj;
		if (totalAmountDue == null) {
			if (other.totalAmountDue != null)
				return false;
		} else if (!totalAmountDue.equals(other.totalAmountDue))
			return false;
		if (billDate == null) {
			if (other.billDate != null)
				return false;
		} else if (!billDate.equals(other.billDate))
			return false;
		if (billNumber == null) {
			if (other.billNumber != null)
				return false;
		} else if (!billNumber.equals(other.billNumber))
			return false;
		return true;
	}
	
}
