package com.jaldavik.virginusagemeter;

import static com.jaldavik.virginusagemeter.widget.WidgetProvidersTest.stop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.jaldavik.virginusagemeter.adapters.FairDataAdapterKotlin;
import com.jaldavik.virginusagemeter.bill.BillActivity;
import com.jaldavik.virginusagemeter.databinding.FairdataItemBinding;
import com.jaldavik.virginusagemeter.datapack.DataPackActivity;
import com.jaldavik.virginusagemeter.models.FairData;
import com.jaldavik.virginusagemeter.notificationtile.NotificationTile;
import com.jaldavik.virginusagemeter.roaming.InternationalRoamingActivity;
import com.jaldavik.virginusagemeter.usage.excluded.UsageDetailsExcludedActivity;
import com.jaldavik.virginusagemeter.usage.roaming.UsageRoamingDataPackActivity;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void homeStopsAtItsBindingAndItsRowsAndCardsOpenTheirScreens() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class);
        // inflating content_home, the calls card's header stops at its binding's hidden tag check
        assertTrue(stop(controller::setup).contains("UsageDetailsSectionHeaderBinding.bind(UsageDetailsSectionHeaderBinding.java:102)"));
        HomeActivity activity = controller.get();
        View row = new View(activity);

        // onCreate attaches the listeners after the stop, so the test calls them as a click would
        HomeActivity$$Lambda$3.lambdaFactory$(activity).onClick(row);
        assertEquals(DataPackActivity.class.getName(), started(activity).getComponent().getClassName());
        HomeActivity$$Lambda$16.lambdaFactory$(activity).onClick(row);
        assertEquals(UsageRoamingDataPackActivity.class.getName(), started(activity).getComponent().getClassName());
        HomeActivity$$Lambda$17.lambdaFactory$(activity).onClick(row);
        assertEquals(InternationalRoamingActivity.class.getName(), started(activity).getComponent().getClassName());
        HomeActivity$$Lambda$6.lambdaFactory$(activity).onClick(row);
        assertEquals(BillActivity.class.getName(), started(activity).getComponent().getClassName());

        // the in-Australia row opens the usage details on their second tab
        HomeActivity$$Lambda$18.lambdaFactory$(activity).onClick(row);
        Intent details = started(activity);
        assertEquals(UsageDetailsExcludedActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(1, details.getSerializableExtra("THIRD"));

        // a bill card's pay action opens the bill
        activity.onActionClicked(activity.getString(R.string.bill_card_action));
        assertEquals(BillActivity.class.getName(), started(activity).getComponent().getClassName());

        // the notification tile's link and the extras card hand their pages on (the view action is hidden)
        NotificationTile tile = new Gson().fromJson("{\"readMore\":\"https://example.com/news\"}", NotificationTile.class);
        HomeActivity$$Lambda$7.lambdaFactory$(activity, tile).onClick(row);
        assertEquals("https://example.com/news", started(activity).getDataString());
        activity.onActionClicked(activity.getString(R.string.home_card_extra_cta));
        assertEquals(activity.getString(R.string.url_extras), started(activity).getDataString());
    }

    @Test
    public void aFairDataCardTurnsOnTapAndItsButtonOpensTheFairUsePolicy() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).get();
        FairDataAdapterKotlin adapter = new FairDataAdapterKotlin(activity, Collections.<FairData>emptyList(), activity);
        // a carousel row stops at its binding's hidden tag check (FairdataItemBinding.java:170), so the
        // card is bound directly as the adapter's getView would
        FairdataItemBinding card = new FairdataItemBinding(null, LayoutInflater.from(activity).inflate(R.layout.fairdata_item, null));
        adapter.bindItem(card, new FairData("Fair use", "", "", "", R.drawable.ic_fair_data), 0);
        card.viewFlipper.performClick();
        assertEquals(1, card.viewFlipper.getDisplayedChild());
        card.buttonTextView.performClick();
        assertEquals(activity.getString(R.string.url_fair_use), started(activity).getDataString());
    }


    @Test
    public void theWebPageStartsUpToItsBindingsHiddenTagCheck() {
        // DataActivity.openWebView names its extras by hidden keys (DataActivity.java:466)
        assertTrue(stop(Robolectric.buildActivity(WebViewActivity.class)::setup).contains("WebviewViewBinding.java:32"));
    }
}
