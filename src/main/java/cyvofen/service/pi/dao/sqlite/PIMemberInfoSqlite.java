/*
 * Keeps members' basic information by relative phr code in MemberInfoTable of the user database,
 * through the relative-aware helpers of XKRelativeSQLiteSupport. Reads return the first row found
 * for a code, writes go through insertObject, and deletes pass no row filter. The sync-time hooks
 * keep no state.
 */
package cyvofen.service.pi.dao.sqlite;

import java.util.List;

import cyvofen.service.common.sqlite.XKBaseSQLiteSupport;
import cyvofen.service.common.sqlite.XKRelativeSQLiteSupport;
import cyvofen.service.pi.MemberInfoObject;
import cyvofen.service.pi.dao.PIMemberInfoDAO;

/**
 * 个人基本信息
 * 
 */
public class PIMemberInfoSqlite extends XKRelativeSQLiteSupport implements
		PIMemberInfoDAO, PIMemberInfoSQL {
	public PIMemberInfoSqlite() {
		super(XKBaseSQLiteSupport.DatabaseCategory.USER);
	}

	@Override
	public String getLastSyncTime(String relativePhrCode) {
		// Always null, because no sync time is stored.
		return null;
	}

	@Override
	public void setLastSyncTime(String relativePhrCode, String lastTime) {

	}

	@Override
	public MemberInfoObject getMemberInfo(String relativePhrCode) {
		MemberInfoObject infoObject = null;
		List<MemberInfoObject> informationList= select(relativePhrCode,
				MemberInfoObject.class,TABLE_NAME, null, null, null, null, null);
		if(informationList != null && !informationList.isEmpty()){
			infoObject = informationList.get(0);
		}
		return infoObject;
	}

	@Override
	public void addMemberInfo(String relativePhrCode, MemberInfoObject infoObject) {
		insertObject(relativePhrCode, infoObject);
	}

	@Override
	public void deleteMemberInfo(String relativePhrCode) {
		// The cast selects the String[] overload of deleteObject for the null selection arguments.
		deleteObject(relativePhrCode,TABLE_NAME, null, (String[]) null);
	}
	
}
