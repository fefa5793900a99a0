/*
 * Carries one page of feed query results, holding the feeds, whether more pages exist, an end date
 * string and a count. Each value is set by the caller and returned unchanged.
 */
package cyvofen.service.feed;

import java.util.List;

public class FeedQueryResult {


    private List<FMFeedObject> fMFeedObjects;
    private boolean moreData;
    private String endDateString;
    private int realDataNum;

    public List<FMFeedObject> getFeeds() {
        return fMFeedObjects;
    }

    public void setFeeds(List<FMFeedObject> fMFeedObjects) {
        this.fMFeedObjects = fMFeedObjects;
    }

    public boolean hasMoreData() {
        return moreData;
    }

    public void setMoreData(boolean moreData) {
        this.moreData = moreData;
    }

    public String getEndDateString() {
        return endDateString;
    }

    public void setEndDateString(String endDateString) {
        this.endDateString = endDateString;
    }

    public int getRealDataNum() {
        return realDataNum;
    }

    public void setRealDataNum(int realDataNum) {
        this.realDataNum = realDataNum;
    }
}
