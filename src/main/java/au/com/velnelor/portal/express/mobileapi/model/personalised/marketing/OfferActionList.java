/*
 * Wraps the ActionsOnOffer entries for several offers so they travel as one serializable object.
 */
package au.com.velnelor.portal.express.mobileapi.model.personalised.marketing;

import java.io.Serializable;
import java.util.List;

public class OfferActionList implements Serializable {

	private static final long serialVersionUID = 4846002646749179284L;
	private List<ActionsOnOffer> offerActionList;
}
