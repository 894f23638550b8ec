/*
 * Recharges for one category: a rollover flag, category id and name, a key list, a map from string
 * key to recharge lists, and levels. All collections start empty, and nothing here ties the keys
 * list to the map's keys.
 */
package au.com.velnelor.portal.express.mobileapi.model.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RechargeMatrix implements Serializable {

    private static final long serialVersionUID = 4294143512915074557L;

    private boolean rollover;
    private String categoryId;
    private String category;
    private List<String> keys = new ArrayList<String>();
    private Map<String, List<Recharge>> availableAmounts = new HashMap<String, List<Recharge>>();
    private List<RechargeLevels> levels = new ArrayList<RechargeLevels>();

}
