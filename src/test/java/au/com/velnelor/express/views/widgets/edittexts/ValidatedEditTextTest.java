/*
 * Drives the validated text fields through their setters. Each entry sets the text, advances the
 * main looper two seconds so the delayed check runs, and returns the error shown. The tests cover
 * per-field format and length messages, input formatting, partner confirmation and the password
 * strength bar. The shared enter helper also asserts, on every call, that a field is valid exactly
 * when it shows no error.
 */
package au.com.velnelor.express.views.widgets.edittexts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import au.com.velnelor.express.views.R;
import au.com.velnelor.express.views.widgets.PasswordStrengthBar;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ValidatedEditTextTest {

    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            android.support.v7.appcompat.R.style.Theme_AppCompat_Light);

    /**
     * Builds a one-attribute set for fields configured through XML attributes, such as phoneType,
     * lastName and dateType.
     */
    private static AttributeSet attrs(int attr, String value) {
        return Robolectric.buildAttributeSet().addAttribute(attr, value).build();
    }

    /** Enters the text as a paste, lets the delayed check run and returns the error shown. */
    private static String enter(ValidatedEditText field, String text) {
        field.setText(text);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // This invariant is asserted on every entry, so any case here also fails if isValid and
        // the error disagree.
        assertEquals(field.getError() == null, field.isValid());
        return field.getError() == null ? null : field.getError().toString();
    }

    @Test
    public void eachFieldAcceptsItsFormatAndNamesWhatIsWrong() {
        AttributeSet none = Robolectric.buildAttributeSet().build();
        // Each row is a field, the text to enter and the expected error, where null means
        // accepted. For example, the mobile field accepts a spaced number starting 04 but rejects
        // ten digits starting 03. Six digits pass as a bank account number, while five fail as an
        // account number.
        Object[][] cases = {
                {new EmailEditText(context), "me@example.com", null},
                {new EmailEditText(context), "me@example", "Email is not in the right format"},
                {new PhoneEditText(context, attrs(R.attr.phoneType, "mobile")), "0412 345 678", null},
                {new PhoneEditText(context, attrs(R.attr.phoneType, "mobile")), "0312345678", "Mobile number is not in the right format"},
                {new UsernameEditText(context), "ab", "Username needs at least 3 characters"},
                {new UsernameEditText(context), "jo smith", "Username is not in the right format"},
                {new NameEditText(context, attrs(R.attr.lastName, "true")), "J", "Last name needs at least 2 characters"},
                {new AccountHolderNameEditText(context), "Jo$", "Account holder name can only have letters, digits and spaces"},
                {new BSBEditText(context), "12345", "BSB needs at least 6 characters"},
                {new BankAccountNumberEditText(context), "123456", null},
                {new VelnelorAccountNumber(context), "12345", "Account number needs at least 6 characters"},
                {new VoucherNumberEditText(context, none), "123456789", "Voucher number needs at least 10 characters"},
                {new CreditCardEditText(context, none), "0000000000000000", "Card number needs at least 13 digits"},
                {new CardExpiryEditText(context, none), "01/20", "Expiry date (MM/YY) is not a current month"},
                {new CardCVVEditText(context, none), "12", "Security code needs at least 3 characters"},
                {new AmountEditText(context, none), "30000", "Amount must be from $1 to $20,000"},
                {new DateEditText(context, attrs(R.attr.dateType, "day")), "32", "Day must be from 1 to 31"},
                {new DateEditText(context, attrs(R.attr.dateType, "year")), "2020", null},
                {new MinLengthEditText(context) {
                    @Override
                    protected int getNameRes() {
                        return R.string.edit_text_name_first;
                    }
                }, "  ", "First name is required"},
        };
        for (Object[] c : cases) {
            // The message names the field's class and the input so a failing row identifies
            // itself; for the anonymous row the class part is empty.
            assertEquals(c[0].getClass().getSimpleName() + " " + c[1], c[2], enter((ValidatedEditText) c[0], (String) c[1]));
        }
    }

    @Test
    public void fieldsFormatWhatIsTyped() {
        AttributeSet none = Robolectric.buildAttributeSet().build();
        CreditCardEditText card = new CreditCardEditText(context, none);
        // Sixteen digits are shown grouped in fours with hyphens, while getCreditCardNumber
        // returns the bare digits.
        assertNull(enter(card, "4111111111111111"));
        assertEquals("4111-1111-1111-1111", card.getText().toString());
        assertEquals("4111111111111111", card.getCreditCardNumber());

        CardExpiryEditText expiry = new CardExpiryEditText(context, none);
        // Appending one character at a time feeds the formatter keystroke by keystroke. "1299"
        // ends up displayed as "12/99", and enter then reapplies that text so the delayed check
        // runs.
        for (char c : "1299".toCharArray()) {
            expiry.append(String.valueOf(c));
        }
        assertNull(enter(expiry, expiry.getText().toString()));
        assertEquals("12/99", expiry.getText().toString());
        assertEquals("99", expiry.getExpiryYear());

        AmountEditText amount = new AmountEditText(context, none);
        // "50" is displayed as "$ 50", but getAmount strips the prefix back to "50".
        assertNull(enter(amount, "50"));
        assertEquals("$ 50", amount.getText().toString());
        assertEquals("50", amount.getAmount());

        BankAccountNumberEditText account = new BankAccountNumberEditText(context);
        // Twelve digits are entered and ten remain, so this field keeps at most ten characters.
        enter(account, "123456789012");
        assertEquals("1234567890", account.getText().toString());
    }

    @Test
    public void confirmFieldMustMatchItsPartnerAndClearsWhenThePartnerIsCorrected() {
        EmailEditText email = new EmailEditText(context);
        EmailEditText confirm = new EmailEditText(context);
        // Partners are set both ways. Confirm's listener stores the last view and validity it
        // reported.
        email.setPartner(confirm);
        confirm.setPartner(email);
        Object[] last = new Object[2];
        confirm.setOnValidationChangeListener((view, valid) -> {
            last[0] = view;
            last[1] = valid;
        });

        assertNull(enter(email, "me@example.com"));
        // A confirm value that differs from its partner gets the mismatch message, and the
        // listener reports false.
        assertEquals("Email does not match", enter(confirm, "me@example.org"));
        assertEquals(false, last[1]);

        // Correcting the first field clears confirm's error without entering confirm again, and
        // confirm's listener reports itself valid. Validating one partner therefore revalidates
        // the other.
        assertNull(enter(email, "me@example.org"));
        assertNull(confirm.getError());
        assertTrue(confirm.isValid());
        assertSame(confirm, last[0]);
        assertEquals(true, last[1]);
    }

    @Test
    public void passwordNeedsMixedCaseAndADigitAndDrivesTheStrengthBar() {
        PasswordEditText password = new PasswordEditText(context);
        PasswordStrengthBar bar = new PasswordStrengthBar(context);
        // The bar listens to the field, so its progress follows each entry below.
        password.setStrengthListener(bar);

        // Length is reported before format: "Ab1" is too short. "abcdefg1" meets the length but
        // lacks an uppercase letter, leaving the bar at 1. The bar then reads 33 for "Abcdefg1"
        // and 100 for "Abcdefghij1!".
        assertEquals("Password needs at least 8 characters", enter(password, "Ab1"));
        assertEquals("Password is not in the right format", enter(password, "abcdefg1"));
        assertEquals(1, bar.getProgress());
        assertNull(enter(password, "Abcdefg1"));
        assertEquals(33, bar.getProgress());
        assertNull(enter(password, "Abcdefghij1!"));
        assertEquals(100, bar.getProgress());
    }
}
