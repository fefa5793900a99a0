package cyvofen.service.common.sqlite.database;

/**
 *  可读数据类型标识，纯JavaBean类
 */
public interface SQLiteReadableTable {

}
