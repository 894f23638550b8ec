package au.com.velnelor.portal.express.mobileapi.model.common;

import java.io.Serializable;

/**
 * One entry of MyAccountUser's entitlement list; no code reads its fields.
 */
public class UserEntitlement implements Serializable {

    private static final long serialVersionUID = 1L;
}
