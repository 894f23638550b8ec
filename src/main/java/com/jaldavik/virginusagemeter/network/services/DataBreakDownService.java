/*
 * Declares three POST calls for data usage breakdowns, each taking a param query value and a JSON
 * body; Retrofit appends param to the URL and leaves it out when it is null.
 */
package com.jaldavik.virginusagemeter.network.services;

import com.google.gson.JsonObject;
import com.jaldavik.virginusagemeter.network.models.DataBreakDownCategoryResponse;
import com.jaldavik.virginusagemeter.network.models.DataBreakDownResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DataBreakDownService {

    /**
     * Adds a request header named cache with value true; the same header is set on all three calls
     * in this interface.
     */
    @Headers("cache: true")
    @POST("api/postpaid-account/viewdatausagebreakdown")
    Call<DataBreakDownCategoryResponse> viewDataUsageBreakdown(@Query("param") String param,
                                                               @Body JsonObject jsonObject);

    @Headers("cache: true")
    @POST("api/postpaid-account/viewdailydatausage")
    Call<DataBreakDownResponse> viewDailyDataUsage(@Query("param") String param,
                                                   @Body JsonObject jsonObject);

    /**
     * Parses into the same category response type as viewDataUsageBreakdown, while the daily call
     * uses DataBreakDownResponse.
     */
    @Headers("cache: true")
    @POST("api/postpaid-account/viewbillingperioddatausagebreakdown")
    Call<DataBreakDownCategoryResponse> viewBillingPeriodDataUsageBreakdown(@Query("param") String param,
                                                                            @Body JsonObject jsonObject);
}
