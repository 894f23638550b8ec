/*
 * Declares the Retrofit endpoints for login, reading account settings and logging device details;
 * each method builds a Call that posts the given JSON object and sends nothing until it is
 * executed or enqueued.
 */
package com.jaldavik.virginusagemeter.network.services;

import com.google.gson.JsonObject;
import com.jaldavik.virginusagemeter.network.models.AutoDebitResponse;
import com.jaldavik.virginusagemeter.network.models.LoginResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AuthService {

    @POST("api/account/login")
    Call<LoginResponse> login(@Body JsonObject deviceObj);

    @POST("api/postpaid-account/GetAccountSettings")
    Call<AutoDebitResponse> getAccountSettings(@Body JsonObject deviceObj);

    @POST("api/utility/LogDeviceInfo")
    Call<AutoDebitResponse> logDeviceInfo(@Body JsonObject deviceObj);
}
