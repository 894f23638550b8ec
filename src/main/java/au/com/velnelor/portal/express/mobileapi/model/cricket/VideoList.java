/*
 * Serializable page of Video results with the total count, page number, page size and the items on
 * that page.
 */
package au.com.velnelor.portal.express.mobileapi.model.cricket;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoList implements Serializable{

	private int total_count;
	private int page_number;
	private int page_size;
	/**
	 * Starts empty, so a payload without items leaves an empty list rather than null.
	 */
	private List<Video> items = new ArrayList<Video>();
}
