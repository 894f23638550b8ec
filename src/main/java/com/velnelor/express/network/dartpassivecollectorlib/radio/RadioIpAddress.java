/*
 * Finds an IP address on a non-Wi-Fi network interface by scanning every interface and its
 * addresses. It skips interfaces whose names contain wlan or usb, loopback addresses, and scoped
 * addresses. Call refreshAddress before reading getAddress and isUp; until then address is null
 * and up is false.
 */
package com.velnelor.express.network.dartpassivecollectorlib.radio;

import android.content.Context;
import android.util.Log;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public class RadioIpAddress {
    private byte[] address;
    private boolean up;

    public RadioIpAddress(Context ctx) {
    }

    public byte[] getAddress() {
        return address;
    }

    public boolean isUp() {
        return up;
    }

    public void refreshAddress() {
        up = false;
        // Starts each refresh from four zero bytes and down, so a failed scan or one with no match
        // leaves these values.
        address = new byte[4];
        try {
            // return dummy objects
            if (NetworkInterface.getNetworkInterfaces() == null)
                return;

            // get all network interfaces
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface intf = interfaces.nextElement();

                // ignore wifi/null/non-radio
                if (intf == null || intf.getName().contains("wlan"))
                    continue;

                // iterate through addresses for this pdp context
                Enumeration<InetAddress> addresses = intf.getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress addr = addresses.nextElement();

                    // ignore weird radios
                    if (addr == null || addr.isLoopbackAddress() || intf.getName()
                            .contains("usb") || addr.getHostAddress().contains("%")) {
                        continue;
                    }

                    // Each match overwrites the last, so the final qualifying address across all
                    // interfaces wins; an IPv6 match leaves a 16-byte array.
                    address = addr.getAddress();
                    up = intf.isUp();
                }
            }
        } catch (Exception e) {
            Log.i("DART", "Exception in getRadioIpAddress: " + e.toString());
        }
    }
}
