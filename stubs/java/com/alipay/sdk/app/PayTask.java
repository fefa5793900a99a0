/*
 * Stand-in for the Alipay SDK's PayTask (billing, not on any registry here). No payment is ever
 * made: pay() answers unpaid ("6001", cancelled by the user). Only a test's own call to
 * setPaidForTest(true) makes it answer paid ("9000"); it then tells the order's notify_url (the
 * health platform stand-in) that the trade succeeded, as Alipay's server would.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile boolean paidForTest = false;

    /** For tests only: the app never calls this. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    /**
     * The activity is ignored; the real PayTask uses it to show the payment pages.
     */
    public PayTask(Activity activity) {
    }

    /** Takes the order string (key="value"&amp;...) and answers the SDK's result string. */
    public String pay(String orderInfo) {
        if (!paidForTest || orderInfo == null) {
            return "resultStatus={6001};memo={用户中途取消};result={}";
        }
        Map<String, String> params = new HashMap<String, String>();
        for (String pair : orderInfo.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), pair.substring(eq + 1).replace("\"", ""));
            }
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(params.get("notify_url")).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            OutputStream out = connection.getOutputStream();
            out.write(("out_trade_no=" + URLEncoder.encode(params.get("out_trade_no"), "UTF-8")
                    + "&trade_status=TRADE_SUCCESS").getBytes("UTF-8"));
            out.close();
            if (connection.getResponseCode() != 200) {
                return "resultStatus={4000};memo={系统繁忙，请稍后再试};result={}";
            }
        } catch (Exception e) {
            return "resultStatus={6002};memo={网络连接出错};result={}";
        }
        return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
    }
}
