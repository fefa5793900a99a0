/*
 * Client side of a Thrift service that reports service validity periods for a relative PHR code.
 * The public methods call the inherited invoke with the service path and a mark id. run receives
 * that mark id and picks the matching client call: GET for the period list, CHECK for the validity
 * flag, passing the first argument as the code. getServiceList turns each returned
 * ServiceValidPeriod into a CloudServiceObject through thriftToLocal, and both public methods
 * return null when a BizException is caught.
 */
package cyvofen.service.service.rpc.thrift;

import com.cyvofen.channel.common.rpc.thrift.message.AuthException;
import com.cyvofen.channel.common.rpc.thrift.message.BizException;
import com.cyvofen.channel.common.rpc.thrift.message.CommArgs;
import com.cyvofen.hsplatform.rpc.thrift.serviceValidPeriod.ExtensiveTypeEnum;
import com.cyvofen.hsplatform.rpc.thrift.serviceValidPeriod.ServiceStatusEnum;
import com.cyvofen.hsplatform.rpc.thrift.serviceValidPeriod.ServiceTypeObj;
import com.cyvofen.hsplatform.rpc.thrift.serviceValidPeriod.ServiceValidPeriod;
import com.cyvofen.hsplatform.rpc.thrift.serviceValidPeriod.ServiceValidPeriodService;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TTransportException;

import cyvofen.frame.Log;
import cyvofen.service.common.DateTimeHelper;
import cyvofen.service.common.thrift.XKHSPThriftSupport;
import cyvofen.service.service.CloudServiceCategory;
import cyvofen.service.service.CloudServiceObject;
import cyvofen.service.service.CloudServiceStatus;
import cyvofen.service.service.CloudServiceTypeObj;

public class CloudServiceThrift extends XKHSPThriftSupport {
    private static final String SERVICE_VALID_PERIOD_URL = "/rpc/thrift/service-valid-period-service.copa";

    /**
     * Mark ids handed to invoke and matched by the switch in run, so the two must stay in step.
     */
    private static final int GET = 0;
    private static final int CHECK = 1;

    @Override
    protected Object run(int markId, TProtocol protocol,
                         CommArgs commArgs, Object... args)
            throws TTransportException, AuthException, BizException, TException {
        // A new client is built over the supplied protocol on every call, so no client state is
        // kept between requests.
        ServiceValidPeriodService.Client client = new ServiceValidPeriodService.Client(
                protocol);
        Object result = null;
        // A mark id other than GET or CHECK matches neither case and returns null.
        switch (markId) {
            case GET:
                String relativePhrCode = (String) args[0];
                result = client.getServiceValidPeriods(commArgs, relativePhrCode);
                break;
            case CHECK:
                String relativePhrCode1 = (String) args[0];
                result = client.checkServiceValid(commArgs, relativePhrCode1);
                break;
        }
        return result;
    }

    public List<CloudServiceObject> getServiceList(String relativePhrCode) {
        try {
            Object returnValue = invoke(SERVICE_VALID_PERIOD_URL,
                    true, GET, "getServiceList", new Object[]{relativePhrCode});
            // Unchecked cast that expects the list produced by the GET branch of run.
            List<ServiceValidPeriod> thriftList = (List<ServiceValidPeriod>) returnValue;
            // An empty remote list is reported as null, the same as a caught failure, so callers
            // cannot tell the two apart.
            if (null == thriftList || thriftList.isEmpty()) {
                return null;
            }
            List<CloudServiceObject> ret_list = new ArrayList<CloudServiceObject>();
            for (ServiceValidPeriod thriftObj : thriftList) {
                CloudServiceObject object = thriftToLocal(thriftObj);
                ret_list.add(object);
            }
            return ret_list;
        } catch (BizException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Copies one Thrift record into a new CloudServiceObject field by field, turning the id and
     * strike price into strings and the enums into local types.
     */
    private CloudServiceObject thriftToLocal(ServiceValidPeriod thriftObj) {
        String recordId = String.valueOf(thriftObj.getId());

        String name = thriftObj.getServiceName();
        String doctorId = thriftObj.getDoctorId();
        String beginTime = thriftObj.getStartTime();
        String endTime = thriftObj.getEndTime();
        String consultAvatarUrl = thriftObj.getFigureUrl();
        ServiceStatusEnum thriftStatus = thriftObj.getStatus();
        CloudServiceStatus status = null;
        // The local status is looked up by the Thrift enum's constant name, so both enums must
        // share names; Enum.valueOf throws IllegalArgumentException when a name has no match. A
        // null status stays null.
        if (thriftStatus != null) {
            status = CloudServiceStatus.valueOf(thriftStatus.toString());
        }

        String doctorName = thriftObj.getDoctorName();
        String orderCode = thriftObj.getOrderCode();
        String payTime = thriftObj.getPayTime();
        // Converted with String.valueOf, so this field is never null even when the price is unset.
        String priceStrike = String.valueOf(thriftObj.getPriceStrike());
        ExtensiveTypeEnum thriftCategoryName = thriftObj.getExtensiveType();

        CloudServiceCategory category = null;
        if (thriftCategoryName != null) {
            category = CloudServiceCategory.
                    fromServiceExtensiveTypeEnumName(thriftCategoryName.toString());
        }
        long serviceNum = thriftObj.getServiceNum();
        // Stays 0 when the binding time cannot be parsed, because the ParseException is only
        // printed.
        long bindingShowTime = 0;
        try {
            bindingShowTime = DateTimeHelper.minus.fdt(thriftObj.getBindingTime()).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        List<ServiceTypeObj> thriftTypeList = thriftObj.getServiceTypeList();
        // Always a non-null list, left empty when the Thrift record has no service types.
        List<CloudServiceTypeObj> typeList = new ArrayList<CloudServiceTypeObj>();
        if (thriftTypeList != null && !thriftTypeList.isEmpty()) {
            for (ServiceTypeObj thriftTypeObj : thriftTypeList) {
                CloudServiceTypeObj obj = new CloudServiceTypeObj(thriftTypeObj);
                typeList.add(obj);
            }
        }
        CloudServiceObject object = new CloudServiceObject();
        object.recordId = recordId;
        object.name = name;
        object.doctorId = doctorId;
        object.beginTime = beginTime;
        object.endTime = endTime;
        object.consultAvatarUrl = consultAvatarUrl;
        object.status = status;

        object.doctorName = doctorName;
        object.orderCode = orderCode;
        object.payTime = payTime;
        object.priceStrike = priceStrike;
        object.category = category;

        object.serviceNum = serviceNum;
        object.bindingTime = bindingShowTime;
        object.typeList = typeList;
        return object;
    }

    /**
     * Returns the remote validity flag, or null when a BizException is caught; CloudServiceSupport
     * reads null as a failed request.
     */
    public Boolean checkServiceValid(String relativePhrCode) {
        Boolean rst = null;
        try {
            Object returnValue = invoke(SERVICE_VALID_PERIOD_URL,
                    true, CHECK, "checkServiceValid", new Object[]{relativePhrCode});
            rst = (Boolean) returnValue;
        } catch (BizException ex) {
            Log.e("CloudServiceThrift","checkServiceValid handler an exception", ex);
        }
        return rst;
    }
}
