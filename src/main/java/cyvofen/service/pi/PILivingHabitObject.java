/*
 * Holds a member's lifestyle record (diet, exercise, drinking, smoking and work intensity), mapped
 * to a Thrift LifeStyleObject and a SQLite table. Drink entries live in drinkList. getDrinkingKind
 * flattens them into a JSON array of string-valued DrinkJson records, and setDrinkList parses such
 * a string back, so the two form a round trip through DrinkJson. equals compares the smoking,
 * drinking and work fields, and treats drinkList as an unordered multiset through the list helper.
 */
package cyvofen.service.pi;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyvofen.hsplatform.rpc.thrift.healthInfo.lifestyleinfo.LifeStyleObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import cyvofen.frame.Log;
import cyvofen.service.common.sqlite.annotation.PersistenceColumn;
import cyvofen.service.common.sqlite.annotation.PersistenceTable;
import cyvofen.service.common.thrift.annotation.ThriftField;
import cyvofen.service.common.thrift.annotation.ThriftObject;

/**
 * <p>描述: 生活方式的数据对象</p>
 *
 */
@PersistenceTable("livingHabitTable")
@ThriftObject(LifeStyleObject.class)
public class PILivingHabitObject implements Serializable {

	private static final long serialVersionUID = 2941718954196581183L;
	/**
	 * String codes for drinking status: "0" drinks daily, "1" does not drink, "2" drank before but
	 * has stopped.
	 */
	public static final String drinkYes = "0";//每日饮酒
	public static final String drinkNo = "1";//不饮酒
	public static final String drinkQuit = "2";//曾经饮酒，现在不饮酒
	
	/**
	 * Stored as a JSON column, with LHDietaryHabitGsonType supplying the list's element type.
	 */
	@PersistenceColumn(gsonType = LHDietaryHabitGsonType.class, isToJson = true)
	@ThriftField("dietHabitList")
	public List<LHDietaryHabit> dietaryHabit; // 饮食习惯
	@PersistenceColumn
	@ThriftField("exercise")
	public LHExercise exercise;	// 运动习惯
	@PersistenceColumn
	@ThriftField("drink")
	public LHDrink drink; 		// 饮用习惯
	@PersistenceColumn
	@ThriftField("smoke")
	public LHSmoke smoke; 		// 吸烟习惯
	@PersistenceColumn
    public String alcoholFlag;   //饮酒标记

	/**
	 * drinkList has no ThriftField and is persisted as JSON through
	 * PILivingHabitDrinkGsonTypeToken; each kind of liquor is meant to appear as one entry.
	 */
	@PersistenceColumn(gsonType = PILivingHabitDrinkGsonTypeToken.class, isToJson = true)
	public ArrayList<PILivingHabitDrinkObject> drinkList;//饮酒列表，一种酒成为一个唯一的PILivingHabitDrinkObject数据
	@PersistenceColumn
	public String abstinenceTime; //停酒时间
	@PersistenceColumn
	public int onSmoking;//目前的吸烟状态：正常吸烟，戒烟中。这里记录
	@PersistenceColumn
	public String smokingStartTime;//吸烟开始时间
	@PersistenceColumn
	public String smokingEndTime;//戒烟开始时间
	@PersistenceColumn
	public WorkIntensity workIntensity;

    /**
     * Returns null when drinkList is null or empty, or when conversion fails. Every entry needs a
     * non-null drinkType and drinkFrequency. A null one throws inside the try, and the whole
     * result then stays null with only a log line left. Example: a single BEER, WEEK, 3 entry
     * gives
     * [{"liquorCode":"3","liquorName":"啤酒","frequencyCode":"2","frequencyName":"每周","frequencyValue":"3"}].
     */
    public String getDrinkingKind() {
        String drinkJsonStr = null;
        if (drinkList != null && !drinkList.isEmpty()) {
            try {
                List<DrinkJson> jsonList = new ArrayList<DrinkJson>();
                for (PILivingHabitDrinkObject drinkObject : drinkList) {
                    DrinkJson json = new DrinkJson();
                    // OTHER takes the user's own drinkName, while every other kind uses the enum's
                    // display name.
                    String liquorName = drinkObject.drinkType == PILivingHabitDrinkType.OTHER ? drinkObject.drinkName : drinkObject.drinkType.name;
                    json.liquorCode = String.valueOf(drinkObject.drinkType.code);
                    json.liquorName = liquorName;
                    json.frequencyCode = String.valueOf(drinkObject.drinkFrequency.code);
                    json.frequencyName = drinkObject.drinkFrequency.name;
                    json.frequencyValue = String.valueOf(drinkObject.frequencyValue);
                    json.alcoholicity = drinkObject.alcoholicity;
                    json.everyTimeVolume = drinkObject.everyTimeVolume;
                    json.volumeCode = drinkObject.volumeCode;
                    json.volumeName = drinkObject.volumeName;
                    jsonList.add(json);
                }
                // Gson writes DrinkJson field names as keys and by default leaves out null fields,
                // such as an unset alcoholicity.
                Gson gs = new Gson();
                drinkJsonStr = gs.toJson(jsonList);
            }
            catch (Exception ex) {
                Log.e("getDrinkingKind", ex.getMessage());
                ex.printStackTrace();
            }
        }
        return drinkJsonStr;
    }

    /**
     * Parses a JSON array of DrinkJson records and rebuilds drinkList from it. Null, empty or
     * malformed input, or an empty array, returns early and leaves drinkList as it was rather than
     * clearing it.
     */
    public void setDrinkList(String jsonValue) {
        Gson gson = new Gson();
        List<DrinkJson> jsonList = null;
        try {
            jsonList =  gson.fromJson(jsonValue, new TypeToken<List<DrinkJson>>(){}.getType());
        }
        catch (Exception ex) {
            Log.e("PILivingHabitObject", "setDrinkList" + ex.getMessage());
        }

        if (jsonList == null || jsonList.isEmpty()) {
            return;
        }
        // A fresh list replaces any previous entries, so the parsed array becomes the whole new
        // content.
        drinkList = new ArrayList<>();

        for(DrinkJson json : jsonList) {
            PILivingHabitDrinkObject drinkObject = new PILivingHabitDrinkObject();
            // Each numeric field is parsed in its own try, so one bad value leaves only that field
            // unset. A missing or non-numeric liquorCode leaves drinkType null, and a numeric but
            // unknown code also gives null through fromCode.
            try {
                int tmpCode = Integer.valueOf(json.liquorCode);
                drinkObject.drinkType = PILivingHabitDrinkType.fromCode(tmpCode);
            }
            catch (Exception ex) {
                Log.e("PILivingHabitObject", "setDrinkList" + ex.getMessage());
            }
            // liquorName is copied into drinkName for every type, not only OTHER, so a BEER entry
            // read back here also carries "啤酒" in drinkName.
            drinkObject.drinkName = json.liquorName;
            try {
                int tmpFrequencyCode = Integer.valueOf(json.frequencyCode);
                drinkObject.drinkFrequency = PILivingHabitDrinkFrequency.fromCode(tmpFrequencyCode);
            }
            catch (Exception ex) {
                Log.e("PILivingHabitObject", "setDrinkList" + ex.getMessage());
            }
            // A missing or non-numeric frequencyValue leaves the int at 0.
            try {
                drinkObject.frequencyValue = Integer.valueOf(json.frequencyValue);
            }
            catch (Exception ex) {
                Log.e("PILivingHabitObject", "setDrinkList" + ex.getMessage());
            }
            drinkObject.alcoholicity = json.alcoholicity;
            drinkObject.everyTimeVolume = json.everyTimeVolume;
            drinkObject.volumeCode = json.volumeCode;
            drinkObject.volumeName = json.volumeName;

            drinkList.add(drinkObject);
        }
    }

    /**
     * Wire form of one drink entry, with every value held as a string. The codes are the enum
     * codes written as decimal text, and alcoholicity has no percent sign;
     * PILivingHabitDrinkObject.toString adds one.
     */
    public static class DrinkJson {
        public String liquorCode;// 酒的种类代码
        public String liquorName;
        public String frequencyCode;// 饮酒频率代码 (1：日；2：周；3：月；4：季度；5：年)
        public String frequencyName;
        public String frequencyValue;
        public String alcoholicity;// 酒精度 不带'%'
        public String everyTimeVolume;// 每次的饮酒量
        public String volumeCode;// 饮酒量代码
        public String volumeName;// 饮酒量名称
    }

    /**
     * smoke and workIntensity are compared with ==, that is by identity, and the strings go
     * through TextUtils.equals, so two nulls match. dietaryHabit, exercise and drink are not
     * compared at all.
     */
    @Override
	public boolean equals(Object o) {
		if (o instanceof PILivingHabitObject) {
			PILivingHabitObject d = (PILivingHabitObject)o;
			return (this.smoke == d.smoke &&
					this.onSmoking == d.onSmoking &&
					TextUtils.equals(this.smokingStartTime, d.smokingStartTime) &&
					TextUtils.equals(this.smokingEndTime, d.smokingEndTime) &&
					equals(this.drinkList, d.drinkList) &&
					TextUtils.equals(this.alcoholFlag, d.alcoholFlag) &&
                    TextUtils.equals(this.abstinenceTime, d.abstinenceTime) &&
                    this.workIntensity == d.workIntensity);
        }
		return false;
	}
	
	/**
	 * True for both null and empty, so the comparison below treats those two cases alike.
	 */
	public <T> boolean isEmpty(List<T> list) {
		return (list == null || list.isEmpty());
	}
	
	/**
	 * Compares the lists as multisets: order is ignored, but each element of list1 must occur the
	 * same number of times in both, as judged by the element's equals. With sizes already equal,
	 * matching counts for list1's elements leave no room for extra elements in list2. Example: [A,
	 * B, A] against [A, A, B] is true, while [A, A, B] against [A, B, B] is false because A counts
	 * 2 against 1. The cost is quadratic in the list size.
	 */
	public <T> boolean equals(List<T> list1, List<T> list2) {
		if (isEmpty(list1) && isEmpty(list2)) {
			return true;
		} else if (isEmpty(list1) && !isEmpty(list2)) {
			return false;
		} else if (!isEmpty(list1) && isEmpty(list2)) {
			return false;
		} else if (list1.size() != list2.size()) {
			return false;
		}
		for (int i = 0 ; i < list1.size() ; i++) {
			T o = list1.get(i);
			int count1 = 0;
			int count2 = 0;
			for (T t : list1) {
				if (o.equals(t)) {
					count1++;
				}
			}
			for (T t : list2) {
				if (o.equals(t)) {
					count2++;
				}
			}
			if (count1 != count2) {
				return false;
			}
		}
		return true;
	}

}
