/*
 * Searches over Thrift for doctors near a location, one page at a time, filtered by service type
 * and optionally by doctor name and city. getNearDoctorWithPageAndCount packs its inputs by
 * position into the varargs it gives the inherited invoke. run unpacks them by index into a
 * Geolocation and a SearchArgs, then calls searchDoctor on a HospitalService client. The order
 * must match in both methods: page, count, longitude, latitude, service type, name, and then city
 * code and city level when a city is given.
 */
package cyvofen.cdpm.cdmanage.rpc.thrift;

import com.cyvofen.channel.common.rpc.thrift.message.AuthException;
import com.cyvofen.channel.common.rpc.thrift.message.BizException;
import com.cyvofen.channel.common.rpc.thrift.message.CommArgs;
import com.cyvofen.hsplatform.rpc.thrift.near.hospital.Geolocation;
import com.cyvofen.hsplatform.rpc.thrift.near.hospital.HospitalService;
import com.cyvofen.hsplatform.rpc.thrift.near.hospital.Result;
import com.cyvofen.hsplatform.rpc.thrift.near.hospital.SearchArgs;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TTransportException;

import cyvofen.cdpm.cdmanage.entity.CDManageCity;
import cyvofen.cdpm.cdmanage.rpc.CDManageDoctorRPC;
import cyvofen.frame.Log;
import cyvofen.service.common.thrift.XKHSPThriftSupport;

/** 
 * 就近医生相关照互动
 */
public class CDManageDoctorThrift extends XKHSPThriftSupport implements CDManageDoctorRPC {
    private static final String SERVICE_URL = "/rpc/thrift/hospital-service.copa";
    private static final int GET_DOCTOR_LIST = 1;
    private static final String LOG_TAG = "GetCDManageDoctorList";

    @Override
    protected Object run(int markId, TProtocol iprot, CommArgs commArgs,
    	Object... args) throws TTransportException, AuthException,
    	BizException, TException {
    	Geolocation geo = null;
    	// Six arguments means no city was given, so the city fields of the Geolocation stay null.
    	// Any other count reads the city code and level from indexes 6 and 7. Indexes 2 and 3 go
    	// through String.valueOf and then Double.parseDouble, so the text "116.40" becomes 116.40,
    	// while a null becomes "null" and throws NumberFormatException.
    	if(args.length == 6) {
    		geo = new Geolocation(Double.parseDouble(String.valueOf(args[2])),
	                Double.parseDouble(String.valueOf(args[3])), null, null);
    	} else {
    		geo = new Geolocation(Double.parseDouble(String.valueOf(args[2])),
                    Double.parseDouble(String.valueOf(args[3])), String.valueOf(args[6]), String.valueOf(args[7]));
    	}
        HospitalService.Client client = new HospitalService.Client(iprot);
        Object result = null;
        switch (markId) {
            case GET_DOCTOR_LIST:
                SearchArgs searchArgs = new SearchArgs();
                searchArgs.setGeolocation(geo);

                // 设置参数
                searchArgs.setPageNum(Integer.parseInt(String.valueOf(args[0])));
                searchArgs.setPageSize(Integer.parseInt(String.valueOf(args[1])));
                searchArgs.setServicetype(String.valueOf(args[4]));
                searchArgs.setDirection(true);

                // 医生姓名
                if (args[5] != null) {
                    searchArgs.setDoctorName(String.valueOf(args[5]));
                }

                result = client.searchDoctor(commArgs, searchArgs);
                break;
            default:
                break;
        }

        return result;
    }

    @Override
    public Result getNearDoctorWithPageAndCount(int page, int count, String lon, String lat,
            String servicetype, String doctorName, CDManageCity city) {
        Result result = null;
        try {
            if(city == null) {
                result = (Result) invoke(SERVICE_URL, true, GET_DOCTOR_LIST, LOG_TAG, page, count, lon, lat, 
                    servicetype, doctorName);
            } else {
                result = (Result) invoke(SERVICE_URL, true, GET_DOCTOR_LIST, LOG_TAG, page, count, lon, lat, 
                    servicetype, doctorName, city.getCityCode(), city.getCityLevel());
            }
            
        } catch (BizException e) {
            Log.e(LOG_TAG, "拉取服务端数据时发生业务异常", e);
        }
        
        return result;
    }

}
