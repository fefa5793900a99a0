/*
 * Sends every update through update(String). That method notifies listeners, runs the subclass
 * onUpdate(String) under the shared lock when a user id is set, then hands the result to the
 * listeners. The no-argument onUpdate delegates with null, so the inherited update() also ends up
 * in onUpdate(String). The background variants post the same calls to the shared pool.
 */
package cyvofen.service.common.service;

import android.text.TextUtils;

import com.google.gson.JsonObject;

import cyvofen.service.common.thrift.XKBaseThriftSupport;

public abstract class XKRelativeSupport extends XKSynchronizeSupport implements
		XKRelativeService {

	public XKRelativeSupport() {
		super();
	}

	@Override
	public void updateInExecutor(String relativePhr) {
		getExecutor().execute(new RelativeUpdater(relativePhr));
	}

	@Override
	public void update(String relativePhr, UpdateListener updateListener) {
		// Adds without the duplicate check that addUpdateListener does, and remove drops only the
		// first occurrence.
		updateListenerList.add(updateListener);
		update(relativePhr);
		updateListenerList.remove(updateListener);
	}

	@Override
	public void updateInExecutor(final String relativePhr,
			final UpdateListener updateListener) {
		// The listener is added, used and removed on the pool thread around the update.
		getExecutor().execute(new Runnable() {
			@Override
			public void run() {
				update(relativePhr, updateListener);
			}
		});
	}
	
	protected abstract JsonObject onUpdate(String relativePhr);

	@Override
	public final void update(String relativePhr) {

		for(UpdateListener updateListener : updateListenerList) {
			updateListener.beforeUpdate();
		}

		JsonObject result = null;
		try {
			mLock.lock();
			// With no user id, onUpdate is skipped, but listeners still get beforeUpdate and then
			// afterUpdate with null.
			if (!TextUtils.isEmpty(XKBaseThriftSupport.getUserId())) {
				result = onUpdate(relativePhr);
			}
		} finally {
			mLock.unlock();
		}

		for(UpdateListener updateListener : updateListenerList) {
			updateListener.afterUpdate(result);
		}
	}
	
	private class RelativeUpdater implements Runnable {
		
		private final String relativePhr;
		
		public RelativeUpdater(String relativePhr) {
			this.relativePhr = relativePhr;
		}

		@Override
		public void run() {
			update(relativePhr);
		}
		
	}

	@Override
	protected JsonObject onUpdate() {
		return onUpdate(null);
	}

}
