/*
 * Maps each weekday to a full Chinese name, a short Chinese name and a day number, and finds a
 * constant by that number or by the short name.
 */
package cyvofen.service.common.enums;

import android.text.TextUtils;

public enum XKWeek {
    MONDAY("星期一", "周一", 2),//    星期一
    TUESDAY("星期二", "周二", 3),//    星期二
    WEDNESDAY("星期三", "周三", 4),//    星期三
    THURSDAY("星期四", "周四", 5),//    星期四
    FRIDAY("星期五", "周五", 6),//    星期五
    SATURDAY("星期六", "周六", 7),//    星期六
    /**
     * Day numbers follow java.util.Calendar, where SUNDAY is 1 and SATURDAY is 7.
     */
    SUNDAY("星期日", "周日", 1);//    星期日


    private String name;
    public String name2;
    private int dayOfWeek;

    private XKWeek(String name, String name2, int dayOfWeek) {
        this.name = name;
        this.name2 = name2;
        this.dayOfWeek = dayOfWeek;
    }

    public String getName() {
        return name;
    }

    public int getDay() {
        return dayOfWeek;
    }

    /**
     * Returns null for numbers outside 1 to 7. For example, 0 returns null and 1 returns SUNDAY.
     */
    public static XKWeek createXKWeek(int dayOfWeek) {
        XKWeek result = null;
        for (XKWeek xkWeek : values()) {
            if (xkWeek.dayOfWeek == dayOfWeek) {
                result = xkWeek;
                break;
            }
        }
        return result;
    }

    /**
     * Matches only the short name. A null argument or an unknown name returns null.
     */
    public static XKWeek fromName2(String name2) {
        for (XKWeek xkWeek : XKWeek.values()) {
            if (TextUtils.equals(name2, xkWeek.name2)) {
                return xkWeek;
            }
        }
        return null;
    }
}
