package au.com.velnelor.portal.express.mobileapi.model.billing;

/**
 * 
 * Voucher Type Indicator. Possible values: • NUV (0) • UV (1)
 *
 */
public enum VoucherTypeIndicator{

	NUV(0), UV(1);
	
	/**
	 * type equals ordinal() only while the constants stay in this order: NUV 0, UV 1.
	 */
	public int type;
	
	VoucherTypeIndicator(int type){
		this.type = type;
	}
}
