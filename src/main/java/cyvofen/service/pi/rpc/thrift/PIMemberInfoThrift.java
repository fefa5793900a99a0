/*
 * Fetches a member's profile from the member-info service and flattens it into a MemberInfoObject
 * for display. getMemberInfofromService passes GET and a record code to the inherited invoke, and
 * run calls getMemberInfo with that code. thriftToLocal copies the plain fields and history lists.
 * It also builds one multi-line text from the service records, sorted newest binding time first. A
 * BizException is printed and gives null, and so does a null reply.
 */
package cyvofen.service.pi.rpc.thrift;

import android.text.TextUtils;

import com.cyvofen.channel.common.rpc.thrift.message.AuthException;
import com.cyvofen.channel.common.rpc.thrift.message.BizException;
import com.cyvofen.channel.common.rpc.thrift.message.CommArgs;
import com.cyvofen.hsplatform.rpc.thrift.healthInfo.basichealthinfo.MemberInfo;
import com.cyvofen.hsplatform.rpc.thrift.healthInfo.basichealthinfo.MemberInfoService;
import com.cyvofen.hsplatform.rpc.thrift.healthInfo.basichealthinfo.ServiceMember;
import com.cyvofen.hsplatform.rpc.thrift.healthInfo.basichealthinfo.ServiceStatusEnum;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TTransportException;

import cyvofen.service.common.DateTimeHelper;
import cyvofen.service.common.thrift.XKHSPThriftSupport;
import cyvofen.service.pi.MemberInfoObject;

public class PIMemberInfoThrift extends XKHSPThriftSupport {
	protected static final String MEMBER_INFO_SERVICE_URL = "/rpc/thrift/member-info-service.copa";
	
	private static final int GET = 0;

	/**
	 * Orders service records by binding time, newest first: when lhs is later, the difference is
	 * positive and -1 puts it ahead. A binding time that fails to parse counts as 0, which places
	 * that record after any record with a later positive time.
	 */
	Comparator<ServiceMember> comparable = new Comparator<ServiceMember>() {

		@Override
		public int compare(ServiceMember lhs, ServiceMember rhs) {
			long lhTime = 0;
			try {
				lhTime = DateTimeHelper.minus.fdt(lhs.getBindingTime()).getTime();
			} catch (Exception e) {
			}
			long rhTime = 0;
			try {
				rhTime = DateTimeHelper.minus.fdt(rhs.getBindingTime()).getTime();
			} catch (Exception e) {
			}
			long time = lhTime - rhTime;
			if(time > 0){
				return -1;
			}else if(time < 0){
				return 1;
			}
			return 0;
		}
	};

	@Override
	protected Object run(int markID, TProtocol protocol, CommArgs commArgs,
			Object... params) throws TTransportException, AuthException,
			BizException, TException {
		MemberInfo obj = null;
		// Only GET is handled, and any other markID returns null. params[0] must be the record
		// code string.
		switch (markID) {
		case GET:{
			MemberInfoService.Client client = new MemberInfoService.Client(protocol);
			String phr = (String) params[0];
			obj = client.getMemberInfo(commArgs, phr);
		}}
		return obj;
		
	}


	public MemberInfoObject getMemberInfofromService(String phrCode) {
		try {
			MemberInfo thirftObject = (MemberInfo) this.invoke(MEMBER_INFO_SERVICE_URL, true, GET,
					"getMemberInfofromService", phrCode);
			if(thirftObject != null){
				return thriftToLocal(thirftObject);
			}
		} catch (BizException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	private MemberInfoObject thriftToLocal(MemberInfo thirftObject) {
		MemberInfoObject info = new MemberInfoObject();
		String memberName = thirftObject.getMemberName();
		String genderName = thirftObject.getGenderName();
		int age = thirftObject.getAge();
		String remark = thirftObject.getRemark();
		String phone = thirftObject.getPhone();
		String serviceTime =  null;
		String maritalStatusName = thirftObject.getMaritalStatusName();
		String hometownName = thirftObject.getHometownName();
		
		//服务信息，按绑定时间从新到旧排序
				List<ServiceMember> serviceMembers = thirftObject.getServiceMember();
				
					// Sorts the member list in place, then writes one block per record. For
					// serviceNum 3, dates present and status SERVICE_START, the block is four
					// lines: the service name, 共3次, start~end, 正在服务.
					if(null != serviceMembers && !serviceMembers.isEmpty()){
						Collections.sort(serviceMembers,comparable);
						StringBuffer sb = new StringBuffer();
						for (int i = 0; i < serviceMembers.size(); i++) {
							ServiceMember member = serviceMembers.get(i);
							long serviceNum = member.getServiceNum();
							String startTime = member.getServiceStartTime();
							if(!TextUtils.isEmpty(startTime)){
								// Keeps the first ten characters and turns 'yyyy-MM-dd' into
								// 'yyyy/MM/dd', so a non-empty value needs at least ten
								// characters.
								startTime = startTime.substring(0, 10).replace("-", "/");
							}
							String endTime = member.getServiceEndTime();
							if(!TextUtils.isEmpty(endTime)){
								endTime = endTime.substring(0, 10).replace("-", "/");
							}
							sb.append(member.getServiceName());
							// A serviceNum of -1 or lower leaves out the count line, while zero
							// still prints it.
							if(serviceNum > -1){
								sb.append("\n").append("共" +serviceNum + "次");
							}
							
							ServiceStatusEnum status = member.getStatus();
							// The range line appears when either end is present.
							if(!TextUtils.isEmpty(startTime) || !TextUtils.isEmpty(endTime)){
								sb.append("\n").append(startTime + "~" + endTime);
							}
							
							if(null != status){
								// Each of the three listed statuses adds its own label line, and
								// any other status adds no line.
								switch (status) {
								case SERVICE_FINISHED:
									sb.append("\n").append("服务结束");
									break;
								case SERVICE_IMMINENT_FINISHED:
									sb.append("\n").append("即将到期");
									break;
								case SERVICE_START:
									sb.append("\n").append("正在服务");
									break;
								}
							}
							
							// A blank line separates records, and none follows the last record, so
							// the text has no trailing newlines.
							if(i != serviceMembers.size()-1){
								sb.append("\n").append("\n");
							}
						}
						// With a null or empty member list, serviceTimes stays null.
						serviceTime = sb.toString();
					}
				List<String> diseaseHistory = thirftObject.getDiseases();
				List<String> medicationHistory = thirftObject.getMedicines();
				List<String> allergyHistory = thirftObject.getAllergyRecords();
				
				info.name = memberName;
				info.genderName = genderName;
				info.age = age;
				info.remark = remark;
				info.phoneNum = phone;
				info.serviceTimes = serviceTime;
				info.diseaseHistory = diseaseHistory;
				info.medicationHistory = medicationHistory;
				
				info.marry = maritalStatusName;
				info.address = hometownName;
				info.allergyHistory = allergyHistory;
				return info;
	}

}
