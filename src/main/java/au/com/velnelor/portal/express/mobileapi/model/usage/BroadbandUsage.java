package au.com.velnelor.portal.express.mobileapi.model.usage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Class which contains Broadband usage information
 * 
 *
 */
public class BroadbandUsage implements Serializable {

  /** Default Serialization ID */
  private static final long serialVersionUID = 3342789453570837746L;
  /** Service Id */
  private String serviceId;
  /** Plan Type */
  private String planType;
  /** Plan Name */
  private String planName;
  /** Is plan off peak and peak */
  private boolean isOffpeakAndPeak;
  /** Usage List */
  private List<BroadbandIncludedUsage> usage = new ArrayList<>();

}
