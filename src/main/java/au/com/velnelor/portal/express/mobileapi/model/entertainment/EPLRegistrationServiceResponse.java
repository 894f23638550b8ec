/*
 * Carries a single JWT string as a serializable response object.
 */
package au.com.velnelor.portal.express.mobileapi.model.entertainment;

import java.io.Serializable;

/**
 * Response class for accessing epl landing page.
 */
public class EPLRegistrationServiceResponse implements Serializable {

    private static final long serialVersionUID = -7034855702991483280L;

    private String            jwtToken;

    public EPLRegistrationServiceResponse() {

    }

    @Override
    public String toString() {
        // The token never reaches log output: any non-null value prints as ****, and an absent
        // token prints as null.
        return "EPLRegistrationServiceResponse [jwtToken=" + (this.jwtToken == null ? null : "****") + "]";
    }
}
