/*
 * Shows a four-column grid of image paths from the launching intent's "data" extra and tracks
 * which of them the user has picked in one static list shared with ImageZoomActivity. Selection
 * goes through addImagePath, which enforces the MAXNUM cap, and the action-bar counter reads the
 * list's size in refreshSelect. Subclasses decide what a tap on an image or on confirm does; the
 * base versions only trim the image loader's memory cache.
 */
package cyvofen.image.gallery;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import cyvofen.cdpm.frame.XKApplication;
import cyvofen.cdpm.frame.XKMineActivity;
import cyvofen.cdpm.service.R;
import cyvofen.frame.ActionButton;
import cyvofen.frame.ActionButtonType;
import cyvofen.image.gallery.adapter.ImageFolderAdapter;
import cyvofen.image.gallery.util.NativeImageLoader;

/**
 * 图片集列表界面
 */
public abstract class ImageFolderActivity extends XKMineActivity implements IContentSelection {

    protected GridView mGridView;
    protected ArrayList<String> list;
    protected ImageFolderAdapter adapter;
    /**
     * Set to the most recently created instance in onCreate so code outside this class can reach
     * refreshSelect and update the counter after changing the selection.
     */
    public static IContentSelection mIContentSelection;
    protected Intent intent;
    /**
     * Process-wide selection shared by every instance and by ImageZoomActivity; it holds plain
     * path strings, so the same path is stored twice if a caller adds it without checking first.
     */
    private static ArrayList<String> currentlySelectedImage = new ArrayList<String>();
    /**
     * Selection cap; while it is 0 no path can be added, so it has to be set before picking
     * starts. With MAXNUM 9 and nine paths held, a tenth call is refused.
     */
    public static int MAXNUM = 0;
    protected View menuButton;
    protected ActionButton submitButton = new ActionButton();
    private TextView tv;

    public ImageFolderActivity() {
        super();
    }

    /**
     * Appends and returns true only while the list is below MAXNUM; otherwise it shows a toast
     * with the current count and returns false so callers can undo their checkbox.
     */
    public static boolean addImagePath(String path) {
        boolean ret = false;
        if (currentlySelectedImage.size() < MAXNUM) {
            currentlySelectedImage.add(path);
            ret = true;
        } else {
            Toast.makeText(XKApplication.getInstance(), "图片不能超过" + currentlySelectedImage.size() + "张", Toast.LENGTH_SHORT).show();
        }
        return ret;
    }

    public static void clearPath() {
        currentlySelectedImage.clear();
    }

    public static ArrayList<String> getCurrentlySelectedImage() {
        if (currentlySelectedImage == null) {
            currentlySelectedImage = new ArrayList<String>();
        }
        return currentlySelectedImage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        intent = getIntent();
        mIContentSelection = this;
        // 清空现有的选择
        clearPath();
        mGridView = new GridView(this);
        mGridView.setNumColumns(4);
        mGridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        // Padding and both spacings are 8dp converted through dip2px, so the gaps scale with
        // screen density.
        mGridView.setPadding(dip2px(this, 8), dip2px(this, 8), dip2px(this, 8), dip2px(this, 8));
        mGridView.setHorizontalSpacing(dip2px(this, 8));
        mGridView.setVerticalSpacing(dip2px(this, 8));
        mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        setContentView(mGridView);
        list = getIntent().getStringArrayListExtra("data");

        DisplayMetrics dm = new DisplayMetrics();
        dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        // Each cell is given a quarter of the screen width to match the four columns; on a
        // 1080-pixel-wide screen that is 270 pixels.
        adapter = new ImageFolderAdapter(this, list, mGridView, screenWidth / 4, screenHeight);
        mGridView.setAdapter(adapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                largerView(list, position);
            }
        });


        submitButton.setType(ActionButtonType.ICON_STRING);
        submitButton.setResId(R.drawable.zoom_activity_top_confirm_button);
        submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                clickConfirm(currentlySelectedImage);
                System.out.println("当前选择" + currentlySelectedImage.size() + "项");
            }
        });

        // The view returned for the confirm button is kept as tv; refreshSelect writes the count
        // into it, so this must run before the refreshSelect call below.
        tv = (TextView) addActionMenuButton(submitButton);

        refreshSelect();

    }


    /**
     * 进行显示点击的图片
     */
    public void largerView(ArrayList<String> list, int position) {
        // The list and position are not read here; a tap does nothing beyond freeing cached
        // bitmaps unless this method is overridden.
        NativeImageLoader.getInstance().trimMemCache();
    }

    /**
     * 点击确定后调用，释放图片缓存
     */
    public void clickConfirm(ArrayList<String> list) {
        NativeImageLoader.getInstance().trimMemCache();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Trims the loader cache after the superclass has handled the back press.
        NativeImageLoader.getInstance().trimMemCache();
    }


    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 5dp at density 1.5 gives 7.5 +
     * 0.5 = 8.0, stored as 8.
     */
    @Override
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Inverse of dip2px with the same rounding: 16 pixels at density 2.0 gives 8 + 0.5 = 8.5,
     * truncated to 8.
     */
    @Override
    public int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    @Override
    public void refreshSelect() {
        // Reads through getCurrentlySelectedImage so the counter shows the shared list's size, for
        // example "(3)" with three paths picked.
        tv.setText("(" + getCurrentlySelectedImage().size() + ")");
    }

}
