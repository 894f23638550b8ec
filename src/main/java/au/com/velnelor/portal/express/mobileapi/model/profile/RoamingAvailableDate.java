/*
 * Serializable pair of date strings, one in AEST form and one for display.
 */
package au.com.velnelor.portal.express.mobileapi.model.profile;

import java.io.Serializable;

/**
 * This class represents RoamingAvailableDate.
 */

public class RoamingAvailableDate implements Serializable{

    private static final long serialVersionUID = 3105568723455143946L;

    private String aestDate;
	
	private String displayDate;
}
