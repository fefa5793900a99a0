/*
 * Shows two views, each as wide as the screen, side by side in a horizontal row with the same
 * background drawable, and slides them left without end for a moving-water look. The constructor
 * needs an Activity because initImages reads the screen width from its window manager. initImages
 * creates and adds both views, then setAnn sets up one linear translation and starts it on both
 * views 300 ms later.
 */
package cyvofen.cdpm.patient.widget;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

public class WaterView extends LinearLayout{
	private TextView mImage1;
	private TextView mImage2;
	private int mWaterImageId;
	private Activity mContext;
	private long mDuration;
	public WaterView(Activity context,int waterImageId,long duration) {
		super(context);
		mContext = context;
		mWaterImageId = waterImageId;
		mDuration = duration;
		
		initImages();
		setAnn();
	}
	private void initImages(){
		 // Views are only created if they do not already exist.
		 if (mImage1 == null){
			 mImage1 = new TextView(mContext);
		 }
		 if (mImage2 == null){
			 mImage2 = new TextView(mContext);
		 }
		 mImage1.setBackgroundResource(mWaterImageId);
		 mImage2.setBackgroundResource(mWaterImageId);
         //获取屏幕分辨率
		DisplayMetrics dm = new DisplayMetrics();
 		mContext.getWindowManager().getDefaultDisplay().getMetrics(dm);
 		int screenWidth = dm.widthPixels;
		
		// Each view spans the full screen width, so the second one starts just off the right edge
		// of the screen.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(screenWidth,LayoutParams.WRAP_CONTENT);
		mImage1.setLayoutParams(lp);
		mImage2.setLayoutParams(lp);
		this.addView(mImage1);
		this.addView(mImage2);
	}
	private void setAnn(){
		 // X runs from 0 to minus one own width, one screen width to the left, while Y stays at 0.
		 // By the end the second view fills the place where the first began, and the restart snaps
		 // both back.
		 Animation translateAnimation1 = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, -1, 
				                                                                              TranslateAnimation.RELATIVE_TO_PARENT, 0, TranslateAnimation.RELATIVE_TO_PARENT, 0);
		 
		 translateAnimation1.setDuration(mDuration);
		 // The repeat is infinite, so onAnimationEnd normally never runs.
		 translateAnimation1.setRepeatCount(Animation.INFINITE);
		 translateAnimation1.setRepeatMode(Animation.RESTART);
		 translateAnimation1.setInterpolator(new LinearInterpolator());
		 translateAnimation1.setAnimationListener(new Animation.AnimationListener() {  
		            public void onAnimationStart(Animation animation) {  
		            }  
		  
		            public void onAnimationRepeat(Animation animation) {  
		            }  
		  
		            public void onAnimationEnd(Animation animation) {
		            		if(animation!=null)
		            			animation.startNow();
		            }  
		        }); 
		 // The start is posted to run 300 ms later, and both views are given the same Animation
		 // object.
		 postDelayed(new Runnable(){
			    public void run() {
			    	mImage1.startAnimation(translateAnimation1);
			    	mImage2.startAnimation(translateAnimation1);
			    }
			}, 300);
		 
	}
}
