/*
 * Serializable country entry holding a name and a time zone string.
 */
package au.com.velnelor.portal.express.mobileapi.model.profile;

import java.io.Serializable;

/**
 * This class represents RoamingCountry.
 */
public class RoamingCountry implements Serializable {

  private static final long serialVersionUID = -5682989592129840380L;

  private String name;
  
  private String timeZone; 
}
