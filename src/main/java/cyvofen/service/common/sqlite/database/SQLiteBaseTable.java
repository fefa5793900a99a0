/*
 * Base table type holding a package-private table name field.
 */
package cyvofen.service.common.sqlite.database;

/*
 * 基础数据表
 */
public class SQLiteBaseTable {

	String tableName;

}
