/*
 * Serializable video entry with an id, an integer length, long timestamps, a still-image URL, a
 * name and a short description.
 */
package au.com.velnelor.portal.express.mobileapi.model.cricket;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * During Jackson 1.x binding, JSON properties that match nothing here are skipped instead of
 * making deserialization fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Video implements Serializable{
	
	private String id;
	private int length;
	private long publishedDate;
	private long lastModifiedDate;
	private long creationDate;
	private String videoStillURL;
	private String name;
	private String shortDescription;
}
