package au.com.velnelor.express.views.validation;

import android.annotation.SuppressLint;
import android.text.TextUtils;

@SuppressLint("NewApi")
public class MatchesKt {

    /**
     * Does the value match the pattern?
     * @param x field with pattern
     * @param value value to check
     * @return true if the value is not empty and it matches the pattern
     */
    public static boolean matchesPattern(Matches x, CharSequence value) {
        // Null or empty values fail before the pattern runs. matches() requires the whole value to
        // fit the pattern.
        return !TextUtils.isEmpty(value) && x.getPattern().matcher(value).matches();
    }
}
