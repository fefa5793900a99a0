/*
 * Wraps a list of family disease-history entries as one persistable record in
 * "familyDiseaseHistoryTable". The list column is serialized through Gson.
 */
package cyvofen.service.pi;

import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

import cyvofen.service.common.sqlite.annotation.PersistenceColumn;
import cyvofen.service.common.sqlite.annotation.PersistenceTable;

@PersistenceTable("familyDiseaseHistoryTable")
public class PIFamilyDiseaseHistoryListObject implements Serializable {
    private static final long serialVersionUID = 3094843443724679231L;
    /**
     * The nested gsonType supplies the generic element type that a raw List cannot carry, so Gson
     * rebuilds PIFamilyDiseaseHistoryObject entries rather than untyped maps.
     */
    @PersistenceColumn(gsonType = PIFamilyDiseaseHistoryListObject.FamilyDiseaseHistoryGsonType.class)
    private List<PIFamilyDiseaseHistoryObject> familyDiseaseHistoryList;
    public List<PIFamilyDiseaseHistoryObject> getFamilyDiseaseHistoryList() {
        return familyDiseaseHistoryList;
    }
    public void setFamilyDiseaseHistoryList(List<PIFamilyDiseaseHistoryObject> familyDiseaseHistoryList) {
        this.familyDiseaseHistoryList = familyDiseaseHistoryList;
    }
    /**
     * The anonymous TypeToken subclass captures List<PIFamilyDiseaseHistoryObject> so that the
     * element type is still known at runtime.
     */
    public static class FamilyDiseaseHistoryGsonType implements PersistenceColumn.GsonType {
        @Override
        public Type getType() {
            return new TypeToken<List<PIFamilyDiseaseHistoryObject>>() {
            }.getType();
        }

    }
}
