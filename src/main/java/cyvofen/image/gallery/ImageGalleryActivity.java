/*
 * Shows the device's JPEG and PNG pictures grouped by the folder they sit in, one row per folder.
 * onCreate builds a ListView in code and starts getImages. getImages queries MediaStore on a new
 * thread, groups the paths by parent folder name and posts the result to the main thread. There
 * mGruopMap and list are replaced and the adapter is told to redraw, so the adapter only reads
 * data on the main thread. Row thumbnails come from NativeImageLoader at mPoint's size, and a
 * click hands the row position to the subclass's selectFolder.
 */
package cyvofen.image.gallery;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import cyvofen.cdpm.frame.XKMineActivity;
import cyvofen.cdpm.service.R;
import cyvofen.image.gallery.util.NativeImageLoader;

/**
 * 图库界面：列出设备上含有图片的文件夹，点击一个文件夹由子类打开
 */
public abstract class ImageGalleryActivity extends XKMineActivity {

	/** 文件夹名 -> 该文件夹下的图片路径 */
	protected HashMap<String, List<String>> mGruopMap = new HashMap<String, List<String>>();
	/** 文件夹列表 */
	protected List<ImageBean> list = new ArrayList<ImageBean>();
	/**
	 * The launching intent, kept for subclasses.
	 */
	protected Intent mIntent;
	protected ListView mListView;
	protected FolderAdapter mFolderAdapter;
	/**
	 * Square thumbnail size. The same side serves as the image cell's width and height and as the
	 * decode size.
	 */
	private Point mPoint;
	/**
	 * Bound to the main looper, so the scan result is applied on the UI thread.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mIntent = getIntent();
		int side = dip2px(this, 64);
		mPoint = new Point(side, side);
		mListView = new ListView(this);
		mFolderAdapter = new FolderAdapter();
		mListView.setAdapter(mFolderAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes list, which is in the same order as the adapter rows.
				selectFolder(position);
			}
		});
		setContentView(mListView);
		// Runs after the adapter is set; until the scan posts back, list is empty and no rows
		// show.
		getImages();
	}

	/** 打开第 position 个文件夹 */
	protected abstract void selectFolder(int position);

	/**
	 * 在后台线程扫描设备上的图片，按所在文件夹分组，完成后刷新列表
	 */
	private void getImages() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				final HashMap<String, List<String>> groupMap = new HashMap<String, List<String>>();
				Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				ContentResolver resolver = getContentResolver();
				Cursor cursor = null;
				try {
					// Only JPEG and PNG rows, ordered by DATE_MODIFIED; each folder's list keeps
					// that order.
					cursor = resolver.query(imageUri, null,
							MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
							new String[] { "image/jpeg", "image/png" }, MediaStore.Images.Media.DATE_MODIFIED);
					while (cursor != null && cursor.moveToNext()) {
						String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
						File parent = new File(path).getParentFile();
						// A path with no parent folder is left out.
						if (parent == null) {
							continue;
						}
						// Folders are keyed by name alone, so folders with the same name in
						// different places share one group.
						String parentName = parent.getName();
						List<String> childList = groupMap.get(parentName);
						if (childList == null) {
							childList = new ArrayList<String>();
							groupMap.put(parentName, childList);
						}
						childList.add(path);
					}
				} finally {
					// Closed even when the query or the reading throws.
					if (cursor != null) {
						cursor.close();
					}
				}
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						// Both fields are replaced, not edited, before the adapter is told to
						// redraw.
						mGruopMap = groupMap;
						list = subGroupOfImage(groupMap);
						mFolderAdapter.notifyDataSetChanged();
					}
				});
			}
		}).start();
	}

	private List<ImageBean> subGroupOfImage(HashMap<String, List<String>> groupMap) {
		List<ImageBean> beans = new ArrayList<ImageBean>();
		// HashMap order is not defined, so the folder rows come out in no set order.
		Iterator<Map.Entry<String, List<String>>> it = groupMap.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, List<String>> entry = it.next();
			ImageBean bean = new ImageBean();
			bean.setFolderName(entry.getKey());
			bean.setImageCounts(entry.getValue().size());
			// A group's list is only made when a path is added to it, so get(0) always finds a
			// path.
			bean.setTopImagePath(entry.getValue().get(0));
			beans.add(bean);
		}
		return beans;
	}

	/** 文件夹列表：首张图片、文件夹名和图片张数 */
	protected class FolderAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row is reused as it is. A new row gets an image at child 0 and a text at
			// child 1, and the lines below rely on that layout.
			LinearLayout row = (LinearLayout) convertView;
			if (row == null) {
				row = new LinearLayout(ImageGalleryActivity.this);
				row.setOrientation(LinearLayout.HORIZONTAL);
				row.setGravity(Gravity.CENTER_VERTICAL);
				int padding = dip2px(ImageGalleryActivity.this, 8);
				row.setPadding(padding, padding, padding, padding);
				ImageView image = new ImageView(ImageGalleryActivity.this);
				image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				row.addView(image, new LinearLayout.LayoutParams(mPoint.x, mPoint.y));
				TextView text = new TextView(ImageGalleryActivity.this);
				text.setPadding(padding, 0, 0, 0);
				row.addView(text);
			}
			ImageBean bean = list.get(position);
			final ImageView image = (ImageView) row.getChildAt(0);
			TextView text = (TextView) row.getChildAt(1);
			// For example, a folder named Camera holding 12 pictures shows as "Camera(12)".
			text.setText(bean.getFolderName() + "(" + bean.getImageCounts() + ")");
			// The tag ties the cell to its picture path, so the callback below can find it again
			// after the row is recycled.
			image.setTag(bean.getTopImagePath());
			Bitmap bitmap = NativeImageLoader.getInstance().loadNativeImage(bean.getTopImagePath(), mPoint,
					new NativeImageLoader.NativeImageCallBack() {
						@Override
						public void onImageLoader(String pointKey, Bitmap bitmap, String path) {
							// Looks the cell up by path instead of using image, since by now this
							// row may show another folder; no match means there is nothing to
							// update.
							ImageView view = (ImageView) mListView.findViewWithTag(path);
							if (bitmap != null && view != null) {
								view.setImageBitmap(bitmap);
							}
						}
					});
			// A cache hit shows at once; otherwise the placeholder stays until the callback sets
			// the picture.
			if (bitmap != null) {
				image.setImageBitmap(bitmap);
			} else {
				image.setImageResource(R.drawable.gallery_item_bg);
			}
			return row;
		}
	}
}
