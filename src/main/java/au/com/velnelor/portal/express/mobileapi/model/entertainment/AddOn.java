/*
 * Carries one add-on's id, tag, status, name, price text and charge type as a serializable value
 * object, and toString renders every field with string values in quotes.
 */
package au.com.velnelor.portal.express.mobileapi.model.entertainment;

import java.io.Serializable;

/**
 * Represents an Add-on information related to an Addon e.g. name,chargeType etc.
 */
public class AddOn implements Serializable {

    /**
     * Keeping this constant fixed lets AddOn objects serialized earlier still deserialize after
     * compatible field changes.
     */
    private static final long  serialVersionUID = -7443293475712287208L;
    private String             addOnId;
    private AddOnTag           tag;
    private AddonStatusEnum    status;
    private String             name;
    private String             priceWithGST;
    private String             chargeType;

    @Override
    public String toString() {
        // A null field prints as the text null inside its quotes, e.g. name='null'.
        final StringBuilder sb = new StringBuilder("AddOn{");
        sb.append("addOnId='").append(addOnId).append('\'');
        sb.append(", tag=").append(tag);
        sb.append(", status=").append(status);
        sb.append(", name='").append(name).append('\'');
        sb.append(", priceWithGST='").append(priceWithGST).append('\'');
        sb.append(", chargeType='").append(chargeType).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
