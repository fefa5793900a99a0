/*
 * Contract for services that commit and run server-side updates. It includes listener
 * registration, listener-taking and background-thread variants, and a sync-record query. Listeners
 * bracket each run: their before hook is called first, and their after hook receives the resulting
 * JSON object.
 */
package cyvofen.service.common.service;

import com.google.gson.JsonObject;

public interface XKSynchronizeService {

    /**
     * 增加同步路数监听
     */
    public void addUpdateListener(UpdateListener updateListener);

    /**
     * 移除同步路数监听
     */
    public void removeUpdateListener(UpdateListener updateListener);

    /**
     * 增加提交路数监听
     */
    public void addCommitListener(CommitListener commitListener);

    /**
     * 移除提交路数监听
     */
    public void removeCommitListener(CommitListener commitListener);

	public boolean containsCommitListener(CommitListener commitListener);

    public boolean containsUpdateListener(UpdateListener updateListener);


	/**
     * 增加监听并执行提交
     */
    public void commit(CommitListener commitListener);

    /**
     * 增加监听并在后台线程中执行提交
     */
    public void commitInExecutor(CommitListener commitListener);


    /**
     * 直接执行提交
     */
    public void commit();

    /**
     * 在后台线程中直接执行提交
     */
    public void commitInExecutor();

    /**
     * 增加监听并执行服务器端路数更新
     */
    public void update(UpdateListener updateListener);

    /**
     * 增加监听并在后台线程中执行服务器端路数更新
     */
    public void updateInExecutor(UpdateListener updateListener);


    /**
     * 执行服务器端路数更新
     */
    public void update();

    /**
     * 在后台线程中执行服务器端路数更新
     */
    public void updateInExecutor();


	/**
	 * 本服务是否有同步路数
	 */
	public boolean hasSyncRecord();
    
    /**
     * afterCommit gets the JsonObject from the commit; XKSynchronizeSupport passes null when no
     * user id is set.
     */
    public interface CommitListener {
    	
    	public void beforeCommit();

    	public void afterCommit(JsonObject result);
    	
    }
    
    /**
     * afterUpdate receives the update's JsonObject, or null when the work was skipped.
     */
    public interface UpdateListener {
    	
    	public void beforeUpdate();

        public void afterUpdate(JsonObject result);

    }
    
}
