/*
 * Supplies the Gson type List<LHDietaryHabit>, so a persisted JSON column can be read back as a
 * typed list of dietary habits.
 */
package cyvofen.service.pi;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import cyvofen.service.common.sqlite.annotation.PersistenceColumn;

public class LHDietaryHabitGsonType implements PersistenceColumn.GsonType {
    @Override
    public Type getType() {
        return new TypeToken<List<LHDietaryHabit>>() {
        }.getType();
    }
}
