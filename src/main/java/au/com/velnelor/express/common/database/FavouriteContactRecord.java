/*
 * Sugar ORM entity declaring no fields of its own.
 */
package au.com.velnelor.express.common.database;

import com.orm.SugarRecord;

public class FavouriteContactRecord extends SugarRecord {
}
