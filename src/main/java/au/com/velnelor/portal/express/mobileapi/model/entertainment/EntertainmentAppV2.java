package au.com.velnelor.portal.express.mobileapi.model.entertainment;

import java.io.Serializable;

/**
 * One app of an add-on; no code reads its fields.
 */
public class EntertainmentAppV2 implements Serializable {

    private static final long serialVersionUID = 1L;
}
