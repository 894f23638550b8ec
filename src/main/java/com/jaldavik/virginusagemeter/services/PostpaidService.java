/*
 * Caches per-account usage data through the app's ContentResolver and turns it into display models
 * for the usage card, the detail screens, the excluded-usage screen and a home-screen widget.
 * saveLoginResponse is the write path: it parses a login response, updates the account, wipes
 * every cached row for that account across the postpaid, prepaid, bill, roaming, gifting and
 * breakdown stores, then inserts either the postpaid set or the prepaid set. The build and get
 * methods are the read path: they query rows by account id, wrap single-row cursors in helper
 * classes and copy formatted strings and percentages into UsageCardData, UsageDetailData,
 * UsageDetailsExcludedData or WidgetData. SQL selection fragments and some log text are built at
 * runtime by two private decoders. Those decoders read static seed, key and alphabet values that
 * initConstants must set before any other static field is initialised.
 */
package com.jaldavik.virginusagemeter.services;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.data.DBSchema;
import com.jaldavik.virginusagemeter.data.DataValue;
import com.jaldavik.virginusagemeter.data.PostpaidBalanceHelper;
import com.jaldavik.virginusagemeter.data.PostpaidDataBalanceHelper;
import com.jaldavik.virginusagemeter.data.PostpaidJSONParser;
import com.jaldavik.virginusagemeter.data.PostpaidRoamingUsageHelper;
import com.jaldavik.virginusagemeter.data.PostpaidServiceExcludedUsageHelper;
import com.jaldavik.virginusagemeter.data.PreferenceStore;
import com.jaldavik.virginusagemeter.models.UsageCardData;
import com.jaldavik.virginusagemeter.models.UsageDetailData;
import com.jaldavik.virginusagemeter.models.UsageDetailsExcludedData;
import com.jaldavik.virginusagemeter.network.models.LoginResponse;
import com.jaldavik.virginusagemeter.network.models.RoamingExcludedUsage;
import com.jaldavik.virginusagemeter.network.models.ServiceExcludedUsage;
import com.jaldavik.virginusagemeter.network.models.ServiceUsage;
import com.jaldavik.virginusagemeter.network.models.ValueAddSubComponents;
import com.jaldavik.virginusagemeter.util.UsageStringFormatter;
import com.jaldavik.virginusagemeter.util.Util;
import com.jaldavik.virginusagemeter.widget.WidgetData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.crypto.CharPermutation;
import app.crypto.IndexMath;

import org.json.JSONException;

import retrofit2.Response;

/**
 * Every member is static, so there is no instance state; the only shared mutable state is the
 * three decoder fields below, which initConstants writes once during class initialisation.
 */
public class PostpaidService {
    /**
     * Value passed to IndexMath by decryptString when it splits a char into the two indices it
     * compares; it is copied into a local at the start of each call.
     */
    private static char key;

    /**
     * Used twice by decodeString: once to permute the input array and once in the per-index XOR
     * term.
     */
    private static long seed;

    /**
     * Lookup table that decryptString indexes with the value returned by IndexMath.linearIndex, so
     * every index that call can produce must fall inside this array.
     */
    private static char[] alphabet;

    // the string keys must be set before the selection below is decoded
    static {
        initConstants();
    }

    protected static final String TAG = PostpaidService.class.getSimpleName();

    /**
     * Built once from the account foreign-key column name plus a decoded suffix. Every per-account
     * query and delete that uses it passes exactly one selection argument, the account id as a
     * decimal string.
     */
    private static final String accountSelection = DBSchema.PostpaidBalance.FK_ACCOUNT_ID.getColumnName() + decodeString(new char[] { 
             }).intern();
    
    /**
     * Deletes the account's rows from every cached store, prepaid ones included, so that no old
     * rows survive a re-save even when the account switches between postpaid and prepaid.
     */
    public static void clearAccountData(long accountId)
    {
        PostpaidService.deleteBalance(accountId);
        PostpaidService.deleteDataBalance(accountId);
        PostpaidService.deleteServiceExcludedUsage(accountId);
        PostpaidService.deleteDataValueAdds(accountId);
        BillService.deleteByAccount(accountId);
        RoamingService.deleteValueAdds(accountId);
        RoamingService.deleteExcludedUsage(accountId);
        DataGiftingService.deleteAccountData(accountId);
        DataBreakDownService.deleteByAccount(accountId);
        PrepaidService.deleteCreditBalance(accountId);
        PrepaidService.deleteDataBalance(accountId);

    }
    
    /**
     * Passes a null selection, so rows of all accounts are removed; it covers the same stores as
     * clearAccountData.
     */
    public static void clearAll(){
        //Remove all in DB
        Util.getContext().getContentResolver().delete(DBSchema.POSTPAID_BALANCE_URI,  null, null);
        Util.getContext().getContentResolver().delete(DBSchema.POSTPAID_DATA_BALANCE_URI,  null, null);
        Util.getContext().getContentResolver().delete(DBSchema.POSTPAID_SERVICE_EXCLUDED_USAGE_URI,  null, null);
        Util.getContext().getContentResolver().delete(DBSchema.POSTPAID_DATA_VALUE_ADDS_URI,  null, null);
        BillService.deleteAll();
        RoamingService.clearAll();
        DataGiftingService.clearAll();
        DataBreakDownService.deleteAll();
        PrepaidService.deleteAllCreditBalances();
        PrepaidService.deleteAllDataBalances();
    }

    /**
     * The caller owns the returned cursor and must close it. The fill methods here treat exactly
     * one row as the only usable result.
     */
    public static Cursor queryBalance(long accountId) {
        return Util.getContext().getContentResolver().query(DBSchema.POSTPAID_BALANCE_URI,
                null, accountSelection, new String[] { Long.toString(accountId) }, null);
    }

    public static void deleteBalance(long accountId) {
        Util.getContext().getContentResolver().delete(DBSchema.POSTPAID_BALANCE_URI, 
                accountSelection, new String[] { Long.toString(accountId) });
    }

    /**
     * Rows without the account foreign key are silently dropped, because the per-account query and
     * delete methods would never match them.
     */
    public static void insertBalance(ContentValues values) {
        if (values != null) {
            if (values.get(DBSchema.PostpaidBalance.FK_ACCOUNT_ID.getColumnName()) != null) {
                Util.getContext().getContentResolver().insert(DBSchema.POSTPAID_BALANCE_URI, values);
            }
        }
    }
    
    public static Cursor queryServiceExcludedUsage(long accountId) {
        return Util.getContext().getContentResolver().query(DBSchema.POSTPAID_SERVICE_EXCLUDED_USAGE_URI,
                null, accountSelection, new String[] { Long.toString(accountId) }, null);
    }

    public static void deleteServiceExcludedUsage(long accountId) {
        Util.getContext().getContentResolver().delete(DBSchema.POSTPAID_SERVICE_EXCLUDED_USAGE_URI, 
                accountSelection, new String[] { Long.toString(accountId) });
    }

    /**
     * Uses the same guard as insertBalance, checked against the excluded-usage table's own
     * foreign-key column.
     */
    public static void insertServiceExcludedUsage(ContentValues values) {
        if (values != null) {
            if (values.get(DBSchema.PostpaidServiceExcludedUsage.FK_ACCOUNT_ID.getColumnName()) != null) {
                Util.getContext().getContentResolver().insert(DBSchema.POSTPAID_SERVICE_EXCLUDED_USAGE_URI, values);
            }
        }
    }

    public static Cursor queryDataBalance(long accountId) {
        return Util.getContext().getContentResolver().query(DBSchema.POSTPAID_DATA_BALANCE_URI,
                null, accountSelection, new String[] { Long.toString(accountId) }, null);
    }

    public static void deleteDataBalance(long accountId) {
        Util.getContext().getContentResolver().delete(DBSchema.POSTPAID_DATA_BALANCE_URI, 
                accountSelection, new String[] { Long.toString(accountId) });
    }

    /**
     * Uses the same guard as insertBalance: nothing is inserted for null values or values missing
     * the account foreign key.
     */
    public static void insertDataBalance(ContentValues values) {
        if (values != null) {
            if (values.get(DBSchema.PostpaidDataBalance.FK_ACCOUNT_ID.getColumnName()) != null) {
                Util.getContext().getContentResolver().insert(DBSchema.POSTPAID_DATA_BALANCE_URI, values);
            }
        }
    }

    /**
     * Unlike the other queries, this one builds its own selection so that it can filter by a
     * variable number of type keys.
     */
    public static Cursor queryDataValueAdds(long accountId, List<String> dataValueAddsKeys) {
        // The middle part joins one copy of a decoded fragment per key. With two keys,
        // Collections.nCopies yields two copies joined by the decoded separator, which matches the
        // two key arguments added below. Further fragments add conditions on TYPE_KEY and
        // STATUS_KEY that take no arguments.
        final String selection = DBSchema.PostpaidDataValueAdds.FK_ACCOUNT_ID.getColumnName() + decryptString(new char[] { 
        }, 8, (byte) 112).intern()
                + DBSchema.PostpaidDataValueAdds.TYPE_KEY.getColumnName() +
                decodeString(new char[] { 
                }).intern()
                + TextUtils.join(decodeString(new char[] { 
                        }).intern(),
                        Collections.nCopies(dataValueAddsKeys.size(), decryptString(new char[] { 
                        }, 1, (byte) 104).intern()))
                + decodeString(new char[] { 
                }).intern()
                + DBSchema.PostpaidDataValueAdds.TYPE_KEY.getColumnName()
                + decryptString(new char[] { 
                }, 4, (byte) 54).intern()
                + decryptString(new char[] { 
                }, 4, (byte) 39).intern()
                + decryptString(new char[] { 
                }, 6, (byte) 87).intern()
                + DBSchema.PostpaidDataValueAdds.STATUS_KEY.getColumnName()
                + decryptString(new char[] { 
                }, 8, (byte) 36).intern();
        
        // The argument order must follow the selection text: the account id first, then the keys
        // in list order, so with two keys the array has three entries.
        List<String> selectionArgs = new ArrayList<String>();
        selectionArgs.add(Long.toString(accountId));
        selectionArgs.addAll(dataValueAddsKeys);
            
        return Util.getContext().getContentResolver().query(DBSchema.POSTPAID_DATA_VALUE_ADDS_URI, null,
                selection,
                selectionArgs.toArray(new String[selectionArgs.size()]),
                null);
    }

    /**
     * Each entry is inserted on its own with no foreign-key check, unlike the single-row insert
     * methods.
     */
    public static void insertDataValueAdds(List<ContentValues> dataValueAddsContentValuesList) {
        if (dataValueAddsContentValuesList != null) {
            if (!dataValueAddsContentValuesList.isEmpty()) {
                for (ContentValues values : dataValueAddsContentValuesList) {
                    Util.getContext().getContentResolver().insert(DBSchema.POSTPAID_DATA_VALUE_ADDS_URI, values);
                }
            }
        }
    }

    public static void deleteDataValueAdds(long accountId) {
        Util.getContext().getContentResolver().delete(
                DBSchema.POSTPAID_DATA_VALUE_ADDS_URI,
                accountSelection,
                new String[] { Long.toString(accountId) });
    }

    /**
     * Returns false instead of throwing when any RuntimeException occurs during parsing or
     * storage; a checked JSONException is not caught here.
     */
    public static boolean saveLoginResponse(long accountId, Response<LoginResponse> response) {
        try {
            // Parsing happens before anything is written, so a parse failure leaves the account's
            // existing rows untouched.
            PostpaidJSONParser parser = new PostpaidJSONParser(accountId, response);
            parser.parse();
            ServiceUsage usageObject = null;
            
            // The account row is updated before the cache is cleared. Any exception raised after
            // clearAccountData leaves this account's tables empty or only partly refilled.
            AccountsService.updateAccount(accountId, parser.getAccountValues());

            PostpaidService.clearAccountData(accountId);

            // Which insert branch runs depends on the stored preference for this account, read
            // after the account update above.
            boolean isPostpaid = PreferenceStore.isPostpaid(accountId);
            if (isPostpaid) {
                // This chain of calls dereferences the body, payload and breakdown without null
                // checks; a NullPointerException there is caught below and returns false.
                usageObject = response.body().getPayload().getBreakdown().getServiceUsage();
                if (usageObject != null) {
                    // The balance row is stored only when the response carries a service-usage
                    // object. Without one, the usage card and widget skip their non-data sections
                    // because queryBalance then returns no row.
                    PostpaidService.insertBalance(parser.getPostpaidBalanceValues());
                }

                // Populate DB from parser
                PostpaidService.insertServiceExcludedUsage(parser.getServiceExcludedValues());
                PostpaidService.insertDataBalance(parser.getDataBalanceValues());
                PostpaidService.insertDataValueAdds(parser.getDataValueAddsList());
                RoamingService.insertValueAdds(parser.getRoamingValueAddsList());
                RoamingService.insertExcludedUsage(parser.getRoamingUsageValues());
                BillService.insertValues(parser.getBillBalanceValues());
                DataGiftingService.insertDataGifting(parser.getDataGiftingValues());
            } else {
                // The prepaid branch stores only the credit and data balances; none of the
                // postpaid, roaming, bill or gifting tables are refilled.
                PrepaidService.insertCreditBalance(parser.getPrepaidBalanceValues());
                PrepaidService.insertDataBalance(parser.getPrepaidDataBalanceValues());
            }
        } catch (RuntimeException e) {
            // The logged message text comes from decryptString, which reads its first 32 chars;
            // the exception is attached so that its stack trace is logged too.
            Log.e(TAG, decryptString(new char[] { 
                            }, 32, (byte) 75).intern(), e);
            return false;
        }
        
        return true;
    }

    
    /**
     * The call order matters: fillNonDataSection also fills the bill-cycle fields, and roaming is
     * filled last.
     */
    public static UsageCardData buildUsageSummary(long accountId) {
        UsageCardData usage = new UsageCardData();
        usage.setCardTitle(Util.getString(R.string.usage_summary_title));
        // populate data
        fillDataSection(usage, accountId);
        fillNonDataSection(usage, accountId);
        fillRoamingSection(usage, accountId);
        return usage;
    }

    /**
     * Only the first roaming value-add row is read, and all roaming fields stay unset when the
     * cursor is null or empty.
     */
    private static void fillRoamingSection(UsageCardData usage, long accountId) {
        Cursor roamingCursor = RoamingService.queryValueAdds(accountId);

        if (roamingCursor != null) {
            if (roamingCursor.getCount() > 0) {
                roamingCursor.moveToFirst();
                usage.setRoamingDataUsageHeading(Util
                        .getString(R.string.roaming_summary_heading));
                // Both values are stored in KB, and the included figure is the denominator of the
                // used-of text.
                usage.setRoamingDataUsed(
                        UsageStringFormatter
                                .formatUsedOf(
                                        new DataValue(roamingCursor.getInt(DBSchema.PostpaidRoamingValueAdds.ACTUAL_USAGE_KB.getColumnIndex())),
                                        new DataValue(roamingCursor.getInt(DBSchema.PostpaidRoamingValueAdds.INCLUDED_USAGE_KB.getColumnIndex())), R.string.usage_data_used_format)
                                .toString());

                // Remaining is included minus actual, e.g. 1048576 KB included and 262144 KB used
                // gives 786432 KB. When usage exceeds the allowance, the value passed to DataValue
                // is negative.
                usage.setRoamingDataRemaining(
                        UsageStringFormatter.
                            formatData(
                                new DataValue(roamingCursor.getInt(DBSchema.PostpaidRoamingValueAdds.INCLUDED_USAGE_KB.getColumnIndex())
                                            -
                                            roamingCursor.getInt(DBSchema.PostpaidRoamingValueAdds.ACTUAL_USAGE_KB.getColumnIndex())), 
                                R.string.usage_data_remaining_format)
                            .toString());
                
                // Passes actual usage as the numerator, so the bar shows percent used: 262144 of
                // 1048576 KB gives 25.
                usage.setRoamingDataUsageProgress(computePercent(
                        roamingCursor.getInt(DBSchema.PostpaidRoamingValueAdds.INCLUDED_USAGE_KB.getColumnIndex()), 
                        roamingCursor.getInt(DBSchema.PostpaidRoamingValueAdds.ACTUAL_USAGE_KB.getColumnIndex())));

                usage.setRoamingExpiryCycleHeading(Util.getString(R.string.usage_roaming_data_pack_active_expiry_heading));
                usage.setRoamingExpiryCycleRemaining(UsageStringFormatter.formatDays(
                        roamingCursor.getInt(DBSchema.PostpaidRoamingValueAdds.EXPIRY_IN_DAYS.getColumnIndex())));
                
                // EXPIRY_IN_DAYS is the day count shown as remaining above, and
                // computeExpiryProgress subtracts it from the pack length to get the elapsed
                // share.
                usage.setRoamingExpiryCycleProgress(computeExpiryProgress(
                        accountId,
                        roamingCursor.getLong(DBSchema.PostpaidRoamingValueAdds.START_DATE.getColumnIndex()), 
                        roamingCursor.getLong(DBSchema.PostpaidRoamingValueAdds.END_DATE.getColumnIndex()),
                        roamingCursor.getLong(DBSchema.PostpaidRoamingValueAdds.EXPIRY_IN_DAYS.getColumnIndex())));
                // The end date is read once and formatted twice, as a date and as a time of day.
                long dateLong = roamingCursor.getLong(DBSchema.PostpaidRoamingValueAdds.END_DATE.getColumnIndex());
                usage.setRoamingExpiryEndDate(UsageStringFormatter.formatDate(dateLong));
                usage.setRoamingExpiryEndTime(UsageStringFormatter.formatTime(dateLong));
                roamingCursor.close();
            }
        }

    }

    // Key-prefixed XOR decoding of a scrambled char array
    private static String decodeString(char[] encoded)
    {
      // The permuted array is split: its first four chars form the mask and the rest is the
      // payload. If the permuted array has fewer than four chars, the second copyOfRange throws
      // IllegalArgumentException.
      char[] unscrambled = CharPermutation.permute(seed, encoded);
      char[] mask = Arrays.copyOfRange(unscrambled, 0, 4);
      char[] chars = Arrays.copyOfRange(unscrambled, 4, unscrambled.length);
      for (int i = 0; i < chars.length; i++)
      {
        // The XOR mixes three values: the payload char, the mask char chosen by i modulo 4, and
        // the long i*seed, and only the low 16 bits survive the char cast. At i=0 the seed term is
        // zero, so the first char only uses mask[0]; at i=5 it uses mask[1] and 5*seed.
        chars[i] = (char) (chars[i] ^ mask[i % 4] ^ i * seed);
      }
      return new String(chars);
    }

    // Pairwise grid substitution over the alphabet; equal pairs are only shifted by b
    private static String decryptString(char[] arg, int len, byte b)
    {
      // Only the first len chars of arg are read, so arg may be longer than the decoded result.
      char[] alph = alphabet;
      char k = key;

      char[] chars = new char[len];
      int end = len;
      // With an odd length the last char is decoded alone, by subtracting b; e.g. len 5 sets
      // chars[4] from arg[4] and leaves pairs (0,1) and (2,3) for the loop.
      if (end % 2 != 0)
      {
        end--;
        chars[end] = (char)(arg[end] - b);
      }
      for (int i = 0; i < end; i += 2)
      {
        char ch1 = arg[i];
        char ch2 = arg[(i + 1)];
        // A pair of equal chars skips the table lookup and is only shifted down by b.
        if (ch1 == ch2)
        {
          chars[i] = (char)(ch1 - b);
          chars[(i + 1)] = (char)(ch2 - b);
        }
        else
        {
          // Each char yields two indices from IndexMath.divide and IndexMath.remainder with the
          // key; the branches below compare these indices between the two chars.
          int r1 = IndexMath.divide(ch1, k);
          int r2 = IndexMath.remainder(ch1, k);
          int r3 = IndexMath.divide(ch2, k);
          int r4 = IndexMath.remainder(ch2, k);
          // When the second indices match, only the first indices step back with previousIndex.
          if (r2 == r4)
          {
            r1 = IndexMath.previousIndex(r1, k);
            r3 = IndexMath.previousIndex(r3, k);
            chars[i] = alph[IndexMath.linearIndex(r1, r2, k)];
            chars[(i + 1)] = alph[IndexMath.linearIndex(r3, r4, k)];
          }
          else if (r1 == r3)
          {
            // When the first indices match, only the second indices step back.
            r2 = IndexMath.previousIndex(r2, k);
            r4 = IndexMath.previousIndex(r4, k);
            chars[i] = alph[IndexMath.linearIndex(r1, r2, k)];
            chars[(i + 1)] = alph[IndexMath.linearIndex(r3, r4, k)];
          }
          else
          {
            // Otherwise the two chars swap their second indices before the alphabet lookup.
            chars[i] = alph[IndexMath.linearIndex(r1, r4, k)];
            chars[(i + 1)] = alph[IndexMath.linearIndex(r3, r2, k)];
          }
        }
      }
      return new String(chars);
    }

    /**
     * Returns 0 when nothing is included, which avoids a division by zero; otherwise it rounds the
     * percentage, e.g. 250 of 1000 gives 25. Usage over the allowance gives values above 100.
     */
    private static int computePercent(double includedUsage,
            double pendingUsage) {
        double d = includedUsage != 0 ? (pendingUsage / includedUsage) * 100
                : 0;
        return (int) Math.round(d);
    }

    /**
     * Returns the percent of the period that has elapsed, where expiryCycle is the number of days
     * still left.
     */
    public static int computeExpiryProgress(long accountId, long startDateInMilliseconds,
            long endDateInMilliseconds, long expiryCycle) {
        long days = 0;
        // When both dates are zero, the account's billing-cycle length is used as the period
        // instead.
        if (startDateInMilliseconds == 0 && endDateInMilliseconds == 0) {
            days = BillService.getBillingCycleDays(accountId);
        } else {
            // Negative spans clamp to zero, and partial days round up: a span of 1.5 days counts
            // as 2.
            days = Math
                    .round(Math
                            .ceil(Math.max(endDateInMilliseconds -
                                    startDateInMilliseconds, 0)
                                    / (24.0 * 60 * 60 * 1000)));
        }
        // The expression is computed in long arithmetic, so the fraction is dropped before
        // Math.round: 30 days with 23 left gives 700/30 = 23. A zero-length period reports 100.
        return days != 0 ? Math.round(100 * (days - expiryCycle) / days) : 100;
    }

    /**
     * Fills the data part only when there is exactly one data-balance row.
     */
    private static void fillDataSection(UsageCardData usage, long accountId) {
        Cursor dataCursor = queryDataBalance(accountId);

        if (dataCursor != null) {
            if (dataCursor.getCount() == 1) {
                dataCursor.moveToFirst();
                PostpaidDataBalanceHelper postpaidDataBalanceHelper = new PostpaidDataBalanceHelper(
                        dataCursor);

                // The data-pack flag is set before the early return, so it is recorded even when
                // the data fields stay empty.
                usage.setHasDataPack(postpaidDataBalanceHelper.hasPurchasedIncluded());

                // has no data
                if (!postpaidDataBalanceHelper.hasIncludedData()
                        && !postpaidDataBalanceHelper.hasDataRewards()
                        && !postpaidDataBalanceHelper.hasGiftsReceived()
                        && !postpaidDataBalanceHelper.hasPurchasedIncluded()
                        && !postpaidDataBalanceHelper.hasValueAdds()) {
                    dataCursor.close();
                    return;
                }

                // has data
                usage.setDataUsageHeading(Util.getString(R.string.usage_data));
                // Shows used against the breakdown total; the remaining figure and percent come
                // from the same helper.
                usage.setDataUsed(UsageStringFormatter
                        .formatUsedOf(postpaidDataBalanceHelper.getUsed(),
                                postpaidDataBalanceHelper.getBreakdownValues(), R.string.usage_data_used_format).toString());
                usage.setDataRemaining(
                        UsageStringFormatter.formatData(
                                postpaidDataBalanceHelper.getRemaining(), R.string.usage_data_remaining_format).toString());
                usage.setDataUsageProgress(postpaidDataBalanceHelper.getUsagePercent());

                dataCursor.close();
            }
        }
    }

    /**
     * The bill section is filled even when there is no single balance row, so the card can still
     * show the billing cycle.
     */
    private static void fillNonDataSection(UsageCardData usage, long accountId) {
        Cursor balanceCursor = queryBalance(accountId);
        if (balanceCursor != null) {
            if (balanceCursor.getCount() == 1) {
                balanceCursor.moveToFirst();
                PostpaidBalanceHelper postpaidBalanceHelper = new PostpaidBalanceHelper(
                        balanceCursor);
                // In the dollars model the heading switches to the international wording, and an
                // extra unlimited national row with progress -1 is added.
                boolean isDollarsModel = Util.isDollarsModel(accountId);
                if (postpaidBalanceHelper.hasIncludedValue()) {
                    // has non data balance
                    usage.setNonDataHeading(Util
                            .getString(isDollarsModel ? R.string.usage_calls_text_international
                                    : R.string.usage_calls_text));
                    usage.setNonDataUsed(
                            UsageStringFormatter.formatDollarsUsedOf(postpaidBalanceHelper.getUsedTotal(),
                                    postpaidBalanceHelper.getTotalValue(),
                                    R.string.usage_dollar_used_format).toString());
                    usage.setNonDataRemaining(UsageStringFormatter.formatDollars(
                            postpaidBalanceHelper.getRemainingValue(), 
                            R.string.usage_dollar_remaining_format ).toString());
                    usage.setNonDataProgress(postpaidBalanceHelper.getUsedPercent());

                    // unlimited national calls
                    if (isDollarsModel) {
                        usage.setNonDataOzHeading(Util
                                .getString(R.string.usage_calls_text_national));
                        usage.setNonDataOzRemaining(Util
                                .getString(R.string.usage_unlimited));
                        usage.setNonDataOzProgress(-1);
                    }
                }
                // Excluded spend is shown independently of the included balance, so it can appear
                // on its own.
                if (postpaidBalanceHelper.hasExcludedUsage()) {
                    usage.setExcludedUsage(UsageStringFormatter
                            .formatDollars(postpaidBalanceHelper.getExcludedUsage(), R.string.usage_excluded_dollar_spent_format).toString());
                }

                balanceCursor.close();
            }
        }

        // Placed after the cursor block so that it runs whatever the balance query returned.
        fillBillSection(usage, accountId);
    }

    /**
     * The bill-cycle heading is set only when BillService filled in a remaining value, which keeps
     * the heading from showing over an empty cycle.
     */
    private static void fillBillSection(UsageCardData usage, long accountId) {
        BillService.fillUsageCard(accountId, usage);
        if (usage.getBillCycleRemaining() != null)
        {
            usage.setBillCycleHeading(Util.getString(R.string.usage_bill_cycle));
        }
    }

    /**
     * The data block runs first and the balance block second; when both apply, the balance values
     * overwrite the data value and percent, so the non-data balance wins.
     */
    public static WidgetData buildWidgetData(long accountId) {
        WidgetData widget = new WidgetData();
        
        Cursor dataCursor = queryDataBalance(accountId);

        if (dataCursor != null) {
            if (dataCursor.getCount() == 1) {
                dataCursor.moveToFirst();
                PostpaidDataBalanceHelper postpaidDataBalanceHelper = new PostpaidDataBalanceHelper(dataCursor);

                if (postpaidDataBalanceHelper.hasIncludedData()
                        || postpaidDataBalanceHelper.hasDataRewards()
                        || postpaidDataBalanceHelper.hasGiftsReceived()
                        || postpaidDataBalanceHelper.hasPurchasedIncluded()) {

                    // Unlike fillDataSection, this block does not check for value adds, so an
                    // account with only value adds gets no data value on the widget.
                    widget.setDataValue(UsageStringFormatter
                            .formatData(postpaidDataBalanceHelper.getRemaining(),
                            R.string.usage_data_remaining_format).toString());
                    widget.setPercentUsed(postpaidDataBalanceHelper.getUsagePercent());
                }
                dataCursor.close();
            }
        }

        // populate data
        Cursor balanceCursor = queryBalance(accountId);
        if (balanceCursor != null) {
            if (balanceCursor.getCount() == 1) {
                balanceCursor.moveToFirst();
                PostpaidBalanceHelper postpaidBalanceHelper = new PostpaidBalanceHelper(
                        balanceCursor);

                boolean isDollarsModel = Util.isDollarsModel(accountId);

                if (postpaidBalanceHelper.hasIncludedValue()) {
                    // has non data balance
                    widget.setDataValue(UsageStringFormatter.
                            formatDollars(postpaidBalanceHelper.getRemainingValue(), R.string.usage_dollar_remaining_format ).toString());
                    // The label is set only in this branch; a widget filled from data alone keeps
                    // WidgetData's default label.
                    widget.setPercentUsed(postpaidBalanceHelper.getUsedPercent());
                    
                    if (isDollarsModel) {
                        widget.setDataLabel(Util.getString(R.string.usage_calls_text_international));
                    } else {
                        widget.setDataLabel(Util.getString(R.string.widget_label2));
                    }
                }
                balanceCursor.close();
            }
        }
        
        // Days left and refresh interval come from BillService and are set whether or not any
        // balance row exists.
        widget.setDaysLeft((int) BillService.getDaysRemaining(accountId));
        widget.setRefreshMinutes(BillService.getRefreshMinutes(accountId));
        
        return widget;
    }

    /**
     * Data totals, included, rewards, pack and rollover figures need exactly one data-balance row.
     * Trends also need exactly one balance row, while the bill section and the exclusion flag are
     * always filled.
     */
    public static UsageDetailData getUsageDetails(long accountId) {
        UsageDetailData detailData = new UsageDetailData();
        // populate data
        UsageCardData cardData = new UsageCardData();

        Cursor dataCursor = queryDataBalance(accountId);

        if (dataCursor != null) {
            if (dataCursor.getCount() == 1) {
                dataCursor.moveToFirst();
                PostpaidDataBalanceHelper helper = new PostpaidDataBalanceHelper(dataCursor);
                // has data
                fillDataTotalSection(cardData, helper);
                // get total included

                if (helper.getIncluded().isPositive()) {
                    detailData.setIncludedHeading(Util.getString(R.string.usage_details_data_included));
                    detailData.setIncluded(helper.getIncluded().formatValue());
                }
                
                // if has rewards
                if (helper.hasDataRewards() || helper.hasValueAdds()) {
                    // Rewards and value adds are shown as a single summed figure, and the
                    // value-add list is loaded only in this case.
                    DataValue value = DataValue.sum(
                            helper.getDataRewards(),
                            helper.getValueAddsTotal());

                    detailData.setDataRewardsHeading(Util.getString(R.string.usage_details_data_rewards));
                    detailData.setDataRewards(value
                            .formatValue());

                    detailData.setValueAdds(getValueAddsList(accountId));
                }

                // if has data in packs
                if (helper.hasPurchasedIncluded()) {
                    detailData.setDataPackHeading(Util.getString(R.string.usage_details_data_pack));
                    detailData.setDataPack(helper.getPurchasedIncludedValue().formatValue());
                }
                
                // if rollover
                if (helper.hasDataRollover()) {
                    detailData.setRollOverHeading(Util.getString(R.string.usage_details_data_rollover));
                    detailData.setRollOver(helper.getDataRollover().formatValue());
                }
                
                // fill trends
                Cursor balanceCursor = queryBalance(accountId);
                if (balanceCursor != null) {
                    if (balanceCursor.getCount() == 1) {
                        balanceCursor.moveToFirst();
                        PostpaidBalanceHelper balanceHelper = new PostpaidBalanceHelper(balanceCursor);
                        // Trends combine the data helper's usage with the day counts from the
                        // balance row.
                        detailData.setTrendsData(helper.getUsageTrends(balanceHelper.getDaysElapsed(), balanceHelper.getDaysRemaining()));
                        balanceCursor.close();
                    }
                }
                
                dataCursor.close();
            }
        }
        
        fillBillSection(cardData, accountId);
        detailData.setCardData(cardData);
        
        // fill exclusions
        boolean hasExcludedUsage = hasExcludedUsage(accountId, true);
        // Passing true selects data usage, not voice or text, as the test for exclusions on this
        // screen.
        detailData.setExcluded(hasExcludedUsage);
        return detailData;
    }

    /**
     * Leaves the card untouched when the account has no included, reward, gift or purchased data.
     */
    private static void fillDataTotalSection(UsageCardData cardData,
            PostpaidDataBalanceHelper helper) {
        if (helper.hasIncludedData() || 
                helper.hasDataRewards() || 
                helper.hasGiftsReceived() ||
                helper.hasPurchasedIncluded()) {
            cardData.setCardTitle(Util.getString(R.string.usage_details_total_data_format));
            cardData.setCardTotal(helper.getBreakdownValues().formatValue());

            cardData.setDataUsageHeading(
                    UsageStringFormatter.formatData(helper.getUsed(), R.string.usage_details_data_used_format).toString());
            cardData.setDataRemaining(
                    UsageStringFormatter.formatData(helper.getRemaining(), R.string.usage_data_remaining_format).toString());
            cardData.setDataUsageProgress(helper.getUsagePercent());
        }
    }

    /**
     * Returns null when the query cursor is null. Otherwise it returns a list, which is empty if
     * no rows match.
     */
    private static List<ValueAddSubComponents> getValueAddsList(long accountId) {
        List<ValueAddSubComponents> valueAddsList = null;

        Cursor valueAddsCursor = null;
        List<String> dataValueAddsKeys = null;

        dataValueAddsKeys = new ArrayList<String>();
        // A single decoded type key is used, so queryDataValueAdds gets one key placeholder and
        // two selection arguments.
        dataValueAddsKeys.add(decodeString(new char[] { 
         }).intern());
        valueAddsCursor = queryDataValueAdds(accountId, dataValueAddsKeys);
        if (valueAddsCursor != null) {
            valueAddsList = new ArrayList<ValueAddSubComponents>();
            // moveToNext starts from before the first row, so every matching row is read without a
            // moveToFirst call.
            while (valueAddsCursor.moveToNext()) {
                ValueAddSubComponents subComponent = new ValueAddSubComponents();
                subComponent.setDisplayName(valueAddsCursor.getString(DBSchema.PostpaidDataValueAdds.DISPLAY_NAME
                        .getColumnIndex()));
                subComponent.setIncludedUsageKb(valueAddsCursor.getInt(DBSchema.PostpaidDataValueAdds.INCLUDED_USAGE_KB
                        .getColumnIndex()));
                subComponent.setPrice(valueAddsCursor.getDouble(DBSchema.PostpaidDataValueAdds.PRICE.getColumnIndex()));
                // The description is the included KB formatted by DataValue; the same column is
                // also read above as an int for the raw field.
                subComponent.setDescription(
                        new DataValue(
                                valueAddsCursor.getLong(DBSchema.PostpaidDataValueAdds.INCLUDED_USAGE_KB
                                        .getColumnIndex())).formatValue());
                subComponent.setValidityInformation(valueAddsCursor.getString(DBSchema.PostpaidDataValueAdds.VALIDITY_INFORMATION
                        .getColumnIndex()));
                valueAddsList.add(subComponent);
            }
            valueAddsCursor.close();
        }
        return valueAddsList;
    }

    /**
     * Returns false unless there is exactly one excluded-usage row. The flag chooses which kind of
     * usage counts: true means data, false means voice or text.
     */
    private static boolean hasExcludedUsage(long accountId, boolean summaryExclusion) {
        boolean hasExcludedUsage = false;
        
        Cursor cursor = queryServiceExcludedUsage(accountId);
        if (cursor != null)
        {
            if (cursor.getCount() == 1)
            {
                cursor.moveToFirst();
                PostpaidServiceExcludedUsageHelper helper = new PostpaidServiceExcludedUsageHelper(cursor);
                hasExcludedUsage = summaryExclusion ? helper.hasDataUsage() : helper.hasVoiceOrTextUsage();
                cursor.close();
            }
        }
        
        return hasExcludedUsage;
    }

    /**
     * Same layout as getUsageDetails but built from the balance row, with exclusions tested for
     * voice or text usage.
     */
    public static UsageDetailData getNonDataUsageDetails(long accountId) {
        UsageDetailData detailData = new UsageDetailData();
        // populate data
        UsageCardData cardData = new UsageCardData();
        
        Cursor balanceCursor = queryBalance(accountId);
        if (balanceCursor != null) {
            if (balanceCursor.getCount() == 1) {
                balanceCursor.moveToFirst();
                PostpaidBalanceHelper postpaidBalanceHelper = new PostpaidBalanceHelper(balanceCursor);
                boolean isDollarsModel = Util.isDollarsModel(accountId);
                
                // Fills the card totals only when the balance has an included value.
                fillNonDataTotals(cardData, postpaidBalanceHelper, isDollarsModel);
                
                // include Oz calls
                if (postpaidBalanceHelper.getIncluded() > 0) {
                    Context context = Util.getContext();
                    detailData.setIncludedHeading(isDollarsModel ? 
                            context.getString(R.string.usage_details_non_data_included_intl) :
                            context.getString(R.string.usage_details_non_data_included));
                    detailData.setIncluded(UsageStringFormatter.formatAmount(postpaidBalanceHelper
                            .getIncluded()).toString());
                }
                
                // rollover Oz Calls
                if (postpaidBalanceHelper.getRolloverValue() > 0) {
                    Context context = Util.getContext();
                    detailData.setRollOverHeading(isDollarsModel ? 
                            context.getString(R.string.usage_details_non_data_rollover_intl) :
                            context.getString(R.string.usage_details_non_data_rollover));
                    detailData.setRollOver(UsageStringFormatter.formatAmount(
                            postpaidBalanceHelper.getRolloverValue()).toString());
                }

                // fill trends
                detailData.setTrendsData(postpaidBalanceHelper.buildUsageTrends());
                balanceCursor.close();
            }
        }
        
        // Filled after the balance block and regardless of its result, the same as in
        // getUsageDetails.
        fillBillSection(cardData, accountId);
        detailData.setCardData(cardData);
        
        // fill exclusions
        boolean hasExcludedUsage = hasExcludedUsage(accountId, false);
        detailData.setExcluded(hasExcludedUsage);
        return detailData;
    }

    /**
     * Writes nothing unless there is an included value; the dollars model adds an unlimited
     * national row.
     */
    private static void fillNonDataTotals(UsageCardData cardData, PostpaidBalanceHelper postpaidBalanceHelper,
            boolean isDollarsModel) {
        if (postpaidBalanceHelper.hasIncludedValue()) {
            // has non data balance
            cardData.setCardTitle(Util.getString(isDollarsModel ? 
                    R.string.usage_details_total_intl_dollar_format : 
                        R.string.usage_details_total_oz_dollar_format));
            
            cardData.setCardTotal(UsageStringFormatter.formatAmount(postpaidBalanceHelper.getTotalValue()).toString());
            
            cardData.setNonDataHeading(UsageStringFormatter.formatDollars(
                    postpaidBalanceHelper.getUsedTotal(), 
                    R.string.usage_details_dollar_used_format).toString());
            
            cardData.setNonDataRemaining(UsageStringFormatter.formatDollars(
                    postpaidBalanceHelper.getRemainingValue(), 
                    R.string.usage_dollar_remaining_format ).toString());
            
            cardData.setNonDataProgress(postpaidBalanceHelper.getUsedPercent());
            
            // unlimited national calls
            if (isDollarsModel) {
                cardData.setNonDataOzHeading(Util.getString(R.string.usage_national));
                cardData.setNonDataOzRemaining(Util
                        .getString(R.string.usage_unlimited));
                // Uses the same -1 progress value that fillNonDataSection pairs with the unlimited
                // text.
                cardData.setNonDataOzProgress(-1);
            }
        }
    }
    
    /**
     * Both fill methods return 0 when their row is missing or has no usage, so the total is still
     * valid then.
     */
    public static UsageDetailsExcludedData getExcludedUsageTotals(long accountId) {
        UsageDetailsExcludedData detailTotals = new UsageDetailsExcludedData();
        double serviceExcludedUsage = 0;
        double roamingExcludedUsage = 0;
        
        serviceExcludedUsage = fillServiceExcludedUsage(detailTotals, accountId);
        roamingExcludedUsage = fillRoamingExcludedUsage(detailTotals, accountId);
        
        // The total is the plain sum of both parts, e.g. 12.5 service plus 3.2 roaming gives 15.7.
        detailTotals.setTotalExcludeUsage(serviceExcludedUsage + roamingExcludedUsage);
        
        detailTotals.setDaysRemaining((int)BillService.getDaysRemaining(accountId));
        
        UsageCardData cardData = new UsageCardData();
        BillService.fillUsageCard(accountId, cardData);
        detailTotals.setBillCycleDetails(cardData);
        
        return detailTotals;
    }

    /**
     * Returns the service total it stored, or 0. The ServiceExcludedUsage object is attached even
     * when it stays empty.
     */
    private static double fillServiceExcludedUsage(
            UsageDetailsExcludedData detailTotals, long accountId) {
        ServiceExcludedUsage serviceExclusion = new ServiceExcludedUsage();
        double serviceExcludedUsage = 0;
        Cursor cursor = queryServiceExcludedUsage(accountId);
        if (cursor != null)
        {
            if (cursor.getCount() == 1)
            {
                cursor.moveToFirst();
                PostpaidServiceExcludedUsageHelper helper = new PostpaidServiceExcludedUsageHelper(cursor);
                if (helper.hasTotalUsage()) {
                    serviceExcludedUsage  = helper.getTotalUsage();
                    serviceExclusion.setExcludedUsageTotal(serviceExcludedUsage);
                    serviceExclusion.setExcludedUsageDetails(helper.getExcludedUsageDetails());
                }
                cursor.close();
            }
        }
        // Attached outside the cursor check, so the screen always receives an object, never null.
        detailTotals.setServiceExcludedUsage(serviceExclusion);
        return serviceExcludedUsage;
    }

    /**
     * Mirrors fillServiceExcludedUsage for roaming, reading from RoamingService's excluded-usage
     * table.
     */
    private static double fillRoamingExcludedUsage(
            UsageDetailsExcludedData detailTotals, long accountId) {
        RoamingExcludedUsage roamingExclusion = new RoamingExcludedUsage();
        
        double roamingExcludedUsage = 0;
        
        Cursor cursor = RoamingService.queryExcludedUsage(accountId);
        
        if (cursor != null)
        {
            if (cursor.getCount() == 1)
            {
                cursor.moveToFirst();
                PostpaidRoamingUsageHelper helper = new PostpaidRoamingUsageHelper(cursor);
                // Logs a decoded debug message each time a single roaming row is found.
                Log.d(TAG, decodeString(new char[] { 
                               }).intern());
                if (helper.hasExcludedUsage()) {
                    roamingExcludedUsage  = helper.getExcludedUsage();
                    roamingExclusion.setRoamingExcludedUsageTotal(roamingExcludedUsage);
                    roamingExclusion.setExcludedUsageDetails(helper.getExcludedUsageDetails());
                }
                cursor.close();
            }
        }
        
        // Attached outside the cursor check, so the screen always receives an object even when no
        // roaming row exists.
        detailTotals.setRoamingExcludedUsage(roamingExclusion);
        
        return roamingExcludedUsage;
    }
    
    /**
     * Called from the static block, which comes before accountSelection in the source, so these
     * values are set before any decoder runs during class initialisation.
     */
    static void initConstants() {
        seed = 4955472132532571627L;
        alphabet = new char[] {};
        key = 6;
    }
}
