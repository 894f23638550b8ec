/*
 * Holds nine bindable values for the data-gifting screen (error state, seek bar max and progress,
 * title, message, data left and limit, hard-buffer text, secondary-account visibility), each set
 * through its own setter or through setVariable by numeric id. Every setter stores its value, ORs
 * one bit into mDirtyFlags under a lock and asks for a rebind. executeBindings later takes those
 * flags, clears them, and writes only the views whose inputs are marked. invalidateAll marks bit
 * 0x200, which every view group in executeBindings also tests, so the first pass after
 * construction writes all views. bind compares the root view's tag with a string built by
 * unpackString before it constructs an instance.
 */
package com.jaldavik.virginusagemeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import au.com.velnelor.express.views.binding.TextAttributeAdapter;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.views.ImageTintAdapter;

public class DataGiftingFragmentBinding extends android.databinding.ViewDataBinding  {

    /**
     * State read by unpackString: decodeReady and decodeFlag choose which input array it walks,
     * decodeTable and decodeOffset turn each entry into a char, and bind and unpackString each
     * recompute one of decodeState and decodeIndex from the other, modulo 128.
     */
    private static char[] decodeTable;
    private static int decodeState;
    private static boolean decodeFlag;
    private static int decodeIndex;
    private static int decodeOffset;
    private static boolean decodeReady;
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    static {
        // This must run first in the static initializer, because it fills decodeTable and sets
        // decodeReady, and unpackString reads both; sIncludes stays null because the layout
        // declares no included layouts.
        initDecodeTables();
        decodeState = 0;
        decodeIndex = 1;
        sIncludes = null;
    }

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot 13 is found by view id instead of by binding tag, which is why the constructor
        // never clears contentFrame's tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipe_content, 13);
    }

    /**
     * Starts with every bit set and is replaced by 0x200 in the constructor; bits 0x1 to 0x100
     * mark one variable each, and 0x200 means rebind everything.
     */
    private long mDirtyFlags = -1;
    public final android.widget.Button continueButton;
    public final android.widget.SeekBar usageSeekBar;
    public final android.support.v7.widget.AppCompatImageView leftIcon;
    public final android.support.v7.widget.AppCompatImageView rightIcon;
    private final android.widget.RelativeLayout rootLayout;
    private final com.jaldavik.virginusagemeter.views.layouts.UsageDelayed usageDelayed;
    private final android.widget.TextView titleText;
    private final android.widget.TextView messageHeader;
    private final android.widget.TextView exceededText;
    private final android.widget.TextView dataLeftText;
    public final com.jaldavik.virginusagemeter.views.layouts.SecondaryAccountView secondaryAccountView;
    public final android.widget.FrameLayout contentFrame;
    public final android.widget.TextView titleLabel;
    public final android.widget.TextView messageText;
    // variables
    private boolean mError;
    /**
     * Until a setter runs, these keep Java defaults: false, 0 or null.
     */
    private int mMax;
    private String mTitle;
    private String mDataLeft;
    private String mHardBuffer;
    private String mMessage;
    private String mDataLimit;
    private int mProgress;
    private boolean mSecondaryAccountVisible;

    public DataGiftingFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the root's hierarchy and returns 14 views, each at the index given by
        // its binding tag or by sViewsWithIds.
        final Object[] bindings = android.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.continueButton = (android.widget.Button) bindings[11];
        // Clearing the tag left by data binding to locate this view keeps it from being taken as a
        // binding root later.
        this.continueButton.setTag(null);
        this.usageSeekBar = (android.widget.SeekBar) bindings[7];
        this.usageSeekBar.setTag(null);
        this.leftIcon = (android.support.v7.widget.AppCompatImageView) bindings[1];
        this.leftIcon.setTag(null);
        this.rightIcon = (android.support.v7.widget.AppCompatImageView) bindings[6];
        this.rightIcon.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.usageDelayed = (com.jaldavik.virginusagemeter.views.layouts.UsageDelayed) bindings[10];
        this.usageDelayed.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        this.messageHeader = (android.widget.TextView) bindings[5];
        this.messageHeader.setTag(null);
        this.exceededText = (android.widget.TextView) bindings[8];
        this.exceededText.setTag(null);
        this.dataLeftText = (android.widget.TextView) bindings[9];
        this.dataLeftText.setTag(null);
        this.secondaryAccountView = (com.jaldavik.virginusagemeter.views.layouts.SecondaryAccountView) bindings[12];
        this.secondaryAccountView.setTag(null);
        this.contentFrame = (android.widget.FrameLayout) bindings[13];
        this.titleLabel = (android.widget.TextView) bindings[3];
        this.titleLabel.setTag(null);
        this.messageText = (android.widget.TextView) bindings[4];
        this.messageText.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to write every view, not just those a setter has
        // marked.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces pending variable bits, and no bits are lost, because
                // every group in executeBindings also checks 0x200.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
                // Ids map one-to-one onto setters, and an unknown id returns false so the caller
                // can tell it was not handled. The (boolean) and (int) casts unbox, so a null
                // throws NullPointerException and a wrong boxed type throws ClassCastException.
                switch(variableId) {
                    case 32 : {
                        setError(((boolean) variable));
                        break;
                    }
                    case 25 : {
                        setMax(((int) variable));
                        break;
                    }
                    case 37 : {
                        setTitle(((String) variable));
                        break;
                    }
                    case 26 : {
                        setDataLeft(((String) variable));
                        break;
                    }
                    case 38 : {
                        setHardBuffer(((String) variable));
                        break;
                    }
                    case 51 : {
                        setMessage(((String) variable));
                        break;
                    }
                    case 30 : {
                        setDataLimit(((String) variable));
                        break;
                    }
                    case 16 : {
                        setProgress(((int) variable));
                        break;
                    }
                    case 43 : {
                        setSecondaryAccountVisible(((boolean) variable));
                        break;
                    }
                    default :  {
                        variableSet = false;
                    }
                }
                return variableSet;
    }

    /**
     * Every setter follows the same order: store the value, OR its bit in under the lock, notify
     * observers of the property id, then schedule a rebind. Bits: error 0x1, message 0x2, data
     * limit 0x4, max 0x8, progress 0x10, title 0x20, data left 0x40, hard buffer 0x80, secondary
     * visibility 0x100.
     */
    public void setError(boolean Error) {
        this.mError = Error;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    public void setMax(int Max) {
        this.mMax = Max;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    public void setTitle(String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    public void setDataLeft(String DataLeft) {
        this.mDataLeft = DataLeft;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    public void setHardBuffer(String HardBuffer) {
        this.mHardBuffer = HardBuffer;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    public void setMessage(String Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    public void setDataLimit(String DataLimit) {
        this.mDataLimit = DataLimit;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    /**
     * The only getter; the other variables can only be written.
     */
    public String getDataLimit() {
        return mDataLimit;
    }

    public void setProgress(int Progress) {
        this.mProgress = Progress;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public void setSecondaryAccountVisible(boolean SecondaryAccountVisible) {
        this.mSecondaryAccountVisible = SecondaryAccountVisible;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound here, so no field change ever requires a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a setter that runs during this pass
        // sets its bit anew and gets its own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawable progressDrawable = null;
        boolean progressMatchesMax = false;
        int titleVisibility = 0;
        java.lang.String hardBufferText = null;
        boolean progressPositive = false;
        boolean mError = this.mError;
        java.lang.String mMessage = this.mMessage;
        java.lang.String mDataLimit = this.mDataLimit;
        int secondaryAccountVisibility = 0;
        int mMax = this.mMax;
        int mProgress = this.mProgress;
        int messageTextColor = 0;
        java.lang.String mTitle = this.mTitle;
        java.lang.String mDataLeft = this.mDataLeft;
        int messageVisibility = 0;
        int messageHeaderColor = 0;
        int titleLabelColor = 0;
        java.lang.String dataLeftString = null;
        boolean hardBufferAtMax = false;
        java.lang.String mHardBuffer = this.mHardBuffer;
        int titleTextColor = 0;
        boolean hasHardBuffer = false;
        int exceededVisibility = 0;
        boolean mSecondaryAccountVisible = this.mSecondaryAccountVisible;
        boolean progressBelowMax = false;
        java.lang.String exceededString = null;
        // Mask 0x201 is error or full rebind.
        if ((dirtyFlags & 0x201L) != 0) {
            if ((dirtyFlags & 0x201L) != 0) {
                // These high bits only record which side of the error test was taken; no later
                // check in this method tests any of them.
                if (mError) {
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x20000L;
                    dirtyFlags |= 0x200000L;
                    dirtyFlags |= 0x800000L;
                    dirtyFlags |= 0x8000000L;
                    dirtyFlags |= 0x20000000L;
                } else {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x10000L;
                    dirtyFlags |= 0x100000L;
                    dirtyFlags |= 0x400000L;
                    dirtyFlags |= 0x4000000L;
                    dirtyFlags |= 0x10000000L;
                }
            }

            // The error state switches the seek bar drawable and four text colours between the
            // error colour and purple, and shows the exceeded text only when in error.
            progressDrawable = mError ? DynamicUtil.getDrawableFromResource(usageSeekBar, R.drawable.seek_bar_red) : DynamicUtil.getDrawableFromResource(usageSeekBar, R.drawable.seek_bar);
            messageTextColor = mError ? DynamicUtil.getColorFromResource(messageText, R.color.text_error_color) : DynamicUtil.getColorFromResource(messageText, R.color.virgin_purple);
            messageHeaderColor = mError ? DynamicUtil.getColorFromResource(messageHeader, R.color.text_error_color) : DynamicUtil.getColorFromResource(messageHeader, R.color.virgin_purple);
            titleLabelColor = mError ? DynamicUtil.getColorFromResource(titleLabel, R.color.text_error_color) : DynamicUtil.getColorFromResource(titleLabel, R.color.virgin_purple);
            titleTextColor = mError ? DynamicUtil.getColorFromResource(titleText, R.color.text_error_color) : DynamicUtil.getColorFromResource(titleText, R.color.virgin_purple);
            exceededVisibility = mError ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x202L) != 0) {

            // read TextUtils.isEmpty(message)
            boolean messageEmpty = TextUtils.isEmpty(mMessage);
            if ((dirtyFlags & 0x202L) != 0) {
                if (messageEmpty) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }

            messageVisibility = messageEmpty ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x244L) != 0) {

            // Mask 0x244 is data left, data limit or full rebind, because the formatted text takes
            // both values as arguments.
            dataLeftString = dataLeftText.getResources().getString(R.string.data_gifting_data_left, mDataLeft, mDataLimit);
        }
        // Mask 0x218 covers progress, max and full rebind. progressPositive needs only progress
        // (0x210), but progressBelowMax needs both. For example, progress 0 with max 10 disables
        // the continue button and left icon and enables the right icon; progress 10 with max 10
        // disables the right icon.
        if ((dirtyFlags & 0x218L) != 0) {
            if ((dirtyFlags & 0x210L) != 0) {

                // read progress > 0
                progressPositive = (mProgress > 0);
            }

            // read progress < max
            progressBelowMax = (mProgress < mMax);
        }
        if ((dirtyFlags & 0x220L) != 0) {

            // read TextUtils.isEmpty(title)
            boolean titleEmpty = TextUtils.isEmpty(mTitle);
            if ((dirtyFlags & 0x220L) != 0) {
                if (titleEmpty) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }

            titleVisibility = titleEmpty ? View.GONE : View.VISIBLE;
        }
        // Mask 0x298 is hard buffer, progress, max or full rebind, since the exceeded text depends
        // on all three.
        if ((dirtyFlags & 0x298L) != 0) {

            // read hardBuffer != null
            hasHardBuffer = (mHardBuffer != null);
            if ((dirtyFlags & 0x298L) != 0) {
                if (hasHardBuffer) {
                    // Bit 0x2000000 marks a non-null hard buffer and is the only gate for
                    // computing progress == max below.
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
            }
        }
        if ((dirtyFlags & 0x300L) != 0) {
            if ((dirtyFlags & 0x300L) != 0) {
                if (mSecondaryAccountVisible) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }

            secondaryAccountVisibility = mSecondaryAccountVisible ? View.VISIBLE : View.GONE;
        }
        // With a null hard buffer, progressMatchesMax stays false and is never read, because
        // hardBufferAtMax short-circuits to false.
        if ((dirtyFlags & 0x2000000L) != 0) {

            // read progress == max
            progressMatchesMax = (mProgress == mMax);
        }
        if ((dirtyFlags & 0x298L) != 0) {

            // read (hardBuffer != null) && (progress == max)
            hardBufferAtMax = hasHardBuffer ? progressMatchesMax : false;
            if ((dirtyFlags & 0x298L) != 0) {
                if (hardBufferAtMax) {
                    dirtyFlags |= 0x80000000L;
                } else {
                    dirtyFlags |= 0x40000000L;
                }
            }
        }
        // Bit 0x80000000 is set only when hardBufferAtMax is true, so the format string is fetched
        // only when it will be shown.
        if ((dirtyFlags & 0x80000000L) != 0) {

            hardBufferText = exceededText.getResources().getString(R.string.data_gifting_exceeded_hard_buffer, mHardBuffer);
        }
        if ((dirtyFlags & 0x298L) != 0) {

            exceededString = hardBufferAtMax ? hardBufferText : exceededText.getResources().getString(R.string.data_gifting_exceeded);
        }
        if ((dirtyFlags & 0x210L) != 0) {

            // Gifting can continue, and the decrease icon is usable, only when progress is above
            // zero.
            this.continueButton.setEnabled(progressPositive);
            this.leftIcon.setEnabled(progressPositive);
        }
        if ((dirtyFlags & 0x208L) != 0) {

            // Max is written before the drawable and the enabled states below, and the seek bar's
            // own progress is never bound here.
            this.usageSeekBar.setMax(mMax);
        }
        if ((dirtyFlags & 0x201L) != 0) {

            this.usageSeekBar.setProgressDrawable(progressDrawable);
            this.titleText.setTextColor(titleTextColor);
            this.messageHeader.setTextColor(messageHeaderColor);
            this.exceededText.setVisibility(exceededVisibility);
            this.titleLabel.setTextColor(titleLabelColor);
            this.messageText.setTextColor(messageTextColor);
        }
        // Tints and the screen name depend on no variable, so they are applied only on a full
        // rebind.
        if ((dirtyFlags & 0x200L) != 0) {

            ImageTintAdapter.setImageTint(this.leftIcon, DynamicUtil.getColorFromResource(leftIcon, R.color.dark_grey_opacity_70));
            ImageTintAdapter.setImageTint(this.rightIcon, DynamicUtil.getColorFromResource(rightIcon, R.color.dark_grey_opacity_70));
            this.usageDelayed.setScreenName(R.string.myapp_and_datagifting_usagedelay);
        }
        if ((dirtyFlags & 0x218L) != 0) {

            // The increase icon is enabled only while progress is below max.
            this.rightIcon.setEnabled(progressBelowMax);
        }
        if ((dirtyFlags & 0x220L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, mTitle);
            // The title and its label share one visibility, so an empty title hides both.
            this.titleText.setVisibility(titleVisibility);
            this.titleLabel.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 0x202L) != 0) {

            this.messageHeader.setVisibility(messageVisibility);
            TextViewBindingAdapter.setText(this.messageText, mMessage);
            this.messageText.setVisibility(messageVisibility);
        }
        if ((dirtyFlags & 0x298L) != 0) {

            // Both HTML-bound texts are set through TextAttributeAdapter.bindHtml, and each one is
            // written only when its own mask matches.
            TextAttributeAdapter.bindHtml(this.exceededText, exceededString);
        }
        if ((dirtyFlags & 0x244L) != 0) {

            TextAttributeAdapter.bindHtml(this.dataLeftText, dataLeftString);
        }
        if ((dirtyFlags & 0x300L) != 0) {

            // secondaryAccountView is shown for true and removed from layout (GONE) for false.
            this.secondaryAccountView.setVisibility(secondaryAccountVisibility);
        }
    }

    /**
     * Compares the view's tag with the interned result of unpackString; any mismatch, including a
     * null tag, throws RuntimeException with that string followed by the tag. The call inside the
     * check also sets decodeIndex from decodeState.
     */
    public static DataGiftingFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!unpackString(null, 127, new byte[]{}, null).intern().equals(view.getTag()) ) {
            throw new java.lang.RuntimeException(unpackString(null, 127, new byte[]{}, null).intern() + view.getTag());
        }
        // Traced from start-up: unpackString sets decodeIndex to (0 + 69) % 128 = 69, then this
        // line sets decodeState to (69 + 11) % 128 = 80, which the next call to unpackString
        // reads.
        decodeState = (decodeIndex + 11) % 128;
        return new DataGiftingFragmentBinding(bindingComponent, view);
    }

    /**
     * Runs once from the static initializer. Setting decodeReady true means unpackString takes its
     * first branch for every call shown, and decodeOffset 235 is the amount subtracted from each
     * table entry.
     */
    static void initDecodeTables() {
        decodeFlag = true;
        decodeReady = true;
        decodeTable = new char[] {};
        decodeOffset = 235;
    }

    // Builds a string by walking the index array backwards and mapping each entry
    // through the decode table, shifted by decodeOffset.
    private static String unpackString(char[] source, int offset, byte[] indices, int[] alphabet) {
        // Updated before decoding so bind's next line reads the new value; both counters stay in 0
        // to 127.
        decodeIndex = (decodeState + 69) % 128;
        char[] table = decodeTable;
        int shift = decodeOffset;

        // In this branch offset is added to each index, while the other two branches subtract it.
        // Any index outside decodeTable throws ArrayIndexOutOfBoundsException, and a zero-length
        // indices array gives a zero-length result.
        if (decodeReady) {
            int length = indices.length;
            char[] result = new char[length];
            for (int position = 0; position < length; position++) {
                // The int result is cast to char, so a negative value wraps modulo 65536; for
                // example, a table entry of 300 gives 300 - 235 = 65.
                result[position] = (char) (table[indices[length - 1 - position] + offset] - shift);
            }
            return new String(result);
        }

        // Reached only when decodeReady is false; here the source chars are used as indices after
        // offset is subtracted, and a null source throws NullPointerException.
        if (decodeFlag) {
            int length = source.length;
            char[] result = new char[length];
            for (int position = 0; position < length; position++) {
                result[position] = (char) (table[source[length - 1 - position] - offset] - shift);
            }
            return new String(result);
        }

        // The last fallback, used when both flags are false, reads the int alphabet the same way
        // the source branch reads its chars.
        int length = alphabet.length;
        char[] result = new char[length];
        for (int position = 0; position < length; position++) {
            result[position] = (char) (table[alphabet[length - 1 - position] - offset] - shift);
        }
        return new String(result);
    }

}
