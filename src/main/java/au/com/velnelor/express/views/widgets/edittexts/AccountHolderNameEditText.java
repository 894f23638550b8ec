/*
 * Validates an account holder name: the inherited minimum-length rules run first, then a pattern
 * check that accepts only letters, digits and whitespace. The keyboard is set up for capitalised
 * person names, but typing is not filtered, so other characters are caught only when the field is
 * validated.
 */
package au.com.velnelor.express.views.widgets.edittexts;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import au.com.velnelor.express.views.R;

/**
 * This class extends MinLength EditText and only allows letters, digits and whitespace.
 */
public class AccountHolderNameEditText extends MinLengthEditText {
  public AccountHolderNameEditText(Context context) {
    this(context, null);
  }

  public AccountHolderNameEditText(Context context, AttributeSet attrs) {
    this(context, attrs, R.attr.editTextStyle);
  }

  //Account holder can not have special charcters
  public AccountHolderNameEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    final int inputType =
        InputType.TYPE_CLASS_TEXT |
        InputType.TYPE_TEXT_FLAG_CAP_WORDS |
            InputType.TYPE_TEXT_VARIATION_PERSON_NAME;
    setInputType(inputType);
  }

  @Override
  protected int getNameRes() {
    return R.string.edit_text_account_holder_name;
  }

  @Override
  public boolean validate(CharSequence s) {
    // The inherited length rules run first; if the pattern check then fails, its error text
    // replaces theirs.
    boolean isValid = super.validate(s);
    // \p{Alnum} matches only ASCII letters and digits, so "O'Brien" or accented letters fail,
    // while an empty string matches.
    String regEx = "(\\p{Alnum}|\\s)*";
    if (!s.toString().matches(regEx)) {
      isValid = false;
      setInvalidText(R.string.edit_text_error_account_holder_name);
    }

    return isValid;
  }
}
