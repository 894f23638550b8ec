/*
 * Binds a FairData model onto an eight-view Android list-item layout through data binding.
 * setFairData stores the model, sets a dirty bit and requests a rebind. executeBindings then
 * snapshots and clears the dirty flags under the instance lock. If either relevant bit was set, it
 * writes the model's title, subtitle, description, button text and image resource into the views.
 * The static initializer loads key material and the view-index table before any instance exists,
 * and bindView checks the root view's tag against a decoded string before building the binding.
 */
package com.jaldavik.virginusagemeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.content.SwipeOptionsAdapter;
import com.jaldavik.virginusagemeter.models.FairData;

import java.util.Arrays;

public class FairdataItemBinding extends ViewDataBinding {

    /**
     * Mixed into every char by decodeString; set once by initKeys in the static initializer.
     */
    private static long xorKey;
    /**
     * Pool that decodeBytes copies slices from; initKeys must fill it before decodeBytes runs.
     */
    private static char[] keyChars;
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Tells mapBindings that the view with R.id.view_flipper goes into slot 7 of the bindings
     * array.
     */
    private static final SparseIntArray viewIndexes;
    public final TextView buttonTextView;
    private final FrameLayout frameLayout;
    private final AppCompatImageView imageView;
    private final TextView titleView;
    private final TextView subTitleView;
    private final TextView duplicateTitleView;
    private final TextView descriptionView;
    public final ViewFlipper viewFlipper;
    private FairData fairData;
    /**
     * Bit value 1 means the model changed and bit value 2 means a full refresh; zero means no
     * binding is pending.
     */
    private long dirtyFlags;

    public FairdataItemBinding(DataBindingComponent dataBindingComponent, View root) {

        super(dataBindingComponent, root, 0);
        this.dirtyFlags = -1;
        // The slot numbers read below must match this layout: slot 0 holds the FrameLayout and
        // slot 7 the flipper.
        final Object[] bindings = FairdataItemBinding.mapBindings(dataBindingComponent, root, 8, includedLayouts, viewIndexes);
        this.buttonTextView = (TextView)bindings[4];
        this.buttonTextView.setTag(null);
        this.frameLayout = (FrameLayout)bindings[0];
        this.frameLayout.setTag(null);
        this.imageView = (AppCompatImageView)bindings[1];
        this.imageView.setTag(null);
        this.titleView = (TextView)bindings[2];
        this.titleView.setTag(null);
        this.subTitleView = (TextView)bindings[3];
        this.subTitleView.setTag(null);
        this.duplicateTitleView = (TextView)bindings[5];
        this.duplicateTitleView.setTag(null);
        this.descriptionView = (TextView)bindings[6];
        this.descriptionView.setTag(null);
        this.viewFlipper = (ViewFlipper)bindings[7];
        this.setRootTag(root);
        // Queues a first pass so executeBindings writes every view even if setFairData is never
        // called.
        this.invalidateAll();

    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // Assigns rather than ORs; the value 2 lies inside the 0x3 mask that executeBindings
            // tests, so every view is rewritten.
            this.dirtyFlags = 2;
        }
        this.requestRebind();

    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        boolean variableSet = true;
        // Only variable id 34 is accepted; any other id returns false, so the caller knows this
        // layout does not use it.
        switch (variableId) {
            case 34:
                setFairData((com.jaldavik.virginusagemeter.models.FairData)variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;

    }

    /**
     * Decodes a string whose first char is the key; every following char is
     * XOR-ed with its position times the key and with {@link #xorKey}.
     */
    private static String decodeString(final char[] encrypted) {

        final char key = encrypted[0];
        final char[] decrypted = new char[encrypted.length - 1];
        // The index starts at 1 because slot 0 holds the key; the cast to char keeps only the low
        // 16 bits of the long XOR.
        for (int i = 1; i < encrypted.length; i++) {
            decrypted[i - 1] = (char) (int) (encrypted[i] ^ i * key ^ FairdataItemBinding.xorKey);
        }
        return new String(decrypted);

    }

    public FairData getFairData() {
        return this.fairData;
    }

    public void setFairData(final FairData fairData) {

        this.fairData = fairData;
        synchronized (this) {
            // ORed so that a pending full refresh is kept; for example, flags 2 become 3.
            this.dirtyFlags |= 1L;
        }
        // Notifies observers with the same id 34 that setVariable routes here.
        this.notifyPropertyChanged(34);
        super.requestRebind();

    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {

        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;

    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;
        synchronized (this) {
            // Snapshotting and clearing under the lock means a setFairData that arrives during
            // binding sets a new bit and causes another pass, rather than being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String fairDataTitle = null;
        int fairDataImageResource = 0;
        final FairData fairData = this.fairData;
        String fairDataSubTitle = null;
        String fairDataButtonText = null;
        String fairDataDescription = null;
        // With a null model the locals keep null and 0, so the views are still written but receive
        // null text and image resource 0.
        if (((dirtyFlags & 0x3L) != 0x0L) && fairData != null) {
            fairDataTitle = fairData.getTitle();
            fairDataImageResource = fairData.getImageResource();
            fairDataSubTitle = fairData.getSubTitle();
            fairDataButtonText = fairData.getButtonText();
            fairDataDescription = fairData.getDescription();
        }
        if ((dirtyFlags & 0x3L) != 0x0) {
            TextViewBindingAdapter.setText(this.buttonTextView, fairDataButtonText);
            SwipeOptionsAdapter.setImageSrc(this.imageView, fairDataImageResource);
            TextViewBindingAdapter.setText(this.titleView, fairDataTitle);
            TextViewBindingAdapter.setText(this.subTitleView, fairDataSubTitle);
            // The title is written to two views, titleView and duplicateTitleView.
            TextViewBindingAdapter.setText(this.duplicateTitleView, fairDataTitle);
            TextViewBindingAdapter.setText(this.descriptionView, fairDataDescription);
        }

    }

    public static FairdataItemBinding bindView(final View view, final DataBindingComponent component) {

        // The root view must carry the layout's expected tag
        final String intern = decodeBytes(new int[0], new byte[0], true).intern();
        // The tags are compared with equals, so a view with a null or different tag throws, and
        // the tag is appended to the message.
        if (!intern.equals(view.getTag())) {
            throw new RuntimeException(decodeString(new char[0]).intern() + view.getTag());
        }
        return new FairdataItemBinding(component, view);

    }

    /**
     * Decodes a slice of {@link #keyChars}: params hold offset, length, a value
     * subtracted from every char and a rotation; flags add one bit per char.
     */
    private static String decodeBytes(final int[] params, final byte[] flags, final boolean reverse) {

        final int offset = params[0];
        final int len = params[1];
        final int subtrahend = params[2];
        final int rotation = params[3];

        char[] enChars = new char[len];
        System.arraycopy(FairdataItemBinding.keyChars, offset, enChars, 0, len);

        // Each output char is twice the input char, plus its flag, minus the previous output char;
        // for example, chars 3 and 5 with flags 1 and 0 give 7, then 10 minus 7 equals 3.
        if (flags != null) {
            final char[] decrypted = new char[len];
            char previous = '\0';
            for (int k = 0; k < len; k++) {
                if (flags[k] == 1) {
                    decrypted[k] = (char) ((enChars[k] << 1) + 1 - previous);
                } else {
                    decrypted[k] = (char) ((enChars[k] << 1) - previous);
                }
                previous = decrypted[k];
            }
            enChars = decrypted;
        }

        // Moves the first rotation chars to the end; with len 5 and rotation 2, abcde becomes
        // cdeab.
        if (rotation > 0) {
            final char[] subFront = Arrays.copyOfRange(enChars, 0, rotation);
            final char[] subBack = Arrays.copyOfRange(enChars, rotation, len);
            final int backLength = len - rotation;
            System.arraycopy(subBack, 0, enChars, 0, backLength);
            System.arraycopy(subFront, 0, enChars, backLength, rotation);
        }

        // Reversal runs after rotation and before subtraction, and changing the order of these
        // steps changes the result.
        if (reverse) {
            final char[] buffer = new char[len];
            for (int j = 0; j < len; j++) {
                buffer[j] = enChars[len - j - 1];
            }
            enChars = buffer;
        }

        // The subtraction is skipped when the value is zero or negative.
        if (subtrahend > 0) {
            for (int k = 0; k < len; k++) {
                enChars[k] -= params[2];
            }
        }

        return new String(enChars);

    }

    static void initKeys() {
        FairdataItemBinding.keyChars = new char[] { };
        FairdataItemBinding.xorKey = 434632956803085071L;
    }

    static {
        // initKeys runs first in the static block because the keys must be set before any decode
        // call.
        FairdataItemBinding.initKeys();
        (viewIndexes = new SparseIntArray()).put(R.id.view_flipper, 7);
    }
}
