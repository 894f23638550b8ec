package com.jaldavik.virginusagemeter.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.database.MatrixCursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.data.DBSchema;
import com.jaldavik.virginusagemeter.login.LoginFormTest;
import com.jaldavik.virginusagemeter.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ManageServicesTest {

    /** The add form without its view setup, which stops at BaseLoginFragment.java:95. */
    public static class AddForm extends LoginFragmentAddService {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            View view = inflater.inflate(R.layout.login_fragment_add_service, container, false);
            submitButton = view.findViewById(R.id.buttonLogin);
            return view;
        }

        @Override
        public void onViewCreated(View view, Bundle state) {
        }

        Button button() {
            return submitButton;
        }
    }

    @Test
    public void anAddedServiceIsConfirmedAndItsButtonTakesTapsAgain() {
        FragmentActivity activity = Robolectric.setupActivity(LoginFormTest.Host.class);
        AddForm form = new AddForm();
        activity.getSupportFragmentManager().beginTransaction().add(form, "add").commitNow();
        Util.setLoading(form.button(), true);
        form.isFormValid();
        assertEquals(activity.getString(R.string.add_new_account_confirmation), ShadowToast.getTextOfLatestToast());
        assertTrue(form.button().isEnabled());
    }
}
