/*
 * Stores, deletes and reads one postpaid bill row per account through the content resolver at the
 * bill-balance URI, and turns that row into home-card, usage-card and payment display data. Every
 * reader goes through queryBill by account number, uses the row only when exactly one comes back,
 * and closes the cursor itself. The time-based values come from the billing end date column and
 * the current clock, via getDaysInPreviousMonth and computeDaysRemaining, which feed
 * calculateProgressPercent. The static initializer must run initKeys before it builds
 * accountSelection, because decode reads the mask fields that initKeys sets.
 */
package com.jaldavik.virginusagemeter.services;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.text.format.DateUtils;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.data.DBSchema;
import com.jaldavik.virginusagemeter.data.PreferenceStore;
import com.jaldavik.virginusagemeter.models.HomeCardData;
import com.jaldavik.virginusagemeter.models.PaymentData;
import com.jaldavik.virginusagemeter.models.UsageCardData;
import com.jaldavik.virginusagemeter.network.models.CreditCardProcessingFee;
import com.jaldavik.virginusagemeter.util.UsageStringFormatter;
import com.jaldavik.virginusagemeter.util.Util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import app.crypto.CharMixer;

public class BillService {

    /**
     * Set by initKeys and folded into every character that decode produces, so they must be
     * assigned before decode runs.
     */
    private static long maskLong;
    private static char maskChar;
    private static int maskInt;

    protected static final String tag;

    /**
     * Shared selection clause for queryBill and deleteByAccount. It is the account foreign-key
     * column name plus a suffix built by decode, and both callers bind exactly one argument: the
     * account id as a decimal string.
     */
    private static final String accountSelection;

    static {
        // Must come first: the decode call below reads the masks, and a static field read before
        // initKeys would still hold its default.
        initKeys();
        tag = BillService.class.getSimpleName();
        accountSelection = DBSchema.PostpaidBillBalance.FK_ACCOUNT_ID.getColumnName()
                + decode(new char[]{}, '\u152e', 0, new char[]{}, new char[]{}).intern();
    }

    /**
     * Returns the resolver's cursor as-is, which may be null. The caller owns it and must close
     * it, as every reader in this class does.
     */
    public static Cursor queryBill(long accountNumber) {
        final ContentResolver resolver = Util.getContext().getContentResolver();
        return resolver.query(DBSchema.POSTPAID_BILL_BALANCE_URI,
                null,
                accountSelection,
                new String[]{Long.toString(accountNumber)},
                null);
    }

    /**
     * Rows without the account foreign key are dropped silently, since queryBill and
     * deleteByAccount could never find them by account.
     */
    public static void insertValues(ContentValues billValues) {
        if (null == billValues) {
            return;
        }
        if (billValues.get(DBSchema.PostpaidBillBalance.FK_ACCOUNT_ID.getColumnName()) == null) {
            return;
        }
        Util.getContext().getContentResolver().insert(DBSchema.POSTPAID_BILL_BALANCE_URI, billValues);
    }

    /**
     * Removes the rows of one account with the same selection that queryBill uses.
     */
    public static void deleteByAccount(long accountId) {
        Util.getContext().getContentResolver().delete(DBSchema.POSTPAID_BILL_BALANCE_URI, accountSelection, new String[]{
                Long.toString(accountId)
        });
    }

    /**
     * A null selection with null arguments deletes every bill row, whatever its account.
     */
    public static void deleteAll() {
        Util.getContext().getContentResolver().delete(DBSchema.POSTPAID_BILL_BALANCE_URI, null, null);
    }

    /**
     * Gets data for {@link HomeCardData}.
     *
     * @return HomeCardData
     */
     public static HomeCardData getHomeCardData(long accountNumber) {
        // Stays null when the cursor is null, when the count is not exactly one, or when the total
        // amount is zero or negative; a null result means no bill card.
        HomeCardData homeCardData = null;
        Cursor cursor = queryBill(accountNumber);
        if (cursor == null) {
            return homeCardData;
        }
        if (cursor.getCount() == 1) {
            cursor.moveToFirst();
            final double amountDue = cursor.getDouble(DBSchema.PostpaidBillBalance.TOTAL_AMOUNT.getColumnIndex());
            if (amountDue > 0.0) {
                homeCardData = new HomeCardData();
                final long dueDateMillis = cursor.getLong(DBSchema.PostpaidBillBalance.BILL_DUE_DATE.getColumnIndex());
                // One day after the due date. It is used only in the description of a flagged
                // account that is not yet overdue, so a bill due on the 10th shows the 11th.
                final long overdueDate = dueDateMillis + DateUtils.DAY_IN_MILLIS;
                final long ordueDays = cursor.getLong(DBSchema.PostpaidBillBalance.BILL_OVERDUE_DAYS.getColumnIndex());
                final long dueDays = cursor.getLong(DBSchema.PostpaidBillBalance.BILL_DUE_DAYS.getColumnIndex());
                String dueDateString;

                final SimpleDateFormat dateFormat = new SimpleDateFormat(Util.getString(R.string
                        .usage_prepaid_date_format_widget), Locale.ENGLISH);

                // Exactly one overdue day with the PreferenceStore flag set builds a high-priority
                // card with no CTA and skips the action-text step below, so the action text stays
                // unset.
                if (ordueDays == 1 && PreferenceStore.isFlagForId(accountNumber)) { // 1 day Over due Date
                    homeCardData.setLabel(Util.getString(R.string.bill_card_label_due_dd));
                    homeCardData.setDescription(Util.getString(R.string
                            .bill_card_label_due_dd_content));
                    homeCardData.setHighPriority(true);
                    homeCardData.setCTARequired(false);
                    homeCardData.setValue(UsageStringFormatter.formatAmount(amountDue).toString());
                } else {
                    // Any other nonzero overdue count lands here, including one overdue day when
                    // the flag is not set.
                    if (ordueDays != 0) {
                        homeCardData.setHighPriority(true);
                        homeCardData.setLabel(Util.getString(R.string.bill_card_label_overdue));
                        if (PreferenceStore.isFlagForId(accountNumber)) {
                            dueDateString = Util.getString(R.string.bill_card_description_overdue_direct_debit,
                                    dateFormat.format(dueDateMillis));
                        } else {
                            dueDateString = Util.getString(R.string.bill_card_description_overdue, dateFormat
                                    .format(dueDateMillis));
                        }
                        homeCardData.setDescription(dueDateString);
                    } else {
                        // If overdue is 0, then compute from the X days telling what option is
                        // available.
                        int remainingDaysResId;
                        boolean isHighPriority;
                        // Zero or one day picks the singular label; for example dueDays of 5
                        // formats the plural label with 5.
                        if (dueDays <= 1) {
                            // For at most 1 day remaining.
                            remainingDaysResId = R.string.bill_card_label_due_day;
                        } else {
                            remainingDaysResId = R.string.bill_card_label_due_days;
                        }
                        homeCardData.setLabel(Util.getString(remainingDaysResId, dueDays));
                        // If the remaining days is above 3 or its direct debit account show
                        // positive color.
                        if (PreferenceStore.isFlagForId(accountNumber) || dueDays > 3) {
                            isHighPriority = false;
                        } else {
                            // 3 or fewer days remain and bill is not direct debit.
                            isHighPriority = true;
                        }
                        homeCardData.setHighPriority(isHighPriority);

                        // Description only if the bill is direct debit
                        if (!PreferenceStore.isFlagForId(accountNumber)) {
                            dueDateString = "";
                        } else {
                            dueDateString = Util.getString(R.string
                                    .bill_card_description_due, dateFormat
                                    .format(overdueDate)
                            );
                        }
                        homeCardData.setDescription(dueDateString);
                    }

                    // No action text for a direct debit bill that is not overdue
                    String actionText;
                    // Action text is cleared only for a flagged account that has no overdue days.
                    if (PreferenceStore.isFlagForId(accountNumber) && ordueDays == 0) {
                        actionText = "";

                    } else {
                        actionText = Util.getString(R.string.bill_card_action);
                    }
                    homeCardData.setActionText(actionText);

                    // The exact negation of the action-text condition above, so a card has a CTA
                    // exactly when it has action text.
                    final boolean CTARequired = (!PreferenceStore.isFlagForId(accountNumber)
                            || ordueDays != 0);
                    homeCardData.setCTARequired(CTARequired);

                    homeCardData.setValue(UsageStringFormatter.formatAmount(amountDue).toString());
                }
            }
        }
        // Runs for every result except a null cursor, including a single row with nothing due and
        // a row count other than one, so no cursor is left open.
        if (null != cursor) {
            cursor.close();
            cursor = null;
        }
        return homeCardData;
    }

    /**
     * Returns the number of days in bill cycle.
     */
    public static long getBillingCycleDays(long accountNumber) {
        // Defaults to 1 when there is no single row, so the progress division in
        // calculateProgressPercent never sees zero from this path.
        long totalDays = 1;
        Cursor cursor = queryBill(accountNumber);
        if (cursor != null && cursor.getCount() == 1) {
            cursor.moveToFirst();
            totalDays = getDaysInPreviousMonth(cursor);
        }
        if (null != cursor) {
            cursor.close();
            cursor = null;
        }
        return totalDays;
    }

    /**
     * @return number of days in the month before the billing end date.
     */

    public static long getDaysInPreviousMonth(Cursor cursor) {

        // The calendar uses the device's default time zone, so the month is taken from local time.
        final Calendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(cursor.getLong(DBSchema.PostpaidBillBalance.BILLING_ENDDATE
                .getColumnIndex()));
        // set month one behind of the billing end date's month.
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - 1);
        // gets the actual maximum days in the month.
        int daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        return daysInMonth;
    }

    /**
     * Set the updated card data.
     */
    public static void fillUsageCard(long accountNumber, UsageCardData usageCardData) {
        // Leaves usageCardData untouched unless exactly one row exists. Progress is measured
        // against the length of the month before the end date, not the span from start date to end
        // date.
        Cursor cursor = queryBill(accountNumber);
        if (cursor != null && cursor.getCount() == 1) {
            cursor.moveToFirst();
            long daysInCurrentMonth = getDaysInPreviousMonth(cursor);
            final long daysRemaining = computeDaysRemaining(cursor);
            // The long is cast to int before formatting; day counts stay small, so the cast does
            // not overflow.
            usageCardData.setBillCycleRemaining(UsageStringFormatter.formatDaysRemaining((int) daysRemaining));
            final int billCycleProgress = calculateProgressPercent(daysInCurrentMonth, daysRemaining);
            usageCardData.setBillCycleProgress(billCycleProgress);
            usageCardData.setBillStartDate(UsageStringFormatter.formatDate(cursor.getLong(DBSchema
                            .PostpaidBillBalance
                            .BILLING_STARTDATE.getColumnIndex()),
                    R.string.usage_bill_date_starts));
            usageCardData.setBillEndDate(UsageStringFormatter.formatDate(cursor.getLong(DBSchema
                            .PostpaidBillBalance
                            .BILLING_ENDDATE.getColumnIndex()),
                    R.string.usage_bill_date_ends));
            if (null != cursor) {
                cursor.close();
                cursor = null;
            }
        } else if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * @return Minutes since the account's bill was last stored, or 0 when none is stored.
     */
    public static int getRefreshMinutes(long accountNumber) {
        int minutes = 0;
        Cursor cursor = queryBill(accountNumber);
        if (cursor != null && cursor.getCount() == 1) {
            cursor.moveToFirst();
            // Integer division truncates to whole minutes, so 150000 ms ago reads as 2. A stored
            // time in the future gives a negative count.
            minutes = (int) ((System.currentTimeMillis() - cursor.getLong(DBSchema.PostpaidBillBalance.UPDATE_TIME
                    .getColumnIndex())) / 60000);
        }
        if (null != cursor) {
            cursor.close();
        }
        return minutes;
    }

    /**
     * @return Days remaining to end of bill.
     */
    public static long getDaysRemaining(long accountNumber) {
        // Defaults to 1 when there is no single row.
        long daysRemaining = 1;
        Cursor cursor = queryBill(accountNumber);
        if (cursor != null && cursor.getCount() == 1) {
            cursor.moveToFirst();
            daysRemaining = computeDaysRemaining(cursor);
        }
        if (null != cursor) {
            cursor.close();
            cursor = null;
        }
        return daysRemaining;
    }

    public static long computeDaysRemaining(Cursor cursor) {
        final long startTimeMillis = System.currentTimeMillis();
        final long endTimeMillis = cursor.getLong(DBSchema.PostpaidBillBalance.BILLING_ENDDATE
                .getColumnIndex());
        // A billing end date already past is clamped to 0, so the result is never negative.
        final long timeDiffMillis = Math.max(endTimeMillis - startTimeMillis, 0);
        // The ceiling counts a partial day as whole: 1.5 days left gives 2, and 10 ms left gives
        // 1.
        final long daysRemaining = Math.round(Math.ceil(timeDiffMillis / (double)
                DateUtils.DAY_IN_MILLIS));
        return daysRemaining;
    }

    /**
     * Calculates bill progress
     *
     * @return int - bill progress
     */
    public static int getBillProgress(long accountNumber) {
        // Queries the bill twice. With no row both defaults are 1, which gives 0 percent.
        long daysInCurrentBill = getBillingCycleDays(accountNumber);
        long daysRemaining = getDaysRemaining(accountNumber);
        return calculateProgressPercent(daysInCurrentBill, daysRemaining);
    }

    public static int calculateProgressPercent(final long daysInCurrentBill, final long
            daysRemaining) {
        int percent;
        if (daysInCurrentBill != 0) {
            // Long arithmetic truncates before Math.round, so rounding changes nothing: 30 days
            // with 12 left gives 1800/30 = 60, and with 7 left gives 2300/30 = 76, not 77. If more
            // days remain than the cycle holds, the result is negative.
            percent = Math.round((daysInCurrentBill - daysRemaining) * 100 / daysInCurrentBill);
        } else {
            // A zero-length cycle counts as fully elapsed.
            percent = 100;
        }
        return percent;
    }

    /**
     * Returns the given object unchanged when the cursor is null, the count is not one, or
     * paymentData is null; otherwise fills it from the single row and returns that same object.
     */
    public static PaymentData fillPaymentData(long accountNumber, PaymentData paymentData) {
        Cursor cursor = queryBill(accountNumber);
        if (cursor == null) {
            return paymentData;
        }
        if (cursor.getCount() != 1 || paymentData == null) {
            cursor.close();
            return paymentData;
        }
        // A fresh cursor sits before the first row, so this loop visits the one row exactly once.
        while (cursor.moveToNext()) {
            final CreditCardProcessingFee creditCardProcessingFee = new
                    CreditCardProcessingFee();
            final double totalAmount = cursor.getDouble(DBSchema.PostpaidBillBalance.TOTAL_AMOUNT
                    .getColumnIndex());
            paymentData.setTotalAmount(totalAmount);

            final long overdueDays = cursor.getLong(DBSchema.PostpaidBillBalance.BILL_OVERDUE_DAYS
                    .getColumnIndex());
            final long dueDays = cursor.getLong(DBSchema.PostpaidBillBalance.BILL_DUE_DAYS.getColumnIndex());
            final SimpleDateFormat dateFormat = new SimpleDateFormat(Util.getString(R.string
                    .common_date_format), Locale.ENGLISH);
            final long dueDateMillis = cursor.getLong(DBSchema.PostpaidBillBalance.BILL_DUE_DATE
                    .getColumnIndex());
            // Same singular/plural rule as the home card; any nonzero overdue count shows the
            // overdue label instead.
            if (overdueDays == 0) {
                int remainingDaysResId;
                if (dueDays <= 1) {
                    // For at most 1 day remaining.
                    remainingDaysResId = R.string.bill_card_label_due_day;
                } else {
                    remainingDaysResId = R.string.bill_card_label_due_days;
                }
                paymentData.setRemainingDays(Util.getString(remainingDaysResId, dueDays));
            } else {
                paymentData.setRemainingDays(Util.getString(R.string.bill_card_label_overdue));
            }
            // Uses common_date_format, not the widget format that the home card uses.
            paymentData.setDueDate(dateFormat.format(dueDateMillis));

            final double creditCardFeeAmount = cursor.getDouble(DBSchema.PostpaidBillBalance
                    .CREDITCARD_FEE_AMOUNT.getColumnIndex());

            final double creditCardFeeExcGstAmount = cursor.getDouble(DBSchema.PostpaidBillBalance
                    .CREDITCARD_FEE_EXC_GST_AMOUNT.getColumnIndex());

            final double creditCardFeeGstAmount = cursor.getDouble(DBSchema.PostpaidBillBalance
                    .CREDITCARD_FEE_GST_AMOUNT.getColumnIndex());

            final double feePercent = cursor.getDouble(DBSchema.PostpaidBillBalance
                    .CREDITCARD_FEE_PERCENT.getColumnIndex());

            creditCardProcessingFee.setAmountIncGstDollars(creditCardFeeAmount);
            creditCardProcessingFee.setAmountExcGstDollars(creditCardFeeExcGstAmount);
            creditCardProcessingFee.setGstAmountDollars(creditCardFeeGstAmount);
            creditCardProcessingFee.setFeePercent(feePercent);
            // A new fee object is built for each row and attached to paymentData.
            paymentData.setCreditCardProcessingFee(creditCardProcessingFee);
            paymentData.setVirginAccountId(cursor.getString(DBSchema.PostpaidBillBalance
                    .VIRGIN_ACCOUNT_ID.getColumnIndex()));
        }
        cursor.close();
        cursor = null;
        return paymentData;
    }

    // Restores an encoded string in place.
    private static String decode(char[] data, char seed, int offset, char[] state, char[] key) {
        // Modifies key, state and data in place. After CharMixer.mix updates the key and state for
        // each index, the character is XORed with key[(index + 3) % 4] and then with the three
        // mask fields.
        key[0] ^= seed;
        state[2] += (char) offset;
        for (int index = 0; index < data.length; index++) {
            CharMixer.mix(key, state, index);
            long mixed = data[index] ^ key[(index + 3) % 4];
            data[index] = (char) (int) (mixed ^ maskLong ^ maskInt ^ maskChar);
        }
        return new String(data);
    }

    static void initKeys() {
        // Gives the masks that decode reads their values; it must run before any call to decode.
        maskChar = '\u49af';
        maskLong = 0L;
        maskInt = 0;
    }

}
