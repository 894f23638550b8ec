/*
 * Serializable account-user view holding identity and personal strings, with market segment and
 * rewards kept as text. It also holds entitlements, linked services, customer accounts and ISP
 * attributes.
 */
package au.com.velnelor.portal.express.mobileapi.model.common;

import au.com.velnelor.portal.express.mobileapi.model.profile.LinkedService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyAccountUser implements Serializable {
    
    private static final long serialVersionUID = 3333921606451772659L;
    
    private String pid;
    private String emailIdentifier;
    private String emailIdentifierStatus;
    private String userName;
    private String userType;
    private String email;
    private String firstName;
    private String lastName;
    private String title;      
    private String alternateEmail;
      
    private String marketSegment;           
    private String rewardsService;
    private String rewardsStatus;
    private String dateOfBirth;
        
    private String defaultService;
    /**
     * All four collections start empty rather than null, so reading code can iterate them without
     * a null check unless they are later replaced with null.
     */
    private List<UserEntitlement> entitlementList = new ArrayList<UserEntitlement>();
    private List<LinkedService> linkedServices = new ArrayList<LinkedService>();
    private List<String> customerAccountList = new ArrayList<String>();
    private Map<String, String> ispAttributes = new HashMap<String, String>();
    /**
     * isp is a separate flag from ispAttributes, so an empty map does not by itself mean that isp
     * is false.
     */
    private boolean isp;
    private boolean hasMultipleBillingAccounts;  

}
