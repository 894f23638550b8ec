/*
 * Serializable content body kept with string metadata for cache control, content type, vary and
 * etag, plus a long last-modified value.
 */
package au.com.velnelor.portal.express.mobileapi.model.content;

import java.io.Serializable;

public class ContentItem implements Serializable {


    private static final long serialVersionUID = -6722339652177465799L;
    private String content;
    private String cacheControl;
    private String contentType;
    private long lastmodified;
    private String vary;
    private String etag;
}
