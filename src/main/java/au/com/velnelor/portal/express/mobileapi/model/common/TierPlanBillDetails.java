/*
 * Bill details for a tier plan: a service id, the total as text, excluded usage, data and voice
 * tier usage, and recurring and non-recurring charges.
 */
package au.com.velnelor.portal.express.mobileapi.model.common;

import au.com.velnelor.portal.express.mobileapi.model.billing.ExcludedUsage;
import au.com.velnelor.portal.express.mobileapi.model.billing.NonRecurringCharges;
import au.com.velnelor.portal.express.mobileapi.model.billing.RecurringCharges;
import au.com.velnelor.portal.express.mobileapi.model.usage.TierDataUsage;
import au.com.velnelor.portal.express.mobileapi.model.usage.TierVoiceUsage;

import java.io.Serializable;

public class TierPlanBillDetails implements Serializable {
    
    private static final long serialVersionUID = -6614061649066758125L;

    private String serviceId;
    private String total;
    /**
     * All five parts are created in the field initialisers, so a new object exposes empty parts
     * rather than null. The total, being a string, stays null until it is set.
     */
    private ExcludedUsage excludedUsage = new ExcludedUsage();
    private TierDataUsage dataTierUsage = new TierDataUsage();
    private TierVoiceUsage voiceTierUsage = new TierVoiceUsage();
    private RecurringCharges recurringUsage = new RecurringCharges();
    private NonRecurringCharges nonRecurringUsage = new NonRecurringCharges();

    public TierPlanBillDetails() { }

}
