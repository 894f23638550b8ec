/*
 * Holds the access token, the refresh token (stored as secret) and the user for a login whose
 * scope is not ACCOUNT. AccountAuth stores it through Common.setTempAccount and attaches the user
 * once it is fetched.
 */
package au.com.velnelor.express.common.auth.account;

import au.com.velnelor.portal.express.mobileapi.model.common.MyAccountUser;

public class TempAccount {

    private String secret;
    private String token;
    private MyAccountUser user;

    public TempAccount(String token, String secret) {
        this.token = token;
        this.secret = secret;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public void setUser(MyAccountUser user) {
        this.user = user;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
