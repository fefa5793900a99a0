/*
 * A grid adapter that shows one thumbnail and one checkbox per image path, keeping checkbox states
 * in a map keyed by position and mirroring them into the selection list that ImageFolderActivity
 * holds statically. getView inflates or reuses a cell, tags its image view with the path, installs
 * a checkbox listener for the current position, then asks NativeImageLoader for a bitmap sized by
 * mPoint. A bitmap that arrives later is routed to whichever cell still carries that path tag.
 * refreshSelected rebuilds the map from the activity's list, so it has to run after that list
 * changes elsewhere for the checkboxes to match.
 */
package cyvofen.image.gallery.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import cyvofen.cdpm.service.R;
import cyvofen.image.gallery.GalleryImageView;
import cyvofen.image.gallery.ImageFolderActivity;
import cyvofen.image.gallery.util.NativeImageLoader;

public class ImageFolderAdapter extends BaseAdapter {

    /**
     * 录制的宽高
     * */
    private Point mPoint = null; // 用来封装ImageView的宽和高的对象
    /**
     * 用来存储图片的选中情况
     * */
    private HashMap<Integer, Boolean> mSelectMap = new HashMap<Integer, Boolean>();

    /**
     * 父grid
     * */
    private GridView mGridView;
    /**
     * 图片
     * */
    private List<String> list = null;

    protected LayoutInflater mInflater;

    /**
     * 初始化
     * */
    public ImageFolderAdapter(Context context, List<String> list,
            GridView mGridView, int width, int height) {
        this.list = list;
        this.mGridView = mGridView;
        mPoint = new Point(width, height);
        mInflater = LayoutInflater.from(context);

    }

    /**
     * 刷新全选
     */

    public void refreshSelected() {
        // Clearing first means only positions whose path is in the activity's selection end up
        // true; for list [a, b, c] and selection [c] the map becomes {2: true}.
        mSelectMap.clear();
        for (int i = 0; i < list.size(); i++) {
            // A fresh iterator is made for each row, so this costs list size times selection size
            // comparisons.
            Iterator<String> tempIt = ImageFolderActivity
                    .getCurrentlySelectedImage().iterator();
            while (tempIt.hasNext()) {
                String string = tempIt.next();
                if (string.equals(list.get(i))) {
                    mSelectMap.put(i, true);
                    break;
                }
            }
        }
        // Redraws the grid so the setChecked call in getView reads the rebuilt map.
        notifyDataSetChanged();
    }

    /**
     * 刷新列表
     */
    public void refreshList() {
    }

    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        // Ids are just positions, so they are not stable if the list changes order.
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        final String path = list.get(position);
        // A new cell is inflated and its measure listener attached only once; recycled cells keep
        // both through the ViewHolder tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.folder_item_layout,
                    null);
            viewHolder = new ViewHolder();
            viewHolder.mImageView = (GalleryImageView) convertView
                    .findViewById(R.id.folderImage);
            viewHolder.mCheckBox = (CheckBox) convertView
                    .findViewById(R.id.folderCheckbox);
            viewHolder.mImageView
                    .setOnMeasureListener(new GalleryImageView.OnMeasureListener() {
                        public void onMeasureSize(int width, int height) {
                            mPoint.set(width, height);
                        }
                    });
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            // A recycled cell is reset to the placeholder so its previous image does not show
            // while the new one loads.
            viewHolder.mImageView.setImageResource(R.drawable.gallery_item_bg);
        }
        // The path tag is what the loader callback looks up, so a recycled cell that now shows
        // another path no longer matches an old pending load.
        viewHolder.mImageView.setTag(path);
        /**
         * 选中事件监听
         * */
        viewHolder.mCheckBox
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    // The listener is replaced on every bind so it captures this call's position;
                    // because it is installed before the setChecked call below, restoring a
                    // recycled checkbox's state also runs it for the new position.
                    public void onCheckedChanged(CompoundButton buttonView,
                            boolean isChecked) {
                        // The map is updated before any early return, so it records the box state
                        // even when the path is already selected.
                        mSelectMap.put(position, isChecked);
                        if (isChecked) {

                            Iterator<String> tempIt = ImageFolderActivity
                                    .getCurrentlySelectedImage().iterator();
                            while (tempIt.hasNext()) {
                                String string = tempIt.next();
                                // A path already in the selection is not added again, which keeps
                                // the list free of duplicates.
                                if (string.equals(list.get(position))) {
                                    return;
                                }
                            }
                            // When addImagePath returns false the box is unchecked again; that
                            // re-enters this listener with false, which stores false and finds
                            // nothing to remove.
                            if (ImageFolderActivity.addImagePath(list
                                    .get(position))) {
                                ImageFolderActivity.mIContentSelection
                                        .refreshSelect();
                            } else {
                                buttonView.setChecked(!isChecked);
                            }

                        } else {

                            // Stays -1 when the path is absent, in which case nothing is removed
                            // and no refresh is sent; only the first match is removed.
                            int index = -1;
                            for (int i = 0; i < ImageFolderActivity
                                    .getCurrentlySelectedImage().size(); i++) {
                                String string = ImageFolderActivity
                                        .getCurrentlySelectedImage().get(i);
                                if (string.equals(list.get(position))) {
                                    index = i;
                                    break;
                                }
                            }
                            if (index >= 0) {
                                ImageFolderActivity.getCurrentlySelectedImage()
                                        .remove(index);
                                ImageFolderActivity.mIContentSelection
                                        .refreshSelect();
                            }

                        }
                    }
                });

        // A position with no entry defaults to unchecked.
        viewHolder.mCheckBox
                .setChecked(mSelectMap.containsKey(position) ? mSelectMap
                        .get(position) : false);
        if (mPoint != null) {
            // 利用NativeImageLoader类加载本地图片
            Bitmap bitmap = NativeImageLoader.getInstance().loadNativeImage(
                    path, mPoint, new NativeImageLoader.NativeImageCallBack() {
                        // findViewWithTag returns null once the cell has scrolled away or been
                        // retagged, and the bitmap is then dropped; CENTER_CROP is applied only on
                        // this delayed path.
                        public void onImageLoader(String picId, Bitmap bitmap,
                                String path) {
                            ImageView mImageView = (ImageView) mGridView
                                    .findViewWithTag(path);
                            if (bitmap != null && mImageView != null) {
                                mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                mImageView.setImageBitmap(bitmap);
                            }
                        }
                    });
            // A non-null return is shown at once; otherwise the placeholder stays until the
            // callback delivers.
            if (bitmap != null) {
                viewHolder.mImageView.setImageBitmap(bitmap);
            } else {
                viewHolder.mImageView.setImageResource(R.drawable.gallery_item_bg);
            }

        } else {
            viewHolder.mImageView.setImageResource(R.drawable.gallery_item_bg);
        }
        return convertView;
    }

    /**
     * Stored as the cell's tag so a reused cell skips the findViewById lookups.
     */
    public static class ViewHolder {
        public GalleryImageView mImageView;
        public CheckBox mCheckBox;
    }

    /**
     * 获取选择项
     */
    public List<Integer> getSelectItems() {
        // This local list shadows the field; it collects positions whose value is true, in HashMap
        // iteration order rather than sorted order.
        List<Integer> list = new ArrayList<Integer>();
        for (Iterator<Map.Entry<Integer, Boolean>> it = mSelectMap.entrySet()
                .iterator(); it.hasNext();) {
            Map.Entry<Integer, Boolean> entry = it.next();
            if (entry.getValue()) {
                list.add(entry.getKey());
            }
        }
        return list;
    }

}
