/*
 * Schedules and handles a repeating broadcast alarm that starts a background data refresh.
 * scheduleUpdates and startUpdateAlarm build the same broadcast intent aimed at this receiver,
 * wrap it in a request-code-0 PendingIntent and hand it to AlarmManager at the interval read from
 * PreferenceStore. When the alarm or another sender delivers a broadcast, onReceive maps its
 * action to one of three branches: re-arm the alarm, or start DataUpdaterService with or without
 * the selected account id. Every action and extra name is decoded at run time from char arrays,
 * using key fields that the static initializer sets when the class loads.
 */
package com.jaldavik.virginusagemeter.data;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Arrays;

import app.crypto.CharMixer;
import app.crypto.CharScrambler;

public class DataUpdateScheduler extends BroadcastReceiver {

    public static void scheduleUpdates(Context context) {
        // The alarm is armed only when no matching PendingIntent exists, so calling this again
        // does not push back the next trigger.
        if (!isAlarmScheduled(context)) {
            // Define the broadcast intent fired by the alarm
            Intent intentScheduler = new Intent(unscrambleChars(new char[]{}).intern()).setClass(context, DataUpdateScheduler.class);
            // FLAG_CANCEL_CURRENT drops any existing matching PendingIntent before a new one is
            // created; FLAG_IMMUTABLE keeps receivers from altering the intent.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intentScheduler, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            // Set the alarm manager to trigger updates at the stored interval
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(decryptString(new char[]{}, (char) 26965, -229047627, new char[]{}, new char[]{}).intern());
            long interval = PreferenceStore.getUpdateInterval();
            // With RTC the alarm does not wake the device, and it fires at the next wake-up
            // instead. With an interval of 3,600,000 ms, the first broadcast comes an hour from
            // now and then hourly.
            alarmManager.setRepeating(AlarmManager.RTC,
                    System.currentTimeMillis() + interval,  // start after one interval
                    interval,  // repeat at the stored interval
                    pendingIntent);
        }
    }

    // This method checks if the alarm is already set
    private static boolean isAlarmScheduled(Context context) {
        Intent intentScheduler = new Intent(unscrambleChars(new char[]{}).intern()).setClass(context, DataUpdateScheduler.class);
        // FLAG_NO_CREATE makes getBroadcast return null when no PendingIntent with the same
        // action, target class and request code exists, so null means not scheduled.
        return PendingIntent.getBroadcast(context, 0, intentScheduler, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE) != null;
    }

    // Starts the repeating alarm now, replacing any existing one
    public static void startUpdateAlarm(Context context) {
        // Create the pending intent for the DataUpdateScheduler
        Intent intentScheduler = new Intent(unscrambleChars(new char[]{}).intern()).setClass(context, DataUpdateScheduler.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intentScheduler, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Set the repeating alarm to trigger at the stored interval
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(decryptString(new char[]{}, (char) 26965, -229047627, new char[]{}, new char[]{}).intern());
        long interval = PreferenceStore.getUpdateInterval();
        // Unlike scheduleUpdates, the first trigger is the current time, so an update broadcast is
        // due at once.
        alarmManager.setRepeating(AlarmManager.RTC,
                System.currentTimeMillis(),  // start now
                interval,  // repeat at the stored interval
                pendingIntent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String action = intent.getAction();
            char c = 65535;
            // The hash narrows the action to a candidate, and equals confirms it so that a hash
            // collision cannot pick a branch. c stays 65535 when nothing matches, which falls to
            // default and does nothing.
            switch (action.hashCode()) {
                case -764340912:
                    if (action.equals(unscrambleChars(new char[]{}).intern())) {
                        c = 2;
                        break;
                    }
                    break;
                case -557096892:
                    if (action.equals(unscrambleChars(new char[]{}).intern())) {
                        c = 1;
                        break;
                    }
                    break;
                case 798292259:
                    if (action.equals(unscrambleChars(new char[]{}).intern())) {
                        c = 0;
                        break;
                    }
                    break;
            }

            switch (c) {
                case 0:
                    // The stored interval is not re-read for an alarm that already exists, because
                    // scheduleUpdates returns early when one is found.
                    scheduleUpdates(context);
                    break;
                case 1:
                    Intent data_intent = new Intent(context, DataUpdaterService.class);
                    // The account id from PreferenceStore goes in as an extra, so the service
                    // receives the account that was selected at the moment of delivery.
                    data_intent.putExtra(unscrambleChars(new char[]{}).intern(), PreferenceStore.getSelectedAccountId());
                    data_intent.setAction(unscrambleChars(new char[]{}).intern());
                    context.startService(data_intent);
                    break;
                case 2:
                    // Same service start as above, but without the account extra.
                    data_intent = new Intent(context, DataUpdaterService.class);
                    data_intent.setAction(unscrambleChars(new char[]{}).intern());
                    context.startService(data_intent);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            throw e;
        }
    }

    private static String unscrambleChars(char[] chars){
        // Input is taken two chars at a time. After decoding, copy[0] gives the length of the text
        // that follows in the array.
        char[] copy = new char[chars.length];
        char[] temp = new char[2];
        int offset = 0;
        while (offset < chars.length) {
            temp[0] = chars[offset];
            temp[1] = chars[offset + 1];
            CharScrambler.scramble(temp, xorKeyCharA, xorKeyCharD, xorKeyCharE, xorKeyCharC);
            copy[offset] = temp[0];
            copy[offset + 1] = temp[1];
            offset += 2;
        }
        // The first decoded char holds the length of the string
        int firstChar = copy[0];
        // For example, if copy[0] decodes to 5, chars at indexes 1 through 5 form the result.
        return new String(Arrays.copyOfRange(copy, 1, firstChar + 1));
    }

    private static char xorKeyCharA;
    private static char xorKeyCharD;
    private static char xorKeyCharE;
    private static char xorKeyCharC;
    private static long xorKeyLong;
    private static char xorKeyCharB;
    private static int xorKeyInt;
    static {
        try {
            initXorKeys();
        } catch (Exception e){
            throw e;
        }
    }

    // Method initializing the keys used for decoding.
    static void initXorKeys(){
        xorKeyCharA = 1850;

        xorKeyCharC = 48316;
        xorKeyCharD = 54755;
        xorKeyCharE = 7423;

        xorKeyCharB = 30813;
        xorKeyLong = 0L;
        xorKeyInt = 0;
    }
    /**
     * buf and rv are changed in place. mask is XORed into buf[0] and delta is added to rv[2]
     * before the loop, so callers must pass arrays large enough for those indexes.
     */
    private static String decryptString(char[] copy, char mask, int delta, char[] rv, char[] buf) {
        buf[0] ^= mask;
        rv[2] += delta;
        int offset = 0;
        while (offset < copy.length) {
            CharMixer.mix(buf, rv, offset);
            // Each output char is XORed with the buf entry one step behind it modulo 4, after
            // CharMixer.mix has updated buf for that offset, and with the three key fields.
            copy[offset] ^= buf[(offset + (3))%4] ^xorKeyLong ^xorKeyInt ^xorKeyCharB;
            offset++;
        }
        return new String(copy);
    }


}
