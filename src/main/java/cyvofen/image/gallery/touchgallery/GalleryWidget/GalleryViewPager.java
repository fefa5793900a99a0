/*
 * A ViewPager that stops turning pages while the current TouchImageView is zoomed in. It also
 * keeps a click listener without clicking itself.
 */
package cyvofen.image.gallery.touchgallery.GalleryWidget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import cyvofen.image.gallery.touchgallery.TouchView.TouchImageView;

/**
 * ViewPager of zoomable pictures: while the current page is zoomed in, touches go to the page
 * instead of turning it. A click listener set on the pager is kept for the pages to use.
 */
public class GalleryViewPager extends ViewPager {

	/**
	 * Set from outside to the page now shown; null means touches are always free to turn pages.
	 */
	public TouchImageView mCurrentView;

	public OnClickListener mOnClickListener;

	public GalleryViewPager(Context context) {
		super(context);
	}

	public GalleryViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setOnClickListener(OnClickListener l) {
		// super is not called, so the pager itself never clicks; the listener is only kept in
		// mOnClickListener.
		mOnClickListener = l;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// A zoomed page, with a scale above 1, gets the whole gesture.
		if (mCurrentView != null && mCurrentView.getScale() > 1f) {
			return false;
		}
		try {
			return super.onInterceptTouchEvent(event);
		} catch (IllegalArgumentException e) {
			return false;
		}
	}
}
