/*
 * Each constant holds a code string, and some differ from ILPMServiceType. For example, POSTPAID
 * is "Postpaid" here but "PS" there, while NBN is "GS" in both.
 */
package au.com.velnelor.portal.express.mobileapi.model.common;

public enum ServiceType {
    POSTPAID("Postpaid"),
    PREPAID("Prepaid"),
    CABLE("Cable"),
    DSLD("UD"), 
    NBN("GS"),
    OWB("OWB"),
    WIRELESS_POSTPAID("OWF"), 
    RDSL("RDSL"), 
    TELEPHONY_POSTPAID_LAU("UT"), 
    TELEPHONY_POSTPAID_OWT("OWT"), 
    VOIP("VP"),
    UNKNOWN("UNKNOWN");

    String serviceType;

    private ServiceType(String serviceType) {
        this.serviceType = serviceType;
    }
}
