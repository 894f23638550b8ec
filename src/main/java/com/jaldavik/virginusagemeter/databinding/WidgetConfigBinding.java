/*
 * Binds a widget-configuration layout whose inner content LinearLayout receives a
 * WidgetConfigAdapter through ListBindingAdapter. setAdapter stores the adapter, sets dirty bit 1,
 * notifies property 1 and requests a rebind. invalidateAll sets bit 2. executeBindings takes a
 * snapshot of the flags and rebinds when either bit is set. The static bind() checks the view's
 * tag against a string that decodeString unscrambles two chars at a time with CharScrambler and
 * four keys set in initKeys.
 */
package com.jaldavik.virginusagemeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import au.com.velnelor.express.views.binding.ListBindingAdapter;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.widget.WidgetConfigAdapter;

import java.util.Arrays;

import app.crypto.CharScrambler;

public class WidgetConfigBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;
    public final LinearLayout container;
    public final LinearLayout logo;
    private final LinearLayout content;
    private WidgetConfigAdapter adapter;
    /**
     * -1 sets every bit, so the mask of 3 in executeBindings matches on the first pass; bit 1
     * means the adapter changed and bit 2 means a full invalidate.
     */
    private long dirtyFlags = -1;
    /**
     * The four keys reach CharScrambler in the order keyB, keyC, keyA, keyD.
     */
    private static char keyB;
    private static char keyC;
    private static char keyA;
    private static char keyD;
    private static int stateA;
    private static int stateB;

    static {
        // Keys are set before anything can call decodeString.
        initKeys();
        stateA = 0;
        stateB = 1;

        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Only the logo is located by id; container and content are tagged views, and their tags
        // are cleared in the constructor.
        viewIdMap.put(R.id.logo, 2);
    }

    public WidgetConfigBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap);
        this.logo = (LinearLayout) bindings[2];
        this.content = (LinearLayout) bindings[1];
        this.content.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns 2 rather than OR-ing it in, so a pending adapter bit is replaced, but 2
            // still falls inside the mask of 3 and the adapter is rebound.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }

            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 1 is the adapter; any other id returns false to show it was not consumed.
            case 1:
                setAdapter((WidgetConfigAdapter) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setAdapter(WidgetConfigAdapter adapter) {
        this.adapter = adapter;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Observers are told that property 1 changed, then executeBindings is scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The adapter is read once after the snapshot, so one value is used for the whole pass.
        WidgetConfigAdapter adapter = this.adapter;
        // For example, flags 1 after setAdapter, 2 after invalidateAll, or -1 after construction
        // all give a nonzero result with 3, so the adapter is bound.
        if ((dirtyFlags & 3) != 0) {
            ListBindingAdapter.bindAdapter(this.content, adapter, null);
        }
    }

    // Unscrambles the input two chars at a time; the first decoded char holds the string length.
    private static String decodeString(char[] stringChars) {
        try {
            int i = 93 + stateB;
            stateA = i % 128;
            char[] chars = new char[stringChars.length];
            int i4 = 0;
            char[] pair = new char[2];
            int length = 17 + stateB;
            stateA = length % 128;
            if (length % 2 != 0) {
                int i2 = stateB + 39;
                stateA = i2 % 128;
            } else {
                int i3 = stateA + 45;
                stateB = i3 % 128;
            }

            // Each pass reads index i4 + 1, so the input is expected to have an even length.
            while (i4 < stringChars.length) {
                pair[0] = stringChars[i4];
                pair[1] = stringChars[i4 + 1];
                // The pair array is read back after this call, so the output comes from whatever
                // scramble leaves in it.
                CharScrambler.scramble(pair, keyB, keyC, keyA, keyD);
                chars[i4] = pair[0];
                chars[i4 + 1] = pair[1];
                i4 += 2;
                int i5 = 35 + stateA;
                stateB = i5 % 128;
            }
            // If chars[0] decodes to 3, copyOfRange(chars, 1, 4) returns chars 1 to 3; a count
            // past the end is padded with '\0'.
            int i10 = chars[0] + 1;
            char[] chars2 = Arrays.copyOfRange(chars, 1, i10);
            return new String(chars2);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public static WidgetConfigBinding bind(View view, DataBindingComponent bindingComponent) {
        try {
            int i = stateA + 111;
            stateB = i % 128;
            // A view whose tag does not match raises a RuntimeException built from decoded text
            // followed by the actual tag.
            if (!decodeString(new char[0]).intern().equals(view.getTag())) {
                throw new RuntimeException(decodeString(new char[0]).intern() + view.getTag());
            }
            int i4 = 79 + stateA;
            stateB = i4 % 128;
            return new WidgetConfigBinding(bindingComponent, view);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    static void initKeys() {
        try {
            // Set once during class setup; decodeString depends on all four.
            keyD = '\u1fb8';
            keyB = '\u7c2c';
            keyC = '\u6856';
            keyA = '\u405a';
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable x2) throws T {
        // Rethrows any throwable unchanged without declaring it.
        throw (T) x2;
    }
}
