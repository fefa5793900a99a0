package cyvofen.service.common.service;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps committing listeners; the add/commit/remove wrappers only reach a listener during a
 * synchronous commit.
 */
public abstract class XKCommittingSupport extends XKRelativeSupport implements
		XKCommittingService {

	private final List<CommittingListener> committingListenerList = new ArrayList<CommittingListener>();
	
	@Override
	public void commit(CommittingListener committingListener) {
		addCommittingListener(committingListener);
		commit();
		removeCommittingListener(committingListener);
	}
	
	@Override
	public void commitInExecutor(CommittingListener committingListener) {
		addCommittingListener(committingListener);
		// The listener is removed as soon as the job is queued, so the background commit likely
		// runs without it.
		commitInExecutor();
		removeCommittingListener(committingListener);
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
	 * Iterates the live list, so a listener added or removed during notification throws
	 * ConcurrentModificationException.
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
