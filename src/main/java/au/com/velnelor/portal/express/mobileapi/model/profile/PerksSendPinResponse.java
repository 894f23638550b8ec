/*
 * Serializable response to a PIN send, holding only the account user.
 */
package au.com.velnelor.portal.express.mobileapi.model.profile;

import au.com.velnelor.portal.express.mobileapi.model.common.MyAccountUser;

import java.io.Serializable;

/**
 * This class represents PerksSendPinResponse.
 */
public class PerksSendPinResponse implements Serializable{
    private static final long serialVersionUID = 232710621616468482L;
    private MyAccountUser accountUser;
    
    @Override
    public String toString() {
        // Concatenation prints an unset user as "null". Otherwise it embeds the user's own
        // toString, so anything that exposes also appears here.
        return "PerksSendPinResponse [accountUser=" + accountUser + "]";
    }
}
