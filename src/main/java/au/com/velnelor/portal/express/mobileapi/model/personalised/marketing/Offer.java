/*
 * Describes one personalised marketing offer: identity, campaign, status and priority, display
 * text and image, link, expiry details with a flag to hide the countdown, opt-out and perks flags,
 * and its SocialMedia sharing settings.
 */
package au.com.velnelor.portal.express.mobileapi.model.personalised.marketing;

import java.io.Serializable;

public class Offer implements Serializable{

	private static final long serialVersionUID = -2744755377335672046L;
	private String id;
	private String type;
	private String campaignID;
	private String status;
	private boolean requireAuthentication;
	private int priority;
	private String heading;
	private String body;
	private String imageURL;
	private String linkTarget;
	private String linkValue;
	private String expiryDateTime;
	private boolean hideCountdownFlag;
	private String daysOrTimeLeftForExpiryDisplay;
	private String createDate;
	private boolean optOutRequired;
	private boolean velnelorPerks;
	private SocialMedia socialMedia;
	
}
