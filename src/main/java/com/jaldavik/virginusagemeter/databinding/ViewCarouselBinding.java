package com.jaldavik.virginusagemeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.content.SwipeOptionsAdapter;
import com.jaldavik.virginusagemeter.models.SwipeData;
import com.jaldavik.virginusagemeter.views.ImageTintAdapter;

import java.util.Arrays;

import app.crypto.CharPermutation;

public class ViewCarouselBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final Button actionButton;
    public final TextView actionLinkText;
    public final TextView descriptionText;
    public final AppCompatImageView iconImage;
    private final LinearLayout rootLayout;
    private final View titleBar;
    public final TextView titleText;
    private SwipeData swipeData;
    private long mDirtyFlags;

    private static char[] encodedChars;
    private static long decodeKey;
    private static long xorMultiplier;
    private static int tempIndexA;
    private static int tempIndexB;

    static void initConstants(){
        decodeKey = -1060233314632307041L;
        xorMultiplier = 4467964697479262285L;
        encodedChars = new char[] {  };
    }

    public ViewCarouselBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.actionButton = (Button) bindings[6];
        this.actionButton.setTag(null);
        this.actionLinkText = (TextView) bindings[5];
        this.actionLinkText.setTag(null);
        this.descriptionText = (TextView) bindings[4];
        this.descriptionText.setTag(null);
        this.iconImage = (AppCompatImageView) bindings[3];
        this.iconImage.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleBar = (View) bindings[2];
        this.titleBar.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    // The first four permuted chars form the key for the rest; the tempIndex updates only stir counter state.
    private static String decodeWithKey(char[] encodedString) {
        char[] permuted = CharPermutation.permute(decodeKey, encodedString);
        char[] key = Arrays.copyOfRange(permuted, 0, 4);
        char[] chars = Arrays.copyOfRange(permuted, 4, permuted.length);

        int i = 0;
        int step = tempIndexA + 119;
        tempIndexB = step % 128;

        if (step % 2 == 0) {
            if (chars.length > 0) {
                tempIndexB = (tempIndexA + 55) % 128;
                chars[i] = (char)(chars[i] ^ key[i % 4] ^ i * decodeKey);
                i++;
            }
        } else {
            tempIndexA = (tempIndexB + 81) % 128;
        }

        while (i < chars.length) {
            tempIndexA = (tempIndexB + 45) % 128;
            chars[i] = (char)(chars[i] ^ key[i % 4] ^ i * decodeKey);
            i++;
        }

        return new String(chars);
    }



    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 36:
                return true;
            case 73:
                setSwipeData((SwipeData) variable);
                return true;
        }

        return false;
    }

    public void setSwipeData(SwipeData swipeData) {
        this.swipeData = swipeData;
        synchronized(this) {
                this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    // Decodes a run of encodedChars; the tempIndex updates only stir counter state.
    private static String decodeString(int _bufferOffset_, char key, int length) {
        char[] returnValue = new char[length];
        int i = 0;
        tempIndexB = (tempIndexA + 69) % 128;
        tempIndexB = (tempIndexA + 25) % 128;

        while (i < length) {
            returnValue[i] = (char) (encodedChars[_bufferOffset_ + i] ^ i * xorMultiplier ^ key);
            i++;
            tempIndexB = (tempIndexA + 61) % 128;
        }
        tempIndexA = (tempIndexB + 35) % 128;

        return new String(returnValue);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        String titleTextSwipeDataTitle = null;
        String actionLinkTextSwipeDataActionLink = null;
        int swipeDataImageViewLocalJavaLangObjectNullImageImageViewAndroidInt1 = 0;
        int actionLinkTextVanillaTrueVanillaFalseViewVISIBLEViewGONE = 0;
        String descriptionTextSwipeDataDescription = null;
        int descriptionTextVanillaTrueVanillaFalseViewVISIBLEViewGONE = 0;
        int titleTextVanillaTrueVanillaFalseViewVISIBLEViewGONE = 0;
        int actionButtonVanillaTrueVanillaFalseViewVISIBLEViewGONE = 0;
        String actionButtonSwipeDataButtonLabel = null;
        boolean titleTextSwipeDataTitleJavaLangObjectNull = false;
        boolean actionLinkTextSwipeDataActionLinkJavaLangObjectNull = false;
        boolean descriptionTextSwipeDataDescriptionJavaLangObjectNull = false;
        boolean actionButtonSwipeDataButtonLabelJavaLangObjectNull = false;
        int iconImageRIdWhite70 = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SwipeData swipeData = this.swipeData;
        if ((dirtyFlags & 6) != 0) {
            if (swipeData != null) {
                titleTextSwipeDataTitle = swipeData.getTitle();
                actionLinkTextSwipeDataActionLink = swipeData.getActionLink();
                swipeDataImageViewLocalJavaLangObjectNullImageImageViewAndroidInt1 = swipeData.getImage();
                descriptionTextSwipeDataDescription = swipeData.getDescription();
                actionButtonSwipeDataButtonLabel = swipeData.getButtonLabel();
            }
            titleTextSwipeDataTitleJavaLangObjectNull = titleTextSwipeDataTitle == null;
            actionLinkTextSwipeDataActionLinkJavaLangObjectNull = actionLinkTextSwipeDataActionLink == null;
            descriptionTextSwipeDataDescriptionJavaLangObjectNull = descriptionTextSwipeDataDescription == null;
            actionButtonSwipeDataButtonLabelJavaLangObjectNull = actionButtonSwipeDataButtonLabel == null;
            if ((dirtyFlags & 6) != 0) {
                if (titleTextSwipeDataTitleJavaLangObjectNull) {
                    dirtyFlags |= 1024;
                } else {
                    dirtyFlags |= 512;
                }
            }
            if ((dirtyFlags & 6) != 0) {
                if (actionLinkTextSwipeDataActionLinkJavaLangObjectNull) {
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 128;
                }
            }
            if ((dirtyFlags & 6) != 0) {
                if (descriptionTextSwipeDataDescriptionJavaLangObjectNull) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            if ((dirtyFlags & 6) != 0) {
                if (actionButtonSwipeDataButtonLabelJavaLangObjectNull) {
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 32;
                }
            }
            titleTextVanillaTrueVanillaFalseViewVISIBLEViewGONE = titleTextSwipeDataTitleJavaLangObjectNull ? View.GONE : View.VISIBLE;
            actionLinkTextVanillaTrueVanillaFalseViewVISIBLEViewGONE = actionLinkTextSwipeDataActionLinkJavaLangObjectNull ? View.GONE : View.VISIBLE;
            descriptionTextVanillaTrueVanillaFalseViewVISIBLEViewGONE = descriptionTextSwipeDataDescriptionJavaLangObjectNull ? View.GONE : View.VISIBLE;
            actionButtonVanillaTrueVanillaFalseViewVISIBLEViewGONE = actionButtonSwipeDataButtonLabelJavaLangObjectNull ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 6) != 0) {
            TextViewBindingAdapter.setText(this.actionButton, actionButtonSwipeDataButtonLabel);
            this.actionButton.setVisibility(actionButtonVanillaTrueVanillaFalseViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.actionLinkText, actionLinkTextSwipeDataActionLink);
            this.actionLinkText.setVisibility(actionLinkTextVanillaTrueVanillaFalseViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.descriptionText, descriptionTextSwipeDataDescription);
            this.descriptionText.setVisibility(descriptionTextVanillaTrueVanillaFalseViewVISIBLEViewGONE);
            SwipeOptionsAdapter.setImageSrc(this.iconImage, swipeDataImageViewLocalJavaLangObjectNullImageImageViewAndroidInt1);
            this.titleBar.setVisibility(titleTextVanillaTrueVanillaFalseViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.titleText, titleTextSwipeDataTitle);
            this.titleText.setVisibility(titleTextVanillaTrueVanillaFalseViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 4) != 0) {
            iconImageRIdWhite70 = DynamicUtil.getColorFromResource(this.iconImage, R.color.white_opacity_70);
        }
        if ((dirtyFlags & 4) != 0) {
            ImageTintAdapter.setImageTint(this.iconImage, iconImageRIdWhite70);
        }
    }

    public void setFlag(boolean flag) {
    }

    public static ViewCarouselBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!decodeWithKey(new char[] {  }).intern().equals(view.getTag())) {
            throw new RuntimeException(ViewCarouselBinding.decodeString(0, '\u0000', 31).intern() + view.getTag());
        } else {
            return new ViewCarouselBinding(bindingComponent, view);
        }
    }

    static {
        initConstants();

        tempIndexA = 0;
        tempIndexB = 1;

        sIncludes = null;
        sViewsWithIds = null;
    }
}
