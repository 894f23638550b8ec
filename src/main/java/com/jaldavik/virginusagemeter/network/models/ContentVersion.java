/*
 * Gson model holding the integer read from version_code, which stays 0 when that key is absent.
 */
package com.jaldavik.virginusagemeter.network.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ContentVersion implements Serializable {
    @SerializedName("version_code")
    private int versionCode;

    public int getVersionCode() {
        return versionCode;
    }
}
