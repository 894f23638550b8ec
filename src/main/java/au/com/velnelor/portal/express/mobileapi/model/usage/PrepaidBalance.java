/*
 * Serializable balance of a prepaid service: identifying strings, expiry and cancellation flags,
 * refresh time, a credit holder created up front, and plan and add-on partition sets. Both sets
 * are TreeSets, so Partitions.compareTo decides their order and which entries count as duplicates.
 */
package au.com.velnelor.portal.express.mobileapi.model.usage;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;
import java.util.TreeSet;

/**
 * Class which contains the balance of a prepaid service
 * 
 *
 */
public class PrepaidBalance implements Serializable {

    /** Comment for <code>serialVersionUID</code> */
    private static final long serialVersionUID = 276217116586713633L;

    /** serviceId */
    private String serviceId;

    /** planName */
    private String planName;

    /** productId */
    private String productId;

    /** serviceProviderId */
    private String serviceProviderId;

    /** serviceExpiryDate */
    private String serviceExpiryDate;

    /** expired */
    private boolean expired;

    /** cancelled */
    private boolean cancelled;

    /** lastRefreshed */
    private Date lastRefreshed;

    /** timezone where prepaid service is serviced */
    protected String timezone;

    /** is tiered **/
    private boolean isTieredService;

    /** myCredit */
    private PrepaidMyCredit myCredit = new PrepaidMyCredit();

    /** planPartitions */
    private Set<Partitions> planPartitions = new TreeSet<>();

    /** addOnPartitions */
    private Set<Partitions> addOnPartitions = new TreeSet<>();

    /**
     * The sets print in compareTo rank order: DATA partitions with id 3, 12 and 36 rank 1 to 3,
     * other DATA 4, then TEXT 200, MINUTES 300, MONEY 400 and any other type 500. For example, a
     * TEXT partition (200) prints after a DATA one with id 12 (2).
     */
    @Override
    public String toString() {

        StringBuilder builder = new StringBuilder();
        builder.append("PrepaidBalance [serviceId=");
        builder.append(serviceId);
        builder.append(", planName=");
        builder.append(planName);
        builder.append(", productId=");
        builder.append(productId);
        builder.append(", serviceProviderId=");
        builder.append(serviceProviderId);
        builder.append(", serviceExpiryDate=");
        builder.append(serviceExpiryDate);
        builder.append(", expired=");
        builder.append(expired);
        builder.append(", cancelled=");
        builder.append(cancelled);
        builder.append(", lastRefreshed=");
        builder.append(lastRefreshed);
        builder.append(", timezone=");
        builder.append(timezone);
        builder.append(", isTieredService=");
        builder.append(isTieredService);
        builder.append(", myCredit=");
        builder.append(myCredit);
        builder.append(", planPartitions=");
        // Within one rank, entries sort by id with null first, then non-promotional before
        // promotional. Two entries with the same id and promotional flag compare as 0, so the set
        // keeps only the first one added.
        builder.append(planPartitions);
        builder.append(", addOnPartitions=");
        builder.append(addOnPartitions);
        builder.append("]");
        return builder.toString();
    }

   
}
