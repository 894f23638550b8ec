/*
 * Checks that RewardsAdapter fills a reward row: a ValueAddSubComponents with a name, a
 * description and a validity text is bound into a RewardsListItemBinding built directly over the
 * inflated rewards_list_item layout, and the row's texts are read back once the pending bindings
 * are flushed.
 */
package com.jaldavik.virginusagemeter.datareward;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.adapters.RewardsAdapter;
import com.jaldavik.virginusagemeter.databinding.RewardsListItemBinding;
import com.jaldavik.virginusagemeter.network.models.ValueAddSubComponents;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rewards screen stops at its binding's tag check (ActivityDataRewardsBinding.java:115), and
 * each row at RewardsListItemBinding.java:161, so the row's binding is built directly.
 */
@RunWith(RobolectricTestRunner.class)
public class DataRewardsTest {

    @Test
    public void aRewardRowShowsItsNameValidityAndDescription() {
        Context context = RuntimeEnvironment.getApplication();
        ValueAddSubComponents reward = new ValueAddSubComponents();
        reward.setDisplayName("Bonus data");
        reward.setDescription("2 GB");
        reward.setValidityInformation("Until 30 June");
        RewardsListItemBinding row = new RewardsListItemBinding(null,
                LayoutInflater.from(context).inflate(R.layout.rewards_list_item, null));

        // bindItem is called on the adapter directly with position 0, with no list view involved;
        // the adapter's list holds just this one reward.
        new RewardsAdapter(context, Collections.singletonList(reward)).bindItem(row, reward, 0);
        row.executePendingBindings();

        assertEquals("Bonus data", row.subtitleText.getText().toString());
        // The validity text is expected in the root's second child and the description in its
        // third, so reordering the layout breaks these index lookups.
        ViewGroup texts = (ViewGroup) row.getRoot();
        assertEquals("Until 30 June", ((TextView) texts.getChildAt(1)).getText().toString());
        assertEquals("2 GB", ((TextView) texts.getChildAt(2)).getText().toString());
    }
}
