/*
 * Shows each view of its list as one page. Callers fill the list returned by getViewList, and the
 * pager adds and removes those same view objects as pages come and go.
 */
package cyvofen.cdpm.patient.healthrecord.sport;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 滑屏适配器：每页是 getViewList 中的一个 View
 */
public class CommonPagerAdapter extends PagerAdapter {

	private List<View> viewList = new ArrayList<View>();

	public List<View> getViewList() {
		return viewList;
	}

	@Override
	public int getCount() {
		return viewList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = viewList.get(position);
		// The stored view itself is added, so it must not still have another parent.
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The page leaves the container but stays in the list, so the same view is added again
		// when the page comes back.
		container.removeView((View) object);
	}
}
