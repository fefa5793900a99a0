/*
 * On confirmation, adds one unread SUPPLEMENTARY_OK feed with a fixed message, timestamped with
 * DateTimeHelper.minus.fdt(). It then marks as read on the service the feed whose id was given at
 * construction.
 */
package cyvofen.cdpm.patient.feed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import cyvofen.service.common.DateTimeHelper;
import cyvofen.service.feed.FMFeedObject;
import cyvofen.service.feed.FMFeedService;

public class FeedOnConfirm implements OnConfirmInfoListener {
	/**
	 * Needed because OnConfirmInfoListener extends Serializable.
	 */
	private static final long serialVersionUID = -6904785544839661821L;
    /**
     * Must parse as an integer: Integer.valueOf throws NumberFormatException in onConfirmInfo,
     * after the new feed has already been added.
     */
    private String readFeedId;
    
    public FeedOnConfirm (String readFeedId) {
    	this.readFeedId = readFeedId;
    }

	@Override
	public void onConfirmInfo(FMFeedService feedService) {
	
		List<FMFeedObject> supplementaryInfoFeeds = new ArrayList<FMFeedObject>();
		FMFeedObject feedObject = new FMFeedObject();
		feedObject.setType("SUPPLEMENTARY_OK");
		feedObject.setRead(false);
		feedObject.setCreateTime(DateTimeHelper.minus.fdt());
		feedObject.setOptTime(DateTimeHelper.minus.fdt());
		feedObject.setContent("请耐心等待医生为您进行指导。");
		supplementaryInfoFeeds.add(feedObject);
		feedService.addFeed(supplementaryInfoFeeds);
		
		HashSet<Integer> feedInfoIds = new HashSet<Integer>();
		feedInfoIds.add(Integer.valueOf(readFeedId));
		feedService.readFeeds(null, feedInfoIds);
		
	}
}
