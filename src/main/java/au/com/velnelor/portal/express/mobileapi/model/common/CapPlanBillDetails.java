package au.com.velnelor.portal.express.mobileapi.model.common;

/**
 * Bill details of a capped plan; no code reads more than the common bill details.
 */
public class CapPlanBillDetails extends AbstractBillDetails {

    private static final long serialVersionUID = 1L;

}
