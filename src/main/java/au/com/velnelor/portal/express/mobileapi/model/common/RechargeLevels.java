/*
 * A named level and its included partitions. Unlike in Recharge, the list here is not initialised
 * and stays null until it is set.
 */
package au.com.velnelor.portal.express.mobileapi.model.common;

import java.io.Serializable;
import java.util.List;

public class RechargeLevels implements Serializable {

    private static final long serialVersionUID = 4831197938018014630L;

    private String level;
    private List<RechargePartition> includedValues;

    

}
