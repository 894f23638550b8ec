/*
 * Serializable result of a recharge voucher enquiry: origin, transaction and serial identifiers,
 * bundle and voucher type, a type indicator, a denomination charge and a list of virtual vouchers.
 */
package au.com.velnelor.portal.express.mobileapi.model.billing;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Details of the Enquiry Response for Recharge Voucher
 *
 */
public class RechargeVoucherEnquiry implements Serializable {

	private static final long serialVersionUID = -7027825468365953039L;
	private VoucherEnquiryOrigin origin;
	private String transactionId;
	private String serialNumber;
	private String bundleName;
	private String voucherType;
	private VoucherTypeIndicator voucherTypeIndicator;
	/**
	 * The denomination and the voucher list are created with the object, so neither starts null.
	 */
	private UsageCharge denomination = new UsageCharge();
	private List<VirtualVoucher> vvList = new ArrayList<VirtualVoucher>();

}
