/*
 * Binds the data-pack screen layout to five variables: a list adapter, header and summary text, a
 * roaming flag and a flag for showing the secondary account view. The constructor collects the
 * views from the root through mapBindings and viewIdIndexMap. Each setter stores its value, sets
 * one bit in dirtyFlags and requests a rebind. executeBindings later takes and clears those bits
 * and updates only the views whose inputs changed. Roaming picks between two sets of string
 * resources, showSecondary toggles a view's visibility, and bind checks the root's tag against a
 * string from decryptString before constructing.
 */
package com.jaldavik.virginusagemeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import au.com.velnelor.express.views.binding.ListBindingAdapter;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.datapack.adapter.DataPackAdapter;
import com.jaldavik.virginusagemeter.views.layouts.SecondaryAccountView;

import java.util.Arrays;

import app.crypto.CharPermutation;

public class DataPackActivityBinding extends ViewDataBinding {
    /**
     * Maps layout view ids to slots 8 to 18 of the bindings array; slots 0 to 7 are not listed
     * here and are read by index in the constructor.
     */
    private static final SparseIntArray viewIdIndexMap;
    public final CheckBox acceptCheckBox;
    public final TextView acceptFinePrint;
    public final LinearLayout activeDataPack;
    public final Button addButton;
    public final TextView alertMessage;
    public final TextView changeAction;
    private DataPackAdapter dataPackAdapter;
    public final LinearLayout dataPackList;
    private String headerText;
    /**
     * Bits 0x1, 0x2, 0x4, 0x8 and 0x10 mark changes to the adapter, roaming, summaryText,
     * headerText and showSecondary; 0x20 is the full-refresh bit set by invalidateAll.
     */
    private long dirtyFlags;
    private static final IncludedLayouts includedLayouts;
    public final TextView cisText;
    public final TextView usageDetails;
    public final LinearLayout dataPackSelection;
    public final TextView removeAction;
    private final TextView summaryLabel;
    private final TextView detailsLabel;
    private final TextView fineprintLabel;
    public final RelativeLayout callToAction;
    public final ScrollView scrollView;
    private boolean roaming;
    public final SecondaryAccountView secondaryAccountView;
    private boolean showSecondary;
    private String summaryText;
    public final TextView seeFullTerm;
    public final FrameLayout swipeContent;
    private static long xorKey;

    private static int decryptCounter;
    private static int decryptSlot;

    static {
        // Static blocks run in source order, so xorKey is set before the second block and before
        // any call to decryptString.
        initKey();
    }

    static {
        decryptCounter = 0;
        decryptSlot = 1;
        includedLayouts = null;
        viewIdIndexMap = new SparseIntArray();
        // The constructor asks mapBindings for 19 slots, so 18, the highest index used here, is
        // the last slot.
        viewIdIndexMap.put(R.id.swipe_content, 8);
        viewIdIndexMap.put(R.id.active_data_pack, 9);
        viewIdIndexMap.put(R.id.alert_message, 10);
        viewIdIndexMap.put(R.id.call_to_action, 11);
        viewIdIndexMap.put(R.id.button_action_remove, 12);
        viewIdIndexMap.put(R.id.button_action_change, 13);
        viewIdIndexMap.put(R.id.data_pack_selection, 14);
        viewIdIndexMap.put(R.id.cis, 15);
        viewIdIndexMap.put(R.id.accept, 16);
        viewIdIndexMap.put(R.id.accept_fineprint, 17);
        viewIdIndexMap.put(R.id.see_full_term, 18);
    }

    public DataPackActivityBinding(
            final DataBindingComponent bindingComponent,
            final View root
    ) {
        // The 0 means no observable local fields, which matches onFieldChange always returning
        // false.
        super(bindingComponent, root, 0);
        dirtyFlags = -1L;
        // mapBindings walks the view tree under root and fills a 19-slot array, placing each view
        // at the index its id or binding tag selects.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 19, DataPackActivityBinding.includedLayouts, DataPackActivityBinding.viewIdIndexMap);
        acceptCheckBox = (CheckBox) bindings[16];
        acceptFinePrint = (TextView) bindings[17];
        activeDataPack = (LinearLayout) bindings[9];
        (addButton = (Button) bindings[5]).setTag((Object) null);
        alertMessage = (TextView) bindings[10];
        changeAction = (TextView) bindings[13];
        removeAction = (TextView) bindings[12];
        callToAction = (RelativeLayout) bindings[11];
        (dataPackList = (LinearLayout) bindings[4]).setTag((Object) null);
        cisText = (TextView) bindings[15];
        (usageDetails = (TextView) bindings[1]).setTag((Object) null);
        dataPackSelection = (LinearLayout) bindings[14];
        (summaryLabel = (TextView) bindings[2]).setTag((Object) null);
        (detailsLabel = (TextView) bindings[3]).setTag((Object) null);
        (fineprintLabel = (TextView) bindings[6]).setTag((Object) null);
        (scrollView = (ScrollView) bindings[0]).setTag((Object) null);
        (secondaryAccountView = (SecondaryAccountView) bindings[7]).setTag((Object) null);
        seeFullTerm = (TextView) bindings[18];
        swipeContent = (FrameLayout) bindings[8];
        // Stores this binding on the root view so it can be found again from that view.
        this.setRootTag(root);
        // Forces every binding to run on the first pass, as no setter has been called yet.
        this.invalidateAll();
    }

    // The first four chars of the permuted input form the XOR key for the remaining chars.
    private static String decryptString(final char[] array) {
        final char[] permuted = CharPermutation.permute(DataPackActivityBinding.xorKey, array);
        final char[] key = Arrays.copyOfRange(permuted, 0, 4);
        final char[] data = Arrays.copyOfRange(permuted, 4, permuted.length);
        DataPackActivityBinding.decryptSlot = (DataPackActivityBinding.decryptCounter + 53) % 128;
        int i = 0;
        while (i < data.length) {
            data[i] = (char) (data[i] ^ key[i % 4] ^ i * DataPackActivityBinding.xorKey);
            ++i;
            DataPackActivityBinding.decryptCounter = (DataPackActivityBinding.decryptSlot + 105) % 128;
        }
        return new String(data);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; every mask tested in executeBindings includes 0x20, so the
            // other bits are not needed.
            dirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Bindings stay pending while any bit remains set, that is, until executeBindings
            // clears them.
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object value) {
        // An unknown id returns false so the caller can tell this layout has no such variable. A
        // value of the wrong type throws ClassCastException, and a null Boolean for ids 42 or 43
        // fails on unboxing.
        switch (variableId) {
            case 1: {
                this.setAdapter((DataPackAdapter) value);
                return true;
            }
            case 4: {
                this.setSummaryText((String) value);
                return true;
            }
            case 18: {
                this.setHeaderText((String) value);
                return true;
            }
            case 42: {
                this.setRoaming((Boolean) value);
                return true;
            }
            case 43: {
                this.setShowSecondary((Boolean) value);
                return true;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Every setter follows the same order: store the value, set its dirty bit under the lock,
     * notify listeners, then request a rebind. Here bit 0x1 drives the list rebind.
     */
    public void setAdapter(final DataPackAdapter dataPackAdapter) {
        this.dataPackAdapter = dataPackAdapter;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setRoaming(final boolean roaming) {
        this.roaming = roaming;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    public void setSummaryText(final String summaryText) {
        this.summaryText = summaryText;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setHeaderText(final String headerText) {
        this.headerText = headerText;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    public void setShowSecondary(final boolean showSecondary) {
        this.showSecondary = showSecondary;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(43);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so there is never a change to react to.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The bits are copied and cleared under the lock, so a setter called during binding sets
        // fresh bits for the next pass instead of having them lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final DataPackAdapter dataPackAdapter = this.dataPackAdapter;
        int visibility = 0;
        final boolean roaming = this.roaming;
        String secondaryText = null;
        String addButtonText = null;
        final String summaryText = this.summaryText;
        final String headerText = this.headerText;
        String detailsText = null;
        final boolean showSecondary = this.showSecondary;
        String finePrintText = null;

        // 0x22 means roaming changed (0x2) or a full refresh (0x20).
        if ((dirtyFlags & 0x22L) != 0x0L) {
            if ((dirtyFlags & 0x22L) != 0x0L) {
                if (roaming) {
                    // These extra bits go only into the local copy and are not tested again in
                    // this method.
                    dirtyFlags = dirtyFlags | 0x200L | 0x800L | 0x2000L | 0x8000L;
                }
                else {
                    dirtyFlags = dirtyFlags | 0x100L | 0x400L | 0x1000L | 0x4000L;
                }
            }
            // For example, roaming true selects secondary_roaming_data_pack_purchase, and false
            // selects secondary_data_pack_purchase; the three blocks below follow the same
            // pattern.
            if (roaming) {
                secondaryText = this.secondaryAccountView.getResources().getString(R.string.secondary_roaming_data_pack_purchase);
            }
            else {
                secondaryText = this.secondaryAccountView.getResources().getString(R.string.secondary_data_pack_purchase);
            }
            if (roaming) {
                addButtonText = this.addButton.getResources().getString(R.string.roaming_data_pack_add_button);
            }
            else {
                addButtonText = this.addButton.getResources().getString(R.string.data_pack_add_button);
            }
            if (roaming) {
                detailsText = this.detailsLabel.getResources().getString(R.string.roaming_data_pack_details);
            }
            else {
                detailsText = this.detailsLabel.getResources().getString(R.string.data_pack_details);
            }
            if (roaming) {
                finePrintText = this.fineprintLabel.getResources().getString(R.string.roaming_fine_print);
            }
            else {
                finePrintText = this.fineprintLabel.getResources().getString(R.string.data_pack_fineprint);
            }
        }
        // 0x30 means showSecondary changed (0x10) or a full refresh.
        if ((dirtyFlags & 0x30L) != 0x0L) {
            if ((dirtyFlags & 0x30L) != 0x0L) {
                if (showSecondary) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }
            if (showSecondary) {
                // 0 is View.VISIBLE and 8 is View.GONE, so hiding the secondary view also frees
                // its space in the layout.
                visibility = 0;
            }
            else {
                visibility = 8;
            }
        }
        // Uses the same mask as the block that computed these texts, so null placeholders are
        // never pushed to the views.
        if ((dirtyFlags & 0x22L) != 0x0L) {
            TextViewBindingAdapter.setText(this.addButton, addButtonText);
            TextViewBindingAdapter.setText(this.detailsLabel, detailsText);
            TextViewBindingAdapter.setText(this.fineprintLabel, finePrintText);
            this.secondaryAccountView.setSecondaryDescriptionText(secondaryText);
        }
        if ((dirtyFlags & 0x21L) != 0x0L) {
            // Runs when the adapter changed (0x1) or on a full refresh.
            ListBindingAdapter.bindAdapter(this.dataPackList, dataPackAdapter, null);
        }
        if ((dirtyFlags & 0x28L) != 0x0L) {
            // headerText goes to usageDetails, while summaryText below goes to summaryLabel.
            TextViewBindingAdapter.setText(this.usageDetails, headerText);
        }
        if ((dirtyFlags & 0x24L) != 0x0L) {
            TextViewBindingAdapter.setText(this.summaryLabel, summaryText);
        }
        if ((dirtyFlags & 0x30L) != 0x0L) {
            this.secondaryAccountView.setVisibility(visibility);
        }
    }

    /**
     * Constructs a binding only if the view's tag equals the interned result of decryptString. A
     * null or different tag makes equals false, and a RuntimeException is thrown whose message is
     * that string followed by the tag.
     */
    public static DataPackActivityBinding bind(final View view, final DataBindingComponent dataBindingComponent) {
        DataPackActivityBinding.decryptSlot = (DataPackActivityBinding.decryptCounter + 31) % 128;
        if (decryptString(new char[]{}).intern().equals(view.getTag())) {
            return new DataPackActivityBinding(dataBindingComponent, view);
        }
        throw new RuntimeException(decryptString(new char[]{}).intern() + view.getTag());
    }

    static void initKey() {
        // Fixed key used by decryptString both for the permutation and for the per-index XOR term.
        DataPackActivityBinding.xorKey = 6059186674182102535L;
    }
}
