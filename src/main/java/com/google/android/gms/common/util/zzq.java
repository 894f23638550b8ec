/*
 * Escapes a string for a JSON string literal, turning backslash, double quote, slash, backspace,
 * form feed, newline, carriage return and tab each into a backslash sequence; for example, a"b
 * becomes a\"b. Null or empty input, and input with none of these characters, comes back as the
 * same instance.
 */
package com.google.android.gms.common.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class zzq {
    private static final Pattern ˏ = Pattern.compile("[\\\\\"/\b\f\n\r\t]");
    private static final Pattern ˊ = Pattern.compile("\\\\.");

    public static String ˋ(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        Matcher matcher = ˏ.matcher(str);
        // The buffer is created only on the first match, so text that needs no escapes never
        // allocates one.
        StringBuffer stringBuffer = null;
        while (matcher.find()) {
            if (stringBuffer == null) {
                stringBuffer = new StringBuffer();
            }
            switch (matcher.group().charAt(0)) {
                case '\b':
                    // appendReplacement treats backslash as an escape character, so each output
                    // backslash is written twice in the replacement; a tab becomes the two
                    // characters backslash and t.
                    matcher.appendReplacement(stringBuffer, "\\\\b");
                    break;
                case '\t':
                    matcher.appendReplacement(stringBuffer, "\\\\t");
                    break;
                case '\n':
                    matcher.appendReplacement(stringBuffer, "\\\\n");
                    break;
                case '\f':
                    matcher.appendReplacement(stringBuffer, "\\\\f");
                    break;
                case '\r':
                    matcher.appendReplacement(stringBuffer, "\\\\r");
                    break;
                case '\"':
                    matcher.appendReplacement(stringBuffer, "\\\\\\\"");
                    break;
                case '/':
                    matcher.appendReplacement(stringBuffer, "\\\\/");
                    break;
                case '\\':
                    matcher.appendReplacement(stringBuffer, "\\\\\\\\");
                    break;
                default:
                    break;
            }
        }
        if (stringBuffer == null) {
            return str;
        }
        matcher.appendTail(stringBuffer);
        return stringBuffer.toString();
    }
}
