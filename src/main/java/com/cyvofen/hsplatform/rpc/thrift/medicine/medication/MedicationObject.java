/*
 * Holds a record of fourteen fields (twelve strings plus a MedicationPeriod and a
 * CloudSyncOperation enum) and moves it across Apache Thrift protocols. Every field is a nullable
 * reference, and null means unset. Presence checks, equals, compareTo, toString and both wire
 * codecs therefore all work from null tests and keep no separate presence bits. read and write
 * look up a StandardScheme or TupleScheme codec in the static schemes map by the protocol's scheme
 * class. Java serialization is routed through writeObject and readObject, which delegate to the
 * compact protocol.
 */
package com.cyvofen.hsplatform.rpc.thrift.medicine.medication;

import com.cyvofen.channel.common.rpc.thrift.cloud.CloudSyncOperation;
import com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription.MedicationPeriod;

import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * 类MedicationObject.java的实现描述：用药对象
 * 
 */
public class MedicationObject implements TBase<MedicationObject, MedicationObject._Fields>, java.io.Serializable, Cloneable {
  
  /**
   * 处方单号
   */
  public String prescriptionId;
  
  /**
   * 用药ID
   */
  public String medicationId;
  
  /**
   * 药品ID
   */
  public String medicalId;
  
  /**
   * 药品通用名
   */
  public String medicalGenericName;
  
  /**
   * 药品商品名
   */
  public String medicalTradeName;
  
  /**
   * 药品生产厂商
   */
  public String medicalManufacturer;
  
  /**
   * 计划时间
   */
  public String planTime;
  
  /**
   * 用药剂量
   */
  public String dosage;
  
  /**
   * 剂量单位
   */
  public String unit;
  
  /**
   * 与用餐时间关系
   */
  public MedicationPeriod prandialStatus;
  
  /**
   * 用药时间
   */
  public String medicationTime;
  
  /**
   * 操作类型
   */
  public CloudSyncOperation operation;
  
  /**
   * 操作时间
   */
  public String operationTime;
  
  /**
   * 备注
   */
  public String remark;

  /**
   * Per-field metadata keyed by _Fields, filled once in the static block below. It is wrapped
   * unmodifiable, so callers can look entries up but cannot replace them.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;

  /**
   * Struct name handed to writeStructBegin by the standard codec; readers of the standard scheme
   * do not match on it.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MedicationObject");

  /**
   * Wire ids come from these descriptors, not from field declaration order: medicationId is id 1
   * although prescriptionId is declared first. Renumbering an id changes the encoding and breaks
   * agreement with any peer reading the old id.
   */
  private static final TField MEDICATION_ID_FIELD_DESC = new TField("medicationId", TType.STRING, (short)1);

  private static final TField PRESCRIPTION_ID_FIELD_DESC = new TField("prescriptionId", TType.STRING, (short)2);

  private static final TField MEDICAL_ID_FIELD_DESC = new TField("medicalId", TType.STRING, (short)3);

  private static final TField MEDICAL_GENERIC_NAME_FIELD_DESC = new TField("medicalGenericName", TType.STRING, (short)4);

  private static final TField MEDICAL_TRADE_NAME_FIELD_DESC = new TField("medicalTradeName", TType.STRING, (short)5);

  private static final TField MEDICAL_MANUFACTURER_FIELD_DESC = new TField("medicalManufacturer", TType.STRING, (short)6);

  private static final TField PLAN_TIME_FIELD_DESC = new TField("planTime", TType.STRING, (short)7);

  private static final TField DOSAGE_FIELD_DESC = new TField("dosage", TType.STRING, (short)8);

  private static final TField UNIT_FIELD_DESC = new TField("unit", TType.STRING, (short)9);

  /**
   * The enum travels as I32 (its getValue()), not as a name, so peers must share the same numeric
   * mapping for MedicationPeriod.
   */
  private static final TField PRANDIAL_STATUS_FIELD_DESC = new TField("prandialStatus", TType.I32, (short)10);

  private static final TField MEDICATION_TIME_FIELD_DESC = new TField("medicationTime", TType.STRING, (short)11);

  /**
   * Same I32 encoding as prandialStatus, here for CloudSyncOperation.getValue().
   */
  private static final TField OPERATION_FIELD_DESC = new TField("operation", TType.I32, (short)12);

  private static final TField OPERATION_TIME_FIELD_DESC = new TField("operationTime", TType.STRING, (short)13);

  private static final TField REMARK_FIELD_DESC = new TField("remark", TType.STRING, (short)14);

  /**
   * Maps a scheme class to the factory whose codec read and write use; the protocol reports which
   * class it wants through getScheme().
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    // Protocols reporting StandardScheme get the id-tagged, field-by-field codec.
    schemes.put(StandardScheme.class, new MedicationObjectStandardSchemeFactory());
    // Protocols reporting TupleScheme get the compact codec that leads with a presence bit set and
    // carries no field ids.
    schemes.put(TupleScheme.class, new MedicationObjectTupleSchemeFactory());
  }

  static {
    // EnumMap iterates in _Fields declaration order, which is id order 1 through 14, so anything
    // walking metaDataMap sees fields sorted by id.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.MEDICATION_ID, new FieldMetaData("medicationId", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.PRESCRIPTION_ID, new FieldMetaData("prescriptionId", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.MEDICAL_ID, new FieldMetaData("medicalId", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.MEDICAL_GENERIC_NAME, new FieldMetaData("medicalGenericName", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.MEDICAL_TRADE_NAME, new FieldMetaData("medicalTradeName", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.MEDICAL_MANUFACTURER, new FieldMetaData("medicalManufacturer", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.PLAN_TIME, new FieldMetaData("planTime", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.DOSAGE, new FieldMetaData("dosage", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.UNIT, new FieldMetaData("unit", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    // Enum-typed fields are described with EnumMetaData carrying the enum class, while the string
    // fields use plain FieldValueMetaData.
    tmpMap.put(_Fields.PRANDIAL_STATUS, new FieldMetaData("prandialStatus", TFieldRequirementType.DEFAULT, 
        new EnumMetaData(TType.ENUM, MedicationPeriod.class)));
    tmpMap.put(_Fields.MEDICATION_TIME, new FieldMetaData("medicationTime", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.OPERATION, new FieldMetaData("operation", TFieldRequirementType.DEFAULT, 
        new EnumMetaData(TType.ENUM, CloudSyncOperation.class)));
    tmpMap.put(_Fields.OPERATION_TIME, new FieldMetaData("operationTime", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.REMARK, new FieldMetaData("remark", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    // Every entry is TFieldRequirementType.DEFAULT, so no field is required; this is consistent
    // with validate having nothing to check.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers this map in FieldMetaData's global registry under MedicationObject.class, so
    // lookups by struct class can find it without touching this class directly.
    FieldMetaData.addStructMetaDataMap(MedicationObject.class, metaDataMap);
  }

  /**
   * The set of fields this struct contains, along with convenience methods for finding and manipulating them.
   */
  public enum _Fields implements TFieldIdEnum {
    /**
     * Each constant pairs a wire id with its field name; the ids must match the TField descriptors
     * above and the case labels in findByThriftId, or lookups and decoding disagree.
     */
    MEDICATION_ID((short)1, "medicationId"),
    PRESCRIPTION_ID((short)2, "prescriptionId"),
    MEDICAL_ID((short)3, "medicalId"),
    MEDICAL_GENERIC_NAME((short)4, "medicalGenericName"),
    MEDICAL_TRADE_NAME((short)5, "medicalTradeName"),
    MEDICAL_MANUFACTURER((short)6, "medicalManufacturer"),
    PLAN_TIME((short)7, "planTime"),
    DOSAGE((short)8, "dosage"),
    UNIT((short)9, "unit"),
    PRANDIAL_STATUS((short)10, "prandialStatus"),
    MEDICATION_TIME((short)11, "medicationTime"),
    OPERATION((short)12, "operation"),
    OPERATION_TIME((short)13, "operationTime"),
    REMARK((short)14, "remark");

    /**
     * Name index built once in the static block; the keys are exact, case-sensitive field names
     * such as "medicationId".
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // Every constant is added, and names are distinct, so no entry overwrites another.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Maps a wire id to its constant through a switch over ids 1 to 14. Any other id, such as 0
      // or 15, falls to default and yields null rather than throwing.
      _Fields fields;
	  switch(fieldId) {
        case 1:
          fields = MEDICATION_ID; 
			break;
          
        case 2:
          fields = PRESCRIPTION_ID;
			break;
          
          
        case 3:
          fields = MEDICAL_ID;
			break;
          
        case 4:
          fields = MEDICAL_GENERIC_NAME;
			break;
          
        case 5:
          fields = MEDICAL_TRADE_NAME;
			break;
          
        case 6:
          fields = MEDICAL_MANUFACTURER;
			break;
          
        case 7:
          fields = PLAN_TIME;
			break;
          
        case 8:
          fields = DOSAGE;
			break;
          
        case 9:
          fields = UNIT;
			break;
          
        case 10:
          fields = PRANDIAL_STATUS;
			break;
          
        case 11:
          fields = MEDICATION_TIME;
			break;
          
        case 12:
          fields = OPERATION;
			break;
          
        case 13:
          fields = OPERATION_TIME;
			break;
          
        case 14:
          fields = REMARK;
			break;
        // Unknown ids end up here; callers that need an exception use findByThriftIdOrThrow
        // instead.
        default:
			fields = null;
			break;
      }
	  return fields;
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Wraps findByThriftId and turns its null into an IllegalArgumentException naming the id,
      // e.g. "Field 15 doesn't exist!".
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Returns null for any name not in byName, including a name that differs only in letter
      // case.
      return byName.get(name);
    }

    /**
     * Both values are fixed at construction and read back through the TFieldIdEnum getters.
     */
    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  /**
   * Leaves every field null, i.e. unset; the standard and tuple readers fill fields in place on an
   * instance like this.
   */
  public MedicationObject() {
  }

  /**
   * The parameter order follows wire id order, so medicationId comes first and prescriptionId
   * second, unlike the field declarations. Swapping two adjacent String arguments compiles without
   * error but stores each value in the other field.
   */
  public MedicationObject(
    String medicationId,
    String prescriptionId,
    String medicalId,
    String medicalGenericName,
    String medicalTradeName,
    String medicalManufacturer,
    String planTime,
    String dosage,
    String unit,
    MedicationPeriod prandialStatus,
    String medicationTime,
    CloudSyncOperation operation,
    String operationTime,
    String remark)
  {
    // Delegates to the empty no-arg constructor, so nothing is set before the assignments below.
    this();
    this.medicationId = medicationId;
    this.prescriptionId = prescriptionId;
    this.medicalId = medicalId;
    this.medicalGenericName = medicalGenericName;
    this.medicalTradeName = medicalTradeName;
    this.medicalManufacturer = medicalManufacturer;
    this.planTime = planTime;
    this.dosage = dosage;
    this.unit = unit;
    this.prandialStatus = prandialStatus;
    this.medicationTime = medicationTime;
    this.operation = operation;
    this.operationTime = operationTime;
    this.remark = remark;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public MedicationObject(MedicationObject other) {
    // Copies only fields that are set; unset fields stay null in the new object. Sharing
    // references is enough for a deep copy here because every field is a String or an enum
    // constant.
    if (other.isSetMedicationId()) {
      this.medicationId = other.medicationId;
    }
    if (other.isSetPrescriptionId()) {
      this.prescriptionId = other.prescriptionId;
    }
    if (other.isSetMedicalId()) {
      this.medicalId = other.medicalId;
    }
    if (other.isSetMedicalGenericName()) {
      this.medicalGenericName = other.medicalGenericName;
    }
    if (other.isSetMedicalTradeName()) {
      this.medicalTradeName = other.medicalTradeName;
    }
    if (other.isSetMedicalManufacturer()) {
      this.medicalManufacturer = other.medicalManufacturer;
    }
    if (other.isSetPlanTime()) {
      this.planTime = other.planTime;
    }
    if (other.isSetDosage()) {
      this.dosage = other.dosage;
    }
    if (other.isSetUnit()) {
      this.unit = other.unit;
    }
    if (other.isSetPrandialStatus()) {
      this.prandialStatus = other.prandialStatus;
    }
    if (other.isSetMedicationTime()) {
      this.medicationTime = other.medicationTime;
    }
    if (other.isSetOperation()) {
      this.operation = other.operation;
    }
    if (other.isSetOperationTime()) {
      this.operationTime = other.operationTime;
    }
    if (other.isSetRemark()) {
      this.remark = other.remark;
    }
  }

  /**
   * Returns an independent instance via the copy constructor; later setter calls on either object
   * do not affect the other.
   */
  public MedicationObject deepCopy() {
    return new MedicationObject(this);
  }

  @Override
  public void clear() {
    // Resets every field to null, which is the unset state, so afterwards every isSet method
    // returns false.
    this.medicationId = null;
    this.prescriptionId = null;
    this.medicalId = null;
    this.medicalGenericName = null;
    this.medicalTradeName = null;
    this.medicalManufacturer = null;
    this.planTime = null;
    this.dosage = null;
    this.unit = null;
    this.prandialStatus = null;
    this.medicationTime = null;
    this.operation = null;
    this.operationTime = null;
    this.remark = null;
  }

  /**
   * Returns null when the field is unset; the other getters behave the same way.
   */
  public String getMedicationId() {
    return this.medicationId;
  }

  /**
   * Returns this so calls can be chained, e.g. new
   * MedicationObject().setMedicationId(a).setDosage(b). Passing null is the same as calling
   * unsetMedicationId.
   */
  public MedicationObject setMedicationId(String medicationId) {
    this.medicationId = medicationId;
    return this;
  }

  public void unsetMedicationId() {
    this.medicationId = null;
  }

  /** Returns true if field medicationId is set (has been assigned a value) and false otherwise */
  public boolean isSetMedicationId() {
    // Presence is just a null test, so an empty string "" counts as set and is serialized; only
    // null is treated as absent.
    return this.medicationId != null;
  }

  /**
   * Only false has an effect, and it clears the field; true does nothing because presence comes
   * from the value itself. The readers call this with true after assigning, which leaves the value
   * in place.
   */
  public void setMedicationIdIsSet(boolean value) {
    if (!value) {
      this.medicationId = null;
    }
  }

  public String getPrescriptionId() {
    return this.prescriptionId;
  }

  public MedicationObject setPrescriptionId(String prescriptionId) {
    this.prescriptionId = prescriptionId;
    return this;
  }

  public void unsetPrescriptionId() {
    this.prescriptionId = null;
  }

  /** Returns true if field prescriptionId is set (has been assigned a value) and false otherwise */
  public boolean isSetPrescriptionId() {
    return this.prescriptionId != null;
  }

  public void setPrescriptionIdIsSet(boolean value) {
    if (!value) {
      this.prescriptionId = null;
    }
  }

  public String getMedicalId() {
    return this.medicalId;
  }

  public MedicationObject setMedicalId(String medicalId) {
    this.medicalId = medicalId;
    return this;
  }

  public void unsetMedicalId() {
    this.medicalId = null;
  }

  /** Returns true if field medicalId is set (has been assigned a value) and false otherwise */
  public boolean isSetMedicalId() {
    return this.medicalId != null;
  }

  public void setMedicalIdIsSet(boolean value) {
    if (!value) {
      this.medicalId = null;
    }
  }

  public String getMedicalGenericName() {
    return this.medicalGenericName;
  }

  public MedicationObject setMedicalGenericName(String medicalGenericName) {
    this.medicalGenericName = medicalGenericName;
    return this;
  }

  public void unsetMedicalGenericName() {
    this.medicalGenericName = null;
  }

  /** Returns true if field medicalGenericName is set (has been assigned a value) and false otherwise */
  public boolean isSetMedicalGenericName() {
    return this.medicalGenericName != null;
  }

  public void setMedicalGenericNameIsSet(boolean value) {
    if (!value) {
      this.medicalGenericName = null;
    }
  }

  public String getMedicalTradeName() {
    return this.medicalTradeName;
  }

  public MedicationObject setMedicalTradeName(String medicalTradeName) {
    this.medicalTradeName = medicalTradeName;
    return this;
  }

  public void unsetMedicalTradeName() {
    this.medicalTradeName = null;
  }

  /** Returns true if field medicalTradeName is set (has been assigned a value) and false otherwise */
  public boolean isSetMedicalTradeName() {
    return this.medicalTradeName != null;
  }

  public void setMedicalTradeNameIsSet(boolean value) {
    if (!value) {
      this.medicalTradeName = null;
    }
  }

  public String getMedicalManufacturer() {
    return this.medicalManufacturer;
  }

  public MedicationObject setMedicalManufacturer(String medicalManufacturer) {
    this.medicalManufacturer = medicalManufacturer;
    return this;
  }

  public void unsetMedicalManufacturer() {
    this.medicalManufacturer = null;
  }

  /** Returns true if field medicalManufacturer is set (has been assigned a value) and false otherwise */
  public boolean isSetMedicalManufacturer() {
    return this.medicalManufacturer != null;
  }

  public void setMedicalManufacturerIsSet(boolean value) {
    if (!value) {
      this.medicalManufacturer = null;
    }
  }

  public String getPlanTime() {
    return this.planTime;
  }

  public MedicationObject setPlanTime(String planTime) {
    this.planTime = planTime;
    return this;
  }

  public void unsetPlanTime() {
    this.planTime = null;
  }

  /** Returns true if field planTime is set (has been assigned a value) and false otherwise */
  public boolean isSetPlanTime() {
    return this.planTime != null;
  }

  public void setPlanTimeIsSet(boolean value) {
    if (!value) {
      this.planTime = null;
    }
  }

  public String getDosage() {
    return this.dosage;
  }

  /**
   * dosage is kept as a string, so no numeric check or unit conversion happens anywhere in this
   * class.
   */
  public MedicationObject setDosage(String dosage) {
    this.dosage = dosage;
    return this;
  }

  public void unsetDosage() {
    this.dosage = null;
  }

  /** Returns true if field dosage is set (has been assigned a value) and false otherwise */
  public boolean isSetDosage() {
    return this.dosage != null;
  }

  public void setDosageIsSet(boolean value) {
    if (!value) {
      this.dosage = null;
    }
  }

  public String getUnit() {
    return this.unit;
  }

  public MedicationObject setUnit(String unit) {
    this.unit = unit;
    return this;
  }

  public void unsetUnit() {
    this.unit = null;
  }

  /** Returns true if field unit is set (has been assigned a value) and false otherwise */
  public boolean isSetUnit() {
    return this.unit != null;
  }

  public void setUnitIsSet(boolean value) {
    if (!value) {
      this.unit = null;
    }
  }

  public MedicationPeriod getPrandialStatus() {
    return this.prandialStatus;
  }

  public MedicationObject setPrandialStatus(MedicationPeriod prandialStatus) {
    this.prandialStatus = prandialStatus;
    return this;
  }

  public void unsetPrandialStatus() {
    this.prandialStatus = null;
  }

  /** Returns true if field prandialStatus is set (has been assigned a value) and false otherwise */
  public boolean isSetPrandialStatus() {
    return this.prandialStatus != null;
  }

  public void setPrandialStatusIsSet(boolean value) {
    if (!value) {
      this.prandialStatus = null;
    }
  }

  public String getMedicationTime() {
    return this.medicationTime;
  }

  public MedicationObject setMedicationTime(String medicationTime) {
    this.medicationTime = medicationTime;
    return this;
  }

  public void unsetMedicationTime() {
    this.medicationTime = null;
  }

  /** Returns true if field medicationTime is set (has been assigned a value) and false otherwise */
  public boolean isSetMedicationTime() {
    return this.medicationTime != null;
  }

  public void setMedicationTimeIsSet(boolean value) {
    if (!value) {
      this.medicationTime = null;
    }
  }

  public CloudSyncOperation getOperation() {
    return this.operation;
  }

  public MedicationObject setOperation(CloudSyncOperation operation) {
    this.operation = operation;
    return this;
  }

  public void unsetOperation() {
    this.operation = null;
  }

  /** Returns true if field operation is set (has been assigned a value) and false otherwise */
  public boolean isSetOperation() {
    return this.operation != null;
  }

  public void setOperationIsSet(boolean value) {
    if (!value) {
      this.operation = null;
    }
  }

  public String getOperationTime() {
    return this.operationTime;
  }

  public MedicationObject setOperationTime(String operationTime) {
    this.operationTime = operationTime;
    return this;
  }

  public void unsetOperationTime() {
    this.operationTime = null;
  }

  /** Returns true if field operationTime is set (has been assigned a value) and false otherwise */
  public boolean isSetOperationTime() {
    return this.operationTime != null;
  }

  public void setOperationTimeIsSet(boolean value) {
    if (!value) {
      this.operationTime = null;
    }
  }

  public String getRemark() {
    return this.remark;
  }

  public MedicationObject setRemark(String remark) {
    this.remark = remark;
    return this;
  }

  public void unsetRemark() {
    this.remark = null;
  }

  /** Returns true if field remark is set (has been assigned a value) and false otherwise */
  public boolean isSetRemark() {
    return this.remark != null;
  }

  public void setRemarkIsSet(boolean value) {
    if (!value) {
      this.remark = null;
    }
  }

  /**
   * A null value unsets the field; otherwise the value is cast to the field's Java type. A
   * mismatch, such as a String passed for PRANDIAL_STATUS, throws ClassCastException before
   * anything is assigned.
   */
  public void setFieldValue(_Fields field, Object value) {
	// Switching on a null field argument throws NullPointerException, since a Java switch on an
	// enum dereferences it.
	switch (field) {
    case MEDICATION_ID:
      if (value == null) {
        unsetMedicationId();
      } else {
        setMedicationId((String)value);
      }
      break;
    case PRESCRIPTION_ID:
      if (value == null) {
        unsetPrescriptionId();
      } else {
        setPrescriptionId((String)value);
      }
      break;
    case MEDICAL_ID:
      if (value == null) {
        unsetMedicalId();
      } else {
        setMedicalId((String)value);
      }
      break;
    case MEDICAL_GENERIC_NAME:
      if (value == null) {
        unsetMedicalGenericName();
      } else {
        setMedicalGenericName((String)value);
      }
      break;
    case MEDICAL_TRADE_NAME:
      if (value == null) {
        unsetMedicalTradeName();
      } else {
        setMedicalTradeName((String)value);
      }
      break;
    case MEDICAL_MANUFACTURER:
      if (value == null) {
        unsetMedicalManufacturer();
      } else {
        setMedicalManufacturer((String)value);
      }
      break;
    case PLAN_TIME:
      if (value == null) {
        unsetPlanTime();
      } else {
        setPlanTime((String)value);
      }
      break;
    case DOSAGE:
      if (value == null) {
        unsetDosage();
      } else {
        setDosage((String)value);
      }
      break;
    case UNIT:
      if (value == null) {
        unsetUnit();
      } else {
        setUnit((String)value);
      }
      break;
    case PRANDIAL_STATUS:
      if (value == null) {
        unsetPrandialStatus();
      } else {
        setPrandialStatus((MedicationPeriod)value);
      }
      break;
    case MEDICATION_TIME:
      if (value == null) {
        unsetMedicationTime();
      } else {
        setMedicationTime((String)value);
      }
      break;
    case OPERATION:
      if (value == null) {
        unsetOperation();
      } else {
        setOperation((CloudSyncOperation)value);
      }
      break;
    case OPERATION_TIME:
      if (value == null) {
        unsetOperationTime();
      } else {
        setOperationTime((String)value);
      }
      break;
    case REMARK:
      if (value == null) {
        unsetRemark();
      } else {
        setRemark((String)value);
      }
      break;
	  // All fourteen constants have cases above, so a non-null field never reaches this branch.
	  default:
	    break;
	  }
  }
  
  /**
   * Returns the raw field value, null for an unset field, so callers cannot tell an unset field
   * from a value that was never set.
   */
  public Object getFieldValue(_Fields field) {
	switch (field) {
    case MEDICATION_ID:
      return getMedicationId();
    case PRESCRIPTION_ID:
      return getPrescriptionId();
    case MEDICAL_ID:
      return getMedicalId();
    case MEDICAL_GENERIC_NAME:
      return getMedicalGenericName();
    case MEDICAL_TRADE_NAME:
      return getMedicalTradeName();
    case MEDICAL_MANUFACTURER:
      return getMedicalManufacturer();
    case PLAN_TIME:
      return getPlanTime();
    case DOSAGE:
      return getDosage();
    case UNIT:
      return getUnit();
    case PRANDIAL_STATUS:
      return getPrandialStatus();
    case MEDICATION_TIME:
      return getMedicationTime();
    case OPERATION:
      return getOperation();
    case OPERATION_TIME:
      return getOperationTime();
    case REMARK:
      return getRemark();
	  // Unreachable for the fourteen current constants; a constant added to _Fields without a case
	  // here would throw IllegalStateException.
	  default:
	    throw new IllegalStateException();
	  }
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Unlike setFieldValue and getFieldValue, a null field is rejected here with an explicit
    // IllegalArgumentException.
    if (field == null) {
      throw new IllegalArgumentException();
    }
	boolean isSet = false;

	switch (field) {
    case MEDICATION_ID:
	      isSet = isSetMedicationId();
			break;
    case PRESCRIPTION_ID:
	      isSet = isSetPrescriptionId();
			break;
    case MEDICAL_ID:
	      isSet = isSetMedicalId();
			break;
    case MEDICAL_GENERIC_NAME:
	      isSet = isSetMedicalGenericName();
			break;
    case MEDICAL_TRADE_NAME:
	      isSet = isSetMedicalTradeName();
			break;
    case MEDICAL_MANUFACTURER:
	      isSet = isSetMedicalManufacturer();
			break;
    case PLAN_TIME:
	      isSet = isSetPlanTime();
			break;
    case DOSAGE:
	      isSet = isSetDosage();
			break;
    case UNIT:
	      isSet = isSetUnit();
			break;
    case PRANDIAL_STATUS:
	      isSet = isSetPrandialStatus();
			break;
    case MEDICATION_TIME:
	      isSet = isSetMedicationTime();
			break;
    case OPERATION:
	      isSet = isSetOperation();
			break;
    case OPERATION_TIME:
	      isSet = isSetOperationTime();
			break;
    case REMARK:
	      isSet = isSetRemark();
			break;
	  default:
	    throw new IllegalStateException();
	  }

    return isSet;
  }

  /**
   * Non-MedicationObject arguments, including null, are unequal; instances go to the typed
   * overload.
   */
  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof MedicationObject)
      return this.equals((MedicationObject)that);
    return false;
  }

  /**
   * Compares field by field in id order and returns at the first difference.
   */
  public boolean equals(MedicationObject that) {
    if (that == null)
      return false;

    // The leading true has no effect, so each flag equals the isSet result.
    boolean this_present_medicationId = true && this.isSetMedicationId();
    boolean that_present_medicationId = true && that.isSetMedicationId();
    // Rule applied to every field: both unset counts as a match, exactly one set returns false,
    // and both set compares with equals. For example, dosage null vs "5" returns false, and null
    // vs null moves on to the next field.
    if (this_present_medicationId || that_present_medicationId) {
      if (!(this_present_medicationId && that_present_medicationId))
        return false;
      // Safe to dereference here because the check above ensures both sides are non-null.
      if (!this.medicationId.equals(that.medicationId))
        return false;
    }

    boolean this_present_prescriptionId = true && this.isSetPrescriptionId();
    boolean that_present_prescriptionId = true && that.isSetPrescriptionId();
    if (this_present_prescriptionId || that_present_prescriptionId) {
      if (!(this_present_prescriptionId && that_present_prescriptionId))
        return false;
      if (!this.prescriptionId.equals(that.prescriptionId))
        return false;
    }

    boolean this_present_medicalId = true && this.isSetMedicalId();
    boolean that_present_medicalId = true && that.isSetMedicalId();
    if (this_present_medicalId || that_present_medicalId) {
      if (!(this_present_medicalId && that_present_medicalId))
        return false;
      if (!this.medicalId.equals(that.medicalId))
        return false;
    }

    boolean this_present_medicalGenericName = true && this.isSetMedicalGenericName();
    boolean that_present_medicalGenericName = true && that.isSetMedicalGenericName();
    if (this_present_medicalGenericName || that_present_medicalGenericName) {
      if (!(this_present_medicalGenericName && that_present_medicalGenericName))
        return false;
      if (!this.medicalGenericName.equals(that.medicalGenericName))
        return false;
    }

    boolean this_present_medicalTradeName = true && this.isSetMedicalTradeName();
    boolean that_present_medicalTradeName = true && that.isSetMedicalTradeName();
    if (this_present_medicalTradeName || that_present_medicalTradeName) {
      if (!(this_present_medicalTradeName && that_present_medicalTradeName))
        return false;
      if (!this.medicalTradeName.equals(that.medicalTradeName))
        return false;
    }

    boolean this_present_medicalManufacturer = true && this.isSetMedicalManufacturer();
    boolean that_present_medicalManufacturer = true && that.isSetMedicalManufacturer();
    if (this_present_medicalManufacturer || that_present_medicalManufacturer) {
      if (!(this_present_medicalManufacturer && that_present_medicalManufacturer))
        return false;
      if (!this.medicalManufacturer.equals(that.medicalManufacturer))
        return false;
    }

    boolean this_present_planTime = true && this.isSetPlanTime();
    boolean that_present_planTime = true && that.isSetPlanTime();
    if (this_present_planTime || that_present_planTime) {
      if (!(this_present_planTime && that_present_planTime))
        return false;
      if (!this.planTime.equals(that.planTime))
        return false;
    }

    boolean this_present_dosage = true && this.isSetDosage();
    boolean that_present_dosage = true && that.isSetDosage();
    if (this_present_dosage || that_present_dosage) {
      if (!(this_present_dosage && that_present_dosage))
        return false;
      if (!this.dosage.equals(that.dosage))
        return false;
    }

    boolean this_present_unit = true && this.isSetUnit();
    boolean that_present_unit = true && that.isSetUnit();
    if (this_present_unit || that_present_unit) {
      if (!(this_present_unit && that_present_unit))
        return false;
      if (!this.unit.equals(that.unit))
        return false;
    }

    boolean this_present_prandialStatus = true && this.isSetPrandialStatus();
    boolean that_present_prandialStatus = true && that.isSetPrandialStatus();
    if (this_present_prandialStatus || that_present_prandialStatus) {
      if (!(this_present_prandialStatus && that_present_prandialStatus))
        return false;
      if (!this.prandialStatus.equals(that.prandialStatus))
        return false;
    }

    boolean this_present_medicationTime = true && this.isSetMedicationTime();
    boolean that_present_medicationTime = true && that.isSetMedicationTime();
    if (this_present_medicationTime || that_present_medicationTime) {
      if (!(this_present_medicationTime && that_present_medicationTime))
        return false;
      if (!this.medicationTime.equals(that.medicationTime))
        return false;
    }

    boolean this_present_operation = true && this.isSetOperation();
    boolean that_present_operation = true && that.isSetOperation();
    if (this_present_operation || that_present_operation) {
      if (!(this_present_operation && that_present_operation))
        return false;
      if (!this.operation.equals(that.operation))
        return false;
    }

    boolean this_present_operationTime = true && this.isSetOperationTime();
    boolean that_present_operationTime = true && that.isSetOperationTime();
    if (this_present_operationTime || that_present_operationTime) {
      if (!(this_present_operationTime && that_present_operationTime))
        return false;
      if (!this.operationTime.equals(that.operationTime))
        return false;
    }

    boolean this_present_remark = true && this.isSetRemark();
    boolean that_present_remark = true && that.isSetRemark();
    if (this_present_remark || that_present_remark) {
      if (!(this_present_remark && that_present_remark))
        return false;
      if (!this.remark.equals(that.remark))
        return false;
    }

    // Reached only when all fourteen fields are pairwise both-unset or equal.
    return true;
  }

  /**
   * Returns 0 for every instance, so any two objects that equals accepts always share a hash code,
   * as Object's contract requires.
   */
  @Override
  public int hashCode() {
    return 0;
  }

  /**
   * Orders by field presence and then value, in id order, and the first nonzero result wins.
   * Because of the getClass check, objects of different runtime classes are ordered by class name
   * instead.
   */
  @Override
  public int compareTo(MedicationObject other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;
    // The cast cannot fail, because the parameter is already typed MedicationObject and the class
    // check has passed.
    MedicationObject typedOther = (MedicationObject)other;

    // Boolean ordering puts false before true, so an unset field sorts first. If this lacks
    // medicationId and other has it, the result is -1 without looking at any later field.
    lastComparison = Boolean.valueOf(isSetMedicationId()).compareTo(typedOther.isSetMedicationId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    // Only reached when presence matches, so checking this side alone means both values are
    // non-null here.
    if (isSetMedicationId()) {
      // For strings this is String.compareTo, which orders by UTF-16 code units: "A10" sorts
      // before "A9" because '1' < '9'.
      lastComparison = TBaseHelper.compareTo(this.medicationId, typedOther.medicationId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPrescriptionId()).compareTo(typedOther.isSetPrescriptionId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPrescriptionId()) {
      lastComparison = TBaseHelper.compareTo(this.prescriptionId, typedOther.prescriptionId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMedicalId()).compareTo(typedOther.isSetMedicalId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMedicalId()) {
      lastComparison = TBaseHelper.compareTo(this.medicalId, typedOther.medicalId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMedicalGenericName()).compareTo(typedOther.isSetMedicalGenericName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMedicalGenericName()) {
      lastComparison = TBaseHelper.compareTo(this.medicalGenericName, typedOther.medicalGenericName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMedicalTradeName()).compareTo(typedOther.isSetMedicalTradeName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMedicalTradeName()) {
      lastComparison = TBaseHelper.compareTo(this.medicalTradeName, typedOther.medicalTradeName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMedicalManufacturer()).compareTo(typedOther.isSetMedicalManufacturer());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMedicalManufacturer()) {
      lastComparison = TBaseHelper.compareTo(this.medicalManufacturer, typedOther.medicalManufacturer);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPlanTime()).compareTo(typedOther.isSetPlanTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPlanTime()) {
      lastComparison = TBaseHelper.compareTo(this.planTime, typedOther.planTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDosage()).compareTo(typedOther.isSetDosage());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDosage()) {
      lastComparison = TBaseHelper.compareTo(this.dosage, typedOther.dosage);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetUnit()).compareTo(typedOther.isSetUnit());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUnit()) {
      lastComparison = TBaseHelper.compareTo(this.unit, typedOther.unit);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPrandialStatus()).compareTo(typedOther.isSetPrandialStatus());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPrandialStatus()) {
      lastComparison = TBaseHelper.compareTo(this.prandialStatus, typedOther.prandialStatus);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMedicationTime()).compareTo(typedOther.isSetMedicationTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMedicationTime()) {
      lastComparison = TBaseHelper.compareTo(this.medicationTime, typedOther.medicationTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOperation()).compareTo(typedOther.isSetOperation());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOperation()) {
      lastComparison = TBaseHelper.compareTo(this.operation, typedOther.operation);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOperationTime()).compareTo(typedOther.isSetOperationTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOperationTime()) {
      lastComparison = TBaseHelper.compareTo(this.operationTime, typedOther.operationTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRemark()).compareTo(typedOther.isSetRemark());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRemark()) {
      lastComparison = TBaseHelper.compareTo(this.remark, typedOther.remark);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Zero means every field matched in presence and value, which agrees with equals returning
    // true.
    return 0;
  }

  /**
   * Delegates to findByThriftId, so an unknown id gives null rather than an exception.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Chooses the codec from the protocol's scheme class and decodes into this instance. Fields
   * absent from the input keep whatever values they already held, so reuse an instance only after
   * clear().
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  /**
   * Encodes through the codec picked the same way as in read; unset fields are left out of either
   * encoding.
   */
  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * Lists all fourteen fields in id order, printing null for unset ones, e.g.
   * MedicationObject(medicationId:m1, prescriptionId:null, ...). Enum values appear through their
   * toString.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("MedicationObject(");
    boolean first = true;

    sb.append("medicationId:");
    if (this.medicationId == null) {
      sb.append("null");
    } else {
      sb.append(this.medicationId);
    }
    // first is false from here on, so ", " is written before each later field and never before the
    // first.
    first = false;
    if (!first) sb.append(", ");
    sb.append("prescriptionId:");
    if (this.prescriptionId == null) {
      sb.append("null");
    } else {
      sb.append(this.prescriptionId);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("medicalId:");
    if (this.medicalId == null) {
      sb.append("null");
    } else {
      sb.append(this.medicalId);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("medicalGenericName:");
    if (this.medicalGenericName == null) {
      sb.append("null");
    } else {
      sb.append(this.medicalGenericName);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("medicalTradeName:");
    if (this.medicalTradeName == null) {
      sb.append("null");
    } else {
      sb.append(this.medicalTradeName);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("medicalManufacturer:");
    if (this.medicalManufacturer == null) {
      sb.append("null");
    } else {
      sb.append(this.medicalManufacturer);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("planTime:");
    if (this.planTime == null) {
      sb.append("null");
    } else {
      sb.append(this.planTime);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("dosage:");
    if (this.dosage == null) {
      sb.append("null");
    } else {
      sb.append(this.dosage);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("unit:");
    if (this.unit == null) {
      sb.append("null");
    } else {
      sb.append(this.unit);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("prandialStatus:");
    if (this.prandialStatus == null) {
      sb.append("null");
    } else {
      sb.append(this.prandialStatus);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("medicationTime:");
    if (this.medicationTime == null) {
      sb.append("null");
    } else {
      sb.append(this.medicationTime);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("operation:");
    if (this.operation == null) {
      sb.append("null");
    } else {
      sb.append(this.operation);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("operationTime:");
    if (this.operationTime == null) {
      sb.append("null");
    } else {
      sb.append(this.operationTime);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("remark:");
    if (this.remark == null) {
      sb.append("null");
    } else {
      sb.append(this.remark);
    }
    // The closing parenthesis follows the remark entry directly, with no trailing separator.
    sb.append(")");
    return sb.toString();
  }

  /**
   * Contains no checks, which matches every field being DEFAULT in metaDataMap. The standard codec
   * calls it after reading and before writing, so checks added here would run on both paths, while
   * the tuple codec does not call it.
   */
  public void validate() throws TException {
  }

  /**
   * Java serialization hook: the object's state goes out as compact-protocol bytes over the object
   * stream, not through default field serialization.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // TCompactProtocol's scheme resolves to StandardScheme, so this path uses the id-tagged
      // codec rather than the tuple one.
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      // Thrift failures are wrapped in IOException, because that is the only checked exception the
      // serialization hook may throw.
      throw new java.io.IOException(te);
    }
  }

  /**
   * Mirror of writeObject: it must read with the same compact protocol that writeObject wrote
   * with, or the stream will not decode.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Creates a new standard codec on each getScheme() call; read and write call it once per
   * operation.
   */
  private static class MedicationObjectStandardSchemeFactory implements SchemeFactory {
    public MedicationObjectStandardScheme getScheme() {
      return new MedicationObjectStandardScheme();
    }
  }

  /**
   * Id-tagged codec: each present field is written with its id and type, and the reader matches on
   * both, so field order on the wire does not matter.
   */
  private static class MedicationObjectStandardScheme extends StandardScheme<MedicationObject> {

    /**
     * Loops over field headers until a STOP marker, dispatching each field on its id.
     */
    public void read(org.apache.thrift.protocol.TProtocol iprot, MedicationObject struct) throws TException {
      org.apache.thrift.protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // STOP is the terminator that the writer emits through writeFieldStop; without it this
        // loop keeps reading into whatever follows.
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        // The case labels must stay in step with the ids in the TField descriptors and in _Fields.
        switch (schemeField.id) {
          case 1: // MEDICATION_ID
            // The payload is accepted only if the wire type matches the expected one. A field 1
            // arriving as, say, I32 is skipped and leaves medicationId untouched, so type
            // mismatches never throw here.
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.medicationId = iprot.readString();
              // Has no effect with true; the assignment above already made the field present.
              struct.setMedicationIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // PRESCRIPTION_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.prescriptionId = iprot.readString();
              struct.setPrescriptionIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // MEDICAL_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.medicalId = iprot.readString();
              struct.setMedicalIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // MEDICAL_GENERIC_NAME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.medicalGenericName = iprot.readString();
              struct.setMedicalGenericNameIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // MEDICAL_TRADE_NAME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.medicalTradeName = iprot.readString();
              struct.setMedicalTradeNameIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // MEDICAL_MANUFACTURER
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.medicalManufacturer = iprot.readString();
              struct.setMedicalManufacturerIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // PLAN_TIME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.planTime = iprot.readString();
              struct.setPlanTimeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // DOSAGE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.dosage = iprot.readString();
              struct.setDosageIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // UNIT
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.unit = iprot.readString();
              struct.setUnitIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // PRANDIAL_STATUS
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              // Converts the wire integer through MedicationPeriod.findByValue, so the stored
              // constant depends on that enum's own numeric mapping.
              struct.prandialStatus = MedicationPeriod.findByValue(iprot.readI32());
              struct.setPrandialStatusIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // MEDICATION_TIME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.medicationTime = iprot.readString();
              struct.setMedicationTimeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // OPERATION
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              // Same integer-to-enum lookup as prandialStatus, through
              // CloudSyncOperation.findByValue.
              struct.operation = CloudSyncOperation.findByValue(iprot.readI32());
              struct.setOperationIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 13: // OPERATION_TIME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.operationTime = iprot.readString();
              struct.setOperationTimeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 14: // REMARK
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.remark = iprot.readString();
              struct.setRemarkIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Ids outside 1 to 14 are skipped by type, so input carrying extra fields still decodes
          // the known ones.
          default:
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Runs for every field, including skipped ones, to keep the protocol's field framing
        // balanced.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Validation runs only after the whole struct has been consumed, so any failure does not
      // leave the stream mid-struct.
      struct.validate();
    }

    public void write(org.apache.thrift.protocol.TProtocol oprot, MedicationObject struct) throws TException {
      // Validating before writeStructBegin ensures that a rejected object emits no bytes at all.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Null fields are omitted entirely rather than written as empty, and a reader treats them as
      // unset.
      if (struct.medicationId != null) {
        oprot.writeFieldBegin(MEDICATION_ID_FIELD_DESC);
        oprot.writeString(struct.medicationId);
        oprot.writeFieldEnd();
      }
      if (struct.prescriptionId != null) {
        oprot.writeFieldBegin(PRESCRIPTION_ID_FIELD_DESC);
        oprot.writeString(struct.prescriptionId);
        oprot.writeFieldEnd();
      }
      if (struct.medicalId != null) {
        oprot.writeFieldBegin(MEDICAL_ID_FIELD_DESC);
        oprot.writeString(struct.medicalId);
        oprot.writeFieldEnd();
      }
      if (struct.medicalGenericName != null) {
        oprot.writeFieldBegin(MEDICAL_GENERIC_NAME_FIELD_DESC);
        oprot.writeString(struct.medicalGenericName);
        oprot.writeFieldEnd();
      }
      if (struct.medicalTradeName != null) {
        oprot.writeFieldBegin(MEDICAL_TRADE_NAME_FIELD_DESC);
        oprot.writeString(struct.medicalTradeName);
        oprot.writeFieldEnd();
      }
      if (struct.medicalManufacturer != null) {
        oprot.writeFieldBegin(MEDICAL_MANUFACTURER_FIELD_DESC);
        oprot.writeString(struct.medicalManufacturer);
        oprot.writeFieldEnd();
      }
      if (struct.planTime != null) {
        oprot.writeFieldBegin(PLAN_TIME_FIELD_DESC);
        oprot.writeString(struct.planTime);
        oprot.writeFieldEnd();
      }
      if (struct.dosage != null) {
        oprot.writeFieldBegin(DOSAGE_FIELD_DESC);
        oprot.writeString(struct.dosage);
        oprot.writeFieldEnd();
      }
      if (struct.unit != null) {
        oprot.writeFieldBegin(UNIT_FIELD_DESC);
        oprot.writeString(struct.unit);
        oprot.writeFieldEnd();
      }
      if (struct.prandialStatus != null) {
        oprot.writeFieldBegin(PRANDIAL_STATUS_FIELD_DESC);
        // Enums are sent as their getValue() integer, matching the I32 descriptor and the
        // findByValue call on read.
        oprot.writeI32(struct.prandialStatus.getValue());
        oprot.writeFieldEnd();
      }
      if (struct.medicationTime != null) {
        oprot.writeFieldBegin(MEDICATION_TIME_FIELD_DESC);
        oprot.writeString(struct.medicationTime);
        oprot.writeFieldEnd();
      }
      if (struct.operation != null) {
        oprot.writeFieldBegin(OPERATION_FIELD_DESC);
        oprot.writeI32(struct.operation.getValue());
        oprot.writeFieldEnd();
      }
      if (struct.operationTime != null) {
        oprot.writeFieldBegin(OPERATION_TIME_FIELD_DESC);
        oprot.writeString(struct.operationTime);
        oprot.writeFieldEnd();
      }
      if (struct.remark != null) {
        oprot.writeFieldBegin(REMARK_FIELD_DESC);
        oprot.writeString(struct.remark);
        oprot.writeFieldEnd();
      }
      // Emits the STOP marker that ends the reader's loop; the struct end follows it.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Supplies a new tuple codec for each read or write, as the standard factory does.
   */
  private static class MedicationObjectTupleSchemeFactory implements SchemeFactory {
    public MedicationObjectTupleScheme getScheme() {
      return new MedicationObjectTupleScheme();
    }
  }

  /**
   * Positional codec: no field ids or types go on the wire, only a presence bit set followed by
   * the present values in id order. Both sides must therefore agree exactly on the field list and
   * order, and adding or reordering fields breaks agreement with existing peers.
   */
  private static class MedicationObjectTupleScheme extends TupleScheme<MedicationObject> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, MedicationObject struct) throws TException {
      // This cast requires the protocol to be a TTupleProtocol; another protocol reporting
      // TupleScheme would throw ClassCastException here.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i marks field id i+1 as present, so bit 0 is medicationId and bit 13 is remark.
      BitSet optionals = new BitSet();
      if (struct.isSetMedicationId()) {
        optionals.set(0);
      }
      if (struct.isSetPrescriptionId()) {
        optionals.set(1);
      }
      if (struct.isSetMedicalId()) {
        optionals.set(2);
      }
      if (struct.isSetMedicalGenericName()) {
        optionals.set(3);
      }
      if (struct.isSetMedicalTradeName()) {
        optionals.set(4);
      }
      if (struct.isSetMedicalManufacturer()) {
        optionals.set(5);
      }
      if (struct.isSetPlanTime()) {
        optionals.set(6);
      }
      if (struct.isSetDosage()) {
        optionals.set(7);
      }
      if (struct.isSetUnit()) {
        optionals.set(8);
      }
      if (struct.isSetPrandialStatus()) {
        optionals.set(9);
      }
      if (struct.isSetMedicationTime()) {
        optionals.set(10);
      }
      if (struct.isSetOperation()) {
        optionals.set(11);
      }
      if (struct.isSetOperationTime()) {
        optionals.set(12);
      }
      if (struct.isSetRemark()) {
        optionals.set(13);
      }
      // Always writes exactly 14 bits. For example, with only medicationId and remark set, bits 0
      // and 13 are on and two strings follow, medicationId first.
      oprot.writeBitSet(optionals, 14);
      // Values follow in the same bit order that the reader consumes them; changing this order
      // without changing read misaligns every later value.
      if (struct.isSetMedicationId()) {
        oprot.writeString(struct.medicationId);
      }
      if (struct.isSetPrescriptionId()) {
        oprot.writeString(struct.prescriptionId);
      }
      if (struct.isSetMedicalId()) {
        oprot.writeString(struct.medicalId);
      }
      if (struct.isSetMedicalGenericName()) {
        oprot.writeString(struct.medicalGenericName);
      }
      if (struct.isSetMedicalTradeName()) {
        oprot.writeString(struct.medicalTradeName);
      }
      if (struct.isSetMedicalManufacturer()) {
        oprot.writeString(struct.medicalManufacturer);
      }
      if (struct.isSetPlanTime()) {
        oprot.writeString(struct.planTime);
      }
      if (struct.isSetDosage()) {
        oprot.writeString(struct.dosage);
      }
      if (struct.isSetUnit()) {
        oprot.writeString(struct.unit);
      }
      if (struct.isSetPrandialStatus()) {
        // Enum fields carry their integer getValue() with no type tag, as in the standard codec.
        oprot.writeI32(struct.prandialStatus.getValue());
      }
      if (struct.isSetMedicationTime()) {
        oprot.writeString(struct.medicationTime);
      }
      if (struct.isSetOperation()) {
        oprot.writeI32(struct.operation.getValue());
      }
      if (struct.isSetOperationTime()) {
        oprot.writeString(struct.operationTime);
      }
      if (struct.isSetRemark()) {
        oprot.writeString(struct.remark);
      }
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, MedicationObject struct) throws TException {
      // The same cast requirement as in write applies to the incoming protocol.
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the same 14-bit width the writer used; a width mismatch would shift every value that
      // follows.
      BitSet incoming = iprot.readBitSet(14);
      // Fields whose bit is off are left untouched rather than cleared, so a reused instance keeps
      // its earlier values for them.
      if (incoming.get(0)) {
        struct.medicationId = iprot.readString();
        struct.setMedicationIdIsSet(true);
      }
      if (incoming.get(1)) {
        struct.prescriptionId = iprot.readString();
        struct.setPrescriptionIdIsSet(true);
      }
      if (incoming.get(2)) {
        struct.medicalId = iprot.readString();
        struct.setMedicalIdIsSet(true);
      }
      if (incoming.get(3)) {
        struct.medicalGenericName = iprot.readString();
        struct.setMedicalGenericNameIsSet(true);
      }
      if (incoming.get(4)) {
        struct.medicalTradeName = iprot.readString();
        struct.setMedicalTradeNameIsSet(true);
      }
      if (incoming.get(5)) {
        struct.medicalManufacturer = iprot.readString();
        struct.setMedicalManufacturerIsSet(true);
      }
      if (incoming.get(6)) {
        struct.planTime = iprot.readString();
        struct.setPlanTimeIsSet(true);
      }
      if (incoming.get(7)) {
        struct.dosage = iprot.readString();
        struct.setDosageIsSet(true);
      }
      if (incoming.get(8)) {
        struct.unit = iprot.readString();
        struct.setUnitIsSet(true);
      }
      if (incoming.get(9)) {
        // The integer goes through MedicationPeriod.findByValue, exactly as in the standard
        // reader.
        struct.prandialStatus = MedicationPeriod.findByValue(iprot.readI32());
        struct.setPrandialStatusIsSet(true);
      }
      if (incoming.get(10)) {
        struct.medicationTime = iprot.readString();
        struct.setMedicationTimeIsSet(true);
      }
      if (incoming.get(11)) {
        // Same lookup as the standard reader, through CloudSyncOperation.findByValue.
        struct.operation = CloudSyncOperation.findByValue(iprot.readI32());
        struct.setOperationIsSet(true);
      }
      if (incoming.get(12)) {
        struct.operationTime = iprot.readString();
        struct.setOperationTimeIsSet(true);
      }
      // The last bit, 13, maps to remark; after this, the next bytes belong to whatever follows
      // the struct in the stream.
      if (incoming.get(13)) {
        struct.remark = iprot.readString();
        struct.setRemarkIsSet(true);
      }
    }
  }

}
