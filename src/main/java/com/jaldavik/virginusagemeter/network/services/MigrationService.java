/*
 * Posts the given JSON object to check whether the account can upgrade, parsing the reply into a
 * MigrationCard.
 */
package com.jaldavik.virginusagemeter.network.services;

import com.google.gson.JsonObject;
import com.jaldavik.virginusagemeter.network.models.MigrationCard;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MigrationService {

    @POST("api/postpaid-account/upgradeeligibility")
    Call<MigrationCard> checkUpgradeEligibility(@Body JsonObject dataProvider);
}
