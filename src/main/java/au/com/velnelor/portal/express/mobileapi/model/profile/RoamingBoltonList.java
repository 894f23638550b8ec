/*
 * Serializable wrapper around a list of RoamingBoltonDetail entries.
 */
package au.com.velnelor.portal.express.mobileapi.model.profile;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * This class represents RoamingBoltonList.
 */
public class RoamingBoltonList implements Serializable {

  private static final long serialVersionUID = 3835596953002713113L;

  /**
   * Starts as an empty ArrayList, so an unfilled list reads as empty rather than null.
   */
  private List<RoamingBoltonDetail> boltonList = new ArrayList<>();

}
