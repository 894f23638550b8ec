/*
 * Helpers that build read-only maps and lists with the Collections factories. ˋ first checks that
 * the key and value arrays have equal length. It then picks a map by size: empty, singleton,
 * ArrayMap for up to 32 entries, or HashMap beyond that.
 */
package com.google.android.gms.common.util;

import android.support.v4.util.ArrayMap;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class zzf {
    public static <K, V> Map<K, V> ˋ(K[] keys, V[] values) {
        Map map;
        ˏ(keys, values);
        switch (keys.length) {
            case 0:
                map = ˎ();
                return map;
            case 1:
                return ˎ(keys[0], values[0]);
            default:
                if (keys.length <= 32) {
                    // An ArrayMap sized exactly serves 2 to 32 entries. Above 32, a HashMap with
                    // load factor 1.0 never resizes while it is filled. A repeated key keeps its
                    // last value.
                    map = new ArrayMap(keys.length);
                } else {
                    map = new HashMap(keys.length, 1.0f);
                }
                for (int i = 0; i < keys.length; i++) {
                    map.put(keys[i], values[i]);
                }
                return Collections.unmodifiableMap(map);
        }
    }

    public static <T> List<T> ˎ(T t) {
        return Collections.singletonList(t);
    }

    public static <K, V> Map<K, V> ˎ() {
        return Collections.emptyMap();
    }

    public static <K, V> Map<K, V> ˎ(K k, V v) {
        return Collections.singletonMap(k, v);
    }

    private static <K, V> void ˏ(K[] keys, V[] values) {
        // Mismatched lengths throw IllegalArgumentException; keys of length 3 with values of
        // length 2 give a message ending "3 != 2".
        if (keys.length != values.length) {
            int length = keys.length;
            int length2 = values.length;
            StringBuilder stringBuilder = new StringBuilder(66);
            stringBuilder.append("Key and values array lengths not equal: ").append(length).append(" != ").append(length2);
            throw new IllegalArgumentException(stringBuilder.toString());
        }
    }
}
