/*
 * Member profile persisted to "MemberInfoTable". Scalar fields are plain columns, while the three
 * history lists are marked to be stored as JSON. The string getters flatten a history list into
 * one text block for display and return null when there is nothing to show.
 */
package cyvofen.service.pi;

import java.io.Serializable;
import java.util.List;

import cyvofen.service.common.sqlite.annotation.PersistenceColumn;
import cyvofen.service.common.sqlite.annotation.PersistenceTable;

@PersistenceTable("MemberInfoTable")
public class MemberInfoObject implements Serializable{
    private static final long serialVersionUID = 1463032522083482307L;
    @PersistenceColumn
    public String name;
    @PersistenceColumn
    public int age;
    @PersistenceColumn
    public String genderName;
    /**
     * isToJson stores the whole list as one JSON text column, not as separate rows.
     */
    @PersistenceColumn(isToJson=true)
    public List<String> diseaseHistory;
    @PersistenceColumn(isToJson=true)
    public List<String> allergyHistory;
    @PersistenceColumn(isToJson=true)
    public List<String> medicationHistory;
    @PersistenceColumn
    public String remark;
    @PersistenceColumn
    public String serviceTimes;
    @PersistenceColumn
    public String marry;
    @PersistenceColumn
    public String phoneNum;
    @PersistenceColumn
    public String address;
    public String getDiseaseHistoryString(){
        return List2Stirng(diseaseHistory);
    }
    /**
     * Returns null, not an empty string, for a null or empty list. Otherwise a space and a newline
     * follow each item, so ["a","b"] gives "a \nb \n", including the trailing separator.
     */
    private String List2Stirng(List<String> list){
        if((list==null) || (list.isEmpty())) return null;
        
        StringBuffer sb = new StringBuffer();
        for(String s : list){
            sb.append(s).append(" \n");
        }
        return sb.toString();
    }
    public void setDiseaseHistory(List<String> diseaseHistory) {
        this.diseaseHistory = diseaseHistory;
    }
    public List<String> getMedicationHistory() {
        return medicationHistory;
    }
    public String getMedicationHistoryString(){
        return List2Stirng(medicationHistory);
    }
    public void setMedicationHistory(List<String> medicationHistory) {
        this.medicationHistory = medicationHistory;
    }
    
}
