/*
 * Pairs a link value with its target, both kept as plain strings.
 */
package au.com.velnelor.portal.express.mobileapi.model.personalised.marketing;

import java.io.Serializable;

public class OfferLink implements Serializable {

	private static final long serialVersionUID = 244050915370991539L;
	private String value;
	private String target;
}
