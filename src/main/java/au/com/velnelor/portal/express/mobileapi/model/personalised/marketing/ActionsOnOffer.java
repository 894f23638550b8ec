/*
 * Groups the Action records reported against one offer, keyed by its id.
 */
package au.com.velnelor.portal.express.mobileapi.model.personalised.marketing;

import java.io.Serializable;
import java.util.List;

public class ActionsOnOffer implements Serializable {
	
	private static final long serialVersionUID = 7052404164175050184L;
	private String id;
	private List<Action> actions;
}
