/*
 * Serializable record of one broadband usage entry: a name, allocated, current, upload and
 * download amounts as strings, and day counts. BroadbandUsage holds a list of these.
 */
package au.com.velnelor.portal.express.mobileapi.model.usage;

import java.io.Serializable;

public class BroadbandIncludedUsage implements Serializable {

  private static final long serialVersionUID = 3288454115229426971L;

  private String name;

  private String allocatedUsage;

  private String currentUsage;

  private String uploadUsage;

  private String downloadUsage;

  private String unit;

  private String percentage;

  private String exceededDate;

  private long daysTotal;

  private long daysRemaining;

  private int daysPercentRemaining;

}
