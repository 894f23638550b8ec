/*
 * Database row for one cached response, persisted by Sugar ORM, which supplies the find and save
 * calls CacheManager uses. The HTTP status is kept as a string.
 */
package au.com.velnelor.express.common.cache;

import com.orm.SugarRecord;
import com.orm.dsl.Unique;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

public class CacheRecord extends SugarRecord implements Serializable {
    /**
     * Unique column, so the database also rejects a second row with the same key.
     */
    @Unique
    private String key;
    private String json;
    private String mediaType;
    private String httpStatus;

    //Expire in seconds
    private Long expire;

    /**
     * Together with expire, in seconds, this sets when CacheManager treats the row as stale.
     */
    private Date lastUpdated;

    /**
     * Sugar ORM builds loaded rows through this no-argument constructor.
     */
    public CacheRecord() {
    }

    public CacheRecord(String key, String json, String mediaType, String httpStatus, Long expire) {
        this.key = key;
        this.json = json;
        this.mediaType = mediaType;
        this.httpStatus = httpStatus;
        this.expire = expire;
        // Defaults to now; CacheManager.putAt overwrites it with its own time.
        this.lastUpdated = Calendar.getInstance().getTime();
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public Date getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(Date lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public Long getExpire() {
        return expire;
    }

    public void setExpire(Long expire) {
        this.expire = expire;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getHttpStatus() {
        return httpStatus;
    }

    public void setHttpStatus(String httpStatus) {
        this.httpStatus = httpStatus;
    }
}
