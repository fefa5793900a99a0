package cyvofen.service.common.service;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps committing listeners; a listener passed to commitInExecutor stays registered until the
 * background commit completes or stops.
 */
public abstract class XKCommittingSupport extends XKRelativeSupport implements
		XKCommittingService {

	private final List<CommittingListener> committingListenerList = new CopyOnWriteArrayList<CommittingListener>();
	private final List<CommittingListener> executorListenerList = new CopyOnWriteArrayList<CommittingListener>();
	
	@Override
	public void commit(CommittingListener committingListener) {
		addCommittingListener(committingListener);
		commit();
		removeCommittingListener(committingListener);
	}
	
	@Override
	public void commitInExecutor(CommittingListener committingListener) {
		addCommittingListener(committingListener);
		executorListenerList.add(committingListener);
		// The listener is removed once the background commit completes or stops.
		commitInExecutor();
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
		removeExecutorListeners();
	}
	
	protected void triggerOnCommitComplete() {
		for (CommittingListener mCommittingListener : committingListenerList) {
			mCommittingListener.onCommitComplete();
		}
		removeExecutorListeners();
	}

	private void removeExecutorListeners() {
		for (CommittingListener listener : executorListenerList) {
			executorListenerList.remove(listener);
			removeCommittingListener(listener);
		}
	}

}
