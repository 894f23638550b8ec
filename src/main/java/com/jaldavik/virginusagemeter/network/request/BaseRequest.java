package com.jaldavik.virginusagemeter.network.request;

import android.content.Context;

import com.google.gson.JsonObject;

import java.util.Arrays;

import app.crypto.BlockCipher;
import app.crypto.IndexMath;

public class BaseRequest {

    protected Context context;
    protected JsonObject body;
    protected JsonObject query;
    protected JsonObject headers;

    public BaseRequest(Context context){
        this.context = context;
        body = new JsonObject();
        query = new JsonObject();
        headers = new JsonObject();
    }

    public JsonObject buildPayload(String productKey, String deviceId, String appApiVersionName, String appApiBuildName) {
        body.addProperty(decodeChars(new char[]{}, 8, (byte) 62).intern(), deviceId);

        headers.addProperty(decodeChars(new char[]{}, 6, (byte) 114).intern(), productKey);
        headers.addProperty(decodeWords(14, new int[]{}).intern(), appApiVersionName);
        headers.addProperty(decodeChars(new char[]{}, 3, (byte) 85).intern(), appApiBuildName);

        query.addProperty(decodeWords(14, new int[]{}).intern(), appApiVersionName);
        query.add(decodeWords(10, new int[]{}).intern(), headers);
        body.add(decodeWords(7, new int[]{}).intern(), query);
        return body;
    }

    private static char[] table;
    private static int[] key;
    private static char gridWidth;

    // Decodes character pairs through a grid of gridWidth columns; equal pairs and an odd trailing
    // character are only shifted back by the given amount.
    private static String decodeChars(char[] encoded, int length, byte shift) {
        char[] alphabet = table;
        int pairsEnd = length;
        char width = gridWidth;
        char[] decoded = new char[length];
        if (length % 2 != 0) {
            pairsEnd = length - 1;
            decoded[pairsEnd] = (char) (encoded[pairsEnd] - shift);
        }

        for (int i = 0; i < pairsEnd; i += 2) {
            char first = encoded[i];
            char second = encoded[i + 1];
            if (first == second) {
                decoded[i] = (char) (first - shift);
                decoded[i + 1] = (char) (second - shift);
                continue;
            }

            int firstRow = IndexMath.divide(first, width);
            int firstColumn = IndexMath.remainder(first, width);
            int secondRow = IndexMath.divide(second, width);
            int secondColumn = IndexMath.remainder(second, width);
            if (firstColumn == secondColumn) {
                int firstShifted = IndexMath.previousIndex(firstRow, width);
                int secondShifted = IndexMath.previousIndex(secondRow, width);
                int firstIndex = IndexMath.linearIndex(firstShifted, firstColumn, width);
                int secondIndex = IndexMath.linearIndex(secondShifted, secondColumn, width);
                decoded[i] = alphabet[firstIndex];
                decoded[i + 1] = alphabet[secondIndex];
            } else if (firstRow == secondRow) {
                int firstShifted = IndexMath.previousIndex(firstColumn, width);
                int secondShifted = IndexMath.previousIndex(secondColumn, width);
                int firstIndex = IndexMath.linearIndex(firstRow, firstShifted, width);
                int secondIndex = IndexMath.linearIndex(secondRow, secondShifted, width);
                decoded[i] = alphabet[firstIndex];
                decoded[i + 1] = alphabet[secondIndex];
            } else {
                int firstIndex = IndexMath.linearIndex(firstRow, secondColumn, width);
                int secondIndex = IndexMath.linearIndex(secondRow, firstColumn, width);
                decoded[i] = alphabet[firstIndex];
                decoded[i + 1] = alphabet[secondIndex];
            }
        }

        return new String(decoded);
    }

    // Decrypts two ints (four chars) at a time with a copy of the key and keeps the first length chars.
    private static String decodeWords(int length, int[] encoded) {
        char[] block = new char[4];
        char[] decoded = new char[encoded.length << 1];
        int[] keyCopy = (int[]) key.clone();

        for (int i = 0; i < encoded.length; i += 2) {
            block[0] = (char) (encoded[i] >>> 16);
            block[1] = (char) encoded[i];
            block[2] = (char) (encoded[i + 1] >>> 16);
            block[3] = (char) encoded[i + 1];
            BlockCipher.processBlock(block, keyCopy, false);
            decoded[i << 1] = block[0];
            decoded[(i << 1) + 1] = block[1];
            decoded[(i << 1) + 2] = block[2];
            decoded[(i << 1) + 3] = block[3];
        }

        return new String(Arrays.copyOfRange(decoded, 0, length));
    }

    static {
        initTables();
    }

    static void initTables() {
        table = new char[]{};
        gridWidth = '\u0004';
        key = new int[]{};
    }
}
