/*
 * Shows password strength as a progress level, with an optional tint per level. A PasswordEditText
 * reports each change through onStrengthChanged, which picks a Strength from the text's length and
 * whether it has a symbol. The level's progress value then goes through the overridden
 * setProgress, which also tints the bar when colors are set. The current level survives view state
 * saving through SavedState.
 */
package au.com.velnelor.express.views.widgets;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.AttrRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import au.com.velnelor.express.views.R;
import au.com.velnelor.express.views.widgets.edittexts.PasswordEditText;

import java.util.regex.Pattern;

public class PasswordStrengthBar extends ProgressBar implements PasswordEditText.StrengthListener {

    /**
     * Indexed by Strength.ordinal(): OFF 0, LOW 1, MEDIUM 2, HIGH 3, so setBarColors fills slots
     * in enum declaration order.
     */
    private int[] strengthColors = new int[4];
    /**
     * Stays false until setBarColors runs, so the default progress drawable is left untinted until
     * then.
     */
    private boolean colorsSet = false;
    private Strength strength = Strength.OFF;

    public PasswordStrengthBar(Context context) {
        this(context, null);
    }

    public PasswordStrengthBar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.stylePasswordStrength);
    }

    public PasswordStrengthBar(Context context, AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Starts at OFF's progress value.
        setProgress(strength.progress);
    }

    /**
     * Sets the colors for the different states.
     *
     * @param off    color.
     * @param low    color.
     * @param medium color.
     * @param high   color.
     */
    public void setBarColors(int off,
                             int low,
                             int medium,
                             int high) {
        strengthColors[0] = off;
        strengthColors[1] = low;
        strengthColors[2] = medium;
        strengthColors[3] = high;
        colorsSet = true;
        // Reapplies the current level so the new colors show at once, without waiting for the next
        // strength change.
        setProgress(strength.progress);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // Every progress change is tinted from strength, not from the progress argument, so
        // strength must be updated before setProgress is called.
        if (colorsSet) {
            getProgressDrawable().setColorFilter(strengthColors[strength.ordinal()],
                    PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        SavedState savedState = (SavedState) state;
        // Strength is restored before the superclass restore, so any progress update made there
        // through the overridden setProgress tints with the restored level.
        strength = savedState.getStrength();
        super.onRestoreInstanceState(savedState.getSuperState());
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();
        return new SavedState(parcelable, strength);
    }

    @Override
    public void onStrengthChanged(String str, boolean hasPassword) {
        strength = hasPassword ? Strength.LOW : Strength.OFF;
        if (hasPassword) {
            // The lookahead makes find succeed when any character of the set appears anywhere in
            // the text.
            boolean hasSpecialChar = Pattern.compile("^(?=.*[-+_!@#$%^&*.,:;?()'\"/]).+$")
                    .matcher(str)
                    .find();
            // For example, "abcdefghijkl" (12 chars) and "abc!defghij" (11 chars with a symbol)
            // are HIGH. "abcdefghij" (10 chars) and "ab!" are MEDIUM. "abcdefghi" is LOW.
            if (str.length() >= 12 || hasSpecialChar && str.length() > 10) {
                strength = Strength.HIGH;
            } else if (str.length() >= 10 || hasSpecialChar) {
                strength = Strength.MEDIUM;
            }
        }
        setProgress(strength.progress);
    }

    /**
     * Declaration order matters because ordinal() indexes strengthColors.
     */
    private enum Strength {
        OFF(1),     //no inputted text
        LOW(33),    //fewer than 10 chars, normal chars
        MEDIUM(66), //10 or more chars, or a symbol
        HIGH(100);  //12 or more chars, or more than 10 chars and a symbol

        private int progress;

        Strength(int progress) {
            this.progress = progress;
        }
    }

    /**
     * Saves/restores the state of the view.
     */
    protected static class SavedState extends View.BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        private final Strength strength;

        private SavedState(Parcelable superState, Strength strength) {
            super(superState);
            this.strength = strength;
        }

        private SavedState(Parcel in) {
            super(in);
            // Must be read after super(in), in the same order that writeToParcel writes it.
            strength = (Strength) in.readSerializable();
        }

        public Strength getStrength() {
            return strength;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            // Enum constants are Serializable, so the level can go into the parcel this way.
            dest.writeSerializable(strength);
        }
    }
}
