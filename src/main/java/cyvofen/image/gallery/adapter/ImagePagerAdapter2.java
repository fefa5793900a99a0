/*
 * Same flow as ImagePagerAdapter but with PhotoView pages on a plain PagerAdapter: each page is
 * tagged with its path, loaded through NativeImageLoader, and updated by tag lookup when a bitmap
 * arrives later. There is no size from the constructor and no primary-page reporting; the size
 * hint starts at 0 by 0 until a page is measured.
 */
package cyvofen.image.gallery.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import cyvofen.cdpm.service.R;
import cyvofen.image.gallery.photoview.PhotoView;
import cyvofen.image.gallery.util.NativeImageLoader;

/**
 * 大图滑动的适配器
 * */
public class ImagePagerAdapter2 extends PagerAdapter {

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
    private Point mPoint = new Point(0, 0);
    /**
     * 父ViewPager
     * */
    private ViewPager mViewPager;

    /**
     * 传入数据
     * */
    public ImagePagerAdapter2(Context context, ViewPager viewPager,
            List<String> mImagePaths) {
        this.mContext = context;
        this.mImagePaths = mImagePaths;
        this.mViewPager = viewPager;
    }

    public int getCount() {
        return mImagePaths == null ? 0 : mImagePaths.size();
    }

    public View instantiateItem(ViewGroup container, final int position) {
        PhotoView photoView = new PhotoView(container.getContext());
        photoView.setTag(mImagePaths.get(position));
        photoView.setOnMeasureListener(new PhotoView.OnMeasureListener() {
            public void onMeasureSize(int width, int height) {
                // All pages share mPoint, so each load uses whatever size was measured last, or 0
                // by 0 before any page is measured.
                mPoint.set(width, height);
            }
        });
        // 利用NativeImageLoader类加载本地图片
        Bitmap bitmap = NativeImageLoader.getInstance().loadNativeImage(
                mImagePaths.get(position), mPoint,
                new NativeImageLoader.NativeImageCallBack() {
                    // The pager is searched by the path tag; a page removed in the meantime gives
                    // null and the bitmap is dropped.
                    public void onImageLoader(String picId, Bitmap bitmap,
                            String path) {
                        PhotoView mPhotoView = (PhotoView) mViewPager
                                .findViewWithTag(path);
                        if (bitmap != null && mPhotoView != null) {
                            mPhotoView.setImageBitmap(bitmap);
                        }
                    }
                });
        // A non-null return is shown immediately; otherwise the placeholder stays until the
        // callback replaces it.
        if (bitmap != null) {
            photoView.setImageBitmap(bitmap);
        } else {
            photoView.setImageBitmap(BitmapFactory.decodeResource(
                    mContext.getResources(), R.drawable.gallery_item_bg));
        }

        container.addView(photoView, ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        return photoView;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned by instantiateItem, so it can be removed directly.
        container.removeView((View) object);
    }

    public boolean isViewFromObject(View view, Object object) {
        // Identity works because the key object and the page view are the same instance.
        return view == object;
    }

}
