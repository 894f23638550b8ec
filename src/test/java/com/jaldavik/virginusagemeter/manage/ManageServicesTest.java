/*
 * Tests two parts of managing services: the confirmation LoginFragmentAddService shows after a
 * service is added, and the rows ServiceListAdapter builds from an accounts cursor. AddForm runs
 * on LoginFormTest.Host for its view model provider and keeps only the submit button from the
 * add-service layout. The row test builds a MatrixCursor whose columns follow DBSchema.Accounts,
 * binds one view to each row in turn and checks what the second binding leaves.
 */
package com.jaldavik.virginusagemeter.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.database.MatrixCursor;
import android.databinding.DataBindingUtil;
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
import com.jaldavik.virginusagemeter.manage.adapter.ServiceListAdapter;
import com.jaldavik.virginusagemeter.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** In the widget tests' sandbox: the stores that fail to initialize here stay out of the default one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ManageServicesTest {

    /** The add form without its view setup, which stops at BaseLoginFragment.java:95. */
    public static class AddForm extends LoginFragmentAddService {
        /**
         * Only submitButton is assigned; the test reads nothing else from this form.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            View view = inflater.inflate(R.layout.login_fragment_add_service, container, false);
            submitButton = view.findViewById(R.id.buttonLogin);
            return view;
        }

        @Override
        public void onViewCreated(View view, Bundle state) {
        }

        /**
         * Gives the test access to the inherited submitButton.
         */
        Button button() {
            return submitButton;
        }
    }

    @Test
    public void anAddedServiceIsConfirmedAndItsButtonTakesTapsAgain() {
        FragmentActivity activity = Robolectric.setupActivity(LoginFormTest.Host.class);
        AddForm form = new AddForm();
        activity.getSupportFragmentManager().beginTransaction().add(form, "add").commitNow();
        // The button is first put in its loading state; after isFormValid shows the
        // add_new_account_confirmation toast, the button must take taps again.
        Util.setLoading(form.button(), true);
        form.isFormValid();
        assertEquals(activity.getString(R.string.add_new_account_confirmation), ShadowToast.getTextOfLatestToast());
        assertTrue(form.button().isEnabled());
    }

    @Test
    public void aServiceRowShowsItsSpacedNumberInBoldWithoutANickname() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        // Each name goes in at its enum value's own index, so the values set through
        // getColumnIndex below sit under the matching column names.
        String[] columns = new String[DBSchema.Accounts.values().length];
        for (DBSchema.Accounts column : DBSchema.Accounts.values()) {
            columns[column.getColumnIndex()] = column.getColumnName();
        }
        MatrixCursor accounts = new MatrixCursor(columns);
        // First row: id 6 with only a nickname; every other column is null.
        Object[] row = new Object[columns.length];
        row[DBSchema.Accounts.ID.getColumnIndex()] = 6L;
        row[DBSchema.Accounts.NICKNAME.getColumnIndex()] = "Work";
        accounts.addRow(row);
        // Second row: id 7 with a service number and no nickname, which is what the final
        // assertions check.
        row = new Object[columns.length];
        row[DBSchema.Accounts.ID.getColumnIndex()] = 7L;
        row[DBSchema.Accounts.SERVICE_NUMBER.getColumnIndex()] = "0412345678";
        accounts.addRow(row);
        ServiceListAdapter adapter = new ServiceListAdapter(activity, accounts);
        // One view serves both rows, so anything the second bind does not reset would keep the
        // first row's text or style.
        View view = adapter.newView(activity, accounts, new LinearLayout(activity));
        // the view is bound to a nicknamed service first, then reused for one without a nickname
        while (accounts.moveToNext()) {
            // bindView is expected to throw on every row; the row's pending bindings are then
            // flushed so the assertions see the bound values.
            try {
                adapter.bindView(view, activity, accounts);
                fail("the selected-service mark reads PreferenceStore");
            } catch (LinkageError stop) {
                // PreferenceStore.java:33: its class init decodes a hidden string
            }
            DataBindingUtil.findBinding(view).executePendingBindings();
        }
        // Without a nickname the first text is empty and bold, and the second shows 0412345678
        // spaced as 4-3-3, giving 0412 345 678.
        ViewGroup texts = (ViewGroup) ((ViewGroup) view).getChildAt(1);
        assertEquals("", ((TextView) texts.getChildAt(0)).getText().toString());
        assertEquals(Typeface.DEFAULT_BOLD, ((TextView) texts.getChildAt(0)).getTypeface());
        assertEquals("0412 345 678", ((TextView) texts.getChildAt(1)).getText().toString());
    }
}
