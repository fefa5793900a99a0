/*
 * A drop-down chooser for any entity type. setEntityMap loads the names and entities, each anchor
 * click builds a fresh list under the anchor, and a tap on a row dismisses the popup and passes
 * that row's entity to the listener.
 */
package cyvofen.android.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 下拉选择菜单：点击锚点控件时在其下方弹出名称列表，选中一项后回调对应的实体
 */
public class PPCPopMenu<T> {

	public interface OnSpinnerListItemClickListener<T> {
		void onItemClick(T entity);
	}

	private final Context context;
	private final View anchor;
	/**
	 * names and entities stay parallel, so list position i picks entities.get(i).
	 */
	private final List<String> names = new ArrayList<String>();
	private final List<T> entities = new ArrayList<T>();
	private OnSpinnerListItemClickListener<T> listener;
	private PopupWindow popupWindow;

	public PPCPopMenu(Context context, View anchor) {
		this.context = context;
		this.anchor = anchor;
	}

	public void setEntityMap(Map<String, T> map) {
		names.clear();
		entities.clear();
		// Order follows the map's iteration order, and a LinkedHashMap keeps insertion order.
		// Changes show on the next opening, since the list is built when the menu is shown.
		for (Map.Entry<String, T> entry : map.entrySet()) {
			names.add(entry.getKey());
			entities.add(entry.getValue());
		}
	}

	public void setOnItemClickListener(OnSpinnerListItemClickListener<T> listener) {
		this.listener = listener;
	}

	public boolean isShowing() {
		return popupWindow != null && popupWindow.isShowing();
	}

	/** 锚点被点击：菜单未显示则弹出，已显示则收起 */
	public void onSpinnerWidghtClick(View v) {
		// A second click while the menu is open only closes it.
		if (isShowing()) {
			popupWindow.dismiss();
			return;
		}
		ListView listView = new ListView(context);
		listView.setBackgroundColor(Color.WHITE);
		listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, names));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				popupWindow.dismiss();
				// With no listener set, a tap just closes the menu.
				if (listener != null) {
					listener.onItemClick(entities.get(position));
				}
			}
		});
		// Uses the anchor's width once it is laid out; a width of 0 falls back to MATCH_PARENT.
		popupWindow = new PopupWindow(listView, anchor.getWidth() > 0 ? anchor.getWidth() : ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		// With the background drawable set, a touch outside dismisses the popup; focusable true
		// lets the list receive key and touch input.
		popupWindow.setOutsideTouchable(true);
		popupWindow.showAsDropDown(anchor);
	}
}
