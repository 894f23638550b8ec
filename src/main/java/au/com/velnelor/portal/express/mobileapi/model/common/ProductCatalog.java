/*
 * Top-level catalog wrapping a PrepaidCatalog that is created eagerly, so its map is reachable
 * without a null check.
 */
package au.com.velnelor.portal.express.mobileapi.model.common;

import java.io.Serializable;

public class ProductCatalog implements Serializable {

    private static final long serialVersionUID = 3838338176565045181L;
    
    private PrepaidCatalog prepaidCatalog = new PrepaidCatalog();

}
