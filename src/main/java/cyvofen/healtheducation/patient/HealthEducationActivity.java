/*
 * Lists health education packages with pull-to-refresh at both ends. Opening the screen or pulling
 * down runs the service update on the executor. Its beforeUpdate and afterUpdate callbacks post to
 * the UI thread to show the progress bar, then reload the first page of local records through
 * refreshData. Pulling up requests the next page from dataStartIndex, and invoke merges the answer
 * into heListData. Offsets count content records, not packages, so paging follows getHelistSize.
 */
package cyvofen.healtheducation.patient;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import cyvofen.cdpm.frame.XKMineActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.frame.Log;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.ViewInject;
import cyvofen.service.common.service.Callback;
import cyvofen.service.common.service.XKSynchronizeService;
import cyvofen.service.healtheducation.HealthEducationPackage;
import cyvofen.service.healtheducation.HealthEducationRecordObject;
import cyvofen.service.healtheducation.HealthEducationService;

public class HealthEducationActivity extends XKMineActivity implements PullToRefreshBase.OnRefreshListener2<ListView>,XKSynchronizeService.UpdateListener,Callback<List<HealthEducationPackage>>{
    private static final String TAG = "HealthEducationActivity";
    private HealthEducationListAdapter adapter;
    
    @ServiceInject
    HealthEducationService mHealthEducationService;
    @ViewInject private PullToRefreshListView pullToRefreshListView;
    @ViewInject private RelativeLayout no_data_relaticelayout;
    /**
     * The packages currently shown. The adapter holds this same list object, so additions made by
     * addNewData appear after notifyDataSetChanged. It is set to null whenever a full reload
     * starts, and invoke ignores page results while it is null.
     */
    List<HealthEducationPackage> heListData = new ArrayList<HealthEducationPackage>();
    /**
     * Offset, in records, of the next page to request; it is reset to 0 before each full reload.
     */
    private int dataStartIndex = 0;
    /**
     * Page size used both for the local query and for the paged service request.
     */
    private int DATA_NUM_EVERY_TIME = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.healtheducation_layout);
        // 设置标题
        setCenterTitle(R.string.healtheducation_title);
        // Registered before update() is started, so neither beforeUpdate nor afterUpdate can be
        // missed.
        mHealthEducationService.addUpdateListener(this);
        
        pullToRefreshListView.setOnRefreshListener(this);
        // BOTH turns on pull-down, which runs a full update, and pull-up, which fetches the next
        // page.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        
        heListData = null;
        dataStartIndex = 0;
        // update() runs off the UI thread; the listener callbacks post their view work back
        // through getUithreadhandler.
        getExecutor().execute(new Runnable() {
			@Override
			public void run() {
				mHealthEducationService.update();
			}
		});
        
    }

	@Override
	protected void onResume() {
		// Hidden on every resume; refreshData shows it again only when a reload finds no records.
		no_data_relaticelayout.setVisibility(View.GONE);
		super.onResume();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        getExecutor().execute(new Runnable() {
			@Override
			public void run() {
				mHealthEducationService.update();
			}
		});

    }

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		//更新本地数据
	    Log.i(TAG,"[HealthEducationActivity] - onPullUpToRefresh() 开始上拉刷新！");
		Log.i(TAG,"[HealthEducationActivity] - onPullUpToRefresh() -> getHealthEducation( S:"+dataStartIndex+", T:"+DATA_NUM_EVERY_TIME+")");
		// The page arrives through invoke on this activity. The offset is the number of records
		// already shown, for example 10 after a first page of ten records.
		mHealthEducationService.getHealthEducation(this, dataStartIndex, DATA_NUM_EVERY_TIME); 
    }

     @Override
     public void beforeUpdate() {
         // Update callbacks may arrive off the UI thread, so the progress bar change is posted to
         // it.
         getUithreadhandler().post(new Runnable() {
             @Override
            public void run() {
                 getProgressbar().setVisibility(View.VISIBLE);
             }
         });
     }

    @Override
    public void afterUpdate(JsonObject jsonObject) {
        getUithreadhandler().post(new Runnable() {
            @Override
            public void run() {
                getProgressbar().setVisibility(View.GONE);
                Log.i(TAG,"[HealthEducationActivity] - afterUpdate() - refreshData()");
				//更新界面数据
				pullToRefreshListView.onRefreshComplete();
				// The offset and list are cleared before refreshData, so the query starts at
				// record 0 and a new adapter replaces the old rows instead of appending to them.
				dataStartIndex = 0;
				heListData = null;
				refreshData();
            }
        });
    }
    
    /**
     * Reads one page of locally stored packages from dataStartIndex. It shows the no-data panel
     * when the page is empty, and otherwise binds a new adapter to the result. The service's
     * return value is used without a null check.
     */
    private void refreshData(){
    	Log.i(TAG,"[HealthEducationActivity] - refreshData()");
    	//显示本地数据
    	Log.i(TAG,"[HealthEducationActivity] - refreshData() -> getHealthEducationRecordInfo( S:"+dataStartIndex+", T:"+DATA_NUM_EVERY_TIME+")");
        heListData = mHealthEducationService.getHealthEducationRecordInfo(dataStartIndex, DATA_NUM_EVERY_TIME);
        
        if (heListData.isEmpty()) {
        	pullToRefreshListView.setVisibility(View.GONE);
        	no_data_relaticelayout.setVisibility(View.VISIBLE);
        } else {
        	pullToRefreshListView.setVisibility(View.VISIBLE);
        	no_data_relaticelayout.setVisibility(View.GONE);
        	//首先标记目前的数据范围(不考虑上次是否有其他数据未读的情况，只标记目前最后一个的范围，如果没有新消息不执行到这里，没有影响)
            dataStartIndex = dataStartIndex + getHelistSize(heListData);
            
            adapter =new HealthEducationListAdapter(this, heListData);
            pullToRefreshListView.setAdapter(adapter);
        }
        
    }
    
    /**
     * Sums the content records of every package; a null list gives 0.
     */
    private int getHelistSize(List<HealthEducationPackage> helist){
    	int iHeListSize =0;
    	if(helist!=null){
    		for (HealthEducationPackage healthEducationPackage : helist) {
            	Log.i(TAG,"getHelistSize() healthEducationPackage -- No:"+healthEducationPackage.getmHEPId()+", 有"+healthEducationPackage.getmHEPContentList().size()+")");
            	iHeListSize += healthEducationPackage.getmHEPContentList().size();
    		}
    	}
    	
    	return iHeListSize;
    }
	
	/**
	 * Merges a page only when both the result and the current list are non-null; otherwise it only
	 * ends the refresh animation. After a merge the offset is recomputed from the whole list, so
	 * it equals the total number of records shown.
	 */
	@Override
	public void invoke(int command, List<HealthEducationPackage> result,Throwable t) {
        pullToRefreshListView.onRefreshComplete();
        if(result != null && heListData != null){
        	this.addNewData(result);
        	dataStartIndex = getHelistSize(heListData);
        	adapter.notifyDataSetChanged();
        }  
	}
	
	//添加新消息
    private void addNewData(List<HealthEducationPackage> addData){
		if(addData != null){
                for (HealthEducationPackage addHealthEducationPackage : addData) {
					if (addHealthEducationPackage.getmHEPId().equals(
							heListData.get(heListData.size()-1).getmHEPId())) {
						for (HealthEducationRecordObject addHealthEducationRecordObject : addHealthEducationPackage
								.getmHEPContentList()) {
							heListData.get(heListData.size()-1).getmHEPContentList()
									.add(addHealthEducationRecordObject);
						}
					}else{
						heListData.add(addHealthEducationPackage);
					}
				}
           
		}
	}
    
    /**
     * Logs each package's release date, id and record count, then each record's id, date and
     * title. A null list only logs a note.
     */
    private void showHealthEducationPackageList(List<HealthEducationPackage> heplist){
    	if(heplist==null){
    		Log.i(TAG,"showHealthEducationPackageList() - heplist is null!");
    	}else{
    		int iLoop=0;
    		int jLoop=0;
			for (iLoop=0; iLoop < heplist.size(); iLoop++) {
				Log.i(TAG, "heplist - 第 " + iLoop + "包  ----" + " 发布时间:" + heplist.get(iLoop).getmHEPReleaseDate());
				Log.i(TAG, "包号:" + heplist.get(iLoop).getmHEPId());
				Log.i(TAG, "该包下有 " + heplist.get(iLoop).getmHEPContentList().size() + "条信息。");
				for (jLoop = 0; jLoop < heplist.get(iLoop).getmHEPContentList().size(); jLoop++) {
					Log.i(TAG, "==========================================================================");
					Log.i(TAG, "--- heplist.get(iloop).getmHEPContentList() id ["+ heplist.get(iLoop).getmHEPContentList().get(jLoop).id+ "]");
					Log.i(TAG, "--- heplist.get(iloop).getmHEPContentList() releasedate ["+ heplist.get(iLoop).getmHEPContentList().get(jLoop).releasedate+ "]");
					Log.i(TAG, "--- heplist.get(iloop).getmHEPContentList() title ["+ heplist.get(iLoop).getmHEPContentList().get(jLoop).title+ "]");
					Log.i(TAG, "==========================================================================");
				}
			}
    	}
    }

}
