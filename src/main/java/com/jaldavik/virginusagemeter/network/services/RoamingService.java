/*
 * Manages roaming: activating and deactivating it, listing eligible roaming add-ons and buying
 * one, each as a POST of the caller's JSON object whose reply parses into RoamingDataPackModel.
 */
package com.jaldavik.virginusagemeter.network.services;

import com.google.gson.JsonObject;
import com.jaldavik.virginusagemeter.network.models.RoamingDataPackModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RoamingService {

    /**
     * As with every method here, the returned Call runs nothing until executed or enqueued, and
     * one Call instance can run only once.
     */
    @POST("api/postpaid-account/purchase-roaming-dva")
    Call<RoamingDataPackModel> purchaseRoamingDva(@Body JsonObject dataProvider);

    @POST("api/postpaid-account/activate-roaming")
    Call<RoamingDataPackModel> activateRoaming(@Body JsonObject dataProvider);

    @POST("api/postpaid-account/deactivate-roaming")
    Call<RoamingDataPackModel> deactivateRoaming(@Body JsonObject dataProvider);

    @POST("api/postpaid-account/eligible-roaming-dvas")
    Call<RoamingDataPackModel> getEligibleRoamingDvas(@Body JsonObject dataProvider);
}
