/*
 * Tests the international roaming screen without its normal startup. open() takes the activity
 * without running its lifecycle and gives it a binding inflated by hand, and each test then calls
 * the screen's methods directly. One test feeds a two-pack reply through onDataReceived, clicks
 * the second row and checks the extras of the confirmation screen it starts. The other turns the
 * switch on, calls setLoading(false) and expects the switch off again with the off status text.
 */
package com.jaldavik.virginusagemeter.roaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.databinding.ActivityRoamingActivationBinding;
import com.jaldavik.virginusagemeter.network.models.RoamingDataPackModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The roaming screen's run stops at its binding's tag check (ActivityRoamingActivationBinding.java:221),
 * so these tests build the binding directly and drive the screen from there.
 */
@RunWith(RobolectricTestRunner.class)
public class InternationalRoamingTest {

    private InternationalRoamingActivity open() {
        // get() returns the activity without calling onCreate, so the binding field has to be set
        // here before any test uses it.
        InternationalRoamingActivity activity = Robolectric.buildActivity(InternationalRoamingActivity.class).get();
        activity.binding = new ActivityRoamingActivationBinding(null,
                LayoutInflater.from(activity).inflate(R.layout.activity_roaming_activation, null));
        return activity;
    }

    @Test
    public void listsRoamingPacksAndOpensTheChosenOne() {
        InternationalRoamingActivity activity = open();
        // Two packs in payload order: R1 with 1048576 KB for 7 days at 10.0, and R2 with 3145728
        // KB for 30 days at 25.0.
        activity.onDataReceived(new Gson().fromJson("{\"payload\":[{\"dva_key\":\"R1\",\"benefit\":{\"included_usage_kb\":1048576},"
                + "\"pricing\":{\"term\":7,\"term_dollar\":10.0}},{\"dva_key\":\"R2\",\"benefit\":{\"included_usage_kb\":3145728},"
                + "\"pricing\":{\"term\":30,\"term_dollar\":25.0}}]}", RoamingDataPackModel.class));
        // Runs any pending binding updates before the layout is inspected.
        activity.binding.executePendingBindings();

        // One row per pack, in payload order, so child 1 is R2.
        assertEquals(2, activity.binding.mainLayout.getChildCount());
        activity.binding.mainLayout.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CONFIRMATION, next.getComponent().getClassName());
        assertEquals("R2", next.getStringExtra("FIRST"));
        // The size extra is the KB figure divided by 1024 with an MB suffix and no space: 3145728
        // / 1024 = 3072 gives "3072MB".
        assertEquals("3072MB", next.getStringExtra("SECOND"));
        // The price is shown to two decimals and joined with the term: 25.0 and 30 give "$25.00
        // for 30 days".
        assertEquals("$25.00 for 30 days", next.getStringExtra("THIRD"));
    }

    @Test
    public void failedSwitchChangeTurnsTheSwitchBack() {
        InternationalRoamingActivity activity = open();
        activity.binding.roamingSwitch.setChecked(true);
        // With the switch checked, this call is expected to uncheck it and show the off status
        // text.
        activity.setLoading(false);
        assertFalse(activity.binding.roamingSwitch.isChecked());
        assertEquals(activity.getString(R.string.roaming_status_off), ((TextView) activity.binding.roamingStatus).getText().toString());
        // Only two facts about the status values are pinned: STATUS_OFF is 0 and STATUS_ON is not.
        assertEquals(0, InternationalRoamingActivity.RoamingStatus.STATUS_OFF.getValue());
        assertTrue(InternationalRoamingActivity.RoamingStatus.STATUS_ON.getValue() != 0);
    }

    /**
     * The fully qualified name that the started intent's component must match.
     */
    private static final String CONFIRMATION = "com.jaldavik.virginusagemeter.roaming.ConfirmationRoamingDataPackActivity";
}
