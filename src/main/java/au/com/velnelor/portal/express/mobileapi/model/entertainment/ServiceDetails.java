/*
 * Value object for one entry of the service list in TokenPayload, with value equality over its
 * three string fields so that lists of them compare and hash by content.
 */
package au.com.velnelor.portal.express.mobileapi.model.entertainment;

import java.io.Serializable;

/**
 * Represents a single service details on the jwt token.
 *
 */
public class ServiceDetails implements Serializable {

    private static final long serialVersionUID = 5385663184584150347L;
    private String            ba;
    private String            si;
    private String            st;

    @Override
    public String toString() {
        return "ServiceDetails [si=" + this.si + ", st=" + this.st + ", ba=" + this.ba + "]";
    }

    @Override
    public int hashCode() {

        final int prime = 31;
        int result = 1;
        // Each null field contributes 0, so an instance with all three fields null hashes to
        // 31*31*31 = 29791.
        result = prime * result + ( (this.ba == null) ? 0 : this.ba.hashCode());
        result = prime * result + ( (this.si == null) ? 0 : this.si.hashCode());
        result = prime * result + ( (this.st == null) ? 0 : this.st.hashCode());
        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        // Each field is compared null-safely: two nulls match, a null and a non-null do not, and
        // otherwise String.equals decides; equals and hashCode use the same three fields, which
        // keeps them consistent.
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Exact class comparison means an instance of a subclass never equals a ServiceDetails.
        if (this.getClass() != obj.getClass()) {
            return false;
        }
        final ServiceDetails other = (ServiceDetails) obj;
        if (this.ba == null) {
            if (other.ba != null) {
                return false;
            }
        } else if (!this.ba.equals(other.ba)) {
            return false;
        }
        if (this.si == null) {
            if (other.si != null) {
                return false;
            }
        } else if (!this.si.equals(other.si)) {
            return false;
        }
        if (this.st == null) {
            if (other.st != null) {
                return false;
            }
        } else if (!this.st.equals(other.st)) {
            return false;
        }
        return true;
    }
}
