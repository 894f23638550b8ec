/*
 * Steps of authentication progress, each holding the string resource id of its display text in
 * displayRes.
 */
package au.com.velnelor.express.common.auth;

import au.com.velnelor.express.common.R;

public enum AuthProgress {
    VERIFYING_SIM(R.string.verifying_sim),
    REQUESTING_PIN(R.string.requesting_pin),
    AUTHENTICATING(R.string.authenticating),
    ALMOST_THERE(R.string.almost_there);

    public int displayRes;

    AuthProgress(int res) {
        displayRes = res;
    }
}
