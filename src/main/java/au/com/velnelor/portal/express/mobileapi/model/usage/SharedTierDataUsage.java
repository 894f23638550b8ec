package au.com.velnelor.portal.express.mobileapi.model.usage;

import java.util.ArrayList;
import java.util.List;

/**
 * SharedUsage Class to hold information on share data for group of services
 * 
 *
 */
public class SharedTierDataUsage extends TierDataUsage {
 

    /**
     * {@value}
     */
    private static final long serialVersionUID = 9628937800464245L;

    /**
     * DataUsedThisDevice from total usage is considered to indicate how much of the shared data is used by this
     * particular device
     */
    private String dataUsedThisDevice;

    /**
     * DataUsedThisDevice display value
     */
    private String dataUsedThisDeviceDisplay;

    /**
     * Percentage Used this device
     */
    private String percentageUsedThisDevice;

    /**
     * Data used others
     */
    private String dataUsedOthers;

    /**
     * Data used others display
     */
    private String dataUsedOthersDisplay;

    /**
     * Percentage used others
     */
    private String percentageUsedOthers;

    /**
     * isTrusted
     */
    private boolean trusted;

    /**
     * isSingleService
     */
    private boolean singleService;

    /**
     * List of SharedDataUsage
     */
    private transient List<SharedDataUsage> sharedUsages = new ArrayList<>();
}
