/*
 * Tests the settings screen and the network improvement screen, which both fail partway through
 * startup in this sandbox. The settings test lets setup fail in PreferenceStore's static
 * initializer and then builds each row's click listener and calls it directly. The network row
 * must start NetworkImprovementActivity, and the feedback row must throw from the dialog binding.
 * The network switch must throw when its flag is stored, after the collection library has already
 * written a start-of-run record. The tear-down disables that library after each test so its state
 * does not reach the next one.
 */
package com.jaldavik.virginusagemeter.settings;

import static com.jaldavik.virginusagemeter.widget.WidgetProvidersTest.stop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;


import com.jaldavik.virginusagemeter.R;
import com.velnelor.express.network.dart.codec.types.LineType;
import com.velnelor.express.network.dartcrowdsourcinglib.DartMain;
import com.velnelor.express.network.dartcrowdsourcinglib.DartMainTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/**
 * A sandbox of its own (the graphics mode is part of its key): the PreferenceStore class that fails
 * to initialize here stays failed for every later test in the same sandbox.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsActivityTest {

    @After
    public void tearDown() {
        DartMain.disable(RuntimeEnvironment.getApplication());
    }

    @Test
    public void settingsStopsAtThePreferenceStoreAndItsRowsOpenTheNetworkScreenAndStartCollection() throws Exception {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class);
        // stop() runs setup, fails the test if setup completes, and returns every exception in the
        // cause chain with its frames. The static initializer must appear in that text.
        assertTrue(stop(controller::setup).contains("PreferenceStore.<clinit>(PreferenceStore.java:33)"));
        // The activity is still returned after the failure, and the test relies on its binding
        // field already being set.
        SettingsActivity activity = controller.get();
        // onCreate attaches the listeners after the stop, so the test calls them as a click would
        SettingsActivityClickListener2.create(activity).onClick(activity.binding.settingsNetworkImprovement);
        // Robolectric records the started intent instead of opening the screen, so its component
        // can be read here.
        assertEquals(NetworkImprovementActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        try {
            SettingsActivityClickListener1.create(activity).onClick(activity.binding.settingsFeedback);
            fail("the feedback dialog is expected to stop at its binding's tag check");
        } catch (RuntimeException stop) {
            // The frames, not the message, must show that the failure came from
            // CustomDialogBinding.bind.
            assertTrue(Arrays.toString(stop.getStackTrace()).contains("CustomDialogBinding.bind(CustomDialogBinding.java:322)"));
        }
        // Starting unchecked means toggle() leaves the switch checked, so the listener sees it
        // turned on.
        activity.binding.settingsNetworkSwitch.setChecked(false);
        try {
            activity.binding.settingsNetworkSwitch.toggle();
            SettingsActivityClickListener3.create(activity).onClick(activity.binding.settingsNetworkSwitch);
            fail("storing the flag is expected to stop at the hidden preference key");
        } catch (Error stop) {
            assertTrue(String.valueOf(stop).contains("PreferenceStore"));
        }
        // the library was enabled before the flag could be stored
        assertEquals(LineType.START_RUN.getId(), DartMainTest.records(activity).get(0).get(0));
    }

    @Test
    public void networkImprovementStopsAtItsBindingsTagCheck() {
        // The network improvement screen's setup must fail in its own binding's bind method.
        assertTrue(stop(Robolectric.buildActivity(NetworkImprovementActivity.class)::setup)
                .contains("ActivityNetworkImprovementBinding.bind(ActivityNetworkImprovementBinding.java:99)"));
    }
}
