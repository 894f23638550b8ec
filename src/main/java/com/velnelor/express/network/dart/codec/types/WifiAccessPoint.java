/*
 * Holds one Wi-Fi scan result: network name, six-byte hardware address and signal level. Equality
 * and hashing use only name and address, so two readings of the same access point with different
 * signal levels compare equal. parseBssid turns text such as "00-1A-2B-3C-4D-5E" into the byte
 * form and formatBssid turns bytes back into dashed text.
 */
package com.velnelor.express.network.dart.codec.types;

import java.util.Arrays;

/**
 * Wi-Fi access point identified by its SSID and BSSID.
 */
public class WifiAccessPoint {

    public String ssid;
    /**
     * Six zero bytes until a valid address is given, so formatting has an array to walk.
     */
    public byte[] bssid = {0, 0, 0, 0, 0, 0};
    public int signalLevel;

    public WifiAccessPoint() {
    }

    public WifiAccessPoint(String ssid, byte[] bssid, int signalLevel) {
        this.ssid = ssid;
        // A null or wrong-length array is ignored and the zero default kept.
        if (bssid != null && bssid.length == 6) {
            this.bssid = bssid;
        }
        this.signalLevel = signalLevel;
    }

    public static byte[] parseBssid(String bssidString) {
        byte[] rcBssid;
        // Splits on dash or colon; each part is read as base 16 and narrowed to a byte, e.g. "ff"
        // becomes -1.
        String[] s = bssidString.split("[\\-\\:]");
        rcBssid = new byte[6];
        int index = 0;
        for (String octet : s) {
            rcBssid[index++] = (byte) Integer.parseInt(octet, 16);
        }
        return rcBssid;
    }

    /**
     * Two access points are equal when both SSID and BSSID match.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof WifiAccessPoint)) {
            return false;
        } else {
            WifiAccessPoint wa = (WifiAccessPoint) obj;
            boolean ssidMatch = false;

            // Two null SSIDs match; one null and one set do not.
            if (wa.ssid != null && this.ssid != null) {
                ssidMatch = wa.ssid.equals(this.ssid);
            } else if (wa.ssid == null && this.ssid == null) {
                ssidMatch = true;
            }
            return (ssidMatch &&
                    Arrays.equals(wa.bssid, this.bssid));
        }
    }


    @Override
    public int hashCode() {
        // A null SSID enters as the text "null"; both fields used here are the ones equals
        // compares.
        return (this.ssid + this.formatBssid()).hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("WifiAccessPoint [ssid:");
        sb.append(ssid);
        sb.append(", bssid:");
        sb.append(formatBssid());
        sb.append("]");

        return sb.toString();
    }

    public String formatBssid() {
        StringBuilder sb = new StringBuilder();
        int size = bssid.length;
        int cnt = 0;
        for (byte b : bssid) {
            // %02X prints a byte as unsigned hex, so -1 prints as FF.
            sb.append(String.format("%02X", b));
            // Dash after every byte but the last, giving AA-BB-CC-DD-EE-FF.
            if (cnt < size - 1) {
                sb.append("-");
            }
            cnt++;
        }
        return sb.toString();
    }

}
