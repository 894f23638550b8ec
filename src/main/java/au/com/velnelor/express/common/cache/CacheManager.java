/*
 * Caches responses in the database as CacheRecord rows, one per key, and judges when they are
 * stale. put stamps the current time and defers to putAt, which updates the key's row or creates
 * one, then saves it. getRecord hides a row once lastUpdated plus expire seconds has passed,
 * unless the caller asks for expired rows. Errors are logged and swallowed, so a failed read
 * yields null.
 */
package au.com.velnelor.express.common.cache;

import android.util.Log;

import au.com.velnelor.express.common.Common;
import au.com.velnelor.express.common.R;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * A mechanism to save data offline using the Sugar ORM.
 */
public class CacheManager {
    /**
     * Read once, when the class is first loaded, from an integer resource through
     * Common.getContext().
     */
    public static final long sessionCacheSeconds = Common.getContext().getResources().getInteger(R.integer.session_cache_seconds);

    private static final Long MILLIS_PER_SECOND = 1000L;
    private final static CacheManager INSTANCE = new CacheManager();
    private final String TAG = this.getClass().getSimpleName();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    /**
     * With includeExpiredRecord true a stale row is still returned; any exception, including a
     * duplicate key from findRecord, gives null.
     */
    public CacheRecord getRecord(String key, boolean includeExpiredRecord) {
        CacheRecord record = null;
        try {
             record = findRecord(key);
            if (record != null && isExpired(record) && !includeExpiredRecord) {
                Log.d(TAG, "Record expired: " +  record.getLastUpdated());
                record = null;
            }
        } catch (Exception e) {
            Log.e(TAG, "Failed to get cache record.", e);
        }

        return record;
    }

    private boolean isExpired(CacheRecord record) {
        // A row with no timestamp never expires.
        if (record.getLastUpdated() == null) {
            return false;
        }

        // For example, lastUpdated 10:00:00 with expire 60 gives 10:01:00; the row counts as
        // expired only once now is strictly after that.
        Date expiredDate = new Date(record.getLastUpdated().getTime() + MILLIS_PER_SECOND * record.getExpire());
        Date now = Calendar.getInstance().getTime();
        return expiredDate.before(now);
    }

    public synchronized void put(String key, String json, String mediaType, String httpStatus, Long expire) {
        putAt(key, json, mediaType, httpStatus, expire, Calendar.getInstance().getTime());
    }

    /**
     * Synchronized like put, so two writers cannot both find no row and insert the same key.
     */
    public synchronized void putAt(String key, String json, String mediaType, String httpStatus, Long expire, Date createdDatetime) {
        try {
            CacheRecord record = findRecord(key);
            if (record != null) {
                record.setJson(json);
                record.setMediaType(mediaType);
                record.setHttpStatus(httpStatus);
                record.setExpire(expire);
                record.setLastUpdated(createdDatetime);
            } else {
                record = new CacheRecord(key, json, mediaType, httpStatus, expire);
                record.setLastUpdated(createdDatetime);
            }
            record.save();
        } catch (Exception e) {
            Log.e(TAG, "Failed to save to cache.", e);
        }
    }

    private CacheRecord findRecord(String key) {
        CacheRecord record = null;
        List<CacheRecord> recordArray = CacheRecord.find(CacheRecord.class, "key = ?", key);
        if (recordArray.size() > 1) {
            throw new IllegalStateException("Should not have multiple instance of cache record with the key: {}" + key);
        } else if (recordArray.size() == 1) {
            record = recordArray.get(0);
        }
        return record;
    }

    public enum Header {
        cache,
        cache_negative,
        cacheOnly,
        stale,
        stale_reason,
        refresh;
    }
}
