/*
 * Converts GSM ASU readings to dBm and compares two coordinates against a tolerance.
 */
package com.velnelor.express.network.dartpassivecollectorlib.radio;

public class Utils {

    public static int asuToDbm(int asu) {
        // ASU 99 means unknown and gives -1; otherwise asu 20 gives 2*20-113 = -73 dBm.
        return (asu != 99) ? (2 * asu - 113) : -1;
    }

    public static boolean isWithinTolerance(double lat1, double lng1, double lat2, double lng2, double toleranceDegrees) {
        // The small padding lets a difference exactly equal to the tolerance still pass.
        toleranceDegrees += 1e-5;
        return Math.abs(lat1 - lat2) < toleranceDegrees && Math.abs(lng1 - lng2) < toleranceDegrees;
    }
}
