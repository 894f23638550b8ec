/*
 * Binds a layout made of several root views and exposes its two text views. It carries no
 * variables, so executeBindings has nothing to apply. The dirty flags only make hasPendingBindings
 * report true until the first pass clears them.
 */
package au.com.velnelor.express.views.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

public class LayoutSlidingTextStripBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags;
    public final TextView firstTextView;

    public final TextView secondTextView;

    /**
     * Takes an array of roots rather than one view; roots[0] goes to the superclass, and the whole
     * array is mapped and tagged.
     */
    public LayoutSlidingTextStripBinding(final DataBindingComponent bindingComponent, final View[] roots) {
        super(bindingComponent, roots[0], 0);
        this.dirtyFlags = -1L;
        // Two slots, one per text view; because viewsWithIds is null, no slot is filled through an
        // id lookup.
        final Object[] bindings =
                ViewDataBinding.mapBindings(bindingComponent, roots, 2,
                                            LayoutSlidingTextStripBinding.includedLayouts,
                                            LayoutSlidingTextStripBinding.viewsWithIds);
        (this.firstTextView = (TextView) bindings[0]).setTag(null);
        (this.secondTextView = (TextView) bindings[1]).setTag(null);
        this.setRootTag(roots);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag used, and it means refresh everything.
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
        // Only clears the flags; there are no values to push into the views.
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
