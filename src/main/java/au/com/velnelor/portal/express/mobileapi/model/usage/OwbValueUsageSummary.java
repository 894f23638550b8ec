/*
 * Serializable holder of total, used and remaining value amounts as strings; OwbKitKatUsage keeps
 * one as its value usage.
 */
package au.com.velnelor.portal.express.mobileapi.model.usage;

import java.io.Serializable;

/**
 * Contains value usage information.
 * 
 *
 */
public final class OwbValueUsageSummary implements Serializable {

    /** Comment for <code>serialVersionUID</code> */
    private static final long serialVersionUID = 3333921606454773859L;

    private String totalAmount;
    private String usedAmount;
    private String remainingAmount;

}
