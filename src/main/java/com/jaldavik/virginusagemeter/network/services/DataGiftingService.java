/*
 * Handles data gifting: posting a gift, previewing its SMS and checking free text for profanity,
 * with all three replies parsed into the same DataGiftingModel.
 */
package com.jaldavik.virginusagemeter.network.services;

import com.google.gson.JsonObject;
import com.jaldavik.virginusagemeter.network.models.DataGiftingModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DataGiftingService {

    @POST("api/postpaid-account/givedatagift")
    Call<DataGiftingModel> giveDataGift(@Body JsonObject body);

    /**
     * The text travels as a URL query parameter, which Retrofit URL-encodes, rather than in a
     * request body.
     */
    @GET("api/utility/checkprofanitytext")
    Call<DataGiftingModel> checkProfanityText(@Query("text") String text);

    @POST("api/postpaid-account/previewdatagiftingsms")
    Call<DataGiftingModel> previewDataGiftingSms(@Body JsonObject body);
}
