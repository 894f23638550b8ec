/*
 * Holds one NBA item: linked offer and perk ids, an active flag, main and footer copy text, and a
 * link value with its target.
 */
package au.com.velnelor.portal.express.mobileapi.model.personalised.marketing;

import java.io.Serializable;

public class Nba implements Serializable{
	
	private static final long serialVersionUID = 695068160747032004L;
	private String offerID;
	private String perkID;
	private boolean active;
	private String mainCopyText;
	private String footerCopyText;
	private String linkValue;
	private String linkTarget;
}
