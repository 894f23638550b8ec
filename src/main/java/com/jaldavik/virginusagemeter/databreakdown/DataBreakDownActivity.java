/*
 * Hosts the data breakdown screens. On first creation it shows a main chart for the bill cycle in
 * its FIRST argument, and when onFragmentAttached receives a main chart fragment it opens the
 * detail chart for that fragment's category, cycle and index. Back handling finishes the activity
 * only when a ResultFragment reports SUCCESS. Most other overrides delegate to DataViewHelper or
 * ViewHandlerKt with this activity as target.
 */
package com.jaldavik.virginusagemeter.databreakdown;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MenuItem;
import android.view.View;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.common.DataActivity;
import com.jaldavik.virginusagemeter.common.DataFragmentActionHelper;
import com.jaldavik.virginusagemeter.common.DataView;
import com.jaldavik.virginusagemeter.common.DataViewHelper;
import com.jaldavik.virginusagemeter.common.ResultFragment;
import com.jaldavik.virginusagemeter.common.ViewActivity;
import com.jaldavik.virginusagemeter.common.ViewHandlerKt;
import com.jaldavik.virginusagemeter.data.PreferenceStore;
import com.jaldavik.virginusagemeter.datagifting.DataGiftingFragment;
import com.jaldavik.virginusagemeter.models.Result;
import com.jaldavik.virginusagemeter.views.LoadingDialog;

import java.lang.reflect.Type;

public class DataBreakDownActivity extends ViewActivity {
  @Override protected
   void onCreate(Bundle savedState) {
     try {
            super.onCreate(savedState);
    } catch (Exception emet) {
        throw emet;
    }

    // savedState is null only on first creation. On recreation the framework restores the existing
    // fragments, so the reset and the first fragment are skipped and a second main chart is not
    // added.
    if (savedState == null) {
      DataGiftingFragment.sPendingReset = false;
      // The FIRST argument must be a BillCycle, or this cast throws ClassCastException.
      showFragment(DataBreakDownMainChartFragment.newInstance((BillCycle) getArgument(DataView.Arg.FIRST)));
    }
  }

  @Override public
  int getTitleResId() {
    return R.string.data_break_down_card_label;
  }

  @Override public
     int getScreenNameRes() {
    return R.string.myapp_databreakdown_and;
  }

  private static int switchIndex = 0;

  private static int switchOffset = 1;

  @Override public
   void onFragmentAttached(Fragment fragment)
   { int state = fragment instanceof DataBreakDownMainChartFragment ? 1 : 0;
    while(true)
    { switch(state)
      { case 1:
        switchIndex = (switchOffset + 43) % 128;
        if (switchIndex % 2 == 0) {
          DataBreakDownMainChartFragment tipsFragment = (DataBreakDownMainChartFragment) fragment;
          // Arguments are passed in the positional order newInstance stores them.
          showFragment(DataBreakDownDetailChartFragment.newInstance(tipsFragment.getCategoryName(),
          tipsFragment.getBillCycle(), tipsFragment.getSelectedIndex(), tipsFragment.getCategoryId()));
          break;
        } else {
          DataBreakDownMainChartFragment tipsFragment = (DataBreakDownMainChartFragment) fragment;
          showFragment(DataBreakDownDetailChartFragment.newInstance(tipsFragment.getCategoryName(),
          tipsFragment.getBillCycle(), tipsFragment.getSelectedIndex(), tipsFragment.getCategoryId()));
          break;
        }
      case 0:break;
      default:state=0;break;}
      break;
    }
  }

  @Override public
    void onBackPressed() {
    // Without a ResultFragment on screen, normal back navigation applies.
    ResultFragment f = (ResultFragment) findFragmentByClass(ResultFragment.class);
    if (f == null) {
        super.onBackPressed();
        return;
    }
    // From the initial counters this gives switchIndex (1 + 61) % 128 = 62.
    switchIndex = (switchOffset + 61) % 128;
    if (switchIndex % 2 != 0) {
    }

    // Any other result type, including null, also falls back to the default back behaviour.
    if (!Result.ResultType.SUCCESS.equals(f.getResultType())) {
        super.onBackPressed();
        return;
    }
    // With switchIndex 62 this sets switchOffset to (62 + 119) % 128 = 53, which
    // onFragmentAttached reads later.
    switchOffset = (switchIndex + 119) % 128;
    if (switchOffset % 2 == 0) {
    }
    // After a successful result, the prompt flag is stored and the whole activity closes instead
    // of returning to the previous fragment.
    PreferenceStore.setPromptFlag(true);
    finish();
  }

  @Override public
   boolean onOptionsItemSelected(MenuItem item) {
     try {
            onBackPressed();
    } catch (Exception eopis) {
        throw eopis;
    }

    return true;
  }

  @Override public
  String getTitleText() {
    return DataViewHelper.getTitleText(this);
  }

  @Override public
    void onFragmentDetached(Fragment fragmentDetachFromAttached) {
    DataFragmentActionHelper.notifyFragment(this, fragmentDetachFromAttached);
  }

  @Override public
    void setViewAttribute(View parent, int resId, int usageAttr) {
    DataViewHelper.setTextResource(this, parent, resId, usageAttr);
  }

  @Override public
    void setViewText(View parent, int resId, String value) {
    DataViewHelper.setTextString(this, parent, resId, value);
  }

  @Override public
    void setLoading(boolean loadingVal) {
    DataViewHelper.setProgressVisible(this, loadingVal);
  }

  @Override public
    View findView(View container, int viewId) {
    return ViewHandlerKt.findView(this, container, viewId);
  }

  @Override
  public LoadingDialog createLoadingDialog(boolean isResponse) {
     try {
            return DataViewHelper.createLoadingDialog(this, isResponse);
    } catch (Exception eopicelo) {
        throw eopicelo;
    }

  }

  @Override public
   Type getArgumentType(int usage) {
     try {
            return DataViewHelper.getTypeArgument(this, usage);
    } catch (Exception etag) {
        throw etag;
    }

  }

  @Override public boolean shouldShowSecondaryTitle() {
    return DataViewHelper.shouldShowTitle(this);
  }

  @Override public void onDataReceived(Object result) {
    DataViewHelper.onResult(this, result);
  }

  @Override public DataActivity getDataActivity() {
    return DataViewHelper.getActivity(this);
  }
}
