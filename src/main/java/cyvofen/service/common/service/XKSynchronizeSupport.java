/*
 * Runs a service's commit and update cycles with listener notification and timing logs, leaving
 * the real work to the subclass onCommit and onUpdate. Each cycle copies the listener list and
 * calls every before hook. It then runs the work under a per-instance lock, only when a user id is
 * present. Each listener's after hook then gets the result, or null when the work was skipped, and
 * an exception in one hook is logged so the rest still run. Listener-taking variants register the
 * listener for one run, and InExecutor variants post to the shared pool. A per-class modified flag
 * is kept in shared preferences.
 */
package cyvofen.service.common.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import cyvofen.frame.Log;
import cyvofen.frame.XKBaseApplication;
import cyvofen.service.common.DateTimeHelper;
import cyvofen.service.common.thrift.XKBaseThriftSupport;

public abstract class XKSynchronizeSupport extends XKBaseServiceSupport implements XKSynchronizeService{

    /**
     * Reentrant, so work that calls update() or commit() on the same instance from the same thread
     * does not block; it also serializes XKRelativeSupport's update(String).
     */
    protected Lock mLock = new ReentrantLock();
    /**
     * Package-private so XKRelativeSupport can use it directly.
     */
    final List<UpdateListener> updateListenerList = new ArrayList<UpdateListener>();
    protected final List<CommitListener> commitListenerList = new ArrayList<CommitListener>();

    /**
     * A listener that was already registered is still removed afterwards, so its earlier
     * registration does not survive this call.
     */
    @Override
    public void update(UpdateListener updateListener) {
    	addUpdateListener(updateListener);
        update();
        removeUpdateListener(updateListener);
    }

    @Override
    public void updateInExecutor(final UpdateListener updateListener) {
    	// The listener is registered for the duration of the background update.
    	getExecutor().execute(new Runnable() {
			@Override
			public void run() {
				update(updateListener);
			}
    	});
    }

    @Override
    public void commit(CommitListener commitListener){
    	addCommitListener(commitListener);
    	commit();
    	removeCommitListener(commitListener);
    }

    @Override
    public void commitInExecutor(final CommitListener commitListener) {
    	getExecutor().execute(new Runnable() {
			@Override
			public void run() {
				commit(commitListener);
			}
    	});
    }

    protected abstract JsonObject onCommit();

    protected abstract JsonObject onUpdate();

    @Override
    public final void updateInExecutor() {
        getExecutor().execute(new Updater());
    }

    @Override
    public final void commitInExecutor() {
        getExecutor().execute(new Committer());
    }

    @Override
    public final void update() {
    	long l = new Date().getTime();
    	Log.e("SynchronizeTime", DateTimeHelper.minus.fdt() + ","+ getClass().getSimpleName() + ",update begin");

        // The copy is taken before the work, so afterUpdate reaches exactly the listeners that got
        // beforeUpdate, and listeners added meanwhile wait for the next cycle.
        final UpdateListener[] ls = updateListenerList.toArray(new UpdateListener[updateListenerList.size()]);
        // Exceptions from before hooks are not caught and end the cycle before the work runs.
        for(UpdateListener updateListener : ls)
        	updateListener.beforeUpdate();

        JsonObject result;
        try {
            mLock.lock();
            // With no user id, the work is skipped and listeners receive null.
            if(TextUtils.isEmpty(XKBaseThriftSupport.getUserId()))
                result = null;
            else
            	result = onUpdate();
        } finally{
            mLock.unlock();
        }

        // A failing listener is logged, and the remaining listeners still receive the result.
        for(UpdateListener updateListener : ls) {
        	try {
        		
        		updateListener.afterUpdate(result);
        		
        	} catch(Exception e) {
        		Log.e(getClass().getSimpleName(), "afterUpdate Error", e);
        	}
        }
        // Wall-clock milliseconds for the whole cycle, listener calls included.
        l = new Date().getTime() - l;
        Log.e("SynchronizeTime", DateTimeHelper.minus.fdt() + ","+ getClass().getSimpleName() + ",update end");
    	Log.e("SynchronizeCost", DateTimeHelper.minus.fdt() +",update " + getClass().getSimpleName() + "cost:" + l + "毫秒");
    }

    @Override
    public final void commit() {
    	Log.e("commit",getClass().toString());
    	long l = new Date().getTime();
    	Log.e("SynchronizeTime", DateTimeHelper.minus.fdt() + ","+ getClass().getSimpleName() + ",commit begin");
    	
        // Same snapshot rule as update, applied to commit listeners.
        final CommitListener[] ls = commitListenerList.toArray(new CommitListener[commitListenerList.size()]);
        for(CommitListener commitListener : ls)
        	commitListener.beforeCommit();
        
        JsonObject result;
        try {
            mLock.lock();
            if(TextUtils.isEmpty(XKBaseThriftSupport.getUserId()))
                result = null;
            else
            	result = onCommit();
        } finally {
            mLock.unlock();
        }

        for(CommitListener listener : ls) {
        	try {
        		
        		listener.afterCommit(result);
        		
        	} catch(Exception e) {
        		Log.e(getClass().getSimpleName(), "afterCommit Error", e);
        	}
        }

        l = new Date().getTime() - l;
        Log.e("SynchronizeTime", DateTimeHelper.minus.fdt() + ","+ getClass().getSimpleName() + ",commit end");
    	Log.e("SynchronizeCost", "commit " + getClass().getSimpleName() + "cost:" + l + "毫秒");
    }
    
    /**
     * Protected counterpart of commitInExecutor; it uses the commit listeners registered when the
     * pool thread reaches commit.
     */
    protected void asyncCommit() {
    	getExecutor().execute(new Runnable() {
			@Override
			public void run() {
				commit();
			}
    	});
    }

    @Override
    public void addUpdateListener(UpdateListener listener) {
		// Equality-based check, so registering the same listener twice keeps one entry.
		if(!updateListenerList.contains(listener)) {
			updateListenerList.add(listener);
		}
	}

    @Override
	public void removeUpdateListener(UpdateListener updateListener) {
    	updateListenerList.remove(updateListener);
	}

    @Override
	public void addCommitListener(CommitListener listener) {
		if(!commitListenerList.contains(listener)) {
			commitListenerList.add(listener);
		}
	}

	@Override
	public void removeCommitListener(CommitListener commitListener) {
		commitListenerList.remove(commitListener);
	}

	@Override
	public boolean containsCommitListener(CommitListener commitListener) {
		return commitListenerList.contains(commitListener);
	}

    @Override
    public boolean containsUpdateListener(UpdateListener updateListener) {
        return updateListenerList.contains(updateListener);
    }

    public boolean isModified() {
        // Key is getClass().toString(), for example "class a.b.Foo", in the cdpm file, so each
        // concrete subclass has its own flag, which is false until set.
        SharedPreferences preferences = XKBaseApplication.getInstance().getSharedPreferences("cdpm", Context.MODE_PRIVATE);
        return preferences.getBoolean(getClass().toString(), false);
    }

    public void setModified(boolean isModified) {
        SharedPreferences preferences = XKBaseApplication.getInstance().getSharedPreferences("cdpm", Context.MODE_PRIVATE);
        // Editor.commit writes synchronously before returning.
        preferences.edit().putBoolean(getClass().toString(), isModified).commit();
    }
    
    @Override
    public boolean hasSyncRecord(){
    	// Returns false unless a subclass overrides it.
    	return false;
    }

	private class Updater implements Runnable {

		@Override
		public void run() {
			update();
		}
		
	}

	private class Committer implements Runnable {

		@Override
		public void run() {
			commit();
		}
		
	}

}
