/*
 * Lets the user choose why one order is being cancelled and then sends that cancellation. onCreate
 * reads the order from the intent and picks the noun used in the title from the first service's
 * type. The radio listener keeps mOrderCancelType in step with the checked button, and it enables
 * the free-text box only for the other-reason choice. On submit, the chosen type becomes a code
 * and a reason text, which are checked and sent on a background executor. The boolean result comes
 * back to the main thread through mUIHandler, which shows a toast and, on success, finishes with
 * RESULT_OK.
 */
package cyvofen.more.patient.myorder;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import cyvofen.cdpm.frame.XKMineActivity;
import cyvofen.cdpm.frame.widget.Toast;
import cyvofen.cdpm.patient.R;
import cyvofen.frame.ListenerInject;
import cyvofen.frame.Log;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.ViewInject;
import cyvofen.service.order.OrderService;
import cyvofen.service.order.entity.COrderInfo;

/**
 * 取消订单，理由填写页面
 *
 */
public class OrderCancelActivity extends XKMineActivity {

	private final static String TAG = "CancelOrder";

	@ServiceInject private OrderService orderService;

    /**
     * 订单取消理由最大长度
     */
    public static final int ORDER_CANCEL_REASON_MAX_LENGTH = 100;
	
	@ViewInject private RadioButton cancelorder_service_radiobutton;
	@ViewInject private RadioButton cancelorder_doctor_radiobutton;
	@ViewInject private RadioButton cancelorder_other_radiobutton;
	@ViewInject private EditText cancelorder_otherreason_EditText;
	@ViewInject(R.id.cancelorder_commit_button) private Button commit_button;
	@ViewInject private RadioGroup cancelorder_reason_radiogroup;
    /**
     * Noun placed into the title, the button label and both result toasts. onCreate sets it to one
     * of two literals.
     */
    private String type;
	
	//保存 待取消的订单的 ID
	private String mOrderId = "";
	// 订单取消理由类型，默认 A:不需要服务了
	private OrderCancelType mOrderCancelType = OrderCancelType.CANCEL_ORDER_REASON_SERVICE;

	/**
	 * 取消订单的结果通知
	 */
	private static final int CANCEL_ORDER_SUCCESSED = 0;
	/**
	 * Message codes sent from the worker thread to mUIHandler. They must stay distinct because
	 * handleMessage switches on them.
	 */
	private static final int CANCEL_ORDER_FAILED = 1;

    /**
     * Intent extra key under which callers put a Serializable COrderInfo. onCreate reads its
     * orderId and element 0 of serviceInfoList directly, so the extra must be present and that
     * list non-empty.
     */
    public static final String ORDER_ENTITY="order_entity";

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i(TAG, "[CannelOrderActivity] - onCreate()");
		setContentView(R.layout.more_order_cancelorder_layout);

        // The orderId taken here is the id later passed to cancelOrder.
        COrderInfo cOrderInfo = (COrderInfo) getIntent().getSerializableExtra(ORDER_ENTITY);
		mOrderId = cOrderInfo.orderId;
		//自定义标题栏
        if (TextUtils.equals(cOrderInfo.serviceInfoList.get(0).serviceType, "familyDate")) {
            // TextUtils.equals returns false for a null serviceType, so a null type falls to the
            // 订单 branch.
            type = "签约";
        } else {
            type = "订单";
        }
        // The title resource is a format string whose single placeholder is filled with type.
        setCenterTitle(String.format(getResources().getString(R.string.more_order_cancelorder_activity_title),type));

		Log.i(TAG, "[CannelOrderActivity] - mOrderId:" + mOrderId);

		// 设置选定监听
		cancelorder_reason_radiogroup.setOnCheckedChangeListener(mOnCheckedChangeListener);

		//view的初始化处理
		initViews();
	}
	
	/**
	 * view的初始化处理
	 */
	private void initViews(){
		//对 EditText 的 禁止处理
		cancelorder_otherreason_EditText.setFocusable(false);
		// Starts disabled and unfocusable; only choosing the other-reason button in the listener
		// makes it editable.
		cancelorder_otherreason_EditText.setEnabled(false);
		
		//默认选中 "不需要服务了"
		mOrderCancelType = OrderCancelType.CANCEL_ORDER_REASON_SERVICE;

        // The commit label reuses the title format string, so it reads the same as the title.
        commit_button.setText(String.format(getText(R.string.more_order_cancelorder_activity_title).toString(), type));

		return;
	}

	/**
	 * 事件监听接口实现
	 */
	@ListenerInject(viewId=R.id.cancelorder_commit_button, listenerType=ListenerInject.ListenerType.ON_CLICK)
	public void onCancelOrderClick(View view){
		Log.i(TAG, "[OrderCancelActivity] - onCancelOrderClick() - 取消订单！");
		
		// Both stay null for CANCEL_ORDER_REASON_NONE, which falls to default; the empty check
		// below then rejects the submit. A and B take fixed resource strings, while OTHER takes
		// whatever was typed.
		String strCancelReason = null;
		String strCancelCode = null;
		
		// 判断订单取消类型，并根据异步接口调用
		switch( mOrderCancelType ){
		case CANCEL_ORDER_REASON_SERVICE:
			strCancelCode="A";
			strCancelReason = getApplicationContext().getString(R.string.more_order_cancelorder_reason_service);
			break;
		case CANCEL_ORDER_REASON_DOCTOR:
			strCancelCode="B";
			strCancelReason = getApplicationContext().getString(R.string.more_order_cancelorder_reason_doctor);
			break;
		case CANCEL_ORDER_REASON_OTHER:
			strCancelCode="OTHER";
			strCancelReason = cancelorder_otherreason_EditText.getText().toString();
			break;
		default:
			break;
		}

		// Example: with OTHER chosen, an empty box fails the first check and 101 typed characters
		// fail the second. Exactly 100 characters is accepted and sent.
		if( strCancelReason==null ||  strCancelReason.isEmpty() ){
			//提示不能为空（调用Toast）
			Toast.showToast(getApplicationContext(), getApplicationContext().getString(R.string.more_order_cancelorder_other_reason_none));
            cancelorder_otherreason_EditText.requestFocus();
		}else if(strCancelReason.length()>ORDER_CANCEL_REASON_MAX_LENGTH){
            //提示不能超过100个字符（调用Toast）
            Toast.showToast(getApplicationContext(), getApplicationContext().getString(R.string.more_order_cancelorder_reason_toomuch));
            cancelorder_otherreason_EditText.requestFocus();
        } else {
			// 异步调用取消接口，　cancelOrder()
			// 请求数据放在线程中执行
            final String finalStrCancelReason = strCancelReason;
            // Copied into final locals so the anonymous Runnable can capture them.
            final String finalStrCancelCode = strCancelCode;
            // The blocking cancelOrder call runs off the main thread. The Runnable touches no
            // views and reports only by posting a code to mUIHandler.
            getExecutor().execute(new Runnable() {
				public void run() {
					boolean ordercancelresult 
						= orderService.cancelOrder(mOrderId, finalStrCancelCode, finalStrCancelReason);
					Log.i(TAG, "[] - onCancelOrderClick() 取消订单结果 ordercancelresult:"+ordercancelresult);

					if (ordercancelresult == true) {
						mUIHandler.sendEmptyMessage(CANCEL_ORDER_SUCCESSED);
					} else {
						mUIHandler.sendEmptyMessage(CANCEL_ORDER_FAILED);
					};
				}
			});
		}

	}


	// 取消订单服务结构返回处理
	private void cancelOrderResult( boolean bResult ) {

		// Reached on the main thread via mUIHandler. Success shows a toast, sets RESULT_OK for the
		// caller and closes the screen. Failure only shows a toast, leaving the form open for
		// another try.
		if (bResult == true) {
			//提示取消成功（调用Toast提示就可以）
			Toast.showToast(this.getApplicationContext(), String.format(getApplicationContext().getText(R.string.more_order_cancelorder_succeed).toString(), type));
			// 取消成功时，设置返回结果码
			setResult(RESULT_OK);
			// 结束当前Activity
			OrderCancelActivity.this.finish();
		} else {
			//提示取消失败（调用Toast提示就可以）
            Toast.showToast(this.getApplicationContext(), String.format(getApplicationContext().getText(R.string.more_order_cancelorder_failed).toString(), type));
		};
	}
	
	/**
	 * UI线程的Handler
	 */
	private Handler mUIHandler = new Handler() {
		// The no-argument Handler binds to the looper of the thread that builds the activity, so
		// messages are handled there. Unknown codes are only logged.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case CANCEL_ORDER_SUCCESSED:      // 取消订单成功
				Log.i(TAG, "mUIHandler - CANCEL_ORDER_SUCCESSED! 取消订单成功！");
				cancelOrderResult(true);
				break;
			case CANCEL_ORDER_FAILED:   // 取消订单失败
				Log.i(TAG, "mUIHandler - CANCEL_ORDER_FAILED! 取消订单失败！");
				cancelOrderResult(false);
				break;
			default:
				Log.i(TAG, "mUIHandler - default");
				break;
			}
		}
	};
	
	
	/**
	 * 事件处理监听器
	 */
	private OnCheckedChangeListener mOnCheckedChangeListener = new OnCheckedChangeListener() {

		// Each branch sets mOrderCancelType together with the state of the edit box. OTHER turns
		// the box into a focusable multi-line text field. A and B disable it again but keep any
		// typed text, which onCancelOrderClick then ignores.
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// 判断当前选中的是哪个选项radiobutton，进行相应的处理
			switch (checkedId) {
			case R.id.cancelorder_service_radiobutton: // 选中A:不需要服务了
				Log.i(TAG, "[CannelOrderActivity] - mOnCheckedChangeListener -  R.id.cancelorder_service_radiobutton is checked!");
				//禁止编辑框
				cancelorder_otherreason_EditText.setFocusable(false);
				cancelorder_otherreason_EditText.setEnabled(false);
				mOrderCancelType = OrderCancelType.CANCEL_ORDER_REASON_SERVICE;
				break;
			case R.id.cancelorder_doctor_radiobutton: // 选中B:等待医生联系
				Log.i(TAG, "[CannelOrderActivity] - mOnCheckedChangeListener -  R.id.cancelorder_doctor_radiobutton is checked!");
				//禁止编辑框
				cancelorder_otherreason_EditText.setFocusable(false);
				cancelorder_otherreason_EditText.setEnabled(false);
				mOrderCancelType = OrderCancelType.CANCEL_ORDER_REASON_DOCTOR;
				break;
			case R.id.cancelorder_other_radiobutton: // 选中OTHER:其它原因
				Log.i(TAG, "[CannelOrderActivity] - mOnCheckedChangeListener -  R.id.cancelorder_other_radiobutton is checked!");
				//允许编辑框
				int inputType = EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_FLAG_MULTI_LINE;
				cancelorder_otherreason_EditText.setInputType(inputType);
				cancelorder_otherreason_EditText.setSingleLine(false);
				cancelorder_otherreason_EditText.setFocusable(true);
				cancelorder_otherreason_EditText.setEnabled(true);
				cancelorder_otherreason_EditText.setFocusableInTouchMode(true);
				mOrderCancelType = OrderCancelType.CANCEL_ORDER_REASON_OTHER;
				break;
			default:
				Log.i(TAG, "[CannelOrderActivity] - 不识别的取消订单类型.");
				break;
			}
		}
	};

}
