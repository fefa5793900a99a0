/*
 * Static helpers behind the weekly prescription screens, grouped as text shaping, Monday-based
 * week arithmetic, task counting and reading classification. Text shaping covers width-limited
 * truncation, full-width to half-width conversion and date reformatting. Schedule rows from the
 * schedule service are grouped into PTaskListDateObject rows that each carry a list of weekday
 * numbers, with blood-pressure rows then sorted by time of day. The task counters keep only tasks
 * whose remind time falls inside an inclusive date range, checked by isWithinTheScopeOfEffective
 * on top of isBeforeAndAfterDateOf. Glucose and blood-pressure readings are classified as -1 low,
 * 0 normal, 1 high or 2 unclassified, and getStandardCountForType tallies those codes.
 */
package cyvofen.cdpm.patient.prescription.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import cyvofen.cdpm.patient.R;
import cyvofen.cdpm.patient.prescription.CompleteElement;
import cyvofen.cdpm.patient.prescription.PTaskListDateObject;
import cyvofen.frame.Log;
import cyvofen.service.attachment.XKAttachmentObject;
import cyvofen.service.attachment.XKAttachmentService;
import cyvofen.service.bloodglucose.BGMBloodGlucoseObject;
import cyvofen.service.bloodglucose.BGMBloodSugarPeriod;
import cyvofen.service.bloodglucose.BGMBloodglucoseRecordService;
import cyvofen.service.bloodpressure.BGPBloodPressureObject;
import cyvofen.service.bloodpressure.BGPBloodPressureService;
import cyvofen.service.common.enums.XKWeek;
import cyvofen.service.consultation.XKConsultantObject;
import cyvofen.service.consultation.XKConsultationService;
import cyvofen.service.pr.IVMInspectionDetail;
import cyvofen.service.prescription.PHRPrescriptionDetail;
import cyvofen.service.prescription.PHRPrescriptionObject;
import cyvofen.service.prescription.PHRPrescriptionType;
import cyvofen.service.prescription.PHRRemindPeriod;
import cyvofen.service.prescription.PrescriptionStatus;
import cyvofen.service.schedule.PHRScheduleObject;
import cyvofen.service.schedule.PHRScheduleService;
import cyvofen.service.sport.SMSportCategory;
import cyvofen.service.sport.SMSportDetail;
import cyvofen.service.task.PHRTaskObject;
import cyvofen.service.task.PHRTaskService;
import cyvofen.service.task.PHRTaskStatus;
import cyvofen.service.task.PHRWeekTask;

/**
 * The class has no fields, so calls share no state; each method builds its own Calendar and
 * SimpleDateFormat objects or uses the services and formatter the caller passes in.
 */
@SuppressLint("SimpleDateFormat")

/**
 * 处方一周列表工具类
 * 
 */
public class PrecriptionUtil {
		
	/**
	 * 返回限定长度的字符串，如果超过指定长度，以...结尾
	 * @param sorValue
	 * @param size
	 * @return
	 */
	public static String standardizationString(String sorValue,int size){
		// A null string or a non-positive size returns null, while an empty string with a positive
		// size returns an empty string. The budget is size*2 width units, where each isChinese
		// character costs 2 and any other character costs 1. With size 3 the budget is 6, so
		// "一二三四" becomes "一二三...".
		if(sorValue!=null&&size>0){
			StringBuffer returnString=new StringBuffer();
			int existSize=0;
			//如果是中文就加两个长度
			int sourceLength=sorValue.length();
			int p=0;			
			for(int i=0;i<sourceLength;i++){				
				// The budget is checked before a character is added, so a wide character taken at
				// 5 units can bring the total to 7, one over the budget.
				if(size*2>existSize){
					if(isChinese(sorValue.charAt(i))){
						existSize+=2;
					}else{
						existSize+=1;
					}
					returnString.append(sorValue.charAt(i));
					p++;
				}else{
					// The branch that appends "..." is reached only when the budget runs out
					// before the end of the input. A string that fits exactly, such as "abcdef"
					// with size 3, is returned unchanged with no ellipsis.
					char h=	returnString.charAt(returnString.length()-1);
					if(!isChinese(h)){
						// p counts the characters kept so far, so the ellipsis is added only when
						// at least one character was dropped.
						if(sourceLength>p){
							returnString.append("...");
						}
					}else{
						if(isChinese(h)){
							if(sourceLength>p){
								returnString.append("...");
							}
						}
					}
					break;
				}
			}
			return returnString.toString();
		}
		return null;
	}
	
	/**
	 * 格式化处方状态文字
	 * @param msg
	 * @return
	 */
	public static String formatePrescriptionStatusText(String msg){
		return "( "+msg+" )";
	}
	
	  public static Integer getIntegerInString(String s) {  
	      // Returns the first run of consecutive digits, so "ab12cd34" gives 12 and a string with
	      // no digit gives null.
	      StringBuffer sb = new StringBuffer();  
	      boolean found = false;  
	      try {
				// A null s throws here, the empty catch swallows the error, and sb stays empty, so
				// the method returns null.
				int size=s.length();
				
				for (int i = 0; i < size; i++) {  
				    char c = s.charAt(i);  
				    if (c >= '0' && c <= '9') {  
				        sb.append(c);  
				        found = true;  
				    } else if (found) {  
				        // If we already found a digit before and this char is not a  
				        // digit, stop looping  
				        break;  
				    }  
				}  
			} catch (Exception e) {
			}
			// Integer.valueOf runs outside the try block, so a run of digits too large for an int
			// throws NumberFormatException to the caller.
			if(sb.length()>0){
				return Integer.valueOf(sb.toString());
			}
			return null;
	  }
	
	public static boolean isChinese(char c) {
		Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
		// CJK punctuation, full-width forms and general punctuation also count as wide here, so
		// standardizationString charges 2 width units for them as well.
		if (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
				|| ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
				|| ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
				|| ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
				|| ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
				|| ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
				|| ub == Character.UnicodeBlock.GENERAL_PUNCTUATION) {
			return true;
		}
		return false;
	}
	
	
	/**
	 * 设置头像
	 * */
	public static void setAvatar(final Context context, final XKConsultationService consultationService, 
			final XKAttachmentService attachmentService,XKConsultantObject consultantObject, final ImageView avatarView,String consultantId,Handler handler) {
		// The cache key for the attachment is doctorId plus the query part of figureUrl, starting
		// at "?". When the URL has no query, the sex field is used in its place, so avatars with
		// the same URL but different query strings get different keys.
		String parameter;
		if (consultantObject.figureUrl != null && consultantObject.figureUrl.contains("?"))	
			parameter = consultantObject.figureUrl.substring(consultantObject.figureUrl.indexOf("?"));	
		else parameter=consultantObject.sex;
		final XKAttachmentObject attachmentObj = new XKAttachmentObject(
				context.getClass(),  consultantObject.doctorId+parameter, consultantObject.figureUrl);
		// Posting the load to the given Handler runs loadAttachment on that handler's thread, not
		// on the caller's. R.drawable.default_avatar is passed along as the default image.
		handler.post(new Runnable(){
			@Override
			public void run() {
				attachmentService.loadAttachment(attachmentObj, avatarView,
						R.drawable.default_avatar);
			}
		});		
	}
	
	
	/**
	 * 获取当前周第一天日期
	 * 
	 * @return
	 */
	public static Date getFirstDayOfCurrentWeek(int year,int currentIndexWeek) {
		// The Calendar starts from the current moment, so the returned Date keeps the current time
		// of day and only the year, week and weekday change.
		Calendar dayOfMonthCalendar = Calendar.getInstance();
		dayOfMonthCalendar.setFirstDayOfWeek(Calendar.MONDAY);
		dayOfMonthCalendar.set(Calendar.YEAR,year);// 年
		dayOfMonthCalendar.set(Calendar.WEEK_OF_YEAR,currentIndexWeek);// 周
		// 2 is Calendar.MONDAY. The loop steps back one day at a time until it reaches Monday,
		// which takes at most six steps.
		while (dayOfMonthCalendar.get(Calendar.DAY_OF_WEEK) != 2) {
			dayOfMonthCalendar.add(Calendar.DATE, -1);
		}
		return dayOfMonthCalendar.getTime();
	}

	/**
	 * 获取当前周最后一天
	 * 
	 * @return
	 */
	public static Date getLastDayOfCurrentWeek(int year,int currentIndexWeek) {
		Calendar dayOfMonthCalendar = Calendar.getInstance();
		dayOfMonthCalendar.setFirstDayOfWeek(Calendar.MONDAY);
		dayOfMonthCalendar.set(Calendar.YEAR, year);// 年
		dayOfMonthCalendar.set(Calendar.WEEK_OF_YEAR, currentIndexWeek);// 周
		// 1 is Calendar.SUNDAY. The loop steps forward one day at a time to the Sunday that closes
		// the Monday-based week.
		while (dayOfMonthCalendar.get(Calendar.DAY_OF_WEEK) != 1) {
			dayOfMonthCalendar.add(Calendar.DATE, +1);
		}
		return dayOfMonthCalendar.getTime();
	}

	/**
	 * 根据yyyy-MM-dd格式日期获取所在年内的周，从第一周开始
	 * @param strDate
	 * @return
	 */
	public static  int getWeekOfYear(String strDate) throws ParseException {
		 // Only the first day of the week is set to Monday. The minimal number of days in week 1
		 // still comes from the default locale, so the week number of early-January dates depends
		 // on that locale.
		 Calendar calendar =  Calendar.getInstance(); 
		 calendar.setFirstDayOfWeek(Calendar.MONDAY);
		 // Parsing errors propagate to the caller as ParseException, since nothing here catches
		 // them.
		 SimpleDateFormat f =new SimpleDateFormat("yyyy-MM-dd");
		 Date curDate = f.parse(strDate);
		 calendar.setTime(curDate);
		 return calendar.get(Calendar.WEEK_OF_YEAR);
	}

	/**
	 * 日期差值（天数）
	 * @param firstDate
	 * @param endDate
	 * @return
	 */
	public static int getDateDifference(Date firstDate, Date endDate) {
		long blTime = firstDate.getTime();
		long eblTime = endDate.getTime();
		long result = 0;
		long betweenDay = 0;
		result = eblTime - blTime;
		// The division truncates toward zero, so 36 hours gives 1 day, and an endDate before
		// firstDate gives a negative count.
		betweenDay = result / (1000 * 60 * 60 * 24);
		return (int) betweenDay;
	}

   /**
    * 按处方类型查询指定时间段内的任务信息
    * @param taskService
    * @param addPrescriptionTypes
    * @param stardTime
    * @param endTime
    * @param context
    * @return
    */
		public static Map<String, Map<PHRRemindPeriod, List<PHRPrescriptionDetail>>> getTasks(PHRTaskService taskService,PHRPrescriptionType addPrescriptionTypes,String stardTime,String endTime,Context context){	
			Map<String, Map<PHRRemindPeriod, List<PHRPrescriptionDetail>>> taskMap =null;
			try {						
				// Any exception from the service is logged and shown as a short toast, and the
				// method then returns null. Callers must therefore handle a null map as well as an
				// empty one.
				taskMap = taskService.getTaskByWeek(addPrescriptionTypes,stardTime,endTime);
					
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(context, "处方任务信息读取错误", Toast.LENGTH_SHORT).show();
			}
			return taskMap;	
		}	
	
	/**
	 * 在集合中不添加重复项
	 **/
	public static  List<String> uniqueJoin(List<String> source,String rowTitle){
		// The scan is linear and uses equals. The list passed in is changed in place and returned,
		// and a null list returns null without adding anything.
		boolean isFind=false;
		if(source!=null){
			for(String value:source){
				if(value.equals(rowTitle)){
					isFind=true;
					break;
				}
			}
			if(!isFind){
				source.add(rowTitle);
			}
			return source;
		}
		return null;
	}
		
		/**
		 * 判断日期是否在一个时间段内
		 * @param dateStr
		 * @param begin
		 * @param end
		 * @return
		 */
		@SuppressLint("SimpleDateFormat")
		public static boolean isDateBetween(String dateStr,String begin,String end){
			 SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			    boolean flag=false;
			    try {
			     // Both comparisons are strict, so a date equal to begin or to end gives false. A
			     // parse failure in any of the three strings also gives false.
			     flag = isBeforeAndAfterDateOf(sdf.parse(begin),sdf.parse(dateStr))&&isBeforeAndAfterDateOf(sdf.parse(dateStr),sdf.parse(end));
			    } catch (ParseException e) {
			     e.printStackTrace();
			    }
			    return flag;
		}
		
		/**
		 * 判断前一个参数的日期在后日期之前
		 * @param begin
		 * @param end
		 * @return
		 */
	   public static boolean isBeforeAndAfterDateOf(Date begin,Date end){	
		   // Strictly before: equal dates return false, so isDateBetween excludes both the begin and end
		   // dates themselves.
		   if(begin.before(end)){
			   return true;
		   }
		  return false;
	}
	 
	 
	 
 	/**
 	 * 判断日期是否在开始日期与结束日期范围之内
 	 * @param begin
 	 * @param end
 	 * @param date
 	 * @return
 	 */
 	public static boolean isWithinTheScopeOfEffective(Date begin,Date end,Date date){	
 		// Moving begin back one day and end forward one day turns the strict checks into inclusive
 		// ones for dates parsed at midnight. With begin and end both on day D, a date on D passes,
 		// while a date on D+1 at midnight does not.
 		Calendar c0 = Calendar.getInstance();
 		c0.setTime(begin);
 		c0.add(Calendar.DATE,-1);
 		begin = c0.getTime();

 		Calendar c2 = Calendar.getInstance();
 		c2.setTime(end);
 		c2.add(Calendar.DATE,1);
 		end = c2.getTime();
 		if(isBeforeAndAfterDateOf(begin,date)&&isBeforeAndAfterDateOf(date,end)){
 			return true;
 		}
 		return false;
 	}
 	
         /**
          * 指定任务完成率
          * @param weekTaskList
          * @return
          */
         public static List<CompleteElement> getDesignationTaskCompletionRate(List<PHRWeekTask> weekTaskList){
 		// Builds one CompleteElement per week, in input order, with MM/dd start and end labels and
 		// a finished percentage.
 		List<CompleteElement> elementList = new ArrayList<CompleteElement>();
 		for(int i=0;i<weekTaskList.size();i++){
 			int ideal = 0;
 			CompleteElement element = new CompleteElement();
 			element.setStartDate((String) DateFormat.format("MM/dd", weekTaskList.get(i).getBeginTime()));
 			element.setEndDate((String) DateFormat.format("MM/dd", weekTaskList.get(i).getEndTime()));
 			for(int x=0;x<weekTaskList.get(i).getTaskObjects().size();x++){
 				
 				if(weekTaskList.get(i).getTaskObjects().get(x).status==PHRTaskStatus.FINISH){//完成进度
 					ideal++;
 				}
 			}
 			if(weekTaskList.get(i).getTaskObjects().size()!=0){
 				// Integer percentage truncated toward zero, so 2 finished out of 3 gives 200/3 =
 				// 66. A week with no tasks gets 0, which avoids dividing by zero.
 				element.setRate((ideal*100)/weekTaskList.get(i).getTaskObjects().size());
 			}else{
 				element.setRate(0);
 			}
 			elementList.add(element);
 		}
 		return elementList;
 	}
         
        /**对血压的提醒时间进行排序**/ 
 	public static List<PTaskListDateObject> taskListDateSequenceForBloodPressure(List<PTaskListDateObject> taskList) throws ParseException{
 		// Sorts the list in place by its shortTitle read as HH:mm and returns the same list. A
 		// title that does not parse throws ParseException out of this method.
 		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
 		int size = taskList.size();
 		for(int i=0;i<size;i++){
 			PTaskListDateObject object = taskList.get(i);
 			String titleString = taskList.get(i).getShortTitle();
 			Date titleDate = sdf.parse(titleString);
 			// Each swap moves the later time outward, so position i ends up holding the earliest
 			// time. Trace: 08:00, 07:00, 06:00 becomes 07,08,06 and then 06,08,07 on the first
 			// pass, and 06,07,08 on the second.
 			for(int j=i+1;j<size;j++){
 				Date date = sdf.parse(taskList.get(j).getShortTitle());
 				if(titleDate.after(date)){
 					taskList.set(i, taskList.get(j));
 					taskList.set(j, object);
 					// 继续与交换后的当前最早时间比较
 					object = taskList.get(i);
 					titleDate = date;
    	       }
 	      }
         }
       return taskList;
   }
    /**
     * 返回处方状态在TextView显示的颜色值
     * @param context
     * @param statusText
     * @return
     */
	public static int getStatusTextColorResourcesId(Context context,String statusText){
		// Despite the method name, the return value is a resolved color from getColor, not a
		// resource id. Each status string is compared with its localized string resource.
		if(context.getResources().getString(R.string.prescription_status_canceled).equals(statusText)){
			return context.getResources().getColor(R.color.prescription_canceled);
		}
		if(context.getResources().getString(R.string.prescription_status_is_about_to_begin).equals(statusText)){
			return context.getResources().getColor(R.color.status_is_about_to_begin);
		}
		if(context.getResources().getString(R.string.prescription_status_conduct).equals(statusText)){
			return context.getResources().getColor(R.color.status_color_conduct);
		}
		if(context.getResources().getString(R.string.prescription_status_over).equals(statusText)){
			return context.getResources().getColor(R.color.status_over);
		}
		// 0 is returned when the text matches none of the four statuses.
		return 0;
	}
		
		/**
		 * 当文本有值的时候，显示文本以及跟随显示的View
		 * @param processRateNoteTextView 用于显示备注的文本框
		 * @param followLinearLayout 跟随显示的View
		 * @param noteTxt 备注内容
		 */
		public static void showOrHideView(TextView processRateNoteTextView,View followLinearLayout,String noteTxt){
			// The views are only ever made visible. A null or empty note leaves both views in
			// whatever state they already had.
			if(noteTxt !=null && !"".equals(noteTxt)){
				String addRealNote="备注：  "+noteTxt;
				processRateNoteTextView.setText(addRealNote);
				processRateNoteTextView.setVisibility(View.VISIBLE);
				followLinearLayout.setVisibility(View.VISIBLE);
			}
		}
        
		/**
		 * 运动处方名称显示格式化
		 * <P>
		 * 专业处方：运动类型+强度
		 * 普通处方：运动类型
		 * @return
		 */
		public static String getPrescriptionNameForSport(PHRPrescriptionObject phpo){
			String name=null;
			// The professional type uses the detail's own names: level 1 plus level 2 for aerobics
			// and strength, and level 2 alone for any other category.
			if(phpo.type==PHRPrescriptionType.SPORT_PERFESSIONAL){
				SMSportDetail  sportDetail=phpo.prescriptionDetail.getSportDetail();
				if(SMSportCategory.AEROBICS==sportDetail.getCategory()
						|| SMSportCategory.STRENGTH==sportDetail.getCategory()){
					name=sportDetail.getName_level_1()+" "+sportDetail.getName_level_2();
				}else{
					name=sportDetail.getName_level_2();
				}
				
			}else if(phpo.type==PHRPrescriptionType.SPORT){
				 // The plain sport type gets a fixed label per category. A category with no label,
				 // or any prescription type other than these two, leaves the name null.
				 SMSportCategory category=phpo.prescriptionDetail.getSportDetail().getCategory();
				 if(SMSportCategory.AEROBICS==category){
						name="有氧运动";
					}else if(SMSportCategory.FLEXIBLE==category){
						name="柔韧练习";
					}else if(SMSportCategory.STRENGTH==category){
						name="力量练习";
			     }
			}
			return name;
		}
		
		/**
		 * 检查检验名称显示格式化
		 * <P>
		 * 一级处方名称
		 * @return
		 */
		public static String getPrescriptionNameForInspection(PHRPrescriptionObject phpo){
			
			String name=null;
			// Each missing layer (no object, no detail, no inspection detail) returns its own
			// placeholder text instead of throwing.
			if(phpo == null){
				name = "無處方";
			}else{
				PHRPrescriptionDetail phpd = phpo.prescriptionDetail;
				if(phpd == null){
					name = "無處方详情";
				}else{
					IVMInspectionDetail sportDetail = phpd.getInspectionDetail();
					if(sportDetail == null){
						name = "無检查检验處方详情";
					}else{
						name=sportDetail.getLevel1Name();
					}
				}
			}
			return name;
		}
		/**
		 * 运动处方名称显示格式化（远程处方）
		 * <P>
		 * 专业处方：运动类型+强度
		 * 普通处方：运动类型
		 * @return
		 */
	public static String getPrescriptionNameForSport(SMSportDetail sportDetail,PHRPrescriptionType type){
		String name=null;
		// Unlike the PHRPrescriptionObject overload, every type other than SPORT_PERFESSIONAL
		// falls into the plain branch here, so SPORT is not required.
		if(PHRPrescriptionType.SPORT_PERFESSIONAL==type){
			if(SMSportCategory.AEROBICS==sportDetail.getCategory()
					|| SMSportCategory.STRENGTH==sportDetail.getCategory()){
				name=sportDetail.getName_level_1()+" "+sportDetail.getName_level_2();
			}else{
				name=sportDetail.getName_level_2();
			}
			
		}else{
			SMSportCategory category=sportDetail.getCategory();
			 if(SMSportCategory.AEROBICS==category){
					name="有氧运动";
				}else if(SMSportCategory.FLEXIBLE==category){
					name="柔韧练习";
				}else if(SMSportCategory.STRENGTH==category){
					name="力量练习";
		     }
		}
		return name;
	}
		 /**
		  * 将运动处方封装为PTaskListDateObject
		  * <p>
		  * 主要目的用于展示给视图层使用
		  * @param scheduleObjectList
		  * @return
		  */
		 public static List<PTaskListDateObject> getTaskListDateObjectListForSport(List<PHRScheduleObject> scheduleObjectList){
			try{
				List<PTaskListDateObject> taskListDateObjectList=null;
				Map<String, PTaskListDateObject> sportTaskDateMap=null;
				// The map exists only for a non-empty list. An empty list skips the loop and
				// returns null. A null list makes the for-each throw, and that
				// NullPointerException is caught below, which also returns null.
				if(scheduleObjectList!=null && scheduleObjectList.size()!=0){
					sportTaskDateMap=new HashMap<String, PTaskListDateObject>();
				}
				for (PHRScheduleObject phrScheduleObject : scheduleObjectList) {
					// Rows are grouped by prescriptionId, so each prescription becomes one display
					// object whose weekList collects the weekday of every schedule row for it. A
					// repeated weekday is appended again rather than merged.
					if(sportTaskDateMap.get(phrScheduleObject.prescriptionId)==null){
						PTaskListDateObject object=new PTaskListDateObject();
						String longTitle=getPrescriptionNameForSport(phrScheduleObject.prescriptionDetail.getSportDetail(),phrScheduleObject.prescriptionType);
						object.setLongTitle(longTitle);
						// The short title uses a size of 3, which gives a width budget of 6 units:
						// about three Chinese characters or six Latin ones.
						object.setShortTitle(standardizationString(longTitle, 3));
						List<Integer>weekList=new  ArrayList<Integer>();
						weekList.add(convertXKWeekToInteger(phrScheduleObject.weekDay));
						object.setWeekList(weekList);
						sportTaskDateMap.put(phrScheduleObject.prescriptionId, object);
					}else{
						List<Integer>weekList=sportTaskDateMap.get(phrScheduleObject.prescriptionId).getWeekList();
						weekList.add(convertXKWeekToInteger(phrScheduleObject.weekDay));
					}
				}
				if(sportTaskDateMap !=null && sportTaskDateMap.size()!=0){
					taskListDateObjectList=new ArrayList<PTaskListDateObject>();
					try{
						// Values come out in HashMap iteration order, so the order of the returned
						// list is not defined.
						for(Iterator<String> titleIterator=sportTaskDateMap.keySet().iterator();titleIterator.hasNext();){
							String title=titleIterator.next();
							PTaskListDateObject pTaskListDateObject=sportTaskDateMap.get(title);
							taskListDateObjectList.add(pTaskListDateObject);
						}
					}catch(NullPointerException e){
						return null;
					}
				}
				return taskListDateObjectList;
			}catch(NullPointerException e){
			}
			return null;
		}
		 
		 /**
		  * 将测血压处方封装为PTaskListDateObject
		  * <p>
		  * 主要目的用于展示给视图层使用
		  * @param scheduleObjectList
		  * @return
		  */
		 public static List<PTaskListDateObject> getTaskListDateObjectListForBloodPressure(List<PHRScheduleObject> scheduleObjectList){
			 try{
				List<PTaskListDateObject> taskListDateObjectList=null;
				Map<String, PTaskListDateObject> bloodPressureTaskDateMap=null;
				if(scheduleObjectList!=null && scheduleObjectList.size()!=0){
					bloodPressureTaskDateMap=new HashMap<String, PTaskListDateObject>();
				}
				for (PHRScheduleObject phrScheduleObject : scheduleObjectList) {
					if("2013-09-20".equals(phrScheduleObject.validEndTime)){
						Log.e("2013-09-20------------->","yes!!!!!!!");
					}
					// Rows are grouped by timing string rather than by prescription. Two
					// prescriptions that both measure at the same time share one row, and their
					// weekdays merge into that row's weekList.
					List<String>timesList=phrScheduleObject.prescriptionDetail.getBloodPressureDetail().getTiming();
					for (String strTime : timesList) {
						if(bloodPressureTaskDateMap.get(strTime)==null){
							PTaskListDateObject object=new PTaskListDateObject();
							object.setShortTitle(strTime);
							List<Integer>weekList=new  ArrayList<Integer>();
							weekList.add(convertXKWeekToInteger(phrScheduleObject.weekDay));
							object.setWeekList(weekList);
							bloodPressureTaskDateMap.put(strTime, object);
						}else{
							List<Integer>weekList=bloodPressureTaskDateMap.get(strTime).getWeekList();
							weekList.add(convertXKWeekToInteger(phrScheduleObject.weekDay));
						}
					}
				}
				if(bloodPressureTaskDateMap !=null && bloodPressureTaskDateMap.size()!=0){
					taskListDateObjectList=new ArrayList<PTaskListDateObject>();
					try{
						for(Iterator<String> titleIterator=bloodPressureTaskDateMap.keySet().iterator();titleIterator.hasNext();){
							String title=titleIterator.next();
							PTaskListDateObject pTaskListDateObject=bloodPressureTaskDateMap.get(title);
							taskListDateObjectList.add(pTaskListDateObject);
						}
						// The rows are sorted by HH:mm before they are returned. A timing string
						// in any other form raises ParseException, which is caught below, and the
						// result is null.
						return taskListDateSequenceForBloodPressure(taskListDateObjectList);
					}catch(NullPointerException e){
						e.printStackTrace();
						return null;
					}
				}
				return taskListDateObjectList;
			}catch(NullPointerException e){
				e.printStackTrace();
			} catch (ParseException e) {
				e.printStackTrace();
			}
			return null;
		}
		 
		public static Integer convertXKWeekToInteger(XKWeek xkWeek){
			// Maps the day number so that a getDay() of 1 becomes 7 and every other value moves
			// down by one, for example 2 becomes 1. The weekLists hold numbers in this 1 to 7
			// form.
			if(1==xkWeek.getDay()){
				return 7;
			}else{
				return xkWeek.getDay()-1;
			}
		 }
	    /**
		 * 返回从指定日期起连续七天的日期数组，每项格式为“日期:星期(Calendar常量)”
		 * 
		 * @param day
		 *            起始日期
		 * @param dateParamenterSDF
		 *            日期格式
		 * @return
		 */
		public static String[] getWeeks(String day,SimpleDateFormat dateParamenterSDF) {
			// The suffix for entry i is taken from this array by position, not from the computed
			// date. It names the real weekday only when day is a Monday; starting on a Monday,
			// entry 0 ends in ":2", the value of Calendar.MONDAY.
			int[] weekDays = { Calendar.MONDAY, Calendar.TUESDAY,
					Calendar.WEDNESDAY, Calendar.THURSDAY, Calendar.FRIDAY, Calendar.SATURDAY,
					Calendar.SUNDAY };
			String[] weeks = new String[weekDays.length];
			Calendar calendar = Calendar.getInstance();
			calendar.setFirstDayOfWeek(Calendar.MONDAY);
			for (int i = 0; i < weekDays.length; i++) {
				try {
					// The start day is parsed again on each pass, so every entry is exactly i days
					// after it. Setting DATE past the end of the month rolls over into the next
					// month because the Calendar is lenient.
					Date date = dateParamenterSDF.parse(day);
					calendar.setTime(date);
					calendar.set(Calendar.DATE,
							calendar.get(calendar.DATE) + i);
					weeks[i] = dateParamenterSDF.format(calendar.getTime())
							+ ":" + weekDays[i];
				} catch (ParseException e) {
					// A parse failure leaves weeks[i] null but the loop goes on, so all seven
					// entries are null when day cannot be parsed.
					e.printStackTrace();
				}
			}
			return weeks;
		}
		/**
		 * 日期统一转成“月/日”格式，日期为空时返回“无限期”
		 * @param date
		 * @return
		 */
		public static String DateReplace(String date){
			String newDate=null;
			if(date==null){
				newDate="无限期";
			}else{
			try {
				// With the "yy" pattern a two-digit year is parsed relative to the current
				// century, while a four-digit year is taken as written. Any parse failure leaves
				// the result null rather than the "无限期" text.
				SimpleDateFormat sdf=new SimpleDateFormat("yy-MM-dd");
				Date d1=sdf.parse(date);
				SimpleDateFormat sdf1=new SimpleDateFormat("MM/dd");
				newDate=sdf1.format(d1);
			} catch (Exception e) {
				e.printStackTrace();
			}
			}
			
			return newDate;
		}

/**
	 * 日期统一转成yy/MM/dd格式，日期为空时返回“无限期”
	 * @param date
	 * @return
	 */
	public static String DateReplaceTOYYMMDD(String date){
		String newDate=null;
		if(date==null){
			newDate="无限期";
		}else{
		try {
			// Input parsing is the same as in DateReplace, but the output keeps a two-digit year
			// in the form yy/MM/dd. Unparseable input returns null.
			SimpleDateFormat sdf=new SimpleDateFormat("yy-MM-dd");
			Date d1=sdf.parse(date);
			SimpleDateFormat sdf1=new SimpleDateFormat("yy/MM/dd");
			newDate=sdf1.format(d1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		}
		
		return newDate;
	}
	
		
		/**
		 * 获取指定日期范围内已完成的任务数
		 * <p>血压血糖中同一时间点的多次测量只计一次
		 * @param weekTaskList 服务获得的task列表 ；这里list，表示周数，每一个weektask表示一次任务
		 * @return 
		 */		
		public static  int getWeekTaskFinishCount(PHRPrescriptionType type,List<PHRWeekTask> weekTaskList,String startDate,String endDate,SimpleDateFormat simpleDateFormat){
			int finishCount=0;
			// The map holds the dedupe keys already counted, so each distinct key adds one to the
			// result at most once.
			Map<String,Integer> filterMap=new HashMap<String,Integer>();
			String filterIndex;
			try {
			    for(PHRWeekTask weekTask:weekTaskList){
			      List<PHRTaskObject> taskObjectList=weekTask.getTaskObjects();
			    		  for(PHRTaskObject task:taskObjectList){
			    			if(task.status==PHRTaskStatus.FINISH){// 判断在日期范围内
			    				// The range bounds and remindTime must all parse with the caller's
			    				// format. The first string that fails makes the whole method
			    				// return 0.
			    				if(isWithinTheScopeOfEffective(simpleDateFormat.parse(startDate), simpleDateFormat.parse(endDate),simpleDateFormat.parse(task.remindTime))){
									if(PHRPrescriptionType.BLOODSUGAR == type	|| PHRPrescriptionType.MEDICATION == type){
//										血糖和用药以日期，以及时间点进行过滤,如果包含有相同的KEY就忽略
										filterIndex=task.prescriptionId+":"+task.remindTime.split("[ ]" )[0]+":"+task.taskPeriod.getLabel();
										if(filterMap.get(filterIndex)==null){
											finishCount=finishCount+1;
											filterMap.put(filterIndex, 1);
										}
									}else if(PHRPrescriptionType.BLOODPRESSURE == type){
//										血压以日期，以及时间点进行过滤,如果包含有相同的KEY就忽略
										filterIndex=task.prescriptionId+":"+task.remindTime;
										if(filterMap.get(filterIndex)==null){
											finishCount=finishCount+1;
											filterMap.put(filterIndex, 1);
										}
									}else{
										// Every other type uses the same key as blood pressure.
										filterIndex=task.prescriptionId+":"+task.remindTime;
										if(filterMap.get(filterIndex)==null){
											finishCount=finishCount+1;
											filterMap.put(filterIndex, 1);
										}
									}
						       }
		               }
			    		  }
			      }
			} catch (ParseException e) {
				e.printStackTrace();
				return 0;
			}finally{
				// The finally block runs on both the normal return and the parse-failure return of
				// 0.
				filterMap.clear();
			}
			return finishCount;
		}
		
		/**
		 * 获取指定日期范围内所有已完成的任务
		 * @param weekTaskList
		 * @return
		 */
	     public static  List<PHRTaskObject> getWeekTaskFinishList(PHRPrescriptionType type,List<PHRWeekTask> weekTaskList,String startDate,String endDate,SimpleDateFormat simpleDateFormat){
	    	// Unlike the counters, this method returns null for a null or empty week list. The
	    	// result keeps duplicates and does not dedupe by key.
	    	if(weekTaskList==null || weekTaskList.size()==0){
	    		return null;
	    	}
			List<PHRTaskObject> dateList = new ArrayList<PHRTaskObject>();
	        for(PHRWeekTask weekTask:weekTaskList){
	          List<PHRTaskObject> taskObjectList=weekTask.getTaskObjects();
	        		  for(PHRTaskObject task:taskObjectList){
	    					try {
								if(task.status==PHRTaskStatus.FINISH){
									if(isWithinTheScopeOfEffective(simpleDateFormat.parse(startDate), simpleDateFormat.parse(endDate),simpleDateFormat.parse(task.remindTime))){
							             dateList.add(task);
									}
								}
							} catch (ParseException e) {
								e.printStackTrace();
								// A parse failure returns the tasks collected so far, not an empty
								// list.
								return  dateList ;
							}
	        	   }
	   }
		return  dateList ;
		}
		

		/**
		 * 获取指定日期范围内的任务数（仅统计血糖、用药和血压）
		 * @param weekTaskList
		 * @return
		 */
		public static int getWeekTaskTodoCount(PHRPrescriptionType type,List<PHRWeekTask> weekTaskList,String startDate,String endDate,SimpleDateFormat simpleDateFormat){
			int todoCount=0;
			Map<String,Integer> filterMap=new HashMap<String,Integer>();
			String filterIndex;
			try {
			      for(PHRWeekTask weekTask:weekTaskList){
			            List<PHRTaskObject> taskObjectList=weekTask.getTaskObjects();
				        for(PHRTaskObject task:taskObjectList){
				        	// Status is not checked here, so tasks in every status count as to-do
				        	// as long as they fall in the range.
				        	if(isWithinTheScopeOfEffective(simpleDateFormat.parse(startDate), simpleDateFormat.parse(endDate),simpleDateFormat.parse(task.remindTime))){
				        		// Only the blood-sugar, medication and blood-pressure types add to
				        		// the count, so any other type always gives 0.
				        		if(PHRPrescriptionType.BLOODSUGAR ==type|| PHRPrescriptionType.MEDICATION== type){
									//血糖和用药以日期，以及时间点进行过滤,如果包含有相同的KEY就忽略
									filterIndex=task.prescriptionId+":"+task.remindTime.split("[ ]" )[0]+":"+task.taskPeriod.getLabel();
									if(filterMap.get(filterIndex)==null){
										todoCount=todoCount+1;
										filterMap.put(filterIndex, 1);
									}				        			
				        		}else if(PHRPrescriptionType.BLOODPRESSURE == type){
//									血压以日期，以及时间点进行过滤,如果包含有相同的KEY就忽略
									filterIndex=task.prescriptionId+":"+task.remindTime;
									if(filterMap.get(filterIndex)==null){
										todoCount=todoCount+1;
										filterMap.put(filterIndex, 1);
									}
				        		}
				        		
				           }
			             }
			   }
			} catch (ParseException e) {
				e.printStackTrace();
				return 0;
			}finally{
				filterMap.clear();
			}
			return todoCount;
		}
		
		/**
		 * 指定日期范围内达标的任务数
		 * @param weekTaskList
		 * @return
		 */
		public static int getWeekTaskIdealCount(List<PHRWeekTask> weekTaskList,String startDate,String endDate,SimpleDateFormat simpleDateFormat){
			int idealCount=0;
			for(PHRWeekTask weekTask:weekTaskList){
				List<PHRTaskObject> taskObjectList=weekTask.getTaskObjects();
					for(PHRTaskObject phrTaskObject:taskObjectList){
						try {
							// reachTarget is tested before the dates are parsed, so a task that
							// missed its target is skipped even if its remindTime would not parse.
							if(phrTaskObject.reachTarget){
								if(isWithinTheScopeOfEffective(simpleDateFormat.parse(startDate), simpleDateFormat.parse(endDate),simpleDateFormat.parse(phrTaskObject.remindTime))){
									idealCount++;
								}
							}
						} catch (ParseException e) {
							e.printStackTrace();
							// Any parse failure discards the count so far and returns 0.
							return 0;
						}
						
					}
			  }
			return idealCount;
			}
		
		
		/**
		 * 获取处方计划表里的内容
		 * @param scheduleService
		 * @param DateArray
		 * @param addPrescriptionTypes
		 * @return
		 */
		public static List<PHRScheduleObject>  getScheduleObjectList(PHRScheduleService scheduleService,String[] DateArray,PHRPrescriptionType addPrescriptionTypes){
				List<PHRScheduleObject> ListPHRScheduleObject = null;				
				// Both sport types use the overload without a type filter. Every other type passes
				// its own type to the service.
				if(PHRPrescriptionType.SPORT==addPrescriptionTypes|| PHRPrescriptionType.SPORT_PERFESSIONAL==addPrescriptionTypes){
					ListPHRScheduleObject= scheduleService.getPHRScheduleObjectForWeek(DateArray);
				}else{
					ListPHRScheduleObject= scheduleService.getPHRScheduleObjectForWeek(DateArray, addPrescriptionTypes);
				}
				// An empty result is turned into null, so callers only need to check for null.
				if(ListPHRScheduleObject==null || ListPHRScheduleObject.size()==0){
					return null;
				}
				return ListPHRScheduleObject;
		}
		
		
		/**
		 * 当前日期距离处方开始日期的周数
		 * @param scheduleService
		 * @param currentIndexDay
		 * @param presciptionId
		 * @return
		 */
		public static int getDifferenceOfWeek(PHRScheduleService scheduleService,String currentIndexDay,String presciptionId){
			try{
				SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
				// The start date comes from the first schedule row returned for the prescription.
				// Any failure, such as an empty result or a null service, ends up in the outer
				// catch and returns -1.
				PHRScheduleObject object=scheduleService.getScheduleByPrescriptionId(presciptionId).get(0);
				String beginTime=object.validBeginTime;
				Log.e("beginTime------------->", beginTime);
				try {
					int difference=getDateDifference(sdf.parse(beginTime), sdf.parse(currentIndexDay));
					// Days are rounded up to whole weeks: 0 days gives 0, 7 days gives 1, and 8
					// days gives 2.
					return difference%7!=0?(difference/7+1):difference/7;
				} catch (ParseException e) {
					e.printStackTrace();
				}
				
			}catch(Exception e){
				
			}
			return -1;
		}
		/**
		 * 通过开始时间和距离今天的时间差，返回相距周数
		 * @param prescriptionObject(开始时间)
		 * @param currentIndexDay（当前时间）
		 * @return
		 */
		public static int getDifferenceOfWeekByPrescription(PHRPrescriptionObject prescriptionObject,String currentIndexDay){
			try{
				SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
				try {
					// This uses the same round-up rule as getDifferenceOfWeek, but reads startDate
					// from the prescription object instead of the schedule service. A parse
					// failure gives -1.
					int difference=getDateDifference(sdf.parse(prescriptionObject.startDate), sdf.parse(currentIndexDay));
					return difference%7!=0?(difference/7+1):difference/7;
				} catch (ParseException e) {
					e.printStackTrace();
				}
				
			}catch(Exception e){
				
			}
			return -1;
		}
		/**
		 * 是否是即将开始状态
		 */
		public static boolean isAboutToBeginStatus(String statusText){
			// Compares against a fixed literal, not a string resource, so it matches only that
			// exact text.
			if("即将开始".equals(statusText)){
				return true;
			}
			return false;
		}
		
		/**
		 * 用于血糖和血压统计任务的标准内容
		 * @return
		 */
		public static String getStandardCountForType(PHRPrescriptionType type,List<PHRTaskObject> phrTaskObjectList,BGMBloodglucoseRecordService glucoseService,BGPBloodPressureService bpService,int doctorValue){
			int height=0;//高
			int low=0;// 低
			int normal=0;// 正常
			int swag=0;// 已经完成，但是未设定规则
			BGMBloodGlucoseObject bloodGlucoseObject;
			BGPBloodPressureObject bloodPressureObject;
			// BLOODSUGAR classifies glucose records. Every other type takes the blood-pressure
			// branch.
			if(PHRPrescriptionType.BLOODSUGAR==type){
			for (PHRTaskObject phrTaskObject : phrTaskObjectList) {
					String recordId=phrTaskObject.phrRecordId;
					// A record the service cannot find reaches the classifier as null, which
					// returns 0, so that task is counted as normal.
					bloodGlucoseObject=glucoseService.getRecordById(recordId);
					switch(isStandardForBloodGlucose(glucoseService, bloodGlucoseObject,doctorValue)){
						case -1:
							low=low+1;
							break;
						case 0:
							normal=normal+1;
							break;
						case 1:
							height=height+1;
							break;
						// Case 2 has no break, but it falls through only into an empty default, so
						// the count is not affected.
						case 2:
							swag=swag+1;
						default:
							break;
					}
			  }
			}else {
			for (PHRTaskObject phrTaskObject : phrTaskObjectList) {
						String recordId=phrTaskObject.phrRecordId;
						bloodPressureObject=bpService.getRecordById(recordId);
						switch(isStandardForBloodPressure(bpService, bloodPressureObject)){
							case -1:
								low=low+1;
								break;
							case 0:
								normal=normal+1;
								break;
							case 1:
								height=height+1;
								break;
							case 2:
								swag=swag+1;
							default:
								break;
						}
				  }	
			}
			// The counts are joined as high-low-normal-unset; for example, 2 high, 1 low and 5
			// normal readings give "2-1-5-0".
			return height+"-"+low+"-"+normal+"-"+swag;
		}
		/**
		 * 判断最新查到的当前血糖是否达标
		 * @param bloodGlucoseObject
		 * @return
		 */
		public static int isStandardForBloodGlucose(BGMBloodglucoseRecordService glucoseService,BGMBloodGlucoseObject bloodGlucoseObject,int index){
			 // A null record returns 0, the same code as a normal reading.
			 if(bloodGlucoseObject == null){
				 return 0;
			 }
	         BGMBloodSugarPeriod period=bloodGlucoseObject.getBloodsugarPeriod();
			 double value=bloodGlucoseObject.getGlucoseValues();
			 // A period name containing "后" selects the second set of thresholds, and index 0
			 // selects the first column within each set. Values that fall in a gap between bands,
			 // or that are 0 or below, return 2. Example: no "后" and index 0, a value of 4.2 gives
			 // 0, while 5.8 falls between 5.6 and 6.1 and gives 2.
			 if(period.name.indexOf("后")<0){//测血糖只判断测量的时间点是不是在“餐前”“餐后”“随机”“睡前”
				 if(index==0){//代表餐前
						 if(0.0<value&&value<3.9){
						   return -1;//低
						 }else if(3.9<=value&&value<=5.6){
						   return 0;//正常
						 }else if(6.1<value){
						   return 1;// 高
						 }else{
						   return 2;//已经完成，但是未设定规则的返回
						 }
					 }else{// 餐后
						 if(0.0<value&&value<4.4){
							   return -1;//低
						 }else if(4.4<=value&&value<=6.1){
							   return 0;//正常
						 }else if(7.0<value){
							   return 1;// 高
						 }else{
							   return 2;//已经完成，但是未设定规则的返回
						 }
					 }
			 }else{
				 if(index==0){//代表餐前
					 	   if(0.0<value&&value<3.9){
						   return -1;//低
						 }else if(3.9<=value&&value<=7.8){
						   return 0;//正常
						 }else if(11.1<value){
						   return 1;// 高
						 }else{
						   return 2;//已经完成，但是未设定规则的返回
						 }
				 }else{
						 if(0.0<value&&value<4.4){
							   return -1;//低
						 }else if(4.4<=value&&value<=8.0){
							   return 0;//正常
						 }else if(10.0<value){
							   return 1;// 高
						 }else{
							   return 2;//已经完成，但是未设定规则的返回
						 }
				 }
			 }
		}
		
		/**
		 * 判断获得的血压值是否符合标准
		 * @param pressureObject
		 * @return
		 */
		public static int isStandardForBloodPressure(BGPBloodPressureService bpService,BGPBloodPressureObject pressureObject){
			if(pressureObject!=null){
				 double prevalue=pressureObject.getSBPValue();//收缩压
				 double surValue=pressureObject.getDBPValue();//舒张压
				 // High is checked first, so either SBP of at least 140 or DBP of at least 90
				 // gives 1 whatever the other value is.
				 if(prevalue>=140 || surValue>=90){
				   return 1;// 高
				 }else if((prevalue>=90&&prevalue<120)&&(surValue>0&&surValue<80)){
				   return 0;//正常
				 }else if(prevalue<90){
				   return -1;// 低
				 }
				 return 2;//已经完成，但是未设定规则的返回
			}
			return 0 ;//代表没有查到信息返回；
		}
			
			/**
			 * 查处方一共是什么状态
			 * @param prescriptionObject
			 * @return
			 */
			public static String getStatus(PHRPrescriptionObject prescriptionObject){	
				String statusText=null;
				// A cancelFlag of "1" wins over the date comparison, so a canceled prescription
				// never shows a date-based status.
				if("1".equals(prescriptionObject.cancelFlag)){
					statusText=PrescriptionStatus.CANCELED.getName();
				}else{
					// Only the values 0, 1 and -1 from compareToday are mapped to a status; any
					// other value leaves the status null.
					int enable=prescriptionObject.compareToday();
					if(enable==0){
						statusText=PrescriptionStatus.UPCOMING.getName();	
					}else if(enable==1){
						statusText=PrescriptionStatus.OVER.getName();	
					}else if(enable==-1){
						statusText=PrescriptionStatus.ONGOING.getName();
					}
				}
				return statusText;
			}
			
			/**
			 * 全角转半角
			 * 将字符串中的字符都转成半角字符,不会影响英文或数字
			 * @param input
			 * @return
			 */
			public static String ToDBC(String input) {
				char[] c = input.toCharArray();
				for (int i = 0; i< c.length; i++) {
					// 12288 is the ideographic space U+3000, which becomes an ASCII space.
					if (c[i] == 12288) {
						c[i] = (char) 32;
						continue;
					}
					// Full-width forms U+FF01 to U+FF5E are shifted down by 65248 onto ASCII 33 to
					// 126, so full-width 'Ａ' (65313) becomes 'A' (65). Characters outside that
					// range are left unchanged.
					if (c[i]> 65280&& c[i]< 65375)
						c[i] = (char) (c[i] - 65248);
					}
				return new String(c);
			}
}
