/*
 * Builds a grid of six tiles in two rows and reports tile taps. initView inflates the given layout
 * and collects three unit containers from each row in order. It fills each container with the icon
 * and label at the same index of two parallel arrays, and stores that index as the container's
 * tag. A tap reaches onClick, which reads the tag back and hands the index and its container to
 * the registered OnGridClickListener.
 */
package cyvofen.cdpm.patient.healthrecord.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cyvofen.cdpm.patient.R;
import cyvofen.frame.Log;

public class ManagerSchemeUIAdapter implements View.OnClickListener {
    public static interface OnGridClickListener {
        public void onClick(int index, FrameLayout container);
    }

    private LinearLayout lineOne;
    private LinearLayout lineTwo;
    private OnGridClickListener listener;
    private int layoutId;
    /**
     * Filled by initView in tap-index order: 0 to 2 for the first row and 3 to 5 for the second.
     * This order lets containers.get(tag) return the tapped tile.
     */
    private List<FrameLayout> containers = new ArrayList<FrameLayout>();
    /**
     * descs and iconResIds are parallel: entry i of each fills tile i. Both must keep the same
     * order and hold at least as many entries as containers.
     */
    private String[] descs = { "血糖", "血压", "用药", "运动", "饮食原则",
            "辅助检查"};
    private int[] iconResIds = new int[] { R.drawable.module_blood,
            R.drawable.module_press, R.drawable.module_medicine,
            R.drawable.module_sport, R.drawable.module_food,
            R.drawable.module_test };
    private LayoutInflater inflater;
    private Activity activity;

    public ManagerSchemeUIAdapter(int layoutId, Activity activity) {
        this.inflater = activity.getLayoutInflater();
        this.activity = activity;
        this.layoutId = layoutId;
    }

    /**
     * May be set before or after initView, because onClick reads the field only when a tap
     * happens.
     */
    public void setOnGridClickListener(OnGridClickListener listener) {
        this.listener = listener;
    }

    public View initView() {
        Log.i("TestUser", "adapter initView");
        View parentView = inflater.inflate(layoutId, null);
        lineOne = (LinearLayout) parentView
                .findViewById(R.id.health_record_line_one);
        lineTwo = (LinearLayout) parentView
                .findViewById(R.id.health_record_line_two);
        // unit_1 to unit_3 are looked up inside each row separately, because both rows reuse the
        // same ids.
        containers
                .add((FrameLayout) lineOne.findViewById(R.id.unit_1));
        containers
                .add((FrameLayout) lineOne.findViewById(R.id.unit_2));
        containers
                .add((FrameLayout) lineOne.findViewById(R.id.unit_3));
        containers
                .add((FrameLayout) lineTwo.findViewById(R.id.unit_1));
        containers
                .add((FrameLayout) lineTwo.findViewById(R.id.unit_2));
        containers
                .add((FrameLayout) lineTwo.findViewById(R.id.unit_3));

        // Example: i = 4 is unit_2 of the second row, so it is tagged 4 and gets module_food with
        // the label at descs[4].
        for (int i = 0; i < containers.size(); i++) {
            containers.get(i).setTag(Integer.valueOf(i));
            initUnit(containers.get(i), iconResIds[i], descs[i]);
        }

        return parentView;
    }

    public void initUnit(FrameLayout unitContainer, int iconResId, String desc) {
        View childView = inflater.inflate(
                R.layout.health_monitor_display_unit_img, null);
        ImageView icon = (ImageView) childView.findViewById(R.id.icon);
        icon.setImageResource(iconResId);
        TextView descV = (TextView) childView.findViewById(R.id.describe);
        descV.setText(desc);
        // The adapter itself handles every tile's click and tells tiles apart only by their tags.
        unitContainer.setOnClickListener(this);
        unitContainer.addView(childView);
    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer set in initView, and its value indexes containers directly.
        Integer index = (Integer) v.getTag();
        // Taps are ignored while no listener is registered.
        if (listener != null) {
            listener.onClick(index, containers.get(index));
        }
    }

}
