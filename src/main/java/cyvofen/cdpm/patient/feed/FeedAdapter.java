/*
 * Binds each feed object to a recycled feed_item_layout row. The icon is chosen through
 * FMFeedType; the row also shows the content, the raw createTime string and an unread dot.
 */
package cyvofen.cdpm.patient.feed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import cyvofen.cdpm.patient.R;
import cyvofen.service.feed.FMFeedObject;

/**
 * Rows of the feed list: the type's icon, the content, the time and an unread mark.
 */
public class FeedAdapter extends BaseAdapter {

	private List<FMFeedObject> feeds;

	public FeedAdapter(List<FMFeedObject> feeds) {
		this.feeds = feeds;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so getView and getItem are then never asked for a position.
		return feeds == null ? 0 : feeds.size();
	}

	@Override
	public FMFeedObject getItem(int position) {
		return feeds.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The list reuses rows, and every field is set below on each call, so no value from an
		// earlier feed stays behind.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_item_layout, parent, false);
		}
		FMFeedObject feed = getItem(position);
		ImageView icon = (ImageView) convertView.findViewById(R.id.feed_item_icon);
		FMFeedType type = FMFeedType.fromTypeString(feed.getType());
		// A type that fromTypeString does not recognise comes back as null, and the row falls back
		// to the common icon.
		if (type != null) {
			type.setFeedIcon(feed, icon);
		} else {
			icon.setImageResource(R.drawable.feed_icon_common);
		}
		((TextView) convertView.findViewById(R.id.feed_item_content)).setText(feed.getContent());
		((TextView) convertView.findViewById(R.id.feed_item_time)).setText(feed.getCreateTime());
		// GONE rather than INVISIBLE, so read rows don't keep space for the mark.
		convertView.findViewById(R.id.feed_item_unread).setVisibility(feed.isRead() ? View.GONE : View.VISIBLE);
		return convertView;
	}
}
