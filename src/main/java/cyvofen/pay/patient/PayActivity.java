/*
 * Hosts the service purchase screen. It sets the title and back arrow and places a new PayFragment
 * in the layout's pay_fragmentContent container, where the fragment does all the payment work.
 */
package cyvofen.pay.patient;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import cyvofen.cdpm.frame.XKMineActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.frame.Log;

/**
 * 支付 activity
 * 
 */
public class PayActivity extends XKMineActivity {

    private static final String TAG = "PayActivity";

    /**
     * Intent extra key under which callers put the ServiceDetailObject to buy. PayFragment reads
     * it to get the service being purchased.
     */
    public static final String PAY_SERVICE = "payservice";

    public static final String PAY_SERVICE_ID_KEY = "payserviceid";

    public static final String PAY_SERVICE_NAME_KEY = "payservicename";

    public static final String PAY_SERVICE_ICON_KEY = "payserviceicon";

    public static final String PAY_SERVICE_PRICE_KEY = "payserviceprice";

    public static final String PAY_SERVICE_NUMBER_KEY = "payservicenumber";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "[PayActivity] - onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_activity_layout);
        setCenterTitle("购买服务");
        setLeftArrowVisibility(View.VISIBLE);
        // A fresh fragment is created and swapped in on every onCreate, including recreation, so
        // any previously restored fragment in the container is replaced.
        PayFragment payFragment = new PayFragment();
        final FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.pay_fragmentContent, payFragment, "GENERALINFO");
        ft.commit();
    }

}
