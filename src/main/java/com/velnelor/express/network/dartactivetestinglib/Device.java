/*
 * Describes a host on the local network by IP address and offers three probes: a reachability
 * check via InetAddress.isReachable, a TCP connect attempt against a fixed list of ports, and a
 * search of the kernel ARP table for its hardware address, which on success also resolves a vendor
 * name. The constructor resolves the address and host name that the probes use; if resolution
 * fails, address stays null and isPingable returns false. macAddress and vendor stay null until
 * lookupMacFromArp succeeds.
 */
package com.velnelor.express.network.dartactivetestinglib;

import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;

public class Device {
    public enum Type {PHONE, TABLET, PC, OTHER}

    private String ipAddress;
    private String macAddress;
    private String hostName;
    private String vendor;
    private InetAddress address;
    public Type deviceType = Type.OTHER;

    public Device(String ipAddress) {
        try {
            // ipAddress is assigned only after resolution succeeds, so on failure both it and
            // address stay null.
            address = InetAddress.getByName(ipAddress);
            this.ipAddress = ipAddress;
            // May do a reverse lookup and block; with no name found it returns the IP text.
            hostName = address.getHostName();
        } catch (Exception e) {
            Log.d("DART_LANSCAN", "Exception in Device", e);
        }
    }

    private void lookupVendor(String macAddress) {
        VendorLookupAPI v = new VendorLookupAPI(macAddress);
        String ven = v.getVendor();
        if (ven == null) {
            // A null result becomes "Unknown", so vendor is null only while no lookup has run.
            ven = "Unknown";
        }
        vendor = ven;
    }

    @Override
    public String toString() {
        return ipAddress + ", " + macAddress + "\n";
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public boolean isPingable(int PING_TIMEOUT) {
        if (address != null) {
            try {
                // Timeout is in milliseconds; an exception is logged and reported as false.
                return address.isReachable(PING_TIMEOUT);
            } catch (Exception e) {
                Log.d("DART_LANSCAN", "Exception in isPingable", e);
            }
        }
        return false;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public boolean isConnectable(int SOCKET_TIMEOUT) {
        // Tries 139 and 445 (SMB), 22 (SSH) and 80 (HTTP) in order and stops at the first accepted
        // connection, so a host with none open costs up to four timeouts.
        int[] ports = new int[]{139, 445, 22, 80};
        for (int i = 0; i < ports.length; i++) {
            // A closed socket cannot be reused, so each port gets its own
            Socket socket = new Socket();
            try {
                // Binding to null picks an ephemeral local port and address.
                socket.bind(null);
                socket.connect(new InetSocketAddress(ipAddress, ports[i]), SOCKET_TIMEOUT);
                return true;
            } catch (SocketTimeoutException e) {
                //try next port
            } catch (SocketException e) {
                //try next port
            } catch (Exception e) {
                Log.d("DART_LANSCAN", "Exception in isConnectible", e);
            } finally {
                try {
                    // Runs after return true as well, so the socket of a successful probe is
                    // closed too.
                    socket.close();
                } catch (Exception e) {
                    Log.d("DART_LANSCAN", "Exception in isConnectible", e);
                }
            }
        }
        return false;
    }

    public String getVendor() {
        return vendor;
    }

    public String getHostName() {
        return hostName;
    }

    public boolean lookupMacFromArp() {
        boolean ret = false;
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new FileReader("/proc/net/arp"));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // ARP rows split on runs of spaces into IP, HW type, flags, HW address, mask and
                // device, so index 3 is the MAC; the header row's first column is "IP" and never
                // matches.
                String[] splitted = line.split(" +");
                String ip = splitted[0];
                String mac = splitted[3];
                if (splitted != null && splitted.length >= 4) {
                    if (ipAddress.equals(ip)) {
                        // Skips all-zero entries, which mark unresolved neighbours, and anything
                        // not shaped as six colon-separated pairs.
                        if (!mac.equals("00:00:00:00:00:00") && mac.matches("..:..:..:..:..:..")) {
                            macAddress = mac;
                            // Vendor lookup runs right away, before the loop ends, so vendor is
                            // set by the time true is returned.
                            lookupVendor(macAddress);
                            ret = true;
                            break;
                        }

                    }
                }
            }
        } catch (Exception e) {
            // Any read failure, such as an unreadable ARP file, reports false.
            ret = false;
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }
}
