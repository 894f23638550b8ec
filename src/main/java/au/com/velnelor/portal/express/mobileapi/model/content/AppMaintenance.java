/*
 * Serializable pair of Lockout windows, one for migration and one for outage; either one is null
 * until it is set.
 */
package au.com.velnelor.portal.express.mobileapi.model.content;

import java.io.Serializable;

public class AppMaintenance implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private Lockout migration;
	private Lockout outage;
}
