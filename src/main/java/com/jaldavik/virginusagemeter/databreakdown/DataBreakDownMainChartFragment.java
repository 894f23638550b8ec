/*
 * Shows a data usage breakdown for one bill cycle as a daily bar chart and a list of category
 * percentages. onCreate reads the bill cycle argument and hands it to the view model, and loaded
 * data comes back through onDataReceived, showModels and bindModels, which choose between the
 * chart and the loading state. Tapping a bar calls onItemStateChanged, which either shows the
 * whole cycle's categories or fetches that day's categories asynchronously. A touch followed by a
 * spinner selection switches the bill cycle and reloads, and a category click stores its name and
 * id for the host activity to read through the getters.
 */
package com.jaldavik.virginusagemeter.databreakdown;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import au.com.velnelor.express.common.retrofit.Feedback;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.analytics.Analytics;
import com.jaldavik.virginusagemeter.common.DataFragment;
import com.jaldavik.virginusagemeter.common.DataView;
import com.jaldavik.virginusagemeter.data.PreferenceStore;
import com.jaldavik.virginusagemeter.databinding.DataBreakDownAvailableViewBinding;
import com.jaldavik.virginusagemeter.databinding.DataBreakDownControllerBinding;
import com.jaldavik.virginusagemeter.databinding.DataBreakDownMainFragmentBinding;
import com.jaldavik.virginusagemeter.databinding.DataBreakdownFooterBinding;
import com.jaldavik.virginusagemeter.databreakdown.adapter.DataBreakDownAdapter;
import com.jaldavik.virginusagemeter.databreakdown.adapter.DataBreakDownPercentageAdapter;
import com.jaldavik.virginusagemeter.models.DataBreakDownModels;
import com.jaldavik.virginusagemeter.network.models.DataBreakDownCategoryDataUsage;
import com.jaldavik.virginusagemeter.network.models.DataBreakDownCategoryResponse;
import com.jaldavik.virginusagemeter.network.models.DataBreakDownDataUsage;
import com.jaldavik.virginusagemeter.network.models.DataBreakDownResponse;
import com.jaldavik.virginusagemeter.presenter.DataBreakDownViewModel;
import com.jaldavik.virginusagemeter.util.UsageStringFormatter;
import com.jaldavik.virginusagemeter.util.Util;

import java.util.ArrayList;
import java.util.List;

public class DataBreakDownMainChartFragment extends DataBreakdownBaseFragment<DataBreakDownModels, DataBreakDownViewModel, DataBreakDownMainFragmentBinding> implements DataBreakDownChartItemStateChanged, DataBreakDownPercentageItemClick {

    /**
     * The model set last bound to the chart; bindModels compares each incoming instance by
     * reference against it to skip rebinding, and the day fetch reads usage dates from it.
     */
    DataBreakDownModels models;

    private BillCycle billCycle;
    /**
     * Position of the selected day in the bill period's usage list, starting at 0; it is passed to
     * the bar adapter and used to look up the date for category fetches.
     */
    int selectedIndex;
    private String categoryName;
    private String categoryId;

    /**
     * Category response from the latest models; billCycleCategories reads it, so bindModels must
     * have set it before that method runs.
     */
    private DataBreakDownCategoryResponse categoryResponse;
    /**
     * Set by onTouch and cleared once a selection is handled, so the setSelection call in
     * bindModels does not reload data when no touch came first.
     */
    private boolean touched;

    @Override
    public void onDataReceived(DataBreakDownModels data) {
        showModels((DataBreakDownModels) data);
    }

    public DataBreakDownMainChartFragment() {
    }

    /**
     * The bill cycle travels as a fragment argument so that onCreate can read it back as
     * Arg.FIRST.
     */
    public static DataBreakDownMainChartFragment newInstance(BillCycle billCycle) {
        return (DataBreakDownMainChartFragment) new DataBreakDownMainChartFragment().withArguments(billCycle);
    }

    @Override
    public int getScreenNameRes() {
        return R.string.ec_data_break_down_main_screen;
    }

    @Override
    public int getTitleResId() {
        return R.string.ec_data_break_down_main_screen;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model gets the cycle here, at creation, before any load for this fragment.
        billCycle = (BillCycle) getArgument(DataView.Arg.FIRST);
        ((DataBreakDownViewModel) getDataViewModel()).setBillCycle(billCycle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.data_break_down_main_fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DataBreakDownMainFragmentBinding viewBinding = (DataBreakDownMainFragmentBinding) binding;
        // Busy is true only when the selected account's primary-contact check passes.
        viewBinding.setBusy(Util.isPrimaryContact(PreferenceStore.getSelectedAccountId()));
        viewBinding.availableView.dataBreakDownGraphView.setDataBreakDownChartItemFocusChanged(this);
        setupFooter();
        setupSpinner();
        // The tips box stays hidden for an account once onCategoryLoaded has stored its flag.
        viewBinding.availableView.tipsBox.setVisibility(PreferenceStore.getFlagForId3(PreferenceStore.getSelectedAccountId()) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected DataBreakDownControllerBinding setupSwipeRefresh() {
        return ((DataBreakDownMainFragmentBinding)binding).controllerView;
    }

    @Override
    protected DataBreakDownAvailableViewBinding getAvailableBinding() {
        return ((DataBreakDownMainFragmentBinding) binding).availableView;
    }

    @Override
    protected DataBreakdownFooterBinding getFooterBinding() {
        return ((DataBreakDownMainFragmentBinding) binding).footerView;
    }

    /**
     * Asks the view model to load all data again, after onItemSelected has set the new bill cycle
     * on it.
     */
    private void resetViewModel() {
        ((DataBreakDownViewModel) getDataViewModel()).loadAllData((boolean[]) null);
    }

    /**
     * The refresh indicator is stopped even when bindModels returns early.
     */
    public void showModels(DataBreakDownModels models) {
        bindModels(models);
        stopRefreshing();
    }

    /**
     * The graph is made visible again here after onItemSelected hid it, and the spinner is moved
     * to the current cycle's ordinal.
     */
    private void bindModels(DataBreakDownModels models) {
        ((DataBreakDownMainFragmentBinding) binding).availableView.dataBreakDownGraphView.setVisibility(View.VISIBLE);
        DataBreakDownResponse dataBreakDownResponse = models.getDataBreakDownResponse();
        categoryResponse = models.getDataBreakDownCategoryResponse();
        // Both responses must be non-null and successful; for example, a successful usage response
        // with a failed category response leaves showAvailable false.
        boolean showAvailable = dataBreakDownResponse != null && dataBreakDownResponse.isSuccess() && categoryResponse != null && models.getDataBreakDownCategoryResponse().isSuccess();
        // Percentages are shown only to the primary contact; otherwise the loading state stays on.
        boolean showPercentage = showAvailable && Util.isPrimaryContact(PreferenceStore.getSelectedAccountId());
        ((DataBreakDownMainFragmentBinding)binding).setLoading(!showPercentage);
        ((DataBreakDownMainFragmentBinding) binding).setShowPercentage(showPercentage);
        ((DataBreakDownMainFragmentBinding) binding).controllerView.billCycleSpinner.setSelection(billCycle.ordinal());

        // Failed responses and models that are already shown are only tracked
        if (!showAvailable || models == this.models) {
            Analytics.trackEventWithDescription(R.string.ec_data_break_down_main_screen, R.string.ea_db_view_without_data,
                    getString(R.string.em_db_bill_cycle, billCycle.name()));
            return;
        }

        // Stored before the usage check, so a repeat delivery of the same instance is skipped even
        // when usage is zero.
        this.models = models;
        updateBillCycleRange(models);

        categoryResponse = models.getDataBreakDownCategoryResponse();
        // Zero maximum usage means nothing to chart, so the loading state is forced back on and
        // percentages are hidden, overriding the flags set above.
        if (models.getDataBreakDownResponse().getDataBreakDownBillPeriod().getMaxUsage() > 0) {
            showCategoryChart(models);
            animateGraphBars(models);
            setDataUsageAdapter(models.getDataBreakDownResponse().getDataBreakDownBillPeriod().getDataUsages());
        } else {
            Analytics.trackEventWithDescription(R.string.ec_data_break_down_main_screen, R.string.ea_db_view_without_data,
                    getString(R.string.em_db_bill_cycle, billCycle.name()));
            ((DataBreakDownMainFragmentBinding)binding).setLoading(true);
            ((DataBreakDownMainFragmentBinding)binding).setShowPercentage(false);

        }
    }

    /**
     * Scales the chart to the period's maximum usage, labels the footer and lists the cycle's
     * categories that have usage.
     */
    private void showCategoryChart(DataBreakDownModels models) {
        showMaxValue(models.getDataBreakDownResponse().getDataBreakDownBillPeriod().getMaxUsage());
        ((DataBreakDownMainFragmentBinding) binding).setFooterText(getString(R.string.data_break_down_label));
        ((DataBreakDownMainFragmentBinding) binding).setAdapter(new DataBreakDownPercentageAdapter(this,
                getContext(), billCycleCategories()));
        ((DataBreakDownMainFragmentBinding) binding).availableView.tipsBox.bringToFront();
        ((DataBreakDownMainFragmentBinding) binding).setShowPercentage(true);
    }

    /**
     * Drops categories with no usage; for example, categories of 0, 120 and 40 KB give a list of
     * two, and all-zero input gives an empty list.
     */
    private List<DataBreakDownCategoryDataUsage> billCycleCategories() {
        final List<DataBreakDownCategoryDataUsage> dataUsages = new ArrayList<>();
        for (final DataBreakDownCategoryDataUsage dataUsage : categoryResponse.getDataBreakDownCategoryBillPeriod().getDataUsages()) {
            if (dataUsage.getUsageAmountKb() > 0) {
                dataUsages.add(dataUsage);
            }
        }
        return dataUsages;
    }

    /**
     * A new adapter is built on each bind, so the bars reflect the current selectedIndex.
     */
    private void setDataUsageAdapter(List<DataBreakDownDataUsage> dataList) {
        ((DataBreakDownMainFragmentBinding) binding).availableView.dataBreakDownGraphView.
                setDataBreakDownAdapter(new DataBreakDownAdapter(((DataBreakDownMainFragmentBinding) binding).availableView.dataBreakDownGraphView,
                getContext(),
                dataList, selectedIndex, true));
    }


    @Override
    public void showError(Throwable t) {
        super.showError(t);
    }

    @Override
    public void onItemStateChanged(int selectedPosition, boolean showCategoryDialog) {
        // When the category dialog is requested, the selection falls back to the default index and
        // the whole cycle's categories are shown; otherwise the tapped bar's position is kept.
        selectedIndex = showCategoryDialog ? getDefaultIndex() : selectedPosition;

        if (showCategoryDialog) {
            ((DataBreakDownMainFragmentBinding) binding).setAdapter(new DataBreakDownPercentageAdapter(this,
                    getContext(), billCycleCategories()));
            ((DataBreakDownMainFragmentBinding) binding).setFooterText(getString(R.string.data_break_down_label));
        } else {
            // Requests at most max_number_of_category categories for the selected day's date; the
            // reply comes back through this Feedback.
            Analytics.trackEventWithTitle(R.string.ec_data_break_down_main_screen, R.string.ea_db_day_view);
            ((DataBreakDownViewModel) getDataViewModel()).fetchCategoriesFor(getResources().getInteger(R.integer.max_number_of_category), models.getDataBreakDownResponse().getDataBreakDownBillPeriod().getDataUsages().get(selectedIndex).getDate(), new Feedback() {
                @Override
                public void onSuccess(Object data) {
                    onCategoryLoaded((DataBreakDownCategoryResponse) data);
                }

                @Override
                public void onError(Throwable t) {
                    // The error path hides the loading dialog before showing the error through the
                    // fragment's handler.
                    hideLoadingDialog();
                    DataBreakDownMainChartFragment.this.handleError(t);
                }

                // Called from onSuccess; it hides the tips box for good, then shows the day's
                // categories or routes the failure to onError.
                public void onCategoryLoaded(DataBreakDownCategoryResponse categoryResponse) {
                    ((DataBreakDownMainFragmentBinding) binding).availableView.tipsBox.setVisibility(View.GONE);
                    // Storing the flag for the selected account keeps the tips box hidden
                    // when onViewCreated builds the view again.
                    PreferenceStore.setFlagForId3(PreferenceStore.getSelectedAccountId(), true);
                    hideLoadingDialog();
                    // selectedIndex is read when the reply arrives, so the footer date follows
                    // whichever bar is selected at that moment.
                    if (categoryResponse.isSuccess()) {
                        ((DataBreakDownMainFragmentBinding) binding).setFooterText(UsageStringFormatter.formatDate(models.getDataBreakDownResponse().getDataBreakDownBillPeriod().getDataUsages().get(selectedIndex).getDate()));
                        ((DataBreakDownMainFragmentBinding) binding).setAdapter(new DataBreakDownPercentageAdapter(DataBreakDownMainChartFragment.this,
                                DataBreakDownMainChartFragment.this.getContext(), categoryResponse.getDataBreakDownCategoryBillPeriod().getDataUsages()));
                    } else {
                        // An unsuccessful response carries no throwable, so a plain exception is
                        // passed on to reuse the error path.
                        onError(new Exception());
                    }
                }
            });
        }
    }

    /**
     * Shows the error through Util against the hosting activity.
     */
    private void handleError(Throwable t) {
        Util.showError(getActivity(), t);
    }

    @Override
    public void onPercentageClick(int position, String name, String categoryId) {
        // The name and id are stored for getCategoryName and getCategoryId; the host activity must
        // implement DataFragment.OnActionListener, or the cast below throws ClassCastException.
        Analytics.trackStateWithData(R.string.myapp_and_databreakdown_categories,name);
        categoryName = name;
        this.categoryId = categoryId;
        // The "other" category has no detail screen
        if (!categoryName.equals(getString(R.string.data_break_down_other_category))) {
            ((DataFragment.OnActionListener) getActivity()).onFragmentAttached(this);
        }
    }

    /**
     * A fixed index of 1, the second entry in the day list, used when the category dialog is
     * shown.
     */
    private int getDefaultIndex(){
        return 1;
    }

    public BillCycle getBillCycle() {
        return billCycle;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Only selections that follow a touch switch the cycle.
        if (touched) {
            ((DataBreakDownMainFragmentBinding) binding).availableView.dataBreakDownGraphView.setVisibility(View.INVISIBLE);
            // The spinner position is mapped back to a bill cycle, which the view model needs
            // before the reload.
            billCycle = billCycleForIndex(i);
            ((DataBreakDownViewModel) getDataViewModel()).setBillCycle(billCycle);
            resetViewModel();
            // Cleared so that the next setSelection from bindModels does not trigger another
            // reload.
            touched = false;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning false lets the spinner go on handling the touch, so it still opens.
        touched = true;
        return false;
    }
}
