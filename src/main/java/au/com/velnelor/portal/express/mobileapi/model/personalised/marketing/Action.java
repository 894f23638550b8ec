/*
 * Records one user action on an offer as an action type and a time, both held as text.
 */
package au.com.velnelor.portal.express.mobileapi.model.personalised.marketing;

import java.io.Serializable;

public class Action implements Serializable {
	
	private static final long serialVersionUID = 5944606880791721065L;
	private String actionType;
	private String actionTime;
}
