/*
 * A card security code field that accepts numeric input of three or four characters. The length
 * checks come from the min-length base class, and the label comes from the security code string.
 */
package au.com.velnelor.express.views.widgets.edittexts;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import au.com.velnelor.express.views.R;

public class CardCVVEditText extends MinLengthEditText {

  public CardCVVEditText(Context context, AttributeSet attrs) {
    this(context, attrs, android.R.attr.editTextStyle);
  }

  public CardCVVEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setMinValidLength(3);
    setMaxLength(4);
    setInputType(InputType.TYPE_CLASS_NUMBER);
  }

  @Override protected int getNameRes() {
    return R.string.card_details_view_security_code;
  }
}
