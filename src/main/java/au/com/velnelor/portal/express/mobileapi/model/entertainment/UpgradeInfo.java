/*
 * Describes one upgrade path offered with an add-on, made up of a link, a title, body text and a
 * kind from UpgradeTypeEnum; toString quotes the three strings and prints the kind's constant
 * name.
 */
package au.com.velnelor.portal.express.mobileapi.model.entertainment;

import java.io.Serializable;

public class UpgradeInfo implements Serializable {

    private static final long serialVersionUID = -293332475712287208L;
    private String            upgradeUrl;
    private String            upgradeTitle;
    private String            upgradeText;
    private UpgradeTypeEnum   upgradeType;

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("UpgradeInfo{");
        sb.append("upgradeUrl='").append(upgradeUrl).append('\'');
        sb.append(", upgradeTitle='").append(upgradeTitle).append('\'');
        sb.append(", upgradeText='").append(upgradeText).append('\'');
        sb.append(", upgradeType=").append(upgradeType);
        sb.append('}');
        return sb.toString();
    }
}
