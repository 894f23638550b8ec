/*
 * Adds a unit, a percentage and current, remaining and allocated display strings to AbstractUsage;
 * with no toString of its own, it prints only the base fields.
 */
package au.com.velnelor.portal.express.mobileapi.model.usage;

public class CappedValue extends AbstractUsage {
  
  /** Comment for <code>serialVersionUID</code> */
  private static final long serialVersionUID = 3552100481154802257L;
  
  /** unit */
  private String unit;
  
  /** percentage */
  private String percentage;
  
  /** currentUsageDisplay */
  private String currentUsageDisplay;
  
  /** remainingUsageDisplay */
  private String remainingUsageDisplay;
  
  /** allocatedUsageDisplay */
  private String allocatedUsageDisplay;
  
}
