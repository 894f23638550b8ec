/*
 * Holds an offer's sharing settings: two flags for social and other sharing, plus the link, image,
 * title, body and text to share.
 */
package au.com.velnelor.portal.express.mobileapi.model.personalised.marketing;

import java.io.Serializable;

public class SocialMedia implements Serializable{

	private static final long serialVersionUID = 6305048916299970665L;
	private boolean shareSocial;
	private boolean shareOther;
	private String shareOfferLink;
	private String shareImageURL;
	private String shareTitle;
	private String shareBody;
	private String shareText;    
}
