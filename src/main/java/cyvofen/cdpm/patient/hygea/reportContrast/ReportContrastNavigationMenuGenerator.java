package cyvofen.cdpm.patient.hygea.reportContrast;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.lang.reflect.Array;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.widget.BorderedTextView;

/**
 * Lays menuMap keys out as a grid of bordered cells; a click is passed on to the listener set
 * through setOnMenuItemClickListener.
 */
public class ReportContrastNavigationMenuGenerator implements View.OnClickListener {

	private Context mContext = null;
	private Map<String, String> mMenuMap = null;
	private int mItemNumPerRow = 3; // default 3 menu items
	// left and top border lines
	private static final int DEFAULT_DRAW_TEXT_LINES_MASK = BorderedTextView.DRAW_LEFT_LINE | BorderedTextView.DRAW_TOP_LINE;
	private View.OnClickListener mOnClickListener = null;

	/**
	 * Constructor
	 * 
	 * @param context
	 * @param menuMap
	 *            key代表type code, value代表菜单显示的文字
	 */
	public ReportContrastNavigationMenuGenerator(Context context,
			Map<String, String> menuMap) {
		mContext = context;
		mMenuMap = menuMap;
	}

	/**
	 * set every row can contains items
	 * 
	 * @param itemNum
	 *            items limited
	 */
	public void setItemNumPerRow(int itemNum) {
		// Must be greater than zero, because convertSet2Array divides by and takes the remainder
		// of this value.
		mItemNumPerRow = itemNum;
	}

	/**
	 * Generate a gridView and fill data to each grid item
	 * 
	 * @return a ViewGroup object
	 */
	public View generateNavigationMenu() {
		if (mMenuMap == null || mMenuMap.isEmpty()) {
			return null;
		}
		LinearLayout gridView = new LinearLayout(mContext);
		gridView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		gridView.setOrientation(LinearLayout.VERTICAL);
		gridView.setBackgroundColor(mContext.getResources().getColor(
				R.color.common_white));

		Set<String> keys = mMenuMap.keySet();
		if (keys == null || keys.isEmpty()) {
			return null;
		}

		// Cells are ordered by the map's key iteration order, so a HashMap gives no fixed order.
		String[][] valueArray = convertSet2Array(keys);
		if (valueArray == null || valueArray.length <= 0) {
			return null;
		}
		int maxLine = valueArray.length;
		// row iteration
		for (int i = 0; i < maxLine; i++) {
			int maxRow = valueArray[i].length;
			// no item in this row
			if (maxRow <= 0) {
				continue;
			}
			LinearLayout row = new LinearLayout(mContext);
			row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			row.setOrientation(LinearLayout.HORIZONTAL);
			// column iteration
			for (int j = 0; j < maxRow; j++) {
				// The draw-lines value is a bit mask of BorderedTextView's DRAW_*_LINE flags: left
				// and top by default, plus right and bottom where needed.
				int drawLines = DEFAULT_DRAW_TEXT_LINES_MASK;
				String type = valueArray[i][j];
				BorderedTextView textView = new BorderedTextView(mContext);
				textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
				textView.setGravity(Gravity.CENTER);
				textView.setHeight(mContext.getResources()
						.getDimensionPixelSize(
								R.dimen.report_detail_navigation_menu_text_height));
				textView.setBorderLineWidth(mContext.getResources()
						.getDimensionPixelSize(
								R.dimen.report_navigation_menu_border_width));
				textView.setBorderLineColor(mContext.getResources().getColor(
						R.color.report_navigation_menu_border_color));
				// Padding cells in a short last row are null and draw only the top line, with no
				// text or click.
				if (type == null) { // empty item, no data
					textView.setDrawLines(BorderedTextView.DRAW_TOP_LINE);
					row.addView(textView);
					continue;
				}
				textView.setText(mMenuMap.get(type));
				// the code is kept as tag of the item
				textView.setTag(type);
				// last item of a row also draws the right line, last row also the bottom line
				if (j + 1 >= maxRow || valueArray[i][j + 1] == null) {
					drawLines |= BorderedTextView.DRAW_RIGHT_LINE;
				}
				if (i + 1 == maxLine) {
					drawLines |= BorderedTextView.DRAW_BOTTOM_LINE;
				}
				textView.setDrawLines(drawLines);
				textView.setOnClickListener(this);
				textView.setTextColor(mContext
						.getResources()
						.getColorStateList(
								R.color.report_detail_navigation_menu_text_selector));
				textView.setBackgroundDrawable(mContext
						.getResources()
						.getDrawable(
								R.drawable.report_detail_navigation_menu_bg_selector));
				row.addView(textView);
			}
			gridView.addView(row);
		}
		return gridView;
	}

	/**
	 * convert set to array
	 * 
	 * @param keys
	 *            source set
	 * @return a string double array
	 */
	private String[][] convertSet2Array(Set<String> keys) {
		String[][] targetArray = null;
		if (keys == null || keys.isEmpty()) {
			return targetArray;
		}
		// Number of rows is the key count rounded up; for example, 7 keys with 3 per row gives 2 +
		// 1 = 3 rows, and the last row has 2 empty cells.
		int rawceSize = keys.size() / mItemNumPerRow;
		if (keys.size() % mItemNumPerRow > 0) {
			rawceSize++;
		}

		int[] dimes = new int[] { rawceSize, mItemNumPerRow };
		targetArray = (String[][]) Array.newInstance(String.class, dimes);
		Iterator<String> iterator = keys.iterator();
		for (int i = 0, j = 0; iterator != null && iterator.hasNext(); i++) {
			targetArray[j][i] = iterator.next();
			// After each full row, i is set to -1 so the loop's i++ restarts at column 0 on the
			// next row.
			if ((i + 1) % mItemNumPerRow == 0) { // new line
				i = -1;
				j++;
			}
		}
		return targetArray;
	}

	/**
	 * set the listener for menu item
	 * 
	 * @param onClickListener
	 */
	public void setOnMenuItemClickListener(View.OnClickListener onClickListener) {
		mOnClickListener = onClickListener;
	}

	@Override
	public void onClick(View v) {
		if (mOnClickListener != null) {
			mOnClickListener.onClick(v);
		}
	}
}
