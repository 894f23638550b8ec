/*
 * Reads auth tokens that AccountManager has cached for the configured Account, using each Type's
 * name as the token type; a token counts as present only when it is neither null nor empty.
 */
package au.com.velnelor.express.common.auth;

import android.text.TextUtils;

import au.com.velnelor.express.common.Common;

public final class TokenManager extends Auth {

    public enum Type { ACCOUNT, SERVICE, WINGMAN }

    public static String getToken(Type token) {
        return getAccountManager().peekAuthToken(Common.getConfig().getAccount(), token.name());
    }

    public static boolean hasServiceToken() {
        return hasToken(Type.SERVICE);
    }

    public static boolean hasToken(Type token) {
        return ! TextUtils.isEmpty(getToken(token));
    }


}
