/*
 * One top-up option: a type code, a name, the included value, the cost and any warnings.
 */
package au.com.velnelor.portal.express.mobileapi.model.common;

import au.com.velnelor.portal.express.mobileapi.model.billing.UsageCharge;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyCreditTopUp implements Serializable {

    private static final long serialVersionUID = -1804210385579424717L;

    private String vvType;
    private String name;
    /**
     * includedValue, costInGST and warnings start as new objects, so toString and callers see
     * empty values rather than null on a fresh option.
     */
    private RechargePartition includedValue = new RechargePartition();
    private UsageCharge costInGST = new UsageCharge();
    private List<Warning> warnings = new ArrayList<Warning>();

    public MyCreditTopUp() { }

    @Override
    public String toString() {
        // Nested values print through their own toString, and an empty warnings list prints as [].
        StringBuilder builder = new StringBuilder();
        builder.append("MyCreditTopUp [vvType=").append(this.vvType).append(", name=").append(this.name)
                .append(", includedValue=").append(this.includedValue).append(", costInGST=")
                .append(this.costInGST).append(", warnings=").append(this.warnings).append("]");
        return builder.toString();
    }

}
