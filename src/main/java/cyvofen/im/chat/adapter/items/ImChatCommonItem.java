/*
 * Shared time-tag logic for chat rows. setTimeTag hides the tag when the message has no send time
 * or falls in the same minute as the message before it. Otherwise it renders a label: today,
 * yesterday, a weekday within the current week, or a month-day date. Subclasses must assign
 * sendTimeTage in their inflate before any call.
 */
package cyvofen.im.chat.adapter.items;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import cyvofen.im.chat.adapter.IMChatListAdapter;
import cyvofen.service.chat.CMChatObject;
import cyvofen.service.common.DateTimeHelper;

/**
 * IM 消息列表 ITEM基类
 */
public class ImChatCommonItem {
    /**
     * One static formatter shared by all items; it is used for dates before this week's Monday or
     * later than now, for example 3月5日 09:30.
     */
    private final static SimpleDateFormat SHORT_DATE = new SimpleDateFormat("M月d日 HH:mm", Locale.getDefault());
    protected TextView sendTimeTage;

    /**
     * 消息的时间显示标识
     *
     * @param adapter    IM 聊天主页面 adapter 实例
     * @param cmObj 消息对象
     */
    protected void setTimeTag(IMChatListAdapter adapter, CMChatObject cmObj) {
        // 聊天消息时间标识
        if (TextUtils.isEmpty(cmObj.getSendTime())) {
            sendTimeTage.setVisibility(View.GONE);
        } else {
            // Times are compared by minute, so 12:23:11 and 12:23:50 on the same day hide the
            // second tag. The first message in the list always shows its tag with its full time.
            CMChatObject prev = adapter.getPreviousObj(cmObj);
            if (prev == null) {
                setTimeTag(cmObj.getSendTime());
            } else {
                String prevTime = prev.getSendTime();
                prevTime = cutSecond(prevTime);
                String thisTime = cmObj.getSendTime();
                thisTime = cutSecond(thisTime);
                if (prevTime.equals(thisTime)) {
                    sendTimeTage.setVisibility(View.GONE);
                } else {
                    // 2014-12-12 12:23:11 =>  2014-12-12 12:23:00
                    setTimeTag(thisTime + ":00");
                }
            }
        }
    }

    /**
     * 去掉秒
     */
    private String cutSecond(String time) {
        // Keeps everything before the last colon. The time must contain one, since lastIndexOf
        // gives -1 otherwise and substring(0, -1) throws.
        return time.substring(0, time.lastIndexOf(":"));
    }

    /**
     * 设置时间标识
     * <li> 今天 </li>
     * <li> 昨天 </li>
     * <li> 周三 </li>
     * <li> 12月10日 </li>
     */
    private void setTimeTag(String time) {
        sendTimeTage.setVisibility(View.VISIBLE);
        // 消息时间
        Date objDate = null;
        try {
            // A time that fails to parse is shown as the current time.
            objDate = DateTimeHelper.minus.fdt(time);
        } catch (ParseException e) {
            objDate = new Date();
        }
        // 今天日期 yyyy-MM-dd
        String today = DateTimeHelper.minus.fd();
        // The date part is the text before the first space; it is compared as a string with
        // today's and yesterday's dates from the same helper.
        String objDateStr = time.split("[ ]")[0];
        // 今天消息
        if (objDateStr.equals(today)) {
            sendTimeTage.setText("今天" + " " + DateTimeHelper.minus.st(objDate));
        } else {
            // rightNow 今天 00:00:00
            Calendar rightNow = Calendar.getInstance(Locale.getDefault());
            rightNow.setFirstDayOfWeek(Calendar.MONDAY);
            // 归整到00:00:00
            for (int rightInt : new int[]{Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND}) {
                // Clearing hour, minute, second and millisecond puts rightNow at today's midnight,
                // the base for the yesterday and week checks.
                rightNow.set(rightInt, 0);
            }
            rightNow.add(Calendar.DAY_OF_MONTH, -1);
            // 昨天日期 yyyy-MM-dd
            String yestday = DateTimeHelper.minus.fd(rightNow.getTime());
            // Steps forward again so backToMonday starts from today's midnight.
            rightNow.add(Calendar.DAY_OF_MONTH, 1);
            // 昨天消息
            if (objDateStr.equals(yestday)) {
                sendTimeTage.setText("昨天" + " " + DateTimeHelper.minus.st(objDate));
            } else { // 当周消息
                backToMonday(rightNow);
                // Both bounds are exclusive, so a message exactly at Monday midnight or one
                // stamped in the future gets the month-day format. For example, on Thursday a
                // Tuesday message shows 周二 and the time.
                if (objDate.after(rightNow.getTime()) && objDate.before(new Date())) {
                    rightNow.setTime(objDate);
                    String weekinfo = getWeekStr(rightNow);
                    sendTimeTage.setText(weekinfo + " " + DateTimeHelper.minus.st(objDate));
                } else {
                    sendTimeTage.setText(SHORT_DATE.format(objDate));
                }
            }
        }
    }

    /**
     * 返回到当周的周一
     */
    private void backToMonday(Calendar rightNow) {
        // Walks back one day at a time, at most six steps (from Sunday), keeping the midnight time
        // of day.
        while (rightNow.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
            rightNow.add(Calendar.DAY_OF_MONTH, -1);
        }
    }

    /**
     * 获取当前星期
     */
    private String getWeekStr(Calendar rightNow) {
        String weekstr = "";
        switch (rightNow.get(Calendar.DAY_OF_WEEK)) {
        case Calendar.MONDAY:
            weekstr = "周一";
            break;
        case Calendar.TUESDAY:
            weekstr = "周二";
            break;
        case Calendar.WEDNESDAY:
            weekstr = "周三";
            break;
        case Calendar.THURSDAY:
            weekstr = "周四";
            break;
        case Calendar.FRIDAY:
            weekstr = "周五";
            break;
        case Calendar.SATURDAY:
            weekstr = "周六";
            break;
        case Calendar.SUNDAY:
            weekstr = "周日";
        }
        return weekstr;
    }

}
