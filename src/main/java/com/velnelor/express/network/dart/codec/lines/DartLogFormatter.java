/*
 * Turns measurement events (battery, GPS, Wi-Fi, location, HTTP transfers, LAN scans, radio cells,
 * settings and free text) into single comma-separated text lines. Every line starts with a
 * timestamp from LogUtils.formatTimestamp and a LineType tag, followed by Name:value fields. Free
 * text passes through LogUtils.sanitize, which turns commas, colons and newlines into semicolons
 * so a value cannot split a field or the line. Lists are packed into one field, with ';' between
 * the sub-values of an entry and ';;' after each entry. The one LogUtils instance made in the
 * constructor is the only state, and every method shares it.
 */
package com.velnelor.express.network.dart.codec.lines;

import com.velnelor.express.network.dart.codec.types.GpsStatusState;
import com.velnelor.express.network.dart.codec.types.HttpEventType;
import com.velnelor.express.network.dart.codec.types.LanDevice;
import com.velnelor.express.network.dart.codec.types.LineType;
import com.velnelor.express.network.dart.codec.types.LocationProviderType;
import com.velnelor.express.network.dart.codec.types.NetworkType;
import com.velnelor.express.network.dart.codec.types.PreferredApn;
import com.velnelor.express.network.dart.codec.types.PreferredNetworkModeType;
import com.velnelor.express.network.dart.codec.types.RatType;
import com.velnelor.express.network.dart.codec.types.WifiAccessPoint;
import com.velnelor.express.network.dart.codec.types.WifiState;
import com.velnelor.express.network.dart.codec.util.LogUtils;

import java.util.Date;
import java.util.Locale;

public class DartLogFormatter implements LineCodec {

    /**
     * Shared helper for timestamps and sanitizing; only the constructor assigns it.
     */
    private LogUtils logUtils;

    public DartLogFormatter() {
        logUtils = new LogUtils();
    }

    /**
     * Builds the Wi-Fi line for encodeWifi, which picks lineType. A null listOfWifiAps gives an
     * empty Scan field. A null connectedAp, channel or count prints as "null", because
     * String.format renders a null argument that way even for %d.
     */
    private String formatWifi(Date timestamp, LineType lineType, WifiState stateOfWifi,
                              WifiAccessPoint connectedAp, short totalNumApsFound,
                              WifiAccessPoint[] listOfWifiAps, Integer channelWithMostWifis,
                              Integer numSameChannelWifis)
    {
        StringBuilder sb = new StringBuilder();
        if (listOfWifiAps != null) {
            for (int ii = 0; ii < listOfWifiAps.length; ++ii) {
                // Each entry is written as ssid;bssid;level;; and array elements must be non-null.
                // The whole scan string is sanitized afterwards, so an SSID "a,b" ends up as
                // "a;b".
                sb.append(listOfWifiAps[ii].ssid + ";" + listOfWifiAps[ii].formatBssid() + ";"
                          + listOfWifiAps[ii].signalLevel + ";;");
            }
        }
        String connectedApString = (connectedAp != null) ? logUtils.sanitize(connectedAp.ssid + ";" +
                                      connectedAp.formatBssid() + ";" + connectedAp.signalLevel) : null;

        // totalNumApsFound is a short, which %d accepts.
        return String.format("%s,%s,State:%s,TotalWifiAps:%d,Scan:%s,ConnectedAP:%s,Channel:%d,SameChannelWifis:%d",
                    logUtils.formatTimestamp(timestamp), lineType, stateOfWifi, totalNumApsFound, logUtils.sanitize(sb.toString()),
                    connectedApString, channelWithMostWifis, numSameChannelWifis);
    }

    @Override
    public String encodeBattery(Date timestamp, int batteryLevel, boolean isCharging, boolean screenOn) {
        // %% prints a literal percent sign, e.g. a level of 80 gives Level:80%.
        return String.format("%s,%s,Level:%d%%,Charging:%s,ScreenOn:%s",
                logUtils.formatTimestamp(timestamp), LineType.BATTERY_V2, batteryLevel, isCharging, screenOn);
    }

    @Override
    public String encodeGpsStatus(Date timestamp, GpsStatusState gpsStatusState,
                    int numGpSatsUsed, int numGpSatsInView) {
        // gpsStatusState must be non-null, since toString() is called on it directly.
        return String.format("%s,%s,Status:%s,FixSatellites:%d,TotalSatellites:%d",
                logUtils.formatTimestamp(timestamp), LineType.GPS_STATUS, gpsStatusState.toString(),
                numGpSatsUsed, numGpSatsInView);
    }

    @Override
    public String encodeWifi(Date timestamp, WifiState stateOfWifi, WifiAccessPoint connectedAp, short totalNumApsFound,
            WifiAccessPoint[] listOfWifiAps, Integer channelWithMostWifis, Integer numSameChannelWifis) {

        // WIFI_V3 is used only when both channel values are present. If either is null, the line
        // is tagged WIFI_V2 and both fields still print, the missing one as "null".
        return formatWifi(timestamp, (null == channelWithMostWifis || null == numSameChannelWifis ? LineType.WIFI_V2 : LineType.WIFI_V3),
                stateOfWifi, connectedAp, totalNumApsFound, listOfWifiAps, channelWithMostWifis,
                numSameChannelWifis);
    }

    @Override
    public String encodeEndRun(Date timestamp) {
        // This is the only encoder whose line ends with a newline.
        return String.format("%s,%s\n", logUtils.formatTimestamp(timestamp), LineType.END_RUN);
    }

    @Override
    public String encodeLocation(Date timestamp, double latitude, double longitude,
            int accuracy, int altitude, int speed, float bearing, LocationProviderType provider) {
        // Locale.US keeps '.' as the decimal separator, because a locale comma would split the
        // field. Coordinates get six decimals, e.g. 51.5 becomes 51.500000.
        return String.format(Locale.US, "%s,%s,Lat:%.6f,Lon:%.6f,Acc:%d,Alt:%d,Spd:%d,Course:%.2f,Prvdr:%s",
                logUtils.formatTimestamp(timestamp), LineType.LOCATION, latitude, longitude, accuracy,
                altitude, speed, bearing, provider.toString());
    }

    @Override
    public String encodeHttpEvent(Date timestamp, HttpEventType eventType, boolean isComplete,
            int bytes, int timeInMs, Integer numberOfThreads, float speedKBps, String errors) {

        // numberOfThreads becomes 0 only when it is null and bytes <= 0. A null count with bytes >
        // 0 stays null and prints as "numThreads:null".
        numberOfThreads = (bytes > 0 || numberOfThreads != null) ? numberOfThreads : Integer.valueOf(0);

        // Failed or unfinished events carry the sanitized error text instead of bytes, thread
        // count and speed.
        if (!isComplete) {
            return String.format("%s,%s,type:%s,wasSuccessful:%s,timeInMs:%d,errors:%s",
                logUtils.formatTimestamp(timestamp), LineType.HTTP_EVENT_V4, eventType, isComplete, timeInMs, logUtils.sanitize(errors));
        } else {
            // Locale.US again keeps the speedKBps decimal point from becoming a field-splitting
            // comma.
            return String.format(Locale.US, "%s,%s,type:%s,wasSuccessful:%s,bytes:%d,timeInMs:%d,numThreads:%d,speedKBps:%.2f",
                logUtils.formatTimestamp(timestamp), LineType.HTTP_EVENT_V4, eventType, isComplete, bytes, timeInMs, numberOfThreads, speedKBps);
        }
    }

    @Override
    public String encodeLanScan(Date timestamp, LanDevice[] devicesList) {
        StringBuilder sb = new StringBuilder();
        if (devicesList != null) {
            for (int ii = 0; ii < devicesList.length; ++ii) {
                // ip needs at least 4 bytes; masking with 0xff prints each octet unsigned,
                // e.g. (byte) -64 as 192.
                sb.append(String.format("%d.%d.%d.%d", (int) (devicesList[ii].ip[0] & 0xff), (int) (devicesList[ii].ip[1] & 0xff),
                        (int) (devicesList[ii].ip[2] & 0xff), (int) (devicesList[ii].ip[3] & 0xff)));
                sb.append(";");
                // The MAC is written as lowercase two-digit hex pairs joined by '-'. For example,
                // bytes {0x0a, (byte) 0xff} give "0a-ff", since %x shows a negative byte as its
                // unsigned value.
                String macString = "";
                for (int jj = 0; jj < devicesList[ii].mac.length; ++jj) {
                    macString += String.format("%02x%s", devicesList[ii].mac[jj], (jj < devicesList[ii].mac.length - 1 ? "-" : ""));
                }
                sb.append(macString);
                sb.append(";");
                // hostName and vendor are appended raw. The sanitize call on the whole list below
                // removes any commas or colons in them.
                sb.append(devicesList[ii].hostName + ";" + devicesList[ii].vendor);
                sb.append(";;");
            }
        }
        // The device count comes from the array length and is 0 when the array is null.
        return String.format("%s,%s,totalLanDevices:%d,lanDeviceArray:%s",
            logUtils.formatTimestamp(timestamp), LineType.LAN_SCAN, devicesList != null ? devicesList.length : 0, logUtils.sanitize(sb.toString()));
    }

    @Override
    public String encodeRadio(Date timestamp, RatType ratType, int mccMnc1, int cid, int lac,
            int rxlev, int bars, int rsrq, int rsrp, int uarfcn, int band, int tac,
            NetworkType networkType) {

        // ratType must be non-null, or the switch throws. Each RAT has its own field set: 3G and
        // HOMEZONE share one layout, 4G and POWERSAVE share another, and the rest print only
        // MccMnc and NetworkType, or nothing extra.
        switch (ratType) {
        case RAT2G:
            return String.format("%s,%s,RAT:2G,MccMnc:%d,CID:%d,LAC:%d,RxLev:%d,Bars:%d,NetworkType:%s",
                    logUtils.formatTimestamp(timestamp), LineType.RADIO, mccMnc1, cid, lac, rxlev, bars, networkType);
        case RAT3G:
            return String.format("%s,%s,RAT:3G,MccMnc:%d,CID:%d,LAC:%d,Rscp:%d,EcIo:%d,uarfcn:%d,Bars:%d,NetworkType:%s",
                    logUtils.formatTimestamp(timestamp), LineType.RADIO, mccMnc1, cid, lac, rxlev, rsrp, uarfcn, bars, networkType);
        case HOMEZONE:
            return String.format("%s,%s,RAT:HOMEZONE,MccMnc:%d,CID:%d,LAC:%d,Rscp:%d,EcIo:%d,uarfcn:%d,Bars:%d,NetworkType:%s",
                    logUtils.formatTimestamp(timestamp), LineType.RADIO, mccMnc1, cid, lac, rxlev, rsrp, uarfcn, bars, networkType);
        case RAT4G:
            return String.format("%s,%s,RAT:4G,MccMnc:%d,CID:%d,LAC:%d,Rsrp:%d,Rsrq:%d,Rssnr:%d,earfcn:%d,Band:%d,Tac:%d,Bars:%d,NetworkType:%s",
                    logUtils.formatTimestamp(timestamp), LineType.RADIO, mccMnc1, cid, lac, rxlev, rsrq, rsrp, uarfcn, band, tac, bars, networkType);
        case POWERSAVE:
            return String.format("%s,%s,RAT:PowerSave,MccMnc:%d,CID:%d,LAC:%d,Rsrp:%d,Rsrq:%d,Rssnr:%d,earfcn:%d,Band:%d,Tac:%d,Bars:%d,NetworkType:%s",
                    logUtils.formatTimestamp(timestamp), LineType.RADIO, mccMnc1, cid, lac, rxlev, rsrq, rsrp, uarfcn, band, tac, bars, networkType);
        case FLIGHT_MODE:
            // Flight mode and radio-off lines carry no cell fields at all.
            return String.format("%s,%s,RAT:FlightMode", logUtils.formatTimestamp(timestamp), LineType.RADIO);
        case OFF:
            return String.format("%s,%s,RAT:Off", logUtils.formatTimestamp(timestamp), LineType.RADIO);
        case UNKNOWN:
            return String.format("%s,%s,RAT:Unknown,MccMnc:%d,NetworkType:%s",
                    logUtils.formatTimestamp(timestamp), LineType.RADIO, mccMnc1, networkType);
        case NO_COVERAGE:
            return String.format("%s,%s,RAT:NoCoverage,MccMnc:%d,NetworkType:%s",
                    logUtils.formatTimestamp(timestamp), LineType.RADIO, mccMnc1, networkType);
        case NO_SIM:
            return String.format("%s,%s,RAT:NoSim,MccMnc:%d,NetworkType:%s",
                    logUtils.formatTimestamp(timestamp), LineType.RADIO, mccMnc1, networkType);
        case MAX_RAT:
            return String.format("%s,%s,RAT:MaxRat,MccMnc:%d,NetworkType:%s",
                    logUtils.formatTimestamp(timestamp), LineType.RADIO, mccMnc1, networkType);
        // Reached by any RatType constant not listed above.
        default:
            return String.format("%s,%s,RAT:Error,MccMnc:%d,NetworkType:%s",
                    logUtils.formatTimestamp(timestamp), LineType.RADIO, mccMnc1, networkType);
        }
    }

    @Override
    public String encodeDebug(Date timestamp, String text) {
        return String.format("%s,%s,%s", logUtils.formatTimestamp(timestamp), LineType.DEBUG, logUtils.sanitize(text));
    }

    @Override
    public String encodeRadioState(Date timestamp, boolean isConnected, byte[] ipAddress, String active_subscriber_id) {
        // ipAddress needs at least four bytes; each octet is masked to print unsigned. The
        // subscriber id is written unsanitized.
        return String.format("%s,%s,isUp:%s,IpAddress:%d.%d.%d.%d,Imsi:%s",
            logUtils.formatTimestamp(timestamp),
            LineType.RADIO_STATE_V2,
            isConnected,
            (int) (ipAddress[0] & 0xff),
            (int) (ipAddress[1] & 0xff),
            (int) (ipAddress[2] & 0xff),
            (int) (ipAddress[3] & 0xff),
            active_subscriber_id
        );
    }

    @Override
    public String encodeStartRun(Date timestamp) {
        return String.format("%s,%s", logUtils.formatTimestamp(timestamp), LineType.START_RUN);
    }

    @Override
    public String encodeRadioSettings(Date timestamp, PreferredApn preferredApn,
                                      PreferredNetworkModeType preferredNetworkMode) {
        // preferredApn must be non-null because of the direct toString() call, while a null
        // preferredNetworkMode prints as "null".
        return String.format("%s,%s,PreferredAPN:%s,PreferredNetworkMode:%s",
                        logUtils.formatTimestamp(timestamp),
                        LineType.RADIO_SETTINGS_V2,
                        preferredApn.toString(),
                        preferredNetworkMode
        );
    }

    @Override
    public String encodeMiscInfo(Date timestamp, String info) {
        // Same layout as encodeDebug, with the text sanitized the same way.
        return String.format("%s,%s,%s", logUtils.formatTimestamp(timestamp), LineType.MISC_INFO, logUtils.sanitize(info));
    }
}
