/*
 * Shows a fixed set of ten hospital entries and opens HospitalDetailActivity for the tapped one.
 * onCreate looks up each entry layout and attaches the single shared listener to it. The listener
 * maps the clicked view's id to a hospital id from string resources and passes that id under the
 * hospitalId key, which the detail screen reads.
 */
package cyvofen.cdpm.patient;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

/**
 * Description: 签约界面
 */
public class IntensiveHospitalActivity extends Activity {

    /**
     * Its value must match the extra name that HospitalDetailActivity reads in onCreate.
     */
    public static final String HOSPITAL_ID = "hospitalId"; // 跳转界面携带医院id的key
    
    private LinearLayout hospital1;
    private LinearLayout hospital2;
    private LinearLayout hospital3;
    private LinearLayout hospital4;
    private LinearLayout hospital5;
    private LinearLayout hospital6;
    private LinearLayout hospital7;
    private LinearLayout hospital8;
    private LinearLayout hospital9;
    private LinearLayout hospital10;
    
    /**
     * One listener serves all ten entries; the view id alone decides which string resource
     * supplies the hospital id.
     */
    private View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setClass(IntensiveHospitalActivity.this, HospitalDetailActivity.class);
            switch (v.getId()) {
                case R.id.hospital1:
                    intent.putExtra(HOSPITAL_ID, getString(R.string.hospital_id_1));
                    break;
                case R.id.hospital2:
                    intent.putExtra(HOSPITAL_ID, getString(R.string.hospital_id_2));
                    break;
                case R.id.hospital3:
                    intent.putExtra(HOSPITAL_ID, getString(R.string.hospital_id_3));
                    break;
                case R.id.hospital4:
                    intent.putExtra(HOSPITAL_ID, getString(R.string.hospital_id_4));
                    break;
                case R.id.hospital5:
                    intent.putExtra(HOSPITAL_ID, getString(R.string.hospital_id_5));
                    break;
                case R.id.hospital6:
                    intent.putExtra(HOSPITAL_ID, getString(R.string.hospital_id_6));
                    break;
                case R.id.hospital7:
                    intent.putExtra(HOSPITAL_ID, getString(R.string.hospital_id_7));
                    break;
                case R.id.hospital8:
                    intent.putExtra(HOSPITAL_ID, getString(R.string.hospital_id_8));
                    break;
                case R.id.hospital9:
                    intent.putExtra(HOSPITAL_ID, getString(R.string.hospital_id_9));
                    break;
                case R.id.hospital10:
                    intent.putExtra(HOSPITAL_ID, getString(R.string.hospital_id_10));
                    break;
                // An unmatched id still starts the detail screen, but with no hospitalId extra, so
                // that screen takes its fallback path of reading a serialized HospitalObject.
                default:
                    break;
            }
            startActivity(intent);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call has to stay ahead
        // of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.near_intensivehospital_layout);

        // Each lookup needs the matching id in near_intensivehospital_layout, and the casts assume
        // those views are LinearLayouts.
        hospital1 = (LinearLayout) findViewById(R.id.hospital1);
        hospital2 = (LinearLayout) findViewById(R.id.hospital2);
        hospital3 = (LinearLayout) findViewById(R.id.hospital3);
        hospital4 = (LinearLayout) findViewById(R.id.hospital4);
        hospital5 = (LinearLayout) findViewById(R.id.hospital5);
        hospital6 = (LinearLayout) findViewById(R.id.hospital6);
        hospital7 = (LinearLayout) findViewById(R.id.hospital7);
        hospital8 = (LinearLayout) findViewById(R.id.hospital8);
        hospital9 = (LinearLayout) findViewById(R.id.hospital9);
        hospital10 = (LinearLayout) findViewById(R.id.hospital10);
        
        // Each entry needs its view looked up above, a registration here and a matching case in
        // the listener's switch.
        hospital1.setOnClickListener(listener);
        hospital2.setOnClickListener(listener);
        hospital3.setOnClickListener(listener);
        hospital4.setOnClickListener(listener);
        hospital5.setOnClickListener(listener);
        hospital6.setOnClickListener(listener);
        hospital7.setOnClickListener(listener);
        hospital8.setOnClickListener(listener);
        hospital9.setOnClickListener(listener);
        hospital10.setOnClickListener(listener);
        
    }

}
