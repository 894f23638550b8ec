/*
 * Writes a HashMap as a JSON-style object into the builder, in the map's iteration order, quoting
 * each value or writing null; an empty map gives {}.
 */
package com.google.android.gms.common.util;

import java.util.HashMap;

public class zzr {
    public static void ˊ(StringBuilder stringBuilder, HashMap<String, String> hashMap) {
        stringBuilder.append("{");
        // i stays 1 until the first entry is written, so commas go only between entries.
        int i = 1;
        for (String key : hashMap.keySet()) {
            if (i == 0) {
                stringBuilder.append(",");
            } else {
                i = 0;
            }
            String value = hashMap.get(key);
            stringBuilder.append("\"").append(key).append("\":");
            if (value == null) {
                stringBuilder.append("null");
            } else {
                stringBuilder.append("\"").append(value).append("\"");
            }
        }
        stringBuilder.append("}");
    }
}
