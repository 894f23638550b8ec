/*
 * Reads the device's wifi state, the connected access point and the latest scan list from
 * WifiManager and passes them to the Logger in one logWifiState call. report() does all the work.
 * start() registers a receiver for wifi-state, network-state and scan-result broadcasts, each of
 * which reruns report(), and then calls report() once directly. report() also caches the
 * connection flag and access point that the getters return, so the getters reflect the most recent
 * report.
 */
package com.velnelor.express.network.dartpassivecollectorlib.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.velnelor.express.network.dart.codec.types.WifiAccessPoint;
import com.velnelor.express.network.dart.codec.types.WifiState;
import com.velnelor.express.network.dartpassivecollectorlib.log.Logger;

import java.util.List;

/**
 * Tracks the wifi state, the connected access point and the scan list, and logs them on start and
 * on each wifi broadcast. Scan results need location permission.
 */
public class WifiTracker {

    private Context context;
    private Logger logger;
    private WifiManager wifiManager;
    /**
     * Rewritten on every report(). It stays null unless the supplicant state was COMPLETED.
     */
    private WifiAccessPoint accessPoint;
    private boolean wifiConnected;

    /**
     * Ignores the intent's contents, so any of the three registered actions triggers a full
     * re-read.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            report();
        }
    };

    public WifiTracker(Context ctx, Logger logger) {
        context = ctx;
        this.logger = logger;
        // getSystemService returns null where the device has no wifi service. report() then fails
        // inside its try and logs an UNKNOWN state.
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    }

    public void start() {
        IntentFilter filter = new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        context.registerReceiver(receiver, filter);
        // Reports at once so the first state is logged without waiting for a broadcast.
        report();
    }

    public void stop() {
        // unregisterReceiver throws when the receiver is not registered. The catch lets stop() run
        // before start(), or twice, without throwing.
        try {
            context.unregisterReceiver(receiver);
        } catch (Exception ex) { }
    }

    public boolean isWifiConnected() {
        return wifiConnected;
    }

    /**
     * The connected access point, or null when not connected.
     */
    public WifiAccessPoint getAccessPoint() {
        return accessPoint;
    }

    private static WifiAccessPoint toAccessPoint(String ssid, String bssid, int rssi) {
        // A null BSSID stays null instead of going to parseBssid.
        return new WifiAccessPoint(ssid, bssid == null ? null : WifiAccessPoint.parseBssid(bssid), rssi);
    }

    public void report() {
        WifiState state = WifiState.UNKNOWN;
        WifiAccessPoint[] scan = null;
        // Cleared before the try so that a failure part-way leaves the getters reporting not
        // connected and no access point.
        accessPoint = null;
        wifiConnected = false;
        try {
            if (!wifiManager.isWifiEnabled()) {
                state = WifiState.DISABLED;
            } else {
                WifiInfo info = wifiManager.getConnectionInfo();
                // Only a completed supplicant handshake counts as connected. Any earlier
                // supplicant state is reported as DISCONNECTED.
                wifiConnected = info != null && info.getSupplicantState() == SupplicantState.COMPLETED;
                state = wifiConnected ? WifiState.CONNECTED : WifiState.DISCONNECTED;
                if (wifiConnected)
                    accessPoint = toAccessPoint(info.getSSID(), info.getBSSID(), info.getRssi());
                List<ScanResult> results = wifiManager.getScanResults();
                if (results != null) {
                    // The array matches the result list one to one. A null list leaves scan null,
                    // which is logged with a count of 0.
                    scan = new WifiAccessPoint[results.size()];
                    for (int i = 0; i < scan.length; i++)
                        scan[i] = toAccessPoint(results.get(i).SSID, results.get(i).BSSID, results.get(i).level);
                }
            }
        } catch (Exception ex) {
            // Any failure is logged at debug level and the state reached so far is still reported,
            // e.g. UNKNOWN if isWifiEnabled itself threw.
            logger.logDebug("WifiTracker: " + ex.getMessage());
        }
        // The count is cast to short, so it holds up to 32767 results.
        logger.logWifiState(state, accessPoint, (short) (scan == null ? 0 : scan.length), scan, null, null);
    }
}
