package au.com.velnelor.portal.express.mobileapi.model.billing;

/**
 * Where a voucher enquiry came from. No code names a constant.
 */
public enum VoucherEnquiryOrigin {
}
