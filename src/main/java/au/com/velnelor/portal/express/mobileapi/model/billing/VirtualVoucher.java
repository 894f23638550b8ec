/*
 * Serializable virtual voucher entry with a name and a type, both held as text.
 */
package au.com.velnelor.portal.express.mobileapi.model.billing;

import java.io.Serializable;

public class VirtualVoucher implements Serializable {
	private static final long serialVersionUID = -1655876864611545790L;

	private String name;
	private String type;
}
