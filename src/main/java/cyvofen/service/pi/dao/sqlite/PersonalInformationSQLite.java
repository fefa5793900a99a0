/*
 * Stores and reads one user's personal health data in SQLite tables: body measurements, rest and
 * meal times, living habits, blood pressure and blood glucose goals, and disease and family
 * disease histories. The class publishes the CREATE, ALTER and DROP statements as constants for
 * whatever builds the schema. It implements each DAO getter and setter by passing work to the base
 * class helpers select, insertOrUpdate, insertOrUpdateObject and deleteObject. Most operations
 * come in two forms: one without a phrCode, and one that passes a phrCode string on to the
 * helpers. Getters return the first row found, and some fill in defaults or derived fields first.
 */
package cyvofen.service.pi.dao.sqlite;

import android.text.TextUtils;

import java.util.List;

import cyvofen.frame.Log;
import cyvofen.service.common.sqlite.XKBaseSQLiteSupport;
import cyvofen.service.common.sqlite.annotation.PersistenceColumn;
import cyvofen.service.pi.PIDiabetesGoalObject;
import cyvofen.service.pi.PIDiseaseHistoryListObject;
import cyvofen.service.pi.PIFamilyDiseaseHistoryListObject;
import cyvofen.service.pi.PIHealthInfo;
import cyvofen.service.pi.PIHypertensionGoalObject;
import cyvofen.service.pi.PILivingHabitObject;
import cyvofen.service.pi.PIMemberObject;
import cyvofen.service.pi.PIRestTime;
import cyvofen.service.pi.Utils;
import cyvofen.service.pi.dao.PersonalInformationDao;

/**
 * Several column-name constants are shared across tables. Weight, BMI and waist columns appear in
 * both the member and health info tables, and the four rest-time columns appear in both the rest
 * time and member tables, so renaming one constant changes every table that uses it.
 */
public class PersonalInformationSQLite extends XKBaseSQLiteSupport implements PersonalInformationDao {


    /******************  健康指标 *****************/
    private static final String HEIGHTVALUE = "heightvalue";
    /**
     * Column names for the health info table; WEIGHTVALUE, BMIVALUE and WAISTPERIMETER are also
     * reused by the member table statement.
     */
    private static final String WEIGHTVALUE = "weightValue";
    private static final String BMIVALUE = "bmiValue";
    private static final String WAISTPERIMETER = "waistPerimeter";
    private static final String GENETICHISTORY = "geneticHistory";
    private static final String ANAMNESIS = "anamnesis";
    //臀围
    private static final String BIG = "big";
    /**
     * HIPLINE never appears in a CREATE statement; it reaches both the member table and the health
     * info table only through the ALTER statements below.
     */
    private static final String HIPLINE = "hipline";


    /**
     * 静置时间
     */

    private static final String BREAKFASTTIME = "breakfastTime";
    /**
     * Meal and sleep time columns, written as varchar both in the rest time table and in the
     * member table.
     */
    private static final String LUNCHTIME = "lunchTime";
    private static final String DINNERTIME = "dinnerTime";
    private static final String SLEEPTIME = "sleepTime";


    /**
     * The rest time table has no key column; getRestTime returns only its first row, so any
     * further rows are never read back.
     */
    private static final String REST_TIME_TABLE_NAME = "restTimeTable";
    public static final String CREATE_REST_TIME_TABLE =
            "CREATE TABLE " + REST_TIME_TABLE_NAME + "("
                    + BREAKFASTTIME + " varchar,"
                    + LUNCHTIME + " varchar,"
                    + DINNERTIME + " varchar,"
                    + SLEEPTIME + " varchar)";


    /**
     * 家员表
     */
    private static final String MEMBEROBJECT_TABLE_NAME = "memberObjectTable";
    /**
     * HEIGHT is the member table's height column, while the health info table uses HEIGHTVALUE.
     * The two differ only in letter case, and SQLite matches column names without regard to case.
     */
    private static final String HEIGHT = "heightValue";
    private static final String DISEASEHISTORYS = "diseaseHistorys";

    private static final String FATHERDISEASEHISTORY = "fatherDiseaseHistory";
    private static final String MOTHERDISEASEHISTORY = "motherDiseaseHistory";
    private static final String BROTHERSISTERDISEASEHISTORY = "brotherSisterDiseaseHistory";
    private static final String CHILDRENDISEASEHISTORY = "childrenDiseaseHistory";

    private static final String MEDICATIONRECORDS = "medicationRecords";
    /**
     * SMOKE and DRINK are public and name columns in both the member table and the living habit
     * table.
     */
    public static final String SMOKE = "smoke";
    public static final String DRINK = "drink";


    /**
     * Every member column is varchar, numeric measurements included. The dailyActivities, hipline
     * and allergyHistory columns exist only after the matching ALTER statements run. SQLite
     * rejects ADD COLUMN for a name that already exists, so each ALTER must run once per table.
     */
    public static final String CREATE_MEMBEROBJECT_TABLE_NAME =
            "CREATE TABLE " + MEMBEROBJECT_TABLE_NAME + "("
                    + HEIGHT + " varchar,"
                    + WEIGHTVALUE + " varchar,"
                    + BMIVALUE + " varchar,"
                    + WAISTPERIMETER + " varchar,"
                    + DISEASEHISTORYS + " varchar,"
                    + FATHERDISEASEHISTORY + " varchar,"
                    + MOTHERDISEASEHISTORY + " varchar,"
                    + CHILDRENDISEASEHISTORY + " varchar,"
                    + BROTHERSISTERDISEASEHISTORY + " varchar,"
                    + MEDICATIONRECORDS + " varchar,"
                    + SMOKE + " varchar,"
                    + DRINK + " varchar,"
                    + BREAKFASTTIME + " varchar,"
                    + LUNCHTIME + " varchar,"
                    + DINNERTIME + " varchar,"
                    + SLEEPTIME + " varchar)";


    //每日用户活动
    public static final String ALTER_MEMBEROBJECT_DAILYACTIVITIES_SQL =
            "ALTER TABLE " + MEMBEROBJECT_TABLE_NAME + " ADD COLUMN dailyActivities varchar";

    /**
     * Adds the same hipline column name to the member table that ALTER_HEALTHINFOTABLE_HIPLINE_SQL
     * adds to the health info table.
     */
    public static final String ALTER_MEMBEROBJECT_HIPLINE_SQL =
            "ALTER TABLE " + MEMBEROBJECT_TABLE_NAME + " ADD COLUMN " + HIPLINE + " varchar";

    //过敏史
    public static final String ALTER_MEMBEROBJECT_ALLERGYHISTORY_SQL =
            "ALTER TABLE " + MEMBEROBJECT_TABLE_NAME + " ADD COLUMN allergyHistory varchar";


    /**
     * Drops the member table; IF EXISTS makes the statement succeed when the table is already
     * absent.
     */
    public static final String DROP_DETAIL_TABLE =
            "DROP TABLE IF EXISTS " + MEMBEROBJECT_TABLE_NAME;

    /**
     * 健康指标表
     */
    private static final String HEALTH_INFO_TABLE_NAME = "healthInfoTable";
    /**
     * Unlike the member table, the four body measurements here are REAL. The big and hipline
     * columns added later are varchar.
     */
    public static final String CREATE_HEALTH_INFO_TABLE =
            "CREATE TABLE " + HEALTH_INFO_TABLE_NAME + "("
                    + HEIGHTVALUE + " REAL,"
                    + WEIGHTVALUE + " REAL,"
                    + BMIVALUE + " REAL,"
                    + WAISTPERIMETER + " REAL,"
                    + GENETICHISTORY + " varchar,"
                    + ANAMNESIS + " varchar)";
    //附加臀围
    public static final String ALTER_HEALTHINFOTABLE_BIG_SQL =
            "ALTER TABLE " + HEALTH_INFO_TABLE_NAME + " ADD COLUMN " + BIG + " varchar";
    /**
     * Adds hipline to the health info table, beside the big column added by the statement above.
     */
    public static final String ALTER_HEALTHINFOTABLE_HIPLINE_SQL =
            "ALTER TABLE " + HEALTH_INFO_TABLE_NAME + " ADD COLUMN " + HIPLINE + " varchar";


    /**
     * 生活习惯表
     */
    public static final String LIVING_HABIT_TABLE_NAME = "livingHabitTable";
    /**
     * Living habit column names are public, unlike most of the other column constants in the
     * class.
     */
    public static final String DIETARYHABIT = "dietaryHabit";
    public static final String EXERCISE = "exercise";
    //   喝酒
    public static final String DRINK_LIST = "drinkList";
    //    吸烟
    public static final String ONSMOKING = "onSmoking";
    /**
     * Start and end of smoking, both added later as varchar columns through ALTER statements.
     */
    public static final String SMOKING_STARTTIME = "smokingStartTime";
    public static final String SMOKING_ENDTIME = "smokingEndTime";
    //    工作强度
    public static final String WORK_INTENSITY = "workIntensity";

    //    忌酒时间
    public static final String ABSTINENCE_TIME = "abstinenceTime";
    //    饮酒标志
    public static final String ALCOHOL_FLAG = "alcoholFlag";


    /**
     * Only these four columns exist at creation. abstinenceTime, drinkList, onSmoking, the smoking
     * start and end times, workIntensity and alcoholFlag come from the ALTER statements that
     * follow.
     */
    public static final String CREATE_LIVING_HABIT_TABLE =
            "CREATE TABLE " + LIVING_HABIT_TABLE_NAME + "("
                    + SMOKE + " varchar,"
                    + DRINK + " varchar,"
                    + DIETARYHABIT + " varchar,"
                    + EXERCISE + " varchar"
                    + ")";

    //    忌酒时间
    public static final String ALTER_LIVING_HABIT_ADD_ABSTINENCE_TIME_SQL =
            "ALTER TABLE " + LIVING_HABIT_TABLE_NAME + " ADD COLUMN " + ABSTINENCE_TIME + " varchar";

    //    喝酒
    public static final String ALTER_LIVING_HABIT_ADD_DRINK_LIST_SQL =
            "ALTER TABLE " + LIVING_HABIT_TABLE_NAME + " ADD COLUMN " + DRINK_LIST + " varchar";
    //    吸烟
    public static final String ALTER_LIVING_HABIT_ADD_ONSMOKING_SQL =
            "ALTER TABLE " + LIVING_HABIT_TABLE_NAME + " ADD COLUMN " + ONSMOKING + " varchar";
    /**
     * Smoking start and end are added as two separate ALTER statements because SQLite's ADD COLUMN
     * adds one column per statement.
     */
    public static final String ALTER_LIVING_HABIT_ADD_SMOKING_STARTTIME_SQL =
            "ALTER TABLE " + LIVING_HABIT_TABLE_NAME + " ADD COLUMN " + SMOKING_STARTTIME + " varchar";
    public static final String ALTER_LIVING_HABIT_ADD_SMOKING_ENDTIME_SQL =
            "ALTER TABLE " + LIVING_HABIT_TABLE_NAME + " ADD COLUMN " + SMOKING_ENDTIME + " varchar";
    //    工作强度
    public static final String ALTER_LIVING_HABIT_ADD_WORK_INTENSITY_SQL =
            "ALTER TABLE " + LIVING_HABIT_TABLE_NAME + " ADD COLUMN " + WORK_INTENSITY + " varchar";
    //    饮酒标志
    public static final String ALTER_LIVING_HABIT_ADD_ALCOHOL_FLAG_SQL =
            "ALTER TABLE " + LIVING_HABIT_TABLE_NAME + " ADD COLUMN " + ALCOHOL_FLAG + " varchar";

    /**************************  血压目标值 **********************************/
    private static final String HYPERTENSION_GOAL_TABLE = "hypertensionGoalTable";
    /**
     * Blood pressure goal columns. targetId, phrCode, the consultant columns, servcieId and the
     * four time columns are also reused by the diabetes goal table.
     */
    private static final String SERVCIEID = "servcieId";
    private static final String SYSTOLICPRESSUREMAX = "systolicPressureMax";
    private static final String SYSTOLICPRESSUREMIN = "systolicPressureMin";
    private static final String DIASTOLICPRESSUREMAX = "diastolicPressureMax";
    private static final String DIASTOLICPRESSUREMIN = "diastolicPressureMin";
    private static final String CREATETIME = "createTime";
    private static final String EFFECTIVETIME = "effectiveTime";
    @PersistenceColumn
    private static final String UPDATETIME = "updateTime";
    private static final String OPTTIME = "optTime";
    /**
     * TARGETID is the key column the goal setters pass to insertOrUpdate, so goal rows are matched
     * on it.
     */
    private static final String TARGETID = "targetId";
    private static final String CONSULTANTID = "consultantId";
    private static final String PHRCODE = "phrCode";
    private static final String CONSULTANTNAME = "consultantname";

    /**
     * All columns are varchar, so the effectiveTime and updateTime comparisons in the queries
     * below compare text. Order is correct only when every time string uses the same fixed-width,
     * most-significant-first layout: for example "10:00" sorts after "09:30", but "9:30" sorts
     * after "10:00".
     */
    public static final String CREATE_HYPERTENSION_GOAL_TABLE =
            "CREATE TABLE " + HYPERTENSION_GOAL_TABLE + " ("
                    + TARGETID + " varchar,"
                    + PHRCODE + " varchar,"
                    + CONSULTANTID + " varchar,"
                    + CONSULTANTNAME + " varchar,"
                    + SERVCIEID + " varchar,"
                    + SYSTOLICPRESSUREMAX + " varchar,"
                    + SYSTOLICPRESSUREMIN + " varchar,"
                    + DIASTOLICPRESSUREMAX + " varchar,"
                    + DIASTOLICPRESSUREMIN + " varchar,"
                    + CREATETIME + " varchar,"
                    + EFFECTIVETIME + " varchar,"
                    + UPDATETIME + " varchar,"
                    + OPTTIME + " varchar)";


    /************************************  血糖目标值 *************************************/
    private static final String DIABETES_GOAL_TABLE = "diabetesGoalTable";
    /**
     * Glucose goal columns hold a min and max pair for each measuring point: fasting, after each
     * meal, before lunch and dinner, before bed, night and random.
     */
    private static final String SCHEMEOPTION = "schemeOption";
    private static final String LIMOSISMAX = "limosisMax";
    private static final String LIMOSISMIN = "limosisMin";
    private static final String AFTERBREAKFASTMAX = "afterBreakfastMax";
    private static final String AFTERBREAKFASTMIN = "afterBreakfastMin";
    private static final String BEFORELUNCHMAX = "beforeLunchMax";
    private static final String BEFORELUNCHMIN = "beforeLunchMin";
    private static final String AFTERLUNCHMAX = "afterLunchMax";
    private static final String AFTERLUNCHMIN = "afterLunchMin";
    private static final String BEFOREDINNERMAX = "beforeDinnerMax";
    private static final String BEFOREDINNERMIN = "beforeDinnerMin";
    private static final String AFTERDINNERMAX = "afterDinnerMax";
    private static final String AFTERDINNERMIN = "afterDinnerMin";
    private static final String BEFOREBEDTIMEMAX = "beforeBedtimeMax";
    private static final String BEFOREBEDTIMEMIN = "beforeBedtimeMin";
    private static final String NIGHTTIMEMAX = "nightTimeMax";
    private static final String NIGHTTIMEMIN = "nightTimeMin";
    private static final String RANDOMMAX = "randomMax";
    private static final String RANDOMMIN = "randomMin";

    /**
     * Shares the identity and time columns with the hypertension goal table, adding schemeOption
     * and the min and max pairs, all stored as varchar text.
     */
    public static final String CREATE_DIABETES_GOAL_TABLE =
            "CREATE TABLE " + DIABETES_GOAL_TABLE + " ("
                    + TARGETID + " varchar,"
                    + PHRCODE + " varchar,"
                    + CONSULTANTID + " varchar,"
                    + CONSULTANTNAME + " varchar,"
                    + SERVCIEID + " varchar,"
                    + SCHEMEOPTION + " varchar,"
                    + LIMOSISMIN + " varchar,"
                    + LIMOSISMAX + " varchar,"
                    + AFTERBREAKFASTMIN + " varchar,"
                    + AFTERBREAKFASTMAX + " varchar,"
                    + BEFORELUNCHMIN + " varchar,"
                    + BEFORELUNCHMAX + " varchar,"
                    + AFTERLUNCHMIN + " varchar,"
                    + AFTERLUNCHMAX + " varchar,"
                    + BEFOREDINNERMIN + " varchar,"
                    + BEFOREDINNERMAX + " varchar,"
                    + AFTERDINNERMIN + " varchar,"
                    + AFTERDINNERMAX + " varchar,"
                    + BEFOREBEDTIMEMIN + " varchar,"
                    + BEFOREBEDTIMEMAX + " varchar,"
                    + NIGHTTIMEMIN + " varchar,"
                    + NIGHTTIMEMAX + " varchar,"
                    + RANDOMMIN + " varchar,"
                    + RANDOMMAX + " varchar,"
                    + CREATETIME + " varchar,"
                    + EFFECTIVETIME + " varchar,"
                    + UPDATETIME + " varchar,"
                    + OPTTIME + " varchar)";

    /*****************************************  疾病史 *********************************************/
    private static final String DISEASEHISTORY_TABLE = "diseaseHistoryTable";
    /**
     * The disease history table has a single varchar column, so the whole list is held in one
     * row's value.
     */
    private static final String DISEASEHISTORY = "diseaseHistoryList";
    public static final String CREATE_DISEASEHISTORY_TABLE =
            "CREATE TABLE " + DISEASEHISTORY_TABLE + " ("
                    + DISEASEHISTORY + " varchar)";
    /*****************************************  家族 史 *********************************************/
    private static final String FAMILYDISEASEHISTORY_TABLE = "familyDiseaseHistoryTable";
    /**
     * Same single-column layout as the disease history table, holding the family history list.
     */
    private static final String FAMILYDISEASEHISTORY = "familyDiseaseHistoryList";
    public static final String CREATE_FAMILYDISEASEHISTORY_TABLE =
            "CREATE TABLE " + FAMILYDISEASEHISTORY_TABLE + " ("
                    + FAMILYDISEASEHISTORY + " varchar)";



    public PersonalInformationSQLite() {
        // Binds this DAO to the USER database category of the base support class.
        super(DatabaseCategory.USER);
    }

    /**
     * The phrCode-free setter logs and returns on a null argument. The phrCode variant below has
     * no such check.
     */
    @Override
    public void setHealthInfo(PIHealthInfo xkHealthObject) {
        if (xkHealthObject == null) {
            Log.e("PersonalInformationSQLite:", "setHealthInfo error !!!!!!! xkHealthObject is null !!!");
            return;
        }
        insertOrUpdate(xkHealthObject);
    }

    @Override
    public PIHealthInfo getHealthObject() {
        // Passing null for every filter, order and limit argument selects all rows of the health
        // info table.
        List<PIHealthInfo> xkHealthList = select(PIHealthInfo.class, HEALTH_INFO_TABLE_NAME, null, null, null, null);

        PIHealthInfo mPIHealthInfo;
        // With no stored row, a new object is returned with height 170.0, weight 60.0, and waist
        // and hipline 0.0. Nothing is written, so the defaults are not persisted.
        if ((xkHealthList == null) || (xkHealthList.isEmpty())) {
            mPIHealthInfo = new PIHealthInfo();
            mPIHealthInfo.heightValue = 170.0;
            mPIHealthInfo.weightValue = 60.0;
            mPIHealthInfo.waistPerimeter = 0.0;
            mPIHealthInfo.hipline = 0.0;

        } else {
            // Only the first row is used. A stored height or weight of exactly 0 is replaced
            // before return, so a row with height 0.0 and weight 72.5 comes back as 170.0 and
            // 72.5.
            mPIHealthInfo = xkHealthList.get(0);
            if (mPIHealthInfo.heightValue == 0) {
                mPIHealthInfo.heightValue = 170.0;
            }

            if (mPIHealthInfo.weightValue == 0) {
                mPIHealthInfo.weightValue = 60.0;
            }
        }
        return mPIHealthInfo;
    }


    /**
     * 设置静置时间表
     */
    @Override
    public void setRestTime(PIRestTime xkRestTime) {
        // No null check here, unlike the phrCode overload, which skips a null value.
        insertOrUpdate(xkRestTime);
    }

    /**
     * 查询静置时间
     */
    @Override
    public PIRestTime getRestTime() {

        List<PIRestTime> xkRestTimeList = select(PIRestTime.class, REST_TIME_TABLE_NAME, null, null, null, null);
        PIRestTime mxkRestTime;

        // Unlike getHealthObject, an empty table yields null instead of a default object, so
        // callers must handle null.
        if ((xkRestTimeList == null) || (xkRestTimeList.isEmpty())) {
            mxkRestTime = null;
        } else {
            mxkRestTime = xkRestTimeList.get(0);


        }
        return mxkRestTime;
    }

    @Override
    public PIRestTime getRestTime(String relativePhrCode) {
        // The phrCode overload of select takes one argument more than the plain form; the rest are
        // all null, so every row in that scope is read and the first is returned.
        List<PIRestTime> list = select(relativePhrCode, PIRestTime.class, REST_TIME_TABLE_NAME, null, null, null, null, null);
        return (list == null || list.isEmpty()) ? null : list.get(0);
    }

    @Override
    public void setRestTime(String relativePhrCode, PIRestTime piRestTime) {
        // A null rest time is ignored silently rather than logged or written.
        if (null != piRestTime) {
            insertOrUpdateObject(relativePhrCode, piRestTime);
        }
    }


    @Override
    public PIHealthInfo getHealthObject(String phrCode) {

        // Same defaults as the phrCode-free getter, except hipline is left at whatever the new
        // object holds and is not set to 0.0 here.
        List<PIHealthInfo> xkHealthList = select(phrCode, PIHealthInfo.class, HEALTH_INFO_TABLE_NAME, null, null, null, null, null);
        PIHealthInfo mPIHealthInfo;
        if ((xkHealthList == null) || (xkHealthList.isEmpty())) {
            mPIHealthInfo = new PIHealthInfo();
            mPIHealthInfo.setHeightValue(170.0);
            mPIHealthInfo.setWeightValue(60.0);
            mPIHealthInfo.setWaistPerimeter(0.0);

        } else {
            mPIHealthInfo = xkHealthList.get(0);
            if (mPIHealthInfo.getHeightValue() == 0) {
                mPIHealthInfo.setHeightValue(170.0);
            }

            if (mPIHealthInfo.getWeightValue() == 0) {
                mPIHealthInfo.setWeightValue(60.0);
            }
        }
        return mPIHealthInfo;
    }

    @Override
    public void setHealthInfo(String phrCode, PIHealthInfo healthInfo) {
        // Writes through insertOrUpdateObject with no null check, unlike the phrCode-free
        // setHealthInfo.
        insertOrUpdateObject(phrCode, healthInfo);
    }

    @Override
    public PILivingHabitObject getLivingHabitObject() {
        // Reads all living habit rows; dealHisData then picks the first and may derive its
        // alcoholFlag.
        List<PILivingHabitObject> xkLivingHabitList = select(PILivingHabitObject.class, LIVING_HABIT_TABLE_NAME, null, null, null, null);
        PILivingHabitObject mxkLivingHabit = null;
        if ((xkLivingHabitList != null) && (!xkLivingHabitList.isEmpty())) {
            mxkLivingHabit = dealHisData(xkLivingHabitList);
        }
        return mxkLivingHabit;
    }

    @Override
    public PILivingHabitObject getLivingHabitObject(String phrCode) {
        // Same flow as the phrCode-free getter, scoped by phrCode; returns null when no row is
        // found.
        List<PILivingHabitObject> xkLivingHabitList
                = select(phrCode, PILivingHabitObject.class, LIVING_HABIT_TABLE_NAME, null, null, null, null, null);
        PILivingHabitObject mxkLivingHabit = null;
        if ((xkLivingHabitList != null) && (!xkLivingHabitList.isEmpty())) {
            mxkLivingHabit = dealHisData(xkLivingHabitList);
        }
        return mxkLivingHabit;
    }

    /**
     * 历史数据处理
     */
    private PILivingHabitObject dealHisData(List<PILivingHabitObject> list) {
        // Derives alcoholFlag only in memory on the returned object, without writing it back.
        // Drink values for every day, occasionally and often give "0", the never value gives "1",
        // and any other drink value leaves the flag empty. For example, alcoholFlag null and drink
        // equal to DRINK_NEVER returns alcoholFlag "1".
        PILivingHabitObject result = list.get(0);
        // TextUtils.isEmpty is true for null or a zero-length string, so an existing non-empty
        // flag always wins over the drink value.
        if (TextUtils.isEmpty(result.alcoholFlag) && result.drink != null) {
            switch (result.drink) {
                case DRINK_EVERY_DAY:
                case DRINK_OCCASIONALLY:
                case DRINK_OFTEN:
                    result.alcoholFlag = "0";
                    break;
                case DRINK_NEVER:
                    result.alcoholFlag = "1";
                    break;
                default:
                    break;
            }

        }
        return result;
    }

    @Override
    public void setLivingHabitObject(String phrCode, PILivingHabitObject livingHabitObject) {
        // Clears the existing living habit rows for this phrCode before inserting, so the getter's
        // first row is the new one. Doing it in the other order would let this call delete what it
        // just wrote.
        deleteObject(phrCode, LIVING_HABIT_TABLE_NAME, null);
        insertOrUpdateObject(phrCode, livingHabitObject);
    }


    @Override
    public PIHypertensionGoalObject getPIHypertensionGoalObject(String time) {
        // Finds the goal in effect at time: rows with effectiveTime strictly before time, newest
        // first. With goals effective at "08:00" and "12:00" and time "10:00", the "08:00" goal is
        // returned; a goal whose effectiveTime equals time is excluded.
        List<PIHypertensionGoalObject> list = select(PIHypertensionGoalObject.class, HYPERTENSION_GOAL_TABLE, null,
                EFFECTIVETIME + " < ?", new String[]{time}, EFFECTIVETIME + " desc", null);
        return (list == null || list.isEmpty()) ? null : list.get(0);
    }

    @Override
    public PIDiabetesGoalObject getPIDiabetesGoalObject(String time) {
        // Same rule as the hypertension lookup: the latest glucose goal whose effectiveTime is
        // strictly before time, or null when none is.
        List<PIDiabetesGoalObject> list = select(PIDiabetesGoalObject.class, DIABETES_GOAL_TABLE, null,
                EFFECTIVETIME + " < ?", new String[]{time}, EFFECTIVETIME + " desc", null);
        return (list == null || list.isEmpty()) ? null : list.get(0);
    }

    @Override
    public PIDiabetesGoalObject getPIDiabetesGoalObject(String phrCode, String time) {
        // Scoped by phrCode; the phrCode overload of select takes the extra null before the where
        // clause.
        List<PIDiabetesGoalObject> list = select(phrCode, PIDiabetesGoalObject.class, DIABETES_GOAL_TABLE,
                null, EFFECTIVETIME + " < ?", new String[]{time}, EFFECTIVETIME + " desc", null);
        return (list == null || list.isEmpty()) ? null : list.get(0);
    }

    @Override
    public PIHypertensionGoalObject getPIHypertensionGoalObject(String phrCode, String time) {
        // Same strict-before, newest-first lookup for blood pressure goals within the phrCode
        // scope.
        List<PIHypertensionGoalObject> list = select(phrCode, PIHypertensionGoalObject.class, HYPERTENSION_GOAL_TABLE,
                null, EFFECTIVETIME + " < ?", new String[]{time}, EFFECTIVETIME + " desc", null);
        return (list == null || list.isEmpty()) ? null : list.get(0);
    }

    @Override
    public void setPIHypertensionGoalObject(String phrCode, PIHypertensionGoalObject goalObject) {
        // Matches on targetId, so saving a goal with an existing targetId goes through the update
        // path of insertOrUpdate.
        insertOrUpdate(phrCode, HYPERTENSION_GOAL_TABLE, goalObject, TARGETID);
    }

    @Override
    public void setPIDiabetesGoalObject(String phrCode, PIDiabetesGoalObject goalObject) {
        // Same targetId-keyed write as the hypertension setter, on the diabetes goal table.
        insertOrUpdate(phrCode, DIABETES_GOAL_TABLE, goalObject, TARGETID);
    }

    @Override
    public boolean isUpdateHypertensionGoal(String time) {
        // True when any goal row has updateTime strictly after time. Whole rows are loaded only to
        // test whether the list is non-empty.
        List<PIHypertensionGoalObject> list = select(PIHypertensionGoalObject.class, HYPERTENSION_GOAL_TABLE, null,
                UPDATETIME + " > ?", new String[]{time}, null, null);

        return (list != null && !list.isEmpty());
    }

    @Override
    public boolean isUpdateDiabetesGoal(String time) {
        // Same strict-after text comparison on updateTime, applied to the diabetes goal table.
        List<PIDiabetesGoalObject> list = select(PIDiabetesGoalObject.class, DIABETES_GOAL_TABLE, null,
                UPDATETIME + " > ?", new String[]{time}, null, null);
        return (list != null && !list.isEmpty());
    }


    @Override
    public PIDiseaseHistoryListObject getDiseaseHistoryObject() {
        // Only the first row of the history table is read, since the whole list lives in that one
        // row.
        List<PIDiseaseHistoryListObject> list = select(PIDiseaseHistoryListObject.class, DISEASEHISTORY_TABLE, null, null, null, null);
        return (list == null || list.isEmpty()) ? null : list.get(0);
    }

    @Override
    public void setDiseaseHistoryObject(PIDiseaseHistoryListObject diseaseHistoryListObject) {
        // No null check; null handling is left to the base insertOrUpdate.
        insertOrUpdate(diseaseHistoryListObject);
    }

    @Override
    public PIDiseaseHistoryListObject getDiseaseHistoryObject(String phrCode) {
        // phrCode-scoped read of the single history row; returns null when none exists.
        List<PIDiseaseHistoryListObject> list = select(phrCode, PIDiseaseHistoryListObject.class,
                DISEASEHISTORY_TABLE, null, null, null, null, null);
        return (list == null || list.isEmpty()) ? null : list.get(0);
    }

    @Override
    public void setDiseaseHistoryObject(String phrCode, PIDiseaseHistoryListObject diseaseHistoryListObject) {
        insertOrUpdateObject(phrCode, diseaseHistoryListObject);
    }

    @Override
    public PIFamilyDiseaseHistoryListObject getFamilyDiseaseHistoryObject() {
        // Reads the first family history row, or returns null when the table is empty.
        List<PIFamilyDiseaseHistoryListObject> list =
                select(PIFamilyDiseaseHistoryListObject.class, FAMILYDISEASEHISTORY_TABLE, null, null, null, null);
        return (list == null || list.isEmpty()) ? null : list.get(0);
    }

    @Override
    public void setFamilyDiseaseHistoryObject(PIFamilyDiseaseHistoryListObject familyDiseaseHistory) {
        insertOrUpdate(familyDiseaseHistory);
    }

    @Override
    public PIFamilyDiseaseHistoryListObject getFamilyDiseaseHistoryObject(String phrCode) {
        List<PIFamilyDiseaseHistoryListObject> list =
                select(phrCode, PIFamilyDiseaseHistoryListObject.class, FAMILYDISEASEHISTORY_TABLE, null, null, null, null, null);
        return (list == null || list.isEmpty()) ? null : list.get(0);
    }

    @Override
    public void setFamilyDiseaseHistoryObject(String phrCode, PIFamilyDiseaseHistoryListObject familyDiseaseHistory) {
        insertOrUpdateObject(phrCode, familyDiseaseHistory);
    }

    @Override
    public PIMemberObject getMemberBasicHealthObject(String phrCode) {
        // Returns the first member row for phrCode, or null; no defaults are applied, unlike the
        // health info getters.
        List<PIMemberObject> list =
                select(phrCode, PIMemberObject.class, MEMBEROBJECT_TABLE_NAME, null, null, null, null, null);
        return (list == null || list.isEmpty()) ? null : list.get(0);
    }

    @Override
    public void setMemberBasicHealthObject(String phrCode, PIMemberObject memberObject) {
        insertOrUpdateObject(phrCode, memberObject);
    }

    @Override
    public PIHypertensionGoalObject getComingBpGoalObject(String phrCode) {
        // Only goals whose effectiveTime is later than the current system time, from
        // Utils.getSysTime(), are considered, ordered by effectiveTime ascending.
        List<PIHypertensionGoalObject> list = select(phrCode, PIHypertensionGoalObject.class, HYPERTENSION_GOAL_TABLE,
                null, EFFECTIVETIME + " > ?", new String[]{Utils.getSysTime()}, EFFECTIVETIME + " asc", null);
        // Because the list is ascending, the first element is the nearest upcoming goal. A goal
        // whose effectiveTime equals the current system time matches neither this strict-after
        // query nor the strict-before current-goal lookup.
        return (list == null || list.isEmpty()) ? null : list.get(0);
    }

    @Override
    public PIDiabetesGoalObject getComingBgGoalObject(String phrCode) {
        // Only diabetes goals that take effect after the current system time are considered,
        // ordered by effectiveTime ascending.
        List<PIDiabetesGoalObject> list = select(phrCode, PIDiabetesGoalObject.class, DIABETES_GOAL_TABLE,
                null, EFFECTIVETIME + " > ?", new String[]{Utils.getSysTime()}, EFFECTIVETIME + " asc", null);
        // The first element is the nearest upcoming glucose goal, or null when none is scheduled
        // after now.
        return (list == null || list.isEmpty()) ? null : list.get(0);
    }
}
