/*
 * Serializable carousel for one ServiceType, holding an ordered list of Page items.
 */
package au.com.velnelor.portal.express.mobileapi.model.content;

import au.com.velnelor.portal.express.mobileapi.model.common.ServiceType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Carousel implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private ServiceType serviceType;
	private List<Page> pages;

	
	public Carousel() {
		// The list starts empty, so pages can be appended without a null check. Because Page
		// compares by index, Collections.sort can put them in order.
		pages = new ArrayList<Page>();
	}
}
