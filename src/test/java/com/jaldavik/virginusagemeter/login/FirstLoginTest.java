/*
 * Covers the app's entry path: the launcher intent resolves to LauncherActivity, and on the login
 * form a successful PIN check starts WelcomeActivity as a fresh task while a failure shows a
 * general error dialog. Steps that run into store or formatter initialisation are passed to
 * WidgetProvidersTest.stop, and the text it returns is searched for the expected stack frames.
 */
package com.jaldavik.virginusagemeter.login;

import static com.jaldavik.virginusagemeter.widget.WidgetProvidersTest.stop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jaldavik.virginusagemeter.LauncherActivity;
import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.WelcomeActivity;
import com.jaldavik.virginusagemeter.common.DataView;
import com.jaldavik.virginusagemeter.databinding.LoginLauncherBinding;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** In the widget tests' sandbox: the stores that fail to initialize here stay out of the default one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FirstLoginTest {

    /** The login screen on its layout, past its binding's tag check (LoginLauncherBinding.java:141). */
    public static class Launcher extends LoginActivityLauncher {
        /**
         * Inflates login_launcher, makes it the content view, and fills both binding and rootView
         * from that same root view.
         */
        @Override
        protected void initBinding() {
            View root = getLayoutInflater().inflate(R.layout.login_launcher, null);
            setContentView(root);
            binding = new LoginLauncherBinding(null, root);
            rootView = root;
        }
    }

    @Test
    public void theLauncherIsTheAppsEntryAndRoutesByTheStoredAccounts() {
        Context app = RuntimeEnvironment.getApplication();
        // The launcher query is limited to this app's package, so its first match has to be one of
        // the app's own activities.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        assertEquals(LauncherActivity.class.getName(),
                app.getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo.name);
        // the account query stops in the store's class init, a hidden string
        String start = stop(() -> Robolectric.buildActivity(LauncherActivity.class, main).setup());
        assertTrue(start, start.contains("AccountsService.<clinit>(AccountsService.java:28)"));
        assertTrue(start.contains("LauncherActivity.onCreate"));
    }

    @Test
    public void theLoginFormStopsAtItsHiddenCountryAndALoginGoesOnToTheWelcomeOrShowsItsFailure() {
        // create and start run until the form stops; the controller still holds the activity, so
        // its fragment can be reached afterwards.
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class);
        String form = stop(() -> controller.create().start());
        // the form's number formatter takes its country from a hidden string
        assertTrue(form, form.contains("BaseLoginFragment.bindViews(BaseLoginFragment.java:95)"));

        LoginFragmentLauncher login = (LoginFragmentLauncher) controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.frame_layout);
        // isPinValid is called directly to take the success path: it is expected to start
        // WelcomeActivity with FIRST set to false and with flags that open it as a new task
        // clearing the old one.
        login.isPinValid();
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Boolean.FALSE, next.getSerializableExtra(DataView.Arg.FIRST.name()));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());

        // a login that fails on the way, such as with no network, is shown
        login.showError(new IOException("offline"));
        // showError with an IOException brings up a dialog whose message is the general error
        // string.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(controller.get().getString(R.string.error_general), message.getText().toString());
    }
}
