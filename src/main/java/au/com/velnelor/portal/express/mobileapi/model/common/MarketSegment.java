package au.com.velnelor.portal.express.mobileapi.model.common;

/**
 * The customer's market segment, read from a string by Gson. No code names a constant.
 */
public enum MarketSegment {
}
