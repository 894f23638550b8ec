/*
 * Serializable holder for the service id a call is diverted to; CallDiversionSettings uses one per
 * diversion condition.
 */
package au.com.velnelor.portal.express.mobileapi.model.common;

import java.io.Serializable;

public class DiversionNumber implements Serializable {

    private static final long serialVersionUID = 7818814690479781870L;

    private String serviceId;

    @Override
    public String toString() {
        // When unset this gives "DiversionNumber [serviceId=null]", since %s prints a null
        // reference as null.
        return String.format("DiversionNumber [serviceId=%s]", serviceId);
    }
}
