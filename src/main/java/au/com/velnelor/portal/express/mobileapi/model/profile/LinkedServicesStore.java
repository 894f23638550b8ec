/*
 * Serializable wrapper around a list of LinkedService entries.
 */
package au.com.velnelor.portal.express.mobileapi.model.profile;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * This class represents LinkedServicesStore.
 */
public class LinkedServicesStore implements Serializable{
	
    private static final long serialVersionUID = -3285029712317320866L;

    /**
     * Starts as an empty ArrayList, so a new store gives an empty list rather than null.
     */
    private List<LinkedService> linkedServices = new ArrayList<LinkedService>();
}
