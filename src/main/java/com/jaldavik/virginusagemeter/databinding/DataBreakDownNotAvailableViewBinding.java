/*
 * Binds a layout with a root linear layout, an image and two text views to the boolean variables
 * hasNoData and useSecondaryText. Setters store a value, set that variable's dirty bit and request
 * a rebind. executeBindings then takes and clears the bits and updates only the views whose inputs
 * changed. bind checks the view's tag against a decoded string before it builds a binding. The
 * static block runs initKeys first, because both decoders read the keys it sets.
 */
package com.jaldavik.virginusagemeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldavik.virginusagemeter.R;

import java.util.Arrays;

import app.crypto.CharMixer;
import app.crypto.CharPermutation;

public class DataBreakDownNotAvailableViewBinding extends ViewDataBinding {
    private static long decryptKey;
    private static int xorSalt;
    private static long xorMask;
    private static char xorChar;
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIdMap;

    static {
        initKeys();
        includes = null;
        viewIdMap = new SparseIntArray();
        // Only the image is mapped by id, to slot 3; slots 0 to 2 are found from the layout's
        // binding tags.
        viewIdMap.put(R.id.no_data_image, 3);
    }

    private boolean useSecondaryText;
    private boolean hasNoData;

    /**
     * The constructor's invalidateAll replaces this all-ones start value with 0x8.
     */
    private long dirtyFlags = 0xffffffffffffffffL;

    // views
    public final ImageView noDataImage;
    private final LinearLayout rootLayout;
    private final TextView messageText;
    private final TextView titleText;

    public DataBreakDownNotAvailableViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The 4 is the slot count, covering indices 0 to 3 used below.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewIdMap);
        this.noDataImage = (ImageView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the binding tags once the views are captured leaves the views untagged.
        this.rootLayout.setTag(null);
        this.messageText = (TextView) bindings[2];
        this.messageText.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x8 is the "everything" bit; both masks in executeBindings (0x9 and 0xc) include
                // it, so all views refresh on the next pass.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            case 39 :
                setHasNoData(((boolean) variable));
                break;
            case 50 :
                // title is accepted but not bound to any view
                break;
            case 43 :
                setUseSecondaryText(((boolean) variable));
                break;
            // Unknown ids return false so the caller can tell the variable was not taken.
            default :
                variableSet = false;
        }
            return variableSet;
    }

    // Decodes an obfuscated string: the first four chars are the key for the rest.
    private static String decryptString(char[] encoded) {
        // The whole array is permuted first, so the four key chars are read from the permuted
        // order. For example, data index 5 is XORed with key[1] and with the low 16 bits of 5 *
        // decryptKey.
        char[] decoded = CharPermutation.permute(decryptKey, encoded);
        char[] key = Arrays.copyOfRange(decoded, 0, 4);
        char[] data = Arrays.copyOfRange(decoded, 4, decoded.length);
        for (int i = 0; i < data.length; i++) {
            data[i] = (char) (data[i] ^ key[i % 4] ^ i * decryptKey);
        }
        return new String(data);
    }

    public static DataBreakDownNotAvailableViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // The decoded string is interned so equals runs against one shared instance. A mismatch
        // throws with a decoded prefix followed by the actual tag.
        if (!decryptString(new char[]{}).intern()
                .equals(view.getTag())) {
            throw new RuntimeException(new StringBuilder()
                    .append(decryptStringWithKeys(new char[]{}, '\uf5ea', -2083840944, new char[]{}, new char[]{}).intern())
                    .append(view.getTag())
                    .toString());
        }
        return new DataBreakDownNotAvailableViewBinding(bindingComponent, view);
    }

    public void setHasNoData(boolean hasNoData) {
        this.hasNoData = hasNoData;
        synchronized(this) {
            // Bit 0x1 marks hasNoData as changed; executeBindings reads it through mask 0x9.
            this.dirtyFlags = this.dirtyFlags | 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    public void setTitle(String title) {
    }

    public void setUseSecondaryText(boolean useSecondaryText) {
        this.useSecondaryText = useSecondaryText;
        synchronized(this) {
            // Bit 0x4 marks useSecondaryText as changed; executeBindings reads it through mask
            // 0xc.
            this.dirtyFlags = this.dirtyFlags | 0x4L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a setter running during the view
        // updates sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int rootLayoutVISIBLEVISIBLEGONE = 0;
        boolean useSecondaryText = this.useSecondaryText;
        String titleTextText = null;
        int messageTextUseSecondaryTextVISIBLEGONE = 0;
        boolean hasNoData = this.hasNoData;
        if ((dirtyFlags & 0x9L) != 0) {
            if ((dirtyFlags & 0x9L) != 0) {
                if (hasNoData) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }
            // hasNoData true hides the root layout, and false shows it.
            rootLayoutVISIBLEVISIBLEGONE = (hasNoData? View.GONE: View.VISIBLE);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            if ((dirtyFlags & 0xcL) != 0) {
                if (useSecondaryText) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                }
            }
            // With useSecondaryText true, the title gets the secondary title string and the
            // message view is shown. With it false, the title gets the plain error message and the
            // message view is gone.
            titleTextText = ((useSecondaryText)? titleText.getResources().getString(R.string.data_break_down_no_data_error_message_title_secondary): titleText.getResources().getString(R.string.data_break_down_no_data_error_message));
            messageTextUseSecondaryTextVISIBLEGONE = (useSecondaryText)? View.VISIBLE: View.GONE;
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.rootLayout.setVisibility(rootLayoutVISIBLEVISIBLEGONE);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.titleText, titleTextText);
            this.messageText.setVisibility(messageTextUseSecondaryTextVISIBLEGONE);
        }
    }

    private static String decryptStringWithKeys(char[] val,char keyA,int keyB,char[] keyAData,char[] cryptKey)
    {
        // Both key arrays are changed in place before the loop, so a caller reusing them sees the
        // changed values.
        cryptKey[0] ^= keyA;
        keyAData[2] += (char)(keyB);

        for (int i = 0; i < val.length; i++)
        {
            CharMixer.mix(cryptKey, keyAData, i);

            // The key index lags by one: i = 0 uses cryptKey[3], and i = 1 uses cryptKey[0].
            int step = (i + 3) % 4;
            // xorMask, xorSalt and xorChar come from initKeys, so this result depends on that
            // having run.
            val[i] = (char)(val[i]^cryptKey[step]^xorMask^xorSalt^xorChar);
        }
        return new String(val);
    }

    static void initKeys()
    {
        decryptKey = 7365269034693265688L;
        xorChar = '\0';
        xorMask = 0;
        xorSalt = 784849162;
    }
}
