/*
 * Fragment for the "use now" screen. It supplies its layout through getLayoutResId and binds views
 * and click handlers through annotations. Each of its two click handlers closes the host activity
 * with its own result code. RESULT_OK means return to the order list, and
 * MineOrderActivity.NEED_TO_GO_MY_SERVICE means the user chose to see their services.
 */
package cyvofen.cdpm.patient.order;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cyvofen.cdpm.patient.R;
import cyvofen.frame.ListenerInject;
import cyvofen.frame.Log;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.ViewInject;
import cyvofen.frame.XKFragment;
import cyvofen.service.order.OrderService;

public class OrderUsedNowFragment extends XKFragment {

    /**
     * Public key constant; nothing in this class reads it.
     */
    public static final String GOTO_SERVICE_KEY = "GOTO_MYSERVICE";
    private static final String TAG = "OrderUsedNow";

    // 返回订单列表
    @ViewInject
    private TextView backto_orderlist_txt;
    // 绑定成功界面
    @ViewInject
    private RelativeLayout mbindservice_ok_rlayout;
    // 绑定错误界面
    @ViewInject
    private RelativeLayout mbindservice_failed_rlayout;

    @ServiceInject
    private OrderService orderService;

    private String mOrderId;
    private String mUsePhrCode;

    /**
     * The fragment keeps an order id and a code as fixed string literals set here.
     */
    public OrderUsedNowFragment() {
        mOrderId = "961212121212";
        mUsePhrCode = "M21000012012010000";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }


    @Override
    protected int getLayoutResId() {
        return R.layout.order_usednow_fragment_layout;
    }

    /**
     * Also called by the host activity's back press with a null view, so the view argument must
     * stay unused; it also assumes the fragment is attached, since getActivity is dereferenced.
     */
    @ListenerInject(listenerType = ListenerInject.ListenerType.ON_CLICK, viewId = R.id.order_usednow_fragment_back_txt)
    public void onClickBackToOrderButton(View v) {
        Log.i(TAG, "[OrderUsedNowFragment] - 返回订单列表");
        // The result is set before finish so that the caller's onActivityResult receives it.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    /**
     * The caller tells this exit apart from the plain return by the code NEED_TO_GO_MY_SERVICE
     * instead of RESULT_OK.
     */
    @ListenerInject(listenerType = ListenerInject.ListenerType.ON_CLICK, viewId = R.id.order_usednow_fragment_gotoservice_txt)
    private void onClickGoToSeeButton(View v)
    {
        Log.i(TAG, "[OrderUsedNowFragment] - 去看看");
        // 去看看我的服务
        getActivity().setResult(MineOrderActivity.NEED_TO_GO_MY_SERVICE);
        getActivity().finish();
    }
}
