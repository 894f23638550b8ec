/*
 * Status constants with int codes. The codes skip from 3 to 8, so CEASED has ordinal 4 but code 8.
 */
package au.com.velnelor.portal.express.mobileapi.model.common;

public enum StatusType {
    UNKNOWN(0),NEW(1),INACTIVE(2),ACTIVE(3),CEASED(8),CANCELLED(9),SUSPENDED(10);
    int statusType;

    private StatusType(int statusType) {
        this.statusType = statusType;
    }
}
