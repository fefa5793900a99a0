/*
 * Shared constants for the patient module: storage subdirectories, the two history warning tags,
 * date patterns, two timeouts in milliseconds and the sex labels.
 */
package cyvofen.cdpm.patient.utils;

public interface Constants {
    public static final String HAS_NEW_CHECKUP_REPORT_CREATED = "hasNewCheckupRreportCreated";

    /**
     * Upper bound on the images attached to one checkup report.
     */
    public final static int CHECKUP_IMAGE_MAX = 9;
    /** 配置文件中APK的下载路径是制定的 */
    public static final String APK_PATH = "/hygea/update";
    /** 检查报告上传图片的临时文件路径 */
    public static final String CHECKUP_IMAGE_DIR = "/hygea/checkupImage";
    /** 全局设定的日志路径 */
    public static final String LOG_PATH = "/hygea/log";
    /** 历史记录的红色警示tag */
    public static final String ANOMALY = "1";
    /** 历史记录的黄色警示tag */
    public static final String WARN = "2";
    /** 日期模板 */
    public static final String CHECKUP_DATE_FORMAT = "yyyy年MM月dd日";
    public final static String DATE_FORMAT = "yyyy-MM-dd";
    /**
     * Same pattern that MyDateUtils hardcodes when parsing full timestamps in setWeekTime and
     * getDateStr.
     */
    public final static String CHECKUP_RAW_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    
    /**
     * Both values are milliseconds, e.g. 30 * 1000 = 30000.
     */
    public static final int LOGIN_TIME_OUT_30000 = 30 * 1000;
    public static final int LOGIN_TIME_OUT_2000 = 2 * 1000;

    public final static String[] SEX_ARRAY = {"男", "女"};
}
