/*
 * Basic body measurements of a patient, stored in "healthInfoTable" and mapped to the Thrift
 * BasicHealthObject. Each field carries an explicit column name and Thrift field name. The weight
 * getter replaces an unset weight with a default, so reading the getter and reading the field
 * directly can give different values.
 */
package cyvofen.service.pi;

import com.cyvofen.hsplatform.rpc.thrift.healthInfo.basichealthinfo.BasicHealthObject;

import java.io.Serializable;

import cyvofen.service.common.sqlite.annotation.PersistenceColumn;
import cyvofen.service.common.sqlite.annotation.PersistenceTable;
import cyvofen.service.common.thrift.annotation.ThriftField;
import cyvofen.service.common.thrift.annotation.ThriftObject;

/**
 * 健康信息
 */
@PersistenceTable("healthInfoTable")
@ThriftObject(BasicHealthObject.class)
public class PIHealthInfo implements Serializable {

    private static final long serialVersionUID = 4558109982264744862L;

    /** 血型*/
    @PersistenceColumn(name = "big")
    @ThriftField("big")
    public String big;

    /** 身高*/
    @PersistenceColumn(name = "heightvalue")
    @ThriftField("heightValue")
    public double heightValue;

    /** 体重*/
    @PersistenceColumn(name = "weightValue")
    @ThriftField("weightValue")
    public double weightValue;

    /** BMI*/
    @PersistenceColumn(name = "bmiValue")
    @ThriftField("bmiValue")
    public double bmiValue;

    /** 腰围*/
    @PersistenceColumn(name = "waistPerimeter")
    @ThriftField("waistPerimeter")
    public double waistPerimeter;

    /**
     * Unlike the other measurements, this field has no getter or setter and is only reached
     * through the public field.
     */
    @PersistenceColumn(name = "hipline")
    @ThriftField("hipline")
    public double hipline;

    public String getBig() {
        return big;
    }

    public void setBig(String big) {
        this.big = big;
    }

    public double getHeightValue() {
        return heightValue;
    }

    public void setHeightValue(double heightValue) {
        this.heightValue = heightValue;
    }

    /**
     * An unset weight is 0.0, the double default, so this getter returns 60.0 in that case. For
     * example, an unset field gives 60.0 and a field of 72.5 gives 72.5. The field itself still
     * holds 0, so serialized or directly read values are not changed.
     */
    public double getWeightValue() {
    	
    	if(weightValue==0)
    		return  60D;
    	else
    		return weightValue;
    }

    public void setWeightValue(double weightValue) {
        this.weightValue = weightValue;
    }

    public double getBmiValue() {
        return bmiValue;
    }

    public void setBmiValue(double bmiValue) {
        this.bmiValue = bmiValue;
    }

    public double getWaistPerimeter() {
        return waistPerimeter;
    }

    public void setWaistPerimeter(double waistPerimeter) {
        this.waistPerimeter = waistPerimeter;
    }
}
