/*
 * Wraps a layout whose root is a single EditText and exposes it as pinInput. It takes no variables
 * and maps nothing by id. Its only state is the pending flag that invalidateAll sets and
 * executeBindings clears.
 */
package au.com.velnelor.express.views.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

public class ViewPinBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags;
    public final EditText pinInput;

    public ViewPinBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // One slot: the root itself is the PIN input, so bindings[0] is both the root and the only
        // exposed view.
        final Object[] bindings =
                ViewDataBinding.mapBindings(bindingComponent, root, 1, ViewPinBinding.includedLayouts,
                                            ViewPinBinding.viewsWithIds);
        (this.pinInput = (EditText) bindings[0]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public static ViewPinBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // A view tagged with another layout, or with no tag, throws instead of being bound.
        if (!"layout/view_pin_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ViewPinBinding(bindingComponent, view);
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
            // Returns true from construction until the first executeBindings pass, because
            // invalidateAll leaves 1 in the flags.
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    /**
     * Always false; the input is reached only through the public pinInput field.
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
        viewsWithIds = null;
    }
}
