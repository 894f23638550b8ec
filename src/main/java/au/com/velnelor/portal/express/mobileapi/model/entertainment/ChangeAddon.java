/*
 * Pairs a list of add-ons to add with a list to remove, so one object carries a whole change
 * request; toString prints both lists, or null for an unset one.
 */
package au.com.velnelor.portal.express.mobileapi.model.entertainment;

import java.io.Serializable;
import java.util.List;

/**
 * Represents a request for adding/removing addons.
 */
public class ChangeAddon implements Serializable {

    private static final long serialVersionUID = -347123573422682028L;
    private List<AddOn>       add;
    public List<AddOn>        remove;

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ChangeAddon{");
        sb.append("add=").append(this.add);
        sb.append(", remove=").append(this.remove);
        sb.append('}');
        return sb.toString();
    }
}
