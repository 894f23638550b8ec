/*
 * Binds a payment layout of a LinearLayout root, a TextView and a WebView to one String, and shows
 * the text only when it is non-empty. The constructor maps the three views and calls
 * invalidateAll. invalidateAll and setText each set a bit in mDirtyFlags and request a rebind.
 * executeBindings then copies and clears those bits under the lock and pushes the text and its
 * visibility to the TextView. bind checks the root view's tag against a string built at runtime by
 * the two static helpers, which read values set once by initStatics.
 */
package com.jaldavik.virginusagemeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldavik.virginusagemeter.R;

import app.crypto.CharMixer;
import app.crypto.IndexMath;

public class PaymentWebviewBinding extends ViewDataBinding {
    /**
     * These static fields are read by decryptChars and decryptString and are assigned only in
     * initStatics.
     */
    private static char[] dataStrings;
    private static int flagInt;
    private static char flagChar;
    private static long flagLong;
    private static char dataKey;
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 marks a text change and bit 2 a full invalidation; the initial -1 is replaced by 2
     * when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private String mText;
    public final WebView webView;

    static {
        // initStatics runs first, so the helper values are set before any bind call builds a
        // string.
        initStatics();
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the WebView is registered by id, at bindings index 2; indices 0 and 1 are filled
        // without entries here.
        sViewsWithIds.put(R.id.webView, 2);
    }

    public PaymentWebviewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        mboundView0 = (LinearLayout)bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (TextView)bindings[1];
        mboundView1.setTag(null);
        webView = (WebView)bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment rather than OR folds any pending text bit into the invalidation bit, and
            // the mask 3 in executeBindings still catches either one.
            mDirtyFlags = 2L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 55:
                // 55 is the same id that setText notifies; any other id returns false.
                setText((String)variable);
                return true;
            default:
                return false;
        }
    }

    public void setText(String Text) {
        // mText is written outside the lock, and only the flag update is synchronized.
        this.mText = Text;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and zeroing under the lock means a setText arriving mid-pass sets bit 1
            // again and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        String text = mText;
        int textVisibility = 0;
        // For example, after construction the flags are 2 and 2 & 3 = 2, so text and visibility
        // are applied even if setText never ran, which hides the view for null text.
        if ((dirtyFlags & 3L) != 0L) {
            boolean textEmpty = TextUtils.isEmpty(text);
            if ((dirtyFlags & 3L) != 0L) {
                if (textEmpty) {
                    // Bits 8 and 4 record which branch was taken, and nothing later reads them.
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }
            // TextUtils.isEmpty is true for both null and "", so either value gives GONE.
            textVisibility = textEmpty ? View.GONE : View.VISIBLE;
        }

        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(mboundView1, text);
            mboundView1.setVisibility(textVisibility);
        }
    }

    public static PaymentWebviewBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag must equal a 24-char string built at runtime; on a mismatch the exception
        // message ends with the actual tag.
        if (!decryptString(new char[]{}, 24, (byte)71).intern().equals(view.getTag())) {
            throw new RuntimeException(decryptChars(new char[]{}, '\u4abd', 1403910287, new char[]{}, new char[]{}).intern() + view.getTag());
        } else {
            return new PaymentWebviewBinding(bindingComponent, view);
        }
    }

    // Decodes each char against a key state that is remixed per position.
    private static String decryptChars(char[] str, char keyChar, int offset, char[] ostr, char[] fstr) {
        // fstr and ostr are changed in place before the loop and again by CharMixer.mix at each
        // index.
        fstr[0] = (char)(fstr[0] ^ keyChar);
        ostr[2] = (char)(ostr[2] + (char)offset);
        for (int index = 0; index < str.length; index++) {
            CharMixer.mix(fstr, ostr, index);
            // The key char rotates over fstr, so index 0 uses fstr[3] and index 1 uses fstr[0],
            // and each result is then XORed with the three flag fields.
            str[index] = (char)(str[index] ^ fstr[(index + 3) % 4] ^ flagLong ^ flagInt ^ flagChar);
        }

        return new String(str);
    }

    // Decodes char pairs through a substitution grid; equal pairs and an odd trailing char are only shifted.
    private static String decryptString(char[] args, int mLimit, byte mKey) {
        char[] mPool = dataStrings;
        char mXor = dataKey;
        // The output keeps the requested length; with mLimit 5, index 4 is only shifted by mKey
        // and the loop then handles pairs 0-1 and 2-3.
        char[] strChar = new char[mLimit];
        if (mLimit % 2 != 0) {
            --mLimit;
            strChar[mLimit] = (char)(args[mLimit] - mKey);
        }

        if (mLimit > 1) {
            for (int mUpper = 0; mUpper < mLimit; mUpper += 2) {
                char first = args[mUpper];
                char second = args[mUpper + 1];
                if (first == second) {
                    strChar[mUpper] = (char)(first - mKey);
                    strChar[mUpper + 1] = (char)(second - mKey);
                } else {
                    // Each char of a differing pair is split by IndexMath into two coordinates
                    // relative to mXor, and those coordinates index mPool.
                    int firstRemainder = IndexMath.remainder(first, mXor);
                    int firstQuotient = IndexMath.divide(first, mXor);
                    int secondRemainder = IndexMath.remainder(second, mXor);
                    int secondQuotient = IndexMath.divide(second, mXor);
                    // When the second coordinates match, both first coordinates step back one
                    // place; when the first coordinates match, the second ones step back;
                    // otherwise the pair swaps second coordinates.
                    if (firstQuotient == secondQuotient) {
                        int firstShifted = IndexMath.previousIndex(firstRemainder, mXor);
                        int secondShifted = IndexMath.previousIndex(secondRemainder, mXor);
                        strChar[mUpper] = mPool[IndexMath.linearIndex(firstShifted, firstQuotient, mXor)];
                        strChar[mUpper + 1] = mPool[IndexMath.linearIndex(secondShifted, secondQuotient, mXor)];
                    } else if (firstRemainder == secondRemainder) {
                        int firstShifted = IndexMath.previousIndex(firstQuotient, mXor);
                        int secondShifted = IndexMath.previousIndex(secondQuotient, mXor);
                        strChar[mUpper] = mPool[IndexMath.linearIndex(firstRemainder, firstShifted, mXor)];
                        strChar[mUpper + 1] = mPool[IndexMath.linearIndex(secondRemainder, secondShifted, mXor)];
                    } else {
                        strChar[mUpper] = mPool[IndexMath.linearIndex(firstRemainder, secondQuotient, mXor)];
                        strChar[mUpper + 1] = mPool[IndexMath.linearIndex(secondRemainder, firstQuotient, mXor)];
                    }
                }
            }
        }

        return new String(strChar);
    }

    static void initStatics() {
        dataStrings = new char[]{};
        dataKey = 5;
        flagChar = 0;
        flagLong = 0L;
        flagInt = -1073273795;
    }
}
