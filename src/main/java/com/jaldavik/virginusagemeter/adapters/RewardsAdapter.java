/*
 * Shows ValueAddSubComponents items in rewards_list_item rows by setting each item as the row
 * binding's components variable. bindItem forwards to bindComponents, which a subclass can
 * override to change the binding without touching the base adapter contract.
 */
package com.jaldavik.virginusagemeter.adapters;

import android.content.Context;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.databinding.RewardsListItemBinding;
import com.jaldavik.virginusagemeter.network.models.ValueAddSubComponents;

import java.util.List;

public class RewardsAdapter extends DataListAdapter<ValueAddSubComponents, RewardsListItemBinding>
{
    /**
     * The position n is accepted but not used.
     */
    protected void bindComponents(final RewardsListItemBinding rewardsListItemBinding, final ValueAddSubComponents components, final int n) {
        rewardsListItemBinding.setComponents(components);
    }

    public RewardsAdapter(final Context context, final List<ValueAddSubComponents> list) {
        super(context, list);
    }

    @Override
    public void bindItem(final RewardsListItemBinding rewardsListItemBinding, final ValueAddSubComponents components, final int n) {
        this.bindComponents(rewardsListItemBinding, components, n);
    }

    @Override
    public int getLayoutId() {
        return R.layout.rewards_list_item;
    }
}
