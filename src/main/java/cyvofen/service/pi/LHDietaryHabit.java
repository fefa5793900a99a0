/*
 * Maps each dietary-habit option to a Chinese display name and an int code from 0 to 5, with
 * lookups in both directions. Both lookups return null when nothing matches.
 */
package cyvofen.service.pi;

import java.io.Serializable;

public enum LHDietaryHabit implements Serializable{

    MEAT_VEGETARIAN_DIET("荤素均衡", 0) ,
    MEAT_DIET("荤食为主",1),
    VEGETARIAN_DIET("素食为主",2),
    LOVE_EAT_SALT("嗜盐",3),
    LOVE_EAT_OIL("嗜油",4),
    LOVE_EAT_SUGAR("嗜糖",5);
    private String name;
    private int code;
    private LHDietaryHabit(String name,int code){
        this.name = name;
        this.code = code;
    }
    public String getName() {
        return name;
    }
    public int getCode(){
        return code;
    }
    public static LHDietaryHabit getLHDietaryHabitByName(String name) {
        // Names are compared exactly, with no trimming, so a name with extra spaces finds nothing;
        // a null name also returns null because equals(null) is false.
        for (LHDietaryHabit h : LHDietaryHabit.values().clone()){
            if (h.getName().equals(name))
                return h;
        }
        return null;
    }
    public static LHDietaryHabit findByCode(int code){
        LHDietaryHabit lHDietaryHabit;
        // Codes are mapped explicitly rather than by ordinal: findByCode(4) returns LOVE_EAT_OIL,
        // and findByCode(6) or findByCode(-1) returns null.
        switch (code){
            case 0: lHDietaryHabit =MEAT_VEGETARIAN_DIET;break;
            case 1: lHDietaryHabit =MEAT_DIET;break;
            case 2: lHDietaryHabit =VEGETARIAN_DIET;break;
            case 3: lHDietaryHabit =LOVE_EAT_SALT;break;
            case 4: lHDietaryHabit =LOVE_EAT_OIL;break;
            case 5: lHDietaryHabit =LOVE_EAT_SUGAR;break;
            default: return null;
        }
        return lHDietaryHabit;
    }
}
