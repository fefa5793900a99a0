/*
 * Handles a tap on a feed item, given the feed and a Context.
 */
package cyvofen.cdpm.patient.feed;

import android.content.Context;

import cyvofen.service.feed.FMFeedObject;

public interface FeedOnClickListener {
	public void onClick(FMFeedObject feed ,Context context);
}
