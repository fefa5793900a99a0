package cyvofen.service.account;

import android.graphics.Bitmap;

import com.cyvofen.channel.base.rpc.thrift.auth.OpenAccountInfo;

import java.util.List;

import cyvofen.service.account.support.XKAccountSupport;
import cyvofen.service.common.service.ServiceSupport;

/**
 * 描述：账号服务接口
 */
@ServiceSupport(support = XKAccountSupport.class)
public interface XKAccountService {
	/**
	 * 获取上一次登录用户的类型
	 * 
	 * @return 用户的类型
	 */
	XKAccountType getAccountType();
	
	/**
	 * 获取账号列表 
	 * 
	 * @return 一个账号对象的列表
	 */
	public List<XKAccountObject> getAccountList();
	
	/**
	 * 自动登录
	 * 
	 * @param userType       用户类型
	 * @param longitude      经度
	 * @param latitude       纬度
	 * @return               XKAccountObject
	 */
	XKAccountObject autoLogin(XKUserType userType, String longitude , String latitude);

	/**
	 * 登录
	 * 
	 * @param username       用户名
	 * @param password       密码
	 * @param encrypted      密码加密标识 TRUE：加密 FALSE：未加密
	 * @param userType       用户类型
	 * @return               XKAccountObject
	 */
	public XKAccountObject login(String username, String password, boolean encrypted, XKUserType userType);

	/**
	 * 重新登录
	 * 
	 * @param userType      用户类型
	 * @return              XKAccountObject
	 */
	public XKAccountObject reLogin(XKUserType userType);	

	/**
	 * 修改密码
	 * 
	 * @param oldPassword   原来的密码
	 * @param newPassword   新的密码
	 * @return              返回结果 XKAccountReturnResult
	 */
	public XKAccountReturnResult editPassword(String oldPassword, String newPassword);
	/**
	 * 用户使用邮箱及手机号码注册
	 * @param email    email地址
	 * @param password 密码
	 * @param mobileNum	手机号码
	 * @param userName  用户昵称
	 * @param verifyCode 验证码
	 * @return 返回结果 XKAccountReturnResult
	 */
	XKAccountReturnResult register(String email, String password,
			String mobileNum, String userName, String verifyCode);
	/**
	 * 发送验证码
	 * @param userId	用户ID
	 * @param type  验证码类型
	 * @return  返回结果XKAccountReturnResult
	 */
	public XKAccountReturnResult sendVerifyCode(String userId, String type);
	
	/**
	 * 验证验证码
	 * @param userId	用户ID
	 * @param verifyCode  验证码
	 * @param type  验证码类型
	 * @return  返回结果XKAccountReturnResult
	 */
	public XKAccountReturnResult checkVerifyCode(String userId, String verifyCode, String type);


	/**
	 * 注销登录状态
	 * 
	 */
	public void logout();

	/**
	 * 注销游客登录
	 * 
	 * @param tgt          tgt
	 * @param phrPatientId 患者ID
	 */
	public void touristLogout(String tgt, String phrPatientId);


	/**
	 * 仅用于游客登录，为了将游客登录的一些个人数据显示出来而做的改动，登录数据会返回空
	 * param username QQ或新浪返回的id
	 * param password tokenid
	 * param encrypted 
	 * 
	 * @return         XKAccountObject对象
	 */
	public XKAccountObject loginHandleTouristData(String username, String password, boolean encrypted, XKUserType userType);
	/**
	 * 修改用户头像
	 * @param userId  用户ID
	 * @param avatar 新头像资源
	 */
	void setAvatar(String userId, byte[] avatar);
	/**
	 * 获取默认头像
	 * @return 默认头像
	 */
	Bitmap getDefaultAvatar(int type);
	
	/**
     * 更新经纬度
     * @param userId 用户ID
     * @param longitude 经度
     * @param latitude 纬度
     */
    void updateUserLocation(String userId, String longitude, String latitude);
    
    /**
     * 第三方登录
     * @param openAccountInfo 第三方授权信息
     * @return 登录返回信息
     */
    XKAccountObject loginWithThird(OpenAccountInfo openAccountInfo);
    
}
