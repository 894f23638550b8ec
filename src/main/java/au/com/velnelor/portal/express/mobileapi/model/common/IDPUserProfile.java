/*
 * Serializable profile of one identity-provider user, combining identifiers, contact details,
 * market segment, roles, reward data and name parts.
 */
package au.com.velnelor.portal.express.mobileapi.model.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IDPUserProfile implements Serializable {

    private static final long serialVersionUID = 3003686774038489336L;
    
    private String pid;
    private String emailIdentifier;
    private String billingAccountNumber;
    
    private String mobile;
    private String email;
    private String userName;
    
    /**
     * Starts as an empty list, so reading code sees zero accounts rather than null until accounts
     * are added or the list is replaced.
     */
    private List<String> customerAccountList = new ArrayList<String>();   
    
    private MarketSegment marketSegment;
    private String defaultService;
       
    private String idmRole;
    private String idmUserStatus;   
    
    /** Velnelor reward data */  
    private String rewardsService;
    private String rewardsStatus;
    
    private String customerNumber;
    
    private String givenName;
    private String lastName;


}
