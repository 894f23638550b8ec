/*
 * Authenticates by phone service: a token is requested either by MSISDN and PIN or by device id
 * and a PIN delivered by binary SMS. The customer is then fetched, saved and passed to
 * customerCallback. Each request runs synchronously through Factory.execute, so callers run the
 * flow off the main thread, as verifyPin does with a new Thread. On the SMS path,
 * registerSmsReceiver listens for the message and starts a timer that reports SMS_NOT_RECEIVED
 * unless authentication has finished; authenticateWithPin cancels that timer. Each failure is
 * reported once through the callback and returned as null, which ends the flow.
 */
package au.com.velnelor.express.common.auth.service;

import android.content.IntentFilter;
import android.os.CountDownTimer;
import android.util.Log;

import au.com.velnelor.express.common.Common;
import au.com.velnelor.express.common.R;
import au.com.velnelor.express.common.auth.Auth;
import au.com.velnelor.express.common.auth.AuthError;
import au.com.velnelor.express.common.auth.AuthException;
import au.com.velnelor.express.common.auth.AuthProgress;
import au.com.velnelor.express.common.model.AuthToken;
import au.com.velnelor.express.common.model.Customer;
import au.com.velnelor.express.common.model.Msisdn;
import au.com.velnelor.express.common.receiver.BinarySMSReceiver;
import au.com.velnelor.express.common.retrofit.Factory;
import au.com.velnelor.express.common.service.AccountsService;
import au.com.velnelor.express.common.service.AuthService;
import au.com.velnelor.express.common.utils.DeviceUtils;

import retrofit2.Call;

public class ServiceAuth extends Auth {

    private static final String tag = ServiceAuth.class.getSimpleName();
    /**
     * Created by getInstance on first use and reused afterwards, so the callbacks and timer are
     * shared by every flow.
     */
    private static ServiceAuth instance;
    /**
     * Must be assigned before any fetch or error path runs, since each of them dereferences it.
     */
    protected ServiceAuthCallback<Customer> customerCallback;
    /**
     * Only onSmsPinError uses it in this class.
     */
    protected ServiceAuthCallback<Msisdn> msisdnCallback;
    /**
     * Set by startSmsTimeout; stays null until an SMS receiver has been registered.
     */
    private CountDownTimer timer;

    public static ServiceAuth getInstance() {
        if (instance == null) {
            instance = new ServiceAuth();
        }
        return instance;
    }

    /**
     * A non-null token selects the lookup by that value, otherwise the MSISDN is used:
     * authenticateWithPin passes the device id and authenticate passes null.
     */
    protected Customer fetchCustomer(String token, String msisdn) {
        try {
            customerCallback.onProgress(AuthProgress.ALMOST_THERE);
            Call<Customer> call;
            if (token != null) {
                call = Factory.accountsService().getCustomerByImsi(token);
            } else {
                call = Factory.accountsService().getCustomerByMsisdn(msisdn);
            }
            return Factory.execute(call);
        } catch (Throwable t) {
            Log.e(tag, "Unable to get customer.", t);
            customerCallback.onError(new AuthError(t, AccountsService.class, token));
            return null;
        }
    }

    /**
     * On failure the error carries imsi and pin and null is returned, so callers stop.
     */
    protected AuthToken fetchAuthToken(String imsi, String msisdn, String pin) {
        try {
            customerCallback.onProgress(AuthProgress.AUTHENTICATING);
            return Factory.execute(Factory.authService().requestToken(imsi, msisdn, pin));
        } catch (Throwable t) {
            Log.e(tag, "Unable to get auth token.", t);
            customerCallback.onError(new AuthError(t, AuthService.class, imsi, pin));
            return null;
        }
    }

    /**
     * Callback after the server has sent a one time passcode and waiting for us to read the
     * incoming sms message, so we can use it to authenticate with.
     */
    void registerSmsReceiver(Void aVoid) {
        IntentFilter filter = new IntentFilter("android.intent.action.DATA_SMS_RECEIVED");
        filter.addAction("android.intent.action.DATA_SMS_RECEIVED");
        // Matches data SMS sent to port 8091 on any host; the same receiver also listens for a
        // separate app broadcast.
        filter.addDataAuthority("*", "8091");
        filter.addDataScheme("sms");
        BinarySMSReceiver receiver = new BinarySMSReceiver();
        Common.getContext().registerReceiver(receiver, filter);
        Common.getContext().registerReceiver(receiver, new IntentFilter("au.com.velnelor.express.myoptus.BINARY_PIN"));
        startSmsTimeout(receiver);
    }

    /**
     * The first argument only labels the AuthError. The failure goes to customerCallback, while
     * onSmsPinError uses msisdnCallback.
     */
    final void onOneTimePinError(String msisdn, Throwable t) {
        Log.e(tag, "Unable to get one time pin.", t);
        customerCallback.onError(new AuthError(t, AuthService.class, msisdn));
    }

    final void onSmsPinError(Throwable t) {
        Log.e(tag, "Unable to send SMS PIN request.", t);
        msisdnCallback.onError(new AuthError(t, AuthService.class));
    }

    void authenticate(String msisdn, String pin) {
        AuthToken token = fetchAuthToken(null, msisdn, pin);
        if (token != null) {
            // The final flag is true on this MSISDN path and false on the device-id path.
            saveDeviceIdentity(DeviceUtils.getDeviceId(), msisdn, token.getAccessToken(), true);
            customerCallback.onAuthenticated(getAccount(), token.getAccessToken(), token.getTokenId());
            Customer customer = fetchCustomer(null, msisdn);
            // Null means fetchCustomer has already called onError, so no result is sent.
            if (customer != null) {
                saveCustomer(customer);
                customerCallback.onResult(customer);
            }
        }
    }

    /**
     * Start the sms timeout timer and handle it while the sms has not been received, including
     * returning an error if the timer has ended.
     *
     * @param receiver The BinarySMSReceiver executing the callback while waiting for the sms.
     */
    private void startSmsTimeout(final BinarySMSReceiver receiver) {
        int millis = Common.getContext().getResources().getInteger(R.integer.sms_timeout_millis);
        // The interval equals the total time, so onTick does nothing useful. For example, a 60000
        // ms setting fires onFinish once, after 60 s.
        timer = new CountDownTimer(millis, millis) {
            @Override public void onTick(long millisLeft) {
            }

            @Override public void onFinish() {
                if (!isAuthenticated()) {
                    Common.getContext().unregisterReceiver(receiver);
                    customerCallback.onError(new AuthError(new AuthException(
                            AuthException.Reason.SMS_NOT_RECEIVED), ServiceAuth.class));
                }
            }
        }.start();
    }

    /**
     * Verify the received passcode by sending it in the authentication request to the server.
     */
    public void verifyPin(String msisdn, String pin) {
        final String passCode = pin;
        // Runs on a new thread because the token and customer requests block; only the PIN is
        // passed on.
        new Thread(new Runnable() {
            @Override
            public void run() {
                authenticateWithPin(passCode);
            }
        }).start();
    }

    final void authenticateWithPin(final String pin) {
        // Cancelling first stops the timeout from reporting SMS_NOT_RECEIVED while the PIN is
        // being verified.
        if (timer != null) {
            timer.cancel();
        }

        try {
            // A SecurityException thrown anywhere in this try block is reported as
            // MISSING_PERMISSION.
            String imsi = DeviceUtils.getDeviceId();
            AuthToken token = fetchAuthToken(imsi, null, pin);
            if (token != null) {
                saveDeviceIdentity(imsi, null, token.getAccessToken(), false);
                customerCallback.onAuthenticated(getAccount(), token.getAccessToken(), token.getTokenId());
                Customer customer = fetchCustomer(imsi, null);
                if (customer != null) {
                    saveCustomer(customer);
                    customerCallback.onResult(customer);
                }
            }
        } catch (SecurityException e) {
            customerCallback.onError(new AuthError(new AuthException(AuthException.Reason.MISSING_PERMISSION), ServiceAuth.class));
        }
    }
}
