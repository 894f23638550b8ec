/*
 * Lists, buys and removes data add-ons through three POST calls that each send the caller's JSON
 * object and parse the reply into DataPackModel.
 */
package com.jaldavik.virginusagemeter.network.services;

import com.google.gson.JsonObject;
import com.jaldavik.virginusagemeter.network.models.DataPackModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DataPackService {

    @POST("api/postpaid-account/eligible-dvas")
    Call<DataPackModel> getEligibleDvas(@Body JsonObject dataProvider);

    @POST("api/postpaid-account/purchase-dva")
    Call<DataPackModel> purchaseDva(@Body JsonObject dataProvider);

    @POST("api/postpaid-account/remove-dva")
    Call<DataPackModel> removeDva(@Body JsonObject dataProvider);
}
