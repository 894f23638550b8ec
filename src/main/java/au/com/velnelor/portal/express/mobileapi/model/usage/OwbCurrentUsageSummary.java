package au.com.velnelor.portal.express.mobileapi.model.usage;

/**
 * Represents object that holds current OWB usage.
 * 
 *
 */
public class OwbCurrentUsageSummary extends OwbUsageSummary {

    /** Comment for <code>serialVersionUID</code> */
    private static final long serialVersionUID = 3333921606454770659L;

    /** CurrentUsage */
    private OwbKitKatUsage kitkat;

    /** HorusUsage */
    private OwbHorusUsage horus;

    /** LegacyUsage */
    private OwbLegacyUsage legacy;

}
