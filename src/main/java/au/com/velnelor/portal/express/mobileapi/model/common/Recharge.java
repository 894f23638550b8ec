/*
 * One recharge offer: a voucher-only flag, validity text, a type code, a name, its included value
 * partitions and its description lines. Both lists start empty, so neither is null on a fresh
 * object.
 */
package au.com.velnelor.portal.express.mobileapi.model.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Recharge implements Serializable{
    
    private static final long serialVersionUID = -8789540306299605216L;
    
    private boolean voucherOnly;
    private String validFor;
    private String vvType;
    private String name;
    private List<RechargePartition> includedValues = new ArrayList<RechargePartition>();
    private List<String> descriptions = new ArrayList<String>();

}
