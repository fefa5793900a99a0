/*
 * Shows nine tappable units in three rows and, on a tap, opens the matching health-record entry
 * screen. onCreate gathers the nine FrameLayout containers in row order and tags each with its
 * list index. It then fills each one through initUnit, which also makes the activity the
 * container's click listener. onClick reads the tag back to choose the screen, unless
 * TouristLimitFacade.touristJump returns true, and then finishes this activity; the close text
 * view only finishes it.
 */
package cyvofen.cdpm.patient.healthrecord.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cyvofen.android.view.TextDrawable;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.account.TouristLimitFacade;
import cyvofen.cdpm.patient.healthrecord.bloodpressure.HRBloodPressureEntryActivity;
import cyvofen.cdpm.patient.healthrecord.bloodsugar.HRBloodSugarEntryActivity;
import cyvofen.cdpm.patient.healthrecord.body_weight.HRHeightWeihtEnteringActivity;
import cyvofen.cdpm.patient.healthrecord.checkinspection.CheckInspectionRecordsInputActivity;
import cyvofen.cdpm.patient.healthrecord.diet.HRDietListActivity;
import cyvofen.cdpm.patient.healthrecord.drug.HRDrugEnteringActivity;
import cyvofen.cdpm.patient.healthrecord.sport.HRSportActivity;
import cyvofen.service.account.XKAccountService;
import cyvofen.service.account.support.XKAccountSupport;
import cyvofen.service.pr.PictureRecordType;

public class HealthRecordAddActivity extends Activity implements View.OnClickListener {

    private TextView hr_add_close;

    private LinearLayout lineOne;
    private LinearLayout lineTwo;
    private LinearLayout lineThree;

    /**
     * Filled in onCreate in row order, so the list index equals the tag onClick reads: row one
     * gives 0 to 2, row two 3 to 5 and row three 6 to 8.
     */
    private List<FrameLayout> containers = new ArrayList<FrameLayout>();

    /**
     * Read with the same index as containers when each unit is built, together with iconChars and
     * colors.
     */
    private String[] descs = {"", "", "", "", "", "", "", ""
            , ""};
    private char[] iconChars = {};

    private int[] colors = {Color.parseColor("")
            , Color.parseColor("")
            , Color.parseColor("")
            , Color.parseColor("")
            , Color.parseColor("")
            , Color.parseColor("")
            , Color.parseColor("")
            , Color.parseColor("")
            , Color.parseColor("")
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.hr_add_activity_layout);

        hr_add_close = (TextView) findViewById(R.id.hr_add_close);

        lineOne = (LinearLayout) findViewById(R.id.health_record_line_one);
        lineTwo = (LinearLayout) findViewById(R.id.health_record_line_two);
        lineThree = (LinearLayout) findViewById(R.id.health_record_line_three);

        // Each row layout reuses the ids unit_1 to unit_3, so the lookup has to be scoped to that
        // row's LinearLayout rather than to the whole activity.
        containers.add((FrameLayout) lineOne.findViewById(R.id.unit_1));
        containers.add((FrameLayout) lineOne.findViewById(R.id.unit_2));
        containers.add((FrameLayout) lineOne.findViewById(R.id.unit_3));

        containers.add((FrameLayout) lineTwo.findViewById(R.id.unit_1));
        containers.add((FrameLayout) lineTwo.findViewById(R.id.unit_2));
        containers.add((FrameLayout) lineTwo.findViewById(R.id.unit_3));

        containers.add((FrameLayout) lineThree.findViewById(R.id.unit_1));
        containers.add((FrameLayout) lineThree.findViewById(R.id.unit_2));
        containers.add((FrameLayout) lineThree.findViewById(R.id.unit_3));

        for (int i = 0; i < containers.size(); i++) {
            // This tag is what onClick switches on, and it is set before initUnit attaches the
            // click listener.
            containers.get(i).setTag(i);
            initUnit(containers.get(i), iconChars[i], descs[i], colors[i]);
        }

        hr_add_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                HealthRecordAddActivity.this.finish();

            }
        });
    }

    /**
     * Builds one unit: a TextDrawable draws the icon character in the given color at size 62
     * inside the ImageView of a newly inflated health_monitor_display_unit_img view, next to the
     * description text. That view is appended to the container, and the container rather than the
     * child gets the click listener, so the View passed to onClick is the one carrying the index
     * tag.
     */
    public void initUnit(FrameLayout unitContainer, char iconChar, String desc, int color) {
        TextDrawable textDrawable = new TextDrawable(this);
        textDrawable.setTextColor(color);
        textDrawable.setTextSize(62f);
        textDrawable.setText(iconChar);

        View childView = getLayoutInflater().inflate(R.layout.health_monitor_display_unit_img, null);
        ImageView icon = (ImageView) childView.findViewById(R.id.icon);
        icon.setImageDrawable(textDrawable);

        TextView descV = ((TextView) childView.findViewById(R.id.describe));
        descV.setText(desc);

        unitContainer.setOnClickListener(this);
        unitContainer.addView(childView);
    }


    @Override
    public void onClick(View v) {

        // A new XKAccountSupport is made on each tap and handed to touristJump; when that returns
        // true nothing else happens here and this activity stays open.
        XKAccountService accountService  = new XKAccountSupport();
        boolean isJump = TouristLimitFacade.touristJump(HealthRecordAddActivity.this,accountService);

        if(!isJump){

            Integer index = (Integer) v.getTag();
            // Example: tapping the second unit of row two gives tag 4 and opens
            // HRDietListActivity. Tags 6, 7 and 8 all open CheckInspectionRecordsInputActivity and
            // differ only in the PictureRecordType extra; any other value falls back to blood
            // sugar entry.
            switch (index) {
                case 0:
                    startActivity(new Intent(this, HRBloodSugarEntryActivity.class));
                    break;
                case 1:
                    startActivity(new Intent(this, HRBloodPressureEntryActivity.class));
                    break;
                case 2:
                    startActivity(new Intent(this, HRDrugEnteringActivity.class));
                    break;
                case 3:
                    Intent intentDp = new Intent(this, HRSportActivity.class);
                    intentDp.putExtra("flag", "2");
                    startActivity(intentDp);
                    break;
                case 4:
                    startActivity(new Intent(this, HRDietListActivity.class));
                    break;
                case 5:
                    startActivity(new Intent(this, HRHeightWeihtEnteringActivity.class));
                    break;
                case 6:
                    Intent intent4 = new Intent(this, CheckInspectionRecordsInputActivity.class);
                    intent4.putExtra("PictureRecordType", PictureRecordType.INSPECTION);
                    startActivity(intent4);
                    break;
                case 7:
                    Intent intent5 = new Intent(this, CheckInspectionRecordsInputActivity.class);
                    intent5.putExtra("PictureRecordType", PictureRecordType.IN_HOSPITAL);
                    startActivity(intent5);
                    break;
                case 8:
                    Intent intent6 = new Intent(this, CheckInspectionRecordsInputActivity.class);
                    intent6.putExtra("PictureRecordType", PictureRecordType.MEDICAL);
                    startActivity(intent6);
                    break;
                default:
                    startActivity(new Intent(this, HRBloodSugarEntryActivity.class));
                    break;
            }

            // Finishing after the chosen screen starts takes this picker off the back stack, so
            // going back from the entry screen does not return here.
            this.finish();

        }


    }

}
