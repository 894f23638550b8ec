package com.jaldavik.virginusagemeter.services;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.jaldavik.virginusagemeter.data.DBSchema;
import com.jaldavik.virginusagemeter.data.PreferenceStore;
import com.jaldavik.virginusagemeter.network.models.LoginResponse;
import com.jaldavik.virginusagemeter.util.CryptoHelper;
import com.jaldavik.virginusagemeter.util.Util;

import retrofit2.Response;

/**
 * Database operations service for Accounts table. It provides wrapper method for Content Provider query
 * for Accounts table, with interpretation of Content Provider job results.
 */
public class AccountsService {

    private static final long DECODE_KEY = -8730217993600991412L;
    private static final char[] ENCODED_CHARS = {};

    private static final String TAG = AccountsService.class.getSimpleName();

    private static final String serviceNumberSelection = DBSchema.Accounts.SERVICE_NUMBER.getColumnName() + decode(27, '\0', 2).intern();
    private static final String idSelection = DBSchema.Accounts.ID.getColumnName() + decode(27, '\0', 2).intern();

    /**
     * Method querying for IDs in Account table, corresponding to the service number provided
     *
     * @param selection String service number to query Accounts table
     * @return cursor to acounts table
     */
    public static Cursor queryIdsByServiceNumber(String selection) {

        ContentResolver resolver = Util.getContext().getContentResolver();

        String[] projection = {DBSchema.Accounts.ID.getColumnName()};
        String[] selectionArgs = {selection};

        return resolver.query(DBSchema.CONTENT_URI, projection, serviceNumberSelection, selectionArgs, null);

    }

    /**
     * Wrapper for Content Provider insert method, inserting row in Accounts table
     *
     * @param cv ContentValues, account data to store
     * @return The content URI of the inserted row.
     */
    public static Uri insertAccount(ContentValues cv) {
        ContentResolver resolver = Util.getContext().getContentResolver();
        return resolver.insert(DBSchema.CONTENT_URI, cv);
    }

    /**
     * Wrapper for Content Provider update method, updating row in Accounts table
     *
     * @param id Long database ID of the field to update
     * @param cv ContentValues, data to update in Accounts table
     * @return number of rows updated in Accounts table
     */
    public static int updateAccount(long id, ContentValues cv) {
        ContentResolver resolver = Util.getContext().getContentResolver();
        String[] selectionArgs = {Long.toString(id)};
        return resolver.update(DBSchema.CONTENT_URI, cv, idSelection, selectionArgs);
    }

    /**
     * Wrapper to query Accounts table form all data entries
     * @return Cursor
     */
    public static Cursor queryAllAccounts() {

        ContentResolver resolver = Util.getContext().getContentResolver();
        return resolver.query(DBSchema.CONTENT_URI, null, null, null, null);
    }

    /**
     * Wrapper Content Provider query method, querying for row in Accounts table
     *
     * @param id Long, database ID  of the field to query
     * @return Cursor, result on query
     */
    public static Cursor queryAccountById(long id) {

        ContentResolver resolver = Util.getContext().getContentResolver();

        String[] selectionArgs = {Long.toString(id)};

        return resolver.query(DBSchema.CONTENT_URI, null, idSelection, selectionArgs, null);
    }

    /**
     * Method to retrieve first name by ID of account.
     * @param id ID of account to query
     * @return first name of the account, or an empty string if no single account matches
     */
    public static String getFirstNameById(long id) {

        String firstName = "";

        Cursor cursor = AccountsService.queryAccountById(id);

        if (null != cursor) {
            if (cursor.getCount() != 1) {
                cursor.close();
                return firstName;
            }
            cursor.moveToFirst();
            firstName = cursor.getString(DBSchema.Accounts.FIRST_NAME.getColumnIndex());
            cursor.close();
            return firstName;
        }
        return firstName;
    }

    /**
     * Delete all data entries from Account table
     */
    public static void deleteAllAccounts() {
        ContentResolver resolver = Util.getContext().getContentResolver();

        resolver.delete(DBSchema.CONTENT_URI, null, null);
        PostpaidService.clearAll();
    }

    /**
     * Delete account data row by its ID in Accounts table
     * @param id ID of the record to delete
     */
    public static void deleteAccount(long id) {
        ContentResolver resolver = Util.getContext().getContentResolver();
        String[] selectionArgs = {Long.toString(id)};
        resolver.delete(DBSchema.CONTENT_URI, idSelection, selectionArgs);
    }

    /**
     * Saves into DB the account data recieved as response of Login
     *
     * @param response - response recieved
     * @param pin      - user's pin to access the account
     * @return database ID of the saved account, or -1 if the query failed
     */
    public static long saveLoginAccount(Response<LoginResponse> response, String pin) {

        long accId = -1;

        Cursor cursor = AccountsService.queryIdsByServiceNumber(
                response.body().getPayload().getService().getServiceNumber());

        if (null == cursor) {
            return accId;
        }

        ContentValues cv = new ContentValues();

        cv.put(DBSchema.Accounts.FIRST_NAME.getColumnName(), response.body().getPayload().getFirstName());
        cv.put(DBSchema.Accounts.SERVICE_NUMBER.getColumnName(),
                response.body().getPayload().getService().getServiceNumber());
        cv.put(DBSchema.Accounts.ACCESS_PIN.getColumnName(), new CryptoHelper().encrypt(pin));
        cv.put(DBSchema.Accounts.UPDATE_TIME.getColumnName(), System.currentTimeMillis());
        cv.put(DBSchema.Accounts.IS_PLAN_UNLIMITED.getColumnName(),
                response.body().getPayload().getService().isPlanUnlimited());
        cv.put(DBSchema.Accounts.IS_PRIMARY_CONTACT.getColumnName(),
                response.body().getPayload().isPrimaryContact());
        cv.put(DBSchema.Accounts.VIRGIN_ACCOUNT_ID.getColumnName(),
                response.body().getPayload().getService().getAccountNumber());


        if (cursor.moveToFirst()) {
            // Account is already saved
            int index = DBSchema.Accounts.ID.getColumnIndex();
            accId = cursor.getLong(index);

            updateAccount(accId, cv);

            Log.d(TAG, decode(0, '\0', 27).intern() + accId);
        } else {
            accId = Long.valueOf(insertAccount(cv).getLastPathSegment());
        }
        cursor.close();

        PreferenceStore.setServiceNumber(response.body().getPayload().getService().getServiceNumber());
        PreferenceStore.setSelectedAccountId(accId);

        return accId;
    }

    /**
     * Decodes a string of the given length from the encoded character table, starting at offset.
     *
     * @param offset start position in the encoded character table
     * @param mask   character mixed into every decoded character
     * @param length number of characters to decode
     * @return decoded string
     */
    private static String decode(int offset, char mask, int length) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (ENCODED_CHARS[offset + i] ^ i * DECODE_KEY ^ mask);
        }
        return new String(chars);
    }

}
