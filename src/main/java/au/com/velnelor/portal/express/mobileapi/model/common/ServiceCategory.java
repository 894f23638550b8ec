/*
 * Five service category constants, including UNKNOWN; they carry no extra data.
 */
package au.com.velnelor.portal.express.mobileapi.model.common;

public enum ServiceCategory {
    MOBILE_SERVICE, SIM_CARD, FIXED_LINE, BROADBAND, UNKNOWN
}
