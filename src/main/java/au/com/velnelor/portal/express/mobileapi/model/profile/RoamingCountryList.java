/*
 * Serializable list of RoamingCountry entries tied to one service id.
 */
package au.com.velnelor.portal.express.mobileapi.model.profile;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * This class represents RoamingCountryList.
 */
public class RoamingCountryList implements Serializable {

  private static final long serialVersionUID = 3835596953002713113L;

  private String serviceId;
  
  /**
   * Starts empty, so callers get an empty list rather than null.
   */
  private List<RoamingCountry> countryList = new ArrayList<>();
}
