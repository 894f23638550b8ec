/*
 * Holds the fields of a login request, with a getter only for scope; toString puts each field on
 * its own labelled line and prints null fields as null.
 */
package au.com.velnelor.express.common.auth;

public class AuthRequest {
    private String username;
    private String password;
    private String scope;
    private String msisdn;
    private String imsi;

    public String getScope() {
        return scope;
    }

    @Override public String toString() {
        return String.format("Auth Request:\nUsername: %s\nPassword: %s\nScope: %s\nMSISDN: %s\nIMSI: %s",
                username, password, scope, msisdn, imsi);
    }

}
