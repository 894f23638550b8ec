/*
 * Builds one TLS socket factory when the class loads and hands it to OkHttp client builders; that
 * factory trusts only a fixed certificate chain read from the app's raw resources. The static
 * block calls createTrustManager. That method picks one of three certificate sets by comparing
 * decoded strings, reads each set through loadCertificate, and stores it in an empty keystore from
 * createKeyStore. It then wraps the keystore in the platform's default trust manager factory. The
 * factory sits in a static field, so every configured client shares it. Text constants come from
 * decodeString or decodeStringWithKey, which undo an XOR mask at run time.
 */
package com.jaldavik.virginusagemeter.network.retrofit;

import android.util.Log;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.util.Util;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import app.crypto.CharPermutation;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;

public final class CustomTrust {

    /**
     * Masked characters for decodeStringWithKey; offset plus length must stay within these two
     * entries.
     */
    private final static char[] encodedChars = {'\u65b6', '\u2c49'};
    /**
     * Multiplied by each position in decodeStringWithKey, so each position gets a different mask.
     */
    private final static long seed = 3298302941260302778L;
    /**
     * Drives both the CharPermutation.permute reordering and the per-position mask in
     * decodeString.
     */
    private final static long keyMask = -6633510948987546490L;

    /**
     * Written once by the static block and read by configureClient.
     */
    private static SSLSocketFactory socketFactory;
    protected static final String TAG = CustomTrust.class.getSimpleName();

    static {
        try {
            if (false) {
                throw (IOException) null;
            }
            final X509TrustManager trustManager = createTrustManager();
            SSLContext sslContext = SSLContext.getInstance(decodeString(new char[]{}).intern());
            // The null key managers and null random source let the provider pick its defaults, so
            // only trust is customized.
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            socketFactory = sslContext.getSocketFactory();
        } catch (GeneralSecurityException | IOException e) {
            // Any failure aborts class initialization, so the first use throws
            // ExceptionInInitializerError and later uses throw NoClassDefFoundError.
            throw new RuntimeException(e);
        }
    }

    /**
     * The finally block closes the stream even when parsing fails; a certificate that is not X.509
     * makes the cast for the log line throw.
     */
    private static Certificate loadCertificate(int resourceId) throws IOException, CertificateException {
        CertificateFactory certificateFactory = CertificateFactory.getInstance(decodeString(new char[]{}).intern());
        InputStream inputStream = new BufferedInputStream(Util.getResources().openRawResource(resourceId));
        Certificate certificate;
        try {
            certificate = certificateFactory.generateCertificate(inputStream);
            Log.d(TAG, decodeString(new char[]{}).intern() + ((X509Certificate) certificate).getSubjectDN());
        } finally {
            inputStream.close();
        }
        return certificate;
    }

    private static X509TrustManager createTrustManager() throws IOException, GeneralSecurityException {
        // Load all certificates
        Collection<Certificate> certificates = new ArrayList<>();

        // Each branch adds leaf, intermediate and root in that order; the last two branches share
        // the same intermediate and root.
        if (decodeString(new char[]{}).intern().equalsIgnoreCase(decodeString(new char[]{}).intern())) {

            certificates.add(loadCertificate(R.raw.pt));
            certificates.add(loadCertificate(R.raw.pt_intermediate));
            certificates.add(loadCertificate(R.raw.pt_root));

        } else if (decodeStringWithKey(0, '\u65c2', 2).intern()
                .equalsIgnoreCase(decodeString(new char[]{}).intern())) {

            certificates.add(loadCertificate(R.raw.test1));
            certificates.add(loadCertificate(R.raw.test_intermediate));
            certificates.add(loadCertificate(R.raw.test_root));

        } else {

            certificates.add(loadCertificate(R.raw.test2_copy));
            certificates.add(loadCertificate(R.raw.test_intermediate));
            certificates.add(loadCertificate(R.raw.test_root));

        }

        // Put loaded certificates into key store
        String ins = decodeString(new char[]{});
        char[] ss = ins.intern().toCharArray();
        // The same chars serve as the keystore password here and the key password below.
        KeyStore caKeyStore = createKeyStore(ss);
        int index = 0;
        for (Certificate certificate : certificates) {
            // Aliases follow list order, so the leaf is "0", the intermediate "1" and the root
            // "2". Because they are unique, no entry overwrites another.
            String certificateAlias = Integer.toString(index++);
            caKeyStore.setCertificateEntry(certificateAlias, certificate);
        }

        // Wrap key store in trust manager
        KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagerFactory.init(caKeyStore, ss);
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(
                TrustManagerFactory.getDefaultAlgorithm());
        // The trust anchors are only the certificate entries just stored.
        trustManagerFactory.init(caKeyStore);
        TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
        // Anything other than exactly one X509 trust manager stops setup, and the message lists
        // what was returned.
        if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
            throw new IllegalStateException(decodeString(new char[]{}).intern()
                    + Arrays.toString(trustManagers));
        }
        return (X509TrustManager) trustManagers[0];
    }

    /**
     * Creates an empty KeyStore of the default type.
     *
     * @return An empty, loaded KeyStore
     */
    private static KeyStore createKeyStore(char[] storePass) throws KeyStoreException, NoSuchAlgorithmException, CertificateException {
        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading a null stream makes an empty keystore, so an IOException here is treated as
            // impossible.
            keyStore.load(null, storePass);
            return keyStore;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    public static void configureClient(OkHttpClient.Builder client) {
        client.sslSocketFactory(socketFactory);
        ConnectionSpec spec = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                .tlsVersions(TlsVersion.TLS_1_2)
                .supportsTlsExtensions(true)
                .build();
        // Plain http URLs use CLEARTEXT; https connections are limited to TLS 1.2 with the modern
        // cipher list.
        client.connectionSpecs(Arrays.asList(ConnectionSpec.CLEARTEXT, spec));
    }

    private static String decodeString(char[] encoded) {
        // After permuting, the first four chars are the key and the rest are data.
        char[] chars = CharPermutation.permute(keyMask, encoded);

        // The first four chars are the key, the rest is the masked text
        char[] keyChars = Arrays.copyOfRange(chars, 0, 4);
        char[] data = Arrays.copyOfRange(chars, 4, chars.length);

        for (int index = 0; index < data.length; index++) {
            // For example, data[5] is XORed with keyChars[1] and 5*keyMask; the compound
            // assignment narrows the result to char, keeping the low 16 bits.
            data[index] ^= keyChars[index % 4] ^ (index * keyMask);
        }

        return new String(data);
    }

    private static String decodeStringWithKey(int offset, char mask, int length) {
        char[] decoded = new char[length];
        int index = 0;
        while (index < length) {
            // At index 0 only mask applies, since 0*seed is zero; at index 1 the low 16 bits of
            // seed are added as well.
            decoded[index] = (char) (encodedChars[offset + index] ^ (index * seed) ^ mask);
            index++;
        }
        return new String(decoded);
    }
}
