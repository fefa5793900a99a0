/*
 * Lists one doctor's service packages from JSON passed in the intent, and opens the detail page
 * for a tapped package. onCreate must call getDatas first, because initListView uses the parsed
 * list and initTitle uses the doctor name and service type that getDatas stores. The list view is
 * built in code and set as the whole content view.
 */
package cyvofen.cdpm.patient.cdmanage;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import cyvofen.cdpm.cdmanage.entity.ServiceSummaryObject;
import cyvofen.cdpm.frame.XKMineActivity;
import cyvofen.cdpm.patient.cdmanage.adapter.CDManageServicePackageListAdapter;
import cyvofen.cdpm.patient.cdmanage.adapter.CDManageServicePackageListHolder;

/**
 * 点击查询结果中的某医生跳到此页面，列出该医生下面服务列表
 */
public class CDManageServicePackageListActivity extends XKMineActivity implements AdapterView.OnItemClickListener {

    public static final String SERVICE_SUMMARY_KEY = "service_summary_key";

    public static final String SERVICE_TYPE = "service_type";

    public static final String DOCTOR_NAME = "doctor_name";

    private CDManageServicePackageListAdapter adapter;

    private ListView listview;

    private List<ServiceSummaryObject> datas = new ArrayList<ServiceSummaryObject>();

    private String serviceType;

    private String doctorName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getDatas();
        initListView();
        initTitle();
    }

    private void initTitle() {
        // Only "diabetes" selects the first disease label; any other service type gets the second.
        String cs = doctorName + "医生的" + (serviceType.equals("diabetes") ? "糖尿病" : "高血压") + "随诊服务";
        // Titles longer than 14 characters are cut to 14 characters plus an ellipsis, so a
        // 20-character title shows as 15 characters.
        setCenterTitle(cs.length() > 14 ? cs.substring(0, 14) + "…" : cs);
    }

    private void getDatas() {
        String serviceSummaryJson=getIntent().getStringExtra(SERVICE_SUMMARY_KEY);
        // The extra holds a JSON array of service summaries. The TypeToken keeps the List element
        // type, so Gson builds ServiceSummaryObject items.
        datas=new Gson().fromJson(serviceSummaryJson,new TypeToken<List<ServiceSummaryObject>>(){}.getType());
        // The doctor name is needed for the title and for the detail page, so a missing or empty
        // name throws.
        if(getIntent()==null||TextUtils.isEmpty(getIntent().getStringExtra(DOCTOR_NAME))){
            throw new RuntimeException("依赖医生姓名");
        }
        doctorName=getIntent().getStringExtra(DOCTOR_NAME);
        serviceType=getIntent().getStringExtra(SERVICE_TYPE);
    }

    private void initListView() {
        listview = new ListView(this);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        listview.setDivider(new ColorDrawable(Color.parseColor("#CCCCCC")));
        listview.setDividerHeight(dip2px(this,1));
        setContentView(listview, lp);
        adapter = new CDManageServicePackageListAdapter(this);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
        adapter.addAll(datas);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the row holder stored under tag key 1234567890, then passes its serviceId and the
        // doctor name as extras to the detail activity, which requires extras.
        CDManageServicePackageListHolder holder = (CDManageServicePackageListHolder) view.getTag(1234567890);
        ServiceSummaryObject object=holder.getEntity();
        Intent intent=new Intent(this, CDManageServiceDetailActivity.class);
        intent.putExtra(CDManageServiceDetailActivity.SERVICE_ID,object.serviceId);
        intent.putExtra(CDManageServiceDetailActivity.DOCTOR_NAME,doctorName);
        startActivity(intent);
    }
}
