/*
 * Converts a prescription detail in both directions between the service-side model
 * (PHRPrescriptionDetail and its BGM, BGP, DM, MM, SM and IVM parts) and the Thrift-generated
 * PrescriptionDetail. Each public convert takes an optional list of section types and builds a
 * new, empty target. It fills only the requested sections, handing each one to the private convert
 * overload that the getter's static return type selects. The section converters pass scalar fields
 * through unchanged and map every enum onto the other side's enum by constant name with valueOf,
 * so both enum families must keep the same constant names. No state is kept between calls, and
 * every call allocates new target objects.
 */
package cyvofen.service;

import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.BloodPressureDetail;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.BloodPressureType;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.BloodSugarDetail;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.BloodSugarPeriod;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.BloodSugarType;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.DietDetail;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.DietPeriod;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.DietType;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.InspectionDetail;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.InspectionType;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.MedicationDetail;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.MedicationPeriod;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.OptionType;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.PrescriptionDetail;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.PrescriptionType;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.PrincipleAerobics;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.PrincipleFlexible;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.PrincipleStrength;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.Rate;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.SpecialtyAerobics;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.SpecialtyFlexible;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.SpecialtyStrength;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.SportCategory;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.SportDetail;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.SubMedicationDetail;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.SubSportDetail;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.Video;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.Week;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import cyvofen.service.bloodglucose.BGMBloodSugarDetail;
import cyvofen.service.bloodglucose.BGMBloodSugarPeriod;
import cyvofen.service.bloodglucose.BGMBloodSugarType;
import cyvofen.service.bloodpressure.BGPBloodPressureDetail;
import cyvofen.service.bloodpressure.BGPBloodPressureType;
import cyvofen.service.common.enums.XKWeek;
import cyvofen.service.diet.DMDietDetail;
import cyvofen.service.diet.DMDietPeriod;
import cyvofen.service.diet.DMDietType;
import cyvofen.service.diet.DMOptionType;
import cyvofen.service.medication.MMMedicationDetail;
import cyvofen.service.medication.MMMedicationPeriod;
import cyvofen.service.medication.MMMedicationRate;
import cyvofen.service.medication.MMSubMedicationDetail;
import cyvofen.service.pr.IVMInspectionDetail;
import cyvofen.service.prescription.PHRPrescriptionDetail;
import cyvofen.service.prescription.PHRPrescriptionType;
import cyvofen.service.sport.SMSportCategory;
import cyvofen.service.sport.SMSportDetail;
import cyvofen.service.sport.SMSportPrincipleAerobics;
import cyvofen.service.sport.SMSportPrincipleFlexible;
import cyvofen.service.sport.SMSportPrincipleStrength;
import cyvofen.service.sport.SMSportSpecialtyAerobics;
import cyvofen.service.sport.SMSportSpecialtyFlexible;
import cyvofen.service.sport.SMSportSpecialtyStrength;
import cyvofen.service.sport.SMSportVideoObject;
import cyvofen.service.sport.SMSportWeek;
import cyvofen.service.sport.SMSubSportDetail;

/**
 * 处方明细工具类
 */
public class PHRPrescriptionDetailUtil {
	
	/**
	 * Builds a Thrift PrescriptionDetail from the service-side detail, converting only the
	 * sections whose PrescriptionType is passed; with no types, all six sections are converted. A
	 * null detail yields null, not an empty object. Sections that are not selected stay unset on
	 * the new object: for convert(detail, PrescriptionType.DIET) only the diet detail is filled,
	 * and the other five sections keep whatever an untouched PrescriptionDetail holds. Passing an
	 * explicit null array instead of no arguments throws NullPointerException at types.length.
	 */
	public static PrescriptionDetail convert(PHRPrescriptionDetail detailA, PrescriptionType... types) {
		if ( detailA == null ) {
			return null;
		}
		else {
			PrescriptionDetail detailT = new PrescriptionDetail();
			// The set makes lookups independent of argument order and collapses repeated types, so
			// passing BLOODSUGAR twice converts blood sugar once. An empty varargs array is
			// replaced by every PrescriptionType constant.
			final Set<PrescriptionType> params = new HashSet<PrescriptionType>(
					Arrays.asList( types.length == 0 ? PrescriptionType.values() : types ));
			//血糖
			if (params.contains(PrescriptionType.BLOODSUGAR)) {
				// The getter's declared type picks the matching private convert overload, and a
				// null section comes back as null.
				detailT.setBloodSugarDetail( convert(detailA.getBloodSugarDetail()) );
			}
			//血压
			if (params.contains(PrescriptionType.BLOODPRESSURE)) {
				detailT.setBloodPressureDetail( convert(detailA.getBloodPressureDetail()) );
			}
			//饮食
			if (params.contains(PrescriptionType.DIET)) {
				detailT.setDietDetail( convert(detailA.getDietDetail()) );
			}
			//用药
			if (params.contains(PrescriptionType.MEDICATION)) {
				detailT.setMedicationDetail( convert(detailA.getMedicationDetail()) );
			}
			//运动
			if (params.contains(PrescriptionType.SPORT)) {
				detailT.setSportDetail( convert(detailA.getSportDetail()) );
			}
			//检验
			if (params.contains(PrescriptionType.INSPECTION)) {
				detailT.setInspectionDetail( convert(detailA.getInspectionDetail()) );
			}
			
			return detailT;
		}
	}
	
	/**
	 * Passes the amount through and maps the type and each period by enum constant name. A null
	 * type or a null period list is skipped, leaving that field unset, while an empty period list
	 * becomes an empty list. A name with no matching constant makes valueOf throw
	 * IllegalArgumentException, which aborts the whole public conversion.
	 */
	private static BloodSugarDetail convert(BGMBloodSugarDetail detailB) {
		if ( detailB == null ) {
			return null;
		}
		else {
			BloodSugarDetail detailT = new BloodSugarDetail();
			detailT.setAmount( detailB.getAmount() );
			if ( detailB.getType() != null ){
				detailT.setType( BloodSugarType.valueOf(detailB.getType().name()) );
			}
			if ( detailB.getPeriod() != null ) {
				List<BloodSugarPeriod> periodT = new ArrayList<BloodSugarPeriod>();
				for (BGMBloodSugarPeriod period : detailB.getPeriod()){
					// Periods are appended in source order, so a source list of two periods yields
					// a list with the same two names in the same order.
					periodT.add(BloodSugarPeriod.valueOf(period.name()));
				}
				detailT.setPeriod( periodT );
			}
			return detailT;
		}
	}
	
	/**
	 * Passes amount and timing through and maps the type by name only when it is present; unlike
	 * the diet converter, a missing type is tolerated here.
	 */
	private static BloodPressureDetail convert(BGPBloodPressureDetail detailB) {
		if ( detailB == null ) {
			return null;
		}
		else {
			BloodPressureDetail detailT = new BloodPressureDetail();
			detailT.setAmount( detailB.getAmount() );
			detailT.setTiming( detailB.getTiming() );
			if ( detailB.getType() != null ) {
				detailT.setType( BloodPressureType.valueOf(detailB.getType().name()) );
			}
			return detailT;
		}
	}
	
	/**
	 * Passes the code, goal option, goal value, name, option and question through directly. Option
	 * type, period and type go through toString and valueOf with no null check, so each must be
	 * non-null and its toString must equal a constant name in the Thrift enum. Otherwise a
	 * NullPointerException or IllegalArgumentException propagates to the public caller.
	 */
	private static DietDetail convert(DMDietDetail detailB) {
		if ( detailB == null ) {
			return null;
		}
		else {
			DietDetail detailT = new DietDetail();
			detailT.setCode( detailB.getCode() );
			detailT.setGoalOption( detailB.getGoalOption() );
			detailT.setGoalValue( detailB.getGoalValue() );
			detailT.setName( detailB.getName() );
			detailT.setOption( detailB.getOption() );
			detailT.setOptionType( OptionType.valueOf(detailB.getOptionType().toString()) );
			detailT.setPeriod( DietPeriod.valueOf(detailB.getPeriod().toString()) );
			detailT.setQuestion( detailB.getQuestion() );
			detailT.setType( DietType.valueOf(detailB.getType().toString()) );
			return detailT;
		}
	}
	
	/**
	 * Converts the day list, the per-dose sub-details and the rate. The day list and the
	 * sub-detail list are iterated with no null check, so both must be non-null; empty lists
	 * produce empty target lists. The rate is also dereferenced unchecked and its toString must
	 * name a Rate constant.
	 */
	private static MedicationDetail convert(MMMedicationDetail detailB) {
		if ( detailB == null ) {
			return null;
		}
		else {
			MedicationDetail detailT = new MedicationDetail();
			detailT.setCode( detailB.getCode() );
			List<Week> weekT = new ArrayList<Week>();
			// Weekdays are matched by the text of XKWeek.toString, so that text must equal a Week
			// constant name.
			for (XKWeek week : detailB.getDay()) {
				weekT.add( Week.valueOf(week.toString()) );
			}
			detailT.setDay( weekT );
			detailT.setDayRate( detailB.getDayRate() );
			List<SubMedicationDetail> subDetailTList = new ArrayList<SubMedicationDetail>();
			// Each source sub-detail becomes a new SubMedicationDetail holding amount, minute,
			// unit and a period mapped by name, added in source order.
			for (MMSubMedicationDetail subDetailB : detailB.getDetail()) {
				SubMedicationDetail subDetailT = new SubMedicationDetail();
				subDetailT.setAmount( subDetailB.getAmount() );
				subDetailT.setMinute( subDetailB.getMinute() );
				subDetailT.setPeriod( MedicationPeriod.valueOf(subDetailB.getPeriod().toString()) );
				subDetailT.setUnit( subDetailB.getUnit() );
				subDetailTList.add(subDetailT);
			}
			detailT.setDetail( subDetailTList );
			detailT.setName( detailB.getName() );
			detailT.setRate( Rate.valueOf(detailB.getRate().toString()) );
			return detailT;
		}
		
	}
	
	/**
	 * Maps a sport prescription in steps: the category by name; the two name levels and code
	 * levels plus schedule, effect, met value and duration directly; then days, videos and the
	 * sub-detail. Category, the day list and getDetail() are dereferenced without checks, so all
	 * three must be non-null.
	 */
	private static SportDetail convert(SMSportDetail detailB){
		if(detailB == null){
			return null;
		}else{
			SportDetail detailT = new SportDetail();
			detailT.setCategory(SportCategory.valueOf(detailB.getCategory().toString()));
            detailT.setName_level_1(detailB.getName_level_1());
            detailT.setName_level_2(detailB.getName_level_2());
            detailT.setCode_level_1(detailB.getCode_level_1());
            detailT.setCode_level_2(detailB.getCode_level_2());
            detailT.setSchedule(detailB.getSchedule());
            detailT.setEffect(detailB.getEffect());
            detailT.setMetValue(detailB.getMetValue());
            detailT.setDuration(detailB.getDuration());
            List<Week> listWeek = new ArrayList<Week>();
            for(SMSportWeek week : detailB.getDay()){
            	listWeek.add(Week.valueOf(week.name()));
            }
            detailT.setDay(listWeek);
            // A null video list is tolerated and yields an empty list, so the target always
            // carries a non-null videos list.
            List<Video> listVideo = new ArrayList<Video>();
            List<SMSportVideoObject> videoList = detailB.getVideos();
            if(videoList!=null){
            	// Each SMSportVideoObject becomes a new Video with the same seven fields, kept in
            	// source order.
            	for(SMSportVideoObject v : videoList){
                	Video video = new Video();
                	video.setCode(v.getCode());
                	video.setSize(v.getSize());
                	video.setSource(v.getSource());
                	video.setTimeLength(v.getTimeLength());
                	video.setTitle(v.getTitle());
                	video.setType(v.getType());
                	video.setUrl(v.getUrl());
                	listVideo.add(video);
                }
            }
            detailT.setVideos(listVideo);
            // The sub-detail is always created and attached, even when none of the six blocks
            // below is present, so the target's detail is never null.
            SubSportDetail subDetailT = new SubSportDetail();
           
            //普通有氧运动
            if(detailB.getDetail().getPrincipleaerobics() != null){
            	PrincipleAerobics tempT = new PrincipleAerobics();
            	tempT.setHeartRate(detailB.getDetail().getPrincipleaerobics().getHeartRate());
            	tempT.setLength(detailB.getDetail().getPrincipleaerobics().getLength());
            	subDetailT.setPrincipleaerobics(tempT);
            }
            //普通运动柔韧性
            if(detailB.getDetail().getPrincipleflexible() != null){
            	PrincipleFlexible tempT = new PrincipleFlexible();
            	tempT.setLength(detailB.getDetail().getPrincipleflexible().getLength());
            	subDetailT.setPrincipleflexible(tempT);
            }
            //普通运动力量型
            if(detailB.getDetail().getPrinciplestrength() != null){
            	PrincipleStrength tempT = new PrincipleStrength();
            	tempT.setLength(detailB.getDetail().getPrinciplestrength().getLength());
            	subDetailT.setPrinciplestrength(tempT);
            }
            //专业运动有氧训练
            if(detailB.getDetail().getSpecialtyaerobics() != null){
            	SpecialtyAerobics tempT = new SpecialtyAerobics();
            	tempT.setIntensity(detailB.getDetail().getSpecialtyaerobics().getIntensity());
            	tempT.setLength(detailB.getDetail().getSpecialtyaerobics().getLength());
            	subDetailT.setSpecialtyaerobics(tempT);
            }
            //专业运动柔韧
            if(detailB.getDetail().getSpecialtyflexible() != null){
            	SpecialtyFlexible tempT = new SpecialtyFlexible();
            	tempT.setInterval(detailB.getDetail().getSpecialtyflexible().getInterval());
            	tempT.setLength(detailB.getDetail().getSpecialtyflexible().getLength());
            	tempT.setTime(detailB.getDetail().getSpecialtyflexible().getTime());
            	subDetailT.setSpecialtyflexible(tempT);
            }
            //专业运动力量练习
            if(detailB.getDetail().getSpecialtystrength() != null){
            	SpecialtyStrength tempT = new SpecialtyStrength();
            	// This block reads gourp, interval and time only; no length is read for specialty
            	// strength in either direction.
            	tempT.setGourp(detailB.getDetail().getSpecialtystrength().getGourp());
            	tempT.setInterval(detailB.getDetail().getSpecialtystrength().getInterval());
            	tempT.setTime(detailB.getDetail().getSpecialtystrength().getTime());
            	subDetailT.setSpecialtystrength(tempT);
            }
            detailT.setDetail(subDetailT);
            
			return detailT;
		}
	}
	
	/**
	 * Maps the inspection type by name with no null check, so it must be non-null. Level-1 name,
	 * level-2 name list, stop time and precautions are passed through as they are.
	 */
	private static InspectionDetail convert(IVMInspectionDetail detailB) {
		if ( detailB == null ){
			return null;
		}
		else {
			InspectionDetail detailT = new InspectionDetail();
			detailT.setInspectionType( InspectionType.valueOf(detailB.getInspectionType().name()) );
			detailT.setLevel1Name( detailB.getLevel1Name() );
			detailT.setLevel2NameList( detailB.getLevel2NameList() );
			detailT.setStopTime( detailB.getStopTime() );
			detailT.setPrecautions( detailB.getPrecautions() );
			return detailT;
		}
	}
	
	/**
	 * Reverse of the first public convert. It builds a service-side PHRPrescriptionDetail from the
	 * Thrift detail, filling only the sections whose PHRPrescriptionType is passed, or all of them
	 * when none are. A null input returns null, and unselected sections stay unset.
	 */
	public static PHRPrescriptionDetail convert(PrescriptionDetail detailT, PHRPrescriptionType... types) {
		if ( detailT == null ) {
			return null;
		}
		else {
			PHRPrescriptionDetail detailA = new PHRPrescriptionDetail();
			//需要转换的部分
			final Set<PHRPrescriptionType> params = new HashSet<PHRPrescriptionType>(
					Arrays.asList( types.length == 0 ? PHRPrescriptionType.values() : types ));
			//血糖
			if (params.contains(PHRPrescriptionType.BLOODSUGAR)) {
				detailA.setBloodSugarDetail( convert(detailT.getBloodSugarDetail()) );
			}
			//血压
			if (params.contains(PHRPrescriptionType.BLOODPRESSURE)) {
				detailA.setBloodPressureDetail( convert(detailT.getBloodPressureDetail()) );
			}
			//饮食
			if (params.contains(PHRPrescriptionType.DIET)) {
				detailA.setDietDetail( convert(detailT.getDietDetail()) );
			}
			//用药
			if (params.contains(PHRPrescriptionType.MEDICATION)) {
				detailA.setMedicationDetail( convert(detailT.getMedicationDetail()) );
			}
			//运动
			if (params.contains(PHRPrescriptionType.SPORT) || params.contains(PHRPrescriptionType.SPORT_PERFESSIONAL)) {
				// Sport is converted when either SPORT or SPORT_PERFESSIONAL is requested. Both go
				// through the same SportDetail converter, so a call naming both still converts
				// sport only once.
				detailA.setSportDetail( convert(detailT.getSportDetail()) );
			}
			//检验
			if (params.contains(PHRPrescriptionType.INSPECTION)) {
				detailA.setInspectionDetail( convert(detailT.getInspectionDetail()) );
			}
			
			return detailA;
		}
	}
	
	/**
	 * Mirrors the forward blood sugar mapping: a null type or null period list is left unset, and
	 * each period is mapped by name in source order, with valueOf throwing
	 * IllegalArgumentException on an unknown name.
	 */
	private static BGMBloodSugarDetail convert(BloodSugarDetail detailT) {
		if ( detailT == null ) {
			return null;
		}
		else {
			BGMBloodSugarDetail detailA = new BGMBloodSugarDetail();
			detailA.setAmount( detailT.getAmount() );
			if ( detailT.getType() != null ){
				detailA.setType( BGMBloodSugarType.valueOf(detailT.getType().name()) );
			}
			if ( detailT.getPeriod() != null ) {
				List<BGMBloodSugarPeriod> periodA = new ArrayList<BGMBloodSugarPeriod>();
				for ( BloodSugarPeriod period : detailT.getPeriod() ){
					periodA.add(BGMBloodSugarPeriod.valueOf(period.name()));
				}
				detailA.setPeriod( periodA );
			}
			return detailA;
		}
	}
	
	/**
	 * Passes amount and timing through; the type is mapped by name only when present.
	 */
	private static BGPBloodPressureDetail convert(BloodPressureDetail detailT) {
		if ( detailT == null ) {
			return null;
		}
		else {
			BGPBloodPressureDetail detailA = new BGPBloodPressureDetail();
			detailA.setAmount( detailT.getAmount() );
			detailA.setTiming( detailT.getTiming() );
			if ( detailT.getType() != null ) {
				detailA.setType( BGPBloodPressureType.valueOf(detailT.getType().name()) );
			}
			return detailA;
		}
	}

	/**
	 * Mirrors the forward diet converter. Option type, period and type must be non-null, and their
	 * toString must name a constant of the matching DM enum.
	 */
	private static DMDietDetail convert(DietDetail detailT) {
		if ( detailT == null ) {
			return null;
		}
		else {
			DMDietDetail detailA = new DMDietDetail();
			detailA.setCode( detailT.getCode() );
			detailA.setGoalOption( detailT.getGoalOption() );
			detailA.setGoalValue( detailT.getGoalValue() );
			detailA.setName( detailT.getName() );
			detailA.setOption( detailT.getOption() );
			detailA.setOptionType( DMOptionType.valueOf(detailT.getOptionType().toString()) );
			detailA.setPeriod( DMDietPeriod.valueOf(detailT.getPeriod().toString()) );
			detailA.setQuestion( detailT.getQuestion() );
			detailA.setType( DMDietType.valueOf(detailT.getType().toString()) );
			return detailA;
		}
	}
	
	/**
	 * Differs from the forward direction in two ways: days come from an iterator rather than a
	 * list, and the sub-detail list is null-checked, so a null list leaves the detail unset
	 * instead of throwing. The rate is still dereferenced without a check and must be non-null.
	 */
	private static MMMedicationDetail convert(MedicationDetail detailT) {
		if ( detailT == null ) {
			return null;
		}
		else {
			MMMedicationDetail detailA = new MMMedicationDetail();
			detailA.setCode( detailT.getCode() );
			List<XKWeek> weekA = new ArrayList<XKWeek>();
			// The days are read through getDayIterator.
			Iterator<Week> iter = detailT.getDayIterator();
			while ( iter.hasNext() ){
				// Each Week is mapped by its toString text, which must match an XKWeek constant
				// name.
				weekA.add(XKWeek.valueOf(iter.next().toString()));
			}
			detailA.setDay( weekA );
			detailA.setDayRate( detailT.getDayRate() );
			if ( detailT.getDetail() != null ) {
				List<MMSubMedicationDetail> subDetailAList = new ArrayList<MMSubMedicationDetail>();
				// Each Thrift sub-detail becomes a new MMSubMedicationDetail, with its period
				// mapped by name, in source order.
				for ( SubMedicationDetail subDetailT : detailT.getDetail() ) {
					MMSubMedicationDetail subDetailA = new MMSubMedicationDetail();
					subDetailA.setAmount( subDetailT.getAmount() );
					subDetailA.setMinute( subDetailT.getMinute() );
					subDetailA.setPeriod( MMMedicationPeriod.valueOf(subDetailT.getPeriod().toString()) );
					subDetailA.setUnit( subDetailT.getUnit() );
					subDetailAList.add(subDetailA);
				}
				detailA.setDetail( subDetailAList );
			}
			detailA.setName( detailT.getName() );
			detailA.setRate( MMMedicationRate.valueOf(detailT.getRate().toString()) );
			return detailA;
		}
	}
	
	/**
	 * Mirrors the forward sport converter with two differences: a null day list is skipped,
	 * leaving days unset, and a null or empty video list yields an empty list. Category and
	 * getDetail() are still dereferenced without checks and must be non-null.
	 */
	private static SMSportDetail convert(SportDetail detailT){
		if(detailT == null){
			return null;
		}else{
			SMSportDetail detailA = new SMSportDetail();
			detailA.setCategory(SMSportCategory.valueOf(detailT.getCategory().toString()));
			detailA.setName_level_1(detailT.getName_level_1());
			detailA.setName_level_2(detailT.getName_level_2());
			detailA.setCode_level_1(detailT.getCode_level_1());
			detailA.setCode_level_2(detailT.getCode_level_2());
			detailA.setSchedule(detailT.getSchedule());
			detailA.setEffect(detailT.getEffect());
			detailA.setMetValue(detailT.getMetValue());
			detailA.setDuration(detailT.getDuration());
			if(detailT.getDay() != null){
				List<SMSportWeek> listWeek = new ArrayList<SMSportWeek>();
				for(Week week : detailT.getDay()){
					listWeek.add(SMSportWeek.valueOf(week.toString()));
				}
				detailA.setDay(listWeek);
			}
			// The list is set on both the empty path and the filled path, so the target always
			// ends with a non-null video list, possibly empty.
			List<SMSportVideoObject> videos = new ArrayList<SMSportVideoObject>();
			if(detailT.getVideos() != null && !detailT.getVideos().isEmpty()){
				List<Video> listVideo = detailT.getVideos();
				for(Video video : listVideo){
					SMSportVideoObject temp = new SMSportVideoObject();
					temp.setCode(video.getCode());
					temp.setSize(video.getSize());
					temp.setSource(video.getSource());
					temp.setTimeLength(video.getTimeLength());
					temp.setTitle(video.getTitle());
					temp.setType(video.getType());
					temp.setUrl(video.getUrl());
					videos.add(temp);
				}
			}else{
				detailA.setVideos(videos);
			}
			detailA.setVideos(videos);
			// As in the forward direction, the sub-detail is always attached, with only the blocks
			// present on the source set.
			SMSubSportDetail subDetailA = new SMSubSportDetail();
			//普通有氧运动
			if(detailT.getDetail().getPrincipleaerobics() != null){
				SMSportPrincipleAerobics tempA = new SMSportPrincipleAerobics();
				tempA.setHeartRate(detailT.getDetail().getPrincipleaerobics().getHeartRate());
				tempA.setLength(detailT.getDetail().getPrincipleaerobics().getLength());
				subDetailA.setPrincipleaerobics(tempA);
            }
            //普通运动柔韧性
            if(detailT.getDetail().getPrincipleflexible() != null){
            	SMSportPrincipleFlexible tempA = new SMSportPrincipleFlexible();
            	tempA.setLength(detailT.getDetail().getPrincipleflexible().getLength());
				subDetailA.setPrincipleflexible(tempA);
			}
            //普通运动力量型
            if(detailT.getDetail().getPrinciplestrength() != null){
            	SMSportPrincipleStrength tempA = new SMSportPrincipleStrength();
            	tempA.setLength(detailT.getDetail().getPrinciplestrength().getLength());
				subDetailA.setPrinciplestrength(tempA);
			}
            //专业运动有氧训练
            if(detailT.getDetail().getSpecialtyaerobics() != null){
            	SMSportSpecialtyAerobics tempA = new SMSportSpecialtyAerobics();
            	tempA.setIntensity(detailT.getDetail().getSpecialtyaerobics().getIntensity());
            	tempA.setLength(detailT.getDetail().getSpecialtyaerobics().getLength());
				subDetailA.setSpecialtyaerobics(tempA);
			}
            //专业运动柔韧
            if(detailT.getDetail().getSpecialtyflexible() != null){
            	SMSportSpecialtyFlexible tempA = new SMSportSpecialtyFlexible();
            	tempA.setInterval(detailT.getDetail().getSpecialtyflexible().getInterval());
            	tempA.setLength(detailT.getDetail().getSpecialtyflexible().getLength());
            	tempA.setTime(detailT.getDetail().getSpecialtyflexible().getTime());
				subDetailA.setSpecialtyflexible(tempA);
			}
            //专业运动力量练习
            if(detailT.getDetail().getSpecialtystrength() != null){
            	SMSportSpecialtyStrength tempA = new SMSportSpecialtyStrength();
            	tempA.setGourp(detailT.getDetail().getSpecialtystrength().getGourp());
            	tempA.setInterval(detailT.getDetail().getSpecialtystrength().getInterval());
            	tempA.setTime(detailT.getDetail().getSpecialtystrength().getTime());
				subDetailA.setSpecialtystrength(tempA);
			}
			detailA.setDetail(subDetailA);
			return detailA;
		}
	}
	
	/**
	 * The target enum is written with its full package name because the simple name InspectionType
	 * already refers to the imported Thrift enum. The constant is matched by name, and a null
	 * inspection type throws NullPointerException.
	 */
	private static IVMInspectionDetail convert(InspectionDetail detailT) {
		if ( detailT == null ) {
			return null;
		}
		else {
			IVMInspectionDetail detailA = new IVMInspectionDetail();
			detailA.setInspectionType( cyvofen.service.pr.InspectionType.valueOf(detailT.getInspectionType().name()) );
			detailA.setLevel1Name( detailT.getLevel1Name() );
			detailA.setLevel2NameList( detailT.getLevel2NameList() );
			detailA.setStopTime( detailT.getStopTime() );
			detailA.setPrecautions( detailT.getPrecautions() );
			return detailA;
		}
	}
	
}
