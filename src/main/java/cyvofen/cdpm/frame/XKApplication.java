/*
 * Serves as the abstract Application base for the app: it returns the running instance cast to
 * this type, hands out dialogs built by XKAlertDialog, and holds one process-wide
 * NotificationUtilManager. onCreate finishes the base class setup first, then creates the
 * notification manager and calls SystemPropertyTool.initSystemProperty, so
 * getNotificationUtilManager returns null until onCreate has run. Concrete subclasses supply the
 * app icon, app name, notification icon and main activity class through abstract getters. A static
 * initializer fills the inherited SQLS table with groups of SQL statements when the class is
 * initialized, before any instance exists. Those statements create tables and views, add columns,
 * drop and rebuild tables, and delete data.
 */
package cyvofen.cdpm.frame;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;

import cyvofen.android.view.SystemPropertyTool;
import cyvofen.cdpm.frame.notification.NotificationUtilManager;
import cyvofen.frame.XKBaseApplication;
import cyvofen.service.medication.persistence.sqlite.MMMedicationSQL;

/**
 * Being abstract, this class can only be instantiated through a concrete subclass that implements
 * the four getters. getInstance relies on the process's Application object being such a subclass.
 */
public abstract class XKApplication extends XKBaseApplication {
	
	/**
	 * Static, so one manager is shared by the whole process rather than owned by one instance. It
	 * is assigned only in onCreate, each call to onCreate replaces the previous manager, and any
	 * read made before the first onCreate sees null.
	 */
	private static NotificationUtilManager notificationUtilManager;

	/**
	 * Casts the singleton kept by XKBaseApplication to this type. If the base returns an object
	 * that does not extend XKApplication, the cast throws ClassCastException. A null from the base
	 * passes through the cast unchanged, so callers get null rather than an exception.
	 */
	public static XKApplication getInstance() {
		return  (XKApplication) XKBaseApplication.getInstance();
	}
	
	 /**
	  * Each dialog method forwards the caller's Context to XKAlertDialog and returns what that
	  * helper builds, so dialog construction stays in one place and callers never touch
	  * XKAlertDialog directly.
	  */
	 public AlertDialog getAlertDialog(Context mContext){
		 return XKAlertDialog.getAlertDialog(mContext);
	 }
	 
	 /**
	  * Returns an AlertDialog.Builder rather than a finished dialog, so the caller can still set
	  * the title, message and buttons before calling create or show.
	  */
	 public AlertDialog.Builder getAlertDialogBuilder(Context mContext){
		 return XKAlertDialog.getAlertDialogBuilder(mContext);
	 }
	 
	 /**
	  * Follows the same delegation as getAlertDialog, handing back the ProgressDialog that
	  * XKAlertDialog produces for the given Context.
	  */
	 public ProgressDialog getProgressDialog(Context mContext){
		 return XKAlertDialog.getProgressDialog(mContext);
	 }
	 
	 /**
	  * Always returns the light date picker from XKAlertDialog; no other date picker variant is
	  * reachable through this class. The listener, year, month and day pass through unchanged.
	  * DatePickerDialog counts months from zero, so March is passed as month 2 and December as
	  * month 11, while day is the ordinary day of the month.
	  */
	 public DatePickerDialog getDatePickerDialog(Context context, DatePickerDialog.OnDateSetListener listener, 
			 int year, int month, int day){
		 return XKAlertDialog.getDatePickerLightDialog(context, listener, year, month, day);
	 }
	 
	 /**
	  * Static so code that holds no reference to the application can still reach the shared
	  * manager. It returns whatever onCreate last stored, which is null before the first onCreate.
	  */
	 public static NotificationUtilManager getNotificationUtilManager() {
		 return notificationUtilManager;
	 }
	 
	 /**
	  * The order of steps matters. super.onCreate runs first so the base class finishes its setup
	  * before this object is handed as a Context to NotificationUtilManager and
	  * SystemPropertyTool. If initSystemProperty throws, the manager has already been stored, but
	  * onCreate does not complete.
	  */
	 @Override
	public void onCreate() {
		 super.onCreate();
		 // Passes the application itself as the Context. That Context lives as long as the
		 // process, so the static field never keeps a shorter-lived Activity reachable.
		 notificationUtilManager = new NotificationUtilManager(this);
		 // Runs once per onCreate with the application Context, after the notification manager
		 // exists.
		 SystemPropertyTool.initSystemProperty(this);
	};
	 
	 /**
	  * Each concrete app returns the Android resource id of its app icon. Resource id 0 names no
	  * resource, so an implementation must return a real id from its generated resources.
	  */
	 public abstract int getAppIconResId();
	 
	 /**
	  * Supplies the display name as a plain String, not a resource id, so an implementation can
	  * build it at runtime or read it from resources before returning it.
	  */
	 public abstract String getAppName();
	 
	 /**
	  * Kept apart from getAppIconResId, so an implementation can return a different drawable
	  * resource id for notifications than for the app icon.
	  */
	 public abstract int getNotifycationIconResId();
	 
	 /**
	  * Returns an unbounded Class<?>, so the compiler does not check that the class is an
	  * Activity; that depends on each implementation returning a suitable class.
	  */
	 public abstract Class<?> getAppMainActivityClass();
	 

	// Database schema scripts, one group per database version
	static {
	// Assigns the inherited static SQLS when this class is initialized, after the superclass's own
	// static setup, so it replaces any value set there. Statements refer across groups: ALTERs and
	// views name tables created in earlier groups, and each view comes after the tables it joins.
	// Two groups are empty. Groups that drop and recreate a table discard its rows. For the
	// pic_record tables, MemberInfoTable and memberObjectTable, the CREATE leaves out the columns
	// that the following ALTERs add, since SQLite's ADD COLUMN fails on an existing column.
	// imagesTable's cascade applies only where SQLite foreign-key enforcement is on.
	SQLS = new String[][] {
		{ "create table if not exists user(id varchar, username varchar, password varchar, nickName varchar, loginTime varchar," +
				" passwordSaved varchar, accountStatus varchar, openIdType varchar)",
				"CREATE TABLE IF NOT EXISTS account_information(" +
						"id varchar,"+
						"figureUrl varchar,"+
						"userName varchar,"+
						"gender varchar,"+
						"birthday varchar,"+
						"phone varchar,"+
						"telphone varchar,"+
						"qq varchar,"+
						"personName varchar,"+
						"email varchar,"+
						"createTime varchar,"+
						"updateTime varchar)",

				"CREATE TABLE IF NOT EXISTS cloud_sync_operation(" +
						"tableName varchar," +
						"recordId varchar," +
						"operationType varchar," +
						"opeartionTime varchar)",//ms
				"CREATE TABLE IF NOT EXISTS xk_attachment (" + //type jpg mp3 somethine.....Or filepath and id
						"attachmentId varchar," +
						"attachmentSubsidiaryClass varchar," +			
						"attachmentSubsidiaryField varchar," +			
						"attachmentSubsidiaryFieldId varchar," +			
						"attachmentURL varchar," +			
						"attachmentURI varchar)",
				"CREATE TABLE IF NOT EXISTS notification_reminder_table(" +
						"key varchar, value varchar)",
				"CREATE TABLE XKConsultantTable(doctorId varchar," +
					"doctorName varchar," +
					"figureUrl varchar," +
					"hospitalId varchar," +
					"hospitalName varchar," +
					"departmentId varchar," +
					"departmentName varchar," +
					"jobTitle varchar," +
					"expertiseArea varchar," +
					"introduction varchar," +
					"mobileNum varchar," +
					"phoneNum varchar," +
					"caregiverType varchar)",
				"CREATE TABLE healthInfoTable(heightvalue REAL,weightValue REAL,bmiValue REAL,waistPerimeter REAL," +
						"geneticHistory varchar,anamnesis varchar)",
				"CREATE TABLE restTimeTable(breakfastTime varchar,lunchTime varchar,dinnerTime varchar,sleepTime varchar)",
				"CREATE TABLE IF NOT EXISTS medicationRecordInfoTable (" +
					"medicationId varchar," +
					"prescriptionId varchar," +
					"medicalId varchar," +
					"medicalGenericName varchar," +
					"medicalTradeName varchar," +
					"medicalManufacturer varchar," +
					"planTime varchar," +
					"dosage varchar," +
					"unit varchar," +
					"prandialStatus varchar," + //餐前餐后
					"medicationTime varchar," +
					"operationTime varchar," +
					"remark varchar)",
				"CREATE TABLE IF NOT EXISTS dietRecordInfoTable (" +
					"id varchar," +
					"personPhrCode varchar," +
					"code varchar," +
					"dietName varchar," +
					"optionType varchar," +
					"value varchar," +
					"result varchar," +
					"testTime varchar," +
					"remark varchar," +
					"optTime varchar," +
					"monitorProject varchar)",
				"CREATE TABLE IF NOT EXISTS sportRecordInfoTable (" +
					"id varchar," +
					"personPhrCode varchar," +
					"ItemCode1 varchar," +
					"ItemName1 varchar," +
					"ItemCode2 varchar," +
					"ItemName2 varchar," +
					"prescriptionSubType varchar," +
					"type varchar," +
					"feel varchar," +
					"testTime varchar," +
					"detail varchar," +
					"remark varchar," +
					"optTime varchar," +
					"calorie varchar)",
				"CREATE TABLE SCHEDULE(" +
						"SCHEDULE_ID varchar," +
						"PRESCRIPTION_ID varchar," +
						"PRESCRIPTION_TYPE varchar," +
						"REMIND_PERIOD varchar," +
						"REMIND_TIME varchar," +
						"VALID_BEGIN_TIME varchar," +
						"VALID_END_TIME varchar," +
						"WEEK_DAY varchar," +
						"PRESCRIPTION_DETAIL varchar)" ,
				"CREATE TABLE TASK_TABLE("
						+ "EXECUTION_ID varchar," 			//执行id
						+ "PRESCRIPTION_ID varchar," 		//处方id
						+ "SCHEDULE_ID varchar,"			//计划id
						+ "PRESCRIPTION_TYPE varchar,"		//处方类型
						+ "REMIND_TIME varchar,"			//提醒日期
						+ "PHRRECORD_ID varchar," 			//任务id
						+ "TASK_TYPE varchar," 				//任务类型
						+ "TASK_PERIOD varchar," 			//时间段
						+ "HANDLE_TIME varchar," 			//完成时间
						+ "INTRO varchar,"		 			//描述
						+ "STATUS varchar,"		 			//状态 None Handling
						+ "IS_REACHTARGET varchar,"		 	//是否达标
						+ "REMARK varchar," 				//备注／评价／说明
						+ "WEEK_INDEX integer," 			//第几周
						+ "COMPLETE_VALUE integer," 		//完成值
						+ "DETAIL varchar," 				//扩展检测数据
						+ "REPLACE_TASK varchar)" , 		//被替代的任务id
				"CREATE TABLE IF NOT EXISTS taskDelayTable (" +
					"scheduleId varchar," +
					"remindeDate varchar," +
					"delayedRemindDate varchar," +
					"isTaskDelayed varchar)",
				"CREATE TABLE XKPrescriptionTable(prescriptionId varchar," +
						"sourceId varchar," +
						"prescriptionName varchar," +
						"type varchar," +
						"subType varchar," +
						"startDate varchar," +
						"endDate varchar," +
						"consultantId varchar," +
						"consultantName varchar," +
						"createTime varchar," +
						"intro varchar," +
						"remark varchar," +
						"updateTime varchar," +
						"isDelete varchar," +
						"newComing varchar," +
						"prescriptionDetail varchar)",	
				"CREATE TABLE IF NOT EXISTS bloodglucoseRecordTable (" +
						"XKUserId varchar," +
						"id varchar," +
						"taskId varchar," +
						"date varchar," +
						"period varchar," + 
						"bloodRange varchar," +
						"bloodValue varchar," +
						"sourceType varchar," +
						"equCode varchar," +
						"remark varchar," +
						"diabeticPatient varchar," +
						"bloodGlucoseStateCode varchar," +
						"bloodGlucoseStateName varchar," +
						"targetId varchar," +
						"recordStatus varchar," +
						"optTime varchar)",	
				"CREATE TABLE IF NOT EXISTS bloodpressureRecordTable (" +
						"XKUserId varchar," +
						"id varchar," +
						"taskId varchar," +
						"date varchar," +
						"highPressure varchar," +
						"lowPressure varchar," +
						"pulseRate varchar," + 
						"pressureEvaluation varchar," +
						"sourceType varchar," +
						"equCode varchar," +
						"remark varchar," +
						"optTime varchar," +
						"targetId varchar," +
						"hyperPatient varchar," +
						"isException varchar)",	
				"CREATE VIEW SCHEDULE_VIEW AS " +
						"SELECT s.SCHEDULE_ID,s.PRESCRIPTION_ID,s.PRESCRIPTION_TYPE," +
						"s.REMIND_PERIOD,s.REMIND_TIME,p.startDate AS VALID_BEGIN_TIME," +
						"p.endDate AS VALID_END_TIME,s.WEEK_DAY,s.PRESCRIPTION_DETAIL " +
						"FROM SCHEDULE s " +
						"JOIN XKPrescriptionTable p " +
						"ON s.PRESCRIPTION_ID = p.prescriptionId"
		},
		{ 
            "CREATE TABLE IF NOT EXISTS patient_information(" +
            			"id varchar,"+
            			"patientId varchar,"+
            			"patientName varchar,"+
            			"figureUrl varchar,"+
            			"pinyin varchar )",
            "CREATE TABLE IF NOT EXISTS chat_message (" +
                		"sender_receiver_id varchar," +	//发送端id和接收端id，即对方的id
                		"chat_user_type varchar," +
                		"local_messageId varchar," +	
                		"server_messageId int," +	
                		"local_url varchar," +	
                		"remote_url varchar," +	
                		"message_content varchar," +	
                		"message_format varchar," +	
                		"message_type varchar," +
                		"message_level varchar," +
                		"media_duration int DEFAULT 0," +	
                		"message_status int DEFAULT 2," +	//这里是消息的status，是说消息在被接收发送方接收时的状态，是已读还是未读 1 代表已 0代表未
                		"media_read_status int DEFAULT 0," +//是说当有语音时，接收方的对应的语音是否已经点击播放 1代表点击了 0代表未
                		"msg_success_status int DEFAULT 2," +	//发送方发出这条消息的状态，是成功还是失败 0代表成功 1代表失败  2代表未定义 
                		"msg_deleted_status int DEFAULT 1," +	//0代表已删除 1未删除
                		"send_time varchar," +	//发送时间
                		"receive_time varchar," +	//接收时间
                		"read_time varchar," +	//阅读时间
                		"media_read_time varchar," +	//语音阅读时间
                		"opt_time varchar," +	
                		"message_category varchar," +	//消息类型：普通消息，服务消息，咨询消息，处方消息,血压处方
                		"message_visible int DEFAULT 0);",

            "CREATE TABLE IF NOT EXISTS message_maxId_relation ( " +
                        "id varchar," +	
                        "anotherPhrCode varchar," +	
                        "maxMessageId int," +	
                        "hasMoreMessage int DEFAULT 0 );",
            
            "CREATE TABLE IF NOT EXISTS last_chat_list ( " +
                		"id varchar," +	
                		"send_id varchar," +	
                		"unread_number int," +
                		"max_messageid int," +
                		"update_time varchar);",
             
            "ALTER TABLE account_information ADD COLUMN memberCard varchar(64)",
            "ALTER TABLE XKConsultantTable ADD COLUMN sex varchar(16)",
            
            "create table PrescriptionWCSituationTable(userId varchar," +
                      "prescriptionId varchar," +
                      "completeRate varchar)",
            
            "create table PrescriptionDBSituationTable(userId varchar," +
                      "prescriptionType varchar," +
                      "completeRate varchar)",
                      
            "CREATE VIEW consult_last_chat_view " + 
                      "AS  SELECT t1.message_content,t1.message_type,t1.msg_success_status,t1.opt_time," +
                      "t2.unread_number,t3.caregiverType, t2.max_messageid,t2.send_id,t2.update_time," +
                      "t3.doctorName,t3.figureUrl,t3.sex FROM chat_message AS t1  INNER JOIN last_chat_list AS t2 " +
                      "ON  t1.server_messageId = t2.max_messageid INNER JOIN  XKConsultantTable AS t3 " +
                      "ON t1.sender_receiver_id = t3.doctorId",          
            
            " CREATE VIEW patient_last_chat_view " + 
                      "AS  SELECT t1.message_content,t1.message_type,t1.msg_success_status,t1.opt_time," +
                      "t2.unread_number,t2.send_id, t2.max_messageid,t2.update_time," +
                      "t3.patientName,t3.figureUrl FROM chat_message AS t1  INNER JOIN last_chat_list AS t2 " +
                      "ON  t1.server_messageId = t2.max_messageid INNER JOIN  patient_information AS t3 " +
                      "ON t1.sender_receiver_id = t3.patientId",
		},
		{"CREATE TABLE diabetesGoalTable (" +
					"targetId varchar," +
					"phrCode varchar," +
					"consultantId varchar," +
					"consultantname varchar," +
					"servcieId varchar," +				
					"schemeOption varchar," +						
					"limosisMin varchar," +
					"limosisMax varchar," +
					"afterBreakfastMin varchar," +
					"afterBreakfastMax varchar," +
					"beforeLunchMin varchar," +
					"beforeLunchMax varchar," +
					"afterLunchMin varchar," +
					"afterLunchMax varchar," +
					"beforeDinnerMin varchar," +
					"beforeDinnerMax varchar," +
					"afterDinnerMin varchar," +
					"afterDinnerMax varchar," +
					"beforeBedtimeMin varchar," +
					"beforeBedtimeMax varchar," +
					"nightTimeMin varchar," +
					"nightTimeMax varchar," +
					"randomMin varchar," +
					"randomMax varchar," +
					"createTime varchar," +					
					"effectiveTime varchar," +
					"updateTime varchar," +
					"optTime varchar)",
		"CREATE TABLE hypertensionGoalTable (" +
					"targetId varchar," +
					"phrCode varchar," +
					"consultantId varchar," +
					"consultantname varchar," +
					"servcieId varchar," +				
					"systolicPressureMax varchar," +						
					"systolicPressureMin varchar," +
					"diastolicPressureMax varchar," +
					"diastolicPressureMin varchar," +				
					"createTime varchar," +					
					"effectiveTime varchar," +
					"updateTime varchar," +
					"optTime varchar)",
		"CREATE TABLE livingHabitTable(smoke varchar,drink varchar,dietaryHabit varchar,exercise varchar)",
		"CREATE TABLE reportObjectTable(reportId varchar," +
				"productCode varchar," +
				"consultantId varchar," +
				"consultantName varchar," +
				"title varchar," +
				"advices varchar," +
				"reportUrl varchar," +
				"startTime varchar," +
				"endTime varchar," +
				"reportTime varchar," +
				"createTime varchar," +
				"optTime varchar," +
				"status varchar," +
				"isNew varchar)",
			"ALTER TABLE XKPrescriptionTable ADD COLUMN significance varchar ",
			"ALTER TABLE XKPrescriptionTable ADD COLUMN prescriptionSource varchar ",
			"CREATE TABLE IF NOT EXISTS pic_record_info (" +
					"pic_record_id VARCHAR," +
					"record_type VARCHAR," +
					"record_time VARCHAR," +
					"remark VARCHAR," +
					"caregiver_code VARCHAR," +
					"person_phr_code VARCHAR," +
					"opt_time VARCHAR," +
					"task_id VARCHAR," +
					"diet_point VARCHAR," +
					"create_time VARCHAR," +
					"other VARCHAR, " +
					"record_extend_info VARCHAR)",
			"CREATE TABLE IF NOT EXISTS pic_record_detail (" +
					"pic_id VARCHAR," +
					"pic_local VARCHAR," +
					"pic_url VARCHAR," +
					"pic_record_id VARCHAR," +
					"pic_size VARCHAR," +
					"pic_dimension VARCHAR," +
					"opt_time VARCHAR," +
					"create_time VARCHAR," +
					"person_phr_code VARCHAR," +
					"remark VARCHAR, " +
					"other VARCHAR)"
		},
		{
			"ALTER TABLE pic_record_detail ADD COLUMN sort_order INTEGER "
		},
		new String[]{},
		{
			"CREATE TABLE IF NOT EXISTS heightWeightRecordTable (" +
					"recordId varchar," +
					"heightValue varchar," +
					"weightValue varchar," +
					"collectionTime varchar," +
					"sourceTypeCode varchar," + 
					"optTime varchar," +
					"sourceOrg varchar," +
					"equCode varchar," +
					"measureTime varchar," +
					"caregiverCode varchar," +
					"bmiValue varchar)"
		},
		new String[]{},
		{
			"CREATE TABLE IF NOT EXISTS bloodOxygenRecordTable (" +
					"recordId varchar," +
					"oxygenValue varchar," +
					"measureMethod varchar," +
					"collectionTime varchar," +
					"sourceTypeCode varchar," +
					"optTime varchar," +
					"sourceOrg varchar," +
					"equCode varchar," +
					"measureTime varchar," +
					"caregiverCode varchar," + 
					"pulseRateValue varchar," +
					"measureAdditionalInfo varchar," +
					"remark varchar," +
					"valueStateCode varchar)",
			"CREATE TABLE IF NOT EXISTS bodyFatRecordTable (" +
					"recordId varchar," +
					"fatValue varchar," +
					"BMIValue varchar," +
					"collectionTime varchar," +
					"sourceTypeCode varchar," +
					"optTime varchar," +
					"sourceOrg varchar," +
					"equCode varchar," +
					"measureTime varchar," +
					"caregiverCode varchar," + 
					"baselineValue varchar," +
					"bodyTypeCode varchar," +
					"fatTypeCode varchar)"
		},
        {
            "CREATE TABLE diseaseHistoryTable (diseaseHistoryList varchar)"
            ,"CREATE TABLE familyDiseaseHistoryTable (familyDiseaseHistoryList varchar)"
            ,"CREATE TABLE hypertensionInfo(isHypertension  varchar)"
            ,"CREATE TABLE diabetesInfo(isDiabetes  varchar)"
		},
		{"ALTER TABLE pic_record_detail ADD COLUMN pic_upload_status varchar "},
		{"CREATE TABLE physicalReportObjectTable(fileNum varchar,checkupSerialNum varchar," +
				"personName varchar,genderCode varchar,birthday varchar,reportConclution varchar," +
				"reportUrl varchar,orgCode varchar,orgName varchar,reportGeneDate varchar," +
				"personPhrCode varchar,isNew varchar)"
		},
		{"CREATE TABLE memberObjectTable(heightValue varchar,weightValue varchar,bmiValue varchar,waistPerimeter varchar," +
		"diseaseHistorys varchar,fatherDiseaseHistory varchar,motherDiseaseHistory varchar,childrenDiseaseHistory varchar," +
		"brotherSisterDiseaseHistory varchar,medicationRecords varchar,smoke varchar,drink varchar,breakfastTime varchar," +
		"lunchTime varchar,dinnerTime varchar,sleepTime varchar)",
		"CREATE TABLE IF NOT EXISTS FeedRecordTable (recordId varchar,content varchar,type varchar," +
						"read varchar,createTime varchar,optTime varchar,data varchar)",
		"CREATE TABLE IF NOT EXISTS ServiceRecordTable (recordId varchar,name varchar,doctorId varchar," +
						"beginTime varchar,endTime varchar,consultAvatarUrl varchar)",
		"CREATE TABLE IF NOT EXISTS MemberInfoTable (name varchar,genderName varchar,age integer,remark varchar,serviceTimes varchar," +
						"phoneNum varchar,diseaseHistory varchar,medicationHistory varchar)"
		},
		{"CREATE TABLE IF NOT EXISTS PharmacyHistoryTable (recordId varchar," +
		"personPhrCode varchar,medicineName varchar," +
		"dosageUnits varchar," +
		"dose varchar," +
		"totalDose varchar," +
		"medicineBeginDate varchar," +
		"medicineStopDate varchar," +
		"medicineRates varchar," +
		"notes varchar)",
		"CREATE TABLE IF NOT EXISTS AllergyHistoryTable (recordId varchar," +
		"allergySource varchar," +
		"symptom varchar," +
		"findTime varchar," +
		"remark varchar," +
		"iAllergyType varchar)",
		"ALTER TABLE account_information ADD COLUMN marry varchar",
		"ALTER TABLE account_information ADD COLUMN address varchar",
		"ALTER TABLE MemberInfoTable ADD COLUMN marry varchar",
		"ALTER TABLE MemberInfoTable ADD COLUMN address varchar",
		"ALTER TABLE MemberInfoTable ADD COLUMN allergyHistory varchar",
		"ALTER TABLE memberObjectTable ADD COLUMN dailyActivities varchar",
		"ALTER TABLE memberObjectTable ADD COLUMN allergyHistory varchar",
		"ALTER TABLE livingHabitTable ADD COLUMN abstinenceTime varchar",
		"ALTER TABLE livingHabitTable ADD COLUMN alcoholFlag varchar",
		"ALTER TABLE livingHabitTable ADD COLUMN drinkList varchar",
		"ALTER TABLE livingHabitTable ADD COLUMN onSmoking varchar",
		"ALTER TABLE livingHabitTable ADD COLUMN smokingEndTime varchar",
		"ALTER TABLE livingHabitTable ADD COLUMN smokingStartTime varchar",
		"ALTER TABLE livingHabitTable ADD COLUMN workIntensity varchar"
		},
		{
			"create table PrescriptionCreationPatient (patientPhrCode varchar)",
			"ALTER TABLE ServiceRecordTable ADD COLUMN status varchar",
			"ALTER TABLE ServiceRecordTable ADD COLUMN doctorName varchar",
			"ALTER TABLE ServiceRecordTable ADD COLUMN orderCode varchar",
			"ALTER TABLE ServiceRecordTable ADD COLUMN payTime varchar",
			"ALTER TABLE ServiceRecordTable ADD COLUMN priceStrike varchar",
			"ALTER TABLE ServiceRecordTable ADD COLUMN serviceType varchar",
			"ALTER TABLE ServiceRecordTable ADD COLUMN serviceList varchar",
			"ALTER TABLE ServiceRecordTable ADD COLUMN serviceTime varchar",
			"ALTER TABLE ServiceRecordTable ADD COLUMN category varchar",
			"CREATE TABLE IF NOT EXISTS commonDrugsTable (userCustom varchar,commonName varchar)"
		},
		{			
			//rebulit pic_record_info table,pic_record_detail table.
			"DROP TABLE IF EXISTS pic_record_detail",
            "DROP TABLE IF EXISTS pic_record_info",        
            "CREATE TABLE IF NOT EXISTS pic_record_detail (" +
                "pic_id VARCHAR," +
                "pic_local VARCHAR," +
                "pic_url VARCHAR," +
                "pic_record_id VARCHAR," +
                "pic_size VARCHAR," +
                "pic_dimension VARCHAR," +
                "opt_time VARCHAR," +
                "create_time VARCHAR," +
                "person_phr_code VARCHAR," +
                "remark VARCHAR, " +
                "other VARCHAR)",
		    "CREATE TABLE IF NOT EXISTS pic_record_info (" +
		        "pic_record_id VARCHAR," +
				"record_type VARCHAR," +
				"record_time VARCHAR," +
				"remark VARCHAR," +
				"caregiver_code VARCHAR," +
				"person_phr_code VARCHAR," +
				"opt_time VARCHAR," +
				"task_id VARCHAR," +
				"diet_point VARCHAR," +
				"create_time VARCHAR," +
				"other VARCHAR, " +
				"record_extend_info VARCHAR)",
				
            "ALTER TABLE pic_record_detail ADD COLUMN pic_upload_status varchar ",
            "ALTER TABLE pic_record_detail ADD COLUMN sort_order INTEGER "

		},
		{
			"ALTER TABLE sportRecordInfoTable ADD COLUMN appId varchar",
			"ALTER TABLE sportRecordInfoTable ADD COLUMN sportDuration varchar"
		},
		{
			"ALTER TABLE ServiceRecordTable ADD COLUMN serviceNum varchar",
			"ALTER TABLE ServiceRecordTable ADD COLUMN bindingTime varchar",
			"alter table PrescriptionCreationPatient add column businessType varchar",
			"alter table commonDrugsTable add column id varchar",
			"alter table commonDrugsTable add column dataType varchar",
			"alter table commonDrugsTable add column useTimes intger",
			"alter table commonDrugsTable add column dataVersion intger",
			MMMedicationSQL.UPDATE_TABLE_SET_DATA_TYPE,
			"DROP TABLE IF EXISTS MemberInfoTable",
			"CREATE TABLE IF NOT EXISTS MemberInfoTable (name varchar,genderName varchar," +
					"age integer,remark varchar,serviceTimes varchar," +  
					"phoneNum varchar,diseaseHistory varchar,medicationHistory varchar)",
			"ALTER TABLE MemberInfoTable ADD COLUMN address varchar",
			"ALTER TABLE MemberInfoTable ADD COLUMN allergyHistory varchar",
			"ALTER TABLE MemberInfoTable ADD COLUMN marry varchar",
			"DROP TABLE IF EXISTS memberObjectTable",
			"CREATE TABLE memberObjectTable(heightValue varchar," +
					"weightValue varchar,bmiValue varchar,waistPerimeter varchar," +
					"diseaseHistorys varchar,fatherDiseaseHistory varchar," +
					"motherDiseaseHistory varchar,childrenDiseaseHistory varchar," +
					"brotherSisterDiseaseHistory varchar,medicationRecords varchar," +
					"smoke varchar,drink varchar,breakfastTime varchar," + 
					"lunchTime varchar,dinnerTime varchar,sleepTime varchar)",
			"ALTER TABLE memberObjectTable ADD COLUMN dailyActivities varchar",
			"ALTER TABLE memberObjectTable ADD COLUMN allergyHistory varchar",
		},
		{
			MMMedicationSQL.DELETE_FROM_TABLE_CLEAR_COMMONLIST,
			"ALTER TABLE healthInfoTable ADD COLUMN hipline varchar",
	        "ALTER TABLE memberObjectTable ADD COLUMN hipline varchar",
	        "CREATE TABLE IF NOT EXISTS ecg_record_table(" +
	        		"record_id VARCHAR," +
	        		"remote_url VARCHAR," +
	        		"local_url VARCHAR," +
	        		"collection_time VARCHAR," +
	        		"source_type_code VARCHAR," +
	        		"source_org VARCHAR," +
	        		"equ_code VARCHAR," +
	        		"measure_time VARCHAR," +
	        		"caregiver_code VARCHAR," +
	        		"value_state_code VARCHAR," +
	        		"ecg_detail_list TEXT" +
	        		")",
	        "DROP TABLE IF EXISTS reportObjectTable",
	        "CREATE TABLE reportObjectTable(reportId varchar,productCode varchar," +
					"consultantId varchar,consultantName varchar,title varchar," +
					"advices varchar,reportUrl varchar,startTime varchar," +
					"endTime varchar,reportTime varchar,createTime varchar," +
					"optTime varchar,status varchar,isNew varchar)"
					 
		},
		{
			"ALTER TABLE XKPrescriptionTable ADD COLUMN phisUrl varchar ",
			"ALTER TABLE patient_information ADD COLUMN relation_status varchar ",
			"DELETE FROM ServiceRecordTable",
			"ALTER TABLE ServiceRecordTable ADD COLUMN typeList varchar"
		},
		{
			"ALTER TABLE bloodpressureRecordTable ADD COLUMN isDelete varchar",
			"ALTER TABLE bloodglucoseRecordTable ADD COLUMN isDelete varchar ",
			"ALTER TABLE heightWeightRecordTable ADD COLUMN isDelete varchar ",
		},
		{
			"CREATE TABLE IF NOT EXISTS ChronicDiseaseDoctorTable (" +
					"id varchar," +
					"doctor_id varchar," +
					"doctor_name varchar," +
					"figure_url varchar," +
					"hospital_id varchar," +
					"hospital_name varchar," +
					"department_id varchar," +
					"department_name varchar," +
					"job_title varchar," +
					"expertise_area varchar," +
					"serivce_summary varchar," +
					"distance varchar," +
					"service_type varchar," +
					"page varchar," +
					"summary varchar)",
			"CREATE TABLE IF NOT EXISTS healtheducationRecordTable (" +
					"id varchar," +
					"title varchar," +
					"description varchar," +
					"releasedate varchar," +
					"titleimg varchar," +
					"contentimg varchar," +
					"link varchar," +
					"txt varchar," +
					"packageid varchar," +
					"isDelete varchar)",
			"CREATE TABLE IF NOT EXISTS ChronicDiseaseServiceTable (" +
					"id varchar," +
					"service_id varchar," +
					"service_name varchar," +
					"pic_url varchar," +
					"price varchar," +
					"doctor_id varchar," +
					"doctor_name varchar," +
					"doctor_figure_url varchar," +
					"hospital_id varchar," +
					"hospital_name varchar," +
					"department_id varchar," +
					"department_name varchar," +
					"job_title varchar," +
					"expertise_area varchar," +
					"service_type varchar," +
					"service_type_list varchar)",
			"CREATE TABLE IF NOT EXISTS ChronicDiseaseDoctorDetailTable (" +
					"id varchar," +
					"doctor_id varchar," +
					"doctor_name varchar," +
					"figure_url varchar," +
					"hospital_id varchar," +
					"hospital_name varchar," +
					"department_id varchar," +
					"department_name varchar," +
					"job_title varchar," +
					"expertise_area varchar," +
					"serivce_summary varchar," +
					"distance varchar," +
					"summary varchar)"
		},
		{
			"CREATE TABLE newHygeaReportObjectTable(reportMark varchar PRIMARY KEY," +
					"personPHRCode varchar," +
					"checkupDate varchar," +
					"checkupNo varchar," +
					"resourceOrgCode varchar," +
					"resourceOrgName varchar," +
					"optTime varchar," +
					"fileType varchar," +
					"filePath varchar," +
					"checkupTime varchar," +
					"dataType varchar," +
					"_id varchar)",
			"CREATE TABLE imagesTable(reportMark varchar," +
					"sortOrder INTEGER," +
					"fileUrl varchar," +
					"filePath varchar," +
					"fileType varchar," +
					"optTime varchar," +
					"fileId varchar," +
					"FOREIGN KEY (reportMark) REFERENCES newHygeaReportObjectTable(reportMark) ON DELETE CASCADE)",
			"ALTER TABLE newHygeaReportObjectTable ADD COLUMN readState INTEGER",
			"ALTER TABLE imagesTable ADD COLUMN imageState INTEGER"
		},
		{
			"ALTER TABLE account_information ADD COLUMN identityCard varchar",
			"ALTER TABLE healthInfoTable ADD COLUMN big varchar"
		},
		{			
			//rebulit pic_record_info table,pic_record_detail table.
			"DROP TABLE IF EXISTS pic_record_detail",
            "DROP TABLE IF EXISTS pic_record_info",        
            "CREATE TABLE IF NOT EXISTS pic_record_detail (" +
                "pic_id VARCHAR," +
                "pic_local VARCHAR," +
                "pic_url VARCHAR," +
                "pic_record_id VARCHAR," +
                "pic_size VARCHAR," +
                "pic_dimension VARCHAR," +
                "opt_time VARCHAR," +
                "create_time VARCHAR," +
                "person_phr_code VARCHAR," +
                "remark VARCHAR, " +
                "other VARCHAR)",
		    "CREATE TABLE IF NOT EXISTS pic_record_info (" +
		        "pic_record_id VARCHAR," +
				"record_type VARCHAR," +
				"record_time VARCHAR," +
				"remark VARCHAR," +
				"caregiver_code VARCHAR," +
				"person_phr_code VARCHAR," +
				"opt_time VARCHAR," +
				"task_id VARCHAR," +
				"diet_point VARCHAR," +
				"create_time VARCHAR," +
				"other VARCHAR, " +
				"record_extend_info VARCHAR)",
				
            "ALTER TABLE pic_record_detail ADD COLUMN pic_upload_status varchar ",
            "ALTER TABLE pic_record_detail ADD COLUMN sort_order INTEGER "

		},
		{
			"ALTER TABLE ecg_record_table ADD COLUMN personPhrCode varchar ",
			"ALTER TABLE ecg_record_table ADD COLUMN testTime varchar ",
			"ALTER TABLE ecg_record_table ADD COLUMN valueStateName varchar ",
			"ALTER TABLE ecg_record_table ADD COLUMN registerId varchar ",
			"ALTER TABLE ecg_record_table ADD COLUMN phrType varchar ",
			"ALTER TABLE ecg_record_table ADD COLUMN heartValue varchar ",
			"ALTER TABLE ecg_record_table ADD COLUMN prInterval varchar ",
			"ALTER TABLE ecg_record_table ADD COLUMN PDuration varchar ",
			"ALTER TABLE ecg_record_table ADD COLUMN qrsDuration varchar ",
			"ALTER TABLE ecg_record_table ADD COLUMN TDuration varchar ",
			"ALTER TABLE ecg_record_table ADD COLUMN qtDuration varchar ",
			"ALTER TABLE ecg_record_table ADD COLUMN qtcDuration varchar ",
			"ALTER TABLE ecg_record_table ADD COLUMN PAxis varchar ",
			"ALTER TABLE ecg_record_table ADD COLUMN qrsAxis varchar ",
			"ALTER TABLE ecg_record_table ADD COLUMN TAxis varchar ",
			"ALTER TABLE ecg_record_table ADD COLUMN RV5 varchar ",
			"ALTER TABLE ecg_record_table ADD COLUMN SV1 varchar ",
			"ALTER TABLE ecg_record_table ADD COLUMN RV5SV1 varchar ",
			"ALTER TABLE ecg_record_table ADD COLUMN pWave varchar ",
			"ALTER TABLE ecg_record_table ADD COLUMN QWave varchar ",
			"ALTER TABLE ecg_record_table ADD COLUMN TWave varchar ",
			"ALTER TABLE ecg_record_table ADD COLUMN stSegment varchar ",
			"ALTER TABLE ecg_record_table ADD COLUMN RWave varchar ",
			"ALTER TABLE ecg_record_table ADD COLUMN SWave varchar ",
			"ALTER TABLE ecg_record_table ADD COLUMN RV1SV5 varchar ",
			"ALTER TABLE ecg_record_table ADD COLUMN ppInterval varchar ",
			"ALTER TABLE ecg_record_table ADD COLUMN RPeakDuration varchar ",
			"ALTER TABLE ecg_record_table ADD COLUMN rrInterval varchar ",
			"ALTER TABLE ecg_record_table ADD COLUMN QWaveTime varchar ",
			"ALTER TABLE ecg_record_table ADD COLUMN stTime varchar ",

			"ALTER TABLE ecg_record_table ADD COLUMN equType varchar ",

			"ALTER TABLE ecg_record_table ADD COLUMN result varchar ",
			"ALTER TABLE ecg_record_table ADD COLUMN remark varchar "

		},
		{
			"ALTER TABLE XKPrescriptionTable ADD COLUMN cancelFlag varchar ",
			"ALTER TABLE XKPrescriptionTable ADD COLUMN cancelTime varchar ",
			"ALTER TABLE XKPrescriptionTable ADD COLUMN cancelReason varchar ",
			"CREATE TABLE IF NOT EXISTS phis_medicationRecordInfoTable (" +
			"medicationId varchar," +
			"prescriptionId varchar," +
			"planTime varchar," +
			"medicationlistinfo varchar," + 
			"medicationTime varchar," +
			"operationTime varchar," +
			"remark varchar)",
		},
		{
			"ALTER TABLE XKConsultantTable ADD COLUMN qrurl varchar(16)"
		}
	};
	}

}
