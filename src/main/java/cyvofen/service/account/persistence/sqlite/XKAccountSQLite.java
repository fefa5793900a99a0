/*
 * Keeps login accounts in the user table of the COMMON database. saveUserInfo replaces the row for
 * one id and then sets every other account to NOT_YET_LOGIN, so no other row keeps a logged-in
 * status. getAccountList reads back only rows whose status string is ALREADY_LOGIN. Status, type
 * and passwordSaved are stored as strings and parsed back on read.
 */
package cyvofen.service.account.persistence.sqlite;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import cyvofen.service.account.XKAccountObject;
import cyvofen.service.account.XKAccountStatus;
import cyvofen.service.account.XKAccountType;
import cyvofen.service.common.sqlite.XKBaseSQLiteSupport;

/**
 * Account data processing
 */
public class XKAccountSQLite extends XKBaseSQLiteSupport {

    public XKAccountSQLite() {
        super(DatabaseCategory.COMMON);
    }

    public static final String USER_INFO_SQL = "create table if not exists user(" +
            "id varchar, " +
            "username varchar, " +
            "password varchar, " +
            "nickName varchar, " +
            "loginTime varchar, " +
            "passwordSaved varchar, " +
            "accountStatus varchar, " +
            "openIdType varchar" +
            ")";

    /**
     * Save user information
     */
    public void saveUserInfo(XKAccountObject xkAccountObj) {

        // Deleting before inserting acts as an upsert on id; since id has no unique constraint,
        // this also clears any duplicate rows for that id.
        getWritableDatabase().execSQL("DELETE FROM user WHERE id IN (SELECT id FROM user WHERE id=?)",
                new String[]{xkAccountObj.id});

        // When passwordSaved is false, the password column is left out and stays null. In both
        // branches openIdType must not be null, because toString is called on it.
        if (!xkAccountObj.passwordSaved) {
            getWritableDatabase().execSQL("INSERT INTO user(id, username, nickName, loginTime, passwordSaved, accountStatus, openIdType)" +
                            "VALUES(?, ?, ?, ?, ?, ?, ?)", new String[]
                    {xkAccountObj.id, xkAccountObj.username, xkAccountObj.nickName,
                            xkAccountObj.loginTime, String.valueOf(xkAccountObj.passwordSaved),
                            String.valueOf(xkAccountObj.accountStatus), xkAccountObj.openIdType.toString()});
        } else {
            getWritableDatabase().execSQL("INSERT INTO user(id, username, password, nickName, loginTime, passwordSaved, accountStatus, openIdType)" +
                            "VALUES(?, ?, ?, ?, ?, ?, ?, ?)", new String[]
                    {xkAccountObj.id, xkAccountObj.username, xkAccountObj.password, xkAccountObj.nickName,
                            xkAccountObj.loginTime, String.valueOf(xkAccountObj.passwordSaved),
                            String.valueOf(xkAccountObj.accountStatus), xkAccountObj.openIdType.toString()});
        }

        // This runs after the insert so that every other account becomes NOT_YET_LOGIN and only
        // the saved row keeps its own status.
        this.getWritableDatabase().execSQL("UPDATE user SET accountStatus = 'NOT_YET_LOGIN' " +
                " WHERE id<>? ", new String[]{xkAccountObj.id});
    }

    /**
     * Get account list
     *
     * @return List<XKAccountObject>
     */
    public List<XKAccountObject> getAccountList() {
        List<XKAccountObject> list = new ArrayList<XKAccountObject>();
        // Status is compared as the enum's string form, which matches how saveUserInfo and
        // modifyAccountStatus write it.
        Cursor c = getReadableDatabase().rawQuery("SELECT * FROM user WHERE accountStatus=?", new String[]
                {String.valueOf(XKAccountStatus.ALREADY_LOGIN)});

        while (c.moveToNext()) {
            XKAccountObject obj = new XKAccountObject();
            obj.id = c.getString(c.getColumnIndex("id"));
            obj.username = c.getString(c.getColumnIndex("username"));
            obj.password = c.getString(c.getColumnIndex("password"));
            obj.nickName = c.getString(c.getColumnIndex("nickName"));
            // valueOf throws IllegalArgumentException for a stored type string that names no
            // constant, and that aborts the whole list.
            obj.openIdType = XKAccountType.valueOf(c.getString(c.getColumnIndex("openIdType")));
            // Boolean.valueOf is true only for "true", ignoring case, which is what String.valueOf
            // wrote in saveUserInfo.
            obj.passwordSaved = Boolean.valueOf(c.getString(c.getColumnIndex("passwordSaved")));
            list.add(obj);
        }
        c.close();
        return list;
    }

    /**
     * Modify account status
     *
     * @param id
     * @param accountStatus XKAccountStatus
     */
    public void modifyAccountStatus(String id, XKAccountStatus accountStatus) {
        // getAccountList compares against the string written here, so setting ALREADY_LOGIN makes
        // an account appear in that list.
        getWritableDatabase().execSQL("UPDATE user SET accountStatus=? WHERE id=?", new String[]
                {String.valueOf(accountStatus), id});
    }

    /**
     * Modify the password
     *
     * @param id
     * @param newpwd
     */
    public void editPassword(String id, String newpwd) {
        getWritableDatabase().execSQL("UPDATE user SET password=? WHERE id=?", new String[]{newpwd, id});
    }
}
