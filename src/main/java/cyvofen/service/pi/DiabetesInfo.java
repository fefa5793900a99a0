/*
 * Serializable flag saying whether the patient has diabetes, stored as a column of the
 * "diabetesInfo" table; it stays false until setDiabetes is called.
 */
package cyvofen.service.pi;

import java.io.Serializable;

import cyvofen.service.common.sqlite.annotation.PersistenceColumn;
import cyvofen.service.common.sqlite.annotation.PersistenceTable;

/**
 * 患者糖尿病信息表
 *
 */
@PersistenceTable("diabetesInfo")
public class DiabetesInfo  implements Serializable
{
    private static final long serialVersionUID = 1526991115599163039L;

    @PersistenceColumn
    private boolean isDiabetes = false;

    public boolean isDiabetes() {
        return isDiabetes;
    }

    public void setDiabetes(boolean diabetes) {
        isDiabetes = diabetes;
    }

}
