/*
 * Shows and edits a user's subscription to two health services: a pregnancy service keyed by the
 * last menstrual date, and an infant service keyed by the child's birth date. On start it fills
 * the screen from locally stored details, then again from a remote call run on the executor. It
 * hides the pregnancy section unless the account is known to be female. Switches and date pickers
 * write each change into updateWomenAndChildDetailConf, while oldWomenAndChildDetailConf holds the
 * last loaded state. Leaving is held back while a switched-on service has no date, and on stop the
 * edited details are uploaded when they differ from the loaded ones.
 */
package cyvofen.healtheducation.patient;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import cyvofen.cdpm.common.bean.RestStatusBean;
import cyvofen.cdpm.frame.XKActivity;
import cyvofen.cdpm.frame.XKMineActivity;
import cyvofen.cdpm.frame.widget.Toast;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.sensor.controls.SwitchButton;
import cyvofen.frame.ActivityManager;
import cyvofen.frame.ListenerInject;
import cyvofen.frame.ServiceInject;
import cyvofen.frame.ViewInject;
import cyvofen.service.account.XKAccountInformationObject;
import cyvofen.service.account.XKAccountInformationService;
import cyvofen.service.account.XKAccountUserGender;
import cyvofen.service.common.Memory;
import cyvofen.service.womenandchildren.WomenAndChildrenService;
import cyvofen.service.womenandchildren.bean.SubsStatus;
import cyvofen.service.womenandchildren.bean.WomenAndChildDetailConf;
import cyvofen.service.womenandchildren.bean.WomenAndChildrenRequestBean;

public class WomenAndChildrenHealthActivity extends XKMineActivity {
	
	/**
	 * Passed as the who code to showAlertDialog, so the dialog knows to turn off the birth-date
	 * switch.
	 */
	public static final int CHILD_SUBS_STATUS = 2;

	/**
	 * 末次月经时间
	 */
	@ViewInject(R.id.last_time_pluker)
	private TextView lastTimePluker;
	@ViewInject(R.id.last_time_switch)
	private SwitchButton lastTimeSwitch;
	/**
	 * 预产期
	 */
	@ViewInject(R.id.due_date_ed)
	private TextView dueDate;
	
	/**
	 * 出生日期
	 */
	@ViewInject(R.id.birthday_time_pluker)
	private TextView birthdayTimePluker;
	@ViewInject(R.id.birthday_time_switch)
	private SwitchButton birthdayTimeSwitch;
	
	
	@ViewInject(R.id.last_time_content_container)
	private View lastTimeContainer;
	
	@ViewInject(R.id.birthday_time_content_container)
	private View birthdayTimeContainer;
	
	
	@ServiceInject
	private WomenAndChildrenService womenAndChildrenService;
	@ServiceInject
	private XKAccountInformationService accountInformationService;
	
	/**
	 * Both parses and formats the dates shown in the two pickers. Parsing also accepts the
	 * unpadded text that the pickers write, such as 2024-3-5.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	
	private SimpleDateFormat serviceSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	/**
	 * Number of days added to the last menstrual date to get the due date shown in dueDate.
	 */
	public static final int DELTA_NUM = 280;
	
	/**
	 * Collects every edit made on this screen. onStop uploads it when it no longer equals
	 * oldWomenAndChildDetailConf.
	 */
	private WomenAndChildDetailConf updateWomenAndChildDetailConf = new WomenAndChildDetailConf();
	
	/**
	 * Snapshot of the last loaded details. onStop compares against it so that an unchanged screen
	 * triggers no upload.
	 */
	private WomenAndChildDetailConf oldWomenAndChildDetailConf = new WomenAndChildDetailConf();
	
	private Memory memory = new Memory("thrift");
	/**
	 * Written on the executor thread in onStop and read later by the runnable posted to the UI
	 * thread, so the toast shows whatever text was stored last.
	 */
	String toastStr = null;
	
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.women_children_health);
		setTitle("妇幼健康");
		// Sets the person code before anything is loaded, so an upload still carries the user id
		// if no stored details are found.
		updateWomenAndChildDetailConf.setPersonCode(memory.getUserId());
		init();
	};
	
	/**
	 * Passed as the who code to showAlertDialog, so the dialog knows to turn off the
	 * last-menstrual-date switch.
	 */
	public static final int WOMEN_SUBS_STATUS = 1;
	/**
	 * 初始化
	 */
	private void init() {
		final WomenAndChildrenRequestBean requestBean = new WomenAndChildrenRequestBean();
		requestBean.setPersonCode(memory.getUserId());
		// Local details are read on the calling thread and shown at once by changeView below,
		// before the remote result arrives.
		WomenAndChildDetailConf conf = womenAndChildrenService.detailFromLocal(requestBean);
		getExecutor().execute(new Runnable() {
			
			@Override
			public void run() {
				final XKAccountInformationObject userInfo = accountInformationService.getBaseInfo();
				// Views may only be changed on the UI thread, so the result of the background
				// account lookup is posted there.
				XKActivity.getUithreadhandler().post(new Runnable() {
					
					@Override
					public void run() {
						// A null account is treated like a non-female one, so the pregnancy
						// section is hidden.
						if(userInfo == null || !userInfo.gender.equals(XKAccountUserGender.FEMALE)) {
							//不是女性不显示末次月经时间的选择
							findViewById(R.id.last_time_title).setVisibility(View.GONE);
							findViewById(R.id.last_time_content_spinner).setVisibility(View.GONE);
							findViewById(R.id.last_time_content_container).setVisibility(View.GONE);
							findViewById(R.id.diver_id).setVisibility(View.GONE);
						}
					}
				});
			}
		});
		
		changeView(conf);
		getExecutor().execute(new Runnable() {
			
			@Override
			public void run() {
				// The remote call runs off the UI thread. A null or failed result leaves the
				// locally loaded values on screen.
				final WomenAndChildDetailConf conf = womenAndChildrenService.detailFromRPC(requestBean);
				if(conf == null || !conf.isOk()) {
					return;
				}
				oldWomenAndChildDetailConf = conf.clone();
				XKActivity.getUithreadhandler().post(new Runnable() {
					
					@Override
					public void run() {
						// Runs on the UI thread. It also re-clones conf into both the update and
						// the old snapshot, so the remote state becomes the new baseline.
						changeView(conf);
					}
				});
			}
		});
	}

	
	/**
	 * 改变界面
	 * @param conf
	 */
	private void changeView(WomenAndChildDetailConf conf) {
		// With no stored details, both sections are drawn as if their status were COMPLETE:
		// hidden, switched off and empty.
		if(conf == null) {
			changeView(null, birthdayTimePluker, birthdayTimeSwitch, null,null,birthdayTimeContainer);
			changeView(null, lastTimePluker, lastTimeSwitch, null, dueDate,lastTimeContainer);
		}else {
			// The update copy gets the current user id, and the old copy is cloned from it, so the
			// two compare equal until the user edits something.
			updateWomenAndChildDetailConf = conf.clone();
			updateWomenAndChildDetailConf.setPersonCode(memory.getUserId());
			oldWomenAndChildDetailConf = updateWomenAndChildDetailConf.clone();
			changeView(conf.getChildSubsStatus(), birthdayTimePluker, birthdayTimeSwitch, conf.getBirth(), null,birthdayTimeContainer);
			changeView(conf.getWomanSubsStatus(), lastTimePluker, lastTimeSwitch, conf.getLastTime(), dueDate,lastTimeContainer);
		}
	}

	/**
	 * 根据状态改变界面
	 * @param status 状态
	 * @param timePluker 时间选择器
	 * @param switchButton  开关
	 * @param time 时间
	 * @param dueDate 预产期
	 * @param container 时间选择区域
	 */
	private void changeView(SubsStatus status, TextView timePluker,
			SwitchButton switchButton, Date time, TextView dueDate,View container) {
		// A missing status falls back to COMPLETE, which clears the date text and hides the date
		// area.
		status = status == null ? SubsStatus.COMPLETE : status;
		switch (status) {
		case COMPLETE:
			setTimePlukerTVEnable(container, false);
			switchButton.setChecked(false);
			if(dueDate!=null) {
				dueDate.setText("");
			}
			timePluker.setText("");
			break;
		// CANCEL hides the picker area and unchecks the switch but keeps the stored date. It
		// copies that date into the update conf and shows it.
		case CANCEL:
			setTimePlukerTVEnable(container, false);
			switchButton.setChecked(false);
			// Both sections share this method, so the switch reference decides whether the date
			// belongs to the pregnancy or the infant field.
			if(switchButton == lastTimeSwitch) {
				updateWomenAndChildDetailConf.setLastTime(time);
			}else {
				updateWomenAndChildDetailConf.setBirth(time);
			}
			if(time != null) {
				if(dueDate!=null) {
					dueDate.setText(getBabyBirthDayFromLastTime(time));
				}
				timePluker.setText(sdf.format(time));
			}
			break;
		// SERVICE shows the picker area and checks the switch. When a date exists it fills the
		// picker and, for the pregnancy section, the due date.
		case SERVICE:
			setTimePlukerTVEnable(container,true);
			switchButton.setChecked(true);
			if(time == null) {
				if(dueDate!=null) {
					dueDate.setText("");
				}
				timePluker.setText("");
			}else {
				if(dueDate!=null) {
					dueDate.setText(getBabyBirthDayFromLastTime(time));
				}
				timePluker.setText(sdf.format(time));
			}
			break;
		}
	}
	
	/**
	 * 点击末次月经TextView
	 * @param view
	 */
	@ListenerInject(listenerType = ListenerInject.ListenerType.ON_CLICK,viewId = R.id.last_time_pluker)
	public void onClickLastTime(View view) {
		final TextView textView = (TextView) view;
		// Opens the picker on the currently shown date. If the text is empty or cannot be parsed,
		// it falls back to today.
		Date date = getDate(textView.getText().toString());
		Calendar calendar = Calendar.getInstance();
		if(date!=null) {
			calendar.setTimeInMillis(date.getTime());
		}
		
		DatePickerDialog datePicker = new DatePickerDialog(this, R.style.NewDialogLightTheme,
				new DatePickerDialog.OnDateSetListener() {

					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						long nowLong = System.currentTimeMillis();
						Date date = getDate((year) + "-" + (monthOfYear + 1)
								+ "-" + dayOfMonth);
						long pluckerTimeLong = date.getTime();
						// The picked date is parsed as midnight of that day, so today itself is
						// accepted and only later days are rejected.
						if (nowLong < pluckerTimeLong) {
							Toast.showToast(WomenAndChildrenHealthActivity.this, "末次日期不能大于当前日期");
						} else {
							// Writes the date without zero padding, for example 2024-3-5, which
							// getDate can parse back on the next click.
							textView.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
							dueDate.setText(getBabyBirthDayFromLastTime(date));
							updateWomenAndChildDetailConf.setLastTime(date);
						}
					}
				}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		datePicker.show();
	}
	
	/**
	 * 根据末次月经时间获取宝宝出生日期
	 * @param date
	 * @return
	 */
	private String getBabyBirthDayFromLastTime(Date date) {
		String str = null;
		// Returns null for a null date; callers only pass non-null dates.
		if(date ==null) {
			return str;
		}
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(date.getTime());
			// Adds 280 days across month and year boundaries. For example, 2024-01-01 becomes
			// 2024-10-7, since day 1 plus 280 is day 281 of the leap year.
			calendar.add(Calendar.DAY_OF_YEAR, DELTA_NUM);
			// Months are zero-based in Calendar, hence the +1. Day and month are not zero-padded.
			str = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
			return str;
	}
	
	/**
	 * 获取时间对象
	 */
	private Date getDate(String dateStr) {
		Date date;
		try {
			// Returns null for empty text and for text that does not parse, so callers only need a
			// null check.
			date = TextUtils.isEmpty(dateStr) ? null : sdf.parse(dateStr);
		} catch (ParseException e) {
			date = null;
		}
		return date;
	}


	/**
	 * 点击出生时间的view
	 * @param view
	 */
	@ListenerInject(listenerType = ListenerInject.ListenerType.ON_CLICK,viewId = R.id.birthday_time_pluker)
	public void onClickBirthdayTime(View view) {
		final TextView textView = (TextView) view;
		Date date = getDate(textView.getText().toString());
		Calendar calendar = Calendar.getInstance();
		if(date != null) {
			calendar.setTimeInMillis(date.getTime());
		}
		DatePickerDialog datePicker = new DatePickerDialog(this, R.style.NewDialogLightTheme,
				new DatePickerDialog.OnDateSetListener() {

					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						long nowLong = System.currentTimeMillis();
						Date date = getDate((year) + "-" + (monthOfYear + 1)
								+ "-" + dayOfMonth);
						// Unlike the last-menstrual-date picker, this one accepts any date and
						// stores it directly.
						textView.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
						updateWomenAndChildDetailConf.setBirth(date);
					}
		}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		datePicker.show();

	}
	
	/**
	 * 设置时间选择区域是否显示
	 * @param container
	 * @param flag
	 */
	private void setTimePlukerTVEnable(View container, boolean flag) {
		// Hidden uses GONE rather than INVISIBLE, so the area takes no space in the layout.
		container.setVisibility(flag?View.VISIBLE : View.GONE);
	}

	/**
	 * 末次月经的开关监听
	 * @param btn
	 * @param isChecked
	 */
	@ListenerInject(listenerType = ListenerInject.ListenerType.ON_CHECKED_CHANGE,viewId = R.id.last_time_switch)
	public void onLastTimeSwitchChange(CompoundButton btn, boolean isChecked) {
		setTimePlukerTVEnable(lastTimeContainer, isChecked);
		// Turning the switch off marks the service as CANCEL rather than COMPLETE, and
		// closeLastTimeInputWeight also clears the date.
		updateWomenAndChildDetailConf.setWomanSubsStatus(isChecked ? SubsStatus.SERVICE : SubsStatus.CANCEL);
		if(!isChecked) {
			closeLastTimeInputWeight();
		}
	}

	/**
	 * 关闭末次输入服务
	 */
	private void closeLastTimeInputWeight() {
		// Clearing the stored date together with the text keeps the screen and the uploaded
		// details in agreement.
		updateWomenAndChildDetailConf.setLastTime(null);
		lastTimePluker.setText(null);
		dueDate.setText(null);
	}

	/**
	 * 出生日期开关监听
	 * @param btn
	 * @param isChecked
	 */
	@ListenerInject(listenerType = ListenerInject.ListenerType.ON_CHECKED_CHANGE,viewId = R.id.birthday_time_switch)
	public void onBirthDayTimeSwitchChange(CompoundButton btn, boolean isChecked) {
		setTimePlukerTVEnable(birthdayTimeContainer, isChecked);
		// Mirrors the pregnancy switch: SERVICE when on, CANCEL when off, and the birth date is
		// cleared when off.
		updateWomenAndChildDetailConf.setChildSubsStatus(isChecked ? SubsStatus.SERVICE : SubsStatus.CANCEL);
		if(!isChecked) {
			closeChildDetailWeight();
		}
	}

	/**
	 * 关闭小孩输入服务
	 */
	private void closeChildDetailWeight() {
		updateWomenAndChildDetailConf.setBirth(null);
		birthdayTimePluker.setText(null);
		
	}

	public void onBackPressed() {
		// The pregnancy check runs first, so when both services lack a date the user is asked
		// about the last menstrual date before the birth date.
		if(updateWomenAndChildDetailConf.getWomanSubsStatus() != null && updateWomenAndChildDetailConf.getWomanSubsStatus().equals(SubsStatus.SERVICE) && updateWomenAndChildDetailConf.getLastTime() == null) {
			
			showAlertDialog("请将资料填写完整", "孕期保健服务需要您提供末次月经日期，请您填写完整",WOMEN_SUBS_STATUS);
		}else if(updateWomenAndChildDetailConf.getChildSubsStatus() != null && updateWomenAndChildDetailConf.getChildSubsStatus().equals(SubsStatus.SERVICE) && updateWomenAndChildDetailConf.getBirth() == null) {
			showAlertDialog("请将资料填写完整", "婴幼儿保健服务需要您提供幼儿出生日期，请您填写完整",CHILD_SUBS_STATUS);
		}else {
			// Leaves the screen only when no switched-on service is missing its date.
			super.onBackPressed();
		}
	};
	
	private void showAlertDialog(String title,String message,final int who) {
		AlertDialog.Builder builder = null;
		// The constructor that takes a theme is used only on versions above HONEYCOMB; older
		// versions get the default dialog style.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
			builder = new AlertDialog.Builder(this,
					R.style.NewDialogTheme);
		}else {
			builder  = new AlertDialog.Builder(this);
		}
		builder.setTitle(title);
		builder.setMessage(message);
		// This button only closes the dialog, so the user stays on the screen to fill in the date.
		builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Turns off the switch that the who code points to, then runs the back check
				// again, which exits if no other service still lacks its date.
				switch (who) {
					case CHILD_SUBS_STATUS:
						birthdayTimeSwitch.setChecked(false);
						break;
					case WOMEN_SUBS_STATUS:
						lastTimeSwitch.setChecked(false);
						break;
				}
				onBackPressed();
			}
		});
		builder.show();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		getExecutor().execute(new Runnable() {
			
			@Override
			public void run() {
				// Uploads only when the edits differ from the last loaded snapshot. The network
				// call runs on the executor, after the activity has already stopped.
				if(!updateWomenAndChildDetailConf.equals(oldWomenAndChildDetailConf)) {
					RestStatusBean res = womenAndChildrenService.update(updateWomenAndChildDetailConf);
					if(res == null || !res.isOk()) {
						toastStr = "当前网络不佳，妇幼健康设置提交失败";
					}else {
						toastStr = "妇幼健康设置提交成功";
					}
					XKActivity.getUithreadhandler().post(new Runnable() {
						
						@Override
						public void run() {
							// The toast is shown on whichever activity ActivityManager returns,
							// because this screen may already be gone when the upload ends.
							Toast.showToast(ActivityManager.getOneActivity(), toastStr);
							
						}
					});
				}
			}
		});
	}
	
}
