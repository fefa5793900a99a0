/*
 * Turns one row of the account_information table into an XKAccountInformationObject for the SQLite
 * base class's select. The builder supplies the table name, the id column and the other columns,
 * and newRecord assumes the values arrive by position in the order getOtherColumnNames lists them.
 * Each position maps to one field, and gender is parsed from text back into its enum.
 */
package cyvofen.service.account.persistence.sqlite;

import cyvofen.frame.Log;
import cyvofen.service.account.XKAccountInformationObject;
import cyvofen.service.account.XKAccountUserGender;
import cyvofen.service.common.sqlite.XKBaseSQLiteSupport;

public class AccountInformationBuilder implements XKBaseSQLiteSupport.RecordBuilder<XKAccountInformationObject>,
        XKAccountInformationSQL {

    private static final String TAG = AccountInformationBuilder.class.getSimpleName();

    @Override
    public String getTableName() {
        return ACCOUNT_INFOMATION_TABLE;
    }

    @Override
    public String getIdColumnName() {
        return ACCOUNT_ID_FIELD;
    }

    @Override
    public String[] getOtherColumnNames() {
        // Order matters because newRecord reads by position: index 9 is createTime and 10 is
        // updateTime, even though the table defines them right after email. A new column must be
        // appended here and in both newRecord methods.
        return new String[] {ACCOUNT_FIGURE_URL_FIELD, ACCOUNT_USER_NAME_FIELD, ACCOUNT_GENDER_FIELD, ACCOUNT_BIRTHDAY_FIELD, ACCOUNT_PHONE_FIELD, ACCOUNT_TELPHONE_FIELD,
                ACCOUNT_QQ_FIELD, ACCOUNT_PERSON_NAME_FIELD, ACCOUNT_EMAIL_FIELD, ACCOUNT_CREATE_TIME, ACCOUNT_UPDATE_TIME, ACCOUNT_MEMBER_CARD, ACCOUNT_MARRY, ACCOUNT_ADDRESS, ACCOUNT_IDENTITYCARD};
    }

    @Override
    public XKAccountInformationObject newRecord(String id, String... columnValues) {
        // Fewer than 15 values throws ArrayIndexOutOfBoundsException here, outside the overload's
        // try, so that case is not turned into a null record.
        return newRecord(id, columnValues[0], columnValues[1], columnValues[2], columnValues[3], columnValues[4],columnValues[5],
                columnValues[6],columnValues[7],columnValues[8], columnValues[9], columnValues[10], columnValues[11], columnValues[12], columnValues[13], columnValues[14]);
    }

    protected XKAccountInformationObject newRecord(String userId, String figureUrl, String userName, String gender,
                                                 String birthday, String mobileNum, String telphone, String qq, String personName, String email,
                                                 String createTime, String updateTime, String memberCard, String marry, String address, String identityCard) {
        try {
            XKAccountInformationObject accountBasicInfo = new XKAccountInformationObject();
            accountBasicInfo.userId = userId;
            accountBasicInfo.figureUrl = figureUrl;
            accountBasicInfo.userName = userName;
            // Gender is stored as the enum's integer value, with 0 when none was set; a null or
            // non-numeric string makes parseInt throw, and the catch below turns that into a null
            // record.
            accountBasicInfo.gender = XKAccountUserGender.findByValue(Integer.parseInt(gender));
            accountBasicInfo.birthday = birthday;
            accountBasicInfo.mobileNum = mobileNum;
            accountBasicInfo.telephone = telphone;
            accountBasicInfo.qq = qq;
            accountBasicInfo.personName = personName;
            accountBasicInfo.email = email;
            accountBasicInfo.createTime = createTime;
            accountBasicInfo.updateTime = updateTime;

            accountBasicInfo.memberCard = memberCard;
            accountBasicInfo.marry = marry;
            accountBasicInfo.address = address;
            accountBasicInfo.identityCard = identityCard;

            return accountBasicInfo;
        } catch (Exception e) {
            Log.e(TAG, "newInstance.error", e);
            return null;
        }
    }

}
