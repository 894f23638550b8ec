package com.velnelor.express.network.dartcrowdsourcinglib;

import android.content.Context;
import android.util.Log;

import com.velnelor.express.network.dart.codec.types.HttpEventType;
import com.velnelor.express.network.dartpassivecollectorlib.BuildConfig;
import com.velnelor.express.network.dartpassivecollectorlib.battery.BatteryLevel;
import com.velnelor.express.network.dartpassivecollectorlib.location.LocationTracker;
import com.velnelor.express.network.dartpassivecollectorlib.log.Logger;
import com.velnelor.express.network.dartpassivecollectorlib.radio.RadioIpAddress;
import com.velnelor.express.network.dartpassivecollectorlib.radio.RadioSettings;
import com.velnelor.express.network.dartpassivecollectorlib.radio.RadioTracker;
import com.velnelor.express.network.dartpassivecollectorlib.wifi.WifiTracker;

/**
 * Entry of the library: enable starts passive collection into DART_record.log, disable stops it,
 * and logHttpEvent records one HTTP call while collection runs. Call enable and disable on the
 * main thread, since the trackers bind handlers to the calling thread.
 */
public class DartMain {

    /** Log size limit in bytes; on overflow the log is archived and started again. */
    private static final int MAX_LOG_SIZE = 1024 * 1024;

    private static volatile Logger logger;
    private static RadioTracker radioTracker;
    private static LocationTracker locationTracker;
    private static WifiTracker wifiTracker;

    public static synchronized void enable(Context ctx) {
        if (logger != null)
            return;
        Context app = ctx.getApplicationContext();
        // No API key is configured; keepOldFile archives the log instead of clearing the files dir.
        Logger log = new Logger(app, null, true, BuildConfig.DEBUG, MAX_LOG_SIZE);
        log.logHeartbeat();

        radioTracker = new RadioTracker(app, log);
        radioTracker.start();
        locationTracker = new LocationTracker(app, log);
        locationTracker.start(true, false, LocationTracker.GpsLevel.GPS_LOW);
        wifiTracker = new WifiTracker(app, log);
        wifiTracker.start();

        BatteryLevel battery = new BatteryLevel(app);
        log.logEventCode(battery.getBatteryPercent(), battery.isPluggedIn(), battery.isScreenOn2());
        RadioSettings settings = new RadioSettings(app);
        log.logPreferredApn(settings.getPreferredApn(), settings.getPreferredNetworkModeType());
        RadioIpAddress ip = new RadioIpAddress(app);
        ip.refreshAddress();
        log.logBytes(ip.isUp(), ip.getAddress(), log.getSubscriberId());
        logger = log;
    }

    public static synchronized void disable(Context ctx) {
        if (logger == null)
            return;
        radioTracker.stop();
        locationTracker.stopUpdates();
        wifiTracker.stop();
        logger.logStatus();
        radioTracker = null;
        locationTracker = null;
        wifiTracker = null;
        logger = null;
    }

    /**
     * Records one HTTP call while collection is enabled. It never throws.
     */
    public static void logHttpEvent(boolean success, int bytes, int timeMs, String error) {
        Logger log = logger;
        if (log == null)
            return;
        try {
            float speedKBps = timeMs > 0 ? bytes / (float) timeMs : 0;
            log.logHttpEvent(HttpEventType.DOWNLOAD, success, bytes, timeMs, 1, speedKBps, error, false);
        } catch (Throwable t) {
            Log.w("DART", "Could not log HTTP event", t);
        }
    }
}
