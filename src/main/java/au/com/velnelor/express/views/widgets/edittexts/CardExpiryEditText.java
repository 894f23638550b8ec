/*
 * An MM/YY card expiry field. A text watcher inserts the slash as digits are typed. validate
 * checks the inherited five-character length, then parses the month and year and rejects months
 * outside 1 to 12 or any date before the current month. The parsed parts are stored for
 * getExpiryMonth and getExpiryYear, so those return null until validate has passed the length
 * check once.
 */
package au.com.velnelor.express.views.widgets.edittexts;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;

import au.com.velnelor.express.views.R;

import java.util.Calendar;
import java.util.TimeZone;

public class CardExpiryEditText extends MinLengthEditText {

  private String expiryMonth;
  private String expiryYear;
  private int previousLength;
  private boolean deleting;

  public CardExpiryEditText(Context context, AttributeSet attrs) {
    this(context, attrs, android.R.attr.editTextStyle);
  }

  public CardExpiryEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setMinValidLength(5);
    setMaxLength(5);
    setInputType(InputType.TYPE_CLASS_NUMBER);
    // Allows the slash key even though the input type is numeric.
    setKeyListener(DigitsKeyListener.getInstance("0123456789/"));

    addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Stored so that afterTextChanged can tell a deletion from an insertion.
        previousLength = s.length();
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
          // The watcher is detached while it edits s, because s.replace would otherwise call it
          // again.
          removeTextChangedListener(this);
          // A slash at the end is removed, so "12/" becomes "12"; this means backspacing over the
          // digit after the slash also drops the slash.
          if (s.charAt(s.length() - 1) == '/') {
            s.replace(s.length() - 1, s.length(), "");
          } else {
            deleting = previousLength > s.length();

            if (!deleting) {
              // At length 3 the third character gets a slash in front of it: typing "3" after "12"
              // gives "12/3".
              if (s.length() % 3 == 0) {
                s.replace(s.length() - 1, s.length(),
                    String.valueOf('/') + s.subSequence(s.length() - 1, s.length()));
              }
            }
          }
          addTextChangedListener(this);
        }
      }
    });

 }

  @Override protected int getNameRes() {
    return R.string.card_details_view_expiry_date;
  }

  @Override
  protected boolean validate(CharSequence s) {
    boolean isValid = super.validate(s);
   if (isValid) {
      Calendar c = Calendar.getInstance(TimeZone.getDefault());
      //Calendar.MONTH starts with zero position
      int monthToday = c.get(Calendar.MONTH) + 1;
      int yearToday = c.get(Calendar.YEAR);
      expiryMonth = s.toString().substring(0, 2);
      expiryYear = s.toString().substring(3, 5);
      try {
        // The century digits come from the current year, for example "20" + "26" gives 2026.
        int expiryYearToday = Integer.valueOf(String.valueOf(yearToday).substring(0,2) + expiryYear);
        int expiryMonthToday = Integer.parseInt(expiryMonth);
        if ((expiryMonthToday < 1) || (expiryMonthToday > 12) || (yearToday > expiryYearToday)
            || ((expiryYearToday == yearToday) && (expiryMonthToday < monthToday))) {
          isValid = false;
          setInvalidText(R.string.card_details_view_expiry_error);
        }
      } catch (Exception e) {
          isValid = false;
          setInvalidText(R.string.card_details_view_expiry_error);
        }
     }
    return isValid;
  }

  public String getExpiryMonth() {
    return expiryMonth;
  }

  public String getExpiryYear() {
    return expiryYear;
  }
}
