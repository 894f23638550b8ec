package au.com.velnelor.portal.express.mobileapi.model.billing;

import java.io.Serializable;

/**
 * One credit of a non-capped plan's bill; no code reads its fields.
 */
public class CreditDetails implements Serializable {

	private static final long serialVersionUID = 1L;
}
