package com.jaldavik.virginusagemeter;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import com.jaldavik.virginusagemeter.common.DataView;
import com.jaldavik.virginusagemeter.data.PreferenceStore;
import com.jaldavik.virginusagemeter.login.LoginActivityLauncher;
import com.jaldavik.virginusagemeter.services.AccountsService;
import com.velnelor.express.network.dartcrowdsourcinglib.DartMain;

/**
 * The app's entry: with no stored account it opens the login, with an account whose welcome is not
 * done the welcome, else the usage summary. It shows nothing itself.
 */
public class LauncherActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Cursor accounts = AccountsService.queryAllAccounts();
        boolean hasAccount = accounts != null && accounts.getCount() > 0;
        if (accounts != null) {
            accounts.close();
        }
        Intent intent;
        if (!hasAccount) {
            intent = new Intent(this, LoginActivityLauncher.class);
        } else if (!PreferenceStore.getFlagTwo()) {
            intent = new Intent(this, WelcomeActivity.class).putExtra(DataView.Arg.FIRST.name(), Boolean.TRUE);
        } else {
            intent = new Intent(this, HomeActivity.class);
        }
        if (PreferenceStore.isFeatureEnabled()) {
            DartMain.enable(this); // the network-improvement opt-in resumes collection at start
        }
        startActivity(intent);
        finish();
    }
}
