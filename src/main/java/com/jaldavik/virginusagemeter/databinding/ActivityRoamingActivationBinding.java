/*
 * Binds the roaming activation screen's views to two variables: a roaming pack adapter and a flag
 * that shows or hides the secondary account view. Each setter stores its value, sets a dirty bit
 * under the instance lock, notifies listeners and asks for a rebind. executeBindings then takes a
 * snapshot of the bits, clears them and updates only the views whose bits were set. The
 * constructor's invalidateAll sets a bit that covers every view, so the first pass binds
 * everything, including the icon tint.
 */
package com.jaldavik.virginusagemeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import au.com.velnelor.express.views.binding.ListBindingAdapter;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.roaming.adapter.RoamingPackAdapter;
import com.jaldavik.virginusagemeter.views.ImageTintAdapter;
import com.jaldavik.virginusagemeter.views.layouts.SecondaryAccountView;

import java.util.Arrays;

import app.crypto.CharScrambler;

public class ActivityRoamingActivationBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Maps layout view ids to binding array slots 4 to 8. Slots 0 to 3 hold the views this binding
     * updates.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.scrollView, 4);

        viewIds.put(R.id.roaming_switch_layout, 5);

        viewIds.put(R.id.roaming_status, 6);

        viewIds.put(R.id.switch_roaming, 7);

        viewIds.put(R.id.top, 8);

    }
    public final LinearLayout mainLayout;
    private final CoordinatorLayout coordinator;
    public final TextView roamingStatus;
    public final LinearLayout roamingSwitchLayout;
    public final ScrollView scrollView;
    public final SecondaryAccountView secondaryAccount;
    public final AppCompatImageView icon;
    public final SwitchCompat roamingSwitch;
    public final LinearLayout topLayout;
    private boolean secondaryShown;
    private RoamingPackAdapter adapter;
    /**
     * Bit 0x1 marks the adapter, bit 0x2 marks secondaryShown, and bit 0x4 marks a full rebind.
     * Starting at -1 means a binding is pending before the constructor runs invalidateAll.
     */
    private long dirtyFlags = -1;

    public ActivityRoamingActivationBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has nine slots. The views in slots 0 to 3 have their tags cleared once they
        // are captured.
        Object[] bindings = mapBindings(bindingComponent, root, 9, includedLayouts, viewIds);
        this.mainLayout = (LinearLayout) bindings[2];
        this.mainLayout.setTag(null);
        this.coordinator = (CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        this.roamingStatus = (TextView) bindings[6];
        this.roamingSwitchLayout = (LinearLayout) bindings[5];
        this.scrollView = (ScrollView) bindings[4];
        this.secondaryAccount = (SecondaryAccountView) bindings[3];
        this.secondaryAccount.setTag(null);
        this.icon = (AppCompatImageView) bindings[1];
        this.icon.setTag(null);
        this.roamingSwitch = (SwitchCompat) bindings[7];
        this.topLayout = (LinearLayout) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs the flags, because 0x4 on its own passes every mask that
            // executeBindings tests.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until executeBindings clears the flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The ids 1 and 43 match the ones the setters pass to notifyPropertyChanged. Any other id
        // returns false. A null Boolean for id 43 fails when it is unboxed.
        switch (variableId) {
            case 1:
                setAdapter((RoamingPackAdapter) variable);
                return true;
            case 43: {
                setSecondaryShown((Boolean) variable);
                return true;
            }
        }
        return false;
    }

    static {
        // Runs after the first static block. The key fields declared at the bottom have no
        // initializers, so the values set here are kept.
        initKeys();
        arrX = 0;
        arrY = 1;
    }

    // Decodes length chars of ENCODED_CHARS from offset with a position-dependent XOR
    private static String decodeXor(int offset, char seed, int length)
    {
        char[] decoded = new char[length];
        int i = 0;
        arrX = (arrY + 17) % 128;
        while (i < length) {
            int step = arrX + 29;
            arrY = step % 128;
            if (step % 2 != 0) {
                arrY = (arrX + 17) % 128;
            }
            // i * XOR_KEY is a long, so the cast keeps only the low 16 bits of the combined XOR.
            // At i = 0 with seed 0 the character is copied unchanged.
            decoded[i] = (char) (int) (ENCODED_CHARS[offset + i] ^ i * XOR_KEY ^ seed);
            i++;
        }
        return new String(decoded);
    }

    public void setSecondaryShown(boolean secondaryShown) {
        this.secondaryShown = secondaryShown;
        synchronized (this) {
            // Setting 0x2 alone later passes the 0x6 visibility test but not the 0x5 adapter test,
            // so the list is not rebound.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    // Decodes the input two chars at a time; the first decoded char holds the result length
    private static String decodePairs(char[] encoded){try {final char[] decoded;
        int i = 0;
        decoded = new char[encoded.length];
            // Works in pairs and reads encoded[i + 1], so the input needs an even length.
            char[] targ=new char[2];

            int step = arrX + 73;
            arrY = step % 128;
            if (step % 2 != 0) {
                arrX = (arrY + 15) % 128;
            } else {
                arrX = (arrY + 51) % 128;
            }
            while (i < encoded.length) {
                arrX = (arrY + 59) % 128;
                step = arrX + 89;
                arrY = step % 128;
                if (step % 2 == 0) {
                    arrY = (arrX + 41) % 128;
                } else {
                    arrY = (arrX + 61) % 128;
                }
                targ[0] = encoded[i];
                targ[1] = encoded[i + 1];

                CharScrambler.scramble(targ, PAIR_KEY_0, PAIR_KEY_1, PAIR_KEY_2, PAIR_KEY_3);

                decoded[i] = targ[0];
                decoded[i + 1] = targ[1];
                i += 2;
                arrX = (arrY + 105) % 128;
            }
            arrY = (arrX + 111) % 128;
            return new String(
                    Arrays.copyOfRange(decoded,1,(int)decoded[0]+1));
        } catch (Exception ede) {
            throw ede;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observable fields, so there are never field changes to
        // handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so a setter that runs during binding
        // marks its work for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final RoamingPackAdapter adapter = this.adapter;
        final boolean secondaryShown = this.secondaryShown;
        int secondaryAccountAndroidViewVisibilitySecondaryAccountViewVISIBLEViewGONE = 0x0;

        if ((dirtyFlags & 0x6L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {
                if (secondaryShown) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // true gives VISIBLE and false gives GONE, which also removes the view from layout.
            secondaryAccountAndroidViewVisibilitySecondaryAccountViewVISIBLEViewGONE = secondaryShown ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ListBindingAdapter.bindAdapter(this.mainLayout, adapter, null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.secondaryAccount.setVisibility(secondaryAccountAndroidViewVisibilitySecondaryAccountViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Only a full invalidation applies the tint, because no setter sets 0x4.
            ImageTintAdapter.setImageTint(this.icon, DynamicUtil.getColorFromResource(this.icon, R.color.dark_grey_opacity_70));
        }

    }

    public static ActivityRoamingActivationBinding bindView(View view, DataBindingComponent arg1) {try {
        // The view's tag must equal the decoded string. If it does not, the code throws a
        // RuntimeException whose message is another decoded string followed by the tag.
        if(decodePairs(new char[0]).intern().equals(view.getTag()))
            try {return new ActivityRoamingActivationBinding(arg1, view);
        } catch (Exception e) {
            throw e;
        }
        else throw new RuntimeException(decodeXor(0, (char) 0, 31).intern() + view.getTag());
        }catch(Exception ft)

    {
        throw ft;
    }
    }

    public void setAdapter(RoamingPackAdapter adapter) {
        this.adapter = adapter;
        synchronized (this) {
            // Bit 0x1 passes only the 0x5 test, so the visibility is left as it is.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    static void initKeys(){try {
        // Sets the four pair keys, the XOR key and the char table that both decoders read. It must
        // run before either decoder is called.
        PAIR_KEY_3='\uf5aa';
        PAIR_KEY_0='\u18d7';
        PAIR_KEY_1='\u2913';
        PAIR_KEY_2='\u0245';
        XOR_KEY=-7596020875129682150L;
        ENCODED_CHARS = new char[]{};}catch (Exception k){throw k;}
    }
    /**
     * arrX and arrY are static counters shared by both decoders. Each decoder advances them modulo
     * 128.
     */
    private static int arrX;
    private static int arrY;
    private static char PAIR_KEY_0;
    private static char PAIR_KEY_1;
    private static char PAIR_KEY_2;
    private static char PAIR_KEY_3;
    private static char[] ENCODED_CHARS;
    private static long XOR_KEY;

}
