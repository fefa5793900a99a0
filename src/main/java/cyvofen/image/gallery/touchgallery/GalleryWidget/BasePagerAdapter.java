/*
 * Records the page that the ViewPager reports as primary, so callers can ask which page is
 * current.
 */
package cyvofen.image.gallery.touchgallery.GalleryWidget;

import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

/**
 * Pager adapter of the gallery pager that remembers which page is the current one.
 */
public abstract class BasePagerAdapter extends PagerAdapter {

	/**
	 * Stays -1 until the pager first names a primary page.
	 */
	protected int mCurrentPosition = -1;

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		mCurrentPosition = position;
	}

	public int getCurrentPosition() {
		return mCurrentPosition;
	}
}
