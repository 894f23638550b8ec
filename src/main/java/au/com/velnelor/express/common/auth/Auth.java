/*
 * Stores authentication data as user data on the Android Account from Common's Config, through the
 * AccountManager for Common's context. Key values are stored under their bare names, and other
 * UserData keys are prefixed with the app package. The customer is saved as JSON and kept in a
 * static cache that getCustomer fills lazily. isAuthenticated needs both a service token and a
 * stored customer.
 */
package au.com.velnelor.express.common.auth;

import android.accounts.Account;
import android.accounts.AccountManager;

import au.com.velnelor.express.common.Common;
import au.com.velnelor.express.common.model.Customer;
import au.com.velnelor.express.common.utils.DeviceUtils;
import au.com.velnelor.express.common.utils.JsonUtils;

import com.google.gson.GsonBuilder;

public abstract class Auth {
    protected static final String TAG = Auth.class.getSimpleName();

    /**
     * saveCustomer replaces this cache. Once it is non-null, getCustomer returns it without
     * reading storage again, so later changes to the stored JSON are not seen.
     */
    private static Customer cachedCustomer;

    public interface UserData {
        String name();
    }

    public enum AuthType { MSISDN, IMPERSONATED, IMPERSONATED_PIN, IMSI }

    public enum Key implements UserData {
        AUTH_METHOD, CUSTOMER, DEVICE_ID, IMSI, MSISDN, MY_ACCOUNT_USER, PERKS_USER, TOKEN_ID
    }

    public static AccountManager getAccountManager() {
        return AccountManager.get(Common.getContext());
    }

    protected static Account getAccount() {
        return Common.getConfig().getAccount();
    }

    public static Customer getCustomer() {
        if (cachedCustomer == null) {
            cachedCustomer = JsonUtils.fromJson(getUserData2(Key.CUSTOMER), Customer.class);
        }

        return cachedCustomer;
    }

    /**
     * For example, a custom key named THEME in package com.example becomes com.example.THEME,
     * while Key.MSISDN stays MSISDN.
     */
    private static String qualifiedKey(UserData key) {
        // If Key enum is being used, just return enum.name()
        return key instanceof Key ? key.name() : String.format("%s.%s", Common.getContext().getPackageName(), key.name());
    }

    public static String getUserData2(UserData key) {
        return getAccountManager().getUserData(getAccount(), qualifiedKey(key));
    }

    public static void setUserData2(UserData key, String value) {
        getAccountManager().setUserData(getAccount(), qualifiedKey(key), value);
    }

    protected static void saveDeviceIdentity(String imsi, String token2, String token2Typed, Boolean msisdnAuth) {
        setUserData2(Key.IMSI, imsi);
        setUserData2(Key.DEVICE_ID, DeviceUtils.getDeviceId());

        // A null flag leaves any auth method stored earlier unchanged.
        if (msisdnAuth != null) {
            setUserData2(Key.AUTH_METHOD, msisdnAuth ? AuthType.MSISDN.name() : AuthType.IMSI.name());
        }
    }

    protected static void saveCustomer(Customer customer) {
        cachedCustomer = customer;
        setUserData2(Key.CUSTOMER, new GsonBuilder().create().toJson(customer));
        setUserData2(Key.MSISDN, customer.getServiceId());
    }

    public static boolean isAuthenticated() {
        return TokenManager.hasServiceToken() && getCustomer() != null;
    }
}
