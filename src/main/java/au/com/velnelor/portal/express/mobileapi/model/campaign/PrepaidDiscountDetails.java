/*
 * Extends the prepaid discount with a default receipt message and a map of Tariff entries, where
 * each tariff holds amounts, a discount percentage, a receipt message and a list of Uplift
 * entries. Equality, hashing and text output are nested. The outer class hands its inherited
 * fields to PrepaidDiscount and then compares its own. Comparing the tariff map calls
 * Tariff.equals on each value, which in turn compares the uplift lists element by element through
 * Uplift.equals. toString nests the same way, since the map and list print their elements through
 * the Tariff and Uplift toString methods.
 */
package au.com.velnelor.portal.express.mobileapi.model.campaign;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrepaidDiscountDetails extends PrepaidDiscount {

    private String defaultReceiptMessage;
    /**
     * The map starts empty rather than null, so getTariff can be used at once; the meaning of the
     * string keys is set by whoever fills the map.
     */
    private Map<String, Tariff> tariff = new HashMap<String, PrepaidDiscountDetails.Tariff>();

    public String getDefaultReceiptMessage() {
        return defaultReceiptMessage;
    }

    /**
     * Returns the map field itself rather than a copy, so any change a caller makes shows up in
     * this object's equals, hashCode and toString.
     */
    public Map<String, Tariff> getTariff() {
        return tariff;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also rejects null; the super.equals call that follows adds the exact-class
        // check from PrepaidDiscount, so only objects of the same runtime class can be equal.
        if ( !(obj instanceof PrepaidDiscountDetails)) {
            return false;
        }
        if ( !super.equals(obj)) {
            return false;
        }
        PrepaidDiscountDetails other = (PrepaidDiscountDetails) obj;
        if (defaultReceiptMessage != null ? !defaultReceiptMessage.equals(other.defaultReceiptMessage) : other.defaultReceiptMessage != null) {
            return false;
        }
        // Map equality matches entries by key and compares the values with Tariff.equals, whatever
        // order the entries were inserted in.
        return tariff != null ? tariff.equals(other.tariff) : other.tariff == null;
    }

    @Override
    public int hashCode() {
        // Starts from the parent hash so that the four inherited fields count, then folds in the
        // two own fields with the same multiplier of 31.
        int result = super.hashCode();
        result = 31 * result + (defaultReceiptMessage != null ? defaultReceiptMessage.hashCode() : 0);
        result = 31 * result + (tariff != null ? tariff.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The tariff map is printed without a label, its text coming from HashMap.toString and
        // Tariff.toString, so the entries appear in the map's internal order.
        builder.append("PrepaidDiscountDetails [campaignId=").append(getCampaignId()).append(", expiryDate=").append(getExpiryDate())
                .append(", promotionalMessage=").append(getPromotionalMessage()).append(", serviceId=").append(getServiceId())
                .append(", defaultReceiptMessage=").append(getDefaultReceiptMessage()).append(", ").append(getTariff()).append("]");
        return builder.toString();
    }

    /**
     * Serializable nested value type for one tariff option. The amounts are strings, and
     * discountPercentage is an int that is 0 until set.
     */
    public static class Tariff implements Serializable {

        private String amount;
        private String paymentAmount;
        private int discountPercentage;
        private String receiptMessage;
        private List<Uplift> uplifts;

        public String getAmount() {
            return amount;
        }

        public String getPaymentAmount() {
            return paymentAmount;
        }

        public String getReceiptMessage() {
            return receiptMessage;
        }

        public List<Uplift> getUplifts() {
            return uplifts;
        }

        public int getDiscountPercentage() {
            return discountPercentage;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            Tariff other = (Tariff) obj;
            // The primitive percentage is checked first because it needs no null handling; the
            // nullable fields follow with the same null-equals-null rule as the outer class.
            if (discountPercentage != other.discountPercentage) {
                return false;
            }
            if (amount != null ? !amount.equals(other.amount) : other.amount != null) {
                return false;
            }
            if (paymentAmount != null ? !paymentAmount.equals(other.paymentAmount) : other.paymentAmount != null) {
                return false;
            }
            if (receiptMessage != null ? !receiptMessage.equals(other.receiptMessage) : other.receiptMessage != null) {
                return false;
            }
            // List equality depends on order, so two tariffs with the same uplifts in a different
            // order are not equal.
            return uplifts != null ? uplifts.equals(other.uplifts) : other.uplifts == null;
        }

        @Override
        public int hashCode() {
            // The hash takes the fields in a different order from equals but covers the same five
            // fields, which keeps the two consistent. With discountPercentage 10 and everything
            // else null, the steps give 0, 0, 0, then 31*0+10 = 10, then 31*10+0 = 310.
            int result = amount != null ? amount.hashCode() : 0;
            result = 31 * result + (paymentAmount != null ? paymentAmount.hashCode() : 0);
            result = 31 * result + (receiptMessage != null ? receiptMessage.hashCode() : 0);
            result = 31 * result + discountPercentage;
            result = 31 * result + (uplifts != null ? uplifts.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            // The uplift list is printed unlabelled through List.toString, which calls
            // Uplift.toString for each element in list order.
            builder.append("Tariff [amount=").append(getAmount()).append(", paymentAmount=").append(getPaymentAmount())
                    .append(", discountPercentage=").append(getDiscountPercentage()).append(", receiptMessage=").append(getReceiptMessage())
                    .append(", ").append(getUplifts()).append("]");
            return builder.toString();
        }

        /**
         * Serializable nested value that holds one uplift's type, value, partition and expiry in
         * days, all as strings; equality and hashing cover all four fields.
         */
        public static class Uplift implements Serializable {

            private String type;
            private String upliftValue;
            private String upliftPartition;
            private String upliftExpiryDays;

            public String getType() {
                return type;
            }

            public String getUpliftValue() {
                return upliftValue;
            }

            public String getUpliftPartition() {
                return upliftPartition;
            }

            public String getUpliftExpiryDays() {
                return upliftExpiryDays;
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (obj == null || getClass() != obj.getClass()) {
                    return false;
                }
                Uplift other = (Uplift) obj;
                if (type != null ? !type.equals(other.type) : other.type != null) {
                    return false;
                }
                if (upliftValue != null ? !upliftValue.equals(other.upliftValue) : other.upliftValue != null) {
                    return false;
                }
                if (upliftPartition != null ? !upliftPartition.equals(other.upliftPartition) : other.upliftPartition != null) {
                    return false;
                }
                return upliftExpiryDays != null ? upliftExpiryDays.equals(other.upliftExpiryDays) : other.upliftExpiryDays == null;
            }

            @Override
            public int hashCode() {
                // Uses the same 31-based folding as the other types here, with nulls counting 0,
                // so two uplifts that are all null both hash to 0.
                int result = type != null ? type.hashCode() : 0;
                result = 31 * result + (upliftValue != null ? upliftValue.hashCode() : 0);
                result = 31 * result + (upliftPartition != null ? upliftPartition.hashCode() : 0);
                result = 31 * result + (upliftExpiryDays != null ? upliftExpiryDays.hashCode() : 0);
                return result;
            }

            @Override
            public String toString() {
                StringBuilder builder = new StringBuilder();
                builder.append("Uplift [type=").append(getType()).append(", upliftValue=").append(getUpliftValue()).append(", upliftPartition=")
                        .append(getUpliftPartition()).append(", upliftExpiryDays=").append(getUpliftExpiryDays()).append("]");
                return builder.toString();
            }

        }

    }

}
