/*
 * A card number field that groups digits as "1234-5678-..." while typing and accepts 13 to 16
 * digits once hyphens are removed. The watcher's callbacks share lastTypedChar and afterHyphen:
 * the before and on-change callbacks detect the deletion of a hyphen, and afterTextChanged then
 * skips regrouping so that hyphen is not put straight back. validate stores the bare digits in
 * creditCardNumber for getCreditCardNumber.
 */
package au.com.velnelor.express.views.widgets.edittexts;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;

import au.com.velnelor.express.views.R;

public class CreditCardEditText extends MinLengthEditText {

  private char lastTypedChar;
  private String creditCardNumber;
  private boolean afterHyphen;

  public CreditCardEditText(Context context, AttributeSet attrs) {
    this(context, attrs, android.R.attr.editTextStyle);
  }

  public CreditCardEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setMinValidLength(16);
    setMaxLength(19);
    setInputType(InputType.TYPE_CLASS_NUMBER);
    setKeyListener(DigitsKeyListener.getInstance("0123456789-"));
    addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        afterHyphen = false;
        if (after == 0 && s.length() > 0) {
          // On a deletion (after == 0), this is the first character being removed.
          lastTypedChar = s.charAt(start);
        }
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (before > 0 && lastTypedChar == '-') {
          afterHyphen = true;
        }
      }

      @Override public void afterTextChanged(Editable s) {
        removeTextChangedListener(this);
        if (s.length() > 0 && !afterHyphen) {
          // Regrouping always starts from bare digits, so hyphens that were typed or shifted do
          // not pile up.
          String target = s.toString().replace(String.valueOf('-'), "");
          s.replace(0, s.length(), target);

          int sLength = s.length();
          // Inserts a hyphen after every fourth digit, at offsets 4, 9, 14 and 19, each counting
          // the hyphens already inserted; "12345678" becomes "1234-5678-", so the text ends with a
          // hyphen whenever the digit count is a multiple of four.
          for (int i = 1; i <= sLength / 4; i++) {
            s.insert(i * 4 + i - 1, String.valueOf('-'));
          }
        }
        addTextChangedListener(this);
      }
    });
  }

  @Override protected int getNameRes() {
    return R.string.card_details_view_credit_card_number;
  }

  @Override protected boolean validate(CharSequence s) {
    boolean isValid = super.validate(s);
    // Set on every call, even when validation fails.
    creditCardNumber = s.toString().replace(String.valueOf('-'), "");
    if (isValid) {
      try {
        if (creditCardNumber.length() < 13 || creditCardNumber.length() > 16
            || creditCardNumber.length() == 0 || Long.parseLong(creditCardNumber) == 0l) {
          isValid = false;
          setInvalidText(R.string.card_details_view_card_error);
        }
      } catch (NumberFormatException exception) {
        isValid = false;
        setInvalidText(R.string.card_details_view_card_error);
      }
    }
    return isValid;
  }

  @Override protected String formatErrorMessage(Object... args) {
    // Fills the error string with the field name and 13, rather than the minimum valid length of
    // 16.
    return getResources().getString(getInvalidText(), args[0], 13);
  }

  public String getCreditCardNumber() {
    return creditCardNumber;
  }
}
