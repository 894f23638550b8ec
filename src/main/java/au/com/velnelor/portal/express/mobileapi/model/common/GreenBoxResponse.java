/*
 * Jackson-bound response holding one nested Response of device and subscriber strings, all of them
 * text. Both levels ignore unknown JSON properties, so extra fields in the payload do not make the
 * read fail.
 */
package au.com.velnelor.portal.express.mobileapi.model.common;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GreenBoxResponse implements Serializable {

    private static final long serialVersionUID = 3807472714366457717L;

    private Response response;

    /**
     * Carries its own annotation because ignoreUnknown applies per class and does not reach nested
     * types from the outer one.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Response implements Serializable {

        private static final long serialVersionUID = -7001708303973437863L;

        private String msisdn;
        private String imei;
        private String imsi;
        private String type;
        private String vendor;

    }

}
