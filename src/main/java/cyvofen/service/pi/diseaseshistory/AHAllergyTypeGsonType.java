/*
 * Supplies the full generic type List<AHAllergyType> through PersistenceColumn.GsonType. The
 * anonymous TypeToken subclass keeps the element type, which a plain List class loses at runtime.
 */
package cyvofen.service.pi.diseaseshistory;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import cyvofen.service.common.sqlite.annotation.PersistenceColumn;

/**
 * 过敏类型
 */
public class AHAllergyTypeGsonType implements PersistenceColumn.GsonType {

    @Override
    public Type getType() {
        return new TypeToken<List<AHAllergyType>>() {}.getType();
    }

}
