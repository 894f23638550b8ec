/*
 * Holds the message dialog's views and pushes four text values into them. Each setter stores its
 * text, sets one bit in dirtyFlags under the object lock, reports the property change and asks for
 * a rebind. executeBindings later takes and clears the flags and updates only the views whose bit,
 * or the full-refresh bit 0x10, is set. The message and both button texts also decide whether
 * their view is shown: a non-empty text passes true to setVisible. Callers obtain an instance
 * through bind, which first checks the root view's tag.
 */
package au.com.velnelor.express.views.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.velnelor.express.views.R;
import au.com.velnelor.express.views.binding.TextAttributeAdapter;
import au.com.velnelor.express.views.binding.ViewBindingAdapter;

public class DialogMessageBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps the custom_view id to slot 5 of the bindings array; no other view of this layout is
     * listed here.
     */
    private static final SparseIntArray viewsWithIds;
    /**
     * Pending-change bits: 0x1 primary button text, 0x2 message, 0x4 secondary button text, 0x8
     * title, 0x10 refresh everything; always read and written inside synchronized(this).
     */
    private long dirtyFlags;
    public final FrameLayout customView;
    private final LinearLayout dialogLayout;
    private final TextView messageView;
    private final TextView titleView;
    public final Button primaryButton;
    public final Button secondaryButton;
    private CharSequence messageText;
    private CharSequence primaryButtonText;

    private CharSequence secondaryButtonText;

    private CharSequence titleText;

    public DialogMessageBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        // Any non-zero value counts as pending while the views are mapped; invalidateAll below
        // replaces it with 0x10 before the constructor returns.
        this.dirtyFlags = -1L;
        // Six slots: index 0 is the root layout, 1 to 4 the title, message and two buttons, and 5
        // the custom container taken from viewsWithIds.
        final Object[] bindings =
                ViewDataBinding.mapBindings(bindingComponent, root, 6,
                                            DialogMessageBinding.includedLayouts,
                                            DialogMessageBinding.viewsWithIds);
        // Unlike the five views below, customView's tag is left as it is.
        this.customView = (FrameLayout) bindings[5];
        (this.dialogLayout = (LinearLayout) bindings[0]).setTag(null);
        (this.titleView = (TextView) bindings[1]).setTag(null);
        (this.messageView = (TextView) bindings[2]).setTag(null);
        (this.primaryButton = (Button) bindings[3]).setTag(null);
        (this.secondaryButton = (Button) bindings[4]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public static DialogMessageBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // Any view whose tag is not exactly this layout string is rejected, a null tag included,
        // and the message then ends in null.
        if (!"layout/dialog_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new DialogMessageBinding(bindingComponent, view);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x10 alone matches every mask tested in executeBindings, so
            // each view is refreshed on the next pass.
            this.dirtyFlags = 16L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Uses the same lock as the setters; any set bit, including the constructor's initial -1,
        // counts as pending.
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Each case id is the one its setter passes to notifyPropertyChanged; an unknown id
        // returns false so the caller knows the variable was not taken. A value that is not a
        // CharSequence fails the cast, while null passes through.
        switch (variableId) {
            case 52: {
                this.setMessageText((CharSequence) variable);
                return true;
            }
            case 56: {
                this.setPrimaryButtonText((CharSequence) variable);
                return true;
            }
            case 63: {
                this.setSecondaryButtonText((CharSequence) variable);
                return true;
            }
            case 74: {
                this.setTitleText((CharSequence) variable);
                return true;
            }
            default: {
                return false;
            }
        }
    }

    public void setTitleText(final CharSequence titleText) {
        this.titleText = titleText;
        synchronized (this) {
            // Bit 0x8 is tested only by the 0x18 mask, so a title change alone refreshes just the
            // title view.
            this.dirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(74);
        super.requestRebind();
    }

    public void setPrimaryButtonText(final CharSequence primaryButtonText) {
        this.primaryButtonText = primaryButtonText;
        synchronized (this) {
            // Example: if this is the only call since the last pass, dirtyFlags is 0x1, only the
            // 0x11 mask matches, and only the primary button is updated.
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(56);
        super.requestRebind();
    }

    public void setMessageText(final CharSequence messageText) {
        this.messageText = messageText;
        synchronized (this) {
            // Bit 0x2 drives both the message's visibility and its HTML text.
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(52);
        super.requestRebind();
    }

    public void setSecondaryButtonText(final CharSequence secondaryButtonText) {
        this.secondaryButtonText = secondaryButtonText;
        synchronized (this) {
            // Bit 0x4 drives both the secondary button's text and its visibility.
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(63);
        super.requestRebind();
    }

    /**
     * No field change is handled here; text updates arrive only through the four setters.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags10000 = 0L;
        CharSequence primaryButtonText = null;
        CharSequence messageText = null;
        CharSequence secondaryButtonText = null;
        CharSequence titleText = null;
        boolean primaryButtonTextEmpty = false;
        boolean messageTextEmpty = false;
        boolean secondaryButtonTextEmpty = false;
        // Copies and clears the flags in one locked step, so a setter running after this point
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags10000 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The text fields are read after the lock is released, so each pass uses the values
        // current at this moment.
        primaryButtonText = this.primaryButtonText;
        messageText = this.messageText;
        secondaryButtonText = this.secondaryButtonText;
        titleText = this.titleText;
        // Each ...Empty flag ends up true when its text is non-null and non-empty, since
        // TextUtils.isEmpty treats both null and "" as empty; for example, a messageText of ""
        // gives false.
        if ((0x11L & dirtyFlags10000) != 0L) {
            primaryButtonTextEmpty = !TextUtils.isEmpty(primaryButtonText);
        }
        if ((0x12L & dirtyFlags10000) != 0L) {
            messageTextEmpty = !TextUtils.isEmpty(messageText);
        }
        if ((0x14L & dirtyFlags10000) != 0L) {
            secondaryButtonTextEmpty = !TextUtils.isEmpty(secondaryButtonText);
        }
        // The title only receives its text; its visibility is never changed here.
        if ((0x18L & dirtyFlags10000) != 0x0L) {
            TextViewBindingAdapter.setText(this.titleView, titleText);
        }
        if ((0x12L & dirtyFlags10000) != 0x0L) {
            // The message's visibility is set first, then its text goes through bindHtml rather
            // than a plain setText.
            ViewBindingAdapter.setVisible(this.messageView, messageTextEmpty);
            TextAttributeAdapter.bindHtml(this.messageView, messageText);
        }
        if ((0x11L & dirtyFlags10000) != 0x0L) {
            // Each button gets its text first, then a visibility based on whether that text is
            // non-empty.
            TextViewBindingAdapter.setText(this.primaryButton, primaryButtonText);
            ViewBindingAdapter.setVisible(this.primaryButton, primaryButtonTextEmpty);
        }
        if ((0x14L & dirtyFlags10000) != 0x0L) {
            TextViewBindingAdapter.setText(this.secondaryButton, secondaryButtonText);
            ViewBindingAdapter.setVisible(this.secondaryButton, secondaryButtonTextEmpty);
        }
    }

    static {
        (viewsWithIds = new SparseIntArray()).put(R.id.custom_view, 5);
    }
}
