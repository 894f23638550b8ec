/*
 * Encrypts customer details with a public key read from an app asset and stores the Base64 results
 * in PreferenceStore. saveCustomerInfo drives the flow: it calls loadPublicKey once, then encrypt
 * for each formatted string, then makes the two preference writes. It catches every Exception
 * itself, so callers get no error signal.
 */
package com.jaldavik.virginusagemeter;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.jaldavik.virginusagemeter.data.PreferenceStore;
import com.jaldavik.virginusagemeter.util.Util;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class DartEncryption {

    public static void saveCustomerInfo(Context context, String msn, String accountNumber, String firstName, String lastName)
    {
        // The key asset is read once and both values are encrypted before either is stored, so a
        // failure while encrypting leaves neither saved.
        try {
            PublicKey key = loadPublicKey(context);
            String customerInfo = encrypt(Util.getString(R.string.dart_customer_info, lastName, firstName, accountNumber, msn), key);
            String loggedInMsn = encrypt(Util.getString(R.string.dart_loggedinmsn, msn), key);
            PreferenceStore.setQuaternaryText(customerInfo);
            PreferenceStore.setQuinaryText(loggedInMsn);
        } catch (NoSuchAlgorithmException | BadPaddingException | IllegalBlockSizeException | NoSuchPaddingException | InvalidKeyException e) {
            e.printStackTrace();
        } catch (Exception e) {
            // Joining with an empty string turns a null message into the text "null", so Log.d
            // never receives null.
            Log.d(Util.getString(R.string.dart_exception), ""+e.getMessage());
        }
    }

    /**
     * Encrypts the whole text in a single doFinal call, using the transformation named by a string
     * resource; the text's bytes use the platform default charset.
     */
    private static String encrypt(String text, PublicKey key) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
        byte[] cipherText = null;
        // get a cipher object
        final Cipher cipher = Cipher.getInstance (Util.getString(R.string.dart_encryption_method));
        // encrypt the plain text using the public key
        cipher.init(Cipher.ENCRYPT_MODE, key);
        cipherText = cipher.doFinal(text.getBytes());

        // Base64.DEFAULT wraps long output with line breaks and ends it with a newline, so the
        // stored strings contain them.
        return Base64.encodeToString(cipherText, Base64.DEFAULT);
    }

    private static  PublicKey loadPublicKey(Context context) throws  IOException, NoSuchAlgorithmException, InvalidKeySpecException {
        InputStream is = context.getAssets().open(Util.getString(R.string.dart_public_key_name));
        DataInputStream dis = new DataInputStream(is);

        // Read Public Key.
        byte[] keyBytes = new byte[is.available()];
        // The buffer is sized by available(); readFully fills all of it or throws EOFException.
        dis.readFully(keyBytes);
        dis.close();

        String temp = new String(keyBytes);
        String publicKeyPEM = temp.replace(Util.getString(R.string.dart_begin_key), "");
        publicKeyPEM = publicKeyPEM.replace(Util.getString(R.string.dart_end_key), "");

        // Base64 decode the data
        byte[] encodedPublicKey = Base64.decode(publicKeyPEM, Base64.DEFAULT);

        // X.509 format
        X509EncodedKeySpec publicKeySpec = new X509EncodedKeySpec(encodedPublicKey);
        KeyFactory keyFactory = KeyFactory.getInstance(Util.getString(R.string.dart_encryprion));
        // Throws InvalidKeySpecException when the decoded bytes do not form a key for the
        // algorithm named by the resource.
        PublicKey publicKey = keyFactory.generatePublic(publicKeySpec);
        return publicKey;
    }
}
