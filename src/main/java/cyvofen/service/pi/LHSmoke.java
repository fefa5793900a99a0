/*
 * Maps smoking status to a Chinese display name and an int code from 0 to 2, with name and code
 * lookups that return null on no match.
 */
package cyvofen.service.pi;

import java.io.Serializable;

public enum LHSmoke implements Serializable{

	SMOKE_NEVER("否", 0),
	SMOKE_OCCASIONALLY("是", 1),
	SMOKE_QUIT("已戒烟", 2);

	private String name;
	private int code;
	private LHSmoke(String name,int code){
	 this.name = name;
	 this.code = code;
	}
	public String getName(){
		return this.name;
	}
	public int getCode(){
		return this.code;
	}
	public static LHSmoke getLHSmokeByName(String name){
		for(LHSmoke m : LHSmoke.values().clone()){
		     // The argument is not trimmed, so only exact names match.
		     if(m.getName().trim().equals(name))
		         return m;
		}
		return null;
	}
	public static LHSmoke findByValue(int code){
		LHSmoke Smoke;
		// For example, findByValue(2) returns SMOKE_QUIT, and any other code returns null.
		switch(code){
		    case 0: Smoke =LHSmoke.SMOKE_NEVER;break;
		    case 1: Smoke =LHSmoke.SMOKE_OCCASIONALLY;break;
		    case 2: Smoke =LHSmoke.SMOKE_QUIT;break;
		    default:return null;
		}
		return Smoke;
	}
}
