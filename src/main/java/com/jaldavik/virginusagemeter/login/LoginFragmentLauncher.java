/*
 * A login screen that, once login succeeds, sends the user to WelcomeActivity, either at once or
 * after a tap on the fragment's view, depending on a stored flag. It passes along a Uri from its
 * arguments when one is present, then asks two home-screen widget providers to update. The
 * argument key is rebuilt at run time by decodeString from the static charTable, which the static
 * initializer fills first. The remaining overrides forward to DataViewHelper or ViewHandlerKt with
 * this fragment.
 */
package com.jaldavik.virginusagemeter.login;

import android.net.Uri;
import android.view.View;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.WelcomeActivity;
import com.jaldavik.virginusagemeter.analytics.Analytics;
import com.jaldavik.virginusagemeter.common.DataActivity;
import com.jaldavik.virginusagemeter.common.DataViewHelper;
import com.jaldavik.virginusagemeter.common.ViewHandlerKt;
import com.jaldavik.virginusagemeter.data.PreferenceStore;
import com.jaldavik.virginusagemeter.databinding.LoginFragmentLauncherBinding;
import com.jaldavik.virginusagemeter.presenter.LoginViewModel;
import com.jaldavik.virginusagemeter.util.Util;
import com.jaldavik.virginusagemeter.views.LoadingDialog;
import com.jaldavik.virginusagemeter.widget.WidgetSingleServiceProvider;
import com.jaldavik.virginusagemeter.widget.WidgetSmallSingleServiceProvider;

import java.lang.reflect.Type;
import java.util.Arrays;

public class LoginFragmentLauncher extends BaseLoginFragment<Void, LoginViewModel, LoginFragmentLauncherBinding> {

    /**
     * Filled once when the class loads; decodeString copies slices of it, so every start plus
     * length passed in must fit within its three chars.
     */
    private static char[] charTable;

    static {
        initCharTable();
    }


    @Override
    protected int getLayoutId () {
        return R.layout.login_fragment_launcher;
    }


    @Override
    public void onLoginSuccess ( boolean isLoading ) {
        // A false argument does nothing at all: no analytics, no navigation.
        if (isLoading) {
            Analytics.trackEventWithDefaults(R.string.ec_login, R.string.ea_login_proceed, R.string.el_success);
            // With the flag set, navigation waits for a click on the root view; otherwise it runs
            // immediately.
            if (PreferenceStore.getFlag()) {
                Util.setClickListener(getView(), view -> isPinValid());
            } else {
                isPinValid();
            }
        }
    }


    final void isPinValid () {
        Uri redirectUri = null;
        if (getArguments() != null) {
            // The value under the rebuilt key is cast to Uri, so a non-Uri value there throws
            // ClassCastException.
            redirectUri = (Uri) getArguments().get(decodeString(new int[]{0, 3, 184, 0}, new byte[]{1, 1, 1}, true).intern());
        }
        if (redirectUri != null) {
            getHostActivity().navigateWithUri(WelcomeActivity.class, redirectUri, Boolean.valueOf(false));
        } else {
            getHostActivity().navigateNewTask(WelcomeActivity.class, Boolean.valueOf(false));
        }
        // Widget updates are requested only after navigation has been started, on both paths.
        WidgetSingleServiceProvider.requestRefresh(Util.getAppContext(), false);
        WidgetSmallSingleServiceProvider.requestUpdate(Util.getAppContext(), false);
    }


    // Rebuilds a string from a slice of the character table: optional bit expansion,
    // left rotation, optional reversal and a final shift of every character.
    private static String decodeString ( int[] params, byte[] bytes, boolean xorBytes ) {
        int start = params[0];
        int length = params[1];
        int shift = params[2];
        int rotation = params[3];

        char[] chars = new char[length];
        // Throws if start plus length runs past the end of charTable.
        System.arraycopy(charTable, start, chars, 0, length);

        // Each output char is twice the input char, plus its bit, minus the previous output char;
        // for example, input 10 with bit 1 after output 5 gives 20 + 1 - 5 = 16. bytes must be at
        // least length long.
        if (bytes != null) {
            char[] expanded = new char[length];
            char previous = '\0';
            for (int i = 0; i < length; i++) {
                if (bytes[i] == 1) {
                    expanded[i] = (char) ((chars[i] << 1) + 1 - previous);
                } else {
                    expanded[i] = (char) ((chars[i] << 1) - previous);
                }
                previous = expanded[i];
            }
            chars = expanded;
        }

        // Moves the first rotation chars to the end; with length 5 and rotation 2, abcde becomes
        // cdeab. rotation must not exceed length.
        if (rotation > 0) {
            char[] head = Arrays.copyOfRange(chars, 0, rotation);
            char[] tail = Arrays.copyOfRange(chars, rotation, length);
            int tailLength = length - rotation;
            System.arraycopy(tail, 0, chars, 0, tailLength);
            System.arraycopy(head, 0, chars, tailLength, rotation);
        }

        // Despite the parameter name, true only reverses the char order.
        if (xorBytes) {
            char[] reversed = new char[length];
            for (int i = 0; i < length; i++) {
                reversed[i] = chars[length - i - 1];
            }
            chars = reversed;
        }

        if (shift > 0) {
            for (int i = 0; i < length; i++) {
                // Char subtraction wraps modulo 65536 rather than going negative.
                chars[i] -= params[2];
            }
        }

        return new String(chars);
    }


    /**
     * Package-visible, so a later call replaces the table for all subsequent decodes.
     */
    static void initCharTable () {
        charTable = new char[]{'\u0090', '\u0125', '\u011b'};
    }


    @Override
    public String getTitleText () {
        return DataViewHelper.getTitleText(this);
    }


    @Override
    public int getTitleResId () {
        return DataViewHelper.getTitleRes(this);
    }


    @Override
    public View findView ( View view, int id ) {
        return ViewHandlerKt.findView(this, view, id);
    }


    @Override
    public Type getArgumentType ( int index ) {
        return DataViewHelper.getTypeArgument(this, index);
    }


    /**
     * Ending the loading state here means showing the title again.
     */
    @Override
    public void clearLoadingState () {
        DataViewHelper.showTitle(this);
    }


    @Override
    public LoadingDialog createLoadingDialog ( boolean cancelable ) {
        return DataViewHelper.createLoadingDialog(this, cancelable);
    }


    @Override
    public void onDataReceived ( Void data ) {
        // Void data can only ever be null.
        DataViewHelper.onResult(this, data);
    }


    @Override
    public DataActivity getDataActivity () {
        return DataViewHelper.getActivity(this);
    }
}
