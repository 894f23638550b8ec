/*
 * Serializable bill record with the invoice identity, billing period, amounts held as strings, and
 * three detail lists, one for each plan kind.
 */
package au.com.velnelor.portal.express.mobileapi.model.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BillDetails implements Serializable {

	private static final long serialVersionUID = 8609035782556455746L;
	private Integer invoiceNumber;
	private Date invoiceDate;
	private Date billStartDate;
	private Date billEndDate;
	private String billingAccountNumber;
	private String currentAmountDue;
	private String currentAmountOverDue;
	private String thisBill;
    /**
     * Each of the three lists starts as an empty ArrayList rather than null, so callers can add to
     * it or iterate over it without a null check.
     */
    private List<CapPlanBillDetails> capPlanDetails = new ArrayList<>();
    private List<NonCapPlanBillDetails> nonCapPlanDetails = new ArrayList<>();
    private List<TierPlanBillDetails> tierPlanDetails = new ArrayList<>();

}
