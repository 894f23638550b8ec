/*
 * Drives the add-account login form, whose layout is login_fragment_add_service. After a
 * successful login it either confirms at once or waits for another tap on the submit button.
 * Confirming shows a toast, asks both single-service widget providers to refresh and takes the
 * button out of its loading state. The remaining title, view, dialog and data callbacks pass this
 * fragment to DataViewHelper or ViewHandlerKt and return the helper's result.
 */
package com.jaldavik.virginusagemeter.manage;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.common.DataActivity;
import com.jaldavik.virginusagemeter.common.DataViewHelper;
import com.jaldavik.virginusagemeter.common.ViewHandlerKt;
import com.jaldavik.virginusagemeter.data.PreferenceStore;
import com.jaldavik.virginusagemeter.databinding.LoginFragmentAddServiceBinding;
import com.jaldavik.virginusagemeter.presenter.LoginViewModel;
import com.jaldavik.virginusagemeter.login.BaseLoginFragment;
import com.jaldavik.virginusagemeter.util.Util;
import com.jaldavik.virginusagemeter.views.LoadingDialog;
import com.jaldavik.virginusagemeter.widget.WidgetSingleServiceProvider;
import com.jaldavik.virginusagemeter.widget.WidgetSmallSingleServiceProvider;

import java.lang.reflect.Type;

public class LoginFragmentAddService extends BaseLoginFragment<Void, LoginViewModel, LoginFragmentAddServiceBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.login_fragment_add_service;
    }

    @Override
    public void onLoginSuccess(boolean loading) {
        // A false argument returns at once with no effect; only true goes on to confirm.
        switch (loading ? 1 : 0) {
            case 0:
                return;
            case 1:
                boolean flagResult = PreferenceStore.getFlag();
                // When the stored flag is true, confirmation waits: the submit button gets a
                // listener that runs isFormValid on its next click. When the flag is false,
                // isFormValid runs immediately. The values 42 and 55 only select a case.
                switch (flagResult ? 42 : 55) {
                    case 42:
                        Util.setClickListener(submitButton, (v) -> isFormValid());
                        break;
                    default:
                        isFormValid();
                        break;
                }
        }
    }

    /**
     * Uses the application context rather than the fragment's for the toast and both widget
     * requests, and passes false to both providers, whereas the remove-all path in
     * ManageServiceActivity passes true.
     */
    final void isFormValid() {
        Context appContext = Util.getAppContext();
        String successMessage = getString(R.string.add_new_account_confirmation);
        Toast.makeText(appContext, successMessage, Toast.LENGTH_LONG).show();
        Context updateContext = Util.getAppContext();
        WidgetSingleServiceProvider.requestRefresh(updateContext, false);
        Context smallUpdateContext = Util.getAppContext();
        WidgetSmallSingleServiceProvider.requestUpdate(smallUpdateContext, false);
        // Runs last, so the button leaves its loading state only after the toast and both widget
        // requests have been issued.
        Util.setLoading(submitButton, false);
    }

    @Override
    public String getTitleText() {
        String titleText = DataViewHelper.getTitleText(this);
        try {
            return titleText;
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public int getTitleResId() {
        // The title comes from the helper, not from a fixed resource as in the hosting activity.
        return DataViewHelper.getTitleRes(this);
    }

    @Override
    public View findView(View parent, int id) {
        View foundView = ViewHandlerKt.findView(this, parent, id);
        try {
            return foundView;
        } finally {
        }
    }

    @Override
    public Type getArgumentType(int index) {
        return DataViewHelper.getTypeArgument(this, index);
    }

    @Override
    public void clearLoadingState() {
        // Clearing the loading state is done by showing the title again through the helper.
        DataViewHelper.showTitle(this);
    }

    @Override
    public void onDataReceived(Void data) {
        DataViewHelper.onResult(this, data);
    }

    @Override
    public LoadingDialog createLoadingDialog(boolean visible) {
        LoadingDialog dialog;
        try {
            dialog = DataViewHelper.createLoadingDialog(this, visible);
        } catch (Exception e) {
            throw e;
        }
        return dialog;
    }

    @Override
    public DataActivity getDataActivity() {
        DataActivity activity = DataViewHelper.getActivity(this);
        try {
            return activity;
        } finally {
        }
    }
}
