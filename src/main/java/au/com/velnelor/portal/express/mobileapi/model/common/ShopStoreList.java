/*
 * Wrapper for a JSON list of ShopStore entries, with unknown properties ignored. The list starts
 * empty, so a payload without it reads as zero stores.
 */
package au.com.velnelor.portal.express.mobileapi.model.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ShopStoreList implements Serializable {

    private static final long serialVersionUID = 5432155488628788159L;

    private List<ShopStore> storeList = new ArrayList<ShopStore>();

}
