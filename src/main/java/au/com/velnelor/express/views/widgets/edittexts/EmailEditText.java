/*
 * An e-mail field that can be paired with a second EmailEditText for confirmation. validate
 * checks, in order, for required-but-empty input, for the Patterns.EMAIL_ADDRESS format through
 * the Matches helper, and for agreement with the partner through the Partnerable helper, setting
 * the matching error text. When this field is valid and matches a non-empty partner, it also marks
 * the partner valid, so fixing either field clears the mismatch on both.
 */
package au.com.velnelor.express.views.widgets.edittexts;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Patterns;

import au.com.velnelor.express.views.R;
import au.com.velnelor.express.views.validation.Matches;
import au.com.velnelor.express.views.validation.MatchesKt;
import au.com.velnelor.express.views.validation.Partnerable;
import au.com.velnelor.express.views.validation.PartnerableKt;

import java.util.regex.Pattern;

/**
 * A {@link ValidatedEditText} which validates its input as an e-mail address.
 */
public class EmailEditText extends ValidatedEditText implements Partnerable<EmailEditText>,
    Matches {
  private EmailEditText partner;

  public EmailEditText(Context context) {
    this(context, null);
  }

  public EmailEditText(Context context, AttributeSet attrs) {
    this(context, attrs, R.attr.editTextStyle);
  }

  public EmailEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setInputType(
        InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
  }

  @Override
  protected int getNameRes() {
    return R.string.edit_text_email_name;
  }

  @Override
  protected boolean shouldRevalidate(CharSequence s, int start, int before, int count) {
    // Revalidation while typing waits until there are at least five characters.
    return s.length() >= 5;
  }

  @Override
  protected boolean validate(CharSequence s) {
    boolean isValid = true;

    // Only the first check that fails sets the error text.
    if (TextUtils.isEmpty(s) && isRequired()) {
      setInvalidText(R.string.edit_text_error_required);
      isValid = false;
    } else if (!TextUtils.isEmpty(s) && !matches(s.toString())) {
      setInvalidText(R.string.edit_text_error_malformed);
      isValid = false;
    } else if (!matchesPartner()) {
      setInvalidText(R.string.edit_text_error_match_fail);
      isValid = false;
    }

    if (getPartner() != null && isValid && !TextUtils.isEmpty(getPartner().getValue()) && matchesPartner()) {
      getPartner().markAsValid();
    }

    return isValid;
  }

  @Override
  protected boolean checkRequired(CharSequence s) {
    // The required check runs the full validation, so it also reports format and mismatch errors.
    return validate(s);
  }

  @Override
  public Pattern getPattern() {
    return Patterns.EMAIL_ADDRESS;
  }

  @Override
  public EmailEditText getPartner() {
    return partner;
  }

  @Override
  public void setPartner(@Nullable EmailEditText partner) {
    // May be null; getPartner() is null-checked before the partner is marked valid.
    this.partner = partner;
  }

  @Override
  public String getValue() {
    return getText().toString();
  }

  @Override
  public boolean matches(CharSequence s) {
    return MatchesKt.matchesPattern(this, s);
  }

  @Override
  public boolean matchesPartner() {
    return PartnerableKt.matchesPartner(this);
  }
}
