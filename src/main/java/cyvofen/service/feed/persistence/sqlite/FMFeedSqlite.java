package cyvofen.service.feed.persistence.sqlite;

import java.util.ArrayList;
import java.util.List;

import cyvofen.service.common.DateTimeHelper;
import cyvofen.service.common.sqlite.XKBaseSQLiteSupport;
import cyvofen.service.common.sqlite.XKRelativeSQLiteSupport;
import cyvofen.service.feed.FMFeedObject;
import cyvofen.service.feed.FeedQueryResult;
import cyvofen.service.feed.persistence.FMFeedDAO;

public class FMFeedSqlite extends XKRelativeSQLiteSupport implements
		FMFeedDAO, FMFeedSQL, XKBaseSQLiteSupport.RecordBuilder<FMFeedObject> {

	public FMFeedSqlite() {
		super(XKBaseSQLiteSupport.DatabaseCategory.USER);
	}

	@Override
	public FeedQueryResult getFeeds(String phrCode, int startIndex, int dataNumEveryTime) {
		
		if(startIndex<0 || dataNumEveryTime<0)
			return null;
		
		Class<FMFeedObject> clz = FMFeedObject.class; 
		// One row more than asked is fetched; getting exactly limit rows means more data exists.
		// With 10 asked, 11 are fetched.
		int limit = dataNumEveryTime+1;//（多查询1行来判断是否还有更多的内容） 
		
		List<FMFeedObject> feedList = select(phrCode,clz,TABLE_NAME,null,null,null,CREATE_TIME_FIELD+" DESC ",startIndex+","+limit);
		boolean moreData;
		FeedQueryResult result = new FeedQueryResult();
		
		// With no stored feeds, the result holds only the welcome feed and realDataNum is 0.
		if(null == feedList || feedList.isEmpty()){
			moreData = false;
			result.setMoreData(moreData);
			feedList = new ArrayList<FMFeedObject>();
			addWelcomeFeed(feedList);
			result.setFeeds(feedList);
			result.setRealDataNum(0);
			result.setEndDateString(DateTimeHelper.minus.fd());
		}else{
			moreData = (feedList.size()==limit);
			if(moreData)
				feedList.remove(feedList.size()-1);
			result.setMoreData(moreData);
			result.setFeeds(feedList);
			// realDataNum is set before the welcome feed is added, so it never counts it.
			result.setRealDataNum(feedList.size());
			// End date is the date part of the oldest returned row's create time, taken before the
			// welcome feed is appended.
			result.setEndDateString(feedList.get(feedList.size()-1).getCreateTime().split(" ")[0]);
			// The welcome feed is appended only on the last page, so it appears once at the very
			// end.
			if(!moreData)
				addWelcomeFeed(feedList);
		}	
		return result;
	}
	
	/**
	 * Builds a local-only feed with id "0", already read, dated at the epoch so it sorts after
	 * real feeds.
	 */
	private void addWelcomeFeed(List<FMFeedObject> feedList){
		FMFeedObject feedObject = new FMFeedObject();
		feedObject.setType("APP_WELCOME");
		feedObject.setCreateTime("1970-01-01 00:00:00");
		feedObject.setContent("欢迎登录掌上云医院，在这里您可以进行健康咨询、体验随诊服务、建立健康档案，享受专业的健康管理服务。现在，开启您的健康之旅吧！");
		feedObject.setRead(true);
		feedObject.setId(0+"");
		feedList.add(feedObject);
	}

	
	@Override
	public void insertFeedWithSyncOperation(
			List<FMFeedObject> FMFeedObjects) {
		this.insertWithSyncOperation(TABLE_NAME, FMFeedObjects);
	}

	@Override
	public void insertOrUpdateFeeds(String relativePhrCode,
			List<FMFeedObject> FMFeedObjects) {
		insertOrUpdateObjects(relativePhrCode,FMFeedObjects, ID_FIELD);
	}

	private static final String SELECT_NOT_READ = READ_FIELD + " = 'false' ";

	@Override
	public List<FMFeedObject> selectFeedsWithSyncOperation() {
		return selectOnlySyncOperation(this,null,null,null);
	}

	@Override
	public void deleteFeedSynchorized(String... pids) {
		deleteOperations(TABLE_NAME, pids);
	}

	@Override
	public String getTableName() {
		return TABLE_NAME;
	}

	@Override
	public String getIdColumnName() {
		return ID_FIELD;
	}

	@Override
	public String[] getOtherColumnNames() {
		return new String[] { CONTENT_FIELD, TYPE_FIELD, READ_FIELD,
				CREATE_TIME_FIELD, OPT_TIME_FIELD, DATA_FIELD };
	}

	@Override
	public FMFeedObject newRecord(String id, String... otherColumnValues) {
		String content = otherColumnValues[0];
		String typeString = otherColumnValues[1];
		boolean read = Boolean.valueOf(otherColumnValues[2]);
		String createTime = otherColumnValues[3];
		String optTime = otherColumnValues[4];
		String data = otherColumnValues[5];

		FMFeedObject feed = new FMFeedObject();
		feed.setId(id);
		feed.setContent(content);
		feed.setType(typeString);
		feed.setRead(read);
		feed.setCreateTime(createTime);
		feed.setOptTime(optTime);
		feed.setData(data);

		return feed;
	}

	@Override
	public String getLastSyncTime(String relativePhrCode) {
		return getLastSyncTime(relativePhrCode, TABLE_NAME,TABLE_NAME);
	}

	@Override
	public void setLastSyncTime(String relativePhrCode, String lastTime) {
		setLastSyncTime(relativePhrCode, TABLE_NAME,TABLE_NAME,lastTime);
	}

	@Override
	public int countFeedNotRead(String relativePhrCode) {
		return select(relativePhrCode,FMFeedObject.class, TABLE_NAME, ID_FIELD,
				SELECT_NOT_READ, null, null, null).size();
	}

	@Override
	public void readFeed(String relativePhrCode,String feedId) {

		String readFeed = "UPDATE " + TABLE_NAME + " SET " + READ_FIELD
				+ " = 'true' WHERE " + ID_FIELD + " = ?";
		// feedId is passed as a bound parameter rather than joined into the SQL.
		getWritableDatabase(relativePhrCode).execSQL(readFeed, new Object[] { feedId });
	}

	@Override
	public FMFeedObject getLatestFeed() {
		FMFeedObject result = null;
		// Reads with a null phr code, and "0,1" limits the result to the single newest row.
		List<FMFeedObject> feeds = select(null,FMFeedObject.class, TABLE_NAME, null, null,
				null, CREATE_TIME_FIELD + " DESC ", "0,1");

		if (null != feeds && !feeds.isEmpty())
			result = feeds.get(0);

		return result;
	}

}
