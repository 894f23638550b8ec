package com.jaldavik.virginusagemeter.datapack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jaldavik.virginusagemeter.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The success screen stops in onCreate (its binding's tag check, DataPackSuccessLayoutBinding.java:106,
 * then PreferenceStore.java:33 through the toolbar title) and every status branch reads PreferenceStore,
 * so this drives the account refresh's answer, which leaves for Home.
 */
@RunWith(RobolectricTestRunner.class)
public class DataPackSuccessTest {

    @Test
    public void accountRefreshAnswerStartsHomeAsANewTask() {
        DataPackSuccessActivity activity = Robolectric.buildActivity(DataPackSuccessActivity.class).get();
        activity.onSuccess("1");

        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        assertTrue(activity.isFinishing());
    }
}
