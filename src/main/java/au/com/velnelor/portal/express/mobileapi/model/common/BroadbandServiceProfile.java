/*
 * Serializable broadband login profile with the flags isMyAccountLogin and isMemberServicesLogin
 * and a list of linked services. The list has no initialiser, so it is null until set.
 */
package au.com.velnelor.portal.express.mobileapi.model.common;

import au.com.velnelor.portal.express.mobileapi.model.profile.LinkedService;

import java.io.Serializable;
import java.util.List;

public class BroadbandServiceProfile implements Serializable {
	
	private static final long serialVersionUID = -316574372236442863L;
	
    private boolean isMyAccountLogin;
    
    private boolean isMemberServicesLogin;
    
    private List<LinkedService> services;
	
}
