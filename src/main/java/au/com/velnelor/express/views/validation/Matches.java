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
}
