package au.com.velnelor.portal.express.mobileapi.model.usage;

/**
 * The OWB service plan type of a usage summary. No code names a constant.
 */
public enum OWBServicePlanType {
}
