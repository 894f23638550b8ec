/*
 * A field for one part of a date. A styled attribute picks DAY, MONTH or YEAR, which sets the
 * minimum length, label, hint and allowed numeric range. validate runs the inherited length rules,
 * then a minimum-length check on the current text, then parses the number and checks it against
 * the range. formatErrorMessage supplies the name, minimum length and range bounds to whichever
 * error string was set last.
 */
package au.com.velnelor.express.views.widgets.edittexts;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.StringRes;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.Log;

import au.com.velnelor.express.views.R;

import java.util.Calendar;

/**
 * This class allows entering Date and does validations for date range, Month Range and Year Range
 */
public class DateEditText extends MinLengthEditText {

  private Type type;
  @StringRes private int nameResId;

  public DateEditText(Context context) {
    this(context, null);
  }

  public DateEditText(Context context, AttributeSet attrs) {
    this(context, attrs, R.attr.editTextStyle);
  }

  public DateEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setInputType(InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE);

    TypedArray ta =
        context.obtainStyledAttributes(attrs, R.styleable.ValidatedEditText_DateEditText);
    // The attribute is an index into Type.values() and defaults to 0, which is DAY; an index of 3
    // or more throws ArrayIndexOutOfBoundsException.
    int index = ta.getInt(R.styleable.ValidatedEditText_DateEditText_dateType, 0);
    ta.recycle();

    type = DateEditText.Type.values()[index];
    // DAY and MONTH need one character, YEAR needs four.
    setMinValidLength(type.getChars());

    switch (type) {
      case DAY:
        nameResId = R.string.edit_text_date_name_01;
        setHint(getResources().getString(R.string.edit_text_hint_day));
        break;
      case MONTH:
        nameResId = R.string.edit_text_date_name_02;
        setHint(getResources().getString(R.string.edit_text_hint_month));
        break;
      case YEAR:
        nameResId = R.string.edit_text_date_name_03;
        setHint(getResources().getString(R.string.edit_text_hint_year));
        break;
      default:
        nameResId = R.string.edit_text_date_name;
        break;
    }
  }

  @Override
  protected int getNameRes() {
    return nameResId;
  }

  @Override
  protected boolean validate(CharSequence s) {
    boolean isValid = super.validate(s);
    if (!isValid) {
      isValid = false;
    } else if (getText().length() < getMinValidLength()) {
      setInvalidText(R.string.edit_text_error_too_short);
      isValid = false;
    } else if (!isInRange(s.toString())) {
      setInvalidText(R.string.edit_text_error_invalid_date);
      isValid = false;
    }

    return isValid;
  }

  @Override
  protected String formatErrorMessage(Object... args) {
    return getResources()
        .getString(getInvalidText(), args[0], getMinValidLength(), type.getMin(), type.getMax());
  }

  private boolean isInRange(String s) {
    try {
      // Parsing accepts leading zeros, so "07" as MONTH gives 7, which is in range.
      int n = Integer.parseInt(s);
      // The bounds are inclusive: MONTH "13" and DAY "0" fail, while YEAR "1900" passes.
      if (type.getMin() <= n && type.getMax() >= n) {
        return true;
      }
    } catch (NumberFormatException e) {
      Log.e(className, "Invalid input for int.", e);
    }
    return false;
  }

  public Type getType() {
    return type;
  }

  /**
   * Changes only the range used by isInRange and formatErrorMessage; the name, hint and minimum
   * valid length set in the constructor stay as they were.
   */
  public void setType(Type type) {
    this.type = type;
  }

  private enum Type {
    DAY(1, 1, 31),
    MONTH(1, 1, 12),
    /**
     * The YEAR upper bound is the current year, read once when the enum is initialised.
     */
    YEAR(4, 1900, Calendar.getInstance().get(Calendar.YEAR));

    private int chars, min, max;

    Type(int chars, int min, int max) {
      this.chars = chars;
      this.min = min;
      this.max = max;
    }

    int getChars() {
      return chars;
    }

    int getMin() {
      return min;
    }

    int getMax() {
      return max;
    }
  }
}
