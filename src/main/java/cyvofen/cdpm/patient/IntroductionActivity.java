/*
 * Shows a two-page swipeable introduction built from full-screen images, with a row of dot
 * indicators that tracks the current page. The page views and dots are created in onCreate and
 * kept in pageViews and tagViews, whose indices match. The pager adapter serves the prebuilt page
 * views, and the page-change listener updates the dots; on the last page it hides them and shows
 * the enter button. Both the enter button and the back key open MainActivity and close this
 * screen.
 */
package cyvofen.cdpm.patient;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import cyvofen.cdpm.frame.XKActivity;
import cyvofen.frame.BitmapLoader;
import cyvofen.frame.ListenerInject;
import cyvofen.frame.ViewInject;

public class IntroductionActivity extends XKActivity {

	@ViewInject(R.id.introduction_view_pager)
	ViewPager introductionViewPager;
	
	@ViewInject(R.id.introduction_pager_prompt)
	LinearLayout introductionPagerPrompt;
	
	@ViewInject(R.id.introduction_enter_button)
	Button enterButton;

	private List<View> pageViews = new ArrayList<View>();
	private List<View> tagViews = new ArrayList<View>();
	int tagSize, tagMargin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.app_introduction_layout);
		
		setcustomTitleVisibility(View.GONE);
		
		//第一页
		ImageView img1 = new ImageView(getApplicationContext());
		img1.setScaleType(ImageView.ScaleType.FIT_XY);
		img1.setImageBitmap(BitmapLoader.decodeBitmapByResource(this, R.drawable.app_introduce_page_1));
		pageViews.add(img1);

		//第二页
		ImageView img2 = new ImageView(getApplicationContext());
		img2.setScaleType(ImageView.ScaleType.FIT_XY);
		img2.setImageBitmap(BitmapLoader.decodeBitmapByResource(this, R.drawable.app_introduce_page_2));
		pageViews.add(img2);
		
		float metricDensity = this.getResources().getDisplayMetrics().density;
		// Converts dp to pixels: at density 2.0 each dot is 20 px square with 12 px margins on
		// each side.
		tagSize = (int) (10 * metricDensity);
		tagMargin = (int) (6 * metricDensity);
		
		// One params object is shared by every dot, so all dots get the same size and margins.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(tagSize, tagSize);
		params.leftMargin = tagMargin;
		params.rightMargin = tagMargin;
		for (int i = 0; i < pageViews.size(); i++) {
			View v = new View(getApplicationContext());
			tagViews.add(v);
			if (i == 0)
				v.setBackgroundResource(R.drawable.app_introduce_pageindex_selected);
			else
				v.setBackgroundResource(R.drawable.app_introduce_pageindex_normal);
			introductionPagerPrompt.addView(v, params);
		}		
		
		introductionViewPager.setAdapter(new IntroductionPagerAdapter());
		introductionViewPager
				.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

					public void onPageSelected(int arg0) {

						for (int i = 0; i < tagViews.size(); i++) {
							if (i == arg0) {
								tagViews.get(i)
										.setBackgroundResource(R.drawable.app_introduce_pageindex_selected);
							} else
								tagViews.get(i)
										.setBackgroundResource(R.drawable.app_introduce_pageindex_normal);
						}
						
						// The last page is reached when arg0 + 1 equals the dot count; with two
						// pages that is arg0 == 1, where the dots give way to the enter button,
						// and swiping back to page 0 restores them.
						if(arg0+1 == tagViews.size()) {
							enterButton.setVisibility(View.VISIBLE);
							for (int i = 0; i < tagViews.size(); i++) {
								tagViews.get(i)
										.setVisibility(View.GONE);
							}
						}else {
							enterButton.setVisibility(View.GONE);
							for (int i = 0; i < tagViews.size(); i++) {
								tagViews.get(i)
										.setVisibility(View.VISIBLE);
							}
						}
					}

					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {

					}

					@Override
					public void onPageScrollStateChanged(int arg0) {

					}
				});

	}

	class IntroductionPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return pageViews != null ? pageViews.size() : 0;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// The page view itself is the key returned by instantiateItem, so an identity
			// comparison is enough.
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(View container, int position,
				Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(pageViews.get(position));
			// Pages are never recreated: the same prebuilt view is added to the pager and returned
			// as its key, and destroyItem only detaches it.
			return pageViews.get(position);
		}

	}
	
	@ListenerInject(listenerType = ListenerInject.ListenerType.ON_CLICK, viewId=R.id.introduction_enter_button)
	public void clickOnEnter(View v){
		Intent i = new Intent(this, MainActivity.class);
		startActivity(i);
		finish();
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
	    // Back on key-down goes to MainActivity like the enter button instead of leaving the app,
	    // and returning true consumes the event.
	    if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
	    	Intent i = new Intent(this, MainActivity.class);
			startActivity(i);
			finish();
            result = true;
	    }
	    else {
	        result = super.onKeyDown(keyCode, event);
	    }
	    return result;
	}
	
	/**
	 * Starts this screen from the given activity without finishing the caller.
	 */
	public static void forwardIntroductionActivity(Activity activity){
		Intent intent = new Intent();
		intent.setClass(activity, IntroductionActivity.class);
		activity.startActivity(intent);
	}
}
