/*
 * Encrypts and decrypts strings with a symmetric cipher whose algorithm names and key are rebuilt
 * on every call from encoded char arrays. Static initialization sets the two long values that both
 * decoding helpers need. Each call builds a fresh cipher: xorDecode supplies the transformation
 * and key-algorithm names, and deriveKey supplies 16 bytes cut from a digest of a decoded salt.
 * Ciphertext is carried as single-line Base64, and padding or block-size failures are printed and
 * yield an empty string.
 */
package com.jaldavik.virginusagemeter.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import app.crypto.CharPermutation;

public class CryptoHelper {

    /**
     * Read only by decodeString, both for the permutation and for the per-index XOR.
     */
    private static long seed;
    /**
     * Read only by xorDecode as the XOR mask applied to every character.
     */
    private static long key;

    static {
        // Runs before any static method, so seed and key are set before the first encrypt or
        // decrypt.
        initKeys();
    }

    public static String encrypt(String value) {
        
        Cipher cipher = createEncryptCipher();
        byte[] encryptedData = null;
        String encryptedMessage = "";
        try {
            // getBytes uses the platform default charset, and decrypt rebuilds the string with
            // that same default.
            encryptedData = cipher.doFinal(value.getBytes());
            encryptedMessage = Base64.encodeToString(encryptedData, Base64.NO_WRAP);
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        
        return encryptedMessage;
    }
    
    /**
     * Reverses encrypt by decoding NO_WRAP Base64 first and then running the cipher, so the input
     * must be exactly what encrypt produced.
     */
    public static String decrypt(String encryptedValue) {
        String decryptedMessage = "";
        byte[] decryptedData = null;
        
        Cipher cipher = createDecryptCipher();
        
        try {
            decryptedData = cipher.doFinal(Base64.decode(encryptedValue.getBytes(),
                    Base64.NO_WRAP));
            decryptedMessage = new String(decryptedData);
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        }

        return decryptedMessage;
    }
    
    static void initKeys() {
        key = -2700013545371017421L;
        seed = -568190983411454754L;
    }

    // Permutes the input, then XORs everything after the first four chars with those four chars and the index.
    private static String decodeString(char[] phrase) {
        char[] permutatedMessage = CharPermutation.permute(seed, phrase);
        
        char[] iv = Arrays.copyOfRange(permutatedMessage, 0, 4);
        char[] encrytionText = Arrays.copyOfRange(permutatedMessage, 4, permutatedMessage.length);
        for (int i = 0; i < encrytionText.length; i++) {
            // For example, at i = 5 the mask uses iv[1] because 5 % 4 = 1. The long product i *
            // seed is cut to its low 16 bits by the char cast.
            encrytionText[i] = (char) (encrytionText[i] ^ iv[i % 4] ^ i * seed);
        }
        
        return new String(encrytionText);
    }
    
    /**
     * Decodes the salt, the digest algorithm name and the charset name, then hashes the salt
     * bytes. Returns null if that algorithm or charset is unavailable.
     */
    private static byte[] deriveKey() {
        try {
            String salt = decodeString(new char[]{
            }).intern();
            
            byte[] decodeBytes = null;
            byte[] finalDecodeBytes = null;
            
            finalDecodeBytes = MessageDigest.getInstance(decodeString(new char[]{
            }).intern()).digest(salt.getBytes(decodeString(new char[]{
            }).intern()));
            decodeBytes = new byte[16];
            
            // Only the first 16 bytes of the digest become the key, whatever the digest's full
            // length.
            System.arraycopy(finalDecodeBytes, 0, decodeBytes, 0, 16);
            
            return decodeBytes;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns null if the cipher cannot be created, or an uninitialized cipher if the key is
     * rejected.
     */
    private static Cipher createEncryptCipher() {
        Cipher cipher = null;
        
        try {

            cipher = Cipher.getInstance(xorDecode(new char[]{
    
            }).intern());
            
            byte[] deriveKey = deriveKey();
           
            // The key-algorithm name is decoded separately from the full transformation string.
            SecretKeySpec secretKeySpec = new SecretKeySpec(deriveKey, xorDecode(new char[]{
    
            }).intern());
            
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException ie) {
            ie.printStackTrace();
        }
        
        return cipher;
    }

    // The first char is the pad; each following char is XORed with its index times the pad and the key.
    private static String xorDecode(char[] phrase) {
        char padIndex = phrase[0];
        
        char[] text = new char[phrase.length - 1];
        
        for (int i = 1; i < phrase.length; i++) {
            // For example, at i = 3 the character is XORed with 3 times the pad and with key, and
            // the long result is cut to 16 bits. The output is always one character shorter than
            // the input.
            text[i - 1] = (char) (phrase[i] ^ i * padIndex ^ key);
        }
        
        return new String(text);
    }

    /**
     * Must decode the same transformation and key-algorithm names as createEncryptCipher, or
     * decrypt cannot reverse encrypt.
     */
    private static Cipher createDecryptCipher() {
        Cipher cipher = null;
        
        try {
            cipher = Cipher.getInstance(xorDecode(new char[]{
                
            }).intern());
            
            byte[] deriveKey = deriveKey();
            
            SecretKeySpec secretKeySpec = new SecretKeySpec(deriveKey, xorDecode(new char[]{
                
            }).intern());
            
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }
        
        return cipher;
    }

}
