/*
 * Shows an order that has already been created and pays it through the Alipay SDK. onCreate reads
 * the order, an optional service detail and a count from the intent, refuses to continue without
 * an order, and fills the views. A pay tap checks that a channel is chosen and that the network is
 * up, then runs the Alipay flow on a worker thread. The worker fetches the order string from
 * alipayService, passes it to PayTask.pay, parses the returned key/value text, and on the UI
 * thread either finishes with RESULT_OK or shows the memo. The isPaying flag, shared by worker
 * runs, keeps one payment in flight while the pay button is disabled.
 */
package cyvofen.cdpm.patient.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.cyvofen.hsplatform.rpc.thrift.orderservice.OrderInfoForPay;

import java.util.HashMap;
import java.util.Map;

import cyvofen.cdpm.cdmanage.entity.ServiceDetailObject;
import cyvofen.cdpm.frame.XKActivity;
import cyvofen.cdpm.frame.XKMineActivity;
import cyvofen.cdpm.frame.widget.Toast;
import cyvofen.cdpm.patient.R;
import cyvofen.frame.ListenerInject;
import cyvofen.frame.Log;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.ViewInject;
import cyvofen.pay.alipayservice.AlipayService;
import cyvofen.pay.alipayservice.object.AlipayOrderInformationResult;
import cyvofen.service.common.ConnectionDetector;

/**
 * 购买详情确认界面
 * Package;cyvofen.cdpm.patient.order
 */
public class OrderAffirmActivity extends XKMineActivity {

    /**
     * Extra keys for the launching screen; ORDER_INFO_FOR_PAY is required, while SERVICE_DETAIL
     * and SERVICE_COUNT may be absent.
     */
    public static final String ORDER_INFO_FOR_PAY = "order_info_for_pay";
    public static final String SERVICE_DETAIL = "service_order";
    public static final String SERVICE_COUNT = "service_count";

    @ViewInject
    private TextView order_id;
    @ViewInject
    private TextView service_name;
    @ViewInject
    private TextView price_totle;
    @ViewInject
    private TextView count;
    @ViewInject
    private TextView contact_name; //联系人
    @ViewInject
    private TextView contack_tel; //联系电话
    @ViewInject
    private TextView code; //推荐码

    @ViewInject
    private RadioGroup pay_channel_group;
    @ViewInject
    private View button_pay_now; //立即支付按钮

    @ViewInject
    private TextView doctor_name; //医生姓名
    @ViewInject
    private TextView doctor_title; //医生头衔
    @ViewInject
    private TextView org_name; //医院名称
    @ViewInject
    private RadioButton alipay_channel_check; //支付方式

    @ServiceInject
    private AlipayService alipayService;

    /**
     * Never null once onCreate returns, because a missing extra throws there, so later methods
     * dereference it without checks.
     */
    private OrderInfoForPay orderInfoForPay;
    private ServiceDetailObject serviceDetail;
    private int serviceCount;
    /**
     * Volatile because worker threads read and write it; only tryStartPaying sets it to true, and
     * both outcomes of the pay flow set it back to false.
     */
    private volatile boolean isPaying = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_affirm);
        this.orderInfoForPay = (OrderInfoForPay) getIntent().getSerializableExtra(ORDER_INFO_FOR_PAY);
        serviceDetail = (ServiceDetailObject) getIntent().getSerializableExtra(SERVICE_DETAIL);
        // Falls back to 1 when the extra is absent.
        serviceCount = getIntent().getIntExtra(SERVICE_COUNT, 1);
        if(orderInfoForPay == null) {
            throw new RuntimeException("订单信息为空");
        }
        setMiddleTitleText("订单确认");
        refreshView();
    }

    private void refreshView(){
        order_id.setText(orderInfoForPay.orderCode);
        service_name.setText(orderInfoForPay.serviceName);
        // Double.toString formats the price, so 30 shows as "￥30.0" and 10000000 shows as
        // "￥1.0E7".
        price_totle.setText("￥" + Double.toString(orderInfoForPay.servicePrice));
        contact_name.setText(orderInfoForPay.attenName);
        contack_tel.setText(orderInfoForPay.attenTel);
        code.setText(orderInfoForPay.refereeCode);
        // Doctor, hospital and count are filled only when a service detail was passed; otherwise
        // the layout's own text stays.
        if(serviceDetail != null) {
            doctor_name.setText(serviceDetail.doctor_name);
            doctor_title.setText(serviceDetail.job_title);
            org_name.setText(serviceDetail.hospital_name);
            count.setText(Integer.toString(serviceCount));
        }
    }

    @ListenerInject(listenerType = ListenerInject.ListenerType.ON_CLICK, viewId = R.id.button_pay_now)
    public void onAffirmButtonClicked(View v){
        // RadioGroup returns -1 when no button is checked.
        int check = pay_channel_group.getCheckedRadioButtonId();
        if(check == -1){
            Toast.showToast(this, "请选择一种支付方式");
        } else if(!ConnectionDetector.isConnectingToInternet(this)) {
            Toast.showToast(this, "当前网络连接异常");
        } else {
            // Only the Alipay radio id starts a payment; any other checked id does nothing here.
            switch (check) {
                case R.id.alipay_channel_check:
                    doPayTaskForAli();
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed, so the refresh request is still broadcast while this
        // screen finishes.
        notifyMineOrderActivityToRefreshPage();
    }

    private void notifyMineOrderActivityToRefreshPage() {
        // The action string must equal the one the order list's receiver filters on, or the
        // refresh is not received.
        Intent intent = new Intent("cdpm.cyvofen.patient.orderlist.need_refresh_page");
        sendBroadcast(intent);
    }

    /**
     * The synchronized test-and-set returns false to every caller after the first until isPaying
     * is cleared, so a second queued task exits without doing anything.
     */
    private synchronized boolean tryStartPaying() {
        if (isPaying) {
            return false;
        }
        isPaying = true;
        return true;
    }

    private void doPayTaskForAli(){
        // Both the order fetch and PayTask.pay block, so they run on the executor, and every view
        // change is posted to the UI handler.
        getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // The guard is checked on a worker thread, so the flag is tested and set in one
                // synchronized step to let only one of two quick taps pass.
                if (tryStartPaying()) {
                    getUithreadhandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // The disable is only posted, so a tap that lands before it runs still
                            // queues a task, and tryStartPaying turns that task away.
                            button_pay_now.setEnabled(false);
                        }
                    });
                    // Blocking call that turns the confirmed order into the string PayTask
                    // expects.
                    final AlipayOrderInformationResult alipayOrderInformationResult = alipayService.getOrderInfoForPay(orderInfoForPay);
                    // A null result or an empty order string leaves nothing to pay, so this branch
                    // clears the flag and re-enables the button so the user can retry.
                    if (alipayOrderInformationResult == null || TextUtils.isEmpty(alipayOrderInformationResult.orderInfo)) {
                        // The toast is shown from this worker thread, which needs a Looper.
                        // A reused pool thread may already have one, so it is prepared only once.
                        if (Looper.myLooper() == null) {
                            Looper.prepare();
                        }
                        Toast.showToast(OrderAffirmActivity.this, "订单生成异常，请检查您的网络");
                        // Cleared before the re-enable is posted, so by the time the button can be
                        // tapped again, a new task can pass tryStartPaying.
                        isPaying = false;
                        getUithreadhandler().post(new Runnable() {
                            @Override
                            public void run() {
                                button_pay_now.setEnabled(true);
                            }
                        });
                    } else {
                        // pay holds this worker until the Alipay flow returns its result text.
                        PayTask alipay = new PayTask(OrderAffirmActivity.this);
                        final String resultCode = alipay.pay(alipayOrderInformationResult.orderInfo);
                        Log.i("OrderAffirmActivity", "支付宝resultCode:" + resultCode);
                        // Reset whatever the payment outcome was, because resultCode is only read
                        // afterwards.
                        isPaying = false;
                        getUithreadhandler().post(new Runnable() {
                            @Override
                            public void run() {
                                button_pay_now.setEnabled(true);
                            }
                        });
                        getUithreadhandler().post(new Runnable() {
                            @Override
                            public void run() {
                                // The result is read as semicolon-separated key=value pieces;
                                // "a={x};b={y}" gives a→"{x}" and b→"{y}", while a piece such as
                                // "k=v=w" splits into three parts and is dropped.
                                String[] resultStatusString = resultCode.split(";");
                                Map<String, String> resultFullMap = new HashMap<String, String>();
                                for (String result : resultStatusString) {
                                    if (result.split("=").length == 2) {
                                        String key = result.split("=")[0];
                                        String val = result.split("=")[1];
                                        resultFullMap.put(key, val);
                                    }
                                }
                                // Stored values keep their braces, so the status is compared with
                                // the braced literal; TextUtils.equals also copes with a missing
                                // key, which yields null.
                                if (TextUtils.equals(resultFullMap.get("resultStatus"), "{9000}")) {
                                    Toast.showToast(OrderAffirmActivity.this, "恭喜，支付成功");
                                    // RESULT_OK goes back to OrderInfoActivity, whose
                                    // onActivityResult then finishes that screen too.
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    // substring(1, length-1) strips the outer braces, so "{abc}"
                                    // is shown as "abc".
                                    Toast.showToast(OrderAffirmActivity.this, resultFullMap.get("memo").substring(1, resultFullMap.get("memo").length() - 1));
                                }
                            }
                        });

                    }
                }
            }
        });
    }
}
