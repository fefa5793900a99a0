/*
 * Shows a full-screen, swipeable pager of pictures passed in through the launching intent, with a
 * position counter, an upload date, rotate buttons and a button that requests the full-size
 * version of the current picture. The activity owns showSizeList, one wanted size per picture, and
 * hands that same list to ImageZoomNetAdapter, which reads it whenever it builds or reloads a
 * page. At startup, and on page selection, judgmentLarge(int) decides whether the full-size button
 * appears and stores the page position in its tag. The button's click handler reads that tag to
 * mark the picture FULL and reload its page. Going back cancels the result, trims the image
 * loader's memory cache and stops downloads.
 */
package cyvofen.image.gallery.healthrecord;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import cyvofen.cdpm.frame.XKActivity;
import cyvofen.cdpm.service.R;
import cyvofen.frame.ViewInject;
import cyvofen.image.gallery.touchgallery.GalleryWidget.GalleryViewPager;
import cyvofen.image.gallery.util.BitmapSizeEnum;
import cyvofen.image.gallery.util.BitmapUrlFactory;
import cyvofen.image.gallery.util.NativeImageLoader;
import cyvofen.service.pr.PictureDetailObject;

public class ImageZoomNetActivity extends XKActivity {

	@ViewInject
	GalleryViewPager photoPager;

	@ViewInject
	ImageButton downloadImageButton, zoomBackButton, rotationLeftButton,
			rotationRightButton;

	@ViewInject
	TextView progressTextView;

	@ViewInject
	RelativeLayout topLayout, bottomLayout;
	@ViewInject
	TextView imageNameText;

	protected Intent intent;
	private ArrayList<PictureDetailObject> pictureDetailList; // 显示的图片信息

	private ImageZoomNetAdapter mImageZoomNetAdapter;

	// 本地上次退出的时候的位置标志
	private int thisPosition;

	  //上传时间
	private String imageUploadTime;
	/**
	 * Index-aligned with pictureDetailList. An entry changes from NORMAL to FULL when the download
	 * button is pressed for that position.
	 */
	private ArrayList<BitmapSizeEnum> showSizeList;

	/**
	 * Saves the size choices and the current page so that a recreated activity can bring back
	 * pictures already switched to FULL.
	 */
	protected void onSaveInstanceState(android.os.Bundle outState) {
		outState.putSerializable("showSizeList", showSizeList);
		outState.putInt("thisPosition", thisPosition);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Runs after onCreate, so the adapter already exists and showSizeList already holds NORMAL
	 * defaults. The restored list replaces both copies, and the restored page is reloaded so that
	 * a FULL choice takes effect again.
	 */
	protected void onRestoreInstanceState(android.os.Bundle savedInstanceState) {
		this.showSizeList = (ArrayList<BitmapSizeEnum>) savedInstanceState
				.getSerializable("showSizeList");
		this.thisPosition = savedInstanceState.getInt("thisPosition");

		mImageZoomNetAdapter.setShowSizeList(showSizeList);
		mImageZoomNetAdapter.getView(thisPosition);
		super.onRestoreInstanceState(savedInstanceState);
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_zoom_net_layout, 1);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// 根据intent获取图片信息
		this.intent = getIntent();

		// Precondition: a non-null upload time needs at least 10 characters, since substring(0,
		// 10) throws otherwise. Only those first 10 characters are shown in the title.
		imageUploadTime = intent.getStringExtra("IMAGEUPLOADTIME");

		if (imageUploadTime != null) {
			imageUploadTime = imageUploadTime.substring(0, 10);
		} else {
			imageUploadTime = "";
		}
		// The intent must carry this list, because its size is read right away to build
		// showSizeList and the counter.
		pictureDetailList = (ArrayList<PictureDetailObject>) intent
				.getSerializableExtra("PICTUREPATHLIST");
		int position = intent.getIntExtra("IMAGEPOSITION", 0);
		thisPosition = position;
		imageNameText.setText(imageUploadTime);
		// 获取屏幕图片大小

		DisplayMetrics dm = new DisplayMetrics();
		// The screen width and height become the adapter's first decode target. Measured view
		// sizes replace them later.
		dm = getResources().getDisplayMetrics();

		// 默认为中图
		if (showSizeList == null) {
			// The field is still null at this point on each create, because it is only assigned
			// here and in onRestoreInstanceState. So every picture starts as NORMAL.
			showSizeList = new ArrayList<BitmapSizeEnum>(
					pictureDetailList.size());
			for (int i = 0; i < pictureDetailList.size(); i++) {
				showSizeList.add(BitmapSizeEnum.NORMAL);
			}
		}

		downloadImageButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The tag holds the position written by the last judgmentLarge call, so the click
				// applies to that picture even if the button was set up for an earlier page.
				int position = (Integer) v.getTag();
				// 显示状态改变
				showSizeList.set(position, BitmapSizeEnum.FULL);
				// 改变adapter内部状态
				mImageZoomNetAdapter.setShowSizeList(showSizeList);
				// 加载
				mImageZoomNetAdapter.getView(position);
				v.setVisibility(View.GONE);
			}
		});

		// The adapter receives the same list instance, so later set() calls are visible to it even
		// before setShowSizeList is called.
		mImageZoomNetAdapter = new ImageZoomNetAdapter(
				ImageZoomNetActivity.this, getLayoutInflater(), photoPager,
				pictureDetailList, dm.widthPixels, dm.heightPixels,
				showSizeList);

		photoPager.setAdapter(mImageZoomNetAdapter);

		photoPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageSelected(int position) {
				ImageZoomNetActivity.this.thisPosition = position;

				// The counter is 1-based: selecting index 2 of 5 pictures shows "3/5".
				progressTextView.setText((position + 1) + "/"
						+ pictureDetailList.size());
				PictureDetailObject mPictureDetailObject = pictureDetailList
						.get(position);
                String path=mPictureDetailObject.getPicLocal();
				// Only pages whose local path is null or contains "/" re-evaluate the button. For
				// any other page, the button keeps the visibility and tag of the previous page.
				if (path != null) {
					if (path.lastIndexOf("/")!=-1) {
						judgmentLarge(position);
					}
				}else {
					judgmentLarge(position);
				}
				
			}
		});
		photoPager.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (topLayout.getVisibility() == View.VISIBLE) {
					topLayout.setVisibility(View.GONE);
					bottomLayout.setVisibility(View.GONE);
				} else {
					topLayout.setVisibility(View.VISIBLE);
					bottomLayout.setVisibility(View.VISIBLE);
				}
				System.out.println("单击");
			}
		});

		// The counter and button for the starting page are set directly here, rather than waiting
		// for a page-change callback.
		photoPager.setCurrentItem(position);
		progressTextView.setText((position + 1) + "/"
				+ pictureDetailList.size());
		judgmentLarge(position);
		zoomBackButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		rotationLeftButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				mImageZoomNetAdapter.turnLeft();

			}
		});
		rotationRightButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				mImageZoomNetAdapter.turnRight();

			}
		});
	} // onCreate结束

	/**
	 * Every branch writes the position into the button's tag. The button becomes visible only when
	 * the picture entry is non-null, is not yet marked FULL, and judgmentLarge(String) returns
	 * true.
	 */
	public void judgmentLarge(int position) {
		// 拿到图片,判断是否显示加载大图按钮
		// 拿到图片信息
		if (pictureDetailList.get(position) == null) {
			// 说明没有图片地址
			downloadImageButton.setVisibility(View.GONE);
			downloadImageButton.setTag(position);
		} else {
			if (showSizeList.get(position) == BitmapSizeEnum.FULL) {
				// 说明已经大图
				downloadImageButton.setVisibility(View.GONE);
				downloadImageButton.setTag(position);
			} else {
				// 下一步判断是否需要加载大图
				PictureDetailObject mPictureDetailObject2 = pictureDetailList
						.get(position);
				if (judgmentLarge(mPictureDetailObject2.getPicLocal())) {
					downloadImageButton.setVisibility(View.VISIBLE);
					downloadImageButton.setTag(position);
				} else {
					// 说明已经大图
					downloadImageButton.setVisibility(View.GONE);
					downloadImageButton.setTag(position);
				}
			}
		}

	}

	@Override
	public void onBackPressed() {
		// Returns RESULT_CANCELED together with the launching intent unchanged.
		setResult(Activity.RESULT_CANCELED, intent);
		finish();
		NativeImageLoader.getInstance().trimMemCache();
		ImageZoomDownControl.getInstance().stopDown();

	}

	/**
	 * 返回true为显示加载大图按钮，false为不显示按钮
	 * 
	 * @param picLocal
	 * @return
	 */
	private boolean judgmentLarge(String picLocal) {
		// 需要获取的真实图片路径
		String netImageUrl = null;
		// Starts from false, so a path that BitmapUrlFactory does not classify (a null size) keeps
		// the button hidden.
		boolean needDown = false;
		// 判断pic是否在默认下载目录
		BitmapSizeEnum mBitmapSizeEnum = BitmapUrlFactory.getInstance()
				.judgeBitmapSizeEnum(picLocal);
		if (mBitmapSizeEnum == null) {

		} else {
			switch (mBitmapSizeEnum) {
			case FULL:
				needDown = false;
				break;
			// Example: for a NORMAL file with no FULL file on disk, the button shows only when
			// judgmentIsLarge reports the NORMAL file itself as not large.
			case NORMAL:
				// 需要判断有没有原图,原图不存在,则获取小图
				// 判断原图是否存在

				netImageUrl = BitmapUrlFactory.getInstance().getBitmapPath(
						picLocal, BitmapSizeEnum.FULL);

				if (new File(netImageUrl).exists()) {
					needDown = false;
				} else {

					if (judgmentIsLarge(picLocal)) {
						// 说明已经大图，不需要加载按钮
						needDown = false;
					} else {
						// 说明还没有大图，需要加载按钮
						needDown = true;
					}
				}
				break;
			// Checks are made in this order: FULL file, then NORMAL file, then the small file
			// itself. When both the NORMAL file and the small file are missing, the button is
			// shown.
			case SMLL:
				// 可以现实小图获取原图，判断下原图是否下载完成
				netImageUrl = BitmapUrlFactory.getInstance().getBitmapPath(
						picLocal, BitmapSizeEnum.FULL);
				if (new File(netImageUrl).exists()) {
					needDown = false;
				} else {
					netImageUrl = BitmapUrlFactory
							.getInstance()
							.getBitmapPath(picLocal, BitmapSizeEnum.NORMAL);
					if (new File(netImageUrl).exists()) {
						if (judgmentIsLarge(netImageUrl)) {
							// 说明已经大图，不需要加载按钮
							needDown = false;
						} else {
							// 说明还没有大图，需要加载按钮
							needDown = true;
						}
					} else {
						// 中图不存在，判断本地图片本身是否存在
						if (new File(picLocal).exists()) {
							needDown = false;
						} else {
							needDown = true;
						}
					}
				}

				break;
			}
		}

		return needDown;
	}

	/**
	 * 判断图片是否是大图
	 * @param thumbnailPath
	 * @return
	 */
	private boolean judgmentIsLarge(String thumbnailPath) {
		// Reads only the image bounds, without decoding pixels. The result is false only when the
		// width or height is exactly 1024. Any other size, and any failed read, gives true. For
		// example, 1024x768 gives false and the button shows; 800x600 gives true.
		boolean result = true;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(thumbnailPath, options);
		int realWidth = options.outWidth;
		int realHeight = options.outHeight;

		if (realWidth == 0 || realHeight == 0) {
			System.out.println("得到图片大小失败");
		} else {
			if (realWidth == 1024 || realHeight == 1024) {
				// 可以直接从已存在的图片里获取
				result = false;
			}
		}

		return result;

	}
}
