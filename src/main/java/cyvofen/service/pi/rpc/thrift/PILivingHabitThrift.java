/*
 * Maps a user's lifestyle record between the local PILivingHabitObject and the Thrift
 * LifeStyleObject, and reads or writes it through the life-style info service.
 * getLivingHabitObject and setLivingHabitObject pass GET or SET to the inherited invoke. run
 * switches on the same constants and calls getLifeStyleObject or setLifeStyleInfo on a client
 * built over the given protocol. Reading turns server enums into local ones by numeric value and
 * cuts date-time strings down to slash dates. Writing goes back through getThriftObject, which
 * turns slash dates into dash date-times at midnight. A BizException from the call is logged and
 * becomes a null or false result.
 */
package cyvofen.service.pi.rpc.thrift;

import android.text.TextUtils;

import com.cyvofen.channel.common.rpc.thrift.message.AuthException;
import com.cyvofen.channel.common.rpc.thrift.message.BizException;
import com.cyvofen.channel.common.rpc.thrift.message.CommArgs;
import com.cyvofen.hsplatform.rpc.thrift.healthInfo.lifestyleinfo.DietHabit;
import com.cyvofen.hsplatform.rpc.thrift.healthInfo.lifestyleinfo.Drink;
import com.cyvofen.hsplatform.rpc.thrift.healthInfo.lifestyleinfo.LifeStyleInfoService;
import com.cyvofen.hsplatform.rpc.thrift.healthInfo.lifestyleinfo.LifeStyleObject;
import com.cyvofen.hsplatform.rpc.thrift.healthInfo.lifestyleinfo.PhysicalTraining;
import com.cyvofen.hsplatform.rpc.thrift.healthInfo.lifestyleinfo.Smoke;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TTransportException;

import cyvofen.frame.Log;
import cyvofen.service.common.thrift.XKHSPThriftSupport;
import cyvofen.service.pi.LHDietaryHabit;
import cyvofen.service.pi.LHDrink;
import cyvofen.service.pi.LHExercise;
import cyvofen.service.pi.LHSmoke;
import cyvofen.service.pi.PILivingHabitObject;
import cyvofen.service.pi.WorkIntensity;

public class PILivingHabitThrift extends XKHSPThriftSupport {

	/**
	 * Operation codes passed to invoke and matched by the switch in run.
	 */
	private static final int SET = 1;
	private static final int GET = 2;

	/**
	 * Endpoint path used by both service calls in this class.
	 */
	protected static final String URL = "/rpc/thrift/life-style-info-service.copa";

	@Override
	protected Object run(int markID, TProtocol protocol, CommArgs commArgs,
			Object... params) throws TTransportException, AuthException,
			BizException, TException {
		LifeStyleObject lifeStyleObject = null;
		LifeStyleInfoService.Client client = new LifeStyleInfoService.Client(
				protocol);
		// GET returns the fetched object. SET leaves lifeStyleObject null, so a write always
		// yields null here, and its caller ignores the result. An unknown markID also returns
		// null.
		switch (markID) {
		case GET: {
			String userId = null;
			// With no parameter, userId stays null and is sent as null.
			if (params.length > 0) {
				userId = (String) params[0];
			}
			lifeStyleObject = client.getLifeStyleObject(commArgs, userId);

			break;
		}
		case SET: {
			LifeStyleObject lifeStyleObject1 = (LifeStyleObject) params[0];
			client.setLifeStyleInfo(commArgs, lifeStyleObject1);

			break;
		}
		}
		return lifeStyleObject;
	}

	/**
	 * 获取目标对象
	 * 
	 * @return
	 */
	public PILivingHabitObject getLivingHabitObject(String userCode) {
		try {
			LifeStyleObject thriftObject = (LifeStyleObject) this.invoke(
					URL, true, GET,
					"getLivingHabitObject", userCode);

			// A null reply maps to null rather than to an empty object.
			if (thriftObject == null) {
				return null;
			}

			PILivingHabitObject lhObject = new PILivingHabitObject();
			if (thriftObject.getDrink() != null) {
				lhObject.drink = (LHDrink.findByCode(thriftObject.getDrink()
						.getValue()));
			}
			if (thriftObject.getPhysicalTraining() != null) {
				lhObject.exercise = (LHExercise.findByValue(thriftObject
						.getPhysicalTraining().getValue()));
			}
			// Smoke is assigned only when the lookup finds a match, so an unknown value leaves the
			// field at PILivingHabitObject's default.
			if (thriftObject.getSmoke() != null) {
				LHSmoke smoke = LHSmoke.findByValue(thriftObject.getSmoke()
						.getValue());
				if (smoke != null) {
					lhObject.smoke = smoke;
				}
			}
			// Diet habits are looked up by code in server order, and each lookup result is
			// appended as returned. A null or empty server list leaves dietaryHabit untouched.
			if (thriftObject.getDietHabitList() != null
					&& thriftObject.getDietHabitList().size() > 0) {
				List<LHDietaryHabit> dietaryHabitList = new ArrayList<LHDietaryHabit>();
				for (int i = 0; i < thriftObject.getDietHabitList().size(); i++) {
					LHDietaryHabit lhDietaryHabit = LHDietaryHabit
							.findByCode(thriftObject.getDietHabitList().get(i)
									.getValue());
					dietaryHabitList.add(lhDietaryHabit);
				}
				lhObject.dietaryHabit = dietaryHabitList;
			}
			
			lhObject.onSmoking = thriftObject.getOnSmoking();
			// A value such as 'yyyy-MM-dd HH:mm:ss' is stored as 'yyyy/MM/dd', and a null date is
			// stored as null.
			lhObject.smokingStartTime = fullDatetoSlashDate(thriftObject.getSmokingStartTime());
			lhObject.smokingEndTime = fullDatetoSlashDate(thriftObject.getSmokingEndTime());
			lhObject.setDrinkList(thriftObject.getDrinkingKind());
			lhObject.alcoholFlag = thriftObject.getAlcoholFlag();
			lhObject.abstinenceTime = fullDatetoSlashDate(thriftObject
					.getAbstinenceTime());
			
			// The strength code travels as a string. A null or non-numeric value makes
			// Integer.valueOf throw; the exception is printed and workIntensity stays unset, while
			// the rest of the object is still returned.
			try {
				int typeCode = Integer.valueOf(thriftObject.getStrengthTypeCode());
				lhObject.workIntensity = WorkIntensity.fromCode(typeCode);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			return lhObject;
		} catch (BizException e) {
			Log.e("PILivingHabitThrift", "getLivingHabitObject.error", e);
		}
		return null;
	}
	
	//日期转换
	private String fullDatetoSlashDate(String fulldate) {
		String slashDate = null;
			try {
				String date = fulldate.split(" ")[0];
				slashDate = date.replace("-", "/");
			} catch (Exception e) {
				return null;
			}
			return slashDate;
	}

	/**
	 * 保存生活习惯
	 * 
	 * @param lhObject
	 * @return
	 */
	public boolean setLivingHabitObject(PILivingHabitObject lhObject) {
		try {
			LifeStyleObject thriftObject = getThriftObject(lhObject);
			// The server's reply is not used, so true means only that invoke returned without a
			// BizException.
			this.invoke(URL, true, SET, "setDiabetesObject", thriftObject);

			return true;
		} catch (BizException e) {
			Log.e("PILivingHabitThrift", "setLivingHabitObject", e);
		}
		return false;
	}


	//	日期转换
		private String slashDatetoFullDate(String slashdate) {
			String fullDate = null;
			try{
					fullDate = slashdate.replace("/", "-");
					fullDate = fullDate + " 00:00:00";
			}catch(Exception e){
			}
			return fullDate;
		}

	/**
	 * 转成Thrift对象返回
	 * 
	 * @param lhObject
	 * @return
	 */
	private LifeStyleObject getThriftObject(PILivingHabitObject lhObject) {
		LifeStyleObject thriftObject = new LifeStyleObject();
		// Null entries in dietaryHabit are skipped rather than sent, and an empty list leaves the
		// Thrift list unset.
		if (lhObject.dietaryHabit != null && lhObject.dietaryHabit.size() > 0) {
			List<DietHabit> dietHabitList = new ArrayList<DietHabit>();
			for (int i = 0; i < lhObject.dietaryHabit.size(); i++) {
				if (lhObject.dietaryHabit.get(i) != null) {
					DietHabit dietHabit = (DietHabit) DietHabit
							.findByValue(lhObject.dietaryHabit.get(i).getCode());
					dietHabitList.add(dietHabit);
				}
			}
			thriftObject.setDietHabitList(dietHabitList);
		}
		// Each local enum is mapped by its code to the Thrift enum with the same value, the
		// reverse of the lookups in getLivingHabitObject.
		if (lhObject.drink != null) {
			Drink drink = (Drink) Drink.findByValue(lhObject.drink.getCode());
			thriftObject.setDrink(drink);
		}
		if (lhObject.exercise != null) {
			PhysicalTraining exercise = (PhysicalTraining) PhysicalTraining
					.findByValue(lhObject.exercise.getCode());
			thriftObject.setPhysicalTraining(exercise);
		}
		if (lhObject.smoke != null) {
			Smoke smoke = (Smoke) Smoke.findByValue(lhObject.smoke.getCode());
			thriftObject.setSmoke(smoke);
		}
		
		int onSmoking = lhObject.onSmoking;
		// A zero or negative onSmoking is not sent, so the Thrift field keeps its default.
		if(onSmoking > 0) {
			thriftObject.setOnSmoking(onSmoking);
		}
		
		String startTime = lhObject.smokingStartTime;
		if(!TextUtils.isEmpty(startTime)) {
			thriftObject.setSmokingStartTime(slashDatetoFullDate(startTime));
		}
		
		String endTime = lhObject.smokingEndTime;
		if(!TextUtils.isEmpty(endTime)) {
			thriftObject.setSmokingEndTime(slashDatetoFullDate(endTime));
		}
		
		// Drinking kind and the alcohol flag are sent on every call, even when they are unset
		// locally.
		String drinkingKin = lhObject.getDrinkingKind();
		thriftObject.setDrinkingKind(drinkingKin);
		
		thriftObject.setAlcoholFlag(lhObject.alcoholFlag);
		
		String abstinenceTime = lhObject.abstinenceTime;
		if(!TextUtils.isEmpty(abstinenceTime)) {
			thriftObject.setAbstinenceTime(slashDatetoFullDate(abstinenceTime));
		}
		
		WorkIntensity workIntensity = lhObject.workIntensity;
		// The code is sent as its decimal string, so code 2 becomes '2', which Integer.valueOf
		// parses back when reading. The name is sent along with it.
		if(workIntensity != null) {
			String typeCode = String.valueOf(workIntensity.code);
			String typeName = workIntensity.name;
			thriftObject.setStrengthTypeCode(typeCode);
			thriftObject.setStrengthTypeName(typeName);
		}

		return thriftObject;
	}


}
