package com.jaldavik.virginusagemeter.usage.excluded;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.common.DataFragment;
import com.jaldavik.virginusagemeter.common.VoidViewModel;
import com.jaldavik.virginusagemeter.databinding.UsageCardExcludedBinding;
import com.jaldavik.virginusagemeter.databinding.UsageDetailsExcludedFragmentBinding;
import com.jaldavik.virginusagemeter.databinding.UsageDetailsExcludedIntlFragmentBinding;
import com.jaldavik.virginusagemeter.databinding.UsageDetailsExcludedOzFragmentBinding;
import com.jaldavik.virginusagemeter.models.UsageCardData;
import com.jaldavik.virginusagemeter.models.UsageDetailsExcludedData;
import com.jaldavik.virginusagemeter.network.models.ExcludedUsageDetail;
import com.jaldavik.virginusagemeter.network.models.RoamingExcludedUsage;
import com.jaldavik.virginusagemeter.network.models.ServiceExcludedUsage;
import com.jaldavik.virginusagemeter.views.layouts.UsageCardExcludedSection;

import eu.inloop.viewmodel.base.ViewModelBaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The excluded-usage tabs. The pager activity stops at its binding's class init
 * (SecondLevelPagerActivityBinding.java:39), the view models at PreferenceStore.java:33 and the
 * tab bindings at their tag checks, so each tab is hosted here with its binding made directly and
 * given the data as its view model would. A tab move from a row stops in the activity at its
 * hidden log text (UsageDetailsExcludedActivity.java:86, :113): the host here records the calls.
 */
@RunWith(RobolectricTestRunner.class)
public class UsageDetailsExcludedTest {

    public static class Host extends ViewModelBaseActivity implements DataFragment.OnActionListener {
        final List<String> moves = new ArrayList<>();

        @Override
        public Class getViewModelClass() {
            return VoidViewModel.class;
        }

        @Override
        public void onFragmentAttached(Fragment fragment) {
            moves.add("attached " + fragment.getClass().getSimpleName());
        }

        @Override
        public void onFragmentDetached(Fragment fragment) {
            moves.add("detached " + fragment.getClass().getSimpleName());
        }
    }

    private Host host;

    private View host(DataFragment fragment, int layout) {
        host = Robolectric.buildActivity(Host.class).create().get();
        host.getSupportFragmentManager().beginTransaction().add(fragment, null).commitNow();
        return LayoutInflater.from(host).inflate(layout, null);
    }

    private static UsageDetailsExcludedData data() {
        ServiceExcludedUsage oz = new ServiceExcludedUsage();
        oz.setExcludedUsageTotal(4);
        oz.setExcludedUsageDetails(details(1.5, 0.5, 2));
        RoamingExcludedUsage intl = new RoamingExcludedUsage();
        intl.setRoamingExcludedUsageTotal(8.5);
        intl.setExcludedUsageDetails(details(3, 1.25, 4.25));
        UsageDetailsExcludedData data = new UsageDetailsExcludedData();
        data.setTotalExcludeUsage(12.5);
        data.setDaysRemaining(12);
        data.setServiceExcludedUsage(oz);
        data.setRoamingExcludedUsage(intl);
        UsageCardData cycle = new UsageCardData();
        cycle.setBillStartDate("1 Mar 2026");
        cycle.setBillEndDate("31 Mar 2026");
        data.setBillCycleDetails(cycle);
        return data;
    }

    private static List<ExcludedUsageDetail> details(double... amounts) {
        List<ExcludedUsageDetail> details = new ArrayList<>();
        for (double amount : amounts) {
            ExcludedUsageDetail detail = new ExcludedUsageDetail();
            detail.setAmount(amount);
            details.add(detail);
        }
        return details;
    }

    private static String card(UsageCardExcludedBinding card) {
        return card.totalText.getText() + " " + card.daysLeftText.getText();
    }

    private static String section(UsageCardExcludedSection section) {
        return section.getBinding().sectionLabel.getText() + " " + section.getBinding().sectionValue.getText();
    }

    @Test
    public void totalTabShowsBothPartsItsRowsMoveToTheirTabsAndItsCardTheBillCycle() {
        UsageDetailsExcludedFragment total = new UsageDetailsExcludedFragment();
        total.binding = new UsageDetailsExcludedFragmentBinding(null, host(total, R.layout.usage_details_excluded_fragment));
        total.onDataReceived(data());

        assertEquals("$12.50 12 days remaining", card(total.binding.excludedCard.getBinding()));
        assertEquals("In Australia $4.00", section(total.binding.excludedOz));
        assertEquals("International roaming $8.50", section(total.binding.excludedIntl));
        total.binding.excludedOz.getBinding().sectionExcl.performClick();
        total.binding.excludedIntl.getBinding().showDetails.performClick();
        assertEquals("[attached UsageDetailsExcludedFragment, detached UsageDetailsExcludedFragment]", host.moves.toString());

        total.binding.excludedCard.getBinding().iconView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup texts = (ViewGroup) tip.getContentView();
        assertEquals("1 Mar 2026 31 Mar 2026", ((TextView) texts.getChildAt(2)).getText() + " " + ((TextView) texts.getChildAt(3)).getText());
    }

    @Test
    public void ozAndInternationalTabsShowTheirOwnParts() {
        UsageDetailsExcludedOzFragment oz = new UsageDetailsExcludedOzFragment();
        oz.binding = new UsageDetailsExcludedOzFragmentBinding(null, host(oz, R.layout.usage_details_excluded_oz_fragment));
        oz.onDataReceived(data());
        assertEquals("$4.00 12 days", card(oz.binding.mboundView1.getBinding()));
        assertEquals("$1.50 $2.00", oz.binding.excludedVoice.getBinding().sectionValue.getText() + " "
                + oz.binding.excludedData.getBinding().sectionValue.getText());

        UsageDetailsExcludedIntlFragment intl = new UsageDetailsExcludedIntlFragment();
        intl.binding = new UsageDetailsExcludedIntlFragmentBinding(null, host(intl, R.layout.usage_details_excluded_intl_fragment));
        intl.onDataReceived(data());
        assertEquals("$8.50 12 days remaining", card(intl.binding.excludedCard.getBinding()));
        assertEquals("$3.00 $1.25 $4.25", intl.binding.firstDetail.getBinding().sectionValue.getText() + " "
                + intl.binding.secondDetail.getBinding().sectionValue.getText() + " "
                + intl.binding.thirdDetail.getBinding().sectionValue.getText());
        intl.binding.detailsButton.performClick();
        assertEquals("[attached UsageDetailsExcludedIntlFragment]", host.moves.toString());
    }
}
