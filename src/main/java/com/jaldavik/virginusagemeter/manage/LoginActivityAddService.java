/*
 * Hosts the add-account screen and reports fixed title and screen-name string resources. On a
 * first creation it shows the add-service login fragment. Each title, view, loading, dialog,
 * argument-type, data and fragment-detach callback passes this activity as the first argument to a
 * helper and returns its result unchanged, so the behaviour of those callbacks is decided in
 * DataViewHelper, DataFragmentActionHelper and ViewHandlerKt.
 */
package com.jaldavik.virginusagemeter.manage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.common.DataActivity;
import com.jaldavik.virginusagemeter.common.DataFragmentActionHelper;
import com.jaldavik.virginusagemeter.common.DataViewHelper;
import com.jaldavik.virginusagemeter.common.ViewActivity;
import com.jaldavik.virginusagemeter.common.ViewHandlerKt;
import com.jaldavik.virginusagemeter.views.LoadingDialog;

import java.lang.reflect.Type;

/**
 * Screen for adding another account. It shows LoginFragmentAddService and passes the view and data
 * hooks to the shared DataViewHelper and ViewHandlerKt.
 */
public class LoginActivityAddService extends ViewActivity {

    @Override
    public int getScreenNameRes() {
        return R.string.myapp_manageservices_addservice_and;
    }

    @Override
    public int getTitleResId() {
        return R.string.add_new_account;
    }

    public boolean isMainScreen() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
        } catch (Exception catchException) {
            throw catchException;
        }
        // A null bundle means a first creation, so the fragment is shown only then; after a
        // recreation the framework restores the fragments that were already attached.
        if (savedInstanceState == null) {
            showFragment(new LoginFragmentAddService());
        }
    }

    @Override
    public String getTitleText() {
        String titleText = DataViewHelper.getTitleText(this);
        try {
            return titleText;
        } catch (Exception catchException) {
            throw catchException;
        }
    }

    @Override
    public void onFragmentDetached(Fragment fragment) {
        // The helper receives both this activity and the fragment that just detached.
        DataFragmentActionHelper.notifyFragment(this, fragment);
    }

    @Override
    public void setViewAttribute(View parent, int id, int stringResource) {
        DataViewHelper.setTextResource(this, parent, id, stringResource);
    }

    @Override
    public void setViewText(View parent, int id, String text) {
        try {
            DataViewHelper.setTextString(this, parent, id, text);
        } catch (Exception catchException) {
            throw catchException;
        }
    }

    @Override
    public void setLoading(boolean visible) {
        try {
            DataViewHelper.setProgressVisible(this, visible);
        } catch (Exception catchException) {
            throw catchException;
        }
    }

    @Override
    public View findView(View parent, int id) {
        View viewResult = ViewHandlerKt.findView(this, parent, id);
        try {
            return viewResult;
        } catch (Exception catchException) {
            throw catchException;
        }
    }

    @Override
    public LoadingDialog createLoadingDialog(boolean show) {
        return DataViewHelper.createLoadingDialog(this, show);
    }

    @Override
    public Type getArgumentType(int index) {
        // index selects which generic type argument to look up; the lookup itself runs in
        // DataViewHelper against this activity.
        return DataViewHelper.getTypeArgument(this, index);
    }

    @Override
    public void onDataReceived(Object data) {
        // Results arrive as a plain Object here, while the fragment and the manage-accounts
        // activity take Void.
        DataViewHelper.onResult(this, data);
    }

    @Override
    public DataActivity getDataActivity() {
        DataActivity activity = DataViewHelper.getActivity(this);
        try {
            return activity;
        } catch (Exception catchException) {
            throw catchException;
        }
    }
}
