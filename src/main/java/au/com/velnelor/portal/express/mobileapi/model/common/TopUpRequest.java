/*
 * Top-up request: a service id, a type code, and a warningOverride flag that defaults to false.
 */
package au.com.velnelor.portal.express.mobileapi.model.common;

import java.io.Serializable;

public class TopUpRequest implements Serializable{
    
    private static final long serialVersionUID = -1271286587222703136L;
    private String serviceId;
    private String vvType;
    private boolean warningOverride;
}
