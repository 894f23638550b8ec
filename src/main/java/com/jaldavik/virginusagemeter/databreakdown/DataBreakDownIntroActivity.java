/*
 * Shows the intro layout through data binding and moves on when its gotItButton is pressed.
 * initBinding sets the content view and rootView. onCreate then wires the button to
 * onContinueClicked. The remaining overrides delegate to DataViewHelper, DataFragmentActionHelper
 * or ViewHandlerKt with this activity as target.
 */
package com.jaldavik.virginusagemeter.databreakdown;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.common.BaseActivity;
import com.jaldavik.virginusagemeter.common.DataActivity;
import com.jaldavik.virginusagemeter.common.DataFragmentActionHelper;
import com.jaldavik.virginusagemeter.common.DataViewHelper;
import com.jaldavik.virginusagemeter.common.ViewHandlerKt;
import com.jaldavik.virginusagemeter.common.VoidViewModel;
import com.jaldavik.virginusagemeter.data.PreferenceStore;
import com.jaldavik.virginusagemeter.databinding.DataBreakDownIntroBinding;
import com.jaldavik.virginusagemeter.views.LoadingDialog;

import java.lang.reflect.Type;

/**
 * Intro screen shown before the breakdown. Pressing the button records a flag for the selected
 * account and opens DataBreakDownActivity on the current bill cycle.
 */
public class DataBreakDownIntroActivity extends BaseActivity<Void, VoidViewModel, DataBreakDownIntroBinding> {

  @Override protected
  void onCreate(Bundle savedInstanceState) {
    try {
          super.onCreate(savedInstanceState);
    } catch (Exception eunsmit) {
        throw eunsmit;
    }

    ((DataBreakDownIntroBinding)binding).gotItButton.setOnClickListener(new View.OnClickListener(){
      @Override
      public
        void onClick(View v) {
        onContinueClicked();
      }
    });
  }

  @Override
  protected void initBinding() {
         try {
            // DataBindingUtil.setContentView inflates data_break_down_intro, makes it the content
            // view and returns its binding.
            binding = DataBindingUtil.setContentView(this, R.layout.data_break_down_intro);
            // rootView is looked up only after the layout is set; before that, findViewById would
            // return null.
            rootView = findViewById(R.id.page_container);
        }catch (Exception eunsmit){
            throw eunsmit;
        }
  }

  @Override protected
   int getLayoutRes() {
    // Returns 0 because initBinding sets the layout itself through DataBindingUtil.
    return 0;
  }

  final
   void onContinueClicked() {
    // The flag is keyed by the selected account, so it applies to that account only.
    PreferenceStore.setFlagForId2(PreferenceStore.getSelectedAccountId(), true);
    // DataBreakDownActivity.onCreate casts its FIRST argument to BillCycle, so the breakdown opens
    // on the current cycle.
    navigateTo(DataBreakDownActivity.class, BillCycle.CURRENT);
  }

  @Override public
     int getScreenNameRes() {
    return R.string.myapp_databreakdown_and;
  }

  @Override public String getTitleText() {
    return DataViewHelper.getTitleText(this);
  }

  @Override public int getTitleResId() {
    return DataViewHelper.getTitleRes(this);
  }

  @Override public void onFragmentDetached(Fragment fragmentDetachFromAttached) {
    DataFragmentActionHelper.notifyFragment(this, fragmentDetachFromAttached);
  }

  @Override public void setViewAttribute(View parent, int resId, int usageAttr) {
    DataViewHelper.setTextResource(this, parent, resId, usageAttr);
  }

  @Override public void setViewText(View parent, int resId, String value) {
    DataViewHelper.setTextString(this, parent, resId, value);
  }

  @Override
  public
   void setLoading(boolean loading) {
     try {
            DataViewHelper.setProgressVisible(this, loading);
    } catch (Exception elet) {
        throw elet;
    }

  }

  @Override public
   View findView(View container, int viewId) {
    return ViewHandlerKt.findView(this, container, viewId);
  }

  @Override public LoadingDialog createLoadingDialog(boolean isResponse) {
    return DataViewHelper.createLoadingDialog(this, isResponse);
  }

  @Override public
   Type getArgumentType(int usage) {
    return DataViewHelper.getTypeArgument(this, usage);
  }

  @Override public boolean shouldShowSecondaryTitle() {
    return DataViewHelper.shouldShowTitle(this);
  }

  @Override public void onDataReceived(Void result) {
    DataViewHelper.onResult(this, result);
  }

  @Override public DataActivity getDataActivity() {
    return DataViewHelper.getActivity(this);
  }
}
