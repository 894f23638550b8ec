/*
 * Exposes the button row layout's root, container, spacer and two buttons to calling code. No
 * variables are accepted, so executeBindings only clears the pending flag that invalidateAll sets.
 * The views are assigned once in the constructor and never updated here. bind checks the root
 * view's tag before constructing an instance.
 */
package au.com.velnelor.express.views.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jaldavik.virginusagemeter.R;

public class ViewButtonLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags;
    public final LinearLayout rootLayout;
    public final LinearLayout buttonContainer;
    public final Button primaryButton;

    public final Button secondaryButton;

    public final View buttonSpacer;

    public ViewButtonLayoutBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // Five slots: 0 is the root layout, and 1 to 4 are the spacer, container, secondary and
        // primary buttons, placed by the ids in the static table.
        final Object[] bindings =
                ViewDataBinding.mapBindings(bindingComponent, root, 5,
                                            ViewButtonLayoutBinding.includedLayouts,
                                            ViewButtonLayoutBinding.viewsWithIds);
        this.buttonContainer = (LinearLayout) bindings[2];
        this.primaryButton = (Button) bindings[4];
        (this.rootLayout = (LinearLayout) bindings[0]).setTag(null);
        this.secondaryButton = (Button) bindings[3];
        this.buttonSpacer = (View) bindings[1];
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Throws with the actual tag in the message when the view is not this layout's root, so a
     * mismatched view fails here rather than on a later cast.
     */
    public static ViewButtonLayoutBinding bind(final View view, final DataBindingComponent bindingComponent) {
        if (!"layout/view_button_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ViewButtonLayoutBinding(bindingComponent, view);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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

    /**
     * Always false: this binding recognises no variable id.
     */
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
        synchronized (this) {
            long dirtyFlags10000 = 0L;
            dirtyFlags10000 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    static {
        (viewsWithIds = new SparseIntArray()).put(R.id.button_spacer, 1);
        // Each value is the bindings slot the constructor reads for that id, so changing a number
        // here requires changing the matching index there.
        ViewButtonLayoutBinding.viewsWithIds.put(R.id.button_container, 2);
        ViewButtonLayoutBinding.viewsWithIds.put(R.id.button_secondary, 3);
        ViewButtonLayoutBinding.viewsWithIds.put(R.id.button_primary, 4);
    }
}
