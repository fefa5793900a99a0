package cyvofen.service.account;

import cyvofen.service.account.support.XKAccountInformationSupport;
import cyvofen.service.common.service.ServiceSupport;
import cyvofen.service.common.service.XKSynchronizeService;
import cyvofen.service.consultation.InterfaceAsynchronousUpdateCallback;

/**
 * 描述：账号服务接口
 */
@ServiceSupport(support = XKAccountInformationSupport.class)
public interface XKAccountInformationService extends XKSynchronizeService {
	/**
	 * 获取账号头像的url
	 * 
	 * @return 账号头像的url，如果没有头像的话，该url可能为空
	 */
	String getFigureUrl();

	/**
	 * 设置账号信息
	 * 
	 * @param obj
	 *            用户信息对象
	 * @param first
	 *            是否首次使用，是则为该用户写入首次标记
	 * @return 返回结果
	 */
	public XKAccountReturnResult setBasicInfo(XKAccountInformationObject obj,
			boolean first);

	/**
	 * 获取本地数据
	 * 
	 * @return 用户的基本信息
	 */
	XKAccountInformationObject getBaseInfo();

	/**
	 * 获取指定id的用户的基本信息
	 * 
	 * @param userId
	 *            用户ID
	 * @return 用户的基本信息
	 */
	public XKAccountInformationObject getBaseInfo(String userId);
	
	/**
	 * 获取指定id的用户的基本信息
	 * 
	 * @param userId
	 *            用户ID
	 * @param callback
	 *        回调函数
	 */
	public void getBaseInfo(final String userId, final InterfaceAsynchronousUpdateCallback<XKAccountInformationObject> callback); 
	
	/**
	 * 获取网络端数据
	 * 
	 * @return 用户的基本信息
	 */
	XKAccountInformationObject getBaseInfoFromNet();
}
