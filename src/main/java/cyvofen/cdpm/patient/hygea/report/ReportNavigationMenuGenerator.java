/*
 * Turns an ordered map of menu codes to labels into a grid of bordered, clickable cells. The
 * constructor copies the map and drops entries with empty labels. generateNavigationMenu then lays
 * the remaining codes out row by row, mItemNumPerRow to a row, and pads a short last row with
 * empty cells. Each filled cell is tagged with its code and shows the red-dot or warning icon when
 * that code is in the anomaly or warning list. Cell clicks are forwarded to the listener given to
 * setOnMenuItemClickListener. setItemNumPerRow only takes effect if it is called before
 * generateNavigationMenu.
 */
package cyvofen.cdpm.patient.hygea.report;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.collections4.map.ListOrderedMap;

import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.widget.BorderedLinearLayout;

public class ReportNavigationMenuGenerator implements OnClickListener {

	private Context mContext = null;
	
	private ListOrderedMap<String, String> mMenuMap = null;
	private int mItemNumPerRow = 3;
	private OnClickListener mOnClickListener = null;
	private List<String> anomalyDepList=null;
	private List<String> warnDepList=null;  
	/**
	 * The left and top lines are always drawn on every filled cell; the right and bottom lines are
	 * added only on a row's last filled cell and on the last row.
	 */
	private static final int DEFAULT_DRAW_TEXT_LINES_MASK = BorderedLinearLayout.DRAW_LEFT_LINE | BorderedLinearLayout.DRAW_TOP_LINE;

	public ReportNavigationMenuGenerator(Context context, ListOrderedMap<String, String> menuMap,List<String> anomalyDepList,List<String> warnDepList) {
		mContext = context;
		// Works on a copy, so removing empty labels never changes the caller's map.
		mMenuMap = handleMap(menuMap);
		this.anomalyDepList=anomalyDepList;
		this.warnDepList=warnDepList;
		
	} 
	
	
	/**
	 * 复制菜单并去掉文字为空的项
	 */
	private ListOrderedMap<String, String> handleMap(ListOrderedMap<String, String> menuMap){
		ListOrderedMap<String, String> _menuMap = null;
		if(menuMap == null){
			_menuMap = null;
		}else{
			_menuMap = new ListOrderedMap<String, String>();
			_menuMap.putAll(menuMap);
			// Removing through the key-set iterator deletes the entry from the copy, and the
			// remaining entries keep their insertion order.
			for(Iterator<String> it = _menuMap.keySet().iterator(); it.hasNext(); ){
				String key = it.next();
				// TextUtils.isEmpty is true for both null and "", so both kinds of label are
				// dropped.
				if(TextUtils.isEmpty(_menuMap.get(key))){
					it.remove();
				}
			}
		}
		return _menuMap;
	}
	
	
	/**
	 * 一行放的View数目
	 */
	public void setItemNumPerRow(int itemNum){
		// Must be positive: convertSet2Array divides by this value, so zero throws
		// ArithmeticException.
		mItemNumPerRow = itemNum;
	}
	

	/**
	 * generate
	 */
	
	public View generateNavigationMenu(){
		LinearLayout rootView = null;
		// Callers get null rather than an empty view when no item has a label.
		if(mMenuMap == null || mMenuMap.isEmpty()){
			return rootView;
		}
		rootView = new LinearLayout(mContext);
		rootView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		rootView.setOrientation(LinearLayout.VERTICAL);
		rootView.setBackgroundColor(mContext.getResources().getColor(R.color.common_white));
		
		Set<String> menuCodes = mMenuMap.keySet();
		if(menuCodes == null || menuCodes.isEmpty()){
			return null;
		}
		
		// Example: 7 codes at 3 per row give rows [a,b,c], [d,e,f] and [g,null,null]; the nulls
		// become padding cells.
		String[][] menuArray = convertSet2Array(menuCodes);
		if(menuArray != null && menuArray.length > 0){
			int rows = menuArray.length;
			for(int i=0; i<rows; i++){
				int columns = menuArray[i].length;
				if(columns > 0){
					LinearLayout rowView = new LinearLayout(mContext);
					rowView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
					rowView.setOrientation(LinearLayout.HORIZONTAL);
					for(int j=0; j<columns; j++){
						int lineBitMask = DEFAULT_DRAW_TEXT_LINES_MASK;
						String menuCode = menuArray[i][j];
						BorderedLinearLayout itemTextView = new BorderedLinearLayout(mContext);
						// Every cell, padding included, has weight 1, so the columns line up
						// across rows.
						itemTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
								mContext.getResources().getDimensionPixelSize(
										R.dimen.report_detail_navigation_menu_text_height), 1));
						itemTextView.setGravity(Gravity.CENTER);
						itemTextView.setBorderLineWidth(mContext.getResources().getDimensionPixelSize(R.dimen.report_navigation_menu_border_width));
						itemTextView.setBorderLineColor(mContext.getResources().getColor(
								R.color.report_navigation_menu_border_color));
						itemTextView.setBackgroundResource(R.drawable.report_detail_navigation_menu_bg_selector);
						// Padding cells in a short last row keep the grid aligned and take no tag
						// or click listener; they draw the top line only.
						if(menuCode == null){
							itemTextView.setDrawLines(BorderedLinearLayout.DRAW_TOP_LINE);
							rowView.addView(itemTextView);
							continue;
						} else {
							itemTextView.setTag(menuCode);
							// The right line closes off the last filled cell in a row. Filling is
							// sequential, so a null slot is only ever followed by more nulls; in
							// [g,null,null], only g gets it.
							if(j+1 >= columns || menuArray[i][j+1] == null){
								// RIGHT
								lineBitMask = lineBitMask | BorderedLinearLayout.DRAW_RIGHT_LINE;
							}
							// Only the last row draws bottom lines. Earlier rows are closed by the
							// top lines of the row below, including those of padding cells under a
							// short last row.
							if(i+1 == rows){
								// BOTTOM
								lineBitMask = lineBitMask | BorderedLinearLayout.DRAW_BOTTOM_LINE;
							}
							
							itemTextView.setDrawLines(lineBitMask);
							
							itemTextView.setOnClickListener(this);
							
							LayoutInflater inflater = LayoutInflater.from(mContext);
							// With a non-null root, inflate attaches the layout to itemTextView
							// and returns that root, so the findViewById calls below search the
							// inflated children.
							View item = inflater .inflate(R.layout.navigation_item,itemTextView);
							
							TextView name =(TextView)item.findViewById(R.id.name);
							name.setTextColor(mContext.getResources().getColor(R.color.normal_text_color));
							name.setTextColor(mContext.getResources().getColorStateList(R.color.report_detail_navigation_menu_text_selector));
							name.setText(mMenuMap.get(menuCode));
							ImageView redRound=(ImageView) item.findViewById(R.id.redRound);
							ImageView warn=(ImageView) item.findViewById(R.id.warn);
							// Codes are matched with equals. A null list hides that icon for every
							// cell.
							if(anomalyDepList!=null&&anomalyDepList.contains(menuCode)){
								redRound.setVisibility(View.VISIBLE);
							}else{
								redRound.setVisibility(View.GONE);
							}
							if(warnDepList!=null&&warnDepList.contains(menuCode)){
								warn.setVisibility(View.VISIBLE);
							}else {
								warn.setVisibility(View.GONE);
							}
						}
						
						rowView.addView(itemTextView);
					}
					
					rootView.addView(rowView);
				}
			}
		} else {
			rootView = null;
		}
		
		return rootView;
	}
	
	
	/**
	 * convert to array
	 */
	private String[][] convertSet2Array(Set<String> set){
		if(set == null || set.isEmpty()){
			return null;
		}
		// Ceiling division: 7 codes at 3 per row give 7/3 = 2 rows, plus one for the remainder of
		// 1, so 3 rows.
		int rows = set.size() / mItemNumPerRow;
		if(set.size() % mItemNumPerRow > 0){
			rows ++;
		}
		String[][] menuArray = new String[rows][mItemNumPerRow];
		
		Iterator<String> iterator = set.iterator();
		int i = 0;
		int j = 0;
		while (iterator!=null&&iterator.hasNext()) {
			menuArray[i][j] = iterator.next();
			j++;
			// When j reaches the row width it wraps to 0 and filling moves to the next row.
			if(j % mItemNumPerRow == 0){
				j = 0;
				i++;
			}
		}
		
		return menuArray;
	}
	
	
	/**
	 * The listener receives the clicked cell, whose tag holds its menu code; padding cells never
	 * reach it.
	 */
	public void setOnMenuItemClickListener(final OnClickListener onClickListener){
		mOnClickListener = onClickListener;
	}
	
	
	@Override
	public void onClick(View v) {
		// Clicks made before a listener is set are dropped.
		if(mOnClickListener != null){
			mOnClickListener.onClick(v);
		}
	}
}
