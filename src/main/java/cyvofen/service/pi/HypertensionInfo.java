/*
 * Serializable flag saying whether the patient has hypertension, stored as a column of the
 * "hypertensionInfo" table; it stays false until setHypertension is called.
 */
package cyvofen.service.pi;

import java.io.Serializable;

import cyvofen.service.common.sqlite.annotation.PersistenceColumn;
import cyvofen.service.common.sqlite.annotation.PersistenceTable;

/**
 * 患者高血压信息表
 *
 */
@PersistenceTable("hypertensionInfo")
public class HypertensionInfo implements Serializable
{
    private static final long serialVersionUID = -5717603580732507054L;

    @PersistenceColumn
    private boolean isHypertension = false;

    public boolean isHypertension() {
        return isHypertension;
    }

    public void setHypertension(boolean hypertension) {
        isHypertension = hypertension;
    }
}
