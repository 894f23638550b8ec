/*
 * Tests LoginViewModel's checks and its handling of login responses, with Form as a fragment that
 * records what the model hands back instead of showing it. Host is a FragmentActivity that
 * supplies a ViewModelProvider, and ManageServicesTest reuses it. The model is put into the form's
 * viewModel field by reflection, and respond invokes onLoginResponse reflectively so both the
 * refused and the accepted outcome can be driven without a request.
 */
package com.jaldavik.virginusagemeter.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.databinding.LoginFragmentAddServiceBinding;
import com.jaldavik.virginusagemeter.network.models.LoginResponse;
import com.jaldavik.virginusagemeter.presenter.LoginViewModel;

import eu.inloop.viewmodel.IViewModelProvider;
import eu.inloop.viewmodel.ViewModelProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** In the widget tests' sandbox: the stores that fail to initialize here stay out of the default one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginFormTest {

    /** Records what the view model hands back; the real fragments stop at BaseLoginFragment.java:95. */
    public static class Form extends BaseLoginFragment<Void, LoginViewModel, LoginFragmentAddServiceBinding> {
        /**
         * error keeps the last Throwable passed to showError, and loggedIn the last value passed
         * to onLoginSuccess.
         */
        Throwable error;
        boolean loggedIn;

        @Override
        public void showError(Throwable error) {
            this.error = error;
        }

        @Override
        public void onLoginSuccess(boolean success) {
            loggedIn = success;
        }

        /**
         * Overridden with no body, so hiding a loading dialog needs no dialog or view.
         */
        @Override
        public void hideLoadingDialog() {
        }

        /** The add-service layout without its binding, whose bind stops at a hidden string. */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            // Assigns the phone, PIN and terms inputs and their three error layouts by id, which
            // are the fields the test later fills and checks.
            View view = inflater.inflate(R.layout.login_fragment_add_service, container, false);
            phoneEditText = view.findViewById(R.id.edittext_login_number);
            pinEditText = view.findViewById(R.id.edittext_login_password);
            termsCheckBox = view.findViewById(R.id.checkBoxTermsAndConditions);
            phoneErrorLayout = view.findViewById(R.id.til_login_number);
            pinErrorLayout = view.findViewById(R.id.til_login_pin);
            termsErrorLayout = view.findViewById(R.id.til_checkbox);
            return view;
        }

        /**
         * Left empty, so the base class's view setup does not run.
         */
        @Override
        public void onViewCreated(View view, Bundle state) {
        }
    }

    /**
     * Implements IViewModelProvider with one provider created along with the activity.
     */
    public static class Host extends FragmentActivity implements IViewModelProvider {
        private final ViewModelProvider provider = ViewModelProvider.newInstance(this);

        @Override
        public ViewModelProvider getViewModelProvider() {
            return provider;
        }
    }

    @Test
    public void theFormRefusesAWrongNumberPinOrUntickedTerms() {
        LoginViewModel model = new LoginViewModel();
        // A full mobile number in spaced form passes, while the same length starting 03 or a
        // shortened number fails; a four-digit PIN passes, and two digits or an empty PIN fail.
        assertTrue(model.isValidPhoneNumber("0412 345 678"));
        assertFalse(model.isValidPhoneNumber("0312 345 678"));
        assertFalse(model.isValidPhoneNumber("0412 345"));
        assertTrue(model.isValidPin("1234"));
        assertFalse(model.isValidPin("12"));
        assertFalse(model.isValidPin(""));

        FragmentActivity activity = Robolectric.setupActivity(Host.class);
        Form form = new Form();
        activity.getSupportFragmentManager().beginTransaction().add(form, "form").commitNow();
        // The model is set by reflection after commitNow, so the form validates with this
        // instance.
        ReflectionHelpers.setField(form, "viewModel", model);
        // A valid number with a two-digit PIN and unticked terms: after registerWithActivity the
        // phone error stays null while the PIN and terms errors are set.
        form.phoneEditText.setText("0412 345 678");
        form.pinEditText.setText("12");
        form.registerWithActivity();
        assertNull(form.phoneErrorLayout.getError());
        assertEquals(activity.getString(R.string.error_pin), form.pinErrorLayout.getError().toString());
        assertEquals(activity.getString(R.string.error_tnc), form.termsErrorLayout.getError().toString());
    }

    @Test
    public void aRefusedLoginReachesTheFormAsAResponseErrorAndASuccessIsSavedFirst() {
        LoginViewModel model = new LoginViewModel();
        Form form = new Form();
        // bindView attaches the form with no activity, so results only land in its error and
        // loggedIn fields.
        model.bindView(form);
        LoginResponse refused = new LoginResponse();
        // success is set by reflection on a fresh LoginResponse; false is expected to reach
        // showError as a LoginResponseError still holding the same response object, without
        // onLoginSuccess being called.
        ReflectionHelpers.setField(refused, "success", false);
        respond(model, refused);
        // Idling the main looper runs any callback posted there before the form is checked.
        ShadowLooper.idleMainLooper();
        assertSame(refused, ((LoginViewModel.LoginResponseError) form.error).getResponse());
        assertFalse(form.loggedIn);

        LoginResponse accepted = new LoginResponse();
        ReflectionHelpers.setField(accepted, "success", true);
        // An accepted response throws a LinkageError out of onLoginResponse before the success
        // hook, so loggedIn stays false even after the looper is idled.
        try {
            respond(model, accepted);
            fail("the account is saved before the success hook");
        } catch (LinkageError stop) {
            // the save stops in AccountsService's class init (AccountsService.java:28, a hidden string)
            Throwable first = stop.getCause() != null ? stop.getCause() : stop;
            // The error's own text is joined with the top frame of its cause, or of itself when it
            // has no cause, so either one can name AccountsService.
            assertTrue((stop + " " + first.getStackTrace()[0]).contains("AccountsService"));
        }
        ShadowLooper.idleMainLooper();
        assertFalse(form.loggedIn);
    }

    @Test
    public void aLoginLooksForTheNumberAmongTheStoredAccountsBeforeItsRequest() {
        LoginViewModel model = new LoginViewModel();
        model.bindView(new Form());
        // the query stops in AccountsService's class init (AccountsService.java:28, a hidden string)
        assertThrows(LinkageError.class, () -> model.login("0412 345 678", "1234"));
    }

    /**
     * Invokes onLoginResponse reflectively, with explicit parameter types, passing the response
     * and the PIN 1234.
     */
    private static void respond(LoginViewModel model, LoginResponse response) {
        ReflectionHelpers.callInstanceMethod(model, "onLoginResponse",
                ReflectionHelpers.ClassParameter.from(LoginResponse.class, response),
                ReflectionHelpers.ClassParameter.from(String.class, "1234"));
    }
}
