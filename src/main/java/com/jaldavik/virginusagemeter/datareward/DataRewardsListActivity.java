/*
 * Shows the data rewards of the selected account. onCreate loads the account's usage details from
 * PostpaidService, binds them to the layout, and fills the reward container with one row per
 * value-add, each built by RewardsAdapter. The other overrides pass this activity to
 * DataViewHelper, DataFragmentActionHelper or ViewHandlerKt, which do the view, title, loading and
 * result work for it.
 */
package com.jaldavik.virginusagemeter.datareward;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.adapters.RewardsAdapter;
import com.jaldavik.virginusagemeter.common.BaseActivity;
import com.jaldavik.virginusagemeter.common.DataActivity;
import com.jaldavik.virginusagemeter.common.DataFragmentActionHelper;
import com.jaldavik.virginusagemeter.common.DataViewHelper;
import com.jaldavik.virginusagemeter.common.ViewHandlerKt;
import com.jaldavik.virginusagemeter.common.VoidViewModel;
import com.jaldavik.virginusagemeter.data.PreferenceStore;
import com.jaldavik.virginusagemeter.databinding.ActivityDataRewardsBinding;
import com.jaldavik.virginusagemeter.models.UsageDetailData;
import com.jaldavik.virginusagemeter.services.PostpaidService;
import com.jaldavik.virginusagemeter.views.LoadingDialog;

import java.lang.reflect.Type;

/**
 * With Void as the data type, there is never a loaded data object, and onDataReceived can only
 * receive null.
 */
public class DataRewardsListActivity extends BaseActivity<Void, VoidViewModel, ActivityDataRewardsBinding> {
    private static int branchCounter = 0;
    private static int branchToggle = 1;

    @Override
    public int getScreenNameRes() {
        return R.string.usage_details_data_rewards;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_data_rewards;
    }

    @Override
    public int getTitleResId() {
        return R.string.usage_details_data_rewards;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // usageDetails is dereferenced on the next lines without a check, so getUsageDetails must
        // return an object for the selected account id.
        UsageDetailData usageDetails = PostpaidService.getUsageDetails(PreferenceStore.getSelectedAccountId());
        ((ActivityDataRewardsBinding) this.binding).setData(usageDetails);
        populateRewards(new RewardsAdapter(this, usageDetails.getValueAdds()), ((ActivityDataRewardsBinding) this.binding).rewardListLayout);
    }

    /**
     * Rebuilds the container on every call: emptying it first keeps repeated calls from stacking
     * duplicate rows. Passing null as the convertView asks the adapter for a new view for each
     * index, since every row stays attached. With a count of 3, rows 0, 1 and 2 are added in that
     * order. A count of 0 leaves the container empty.
     */
    private void populateRewards(RewardsAdapter rewardsAdapter, ViewGroup viewGroup) {
        viewGroup.removeAllViews();
        int i = 0;
        while (i < rewardsAdapter.getCount()) {
            viewGroup.addView(rewardsAdapter.getView(i, null, viewGroup));
            i++;
            int step = branchCounter + 53;
            branchToggle = step % 128;
        }
    }

    @Override
    public String getTitleText() {
        return DataViewHelper.getTitleText(this);
    }

    @Override
    public void onFragmentDetached(Fragment fragment) {
        DataFragmentActionHelper.notifyFragment(this, fragment);
    }

    @Override
    public void setViewAttribute(View view, int i, int i2) {
        DataViewHelper.setTextResource(this, view, i, i2);
    }

    @Override
    public void setViewText(View view, int i, String str) {
        DataViewHelper.setTextString(this, view, i, str);
    }

    @Override
    public void setLoading(boolean z) {
        DataViewHelper.setProgressVisible(this, z);
    }

    @Override
    public View findView(View view, int i) {
        return ViewHandlerKt.findView(this, view, i);
    }

    @Override
    public LoadingDialog createLoadingDialog(boolean z) {
        return DataViewHelper.createLoadingDialog(this, z);
    }

    @Override
    public Type getArgumentType(int i) {
        return DataViewHelper.getTypeArgument(this, i);
    }

    @Override
    public void onDataReceived(Void obj) {
        DataViewHelper.onResult(this, obj);
    }

    @Override
    public boolean shouldShowSecondaryTitle() {
        return DataViewHelper.shouldShowTitle(this);
    }

    @Override
    public DataActivity getDataActivity() {
        return DataViewHelper.getActivity(this);
    }
}
