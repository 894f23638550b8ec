package com.jaldavik.virginusagemeter.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.databinding.DataBindingUtil;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jaldavik.virginusagemeter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The feature screens' bindings, inflated through DataBindingUtil and the mapper as the screens do. */
@RunWith(RobolectricTestRunner.class)
public class FeatureBindingsTest {

    private final LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
            RuntimeEnvironment.getApplication(), android.support.v7.appcompat.R.style.Theme_AppCompat_Light));

    private <T extends android.databinding.ViewDataBinding> T inflate(int layoutId) {
        return DataBindingUtil.inflate(inflater, layoutId, null, false);
    }

    private static String text(View root, int... path) {
        View view = root;
        for (int index : path) {
            view = ((ViewGroup) view).getChildAt(index);
        }
        return ((TextView) view).getText().toString();
    }

    @Test
    public void paymentReceiptPassesItsTagCheckAndMapsItsViews() {
        PaymentReceiptViewBinding binding = inflate(R.layout.payment_receipt_view);
        binding.executePendingBindings();

        assertFalse(binding.hasPendingBindings());
        assertSame(binding, DataBindingUtil.findBinding(binding.paymentDone));
        assertEquals(R.id.payment_done, binding.paymentDone.getId());
        assertEquals(R.id.textViewReceiptNumber, binding.textViewReceiptNumber.getId());
        assertEquals(R.id.imageViewShare, binding.imageViewShare.getId());
        assertEquals(null, binding.getRoot().getTag());
    }

    @Test
    public void listRowsShowWhatTheirAdaptersSet() {
        BillHistoryRowViewBinding bill = inflate(R.layout.bill_history_row_view);
        bill.setBillStatus("Paid");
        bill.setVariable(29, "1 Mar");
        bill.setBillAmountDisplay("$45.00");
        bill.executePendingBindings();
        assertEquals("Paid 1 Mar $45.00", text(bill.getRoot(), 0) + " " + text(bill.getRoot(), 1) + " " + text(bill.getRoot(), 2));

        DataPackItemBinding pack = inflate(R.layout.data_pack_item);
        pack.setItem("Asia 1GB");
        pack.setLabel("Price");
        pack.setValue("$10");
        pack.setValueVisible(false);
        pack.executePendingBindings();
        ViewGroup packRoot = (ViewGroup) pack.getRoot();
        assertEquals("Asia 1GB Price", text(packRoot, 0) + " " + text(packRoot, 1));
        assertEquals(View.GONE, packRoot.getChildAt(2).getVisibility());

        ServiceRowviewNicknameBinding service = inflate(R.layout.service_rowview_nickname);
        service.setNickname("Home");
        service.setServiceNumber("0400 000 000");
        service.setIsSelected(false);
        service.executePendingBindings();
        assertEquals("Home", service.nicknameText.getText().toString());
        assertEquals("0400 000 000", text(service.getRoot(), 1, 1));
        assertEquals(View.GONE, ((ViewGroup) service.getRoot()).getChildAt(0).getVisibility());

        DataBreakDownHomeCardRowBinding category = inflate(R.layout.data_break_down_home_card_row);
        category.setCategoryLabel("Video");
        category.setUsageText("1.5 GB");
        category.setUsageProportion(0.42f);
        category.executePendingBindings();
        assertEquals("Video 1.5 GB", text(category.getRoot(), 0) + " " + text(category.getRoot(), 1));
        assertEquals(42, ((ProgressBar) ((ViewGroup) category.getRoot()).getChildAt(2)).getProgress());
    }

    @Test
    public void gifteeProceedIsEnabledOnlyWhileValid() {
        DataGiftingChooseGifteeFragmentBinding binding = inflate(R.layout.data_gifting_choose_giftee_fragment);
        binding.setValid(true);
        binding.executePendingBindings();
        assertTrue(binding.proceedButton.isEnabled());

        binding.setVariable(48, false);
        binding.executePendingBindings();
        assertFalse(binding.proceedButton.isEnabled());
        assertSame(binding.bottomContainer, binding.proceedButton.getParent());
    }

    @Test
    public void loginLauncherFindsItsFieldsByTheLoginIds() {
        LoginFragmentLauncherBinding binding = inflate(R.layout.login_fragment_launcher);
        assertSame(binding.phoneNumberEditText, binding.phoneNumberLayout.getEditText());
        assertSame(binding.pinEditText, binding.pinLayout.getEditText());
        assertEquals(R.id.buttonLogin, binding.submitButton.getId());
        assertEquals(R.id.checkBoxTermsAndConditions, binding.termsCheckBox.getId());
        assertEquals(R.id.textViewLoginTnC, binding.termsText.getId());
    }
}
