/*
 * Result of a user-name check: an availability flag plus a list of names, which stays null until
 * it is set.
 */
package au.com.velnelor.portal.express.mobileapi.model.common;

import java.io.Serializable;
import java.util.List;

public class IsUserNameAvailableData implements Serializable{

    private static final long serialVersionUID = 1L;
    
    boolean available;
    List<String> availableUserNames;

}
