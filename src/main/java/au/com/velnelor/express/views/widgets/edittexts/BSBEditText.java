/*
 * A BSB field with a numeric keyboard, at most six characters and a minimum valid length of six,
 * so the inherited rules pass only exactly six characters. All validation comes from the
 * min-length base class.
 */
package au.com.velnelor.express.views.widgets.edittexts;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import au.com.velnelor.express.views.R;

public class BSBEditText extends MinLengthEditText {
  public BSBEditText(Context context) {
    this(context, null);
  }

  public BSBEditText(Context context, AttributeSet attrs) {
    this(context, attrs, R.attr.editTextStyle);
  }

  public BSBEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setInputType(InputType.TYPE_CLASS_NUMBER);
    setMaxLength(6);
    setMinValidLength(6);
  }

  @Override
  protected int getNameRes() {
    return R.string.edit_text_bsb;
  }
}
