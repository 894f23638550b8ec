/*
 * Binds a layout made of a root LinearLayout, an included app-bar layout and a WebView, and keeps
 * that included binding in step with its own dirty state. The mapBindings call in the constructor
 * fills three slots: 0 is the root, 1 is the included binding and 2 is the WebView found by id.
 * The layout declares no variables, so a rebind only runs the included binding's pending work. The
 * static bind() accepts a view only when its tag equals a string produced by decodeString, which
 * needs initKeys to have run first.
 */
package com.jaldavik.virginusagemeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.jaldavik.virginusagemeter.R;

public class WebviewViewBinding extends ViewDataBinding {

    /**
     * XOR key used by decodeString; set in initKeys.
     */
    private static long decodeKey;
    /**
     * Source table that decodeString reads from, starting at its key offset; set in initKeys.
     */
    private static char[] decodeChars;
    /**
     * Root slot 0 includes the app_bar_secondary layout as binding index 1; its tag string is
     * decoded here during class setup.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Lets mapBindings find the WebView by its id and put it at binding index 2.
     */
    private static final SparseIntArray viewIdMap;
    public final WebView webView;
    private final AppBarSecondaryBinding appBarBinding;
    private final LinearLayout rootLayout;
    /**
     * Starts with all bits set, so the binding counts as pending until the first executeBindings.
     */
    private long dirtyFlags = -1;
    private static int scratchSeed;
    private static int scratchIndex = 0;

    static {
        try {
            scratchSeed = 1;
            // Must precede the decodeString call below, which reads decodeKey and decodeChars.
            initKeys();
            int i2 = scratchIndex + 87;
            scratchSeed = i2 % 128;
            includedLayouts = new ViewDataBinding.IncludedLayouts(3);
            includedLayouts.setIncludes(0, new String[]{decodeString(52, '\0', 17).intern()}, new int[]{1}, new int[]{R.layout.app_bar_secondary});
            viewIdMap = new SparseIntArray();
            viewIdMap.put(R.id.webView, 2);
        } catch (Throwable th) {
            // The original throwable escapes unwrapped.
            throw rethrow(th);
        }
    }

    public WebviewViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap);
        this.appBarBinding = (AppBarSecondaryBinding) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // After mapping, the root's tag is cleared, and setRootTag then attaches this binding to
        // the root view.
        this.rootLayout.setTag(null);
        this.webView = (WebView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // The included app bar is invalidated along with this binding so both rebind together.
        this.appBarBinding.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, even when this binding's own flags are
        // clear.
        if (this.appBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * No variable ids exist for this layout, so every id is rejected.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            // Flags are reset under the same lock that invalidateAll uses.
            this.dirtyFlags = 0;
        }
        this.appBarBinding.executePendingBindings();
    }

    // Each output char is the stored char XOR (index * decodeKey) XOR the given mask.
    private static String decodeString(int key, char cypher, int length) {
        try {
            char[] chars = new char[length];
            int i = 0;
            int i3 = scratchSeed + 69;
            scratchIndex = i3 % 128;
            while (i < length) {
                char[] cArr = decodeChars;
                // The cast to char keeps only the low 16 bits of the XOR; for example,
                // decodeString(52, '\0', 17) reads decodeChars[52] through [68], and at i = 0 the
                // output char equals the stored char.
                chars[i] = (char) (((long) cArr[key + i]) ^ (((long) i) * decodeKey) ^ ((long) cypher));
                i++;
                int i5 = scratchSeed + 43;
                scratchIndex = i5 % 128;
            }
            return new String(chars);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public static WebviewViewBinding bind(View view, DataBindingComponent bindingComponent) {
        try {
            int i = scratchIndex + 105;
            scratchSeed = i % 128;
            // The tag must equal the 21-char string at offset 0 with mask 0x834; otherwise the
            // message is the 31 chars from offset 21 followed by the actual tag.
            if (!decodeString(0, '\u0834', 21).intern().equals(view.getTag())) {
                throw new RuntimeException(decodeString(21, '\0', 31).intern() + view.getTag());
            }
            int i2 = scratchSeed + 125;
            scratchIndex = i2 % 128;
            return new WebviewViewBinding(bindingComponent, view);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    static void initKeys() {
        decodeKey = 9201454182751271168L;
        decodeChars = new char[]{};
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable x2) throws T {
        // The unchecked cast lets a checked throwable pass without being declared, and the
        // RuntimeException return type lets callers write throw rethrow(th).
        throw (T) x2;
    }
}
