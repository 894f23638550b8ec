package au.com.velnelor.express.views.validation;

import android.annotation.SuppressLint;

import java.util.regex.Pattern;

/**
 * Basic regex matcher
 */
@SuppressLint("NewApi")
public interface Matches {
    /**
     * matched pattern
     * @return pattern
     */
    Pattern getPattern();

    /**
     * Does the value match the pattern?
     * @param value value to check
     * @return true if the value is not empty and it matches the pattern
     */
    default boolean matches(CharSequence value) {
        return MatchesKt.matchesPattern(this, value);
    }
}
