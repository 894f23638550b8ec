/*
 * Binds a welcome screen's views to two boolean variables: one switches the welcome text and shows
 * or hides a fine-print container, the other enables the action button. Setters record a dirty bit
 * in mDirtyFlags and request a rebind, and executeBindings later applies only the view updates
 * whose bits are set. bindView checks the root view's tag against a decoded string before building
 * the binding. The decoding helpers rebuild strings from scrambled char data using keys that the
 * static initializer loads first.
 */
package com.jaldavik.virginusagemeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldavik.virginusagemeter.R;

import java.util.Arrays;

import app.crypto.CharScrambler;

public class ActivityWelcomeBinding extends ViewDataBinding {

    
    private static final ViewDataBinding.IncludedLayouts includes
			;
    private static final SparseIntArray viewIdMap
			;
    static {
		// Runs first so the cipher keys and encoded data are set before any decoding; those static
		// fields have no initializers, so these values are not overwritten later.
		initKeys();
		includes = null;
		viewIdMap = new SparseIntArray();
		// Views without a binding tag are found by id and placed in slots 4 and 5 of the bindings
		// array.
		viewIdMap.put(R.id.accept, 4);
		viewIdMap.put(R.id.accept_fineprint, 5);
	}
    // views
    public final CheckBox acceptCheckbox;
    public final TextView acceptFineprint;
    public final Button actionButton;
    public final LinearLayout rootLayout;
    private final TextView welcomeText;
    private final LinearLayout fineprintContainer;
    // variables
    private boolean buttonEnabled;
    private boolean showAlternateText;

    public ActivityWelcomeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: 0 root, 1 welcome text, 2 fine-print container, 3 button, 4 and 5 the
        // id-mapped views.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewIdMap);
        this.acceptCheckbox = (CheckBox) bindings[4];
        this.acceptFineprint = (TextView) bindings[5];
        this.actionButton = (Button) bindings[3];
        // Binding-tagged views have their tags cleared once they are mapped.
        this.actionButton.setTag(null);
        this.welcomeText = (TextView) bindings[1];
        this.welcomeText.setTag(null);
        this.fineprintContainer = (LinearLayout) bindings[2];
        this.fineprintContainer.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means everything is stale, so the next executeBindings refreshes both
                // the text group (mask 0x5) and the button (mask 0x6).
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit remains, that is, until executeBindings clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 46 and 48 match the ids each setter passes to notifyPropertyChanged; any other id
        // returns false so the caller knows it was not handled.
        switch(variableId) {
            case 46 :
                setShowAlternateText(((boolean) variable));
                return true;
            case 48 :
                setButtonEnabled(((boolean) variable));
                return true;
        }
        return false;
    }

    public void setShowAlternateText(boolean showAlternateText) {
        this.showAlternateText = showAlternateText;
        synchronized(this) {
            // Bit 0x1 marks the text and visibility as stale; the button is left alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    public void setButtonEnabled(boolean buttonEnabled) {
        this.buttonEnabled = buttonEnabled;
        synchronized(this) {
            // Bit 0x2 marks only the button's enabled state as stale.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(48);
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
        // Takes a snapshot of the flags and clears them under the lock, so a setter that runs
        // during the view updates sets a new bit for the next pass instead of having it lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String showAlternate6showAlternate5welcomeTextAndroidStringDartWelcomeText5 = null;
        boolean showAlternateText = this.showAlternateText;
        boolean buttonEnabled = this.buttonEnabled;
         // read showAlternate5welcomeText
        boolean showAlternate5welcomeText = false;
        // read showAlternate6
        boolean showAlternate6 = false;
        // read showAlternate6? android:Visible : Gone
        int showAlternate6AndroidVisibleAndroidGone = 0;

        // Mask 0x5 covers a showAlternateText change or a full invalidate; for example, after
        // setShowAlternateText(true) alone, flags are 0x1, the text becomes dart_welcome_text6,
        // the container becomes VISIBLE, and the button is skipped because 0x1 & 0x6 is 0.
        if ((dirtyFlags & 0x5L) != 0) {
            if((dirtyFlags & 0x5L) != 0) {
                if(showAlternateText) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                } else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // read showAlternate5welcomeText
                showAlternate5welcomeText = showAlternateText;
                // read showAlternate6
                showAlternate6 = showAlternateText;
            if((dirtyFlags & 0x5L) != 0) {
                if(showAlternate5welcomeText) {
                    showAlternate6showAlternate5welcomeTextAndroidStringDartWelcomeText5 = this.welcomeText.getResources().getString(R.string.dart_welcome_text6);
                } else {
                    showAlternate6showAlternate5welcomeTextAndroidStringDartWelcomeText5 = this.welcomeText.getResources().getString(R.string.dart_welcome_text5);
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(showAlternate6) {
                    showAlternate6AndroidVisibleAndroidGone = View.VISIBLE;
                } else {
                    showAlternate6AndroidVisibleAndroidGone = View.GONE;
                }
            }
        }
        // Mask 0x6 covers a buttonEnabled change or a full invalidate.
        if ((dirtyFlags & 0x6L) != 0) {

            this.actionButton.setEnabled(buttonEnabled);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.welcomeText, showAlternate6showAlternate5welcomeTextAndroidStringDartWelcomeText5);
            this.fineprintContainer.setVisibility(showAlternate6AndroidVisibleAndroidGone);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static ActivityWelcomeBinding bindView(View view, DataBindingComponent bindingComponent) {
        // The view's tag must equal the decoded layout tag; otherwise a RuntimeException is thrown
        // whose message is a second decoded string followed by the actual tag.
        if (!decodeString(new char[]{}).intern().equals(view.getTag())) {
            throw new RuntimeException(decodeWithKeys(new int[]{}, new byte[]{}, false).intern() + view.getTag());
        }
        return new ActivityWelcomeBinding(bindingComponent, view);
    }

    ///////////////////////////////////////////////
    /////////////decoding code below///////////////
    ///////////////////////////////////////////////
    private static char[]encodedChars;
    private static char cipherParamA;
    private static char cipherParamB;
    private static char cipherParamC;
    private static char cipherParamD;
    static void initKeys(){
    encodedChars=new char[]{};
    cipherParamA=62981;
    cipherParamB=40509;
    cipherParamC=1176;
    cipherParamD=8604;
    }
    /**
     * Each pair of chars is unscrambled with the four cipher keys, and the result is taken from
     * the decoded chars that follow the first one; if the first decoded char is 3, the result is
     * decoded chars 1 to 3.
     */
    private static String decodeString(char[] globalIdx){
    int i=0;
    int byteIdx;
    char[] subStr=new char[globalIdx.length];
    char[] buf=new char[2];
    // characters are unscrambled in pairs
    while(i<globalIdx.length){
            buf[0]=globalIdx[i+0];
            buf[1]=globalIdx[i+1];
            CharScrambler.scramble(buf,cipherParamD,cipherParamA,cipherParamB,cipherParamC);
            subStr[i]=buf[0];
            subStr[i+1]=buf[1];
            i=i+2;
    }
    // the first decoded char holds the length of the result
     byteIdx=subStr[0];
    // copyOfRange starts after the length char, so that char is never part of the returned string.
    return new String(Arrays.copyOfRange(subStr,1,byteIdx+1));
    }
    /**
     * globalIdx holds offset, length, a subtract value and a rotate count; the steps run in a
     * fixed order: copy from encodedChars, unmask, rotate, reverse, then subtract.
     */
    private static String decodeWithKeys(int[] globalIdx, byte[] globalMask, boolean reverse){
    int globalOffset=globalIdx[0];
    int globalLen=globalIdx[1];
    int globalEnd=globalIdx[2];
    int globalCrc=globalIdx[3];
    char[] strBuf=new char[globalLen];
    System.arraycopy(encodedChars,globalOffset,strBuf,0,globalLen);
    if(globalMask!=null){
        // each char is derived from the previous decoded char and its mask bit
        char[] leForm=new char[globalLen];
        char prev=(char)0;
        for(int i=0;i<globalLen;i++){
            if(globalMask[i]==1){
                // Each output char is twice the input plus the mask bit minus the previous output;
                // for input {3,5} with mask {1,0}, the first char is 6+1-0=7 and the second is
                // 10-7=3.
                leForm[i]=(char)((strBuf[i]<<1)+1-prev);
            }else{
                leForm[i]=(char)((strBuf[i]<<1)-prev);
            }
            prev=leForm[i];
        }
        strBuf=leForm;
    }
    if(globalCrc>0){
        // rotate left by globalCrc chars
        int rem=globalLen-globalCrc;
        char[]tempBuf=Arrays.copyOfRange(strBuf,0,globalCrc);
        char[]secondPart=Arrays.copyOfRange(strBuf,globalCrc,globalLen);
        System.arraycopy(secondPart,0,strBuf,0,rem);
        System.arraycopy(tempBuf,0,strBuf,rem,globalCrc);
    }
    if(reverse){
        char[] reversed=new char[globalLen];
        for(int i=0;i<globalLen;i++){
            reversed[i]=strBuf[globalLen-i-1];
        }
        strBuf=reversed;
    }
    // The same value, globalIdx[2], is subtracted from every char, after any rotation or reversal.
    if(globalEnd>0){
        for(int i=0;i<globalLen;i++){
            strBuf[i]-=globalIdx[2];
        }
    }
    return new String(strBuf);
    }
}
