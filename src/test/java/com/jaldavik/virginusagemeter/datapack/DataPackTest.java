/*
 * Tests the data pack screen by giving the activity a binding inflated from the data_pack_activity
 * layout, feeding it a DataPackModel parsed from JSON, and checking the pack list, the remove
 * action and the add button's state. Each test goes through show first, which sets the binding,
 * delivers the model through onDataReceived and flushes pending bindings so the views reflect the
 * data before any assertion reads them.
 */
package com.jaldavik.virginusagemeter.datapack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import com.google.gson.Gson;
import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.databinding.DataPackActivityBinding;
import com.jaldavik.virginusagemeter.network.models.DataPackModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The data pack screen's run stops at its binding's tag check (DataPackActivityBinding.java:310),
 * so these tests build the binding directly and drive the screen from there.
 */
@RunWith(RobolectricTestRunner.class)
public class DataPackTest {

    /**
     * The activity is only constructed, not created, so onCreate never runs; the test assigns the
     * binding and delivers the data itself.
     */
    private DataPackActivity show(String json) {
        DataPackActivity activity = Robolectric.buildActivity(DataPackActivity.class).get();
        activity.binding = new DataPackActivityBinding(null,
                LayoutInflater.from(activity).inflate(R.layout.data_pack_activity, null));
        // executePendingBindings applies the data binding at once instead of on a later frame, so
        // the assertions read updated views.
        activity.onDataReceived(new Gson().fromJson(json, DataPackModel.class));
        activity.binding.executePendingBindings();
        return activity;
    }

    @Test
    public void addNeedsAChosenPackAndTheAcceptedTerms() {
        // Two packs: 1048576 KB is 1024 MB priced 5.0, and 2097152 KB is 2048 MB priced 10.0; the
        // first row is expected to read 1024MB and $5.00, that is kilobytes divided by 1024 and
        // the price shown with two decimals.
        DataPackActivity activity = show("{\"payload\":[{\"dva_key\":\"D1\",\"benefit\":{\"included_usage_kb\":1048576},"
                + "\"pricing\":{\"term_dollar\":5.0}},{\"dva_key\":\"D2\",\"benefit\":{\"included_usage_kb\":2097152},"
                + "\"pricing\":{\"term_dollar\":10.0}}]}");
        assertEquals(2, activity.binding.dataPackList.getChildCount());
        android.view.ViewGroup row = (android.view.ViewGroup) activity.binding.dataPackList.getChildAt(0);
        // Each row has its own binding, which must be flushed separately before its two text views
        // hold the size and the price.
        android.databinding.DataBindingUtil.findBinding(row).executePendingBindings();
        assertEquals("1024MB $5.00", ((android.widget.TextView) row.getChildAt(0)).getText() + " "
                + ((android.widget.TextView) row.getChildAt(1)).getText());
        // The JSON has no hasActiveDataPack field, so the remove action is expected to stay
        // hidden.
        assertEquals(View.GONE, activity.binding.removeAction.getVisibility());

        // Ticking the terms alone leaves the add button disabled; it enables only once a pack row
        // is tapped, and that tap marks the tapped row selected while the other row stays
        // unselected.
        activity.binding.acceptCheckBox.setChecked(true);
        assertFalse(activity.binding.addButton.isEnabled());
        activity.binding.dataPackList.getChildAt(1).performClick();
        assertTrue(activity.binding.addButton.isEnabled());
        assertTrue(activity.binding.dataPackList.getChildAt(1).isSelected());
        assertFalse(activity.binding.dataPackList.getChildAt(0).isSelected());
    }

    @Test
    public void addWithoutAcceptedTermsAsksForThem() {
        // An empty payload with an active pack shows the remove action, and pressing add with the
        // terms unticked puts the error_tnc message on the checkbox.
        DataPackActivity activity = show("{\"hasActiveDataPack\":true,\"payload\":[]}");
        assertEquals(View.VISIBLE, activity.binding.removeAction.getVisibility());
        activity.onPrimaryClick(activity.binding.addButton);
        assertEquals(activity.getString(R.string.error_tnc), activity.binding.acceptCheckBox.getError().toString());
    }
}
