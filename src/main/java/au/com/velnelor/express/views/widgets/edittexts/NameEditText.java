/*
 * A person name field capped at 50 characters, with the inherited minimum of two. A lastName
 * styled attribute chooses between the last-name and first-name labels that getNameRes returns.
 */
package au.com.velnelor.express.views.widgets.edittexts;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.StringRes;
import android.text.InputType;
import android.util.AttributeSet;

import au.com.velnelor.express.views.R;

/**
 * A name entry field which allows for a more specific error test with a reference to itself.
 */
public class NameEditText extends MinLengthEditText {
  private boolean lastName;
  @StringRes private int nameResId;

  public NameEditText(Context context) {
    this(context, null);
  }

  public NameEditText(Context context, AttributeSet attrs) {
    this(context, attrs, R.attr.editTextStyle);
  }

  public NameEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS
        | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
    setMaxLength(50);

    TypedArray ta =
        context.obtainStyledAttributes(attrs, R.styleable.ValidatedEditText_NameEditText);
    // Read from the NameEditText styleable; without the attribute, the field is treated as a first
    // name.
    lastName = ta.getBoolean(R.styleable.ValidatedEditText_NameEditText_lastName, false);
    ta.recycle();

    if (lastName) {
      nameResId = R.string.edit_text_name_last;
    } else {
      nameResId = R.string.edit_text_name_first;
    }
  }

  @Override
  protected int getNameRes() {
    return nameResId;
  }
}
