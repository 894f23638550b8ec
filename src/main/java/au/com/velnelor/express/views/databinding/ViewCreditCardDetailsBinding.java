/*
 * Gives calling code typed access to the card entry form: name, number, expiry and security code
 * inputs with their labels, a card image and the holder-name row. Construction maps ten slots,
 * nine of them found through the static id table, and clears only the root layout's tag. The
 * binding takes no variables. After the constructor's invalidateAll, the first executeBindings
 * pass just clears the flag, and hasPendingBindings then returns false.
 */
package au.com.velnelor.express.views.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import au.com.velnelor.express.views.R;
import au.com.velnelor.express.views.widgets.edittexts.CardCVVEditText;
import au.com.velnelor.express.views.widgets.edittexts.CardExpiryEditText;
import au.com.velnelor.express.views.widgets.edittexts.CreditCardEditText;
import au.com.velnelor.express.views.widgets.edittexts.NameEditText;

public class ViewCreditCardDetailsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags;
    private final LinearLayout rootLayout;
    public final AppCompatTextView cardExpiryDateLabel;
    public final NameEditText cardNameInput;
    public final CreditCardEditText cardNumberInput;
    public final ImageView combinedCardImage;
    public final LinearLayout holderNameLayout;
    public final AppCompatTextView creditCardNumberLabel;
    public final CardCVVEditText cvvInput;
    public final CardExpiryEditText expiryDateInput;
    public final AppCompatTextView securityCodeLabel;

    public ViewCreditCardDetailsBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // Slot indexes follow the static table; for example, cvv_input is put at 9, so bindings[9]
        // is cast to CardCVVEditText. If the layout has a view of another type at an index, the
        // cast fails with ClassCastException.
        final Object[] bindings =
                ViewDataBinding.mapBindings(bindingComponent, root, 10,
                                            ViewCreditCardDetailsBinding.includedLayouts,
                                            ViewCreditCardDetailsBinding.viewsWithIds);
        this.cardExpiryDateLabel = (AppCompatTextView) bindings[6];
        this.cardNameInput = (NameEditText) bindings[2];
        this.cardNumberInput = (CreditCardEditText) bindings[4];
        this.combinedCardImage = (ImageView) bindings[5];
        this.holderNameLayout = (LinearLayout) bindings[1];
        this.creditCardNumberLabel = (AppCompatTextView) bindings[3];
        this.cvvInput = (CardCVVEditText) bindings[9];
        this.expiryDateInput = (CardExpiryEditText) bindings[7];
        (this.rootLayout = (LinearLayout) bindings[0]).setTag(null);
        this.securityCodeLabel = (AppCompatTextView) bindings[8];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public static ViewCreditCardDetailsBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // Compares against one exact string; a null tag also fails the check, and the exception
        // message shows it.
        if (!"layout/view_credit_card_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ViewCreditCardDetailsBinding(bindingComponent, view);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because there are no variables whose changes need separate
            // tracking.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing to bind: the pass only consumes the flags so that hasPendingBindings stops
        // reporting work.
        synchronized (this) {
            long dirtyFlags10000 = 0L;
            dirtyFlags10000 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    static {
        (viewsWithIds = new SparseIntArray()).put(R.id.credit_card_holder_name_layout, 1);
        // Every put pairs a view id with the slot the constructor casts; the combined card image
        // id comes from a different R class than the rest.
        ViewCreditCardDetailsBinding.viewsWithIds.put(R.id.card_name_input, 2);
        ViewCreditCardDetailsBinding.viewsWithIds.put(R.id.credit_card_number, 3);
        ViewCreditCardDetailsBinding.viewsWithIds.put(R.id.card_number_input, 4);
        ViewCreditCardDetailsBinding.viewsWithIds.put(com.jaldavik.virginusagemeter.R.id.combined_card_image, 5);
        ViewCreditCardDetailsBinding.viewsWithIds.put(R.id.card_expiry_date, 6);
        ViewCreditCardDetailsBinding.viewsWithIds.put(R.id.expiry_date_input, 7);
        ViewCreditCardDetailsBinding.viewsWithIds.put(R.id.security_code, 8);
        ViewCreditCardDetailsBinding.viewsWithIds.put(R.id.cvv_input, 9);
    }
}
