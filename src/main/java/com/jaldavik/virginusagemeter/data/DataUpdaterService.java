/*
 * Runs account refreshes from incoming intents on the service's worker thread and reports each
 * outcome through a local broadcast. onHandleIntent chooses by action: one action refreshes the
 * single account named by an id extra, another refreshes every row of the accounts table. Each
 * row's id, service number and PIN go to Util.refreshAccount with this service as the callback,
 * and onSuccess or onError then broadcasts the account id with a result flag. Action and extra
 * names are built at runtime by two static helpers, which read key fields set in the static
 * initializer.
 */
package com.jaldavik.virginusagemeter.data;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.content.LocalBroadcastManager;

import com.jaldavik.virginusagemeter.LauncherActivity;
import com.jaldavik.virginusagemeter.services.AccountsService;
import com.jaldavik.virginusagemeter.util.Util;

import java.util.Arrays;

import app.crypto.CharScrambler;

public class DataUpdaterService extends IntentService implements Util.RefreshActionCallback {
  private static int sequenceA = 0;
  private static int sequenceB = 1;

  /**
   * Lookup table read by decodeStringWithKey, whose result chars are table entries minus keyIndex.
   */
  private static
  char[] keyTable;
  private static
  boolean keyEnabled;
  private static
  char keyA;
  private static
  int keyIndex;
  private static
  boolean keyReady;
  private static
  char keyB;
  private static
  char keyC;
  private static
  char keyD;

  /**
   * IntentService uses this runtime-built name for its worker thread.
   */
  public DataUpdaterService() {
    super(decodeStringWithKey(null, 127, new byte[]{}, null).intern());
  }

  /**
   * An id of -1 means no account, so the id extra is left out; the success flag is always added.
   * LocalBroadcastManager delivers only to receivers inside this app's process.
   */
  public static void sendUpdateBroadcast(Context context, long id, boolean success) {
    Intent intent = new Intent(decodeString(new char[]{}).intern());
    if (id != -1) {
      intent.putExtra(decodeStringWithKey(null, 127, new byte[]{}, null).intern(), id);
    }
    intent.putExtra(decodeString(new char[]{}).intern(), success);
    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    // Runs on the worker thread, one intent at a time; an action matching neither string is
    // ignored.
    String action = intent.getAction();
    boolean check = action.equals(decodeStringWithKey(null, 127, new byte[]{}, null).intern());
    if (check) {
      // A missing id extra gives -1, which updateAccount then queries like any other id.
      long id = intent.getLongExtra(decodeStringWithKey(null, 127, new byte[]{}, null).intern(), -1L);
      updateAccount(id);
    } else {
      boolean check2 = action.equals(decodeString(new char[]{}).intern());
      if (check2) {
        refreshAllAccounts();
      }
    }
  }

  /**
   * The refresh happens only when exactly one row matches; zero or several rows do nothing, and
   * the cursor is still closed.
   */
  private void updateAccount(long accountId) {
    Cursor cursor = AccountsService.queryAccountById(accountId);

    if (cursor != null) {
      if (cursor.getCount() == 1) {
        cursor.moveToFirst();
        refreshFromCursor(cursor);
      }
      cursor.close();
    }
  }

  private boolean refreshAllAccounts() {
    PreferenceStore.setFlagSeven(false);
    Context context = Util.getContext();
    Cursor cursor = context.getContentResolver().query(DBSchema.ACCOUNTS_URI, null, null, null, null);

    if (cursor != null) {
      // The cursor starts before the first row, so moveToNext visits every row; an empty table
      // does no work, and the method returns true either way.
      while (cursor.moveToNext()) {
        refreshFromCursor(cursor);
      }
      try {
        cursor.close();
      } catch (Exception e) {
        throw e;
      }
    }
    return true;
  }

  /**
   * The cursor must already be on a row; column positions come from DBSchema.
   */
  private void refreshFromCursor(Cursor cursor) {
    long accountId = cursor.getLong(DBSchema.Accounts.ID.getColumnIndex());
    String service = cursor.getString(DBSchema.Accounts.SERVICE_NUMBER.getColumnIndex());
    String pin = cursor.getString(DBSchema.Accounts.ACCESS_PIN.getColumnIndex());
    // Results come back asynchronously through onSuccess or onError on this object.
    Util.refreshAccount(this, accountId, service, pin);
  }

  @Override
  public void onSuccess(String... extra) {
    if (extra != null) {
      if (extra.length > 0) {
        // extra[0] is the account id as a decimal string, so "42" broadcasts id 42 with success
        // true.
        sendUpdateBroadcast(Util.getContext(), Long.parseLong(extra[0]), true);
      }
    }
  }

  @Override
  public void onError(Throwable tr, String... extra) {
    if (extra != null) {
      if (extra.length > 0) {
        // When extra[1] differs from this runtime-built string, only a failure broadcast for
        // extra[0] is sent; otherwise all accounts go to Util.handleAccounts and, if flag five is
        // set, LauncherActivity restarts in a fresh task.
        String user = decodeString(new char[]{});
        if (!user.intern().equals(extra[1])) {
          sendUpdateBroadcast(Util.getContext(), Long.parseLong(extra[0]), false);
          return;
        }
        Util.handleAccounts(AccountsService.queryAllAccounts(), extra);
        if (PreferenceStore.getFlagFive()) {
          try {
            Context context = Util.getContext();
            Intent activity = new Intent(context, LauncherActivity.class);
            // NEW_TASK is needed to start an activity from a non-activity context; CLEAR_TASK
            // removes that task's existing activities first.
            activity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            Util.getContext().startActivity(activity);
          } catch (Exception e) {
            throw e;
          }
        }
      }
    }
  }

  /**
   * With keyReady set to true, decodeStringWithKey always takes its first branch.
   */
  static void initConstants() {
    keyA = '\u171c';
    keyB = '\u2ebf';
    keyC = '\ua260';
    keyD = '\u4d70';
    keyEnabled = true;
    keyReady = true;
    keyTable = new char[]{};
    keyIndex = 18;
  }

  static {
    // Runs before the constructor or any static method, so the keys are ready before the first
    // string is built.
    initConstants();
    sequenceA = 0;
    sequenceB = 1;
  }

  /**
   * Input is handled in pairs of chars, each pair scrambled in place with the four key chars.
   */
  private static String decodeString(char[] input) {
    char[] shifted = new char[input.length];
    int index = 0;
    char[] window = new char[2];
    while (index < input.length) {
      window[0] = input[index];
      window[1] = input[(index + 1)];

      CharScrambler.scramble(window, keyB, keyC, keyD, keyA);

      shifted[index] = window[0];
      shifted[(index + 1)] = window[1];
      index += 2;
    }
    // The first decoded char holds the length of the text that follows
    char[] bytes = Arrays.copyOfRange(shifted, 1, (shifted[0] + 1));
    return new String(bytes);
  }

  /**
   * Output is built in reverse order: with indices {a, b} and key 127, position 0 reads table[b +
   * 127] - keyIndex and position 1 reads table[a + 127] - keyIndex.
   */
  private static String decodeStringWithKey(char[] input, int key, byte[] indices, int[] encrypted) {
    char[] table = keyTable;
    int index = keyIndex;
    if (keyReady) {
      int length = indices.length;
      char[] result = new char[length];
      for (int position = 0; position < length; position++) {
        result[position] = (char) (table[indices[length - 1 - position] + key] - index);
      }
      return new String(result);
    }
    // The other two branches subtract the key from the index instead of adding it.
    if (keyEnabled) {
      int length = input.length;
      char[] result = new char[length];
      for (int position = 0; position < length; position++) {
        result[position] = (char) (table[input[length - 1 - position] - key] - index);
      }
      return new String(result);
    }
    int length = encrypted.length;
    char[] result = new char[length];
    for (int position = 0; position < length; position++) {
      result[position] = (char) (table[encrypted[length - 1 - position] - key] - index);
    }
    return new String(result);
  }
}
