/*
 * Shows a paged list of doctors for a chronic-disease service, filtered by a city menu and a
 * service-type menu and queried with the device's current longitude and latitude. A load starts in
 * iOnPullDownListener and goes through loadData, which waits for a location fix, hands the paging
 * and filter values to the CDManageDoctorService and runs its update on the fragment's executor.
 * Results come back through doctorListListener, which fills the adapter and posts refreshFlag to
 * mainHandler to redraw the list. The isLoadingData and reloadPending flags keep loads to one at a
 * time, and a filter change made during a load is replayed once that load ends. The city list is
 * cached in a shared Memory store and refreshed from the server, while location and update
 * listeners live from onResume to onStop.
 */
package cyvofen.cdpm.patient.cdmanage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cyvofen.android.view.PPCPopMenu;
import cyvofen.cdpm.cdmanage.CDManageDoctorService;
import cyvofen.cdpm.cdmanage.entity.CDManageCity;
import cyvofen.cdpm.cdmanage.entity.CDManageDoctorObject;
import cyvofen.cdpm.cdmanage.entity.ServiceSummaryObject;
import cyvofen.cdpm.cdmanage.support.CDManageDoctorSupport;
import cyvofen.cdpm.frame.XKActivity;
import cyvofen.cdpm.frame.widget.Toast;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.cdmanage.adapter.CDManageDoctorAdapter;
import cyvofen.cdpm.patient.cdmanage.adapter.CDManageDoctorListHolder;
import cyvofen.cdpm.patient.location.LocationHandler;
import cyvofen.frame.ListenerInject;
import cyvofen.frame.Log;
import cyvofen.frame.ViewInject;
import cyvofen.frame.XKFragment;
import cyvofen.service.common.Memory;
import cyvofen.service.common.rest.HttpRequest;
import cyvofen.service.common.rest.XKBaseRestSupport;
import cyvofen.service.common.service.XKSynchronizeService;

public class CDManageDoctorListFragment extends XKFragment {

    /**
     * Receives the paging and filter values through setParams before each update call, and reports
     * results to doctorListListener once it is registered in onResume.
     */
    private CDManageDoctorService service = new CDManageDoctorSupport();
    /**
     * Message codes for mainHandler; the first three are also stored in refreshFlag, so the code
     * that started a load also picks the redraw step used when its results arrive.
     */
    public static final int REFRESH_DOCTOR_LIST = 1;
    public static final int FIRST_LOADED_DOCTOR_LIST = 2;
    public static final int LOAD_MORE_DOCTOR_LIST = 3;
    public static final int REFRESH_CITY_LIST = 4;
    public static final String SERVICE_TYPE_HIGH_BLOOD_PRESSURE = "highBloodPressure";
    public static final String SERVICE_TYPE_DIABETES = "diabetes";

    /**
     * Static, so every instance of this fragment reads and writes the same cached city list JSON
     * under the key CDManageCity.
     */
    private static Memory MEMORY = new Memory("CDManageCity");
    @ViewInject
    private RadioGroup radioGroup;
    @ViewInject
    private TextView sub_raidobutton_tab1;
    @ViewInject
    private TextView sub_raidobutton_tab2;

    @ViewInject
    private PullToRefreshListView listview;

    @ViewInject
    private ImageView location_refresh;
    @ViewInject
    private TextView location_info;
    List<CDManageDoctorObject> doctorList = new ArrayList<CDManageDoctorObject>();
    /**
     * Set after each successful load by comparing the adapter's row count with the server's total;
     * when false, a pull-up shows a no-more-data label instead of loading.
     */
    private boolean haveMore = true;
    /**
     * Zero-based page index sent with each request of count rows; a pull-down resets it to 0, a
     * pull-up raises it, and a null response lowers it again so the same page is asked for next
     * time.
     */
    private int page = 0;
    private int count = 10;
    private CDManageDoctorAdapter adapter;
    private String serviceType = SERVICE_TYPE_DIABETES;
    /**
     * Decides two things when results arrive: REFRESH_DOCTOR_LIST clears the adapter before the
     * new rows are added, and the value itself is sent to mainHandler to pick the redraw step.
     */
    public int refreshFlag = REFRESH_DOCTOR_LIST;

    /**
     * Null until the user picks a city, and passed to setParams as it stands.
     */
    private CDManageCity city;


    /**
     * True from the start of a load until its results or failure are handled; while set, new load
     * requests are ignored or queued.
     */
    private boolean isLoadingData = false;
    /**
     * Records a city or service-type change made while a load was running, so runPendingReload can
     * start a fresh refresh afterwards.
     */
    private boolean reloadPending = false;

    /**
     * Created without a Looper argument, so it runs on the thread that constructs the fragment;
     * adapter and view changes from the background update are routed through it.
     */
    private Handler mainHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every message ends the current load, so the redraw and the pending reload below see
            // the fragment as idle.
            isLoadingData = false;
            switch (msg.what) {
                case REFRESH_DOCTOR_LIST:
                    refreshListView();
                    break;
                case FIRST_LOADED_DOCTOR_LIST:
                    loadListView();
                    break;
                case LOAD_MORE_DOCTOR_LIST:
                    loadMoreListView();
                    break;
                case REFRESH_CITY_LIST:
                    refreshCityList();
                    break;
                default:
                    break;
            }
            // City list updates are not doctor loads, so they do not start a queued list reload.
            if (msg.what != REFRESH_CITY_LIST) {
                runPendingReload();
            }

        }
    };

    private PPCPopMenu<CDManageCity> leftSpinner;
    private PPCPopMenu<String> rightSpinner;


    public double getLon() {
        return lon;
    }

    public double getLat() {
        return lat;
    }

    /**
     * Zero means no fix yet; loadData waits until both values are non-zero before sending a query.
     */
    private double lon = 0d;
    private double lat = 0d;


    private LocationHandler locationHandler = LocationHandler.getInstance();


    /**
     * Attached in onResume and removed in onStop, so fixes only reach it between those calls.
     */
    private LocationHandler.LocationReceiver iLocationReceiver = new LocationHandler.LocationReceiver() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (null == location) {
                location_info.setText("获取当前位置失败");
                location_refresh.setVisibility(View.VISIBLE);
            } else {
                // A fix without an address counts as a failure for the label, yet its coordinates
                // are still stored below.
                if (location.getAddrStr() != null) {
                    location_info.setText("当前：" + location.getAddrStr());
                    //如果定位完成，停止控件的旋转动画
                    if (location_refresh.getAnimation() != null) {//代表正在定位
                        // A running rotation means the user tapped the refresh icon; if this is
                        // the first fix, lon and lat are still zero here, so loadData waits a
                        // second and then reads the values stored below.
                        iOnPullDownListener.onPullDownToRefresh(null);
                        location_refresh.setAnimation(null);//结束动画
                        location_refresh.setVisibility(View.GONE);
                    }
                } else {
                    location_info.setText("获取当前位置失败");
                    location_refresh.setVisibility(View.VISIBLE);
                }
                lon = location.getLongitude();
                lat = location.getLatitude();
            }
        }

        @Override
        public void onReceivePoi(BDLocation poiLocation) {

        }
    };


    private XKSynchronizeService.UpdateListener doctorListListener = new XKSynchronizeService.UpdateListener() {
        @Override
        public void beforeUpdate() {
            // service.update runs on the executor thread, so UI work is posted to mainHandler.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ((XKActivity) getActivity()).showProgressbar();
                }
            });
        }

        @Override
        public void afterUpdate(final JsonObject jsonObject) {
            isLoadingData = false;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null) {
                        ((XKActivity) getActivity()).hideProgressbar();
                    }
                }
            });
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // A null result means the request failed; loadDataFail(true) ends the refresh
                    // and takes back the page step, e.g. a pull-up that moved page from 1 to 2
                    // leaves it at 1.
                    if (null == jsonObject) {
                        loadDataFail(true);
                    } else {
                        CDManageDoctorSupport.ThriftResult tr = new Gson().fromJson(jsonObject, CDManageDoctorSupport.ThriftResult.class);
                        if (refreshFlag == REFRESH_DOCTOR_LIST)
                            adapter.clear();
                        List<CDManageDoctorObject> rst = tr.getList();
                        adapter.addAll(rst);
                        // Example: 10 rows shown against a total of 23 gives haveMore true; after
                        // three pages the adapter holds 23 rows and haveMore turns false.
                        if (adapter.getCount() < tr.getResult().getTotalElements()) {
                            haveMore = true;
                        } else {
                            haveMore = false;
                        }
                        //通知listview刷新
                        mainHandler.sendEmptyMessage(refreshFlag);
                    }
                }
            });
        }

        @Override
        public boolean equals(Object o) {
            return true;
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.chronic_disease_doctor_list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //配置pulltorefresh刷新区域
        adapter = new CDManageDoctorAdapter(getActivity());
        // Only the pull-up gesture at the list end is enabled; the top refresh is started from
        // code through onPullDownToRefresh(null).
        listview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listview.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多...");
        listview.getLoadingLayoutProxy(false, true).setRefreshingLabel("加载中...");
        listview.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载更多...");
        listview.setOnRefreshListener(iOnPullDownListener);
        listview.setOnItemClickListener(iOnDoctorItemClick);
        listview.setAdapter(adapter);

        //init rightspinner
        Map<String, String> rightmap = new HashMap<String, String>();
        // Keys are the menu labels and values are the service types sent to the server; a HashMap
        // has no set iteration order.
        rightmap.put("糖尿病", SERVICE_TYPE_DIABETES);
        rightmap.put("高血压", SERVICE_TYPE_HIGH_BLOOD_PRESSURE);
        rightSpinner = new PPCPopMenu<String>(getActivity(), sub_raidobutton_tab2);
        rightSpinner.setEntityMap(rightmap);
        rightSpinner.setOnItemClickListener(new PPCPopMenu.OnSpinnerListItemClickListener<String>() {
            @Override
            public void onItemClick(String entity) {
                // Choosing the type already active does nothing; a new type reloads from page 0.
                if (!serviceType.equals(entity)) {
                    serviceType = entity;
                    onRefreshView();
                }
            }
        });
        sub_raidobutton_tab2.setOnClickListener(spinnerOnclickListener);

        //init leftspinner
        LinkedHashMap<String, CDManageCity> map = new LinkedHashMap<String, CDManageCity>();
        // Null when no cached list exists; the menu then starts empty and refreshCityList fills it
        // after the server responds.
        List<CDManageCity> citylist = getCityList();
        // A LinkedHashMap keeps the cached order, and two cities with the same name leave only the
        // later one.
        if (citylist != null)
            for (CDManageCity city : citylist)
                map.put(city.getCityName(), city);
        leftSpinner = new PPCPopMenu<CDManageCity>(getActivity(), sub_raidobutton_tab1);
        leftSpinner.setEntityMap(map);
        leftSpinner.setOnItemClickListener(new PPCPopMenu.OnSpinnerListItemClickListener<CDManageCity>() {
            @Override
            public void onItemClick(CDManageCity entity) {
                // The first choice always reloads because city starts null; CDManageCity.equals
                // decides what counts as the same city.
                if (city == null || !city.equals(entity)) {
                    city = entity;
                    onRefreshView();
                }
            }
        });
        sub_raidobutton_tab1.setOnClickListener(spinnerOnclickListener);


        //手动调用一次下拉刷新
        iOnPullDownListener.onPullDownToRefresh(null);

        IntentFilter mFilter = new IntentFilter();
        // Connectivity changes keep isOnline current, which both pull handlers check before
        // loading.
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mFilter.addAction(Intent.ACTION_TIME_CHANGED);
        // The receiver is registered here and unregistered in onDestroy.
        getActivity().registerReceiver(receiver, mFilter);
    }

    /**
     * Redraw for a pull-down or filter reload; the adapter was cleared and refilled before this
     * message was sent.
     */
    private void refreshListView() {
        Log.e("cdmanage", "refreshListView");
        adapter.notifyDataSetChanged();
        listview.onRefreshComplete();
    }

    /**
     * Redraw after a further page was appended to the adapter.
     */
    private void loadMoreListView() {
        Log.e("cdmanage", "loadMoreListView haveMore=" + !haveMore);

        adapter.notifyDataSetChanged();
        listview.onRefreshComplete();
    }


    private void loadListView() {
        Log.e("cdmanage", "loadListView haveMore=" + !haveMore);

        adapter.notifyDataSetChanged();
        listview.onRefreshComplete();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The listeners attached here are removed in onStop.
        locationHandler.addLocationListener(iLocationReceiver);
        service.addUpdateListener(doctorListListener);
    }


    private void onRefreshView() {
        // This flag is overwritten at once, because onPullDownToRefresh sets REFRESH_DOCTOR_LIST
        // whenever it actually starts a load. If a load is already running, the reload is started
        // once that load ends.
        if (isLoadingData) {
            reloadPending = true;
        } else {
            refreshFlag = FIRST_LOADED_DOCTOR_LIST;
            iOnPullDownListener.onPullDownToRefresh(null);
        }
    }

    private void loadLocalData() {
        List<CDManageDoctorObject> list = service.getDoctorListWithPageAndCountFromDao(page, count, serviceType);
        if (list != null) {
            adapter.addAll(list);
            mainHandler.sendEmptyMessage(refreshFlag);
        }
    }

    /**
     * addPage raises page only once the request is actually sent, so retries while waiting for a
     * location do not count a page twice.
     */
    private void loadData(final boolean addPage) {
        // Each call uses one retry: starting at 5, five calls without a fix count it down to 0 one
        // second apart, and the sixth resets it to 5 and ends the load through
        // loadDataFail(false), leaving page unchanged.
        if (loadDataRtyTime-- == 0) {
            loadDataRtyTime = 5;
            loadDataFail(false);
        } else if (lat != 0 && lon != 0) {
            loadDataRtyTime = 5;
            if (addPage) {
                page++;
            }
            service.setParams(page, count, Double.toString(lon), Double.toString(lat), serviceType, null, city);
            // update runs off the main thread; its outcome arrives through doctorListListener.
            getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    service.update();
                }
            });
        } else {
            // No fix yet: try again in one second on the main thread with the same addPage.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadData(addPage);
                }
            }, 1 * 1000);
        }
    }

    /**
     * Ends a load that produced no data: stops the refresh indicator, clears the busy flag and,
     * when returnPage is true, undoes the page increment of a pull-up.
     */
    private void loadDataFail(boolean returnPage) {
        listview.onRefreshComplete();
        isLoadingData = false;
        if (returnPage) {
            page--;
        }
        // Lets a filter change made during the failed load start its own refresh.
        runPendingReload();
    }

    /**
     * Runs at most one queued reload, and only when no load is active; onPullDownToRefresh then
     * sets isLoadingData again.
     */
    private void runPendingReload() {
        if (reloadPending && !isLoadingData) {
            reloadPending = false;
            iOnPullDownListener.onPullDownToRefresh(null);
        }
    }

    public String getServiceType() {
        return serviceType;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onActivityCreated; the adapter is dropped together with the
        // fragment.
        getActivity().unregisterReceiver(receiver);
        adapter = null;
    }

    @Override
    public void onStop() {
        super.onStop();
        locationHandler.removeLocationListener(iLocationReceiver);
        service.removeUpdateListener(doctorListListener);
    }

    private int loadDataRtyTime = 5;
    private PullToRefreshBase.OnRefreshListener2<ListView> iOnPullDownListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            if (!isLoadingData) {//正在加载过程中，就不在响应
                if (!isOnline) {//当前网络连接不可用
                    listview.onRefreshComplete();
                } else {
                    // Marks the load busy before calling loadData, and restarts paging at page 0
                    // with the adapter to be cleared when results arrive.
                    isLoadingData = true;
                    page = 0;
                    refreshFlag = REFRESH_DOCTOR_LIST;
                    loadData(false);
                }
            }

        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            if (!isLoadingData) {//正在加载过程中，就不在响应
                if (!isOnline)//当前网络连接不可用
                    listview.onRefreshComplete();
                else {
                    isLoadingData = true;
                    // No more pages: changes the footer label and drawable and clears the busy
                    // flag without sending a request.
                    if (haveMore == false) {
                        listview.getLoadingLayoutProxy(false, true).setRefreshingLabel("没有更多数据");
                        listview.getLoadingLayoutProxy(false, true).setLoadingDrawable(null);
                        isLoadingData = false;
                    } else {
                        // Results will be appended, and loadData(true) moves to the next page,
                        // e.g. from 0 to 1 after the first ten rows.
                        refreshFlag = LOAD_MORE_DOCTOR_LIST;
                        loadData(true);
                    }
                }
            }
        }
    };


    private AdapterView.OnItemClickListener iOnDoctorItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
            // Reads the holder that the adapter stores as the row view's tag under this key, and
            // the doctor object it holds.
            CDManageDoctorListHolder holder = (CDManageDoctorListHolder) view.getTag(1234567890);
            CDManageDoctorObject obj = holder.getEntity();
            List<ServiceSummaryObject> list = obj.serivce_summary;
            // The cast requires the fragment to sit in CDManageDoctorListActivity, which receives
            // the doctor's service summaries and name; with no summaries a toast says the doctor
            // has no services to view.
            if (null != list && list.size() != 0) {
                ((CDManageDoctorListActivity) getActivity()).toServicePackageListActivity(list, obj.doctor_name);
            } else {
                Toast.showToast(getActivity(), "当前医生没有服务可供查看");
            }


        }
    };

    @ListenerInject(listenerType = ListenerInject.ListenerType.ON_CLICK, viewId = R.id.location_refresh)
    public void onRefreshButtonClick(View view) {
        //如果当前没有旋转动画
        if (location_refresh.getAnimation() == null) {
            // The animation is only a marker: no location request is made here, and the next
            // address-bearing fix seen by iLocationReceiver stops it and reloads the list.
            Animation ani = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_animation);
            location_refresh.setAnimation(ani);
            location_refresh.startAnimation(ani);
        }
    }


    public void updateCitysFromServer() {
        getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Connect timeout of twelve seconds; any status other than 200 leaves the cache as
                // it was.
                HttpRequest request = HttpRequest.get(XKBaseRestSupport.getServer() + "/hsplatform/cdmanager/city").connectTimeout(12 * 1000);
                if (request.code() != 200) {
                    // Both branches post REFRESH_CITY_LIST so refreshCityList hides the progress
                    // bar and either rebuilds the menu or reports failure.
                    mainHandler.sendEmptyMessage(REFRESH_CITY_LIST);
                } else {
                    String rtVal = request.body();
                    MEMORY.setPrefString("CDManageCity", rtVal);
                    mainHandler.sendEmptyMessage(REFRESH_CITY_LIST);
                }
            }
        });
    }

    private List<CDManageCity> getCityList() {
        List<CDManageCity> list = null;
        String jsonstr = MEMORY.getPrefString("CDManageCity");
        // A missing cache fetches the list from the server and shows a progress bar, which
        // refreshCityList hides. refreshCityList then fills the spinner from the fetched list.
        if (jsonstr == null) {
            updateCitysFromServer();
            // the activity makes its progress bar in onPostCreate, after this fragment's onActivityCreated
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ((XKActivity) getActivity()).showProgressbar();
                }
            });
        } else {
            // The cached list is used at once, and the service is then asked on the executor to
            // fetch the city list again.
            Type type = new TypeToken<List<CDManageCity>>() {
            }.getType();
            list = new Gson().fromJson(jsonstr, type);
            //主动重新获取一次城市列表
            getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    service.getCDManageCityList();
                }
            });
        }
        return list;
    }

    private void refreshCityList() {
        String jsonstr = MEMORY.getPrefString("CDManageCity");
        // A missing or empty cache after a fetch attempt means no list was stored, so a toast
        // reports failure and the menu stays as it was.
        if (TextUtils.isEmpty(jsonstr)) {
            Toast.showToast(getActivity(), "城市列表获取失败");
        } else {
            Type type = new TypeToken<List<CDManageCity>>() {
            }.getType();
            List<CDManageCity> citylist = new Gson().fromJson(jsonstr, type);
            LinkedHashMap<String, CDManageCity> map = new LinkedHashMap<String, CDManageCity>();
            if (citylist != null)
                for (CDManageCity c : citylist)
                    map.put(c.getCityName(), c);
            // Replaces the whole menu content, keyed by city name as in onActivityCreated.
            leftSpinner.setEntityMap(map);
        }
        ((XKActivity) getActivity()).hideProgressbar();
    }

    private boolean isOnline = true;
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) { //网络状态
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
                // Any active network counts as online; with none, pull gestures only close the
                // refresh indicator.
                if (null != activeNetInfo) {
                    isOnline = true;
                } else
                    isOnline = false;
            } else if (Intent.ACTION_TIME_CHANGED.equals(action)) { //时间设置改变

            }
        }
    };


    private View.OnClickListener spinnerOnclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // One listener serves both tabs: the city tab opens the left menu and every other view
            // opens the service-type menu.
            if (v.getId() == R.id.sub_raidobutton_tab1)
                leftSpinner.onSpinnerWidghtClick(v);
            else
                rightSpinner.onSpinnerWidghtClick(v);
        }
    };

}
