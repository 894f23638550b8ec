package com.jaldavik.virginusagemeter.login;

import static com.jaldavik.virginusagemeter.widget.WidgetProvidersTest.stop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.jaldavik.virginusagemeter.HomeActivity;
import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.WelcomeActivity;
import com.jaldavik.virginusagemeter.common.DataView;
import com.jaldavik.virginusagemeter.databinding.ActivityWelcomeBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/** In the widget tests' sandbox: the stores that fail to initialize here stay out of the default one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WelcomeTest {

    /** The welcome screen on its layout, past its binding's tag check (ActivityWelcomeBinding.java:176). */
    public static class Welcome extends WelcomeActivity {
        @Override
        protected void initBinding() {
            View root = getLayoutInflater().inflate(R.layout.activity_welcome, null);
            setContentView(root);
            binding = new ActivityWelcomeBinding(null, root);
            rootView = root;
        }
    }

    @Test
    public void onFirstRunTheTermsTickEnablesTheButtonAndAGrantOpensHome() {
        Intent first = new Intent().putExtra(DataView.Arg.FIRST.name(), true);
        Welcome welcome = Robolectric.buildActivity(Welcome.class, first).create().get();
        ActivityWelcomeBinding binding = welcome.binding;
        binding.executePendingBindings();
        assertFalse(binding.actionButton.isEnabled());
        binding.acceptCheckbox.performClick();
        binding.executePendingBindings();
        assertTrue(binding.actionButton.isEnabled());

        // the permission request stops in the dispatcher's class init, a hidden string
        String request = stop(() -> ReflectionHelpers.callInstanceMethod(welcome, "checkPermissions"));
        assertTrue(request, request.contains("WelcomeActivityPermissionsDispatcher.java:22"));
        // Home is started before the welcome's done flag stops at the preference store
        String granted = stop(() -> ReflectionHelpers.callInstanceMethod(welcome, "onPermissionGranted"));
        assertTrue(granted, granted.contains("PreferenceStore.<clinit>(PreferenceStore.java:33)"));
        assertEquals(HomeActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }
}
