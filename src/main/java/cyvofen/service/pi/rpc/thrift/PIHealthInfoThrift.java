/*
 * Exchanges basic health data with the basic health info Thrift service and turns the replies into
 * local objects. getHealthObject and setHealthInfo move body measurements (BMI, height, weight,
 * waist, hip, big) in both directions. getMemberBasicHealthObject fetches a fuller member record,
 * including meal and sleep times, family disease histories, smoking and allergies. It also builds
 * a readable drinking description from either a legacy numeric code or newer status fields. Every
 * remote call goes through the inherited invoke with an operation id, and run uses that id to pick
 * the client method.
 */
package cyvofen.service.pi.rpc.thrift;

import android.text.TextUtils;

import com.cyvofen.channel.common.rpc.thrift.message.AuthException;
import com.cyvofen.channel.common.rpc.thrift.message.BizException;
import com.cyvofen.channel.common.rpc.thrift.message.CommArgs;
import com.cyvofen.hsplatform.rpc.thrift.healthInfo.basichealthinfo.BasicAllergyRecord;
import com.cyvofen.hsplatform.rpc.thrift.healthInfo.basichealthinfo.BasicHealthInfoService;
import com.cyvofen.hsplatform.rpc.thrift.healthInfo.basichealthinfo.BasicHealthObject;
import com.cyvofen.hsplatform.rpc.thrift.healthInfo.basichealthinfo.MemberBasicHealthObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TTransportException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cyvofen.frame.Log;
import cyvofen.service.common.DateTimeHelper;
import cyvofen.service.common.thrift.XKHSPThriftSupport;
import cyvofen.service.pi.LHDrink;
import cyvofen.service.pi.PIAllergyRecord;
import cyvofen.service.pi.PIHealthInfo;
import cyvofen.service.pi.PIMemberObject;

/**
 * Service for basic health info
 *
 */
public class PIHealthInfoThrift extends XKHSPThriftSupport {
    /**
     * Service path used for all three operations in this class.
     */
    private static final String HEALTH_INFO_URL = "/rpc/thrift/basic-health-info-service.copa";
    /**
     * Operation ids 10, 11 and 12, matched in run.
     */
    private static final int SET_HEALTH_INFO = 10;
    private static final int GET_HEALTH_INFO = 11;

    private static final int GET_BASEHEALTH_INFO = 12;

    @Override
    protected Object run(int markId, TProtocol protocol, CommArgs commArgs, Object... args)
            throws TTransportException, AuthException, BizException, TException {

        BasicHealthInfoService.Client client = new BasicHealthInfoService.Client(protocol);
        Object obj = null;

        // A phr code is taken only when args[0] is a String. For SET_HEALTH_INFO, args[0] is a
        // BasicHealthObject, so the code is null and unused. args must hold at least one element
        // or this line throws.
        String relativePhrCode = (args[0] == null) ? null : (args[0] instanceof String ? (String) args[0] : null);

        // An unmatched markId returns null with no remote call; a set also returns null.
        switch (markId) {
            case SET_HEALTH_INFO: {
                Log.i("FT_BI", "[PIHealthInfoThrift] - run() - SET_HEALTH_INFO");

                BasicHealthObject basicHealthObject = (BasicHealthObject) args[0];

                client.setBasicHealthObject(commArgs, basicHealthObject);

                break;
            }

            case GET_HEALTH_INFO: {
                Log.i("FT_BI", "[PIHealthInfoThrift] - run() - GET_HEALTH_INFO");
                obj = (BasicHealthObject) client.getBasicHealthObject(commArgs, relativePhrCode);

                break;
            }
            case GET_BASEHEALTH_INFO: {
                Log.i("FT_BI", "[PIHealthInfoThrift] - run() - GET_BASEHEALTH_INFO");
                obj = (MemberBasicHealthObject) client.getMemberBasicHealthObject(commArgs, relativePhrCode);
                break;
            }
        }

        return obj;
    }

    /**
     * @param relativePhrCode
     * @return
     * @description user health object: BMI, height, weight, waist, hipline, etc...
     */
    public PIHealthInfo getHealthObject(String relativePhrCode) {
        Log.i("FT_BI", "[PIHealthInfoThrift] - getHealthObject( relativePhrCode:" + relativePhrCode + ")");

        try {
            // A null result and a BizException both end in the final return null, so callers
            // cannot tell an empty record from a failure.
            BasicHealthObject basicHealthObject = (BasicHealthObject) invoke(HEALTH_INFO_URL, true,
                    GET_HEALTH_INFO, "getHealthObject", new Object[]{relativePhrCode});

            if (basicHealthObject != null) {
                PIHealthInfo xkHealthInfo = new PIHealthInfo();
                xkHealthInfo.bmiValue = basicHealthObject.bmiValue;
                xkHealthInfo.heightValue = basicHealthObject.heightValue;
                xkHealthInfo.waistPerimeter = basicHealthObject.waistPerimeter;
                xkHealthInfo.weightValue = basicHealthObject.weightValue;
                // The remote hipPerimeter maps onto the local hipline field.
                xkHealthInfo.hipline = basicHealthObject.hipPerimeter;

                Log.i("FT_BI", "[PIHealthInfoThrift] - getHealthObject() - basicHealthObject.big:" + basicHealthObject.big);

                xkHealthInfo.big = basicHealthObject.big;
                return xkHealthInfo;
            }

        } catch (BizException e) {
            Log.e("getHealthObject", "getHealthObject.error", e);
        }

        return null;
    }

    /**
     * @return boolean
     */
    public boolean setHealthInfo(PIHealthInfo xkHealthInfo) {
        boolean isSuccess;
        try {
            // A null xkHealthInfo throws NullPointerException inside getThriftObject before invoke
            // runs. Success is reported as LOGIN_PASSED when no BizException is thrown.
            invoke(HEALTH_INFO_URL, true, SET_HEALTH_INFO, "setHealthInfo", getThriftObject(xkHealthInfo));
            isSuccess = LOGIN_PASSED;
        } catch (BizException e) {
            e.printStackTrace();
            isSuccess = false;
        }

        return isSuccess;
    }

    /**
     * PIHealthInfo -> BasicHealthObject
     *
     * @param xkHealthInfo
     * @return
     */
    private BasicHealthObject getThriftObject(PIHealthInfo xkHealthInfo) {
        // Inverse of the mapping in getHealthObject: the same six fields are copied, with hipline
        // going back to hipPerimeter.
        BasicHealthObject basicHealthObject = new BasicHealthObject();
        basicHealthObject.heightValue = xkHealthInfo.heightValue;
        basicHealthObject.weightValue = xkHealthInfo.weightValue;
        basicHealthObject.bmiValue = xkHealthInfo.bmiValue;
        basicHealthObject.waistPerimeter = xkHealthInfo.waistPerimeter;
        basicHealthObject.hipPerimeter = xkHealthInfo.hipline;
        basicHealthObject.big = xkHealthInfo.big;
        return basicHealthObject;
    }

    /**
     * 根据phrCode获得该用户的基本健康档案+最新测量值
     *
     * @param relativePhrCode
     * @return
     */
    public PIMemberObject getMemberBasicHealthObject(String relativePhrCode) {
        PIMemberObject memberObject = null;

        try {
            // GET_BASEHEALTH_INFO makes run call getMemberBasicHealthObject. A null reply or a
            // BizException leaves memberObject null.
            MemberBasicHealthObject basicHealthObject = (MemberBasicHealthObject) invoke(HEALTH_INFO_URL, true,
                    GET_BASEHEALTH_INFO, "getHealthObject", new Object[]{relativePhrCode});
            if (basicHealthObject != null) {
                memberObject = getLoaclObject(basicHealthObject);
            }

        } catch (BizException e) {
            e.printStackTrace();
        }
        return memberObject;
    }

    /**
     * 将网络返回的对象转变成本地对象
     *
     * @param basicHealthObject
     */
    private PIMemberObject getLoaclObject(MemberBasicHealthObject basicHealthObject) {

        // Several fields change name on the way: retireTime becomes sleepTime, strengthTypeName
        // becomes dailyActivities and hipPerimeter becomes hipline.
        PIMemberObject dbObject = new PIMemberObject();

        dbObject.bmiValue = basicHealthObject.bmiValue;
        dbObject.breakfastTime = basicHealthObject.breakfastTime;
        dbObject.brotherSisterDiseaseHistory = basicHealthObject.brotherSisterDiseaseHistory;
        dbObject.childrenDiseaseHistory = basicHealthObject.childrenDiseaseHistory;
        dbObject.dinnerTime = basicHealthObject.dinnerTime;
        dbObject.diseaseHistorys = basicHealthObject.diseaseHistorys;
        String drink = getDrinkString(basicHealthObject);
        // drink is left at its default when the description is empty or the literal text "null".
        // The literal can arise when an unknown status value is copied verbatim.
        if (drink != null && !"".equals(drink) && !"null".equals(drink)) {
            dbObject.drink = drink;
        }
        dbObject.fatherDiseaseHistory = basicHealthObject.fatherDiseaseHistory;
        dbObject.heightValue = basicHealthObject.heightValue;
        dbObject.lunchTime = basicHealthObject.lunchTime;
        dbObject.medicationRecords = basicHealthObject.medicationRecords;
        dbObject.motherDiseaseHistory = basicHealthObject.motherDiseaseHistory;
        dbObject.sleepTime = basicHealthObject.retireTime;
        dbObject.smoke = basicHealthObject.smoke;
        dbObject.waistPerimeter = basicHealthObject.waistPerimeter;
        dbObject.weightValue = basicHealthObject.weightValue;

        dbObject.dailyActivities = basicHealthObject.strengthTypeName;

        //新增腰臀,过敏史
        dbObject.hipline = basicHealthObject.hipPerimeter;
        //过敏史
        List<BasicAllergyRecord> list = basicHealthObject.allergyRecords;

        // allergyHistory is only assigned when the remote list has entries. A null or empty list
        // leaves the local field at its default instead of an empty list.
        if (list != null && list.size() > 0) {
            List<PIAllergyRecord> allergyHistoryList = new ArrayList<>();
            for (BasicAllergyRecord allergyRecord : list) {
                PIAllergyRecord dbAllergyRecord = new PIAllergyRecord();
                dbAllergyRecord.allergiesCause = allergyRecord.getAllergiesCause();
                dbAllergyRecord.foundData = allergyRecord.getFoundData();
                dbAllergyRecord.allergiesName = allergyRecord.getAllergiesName();
                dbAllergyRecord.allergiesSymptom = allergyRecord.getAllergiesSymptom();
                dbAllergyRecord.notes = allergyRecord.getNotes();
                allergyHistoryList.add(dbAllergyRecord);
            }
            dbObject.allergyHistory = allergyHistoryList;
        }
        return dbObject;
    }

    /**
     * 饮酒描述
     *
     * @param basicHealthObject
     * @return
     */
    private String getDrinkString(MemberBasicHealthObject basicHealthObject) {
        // The alcohol flag takes priority. Only when it is empty does the legacy numeric drink
        // field decide. An empty return means nothing usable was found.
        StringBuffer drink = new StringBuffer();

        String drinkStatus = basicHealthObject.getAlcoholFlag();//饮酒现状
        if (TextUtils.isEmpty(drinkStatus)) {
            String oldDrinkDataString = basicHealthObject.getDrink();
            if (!TextUtils.isEmpty(oldDrinkDataString)) {
                try {
                    // A non-numeric legacy value throws NumberFormatException, and any exception
                    // in this block is logged, leaving the description empty.
                    int oldDrinkCode = Integer.valueOf(oldDrinkDataString);
                    LHDrink lhdrink = LHDrink.findByCode(oldDrinkCode);
                    // Only these four LHDrink constants add text; other constants fall through and
                    // add nothing.
                    switch (lhdrink) {
                        case DRINK_NEVER:
                            drink.append("否");
                            break;
                        case DRINK_OCCASIONALLY:
                        case DRINK_OFTEN:
                        case DRINK_EVERY_DAY:
                            drink.append("是");
                            break;
                    }

                } catch (Exception e) {
                    Log.e("PIHealthInfoThrift", "getDrinkString old data " + oldDrinkDataString);
                }
            }
        } else {
            // Flag "0" means drinking, "1" not drinking and "2" quit. Any other flag value is
            // appended as it stands.
            if ("0".equals(drinkStatus)) {//饮酒
                drink.append("是");
                String drinkingKind = basicHealthObject.getDrinkingKind();//饮酒种类（json数据）
                // The kind text follows a space, for example "是 啤酒 每周2次 " for one JSON entry.
                drink.append(" " + getDrinkKind(drinkingKind));
            } else if ("1".equals(drinkStatus)) {//不饮酒
                drink.append("否");
            } else if ("2".equals(drinkStatus)) {//已戒酒
                drink.append("已戒酒");
                drink.append(" " + "已戒酒");//戒酒时长
                String abstinenceTime = basicHealthObject.getAbstinenceTime();//戒酒时间
                if (!TextUtils.isEmpty(abstinenceTime)) {
                    // If parsing the quit time fails, the exception is printed and the description
                    // keeps only the text appended before it.
                    try {
                        Date dateNow = new Date();
                        Date date = DateTimeHelper.minus.fd(abstinenceTime);
                        // Date.getYear is offset from 1900 and getMonth is zero-based, but both
                        // offsets cancel in the difference. For example, two dates 14 months apart
                        // give a difference of 14.
                        int nowMonths = dateNow.getYear() * 12 + dateNow.getMonth();   //现在的年和月加起来换算成用几个月表示
                        int dateMonths = date.getYear() * 12 + date.getMonth();        //之前的年和月加起来换算成用几个月表示
                        computingCalendar(drink, nowMonths, dateMonths);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                drink.append(drinkStatus);
            }
        }
        return drink.toString();
    }

    /**
     * Splits a month difference into years and months and appends it. A difference of 14 gives
     * years 1 and month 2, so "1年2个月" is added.
     */
    private void computingCalendar(StringBuffer smoke, int nowMonths, int dateMonths) {
        int years = (nowMonths - dateMonths) / 12;
        int month = (nowMonths - dateMonths) % 12;
        // A zero or negative difference, such as a future quit date with difference -3, gives
        // years 0 and month -3, so "不足一个月" is added.
        if (years <= 0 && month <= 0) {
            smoke.append("不足一个月");
        } else {
            if (years > 0) {
                smoke.append(years).append("年");
            }
            if (month > 0) {
                smoke.append(month).append("个月");
            }
        }
    }

    /**
     * Parses text in "yyyy-MM-dd HH:mm:ss" form with the device's default locale and time zone,
     * and returns milliseconds since the epoch.
     */
    public static long getDateByString(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date dt = null;
        try {
            dt = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dt.getTime();
    }

    /**
     * Months are approximated as 30 days. For example, 400 elapsed days give 13 months, that is 1
     * year and 1 month. An i of 0 returns "1 年 ", an i of 1 returns "1 月 ", and any other i
     * returns null.
     */
    private String getTimeLag(long startTime, long endTime, int i) {
        String lag = null;
        long elapsedMillis = endTime - startTime;
        long elapsedDays = elapsedMillis / (1000 * 3600 * 24);
        long elapsedMonths = elapsedDays / 30;
        long years = elapsedMonths / 12;
        long months = elapsedMonths % 12;


        if (i == 0) {
            lag = Long.toString(years) + " 年 ";
        } else if (1 == i) {
            lag = Long.toString(months) + " 月 ";
        }
        return lag;
    }

    /**
     * 饮酒种类
     *
     * @param sJson
     * @return
     */
    public String getDrinkKind(String sJson) {
        // Each array element needs liquorName, frequencyName and frequencyValue. For example,
        // [{"liquorName":"啤酒","frequencyName":"每周","frequencyValue":"2"}] gives "啤酒 每周2次 ". A
        // missing key or malformed JSON is printed, and whatever was built so far is returned.
        StringBuffer drink = new StringBuffer();
        try {
            JSONArray jsonArray = new JSONArray(sJson);
            int iSize = jsonArray.length();
            for (int i = 0; i < iSize; i++) {
                JSONObject jsonObj = jsonArray.getJSONObject(i);
                String type = jsonObj.getString("liquorName");
                String frequency = jsonObj.getString("frequencyName");
                String value = jsonObj.getString("frequencyValue");
                drink.append(type + " " + frequency + value + "次 ");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return drink.toString();
    }
}
