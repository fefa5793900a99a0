/*
 * Shows one service taken from the host activity's intent and buys it through Alipay. Pay-now
 * checks connectivity, then requests order info from AlipayService on an executor thread.
 * AlipayThread then runs the Alipay SDK's PayTask and posts the result string to mHandler. The
 * handler reads the result status and, on success, asks the service again on the executor to
 * confirm the order, opening the service list if it is confirmed. mAlipayOrderInformationResult
 * carries the order between these steps: it is written before AlipayThread starts and read by both
 * the thread and the handler.
 */
package cyvofen.pay.patient;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.cyvofen.hsplatform.rpc.thrift.serviceValidPeriod.ServiceType;

import java.io.Serializable;

import cyvofen.cdpm.cdmanage.entity.ServiceDetailObject;
import cyvofen.cdpm.patient.R;
import cyvofen.frame.ListenerInject;
import cyvofen.frame.Log;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.XKFragment;
import cyvofen.frame.widget.Toast;
import cyvofen.more.patient.myservice.MyServiceListActivity;
import cyvofen.pay.alipay.object.AlipayResult;
import cyvofen.pay.alipayservice.AlipayService;
import cyvofen.pay.alipayservice.object.AlipayOrderInformationResult;
import cyvofen.pay.alipayservice.object.AlipayServiceInformation;
import cyvofen.service.attachment.XKAttachmentObject;
import cyvofen.service.attachment.XKAttachmentService;
import cyvofen.service.attachment.support.XKAttachmentSupport;
import cyvofen.service.common.ConnectionDetector;

/**
 * 支付 fragment
 * 
 */
public class PayFragment extends XKFragment {

    private static final String TAG = "PayFragment";

    @ServiceInject
    private AlipayService alipayService;

    /**
     * The initial empty object is replaced in onActivityCreated by the intent extra.
     */
    private ServiceDetailObject mServiceDetailObject = new ServiceDetailObject();

    private XKAttachmentService attachmentService = new XKAttachmentSupport();

    private ImageView mPayServiceIcon = null;

    private TextView mPayServiceName = null;

    private TextView mPayServicePrice = null;

    private RadioGroup mPaymode = null;

    private RadioButton mPay_ali = null;

    /**
     * Starts as Alipay, so pay-now works even if the user never touches the radio group.
     */
    private PayWay mPayWay = PayWay.PAY_ALI;

    /**
     * Written on the executor thread, then read by AlipayThread and mHandler. Its orderNo links
     * the SDK result back to the server check.
     */
    private AlipayOrderInformationResult mAlipayOrderInformationResult = null;

    @Override
    protected int getLayoutResId() {
        return R.layout.pay_fragment_layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log.i(TAG, "[PayFragment] - onActivityCreated()");
        // Requires the PAY_SERVICE extra to hold a non-null ServiceDetailObject, because its
        // fields are read at once.
        Serializable serPayItem = getActivity().getIntent().getSerializableExtra(PayActivity.PAY_SERVICE);
        mServiceDetailObject = (ServiceDetailObject) serPayItem;
        Log.i(TAG, "购买 服务的 ICON:" + mServiceDetailObject.pic_url);
        Log.i(TAG, "购买 服务的 ID:" + mServiceDetailObject.service_id);
        Log.i(TAG, "购买 服务的名称:" + mServiceDetailObject.service_name);
        Log.i(TAG, "购买 服务的数量:" + 1);
        Log.i(TAG, "购买 服务的价格:" + mServiceDetailObject.price);
        Log.i(TAG, "购买 服务的类型:" + mServiceDetailObject.service_type);
        // Views must be found before updatePayServiceInfo writes into them.
        initAllViews();
        updatePayServiceInfo();
        super.onActivityCreated(savedInstanceState);
    }

    private void initAllViews() {
        mPayServiceIcon = (ImageView) getView().findViewById(R.id.pay_service_icon_img);
        mPayServiceName = (TextView) getView().findViewById(R.id.pay_service_name);
        mPayServicePrice = (TextView) getView().findViewById(R.id.pay_service_price);
        mPaymode = (RadioGroup) getView().findViewById(R.id.pay_away_radiogroup);
        mPay_ali = (RadioButton) getView().findViewById(R.id.pay_alipyay_radiobutton);
        mPaymode.setOnCheckedChangeListener(mOnCheckedChangeListener);
    }

    @Override
    public void onResume() {
        Log.i(TAG, "[PayFragment] - onResume()");
        super.onResume();
    }

    private void updatePayServiceInfo() {
        Log.i(TAG, "[getView] - updatePayServiceInfo()!");
        // For home-care and second-treatment services, pic_url holds a drawable resource id as
        // decimal text and is parsed directly. Other services load the icon as an attachment, with
        // pay_service_icon as the fallback image.
        if (ServiceType.HOMECARE.name().equals(mServiceDetailObject.service_type) || ServiceType.SECOND_TREATMENT.name().equals(
                mServiceDetailObject.service_type)) {
            mPayServiceIcon.setImageResource(Integer.parseInt(mServiceDetailObject.pic_url));
        } else {
            XKAttachmentObject attachmentObj = new XKAttachmentObject(MyServiceListActivity.class, mServiceDetailObject.service_id, mServiceDetailObject.pic_url);
            attachmentService.loadAttachment(attachmentObj, mPayServiceIcon, R.drawable.pay_service_icon);
        }
        if (mServiceDetailObject.service_name != null) {
            mPayServiceName.setText(mServiceDetailObject.service_name);
        } else {
            Log.e(TAG, "[] - updatePayServiceInfo() - strServicename");
        }
        // The price is concatenated as is, so a price whose string form is 12.5 is shown as
        // ￥12.5元.
        mPayServicePrice.setText("￥" + (mServiceDetailObject.price) + "元");

    }

    /**
     * Tags messages from AlipayThread; the handler ignores any other what value.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * 立即支付按钮 点击事件
     * */
    @ListenerInject(listenerType = ListenerInject.ListenerType.ON_CLICK, viewId = R.id.pay_now_btn)
    public void onPayNowClick(View v) {
        Log.i(TAG, "[PayFragment] - 立即支付按钮 被点击！！！");
        // Without a connection, no order is requested and only a toast is shown.
        if (!ConnectionDetector.isConnectingToInternet(getActivity())) {
            Toast.showToast(getActivity(), "网络连接错误，请检查网络设置。");
        } else {
            if (mPayWay == PayWay.PAY_ALI) {
                // Order creation is a remote call, so it runs on the executor rather than the
                // click thread. An empty user id is sent as is.
                getExecutor().execute(new Runnable() {

                    @Override
                    public void run() {
                        AlipayServiceInformation serviceInfo = new AlipayServiceInformation();
                        serviceInfo.packageId = mServiceDetailObject.service_id;
                        serviceInfo.packageNum = 1;
                        mAlipayOrderInformationResult = alipayService.getOrderInfo("", serviceInfo);
                        // A null order stops the flow here, with only a log entry and no message
                        // to the user.
                        if (mAlipayOrderInformationResult == null) {
                            Log.e(TAG, "[] - onPayNowClick() - getOrderInfo returned null");
                            return;
                        }
                        showAlipayOrderInfo(mAlipayOrderInformationResult);
                        // The payment runs on its own thread because PayTask.pay blocks until the
                        // SDK returns.
                        AlipayThread alipayThread = new AlipayThread();
                        alipayThread.start();
                    }
                });
            } else if (mPayWay == PayWay.PAY_CHAT) {
                Toast.showToast(getActivity(), "对不起,暂不支持 微信 支付！");
            }

        }
    }

    private void showAlipayOrderInfo(AlipayOrderInformationResult alipayOrderInformationResult) {
        Log.i(TAG, "[] - showAlipayOrderInfo() - orderinfo:" + alipayOrderInformationResult.orderInfo);
        Log.i(TAG, "[] - showAlipayOrderInfo() - orderNo:" + alipayOrderInformationResult.orderNo);
    }

    /**
     * Created without a looper argument, so it is bound to the thread that constructs the
     * fragment. Results posted from AlipayThread are handled there, where toasts are shown.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            Log.i(TAG, "[PayDemoActivity] - handleMessage() - msg:" + msg.what);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    AlipayResult payResult = new AlipayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // After a success toast, the order is confirmed with the server using the
                        // order number saved when the order was created.
                        Toast.showToast(getActivity(), "支付成功");
                        // 支付成功后
                        checkAlipayOrderStutus(mAlipayOrderInformationResult.orderNo, true);
                    } else {
                        // Status 8000 gets a separate "result being confirmed" message and does
                        // not confirm the order; every other status is shown as failure.
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.showToast(getActivity(), "支付结果确认中");

                        } else {
                            Toast.showToast(getActivity(), "支付失败!");
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        };
    };

    /**
     * Asks the server on the executor thread to record the order state. It moves on to the service
     * list only when the server returns true.
     */
    private void checkAlipayOrderStutus(final String orderno, final boolean orderstatus) {
        Log.i(TAG, "[] - checkAlipayOrderStutus(orderno:" + orderno + ", orderstatus:" + orderstatus + ")");
        getExecutor().execute(new Runnable() {

            @Override
            public void run() {
                // A false result leaves the user on this page with no message.
                boolean order = alipayService.checkOrderState(orderno, orderstatus);
                Log.i(TAG, "订单 状态 对应绑定服务:" + order);
                if (order) {
                    gotoMyServicespage();
                }
            }
        });
    }

    /**跳转到我的服务页面*/
    private void gotoMyServicespage() {
        Log.i(TAG, "[PayFragment] - gotoMyServicespage");
        Intent intent = new Intent(getActivity(), MyServiceListActivity.class);
        startActivity(intent);
        // Finishing the host activity keeps back navigation from returning to the payment screen.
        getActivity().finish();

    }

    private RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Only the Alipay button id changes mPayWay. Any other id is logged and leaves the
            // current payment way unchanged.
            switch (checkedId) {
                case R.id.pay_alipyay_radiobutton: {
                    Log.i(TAG, " [PayFragment] - mOnCheckedChangeListener -  R.id.pay_alipyay_radiobutton is checked!");
                    mPayWay = PayWay.PAY_ALI;
                }
                    break;
                default:
                    Log.i(TAG, " [PayFragment] - 未知的支付方式！");
                    break;
            }
        }
    };

    /**
     * Runs the blocking SDK payment off the UI thread and hands its raw result string to mHandler
     * as an SDK_PAY_FLAG message.
     */
    private class AlipayThread extends Thread {
        public void run() {
            PayTask alipay = new PayTask(getActivity());
            // Reads the order string saved by the executor task, which is written before this
            // thread is started.
            String result = alipay.pay(mAlipayOrderInformationResult.orderInfo);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
            super.run();
        }
    }
}
