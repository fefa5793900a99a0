package cyvofen.service.feed;

import java.util.HashSet;
import java.util.List;

import cyvofen.service.common.service.ServiceSupport;
import cyvofen.service.common.service.XKRelativeService;
import cyvofen.service.feed.support.FMFeedSupport;

/**
 * Feed消息记录
 *
 */
@ServiceSupport(support = FMFeedSupport.class)
public interface FMFeedService extends XKRelativeService {

    /**
     * Fixed id used for the single task feed entry.
     */
    String TASK_FEED_ID = "10001";


    /**
     * 插入Feed消息
     * @param feedObjects
     */
    public AddFeedResult addFeed(List<FMFeedObject> feedObjects);


    /**
     * 取得Feed消息
     * @param phrCode
     * @param offset
     * @param rows
     * @param datetime
     * @return
     */
    public FeedQueryResult getFeeds(String phrCode, int offset, int rows, String datetime);


    /**
     * 修改阅读自己
     * @param ids
     */
    public void readFeeds(String phrCode, HashSet<Integer> ids);

    /**
     * 获取最新的消息
     * @return
     */
    FMFeedObject getLatestFeed();

    /**
     * 统计未读消息个数
     * @param phrCode
     * @return
     */
    public int countFeedNotRead(String phrCode);

    /**
     * 取得Feed消息(所有不需要推送的Feed消息）
     * @param phrCode
     * @param startIndex
     * @param dataNumEveryTime
     * @param endDateString
     * @return
     */
    public FeedQueryResult getServiceFeeds(String phrCode, int startIndex, int dataNumEveryTime, String endDateString);

    /**
     * 步骤3：点击最上方计划内任务类型后向数据库添加
     */
    public void clickOnTaskFeed(String phrCode, int recordId);

}
