/*
 * Posts the given JSON object to fetch bill history, parsing the reply into PaymentData from the
 * app models package.
 */
package com.jaldavik.virginusagemeter.network.services;

import com.google.gson.JsonObject;
import com.jaldavik.virginusagemeter.models.PaymentData;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PayBillService {

    @POST("api/postpaid-account/billhistory")
    Call<PaymentData> getBillHistory(@Body JsonObject jo);

}
