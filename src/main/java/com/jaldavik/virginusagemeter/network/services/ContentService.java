/*
 * Fetches static content files by relative path with GET; the messages file comes back as a raw
 * ResponseBody, which the caller must read and close itself.
 */
package com.jaldavik.virginusagemeter.network.services;

import com.jaldavik.virginusagemeter.network.models.ContentVersion;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ContentService {

    @GET("global/sample-carrier/static/js/version_copy_text.json")
    Call<ContentVersion> getVersionCopyText();

    @GET("global/sample-carrier/static/js/messages.properties")
    Call<ResponseBody> getMessages();
}
