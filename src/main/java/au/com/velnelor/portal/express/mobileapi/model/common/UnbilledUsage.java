/*
 * Serializable model of a subscriber's usage since the last bill. It holds the customer name, cap
 * and day-count figures, one object per usage category, excluded and exceeded usage, a set of
 * bolt-ons and an ordered set of usage components. Every nested object and both sets start
 * non-null. The only method here, toString, walks the fields in declaration order and hands each
 * nested object to its own toString.
 */
package au.com.velnelor.portal.express.mobileapi.model.common;

import au.com.velnelor.portal.express.mobileapi.model.billing.ExceededUsage;
import au.com.velnelor.portal.express.mobileapi.model.billing.ExcludedUsage;
import au.com.velnelor.portal.express.mobileapi.model.usage.CappedValue;
import au.com.velnelor.portal.express.mobileapi.model.usage.DataUsage;
import au.com.velnelor.portal.express.mobileapi.model.usage.IncludedData;
import au.com.velnelor.portal.express.mobileapi.model.usage.MMSUsage;
import au.com.velnelor.portal.express.mobileapi.model.usage.RatePlanInfo;
import au.com.velnelor.portal.express.mobileapi.model.usage.SMSUsage;
import au.com.velnelor.portal.express.mobileapi.model.usage.SharedTierDataUsage;
import au.com.velnelor.portal.express.mobileapi.model.usage.TierDataUsage;
import au.com.velnelor.portal.express.mobileapi.model.usage.TierVoiceUsage;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public class UnbilledUsage extends AbstractUnbilledUsage {

    private static final long serialVersionUID = -435569566171457429L;

    private String customerName;
    private String outOfCapAmount;
    private boolean exceededCapPlan;
    /**
     * The day counters start at zero explicitly, and nothing in this class derives
     * daysPercentRemaining from daysRemaining and daysTotal, so it stays 0 until it is set.
     */
    private long daysRemaining = 0;
    private long daysTotal = 0;
    private int daysPercentRemaining = 0;

    /**
     * Each nested object is created eagerly, so a fresh instance prints each one's own empty form
     * rather than null.
     */
    private CappedValue cappedValue = new CappedValue();
    private SMSUsage smsUsage = new SMSUsage();
    private MMSUsage mmsUsage = new MMSUsage();
    private TierVoiceUsage tierVoiceUsage = new TierVoiceUsage();
    private TierDataUsage tierDataUsage = new TierDataUsage();
    private SharedTierDataUsage sharedTierDataUsage = new SharedTierDataUsage();
    private DataUsage dataUsage = new DataUsage();
    private IncludedData includedData = new IncludedData();
    private RatePlanInfo ratePlanInfo = new RatePlanInfo();

    private String totalAmount;

    private ExcludedUsage excludedUsage = new ExcludedUsage();
    private ExceededUsage exceededUsage = new ExceededUsage();

    private boolean changeOfService;

    /**
     * HashSet has no iteration order, so bolt-ons print in hash order, and BoltOn's equals and
     * hashCode decide what counts as a duplicate.
     */
    private Set<BoltOn> boltsOnsList = new HashSet<BoltOn>();

    /**
     * LinkedHashSet keeps usage components in insertion order. UsageComponent as shown does not
     * override equals or hashCode, so two components with identical fields are both kept as
     * separate entries.
     */
    private Set<UsageComponent> usageComponentList = new LinkedHashSet<UsageComponent>();

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        // append(Object) writes "null" for null fields, and each set prints as [a, b] using its
        // elements' toString.
        builder.append("UnbilledUsage [customerName=").append(customerName)
                .append(", outOfCapAmount=").append(outOfCapAmount)
                .append(", exceededCapPlan=").append(exceededCapPlan)
                .append(", daysRemaining=").append(daysRemaining)
                .append(", daysTotal=").append(daysTotal)
                .append(", daysPercentRemaining=").append(daysPercentRemaining)
                .append(", cappedValue=").append(cappedValue)
                .append(", smsUsage=").append(smsUsage).append(", mmsUsage=")
                .append(mmsUsage).append(", tierVoiceUsage=")
                .append(tierVoiceUsage).append(", tierDataUsage=")
                .append(tierDataUsage).append(", sharedTierDataUsage=")
                .append(sharedTierDataUsage).append(", dataUsage=")
                .append(dataUsage).append(", includedData=")
                .append(includedData).append(", ratePlanInfo=")
                .append(ratePlanInfo).append(", totalAmount=")
                .append(totalAmount).append(", excludedUsage=")
                .append(excludedUsage).append(", exceededUsage=")
                .append(exceededUsage).append(", changeOfService=")
                .append(changeOfService).append(", boltsOnsList=")
                .append(boltsOnsList).append(", usageComponentList=")
                .append(usageComponentList).append("]");
        return builder.toString();
    }
}
