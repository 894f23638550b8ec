package au.com.velnelor.portal.express.mobileapi.model.usage;

/**
 * enum which indicates payment method used for service payment.
 * 
 *
 */
public enum PaymentMethod {

    /**
     * Indicates any other payment method that has not been provided.
     */
    OTHER,

    /**
     * Payment method is direct debit.
     */
    DIRECT_DEBIT
}
