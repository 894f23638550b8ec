package com.jaldavik.virginusagemeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.views.AnimatedGradientView;

public class LoginLauncherBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray viewIdMap;
    public final AnimatedGradientView backgroundView;
    public final FrameLayout frameLayout;
    private long dirtyFlags = -1L;
    public final RelativeLayout rootLayout;

    static {
        initKeys();
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.background, 1);
        viewIdMap.put(R.id.frame_layout, 2);
    }
    private static long key1;
    private static long key2;
    private static int tokenSeed = 1;
    private static int tokenCounter = 0;
    private static char[] dataArray;


    public LoginLauncherBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, viewIdMap);
        this.backgroundView = (AnimatedGradientView) bindings[1];
        this.frameLayout = (FrameLayout) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidate target getters.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    private static String decodeString(char[] encoded) {
        // The first char is the key for the remaining ones
        char key = encoded[0];
        char[] decoded = new char[encoded.length - 1];
        int i = tokenSeed + 99;
        tokenCounter = i % 128;
        if (i % 2 != 0) {
            tokenCounter = (tokenSeed + 87) % 128;
        } else {
            tokenSeed = (tokenCounter + 115) % 128;
        }
        for (int index = 1; index < encoded.length; index++) {
            tokenCounter = (tokenSeed + 69) % 128;
            decoded[index - 1] = (char) (encoded[index] ^ index * key ^ key1);
        }
        tokenCounter = (tokenSeed + 123) % 128;
        return new String(decoded);
    }

    private static String decodeSequence(int offset, char mask, int length) {
        char[] decoded = new char[length];
        int index = 0;
        while (index < length) {
            int step = tokenSeed + 111;
            tokenCounter = step % 128;
            if (step % 2 != 0) {
                tokenCounter = (tokenSeed + 101) % 128;
            } else {
                tokenCounter = (tokenSeed + 113) % 128;
            }
            decoded[index] = (char) (dataArray[offset + index] ^ index * key2 ^ mask);
            index++;
            step = tokenSeed + 63;
            tokenCounter = step % 128;
            if (step % 2 == 0) {
                tokenCounter = (tokenSeed + 107) % 128;
            } else if (index < length) {
                tokenSeed = (tokenCounter + 89) % 128;
            } else {
                return new String(decoded);
            }
        }
        tokenSeed = (tokenCounter + 69) % 128;
        return new String(decoded);
    }

    static void initKeys(){
        key1 = -7124429400670693490L;
        key2 = -30370926837000842L;
        dataArray = new char[]{};
    }


    public static LoginLauncherBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!decodeString(new char[]{}).intern().equals(view.getTag())) {
            throw new RuntimeException((new StringBuilder(decodeSequence(0, '\u0000', 31).intern())).append(view.getTag()).toString());
        } else {
            return new LoginLauncherBinding(bindingComponent, view);
        }
    }

}
