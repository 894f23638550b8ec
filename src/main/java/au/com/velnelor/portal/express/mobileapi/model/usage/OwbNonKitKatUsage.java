package au.com.velnelor.portal.express.mobileapi.model.usage;

/**
 * Holds the non kitkat usage.
 * 
 *
 */
public final class OwbNonKitKatUsage extends OwbUsage {

    /** Comment for <code>serialVersionUID</code> */
    private static final long serialVersionUID = 3321921606454772659L;

    /** Plan Limit */
    private String planLimit;

    /** Plan name */
    private String planName;

    /** Plan available */
    private String planAvailable;

    /** Plan Excess */
    private String planExcess;

    /** Data used */
    private String dataUsedPercentage;

    /** Units of usage */
    private String units;

}
