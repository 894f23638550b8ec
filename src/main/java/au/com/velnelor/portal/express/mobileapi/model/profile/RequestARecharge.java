/*
 * Serializable recharge request from a sender service to a recipient service, with a verify flag
 * and a nickname.
 */
package au.com.velnelor.portal.express.mobileapi.model.profile;

import java.io.Serializable;

/**
 * This class represents RequestARecharge.
 */
public class RequestARecharge implements Serializable{

    private static final long serialVersionUID = 2499147453029091927L;

    private String senderServiceId;
	
	private String recipientServiceId;

    private boolean verify;
	
	private String nickname;
}
