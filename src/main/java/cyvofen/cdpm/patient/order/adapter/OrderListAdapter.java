/*
 * Lists COrderInfo entries shown through OrderCardHolder, passing the layout id and holder class
 * unchanged to XKCommonAdapter.
 */
package cyvofen.cdpm.patient.order.adapter;

import android.content.Context;

import cyvofen.service.common.adapter.XKCommonAdapter;
import cyvofen.service.order.entity.COrderInfo;

public class OrderListAdapter extends XKCommonAdapter<COrderInfo, OrderCardHolder> {
	public OrderListAdapter(Context context, int mLayoutId, Class<OrderCardHolder> mHolderClass) {
		super(context, mLayoutId, mHolderClass);
		
	}

}
