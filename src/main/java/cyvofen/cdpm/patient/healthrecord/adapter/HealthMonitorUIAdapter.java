/*
 * Builds a grid of ten tappable cells from an inflated layout and reports taps by cell position.
 * Each cell first shows an icon drawn from a character, and later a value with its unit once data
 * arrives. initView must run first: it inflates the layout, collects the cells in a fixed order
 * into containers, tags each cell with its index and fills it through initUnit.
 * changeUnitFromImageToValue and recoverIcon swap a cell's content by that same index. onClick
 * reads the tag back to tell the listener which cell was tapped.
 */
package cyvofen.cdpm.patient.healthrecord.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cyvofen.android.view.TextDrawable;
import cyvofen.cdpm.patient.R;
import cyvofen.frame.Log;

/**
 * 体征监测UI适配器
 * 
 */
public class HealthMonitorUIAdapter implements View.OnClickListener {

	/**
	 * Receives the cell index, 0 to 9 in the order initView collects cells, together with that
	 * cell's frame.
	 */
	public static interface OnGridClickListener {
		void onClick(int position, FrameLayout unit);
	}

	/**
	 * Cells in display order; a cell's list index equals the tag set on it and selects its entry
	 * in descs, iconChars and colors.
	 */
	private List<FrameLayout> containers = new ArrayList<FrameLayout>();

	private Context mContext;

	private LayoutInflater inflater;

	private int layoutId;

	private LinearLayout indexLineOne, indexLineTwo, indexLineThree, behaviorLineOne;

	private OnGridClickListener listener;

	/**
	 * Per-cell description text, looked up by the same position as iconChars and colors.
	 */
	private String[] descs = new String[] { "", "", "", "", "", "", "", "", ""
			, "" };

	private char[] iconChars = new char[] { 
	};

	private int[] colors = new int[] { Color.parseColor(""),
			Color.parseColor(""), Color.parseColor(""),
			Color.parseColor(""), Color.parseColor(""),Color.parseColor(""), Color.parseColor(""),
			Color.parseColor(""), Color.parseColor(""), Color.parseColor("") };

	public HealthMonitorUIAdapter(Context context, int layoutId,
			LayoutInflater inflater) {
		this.mContext = context;
		this.layoutId = layoutId;
		this.inflater = inflater;
	}

	public void setOnGridClickListener(OnGridClickListener l) {
		this.listener = l;
	}

	public View initView() {
		Log.i("", "adapter initView");
		View p = inflater.inflate(layoutId, null);
		indexLineOne = (LinearLayout) p
				.findViewById(R.id.health_record_index_line_one);
		indexLineTwo = (LinearLayout) p
				.findViewById(R.id.health_record_index_line_two);
		indexLineThree = (LinearLayout) p
				.findViewById(R.id.health_record_index_line_three);
		behaviorLineOne = (LinearLayout) p
				.findViewById(R.id.health_record_behavior_line_one);
		// The order is three cells of row one, three of row two, one of row three, then three of
		// the behavior row, giving indices 0 to 9. containers is never cleared, so each further
		// call to initView appends ten more cells.
		containers.add((FrameLayout) indexLineOne.findViewById(R.id.unit_1));
		containers.add((FrameLayout) indexLineOne.findViewById(R.id.unit_2));
		containers.add((FrameLayout) indexLineOne.findViewById(R.id.unit_3));
		containers.add((FrameLayout) indexLineTwo.findViewById(R.id.unit_1));
		containers.add((FrameLayout) indexLineTwo.findViewById(R.id.unit_2));
		containers.add((FrameLayout) indexLineTwo.findViewById(R.id.unit_3));
		containers.add((FrameLayout) indexLineThree.findViewById(R.id.unit_1));
		containers.add((FrameLayout) behaviorLineOne.findViewById(R.id.unit_1));
		containers.add((FrameLayout) behaviorLineOne.findViewById(R.id.unit_2));
		containers.add((FrameLayout) behaviorLineOne.findViewById(R.id.unit_3));
		for (int i = 0; i < containers.size(); i++) {
			// The tag is the index that onClick later uses to find this cell again.
			containers.get(i).setTag(i);
			initUnit(containers.get(i), iconChars[i], descs[i], colors[i]);
		}
		return p;
	}

	public FrameLayout getUnitAt(int idx) {
		return containers.get(idx);
	}

	/**
	 * Draws the character as a text drawable at size 62 in the given color and inflates the icon
	 * layout with the description. It then registers this adapter as the frame's click listener.
	 */
	public void initUnit(FrameLayout fl, char value, String desc,
			int color) {
		TextDrawable drawable =	new TextDrawable(mContext);
		drawable.setTextColor(color);
		drawable.setTextSize(62);
		drawable.setText(value);
		
		View view = inflater.inflate(R.layout.health_monitor_display_unit_img,null);
		ImageView iv = (ImageView) view.findViewById(R.id.icon);
		iv.setImageDrawable(drawable);
		TextView tv = (TextView) view.findViewById(R.id.describe);
		tv.setText(desc);
		fl.setOnClickListener(this);
		fl.addView(view);
	}

	/**
	 * Clears whatever value display cell i holds and rebuilds its icon view from the per-index
	 * arrays; initUnit sets the click listener again.
	 */
	public void recoverIcon(int i) {
		getUnitAt(i).removeAllViews();
		initUnit(getUnitAt(i), iconChars[i], descs[i], colors[i]);
	}

	/**
	 * 将无记录的图标替换为实际数据与单位的显示
	 */
	public void changeUnitFromImageToValue(int color, int i, String value,
			String unit) {

		// Only the frame's children are replaced, so the click listener already set on the frame
		// keeps working.
		View view = inflater.inflate(R.layout.health_monitor_display_unit_text,null);
		TextView vTV = (TextView) view.findViewById(R.id.value);
		TextView uTV = (TextView) view.findViewById(R.id.unit);
		TextView dTV = (TextView) view.findViewById(R.id.describe);

		vTV.setText(value);
		vTV.setTextColor(color);
		// The unit view is made visible only when a unit is given; otherwise it keeps the layout's
		// own visibility.
		if (!TextUtils.isEmpty(unit)) {
			uTV.setText(unit);
			uTV.setTextColor(color);
			uTV.setVisibility(View.VISIBLE);
		}
		dTV.setText(descs[i]);
		FrameLayout fl = getUnitAt(i);
		fl.removeAllViews();
		fl.addView(view);
	}

	@Override
	public void onClick(View v) {
		// Reads back the Integer index set in initView and passes it with the matching cell; taps
		// are dropped when no listener is set.
		Integer index = (Integer) v.getTag();
		if (listener != null) {
			listener.onClick(index, containers.get(index));

		}
	}

}
