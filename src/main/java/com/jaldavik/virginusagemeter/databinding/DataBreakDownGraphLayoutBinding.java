/*
 * Binds a horizontally scrolling breakdown graph layout: it locates six views, keeps a
 * DataBreakDownAdapter variable, and pushes it into the inner LinearLayout through
 * ListBindingAdapter when a rebind runs. Setting the adapter or invalidating marks dirty bits and
 * requests a rebind, and executeBindings consumes those bits. The static bind method checks the
 * view's tag against a string rebuilt from static key tables before building the binding. The
 * static initializer fills those tables first, then the id-to-index map the constructor uses.
 */
package com.jaldavik.virginusagemeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import au.com.velnelor.express.views.binding.ListBindingAdapter;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.databreakdown.adapter.DataBreakDownAdapter;

import app.crypto.CharMixer;

public class DataBreakDownGraphLayoutBinding extends ViewDataBinding  {
    private static short[] keyShorts;
    private static long keyLong;
    private static int keyInt;
    private static int offset;
    private static byte[] keyBytes;
    private static char keyChar;
    private static int base;
    private static int mask;
    private static int cursor;
    private static int state;

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    public final View addSpacer;
    public final LinearLayout linearLayout;
    public final LinearLayout dailyUsagesParent;
    public final View frontSpacer;
    public final RelativeLayout rootLayout;
    public final HorizontalScrollView scrollView;
    private DataBreakDownAdapter mAdapter;
    private long mDirtyFlags = -1L;

    public DataBreakDownGraphLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots are mapped; slots 2 to 5 come from sViewsWithIds, while slots 0 and 1 are
        // found through their binding tags, which is why those two views get their tags cleared
        // below.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.addSpacer = (View) bindings[5];
        this.linearLayout = (LinearLayout) bindings[1];
        this.linearLayout.setTag((Object)null);
        this.dailyUsagesParent = (LinearLayout) bindings[3];
        this.frontSpacer = (View) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag((Object)null);
        this.scrollView = (HorizontalScrollView) bindings[2];
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pushes the adapter, even if it is
        // still null.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 is the invalidate-all bit; executeBindings tests mask 3, so either this bit or
            // the adapter bit triggers binding.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Variable id 20 is the only one accepted; any other id returns false so the caller
            // knows it was not handled.
            case 20 :
                setAdapter((DataBreakDownAdapter) variable);
                return true;
            default :
                return false;
        }
    }

    public void setAdapter(DataBreakDownAdapter adapter) {
        this.mAdapter = adapter;
        synchronized(this) {
            // Bit 1 records an adapter change without clearing any pending invalidate-all bit.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public DataBreakDownAdapter getAdapter() {
        return mAdapter;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the constructor passes 0), so there is nothing to
        // react to.
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshotting and clearing under the lock means a change made during binding sets
            // fresh bits and causes another pass rather than being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        DataBreakDownAdapter adapter = this.mAdapter;
        if ((dirtyFlags & 3L) != 0L) {
            ListBindingAdapter.bindAdapter(linearLayout, adapter, null);
        }
    }


    // Decodes the characters in place, mixing each one with the evolving key state.
    private static String decodeText(char[] data, char key1, int count, char[] currentSession, char[] getCipherParameter) {
        // The key arrays are changed in place, so callers must not reuse them; getCipherParameter
        // needs at least four elements and currentSession at least three.
        getCipherParameter[0] ^= key1;
        currentSession[2] += (char) count;
        for (int i = 0; i < data.length; i++) {
            CharMixer.mix(getCipherParameter, currentSession, i);
            data[i] = (char) (data[i] ^ getCipherParameter[(i + 3) % 4] ^ keyLong ^ mask ^ keyChar);
        }
        return new String(data);
    }

    public static DataBreakDownGraphLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // A mismatched tag ends in a RuntimeException whose message ends with the actual tag.
        if (!decodeLiteral(1919904528, (short) 0, (byte) 0, -644297001, -56).intern().equals(view.getTag())) {
            throw new RuntimeException(decodeText(new char[]{}, '\u16bd', 1570061014, new char[]{}, new char[]{}).intern() + view.getTag());
        }
        return new DataBreakDownGraphLayoutBinding(bindingComponent, view);
    }

    // Rebuilds a string from the key tables; each character is derived from the previous one.
    private static String decodeLiteral(int start, short addend, byte xorKey, int charBase, int lengthDelta) {
        StringBuilder builder = new StringBuilder();
        // For the call in bind, offset 55 plus lengthDelta -56 gives -1, so the length is read
        // from whichever key table is set, at index base + start.
        int length = offset + lengthDelta;
        boolean readLength = length == -1;
        if (readLength) {
            if (keyBytes != null) {
                length = (byte) (keyBytes[base + start] + offset);
            } else {
                length = (short) (keyShorts[base + start] + offset);
            }
        }
        if (length > 0) {
            // Characters are read backwards from this position; each table entry plus addend,
            // XORed with xorKey, is added to the previous character.
            int position = start + length - 2 + base + (readLength ? 1 : 0);
            char c = (char) (keyInt + charBase);
            builder.append(c);
            for (int count = 1; count < length; count++) {
                if (keyBytes == null) {
                    c = (char) (((short) (keyShorts[position--] + addend) ^ xorKey) + c);
                } else {
                    c = (char) (((byte) (keyBytes[position--] + addend) ^ xorKey) + c);
                }
                builder.append(c);
            }
        }
        return builder.toString();
    }

    /**
     * Must run before any decodeLiteral call, since every key field read there is set here.
     */
    static void initKeys() {
        keyInt = 644297109;
        offset = 55;
        base = -1919904528;
        keyBytes = new byte[]{};
        keyChar = '\udc6d';
        keyLong = 0L;
        mask = 0;
    }

    static {
        try {
            // Key setup comes first in the static block, so the tables are ready before the class
            // can be used.
            initKeys();
        } catch(Exception _ex) {
            throw _ex;
        }
        try {
            cursor = 0;
            state = 1;
            sIncludes = null;
            sViewsWithIds = new SparseIntArray();
            sViewsWithIds.put(R.id.scroll_view, 2);
            sViewsWithIds.put(R.id.daily_usages_parent, 3);
            sViewsWithIds.put(R.id.front_spacer, 4);
            sViewsWithIds.put(R.id.add_spacer, 5);
        } catch (Exception _ex) {
            throw _ex;
        }
    }

}
