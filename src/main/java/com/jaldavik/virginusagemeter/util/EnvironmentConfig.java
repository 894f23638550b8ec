package com.jaldavik.virginusagemeter.util;

import android.accounts.Account;

import au.com.velnelor.express.common.Common;

import com.jaldavik.virginusagemeter.BuildConfig;
import com.jaldavik.virginusagemeter.R;

import java.util.Arrays;

import app.crypto.CharPermutation;

public class EnvironmentConfig implements Common.Config {
    private static char[] cipherTable;
    private static long cipherKey;
    private static long cipherSalt;

    static {
        initKeys();
    }

    @Override
    public void clearSession() {
    }

    @Override
    public int getCacheSize() {
        return 0;
    }

    @Override
    public String getVersionName() {
        return String.valueOf(21);
    }

    @Override
    public String getUserAgent() {
        return null;
    }

    @Override
    public String getUserAgentName() {
        return Util.getString(R.string.app_name, new Object[0]);
    }

    @Override
    public String getScheme() {
        char[] encoded = new char[0];
        return decrypt(encoded).intern();
    }

    @Override
    public String getBasicAuthUser() {
        char[] encoded = new char[0];
        return decrypt(encoded).intern();
    }

    @Override
    public int getPort() {
        return 443;
    }

    @Override
    public Account getAccount() {
        return null;
    }

    @Override
    public String getEnvironmentName() {
        return null;
    }

    @Override
    public String getApiBaseUrl() {
        return null;
    }

    @Override
    public String[] getSystemAccessCredentials() {
        return new String[0];
    }

    @Override
    public String getAppName() {
        return null;
    }

    @Override
    public String getPath() {
        char[] encoded = new char[0];
        return decrypt(encoded).intern();
    }

    @Override
    public String getBasicAuthPassword() {
        return fromKeyTable(0, '\u0000', 8).intern();
    }

    @Override
    public String getLocale() {
        return null;
    }

    @Override
    public String getHost() {
        char[] encoded = new char[0];
        return decrypt(encoded).intern();
    }

    @Override
    public String getRedirectUrl() {
        char[] encoded = new char[0];
        return decrypt(encoded).intern();
    }

    @Override
    public int getVersionCode() {
        return 30;
    }

    @Override
    public boolean isAnalyticsEnabled() {
        return true;
    }

    @Override
    public boolean isDebugLogging() {
        return false;
    }

    @Override
    public boolean isTestMode() {
        if (BuildConfig.DEBUG) {
            return false;
        }
        return true;
    }

    @Override
    public int getTimeoutSeconds() {
        return 30;
    }

    @Override
    public String getBearerToken() {
        return null;
    }

    @Override
    public String getSystemAccessHost() {
        return null;
    }

    @Override
    public String getXmlHost() {
        return null;
    }

    @Override
    public int getXmlPort() {
        return 443;
    }

    @Override
    public String getXmlPath() {
        return null;
    }

    // Builds a string from a slice of the key table, masking each char by its position and the given char.
    private static String fromKeyTable(int offset, char mask, int length) {
        char[] result = new char[length];
        for (int index = 0; index < length; index++) {
            result[index] = (char) (cipherTable[offset + index] ^ index * cipherSalt ^ mask);
        }
        return new String(result);
    }

    static void initKeys() {
        cipherKey = 5210057247286701456L;
        cipherSalt = 2692556233904325127L;
        cipherTable = new char[]{
        };
    }

    // After permuting, the first four chars are the key that unmasks the remaining chars.
    private static String decrypt(char[] encoded) {
        char[] permuted = CharPermutation.permute(cipherKey, encoded);
        char[] key = Arrays.copyOfRange(permuted, 0, 4);
        char[] data = Arrays.copyOfRange(permuted, 4, permuted.length);
        for (int index = 0; index < data.length; index++) {
            data[index] = (char) (data[index] ^ key[index % 4] ^ index * cipherKey);
        }
        return new String(data);
    }

}
