package com.jaldavik.virginusagemeter.util;

import android.text.Spannable;
import android.text.SpannableString;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.data.DataValue;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Turns usage values (service numbers, amounts, days and dates) into the texts the screens and
 * widgets show.
 */
public final class UsageStringFormatter {

    private UsageStringFormatter() {
    }

    /**
     * A ten-digit mobile number as 0412 345 678; anything else is returned as given.
     */
    public static String formatServiceNumber(String serviceNumber) {
        if (serviceNumber == null || !serviceNumber.matches("\\d{10}")) {
            return serviceNumber;
        }
        return serviceNumber.substring(0, 4) + " " + serviceNumber.substring(4, 7) + " " + serviceNumber.substring(7);
    }

    /**
     * Days left, e.g. "1 day" or "12 days".
     */
    public static String format(int days) {
        return Util.getResources().getQuantityString(R.plurals.usage_days, days, days);
    }

    public static String formatDays(int days) {
        return format(days);
    }

    public static String formatDaysRemaining(int days) {
        return Util.getString(R.string.usage_days_remaining_format, format(days));
    }

    public static CharSequence formatAmount(double amount) {
        return NumberFormat.getCurrencyInstance(Locale.US).format(amount);
    }

    public static String formatDate(long timeMillis) {
        return new SimpleDateFormat(Util.getString(R.string.usage_date_format), Locale.ENGLISH).format(new Date(timeMillis));
    }

    public static String formatTime(long timeMillis) {
        return new SimpleDateFormat(Util.getString(R.string.usage_time_format), Locale.ENGLISH).format(new Date(timeMillis));
    }

    /**
     * A data value in its unit, put into the given format, e.g. "1.5GB used".
     */
    public static Spannable formatData(DataValue value, int formatRes) {
        return new SpannableString(Util.getString(formatRes, value.formatValue()));
    }

    /**
     * A used data value of its total, put into the given format, e.g. "1.5GB of 10GB used".
     */
    public static Spannable formatUsedOf(DataValue used, DataValue total, int formatRes) {
        return new SpannableString(Util.getString(formatRes, used.formatValue(), total.formatValue()));
    }

    /**
     * A dollar amount put into the given format, e.g. "$12.50 remaining".
     */
    public static Spannable formatDollars(double amount, int formatRes) {
        return new SpannableString(Util.getString(formatRes, formatAmount(amount)));
    }

    public static Spannable formatDollarsUsedOf(double used, double total, int formatRes) {
        return new SpannableString(Util.getString(formatRes, formatAmount(used), formatAmount(total)));
    }

    public static String formatDate(long timeMillis, int formatRes) {
        return Util.getString(formatRes, formatDate(timeMillis));
    }

    public static String formatWidgetExpiryDate(long timeMillis) {
        return new SimpleDateFormat(Util.getString(R.string.usage_prepaid_date_format_widget), Locale.ENGLISH).format(new Date(timeMillis));
    }
}
