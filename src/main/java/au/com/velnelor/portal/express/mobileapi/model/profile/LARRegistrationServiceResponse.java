/*
 * Serializable registration result holding an email with its verification flag, a rewards service,
 * an SSO token and status flags. Its toString hides the token.
 */
package au.com.velnelor.portal.express.mobileapi.model.profile;

import java.io.Serializable;

public class LARRegistrationServiceResponse implements Serializable {
    private String email;
    private Boolean emailVerifiedStatus;
    private String rewardsService;
    private String ssoToken;
    private Boolean dateOfBirth;
    private Boolean status;

    
    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("LarRegistrationServiceRequest{");
        sb.append(", email='").append(email);
        sb.append(", emailVerifiedStatus='").append(emailVerifiedStatus);
        sb.append(", rewardsService='").append(rewardsService);
        // Prints "null" when no token is held and "****" otherwise, so logs show only whether a
        // token exists.
        sb.append(", ssoToken='").append(ssoToken == null ? null : "****");
        sb.append(", dateOfBirth='").append(dateOfBirth);
        sb.append(", status='").append(status);
        return sb.toString();
    }
}
