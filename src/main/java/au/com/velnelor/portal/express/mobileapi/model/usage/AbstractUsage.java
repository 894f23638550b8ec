/*
 * Abstract serializable base holding current and allocated usage as strings; CappedValue and
 * IncludedData extend it with units and display strings.
 */
package au.com.velnelor.portal.express.mobileapi.model.usage;

import java.io.Serializable;

/**
 * usage
 */
public abstract class AbstractUsage implements Serializable {
  
  /** Comment for <code>serialVersionUID</code> */
  private static final long serialVersionUID = 5653844691974451144L;

  /** currentUsage */
  private String currentUsage;
  
  /** allocatedUsage */
  private String allocatedUsage;
  
  /**
   * @see java.lang.Object#toString()
   */
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Only these two base fields are printed, so subclass fields are left out unless a subclass
    // overrides toString.
    builder.append("AbstractUsage [currentUsage=");
    builder.append(currentUsage);
    builder.append(", allocatedUsage=");
    builder.append(allocatedUsage);
    builder.append("]");
    return builder.toString();
  }

 

}
