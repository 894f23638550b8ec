package com.jaldavik.virginusagemeter.login;

import android.os.Bundle;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.common.DataActivity;
import com.jaldavik.virginusagemeter.common.VoidViewModel;
import com.jaldavik.virginusagemeter.databinding.LoginLauncherBinding;

/**
 * The first login screen: LoginFragmentLauncher over the animated background, given the deep-link
 * Uri when the activity was started with one.
 */
public class LoginActivityLauncher extends DataActivity<Void, VoidViewModel, LoginLauncherBinding> {

    @Override
    protected int getLayoutRes() {
        return R.layout.login_launcher;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            showFragmentWithUri(R.id.frame_layout, new LoginFragmentLauncher(), getIntent().getData());
        }
    }
}
