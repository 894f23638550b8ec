/*
 * Tests InternationalRoamingActivity's click listeners one at a time: open constructs the activity
 * without creating it and gives it a binding over the activity_roaming_activation layout. Each
 * test gets a listener from the lambdaFactory$ of an InternationalRoamingActivity$$Lambda$ class
 * and clicks it with the view it belongs to. The checks cover the switch toggle, opening the
 * excluded-usage details, opening the roaming terms and finishing the screen.
 */
package com.jaldavik.virginusagemeter.roaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.LayoutInflater;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.databinding.ActivityRoamingActivationBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The screen stops at its binding's tag check (ActivityRoamingActivationBinding.java:221) before
 * onCreate attaches these listeners, so each test builds the binding and fires the listener itself.
 */
@RunWith(RobolectricTestRunner.class)
public class InternationalRoamingListenersTest {

    private InternationalRoamingActivity open() {
        InternationalRoamingActivity activity = Robolectric.buildActivity(InternationalRoamingActivity.class).get();
        activity.binding = new ActivityRoamingActivationBinding(null,
                LayoutInflater.from(activity).inflate(R.layout.activity_roaming_activation, null));
        return activity;
    }

    @Test
    public void statusTapWorksTheSwitch() {
        InternationalRoamingActivity activity = open();
        // Tapping the status text is expected to turn the unchecked switch on.
        InternationalRoamingActivity$$Lambda$3.lambdaFactory$(activity).onClick(activity.binding.roamingStatus);
        assertTrue(activity.binding.roamingSwitch.isChecked());
    }

    @Test
    public void topOpensTheRoamingUsage() {
        InternationalRoamingActivity activity = open();
        // The started activity is matched by its class name string, and its THIRD extra must be 2.
        InternationalRoamingActivity$$Lambda$5.lambdaFactory$(activity).onClick(activity.binding.topLayout);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.jaldavik.virginusagemeter.usage.excluded.UsageDetailsExcludedActivity", next.getComponent().getClassName());
        assertEquals(2, next.getSerializableExtra("THIRD"));
    }

    @Test
    public void secondaryAccountNoticeLeadsBack() {
        InternationalRoamingActivity activity = open();
        // The secondary-account notice's listener only has to finish the activity.
        InternationalRoamingActivity$$Lambda$6.lambdaFactory$(activity).onClick(activity.binding.secondaryAccount);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void iconOpensTheRoamingTerms() {
        InternationalRoamingActivity activity = open();
        // The terms open through an intent whose data string equals the
        // url_international_roaming_terms resource.
        InternationalRoamingActivity$$Lambda$4.lambdaFactory$(activity).onClick(activity.binding.icon);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getString(R.string.url_international_roaming_terms), next.getDataString());
    }
}
