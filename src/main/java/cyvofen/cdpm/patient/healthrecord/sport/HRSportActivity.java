/*
 * Records one sport session, either as the completion of a task (flag "1") or as a free entry
 * (flag "2"). In task mode, onCreate and init read the task's sport detail and use it to prefill
 * and lock the matching fields. In free mode, the user picks an item in HRSportTabActivity, and
 * onActivityResult stores the item names, codes, MET value and page and shows the right input row.
 * Pressing the submit action runs validation, asks for confirmation and then, on a background
 * thread, builds an SMSportObject with a duration in seconds and, when weight is known, a calorie
 * value. It hands the object to smSportRecordService with a commit listener that updates the task
 * or matches a task, broadcasts a refresh and finishes the screen. The fields flag, taskObj, page,
 * metValue, duration, daString and result carry state from input to save.
 */
package cyvofen.cdpm.patient.healthrecord.sport;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cyvofen.cdpm.frame.XKMineActivity;
import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.XKappApplication;
import cyvofen.cdpm.patient.healthrecord.DialogOnCheckedListener;
import cyvofen.cdpm.patient.healthrecord.HRUtil;
import cyvofen.cdpm.patient.taskcalendar.TaskCalendarFragment;
import cyvofen.cdpm.patient.widget.XKAlertDialog;
import cyvofen.frame.ActionButton;
import cyvofen.frame.ActionButtonType;
import cyvofen.frame.ServiceInject;
import cyvofen.service.common.ConnectionDetector;
import cyvofen.service.common.OnFinishSavingListener;
import cyvofen.service.common.service.XKSynchronizeService;
import cyvofen.service.common.thrift.ToastSocketTimeout;
import cyvofen.service.pi.PIHealthInfo;
import cyvofen.service.pi.PIHealthInfoService;
import cyvofen.service.prescription.PHRPrescriptionSubType;
import cyvofen.service.sport.SMAppType;
import cyvofen.service.sport.SMSportCategory;
import cyvofen.service.sport.SMSportFeel;
import cyvofen.service.sport.SMSportObject;
import cyvofen.service.sport.SMSportPrincipleAerobics;
import cyvofen.service.sport.SMSportPrincipleFlexible;
import cyvofen.service.sport.SMSportPrincipleStrength;
import cyvofen.service.sport.SMSportRecordService;
import cyvofen.service.sport.SMSportSpecialtyAerobics;
import cyvofen.service.sport.SMSportSpecialtyFlexible;
import cyvofen.service.sport.SMSportSpecialtyStrength;
import cyvofen.service.sport.SMSubSportDetail;
import cyvofen.service.task.PHRTaskObject;
import cyvofen.service.task.PHRTaskService;
import cyvofen.service.task.PHRTaskStatus;
import cyvofen.service.task.PHRTaskType;

/**
 * 运动档案录入Activity
 */
@SuppressLint({"HandlerLeak", "SimpleDateFormat"})
public class HRSportActivity extends XKMineActivity  {
  
	// Used only inside commit listeners: free entries are matched to tasks, and in task mode the
	// finished task is saved.
	@ServiceInject
	private PHRTaskService phrTaskService;
	
	
	// Refreshed on a background thread in onCreate when online; getHealthInfo supplies the body
	// weight used for the calorie value.
	@ServiceInject
	private PIHealthInfoService piHealthInfoService;
	
	// Receives the record list through addSportRecordInfo; commit listeners are added to it before
	// each submit and remove themselves in afterCommit.
	@ServiceInject
	private SMSportRecordService smSportRecordService;
	// Read once in onCreate and read again in the save thread if it is still null; while it is
	// null the calorie step is skipped.
	private PIHealthInfo piHealthInfo;
	
	// Created and shown in onCheckedOK for the length of the save; finishThisActivity dismisses it
	// if it is still showing.
	private ProgressDialog progressDialog;//being save dialog
	
    // Backgrounds of the item and minutes fields, kept from init so each shake animation can put a
    // background back when it ends; the minutes one is also applied to the feeling row and the
    // count fields.
    private Drawable hrSportItemViewDrawable;
    private Drawable hrSportTimeViewDrawable;
	
	// Set from the task category in task mode, or from the result code of the item picker in free
	// mode.
	private SMSportCategory sportType;
	
	/**
	 * from where is into the activity
	 */
	public static final String FROM_WHERE = "flag";
	// The values "1" (task) and "2" (free entry) are compared as literals throughout, not through
	// these constants.
	public static final String FROM_TASK = "1";
	public static final String FROM_RECORD = "2";
	
	// Taken from the FROM_WHERE extra; "1" selects the task path and "2" the free-entry path in
	// init, validation and saving.
	private String flag;
	
	// Only message code handled by mHandler, and its case does nothing.
	private static final int CHANGE_COLOR_OVER = 200;//illustrate change color is over 
	/**
	 * Calendar object used to get time
	 */
	private Calendar c = Calendar.getInstance(); 
	

	public static final String ITEMNAME2 ="com.cyvofen.cdpm.hr.sport.page2";
	
	// Read from the CALLED_BY_LIST_VIEW extra; when false, finishThisActivity opens
	// HRSportListActivity before closing.
	public boolean called_by_list_view = false;
	
	public static final String CALLED_BY_LIST_VIEW = "called_by_list_view";
	
	//time format
	public SimpleDateFormat df=new SimpleDateFormat("HH:mm");
	
	// Loaded again for each invalid field during validation; the field ends up holding whichever
	// animation was started last.
	private Animation shakeAnim;
	
	//layout
	private RelativeLayout sportOtherLayout;
	
	// Shown when the entry is by item (free mode, or a task with no principle detail), hidden
	// otherwise.
	private RelativeLayout sportItemLayout;
	
	// Shown only for tasks whose detail holds a principle part; it then displays the locked type
	// text.
	private RelativeLayout sportTpyeLayout;
	
	// Row with the single minutes field, used by aerobic entries and principle tasks.
	private RelativeLayout sportTimeLengthLayout;
	
	// Container of the four feeling buttons; it is shaken when no feeling is selected.
	private RelativeLayout radiolayout;
	
	// Feeling buttons in fixed order, index 0 to 3; map keys match these indexes.
	private RadioButton[] radioButtons;
	private RadioButton quietBtn;
	private RadioButton hardBtn;
	private RadioButton relexBtn;
	private RadioButton toohardBtn;
	
	private EditText hrsportDate;
	private EditText hrsportTime;
	private EditText hrsportType;
	private EditText hrsportItem;
	
	// Duration in whole minutes; every save path that reads it runs Integer.parseInt on its text.
	private EditText hrsportNum;
	
	// The two-number row: for strength its labels read groups and count per group, for flexible
	// they read times and minutes per time.
	private TextView hrsportZuchuTv;
	private TextView hrsportNumTv;
	private EditText hrsportZuchuEd;
	private EditText hrsportNumEd;
	private TextView hrsportZuedTv;
	private TextView hrsportNumedTv;
	
	// Set only in task mode from the "sportTask" extra; saving writes reachTarget, completeValue,
	// status and, after the commit, phrRecordId back into it.
	private PHRTaskObject taskObj;
	
	// Label of the selected feeling button; init sets it to the first button's label, and the save
	// path maps the label to an SMSportFeel.
	private String result;
	
	// Index to button lookup used by radioListener to check one button and clear the rest.
	private Map<Integer, RadioButton> map;
	
	/**
	 * all EditText and TextView which is used to check user has input data ?
	 */
	private List<View> inputViewList;
	
	private SMSportObject smSportObject;
	
	/**
	 * whether submit button has been clicked and do some check
     */
	private boolean isSubmitChecked = false;
	
	// Receives DIALOG_CHECKED_CANCEL when the confirmation dialog is cancelled; since only
	// CHANGE_COLOR_OVER has a case, and that case is empty, no message causes any change.
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case CHANGE_COLOR_OVER:
				break;
			}
		}
	};
	
	// Sent to mHandler by onCheckedCancel.
	private static final int DIALOG_CHECKED_CANCEL = 1;
	
	// Item names and codes from the picker result; in free mode they are copied unchanged onto the
	// saved record.
	private String itemName2 = null;
	private String itmeName1 = null;
	private String itemCode2 = null;
	private String itemCode1 = null;
	private String metValue = null;
	// Both kept as strings: metValue is parsed with Double.valueOf for the calorie, and duration
	// is parsed as an int and multiplied into the strength total.
	private String duration = null;
	private String tabName = null;
	private String page = null;
	// Record date in yyyy-MM-dd form, set by the save thread and read again in the task commit
	// listener for the SPECIFIEDDATE extra.
	private String daString = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.healthrecord_sport_entering);
		
		// Defaults to false when the extra is absent, which makes finishThisActivity open the list
		// screen.
		called_by_list_view = getIntent().getBooleanExtra(CALLED_BY_LIST_VIEW, false);
		
		setTitle(getString(R.string.hr_sport_enter));
		
		flag = getIntent().getStringExtra(FROM_WHERE);
    	
		//if comes from task
    	if("1".equals(flag)){
    		
    		// In task mode the intent must carry a PHRTaskObject under "sportTask" with a sport
    		// detail, since the lines that follow dereference it directly.
    		taskObj = (PHRTaskObject) getIntent().getSerializableExtra("sportTask");
    		sportType = taskObj.detail.getSportDetail().getCategory();
    		
    		try{
        		// A MET value of 0 is treated as absent (null), and so is any exception while
        		// reading it, so the calorie step later uses the two-argument setCalorie.
        		if(taskObj.detail.getSportDetail().getMetValue()== 0 ){
        			metValue = null;
        		}else{
            		metValue = String.valueOf(taskObj.detail.getSportDetail().getMetValue());
            	}
        		
        	}catch (Exception e) {
        		metValue = null;
        	}
    	}
		
        // Must run after flag and taskObj are set, because init branches on both; onClickListener
        // needs the views that init looks up.
        init();
        onClickListener();
        // The update runs on its own thread, and the read below does not wait for it, so
        // piHealthInfo holds whatever the service has at that moment.
        if (ConnectionDetector.isConnectingToInternet(this)) {
            new Thread() {
                @Override
                public void run() {
                    piHealthInfoService.update();
                }
            }.start();
        }
        piHealthInfo = piHealthInfoService.getHealthInfo();
        
	}
	
	@SuppressLint("UseSparseArrays")
	private void init(){
		
        // The submit icon in the action bar is the only entry point to saveListener.
        ActionButton actionButton = new ActionButton();
        actionButton.setType(ActionButtonType.ICON);
        actionButton.setResId(R.drawable.submit);
        actionButton.setOnClickListener(saveListener);
        addActionMenuButton(actionButton);
        
		// Only created when null; init adds the item and minutes fields at its end.
		if (inputViewList == null) {
			inputViewList = new ArrayList<View>();
		}
       
		// Splitting the yyyy-MM-dd HH:mm:ss text on '-' or ' ' gives [yyyy, MM, dd, HH:mm:ss], and
		// splitting on ' ' or ':' gives [yyyy-MM-dd, HH, mm, ss], so indexes 0 to 2 of the first
		// and 1 to 2 of the second are used.
		SimpleDateFormat df=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
		String currentTime[] = df.format(new Date()).split("[- ]");// new Date()为获取当前系统时间
        String currentTime2[] = df.format(new Date()).split("[ :]");// new Date()为获取当前系统时间
        
		String dateString = null;
        String timeString = null; 
        if("1".equals(flag)){
        	// remindTime is split the same way, so it is expected in the yyyy-MM-dd HH:mm:ss
        	// layout; with no remind time both fields stay empty.
        	if(taskObj.remindTime != null){
            	String dateTime[] = taskObj.remindTime.split("[- ]");
            	String dateTime2[] = taskObj.remindTime.split("[ :]");
            	dateString = dateTime[0] + "/" + dateTime[1] + "/" + dateTime[2];
            	// Daily tasks keep the remind date but take the current clock time, while other
            	// task types use the remind time.
            	if(PHRTaskType.DAY == taskObj.taskType){
            		timeString = currentTime2[1] + ":" + currentTime2[2];
            	}else{
            		timeString = dateTime2[1] + ":" + dateTime2[2];
            	}
        	}
        }else{
        	dateString = currentTime[0] + "/" + currentTime[1] + "/" + currentTime[2];
            timeString = currentTime2[1] + ":" + currentTime2[2];
        }
        
		hrsportDate = (EditText) findViewById(R.id.healthrecord_sport_enter_date_ed);
		// Only fills the field when a date was built; the same guard applies to the time below.
		if(!("").equals(dateString) && dateString != null){
			hrsportDate.setText(dateString);
		}
		// Task entries cannot change their date: the field is disabled, made unfocusable and given
		// fixed background and text colours.
		if("1".equals(flag)){
			hrsportDate.setEnabled(false);
			hrsportDate.setFocusable(false);
			hrsportDate.setBackgroundColor(Color.parseColor("#E4E4E4"));
			hrsportDate.setTextColor(Color.parseColor("#B4B4B4"));
		}
		
		hrsportTime = (EditText) findViewById(R.id.healthrecord_sport_enter_time_ed);
		if(!("").equals(timeString) && timeString != null){
			hrsportTime.setText(timeString);
		}	
		
		sportTpyeLayout = (RelativeLayout) findViewById(R.id.healthrecord_sport_type_layout);
		hrsportType = (EditText) findViewById(R.id.healthrecord_sport_enter_type_ed);
		
		sportItemLayout = (RelativeLayout) findViewById(R.id.healthrecord_sport_item_layout);
		hrsportItem = (EditText) findViewById(R.id.healthrecord_sport_enter_item_ed);
		// Saved before any task styling replaces the background, so shake animations can restore
		// the original.
		hrSportItemViewDrawable = hrsportItem.getBackground();
		
		//获取 从任务 进入 录入界面 时 任务的 内容
		if("1".equals(flag)){
			
			// Principle tasks show their name in the type field; other tasks show it in the item
			// field. Both fields start with a placeholder that stays when the names are missing.
			if(isPrinciple(taskObj)){
				
				hrsportType.setBackgroundColor(Color.parseColor("#E4E4E4"));
				hrsportType.setTextColor(Color.parseColor("#B4B4B4"));
				hrsportType.setText("显示");
				
				// Aerobic names are joined with a space here, but with no separator in the item
				// field below.
				if(SMSportCategory.AEROBICS == taskObj.detail.getSportDetail().getCategory()){
					if(taskObj.detail.getSportDetail().getName_level_2()==null 
							&& taskObj.detail.getSportDetail().getName_level_1()==null){
						
					}else{
						hrsportType.setText(taskObj.detail.getSportDetail().getName_level_1()+" "+  taskObj.detail.getSportDetail().getName_level_2());

					}
					
				}else if(SMSportCategory.FLEXIBLE == taskObj.detail.getSportDetail().getCategory()){
					
					// Flexible and strength names show level 1 when it is non-empty, otherwise
					// level 2, which may be null.
					if(!(taskObj.detail.getSportDetail().getName_level_1()==null) && !("").equals(taskObj.detail.getSportDetail().getName_level_1())){
						String str = taskObj.detail.getSportDetail().getName_level_1();
						hrsportType.setText(str);
					}else{
						String str = taskObj.detail.getSportDetail().getName_level_2();
						hrsportType.setText(str);
					}
				}else if(SMSportCategory.STRENGTH == taskObj.detail.getSportDetail().getCategory()){
					if(!(taskObj.detail.getSportDetail().getName_level_1()==null) && !("").equals(taskObj.detail.getSportDetail().getName_level_1())){
						String str =taskObj.detail.getSportDetail().getName_level_1();
						hrsportType.setText(str);
					}else{
						String str =taskObj.detail.getSportDetail().getName_level_2();
						hrsportType.setText(str);
					}
				}
				hrsportType.setEnabled(false);
			}else{
				// Specialty tasks lock the item field. Because onClickListener only binds the
				// picker in free mode, the item cannot be changed here.
				hrsportItem.setBackgroundColor(Color.parseColor("#E4E4E4"));
				hrsportItem.setTextColor(Color.parseColor("#B4B4B4"));
				hrsportItem.setText("显示");
				
				// Both aerobic names are shown if either is present, so a missing one is printed
				// as "null".
				if(SMSportCategory.AEROBICS == taskObj.detail.getSportDetail().getCategory()){
					if(taskObj.detail.getSportDetail().getName_level_2()==null 
							&& taskObj.detail.getSportDetail().getName_level_1()==null){
						
					}else{
					hrsportItem.setText(taskObj.detail.getSportDetail().getName_level_1() 
							+ taskObj.detail.getSportDetail().getName_level_2());
					}
					
				}else if(SMSportCategory.FLEXIBLE == taskObj.detail.getSportDetail().getCategory()){
					// Flexible and strength names are only shown when both levels are non-null;
					// otherwise the placeholder stays.
					if(!(taskObj.detail.getSportDetail().getName_level_1()==null) && !(taskObj.detail.getSportDetail().getName_level_2()==null)){
						String str = taskObj.detail.getSportDetail().getName_level_1();
						String str1 = taskObj.detail.getSportDetail().getName_level_2();
						hrsportItem.setText(str + str1);
					}
				}else if(SMSportCategory.STRENGTH == taskObj.detail.getSportDetail().getCategory()){
					if(!(taskObj.detail.getSportDetail().getName_level_1()==null) && !(taskObj.detail.getSportDetail().getName_level_2()==null)){
						String str = taskObj.detail.getSportDetail().getName_level_1();
						String str1 = taskObj.detail.getSportDetail().getName_level_2();
						hrsportItem.setText(str + str1);
					}
				}
				hrsportItem.setEnabled(false);
			}
			
		}
		
		 // Which row is visible depends only on whether the task has any principle detail, not on
		 // its category.
		 if("1".equals(flag)){
			 if (taskObj.detail.getSportDetail().getDetail().getPrincipleaerobics() == null
						&& taskObj.detail.getSportDetail().getDetail()
								.getPrincipleflexible() == null
						&& taskObj.detail.getSportDetail().getDetail()
								.getPrinciplestrength() == null) {
				 sportItemLayout.setVisibility(View.VISIBLE);
				 sportTpyeLayout.setVisibility(View.GONE);
			 }else{
				 sportTpyeLayout.setVisibility(View.VISIBLE);
				 sportItemLayout.setVisibility(View.GONE);
			 }
		 }else{
			 sportItemLayout.setVisibility(View.VISIBLE);
			 sportTpyeLayout.setVisibility(View.GONE);
		 }
		
		// Its background is captured as the restore drawable for most shake animations.
		hrsportNum = (EditText) findViewById(R.id.healthrecord_sport_enter_timelong_ed);
		hrSportTimeViewDrawable = hrsportNum.getBackground();
		
		sportTimeLengthLayout = (RelativeLayout) findViewById(R.id.healthrecord_sport_timelength_layout);
		sportOtherLayout = (RelativeLayout) findViewById(R.id.healthrecord_sport_enter_other_layout);
		
		hrsportZuchuTv = (TextView) findViewById(R.id.healthrecord_sport_enter_zushu_tv);
		hrsportNumTv = (TextView) findViewById(R.id.healthrecord_sport_enter_shuliang_tv);
		hrsportZuchuEd = (EditText) findViewById(R.id.healthrecord_sport_enter_zushu_ed);
		hrsportNumEd = (EditText) findViewById(R.id.healthrecord_sport_enter_shuliang_ed);
		hrsportZuedTv = (TextView) findViewById(R.id.healthrecord_sport_enter_zushu_ed_tv);
		hrsportNumedTv = (TextView) findViewById(R.id.healthrecord_sport_enter_shuliang_ed_tv);
		
		
		// Tasks with no specialty flexible or strength part use the minutes row. Each non-null
		// detail below overwrites the text, so the last match wins.
		if("1".equals(flag)){
			 if (taskObj.detail.getSportDetail().getDetail()
					.getSpecialtyflexible() == null
					&& taskObj.detail.getSportDetail().getDetail()
							.getSpecialtystrength() == null) {
			 
				 sportTimeLengthLayout.setVisibility(View.VISIBLE);
				 sportOtherLayout.setVisibility(View.GONE);
				 
				 
				 // Prefills the minutes with the task's target length, for example 30 for a
				 // 30-minute aerobic principle.
				 if(taskObj.detail.getSportDetail().getDetail().getPrincipleaerobics() != null){
					 String length = String.valueOf(taskObj.detail.getSportDetail().getDetail().getPrincipleaerobics().getLength());
					 hrsportNum.setText(length);
				 }
				 if(taskObj.detail.getSportDetail().getDetail().getPrinciplestrength() != null){
					 String length = String.valueOf(taskObj.detail.getSportDetail().getDetail().getPrinciplestrength().getLength());
					 hrsportNum.setText(length);
				 }
				 if(taskObj.detail.getSportDetail().getDetail().getPrincipleflexible() != null){
					 String length = String.valueOf(taskObj.detail.getSportDetail().getDetail().getPrincipleflexible().getLength());
					 hrsportNum.setText(length);
				 }
				 if(taskObj.detail.getSportDetail().getDetail().getSpecialtyaerobics() != null){
					 String length = String.valueOf(taskObj.detail.getSportDetail().getDetail().getSpecialtyaerobics().getLength());
					 hrsportNum.setText(length);
				 }
			 }else if ((taskObj.detail.getSportDetail().getDetail().getSpecialtyflexible() != null)) {
				 // Flexible specialty: first field is the count of times, second is the minutes
				 // per time, prefilled from the task's time and length.
				 hrsportZuchuTv.setText("次数");
				 hrsportNumTv.setText("每次时长");
				 hrsportZuedTv.setText("次");
				 hrsportNumedTv.setText("分钟");
				 
				 sportTimeLengthLayout.setVisibility(View.GONE);
				 sportOtherLayout.setVisibility(View.VISIBLE);
				 
				 String zushu = String.valueOf(taskObj.detail.getSportDetail().getDetail().getSpecialtyflexible().getTime());
				 String num = String.valueOf(taskObj.detail.getSportDetail().getDetail().getSpecialtyflexible().getLength());
				 hrsportZuchuEd.setText(zushu);
				 hrsportNumEd.setText(num);
			 }else if (taskObj.detail.getSportDetail().getDetail().getSpecialtystrength() != null) {
				 // Strength specialty: first field is groups, second is count per group, prefilled
				 // from the task's group and time.
				 hrsportZuchuTv.setText("组数");
				 hrsportNumTv.setText("每组数量");
				 hrsportZuedTv.setText("组");
				 hrsportNumedTv.setText("次");
				 
				 sportTimeLengthLayout.setVisibility(View.GONE);
				 sportOtherLayout.setVisibility(View.VISIBLE);
				 
				 String zushu = String.valueOf(taskObj.detail.getSportDetail().getDetail().getSpecialtystrength().getGourp());
				 String num = String.valueOf(taskObj.detail.getSportDetail().getDetail().getSpecialtystrength().getTime());
				 hrsportZuchuEd.setText(zushu);
				 hrsportNumEd.setText(num);
			 }
		}else{
			 sportTimeLengthLayout.setVisibility(View.VISIBLE);
			 sportOtherLayout.setVisibility(View.GONE);
		}
		
		// The four buttons are looked up by id and given the same listener so radioListener can
		// keep just one checked.
		radioButtons = new RadioButton[4];
		radioButtons[0] = (RadioButton) findViewById(R.id.quiet_id);
		radioButtons[1] = (RadioButton) findViewById(R.id.hard_id);
		radioButtons[2] = (RadioButton) findViewById(R.id.relex_id);
		radioButtons[3] = (RadioButton) findViewById(R.id.toohard_id);
		radiolayout = (RelativeLayout) findViewById(R.id.radio_layout);
		// Defaults the feeling to the first button's label, so validation passes unless that label
		// is empty.
		result = radioButtons[0].getText().toString();
		//Map
		map = new HashMap<Integer, RadioButton>();
		for(int i=0;i<radioButtons.length;i++){
			radioButtons[i].setOnClickListener(radioListener);
			map.put(i, radioButtons[i]);
		}
		
		// Only these two fields decide whether onBackPressed asks before leaving.
		inputViewList.add(hrsportItem);
		inputViewList.add(hrsportNum);
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result codes 1, 2 and 3 correspond to the aerobic, strength and flexible pages, and
        // each reads extras whose keys end in that page number.
        if (1 == resultCode) {
            itmeName1 = data.getStringExtra("item1page1");
            itemName2 = data.getStringExtra("item2page1");
            itemCode1 = data.getStringExtra("code1page1");
            itemCode2 = data.getStringExtra("code2page1");
            metValue = data.getStringExtra("metpage1");
            // Two different names are shown as "name1 name2"; equal names are shown once.
            if (!itmeName1.equals(itemName2)) {
            	hrsportItem.setText(itmeName1 + " " + itemName2);
            } else {
            	hrsportItem.setText(itmeName1);
            }
            // page decides which fields validation checks and which detail builder runs on save;
            // null is treated like "1".
            page = data.getStringExtra("page");
            if ("1".equals(data.getStringExtra("page"))) {
            	sportType = SMSportCategory.AEROBICS;
                sportTimeLengthLayout.setVisibility(View.VISIBLE);
                sportOtherLayout.setVisibility(View.GONE);
            }
            
            
        } else if (2 == resultCode) {
        	// Strength also brings a duration extra, which setSpecialtyStrengthDetail multiplies
        	// by groups and count.
        	sportType = SMSportCategory.STRENGTH;
            itmeName1 = data.getStringExtra("item1page2");
            itemName2 = data.getStringExtra("item2page2");
            itemCode1 = data.getStringExtra("code1page2");
            itemCode2 = data.getStringExtra("code2page2");
            metValue = data.getStringExtra("metpage2");
            duration = data.getStringExtra("duration");
            hrsportItem.setText(itemName2);
            page = data.getStringExtra("page");
            if ("2".equals(data.getStringExtra("page"))) {
            	hrsportZuchuTv.setText("组数");
            	 hrsportNumTv.setText("每组数量");
            	 hrsportZuedTv.setText("组");
            	 hrsportNumedTv.setText("次");
                sportTimeLengthLayout.setVisibility(View.GONE);
                sportOtherLayout.setVisibility(View.VISIBLE);
      
            }
            
        } else if (3 == resultCode) {
        	// Flexible entries show the times and minutes-per-time row; no duration is read for
        	// this page.
        	sportType = SMSportCategory.FLEXIBLE;
            itmeName1 = data.getStringExtra("item1page3");
            itemName2 = data.getStringExtra("item2page3");
            itemCode1 = data.getStringExtra("code1page3");
            itemCode2 = data.getStringExtra("code2page3");
            metValue = data.getStringExtra("metpage3");
            hrsportItem.setText(itemName2);
            page = data.getStringExtra("page");
            if ("3".equals(data.getStringExtra("page"))) {
            	hrsportZuchuTv.setText("次数");
            	 hrsportNumTv.setText("每次时长");
            	 hrsportZuedTv.setText("次");
            	 hrsportNumedTv.setText("分钟");
                sportTimeLengthLayout.setVisibility(View.GONE);
                sportOtherLayout.setVisibility(View.VISIBLE);
      
            }
        }
        
        // Called last, after the fields and layout have been updated.
        super.onActivityResult(requestCode, resultCode, data);
    }
	
	// Sets the clicked button checked and every other one unchecked, then stores the clicked label
	// as result.
	private View.OnClickListener radioListener = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			// map.size() is 4, matching the radioButtons indexes, so map.get(i) and
			// radioButtons[i] are the same button.
			for(int i = 0;i<map.size();i++){
				
				if(map.get(i).getId()==v.getId()){
					map.get(i).setChecked(true);
					result = radioButtons[i].getText().toString();
				}else{
					map.get(i).setChecked(false);
				}
			}
			
		}
	};
	
	@Override
	public void onBackPressed() {
		// With both tracked fields empty the screen closes with no prompt.
		if (isNoInputDateExit()) {
			finish();
		} else {
			// Compares the same two fields as isNoInputDateExit.
			if("".equals(hrsportItem.getText().toString()) && "".equals(hrsportNum.getText().toString())){
				finish();
			}
			// Otherwise asks the user to confirm leaving: the positive button finishes, the
			// negative one only closes the dialog.
			AlertDialog.Builder builder = XKAlertDialog.getAlertDialogBuilder(HRSportActivity.this);
			builder.setMessage("确定放弃当前录入吗？");
			builder.setTitle("提示");
			builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					finish();
				}
			});

			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.create().show();
		}
	}
	
	/**
	 * yyyy/MM/dd onclick event .
	 */
	private void onClickListener(){
		
		// Opens the date picker on finger up. Returning false lets the EditText handle the touch
		// as well.
		hrsportDate.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					dateEditTextOnclick(v);
					break;
				default:
					break;
				}
				// Not consuming the event keeps the default EditText touch handling.
				return false;
			}
		});
		
		hrsportTime.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					timeEditTextOnclick(v);
					break;
				default:
					break;
				}
				return false;
			}
		});
		
		// The item picker is bound only outside task mode, since task entries take their item from
		// the task.
		if (!"1".equals(flag)) {
			hrsportItem.setOnTouchListener(sportItemListener);
		} 
	}
	
	private void finishThisActivity() {
       // Removes the saving spinner first so it is not left attached to a finishing activity.
       if (progressDialog != null && progressDialog.isShowing()) {
           progressDialog.dismiss();
       }
		// When not launched from the list, the list is opened and given this activity's extras,
		// then this screen closes either way.
		if (!called_by_list_view) {
			Intent intent = new Intent(HRSportActivity.this, HRSportListActivity.class);
			intent.putExtras(getIntent());
			startActivity(intent);
		}

		HRSportActivity.this.finish();

	}
	
	// Both constants hold the same action string; the task commit broadcasts with
	// REFRESH_TASK_CALENDAR.
	public static final String REFRESH_TASK_STATUS = "cyvofen.cdpm.patient.tc.taskcalendar.refresh";
	public static final String REFRESH_TASK_CALENDAR = "cyvofen.cdpm.patient.tc.taskcalendar.refresh";
	
	/**
	 * saveButton onclick event, saving data about tabs except PIHealthInfo.
	 */
	private View.OnClickListener saveListener = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			boolean isOK = true;
			
			// Validation runs only when no check is in progress. Each invalid field sets
			// isSubmitChecked, shakes its view and clears isOK, and the flag is reset before the
			// method returns.
			if (!isSubmitChecked) {
				//prevent select date after now
				if (!HRUtil.timeChecking(hrsportDate.getText().toString(),hrsportTime.getText().toString())) {
					// HRUtil.timeChecking rejected the date and time, shown by the toast text as
					// being after now, so nothing else is checked.
					Toast.makeText(HRSportActivity.this,getResources().getString(R.string.can_not_select_after_date), Toast.LENGTH_LONG).show();
				} else {
					
					// A missing feeling shakes the feeling row; its end listener gives that row
					// the minutes field's background.
					if(result == null || "".equals(result)){
						
						isSubmitChecked = true;
	                    shakeAnim = AnimationUtils.loadAnimation(HRSportActivity.this, R.anim.shake);
	                    shakeAnim.setAnimationListener(new Animation.AnimationListener() {
	                        @Override
	                        public void onAnimationStart(Animation animation) {
	                        	radiolayout.setBackgroundResource(R.drawable.personalinformation_textview_shake_background);
	                        }

	                        @Override
	                        public void onAnimationRepeat(Animation animation) {
	                        }

	                        @Override
	                        public void onAnimationEnd(Animation animation) {
	                        	radiolayout.setBackgroundDrawable(hrSportTimeViewDrawable);
	                        }
	                    });
	                    radiolayout.startAnimation(shakeAnim);
	                    isOK = false;
					}
					
					// Free entries require an item, plus the fields for the page chosen in the
					// picker.
					if("2".equals(flag)){
						//如果运动项目为空
						if (hrsportItem.getText().toString() == null
								|| "".equals(hrsportItem.getText().toString())) {
							// setHeight with the current height holds the view's size while the
							// shake background is applied.
							isSubmitChecked = true;
							shakeAnim = AnimationUtils.loadAnimation(HRSportActivity.this, R.anim.shake);
							shakeAnim.setAnimationListener(new Animation.AnimationListener() {
								@Override
								public void onAnimationStart(Animation animation) {
									hrsportItem.setHeight(hrsportItem.getHeight());
									hrsportItem.setBackgroundResource(R.drawable.personalinformation_textview_shake_background);
								}

								@Override
								public void onAnimationRepeat(Animation animation) {

								}

								@Override
								public void onAnimationEnd(Animation animation) {
									hrsportItem.setBackgroundDrawable(hrSportItemViewDrawable);
								}
							});
							hrsportItem.startAnimation(shakeAnim);
							isOK = false;
						}
						
						// page null or "1" needs minutes; pages "2" and "3" need both count
						// fields.
						if(page == null || ("1".equals(page))){
							if (hrsportNum.getText().toString() == null
									|| "".equals(hrsportNum.getText().toString())) {
								isSubmitChecked = true;
								shakeAnim = AnimationUtils.loadAnimation(HRSportActivity.this, R.anim.shake);
								shakeAnim.setAnimationListener(new Animation.AnimationListener() {
									@Override
									public void onAnimationStart(Animation animation) {
										hrsportNum.setHeight(hrsportNum.getHeight());
										hrsportNum.setBackgroundResource(R.drawable.personalinformation_textview_shake_background);
									}

									@Override
									public void onAnimationRepeat(Animation animation) {

									}

									@Override
									public void onAnimationEnd(Animation animation) {
										hrsportNum.setBackgroundDrawable(hrSportTimeViewDrawable);
									}
								});
								hrsportNum.startAnimation(shakeAnim);
								isOK = false;
							}
						}else if("2".equals(page) || "3".equals(page)){
							// Both fields are checked separately, so both can shake on one submit.
							if (hrsportZuchuEd.getText().toString() == null
									|| "".equals(hrsportZuchuEd.getText().toString())) {
								isSubmitChecked = true;
								shakeAnim = AnimationUtils.loadAnimation(HRSportActivity.this, R.anim.shake);
								shakeAnim.setAnimationListener(new Animation.AnimationListener() {
									@Override
									public void onAnimationStart(Animation animation) {
										hrsportZuchuEd.setHeight(hrsportZuchuEd.getHeight());
										hrsportZuchuEd.setBackgroundResource(R.drawable.personalinformation_textview_shake_background);
									}

									@Override
									public void onAnimationRepeat(Animation animation) {

									}

									@Override
									public void onAnimationEnd(Animation animation) {
										hrsportZuchuEd.setBackgroundDrawable(hrSportTimeViewDrawable);
									}
								});
								hrsportZuchuEd.startAnimation(shakeAnim);
								isOK = false;
							}
							
							if (hrsportNumEd.getText().toString() == null
									|| "".equals(hrsportNumEd.getText().toString())) {
								isSubmitChecked = true;
								shakeAnim = AnimationUtils.loadAnimation(HRSportActivity.this, R.anim.shake);
								shakeAnim.setAnimationListener(new Animation.AnimationListener() {
									@Override
									public void onAnimationStart(Animation animation) {
										hrsportNumEd.setHeight(hrsportNumEd.getHeight());
										hrsportNumEd.setBackgroundResource(R.drawable.personalinformation_textview_shake_background);
									}

									@Override
									public void onAnimationRepeat(Animation animation) {

									}

									@Override
									public void onAnimationEnd(Animation animation) {
										hrsportNumEd.setBackgroundDrawable(hrSportTimeViewDrawable);
									}
								});
								hrsportNumEd.startAnimation(shakeAnim);
								isOK = false;
							}
						}
						
					}else{
						//如果是主要项目
						if(isPrinciple(taskObj)){
							// For principle tasks an empty type text fails validation; the shake
							// is played on the minutes field.
							if (hrsportType.getText().toString() == null
									|| "".equals(hrsportType
											.getText().toString())) {
								isSubmitChecked = true;
								shakeAnim = AnimationUtils.loadAnimation(HRSportActivity.this, R.anim.shake);
								shakeAnim.setAnimationListener(new Animation.AnimationListener() {
									@Override
									public void onAnimationStart(Animation animation) {
										hrsportNumEd.setHeight(hrsportNumEd.getHeight());
										hrsportNum.setBackgroundResource(R.drawable.personalinformation_textview_shake_background);
									}

									@Override
									public void onAnimationRepeat(Animation animation) {

									}

									@Override
									public void onAnimationEnd(Animation animation) {
										hrsportNum.setBackgroundDrawable(hrSportTimeViewDrawable);
									}
								});
								hrsportNum.startAnimation(shakeAnim);
								isOK = false;
							}
						}else{
							// Specialty tasks require the item text; in task mode init fills it,
							// so it is empty only if the task has no names.
							if(hrsportItem.getText().toString() == null 
									|| "".equals(hrsportItem.getText().toString())){
								isSubmitChecked = true;
								shakeAnim = AnimationUtils.loadAnimation(HRSportActivity.this, R.anim.shake);
								shakeAnim.setAnimationListener(new Animation.AnimationListener() {
									@Override
									public void onAnimationStart(Animation animation) {
										hrsportItem.setHeight(hrsportItem.getHeight());
										hrsportItem.setBackgroundResource(R.drawable.personalinformation_textview_shake_background);
									}

									@Override
									public void onAnimationRepeat(Animation animation) {

									}

									@Override
									public void onAnimationEnd(Animation animation) {
										hrsportItem.setBackgroundDrawable(hrSportItemViewDrawable);
									}
								});
								hrsportItem.startAnimation(shakeAnim);
								isOK = false;
							}
						}
						
						
						// The task's detail, not page, picks the row to check here, mirroring the
						// layout choice made in init.
						if(taskObj.detail.getSportDetail().getDetail().getSpecialtyflexible() == null
								&& taskObj.detail.getSportDetail().getDetail().getSpecialtystrength() == null){
							if(hrsportNum.getText().toString() == null 
									|| "".equals(hrsportNum.getText().toString())){
								isSubmitChecked = true;
								shakeAnim = AnimationUtils.loadAnimation(HRSportActivity.this, R.anim.shake);
								shakeAnim.setAnimationListener(new Animation.AnimationListener() {
									@Override
									public void onAnimationStart(Animation animation) {
										hrsportNum.setHeight(hrsportNum.getHeight());
										hrsportNum.setBackgroundResource(R.drawable.personalinformation_textview_shake_background);
									}

									@Override
									public void onAnimationRepeat(Animation animation) {

									}

									@Override
									public void onAnimationEnd(Animation animation) {
										hrsportNum.setBackgroundDrawable(hrSportTimeViewDrawable);
									}
								});
								hrsportNum.startAnimation(shakeAnim);
								isOK = false;
							}
						}else{
							if (hrsportZuchuEd.getText().toString() == null
									|| "".equals(hrsportZuchuEd.getText().toString())) {
								isSubmitChecked = true;
								shakeAnim = AnimationUtils.loadAnimation(HRSportActivity.this, R.anim.shake);
								shakeAnim.setAnimationListener(new Animation.AnimationListener() {
									@Override
									public void onAnimationStart(Animation animation) {
										hrsportZuchuEd.setHeight(hrsportZuchuEd.getHeight());
										hrsportZuchuEd.setBackgroundResource(R.drawable.personalinformation_textview_shake_background);
									}

									@Override
									public void onAnimationRepeat(Animation animation) {

									}

									@Override
									public void onAnimationEnd(Animation animation) {
										hrsportZuchuEd.setBackgroundDrawable(hrSportTimeViewDrawable);
									}
								});
								hrsportZuchuEd.startAnimation(shakeAnim);
								isOK = false;
							}
							
							if (hrsportNumEd.getText().toString() == null
									|| "".equals(hrsportNumEd.getText().toString())) {
								isSubmitChecked = true;
								shakeAnim = AnimationUtils.loadAnimation(HRSportActivity.this, R.anim.shake);
								shakeAnim.setAnimationListener(new Animation.AnimationListener() {
									@Override
									public void onAnimationStart(Animation animation) {
										hrsportNumEd.setHeight(hrsportNumEd.getHeight());
										hrsportNumEd.setBackgroundResource(R.drawable.personalinformation_textview_shake_background);
									}

									@Override
									public void onAnimationRepeat(Animation animation) {

									}

									@Override
									public void onAnimationEnd(Animation animation) {
										hrsportNumEd.setBackgroundDrawable(hrSportTimeViewDrawable);
									}
								});
								hrsportNumEd.startAnimation(shakeAnim);
								isOK = false;
							}
						}
						
					}
					
					
					// Any failed check shows a single toast and clears isSubmitChecked so the next
					// tap validates again.
					if (!isOK) {
						Toast.makeText(HRSportActivity.this, "内容填充不完整，请补充后提交",
								Toast.LENGTH_LONG).show();
						isSubmitChecked = false;
					} else {
						// Count-based entries leave minutes empty and pass; otherwise the minutes
						// must parse to more than 0, so "0" gives the zero-length toast.
						if(hrsportNum.getText().toString().equals("") || (Integer.parseInt(hrsportNum.getText().toString()) > 0)){
							
							// Saving starts only after the user confirms in this dialog; cancel
							// sends DIALOG_CHECKED_CANCEL to mHandler.
							HRUtil.showDialog(HRSportActivity.this, "数据一旦提交将不可修改", new DialogOnCheckedListener() {
								@SuppressLint("NewApi")
								@Override
								public void onCheckedOK() {
									// Tries the themed ProgressDialog constructor, falling back to
									// the plain one where the platform lacks it.
									try {
										progressDialog = new ProgressDialog(HRSportActivity.this, R.style.NewDialogTheme);
									} catch (NoSuchMethodError e) {
										progressDialog = new ProgressDialog(HRSportActivity.this);
									}
									progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
									progressDialog.setMessage("正在保存...");
									progressDialog.setCancelable(false);
									progressDialog.show();
									// The record is built and submitted off the UI thread;
									// completion comes back through the commit listener.
									new Thread(new Runnable() {
										@Override
										public void run() {
											// Covers the case where the onCreate read returned
											// nothing but the background update has since filled
											// the data.
											if (piHealthInfo == null) {
												piHealthInfo = piHealthInfoService.getHealthInfo();
											}
		
											// Holds the duration in seconds once a builder has
											// run; it feeds both setCalorie and setSportDuration.
											float totalTimeLength = 0;
											List<SMSportObject> sportList=new ArrayList<SMSportObject>();
		
											SMSportObject sportObj=new SMSportObject();
		
											SMSubSportDetail sms = new SMSubSportDetail();
		
											// optTime below is the moment of saving, while
											// testTime comes from the user's date and time fields.
											SimpleDateFormat	dt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
											
											String dateString = dt.format(new Date());
		
											//如果是运动专业项目
											if("2".equals(flag)){
												
												// Free entries are tagged SPORT_PROFESSION here and
												// get APP_TYPE_SPORT_PROFESSION below.
												sportObj.setPrescriptionSubType(PHRPrescriptionSubType.SPORT_PROFESSION);
		
												sportObj.setOptTime(dateString);		
												sportObj.setItemCode1(itemCode1);
												sportObj.setItemCode2(itemCode2);
												
												// A date like yyyy/MM/dd becomes yyyy-MM-dd, and
												// ":00" seconds are added to HH:mm, giving
												// yyyy-MM-dd HH:mm:00.
												daString = hrsportDate.getText().toString().replaceAll("/", "-");
												String tiString = hrsportTime.getText().toString() + ":00";
												sportObj.setTestTime(daString + " " + tiString);
												sportObj.setItemName1(itmeName1);
		
												//如果运动专业项目 
												sportObj.setItemName2(itemName2);
												
												//有氧项目
												if("1".equals(page)){
													// Each page sets the category and returns seconds.
													// If page matches none of 1, 2 or 3, no detail is
													// attached and the total stays 0.
													sportObj.setType(SMSportCategory.AEROBICS);
													totalTimeLength = setSpecialtyAerobicsDetail(sportObj, sms);
													
												}//力量项目
												else if("2".equals(page)){
													sportObj.setType(SMSportCategory.STRENGTH);
													totalTimeLength = setSpecialtyStrengthDetail(sportObj, sms);
													
												}//----柔韧项目
												else if("3".equals(page)){
													sportObj.setType(SMSportCategory.FLEXIBLE);
													totalTimeLength = setSpecialtyFlexibleDetail(sportObj, sms);
													
												}//运动专业项目 选择
												
												// Maps the four button labels to SMSportFeel values;
												// any other label leaves the feel unset.
												if("安静".equals(result)){
													sportObj.setFeel(SMSportFeel.QUIET);
		
												}else if("轻松".equals(result)){
													sportObj.setFeel(SMSportFeel.EASY);
		
												}else if("费力".equals(result)){
													sportObj.setFeel(SMSportFeel.HARD);
		
												}else if("非常费力".equals(result)){
													sportObj.setFeel(SMSportFeel.VERY_HARD);
		
												}
		
		
												// Calorie from duration in seconds, body weight and
												// the MET value from the picker; skipped while the
												// health info is null.
												if (piHealthInfo != null)
												sportObj.setCalorie(totalTimeLength,
														piHealthInfo.getWeightValue(), Double.valueOf(metValue));
		
		
												sportObj.setAppType(SMAppType.APP_TYPE_SPORT_PROFESSION);
												
												
												// The float seconds are truncated to a whole number
												// by the cast to long.
												sportObj.setSportDuration((long) totalTimeLength);
		
												sportList.add(sportObj);
												
												// afterCommit matches the new record to a task,
												// closes the screen, unregisters this listener and
												// broadcasts "REFRASH" through the application
												// instance.
												XKSynchronizeService.CommitListener commitListener = new XKSynchronizeService.CommitListener() {
													@Override
													public void beforeCommit() {
														// The free-entry listener calls this before each
														// commit; the task listener leaves beforeCommit
														// empty.
														ToastSocketTimeout.showUploadRecordFailed();
													}
													
													@Override
													public void afterCommit(
															JsonObject jsonObject) {
														phrTaskService.matchTaskWithSportRecord(sportObj);
														finishThisActivity();
														smSportRecordService.removeCommitListener(this);
														
														Intent intent = new Intent(
																"REFRASH");
														XKappApplication
																.getInstance()
																.sendBroadcast(intent);
													}
												};
												// The listener is registered before the record is
												// submitted so the commit that follows reaches it.
												smSportRecordService.addCommitListener(commitListener);
												smSportRecordService.addSportRecordInfo(sportList, new OnFinishSavingListener() {
													@Override
													public void onFinishSaving(String... result) {
														// 回调函数 暂时没用处
													}
												});
												
											} else if ("1".equals(flag)) {
												
												// Task entries use the same optTime and testTime
												// rules as free entries; the date here is the locked
												// task date.
												sportObj.setOptTime(dateString);
												
												daString = hrsportDate.getText().toString().replaceAll("/", "-");
												String tiString = hrsportTime.getText().toString() + ":00";
												sportObj.setTestTime(daString + " " + tiString);
		
												// The principle builder returns minutes, so it is
												// multiplied by 60 here; the specialty builder
												// already returns seconds. For example, 30 principle
												// minutes become 1800 seconds.
												if(isPrinciple(taskObj)){
													totalTimeLength = setPrincipleSportInfo(totalTimeLength, sportObj, sms) * 60;
												}else{
													totalTimeLength = setSpecialtySportInfo(totalTimeLength, sportObj, sms);
												}
												
												
												// Same label-to-feel mapping as the free-entry path.
												if("安静".equals(result)){
													sportObj.setFeel(SMSportFeel.QUIET);
		
												}else if("轻松".equals(result)){
													sportObj.setFeel(SMSportFeel.EASY);
													
												}else if("费力".equals(result)){
													sportObj.setFeel(SMSportFeel.HARD);
													
												}else if("非常费力".equals(result)){
													sportObj.setFeel(SMSportFeel.VERY_HARD);
													
												}
		
												// The record's category is copied from the task; any
												// other category leaves the type unset.
												if(SMSportCategory.AEROBICS == taskObj.detail.getSportDetail().getCategory()){
													sportObj.setType(SMSportCategory.AEROBICS);
												}else if(SMSportCategory.FLEXIBLE == taskObj.detail.getSportDetail().getCategory()){
													sportObj.setType(SMSportCategory.FLEXIBLE);
												}else if(SMSportCategory.STRENGTH == taskObj.detail.getSportDetail().getCategory()){
													sportObj.setType(SMSportCategory.STRENGTH);
												}
												
												// With no health info there is no weight, so no
												// calorie is set. Otherwise the MET-based overload
												// runs when a MET value exists, and the two-argument
												// one when it does not.
												if(piHealthInfo == null){
													// No stored health info, so no weight for a calorie value.
												}else if(metValue != null && !"".equals(metValue)){
													sportObj.setCalorie(totalTimeLength,
															piHealthInfo.getWeightValue(), Double.valueOf(metValue));
												}else{
													sportObj.setCalorie(totalTimeLength,
														piHealthInfo.getWeightValue());

												}
												
												sportObj.setAppType(SMAppType.APP_TYPE_SPORT_PROFESSION);
												sportObj.setSportDuration((long) totalTimeLength);
												
												sportList.add(sportObj);
												
												// Marked finished before the commit; the task itself
												// is only saved in afterCommit.
												taskObj.status=PHRTaskStatus.FINISH;
												
												XKSynchronizeService.CommitListener commitListener1 = new XKSynchronizeService.CommitListener() {
													
													@Override
													public void beforeCommit() {
														
													}
													
													@Override
													public void afterCommit(JsonObject response) {
														// Links the task to the saved record id, then saves
														// the task and asks the calendar to refresh the
														// record's date.
														taskObj.phrRecordId = sportObj.getId();
														phrTaskService.saveOrModifyTask(taskObj);
														Intent intent = new Intent();
														intent.setAction(REFRESH_TASK_CALENDAR);
														intent.putExtra("REFRESHTYPE", TaskCalendarFragment.REFRESH_SPECIFIEDDATE);
														// daString is the yyyy-MM-dd date built earlier in
														// the save thread.
														intent.putExtra("SPECIFIEDDATE", daString);
														sendBroadcast(intent);
														finishThisActivity();
														smSportRecordService.removeCommitListener(this);
													}
												};
												// Registered before addSportRecordInfo, the same
												// order as in the free-entry path.
												smSportRecordService.addCommitListener(commitListener1);
												smSportRecordService.addSportRecordInfo(sportList, new OnFinishSavingListener() {
													@Override
													public void onFinishSaving(String... result) {
														// 回调函数 暂时没用处
													}
		                                         });
												
											}//任务录入
										}//run
									}).start();
								}
								@Override
								public void onCheckedCancel() {
									// Cancelling the confirmation only posts a message;
									// isSubmitChecked was already reset when validation passed.
									HRSportActivity.this.mHandler.obtainMessage(DIALOG_CHECKED_CANCEL).sendToTarget();
								}
							});//dialog end
						}else{
							Toast.makeText(HRSportActivity.this, "运动时长不能为0分钟",
									Toast.LENGTH_LONG).show();
							isSubmitChecked = false;
						}
					}//校验完成
				}//是否在当前时间之前
			}
		}
	};
	
	// True when the task's sub-detail holds any of the three principle parts. The local flag
	// shadows the field of the same name.
	private boolean isPrinciple(PHRTaskObject taskObj){
		boolean flag = false;
		
		// taskObj must be non-null with a sport detail, since this dereferences it without checks.
		SMSubSportDetail subSportDetail = taskObj.detail.getSportDetail().getDetail();
		
		if(subSportDetail.getPrincipleaerobics() != null ||
				subSportDetail.getPrincipleflexible() != null ||
					subSportDetail.getPrinciplestrength() != null){
			flag = true;
		}
		
		return flag;
		
	}
	

	/**
	 * SportZhuanye item onlick event .
	 */
	private View.OnTouchListener sportItemListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Opens the item picker on finger down with the current flag; the result is read in
			// onActivityResult by result code, not request code.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				Intent intent = new Intent(HRSportActivity.this, HRSportTabActivity.class);
				intent.putExtra("flag", flag);
				// The request code 1 is not checked when the result arrives.
				startActivityForResult(intent, 1);
			}
			return false;
		}
	};
	
	// Builds the aerobic specialty detail for a free entry and returns seconds: 45 minutes gives
	// 45 × 60 = 2700.
	private float setSpecialtyAerobicsDetail(SMSportObject sportObj, SMSubSportDetail sms){
		
		float totalTimeLength;
		
		SMSportSpecialtyAerobics smSportSpecialtyAerobics = new SMSportSpecialtyAerobics();
		// The minutes text must be a whole number here; validation has already ruled out empty
		// text on this page.
		smSportSpecialtyAerobics.setLength(Integer.parseInt(hrsportNum.getText().toString()));
		
		try{
			// The picker's MET string is stored as the intensity; an exception from the setter is
			// printed and the save continues.
			smSportSpecialtyAerobics.setIntensity(metValue);
		}catch (Exception e) {
			e.printStackTrace();
		}
		sms.setSpecialtyaerobics(smSportSpecialtyAerobics);
		sportObj.setDetail(sms);
		
		
			totalTimeLength = Integer.parseInt(hrsportNum.getText().toString()) * 60;
		
		
		return totalTimeLength;
	}
	
	// Builds the strength detail from groups and count per group and returns groups × count ×
	// duration. For example, 3 groups of 10 with duration "4" give 120.
	private float setSpecialtyStrengthDetail(SMSportObject sportObj, SMSubSportDetail sms){
		float  totalTimeLength;
		
        // duration must hold an integer string, which only the strength page's result sets.
        SMSportSpecialtyStrength smSportSpecialtyStrength = new SMSportSpecialtyStrength();
		
		smSportSpecialtyStrength.setGourp(Integer.parseInt(hrsportZuchuEd.getText().toString()));
		smSportSpecialtyStrength.setTime(Integer.parseInt(hrsportNumEd.getText().toString()));
		sms.setSpecialtystrength(smSportSpecialtyStrength);
		sportObj.setDetail(sms);
		// Each factor is parsed again from the text rather than reused from the values stored
		// above.
		totalTimeLength = Integer.parseInt(hrsportZuchuEd.getText().toString())
				* Integer.parseInt(hrsportNumEd.getText().toString())
				* Integer.parseInt(duration);
		
		return totalTimeLength;
	}
	
	// Builds the flexible detail and returns times × minutes per time × 60 seconds. For example, 2
	// times of 5 minutes give 600.
	private float setSpecialtyFlexibleDetail(SMSportObject sportObj, SMSubSportDetail sms){
		float totalTimeLength;
		
		SMSportSpecialtyFlexible smSportSpecialtyFlexible = new SMSportSpecialtyFlexible();
		smSportSpecialtyFlexible.setTime(Integer.parseInt(hrsportZuchuEd.getText().toString()));
		smSportSpecialtyFlexible.setLength(Integer.parseInt(hrsportNumEd.getText().toString()));
		sms.setSpecialtyflexible(smSportSpecialtyFlexible);
		sportObj.setDetail(sms);
		
		totalTimeLength = Integer.parseInt(hrsportZuchuEd.getText().toString())
				* Integer.parseInt(hrsportNumEd.getText().toString())
				* 60;
		
		
		
		return totalTimeLength;
		
	}
	
	// Builds the specialty detail from the task and the inputs, sets reachTarget and completeValue
	// on the task, and returns seconds. If the task has none of the three specialty parts, the
	// incoming total is returned unchanged.
	private float setSpecialtySportInfo(float totalTimeLength, SMSportObject sportObj, SMSubSportDetail sms){
		// Task specialty records share the SPORT_PROFESSION subtype with free entries.
		sportObj.setPrescriptionSubType(PHRPrescriptionSubType.SPORT_PROFESSION);
		
		//有氧
		if(taskObj.detail.getSportDetail().getDetail().getSpecialtyaerobics() != null){
			SMSportSpecialtyAerobics smSportSpecialtyAerobics = new SMSportSpecialtyAerobics();
			smSportSpecialtyAerobics.setLength(Integer.parseInt(hrsportNum.getText().toString()));
			
			// Kept in minutes for the target check and completeValue, then multiplied by 60 before
			// returning.
			totalTimeLength = (float) Integer.parseInt(hrsportNum.getText().toString());
			Integer standardTimeLength = taskObj.detail.getSportDetail().getDetail().getSpecialtyaerobics().getLength();
			
			// Target reached when the entered minutes are at least the task length. For example,
			// 25 against 30 gives false, completeValue 25 and a return of 1500.
			if(totalTimeLength>standardTimeLength ||
					totalTimeLength == standardTimeLength){
				taskObj.reachTarget = true;
			}else{
				taskObj.reachTarget = false;
			}
			
			taskObj.completeValue = (int) totalTimeLength;
			totalTimeLength = totalTimeLength*60;
			
			sms.setSpecialtyaerobics(smSportSpecialtyAerobics);
			// The intensity is copied from the task's own aerobic detail, not from metValue.
			smSportSpecialtyAerobics.setIntensity(taskObj.detail.getSportDetail().getDetail().getSpecialtyaerobics().getIntensity());
			sms.setSpecialtyaerobics(smSportSpecialtyAerobics);
			
			sportObj.setDetail(sms);
			
			// Names are copied only when at least one level exists, so a single null level is set
			// as null.
			if(taskObj.detail.getSportDetail().getName_level_2()==null 
					&& taskObj.detail.getSportDetail().getName_level_1()==null){
				
			}else{
				sportObj.setItemName1(taskObj.detail.getSportDetail().getName_level_1());
				sportObj.setItemName2(taskObj.detail.getSportDetail().getName_level_2());
			}
			
			//力量
		}else if(taskObj.detail.getSportDetail().getDetail().getSpecialtystrength() != null){
			// The interval is carried over from the task; groups and count come from the fields.
			SMSportSpecialtyStrength smSportSpecialtyStrength = new SMSportSpecialtyStrength();
			smSportSpecialtyStrength.setGourp(Integer.parseInt(hrsportZuchuEd.getText().toString()));
			smSportSpecialtyStrength.setTime(Integer.parseInt(hrsportNumEd.getText().toString()));
			smSportSpecialtyStrength.setInterval(taskObj.detail.getSportDetail().getDetail().getSpecialtystrength().getInterval());
			
			// The task's sport duration replaces the duration field before it is used in the
			// product.
			duration = String.valueOf(taskObj.detail.getSportDetail().getDuration());
			totalTimeLength = Integer.parseInt(hrsportZuchuEd.getText().toString())
					* Integer.parseInt(hrsportNumEd.getText().toString())
					* Integer.parseInt(duration);
			
			sms.setSpecialtystrength(smSportSpecialtyStrength);
			
			
			
			Integer enterNum;
			Integer standardNum;
			
			// Completion is measured in total reps: for example, 3 groups × 12 = 36 against a
			// target of 3 × 10 = 30 reaches the target.
			enterNum = Integer.parseInt(hrsportZuchuEd.getText().toString()) * Integer.parseInt(hrsportNumEd.getText().toString());
			Integer group = taskObj.detail.getSportDetail().getDetail().getSpecialtystrength().getGourp();
			Integer time = taskObj.detail.getSportDetail().getDetail().getSpecialtystrength().getTime();
			
			standardNum = group*time;
			
			// intValue is used for equality because == on two Integer objects compares references;
			// > unboxes on its own.
			if(enterNum>standardNum || enterNum.intValue() == standardNum.intValue()){
				taskObj.reachTarget = true;
			}else{
				taskObj.reachTarget = false;
			}
			
			// completeValue stores the rep total, not a time.
			taskObj.completeValue = enterNum;
			
			sportObj.setDetail(sms);
			
			if(!(taskObj.detail.getSportDetail().getName_level_1()==null) && !("").equals(taskObj.detail.getSportDetail().getName_level_1())){
				String str = taskObj.detail.getSportDetail().getName_level_1();
				sportObj.setItemName1(str);
			}
			
			if(!(taskObj.detail.getSportDetail().getName_level_2()==null) && !("").equals(taskObj.detail.getSportDetail().getName_level_2())){
				String str = taskObj.detail.getSportDetail().getName_level_2();
				sportObj.setItemName2(str);
			}

			//柔韧
		}else if(taskObj.detail.getSportDetail().getDetail().getSpecialtyflexible() != null){
			// Flexible tasks take the count of times and minutes per time from the fields and the
			// interval from the task.
			SMSportSpecialtyFlexible smSportSpecialtyFlexible = new SMSportSpecialtyFlexible();
			smSportSpecialtyFlexible.setTime(Integer.parseInt(hrsportZuchuEd.getText().toString()));
			smSportSpecialtyFlexible.setLength(Integer.parseInt(hrsportNumEd.getText().toString()));
			smSportSpecialtyFlexible.setInterval(taskObj.detail.getSportDetail().getDetail().getSpecialtyflexible().getInterval());
			
			// Seconds are times × minutes × 60; for example, 3 × 10 × 60 = 1800.
			totalTimeLength = Integer.parseInt(hrsportZuchuEd.getText().toString())
					* Integer.parseInt(hrsportNumEd.getText().toString())
					* 60.0F;
			
			
			sms.setSpecialtyflexible(smSportSpecialtyFlexible);
			
			Integer enterNum;
			Integer standardNum;
			
			// Progress is total minutes compared with the task's times × length; reaching or
			// passing the target sets reachTarget.
			enterNum = Integer.parseInt(hrsportZuchuEd.getText().toString()) * Integer.parseInt(hrsportNumEd.getText().toString());
			Integer time = taskObj.detail.getSportDetail().getDetail().getSpecialtyflexible().getTime();
			Integer length = taskObj.detail.getSportDetail().getDetail().getSpecialtyflexible().getLength();
			
			standardNum = time*length;
			
			if(enterNum>standardNum || enterNum.intValue() == standardNum.intValue()){
				taskObj.reachTarget = true;
			}else{
				taskObj.reachTarget = false;
			}
			
			taskObj.completeValue = enterNum;
			
			sportObj.setDetail(sms);
			
			if(!(taskObj.detail.getSportDetail().getName_level_1()==null) && !("").equals(taskObj.detail.getSportDetail().getName_level_1())){
				String str = taskObj.detail.getSportDetail().getName_level_1();
				sportObj.setItemName1(str);
			}
			
			if(!(taskObj.detail.getSportDetail().getName_level_2()==null) && !("").equals(taskObj.detail.getSportDetail().getName_level_2())){
				String str = taskObj.detail.getSportDetail().getName_level_2();
				sportObj.setItemName2(str);
			}
		}
		
		// Returns seconds for all three specialty cases.
		return totalTimeLength;
		
	}
	
	// Same pattern as the specialty builder, for principle parts, except that the return value is
	// in minutes and the prescription subtype is SOPRT_CHRONIC.
	private float setPrincipleSportInfo(float totalTimeLength, SMSportObject sportObj, SMSubSportDetail sms){
		sportObj.setPrescriptionSubType(PHRPrescriptionSubType.SOPRT_CHRONIC);
		
		//有氧
		if(taskObj.detail.getSportDetail().getDetail().getPrincipleaerobics() != null){
			SMSportPrincipleAerobics smSportPrincipleAerobics = new SMSportPrincipleAerobics();
			smSportPrincipleAerobics.setLength(Integer.parseInt(hrsportNum.getText().toString()));
			
			// Principle tasks keep totalTimeLength in minutes here. The caller converts it to
			// seconds before setCalorie and setSportDuration.
			totalTimeLength = (float) Integer.parseInt(hrsportNum.getText().toString());
			// The float minutes are compared with the unboxed Integer target; equal or more sets
			// reachTarget.
			Integer standardTimeLength = taskObj.detail.getSportDetail().getDetail().getPrincipleaerobics().getLength();
			
			if(totalTimeLength>standardTimeLength ||
					totalTimeLength == standardTimeLength){
				taskObj.reachTarget = true;
			}else{
				taskObj.reachTarget = false;
			}
			
			// Whole minutes are stored as the task's completed value.
			taskObj.completeValue = (int) totalTimeLength;
				
			sms.setPrincipleaerobics(smSportPrincipleAerobics);
			
			sportObj.setDetail(sms);
			
			if(taskObj.detail.getSportDetail().getName_level_2()==null 
					&& taskObj.detail.getSportDetail().getName_level_1()==null){
				
			}else{
				sportObj.setItemName1(taskObj.detail.getSportDetail().getName_level_1());
				sportObj.setItemName2(taskObj.detail.getSportDetail().getName_level_2());
			}
			
			
		}//力量 
		else if(taskObj.detail.getSportDetail().getDetail().getPrinciplestrength() != null){
			// Strength principle tasks are measured in minutes like aerobic ones, not in groups or
			// reps.
			SMSportPrincipleStrength smSportPrincipleStrength = new SMSportPrincipleStrength();
			smSportPrincipleStrength.setLength(Integer.parseInt(hrsportNum.getText().toString()));
			
			totalTimeLength = (float) Integer.parseInt(hrsportNum.getText().toString());
			Integer standardTimeLength = taskObj.detail.getSportDetail().getDetail().getPrinciplestrength().getLength();
			
			// For example, 20 entered against a target of 30 gives reachTarget false and
			// completeValue 20.
			if(totalTimeLength>standardTimeLength ||
					totalTimeLength == standardTimeLength){
				taskObj.reachTarget = true;
			}else{
				taskObj.reachTarget = false;
			}
			taskObj.completeValue =(int)  totalTimeLength;
			
			sms.setPrinciplestrength(smSportPrincipleStrength);
			
			sportObj.setDetail(sms);
			
			if(!(taskObj.detail.getSportDetail().getName_level_1()==null) && !("").equals(taskObj.detail.getSportDetail().getName_level_1())){
				String str = taskObj.detail.getSportDetail().getName_level_1();
				sportObj.setItemName1(str);
			}
			
			if(!(taskObj.detail.getSportDetail().getName_level_2()==null) && !("").equals(taskObj.detail.getSportDetail().getName_level_2())){
				String str = taskObj.detail.getSportDetail().getName_level_2();
				sportObj.setItemName2(str);
			}
			
		}//---柔韧
		else if(taskObj.detail.getSportDetail().getDetail().getPrincipleflexible() != null){
			// Flexible principle tasks also use the single minutes field.
			SMSportPrincipleFlexible smSportPrincipleFlexible = new SMSportPrincipleFlexible();
			smSportPrincipleFlexible.setLength(Integer.parseInt(hrsportNum.getText().toString()));
			
			totalTimeLength = (float) Integer.parseInt(hrsportNum.getText().toString());
			Integer standardTimeLength = taskObj.detail.getSportDetail().getDetail().getPrincipleflexible().getLength();
			
			if(totalTimeLength>standardTimeLength ||
					totalTimeLength == standardTimeLength){
				taskObj.reachTarget = true;
			}else{
				taskObj.reachTarget = false;
			}
			
			taskObj.completeValue = (int) totalTimeLength;
			
			sms.setPrincipleflexible(smSportPrincipleFlexible);
			
			sportObj.setDetail(sms);
			
			if(!(taskObj.detail.getSportDetail().getName_level_1()==null) && !("").equals(taskObj.detail.getSportDetail().getName_level_1())){
				String str = taskObj.detail.getSportDetail().getName_level_1();
				sportObj.setItemName1(str);
			}
			
			if(!(taskObj.detail.getSportDetail().getName_level_2()==null) && !("").equals(taskObj.detail.getSportDetail().getName_level_2())){
				String str = taskObj.detail.getSportDetail().getName_level_2();
				sportObj.setItemName2(str);
			}
		}
		
		// Minutes; onCheckedOK multiplies the result by 60.
		return totalTimeLength;
	}

	// Opens a date picker starting at the field's date, or at the captured calendar when the field
	// is empty.
	private void dateEditTextOnclick(View view) {
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);
		// The text must be in yyyy/MM/dd form, as written by init and mDateSetListener.
		if (!"".equals(hrsportDate.getText().toString()) && hrsportDate.getText().toString() != null) {
			String[] arr = hrsportDate.getText().toString().split("/");
			year = Integer.parseInt(arr[0]);
			// DatePickerDialog months run from 0, so the field's month 1 becomes 0.
			month = Integer.parseInt(arr[1]) - 1;
			day = Integer.parseInt(arr[2]);
		}
		DatePickerDialog datePickerDialog = new DatePickerDialog(this, mDateSetListener, year, month, day);
		datePickerDialog.show();
	}
	
	/**
	 * DatePickerDialog Listener .
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		// Writes the chosen date back as yyyy/MM/dd with zero-padded month and day.
		@Override
		public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
			String mo, day;
				// The picker month is zero-based: month 0 and day 7 become "01" and "07".
				if ((month + 1) < 10) {
					mo = "0" + (month + 1);
				} else {
					mo = String.valueOf(month + 1);
				}

				if (dayOfMonth < 10) {
					day = "0" + dayOfMonth;
				} else {
					day = String.valueOf(dayOfMonth);
				}

				hrsportDate.setText(year + "/" + mo+ "/" + day);

		}
	};
	
	// Opens a 24-hour time picker starting at the field's HH:mm, or at the captured calendar time
	// when the field is empty.
	private void timeEditTextOnclick(View v) {
		int hour = c.get(Calendar.HOUR_OF_DAY);
		int minute = c.get(Calendar.MINUTE);
		if (!"".equals(hrsportTime.getText().toString()) && hrsportTime.getText().toString() != null) {
			String[] arr = hrsportTime.getText().toString().split(":");
			hour = Integer.parseInt(arr[0]);
			minute = Integer.parseInt(arr[1]);
		}
		TimePickerDialog timePickerDialog = new TimePickerDialog(this, mOnTimeSetListener, hour, minute, true);
		timePickerDialog.show();

	}
	
	/** 
     * Time Setting Listener 
     */  
    private TimePickerDialog.OnTimeSetListener mOnTimeSetListener  = new TimePickerDialog.OnTimeSetListener() {  
        @Override  
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {  
              // The hour and minute are joined without padding, for example "9:5".
              String dateString = hourOfDay + ":" + minute;  
              
              try {
				// Parsing and reformatting with HH:mm pads the text, so "9:5" becomes "09:05"; on
				// a ParseException the field is left unchanged.
				Date date =df.parse(dateString);
				hrsportTime.setText(df.format(date));
			} catch (ParseException e) {
				e.printStackTrace();
			}
        }  
    };
	
	/**
	 * examine whether is not EditText and TextView input
	 * 
	 * @return true is not input; otherwise false.
	 */
	private boolean isNoInputDateExit() {

		// Starts true and becomes false as soon as any tracked view has text, so the result is
		// true only when the item and minutes fields are both empty.
		boolean noData = true;
		// EditText extends TextView, so both branches read the text the same way.
		for (View inputView : inputViewList) {
			if (inputView instanceof EditText) {
				if (inputView != null && ((EditText) inputView).getText().toString() != null
						&& !"".equals(((EditText) inputView).getText().toString())) {
					noData = false;
				}
			} else {
				if (inputView != null && ((TextView) inputView).getText().toString() != null
						&& !"".equals(((TextView) inputView).getText().toString())) {
					noData = false;
				}
			}

		}
		// In task mode init often prefills these fields, so leaving usually needs confirmation.
		return noData;
	}
}
