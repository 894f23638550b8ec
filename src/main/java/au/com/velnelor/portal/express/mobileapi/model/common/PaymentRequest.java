/*
 * Payment request data: user, owning service, account, amount, securityCode, nickName and ccid.
 * All of these are strings, so the amount arrives as text and any parsing is left to the code that
 * handles it.
 */
package au.com.velnelor.portal.express.mobileapi.model.common;

import java.io.Serializable;

public class PaymentRequest implements Serializable{
    
    private static final long serialVersionUID = 5945500103096094627L;
    
    private String pid;
    private String ownerServiceId;
    private String accNo;
    private String amount;
    private String securityCode;
    private String nickName;
    private String ccid;

}
