package au.com.velnelor.portal.express.mobileapi.model.usage;

/**
 * Holds all usage information from KitKat.
 * 
 *
 */
public class OwbKitKatUsage extends OwbUsage {

    /** Comment for <code>serialVersionUID</code> */
    private static final long serialVersionUID = 3333921606454772658L;

    /** Usage last update date */
    private String lastUpdate;

    /** Definition of offpeak usage */
    private OwbDataUsageSummary offPeakUsage;

    /** Definition of peak usage */
    private OwbDataUsageSummary peakUsage;

    /** Description of the associated plan */
    private String planDescription;

    /** Description of usage centralised value mgt */
    private OwbValueUsageSummary valueUsage;

    /** Usage zero rated */
    private OwbDataUsageSummary zeroRatedUsage;

    /** Type of usage */
    private String type;

    /** Type of usage period */
    private String usagePeriodType;

    /** Indicates if final */
    private String isFinalized;

    /** Peak usage charges */
    private String peakUsageCharge;

    /** Off peak usage charges */
    private String offPeakUsageCharge;

}
