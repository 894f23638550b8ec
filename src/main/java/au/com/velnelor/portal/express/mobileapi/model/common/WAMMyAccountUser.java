/*
 * Serializable profile of a portal account user: user name, pid, a list of linked accounts, two
 * email addresses, market segment, first and last name, mobile number and title. toString prints
 * every field in declaration order.
 */
package au.com.velnelor.portal.express.mobileapi.model.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WAMMyAccountUser implements Serializable{
	
	private static final long serialVersionUID = 7433184057686402237L;
	
	private String userName;
	private String pid;
	/**
	 * Starts as an empty ArrayList, so a new user prints linkedAccountList=[] and accounts can be
	 * added without a null check. The list keeps insertion order and allows duplicates.
	 */
	private List<String> linkedAccountList = new ArrayList<String>();
    private String email;
    private String alternateEmail;
    private String marketSegment;
    private String firstName;
    private String lastName;
    private String mobileNumber;
    private String title;
    
    public WAMMyAccountUser() {
    	
    }
    
	@Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("WAMMyAccountUser [userName=").append(userName)
                .append(", pid=").append(pid).append(", linkedAccountList=")
                .append(linkedAccountList).append(", email=")
                .append(email).append(", alternateEmail=")
                .append(alternateEmail).append(", marketSegment=")
                .append(marketSegment).append(", firstName=")
                .append(firstName).append(", lastName=").append(lastName)
                .append(", mobileNumber=").append(mobileNumber)
                .append(", title=").append(title)
                .append("]");
        return builder.toString();
    }
}
