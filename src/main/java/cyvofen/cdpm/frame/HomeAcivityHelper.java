/*
 * Re-parents an activity's content into a layout holding a DecorContainer and a navigation frame,
 * giving the screen a slide-out menu. onPostCreate must run first, after the content view exists,
 * since setNavigator, setMenuVisible and isMenuVisible use the views it finds.
 */
package cyvofen.cdpm.frame;

import android.app.Activity;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import cyvofen.cdpm.service.R;
import cyvofen.frame.Log;

public class HomeAcivityHelper {
	private  RelativeLayout frameView;
	private  DecorContainer decorContainer;
	private  FrameLayout navigationLayout;
	
	public void onPostCreate(Activity activity) {
		ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
		View firstView = decorView.getChildAt(0);
		// The decor's first child is moved rather than copied, so it must leave the decor before
		// decorContainer can take it; a view can have only one parent.
		decorView.removeView(firstView);
		frameView = (RelativeLayout) View.inflate(activity,R.layout.cyvofen_activity_frame, null);
		decorView.addView(frameView);
		decorContainer = (DecorContainer) frameView.findViewById(R.id.decorContainer);
		decorContainer.addView(firstView);

		firstView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Consuming every touch that the content's children leave unhandled keeps each
				// gesture dispatched through DecorContainer, whose interceptor then sees its later
				// events.
				return true;
			}
		});

		navigationLayout = (FrameLayout) frameView.findViewById(R.id.navigationLayout);
		// Top padding of the status bar height keeps the menu below the status bar.
		navigationLayout.setPadding(0,getStatusHeight(activity),0,0);
		decorContainer.setNavigation(navigationLayout);
	}
	
	public void setNavigator(View navigator) {
		navigationLayout.removeAllViews();
		navigationLayout.addView(navigator);
	}
	public void setMenuVisible(boolean visible){
		decorContainer.setMenuVisible(visible);
	}	
	public boolean isMenuVisible(){
		return decorContainer.isMenuVisible();
	}
	
	public static int getStatusHeight(Activity acticity) {
		int statusHeight = 0;
		Rect rect = new Rect();
		acticity.getWindow().getDecorView()
				.getWindowVisibleDisplayFrame(rect);
		// rect.top equals the status bar height once the window is laid out; it can be 0 before
		// then.
		statusHeight = rect.top;
		if (0 == statusHeight) {
			// fall back to the system status bar dimension
			Class<?> dimenClass;
			try {
				dimenClass = Class.forName("com.android.internal.R$dimen");
				Object dimenInstance = dimenClass.newInstance();
				int dimenId = Integer.parseInt(dimenClass
						.getField("status_bar_height").get(dimenInstance)
						.toString());
				statusHeight = acticity.getResources()
						.getDimensionPixelSize(dimenId);
			} catch (Exception e) {
				// Any reflection failure is logged and leaves the result at 0.
				Log.e("getStatusHeight", "class.error",e);
			}
		}
		return statusHeight;
	}
}
