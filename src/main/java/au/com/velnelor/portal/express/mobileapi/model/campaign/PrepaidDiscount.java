/*
 * Serializable value type that describes a prepaid discount campaign for a service. It is read
 * through getters, and its equals, hashCode and toString all work over the same four fields.
 */
package au.com.velnelor.portal.express.mobileapi.model.campaign;

import java.io.Serializable;
import java.util.Date;

public class PrepaidDiscount implements Serializable {

	private static final long serialVersionUID = 1L;

    private String campaignId;

    private Date expiryDate;

    private String promotionalMessage;

    private String serviceId;

    public String getCampaignId() {
        return campaignId;
    }

    public Date getExpiryDate() {
        return expiryDate;
    }

    public String getPromotionalMessage() {
        return promotionalMessage;
    }

    public String getServiceId() {
        return serviceId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing getClass means a PrepaidDiscountDetails is never equal to a plain
        // PrepaidDiscount, and PrepaidDiscountDetails relies on this exact-class check when it
        // calls super.equals.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PrepaidDiscount other = (PrepaidDiscount) obj;
        // Each field comparison treats two nulls as equal and treats a null against a non-null as
        // different.
        if (campaignId != null ? !campaignId.equals(other.campaignId) : other.campaignId != null) {
            return false;
        }
        if (expiryDate != null ? !expiryDate.equals(other.expiryDate) : other.expiryDate != null) {
            return false;
        }
        if (promotionalMessage != null ? !promotionalMessage.equals(other.promotionalMessage) : other.promotionalMessage != null) {
            return false;
        }
        return serviceId != null ? serviceId.equals(other.serviceId) : other.serviceId == null;
    }

    @Override
    public int hashCode() {
        // The hash is a running value multiplied by 31, folding in the fields in the same order as
        // equals, with a null counting as 0; with all four fields null the result is 0, and equal
        // objects always get equal hashes.
        int result = campaignId != null ? campaignId.hashCode() : 0;
        result = 31 * result + (expiryDate != null ? expiryDate.hashCode() : 0);
        result = 31 * result + (promotionalMessage != null ? promotionalMessage.hashCode() : 0);
        result = 31 * result + (serviceId != null ? serviceId.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("PrepaidDiscount [campaignId=").append(campaignId).append(", expiryDate=").append(expiryDate)
                .append(", promotionalMessage=").append(promotionalMessage).append(", serviceId=").append(serviceId).append("]");
        return builder.toString();
    }
}
