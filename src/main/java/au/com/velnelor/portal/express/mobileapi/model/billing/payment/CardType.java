/*
 * Card brands, each with a numeric type and a two-letter code; UNKNOWN uses 0 and UX.
 */
package au.com.velnelor.portal.express.mobileapi.model.billing.payment;

public enum CardType {
  VISA(1,"VI"), MASTER_CARD(2,"MC"), AMEX(3,"AX"), DINERS(4,"DC"), DISCOVER(5,"DS"), UNKNOWN(0,"UX");
	
  int type;
  String desc;
  
  CardType(int type,String desc){
	this.type = type;
	this.desc = desc;
  }
}
