/*
 * Supplies the Gson runtime type for an ArrayList of PILivingHabitDrinkObject, used by a
 * persistence column to convert the list to and from JSON. The anonymous TypeToken subclass keeps
 * the element type that erasure would otherwise drop.
 */
package cyvofen.service.pi;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import cyvofen.service.common.sqlite.annotation.PersistenceColumn;

public class PILivingHabitDrinkGsonTypeToken implements PersistenceColumn.GsonType {

	@Override
	public Type getType() {
		return new TypeToken<ArrayList<PILivingHabitDrinkObject>>(){}.getType();
	}

}
