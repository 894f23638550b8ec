/*
 * Serializable grouping of tier state for a prepaid balance: the current tier, the list of tier
 * names, and voice and data usage objects. The list and the nested objects are initialised at
 * construction, so none of them starts null.
 */
package au.com.velnelor.portal.express.mobileapi.model.usage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UnleashedPrepaidTiers implements Serializable{
    private static final long serialVersionUID = 6413622239572298970L;
    private boolean isExtraTierEnabled;
    private String currentTier;
    private List<String> tierNames = new ArrayList<>();
    private TierVoiceUsage tierVoiceUsage = new TierVoiceUsage();
    private TierDataUsage tierDataUsage = new TierDataUsage();

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("UnleashedPrepaidTiers [currentTier=")
                .append(this.currentTier)
                .append(", tierNames=")
                .append(this.tierNames)
                .append(", tierVoiceUsage=")
                .append(this.tierVoiceUsage)
                .append(", tierDataUsage=")
                .append(this.tierDataUsage)
                .append(", isExtraTierEnabled=")
                .append(this.isExtraTierEnabled)
                .append("]");
        return builder.toString();
    }
}
