/*
 * Holds one sub-sport record of an exercise prescription and maps to the Thrift type
 * SubSportDetail through its annotations. It carries up to six optional parts: aerobic, strength
 * and flexible exercise, each from two tables. Any part may be null. getFrequency reads the
 * frequency from whichever part is present, in a fixed order of precedence.
 */
package cyvofen.service.sport;

import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.SubSportDetail;

import java.io.Serializable;

import cyvofen.service.common.thrift.annotation.ThriftField;
import cyvofen.service.common.thrift.annotation.ThriftObject;

/**
 * 运动处方中运动记录详情
 */
@ThriftObject(SubSportDetail.class)
public class SMSubSportDetail implements Serializable {
    /**
     * A fixed serialVersionUID keeps instances serialized earlier readable; changing it makes
     * their deserialization fail with InvalidClassException.
     */
    private static final long serialVersionUID = -3131234084204737127L;
    @ThriftField
    private SMSportSpecialtyAerobics specialtyaerobics;//专项运动表中有氧运动

    @ThriftField
    private SMSportSpecialtyStrength specialtystrength;//专项运动表中力量锻炼

    @ThriftField
    private SMSportSpecialtyFlexible specialtyflexible;//专项运动表中动静结合和其他运动项目

    @ThriftField
    private SMSportPrincipleAerobics principleaerobics;//运动原则表中有氧运动

    @ThriftField
    private SMSportPrincipleFlexible principleflexible;//运动原则表中动静结合和其他运动项目

    /**
     * The field name starts with a capital P, so the setter assigns it without this, because its
     * parameter differs only in case.
     */
    @ThriftField
    private SMSportPrincipleStrength Principlestrength;//运动原则表中力量锻炼

    public SMSportSpecialtyAerobics getSpecialtyaerobics() {
        return specialtyaerobics;
    }

    public void setSpecialtyaerobics(SMSportSpecialtyAerobics specialtyaerobics) {
        this.specialtyaerobics = specialtyaerobics;
    }

    public SMSportSpecialtyStrength getSpecialtystrength() {
        return specialtystrength;
    }

    public void setSpecialtystrength(SMSportSpecialtyStrength specialtystrength) {
        this.specialtystrength = specialtystrength;
    }

    public SMSportSpecialtyFlexible getSpecialtyflexible() {
        return specialtyflexible;
    }

    public void setSpecialtyflexible(SMSportSpecialtyFlexible specialtyflexible) {
        this.specialtyflexible = specialtyflexible;
    }

    public SMSportPrincipleAerobics getPrincipleaerobics() {
        return principleaerobics;
    }

    public void setPrincipleaerobics(SMSportPrincipleAerobics principleaerobics) {
        this.principleaerobics = principleaerobics;
    }

    public SMSportPrincipleStrength getPrinciplestrength() {
        return Principlestrength;
    }

    public void setPrinciplestrength(SMSportPrincipleStrength principlestrength) {
        Principlestrength = principlestrength;
    }

    public SMSportPrincipleFlexible getPrincipleflexible() {
        return principleflexible;
    }

    public void setPrincipleflexible(SMSportPrincipleFlexible principleflexible) {
        this.principleflexible = principleflexible;
    }

    /**
     * Returns the frequency of the first non-null part in this order: principle aerobics,
     * flexible, strength, then specialty aerobics, flexible, strength. For example, with only
     * Principlestrength and specialtyaerobics set, the strength part wins. If the chosen part's
     * frequency is null, null is returned without trying the later parts. If all six parts are
     * null, the result is null.
     */
    public String getFrequency() {
        return getPrincipleaerobics() != null ? getPrincipleaerobics().getFrequency() :
                getPrincipleflexible() != null ? getPrincipleflexible().getFrequency() :
                        getPrinciplestrength() != null ? getPrinciplestrength().getFrequency() :
                                getSpecialtyaerobics() != null ? getSpecialtyaerobics().getFrequency() :
                                        getSpecialtyflexible() != null ? getSpecialtyflexible().getFrequency() :
                                                getSpecialtystrength() != null ? getSpecialtystrength().getFrequency() :
                                                        null;
    }
}
