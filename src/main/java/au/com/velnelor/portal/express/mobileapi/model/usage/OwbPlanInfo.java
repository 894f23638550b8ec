package au.com.velnelor.portal.express.mobileapi.model.usage;

import java.io.Serializable;

/**
 * Holds the OWB Plan information.
 * 
 *
 */
public class OwbPlanInfo implements Serializable {

    /** Comment for <code>serialVersionUID</code> */
    private static final long serialVersionUID = 3333921606454772655L;

    /** Plan Id */
    private String planId;

    /** Plan Code */
    private String planCode;

    /** Plan networksvctype */
    private String plan_networksvctype;

    /** Plan_Excess */
    private String plan_excess;

    /** Plan name */
    private String plan_name;

    /** Plan product */
    private String plan_product;

    /** Plan networktype */
    private String plan_networktype;

    /** Plan description */
    private String planDescription;

    /** Plan limit */
    private String plan_limit;

    /** Last update */
    private String lastUpdate;

    /** isFinalized */
    private String isFinalized;

}
