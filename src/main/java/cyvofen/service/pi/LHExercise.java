/*
 * Maps exercise frequency to a Chinese display name and an int code from 0 to 3. Lookups by name
 * and by code both return null when nothing matches.
 */
package cyvofen.service.pi;

import java.io.Serializable;

public enum LHExercise implements Serializable{
	TRAINING_NO("不锻炼",0),
	TRAINING_OCCASIONALLY("偶尔",1),
	TRAINING_GREATER_THAN_ONE("每周一次以上",2),
	TRAINING_EVERY_DAY("每天",3);
	
	private String name;
	private int code;
	private LHExercise(String name,int code){
		this.name = name;
		this.code = code;
	}
	public String getName(){
		return this.name;
	}
	public int getCode(){
		return this.code;
	}
	public static LHExercise getLHExerciseByName(String name){
		for(LHExercise m : LHExercise.values().clone()){
		     // The constant's name is trimmed but the argument is not, so an input padded with
		     // spaces finds nothing.
		     if(m.getName().trim().equals(name))
		         return m;
		}
		return null;
	}
	public static LHExercise findByValue(int code){
		LHExercise exercise;
		// For example, findByValue(3) returns TRAINING_EVERY_DAY, and codes outside 0 to 3 return
		// null.
		switch(code){
		    case 0: exercise =LHExercise.TRAINING_NO;break;
		    case 1: exercise =LHExercise.TRAINING_OCCASIONALLY;break;
		    case 2: exercise =LHExercise.TRAINING_GREATER_THAN_ONE;break;
		    case 3: exercise =LHExercise.TRAINING_EVERY_DAY;break;
		    default:return null;
		}
		return exercise;
	}
}
