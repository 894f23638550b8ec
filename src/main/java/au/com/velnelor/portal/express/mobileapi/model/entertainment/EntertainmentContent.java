package au.com.velnelor.portal.express.mobileapi.model.entertainment;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * Represents information for each addon i.e. product starter set.
 *
 */
public class EntertainmentContent implements Serializable {

    private static final long       serialVersionUID = -2783096470793278308L;
    private String                  title;
    private List<EntertainmentApp> apps;

    @Override
    public String toString() {
        // A null apps list prints as null; an empty list prints as [].
        return "EntertainmentContent : [" + "title = " + this.title + ", apps = " + Arrays.toString(this.apps == null ? null : this.apps.toArray()) + "]";
    }

}
