/*
 * Adds commits that report progress to CommittingListener instances, on the calling thread or in
 * the background, plus listener registration, to the relative service contract.
 */
package cyvofen.service.common.service;

public interface XKCommittingService extends XKRelativeService {
	
	public void commit(CommittingListener committingListener);
	
	public void commitInExecutor(CommittingListener committingListener);
	
	public interface CommittingListener {
		
		public void onCommittingInfo(int total, int curr);
		
		public void onCommittingDetail(int total, int curr);
		
		public void onStopComplete();
		
		public void onCommitComplete();
		
	}

	public void addCommittingListener(CommittingListener mCommittingListener);
	
	public void removeCommittingListener(CommittingListener mCommittingListener);
	
}
