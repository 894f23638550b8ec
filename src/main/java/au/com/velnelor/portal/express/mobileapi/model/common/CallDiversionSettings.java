/*
 * Serializable call-diversion settings for one service, with a separate DiversionNumber for
 * forwarding, on busy, no coverage and no answer. Any of the four may be null.
 */
package au.com.velnelor.portal.express.mobileapi.model.common;

import java.io.Serializable;

public class CallDiversionSettings implements Serializable {

    private static final long serialVersionUID = 1879956634603287275L;

    private DiversionNumber callForwarding;

    private DiversionNumber onBusy;

    private DiversionNumber noCoverage;

    private DiversionNumber noAnswer;

    private String serviceId;

}
