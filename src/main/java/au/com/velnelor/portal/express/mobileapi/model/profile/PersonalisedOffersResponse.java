/*
 * Serializable offers response holding a status, a message, an msisdn, a count of new offers and
 * an Nba bar. It keeps offers, rewards and perks in three separate lists of the same Offer type.
 */
package au.com.velnelor.portal.express.mobileapi.model.profile;

import au.com.velnelor.portal.express.mobileapi.model.personalised.marketing.Nba;
import au.com.velnelor.portal.express.mobileapi.model.personalised.marketing.Offer;

import java.io.Serializable;
import java.util.List;

/**
 * The type Personalised offers response.
 */
public class PersonalisedOffersResponse implements Serializable {

    private static final long serialVersionUID = 9103580525925323915L;

    private String status;
    private String statusMsg;
    private String msisdn;
    /**
     * A primitive int, so it reads 0 when never set.
     */
    private int newOfferCount;
    private Nba nbaBar;
    private List<Offer> offerList;
    private List<Offer> rewardList;
    private List<Offer> perkList;

}
