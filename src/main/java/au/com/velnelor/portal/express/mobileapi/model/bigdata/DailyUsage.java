/*
 * Serializable record of the data used on one date, with the amount as text and a float
 * percentage; toString prints all three fields.
 */
package au.com.velnelor.portal.express.mobileapi.model.bigdata;

import java.io.Serializable;
import java.util.Date;

public class DailyUsage implements Serializable {
	private Date date;
	private String dataUsageAmount;
	private float percentage;

	@Override
	public String toString() {
		return "Daily usage - [date: " + date + ", dataUsageAmount: "
				+ dataUsageAmount + ", percentage: " + percentage;
	}
}
