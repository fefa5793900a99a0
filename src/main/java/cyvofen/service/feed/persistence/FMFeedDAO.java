package cyvofen.service.feed.persistence;

import java.util.List;

import cyvofen.service.common.sqlite.DaoSqlite;
import cyvofen.service.common.sqlite.XKRelativeDAO;
import cyvofen.service.feed.FMFeedObject;
import cyvofen.service.feed.FeedQueryResult;
import cyvofen.service.feed.persistence.sqlite.FMFeedSqlite;

@DaoSqlite(support = FMFeedSqlite.class)
public interface FMFeedDAO extends XKRelativeDAO {

	/**
	 * Returns null when startIndex or dataNumEveryTime is negative; otherwise the feeds come
	 * newest first by create time.
	 */
	public FeedQueryResult getFeeds(String phrCode,int startIndex, int dataNumEveryTime);
	public FMFeedObject getLatestFeed();

	/**
	 * Counts feeds whose read column holds the text 'false'.
	 */
	public int countFeedNotRead(String relativePhrCode);
	public void readFeed(String relativePhrCode, String feedId);
	
	public void insertFeedWithSyncOperation(List<FMFeedObject> FMFeedObjects);
	public void insertOrUpdateFeeds(String relativePhrCode, List<FMFeedObject> FMFeedObjects);
	
	public List<FMFeedObject> selectFeedsWithSyncOperation();
	public void deleteFeedSynchorized(String... pids);
	
}
