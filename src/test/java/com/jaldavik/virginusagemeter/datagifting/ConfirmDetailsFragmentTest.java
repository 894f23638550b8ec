/*
 * Tests the gift confirmation step inside Host, a minimal activity that supplies a
 * ViewModelProvider and records which fragment detached. show() sets a FrameLayout as the content
 * and adds a fresh ConfirmDetailsFragment with commitNow, so its binding and views exist when the
 * test reads them. The tests check the shown gift values and that send stays disabled until the
 * terms box is ticked. They also check that the edit-name dialog trims what is typed and that
 * cancel detaches the fragment.
 */
package com.jaldavik.virginusagemeter.datagifting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.common.DataFragment;

import eu.inloop.viewmodel.IViewModelProvider;
import eu.inloop.viewmodel.ViewModelProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The confirm step in a plain host: DataGiftActivity's own start stops at PreferenceStore.java:33
 * (its toolbar's secondary title). Preview, the new name's check and send stop at VMAFactory.java:94.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfirmDetailsFragmentTest {

    /**
     * The fragment needs its host to provide view models and to receive attach and detach notices;
     * this host does only that.
     */
    public static class Host extends FragmentActivity implements IViewModelProvider, DataFragment.OnActionListener {
        private final ViewModelProvider provider = ViewModelProvider.newInstance(this);
        Fragment detached;

        @Override
        public ViewModelProvider getViewModelProvider() {
            return provider;
        }

        @Override
        public void onFragmentAttached(Fragment fragment) {
        }

        @Override
        public void onFragmentDetached(Fragment fragment) {
            // Keeps only the latest detached fragment, which the cancel test compares by identity.
            detached = fragment;
        }
    }

    /**
     * Each test instance sets up its own activity, so no state carries over between tests.
     */
    private final Host host = Robolectric.setupActivity(Host.class);

    private ConfirmDetailsFragment show() {
        host.setContentView(new FrameLayout(host));
        ConfirmDetailsFragment fragment = ConfirmDetailsFragment.newInstance(2097152, "Sam", "0400000000", "2 GB", "10 GB");
        // commitNow runs the transaction synchronously, so the fragment's views exist once show()
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void theGiftIsShownAndSendWaitsForTheTerms() {
        ConfirmDetailsFragment fragment = show();
        assertEquals("2 GB", fragment.binding.giftAmount.getText().toString());
        assertEquals("Sam", fragment.getGifteeName());
        assertEquals("0400000000", fragment.binding.gifteeNumber.getText().toString());
        assertEquals(2097152, fragment.getGiftAmount());

        // Send starts disabled and ticking the terms box enables it; no other field has to change.
        assertFalse(fragment.binding.sendButton.isEnabled());
        fragment.binding.termsCheckBox.setChecked(true);
        assertTrue(fragment.binding.sendButton.isEnabled());
    }

    @Test
    public void editNameAsksForTheNewNameAndCancelGoesBack() {
        ConfirmDetailsFragment fragment = show();
        fragment.binding.editNameButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.data_gifting_name_input);
        assertEquals("Sam", name.getText().toString());
        name.setText("  Sam Lee ");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs work posted by the positive button before the text is read
        // back.
        shadowOf(Looper.getMainLooper()).idle();
        // trimmed before the check, which waits half a second
        assertEquals("Sam Lee", name.getText().toString());

        // Cancel reports the fragment through onFragmentDetached, which Host records.
        fragment.binding.cancelButton.performClick();
        assertSame(fragment, host.detached);
    }
}
