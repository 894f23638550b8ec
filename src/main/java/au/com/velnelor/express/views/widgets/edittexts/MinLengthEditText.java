/*
 * A base class for length-checked fields. Subclasses set a minimum valid length (2 by default),
 * and validate rejects empty required input or trimmed input shorter than that minimum.
 * formatErrorMessage fills the field name and the minimum into the error string. shouldRevalidate
 * allows revalidation as soon as the text reaches minLengthToCheck characters.
 */
package au.com.velnelor.express.views.widgets.edittexts;

import android.content.Context;
import android.util.AttributeSet;

import au.com.velnelor.express.views.R;

public abstract class MinLengthEditText extends ValidatedEditText {
  /**
   * The text length at which revalidation starts; a value of 0 or less turns it off.
   */
  private int minLengthToCheck = 1;
  private int minValidLength = 2;

  public MinLengthEditText(Context context) {
    this(context, null);
  }

  public MinLengthEditText(Context context, AttributeSet attrs) {
    this(context, attrs, R.attr.editTextStyle);
  }

  public MinLengthEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override protected boolean shouldRevalidate(CharSequence s, int start, int before, int count) {
    return s.length() >= minLengthToCheck && minLengthToCheck > 0;
  }

  @Override protected String formatErrorMessage(Object... args) {
    return getResources().getString(getInvalidText(), args[0], minValidLength);
  }

  @Override
  protected boolean validate(CharSequence s) {
    // The text is trimmed, so "  a " counts as one character and is too short at the default
    // minimum of 2.
    String cleanString = s.toString().trim();
    boolean isValid = true;

    if (cleanString.length() == 0 && isRequired()) {
      setInvalidText(R.string.edit_text_error_required);
      isValid = false;
    } else if (cleanString.length() < minValidLength && cleanString.length() > 0) {
      setInvalidText(R.string.edit_text_error_too_short);
      isValid = false;
    }
    return isValid;
  }

  @Override protected boolean checkRequired(CharSequence s) {
    // Uses the untrimmed length, and reports any shortfall with the required message, even when
    // the text is not empty.
    boolean canProgress = s.length() >= minValidLength;
    if (!canProgress) {
      setInvalidText(R.string.edit_text_error_required);
    }
    return canProgress;
  }

  //region Accessors

  public int getMinLengthToCheck() {
    return minLengthToCheck;
  }

  public void setMinLengthToCheck(int minLengthToCheck) {
    this.minLengthToCheck = minLengthToCheck;
  }

  public int getMinValidLength() {
    return minValidLength;
  }

  public void setMinValidLength(int minValidLength) {
    this.minValidLength = minValidLength;
  }

  //endregion
}
