package cyvofen.service.pi.dao;

import cyvofen.service.common.sqlite.DaoSqlite;
import cyvofen.service.pi.MemberInfoObject;
import cyvofen.service.pi.dao.sqlite.PIMemberInfoSqlite;

/**
 * 个人基本信息接口
 * 
 */
@DaoSqlite(support = PIMemberInfoSqlite.class)
public interface PIMemberInfoDAO {
	/**
	 * 添加个人基本
	 * 
	 * @param relativePhrCode
	 * @param infoObject
	 */
	public void addMemberInfo(String relativePhrCode, MemberInfoObject infoObject);
	/**
	 * 查询个人基本
	 * 
	 * @param relativePhrCode
	 * @return
	 */
	public MemberInfoObject getMemberInfo(String relativePhrCode);
	/**
	 * 删除个人基本
	 * 
	 * @param relativePhrCode
	 */
	public void deleteMemberInfo(String relativePhrCode);

}
