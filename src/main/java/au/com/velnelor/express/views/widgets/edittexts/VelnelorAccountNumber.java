/*
 * An account number field that accepts numeric input of six to fourteen characters, capped at
 * fourteen. All validation comes from the min-length base class.
 */
package au.com.velnelor.express.views.widgets.edittexts;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import au.com.velnelor.express.views.R;

public class VelnelorAccountNumber extends MinLengthEditText {
  public VelnelorAccountNumber(Context context) {
    this(context, null);
  }

  public VelnelorAccountNumber(Context context, AttributeSet attrs) {
    this(context, attrs, R.attr.editTextStyle);
  }

  public VelnelorAccountNumber(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setInputType(InputType.TYPE_CLASS_NUMBER);
    setMaxLength(14);
    setMinValidLength(6);
  }

  @Override
  protected int getNameRes() {
    return R.string.edit_text_account_number;
  }
}
