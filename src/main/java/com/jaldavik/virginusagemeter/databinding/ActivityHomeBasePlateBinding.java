/*
 * Binds an activity layout of a drawer, a linear container with a text view, two included layouts
 * and two navigation views to fields, and pushes a single text value into that text view. The
 * constructor maps the root's views into seven slots, then calls invalidateAll to schedule a first
 * full pass. Setters and the two child bindings mark bits in mDirtyFlags, and executeBindings
 * reads and clears those bits to decide what to refresh. A static block fills the include table,
 * using two string decoders that depend on initStatics having set the key and offset first.
 */
package com.jaldavik.virginusagemeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldavik.virginusagemeter.R;

import java.util.Arrays;

import app.crypto.BlockCipher;

public class ActivityHomeBasePlateBinding extends ViewDataBinding {
    private static int[] cipherKey;
    private static int offset;
    private static int lastStep;
    private static int currentStep;
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final AppBarMainBinding appBarMain;
    public final ContentHomeBinding contentHome;
    public final DrawerLayout drawerLayout;
    private long mDirtyFlags;
    private String mText;
    public final NavigationView navLeftView;
    public final NavigationView navRightView;
    private final LinearLayout textView;
    private final TextView textView2;

    static {
        // This must come first, because both decoders read cipherKey and offset.
        initStatics();
        lastStep = 0;
        currentStep = 1;
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The includes sit inside the view in slot 1 and land in slots 3 and 4 of the array that
        // mapBindings fills.
        ActivityHomeBasePlateBinding.sIncludes.setIncludes(1, new String[]{decodeChars(12, 254, new char[0], 2, true).intern(), decodeInts(12, new int[0]).intern()}, new int[]{3, 4}, new int[]{R.layout.app_bar_main, R.layout.content_home});
        sViewsWithIds = new SparseIntArray();
        ActivityHomeBasePlateBinding.sViewsWithIds.put(R.id.nav_left_view, 5);
        ActivityHomeBasePlateBinding.sViewsWithIds.put(R.id.nav_right_view, 6);
    }

    public ActivityHomeBasePlateBinding(final DataBindingComponent bindingComponent, final View root) {
        // The 2 is the number of observed child bindings, which onFieldChange identifies as 0 and
        // 1.
        super(bindingComponent, root, 2);
        // invalidateAll below overwrites this with 8.
        this.mDirtyFlags = -1L;
        // Slots 0 to 2 come from the layout's tagged views, 3 and 4 from sIncludes, and 5 and 6
        // from the ids in sViewsWithIds.
        final Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, ActivityHomeBasePlateBinding.sIncludes, ActivityHomeBasePlateBinding.sViewsWithIds);
        this.appBarMain = (AppBarMainBinding) mapBindings[3];
        this.contentHome = (ContentHomeBinding) mapBindings[4];
        this.drawerLayout = (DrawerLayout) mapBindings[0];
        // Clearing the tags stops the binding tags from being read again as view tags.
        this.drawerLayout.setTag((Object) null);
        this.textView = (LinearLayout) mapBindings[1];
        this.textView.setTag((Object) null);
        this.textView2 = (TextView) mapBindings[2];
        this.textView2.setTag((Object) null);
        this.navLeftView = (NavigationView) mapBindings[5];
        this.navRightView = (NavigationView) mapBindings[6];
        this.setRootTag(root);
        this.invalidateAll();
    }

    // Decodes a string: shifts each char, rotates left by i chars and optionally reverses the result.
    private static String decodeChars(final int length, final int value, final char[] array, final int i, final boolean b) {
        final char[] result = new char[length];
        for (int n = 0; n < length; ++n) {
            // The net shift per char is value minus offset, for example 254 - 151 = +103.
            result[n] = (char) (value + array[n]);
            result[n] -= ActivityHomeBasePlateBinding.offset;
        }
        // With length 4 and i 1, "abcd" becomes "bcda", and the reversal below then gives "adcb".
        if (i > 0) {
            final char[] copyOfRange = Arrays.copyOfRange(result, 0, i);
            final char[] copyOfRange2 = Arrays.copyOfRange(result, i, length);
            System.arraycopy(copyOfRange2, 0, result, 0, length - i);
            System.arraycopy(copyOfRange, 0, result, length - i, i);
        }
        if (!b) {
            return new String(result);
        }
        final char[] array2 = new char[length];
        for (int j = 0; j < length; ++j) {
            array2[j] = result[length - j - 1];
        }
        return new String(array2);
    }

    private boolean onAppBarMainChanged(final AppBarMainBinding appBarMainBinding, final int n) {
        switch (n) {
            default: {
                return false;
            }
            case 0: {
                synchronized (this) {
                    // Bit 0x1 belongs to appBarMain. Only property id 0 is handled, and any other
                    // id returns false.
                    this.mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
    }

    // Decodes a string from packed int pairs, each pair deciphered as a block of four chars.
    private static String decodeInts(final int n, final int[] array) {
        final char[] array2 = new char[4];
        final char[] array3 = new char[array.length << 1];
        // The key is copied so that processBlock never receives the shared static array.
        final int[] array4 = ActivityHomeBasePlateBinding.cipherKey.clone();
        int n2 = 0;
        // Each pair of ints yields four chars in the order high then low half of each. The array
        // must have an even length, or array[n2 + 1] overruns.
        while (n2 < array.length) {
            array2[0] = (char)(array[n2] >>> 16);
            array2[1] = (char)array[n2];
            array2[2] = (char)(array[n2 + 1] >>> 16);
            array2[3] = (char)array[n2 + 1];
            BlockCipher.processBlock(array2, array4, false);
            array3[n2 << 1] = array2[0];
            array3[(n2 << 1) + 1] = array2[1];
            array3[(n2 << 1) + 2] = array2[2];
            array3[(n2 << 1) + 3] = array2[3];
            n2 += 2;
        }
        // Output holds twice as many chars as input ints and is cut to n, so n must not exceed 2 *
        // array.length.
        return new String(Arrays.copyOfRange(array3, 0, n));
    }

    private boolean onContentHomeChanged(final ContentHomeBinding contentHomeBinding, final int n) {
        switch (n) {
            default: {
                return false;
            }
            case 0: {
                synchronized (this) {
                    // Bit 0x2 belongs to contentHome.
                    this.mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
    }

    static void initStatics() {
        ActivityHomeBasePlateBinding.cipherKey = new int[0];
        ActivityHomeBasePlateBinding.offset = 151;
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own flags are read under the lock. The children check their own
        // state.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.appBarMain.hasPendingBindings()) {
            return true;
        }
        if (this.contentHome.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 means everything is dirty, which also satisfies the 0xC mask in
            // executeBindings.
            this.mDirtyFlags = 8L;
        }
        this.appBarMain.invalidateAll();
        this.contentHome.invalidateAll();
        this.requestRebind();
    }

    public static ActivityHomeBasePlateBinding bind(final View view, final DataBindingComponent dataBindingComponent) {
        // The root's tag must equal the decoded string. Otherwise the exception message is another
        // decoded string followed by the actual tag.
        if (!decodeInts(33, new int[0]).intern().equals(view.getTag())) {
            throw new RuntimeException(decodeInts(31, new int[0]).intern() + view.getTag());
        }
        return new ActivityHomeBasePlateBinding(dataBindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            // The flags are taken and cleared in one locked step, so a change made while bindings
            // run sets fresh bits for the next pass.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String text = this.mText;
        // 0xC covers the text bit 0x4 and the full-invalidate bit 0x8.
        if ((mDirtyFlags & 0xCL) != 0x0L) {
            TextViewBindingAdapter.setText(this.textView2, text);
        }
        // The children run after this binding's own updates.
        this.appBarMain.executePendingBindings();
        this.contentHome.executePendingBindings();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // n is the child's slot, 0 for appBarMain and 1 for contentHome, and n2 is the child's
        // property id.
        switch (n) {
            default: {
                return false;
            }
            case 1: {
                try {
                    return this.onContentHomeChanged((ContentHomeBinding) o, n2);
                }
                catch (Exception ex) {
                    throw ex;
                }
            }
            case 0: {
                try {
                    return this.onAppBarMainChanged((AppBarMainBinding) o, n2);
                }
                catch (Exception ex2) {
                    throw ex2;
                }
            }
        }
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        switch (n) {
            default: {
                return false;
            }
            // Variable id 59 is the only one accepted. A value that is not a String throws
            // ClassCastException.
            case 59: {
                this.setText((String) o);
                return true;
            }
        }
    }

    public void setText(final String mText) {
        // mText is written outside the lock, and only the flag update is synchronized.
        this.mText = mText;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        // The same id 59 that setVariable accepts is reported to observers before a rebind is
        // scheduled.
        this.notifyPropertyChanged(59);
        super.requestRebind();
    }
}
