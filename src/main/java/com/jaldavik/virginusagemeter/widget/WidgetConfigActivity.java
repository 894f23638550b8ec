/*
 * An activity that configures a widget. onCreate reads the widget id from the launch intent,
 * stores a preference value for that id, queries all accounts and, if any exist, binds an adapter
 * over the account cursor to the layout. initBinding supplies the content view and root container,
 * back presses are swallowed, and the remaining view and data callbacks forward to static helpers.
 * A static initializer sets four cipher keys that decodeString uses to turn scrambled char arrays
 * into strings.
 */
package com.jaldavik.virginusagemeter.widget;

import android.content.Intent;
import android.database.Cursor;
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
import com.jaldavik.virginusagemeter.databinding.WidgetConfigBinding;
import com.jaldavik.virginusagemeter.services.AccountsService;
import com.jaldavik.virginusagemeter.util.Util;
import com.jaldavik.virginusagemeter.views.LoadingDialog;

import java.lang.reflect.Type;
import java.util.Arrays;

import app.crypto.CharScrambler;

public class WidgetConfigActivity extends BaseActivity<Void, VoidViewModel, WidgetConfigBinding> {

    /**
     * Stays -1 until onCreate reads the intent; -1 is also the fallback when the extra is absent.
     */
    private int widgetId = -1;
    private Cursor accountCursor;
    private static char cipherKeyD;
    private static char cipherKeyC;
    private static char cipherKeyB;
    private static char cipherKeyA;
    static {
      initCipherKeys();
    }
    // Unscrambles the input two chars at a time; the first decoded char holds the text length
    private static String decodeString(char[] encoded) {
      char[] decoded = new char[encoded.length];
      char[] pair = new char[2];
      for (int k = 0; k < encoded.length; k += 2) {
          pair[0] = encoded[k];
          pair[1] = encoded[k + 1];
          CharScrambler.scramble(pair, cipherKeyD, cipherKeyC, cipherKeyB, cipherKeyA);
          decoded[k] = pair[0];
          decoded[k + 1] = pair[1];
        }
      // Returns decoded[1] through decoded[n], where n is the numeric value of decoded[0]; for
      // example, n = 3 yields a three-char string.
      return new String(Arrays.copyOfRange(decoded, 1, decoded[0] + 1));
    }
    static void initCipherKeys() {
      cipherKeyA = '\u4805';
      cipherKeyD = '\u5ce0';
      cipherKeyC = '\ufced';
      cipherKeyB = '\u9db4';
    }

    @Override
    protected int getLayoutRes() {
      // The content view is set by initBinding, and this returns 0.
      return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        widgetId = intent.getIntExtra(decodeString(new char[]{}).intern(), -1);
        // Writes -1000 under this widget's id before any account is picked; without the id extra,
        // this writes under -1.
        PreferenceStore.setLongForIndex(widgetId, -1000L);

        accountCursor = AccountsService.queryAllAccounts();
        // With no cursor or no rows, no adapter is set on the binding.
        if (accountCursor != null && accountCursor.getCount() > 0) {
            // The adapter gets the application context, plus this activity and the widget id.
            WidgetConfigAdapter adapter = new WidgetConfigAdapter(Util.getAppContext(), accountCursor, widgetId, this);
            ((WidgetConfigBinding) binding).setAdapter(adapter);
        }
    }

    @Override
    public int getScreenNameRes() {
        return R.string.widget_config_screen;
    }

    @Override
    protected void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.widget_config);
        rootView = findViewById(R.id.page_container);
    }

    @Override
    public void onBackPressed() {
        // Back presses are ignored on this screen
    }

    /**
     * Each override from here on forwards to a static helper, with this activity as the first
     * argument.
     */
    @Override
    public String getTitleText() {
        return DataViewHelper.getTitleText(this);
    }

    @Override
    public int getTitleResId() {
        return DataViewHelper.getTitleRes(this);
    }

    @Override
    public void onFragmentDetached(Fragment fragment) {
        DataFragmentActionHelper.notifyFragment(this, fragment);
    }

    @Override
    public void setViewAttribute(View view, int attr, int value) {
        DataViewHelper.setTextResource(this, view, attr, value);
    }

    @Override
    public void setViewText(View view, int attr, String text) {
        DataViewHelper.setTextString(this, view, attr, text);
    }

    @Override
    public void setLoading(boolean loading) {
        DataViewHelper.setProgressVisible(this, loading);
    }

    @Override
    public View findView(View parent, int id) {
        return ViewHandlerKt.findView(this, parent, id);
    }

    @Override
    public LoadingDialog createLoadingDialog(boolean cancellable) {
        return DataViewHelper.createLoadingDialog(this, cancellable);
    }

    @Override
    public Type getArgumentType(int position) {
        return DataViewHelper.getTypeArgument(this, position);
    }

    @Override
    public void onDataReceived(Void data) {
        DataViewHelper.onResult(this, data);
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
