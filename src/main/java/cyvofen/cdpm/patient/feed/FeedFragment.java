/*
 * Shows the patient's feed items from FMFeedService in a pull-down list, fetching pages of ten on
 * the fragment's executor and applying each result on the UI handler. Resuming loads the first
 * page and then asks the service to update. The update listener then reloads the list: after a
 * pull-down refresh it also ends the refresh animation, and otherwise it reloads whenever the
 * update returned data. Two broadcast actions can start an update or a reload. The paging cursor
 * fields `start` and `lastDate` are shared by the first-page load, refresh and load-more, and
 * every result runnable runs under one lock. Tapping a clickable item marks it read and hands it
 * to its type's click handler, and unread non-clickable items are marked read on the service as
 * soon as they are fetched.
 */
package cyvofen.cdpm.patient.feed;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import cyvofen.cdpm.frame.XKActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.feed.views.PullDownView;
import cyvofen.cdpm.patient.feed.views.ScrollOverListView;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.ViewInject;
import cyvofen.frame.XKFragment;
import cyvofen.frame.widget.Toast;
import cyvofen.service.common.service.XKSynchronizeService;
import cyvofen.service.feed.FMFeedObject;
import cyvofen.service.feed.FMFeedService;
import cyvofen.service.feed.FeedQueryResult;

@SuppressLint("HandlerLeak")
public class FeedFragment extends XKFragment {
	@ServiceInject
	private FMFeedService feedService;

	/**
	 * Page size passed as the limit to every getServiceFeeds query.
	 */
	private static final int NUMBER_EVERY_TIMES = 10;
	/**
	 * Backing list shared with FeedAdapter; it is only cleared or extended inside uiThreadRun, and
	 * each change is followed by notifyDataSetChanged.
	 */
	private ArrayList<FMFeedObject> feedList = new ArrayList<FMFeedObject>();
	private FeedAdapter feedAdapter;

	private ScrollOverListView listView;

	/**
	 * Offset for the next load-more query. Full loads reset it to the result's real data count,
	 * and each load-more adds to it, e.g. 10 then 7 gives 17.
	 */
	private int start = 0;
	/**
	 * Date cursor sent with each query; full loads clear it first so the first page is queried
	 * without one, then it takes the result's end date.
	 */
	private String lastDate =null;
    /**
     * Whether this fragment is currently resumed.
     */
    public static boolean ACTIVATE = false;

	/**
	 * The refresh action runs a service update; the reload action re-queries the first page
	 * directly.
	 */
	public static final String ACTION_REFRESH_FEED_LIST = "ACTION_REFRESH_FEED_LIST";
	public static final String ACTION_RELOAD_FEED_LIST = "ACTION_RELOAD_FEED_LIST";

	/**
	 * Registered in onActivityCreated and unregistered in onDestroy.
	 */
	private BroadcastReceiver feedRefreshReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();

			if (ACTION_REFRESH_FEED_LIST.equals(action)) {
				feedASYNCUpdate();
			} else if (ACTION_RELOAD_FEED_LIST.equals(action)) {
				getExecutor().execute(new Runnable() {
					@Override
					public void run() {
						refreshFeedList();
					}
				});
			}
		}
	};

	private void registerBoradcastReceiver() {
		try {
			IntentFilter feedRefreshFilter = new IntentFilter();
			feedRefreshFilter.addAction(ACTION_REFRESH_FEED_LIST);
			feedRefreshFilter.addAction(ACTION_RELOAD_FEED_LIST);
			getActivity().registerReceiver(feedRefreshReceiver,
					feedRefreshFilter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void unRegisterBoradcastReceiver() {
		try {
			// unregisterReceiver throws if the receiver is not registered, e.g. when registration
			// failed, and the catch lets onDestroy continue.
			getActivity().unregisterReceiver(feedRefreshReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@ViewInject
	private PullDownView feed_page_Pull_down_view;
	
	@ViewInject
	private View feed_page_time_line;
	
	@ViewInject
	private TextView service_report_date;
	
	@ViewInject
	private TextView service_resport_name;
	
	@Override
	protected int getLayoutResId() {
		return R.layout.feed_fragment_layout;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		addUpdateListeners();
		registerBoradcastReceiver();
		
		feed_page_Pull_down_view.enableAutoFetchMore(true, 0);
		listView = feed_page_Pull_down_view.getListView();

		feedAdapter = new FeedAdapter(feedList);
		// On a fresh instance the list is still empty, so the timeline starts hidden; initFeedList
		// shows it once items arrive.
		if (null != feedList && feedList.size() > 0) {
			feed_page_time_line.setVisibility(View.VISIBLE);
		} else {
			feed_page_time_line.setVisibility(View.GONE);
		}
		listView.setAdapter(feedAdapter);
		listView.setOnItemClickListener(clickOnFeedRecord);

		feed_page_Pull_down_view
				.setOnPullDownListener(new PullDownView.OnPullDownListener() {
					@Override
					public void onRefresh() {
						// Makes the next afterUpdate refresh the list and close the pull-down
						// header instead of doing a plain reload.
						isOnRefreshUpdate = true;
						feedASYNCUpdate();
					}

					@Override
					public void onLoadMore() {
						loadMoreFeed();
					}
				});

	}

	private AdapterView.OnItemClickListener clickOnFeedRecord = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			FMFeedObject feed = feedAdapter.getItem(position);
            // Unknown type strings yield null, and such items ignore taps.
            FMFeedType feedType = FMFeedType.fromTypeString(feed.getType());
            if (feedType != null) {
                if (feedType.isClickable()) {
                    // Marking read before dispatch lets the list show the read state at once.
                    if (!feed.isRead() && feed != null && !TextUtils.isEmpty(feed.getId())) {
                        readFeed(feed);
                    }
                    feedType.getFeedOnClickListener().onClick(feed, getActivity());
                }
            }

		}

		// Sets the local flag and redraws immediately, then reports the id to the service on the
		// executor; an id that does not parse as an integer is not reported.
		private void readFeed(final FMFeedObject feed) {
			feed.setRead(true);
			feedAdapter.notifyDataSetChanged();
			getExecutor().execute(new Runnable() {
				public void run() {
					HashSet<Integer> feedInfoIds = new HashSet<Integer>();
					try {
						feedInfoIds.add(Integer.valueOf(feed.getId()));
						feedService.readFeeds(null, feedInfoIds);
					} catch (NumberFormatException e) {
					}
				}
			});
		}
	};

	/**
	 * Last hasMoreData value from a full load, reused to restore the footer when a refresh update
	 * returns nothing.
	 */
	private boolean moreData = true;
	
	/**
	 * Set by the pull-down onRefresh and cleared by the next afterUpdate.
	 */
	private boolean isOnRefreshUpdate = false;

	private XKSynchronizeService.UpdateListener feedUpdateListener = new XKSynchronizeService.UpdateListener() {
		@Override
		public void beforeUpdate() {
			// Nothing is done once the fragment is detached from its activity.
			if (null != getActivity()) {
				if (ACTIVATE) {
					getUiHandler().post(new Runnable() {
						public void run() {
							((XKActivity) getActivity()).getProgressbar()
									.setVisibility(View.VISIBLE);
						}
					});
				}
			}
		}

		@Override
		public void afterUpdate(final JsonObject jsonObject) {
			if (null != getActivity()) {
				if (ACTIVATE) {
					getUiHandler().post(new Runnable() {
						public void run() {
							((XKActivity) getActivity()).getProgressbar()
									.setVisibility(View.GONE);
						}
					});
				}
				if (isOnRefreshUpdate) {
					isOnRefreshUpdate = false;// recover to false
					if (jsonObject != null) {
						refreshFeedList();
					} else {
						// A null update result ends the refresh as unsuccessful and puts the
						// footer back in the state recorded in moreData.
						getUiHandler().post(new Runnable() {
							public void run() {
								feed_page_Pull_down_view.notifyDidRefresh(false);
								feed_page_Pull_down_view
										.notifyDidDataLoad(!moreData);
							}
						});
					}
				} else {
					// Passing false keeps the reload from starting another update, which would
					// call back here and repeat the cycle.
					if (jsonObject != null)
						initFeedList(false);
				}
			}
		}

	};

	private void addUpdateListeners() {
		feedService.addUpdateListener(feedUpdateListener);
	}

	// Schedules a full reload at the next midnight.
	private void nextAutoReload() {
		Calendar c = Calendar.getInstance();
		// For example, at 22:30 the delay comes to about 1.5 hours.
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		c.add(Calendar.DATE, 1);
		long delayMillis = c.getTimeInMillis() - System.currentTimeMillis();
		// Removing first keeps at most one reload queued on the view.
		feed_page_Pull_down_view.removeCallbacks(reloadRunnable);
		feed_page_Pull_down_view.postDelayed(reloadRunnable, delayMillis);
	}

	/**
	 * Reloads the first page with an update, then schedules itself for the following midnight, so
	 * the reload repeats daily.
	 */
	private Runnable reloadRunnable = new Runnable() {
		public void run() {

			initFeedList(true);
			nextAutoReload();
		}
	};

	@Override
	public void onDestroy() {
		removeUpdateListeners();
		unRegisterBoradcastReceiver();
		try {
			feed_page_Pull_down_view.removeCallbacks(reloadRunnable);
		} catch (Exception e) {
		}
		super.onDestroy();
	}

	private void removeUpdateListeners() {
		if (feedService != null && feedUpdateListener != null) {
			feedService.removeUpdateListener(feedUpdateListener);
		}
	}

	/**
	 * Loads the first page. On the UI thread it replaces the list, and a null or empty result
	 * shows a toast, hides the timeline and marks the list as fully loaded. With asynUpdate true,
	 * a service update follows in both cases.
	 */
	private void initFeedList(Boolean asynUpdate) {
		lastDate = null;
		
		getFeedList(0, new FeedResultRunnable() {

			@Override
			public void uiThreadRun() {
				if (null != feedList) {
					feedList.clear();
				}
				FeedQueryResult result = getResult();
				if (null != result && null != result.getFeeds()
						&& !result.getFeeds().isEmpty()) {
					// Load-more continues after the rows this page actually returned.
					start = result.getRealDataNum();
					lastDate = result.getEndDateString();
					feedList.addAll(result.getFeeds());
					feedAdapter.notifyDataSetChanged();
					moreData = result.hasMoreData();
					feed_page_Pull_down_view.notifyDidDataLoad(moreData ? false
							: true);
					feed_page_time_line.setVisibility(View.VISIBLE);
					if (asynUpdate)
						feedASYNCUpdate();
				} else {
					Toast.showToast(getActivity(), "没有动态数据");
					feedAdapter.notifyDataSetChanged();
					feed_page_time_line.setVisibility(View.GONE);
					feed_page_Pull_down_view.notifyDidDataLoad(true);
					if (asynUpdate)
						feedASYNCUpdate();
				}
			}
		});
	}

	/**
	 * Like initFeedList, but only a null result counts as failure. A non-null result always
	 * replaces the list and closes the header, the timeline is left as it is, and no update
	 * follows.
	 */
	private void refreshFeedList() {
		lastDate = null;
		
		getFeedList(0, new FeedResultRunnable() {

			@Override
			public void uiThreadRun() {
				if (null != feedList) {
					feedList.clear();
				}
				FeedQueryResult result = getResult();
				if (null == result) {
					Toast.showToast(getActivity(), "没有动态数据");
					feed_page_Pull_down_view.notifyDidRefresh(false);
				} else {
					start = result.getRealDataNum();
					lastDate = result.getEndDateString();
					feedList.addAll(result.getFeeds());
					feedAdapter.notifyDataSetChanged();
					moreData = result.hasMoreData();
					feed_page_Pull_down_view.notifyDidRefresh(moreData ? false
							: true);
					feed_page_Pull_down_view.notifyDidDataLoad(moreData ? false
							: true);
				}

			}
		});
	}

	/**
	 * Queries from the current offset and date cursor and appends the results. A null result ends
	 * loading with no more data.
	 */
	private void loadMoreFeed() {
		getFeedList(start, new FeedResultRunnable() {

			@Override
			public void uiThreadRun() {
				FeedQueryResult result = getResult();

				if (null == result) {
					Toast.showToast(getActivity(), "没有更多动态数据");
					feed_page_Pull_down_view.notifyDidLoadMore(true);
				} else {
					// For example, start 10 and a page returning 10 rows give 20.
					start = start + result.getRealDataNum();
					lastDate = result.getEndDateString();
					feedList.addAll(result.getFeeds());
					feedAdapter.notifyDataSetChanged();
					feed_page_Pull_down_view.notifyDidLoadMore(result
							.hasMoreData() ? false : true);
				}

			}
		});

	}

	/**
	 * Held while each result runnable's uiThreadRun executes, so two results never change the list
	 * at the same time.
	 */
	private Lock mLock = new ReentrantLock();

	/**
	 * The start parameter shadows the field. lastDate is read when the task runs, not when it is
	 * scheduled. Unread non-clickable items are reported before the result is posted.
	 */
	private void getFeedList(final int start,
			final FeedResultRunnable resultRunnable) {
		getExecutor().execute(new Runnable() {
			public void run() {
				FeedQueryResult result = feedService.getServiceFeeds(null,
						start, NUMBER_EVERY_TIMES, lastDate);
				resultRunnable.setResult(result);
				readFeed(result);
				getUiHandler().post(resultRunnable);
			}
		});
	}

	// Marks unread, non-clickable feeds of the result as read.
	private void readFeed(FeedQueryResult result) {
		// Runs on the executor thread. Ids go into a set, so a repeated id is sent only once, and
		// ids that do not parse are left out. Local read flags are not changed here.
		if (result != null) {
			List<FMFeedObject> feeds = result.getFeeds();
			HashSet<Integer> feedInfoIds = new HashSet<Integer>();
			for (FMFeedObject feedObject : feeds) {
				if (!feedObject.isRead()) {
					FMFeedType type = FMFeedType.fromTypeString(feedObject.getType());
					if (type != null && !type.isClickable()) {
						try {
							Integer id = Integer.valueOf(feedObject.getId());
							feedInfoIds.add(id);
						} catch (Exception e) {
							
						}
					}
					
				}
			}
			if (!feedInfoIds.isEmpty()) {
				feedService.readFeeds(null, feedInfoIds);
			}

		}
	}

	private void feedASYNCUpdate() {
		// Runs the service update on the executor instead of the calling thread.
		getExecutor().execute(new Runnable() {
			public void run() {
				feedService.update();
			}
		});
	}

	/**
	 * Carries one query result from the executor to the UI handler; subclasses override
	 * uiThreadRun, and run is final so the lock is always taken.
	 */
	abstract class FeedResultRunnable implements Runnable {
		private FeedQueryResult result;

		public FeedQueryResult getResult() {
			return result;
		}

		public void setResult(FeedQueryResult result) {
			this.result = result;
		}

		@Override
		public final void run() {
			try {
				mLock.lock();
				uiThreadRun();
			} finally {
				mLock.unlock();
			}
		}

		public void uiThreadRun() {

		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Lets update callbacks drive the progress bar again before the first-page reload and
		// update begin.
		ACTIVATE = true;
		initFeedList(true);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// The listener stops touching the progress bar while ACTIVATE is false, so it is hidden
		// here.
		ACTIVATE = false;
		((XKActivity) getActivity()).getProgressbar().setVisibility(View.GONE);
	}
}
