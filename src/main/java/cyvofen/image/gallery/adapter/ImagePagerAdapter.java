/*
 * A pager adapter that builds one zoomable TouchImageView per image path, loads it through
 * NativeImageLoader with a shared size hint, and tells the GalleryViewPager which page is current.
 * Each page is tagged with its path, so a bitmap that arrives later finds its page through
 * findViewWithTag on the pager. Pages are added to the container in instantiateItem and removed in
 * destroyItem, and the view itself serves as the key object.
 */
package cyvofen.image.gallery.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import cyvofen.cdpm.service.R;
import cyvofen.image.gallery.touchgallery.GalleryWidget.BasePagerAdapter;
import cyvofen.image.gallery.touchgallery.GalleryWidget.GalleryViewPager;
import cyvofen.image.gallery.touchgallery.TouchView.TouchImageView;
import cyvofen.image.gallery.util.NativeImageLoader;

/**
 * 大图滑动的适配器
 * */
public class ImagePagerAdapter extends BasePagerAdapter {

    /**
     * 上下文
     * */
    private Context mContext;
    /**
     * 路径集合
     * */
    private List<String> mImagePaths;
    /**
     * 显示器的大小
     * */
    private Point mPoint = null;
    /**
     * 父ViewPager
     * */
    private ViewPager mViewPager;

    /**
     * 传入数据
     * */
    public ImagePagerAdapter(Context context, ViewPager viewPager,
            List<String> mImagePaths, int width, int height) {
        this.mContext = context;
        this.mImagePaths = mImagePaths;
        this.mViewPager = viewPager;
        // Starts from the given width and height and is overwritten by each page's measurement, so
        // later loads use the last measured size.
        this.mPoint = new Point(width, height);
    }

    /**
     * Stores the primary page on the GalleryViewPager so it can reach the TouchImageView now
     * shown; the cast assumes the container is a GalleryViewPager and the object is a view from
     * instantiateItem.
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);

        ((GalleryViewPager) container).mCurrentView = (TouchImageView) object;
    }

    public int getCount() {
        // A null path list yields zero pages instead of an exception.
        return mImagePaths == null ? 0 : mImagePaths.size();
    }

    public View instantiateItem(ViewGroup container, final int position) {
        TouchImageView photoView = new TouchImageView(container.getContext());
        // The tag must equal the path handed to the loader, since the callback finds the page by
        // that string.
        photoView.setTag(mImagePaths.get(position));
        photoView.setOnMeasureListener(new TouchImageView.OnMeasureListener() {
            public void onMeasureSize(int width, int height) {
                mPoint.set(width, height);
            }
        });
        if (mPoint != null) {
            // 利用NativeImageLoader类加载本地图片
            Bitmap bitmap = NativeImageLoader.getInstance().loadNativeImage(
                    mImagePaths.get(position), mPoint,
                    new NativeImageLoader.NativeImageCallBack() {
                        public void onImageLoader(String picId, Bitmap bitmap,
                                String path) {
                            TouchImageView mPhotoView = (TouchImageView) mViewPager
                                    .findViewWithTag(path);
                            // If the page was destroyed before loading finished, the lookup
                            // returns null and the bitmap is ignored.
                            if (bitmap != null && mPhotoView != null) {
                                mPhotoView.setImageBitmap(bitmap);
                            }
                        }
                    });
            if (bitmap != null) {
                photoView.setImageBitmap(bitmap);
            } else {
                // The placeholder is decoded afresh for every page that has no immediate bitmap.
                photoView.setImageBitmap(BitmapFactory.decodeResource(
                        mContext.getResources(), R.drawable.gallery_item_bg));
            }
        }

        container.addView(photoView, ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        return photoView;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public boolean isViewFromObject(View view, Object object) {
        // Matches because instantiateItem returns the page view itself as the key.
        return view == object;
    }

}
