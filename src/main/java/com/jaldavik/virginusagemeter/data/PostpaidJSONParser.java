/*
 * Turns a Retrofit login response into Android ContentValues rows for the local database, with one
 * holder per table plus lists for value-add rows. The caller builds the parser with an account id
 * and the response, calls parse, then reads each holder through the getters. parse first fills the
 * account row, then branches on PreferenceStore.isPostpaid: prepaid accounts fill only the two
 * prepaid holders, and postpaid ones run eight fill methods in a fixed order. The postpaid steps
 * share state: excludedUsageCents and excludedUsageDetails are built by fillPostpaidBalance,
 * reduced by fillRoamingUsage and summed by fillServiceExcludedUsage, and fillBillingPeriod seeds
 * billBalanceValues before fillBillBalance adds to it. Most dollar amounts from the payload are
 * stored as whole cents using Math.round.
 */
package com.jaldavik.virginusagemeter.data;

import android.content.ContentValues;

import com.jaldavik.virginusagemeter.network.models.Balance;
import com.jaldavik.virginusagemeter.network.models.DataUsage;
import com.jaldavik.virginusagemeter.network.models.ExcludedUsageDetail;
import com.jaldavik.virginusagemeter.network.models.GiftingData;
import com.jaldavik.virginusagemeter.network.models.LatestBill;
import com.jaldavik.virginusagemeter.network.models.LoginResponse;
import com.jaldavik.virginusagemeter.network.models.PrepaidBalance;
import com.jaldavik.virginusagemeter.network.models.RoamingUsage;
import com.jaldavik.virginusagemeter.network.models.ServiceUsage;
import com.jaldavik.virginusagemeter.network.models.Usage;
import com.jaldavik.virginusagemeter.network.models.ValueAddSubComponents;

import java.util.ArrayList;
import java.util.List;

import app.crypto.CharMixer;

import retrofit2.Response;

/**
 * PostpaidJSONParser class to parse JSON response related to Postpaid to store the data to DB.
 */
public class PostpaidJSONParser {
    /**
     * Key parts used when decoding string constants.
     */
    private static char decodeKeyChar;
    /**
     * Together with decodeKeyChar and decodeKeyLong, this is XORed into every character that
     * decode produces; initDecodeKeys sets all three.
     */
    private static int decodeKeyInt;
    private static long decodeKeyLong;

    static {
        // Runs once when the class is initialised, so the three key parts hold their values before
        // any instance method can reach decode.
        initDecodeKeys();
    }

    /**
     * The Login response.
     */
    private Response<LoginResponse> loginResponse;
    /**
     * The Account values.
     */
    private ContentValues accountValues = new ContentValues();
    /**
     * The Postpaid balance values.
     */
    private ContentValues postpaidBalanceValues = new ContentValues(DBSchema.PostpaidBalance
            .values().length - 1);
    /**
     * The Service excluded values.
     */
    private ContentValues serviceExcludedValues = new ContentValues(DBSchema
            .PostpaidServiceExcludedUsage.values().length - 1);
    /**
     * The Data balance values.
     */
    private ContentValues dataBalanceValues = new ContentValues(DBSchema.PostpaidDataBalance
            .values().length - 1);
    /**
     * The Data alue adds list.
     */
    private List<ContentValues> dataValueAddsList = new ArrayList<>();
    /**
     * The Roaming usage values.
     */
    private ContentValues roamingUsageValues = new ContentValues(DBSchema.PostpaidRoamingUsage
            .values().length - 1);
    /**
     * The Roaming value adds list.
     */
    private List<ContentValues> roamingValueAddsList = new ArrayList<>();
    /**
     * The Bill balance values.
     */
    private ContentValues billBalanceValues = new ContentValues(DBSchema.PostpaidBillBalance
            .values().length - 1);
    /**
     * The Data gifting values.
     */
    private ContentValues dataGiftingValues = new ContentValues(DBSchema.PostpaidDataGifting
            .values().length - 1);
    /**
     * Prepaid balance values
     */
    private ContentValues prepaidBalanceValues = new ContentValues(DBSchema.PrepaidBalance
            .values().length - 1);

    /**
     * Prepaid balance data values
     */
    private ContentValues prepaidDataBalanceValues = new ContentValues(DBSchema.PrepaidDataBalance
            .values().length - 1);

    /**
     * EXcluded usage cents
     */
    private long excludedUsageCents;
    /**
     * Account id
     */
    private long accountId;
    /**
     * Eecluded usage detail
     */
    private List<ExcludedUsageDetail> excludedUsageDetails = new ArrayList<>();

    /**
     * Instantiates a new Postpaid json parser.
     *
     * @param accountId     the account id
     * @param loginResponse the login response
     */
    public PostpaidJSONParser(long accountId, Response<LoginResponse> loginResponse) {
        // The response is only stored here and nothing is read from it until parse runs, so
        // building a parser cannot fail on a bad body.
        this.accountId = accountId;
        this.loginResponse = loginResponse;
    }

    /**
     * Parse.
     */
    public void parse() {
        // With a null response every holder stays empty, and each getter then returns an empty
        // ContentValues or list.
        if (loginResponse == null) {
            return;
        }
        // None of the fill methods below checks body() or getPayload() again, so they rely on
        // these two guards having passed.
        if (loginResponse.body() != null) {
            Usage usage = loginResponse.body().getPayload();
            if (usage != null) {
                fillAccountValues();
                // Prepaid and postpaid are exclusive: a prepaid account fills no postpaid holder,
                // and a postpaid one leaves both prepaid holders empty.
                if (!PreferenceStore.isPostpaid(accountId)) {
                    fillPrepaidBalance();
                } else {
                    // Order matters here. fillPostpaidBalance sets excludedUsageCents and may add
                    // a detail, fillRoamingUsage then subtracts the roaming share, and
                    // fillServiceExcludedUsage reads what is left. fillPostpaidBalance also calls
                    // fillBillingPeriod, which must run before fillBillBalance adds to the same
                    // billBalanceValues. Running parse a second time appends the value-add rows
                    // and excluded details again, because neither list is cleared.
                    fillPostpaidBalance();
                    fillDataBalance();
                    fillDataValueAdds();
                    fillRoamingUsage();
                    fillRoamingValueAdds();
                    fillServiceExcludedUsage();
                    fillBillBalance();
                    fillDataGifting();
                }
            }
        }
    }

    /**
     * Fill account values.
     */
    private void fillAccountValues() {
        // The account row is filled for both account kinds. It is keyed by the id given to the
        // constructor and stamped with the wall-clock time of parsing.
        accountValues.put(DBSchema.Accounts.ID.getColumnName(), accountId);
        accountValues.put(DBSchema.Accounts.UPDATE_TIME.getColumnName(), System.currentTimeMillis());
        accountValues.put(DBSchema.Accounts.FIRST_NAME.getColumnName(), loginResponse.body()
                .getPayload().getFirstName());
        // With no service block, the plan flag is left out of the row rather than stored as false.
        if (loginResponse.body().getPayload().getService() != null) {
            accountValues.put(DBSchema.Accounts.IS_PLAN_UNLIMITED.getColumnName(), loginResponse
                    .body().getPayload().getService().isPlanUnlimited());
        }
        // Postpaid is stored as 1 and any other account as 2, using the same preference lookup
        // that parse uses to choose its branch.
        accountValues.put(DBSchema.Accounts.SERVICE_TYPE.getColumnName(), PreferenceStore
                .isPostpaid(accountId) ? 1 : 2);
    }

    /**
     * Fill postpaid balance.
     */
    private void fillPostpaidBalance() {
        // Without a breakdown, neither this holder nor the billing period is filled, so
        // billBalanceValues gets only what fillBillBalance adds.
        if (loginResponse.body().getPayload().getBreakdown() == null) {
            return;
        }
        postpaidBalanceValues.put(DBSchema.PostpaidBalance.FK_ACCOUNT_ID.getColumnName(),
                accountId);
        postpaidBalanceValues.put(DBSchema.PostpaidBalance.UPDATE_TIME.getColumnName(),
                System.currentTimeMillis());
        // Writes the billing period into billBalanceValues, not into postpaidBalanceValues.
        fillBillingPeriod();
        ServiceUsage serviceUsage = loginResponse.body().getPayload().getBreakdown()
                .getServiceUsage();
        // Returning here keeps the foreign key, the time and the billing period already written,
        // but adds no usage columns.
        if (serviceUsage == null) {
            return;
        }
        long startDate = serviceUsage.getStartDate();
        postpaidBalanceValues.put(
                DBSchema.PostpaidBalance.SERVICE_USAGE_STARTDATE.getColumnName(), startDate);
        long endDate = serviceUsage.getEndDate();
        postpaidBalanceValues.put(DBSchema.PostpaidBalance.SERVICE_USAGE_ENDDATE.getColumnName(),
                endDate);

        // This is the sum of actual excluded usage and data excess in cents, used for this row
        // only; excludedUsageCents keeps just the actual excluded part for
        // fillServiceExcludedUsage. For example, excluded 5.00 and excess 1.50 give 650 here,
        // while excludedUsageCents becomes 500.
        long excludedTotalCents = 0;

        if (serviceUsage.getServiceUsageActual().getExcluded() != 0) {
            // Multiplying and then rounding, rather than casting, keeps binary fractions from
            // losing a cent: 1.15 * 100 evaluates to 114.99999999999999, which Math.round turns
            // into 115 where a cast would give 114.
            excludedTotalCents += Math.round(serviceUsage.getServiceUsageActual().getExcluded()
                    * 100);
            excludedUsageCents = excludedTotalCents;
        }
        if (serviceUsage.getServiceUsageData().getExcess() != 0) {
            excludedTotalCents += Math.round(serviceUsage.getServiceUsageData().getExcess() * 100);

            // The excess is recorded as a detail with the same label as the third branch in
            // fillServiceExcludedUsage, so it ends up in the EXCLUDED_USAGE_DATA column there; its
            // amount stays in dollars.
            ExcludedUsageDetail detail = new ExcludedUsageDetail();
            detail.setBreakdown(decode(new char[]{}, '\u604d', 0, new char[]{}, new char[]{})
                    .intern());
            detail.setAmount(serviceUsage.getServiceUsageData().getExcess());
            excludedUsageDetails.add(detail);
        }
        // A total of zero or less leaves the column absent rather than writing 0.
        if (excludedTotalCents > 0) {
            postpaidBalanceValues.put(DBSchema.PostpaidBalance.EXCLUDED_USAGE_CENTS_TOTAL
                    .getColumnName(), excludedTotalCents);
        }

        // Each amount below follows the same rule: a zero amount is skipped, so the column is
        // missing instead of holding 0, and any other amount is stored as rounded cents.
        if (serviceUsage.getServiceUsageActual().getIncluded() != 0) {
            long includedUsageCents = Math.round(serviceUsage.getServiceUsageActual().getIncluded
                    () * 100);
            postpaidBalanceValues.put(DBSchema.PostpaidBalance.INCLUDED_USAGE_CENTS.getColumnName(),
                    includedUsageCents);
        }
        if (serviceUsage.getServiceUsageCreditIncluded().getIncluded() != 0) {
            long includedValueCents = Math.round(serviceUsage.getServiceUsageCreditIncluded()
                    .getIncluded() * 100);
            postpaidBalanceValues.put(DBSchema.PostpaidBalance.INCLUDED_VALUE_CENTS.getColumnName(),
                    includedValueCents);
        }

        if (serviceUsage.getServiceUsageCreditIncluded().getProrated() != 0) {
            long proratedValueCents = Math.round(serviceUsage.getServiceUsageCreditIncluded()
                    .getProrated() * 100);
            postpaidBalanceValues.put(DBSchema.PostpaidBalance.PRORATED_VALUE_CENTS.getColumnName(),
                    proratedValueCents);
        }

        if (serviceUsage.getServiceUsageCreditIncluded().getRollover() != 0) {
            long rolloverCents = Math.round(serviceUsage.getServiceUsageCreditIncluded()
                    .getRollover() * 100);
            postpaidBalanceValues.put(DBSchema.PostpaidBalance.ROLLOVER_VALUE_CENTS.getColumnName(),
                    rolloverCents);
        }

        if (serviceUsage.getServiceUsageActual().getRollover() != 0) {
            long rolloverUsageCents = Math.round(serviceUsage.getServiceUsageActual()
                    .getRollover() * 100);
            postpaidBalanceValues.put(DBSchema.PostpaidBalance.ROLLOVER_USAGE_CENTS.getColumnName(),
                    rolloverUsageCents);
        }

        if (serviceUsage.getServiceUsageCreditIncluded().getTotalProratedAndRollover() != 0) {
            long totalValueCents = Math.round(serviceUsage.getServiceUsageCreditIncluded()
                    .getTotalProratedAndRollover() * 100);
            postpaidBalanceValues.put(DBSchema.PostpaidBalance.TOTAL_VALUE_CENTS.getColumnName(),
                    totalValueCents);

        }
    }

    /**
     * Decodes an obfuscated string constant.
     */
    private static String decode(char[] data, char keyXor, int keyOffset, char[] state,
            char[] key) {
        // Folds keyXor into the first key character and keyOffset into the third state character
        // before the loop, so each call site starts key and state from its own values.
        key[0] ^= keyXor;
        state[2] += (char) keyOffset;
        // For each position i, CharMixer.mix first advances key and state; the character is then
        // XORed with key[(i + 3) % 4] and the three static key parts. The data array is changed in
        // place and then wrapped in a new String. Callers intern the result, so equal results
        // share one String instance.
        for (int i = 0; i < data.length; i++) {
            CharMixer.mix(key, state, i);
            data[i] = (char) (data[i] ^ key[(i + 3) % 4] ^ decodeKeyLong ^ decodeKeyInt
                    ^ decodeKeyChar);
        }
        return new String(data);
    }

    /**
     * Fill prepaid balance.
     */
    private void fillPrepaidBalance() {
        // Prepaid balances come from their own payload field; when that field is absent, both
        // prepaid holders stay empty.
        PrepaidBalance prepaidBalance = loginResponse.body().getPayload().getPrepaidBalance();
        if (prepaidBalance == null) {
            return;
        }
        prepaidBalanceValues.put(DBSchema.PrepaidBalance.FK_ACCOUNT_ID.getColumnName(),
                accountId);
        prepaidBalanceValues.put(DBSchema.PrepaidBalance.UPDATE_TIME.getColumnName(),
                System.currentTimeMillis());
        // Credit amounts go in as rounded cents, like the postpaid amounts. Expiry fields are
        // wrapped with Long.valueOf, and voice minutes and text counts are stored as the getters
        // return them.
        prepaidBalanceValues.put(DBSchema.PrepaidBalance.CREDIT_REMAINING_CENTS.getColumnName(),
                Math.round(prepaidBalance.getCreditDollar() * 100));
        prepaidBalanceValues.put(DBSchema.PrepaidBalance.CREDIT_EXPIRY.getColumnName(),
                Long.valueOf(prepaidBalance.getCreditExpiry()));
        prepaidBalanceValues.put(DBSchema.PrepaidBalance.EXTRA_CREDIT_REMAINING_CENTS
                .getColumnName(), Math.round(prepaidBalance.getExtraCreditDollar() * 100));
        prepaidBalanceValues.put(DBSchema.PrepaidBalance.EXTRA_CREDIT_EXPIRY.getColumnName(),
                Long.valueOf(prepaidBalance.getExtraCreditExpiry()));
        prepaidBalanceValues.put(DBSchema.PrepaidBalance.BONUS_CREDIT_REMAINING_CENTS
                .getColumnName(), Math.round(prepaidBalance.getBonusCreditDollar() * 100));
        prepaidBalanceValues.put(DBSchema.PrepaidBalance.BONUS_CREDIT_EXPIRY.getColumnName(),
                Long.valueOf(prepaidBalance.getBonusCreditExpiry()));
        prepaidBalanceValues.put(DBSchema.PrepaidBalance.BONUS_VOICE_MINUTES_REMAINING
                .getColumnName(), prepaidBalance.getBonusVoiceMinutes());
        prepaidBalanceValues.put(DBSchema.PrepaidBalance.BONUS_VOICE_EXPIRY.getColumnName(),
                Long.valueOf(prepaidBalance.getBonusVoiceExpiry()));
        prepaidBalanceValues.put(DBSchema.PrepaidBalance.BONUS_TEXT_REMAINING.getColumnName(),
                prepaidBalance.getBonusTextSms());
        prepaidBalanceValues.put(DBSchema.PrepaidBalance.BONUS_TEXT_EXPIRY.getColumnName(),
                Long.valueOf(prepaidBalance.getBonusTextExpiry()));

        // The second holder takes the data allowances in kilobytes as given, each with its expiry.
        prepaidDataBalanceValues.put(DBSchema.PostpaidDataGifting.FK_ACCOUNT_ID.getColumnName(),
                accountId);
        prepaidDataBalanceValues.put(DBSchema.PrepaidDataBalance.UPDATE_TIME.getColumnName(),
                System.currentTimeMillis());
        prepaidDataBalanceValues.put(DBSchema.PrepaidDataBalance.PLAN_DATA_REMAINING_KB
                .getColumnName(), prepaidBalance.getDataPlanKb());
        prepaidDataBalanceValues.put(DBSchema.PrepaidDataBalance.PLAN_DATA_EXPIRY.getColumnName(),
                Long.valueOf(prepaidBalance.getDataPlanExpiry()));
        prepaidDataBalanceValues.put(DBSchema.PrepaidDataBalance.INCLUDED_DATA_REMAINING_KB
                .getColumnName(), prepaidBalance.getIncludedData());
        prepaidDataBalanceValues.put(DBSchema.PrepaidDataBalance.INCLUDED_DATA_EXPIRY
                .getColumnName(), Long.valueOf(prepaidBalance.getIncludedDataExpiry()));
        prepaidDataBalanceValues.put(DBSchema.PrepaidDataBalance.BONUS_DATA_REMAINING_KB
                .getColumnName(), prepaidBalance.getBonusDataKb());
        prepaidDataBalanceValues.put(DBSchema.PrepaidDataBalance.BONUS_DATA_EXPIRY
                .getColumnName(), Long.valueOf(prepaidBalance.getBonusDataExpiry()));
    }

    /**
     * Fill billing period.
     */
    private void fillBillingPeriod() {
        // Opens the bill row with its foreign key and time. This is only called from
        // fillPostpaidBalance after its breakdown null check, which is what makes getBreakdown()
        // non-null here.
        billBalanceValues.put(DBSchema.PostpaidBillBalance.FK_ACCOUNT_ID.getColumnName(),
                accountId);
        billBalanceValues.put(DBSchema.PostpaidBillBalance.UPDATE_TIME.getColumnName(),
                System.currentTimeMillis());
        // The start and end dates are copied as the long values the breakdown returns, with no
        // conversion.
        long startDate = loginResponse.body().getPayload().getBreakdown().getBillStartDate();
        billBalanceValues.put(DBSchema.PostpaidBillBalance.BILLING_STARTDATE.getColumnName(),
                startDate);
        long endDate = loginResponse.body().getPayload().getBreakdown().getBillEndDate();
        billBalanceValues.put(DBSchema.PostpaidBillBalance.BILLING_ENDDATE.getColumnName(),
                endDate);
    }

    /**
     * Fill roaming usage.
     */
    private void fillRoamingUsage() {
        // The loop body runs at most once, because breakCondition is set to true at the end of
        // every pass; an absent roaming block skips it entirely.
        boolean breakCondition = false;

        RoamingUsage usage = loginResponse.body().getPayload().getRoamingUsage();
        while (!breakCondition && usage != null) {
            roamingUsageValues.put(DBSchema.PostpaidRoamingUsage.FK_ACCOUNT_ID.getColumnName(),
                    accountId);
            roamingUsageValues.put(DBSchema.PostpaidRoamingUsage.UPDATE_TIME.getColumnName(),
                    System.currentTimeMillis());
            // The status is written even when there is no excluded-usage block, so a row can hold
            // only the key, time and status.
            roamingUsageValues.put(DBSchema.PostpaidRoamingUsage.ROAMING_STATUS.getColumnName(),
                    usage.getRoamingStatus());

            if (usage.getRoamingExcludedUsage() == null) {
                breakCondition = true;
            } else {
                // The roaming excluded total is stored in cents and then taken out of
                // excludedUsageCents, so fillServiceExcludedUsage counts only the non-roaming
                // remainder. For example, 500 cents of actual excluded usage with 200 of roaming
                // leaves 300. The result can go below zero.
                long excludedUsage = Math.round(usage.getRoamingExcludedUsage().getRoamingExcludedUsageTotal() * 100);

                roamingUsageValues.put(DBSchema.PostpaidRoamingUsage.EXCLUDED_USAGE_TOTAL
                        .getColumnName(), excludedUsage);
                excludedUsageCents -= excludedUsage;
                // Each detail is matched case-insensitively against three decoded labels, the same
                // three that fillServiceExcludedUsage uses. It lands in the voice, text or data
                // column according to the label it matches. A detail matching none is ignored, and
                // a later match for the same label overwrites an earlier one.
                for (ExcludedUsageDetail detail : usage.getRoamingExcludedUsage().getExcludedUsageDetails()) {
                    if (decode(new char[]{}, '\u480c', 1521183576, new char[]{}, new char[]{})
                            .intern().equalsIgnoreCase(detail.getBreakdown())) {
                        roamingUsageValues.put(DBSchema.PostpaidRoamingUsage.EXCLUDED_USAGE_VOICE
                                .getColumnName(),
                                Long.valueOf(Math.round(detail.getAmount() * 100)));
                    } else if (decode(new char[]{}, '\ua4e5', 0, new char[]{}, new char[]{})
                            .intern().equalsIgnoreCase(detail.getBreakdown())) {
                        roamingUsageValues.put(DBSchema.PostpaidRoamingUsage.EXCLUDED_USAGE_TEXT
                                .getColumnName(),
                                Long.valueOf(Math.round(detail.getAmount() * 100)));
                    } else if (decode(new char[]{}, '\u604d', 0, new char[]{}, new char[]{})
                            .intern().equalsIgnoreCase(detail.getBreakdown())) {
                        roamingUsageValues.put(DBSchema.PostpaidRoamingUsage.EXCLUDED_USAGE_DATA
                                .getColumnName(),
                                Long.valueOf(Math.round(detail.getAmount() * 100)));
                    }
                }
            }
            breakCondition = true;
        }
    }

    /**
     * Fill data balance.
     */
    private void fillDataBalance() {
        // Only fields the payload supplies become columns; each null field or sub-object is left
        // out rather than stored as null.
        DataUsage dataUsage = loginResponse.body().getPayload().getDataUsage();
        if (dataUsage == null) {
            return;
        }
        dataBalanceValues
                .put(DBSchema.PostpaidDataBalance.FK_ACCOUNT_ID.getColumnName(), accountId);
        dataBalanceValues.put(DBSchema.PostpaidDataBalance.UPDATE_TIME.getColumnName(),
                System.currentTimeMillis());
        if (dataUsage.getRatePlanIncludedKb() != null) {
            dataBalanceValues.put(DBSchema.PostpaidDataBalance.INCLUDED_KB.getColumnName(),
                    dataUsage.getRatePlanIncludedKb());
        }
        if (dataUsage.getRatePlanActualKb() != null) {
            dataBalanceValues.put(DBSchema.PostpaidDataBalance.USED_KB.getColumnName(),
                    dataUsage.getRatePlanActualKb());
        }
        if (dataUsage.getExcessDataPerKb() != null) {
            dataBalanceValues.put(
                    DBSchema.PostpaidDataBalance.EXCESS_DATA_COST_PER_KB.getColumnName(),
                    dataUsage.getExcessDataPerKb());
        }
        if (dataUsage.getTotalExcessVolume() != null) {
            dataBalanceValues.put(DBSchema.PostpaidDataBalance.EXCESS_USED_KB.getColumnName(),
                    dataUsage.getTotalExcessVolume());
        }
        // Each sub-object supplies an included and a used kilobyte figure, which go to their own
        // pair of columns.
        if (dataUsage.getValueAdd() != null) {
            dataBalanceValues.put(DBSchema.PostpaidDataBalance.DATA_ADD_INCLUDED_KB
                    .getColumnName(), dataUsage.getValueAdd().getIncludedUsageKb());
            dataBalanceValues.put(DBSchema.PostpaidDataBalance.DATA_ADD_USED_KB.getColumnName(),
                    dataUsage.getValueAdd().getActualUsageKb());
        }
        if (dataUsage.getValueAddRewards() != null) {
            dataBalanceValues.put(DBSchema.PostpaidDataBalance.DATA_REWARDS_KB.getColumnName(),
                    dataUsage.getValueAddRewards().getIncludedUsageKb());
            dataBalanceValues
                    .put(DBSchema.PostpaidDataBalance.DATA_REWARDS_USED_KB.getColumnName(),
                            dataUsage.getValueAddRewards().getActualUsageKb());
        }
        if (dataUsage.getValueAddPurchased() != null) {
            dataBalanceValues
                    .put(DBSchema.PostpaidDataBalance.DATA_PURCHASED_INCLUDED_KB.getColumnName(),
                            dataUsage.getValueAddPurchased().getIncludedUsageKb());
            dataBalanceValues
                    .put(DBSchema.PostpaidDataBalance.DATA_PURCHASED_USED_KB.getColumnName(),
                            dataUsage.getValueAddPurchased().getActualUsageKb());
        }
        if (dataUsage.getRollOver() != null) {
            dataBalanceValues.put(DBSchema.PostpaidDataBalance.DATA_ROLLOVER_KB.getColumnName(),
                    dataUsage.getRollOver().getIncludedUsageKb());
            dataBalanceValues.put(DBSchema.PostpaidDataBalance.DATA_ROLLOVER_USED_KB
                    .getColumnName(), dataUsage.getRollOver().getActualUsageKb());
        }
        if (dataUsage.getGiftReceived() != null) {
            dataBalanceValues.put(DBSchema.PostpaidDataBalance.GIFTS_RECEIVED_KB.getColumnName(),
                    dataUsage.getGiftReceived().getIncludedUsageKb());
            dataBalanceValues.put(DBSchema.PostpaidDataBalance.GIFT_RECEIVED_USED_KB
                    .getColumnName(), dataUsage.getGiftReceived().getActualUsageKb());
        }
        // Only the used figure of the sent gifts is stored.
        if (dataUsage.getGiftSent() != null) {
            dataBalanceValues.put(DBSchema.PostpaidDataBalance.GIFTS_SENT_KB.getColumnName(),
                    dataUsage.getGiftSent().getActualUsageKb());
        }
    }

    /**
     * Fill data value adds.
     */
    private void fillDataValueAdds() {
        // Each value-add becomes its own ContentValues row appended to dataValueAddsList. Every
        // row is stamped with this account id and a time read per row; a missing data usage block
        // adds no rows.
        DataUsage dataUsage = loginResponse.body().getPayload().getDataUsage();
        if (dataUsage == null) {
            return;
        }
        for (ValueAddSubComponents value : dataUsage.getValueAdds()) {
            // The size argument is only an initial capacity, and the holder still grows if more
            // columns are put.
            ContentValues values = new ContentValues(DBSchema.PostpaidDataValueAdds
                    .values().length - 1);
            values.put(DBSchema.PostpaidDataValueAdds.FK_ACCOUNT_ID.getColumnName(), accountId);
            values.put(DBSchema.PostpaidDataValueAdds.UPDATE_TIME.getColumnName(),
                    System.currentTimeMillis());
            values.put(DBSchema.PostpaidDataValueAdds.INSTANCE_ID.getColumnName(), value.getId());
            values.put(DBSchema.PostpaidDataValueAdds.DISPLAY_NAME.getColumnName(),
                    value.getDisplayName());
            values.put(DBSchema.PostpaidDataValueAdds.DESCRIPTION.getColumnName(),
                    value.getDescription());
            values.put(DBSchema.PostpaidDataValueAdds.PRICE.getColumnName(),
                    value.getPrice());
            values.put(DBSchema.PostpaidDataValueAdds.VALIDITY_INFORMATION.getColumnName(),
                    value.getValidityInformation());
            values.put(DBSchema.PostpaidDataValueAdds.INCLUDED_USAGE_KB.getColumnName(),
                    value.getIncludedUsageKb());
            values.put(DBSchema.PostpaidDataValueAdds.ACTUAL_USAGE_KB.getColumnName(),
                    value.getActualUsageKb());
            values.put(DBSchema.PostpaidDataValueAdds.EXCESS_DATA_USAGE_RATE.getColumnName(),
                    value.getExcessDataUsageRate());
            values.put(DBSchema.PostpaidDataValueAdds.START_DATE.getColumnName(),
                    value.getStartDate());
            values.put(DBSchema.PostpaidDataValueAdds.END_DATE.getColumnName(), value.getEndDate());
            values.put(DBSchema.PostpaidDataValueAdds.FAMILY_KEY.getColumnName(),
                    value.getFamilyKey());
            values.put(DBSchema.PostpaidDataValueAdds.TYPE_KEY.getColumnName(),
                    value.getTypeKey());
            values.put(DBSchema.PostpaidDataValueAdds.ZONE_KEY.getColumnName(),
                    value.getZoneKey());
            values.put(DBSchema.PostpaidDataValueAdds.STATUS_KEY.getColumnName(),
                    value.getStatusKey());
            values.put(DBSchema.PostpaidDataValueAdds.IS_BILL_CYCLE_ALIGNED.getColumnName(),
                    value.isBillCycleAligned());
            values.put(DBSchema.PostpaidDataValueAdds.IS_CARRIED_FORWARD_ON_RPC.getColumnName(),
                    value.isCarriedForwardOnRPC());
            dataValueAddsList.add(values);
        }
    }

    /**
     * Fill roaming value adds.
     */
    private void fillRoamingValueAdds() {
        // Mirrors fillDataValueAdds for the roaming block, with an extra expiry-in-days column; a
        // missing roaming block adds no rows.
        RoamingUsage roamingUsage = loginResponse.body().getPayload().getRoamingUsage();
        if (roamingUsage == null) {
            return;
        }

        for (ValueAddSubComponents value : roamingUsage.getRoamingValueAdds()) {
            ContentValues values = new ContentValues(DBSchema.PostpaidRoamingValueAdds.values()
                    .length - 1);
            values.put(DBSchema.PostpaidRoamingValueAdds.FK_ACCOUNT_ID.getColumnName(), accountId);
            values.put(DBSchema.PostpaidRoamingValueAdds.UPDATE_TIME.getColumnName(),
                    System.currentTimeMillis());
            values.put(DBSchema.PostpaidRoamingValueAdds.INSTANCE_ID.getColumnName(), value.getId());
            values.put(DBSchema.PostpaidRoamingValueAdds.DISPLAY_NAME.getColumnName(),
                    value.getDisplayName());
            values.put(DBSchema.PostpaidRoamingValueAdds.DESCRIPTION.getColumnName(),
                    value.getDescription());
            values.put(DBSchema.PostpaidRoamingValueAdds.PRICE.getColumnName(),
                    value.getPrice());
            values.put(DBSchema.PostpaidRoamingValueAdds.VALIDITY_INFORMATION.getColumnName(),
                    value.getValidityInformation());
            values.put(DBSchema.PostpaidRoamingValueAdds.EXPIRY_IN_DAYS.getColumnName(),
                    value.getExpiryInDays());
            values.put(DBSchema.PostpaidRoamingValueAdds.INCLUDED_USAGE_KB.getColumnName(),
                    value.getIncludedUsageKb());
            values.put(DBSchema.PostpaidRoamingValueAdds.ACTUAL_USAGE_KB.getColumnName(),
                    value.getActualUsageKb());
            values.put(DBSchema.PostpaidRoamingValueAdds.EXCESS_DATA_USAGE_RATE.getColumnName(),
                    value.getExcessDataUsageRate());
            values.put(DBSchema.PostpaidRoamingValueAdds.START_DATE.getColumnName(),
                    value.getStartDate());
            values.put(DBSchema.PostpaidRoamingValueAdds.END_DATE.getColumnName(),
                    value.getEndDate());
            values.put(DBSchema.PostpaidRoamingValueAdds.FAMILY_KEY.getColumnName(),
                    value.getFamilyKey());
            values.put(DBSchema.PostpaidRoamingValueAdds.TYPE_KEY.getColumnName(),
                    value.getTypeKey());
            values.put(DBSchema.PostpaidRoamingValueAdds.ZONE_KEY.getColumnName(),
                    value.getZoneKey());
            values.put(DBSchema.PostpaidRoamingValueAdds.STATUS_KEY.getColumnName(),
                    value.getStatusKey());
            values.put(DBSchema.PostpaidRoamingValueAdds.IS_BILL_CYCLE_ALIGNED.getColumnName(),
                    value.isBillCycleAligned());
            values.put(DBSchema.PostpaidRoamingValueAdds.IS_CARRIED_FORWARD_ON_RPC.getColumnName(),
                    value.isCarriedForwardOnRPC());

            roamingValueAddsList.add(values);
        }
    }

    /**
     * Fill service excluded usage.
     */
    private void fillServiceExcludedUsage() {
        // Nothing is written when the remaining excluded cents are zero or negative and no detail
        // was recorded, so the getter then returns an empty holder.
        if (excludedUsageCents <= 0 && excludedUsageDetails.size() == 0) {
            return;
        }
        serviceExcludedValues.put(DBSchema.PostpaidServiceExcludedUsage.FK_ACCOUNT_ID
                        .getColumnName(),
                accountId);
        serviceExcludedValues.put(DBSchema.PostpaidServiceExcludedUsage.UPDATE_TIME
                        .getColumnName(),
                System.currentTimeMillis());
        // The remaining non-roaming excluded amount becomes one more detail under the first label.
        // It is converted back to dollars so the loop below can treat it like the payload details;
        // for example, 300 cents becomes 3.0.
        if (excludedUsageCents > 0) {
            ExcludedUsageDetail detail = new ExcludedUsageDetail();
            detail.setBreakdown(decode(new char[]{}, '\u480c', 1521183576, new char[]{},
                    new char[]{}).intern());
            detail.setAmount(excludedUsageCents / 100.0);
            excludedUsageDetails.add(detail);
        }
        // The total is the sum of the matched details, not excludedUsageCents. Continuing the
        // example, a 1.50 data excess and the 3.0 remainder give 150 + 300 = 450. A detail
        // matching no label adds nothing, and two details under one label are both counted while
        // only the later one stays in its column.
        long totalCents = 0;
        for (ExcludedUsageDetail detail : excludedUsageDetails) {
            if (decode(new char[]{}, '\u480c', 1521183576, new char[]{}, new char[]{})
                    .intern().equalsIgnoreCase(detail.getBreakdown())) {
                long cents = Math.round(detail.getAmount() * 100);
                totalCents += cents;
                serviceExcludedValues.put(DBSchema.PostpaidServiceExcludedUsage
                        .EXCLUDED_USAGE_VOICE.getColumnName(), cents);
            } else if (decode(new char[]{}, '\ua4e5', 0, new char[]{}, new char[]{})
                    .intern().equalsIgnoreCase(detail.getBreakdown())) {
                long cents = Math.round(detail.getAmount() * 100);
                totalCents += cents;
                serviceExcludedValues.put(DBSchema.PostpaidServiceExcludedUsage
                        .EXCLUDED_USAGE_TEXT.getColumnName(), cents);
            } else if (decode(new char[]{}, '\u604d', 0, new char[]{}, new char[]{})
                    .intern().equalsIgnoreCase(detail.getBreakdown())) {
                long cents = Math.round(detail.getAmount() * 100);
                totalCents += cents;
                serviceExcludedValues.put(DBSchema.PostpaidServiceExcludedUsage
                        .EXCLUDED_USAGE_DATA.getColumnName(), cents);
            }
        }
        // The total is written whenever this point is reached, even as 0 if no detail matched a
        // label.
        serviceExcludedValues.put(DBSchema.PostpaidServiceExcludedUsage.EXCLUDED_USAGE_TOTAL
                .getColumnName(), totalCents);
    }

    /**
     * Fill bill balance.
     */
    private void fillBillBalance() {
        // Adds to the bill row opened by fillBillingPeriod; when the balance block is absent, that
        // row keeps only the period.
        Balance balance = loginResponse.body().getPayload().getBalance();
        if (balance == null) {
            return;
        }
        // Amounts here stay as Double dollars rather than cents, unlike the postpaid balance row.
        billBalanceValues.put(DBSchema.PostpaidBillBalance.TOTAL_AMOUNT.getColumnName(),
                Double.valueOf(balance.getAmountDollars()));
        if (loginResponse.body().getPayload().getService() != null) {
            billBalanceValues.put(DBSchema.PostpaidBillBalance.VIRGIN_ACCOUNT_ID.getColumnName(),
                    loginResponse.body().getPayload().getService().getAccountNumber());
        }
        // GST, the card fee breakdown and the due-date fields are written only when the amount is
        // positive. A zero or negative balance stores just the total, the account number and the
        // fee percent.
        if (balance.getAmountDollars() > 0) {
            billBalanceValues.put(DBSchema.PostpaidBillBalance.GST_AMOUNT.getColumnName(),
                    Double.valueOf(balance.getGst().getGstAmountDollars()));
            billBalanceValues.put(DBSchema.PostpaidBillBalance.CREDITCARD_FEE_AMOUNT
                    .getColumnName(), Double.valueOf(balance.getCreditCardProcessingFee().getAmountIncGstDollars()));
            billBalanceValues.put(DBSchema.PostpaidBillBalance.CREDITCARD_FEE_EXC_GST_AMOUNT
                    .getColumnName(), Double.valueOf(balance.getCreditCardProcessingFee().getAmountExcGstDollars()));
            billBalanceValues.put(DBSchema.PostpaidBillBalance.CREDITCARD_FEE_GST_AMOUNT
                    .getColumnName(), Double.valueOf(balance.getCreditCardProcessingFee().getGstAmountDollars()));
            billBalanceValues.put(DBSchema.PostpaidBillBalance.CREDITCARD_FEE_PERCENT
                    .getColumnName(), balance.getCreditCardProcessingFee().getFeePercent());
            LatestBill latestBill = loginResponse.body().getPayload().getLatestBill();
            // Without a latest bill, the three due columns stay absent even when an amount is
            // owed.
            if (latestBill != null) {
                billBalanceValues.put(DBSchema.PostpaidBillBalance.BILL_DUE_DAYS.getColumnName(),
                        Long.valueOf(latestBill.getBillDaysRemaining()));
                billBalanceValues.put(DBSchema.PostpaidBillBalance.BILL_DUE_DATE.getColumnName(),
                        Long.valueOf(latestBill.getBillDueDate()));
                billBalanceValues.put(DBSchema.PostpaidBillBalance.BILL_OVERDUE_DAYS
                        .getColumnName(), Long.valueOf(latestBill.getBillOverdueDays()));
            }
        }
        // This runs on every path, so the fee percent is present even when nothing is owed; on the
        // positive path it replaces the same value put above.
        billBalanceValues.put(DBSchema.PostpaidBillBalance.CREDITCARD_FEE_PERCENT.getColumnName(),
                balance.getCreditCardProcessingFee().getFeePercent());
    }

    /**
     * Fill data gifting.
     */
    private void fillDataGifting() {
        // Gifting figures are copied as the getters return them, in kilobytes where the column
        // names say so.
        GiftingData giftingData = loginResponse.body().getPayload().getGiftingData();
        if (giftingData == null) {
            return;
        }
        dataGiftingValues.put(DBSchema.PostpaidDataGifting.FK_ACCOUNT_ID
                .getColumnName(), accountId);
        dataGiftingValues.put(DBSchema.PostpaidDataGifting.UPDATE_TIME.getColumnName(),
                System.currentTimeMillis());
        dataGiftingValues.put(DBSchema.PostpaidDataGifting.CUSTOM_DATA_KEY.getColumnName(),
                giftingData.getCustomDataKey());
        dataGiftingValues.put(DBSchema.PostpaidDataGifting.SAFETY_NET_KB.getColumnName(),
                giftingData.getSafetyNetKb());
        dataGiftingValues.put(DBSchema.PostpaidDataGifting.TOTAL_GIFTABLE_KB.getColumnName(),
                giftingData.getTotalGiftableKb());
        dataGiftingValues.put(DBSchema.PostpaidDataGifting.WARNING_THRESHOLD_KB.getColumnName(),
                giftingData.getWarningThresholdKb());
    }

    /**
     * Gets account values.
     */
    public ContentValues getAccountValues() {
        // Getters return the live holders rather than copies, so the caller sees whatever parse
        // has filled, and any change it makes is visible to later getter calls. Read them only
        // after parse.
        return accountValues;
    }

    /**
     * Gets postpaid balance values.
     */
    public ContentValues getPostpaidBalanceValues() {
        return postpaidBalanceValues;
    }

    /**
     * Gets service excluded values.
     */
    public ContentValues getServiceExcludedValues() {
        return serviceExcludedValues;
    }

    /**
     * Gets data balance values.
     */
    public ContentValues getDataBalanceValues() {
        return dataBalanceValues;
    }

    /**
     * Gets roaming usage values.
     */
    public ContentValues getRoamingUsageValues() {
        return roamingUsageValues;
    }

    /**
     * Gets bill balance values.
     */
    public ContentValues getBillBalanceValues() {
        return billBalanceValues;
    }

    /**
     * Gets data value adds list.
     */
    public List<ContentValues> getDataValueAddsList() {
        // Holds one row per value-add in payload order. It is empty for prepaid accounts or when
        // there was no data usage block.
        return dataValueAddsList;
    }

    /**
     * Gets roaming value adds list.
     */
    public List<ContentValues> getRoamingValueAddsList() {
        return roamingValueAddsList;
    }

    /**
     * Gets data gifting values.
     */
    public ContentValues getDataGiftingValues() {
        return dataGiftingValues;
    }

    /**
     * Gets prepaid balance values.
     */
    public ContentValues getPrepaidBalanceValues() {
        // Filled only for accounts that PreferenceStore does not mark as postpaid.
        return prepaidBalanceValues;
    }

    /**
     * Gets prepaid data balance values.
     */
    public ContentValues getPrepaidDataBalanceValues() {
        return prepaidDataBalanceValues;
    }

    /**
     * Sets the key parts used by {@link #decode}.
     */
    static void initDecodeKeys() {
        // Called from the static initializer; decode reads these three values for every character.
        decodeKeyChar = '\0';
        decodeKeyLong = 1724881708642593942L;
        decodeKeyInt = 0;
    }

}
