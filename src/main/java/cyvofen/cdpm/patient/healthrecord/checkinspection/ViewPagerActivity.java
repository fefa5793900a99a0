/*
 * Full-screen, swipeable viewer for local picture paths passed in the Intent as "PicturePathList",
 * starting at "Position", with "Date" as the title. onCreate reads these extras, shows a 1-based
 * "n/total" counter and installs SamplePagerAdapter. The adapter builds a zoomable PhotoView per
 * page and loads its bitmap through NativeImageLoader, sized by the screen dimensions. Each view
 * is tagged with its path so that a load result reaches only a page still showing that path.
 */
package cyvofen.cdpm.patient.healthrecord.checkinspection;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

import cyvofen.cdpm.frame.XKMineActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.frame.ViewInject;
import cyvofen.image.gallery.util.NativeImageLoader;

//多图浏览页面
public class ViewPagerActivity extends XKMineActivity{

    private ViewPager mViewPager;
    private int position;
    private Bitmap bitmap;
    private Point mPoint=null;
    private BitmapFactory.Options opts;
    @ViewInject
    private TextView textViewNumber;
    private List<String> picturePathList;//图片数据集合
    private String strDate;

    @Override
    public void onCreate (Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hr_picrecord_view_pager);
        // 获取屏幕分辨率
        DisplayMetrics dm = new DisplayMetrics();
        dm = getResources().getDisplayMetrics();
        // The larger side always comes first. For example, a 1080x1920 portrait screen gives
        // Point(1920, 1080), so the size hint is the same in both orientations.
        if(dm.widthPixels > dm.heightPixels){
            mPoint = new Point(dm.widthPixels, dm.heightPixels);
        }else{
            mPoint = new Point(dm.heightPixels, dm.widthPixels);
        }
        opts = new BitmapFactory.Options();
        opts.inSampleSize = 3;
        Intent intent=getIntent();
        strDate = intent.getStringExtra("Date");
        // The Intent must carry this list, because its size is read straight away for the counter.
        picturePathList = intent.getStringArrayListExtra("PicturePathList");
        position = intent.getIntExtra("Position", 0);
        // Position is 0-based and the counter 1-based. For example, Position 0 with 5 paths shows
        // "1/5".
        textViewNumber.setText(position+1 + "/" + picturePathList.size());
        // The layout's view_pager must be a HackyViewPager for this cast to succeed.
        mViewPager = (HackyViewPager) findViewById(R.id.view_pager);
        setTitle(strDate);
        setBackButtonListener(null);
        mViewPager.setAdapter(new SamplePagerAdapter(picturePathList));
        mViewPager.setCurrentItem(position);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){
            @Override
            public void onPageScrollStateChanged(int position) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the counter in step after each swipe, using the same 1-based numbering as
                // onCreate.
                textViewNumber.setText(position+1 + "/" + picturePathList.size());
            }
        });
    }

    @Override
    protected void onDestroy() {
        if(bitmap!=null){
            bitmap.recycle();
        }
        super.onDestroy();
    }

    class SamplePagerAdapter extends PagerAdapter {

        private List<String> sDrawables=new ArrayList<>();

        public SamplePagerAdapter(List<String>sDrawables) {
            this.sDrawables = sDrawables;
        }

        @Override
        public int getCount() {
            // A null list gives an empty pager instead of a failure.
            return sDrawables == null ? 0 : sDrawables.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, final int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            // The path is the tag that the load callback later uses to find this view.
            photoView.setTag(sDrawables.get(position));
            // 给当前的ImageView设置路径,这个路径到时候在NativeImageCallBack中用到
            // 这个参数,用来判断是哪张图片
            Bitmap bitmap = NativeImageLoader.getInstance().loadNativeImage(
                    sDrawables.get(position), mPoint,
                    new NativeImageLoader.NativeImageCallBack() {
                        @Override
                        public void onImageLoader(String picId, Bitmap bitmap,
                                                  String path) {
                            // 获取当前显示的图片, 到时候还要判断路径
                            // 由于快速滑动下,图片有可能串位
                            PhotoView mPhotoView = (PhotoView) mViewPager
                                    .findViewWithTag(path);
                            if (bitmap != null && mPhotoView != null) {
                                   mPhotoView.setImageBitmap(bitmap);
                            } else if (mPhotoView != null) {
                                // The nopic drawable is shown when the load produced no bitmap.
                                mPhotoView.setImageBitmap(BitmapFactory
                                        .decodeResource(getResources(), R.drawable.nopic));
                            }
                        }
                    });
            // A non-null return is shown at once. Otherwise the nopic placeholder stands in until
            // the callback above replaces it.
            if (bitmap != null) {
                photoView.setImageBitmap(bitmap);
            } else {
                photoView.setImageBitmap(BitmapFactory.decodeResource(
                        getResources(), R.drawable.nopic));
            }
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the page also removes its tag, so late callbacks for it find no view.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the PhotoView itself, so page identity is simply view
            // identity.
            return view == object;
        }
    }

    @Override
    public int getPageLevel() {
        return PAGE_LEVEL_TWO;
    }
}
