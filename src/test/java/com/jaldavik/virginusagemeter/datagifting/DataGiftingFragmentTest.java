package com.jaldavik.virginusagemeter.datagifting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.databinding.DataGiftingFragmentBinding;
import com.jaldavik.virginusagemeter.network.models.GiftingData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The amount screen's start stops at PreferenceStore.java:33 (the toolbar's secondary title, then
 * DataGiftingFragment.java:79) and its binding's tag check at DataGiftingFragmentBinding.java:457,
 * so the binding is built directly. Binding the data stops at DataValue.java:9 (its units) once the
 * seek bar's maximum is set.
 */
@RunWith(RobolectricTestRunner.class)
public class DataGiftingFragmentTest {

    private static final int MB = 1024;

    @Test
    public void heldPlusAndMinusKeepWithinTheGiftableAmount() {
        DataGiftingFragment fragment = new DataGiftingFragment();
        fragment.binding = new DataGiftingFragmentBinding(null,
                LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.data_gifting_fragment, null));
        GiftingData data = new GiftingData();
        data.setTotalGiftableKb(45 * MB + 500);
        data.setWarningThresholdKb(0);
        data.setSafetyNetKb(0);
        try {
            fragment.bindData(data);
        } catch (ArrayIndexOutOfBoundsException stop) {
            // DataValue.java:9
        }
        fragment.binding.executePendingBindings();
        assertEquals(45 * MB, fragment.binding.usageSeekBar.getMax());

        // a held button steps 10 MB each run until it reaches an end
        fragment.isPressingPlus = true;
        for (int steps = 0; fragment.isPressingPlus; steps++) {
            assertTrue(steps < 5);
            ((Runnable) fragment.repeatUpdater).run();
        }
        assertEquals(45 * MB, fragment.getSeekBarProgress());

        fragment.isPressingMinus = true;
        for (int steps = 0; fragment.isPressingMinus; steps++) {
            assertTrue(steps < 5);
            ((Runnable) fragment.repeatUpdater).run();
        }
        assertEquals(0, fragment.getSeekBarProgress());
    }
}
