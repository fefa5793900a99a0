/*
 * Wraps a list of disease-history entries as one persistable record in "diseaseHistoryTable". The
 * list column is converted with Gson, using the nested type description.
 */
package cyvofen.service.pi;

import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

import cyvofen.service.common.sqlite.annotation.PersistenceColumn;
import cyvofen.service.common.sqlite.annotation.PersistenceTable;

@PersistenceTable("diseaseHistoryTable")
public class PIDiseaseHistoryListObject implements Serializable {
	private static final long serialVersionUID = 4849611676639804106L;
	
    /**
     * gsonType gives the full generic type, because Gson cannot recover the element type from a
     * raw List. Without it, entries would not come back as PIDiseaseHistoryObject.
     */
    @PersistenceColumn(gsonType = PIDiseaseHistoryListObject.DiseaseHistoryGsonType.class)
	private List<PIDiseaseHistoryObject> diseaseHistoryList;
	
	public List<PIDiseaseHistoryObject> getDiseaseHistoryList() {
		return diseaseHistoryList;
	}
	public void setDiseaseHistoryList(
			List<PIDiseaseHistoryObject> diseaseHistoryList) {
		this.diseaseHistoryList = diseaseHistoryList;
	}
	
    /**
     * The anonymous TypeToken subclass keeps List<PIDiseaseHistoryObject> available at runtime for
     * Gson.
     */
    public static class DiseaseHistoryGsonType implements PersistenceColumn.GsonType {
        @Override
        public Type getType() {
            return new TypeToken<List<PIDiseaseHistoryObject>>() {
            }.getType();
        }

    }
}
