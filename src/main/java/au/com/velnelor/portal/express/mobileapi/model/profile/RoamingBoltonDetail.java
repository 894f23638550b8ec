/*
 * Serializable roaming bolton entry. It holds a service type, a component id, and cost, data,
 * voice, duration and text values, all as strings.
 */
package au.com.velnelor.portal.express.mobileapi.model.profile;

import java.io.Serializable;

/**
 * This class represents RoamingBoltonDetail.
 */
public class RoamingBoltonDetail implements Serializable {

  private static final long serialVersionUID = 6435649299747144189L;

  private String serviceType;

  private String componentId;

  private String cost;

  private String data;

  private String voice;

  private String duration;

  private String text;

}
