/*
 * Serializable travel pack purchase result, holding a status flag, an order number and a date
 * string.
 */
package au.com.velnelor.portal.express.mobileapi.model.profile;

import java.io.Serializable;

/**
 * This class represents PurchaseTravelPackResponse.
 */
public class PurchaseTravelPackResponse implements Serializable {

  private static final long serialVersionUID = -5091215448874635171L;

  /**
   * A primitive, so it is false until set.
   */
  private boolean status;

  private String orderNumber;
  
  private String date; 

}
