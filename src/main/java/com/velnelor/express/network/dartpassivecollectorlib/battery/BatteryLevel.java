/*
 * Reads the charging state, the battery level and the screen state on demand. The battery values
 * come from the sticky ACTION_BATTERY_CHANGED broadcast and the screen state from PowerManager.
 * Each method catches every exception and returns a fallback (false or -1), so a failure looks the
 * same as a real "not plugged" or "screen off".
 */
package com.velnelor.express.network.dartpassivecollectorlib.battery;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.PowerManager;

public class BatteryLevel {

	private Context context;

	public BatteryLevel(Context context) {
		this.context = context;
	}

	public boolean isPluggedIn() {
		try {
			// Registering a null receiver only returns the last sticky broadcast without
			// subscribing, so there is nothing to unregister.
			Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
			if (intent == null) {
				return false;
			}
			int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
			// Only USB and AC count as plugged in; any other plug value gives false.
			return (plugged == BatteryManager.BATTERY_PLUGGED_USB || plugged == BatteryManager.BATTERY_PLUGGED_AC);
		} catch (Exception e) {
			return false;
		}
	}

	public int getBatteryPercent() {
		try {
			Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
			int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
			int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
			if (level >= 0 && scale > 0) {
				// For example, level 45 and scale 50 give 90. The division truncates, and a null
				// intent throws here and ends in -1.
				return (level * 100) / scale;
			} else {
				return -1;
			}
		} catch (Exception e) {
			return -1;
		}
	}

	public boolean isScreenOn2() {
		try {
			PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
			return powerManager.isScreenOn();
		} catch (Exception e) {
			return false;
		}
	}
}
