/*
 * Adds update operations that take a string argument, with listener and background-thread
 * variants, to the synchronize service contract.
 */
package cyvofen.service.common.service;

public interface XKRelativeService extends XKSynchronizeService {

	public void update(String relativePhr);
	
	public void updateInExecutor(String relativePhr);
	
	public void update(String relativePhr, UpdateListener updateListener);
	
	public void updateInExecutor(String relativePhr, UpdateListener updateListener);
	
}
