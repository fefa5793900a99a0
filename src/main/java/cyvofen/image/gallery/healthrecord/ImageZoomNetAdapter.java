/*
 * Pager adapter that builds one page per PictureDetailObject and decides, per page, whether to
 * show a file already on disk or to start a download through ImageZoomDownControl. Each page root
 * is tagged with the picture's URL, else its local path, else its id. getView, turnLeft and
 * turnRight find the page again by that tag, so they act only on attached pages.
 * getDownImageStatus turns the local path and the wanted size from showSizeList into a
 * DownImageStatus. getView then applies that status, either loading the image through
 * NativeImageLoader or showing progress widgets. rotationMap keeps rotation angles per tag for as
 * long as the adapter lives.
 */
package cyvofen.image.gallery.healthrecord;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import cyvofen.cdpm.service.R;
import cyvofen.image.gallery.touchgallery.GalleryWidget.BasePagerAdapter;
import cyvofen.image.gallery.touchgallery.GalleryWidget.GalleryViewPager;
import cyvofen.image.gallery.touchgallery.TouchView.TouchImageView;
import cyvofen.image.gallery.util.BitmapSizeEnum;
import cyvofen.image.gallery.util.BitmapUrlFactory;
import cyvofen.image.gallery.util.NativeImageLoader;
import cyvofen.service.pr.PictureDetailObject;

public class ImageZoomNetAdapter extends BasePagerAdapter {
	private ImageZoomNetActivity mContext;

	private List<PictureDetailObject> mImagePaths;
	private GalleryViewPager mViewPager;
	private LayoutInflater inflater;
	/**
	 * Target size for decoding, shared by all pages. It starts as the screen size and is
	 * overwritten whenever any page's TouchImageView reports its measured size.
	 */
	private Point mPoint = null;
	private List<BitmapSizeEnum> showSizeList;
	/**
	 * Keyed by page tag. Values are degrees and stay within 0, 90, 180 and 270.
	 */
	private HashMap<Object, Integer> rotationMap;

	@SuppressWarnings("deprecation")
	public ImageZoomNetAdapter(ImageZoomNetActivity context,
			LayoutInflater inflater, GalleryViewPager mViewPager,
			List<PictureDetailObject> mImagePaths, int maxWidth, int maxHeight,
			List<BitmapSizeEnum> showSizeList) {
		this.mContext = context;
		this.inflater = inflater;
		this.mImagePaths = mImagePaths;
		this.mViewPager = mViewPager;
		mPoint = new Point(maxWidth, maxHeight);
		this.showSizeList = showSizeList;
		rotationMap = new HashMap<Object, Integer>();

	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);

		// Points the pager's mCurrentView at the TouchImageView of the page now primary, or null
		// when the object is not a View.
		if (object instanceof View) {
			((GalleryViewPager) container).mCurrentView = (TouchImageView) ((View) object).findViewById(R.id.touchImageView);
		} else {
			((GalleryViewPager) container).mCurrentView = null;
		}
	}

	public void setShowSizeList(List<BitmapSizeEnum> showSizeList) {
		this.showSizeList = showSizeList;
	}

	@Override
	public int getCount() {
		// A null list counts as zero pages.
		return mImagePaths == null ? 0 : mImagePaths.size();
	}

	// 向左转
	public void turnLeft() {
		// The tag is chosen in the same order as in instantiateItem (URL, then local path, then
		// id). That matching order is what lets findViewWithTag locate the page.
		PictureDetailObject mPictureDetailObject = mImagePaths
				.get(getCurrentPosition());
		// 当前控件
		String tag =null;
		
		if (mPictureDetailObject.getPicUrl() == null) {
			if (mPictureDetailObject.getPicLocal() == null) {
				tag=mPictureDetailObject.getPicId();
			}else{
				tag=mPictureDetailObject.getPicLocal();
			}
		}else{
			tag=mPictureDetailObject.getPicUrl();
				
		}
		
		
		// Does nothing if the page for this tag is not attached, e.g. a page built from the
		// missing-image layout, which is never tagged.
		View view = mViewPager.findViewWithTag(tag);
		if (view == null) {
			return;
		}
		TouchImageView photoView = (TouchImageView) view
				.findViewById(R.id.touchImageView);
		// 当前旋转角度

		int rotation = 0;
		if (rotationMap.containsKey(tag)) {
			rotation = rotationMap.get(tag);
		}
		// A missing entry counts as 0. Turning left steps 0 to 270 to 180 to 90 and back to 0.
		if (rotation == 0) {
			rotation = 270;
		} else {
			rotation -= 90;
		}
		rotationMap.put(tag, rotation);
		photoView.setRotationAngle(rotation);

	}

	// 向右转
	public void turnRight() {

		PictureDetailObject mPictureDetailObject = mImagePaths
				.get(getCurrentPosition());
		// 当前控件
		String tag = null;
		if (mPictureDetailObject.getPicUrl() == null) {
			if (mPictureDetailObject.getPicLocal() == null) {
				tag = mPictureDetailObject.getPicId();
			}else{
				tag=mPictureDetailObject.getPicLocal();
			}
		}else{
			tag=mPictureDetailObject.getPicUrl();
		}

		View view = mViewPager.findViewWithTag(tag);
		if (view == null) {
			return;
		}
		TouchImageView photoView = (TouchImageView) view
				.findViewById(R.id.touchImageView);
		// 当前旋转角度
		int rotation = 0;
		if (rotationMap.containsKey(tag)) {
			rotation = rotationMap.get(tag);
		}
		// Turning right steps 0 to 90 to 180 to 270, and 360 wraps back to 0.
		rotation += 90;
		if (rotation == 360) {
			rotation = 0;
		}
		rotationMap.put(tag, rotation);
		photoView.setRotationAngle(rotation);
	}

	public void getView(int position) {
		// Only the download branch below uses the wanted size.
		BitmapSizeEnum thisMinBitmapSizeEnum = showSizeList.get(position);
		PictureDetailObject mPictureDetailObject = mImagePaths.get(position);
		String tag = null;
		if (mPictureDetailObject.getPicUrl() == null) {
			if (mPictureDetailObject.getPicLocal() == null) {

				tag = mPictureDetailObject.getPicId();

			} else {
				tag=mPictureDetailObject.getPicLocal();
			}
		} else {
			tag = mPictureDetailObject.getPicUrl();
			
		}
		View view = mViewPager.findViewWithTag(tag);

		// Pages that are not attached are skipped. instantiateItem calls this again once the page
		// is added.
		if (view != null) {

			TouchImageView photoView = (TouchImageView) view.findViewById(R.id.touchImageView);
			
			photoView.setOnClickListener(mViewPager.mOnClickListener);
			// 加载的时候进度条相关
			ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
			TextView progressText = (TextView) view.findViewById(R.id.progressText);
			ImageView tbImageView = (ImageView) view.findViewById(R.id.tbImageView);
			TextView waitTips = (TextView) view.findViewById(R.id.waitTips);

			// 初始化第一步,查询图片在那个位置
			DownImageStatus mDownImageStatus = getDownImageStatus(position);
			if (!mDownImageStatus.needDownload) {
				// 不需要加载，直接显示图片即可
				photoView.setVisibility(View.VISIBLE);
				progressText.setVisibility(View.GONE);
				progressBar.setVisibility(View.GONE);
				tbImageView.setVisibility(View.GONE);
				waitTips.setVisibility(View.GONE);
				// 从本地显示，一个异步加载机制
				photoView.setTag(mDownImageStatus.showPicPath + "Touch");

				photoView
						.setOnMeasureListener(new TouchImageView.OnMeasureListener() {

							@Override
							public void onMeasureSize(int width, int height) {

								mPoint.set(width, height);

							}
						});
				if (mPoint != null) {

					Bitmap bitmap = NativeImageLoader.getInstance()
							.loadNativeImage(
									mDownImageStatus.showPicPath,
									mPoint,
									new NativeImageLoader.NativeImageCallBack() {

										@Override
										public void onImageLoader(
												String pointKey, Bitmap bitmap,
												String path) {

											TouchImageView mPhotoView = (TouchImageView) mViewPager
													.findViewWithTag(path
															+ "Touch");
											if (bitmap != null) {
												if (mPhotoView != null) {
													mPhotoView
															.setImageBitmap(bitmap);
												}
											}
										}
									});

					// A bitmap returned by the call is shown at once. Otherwise the
					// zoom_viewpage_bg drawable is shown until the callback sets the loaded bitmap
					// on the tagged view.
					if (bitmap != null) {
						photoView.setImageBitmap(bitmap);

					} else {
						photoView.setImageBitmap(BitmapFactory
								.decodeResource(mContext.getResources(),
										R.drawable.zoom_viewpage_bg));
					}
				}

			} else {
				// 需要先加载
				if (mDownImageStatus.needDownSize != null
						&& mDownImageStatus.needDownSize == BitmapSizeEnum.SMLL) {
					photoView
							.setOnMeasureListener(new TouchImageView.OnMeasureListener() {

								@Override
								public void onMeasureSize(int width, int height) {

									mPoint.set(width, height);

								}
							});

					photoView.setVisibility(View.GONE);
					progressText.setVisibility(View.VISIBLE);
					progressBar.setVisibility(View.VISIBLE);
					waitTips.setVisibility(View.VISIBLE);
					ImageZoomDownControl.getInstance().downloadImage(this,
							mPictureDetailObject, progressText, progressBar,
							waitTips, BitmapSizeEnum.SMLL);

				} else {

					photoView
							.setOnMeasureListener(new TouchImageView.OnMeasureListener() {

								@Override
								public void onMeasureSize(int width, int height) {

									mPoint.set(width, height);

								}
							});

					// 隐藏图片
					photoView.setVisibility(View.GONE);
					progressText.setVisibility(View.VISIBLE);
					progressBar.setVisibility(View.VISIBLE);
					tbImageView.setVisibility(View.VISIBLE);
					waitTips.setVisibility(View.VISIBLE);
					// While the larger size downloads, the local file is decoded without options
					// into tbImageView as a preview.
					ImageZoomDownControl.getInstance().downloadImage(this,
							mPictureDetailObject, progressText, progressBar,
							waitTips, thisMinBitmapSizeEnum);
					if (mPictureDetailObject.getPicLocal() != null) {
						Bitmap bitmap = BitmapFactory.decodeFile(
								mPictureDetailObject.getPicLocal(), null);
						tbImageView.setImageBitmap(bitmap);
					}

				}
			}

			// Redraws the page after the visibility changes above.
			view.invalidate();

		}

	}

	/**
	 * Pictures with no URL and no existing local file get the untagged missing-image layout, which
	 * is added to the container and returned.
	 */
	@Override
	public View instantiateItem(ViewGroup container, int position) {
		PictureDetailObject mPictureDetailObject = mImagePaths.get(position);

		View mHolder = null;
		// 1.取出图片路径，判断获取内存中的位置，看是否需要加载图片，加载大图还是小图，加载完成后再次刷新
		if ((mPictureDetailObject.getPicLocal() == null &&  mPictureDetailObject.getPicUrl() == null)
				|| (mPictureDetailObject.getPicUrl() == null && !new File(mPictureDetailObject.getPicLocal()).exists())) {
			
			mHolder = inflater.inflate(R.layout.image_zoom_lose_adapter_layout,null);
			container.addView(mHolder, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		} else {
			// 初始化自控件
			mHolder = inflater.inflate(R.layout.image_zoom_net_adapter_layout,null);
			// This order must match turnLeft, turnRight and getView, which look the page up by the
			// same tag.
			String tag = null;
			if (mPictureDetailObject.getPicUrl() == null) {
				if (mPictureDetailObject.getPicLocal() == null) {
					tag = mPictureDetailObject.getPicId();
				} else {
					tag=mPictureDetailObject.getPicLocal();
				}
			} else {
				tag=mPictureDetailObject.getPicUrl();
			}

			mHolder.setTag(tag);

			// 加载视图完成，填充视图
			container.addView(mHolder, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
			// Called after addView because getView finds the page through findViewWithTag on the
			// pager, which only sees attached children.
			getView(position);
		}

		return mHolder;
	}

	public DownImageStatus getDownImageStatus(int position) {

		// 当前页面显示图片
		BitmapSizeEnum thisMinBitmapSizeEnum = null;

		// 真实图片url
		String netImageUrl = null;

		// 初始化
		DownImageStatus mDownImageStatus = new DownImageStatus();

		PictureDetailObject mPictureDetailObject = mImagePaths.get(position);
		// 判断图片是否在本地
		if (mPictureDetailObject.getPicLocal() == null) {
			// 需要下载小图,显示图片没有
			mDownImageStatus.needDownload = true;
			mDownImageStatus.needDownSize = BitmapSizeEnum.SMLL;
			mDownImageStatus.showPicPath = null;
			mDownImageStatus.thumbnailPath = null;

		} else {
			thisMinBitmapSizeEnum = showSizeList.get(position);
			// 判断pic是否在默认下载目录
			BitmapSizeEnum mBitmapSizeEnum = BitmapUrlFactory.getInstance().judgeBitmapSizeEnum(mPictureDetailObject.getPicLocal());
			if (mBitmapSizeEnum == null) {

			} else {
				switch (mBitmapSizeEnum) {
				case FULL:
					// 已经是大图了，不需要下载
					mDownImageStatus.needDownload = false;
					mDownImageStatus.needDownSize = null;
					mDownImageStatus.showPicPath = mPictureDetailObject
							.getPicLocal();
					mDownImageStatus.thumbnailPath = null;
					break;
				case NORMAL:
					// 需要判断有没有原图,原图不存在,则获取中图

					// 判断原图是否存在

					netImageUrl = BitmapUrlFactory.getInstance().getBitmapPath(
							mPictureDetailObject.getPicLocal(),
							BitmapSizeEnum.FULL);
					if (new File(netImageUrl).exists()) {
						mDownImageStatus.needDownload = false;
						mDownImageStatus.needDownSize = null;
						mDownImageStatus.showPicPath = netImageUrl;
						mDownImageStatus.thumbnailPath = null;
					} else {

						// If no FULL file exists, the NORMAL local file is shown unless the wanted
						// size has a larger getMaxSize than NORMAL, in which case that size is
						// downloaded with the local file as thumbnail.
						if (thisMinBitmapSizeEnum.getMaxSize() > BitmapSizeEnum.NORMAL
								.getMaxSize()) {
							// 隐藏图片
							mDownImageStatus.needDownload = true;
							mDownImageStatus.needDownSize = thisMinBitmapSizeEnum;
							mDownImageStatus.showPicPath = null;
							mDownImageStatus.thumbnailPath = mPictureDetailObject
									.getPicLocal();
						} else {
							mDownImageStatus.needDownSize = null;
							mDownImageStatus.needDownload = false;
							mDownImageStatus.showPicPath = mPictureDetailObject
									.getPicLocal();
							mDownImageStatus.thumbnailPath = null;
						}

					}
					break;
				case SMLL:
					// 可以现实小图获取原图，判断下原图是否下载完成
					netImageUrl = BitmapUrlFactory.getInstance().getBitmapPath(
							mPictureDetailObject.getPicLocal(),
							BitmapSizeEnum.FULL);

					if (new File(netImageUrl).exists()) {
						// 显示大图
						mDownImageStatus.needDownload = false;
						mDownImageStatus.needDownSize = null;
						mDownImageStatus.showPicPath = netImageUrl;
						mDownImageStatus.thumbnailPath = null;
					} else {
						// 需要下载大图 则中图
						mDownImageStatus.needDownload = true;
						mDownImageStatus.needDownSize = thisMinBitmapSizeEnum;
						mDownImageStatus.showPicPath = null;
						mDownImageStatus.thumbnailPath = mPictureDetailObject
								.getPicLocal();
						// 判断是否有中图文件
						netImageUrl = BitmapUrlFactory
								.getInstance()
								.getBitmapPath(
										mPictureDetailObject.getPicLocal(),
										BitmapSizeEnum.NORMAL);
						if (new File(netImageUrl).exists()) {

							if (thisMinBitmapSizeEnum.getMaxSize() > BitmapSizeEnum.NORMAL
									.getMaxSize()) {
								// 需要下载大图
								mDownImageStatus.needDownload = true;
								mDownImageStatus.needDownSize = thisMinBitmapSizeEnum;
								mDownImageStatus.showPicPath = null;
								mDownImageStatus.thumbnailPath = mPictureDetailObject
										.getPicLocal();
							} else {
								mDownImageStatus.needDownSize = null;
								mDownImageStatus.needDownload = false;
								mDownImageStatus.showPicPath = netImageUrl;
								mDownImageStatus.thumbnailPath = null;
							}

						} else {
							// When neither the FULL nor the NORMAL file exists, an existing local
							// file is shown directly only if isNeedDownloadPath returns true for
							// it. Otherwise the download set above stays.
							if (new File(mPictureDetailObject.getPicLocal())
									.exists()) {
								// 不在默认下载目录下的本地图片直接显示，否则等待下载
								if (isNeedDownloadPath(mPictureDetailObject
										.getPicLocal())) {
									mDownImageStatus.needDownSize = null;
									mDownImageStatus.needDownload = false;
									mDownImageStatus.showPicPath = mPictureDetailObject
											.getPicLocal();
									mDownImageStatus.thumbnailPath = null;
								}
							}

						}

					}
					break;
				}

			}

		}
		return mDownImageStatus;

	}

	private boolean isNeedDownloadPath(String picLocal) {

		// Returns false when the path contains PICTURE_SAVE_SDCARD_PATH, and true otherwise.
		boolean isNeedDownloadPath = true;
		String path = BitmapUrlFactory.PICTURE_SAVE_SDCARD_PATH;
		if (picLocal.contains(path)) {
			isNeedDownloadPath = false;
		}

		return isNeedDownloadPath;
	}

	public void initPage(String imageUrl, String showPicPath) {

		// Only the first picture whose non-null URL equals imageUrl is refreshed. It updates the
		// activity's download button for that position and then reloads the page.
		for (int i = 0; i < mImagePaths.size(); i++) {
			PictureDetailObject mPictureDetailObject = mImagePaths.get(i);
			if (mPictureDetailObject.getPicUrl() != null
					&& mPictureDetailObject.getPicUrl().equals(imageUrl)) {
				mContext.judgmentLarge(i);
				getView(i);
				break;
			}
		}
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// rotationMap keeps the entry for the removed page, so a later turn on the same tag
		// continues from the stored angle.
		container.removeView((View) object);
	}

	/**
	 * Result of getDownImageStatus. showPicPath is set only when needDownload is false, and
	 * needDownSize is set only when needDownload is true.
	 */
	class DownImageStatus {
		/**
		 * 显示图片的位置
		 */
		String thumbnailPath;
		/**
		 * 显示Activity的图片
		 */
		String showPicPath;
		/**
		 * 是否需要下载
		 */
		boolean needDownload;
		/**
		 * 需要下载图片的大小
		 */
		BitmapSizeEnum needDownSize;
	}

	class NetAdapterCache {
		public TextView progressText;
		public ProgressBar progressBar;

	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself, so a page is its own key.
		return view == object;
	}
}
