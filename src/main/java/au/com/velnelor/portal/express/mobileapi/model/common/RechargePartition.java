/*
 * One included value: name, partition id, raw value, display text and an unlimited flag. Note that
 * value is held as a string, not a number.
 */
package au.com.velnelor.portal.express.mobileapi.model.common;

import java.io.Serializable;

public class RechargePartition implements Serializable{
    

    private static final long serialVersionUID = 7690745743934683693L;
    private String name;
    private String partitionID;
    private String value;
    private String displayValue;
    private boolean isUnlimited;
}
