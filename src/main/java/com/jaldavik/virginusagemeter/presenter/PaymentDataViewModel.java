/*
 * Loads the auto-debit payment status for the selected account, but only after finding exactly one
 * locally stored bill row for that account. createCall either hands the refresh to the parent when
 * its first flag is true, or reads the cached bill and starts loadAutoDebitStatus. Both paths
 * return null, so results reach observers through setData or postError, not through a returned
 * Call. The request carries the service number, the decrypted stored PIN and the account number.
 * BillService merges the reply with the stored bill data before it is published.
 */
package com.jaldavik.virginusagemeter.presenter;

import android.database.Cursor;

import au.com.velnelor.express.common.retrofit.Feedback;

import com.google.gson.JsonObject;
import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.common.RefreshAccountDataViewModel;
import com.jaldavik.virginusagemeter.data.DBSchema;
import com.jaldavik.virginusagemeter.data.PreferenceStore;
import com.jaldavik.virginusagemeter.models.PaymentData;
import com.jaldavik.virginusagemeter.network.request.GetAutoDebitStatusRequest;
import com.jaldavik.virginusagemeter.network.retrofit.VMAFactory;
import com.jaldavik.virginusagemeter.services.BillService;
import com.jaldavik.virginusagemeter.util.CryptoHelper;
import com.jaldavik.virginusagemeter.util.Util;

import retrofit2.Call;

public class PaymentDataViewModel extends RefreshAccountDataViewModel<PaymentData> {
    @Override
    public Call<PaymentData> createCall(boolean... params) {
        // A true first flag skips the cached-bill path entirely: createCall(true) goes to the
        // parent, while createCall() or createCall(false) runs the local lookup below.
        if (params.length > 0 && params[0]) {
            super.createCall(params);
            return null;
        }
        Cursor cursor = BillService.queryBill(PreferenceStore.getSelectedAccountId());
        if (cursor != null) {
            // With zero rows or several rows the status is never loaded. With exactly one row the
            // loop body runs once.
            if (cursor.getCount() == 1) {
                while (cursor.moveToNext()) {
                    // The auto debit status is loaded whatever the outstanding balance is
                    if (cursor.getDouble(DBSchema.PostpaidBillBalance.TOTAL_AMOUNT.getColumnIndex()) > 0) {
                        loadAutoDebitStatus();
                    } else {
                        loadAutoDebitStatus();
                    }

                }
            } else {
                // Do nothing when cursor count is other than one
            }
            // Closed after any non-null query, including when the row count is not one.
            cursor.close();
        } else {
            // Do nothing when there is no cursor
        }
        return null;
    }

    public void loadAutoDebitStatus() {
        // The onProgress callback below is empty, so the Feedback itself never changes this
        // loading state.
        setLoadingVisible(true);
        JsonObject json = new GetAutoDebitStatusRequest(Util.getContext()).build(Util.getString(R.string.dva_type), Util.getString(R.string.provider), PreferenceStore.getServiceNumber(), CryptoHelper.decrypt(PreferenceStore.getEncryptedPin()), PreferenceStore.getAccountNumber(PreferenceStore.getSelectedAccountId()));
        executeCall(VMAFactory.getPayBillService().getBillHistory(json),
                new Feedback<PaymentData>() {
                    @Override
                    public void onSuccess(PaymentData data) {
                        // The selected account is read again when the reply arrives, so the merge
                        // uses whichever account is selected at that moment.
                        PaymentData pd = BillService.fillPaymentData(PreferenceStore.getSelectedAccountId(), data);
                        setData(pd);
                    }

                    @Override
                    public void onError(Throwable e) {
                        postError(e);
                    }

                    public void onProgress(boolean isLoading) {

                    }
                }, false, false);
    }
}
