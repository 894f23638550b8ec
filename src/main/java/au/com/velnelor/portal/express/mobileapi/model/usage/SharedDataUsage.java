package au.com.velnelor.portal.express.mobileapi.model.usage;

import java.io.Serializable;

/**
 * SharedDataUsage Class to hold information on share data for group of services housing information on only data usage
 * 
 *
 */
public class SharedDataUsage implements Serializable, Comparable {

    /**
     * {@value}
     */
    private static final long serialVersionUID = 6899456658445252488L;

    /**
     * Legacy Sub Product Code
     */

    private String serviceType;

    /**
     * Nick Name
     */

    private String nickName;

    /**
     * Legacy Service Id
     */

    private String serviceId;

    /**
     * sharedServiceType like {PRINCIPAL, PRIMARY, SECONDARY}
     */
    private String sharedServiceType;

    /**
     * Percentage Soft Limit
     */
    private String percentageSoftLimit;

    /**
     * Soft Limit
     */
    private String softLimit;

    /**
     * SoftLimit Display value
     */
    private String softLimitDisplay;

    /**
     * UnitsUsed
     */
    private String unitsUsed;

    /**
     * UnitsUsed Display value
     */
    private String unitsUsedDisplay;

    /**
     * Percentage Used
     */
    private String percentageUsed;

    /**
     * UnitType like { MB, GB }
     */
    private String unitType;

    @Override
    public int compareTo(Object arg0) {

        // Any argument that is not a SharedDataUsage throws ClassCastException.
        return compareUsage((SharedDataUsage) arg0);
    }

    /**
     * Method to compare usage
     * 
     * @param usage2 usage being compared
     * @return int comparison result
     */
    public int compareUsage(SharedDataUsage usage2) {
        // Ranks lie between 1 and 4, so the subtraction cannot overflow. Usages of the same type
        // compare as 0 and would collapse into one key in a sorted set or map.
        return getTypeRank() - usage2.getTypeRank();
    }

    private int getTypeRank() {
        // PRINCIPAL, PRIMARY and SECONDARY match case-insensitively and rank 1 to 3. A null or any
        // other type keeps 4 and sorts last.
        int rank = 4;
        if (sharedServiceType != null) {
            if (sharedServiceType.equalsIgnoreCase("PRINCIPAL")) {
                rank = 1;
            } else if (sharedServiceType.equalsIgnoreCase("PRIMARY")) {
                rank = 2;
            } else if (sharedServiceType.equalsIgnoreCase("SECONDARY")) {
                rank = 3;
            }
        }

        return rank;
    }

}
