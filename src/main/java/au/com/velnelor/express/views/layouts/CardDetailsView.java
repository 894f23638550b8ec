/*
 * Groups inputs for card number, expiry date, CVV and an optional cardholder name, returns their
 * values as strings, and reports validation changes. The constructor inflates the bound layout,
 * reads the card image and whether a name is required, and collects the inputs into fields, which
 * getFields returns. It passes itself to setFieldsListener as the ValidationChangeListener.
 * onValidationChanged then reports the whole view, not the single field, to the ValidatedListener
 * set through setValidationListener.
 */
package au.com.velnelor.express.views.layouts;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import au.com.velnelor.express.views.R;
import au.com.velnelor.express.views.databinding.ViewCreditCardDetailsBinding;
import au.com.velnelor.express.views.validation.Validated;
import au.com.velnelor.express.views.validation.ValidatedListener;
import au.com.velnelor.express.views.validation.ValidationChangeListener;
import au.com.velnelor.express.views.view.CustomView;
import au.com.velnelor.express.views.widgets.edittexts.ValidatedEditText;

import java.util.ArrayList;
import java.util.List;

public class CardDetailsView extends LinearLayout implements CustomView, Validated, ValidationChangeListener {

    private ViewCreditCardDetailsBinding binding;

    /**
     * Read from isCardNameRequired, default false. When true, the holder name row is shown and its
     * input joins fields.
     */
    private boolean cardNameRequired;
    private ValidatedListener validationListener;
    /**
     * Validated inputs in this order: card number, expiry, CVV, then the card name if required.
     */
    private ArrayList<ValidatedEditText> fields;

    public CardDetailsView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.viewCardDetails);
    }

    public CardDetailsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Edit mode skips binding and attributes, so binding stays null and fields stays empty.
        if (!isInEditMode()) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_credit_card_details, this, true);
            final TypedArray a = obtainStyledAttributes(attrs, defStyle, R.styleable.CardDetailsAttributes);
            setViewDrawable(R.id.combined_card_image, a.getDrawable(R.styleable.CardDetailsAttributes_cardsImage));
            cardNameRequired = a.getBoolean(R.styleable.CardDetailsAttributes_isCardNameRequired, false);
            a.recycle();
        }

        // Created before the edit-mode return, so getFields never returns null.
        fields = new ArrayList<>();
        if (isInEditMode()) {
            return;
        }
        fields.add(binding.cardNumberInput);
        fields.add(binding.expiryDateInput);
        fields.add(binding.cvvInput);

        if (cardNameRequired) {
            binding.holderNameLayout.setVisibility(VISIBLE);
            fields.add(binding.cardNameInput);
        }

        setFieldsListener(this);

    }

    @Override
    public List<ValidatedEditText> getFields() {
        // Returns the view's own list, not a copy, so changes made by callers alter it.
        return this.fields;
    }

    /**
     * Each getter reads a bound input directly. Card number and expiry parts come from methods of
     * those input views.
     */
    public String getCardCVV() {
        return binding.cvvInput.getText().toString();
    }

    public String getCardHolderName() {
        return binding.cardNameInput.getText().toString();
    }

    public String getCreditCardNumber() {
        return binding.cardNumberInput.getCreditCardNumber();
    }

    public String getExpiryMonth() {
        return binding.expiryDateInput.getExpiryMonth();
    }

    public String getExpiryYear() {
        return binding.expiryDateInput.getExpiryYear();
    }

    public void setValidationListener(ValidatedListener validatedListener) {
        validationListener = validatedListener;
    }

    /**
     * Both arguments are ignored: each change calls onValidated with this view. Nothing happens
     * until a listener has been set.
     */
    @Override
    public void onValidationChanged(ValidatedEditText field, boolean isError) {
        if (validationListener != null) {
            validationListener.onValidated(this);
        }
    }

}
