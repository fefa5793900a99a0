/*
 * Client-side contract for paged drug order queries, with @RpcThrift naming DrugOrderThrift as its
 * support class; callers pass filter criteria and page settings as Thrift parameter objects.
 */
package cyvofen.service.order.rpc;

import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.common.PaginationParams;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.common.QueryParams;
import com.cyvofen.hsplatform.rpc.thrift.orderservice.DrugOrderInfo;

import java.util.List;

import cyvofen.service.common.thrift.RpcThrift;
import cyvofen.service.order.rpc.thrift.DrugOrderThrift;

@RpcThrift(support = DrugOrderThrift.class)
public interface DrugOrderRPC {

	/**
	 * 药品订单列表分页查询
	 */
    public List<DrugOrderInfo> getDrugOrderList(QueryParams params, PaginationParams pagParams);

}
