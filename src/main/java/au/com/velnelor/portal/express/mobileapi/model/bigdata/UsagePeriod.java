/*
 * Serializable date range with a start and an end date; toString prints both through
 * Date.toString.
 */
package au.com.velnelor.portal.express.mobileapi.model.bigdata;

import java.io.Serializable;
import java.util.Date;

public class UsagePeriod implements Serializable {
	private Date from;
	private Date to;

	@Override
	public String toString() {
		return "UsagePeriod : [from = " + from + ", to = " + to + "]";
	}
}
