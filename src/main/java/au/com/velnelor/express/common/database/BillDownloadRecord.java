/*
 * Sugar ORM entity with no columns of its own; holds only a download_id query clause.
 */
package au.com.velnelor.express.common.database;

import com.orm.SugarRecord;

public class BillDownloadRecord extends SugarRecord {
    private static String downloadIdClause = "download_id = ?";
}
