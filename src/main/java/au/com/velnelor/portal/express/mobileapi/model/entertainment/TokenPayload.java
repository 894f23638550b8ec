/*
 * Holds a list of ServiceDetails plus two strings and a long time value, with value-based equals
 * and hashCode so two payloads with the same contents compare equal and hash alike.
 */
package au.com.velnelor.portal.express.mobileapi.model.entertainment;

import java.io.Serializable;
import java.util.List;

/**
 * Represents the payload needed to be encoded and encrypted.
 *
 */
public class TokenPayload implements Serializable {

    private static final long serialVersionUID = 6695739982660585465L;

    private List<ServiceDetails> slist;
    private String               app;
    private long                 time;
    private String               ctype;

    @Override
    public String toString() {
        return "TokenPayload [slist=" + this.slist + ", app=" + this.app + ", time=" + this.time + ", ctype=" + this.ctype + "]";
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ( (this.app == null) ? 0 : this.app.hashCode());
        result = prime * result + ( (this.ctype == null) ? 0 : this.ctype.hashCode());
        // Under the List contract this hash depends on each ServiceDetails hashCode and on element
        // order.
        result = prime * result + ( (this.slist == null) ? 0 : this.slist.hashCode());
        // Folds the 64-bit time into an int by XORing its high and low halves, e.g. time
        // 0x100000001 gives 0x100000000, whose low 32 bits are 0.
        result = prime * result + (int) (this.time ^ (this.time >>> 32));
        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (this.getClass() != obj.getClass()) {
            return false;
        }
        final TokenPayload other = (TokenPayload) obj;
        if (this.app == null) {
            if (other.app != null) {
                return false;
            }
        } else if (!this.app.equals(other.app)) {
            return false;
        }
        if (this.ctype == null) {
            if (other.ctype != null) {
                return false;
            }
        } else if (!this.ctype.equals(other.ctype)) {
            return false;
        }
        // List equality needs the same size and pairwise equal ServiceDetails in the same order,
        // so the same services in another order make two payloads unequal.
        if (this.slist == null) {
            if (other.slist != null) {
                return false;
            }
        } else if (!this.slist.equals(other.slist)) {
            return false;
        }
        // time is a primitive long, so a direct comparison is enough and no null check is needed.
        return this.time == other.time;
    }
}
