/*
 * Binds each sub-component in the list into an rdp_row layout. It builds card data with the
 * component's end date and time, and sets the row's secondary flag when the status key matches a
 * decoded string. Clicking either of the row's two icons shows an expiry tooltip below the icon
 * and logs one analytics event. The static key is set when the class loads, before any row is
 * bound, and decryptString depends on it.
 */
package com.jaldavik.virginusagemeter.usage.roaming;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.view.WindowManager;

import au.com.velnelor.express.views.tooltip.ToolTip;
import au.com.velnelor.express.views.tooltip.ToolTipPopUp;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.adapters.DataListAdapter;
import com.jaldavik.virginusagemeter.analytics.Analytics;
import com.jaldavik.virginusagemeter.databinding.RdpRowBinding;
import com.jaldavik.virginusagemeter.models.UsageCardData;
import com.jaldavik.virginusagemeter.network.models.ValueAddSubComponents;
import com.jaldavik.virginusagemeter.util.UsageStringFormatter;
import com.jaldavik.virginusagemeter.util.Util;
import com.jaldavik.virginusagemeter.views.tooltip.ExpiryToolTipPopUp;

import java.util.Arrays;
import java.util.List;

public class RDPAdapter extends DataListAdapter {
    /**
     * Bound to the row as its primary flag; when false, every tooltip click logs the Ready
     * description whatever the status.
     */
    private boolean readyFlag;
    private Context context;
    /**
     * Screen id passed to each analytics event logged from the tooltip.
     */
    private int analyticsScreen;
    private static int decryptionKey;

    static {
        // Runs once on class load, so decryptString never sees an unset key.
        initDecryptionKey();
    }

    public RDPAdapter(Context context, List<ValueAddSubComponents> dataItems, boolean readyFlag, int analyticsScreen) {
        super(context, dataItems);
        this.readyFlag = readyFlag;
        this.context = context;
        this.analyticsScreen = analyticsScreen;
    }

    @Override
    public int getLayoutId() {
        return R.layout.rdp_row;
    }

    @Override
    public void bindItem(ViewDataBinding binding, Object item, int position) {
        RdpRowBinding rowBinding = (RdpRowBinding)binding;
        // The cast assumes every item in the list is a ValueAddSubComponents.
        bindRow(rowBinding, (ValueAddSubComponents) item, position);
    }

    protected void bindRow(RdpRowBinding rowBinding, final ValueAddSubComponents value, int position) {
        rowBinding.setComponents(value);
        rowBinding.setPrimaryFlag(readyFlag);
        final UsageCardData cardData = new UsageCardData();
        cardData.setRoamingExpiryCycleHeading(Util.getString(R.string.usage_roaming_data_pack_active_expiry_heading));
        cardData.setRoamingExpiryEndDate(UsageStringFormatter.formatDate(value.getEndDate()));
        cardData.setRoamingExpiryEndTime(UsageStringFormatter.formatTime(value.getEndDate()));
        // The comparison ignores case, and interning does not change its result.
        boolean isExpired = decryptString(7, 241, new char[]{}, 1, false).intern().equalsIgnoreCase(value.getStatusKey());
        // The flag is only ever set to true here, never cleared.
        if (isExpired) {
            rowBinding.setSecondaryFlag(true);
        }

        // Each listener repeats the status comparison when clicked instead of reusing isExpired,
        // reading the captured value at that moment.
        rowBinding.firstIcon.setOnClickListener(view -> showExpiryToolTip(view, cardData, decryptString(7, 241, new char[]{}, 1, false).intern().equalsIgnoreCase(value.getStatusKey())));
        rowBinding.secondIcon.setOnClickListener(view -> showExpiryToolTip(view, cardData, decryptString(7, 241, new char[]{}, 1, false).intern().equalsIgnoreCase(value.getStatusKey())));
    }



    final void showExpiryToolTip(View view, UsageCardData data, boolean isExpired) {
        ExpiryToolTipPopUp toolTipPopUp =
                new ExpiryToolTipPopUp(context, data);

        toolTipPopUp.setTip(new ToolTip(context));
        toolTipPopUp.setDimBackground(true);
        toolTipPopUp.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        toolTipPopUp.show(view, ToolTipPopUp.Position.BELOW);

        // The checks run in this order. Not ready logs Ready; ready and unmatched logs Used; ready
        // and matched logs Expired.
        if (!readyFlag) {
            Analytics.trackEventWithDescription(analyticsScreen, R.string.ea_common_rdp_expiry_info, Util.getString(R.string.em_usage_details_rdp_expiry_Ready));
            return;
        }

        if (!isExpired) {
            Analytics.trackEventWithDescription(analyticsScreen, R.string.ea_common_rdp_expiry_info, Util.getString(R.string.em_usage_details_rdp_expiry_Used));
            return;
        }
        Analytics.trackEventWithDescription(analyticsScreen, R.string.ea_common_rdp_expiry_info, Util.getString(R.string.em_usage_details_rdp_expiry_Expired));
    }

    // Decodes an obfuscated string: shifts each char by offset minus the key,
    // rotates left by the given amount and optionally reverses the result.
    static String decryptString(int length, int offset, char[] encoded, int rotation, boolean reverse) {
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            // Each output char is the encoded char plus the offset, minus the shared key; char
            // arithmetic wraps modulo 65536.
            chars[index] = (char) (offset + encoded[index]);
            chars[index] -= decryptionKey;
        }
        // Rotation must not exceed length, or the second copyOfRange fails. For example, "abcde"
        // rotated by 2 becomes "cdeab".
        if (rotation > 0) {
            char[] head = Arrays.copyOfRange(chars, 0, rotation);
            char[] tail = Arrays.copyOfRange(chars, rotation, length);
            int tailLength = length - rotation;
            System.arraycopy(tail, 0, chars, 0, tailLength);
            System.arraycopy(head, 0, chars, tailLength, rotation);
        }
        // Reversal runs after rotation, so "cdeab" becomes "baedc".
        if (reverse) {
            char[] reversed = new char[length];
            for (int index = 0; index < length; index++) {
                reversed[index] = chars[length - index - 1];
            }
            chars = reversed;
        }
        return new String(chars);
    }

    static void initDecryptionKey(){decryptionKey=166;}}
