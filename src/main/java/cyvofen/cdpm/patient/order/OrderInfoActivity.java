/*
 * Collects purchase details for one service, checks them, creates an order and hands it to the
 * confirmation screen. onCreate registers serviceDetailServiceListener with cdManageServerService
 * and requests the detail for the service id from the intent; afterUpdate parses the JSON into
 * serviceDetail and fills the product views. Contact fields are set from intent extras, and
 * account info loaded on a worker thread fills any field whose extra was empty. A pay tap runs the
 * form checks in order, builds serviceInfoForPay, and createOrder calls the order service off the
 * UI thread before opening OrderAffirmActivity for a result. A RESULT_OK from that screen finishes
 * this one with RESULT_OK as well.
 */
package cyvofen.cdpm.patient.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;
import com.cyvofen.hsplatform.rpc.thrift.orderservice.OrderInfoForPay;
import com.cyvofen.hsplatform.rpc.thrift.orderservice.ServiceInfoForPay;

import java.util.regex.Pattern;

import cyvofen.cdpm.cdmanage.CDManageServerService;
import cyvofen.cdpm.cdmanage.entity.ServiceDetailObject;
import cyvofen.cdpm.frame.XKActivity;
import cyvofen.cdpm.frame.XKMineActivity;
import cyvofen.cdpm.frame.widget.Toast;
import cyvofen.cdpm.patient.R;
import cyvofen.frame.ListenerInject;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.ViewInject;
import cyvofen.service.account.XKAccountInformationObject;
import cyvofen.service.account.XKAccountInformationService;
import cyvofen.service.common.ConnectionDetector;
import cyvofen.service.common.service.XKSynchronizeService;
import cyvofen.service.order.OrderService;

/**
 * 购买详情界面
 */
public class OrderInfoActivity extends XKMineActivity {
    /**
     * SERVICE_ID_KEY names the service whose detail is loaded; the name and phone extras are
     * optional prefills that take precedence over account info.
     */
    public static final String SERVICE_ID_KEY = "service_id_key";
    public static final String SERVICE_USER_NAME = "service_user_name";
    public static final String SERVICE_USER_TEL = "service_user_tel";
    /**
     * Request code for the confirmation screen; onActivityResult reacts only to this code.
     */
    public static final int NEED_BACK = 1;

    //同意协议的CheckBox
    @ViewInject
    private CheckBox agree_check;

    @ViewInject
    private EditText code; //推荐码
    @ViewInject
    private EditText contact_name; //联系人
    @ViewInject
    private EditText contact_tel; //联系电话
    @ViewInject
    private TextView commodity_name; //商品名称
    @ViewInject
    private TextView commodity_price; //商品价格
    @ViewInject
    private EditText count; //购买数量
    @ViewInject
    private TextView price_totle; //商品总价
    @ViewInject
    private TextView doctor_name; //医生姓名
    @ViewInject
    private TextView org_name; //机构名称
    @ViewInject
    private TextView doctor_title; //医生头衔

    @ViewInject
    private ImageView commodity_img; //商品图片
    @ViewInject
    private TextView agreement_content; //服务协议

    @ServiceInject
    private OrderService orderService;

    @ServiceInject
    private CDManageServerService cdManageServerService;

    @ServiceInject
    private XKAccountInformationService accountInformationService;

    /**
     * Stays null until afterUpdate runs, and the pay handler refuses to build an order while it is
     * null.
     */
    private ServiceDetailObject serviceDetail;
    private XKAccountInformationObject userInfo;

    /**
     * Values from the intent extras; when either is empty, notifyViewChange falls back to the
     * account field.
     */
    String userName = null;
    String userTel = null;

    /**
     * Rebuilt on each tap that passes validation; createOrder's callback later reads the package
     * count back from it.
     */
    private ServiceInfoForPay serviceInfoForPay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN shifts the window so the focused EditText stays visible above the keyboard,
        // instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.purchase_detail);
        String serviceId = getIntent().getStringExtra(SERVICE_ID_KEY);
        userName = getIntent().getStringExtra(SERVICE_USER_NAME);
        userTel = getIntent().getStringExtra(SERVICE_USER_TEL);
        // Registered before the request is made, so the callbacks for that request have a listener
        // to reach.
        cdManageServerService.addUpdateListener(serviceDetailServiceListener);
        cdManageServerService.updateServiceDetail(serviceId);
        setMiddleTitleText("购买详情");
        refreshUserInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent){
        // Only a successful payment closes this screen; a cancelled or failed payment returns here
        // with the form intact for another try.
        if(requestCode == NEED_BACK && resultCode == RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }

    }

    private void refreshUserInfo(){
        // Filled at once from the extras, so the fields are not blank while account info loads.
        if(!TextUtils.isEmpty(userName)) contact_name.setText(userName);
        if(!TextUtils.isEmpty(userTel)) contact_tel.setText(userTel);
        getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Blocking call on the worker; the UI thread reads userInfo only inside the posted
                // runnable, after it is assigned.
                userInfo = accountInformationService.getBaseInfo();
                getUithreadhandler().post(new Runnable() {
                    @Override
                    public void run() {
                        notifyViewChange(true);
                    }
                });
            }
        });
    }

    private void notifyViewChange(boolean isUserInfo){
        if(isUserInfo) {
            // An extra wins when it is non-empty; otherwise the account's name or mobile number is
            // shown.
            contact_name.setText(TextUtils.isEmpty(userName)?userInfo.personName:userName);
            contact_tel.setText(TextUtils.isEmpty(userTel)?userInfo.mobileNum:userTel);
        } else {
            // An empty JSON object parses to an object whose service_id is null, so such a detail
            // leaves the views as they are.
            if(serviceDetail == null || TextUtils.isEmpty(serviceDetail.service_id))
                return;
            // Picasso loads the image asynchronously, and the placeholder drawable shows until it
            // arrives or when it fails.
            Picasso.with(this)
                .load(serviceDetail.pic_url)
                .placeholder(R.drawable.commodity_img_error)
                .into(commodity_img);
            commodity_name.setText(serviceDetail.service_name);
            commodity_price.setText(serviceDetail.price);
            doctor_name.setText(serviceDetail.doctor_name);
            org_name.setText(serviceDetail.hospital_name);
            // The total is set from the unit price string with a "￥" prefix.
            price_totle.setText("￥" + serviceDetail.price);
            doctor_title.setText(serviceDetail.job_title);
        }
    }
    @ListenerInject(listenerType = ListenerInject.ListenerType.ON_CLICK, viewId = R.id.button_pay_now)
    public void onClickPayNowButton(View v){
        // Checks run in order, and the first failure shows its toast and stops: agreement ticked,
        // both contact fields filled, phone format, referee code of length 0 or 5, and a name of
        // at least 2 characters.
        if(!agree_check.isChecked())
            Toast.showToast(OrderInfoActivity.this, "请仔细阅读服务条款后勾选同意选项");
        else if(TextUtils.isEmpty(contact_name.getText()) || TextUtils.isEmpty(contact_tel.getText()))
            Toast.showToast(OrderInfoActivity.this, "联系人与联系方式必须填写");
        else if(!isTelNumber(contact_tel.getText().toString())){
            Toast.showToast(OrderInfoActivity.this, "请输入正确的电话号码");
        } else if(code.getText().length() != 5 && code.getText().length() != 0) {
            Toast.showToast(OrderInfoActivity.this, "请输入正确的推荐码");
        } else if(contact_name.getText().length() < 2) {
            Toast.showToast(OrderInfoActivity.this, "请输入正确的联系人姓名");
        } else {
            // An empty or non-numeric count makes parseInt throw NumberFormatException, which is
            // turned into the invalid-count toast instead of a crash.
            boolean countIsEffective = true;
            serviceInfoForPay = new ServiceInfoForPay();
            try{
                String countString = count.getText().toString();
                int countInt = Integer.parseInt(countString);
                serviceInfoForPay.setPackageNum(countInt);
            }catch (NumberFormatException e){
                countIsEffective = false;
            }
            if(countIsEffective) {
                // Network and detail availability are checked only after the form itself is valid.
                if(!ConnectionDetector.isConnectingToInternet(OrderInfoActivity.this))
                    Toast.showToast(OrderInfoActivity.this, "当前网络连接异常");
                else if(serviceDetail == null)
                    Toast.showToast(OrderInfoActivity.this, "服务信息尚未加载，请稍后重试");
                else {
                    // serviceDetail has arrived by this point.
                    serviceInfoForPay.setPackageId(serviceDetail.service_id);
                    // The referee code is sent as typed and may be empty.
                    serviceInfoForPay.refereeCode = code.getText().toString();
                    serviceInfoForPay.attenName = contact_name.getText().toString();
                    serviceInfoForPay.attenTel = contact_tel.getText().toString();
                    createOrder();
                }
            }
            else
                Toast.showToast(OrderInfoActivity.this, "请输入合法的购买数量");
        }
    }

    /**
     * Each pattern must match the whole string: "13800138000" matches as 1 followed by ten digits,
     * "010-12345678" matches as an area prefix and dash followed by eight digits, and "12345" is
     * too short for either form.
     */
    private boolean isTelNumber(String num) {
        //简单判断
        String regex = "1([\\d]{10})|((\\+[0-9]{2,4})?\\(?[0-9]+\\)?-?)?[0-9]{7,8}";
        String mobileRegex = "1([\\d]{10})|((\\+[0-9]{2,4})?\\(?[0-9]+\\)?-?)?[0-9]{7,8}";
        Pattern p = Pattern.compile(regex);
        Pattern pMobile = Pattern.compile(mobileRegex);
        return p.matcher(num).matches() || pMobile.matcher(num).matches();
    }

    /**
     * The progress bar is shown before the worker starts and hidden in the posted callback,
     * whatever the outcome.
     */
    private void createOrder(){
        showProgressbar();
        getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Blocking call on the worker; the result is captured as a final local so the UI
                // runnable can read it.
                final OrderInfoForPay orderInfoForPay = orderService.CreateOrder(serviceInfoForPay);
                getUithreadhandler().post(new Runnable() {
                    @Override
                    public void run() {
                        hideProgressbar();
                        // A null order or an empty order code means no order exists, so the user
                        // stays here to retry.
                        if(orderInfoForPay == null || TextUtils.isEmpty(orderInfoForPay.getOrderCode())) {
                            Toast.showToast(OrderInfoActivity.this, "订单生成异常，请检查您的网络");
                        } else {
                            Intent intent = new Intent(OrderInfoActivity.this, OrderAffirmActivity.class);
                            intent.putExtra(OrderAffirmActivity.ORDER_INFO_FOR_PAY, orderInfoForPay);
                            intent.putExtra(OrderAffirmActivity.SERVICE_DETAIL, serviceDetail);
                            // the confirm screen reads the count as an int extra
                            intent.putExtra(OrderAffirmActivity.SERVICE_COUNT, serviceInfoForPay.getPackageNum());
                            // NEED_BACK routes the confirmation screen's result to
                            // onActivityResult.
                            startActivityForResult(intent, NEED_BACK);
                        }
                    }
                });
            }
        });
    }

    /**
     * Both callbacks post their work to the UI handler, so the progress bar and views are touched
     * only on the UI thread.
     */
    private XKSynchronizeService.UpdateListener serviceDetailServiceListener = new XKSynchronizeService.UpdateListener() {
        @Override
        public void beforeUpdate() {
            getUithreadhandler().post(new Runnable() {
                @Override
                public void run() {
                    showProgressbar();
                }
            });
        }

        @Override
        public void afterUpdate(final JsonObject jo) {
            getUithreadhandler().post(new Runnable() {
                @Override
                public void run() {
                    hideProgressbar();
                    // Gson maps JSON fields onto ServiceDetailObject by field name and replaces
                    // any earlier detail.
                    serviceDetail = new Gson().fromJson(jo, ServiceDetailObject.class);
                    notifyViewChange(false);
                }
            });
        }
    };

}
