/*
 * Each test first expects an activity's setup to fail, using the shared stop helper to capture the
 * failure trace and checking the frame it names. It then builds the pieces the screen would use
 * around that point and checks them directly: the history adapter, the payment-option click
 * lambdas, the gateway page client, and back handling. Everything runs on the Robolectric
 * application and main looper.
 */
package com.jaldavik.virginusagemeter.bill;

import static com.jaldavik.virginusagemeter.widget.WidgetProvidersTest.stop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.common.DataView;
import com.jaldavik.virginusagemeter.databinding.PaymentWebviewBinding;
import com.jaldavik.virginusagemeter.models.BillHistoryDisplayModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.Collections;

/**
 * The bill screens started as Android would. Each start stops at a hidden string; the tests check
 * where, then run the parts the screen would reach around the stop.
 */
@RunWith(RobolectricTestRunner.class)
public class BillTest {

    /**
     * Assumes root is a ViewGroup whose child at index is a TextView, and returns that text.
     */
    private static String text(View root, int index) {
        return ((TextView) ((ViewGroup) root).getChildAt(index)).getText().toString();
    }

    @Test
    public void billStopsAtItsBindingsClassInitAndTheHistoryAdapterFillsItsRows() {
        // Setup is expected to fail inside the payment gateway binding's static initialiser.
        assertTrue(stop(Robolectric.buildActivity(BillActivity.class)::setup)
                .contains("PaymentGatewayViewBinding.<clinit>(PaymentGatewayViewBinding.java:35)"));

        BillHistoryDisplayModel bill = new BillHistoryDisplayModel();
        bill.setBillStatus("Overdue");
        bill.setBillDateInfo("Direct debit on 2026-12-01");
        bill.setBillAmountDisplay("$45.00");
        BillHistoryAdapter adapter = new BillHistoryAdapter(RuntimeEnvironment.getApplication(), Collections.singletonList(bill));
        // A null convertView makes the adapter inflate a fresh row into the given parent.
        View row = adapter.getView(0, null, new LinearLayout(RuntimeEnvironment.getApplication()));
        // Data binding applies values later by default, so the pending bindings are run now before
        // the row's texts are read.
        android.databinding.DataBindingUtil.findBinding(row).executePendingBindings();
        // Joining with "|" checks all three texts, and their order, in one assert.
        assertEquals("Overdue|Direct debit on 2026-12-01|$45.00", text(row, 0) + "|" + text(row, 1) + "|" + text(row, 2));
    }

    @Test
    public void otherPaymentOptionsOpenTheirLinks() {
        // The activity is created without setup, so onCreate never runs. Each listener is built
        // from its generated factory, and listeners 2, 3 and 4 are paired in order with the three
        // payment links.
        BillActivity activity = Robolectric.buildActivity(BillActivity.class).get();
        View.OnClickListener[] options = {BillActivity$$Lambda$2.lambdaFactory$(activity),
                BillActivity$$Lambda$3.lambdaFactory$(activity), BillActivity$$Lambda$4.lambdaFactory$(activity)};
        int[] links = {R.string.cms_payment_link_first, R.string.cms_payment_link_second, R.string.cms_payment_link_third};
        for (int i = 0; i < links.length; i++) {
            // The view argument is null, so these listeners must not use the clicked view.
            options[i].onClick(null);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(activity.getString(links[i]), intent.getDataString());
            // the view action is hidden (DataActivity.java:489): no activity answers an empty one
            assertEquals("", intent.getAction());
        }
    }

    @Test
    public void gatewayPageStopsAtItsTagCheckAndItsClientTellsTheSuccessPageApart() throws Exception {
        // The gateway address travels under an empty-string extra key.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BillWebActivity.class).putExtra("", "http://localhost/gateway");
        assertTrue(stop(Robolectric.buildActivity(BillWebActivity.class, intent)::setup)
                .contains("PaymentWebviewBinding.bind(PaymentWebviewBinding.java:126)"));

        // onCreate makes the page client after the stop, so the test makes it on a binding of its own
        BillWebActivity activity = Robolectric.buildActivity(BillWebActivity.class, intent).get();
        // The binding is inflated from payment_webview with no component and written straight into
        // the activity's field. The client made below reads it from there.
        activity.binding = new PaymentWebviewBinding(null, LayoutInflater.from(activity).inflate(R.layout.payment_webview, null));
        activity.binding.setText(activity.getString(R.string.payment_loading_gateway));
        // WebViewControlClient is a nested class whose constructor takes the activity. Reflection
        // with setAccessible lets the test call a constructor it cannot reach directly.
        Constructor<?> make = Class.forName(BillWebActivity.class.getName() + "$WebViewControlClient").getDeclaredConstructor(BillWebActivity.class);
        make.setAccessible(true);
        WebViewClient client = (WebViewClient) make.newInstance(activity);

        // on the success page the receipt's query key is hidden (BillWebActivity.java:182), so it stays
        client.onPageFinished(activity.binding.webView, "http://localhost/payment/success?r=e30=");
        activity.binding.executePendingBindings();
        // After the success address the loading text stays, and no activity is started.
        assertEquals(activity.getString(R.string.payment_loading_gateway), text(activity.binding.getRoot(), 0));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        client.onPageFinished(activity.binding.webView, "http://localhost/gateway");
        activity.binding.executePendingBindings();
        // On the gateway address itself the client clears the text to empty.
        assertEquals("", text(activity.binding.getRoot(), 0));

        // an address without a path, such as a blank page, is not the success page either
        activity.binding.setText(activity.getString(R.string.payment_loading_gateway));
        client.onPageFinished(activity.binding.webView, "about:blank");
        activity.binding.executePendingBindings();
        assertEquals("", text(activity.binding.getRoot(), 0));
    }

    @Test
    public void receiptStopsAtItsHiddenKeyAndBackLeavesForHome() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BillPaymentSuccessActivity.class)
                .putExtra(DataView.Arg.FIRST.name(), "{\"receipt\":\"R-1\"}");
        ActivityController<BillPaymentSuccessActivity> controller = Robolectric.buildActivity(BillPaymentSuccessActivity.class, intent);
        // Setup fails inside onCreate, but the title has already been set by then, as the next
        // assert shows.
        assertTrue(stop(controller::setup).contains("BillPaymentSuccessActivity.onCreate(BillPaymentSuccessActivity.java:57)"));
        BillPaymentSuccessActivity activity = controller.get();
        assertEquals(activity.getString(R.string.payment_billPayTitle),
                ((TextView) activity.findViewById(R.id.virgin_title)).getText().toString());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.jaldavik.virginusagemeter.HomeActivity", home.getComponent().getClassName());
        // Exact equality means NEW_TASK and CLEAR_TASK are the only flags, so home replaces the
        // whole task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());

        // sharing the receipt stops at the slide's hidden property name
        try {
            activity.playShareAnimation();
            fail("the share is expected to stop at a hidden string");
        } catch (ArrayIndexOutOfBoundsException stop) {
            assertTrue(Arrays.toString(stop.getStackTrace()).contains("BillPaymentSuccessActivity.java:104"));
        }
    }
}
