/*
 * Builds the home screen state in one pass and publishes it with setData rather than returning a
 * network call, so createCall always returns null. A true first flag hands the work to the
 * parent's createCall. Otherwise a usage card comes from PostpaidService or PrepaidService, and
 * bill info comes from BillService for postpaid accounts. For a postpaid account that
 * Util.isEligible accepts, the card is also marked eligible for a data breakdown.
 */
package com.jaldavik.virginusagemeter.home;

import com.jaldavik.virginusagemeter.common.RefreshAccountDataViewModel;
import com.jaldavik.virginusagemeter.data.PreferenceStore;
import com.jaldavik.virginusagemeter.models.HomeActivityData;
import com.jaldavik.virginusagemeter.models.HomeCardData;
import com.jaldavik.virginusagemeter.models.UsageCardData;
import com.jaldavik.virginusagemeter.services.BillService;
import com.jaldavik.virginusagemeter.services.PostpaidService;
import com.jaldavik.virginusagemeter.services.PrepaidService;
import com.jaldavik.virginusagemeter.util.Util;

import retrofit2.Call;

/**
 * Builds the home screen data from local stores. isPostpaid on the selected account picks the
 * postpaid or prepaid sources.
 */
public class HomeActivityViewModel extends RefreshAccountDataViewModel<HomeActivityData> {
    private static int branchCounter = 0;
    private static int branchToggle = 1;

    @Override
    public Call<HomeActivityData> createCall(final boolean... zArr) {
        // A refresh request (first flag true) is delegated to
        // RefreshAccountDataViewModel.createCall, and nothing is built here. An empty varargs
        // array, or a false first flag, takes the local build path below.
        if (zArr.length > 0 && zArr[0]) {
            int step = branchCounter + 75;
            branchToggle = step % 128;
            super.createCall(zArr);
            if (step % 2 != 0) {
                int next = branchToggle + 117;
                branchCounter = next % 128;
            }
            return null;
        }
        HomeActivityData homeActivityData = new HomeActivityData();
        // The id is read once and every later lookup uses it, so the card, the bill info and the
        // eligibility flag all refer to one account.
        long accountId = PreferenceStore.getSelectedAccountId();
        UsageCardData buildUsageSummary;
        boolean countBillStep = true;
        if (PreferenceStore.isPostpaid(accountId)) {
            int step = branchToggle + 71;
            branchCounter = step % 128;
            buildUsageSummary = PostpaidService.buildUsageSummary(accountId);
            step = branchToggle + 53;
            branchCounter = step % 128;
            countBillStep = step % 2 == 0;
        } else {
            buildUsageSummary = PrepaidService.buildUsageCard(accountId);
            int step = branchToggle + 63;
            branchCounter = step % 128;
        }
        homeActivityData.setCardData(buildUsageSummary);
        // This must follow setCardData, so that getCardData returns the summary built just above.
        homeActivityData.getCardData().setPostpaid(PreferenceStore.isPostpaid(accountId));
        HomeCardData homeCardData;
        if (PreferenceStore.isPostpaid(accountId)) {
            boolean countAfterBill = true;
            if (countBillStep) {
                int step = branchCounter + 23;
                branchToggle = step % 128;
                countAfterBill = step % 2 != 0;
            }
            homeCardData = BillService.getHomeCardData(accountId);
            if (countAfterBill) {
                int step = branchToggle + 3;
                branchCounter = step % 128;
            }
        } else {
            // Prepaid accounts get null bill info, so readers of HomeActivityData must accept a
            // null bill card.
            homeCardData = null;
            int step = branchToggle + 41;
            branchCounter = step % 128;
        }
        homeActivityData.setBillInfo(homeCardData);
        if (PreferenceStore.isPostpaid(accountId)) {
            homeCardData = BillService.getHomeCardData(accountId);
            int step = branchToggle + 85;
            branchCounter = step % 128;
        } else {
            homeCardData = null;
        }
        homeActivityData.setBillInfo(homeCardData);
        if (PreferenceStore.isPostpaid(accountId)) {
            int step = branchCounter + 33;
            branchToggle = step % 128;
            if (Util.isEligible(accountId)) {
                boolean countAfterEligible = true;
                if (step % 2 != 0) {
                    int next = branchToggle + 75;
                    branchCounter = next % 128;
                    countAfterEligible = next % 2 == 0;
                }
                // Only an eligible postpaid account is flagged. In every other case the flag is
                // left as the card was built and is never set to false here.
                homeActivityData.getCardData().setDataBreakDownEligible(true);
                if (countAfterEligible) {
                    int next = branchCounter + 125;
                    branchToggle = next % 128;
                }
            }
        }
        // Observers get the result through setData. The null return means the caller has no
        // Retrofit call to run.
        setData(homeActivityData);
        return null;
    }
}
