/*
 * Serializable request that carries card and auto-recharge settings. Because autoRechargeInterval
 * and useToken are primitives, they read as 0 and false until something sets them.
 */
package au.com.velnelor.portal.express.mobileapi.model.billing.payment;

import java.io.Serializable;

public class TouchSetupRequest implements Serializable {

    private static final long serialVersionUID = -2451065600509025042L;

    private String traceId;

    private String emailAddress;

    private String enableAutoRecharge;

    private int autoRechargeInterval;

    private boolean useToken;

    private String cardHolderName;

    private String cardSecurityCode;
} // end - TouchSetupRequest
