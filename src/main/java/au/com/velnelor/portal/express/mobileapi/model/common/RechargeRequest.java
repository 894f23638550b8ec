/*
 * Voucher recharge request: target service, voucher type, type code and secret voucher code, all
 * held as strings.
 */
package au.com.velnelor.portal.express.mobileapi.model.common;

import java.io.Serializable;

public class RechargeRequest implements Serializable{
    
    private static final long serialVersionUID = 2692734093550883438L;
    private String serviceId;
    private String voucherType;
    private String vvType;
    private String secretVoucherCode;

}
