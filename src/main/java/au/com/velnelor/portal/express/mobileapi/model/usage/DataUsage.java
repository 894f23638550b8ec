/*
 * Serializable usage amount and cost, each kept both as a BigDecimal and as a display string; the
 * numbers start at zero and the units start as MB and $, never null.
 */
package au.com.velnelor.portal.express.mobileapi.model.usage;

import java.io.Serializable;
import java.math.BigDecimal;

public class DataUsage implements Serializable {
  
  /** Comment for <code>serialVersionUID</code> */
  private static final long serialVersionUID = 2461143998638128400L;

  /**
   * AmountDisplay
   */
  private String amountDisplay;

  /**
   * AmountUnit
   */
  private String amountUnit = "MB";

  /**
   * CostDisplay
   */
  private String costDisplay;

  /**
   * CostUnit
   */
  private String costUnit = "$";

  /**
   * amount
   */
  private BigDecimal amount = BigDecimal.ZERO;

  /**
   * cost
   */
  private BigDecimal cost = BigDecimal.ZERO;
}
