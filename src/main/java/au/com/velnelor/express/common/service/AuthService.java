package au.com.velnelor.express.common.service;

import au.com.velnelor.express.common.model.AuthToken;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The authentication server, called with the app's basic auth. A null field is left out of the
 * form.
 */
public interface AuthService {

    /**
     * Exchanges the one time PIN sent to the service for a token; the service is named by its
     * IMSI or its MSISDN.
     */
    @FormUrlEncoded
    @POST("auth/token")
    Call<AuthToken> requestToken(@Field("imsi") String imsi, @Field("msisdn") String msisdn, @Field("pin") String pin);

    @FormUrlEncoded
    @POST("auth/token/refresh")
    Call<AuthToken> refreshToken(@Field("token") String token);
}
