package au.com.velnelor.portal.express.mobileapi.model.personalised.marketing;

/**
 * Enum used to pass the different actions the user make on the
 * NBA/Offers in the device.
 * 
 *
 */
public enum ActionType {
	  NBA_PRESENTED("NBAPresented"),
	  NBA_ACTIVATED("NBAActivated"),
	  OFFER_PRESENTED("OfferPresented"),
	  OFFER_OPENED("OfferOpened"),
	  OFFER_DELETED("OfferDeleted"),
	  SHARE_FACEBOOK("ShareFacebook"),
	  SHARE_TWITTER("ShareTwitter"),
	  SHARE_GOOGLE_PLUS("ShareGooglePlus"),
	  SHARE_EMAIL("ShareEmail"),
	  SHARE_SMS("ShareSMS"),
	  SHARE_OTHER("ShareOther"),
	  OPTED_OUT("OptedOut"),
	  REWARD_PRESENTED("RewardPresented"),
	  PERK_PRESENTED("PerkPresented"),
	  PERK_OPENED("PerkOpened"),
	  UNKNOWN("Unknown");

 /**
  * Each constant carries a fixed description spelled differently from its name, for example
  * NBAPresented, so name lookups and description lookups are not interchangeable.
  */
 private String description;
 ActionType(String description){
  this.description = description;
 }
}
