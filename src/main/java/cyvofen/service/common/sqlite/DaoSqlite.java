/*
 * Runtime-visible class annotation that names the XKBaseSQLiteSupport subclass whose SQLite
 * database a DAO uses.
 */
package cyvofen.service.common.sqlite;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * dao对象使用该批注，指定dao使用的sqlite
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DaoSqlite {
    Class<? extends XKBaseSQLiteSupport> support();
}
