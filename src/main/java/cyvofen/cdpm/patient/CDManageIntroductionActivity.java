/*
 * Runs a two-page image introduction before the doctor list. Each page gets an indicator dot in
 * introductionPagerPrompt, and the page-change listener moves the highlight and shows the enter
 * button only on the last page. Tapping enter records a "cdmanage" flag in the "CDManage"
 * preferences and moves on to CDManageDoctorListActivity. forwardCDManage reads that flag, so
 * later visits skip the introduction.
 */
package cyvofen.cdpm.patient;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import cyvofen.cdpm.frame.XKMineActivity;
import cyvofen.cdpm.patient.cdmanage.CDManageDoctorListActivity;
import cyvofen.frame.BitmapLoader;
import cyvofen.frame.ListenerInject;
import cyvofen.frame.ViewInject;
import cyvofen.frame.XKBaseApplication;

public class CDManageIntroductionActivity extends XKMineActivity {

	/**
	 * Page views in display order; the adapter serves these, and the dot loop creates one
	 * indicator per entry.
	 */
	private List<View> pageViews = new ArrayList<View>();
	
	/**
	 * Indicator dots, index-aligned with pageViews, so a page position selects its dot.
	 */
	private List<View> tagViews = new ArrayList<View>();
	
	@ViewInject(R.id.introduction_view_pager)
	ViewPager introductionViewPager;
	
	@ViewInject(R.id.introduction_pager_prompt)
	LinearLayout introductionPagerPrompt;
	
	@ViewInject(R.id.introduction_enter_button)
	View enterButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cdpm_introduction);
		
		ImageView imageView1 = new ImageView(getApplicationContext());
		imageView1.setImageBitmap(BitmapLoader.decodeBitmapByResource(this, R.drawable.introduction_page_1));
		imageView1.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		pageViews.add(imageView1);
		
		ImageView imageView2 = new ImageView(getApplicationContext());
		imageView2.setImageBitmap(BitmapLoader.decodeBitmapByResource(this, R.drawable.introduction_page_2));
		imageView2.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		pageViews.add(imageView2);
		
		float scale = getResources().getDisplayMetrics().density;
		
		// Dot size and margin in pixels from density, e.g. density 2.0 gives 20 px dots with 12 px
		// side margins.
		tagSize = (int) (10 * scale);
		tagMargin = (int) (6 * scale);
		
		// One LayoutParams object is passed to every dot, so all dots share the same size and
		// margins.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(tagSize, tagSize);
		lp.leftMargin = tagMargin;
		lp.rightMargin = tagMargin;
		
		for(int i = 0 ; i < pageViews.size() ; i++) {
			
			View tagView = new View(getApplicationContext());
			tagViews.add(tagView);
			
			// Page 0 is shown first, so its dot starts highlighted.
			if(i == 0) tagView.setBackgroundResource(R.drawable.indicate_current); else
				tagView.setBackgroundResource(R.drawable.indicate_default);
				
			introductionPagerPrompt.addView(tagView, lp) ;
		}
		
		introductionViewPager.setAdapter(new IntroductionPagerAdapter());
		introductionViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				
				// Repaints every dot so only the selected position stays highlighted.
				for(int i = 0 ; i < tagViews.size() ; i++) {
					if(i == arg0) {
						tagViews.get(i).setBackgroundResource(R.drawable.indicate_current);
					} else {
						tagViews.get(i).setBackgroundResource(R.drawable.indicate_default);
					}
				}
				
				// The button appears only on the last page: with two pages, position 1 gives 1+1
				// == 2 and shows it, while position 0 hides it.
				if(arg0+1 == tagViews.size()) enterButton.setVisibility(View.VISIBLE); else
					enterButton.setVisibility(View.GONE);
			} 
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {} 
			@Override
			public void onPageScrollStateChanged(int arg0) {}
		});
		
		// Starts hidden because the first page shown is not the last.
		enterButton.setVisibility(View.GONE);
		
		setCenterTitle("慢病管理");
	}
	
	@ListenerInject(listenerType = ListenerInject.ListenerType.ON_CLICK, viewId = R.id.introduction_enter_button)
	public void clickOnEnter(View view) {
		
		SharedPreferences sharedPreferences = XKBaseApplication.getInstance().getSharedPreferences("CDManage", Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit() ;
		// commit writes synchronously before leaving, so forwardCDManage sees the flag on the next
		// visit.
		editor.putBoolean("cdmanage", true).commit() ;
		
		Intent intent = new Intent(CDManageIntroductionActivity.this, CDManageDoctorListActivity.class);
		startActivity(intent);
		finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// Back also leaves for the doctor list but does not set the flag, so forwardCDManage shows
		// the introduction again next time.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			Intent intent = new Intent(CDManageIntroductionActivity.this, CDManageDoctorListActivity.class);
			startActivity(intent);
			finish();
			result = true;
		} else result = super.onKeyDown(keyCode, event);
		return result;
	}
	
	class IntroductionPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return pageViews != null ? pageViews.size() : 0 ;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself as the key, so an identity comparison
			// matches each view with its key.
			return view == object ;
		}
		
		/**
		 * Only detaches the view from the pager; pageViews keeps it, so instantiateItem can add it
		 * back later.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}
		
		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(pageViews.get(position));
			return pageViews.get(position) ;
		}
	}
	
	int tagSize, tagMargin;
	
	public static void forwardCDManage(Activity activity) {
		SharedPreferences sharedPreferences = XKBaseApplication.getInstance().getSharedPreferences("CDManage", Activity.MODE_PRIVATE);
		// A missing flag defaults to false, so a first visit opens the introduction.
		boolean ever = sharedPreferences.getBoolean("cdmanage", false);
		
		if(ever) {
			Intent intent = new Intent(activity, CDManageDoctorListActivity.class);
			activity.startActivity(intent);
		} else {
			Intent intent = new Intent(activity, CDManageIntroductionActivity.class);
			activity.startActivity(intent);
		}
	}
	
}
