/*
 * Exchanges a person's disease history with the remote DiseaseService. Reading fetches disease
 * objects by health-record code and converts them to local objects. Their onset dates go from a
 * dash-separated date and time to a slash-separated date alone. Writing converts the other way and
 * appends a midnight time. run dispatches the SETINFO and GETINFO codes that the public methods
 * pass to the inherited invoke.
 */
package cyvofen.service.pi.rpc.thrift;

import android.text.TextUtils;

import com.cyvofen.channel.common.rpc.thrift.message.AuthException;
import com.cyvofen.channel.common.rpc.thrift.message.BizException;
import com.cyvofen.channel.common.rpc.thrift.message.CommArgs;
import com.cyvofen.hsplatform.rpc.thrift.healthInfo.basichealthinfo.DiseaseObject;
import com.cyvofen.hsplatform.rpc.thrift.healthInfo.basichealthinfo.DiseaseService;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TTransportException;

import cyvofen.frame.Log;
import cyvofen.service.common.thrift.XKHSPThriftSupport;
import cyvofen.service.pi.PIDiseaseHistoryObject;

public class PIDiseaseHistoryThrift extends XKHSPThriftSupport{
	private static final String DISEASE_URL = "/rpc/thrift/disease-service.copa";

    /**
     * run returns null for any other code. SETINFO also returns null, because the result of
     * setDiseaseObject is not kept.
     */
    private static final int SETINFO = 1;
    private static final int GETINFO = 2;
    
	@SuppressWarnings("unchecked")
	@Override
	protected Object run(int type, TProtocol protocol, CommArgs commArgs,
			Object... args) throws TTransportException, AuthException,
			BizException, TException {
		Object result = null;
        DiseaseService.Client client = new DiseaseService.Client(protocol);
        switch (type) {
            case SETINFO:
                // args[0] must be the list from getThriftObject. The cast is unchecked, so wrong
                // element types surface only when elements are used.
                List<DiseaseObject> list = (List<DiseaseObject>)args[0];
                client.setDiseaseObject(commArgs, list);
                break;
            case GETINFO:
            	String phrCode = (String)args[0];
                result = client.getDiseaseObject(commArgs, phrCode);
                break;
        }
        return result;
	}
	
	@SuppressWarnings("unchecked")
	public List<PIDiseaseHistoryObject> getDiseaseHistoryObject(String phrCode) {
		List<PIDiseaseHistoryObject> result = null;
        try {
            List<DiseaseObject> diabetesList= (List<DiseaseObject>)invoke(DISEASE_URL, true, GETINFO,
                    "getDiseaseHistoryObject", phrCode);
            // Only a null remote list leaves the result null; an empty list converts to an empty
            // local list.
            if (diabetesList != null){
            	result = valueOfThrift(diabetesList);
            }
        } catch (BizException e) {
            Log.e("PIDiseaseHistoryThrift", "getDiabetesGoalObject.error", e);
        }
        return result;
	}

    public boolean setDiseaseHistoryObject(List<PIDiseaseHistoryObject> infoObject) {
        boolean result = false;
        try {
            invoke(DISEASE_URL, true, SETINFO, "setDiseaseHistoryObject",getThriftObject(infoObject));
            // LOGIN_PASSED is an inherited constant. It is returned whenever invoke completes
            // without a BizException, since the remote call reports nothing back.
            result = LOGIN_PASSED;
        } catch (BizException e) {
            Log.e("PIDiseaseHistoryThrift", "setDiseaseHistoryObject", e);
        }
        return result;
    }
    
    /**
     * 将Thrift对象转为本地对象
     */
    private List<PIDiseaseHistoryObject> valueOfThrift(List<DiseaseObject> diabetesList){
    	List<PIDiseaseHistoryObject> list = new ArrayList<PIDiseaseHistoryObject>();
    	for (DiseaseObject object : diabetesList) {
    		PIDiseaseHistoryObject pObject = new PIDiseaseHistoryObject();
    		pObject.setDiseaseCode(object.getDiseaseCode());
    		pObject.setDiseaseName(object.getDiseaseName());
    		String date = object.getOnsetData();
    		// Null or empty dates skip the converter, leaving the local disease date unset.
    		if (!TextUtils.isEmpty(date)){
    			pObject.setDiseaseDate(fullDatetoSlashDate(date));
    		}
    		list.add(pObject);
		}
    	return list;
    }
    
    /**
     * infoObject must not be null. Records convert in list order, and each one carries only name,
     * code and onset date.
     */
    private List<DiseaseObject> getThriftObject(List<PIDiseaseHistoryObject> infoObject) {
    	List<DiseaseObject> infoList = new ArrayList<DiseaseObject>();
    	for (PIDiseaseHistoryObject object : infoObject) {
    		DiseaseObject nObject = new DiseaseObject();
    		nObject.setDiseaseName(object.getDiseaseName());
    		nObject.setDiseaseCode(object.getDiseaseCode());
    		String dateString = object.getDiseaseDate();
    		// Null or empty dates are not sent, so the remote onset date stays unset.
    		if (!TextUtils.isEmpty(dateString)){
    			nObject.setOnsetData(slashDatetoFullDate(dateString));
    		}
    		infoList.add(nObject);
		}
    	return  infoList;
    }
    
    private String fullDatetoSlashDate(String da){
		String des = null;
		try {
			// Keeps the text before the first space and turns dashes into slashes, so "yyyy-MM-dd
			// HH:mm:ss" becomes "yyyy/MM/dd". Input without a space is converted whole. Any
			// exception leaves des null.
			String[] arr = da.split(" ");
			des = arr[0].replace("-", "/");
		} catch (Exception e) {
			
		}
		return des;
	}
    
    private String slashDatetoFullDate(String da){
    	String des = null;
		try {
			// Does the reverse of fullDatetoSlashDate: "yyyy/MM/dd" becomes "yyyy-MM-dd 00:00:00".
			// Any time of day read earlier is lost on a round trip.
			String arr = da.replace("/", "-");
			des = arr + " 00:00:00";
		} catch (Exception e) {
			
		}
		return des;
	}
}
