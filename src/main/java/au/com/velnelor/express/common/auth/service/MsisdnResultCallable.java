/*
 * Success handler that passes an Msisdn response unchanged to the stored callback's onResult;
 * errors are not handled here.
 */
package au.com.velnelor.express.common.auth.service;

import au.com.velnelor.express.common.model.Msisdn;
import au.com.velnelor.express.common.retrofit.Callable;

final class MsisdnResultCallable implements Callable<Msisdn> {

    private ServiceAuthCallback callback;

    MsisdnResultCallable(ServiceAuthCallback callback) {
        this.callback = callback;
    }

    @Override public void accept(Msisdn response) {
        callback.onResult(response);
    }
}
