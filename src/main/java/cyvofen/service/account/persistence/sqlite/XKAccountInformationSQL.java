/*
 * Holds the SQL and column names for the account_information table, which
 * AccountInformationBuilder and XKAccountInformationSQLite share by implementing this interface.
 * The CREATE statement makes the first twelve columns, all as text. memberCard, marry, address and
 * identityCard exist only once the four ALTER statements have run.
 */
package cyvofen.service.account.persistence.sqlite;

public interface XKAccountInformationSQL {
    String CREATE_ACCOUNT_INFOMATION_TABLE_SQL = "CREATE TABLE IF NOT EXISTS account_information" +
            "(id varchar," +
            "figureUrl varchar," +
            "userName varchar," +
            "gender varchar," +
            "birthday varchar," +
            "phone varchar," +
            "telphone varchar," +
            "qq varchar," +
            "personName varchar," +
            "email varchar," +
            "createTime varchar," +
            "updateTime varchar)";

    /**
     * SQLite rejects ADD COLUMN for a column that already exists, so each of these must run once
     * per database; both the builder and the saver expect all four added columns.
     */
    String ALTER_ACCOUNT_INFOMATION_SQL = "ALTER TABLE account_information ADD COLUMN memberCard varchar(64)";

    String ALTER_ACCOUNT_INFOMATION_MARRY_SQL = "ALTER TABLE account_information ADD COLUMN marry varchar";

    String ALTER_ACCOUNT_INFOMATION_ADDRESS_SQL = "ALTER TABLE account_information ADD COLUMN address varchar";

    String ALTER_ACCOUNT_INFOMATION_IDENTITYCARD_SQL = "ALTER TABLE account_information ADD COLUMN identityCard varchar";




    /**
     * The constants below must match the CREATE and ALTER strings above, which spell the names out
     * literally.
     */
    static final String ACCOUNT_INFOMATION_TABLE = "account_information";

    static final String ACCOUNT_ID_FIELD = "id";

    static final String ACCOUNT_FIGURE_URL_FIELD = "figureUrl";

    static final String ACCOUNT_USER_NAME_FIELD = "userName";

    static final String ACCOUNT_GENDER_FIELD = "gender";

    static final String ACCOUNT_BIRTHDAY_FIELD = "birthday";

    static final String ACCOUNT_PHONE_FIELD = "phone";

    static final String ACCOUNT_TELPHONE_FIELD = "telphone";

    static final String ACCOUNT_QQ_FIELD = "qq";

    static final String ACCOUNT_PERSON_NAME_FIELD = "personName";

    static final String ACCOUNT_EMAIL_FIELD = "email";

    static final String ACCOUNT_MEMBER_CARD = "memberCard";

    static final String ACCOUNT_MARRY = "marry";

    static final String ACCOUNT_ADDRESS = "address";

    static final String ACCOUNT_IDENTITYCARD = "identityCard";

    static final String ACCOUNT_CREATE_TIME = "createTime";

    static final String ACCOUNT_UPDATE_TIME = "updateTime";
}
