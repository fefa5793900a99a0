/*
 * Shows the feed screen: it sets the layout and the title 动态, then puts a new FeedFragment into
 * the feed_fragmentContent container.
 */
package cyvofen.cdpm.patient.feed;

import android.os.Bundle;

import cyvofen.cdpm.frame.XKMineActivity;
import cyvofen.cdpm.patient.R;

/**
 * 动态消息: hosts FeedFragment.
 */
public class FeedActivity extends XKMineActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feed_activity_layout);
		setMiddleTitleText("动态");
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.feed_fragmentContent, new FeedFragment()).commit();
	}
}
