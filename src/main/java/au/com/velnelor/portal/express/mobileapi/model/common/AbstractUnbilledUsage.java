/*
 * Abstract serializable base for unbilled-usage data, covering the service, timezone, billing
 * period, GST flag and plan.
 */
package au.com.velnelor.portal.express.mobileapi.model.common;

import java.io.Serializable;
import java.util.Date;

public abstract class AbstractUnbilledUsage implements Serializable {

    private static final long serialVersionUID = -3833576721974782197L;
    /**
     * serviceId, timezone and lastUpdated are protected so that subclasses can read and set them
     * directly; the other fields are private.
     */
    protected String serviceId;
    protected String timezone;
    protected Date lastUpdated;
    private String billStartDate;
    private String billEndDate;
    private boolean gstIncluded;
    private String planType;
    private String planName;
    private boolean isMyPlanSharedService;

}
