/*
 * Serializable customer model carrying segment, service, name, account and linking fields; only
 * serviceId is readable through a getter.
 */
package au.com.velnelor.express.common.model;

import au.com.velnelor.portal.express.mobileapi.model.common.MarketSegment;

import java.io.Serializable;

public class Customer implements Serializable {
    private MarketSegment segment;
    private String serviceType;
    private String serviceId;
    private String lastName;
    private String firstName;
    private String customerNumber;
    private String customerAccountNumber;
    private String billingAccountNumber;
    private String sourceSystem;
    private boolean linkedToAccount;
    private String linkedToAccountPid;
    private String ombPlanType;

    public String getServiceId() {
        return serviceId;
    }

    /**
     * Holds the two service kinds, but the serviceType field itself is a plain String.
     */
    public enum ServiceType {
        POSTPAID,
        PREPAID
    }
}
