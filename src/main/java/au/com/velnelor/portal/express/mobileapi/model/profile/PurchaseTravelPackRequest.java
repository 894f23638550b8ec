/*
 * Serializable request to buy a travel pack, holding a service id, a component id and an AEST date
 * string.
 */
package au.com.velnelor.portal.express.mobileapi.model.profile;

import java.io.Serializable;

public class PurchaseTravelPackRequest implements Serializable {

  private static final long serialVersionUID = -5854948748399333555L;

  private String serviceId;

  private String componentId;
  
  private String aestDate; 
}
