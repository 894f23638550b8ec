/*
 * Type with no fields or methods, so its instances carry no data.
 */
package au.com.velnelor.portal.express.mobileapi.model.common;

public class ServiceValidationRequest {

}
