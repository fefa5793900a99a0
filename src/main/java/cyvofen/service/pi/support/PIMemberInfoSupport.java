/*
 * Caches a relative's member info locally, refreshed from the server; onCommit returns null and
 * never uploads.
 */
package cyvofen.service.pi.support;

import com.google.gson.JsonObject;

import cyvofen.frame.inject.DaoInject;
import cyvofen.service.common.service.XKRelativeSupport;
import cyvofen.service.pi.MemberInfoObject;
import cyvofen.service.pi.PIMemberInfoService;
import cyvofen.service.pi.dao.PIMemberInfoDAO;
import cyvofen.service.pi.rpc.thrift.PIMemberInfoThrift;

public class PIMemberInfoSupport extends XKRelativeSupport implements
		PIMemberInfoService {

	@DaoInject
	private PIMemberInfoDAO memberInfoDAO;
	private PIMemberInfoThrift memberInfoRPC = new PIMemberInfoThrift();

	@Override
	public MemberInfoObject getMemberInfo(String relativePhrCode) {
		MemberInfoObject memberInfo = memberInfoDAO
				.getMemberInfo(relativePhrCode);
		if (memberInfo == null)
			return null;
		return memberInfo;
	}

	@Override
	protected JsonObject onUpdate(String relativePhrCode) {
		MemberInfoObject memberInfo = memberInfoRPC
				.getMemberInfofromService(relativePhrCode);
		if (memberInfo == null)
			return null;
		// The old row is deleted before the new one is added, so each relative keeps one copy; a
		// null reply returned earlier and kept the old row.
		memberInfoDAO.deleteMemberInfo(relativePhrCode);
		memberInfoDAO.addMemberInfo(relativePhrCode, memberInfo);
		// An empty non-null object marks a stored refresh, unlike the null returned when nothing
		// arrived.
		return new JsonObject();
	}

	@Override
	protected JsonObject onCommit() {
		return null;
	}

}
