package au.com.velnelor.portal.express.mobileapi.model.entertainment;

import java.io.Serializable;
import java.util.List;

/**
 * Represents information for each addon i.e. product starter set.
 */
public class AddonInfo implements Serializable {

    /**
     * Fixed so previously serialized instances still deserialize; changing it invalidates them.
     */
    private static final long       serialVersionUID = -432365755652287208L;
    private String                  name;
    private String                  finePrint;        // data forming part of the addon on offer
    private AddOnTag                tag;              // app tag to retrieve corresponding images
    private String                  description;      // addon info for the app
    private String                  info;
    private String                  url;              // app specific background url for image resources
    private AddonStatusEnum         status;
    private List<UpgradeInfo>       upgradeInfo;
    private List<EntertainmentAppV2> apps;

    @Override
    public String toString() {
        // Lists print through each element's toString, so upgradeInfo shows nested
        // UpgradeInfo{...} entries, and a null list prints as null. Strings are quoted, tag and
        // status are not.
        final StringBuilder sb = new StringBuilder("AddonInfo{");
        sb.append("name='").append(name).append('\'');
        sb.append(", finePrint='").append(finePrint).append('\'');
        sb.append(", tag=").append(tag);
        sb.append(", description='").append(description).append('\'');
        sb.append(", info='").append(info).append('\'');
        sb.append(", url='").append(url).append('\'');
        sb.append(", status=").append(status);
        sb.append(", upgradeInfo=").append(upgradeInfo);
        sb.append(", apps=").append(apps);
        sb.append('}');
        return sb.toString();
    }
}
