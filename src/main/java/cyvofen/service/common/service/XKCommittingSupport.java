package cyvofen.service.common.service;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps committing listeners; the add/commit/remove wrappers reach a listener during the commit
 * they wrap, which commitInExecutor runs on the pool thread.
 */
public abstract class XKCommittingSupport extends XKRelativeSupport implements
		XKCommittingService {

	private final List<CommittingListener> committingListenerList = new CopyOnWriteArrayList<CommittingListener>();
	
	@Override
	public void commit(CommittingListener committingListener) {
		addCommittingListener(committingListener);
		commit();
		removeCommittingListener(committingListener);
	}
	
	@Override
	public void commitInExecutor(final CommittingListener committingListener) {
		// The listener is added, used and removed on the pool thread around the commit.
		getExecutor().execute(new Runnable() {
			@Override
			public void run() {
				commit(committingListener);
			}
		});
	}
	
	@Override
	public void addCommittingListener(CommittingListener listener) {
		// Duplicates are ignored.
		if(!committingListenerList.contains(listener)) {
			committingListenerList.add(listener);
		}
	}

	@Override
	public void removeCommittingListener(CommittingListener mCommittingListener) {
		committingListenerList.remove(mCommittingListener);
	}

	/**
	 * Iterates a snapshot of the list, so a listener added or removed during notification is
	 * safe.
	 */
	protected void triggerOnCommittingInfo(int total, int curr) {
		for (CommittingListener mCommittingListener : committingListenerList) {
			mCommittingListener.onCommittingInfo(total, curr);
		}
	}

	protected void triggerOnCommittingDetail(int total, int curr) {
		for (CommittingListener mCommittingListener : committingListenerList) {
			mCommittingListener.onCommittingDetail(total, curr);
		}
	}

	protected void triggerOnStopComplete() {
		for (CommittingListener mCommittingListener : committingListenerList) {
			mCommittingListener.onStopComplete();
		}
	}
	
	protected void triggerOnCommitComplete() {
		for (CommittingListener mCommittingListener : committingListenerList) {
			mCommittingListener.onCommitComplete();
		}
	}

}
