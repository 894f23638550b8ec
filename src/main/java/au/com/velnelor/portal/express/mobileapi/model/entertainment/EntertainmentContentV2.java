/*
 * Top-level holder for a list of AddonInfo entries, each describing an add-on with its upgrade
 * options and apps; toString prints the list, or null when it is unset.
 */
package au.com.velnelor.portal.express.mobileapi.model.entertainment;

import java.io.Serializable;
import java.util.List;

/**
 * Root element for the entertainment content model.
 */
public class EntertainmentContentV2 implements Serializable {

    private static final long serialVersionUID = -4209234755607932308L;

    private List<AddonInfo> addonInfos;

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("EntertainmentContentV2{");
        sb.append("addonInfos=").append(this.addonInfos);
        sb.append('}');
        return sb.toString();
    }
}
