/*
 * A bank account number field that relies on the min-length base class for validation. Numeric
 * input of six to ten characters is accepted, shorter non-empty input is reported as too short,
 * and setMaxLength caps the length at ten.
 */
package au.com.velnelor.express.views.widgets.edittexts;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import au.com.velnelor.express.views.R;

public class BankAccountNumberEditText extends MinLengthEditText {
  public BankAccountNumberEditText(Context context) {
    this(context, null);
  }

  public BankAccountNumberEditText(Context context, AttributeSet attrs) {
    this(context, attrs, R.attr.editTextStyle);
  }

  public BankAccountNumberEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setInputType(InputType.TYPE_CLASS_NUMBER);
    setMaxLength(10);
    setMinValidLength(6);
  }

  @Override
  protected int getNameRes() {
    return R.string.edit_text_bank_account_number;
  }
}
