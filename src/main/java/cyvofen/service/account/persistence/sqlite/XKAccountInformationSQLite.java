/*
 * Writes and reads account information records in the USER database category. Saving flattens an
 * XKAccountInformationObject into ContentValues and passes it to the base class's insertOrUpdate,
 * keyed on the id column. Reading selects every row through AccountInformationBuilder and returns
 * the first. The overloads that take a relativePhrCode pass it on to the base class; the others
 * pass null or nothing.
 */
package cyvofen.service.account.persistence.sqlite;

import android.content.ContentValues;

import java.util.List;

import cyvofen.service.account.XKAccountInformationObject;
import cyvofen.service.common.DateTimeHelper;
import cyvofen.service.common.sqlite.XKBaseSQLiteSupport;

public class XKAccountInformationSQLite extends XKBaseSQLiteSupport implements XKAccountInformationSQL {

    public XKAccountInformationSQLite() {
        super(DatabaseCategory.USER);
    }

    /**
     * Save the account basic information
     * @param basicInfo XKAccountInformationObject
     */
    public void saveAccountBasicInfo(XKAccountInformationObject basicInfo) {
        this.saveAccountBasicInfo(null, basicInfo);
    }

    /**
     * Account basic information stored locally
     * @param relativePhrCode phr code
     * @param basicInfo XKAccountInformationObject
     */
    public void saveAccountBasicInfo(String relativePhrCode, XKAccountInformationObject basicInfo) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(ACCOUNT_ID_FIELD, basicInfo.userId);
        contentValues.put(ACCOUNT_FIGURE_URL_FIELD, basicInfo.figureUrl);
        contentValues.put(ACCOUNT_USER_NAME_FIELD, basicInfo.userName);

        // Gender is stored as its integer value, or 0 when unset, and AccountInformationBuilder
        // parses it back with findByValue.
        contentValues.put(ACCOUNT_GENDER_FIELD, null != basicInfo.gender ? basicInfo.gender.getValue() : 0);
        contentValues.put(ACCOUNT_BIRTHDAY_FIELD, basicInfo.birthday);
        contentValues.put(ACCOUNT_PHONE_FIELD, basicInfo.mobileNum);
        contentValues.put(ACCOUNT_TELPHONE_FIELD, basicInfo.telephone);
        contentValues.put(ACCOUNT_QQ_FIELD, basicInfo.qq);
        contentValues.put(ACCOUNT_PERSON_NAME_FIELD, basicInfo.personName);
        contentValues.put(ACCOUNT_EMAIL_FIELD, basicInfo.email);

        // A missing createTime is filled with the current time, while updateTime is overwritten on
        // every save.
        if (null == basicInfo.createTime) {
            contentValues.put(ACCOUNT_CREATE_TIME, DateTimeHelper.slash.fdt());
        } else {
            contentValues.put(ACCOUNT_CREATE_TIME, basicInfo.createTime);
        }

        contentValues.put(ACCOUNT_UPDATE_TIME, DateTimeHelper.slash.fdt());

        contentValues.put(ACCOUNT_MEMBER_CARD, basicInfo.memberCard);
        contentValues.put(ACCOUNT_MARRY, basicInfo.marry);
        contentValues.put(ACCOUNT_ADDRESS, basicInfo.address);
        contentValues.put(ACCOUNT_IDENTITYCARD, basicInfo.identityCard);


        // The id column is the only key insertOrUpdate is given for matching an existing row.
        this.insertOrUpdate(relativePhrCode, ACCOUNT_INFOMATION_TABLE, contentValues, new String[]{ACCOUNT_ID_FIELD});

    }

    /**
     * 查询对象
     * @return the newest stored record, or null if there is none
     */
    public XKAccountInformationObject getAccountBasicInfoById() {

        // With no selection and no arguments, every row is read; ids are text, so descending order
        // puts the lexically greatest first, for example "9" before "10".
        List<XKAccountInformationObject> list = select(new AccountInformationBuilder(), null, null, ACCOUNT_ID_FIELD + " DESC");

        // An empty table gives null here instead of an exception.
        return list.isEmpty() ? null : list.get(0);

    }

    /**
     * 查询对象
     * @param relativePhrCode phr code
     * @return the newest stored record, or null if there is none
     */
    public XKAccountInformationObject getAccountBasicInfoById(String relativePhrCode) {

        List<XKAccountInformationObject> list = select(relativePhrCode, new AccountInformationBuilder(), null, null, ACCOUNT_ID_FIELD + " DESC");

        return list.isEmpty() ? null : list.get(0);
    }

}
