/*
 * Each constant carries a fixed code string; for example, NBN holds "GS" and POSTPAID holds "PS".
 */
package au.com.velnelor.portal.express.mobileapi.model.common;

public enum ILPMServiceType {

POSTPAID("PS"),
PREPAID("PP"),
NBN("GS"),
DSLD("UD"),
CABLE("Cable");

String serviceType;

private ILPMServiceType(String type) {
    this.serviceType = type;
}


}
