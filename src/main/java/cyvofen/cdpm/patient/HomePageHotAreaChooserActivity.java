/*
 * Lets the user pick which of seven home-page shortcut icons are shown, keeping between two and
 * four selected. Selection lives in the parallel arrays normalIcon, pressedIcon and isSelected,
 * indexed by shortcut position. getData fills isSelected from private shared preferences before
 * the grid adapter is built, and the adapter toggles entries in that same array on each tap. The
 * title-bar back button checks the count, and only a count of two to four is written back through
 * setData before the screen closes.
 */
package cyvofen.cdpm.patient;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import cyvofen.cdpm.frame.XKMineActivity;
import cyvofen.frame.XKBaseApplication;
import cyvofen.service.common.Memory;

public class HomePageHotAreaChooserActivity extends XKMineActivity {

	// 获取用来存储数据的实例

	@SuppressWarnings("unused")
	private SimpleAdapter sim_adapter;
	@SuppressWarnings("unused")
	private ImageAdapter imageAdapter;
	private GridView gview;

	/**
	 * Stores one boolean per position under the keys "0" to "6", plus the selected total under
	 * "COUNTER".
	 */
	private final SharedPreferences memory = XKBaseApplication.getInstance()
			.getSharedPreferences("HomePageHotAreaChooserActivity",
					Context.MODE_PRIVATE);

	Memory settingsMemory = new Memory("HomePageHotAreaChooserActivity");

	private int[] normalIcon = new int[] {
			R.drawable.homepage_hotarea_health_consultation_normal,
			R.drawable.homepage_hotarea_my_doctor_normal,
			R.drawable.homepage_hotarea_add_blood_glucose_normal,
			R.drawable.homepage_hotarea_add_blood_pressure_normal,
			R.drawable.homepage_hotarea_add_weight_normal,
			R.drawable.homepage_hotarea_add_medicine_normal,
			R.drawable.homepage_hotarea_maternal_baby_health_normal };

	private int[] pressedIcon = new int[] {
			R.drawable.homepage_hotarea_health_consultation_pressed,
			R.drawable.homepage_hotarea_my_doctor_pressed,
			R.drawable.homepage_hotarea_add_blood_glucose_pressed,
			R.drawable.homepage_hotarea_add_blood_pressure_pressed,
			R.drawable.homepage_hotarea_add_weight_pressed,
			R.drawable.homepage_hotarea_add_medicine_pressed,
			R.drawable.homepage_hotarea_maternal_baby_health_pressed };

	/**
	 * Defaults used on first run, with positions 0 and 1 on; the array must stay the same length
	 * as both icon arrays, since the adapter reports normalIcon.length items and indexes all three
	 * by position.
	 */
	private Boolean[] isSelected = new Boolean[] { true, true, false, false,
			false, false, false };

	private String comeFrom = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.home_page_hotarea_chooser);

		setTitle("个性化首页");

		comeFrom = getIntent().getStringExtra("COMEFROM");

		setBackButtonListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Outside the 2 to 4 range a toast is shown and the screen stays open, so an
				// invalid choice is never saved; for example, deselecting down to one icon blocks
				// leaving through this button.
				int count = check();

				if (count < 2) {

					Toast.makeText(HomePageHotAreaChooserActivity.this,
							"请至少选择2个快捷方式", Toast.LENGTH_SHORT).show();

				} else if (count > 4) {

					Toast.makeText(HomePageHotAreaChooserActivity.this,
							"最多选择4个快捷方式", Toast.LENGTH_SHORT).show();

				} else if (count == 2 || count == 3 || count == 4) {

					setData(count);
					onBackPressed();
					// The long left-in/right-out transition is applied only when the caller passed
					// COMEFROM as "HOMEPAGE".
					if ("HOMEPAGE".equals(comeFrom)) {
						overridePendingTransition(R.anim.left_in_long,
								R.anim.right_out_long);
					}
				}

			}
		});

		gview = (GridView) findViewById(R.id.gview);

		getData();

		imageAdapter = new ImageAdapter(HomePageHotAreaChooserActivity.this,
				normalIcon, pressedIcon, isSelected);

		gview.setAdapter(imageAdapter);
	}

	private int check() {

		int count = 0;

		for (int i = 0; i < isSelected.length; i++) {
			if (isSelected[i])
				count++;
		}

		return count;
	}

	private void getData() {

		// The counter reads 0 when nothing has been saved, so on first run the defaults stay with
		// positions 0 and 1 forced on; a saved counter of 2 or more means setData wrote all seven
		// keys, so each is read back, and a missing key reads as false.
		int counter = getCounter();

		if (counter < 2) {
			isSelected[0] = true;
			isSelected[1] = true;
		} else {

			for (int i = 0; i < isSelected.length; i++) {
				isSelected[i] = getValue(String.valueOf(i));
			}
		}

	}

	private void setData(int count) {

		// Each put below commits separately, so the counter and the seven flags are written in
		// eight synchronous commits.
		putCounter(count);

		for (int i = 0; i < isSelected.length; i++) {
			putValue(String.valueOf(i), isSelected[i]);
		}

	}

	private Boolean getValue(String key) {
		return memory.getBoolean(key, false);
	}

	private void putValue(String key, boolean obj) {
		memory.edit().putBoolean(key, obj).commit();
	}

	private void putCounter(int count) {
		memory.edit().putInt("COUNTER", count).commit();
	}

	private int getCounter() {
		return memory.getInt("COUNTER", 0);
	}

	public class ImageAdapter extends BaseAdapter {
		private Activity content;
		private int[] normalIcon;
		private int[] pressedIcon;
		/**
		 * The same array instance as the activity's, so taps here are seen by check() and setData.
		 */
		private Boolean[] isSelected;

		public ImageAdapter(Activity content, int[] normalIcon,
				int[] pressedIcon, Boolean[] isSelected) {
			super();
			this.content = content;
			this.normalIcon = normalIcon;
			this.pressedIcon = pressedIcon;
			this.isSelected = isSelected;
		}

		@Override
		public int getCount() {
			// 返回数组的长度
			return normalIcon.length;
		}

		@Override
		public Object getItem(int position) {
			if (isSelected[position]) {
				return pressedIcon[position];
			} else {
				return normalIcon[position];
			}
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, final View convertView,
				ViewGroup parent) {

			ImageView view;

			// A recycled convertView is reused, and its image and click listener are re-bound to
			// this position every time.
			if (convertView == null) {

				view = (ImageView) content.getLayoutInflater().inflate(
						R.layout.home_page_hotarea_chooser_item, null);
			} else {

				view = (ImageView) convertView;
			}

			{
				// 给ImageView设置资源
				initImage(position, view);

				final ImageView imageView = view;
				// 点击触发的函数
				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						int count = check();

						// Deselecting is always allowed, since the lower bound is checked only on
						// leaving; selecting is refused once four are on, so with positions 0 to 3
						// selected, a tap on 4 shows the toast and leaves its icon normal.
						if (isSelected[position]) {
							isSelected[position] = false;
							imageView.setImageResource(normalIcon[position]);
						} else {
							if (count >= 4) {
								Toast.makeText(
										HomePageHotAreaChooserActivity.this,
										"最多选择4个快捷方式", Toast.LENGTH_SHORT).show();
							} else {
								isSelected[position] = true;
								imageView.setImageResource(pressedIcon[position]);
							}
						}
					}
				});
			}

			return view;
		}

		private void initImage(int position, ImageView view) {

			if (isSelected[position]) {

				view.setImageResource(pressedIcon[position]);

			} else {

				view.setImageResource(normalIcon[position]);

			}

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
