/*
 * Constants carry int codes 1 to 6, plus 999 for UNKNOWN, whose ordinal is 6.
 */
package au.com.velnelor.portal.express.mobileapi.model.common;

public enum ServiceIndicator {
    LAU(1), UDSL(2), WHOLESALE(3), VOIP(4), POSTPAID(5), PREPAID(6), UNKNOWN(999);

    int value;

    private ServiceIndicator(int value) {
        this.value = value;
    }

}
