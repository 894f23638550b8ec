/*
 * Serializable pairing of a service id and a billing account number with a single migration State.
 */
package au.com.velnelor.portal.express.mobileapi.model.common;

import java.io.Serializable;

public class CustomerMigrationState implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The states run from in-flight through migrating to migrated, plus not migrated, new BCC and
     * a fallback UNKNOWN.
     */
    public enum State {
        INFLIGHT,
        MIGRATING,
        MIGRATED,
        NOT_MIGRATED,
        NEW_BCC,
        UNKNOWN
    }

    private State state;

    private String serviceId;

    private String billingAccountNumber;

}
