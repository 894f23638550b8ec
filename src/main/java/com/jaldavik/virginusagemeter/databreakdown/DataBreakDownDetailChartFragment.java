/*
 * Shows one category's usage chart for a chosen bill cycle. onCreate unpacks the arguments stored
 * by newInstance and hands the cycle and category name to the view model. Each response passes
 * through onDataReceived to showResponse, which syncs the spinner, binds the chart and hides the
 * loading dialog. Picking another cycle in the spinner reloads data only after onTouch has set
 * userTouched, so selections made from code do not start a request.
 */
package com.jaldavik.virginusagemeter.databreakdown;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.analytics.Analytics;
import com.jaldavik.virginusagemeter.common.DataActivity;
import com.jaldavik.virginusagemeter.common.DataView;
import com.jaldavik.virginusagemeter.common.DataViewHelper;
import com.jaldavik.virginusagemeter.common.ViewHandlerKt;
import com.jaldavik.virginusagemeter.data.PreferenceStore;
import com.jaldavik.virginusagemeter.databinding.DataBreakDownAvailableViewBinding;
import com.jaldavik.virginusagemeter.databinding.DataBreakDownControllerBinding;
import com.jaldavik.virginusagemeter.databinding.DataBreakDownDetailFragmentBinding;
import com.jaldavik.virginusagemeter.databinding.DataBreakdownFooterBinding;
import com.jaldavik.virginusagemeter.databreakdown.adapter.DataBreakDownAdapter;
import com.jaldavik.virginusagemeter.models.DataBreakDownModels;
import com.jaldavik.virginusagemeter.network.models.DataBreakDownResponse;
import com.jaldavik.virginusagemeter.presenter.DataBreakDownDetailViewModel;
import com.jaldavik.virginusagemeter.util.Util;
import com.jaldavik.virginusagemeter.views.LoadingDialog;

import java.io.Serializable;
import java.lang.reflect.Type;

public class DataBreakDownDetailChartFragment extends DataBreakdownBaseFragment<DataBreakDownResponse, DataBreakDownDetailViewModel, DataBreakDownDetailFragmentBinding> {
  private static int switchIndex = 0;
  private static int switchOffset = 1;
  /**
   * Set by onTouch and cleared once a reload starts; it separates a user's spinner picks from
   * programmatic ones.
   */
  private boolean userTouched;
  /**
   * Cycle currently shown. It starts from the SECOND argument and is replaced on each user pick.
   */
  private BillCycle billCycle;
  /**
   * Index from the THIRD argument, passed unchanged to every adapter that bindModels builds.
   */
  private int selectedIndex;

  /**
   * Arguments are stored by position: FIRST is the category name, SECOND the bill cycle, THIRD the
   * boxed selected index and FOURTH the category id. onCreate, bindModels and getTitleText read
   * them back at those positions.
   */
  public static DataBreakDownDetailChartFragment newInstance(String categoryName, BillCycle
    billCycle, int selectedIndex, String categoryId){
    return (DataBreakDownDetailChartFragment) new DataBreakDownDetailChartFragment().withArguments(
    new Serializable[]{categoryName, billCycle, Integer.valueOf(selectedIndex), categoryId});
  }

  @Override public void onDataReceived(DataBreakDownResponse result) {
    showResponse((DataBreakDownResponse) result);
  }

  @Override public int getTitleResId() {
    return 0;
  }

  private
   void bindResponse(DataBreakDownResponse response) {
    try {
          ((DataBreakDownDetailFragmentBinding) binding).availableView.dataBreakDownGraphView.setVisibility(View.VISIBLE);

      if (response.isAvailable()) {
        ((DataBreakDownDetailFragmentBinding) binding).setAvailable(true);
        DataBreakDownModels models = new DataBreakDownModels();
        models.setDataBreakDownResponse(response);
        long maxValue = models.getDataBreakDownResponse().getDataBreakDownBillPeriod().getMaxUsage();
        // A max usage of 0 or below is shown like an unavailable response: the analytics state is
        // tracked, the view expanded and availability cleared. For example, maxUsage 0 skips both
        // bindModels and the bar animation.
        if(maxValue > 0){
          bindModels(models, maxValue);
          animateGraphBars(models);
        }else {
          Analytics.trackStateWithData(R.string.myapp_and_databreakdown_dailyview);
          ((DataBreakDownDetailFragmentBinding) binding).setExpanded(true);
          ((DataBreakDownDetailFragmentBinding) binding).setAvailable(false);
        }
      } else {
          Analytics.trackStateWithData(R.string.myapp_and_databreakdown_dailyview);
          ((DataBreakDownDetailFragmentBinding) binding).setExpanded(true);
          ((DataBreakDownDetailFragmentBinding) binding).setAvailable(false);
      }
    } catch (Exception eopic) {
        throw eopic;
    }

  }

  private void bindModels(DataBreakDownModels models, long maxValue) {
    // Each response builds a fresh adapter from its own data usages, replacing the one from the
    // previous cycle.
    updateBillCycleRange(models);
    ((DataBreakDownDetailFragmentBinding) binding).availableView.dataBreakDownGraphView
    .setDataBreakDownAdapter(new DataBreakDownAdapter(
    ((DataBreakDownDetailFragmentBinding) binding).availableView.dataBreakDownGraphView,
    getContext(), models.getDataBreakDownResponse().getDataBreakDownBillPeriod().getDataUsages(),
    selectedIndex, false));
    showMaxValue(maxValue);
    ((DataBreakDownDetailFragmentBinding) binding).setPrimaryText((String) getArgument(DataView.Arg.FIRST));
    ((DataBreakDownDetailFragmentBinding) binding).setSecondaryText((String) getArgument(DataView.Arg.FOURTH));
    ((DataBreakDownDetailFragmentBinding) binding).availableView.tipsBox.setVisibility(View.GONE);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.data_break_down_detail_fragment;
  }

  @Override public String getTitleText() {
    return (String) getArgument(DataView.Arg.FIRST);
  }

  @Override public int getScreenNameRes() {
    return R.string.ec_data_break_down_detail_screen;
  }

  @Override public
    void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    billCycle = (BillCycle) getArgument(DataView.Arg.SECOND);
    // Unboxing throws NullPointerException if the THIRD argument is missing.
    selectedIndex = (Integer) getArgument(DataView.Arg.THIRD);
    ((DataBreakDownDetailViewModel) getViewModel()).setBillCycle(billCycle, (String) getArgument
      (DataView.Arg.FIRST));
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // For an account that is not the primary contact the whole view is shown as disabled.
    if(!Util.isPrimaryContact(PreferenceStore.getSelectedAccountId())){
      ((DataBreakDownDetailFragmentBinding) binding).setIgnoredFlag(true);
    }
    setupFooter();
    setupSpinner();
  }

  @Override protected DataBreakDownControllerBinding setupSwipeRefresh() {
    return ((DataBreakDownDetailFragmentBinding) binding).controllerView;
  }

  @Override protected DataBreakDownAvailableViewBinding getAvailableBinding() {
    return ((DataBreakDownDetailFragmentBinding) binding).availableView;
  }

  @Override protected DataBreakdownFooterBinding getFooterBinding() {
    return ((DataBreakDownDetailFragmentBinding) binding).footerView;
  }

  public void showResponse(DataBreakDownResponse response) {
    ((DataBreakDownDetailFragmentBinding) binding).controllerView.billCycleSpinner.setSelection(billCycle.ordinal());
    bindResponse(response);
    // Runs only if bindResponse returns normally; an exception there leaves the dialog showing.
    hideLoadingDialog();
  }

  @Override
  public
   void onItemSelected(AdapterView<?> adapterView, View view, int itemIndex, long l) {
    // State 0 only after a touch; otherwise case 1 ignores the selection.
    int state = userTouched ? 0 : 1;
    while(true)
    { switch(state)
      { case 0:
        switchOffset = (switchIndex + 9) % 128;
        if (switchOffset % 2 == 0) {
          ((DataBreakDownDetailFragmentBinding) binding).availableView.dataBreakDownGraphView.setVisibility(View.INVISIBLE);
          billCycle = billCycleForIndex(itemIndex);

          ((DataBreakDownDetailViewModel) getViewModel()).setBillCycle(billCycle, (String) getArgument
          (DataView.Arg.FIRST));
          ((DataBreakDownDetailViewModel) getViewModel()).requestDataBreakDown();
          // Cleared so that the next programmatic selection, such as the one in showResponse, does
          // not trigger another request.
          userTouched = false;
          break;
        } else {
          ((DataBreakDownDetailFragmentBinding) binding).availableView.dataBreakDownGraphView.setVisibility(View.INVISIBLE);
          billCycle = billCycleForIndex(itemIndex);

          ((DataBreakDownDetailViewModel) getViewModel()).setBillCycle(billCycle, (String) getArgument
          (DataView.Arg.FIRST));
          ((DataBreakDownDetailViewModel) getViewModel()).requestDataBreakDown();
          userTouched = false;
          break;
        }
      case 1:break;
      default:state=1;break;}
      break;
    }
  }

  @Override
  public
   boolean onTouch(View view, MotionEvent motionEvent) {
     try {
            userTouched = true;
    } catch (Exception eomit) {
        throw eomit;
    }

    // Returning false leaves the touch unconsumed, so the spinner still handles it normally.
    return false;
  }

  @Override public
   void onNothingSelected(AdapterView<?> adapterView) {

  }

  @Override
  public
   void setLoading(boolean loading) {
    DataViewHelper.setProgressVisible(this, loading);
  }

  @Override public
    void clearLoadingState() {
     try {
            DataViewHelper.showTitle(this);
    } catch (Exception eclelo) {
        throw eclelo;
    }

  }

  @Override public View findView(View container, int viewId) {
    return ViewHandlerKt.findView(this, container, viewId);
  }

  @Override public Type getArgumentType(int i) {
    return DataViewHelper.getTypeArgument(this, i);
  }

  @Override public
    LoadingDialog createLoadingDialog(boolean isResponse) {
    return DataViewHelper.createLoadingDialog(this, isResponse);
  }

  @Override public DataActivity getDataActivity() {
    return DataViewHelper.getActivity(this);
  }
}
