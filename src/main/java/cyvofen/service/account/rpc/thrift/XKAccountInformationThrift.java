/*
 * Maps account profile data between the app's XKAccountInformationObject and the Thrift UserInfo
 * struct, and exchanges it with the user service. setAccountBasicInfo and getAccountBasicInfoById
 * each build their arguments and call the inherited invoke with the user service path and a mark
 * id. run switches on those same mark ids, creates a UserService client on the supplied protocol
 * and makes the matching call. Business errors become a result flag or a null return instead of
 * being thrown, and the two private convert overloads translate gender in each direction.
 */
package cyvofen.service.account.rpc.thrift;

import com.cyvofen.channel.base.rpc.thrift.user.UserGender;
import com.cyvofen.channel.base.rpc.thrift.user.UserInfo;
import com.cyvofen.channel.base.rpc.thrift.user.UserService;
import com.cyvofen.channel.common.rpc.thrift.message.AuthException;
import com.cyvofen.channel.common.rpc.thrift.message.BizException;
import com.cyvofen.channel.common.rpc.thrift.message.CommArgs;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TTransportException;

import cyvofen.service.account.XKAccountInformationObject;
import cyvofen.service.account.XKAccountReturnResult;
import cyvofen.service.account.XKAccountUserGender;
import cyvofen.service.common.thrift.XKHSPThriftSupport;

public class XKAccountInformationThrift extends XKHSPThriftSupport {
	
	private static final String ACCOUNT_INFO_SERVICE_URL = "/rpc/thrift/user-service.copa";
	
	private static final int SET_ACCOUNR_USER_BASIC_INFO = 7;
	
	private static final int GET_ACCOUNR_USER_BASIC_INFO_BY_ID = 8;
	
	
	
	@Override
	public Object run(int markId,TProtocol protocol,CommArgs commArgs,Object ... args) throws TTransportException, AuthException, BizException,
			TException {
		// Only the get case assigns rv. The set case and any unknown mark id fall through and
		// return null.
		Object rv = null;
		switch(markId){
		case SET_ACCOUNR_USER_BASIC_INFO:
			UserInfo userInfo = (UserInfo) args[0];
			UserService.Client setAccountBasicInfoClient = new UserService.Client(protocol);
			setAccountBasicInfoClient.setUserInfo(commArgs, userInfo);
			break;
		case GET_ACCOUNR_USER_BASIC_INFO_BY_ID:
			String relativePhrCode = null;
			// A null first argument leaves the code null, and that null is passed straight to
			// getUserInfo.
			if(args[0] != null){
				relativePhrCode = ((String)args[0]);
			}
			UserService.Client getAccountBasicInfoByIdClient = new UserService.Client (protocol);
			UserInfo user = getAccountBasicInfoByIdClient.getUserInfo(commArgs, relativePhrCode);
			System.out.println("调用了getAccountBasicInfoByIdClient.getUserInfo接口");
			rv = user;
			break;
		}
		return rv;
	}
	
	/**
	 * Copies the profile into a new UserInfo and sends it. marry becomes the marital status name
	 * and address the hometown name. succeed is true when invoke returns without a BizException;
	 * otherwise it is false and carries the exception message.
	 */
	public XKAccountReturnResult setAccountBasicInfo(XKAccountInformationObject accountInformationObject){
		XKAccountReturnResult xkAccountReturnResult = new XKAccountReturnResult();
		
		UserInfo userInfo = new UserInfo();
		userInfo.setUserId(accountInformationObject.userId);
		userInfo.setBirthday(accountInformationObject.birthday);
		userInfo.setEmail(accountInformationObject.email);
		userInfo.setFigureUrl(accountInformationObject.figureUrl);
		userInfo.setGender(convert(accountInformationObject.gender));
		userInfo.setMobileNum(accountInformationObject.mobileNum);
		userInfo.setTelephone(accountInformationObject.telephone);
		userInfo.setQq(accountInformationObject.qq);
		userInfo.setUserName(accountInformationObject.userName);
		userInfo.setPersonName(accountInformationObject.personName);
		userInfo.setMaritalStatusName(accountInformationObject.marry);
		userInfo.setHometownName(accountInformationObject.address);
		
		try {
			invoke(ACCOUNT_INFO_SERVICE_URL, true ,SET_ACCOUNR_USER_BASIC_INFO, "setAccountBasicInfo", userInfo);
			xkAccountReturnResult.setSucceed(true);
		} catch (BizException e) {
			xkAccountReturnResult.setSucceed(false);
			xkAccountReturnResult.setErrorMsg(e.getMessage());
		}
		
		return xkAccountReturnResult;
	}
	
	/**
	 * Returns null both for an empty reply and for a BizException. Otherwise it copies the reply
	 * fields back, including member card and identity card, which setAccountBasicInfo does not
	 * send.
	 */
	public XKAccountInformationObject getAccountBasicInfoById(String relativePhrCode){
		XKAccountInformationObject accountInformationObject = new XKAccountInformationObject();
		try {
			UserInfo userInfo = (UserInfo) invoke(ACCOUNT_INFO_SERVICE_URL, true, GET_ACCOUNR_USER_BASIC_INFO_BY_ID, "getAccountBasicInfoById", new Object[]{relativePhrCode});
			
			if(userInfo != null){
				accountInformationObject.userId = userInfo.getUserId();
				accountInformationObject.birthday = userInfo.getBirthday();
				accountInformationObject.email = userInfo.getEmail();
				accountInformationObject.figureUrl = userInfo.getFigureUrl();
				accountInformationObject.gender = convert(userInfo.getGender());
				accountInformationObject.mobileNum = userInfo.getMobileNum();
				accountInformationObject.telephone = userInfo.getTelephone();
				accountInformationObject.qq = userInfo.getQq();
				accountInformationObject.userName = userInfo.getUserName();
				accountInformationObject.personName = userInfo.getPersonName();
				accountInformationObject.memberCard = userInfo.getMemberCardNo();
				accountInformationObject.marry = userInfo.getMaritalStatusName();
				accountInformationObject.address = userInfo.getHometownName();
				accountInformationObject.identityCard = userInfo.getIdentitycard();
			}else{
				accountInformationObject = null;
			}
			
		} catch (BizException e) {
			accountInformationObject = null;
		}
		
		return accountInformationObject;
	}
	
	/**
	 * Any value other than MALE, null included, maps to FEMALE, and the overload below does the
	 * same in the other direction. A round trip therefore keeps MALE and turns everything else
	 * into FEMALE.
	 */
	private XKAccountUserGender convert(final UserGender value) {
    	return value == UserGender.MALE? XKAccountUserGender.MALE: XKAccountUserGender.FEMALE;
	}

	private UserGender convert(final XKAccountUserGender gender) {
    	return gender == XKAccountUserGender.MALE ? UserGender.MALE : UserGender.FEMALE;
	}
	
}
