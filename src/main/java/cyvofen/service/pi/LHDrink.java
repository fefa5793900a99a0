/*
 * Maps drinking frequency to a Chinese display name and an int code from 0 to 3, with name and
 * code lookups that return null on no match.
 */
package cyvofen.service.pi;

import java.io.Serializable;

public enum LHDrink implements Serializable{
	DRINK_NEVER("从不",0),
	DRINK_OCCASIONALLY("偶尔",1),
	DRINK_OFTEN("经常",2),
	DRINK_EVERY_DAY("每天",3);
	private int code;
	private String name;
	private LHDrink(String name,int code){
		this.code = code;
		this.name = name;
	}
	public int getCode() {
		return code;
	}
	public String getName() {
		return name;
	}
	public static LHDrink getLHDrinkByName(String name) {
		for(LHDrink d : LHDrink.values().clone()){
		     // Only the constant's name is trimmed, not the argument, so an input with surrounding
		     // spaces does not match.
		     if(d.getName().trim().equals(name))
		         return d;
		}
		return null;
	}
	public static LHDrink findByCode(int code){
		LHDrink drink;
		// For example, findByCode(2) returns DRINK_OFTEN, and any code outside 0 to 3 returns
		// null.
		switch(code){
		    case 0: drink =LHDrink.DRINK_NEVER;break;
		    case 1: drink =LHDrink.DRINK_OCCASIONALLY;break;
		    case 2: drink =LHDrink.DRINK_OFTEN;break;
		    case 3: drink =LHDrink.DRINK_EVERY_DAY;break;
		    default:return null;
		}
		return drink;
	}
}
