/*
 * Lists the health trend analysis items and opens the chosen one in AnalysisItemsBrowser.
 * prepareData first tries items stored in a file. With none, it shows a wait dialog, fetches from
 * the server on the executor and returns to the UI thread to show them. With cached items, it
 * shows them at once and still calls the server in the background. showList hands the list to
 * AnalysisItemsListAdapter and builds the browser's launch intent for each click.
 */
package cyvofen.cdpm.patient.hygea.analysis;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport.AnalysisItem;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import cyvofen.cdpm.frame.XKMineActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.frame.Log;
import cyvofen.service.hygea.report.ReportHygeaContrastService;
import cyvofen.service.hygea.report.support.ReportHygeaContrastSupport;

public class AnalysisItemsListActiviy extends XKMineActivity{
    private static final String TAG = "FT_TJGJ";
    
    private ListView listView;
    
    private AnalysisItemsListAdapter adapter;
    
    private ArrayList<AnalysisItem> analysisItems;
    
    private ReportHygeaContrastService reportHygeaContrastService;
    
    private ExecutorService executorService;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.analysis_activity);
        // The server fetches below run on this executor, off the UI thread.
        executorService = getExecutor();
        reportHygeaContrastService = new ReportHygeaContrastSupport();
        initView();
        prepareData();
    }

   
    private void initView() {
        setCenterTitle("健康趋势分析");
        listView = (ListView)findViewById(R.id.analysis_list);
    }
    
    private void prepareData() {
        analysisItems = reportHygeaContrastService.getAnalysisItemsFromFile();
        // A null or empty file result counts as no cache and forces a server load behind the wait
        // dialog.
        if(analysisItems == null || analysisItems.isEmpty()){
            showWaitDialog();
            executorService.execute(new Runnable() {
                public void run() {
                    analysisItems = reportHygeaContrastService.getAnalysisItemsFromServer();
                    // Adapter and dialog changes must happen on the UI thread, so the result is
                    // posted back there.
                    runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The wait dialog goes whether or not the server returned items.
                        if(analysisItems != null && !analysisItems.isEmpty()){
                            showList(analysisItems);
                        }
                        dismissDialog();
                    }});
                }
            });
        }else{
            showList(analysisItems);
            executorService.execute(new Runnable() {
                public void run() {
                    // The result of this call is not assigned here, so the cached list stays on
                    // screen.
                    reportHygeaContrastService.getAnalysisItemsFromServer();
                }
            });
        }
    }
    
    private void showList(final ArrayList<AnalysisItem> analysisItems){
        // The adapter inserts separators into this same list object, so the position passed to
        // onItemClick indexes the list with separators. Separator rows are disabled, so clicks
        // only reach real items.
        adapter = new AnalysisItemsListAdapter(AnalysisItemsListActiviy.this,analysisItems);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                AnalysisItem analysisItem = analysisItems.get(position);
                Intent intent = new Intent(AnalysisItemsListActiviy.this, AnalysisItemsBrowser.class);
                Log.i(TAG, "[AnalysisItemsListActiviy] - analysisItem.getActionUrl():"+analysisItem.getActionUrl());
                intent.putExtra("url", analysisItem.getActionUrl());
                Log.i(TAG, "[AnalysisItemsListActiviy] - analysisItem.getPath():"+analysisItem.getPath());
                intent.putExtra("path", analysisItem.getPath());
                Log.i(TAG, "[AnalysisItemsListActiviy] - analysisItem.getCode():"+analysisItem.getCode());
                // The item's code goes through AESUtil and travels as the encryptedContent extra,
                // which the browser writes as the trendinfo cookie for the url's host plus the
                // item's path.
                intent.putExtra("encryptedContent",new AESUtil(AnalysisItemsListActiviy.this).getAnalysisEncryptedContent(analysisItem.getCode(),null,null,null,true));
                AnalysisItemsListActiviy.this.startActivity(intent);
            }
        });
    }
}
