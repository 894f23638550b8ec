package au.com.velnelor.portal.express.mobileapi.model.profile;

/**
 * Network Detection Mode
 */
public enum DetectionMode {

  /**
   * Each constant carries a lower-case network type label, for example "wifi".
   */
  CELLULAR("cellular"),WIFI("wifi");
  
  String type;
  
  /**
   * Network Detection Mode
   * @param type
   */
  DetectionMode(String type) {
    this.type=type;
  }
}
