/*
 * Swaps plain views in and out of a ViewGroup found by id in the activity, following a
 * RadioGroup's checked button. Child i of the group selects views.get(i), and only the current
 * view stays attached. Construction registers the listener and selects the first button if none is
 * checked.
 */
package cyvofen.cdpm.frame.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import java.util.List;

public class ViewTabAdapter implements RadioGroup.OnCheckedChangeListener {

	private List<View> views;
	private RadioGroup rgs;
	private FragmentActivity activity;
	private int viewContentId;
	private ViewGroup contentView;
	private int currentTab;
	private View currentView;
	private OnRgsExtraCheckedChangedListener onRgsExtraCheckedChangedListener;

	public ViewTabAdapter(FragmentActivity activity, List<View> views, int viewContentId, RadioGroup rgs) {
		this.views = views;
		this.rgs = rgs;
		this.activity = activity;
		this.viewContentId = viewContentId;
		// Looked up once, so the container must already exist in the activity's layout when the
		// adapter is built.
		contentView = (ViewGroup) this.activity.findViewById(this.viewContentId);
		rgs.setOnCheckedChangeListener(this);
		int checkedId = rgs.getCheckedRadioButtonId();
		if (checkedId == -1) {
			// check() with the first child's id fires onCheckedChanged through the listener
			// registered just above.
			rgs.check(rgs.getChildAt(0).getId());
		} else {
			onCheckedChanged(null, checkedId);
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
		// Clearing the selection detaches the view but leaves currentView set, so a later
		// selection removes it again harmlessly.
		if (checkedId == -1) {
			View v = getCurrentView();
			if (v != null) {
				contentView.removeView(v);
			}
			return;
		}
		for (int i = 0; i < rgs.getChildCount(); i++) {
			if (rgs.getChildAt(i).getId() == checkedId) {
				View view = views.get(i);
				// Removing before adding keeps a single child attached. It also lets the same view
				// be re-added, since a view that already has a parent cannot be added again.
				if (getCurrentView() != null) {
					contentView.removeView(getCurrentView());
				}
				contentView.addView(view);
				setCurrentView(view);
				// Unlike FragmentTabAdapter, this stores the child index, not the button id.
				currentTab = i;
				if (onRgsExtraCheckedChangedListener != null) {
					onRgsExtraCheckedChangedListener.onRgsExtraCheckedChanged(radioGroup, checkedId, i);
				}
			}
		}

	}

	public int getCurrentTab() {
		return currentTab;
	}

	public View getCurrentView() {
		return currentView;
	}

	public void setCurrentView(View currentView) {
		this.currentView = currentView;
	}

	public OnRgsExtraCheckedChangedListener getOnRgsExtraCheckedChangedListener() {
		return onRgsExtraCheckedChangedListener;
	}

	public void setOnRgsExtraCheckedChangedListener(OnRgsExtraCheckedChangedListener onRgsExtraCheckedChangedListener) {
		this.onRgsExtraCheckedChangedListener = onRgsExtraCheckedChangedListener;
	}

	/**
	 * A class with an empty method rather than an interface: callers subclass it and override only
	 * what they need. It is package-private, so only this package can use it.
	 */
	static class OnRgsExtraCheckedChangedListener {
		public void onRgsExtraCheckedChanged(RadioGroup radioGroup, int checkedId, int index) {
		}
	}
}
