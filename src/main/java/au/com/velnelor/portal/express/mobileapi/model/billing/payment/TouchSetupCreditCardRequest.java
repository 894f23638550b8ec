/*
 * Empty class with no fields or methods that does not implement Serializable.
 */
package au.com.velnelor.portal.express.mobileapi.model.billing.payment;

public class TouchSetupCreditCardRequest {
}
