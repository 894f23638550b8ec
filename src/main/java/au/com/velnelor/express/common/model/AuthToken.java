/*
 * Token model filled by Gson, mapping snake_case JSON keys through SerializedName; scope,
 * unannotated, matches by field name. Only the access token, refresh token and token id have
 * getters.
 */
package au.com.velnelor.express.common.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AuthToken implements Serializable {

    @SerializedName(value = "access_token")
    private String accessToken;

    @SerializedName(value = "token_type")
    private String tokenType;

    @SerializedName(value = "refresh_token")
    private String refreshToken;

    private String scope;

    @SerializedName(value = "token_id")
    private String tokenId;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getTokenId() {
        return tokenId;
    }
}
