/*
 * Full-screen pager over the paths passed in "PICTUREPATHLIST", opened at "IMAGEPOSITION", with a
 * checkbox that adds or removes the current page's path in ImageFolderActivity's shared selection.
 * Each time a page is selected, the title is set from the path's file name and the checkbox is set
 * to whether that path is already chosen. Toggling the checkbox edits the list and refreshes the
 * "(n)" count on the confirm button. Back returns RESULT_CANCELED with the launching intent and
 * trims the image cache.
 */
package cyvofen.image.gallery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cyvofen.cdpm.frame.XKActivity;
import cyvofen.cdpm.service.R;
import cyvofen.frame.ViewInject;
import cyvofen.image.gallery.adapter.ImagePagerAdapter;
import cyvofen.image.gallery.touchgallery.GalleryWidget.GalleryViewPager;
import cyvofen.image.gallery.util.NativeImageLoader;

public abstract class ImageZoomActivity extends XKActivity {
	@ViewInject
	TextView imageNameText;
	@ViewInject
	TextView zoomConfirmButton;
	@ViewInject
	ImageButton zoomBackButton;
	@ViewInject
	GalleryViewPager photoPager;
	@ViewInject
	CheckBox folderCheckbox;
	private List<String> picturePathList;
	private ImagePagerAdapter mImagePagerAdapter;
	private int position;
	private String imageName;
	protected Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_zoom_layout, 1);
		intent = getIntent();
		imageName = intent.getStringExtra("IMAGENAME");
		picturePathList = intent.getStringArrayListExtra("PICTUREPATHLIST");
		// Defaults to 0 when the extra is missing; it must be a valid index into picturePathList,
		// since get below throws IndexOutOfBoundsException otherwise.
		int position = intent.getIntExtra("IMAGEPOSITION", 0);
		String path = picturePathList.get(position);
		boolean tempcheck = true;
		// The checkbox is set here, before its listener is attached further down, so this initial
		// state neither adds to nor removes from the selection.
		for (String imagePath : ImageFolderActivity.getCurrentlySelectedImage())
		{
			if(imagePath.equals(path))
			{
				folderCheckbox.setChecked(true);
				tempcheck = false;
				continue;
			}
		}
		if(tempcheck)
		{
			folderCheckbox.setChecked(false);
		}
		imageNameText.setText(imageName);
		zoomConfirmButton.setText("(" + ImageFolderActivity.getCurrentlySelectedImage().size() + ")");
		zoomConfirmButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				clickConfirm(ImageFolderActivity.getCurrentlySelectedImage());
			}
		});

		DisplayMetrics dm = new DisplayMetrics();
		dm = getResources().getDisplayMetrics();
		mImagePagerAdapter = new ImagePagerAdapter(this, photoPager, picturePathList, dm.widthPixels, dm.heightPixels);
		photoPager.setAdapter(mImagePagerAdapter);
		photoPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				String path = picturePathList.get(position);
				// The title becomes the text after the last slash, so /sdcard/DCIM/a.jpg shows
				// a.jpg; a path with no slash leaves the previous title in place.
				int start = path.lastIndexOf("/");
				if(start != -1)
					imageNameText.setText(path.substring(start+1, path.length()));
				boolean tempcheck = true;
				// Unlike the initial check, the listener is attached by now, so a changed state
				// fires onCheckedChanged; because the new state matches the list, that call leaves
				// the list unchanged.
				for (String imagePath : ImageFolderActivity.getCurrentlySelectedImage())
				{
					if(imagePath.equals(path))
					{
						folderCheckbox.setChecked(true);
						tempcheck = false;
						continue;
					}
				}
				if(tempcheck)
				{
					folderCheckbox.setChecked(false);
				}
			}

		});

		photoPager.setCurrentItem(position);

		zoomBackButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		folderCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// A path already in the list returns early, which keeps duplicates out when the
				// box is checked to match an existing selection.
				if (isChecked) {
					for (String imagePath : ImageFolderActivity.getCurrentlySelectedImage())
					{
						if(imagePath.equals(picturePathList.get(photoPager.getCurrentItem())))
						{
							//当前页面的path已经在表中，直接return
							return;
						}
					}
					//表中没有当前页面的path，添加path加入List，超过上限时恢复勾选状态
					if(!ImageFolderActivity.addImagePath(picturePathList.get(photoPager.getCurrentItem())))
						buttonView.setChecked(!isChecked);
				}
				else {
					// Also reached when a refused add unchecks the box: the path was never stored,
					// so removeInt stays -1 and only the count is refreshed. When the path is
					// present, the last matching index is removed, one entry per call.
					int removeInt = -1;
					for (int i = 0; i < ImageFolderActivity.getCurrentlySelectedImage().size(); i++)
					{
						if(ImageFolderActivity.getCurrentlySelectedImage().get(i).equals(picturePathList.get(photoPager.getCurrentItem())))
						{
							//如果列表中有，则删除
							removeInt = i;
						}
					}
					if(removeInt >= 0)
						ImageFolderActivity.getCurrentlySelectedImage().remove(removeInt);
				}
				// Runs after every branch except the early return, keeping the "(n)" label in step
				// with the shared list.
				zoomConfirmButton.setText("(" + ImageFolderActivity.getCurrentlySelectedImage().size() + ")");
			}
		});

	}
	@Override
	public void onBackPressed() {
		// Hands back the intent the screen was started with as the result; the selection itself
		// stays in ImageFolderActivity's static list either way.
		setResult(Activity.RESULT_CANCELED, intent);
		finish();
		NativeImageLoader.getInstance().trimMemCache();
	}

	/**
	 * 点击确定后调用，释放图片缓存
	 */
	public void clickConfirm(ArrayList<String> list){
		// The base confirm only trims the cache and does not read the list argument.
		NativeImageLoader.getInstance().trimMemCache();
	}
}
