package cyvofen.service.feed.rpc.thrift;

import java.util.Map;

import cyvofen.service.common.thrift.XKCommitResult;

public class FeedCommitResult extends XKCommitResult{
	
	/**
	 * Filled from the server's extra data map only after a commit gets a response.
	 */
	public Map<String,String> extraDataMap;

	/**
	 * True only when the commit failed with BizException code 1.
	 */
	public boolean newDataException;

}
