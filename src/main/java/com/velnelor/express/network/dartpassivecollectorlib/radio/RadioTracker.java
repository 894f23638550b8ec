/*
 * Tracks the serving cell's radio technology, cell identity and signal strength from telephony
 * callbacks and sends snapshots to a Logger. start registers a signal-strength listener, and also
 * a cell-location and cell-info listener when location permission is held; stop unregisters both.
 * Signal callbacks reread measurements by reflection and post report to the handler on the first
 * reading, or when the watched value moves by more than 5. Cell-location callbacks detect a new
 * cell, area or technology and call report directly. report passes the values to logRadioState and
 * sets snapshotReady, which reset clears.
 */
package com.velnelor.express.network.dartpassivecollectorlib.radio;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.CellInfo;
import android.telephony.CellInfoLte;
import android.telephony.CellLocation;
import android.telephony.CellSignalStrengthLte;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.util.Log;

import com.velnelor.express.network.dart.codec.types.NetworkType;
import com.velnelor.express.network.dart.codec.types.RatType;
import com.velnelor.express.network.dartpassivecollectorlib.log.Logger;
import com.velnelor.express.network.dartpassivecollectorlib.main.Permissions;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.List;

public class RadioTracker {

    /**
     * rsrp and rsrq hold LTE readings as non-positive numbers; rscp holds the non-LTE dBm, where
     * -1 means no reading.
     */
    protected int rsrp, rsrq, rscp;
    protected int cellId;
    protected int lac;
    protected int ratCode;
    protected RatType ratType;
    protected String operator;
    protected Integer lastGsmBars;
    protected Integer gsmEcno;
    protected String rssnr;

    /**
     * Parsed from operator in report; it keeps its previous value when operator isn't numeric.
     */
    protected int operatorNumeric;
    protected int pendingCount;

    /**
     * Bound to the looper of the thread that builds the tracker, so posted reports run there.
     */
    private Handler handler = new Handler();
    /**
     * lastRsrp and lastRscp are the values sent with the last report, the baselines for the
     * more-than-5 change test.
     */
    protected int lastRsrp;
    private int lastRscp;
    private Integer lastGsmBarsValue;
    private Integer lastGsmEcno;
    private String signalSummary;
    private PhoneStateListener signalListener, cellInfoListener;
    protected SignalStrength signalStrength;
    protected int networkType;
    /**
     * Makes the first signal update report no matter how much the values changed.
     */
    private boolean firstReport = true;

    protected boolean rsrpValid;

    /**
     * Posted by updateSignalStrength, so reports caused by signal changes run on the handler's
     * thread.
     */
    private Runnable reportRunnable = new Runnable() {
        @Override
        public void run() {
            report();
        }
    };

    private
    Context context;

    public RatType getRatType() {
        return ratType;
    }

    private boolean cellChanged, lacChanged, ratChanged;
    /**
     * Static, so all trackers share the manager set by the most recent constructor.
     */
    protected static TelephonyManager telephonyManager;
    private Logger logger;

    /**
     * Calls reset first so the ids start at -1. Then it picks an initial type before any callback
     * arrives, in this order: flight mode, then no SIM, then no coverage.
     */
    public RadioTracker(Context ctx, Logger logger) {
        context = ctx;
        this.logger = logger;
        this.reset();
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if(isAirplaneModeOn())
            ratType = RatType.FLIGHT_MODE;
        else if(!hasSim())
            ratType = RatType.NO_SIM;
        else
            ratType = RatType.NO_COVERAGE;
    }

    /**
     * Maps a TelephonyManager network type to a RatType and records the raw code in ratCode. CDMA
     * and 1xRTT count as 2G; EVDO and EHRPD count as 3G.
     */
    private RatType resolveRatType(int networkType, String operator) {
        RatType rtyp = null;

        ratCode = networkType;
        switch(networkType) {
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                rtyp = RatType.RAT2G;
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                rtyp = RatType.RAT3G;
                break;
            case TelephonyManager.NETWORK_TYPE_LTE:
                rtyp = RatType.RAT4G;
                break;
            // Any code not listed, e.g. NETWORK_TYPE_GSM, lands here. Without a SIM it gives
            // NO_SIM. With a SIM, NETWORK_TYPE_UNKNOWN plus a null or empty operator gives
            // NO_COVERAGE, and anything else, such as UNKNOWN with a non-empty operator, gives
            // POWERSAVE.
            default:
                // with a sim, report no coverage only for an unknown network type without an operator
                if (!hasSim()) {
                    rtyp = RatType.NO_SIM;
                } else if(networkType == TelephonyManager.NETWORK_TYPE_UNKNOWN && (operator == null || operator.equals(""))) {
                    rtyp = RatType.NO_COVERAGE;
                }
                else {
                    rtyp = RatType.POWERSAVE;
                }
                break;
        }

        return rtyp;
    }

    /**
     * Counts a SIM as present only when a logger exists and reports a non-empty SIM operator.
     */
    private boolean hasSim() {
        return logger != null && logger.getSimOperator() != null && !logger.getSimOperator().equals("");
    }

    /**
     * Acts only on LTE entries; other CellInfo kinds are ignored. Sets the type to 4G and takes CI
     * as the cell and TAC as the area. The operator is the MCC followed by a two-digit MNC, e.g.
     * 234 and 5 give 23405.
     */
    @TargetApi(17)
    private void applyCellInfo(CellInfo cellInfo) {
        if(cellInfo instanceof CellInfoLte) {
            try {
                CellInfoLte cell = (CellInfoLte) cellInfo;
                ratType = RatType.RAT4G;
                cellId = cell.getCellIdentity().getCi();
                lac = cell.getCellIdentity().getTac();
                operator = cell.getCellIdentity().getMcc() + String.format("%02d", cell.getCellIdentity().getMnc());
                CellSignalStrengthLte strength = cell.getCellSignalStrength();
                // Reads the hidden rsrp, rsrq and rssnr fields by reflection; a missing field name
                // never matches and is skipped.
                for(Field f : CellSignalStrengthLte.class.getDeclaredFields()) {
                    f.setAccessible(true);
                    if (f.getName().equals("rsrp")) {
                        int _rsrp = Integer.parseInt(f.get(strength).toString());
                        // Values of 1000 or more count as unavailable: rsrp then falls back to
                        // rscp, and rsrq to -1. Positive values are negated, e.g. a raw 95 becomes
                        // -95.
                        if(_rsrp < 1000) {
                            rsrp = _rsrp;
                            rsrp = rsrp > 0 ? rsrp * -1 : rsrp;
                        } else {
                            rsrp = rscp;
                        }
                        rsrpValid = true;
                    } else if(f.getName().equals("rsrq")) {
                        int _rsrq = Integer.parseInt(f.get(strength).toString());
                        if(_rsrq < 1000) {
                            rsrq = _rsrq;
                            rsrq = rsrq > 0 ? rsrq * -1 : rsrq;
                        } else {
                            rsrq = -1;
                        }
                    } else if(f.getName().equals("rssnr")) {
                        int _rssnr = Integer.parseInt(f.get(strength).toString());
                        // rssnr is in tenths of a dB, so a raw 125 formats as 12.5. Zero or a
                        // negative raw value keeps the previous text.
                        if(_rssnr < 1000) {
                            if(_rssnr > 0) {
                                rssnr = (new DecimalFormat("###.##")).format(_rssnr / 10d);
                            }
                        } else {
                            rssnr = "-1";
                        }
                    }

                }

            }
            catch(Exception ex) {
                Log.i("RADIOTRACKER", "Error getting signal strength LTE by reflection", ex);
            }
        }
    }

    public void listenCellChanges() {
        // listen for cell changes
        if (cellInfoListener == null) {
            cellInfoListener = new PhoneStateListener() {
                public void onCellInfoChanged(List<CellInfo> cellInfo) {
                    if (cellInfo == null)
                        return;

                    // Entries are applied in order, so the last LTE entry in the list decides the
                    // stored values.
                    for (CellInfo cell : cellInfo) {
                        applyCellInfo(cell);
                    }
                }

                public void onCellLocationChanged(CellLocation location) {
                    super.onCellLocationChanged(location);

                    try {
                        RatType rtyp = resolveRatType(telephonyManager.getNetworkType(), telephonyManager.getNetworkOperator());
                        if (isAirplaneModeOn())
                            rtyp = RatType.FLIGHT_MODE;
                        // The cast expects a GSM-family location; any other kind throws here and
                        // is logged by the catch below.
                        GsmCellLocation cellLocation = (GsmCellLocation) location;
                        int ci = cellLocation.getCid();
                        // On 3G the CID is cut to its low 16 bits unless those bits are all ones,
                        // e.g. 0x01A2B3C4 becomes 0xB3C4, which is 46020.
                        if(rtyp == RatType.RAT3G && (ci & 0xffff) != 65535) {
                            ci = (ci & 0xffff);
                        }
                        int lac = cellLocation.getLac();

                        // A cell counts as the same only when CID, area and type all match and the
                        // type is a real technology; NO_COVERAGE, POWERSAVE and UNKNOWN always
                        // pass through.
                        boolean sameCell = (ci == cellId && lac == RadioTracker.this.lac && ratType == rtyp) && rtyp != RatType.NO_COVERAGE && rtyp != RatType.POWERSAVE && rtyp != RatType.UNKNOWN;

                        // An unknown CID or LAC of -1 returns without touching any state.
                        if (ci == -1 || lac == -1 || sameCell)
                            return;

                        if( ratType != rtyp )
                            ratChanged = true;

                        // Only one of cellChanged or lacChanged is set per event, and a CID change
                        // takes precedence.
                        if (ci != cellId && ci != -1)
                            cellChanged = true;
                        else if (lac != RadioTracker.this.lac && lac != -1)
                            lacChanged = true;

                        ratType = rtyp;
                        networkType = telephonyManager.getNetworkType();

                        cellId = ci;
                        RadioTracker.this.lac = lac;

                        pendingCount = 0;
                        operator = telephonyManager.getNetworkOperator();
                        // rsrp 0 with rscp -1 is the state before any signal reading, so values
                        // are read first, giving report something to send.
                        if (rsrp == 0 && rscp == -1)
                            updateSignalStrength(false);
                        // Reports straight from the callback, not through the handler.
                        report();
                    } catch (Exception ex) {
                        if (logger != null)
                            logger.logError("Exception thrown in RadioTracker::onCellLocationChanged: " + ex.getMessage());
                    }
                }
            };
        }
        // Clears any earlier registration, then subscribes to cell location and cell info only
        // while both location permissions pass; permission is rechecked on every call.
        try {
            telephonyManager.listen(cellInfoListener, PhoneStateListener.LISTEN_NONE);
            if (Permissions.hasLocationPermission(context)) {
                telephonyManager.listen(cellInfoListener, PhoneStateListener.LISTEN_CELL_LOCATION | PhoneStateListener.LISTEN_CELL_INFO);
            } else {
                Log.w("DART", "Warnings: can't request cell info - no permission");
            }

        } catch (Exception ex) {
            if (logger != null)
                logger.logMessage("Exception trying to listen for cellChangeListener: " + ex.getMessage());
        }
    }
    /**
     * Builds the listener once. Each callback stores the latest SignalStrength and reevaluates it
     * without resetting the cell values. Clearing before listening keeps a single registration.
     */
    protected void listenSignalStrength() {
        if (signalListener == null)
            signalListener = new PhoneStateListener() {
                public void onSignalStrengthsChanged(SignalStrength signalStrength) {
                    super.onSignalStrengthsChanged(signalStrength);
                    RadioTracker.this.signalStrength = signalStrength;
                    updateSignalStrength(false);
                }
            };

        telephonyManager.listen(signalListener, PhoneStateListener.LISTEN_NONE);
        telephonyManager.listen(signalListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
    }

    @SuppressLint("NewApi")
    public boolean isAirplaneModeOn() {
        // Any nonzero flag counts as on; a missing setting defaults to 0, which means off.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) != 0;
    }

    public void start() {
        listenSignalStrength();
        listenCellChanges();
    }

    /**
     * Returns the logger's SIM operator, not the network operator held in the operator field.
     */
    public String getOperator() {
        if(logger != null)
            return logger.getSimOperator();
        else
            return "";
    }

    /**
     * With newCell true, clears the baselines and LTE readings first. It then converts the GSM ASU
     * reading, walks SignalStrength's declared fields by reflection, and decides whether to post a
     * report.
     */
    public void updateSignalStrength(boolean newCell) {
        if (newCell) {
            lastRsrp = -1;
            rsrq = -1;
            rsrp = -1;
            lastRscp = -1;
            lastGsmBarsValue = null;

        }

        if (signalStrength == null)
            return;

        // Applies only to GSM-family readings outside 4G, e.g. ASU 25 gives -63 dBm; on 4G rscp
        // keeps its previous value.
        if (signalStrength.isGsm() && ratType != RatType.RAT4G)
            rscp = Utils.asuToDbm(signalStrength.getGsmSignalStrength());

        try {
            for (Field f : SignalStrength.class.getDeclaredFields()) {
                f.setAccessible(true);
                if (f.getName().equals("mGsmSignalBar"))
                    lastGsmBars = Integer.parseInt(f.get(signalStrength).toString());

                if (f.getName().equals("mGsmEcno")) {
                    gsmEcno = Integer.parseInt(f.get(signalStrength).toString());
                    gsmEcno = gsmEcno > 0 ? gsmEcno * -1 : gsmEcno;
                }

                // For 2G, 3G and 4G, the hidden getGsmDbm is invoked on each pass of the field
                // loop. When it succeeds, its result replaces the ASU-based rscp.
                if ((ratType == RatType.RAT2G) || (ratType == RatType.RAT3G) || (ratType == RatType.RAT4G)) {
                    try {
                        Method method = SignalStrength.class.getDeclaredMethod("getGsmDbm");
                        rscp = (Integer)method.invoke(signalStrength, (Object[])null);
                    }
                    catch (Exception ex) {
                        // ignore
                    }
                }

                // LTE fields follow the same rules as in applyCellInfo: 1000 or more means
                // unavailable, and positive values are negated.
                if (ratType == RatType.RAT4G) {
                    if(f.getName().equals("mLteRsrp")) {
                        int _rsrp = Integer.parseInt(f.get(signalStrength).toString());
                        if(_rsrp < 1000) {
                            rsrp = _rsrp;
                            rsrp = rsrp > 0 ? rsrp * -1 : rsrp;
                        }
                        else {
                            rsrp = rscp;
                        }
                        rsrpValid = true;
                    } else if(f.getName().equals("mLteRsrq")) {
                        int _rsrq = Integer.parseInt(f.get(signalStrength).toString());
                        if(_rsrq < 1000) {
                            rsrq = _rsrq;
                            rsrq = rsrq > 0 ? rsrq * -1 : rsrq;
                        } else {
                            rsrq = -1;
                        }
                    } else if(f.getName().equals("mLteRssnr")) {
                        int _rssnr = Integer.parseInt(f.get(signalStrength).toString());
                        if(_rssnr < 1000) {
                            if(_rssnr > 0) {
                                rssnr = (new DecimalFormat("###.##")).format(_rssnr / 10d);
                            }
                        } else {
                            rssnr = "-1";
                        }
                    }
                }
            }
        }
        catch(Exception ex) {
            Log.i("RADIOTRACKER", "Error getting signal bars by reflection", ex);
        }

        // Reports on the first update, or when the watched value moves by more than 5: rsrp on 4G,
        // rscp otherwise. E.g. a baseline of -90 with -96 now reports, but -94 doesn't.
        boolean reportSignal = firstReport;
        firstReport = false;        // test for first report

        if (ratType == RatType.RAT4G) {
            reportSignal = Math.abs(lastRsrp - rsrp) > 5 ? true : reportSignal;
        }
        else {
            reportSignal = Math.abs(lastRscp - rscp) > 5 ? true : reportSignal;
        }

        //Send alert anyway if cell dissappear
        if(rsrp == 0 && rscp == -1){
            reportSignal = true;
        }

        // Stores the reported values as new baselines before posting, so later changes are
        // measured from them.
        if (reportSignal) {
            lastGsmBarsValue = lastGsmBars;
            lastGsmEcno = gsmEcno;
            lastRscp = rscp;
            lastRsrp = rsrp;
            handler.post(reportRunnable);
        }
    }

    public boolean hasNoCoverage() {
        return ratType == RatType.NO_COVERAGE;
    }

    public int getLac() {
        return lac;
    }

    /**
     * Nulls both listeners so the next start builds fresh ones; errors from unregistering are
     * swallowed.
     */
    public void stop() {
        try {
            if (signalListener != null)
                telephonyManager.listen(signalListener, PhoneStateListener.LISTEN_NONE);
            if (cellInfoListener != null)
                telephonyManager.listen(cellInfoListener, PhoneStateListener.LISTEN_NONE);
        }
        catch(Exception ex) { }
        signalListener = null;
        cellInfoListener = null;
    }

    private boolean snapshotReady;

    public boolean isSnapshotReady() {
        return snapshotReady;
    }

    /**
     * Returns ids and rscp to -1, clears the operator and GSM extras, and drops snapshotReady. The
     * signal baselines and ratType are kept.
     */
    public void reset() {
        operator = null;
        snapshotReady = false;
        pendingCount = -1;
        lac = -1;
        cellId = -1;
        rscp = -1;
        lastGsmBars = null;
        gsmEcno = null;
    }

    /**
     * Treats text as a semicolon-separated block list. It returns false only when operator equals
     * an entry exactly, e.g. "23415;23410" with operator 23410 gives false. Null text, or no
     * operator yet, allows.
     */
    public boolean isOperatorAllowed(String text) {
        if(text == null || operator == null)
            return true;

        String[] parts = text.split(";");
        boolean allowed = true;
        for(String part : parts) {
            if(operator.equals(part)) {
                allowed = false;
                break;
            }
        }

        return allowed;
    }

    /**
     * Returns rscp for 2G and 3G, rsrp for 4G, and 0 for every other type.
     */
    public int getSignalStrengthValue() {
        switch(ratType) {
            case RAT2G:
            case RAT3G:
                return rscp;
            case RAT4G:
                return rsrp;
        }
        return 0;
    }

    public int getCellId() {
        return cellId;
    }

    /**
     * On 4G, sends rsrp as the strength and tries rssnr as ecno. Otherwise it sends the last
     * reported rscp, bars and GSM Ec/No, and bars defaults to -1 when unknown.
     */
    public void report() {
        int ecno = 0;
        int bars = -1;
        int signalStr = lastRscp;
        if (lastGsmBarsValue != null)
            bars = lastGsmBarsValue;

        String summary;
        if (ratType == RatType.RAT4G) {
            summary = "Rsrp:" + rsrp + ",Rsrq:" + rsrq + ",Rssnr:" + rssnr;
            signalStr = rsrp;
            try {
                // Only whole-number text such as -1 parses; null or text like 12.5 throws and
                // leaves ecno at 0.
                ecno = Integer.parseInt(rssnr);
            } catch (NumberFormatException ex) {

            }
        } else {
            summary = "Rscp:" + lastRscp + ",Bars:" + lastGsmBarsValue;
            if (lastGsmEcno != null)
                ecno = lastGsmEcno;
        }

        if (summary != null) {
            signalSummary = summary;
            try {
                // Operator text such as 23415 becomes the number 23415; null or non-numeric text
                // keeps the previous number.
                operatorNumeric = Integer.parseInt(this.operator);
            } catch (NumberFormatException ex) {
                // do nothing
            }

            if (logger != null)
                logger.logRadioState(ratType, operatorNumeric, cellId, lac, signalStr, bars, rsrq, ecno, -1, NetworkType.fromValue((byte) (networkType & 0xff)));

            // Set even when there is no logger to receive the state.
            snapshotReady = true;
        }
    }
}
