/*
 * Holds one blood pressure reading as an Apache Thrift struct of nineteen fields and converts it
 * to and from Thrift protocols. Reference fields count as set when they are non-null. The four
 * double readings and the isException flag keep their set state in a five-bit BitSet, which the
 * setters, clear, the constructors and both read paths keep in step with the values. read and
 * write look up a scheme factory in the static schemes map by the protocol's scheme class. The
 * standard scheme emits id-tagged fields ended by a stop marker, and the tuple scheme emits a
 * 19-bit presence mask followed by the present values in field order. The _Fields enum, the TField
 * descriptors, metaDataMap and the read switch must agree on ids 1 to 19, and Java serialization
 * goes through the same read and write with a compact protocol.
 */
package com.cyvofen.hsplatform.rpc.thrift.dailycheckup.bloodpressure;

import com.cyvofen.channel.common.rpc.thrift.cloud.CloudSyncOperation;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.common.SourceType;

import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Implementing TBase lets Thrift's generic code read, write, compare and inspect instances through
 * _Fields keys, alongside the typed getters and setters.
 */
public class BloodPressureObject
    implements org.apache.thrift.TBase<BloodPressureObject, BloodPressureObject._Fields>,
            java.io.Serializable, Cloneable {

  /**
   * Struct descriptor passed to writeStructBegin by the standard scheme's write before any field
   * is emitted.
   */
  private static final TStruct STRUCT_DESC = new TStruct("BloodPressureObject");

  /**
   * Each descriptor pairs a wire name with a Thrift type and id. The standard writer emits these
   * ids and the standard reader switches on the same numbers 1 to 19. Changing an id here without
   * also changing the case labels in the standard read, the _Fields constants and findByThriftId
   * breaks every round trip.
   */
  private static final TField RECORD_ID_FIELD_DESC = new TField("recordId", org.apache.thrift.protocol.TType.STRING, (short)1);
  /**
   * SBPValue travels as a DOUBLE under id 2. The reader only accepts it when the incoming header
   * carries that same type; any other type is skipped.
   */
  private static final TField SBPVALUE_FIELD_DESC = new TField("SBPValue", org.apache.thrift.protocol.TType.DOUBLE, (short)2);
  private static final TField DBPVALUE_FIELD_DESC = new TField("DBPValue", org.apache.thrift.protocol.TType.DOUBLE, (short)3);
  private static final TField AVERAGE_VALUE_FIELD_DESC = new TField("averageValue", org.apache.thrift.protocol.TType.DOUBLE, (short)4);
  private static final TField PULSE_RATE_VALUE_FIELD_DESC = new TField("pulseRateValue", org.apache.thrift.protocol.TType.DOUBLE, (short)5);
  /**
   * detectScenes, valueStateCode, sourceType, HyperPatient and cloudSyncOperation (ids 6, 8, 9,
   * 14, 16) all travel as I32 holding the enum's getValue(), not its name or ordinal.
   */
  private static final TField DETECT_SCENES_FIELD_DESC = new TField("detectScenes", org.apache.thrift.protocol.TType.I32, (short)6);
  private static final TField COLLECTION_TIME_FIELD_DESC = new TField("collectionTime", org.apache.thrift.protocol.TType.STRING, (short)7);
  private static final TField VALUE_STATE_CODE_FIELD_DESC = new TField("valueStateCode", org.apache.thrift.protocol.TType.I32, (short)8);
  private static final TField SOURCE_TYPE_FIELD_DESC = new TField("sourceType", org.apache.thrift.protocol.TType.I32, (short)9);
  private static final TField OPT_TIME_FIELD_DESC = new TField("optTime", org.apache.thrift.protocol.TType.STRING, (short)10);
  private static final TField EQU_CODE_FIELD_DESC = new TField("equCode", org.apache.thrift.protocol.TType.STRING, (short)11);
  private static final TField SOURCE_ORG_FIELD_DESC = new TField("sourceOrg", org.apache.thrift.protocol.TType.STRING, (short)12);
  private static final TField MEASURE_TIME_FIELD_DESC = new TField("measureTime", org.apache.thrift.protocol.TType.STRING, (short)13);
  /**
   * The wire name keeps the capital H of the Java field HyperPatient, so _Fields.findByName must
   * be given exactly "HyperPatient".
   */
  private static final TField HYPER_PATIENT_FIELD_DESC = new TField("HyperPatient", org.apache.thrift.protocol.TType.I32, (short)14);
  private static final TField REMARK_FIELD_DESC = new TField("remark", org.apache.thrift.protocol.TType.STRING, (short)15);
  private static final TField CLOUD_SYNC_OPERATION_FIELD_DESC = new TField("cloudSyncOperation", org.apache.thrift.protocol.TType.I32, (short)16);
  private static final TField CAREGIVER_CODE_FIELD_DESC = new TField("caregiverCode", org.apache.thrift.protocol.TType.STRING, (short)17);
  /**
   * The wire name uses the underscore spelling of the Java field, so findByName("target_id") is
   * the lookup key, not a camel-case form.
   */
  private static final TField TARGET_ID_FIELD_DESC = new TField("target_id", org.apache.thrift.protocol.TType.STRING, (short)18);
  /**
   * This is the only BOOL on the wire. Like the doubles, the field is a primitive, so its presence
   * is tracked by bit 4 of __isset_bit_vector rather than by null.
   */
  private static final TField IS_EXCEPTION_FIELD_DESC = new TField("isException", org.apache.thrift.protocol.TType.BOOL, (short)19);

  // 收缩压
  public double SBPValue;

  // 舒张压
  public double DBPValue;

  // 平均压
  public double averageValue;

  // 脉率
  public double pulseRateValue;

  // 检测场景
  public DetectScenes detectScenes;

  // 来源
  public SourceType sourceType;

  // 记录标识
  public String recordId;

  // 采集时间
  public String collectionTime;

  // 值状态代码
  public ValueStateCode valueStateCode;

  // 操作时间
  public String optTime;

  // 设备编码
  public String equCode;

  // 来源机构
  public String sourceOrg;

  // 测量时间
  public String measureTime;

  // 是否高血压病人
  public HypertensivePatient HyperPatient;

  // 备注
  public String remark;

  // 数据同步标志
  public CloudSyncOperation cloudSyncOperation;

  // 看护人编码
  public String caregiverCode;

  /**
   * Stored as a String under wire id 18. As with the other reference fields, null is the only way
   * it counts as unset.
   */
  public String target_id;

  /** 
   * 是否异常
   */
  public boolean isException;

  // isset id assignments
  private static final int __SBPVALUE_ISSET_ID = 0;

  /**
   * Bit indexes into __isset_bit_vector, one per primitive field. They are local positions
   * unrelated to wire ids: DBPValue is bit 1 here but wire id 3.
   */
  private static final int __DBPVALUE_ISSET_ID = 1;

  private static final int __AVERAGEVALUE_ISSET_ID = 2;

  private static final int __PULSERATEVALUE_ISSET_ID = 3;

  /**
   * isException takes bit 4, the highest index in use. That is why the vector below is sized 5;
   * another primitive field would need index 5 and its own accessors.
   */
  private static final int __ISEXCEPTION_ISSET_ID = 4;

  /**
   * Presence flags for the five primitive fields, which cannot use null. Clearing a bit does not
   * zero the value: after unsetSBPValue, getSBPValue still returns the old number while
   * isSetSBPValue reports false.
   */
  private BitSet __isset_bit_vector = new BitSet(5);

  /**
   * Per-field metadata keyed by _Fields for Thrift's reflective helpers. It is built once at class
   * load and published read-only.
   */
  public static final java.util.Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    // An EnumMap keeps entries in _Fields declaration order, which is also wire-id order 1 to 19,
    // so iteration over metaDataMap follows the wire layout.
    Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
    // Every field is registered with DEFAULT requirement, none as REQUIRED. That matches validate
    // having nothing to check.
    tmpMap.put(_Fields.RECORD_ID, new org.apache.thrift.meta_data.FieldMetaData("recordId", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.SBPVALUE, new org.apache.thrift.meta_data.FieldMetaData("SBPValue", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.DOUBLE)));
    tmpMap.put(_Fields.DBPVALUE, new org.apache.thrift.meta_data.FieldMetaData("DBPValue", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.DOUBLE)));
    tmpMap.put(_Fields.AVERAGE_VALUE, new org.apache.thrift.meta_data.FieldMetaData("averageValue", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.DOUBLE)));
    tmpMap.put(_Fields.PULSE_RATE_VALUE, new org.apache.thrift.meta_data.FieldMetaData("pulseRateValue", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.DOUBLE)));
    // Enum-typed fields carry EnumMetaData naming their Java enum class, so reflective code can
    // tell them apart from plain I32 values.
    tmpMap.put(_Fields.DETECT_SCENES, new org.apache.thrift.meta_data.FieldMetaData("detectScenes", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.EnumMetaData(org.apache.thrift.protocol.TType.ENUM, DetectScenes.class)));
    tmpMap.put(_Fields.COLLECTION_TIME, new org.apache.thrift.meta_data.FieldMetaData("collectionTime", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.VALUE_STATE_CODE, new org.apache.thrift.meta_data.FieldMetaData("valueStateCode", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.EnumMetaData(org.apache.thrift.protocol.TType.ENUM, ValueStateCode.class)));
    tmpMap.put(_Fields.SOURCE_TYPE, new org.apache.thrift.meta_data.FieldMetaData("sourceType", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.EnumMetaData(org.apache.thrift.protocol.TType.ENUM, SourceType.class)));
    tmpMap.put(_Fields.OPT_TIME, new org.apache.thrift.meta_data.FieldMetaData("optTime", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.EQU_CODE, new org.apache.thrift.meta_data.FieldMetaData("equCode", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.SOURCE_ORG, new org.apache.thrift.meta_data.FieldMetaData("sourceOrg", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.MEASURE_TIME, new org.apache.thrift.meta_data.FieldMetaData("measureTime", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.HYPER_PATIENT, new org.apache.thrift.meta_data.FieldMetaData("HyperPatient", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.EnumMetaData(org.apache.thrift.protocol.TType.ENUM, HypertensivePatient.class)));
    tmpMap.put(_Fields.REMARK, new org.apache.thrift.meta_data.FieldMetaData("remark", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.CLOUD_SYNC_OPERATION, new org.apache.thrift.meta_data.FieldMetaData("cloudSyncOperation", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.EnumMetaData(org.apache.thrift.protocol.TType.ENUM, CloudSyncOperation.class)));
    tmpMap.put(_Fields.CAREGIVER_CODE, new org.apache.thrift.meta_data.FieldMetaData("caregiverCode", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.TARGET_ID, new org.apache.thrift.meta_data.FieldMetaData("target_id", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.IS_EXCEPTION, new org.apache.thrift.meta_data.FieldMetaData("isException", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.BOOL)));
    // The map is wrapped unmodifiable before being assigned, so code holding metaDataMap cannot
    // add or replace entries.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map in Thrift's global metadata registry under BloodPressureObject.class,
    // where generic tooling can find it by class.
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(BloodPressureObject.class, metaDataMap);
  }

  /**
   * Leaves every reference field null, both the doubles at 0.0 and isException false, with every
   * bit clear. isSet therefore reports false for all nineteen fields on a fresh object.
   */
  public BloodPressureObject() {
  }

  /**
   * Assigns all nineteen fields and marks the five primitives set, so passing 0.0 for SBPValue
   * still makes isSetSBPValue() true. Reference arguments passed as null stay unset, since their
   * set state is the null test.
   */
  public BloodPressureObject(
    String recordId,
    double SBPValue,
    double DBPValue,
    double averageValue,
    double pulseRateValue,
    DetectScenes detectScenes,
    String collectionTime,
    ValueStateCode valueStateCode,
    SourceType sourceType,
    String optTime,
    String equCode,
    String sourceOrg,
    String measureTime,
    HypertensivePatient HyperPatient,
    String remark,
    CloudSyncOperation cloudSyncOperation,
    String caregiverCode,
    String target_id,
    boolean isException)
  {
    this();
    this.recordId = recordId;
    this.SBPValue = SBPValue;
    // Each primitive assignment is followed by raising its bit. Without that, the tuple writer
    // would leave the value out and a tuple reader would never see it.
    setSBPValueIsSet(true);
    this.DBPValue = DBPValue;
    setDBPValueIsSet(true);
    this.averageValue = averageValue;
    setAverageValueIsSet(true);
    this.pulseRateValue = pulseRateValue;
    setPulseRateValueIsSet(true);
    this.detectScenes = detectScenes;
    this.collectionTime = collectionTime;
    this.valueStateCode = valueStateCode;
    this.sourceType = sourceType;
    this.optTime = optTime;
    this.equCode = equCode;
    this.sourceOrg = sourceOrg;
    this.measureTime = measureTime;
    this.HyperPatient = HyperPatient;
    this.remark = remark;
    this.cloudSyncOperation = cloudSyncOperation;
    this.caregiverCode = caregiverCode;
    this.target_id = target_id;
    this.isException = isException;
    setIsExceptionIsSet(true);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public BloodPressureObject(BloodPressureObject other) {
    // Presence bits are copied wholesale by clearing and then OR-ing other's vector, so the copy
    // reports exactly the same set state for the five primitives.
    __isset_bit_vector.clear();
    __isset_bit_vector.or(other.__isset_bit_vector);
    // Reference fields are copied only when non-null. Skipped ones remain null from field
    // initialization, which gives the same result as copying them. Strings and enum constants are
    // assigned by reference here.
    if (other.isSetRecordId()) {
      this.recordId = other.recordId;
    }
    // Primitive values are copied whether or not their bit is set. An unset SBPValue still carries
    // its old number into the copy, with the bit equally clear there.
    this.SBPValue = other.SBPValue;
    this.DBPValue = other.DBPValue;
    this.averageValue = other.averageValue;
    this.pulseRateValue = other.pulseRateValue;
    if (other.isSetDetectScenes()) {
      this.detectScenes = other.detectScenes;
    }
    if (other.isSetCollectionTime()) {
      this.collectionTime = other.collectionTime;
    }
    if (other.isSetValueStateCode()) {
      this.valueStateCode = other.valueStateCode;
    }
    if (other.isSetSourceType()) {
      this.sourceType = other.sourceType;
    }
    if (other.isSetOptTime()) {
      this.optTime = other.optTime;
    }
    if (other.isSetEquCode()) {
      this.equCode = other.equCode;
    }
    if (other.isSetSourceOrg()) {
      this.sourceOrg = other.sourceOrg;
    }
    if (other.isSetMeasureTime()) {
      this.measureTime = other.measureTime;
    }
    if (other.isSetHyperPatient()) {
      this.HyperPatient = other.HyperPatient;
    }
    if (other.isSetRemark()) {
      this.remark = other.remark;
    }
    if (other.isSetCloudSyncOperation()) {
      this.cloudSyncOperation = other.cloudSyncOperation;
    }
    if (other.isSetCaregiverCode()) {
      this.caregiverCode = other.caregiverCode;
    }
    if (other.isSetTarget_id()) {
      this.target_id = other.target_id;
    }
    this.isException = other.isException;
  }

  /**
   * Returns a new instance built by the copy constructor. Changing the copy's fields or bits
   * afterwards does not alter this object's fields or bits.
   */
  public BloodPressureObject deepCopy() {
    return new BloodPressureObject(this);
  }

  @Override
  public void clear() {
    this.recordId = null;
    setSBPValueIsSet(false);
    this.SBPValue = 0.0;
    setDBPValueIsSet(false);
    this.DBPValue = 0.0;
    setAverageValueIsSet(false);
    this.averageValue = 0.0;
    setPulseRateValueIsSet(false);
    this.pulseRateValue = 0.0;
    this.detectScenes = null;
    this.collectionTime = null;
    this.valueStateCode = null;
    this.sourceType = null;
    this.optTime = null;
    this.equCode = null;
    this.sourceOrg = null;
    this.measureTime = null;
    this.HyperPatient = null;
    this.remark = null;
    this.cloudSyncOperation = null;
    this.caregiverCode = null;
    this.target_id = null;
    setIsExceptionIsSet(false);
    this.isException = false;
  }

  public String getRecordId() {
    return this.recordId;
  }

  /**
   * Reference setters return this for chaining and touch no bit, because the value itself is the
   * set flag; passing null leaves the field unset.
   */
  public BloodPressureObject setRecordId(String recordId) {
    this.recordId = recordId;
    return this;
  }

  /**
   * Nulling is the whole unset operation for a reference field. Afterwards the standard writer
   * omits recordId and a tuple writer leaves its mask bit off.
   */
  public void unsetRecordId() {
    this.recordId = null;
  }

  /** Returns true if field recordId is set (has been assigned a value) and false otherwise */
  public boolean isSetRecordId() {
    return this.recordId != null;
  }

  /**
   * For reference fields, only false has an effect (it nulls the field). The readers call this
   * with true after assigning, which changes nothing, so set state comes solely from the value
   * being non-null.
   */
  public void setRecordIdIsSet(boolean value) {
    if (!value) {
      this.recordId = null;
    }
  }

  public double getSBPValue() {
    return this.SBPValue;
  }

  /**
   * Setting a primitive also raises its bit. setSBPValue(0.0) therefore counts as set and is
   * distinguishable from a fresh object, whose SBPValue is also 0.0 but unset.
   */
  public BloodPressureObject setSBPValue(double SBPValue) {
    this.SBPValue = SBPValue;
    setSBPValueIsSet(true);
    return this;
  }

  /**
   * Clears only the flag; SBPValue keeps its number. The standard writer still emits it because it
   * writes every double regardless of the flag, whereas the tuple writer drops it.
   */
  public void unsetSBPValue() {
    __isset_bit_vector.clear(__SBPVALUE_ISSET_ID);
  }

  /** Returns true if field SBPValue is set (has been assigned a value) and false otherwise */
  public boolean isSetSBPValue() {
    return __isset_bit_vector.get(__SBPVALUE_ISSET_ID);
  }

  /**
   * Shared by the setter, clear, the all-fields constructor and both readers, so every path that
   * changes SBPValue updates bit 0 together with it.
   */
  public void setSBPValueIsSet(boolean value) {
    __isset_bit_vector.set(__SBPVALUE_ISSET_ID, value);
  }

  public double getDBPValue() {
    return this.DBPValue;
  }

  public BloodPressureObject setDBPValue(double DBPValue) {
    this.DBPValue = DBPValue;
    setDBPValueIsSet(true);
    return this;
  }

  /**
   * As with SBPValue, only bit 1 is cleared, and getDBPValue keeps returning the previous reading
   * until a setter or clear replaces it.
   */
  public void unsetDBPValue() {
    __isset_bit_vector.clear(__DBPVALUE_ISSET_ID);
  }

  /** Returns true if field DBPValue is set (has been assigned a value) and false otherwise */
  public boolean isSetDBPValue() {
    return __isset_bit_vector.get(__DBPVALUE_ISSET_ID);
  }

  public void setDBPValueIsSet(boolean value) {
    __isset_bit_vector.set(__DBPVALUE_ISSET_ID, value);
  }

  public double getAverageValue() {
    return this.averageValue;
  }

  /**
   * Raises bit 2 along with the value, so the tuple writer will include averageValue from now on.
   */
  public BloodPressureObject setAverageValue(double averageValue) {
    this.averageValue = averageValue;
    setAverageValueIsSet(true);
    return this;
  }

  /**
   * Leaves averageValue as it is and clears bit 2. compareTo then treats the field as absent,
   * while equals still compares the stored number.
   */
  public void unsetAverageValue() {
    __isset_bit_vector.clear(__AVERAGEVALUE_ISSET_ID);
  }

  /** Returns true if field averageValue is set (has been assigned a value) and false otherwise */
  public boolean isSetAverageValue() {
    return __isset_bit_vector.get(__AVERAGEVALUE_ISSET_ID);
  }

  public void setAverageValueIsSet(boolean value) {
    __isset_bit_vector.set(__AVERAGEVALUE_ISSET_ID, value);
  }

  public double getPulseRateValue() {
    return this.pulseRateValue;
  }

  /**
   * Raises bit 3 along with the value. For example, setPulseRateValue(72.0) makes
   * isSetPulseRateValue() true and getPulseRateValue() return 72.0.
   */
  public BloodPressureObject setPulseRateValue(double pulseRateValue) {
    this.pulseRateValue = pulseRateValue;
    setPulseRateValueIsSet(true);
    return this;
  }

  /**
   * Clears bit 3 only; pulseRateValue keeps its number and toString still prints it.
   */
  public void unsetPulseRateValue() {
    __isset_bit_vector.clear(__PULSERATEVALUE_ISSET_ID);
  }

  /** Returns true if field pulseRateValue is set (has been assigned a value) and false otherwise */
  public boolean isSetPulseRateValue() {
    return __isset_bit_vector.get(__PULSERATEVALUE_ISSET_ID);
  }

  public void setPulseRateValueIsSet(boolean value) {
    __isset_bit_vector.set(__PULSERATEVALUE_ISSET_ID, value);
  }

  public DetectScenes getDetectScenes() {
    return this.detectScenes;
  }

  /**
   * Null is accepted and simply makes the field unset; no check restricts which constant may be
   * stored.
   */
  public BloodPressureObject setDetectScenes(DetectScenes detectScenes) {
    this.detectScenes = detectScenes;
    return this;
  }

  public void unsetDetectScenes() {
    this.detectScenes = null;
  }

  /** Returns true if field detectScenes is set (has been assigned a value) and false otherwise */
  public boolean isSetDetectScenes() {
    return this.detectScenes != null;
  }

  /**
   * true is ignored, false nulls detectScenes. The reader relies on the first behaviour, calling
   * this with true after the enum lookup.
   */
  public void setDetectScenesIsSet(boolean value) {
    if (!value) {
      this.detectScenes = null;
    }
  }

  public String getCollectionTime() {
    return this.collectionTime;
  }

  /**
   * Stores the time exactly as given. The string's format is not parsed or checked anywhere in
   * this class.
   */
  public BloodPressureObject setCollectionTime(String collectionTime) {
    this.collectionTime = collectionTime;
    return this;
  }

  public void unsetCollectionTime() {
    this.collectionTime = null;
  }

  /** Returns true if field collectionTime is set (has been assigned a value) and false otherwise */
  public boolean isSetCollectionTime() {
    return this.collectionTime != null;
  }

  public void setCollectionTimeIsSet(boolean value) {
    if (!value) {
      this.collectionTime = null;
    }
  }

  public ValueStateCode getValueStateCode() {
    return this.valueStateCode;
  }

  public BloodPressureObject setValueStateCode(ValueStateCode valueStateCode) {
    this.valueStateCode = valueStateCode;
    return this;
  }

  public void unsetValueStateCode() {
    this.valueStateCode = null;
  }

  /** Returns true if field valueStateCode is set (has been assigned a value) and false otherwise */
  public boolean isSetValueStateCode() {
    return this.valueStateCode != null;
  }

  public void setValueStateCodeIsSet(boolean value) {
    if (!value) {
      this.valueStateCode = null;
    }
  }

  public SourceType getSourceType() {
    return this.sourceType;
  }

  /**
   * sourceType's enum type is imported from a different package from the other enums, but it is
   * set, tested and serialized the same way.
   */
  public BloodPressureObject setSourceType(SourceType sourceType) {
    this.sourceType = sourceType;
    return this;
  }

  public void unsetSourceType() {
    this.sourceType = null;
  }

  /** Returns true if field sourceType is set (has been assigned a value) and false otherwise */
  public boolean isSetSourceType() {
    return this.sourceType != null;
  }

  public void setSourceTypeIsSet(boolean value) {
    if (!value) {
      this.sourceType = null;
    }
  }

  public String getOptTime() {
    return this.optTime;
  }

  public BloodPressureObject setOptTime(String optTime) {
    this.optTime = optTime;
    return this;
  }

  public void unsetOptTime() {
    this.optTime = null;
  }

  /** Returns true if field optTime is set (has been assigned a value) and false otherwise */
  public boolean isSetOptTime() {
    return this.optTime != null;
  }

  public void setOptTimeIsSet(boolean value) {
    if (!value) {
      this.optTime = null;
    }
  }

  public String getEquCode() {
    return this.equCode;
  }

  public BloodPressureObject setEquCode(String equCode) {
    this.equCode = equCode;
    return this;
  }

  public void unsetEquCode() {
    this.equCode = null;
  }

  /** Returns true if field equCode is set (has been assigned a value) and false otherwise */
  public boolean isSetEquCode() {
    return this.equCode != null;
  }

  public void setEquCodeIsSet(boolean value) {
    if (!value) {
      this.equCode = null;
    }
  }

  public String getSourceOrg() {
    return this.sourceOrg;
  }

  public BloodPressureObject setSourceOrg(String sourceOrg) {
    this.sourceOrg = sourceOrg;
    return this;
  }

  public void unsetSourceOrg() {
    this.sourceOrg = null;
  }

  /** Returns true if field sourceOrg is set (has been assigned a value) and false otherwise */
  public boolean isSetSourceOrg() {
    return this.sourceOrg != null;
  }

  public void setSourceOrgIsSet(boolean value) {
    if (!value) {
      this.sourceOrg = null;
    }
  }

  public String getMeasureTime() {
    return this.measureTime;
  }

  public BloodPressureObject setMeasureTime(String measureTime) {
    this.measureTime = measureTime;
    return this;
  }

  public void unsetMeasureTime() {
    this.measureTime = null;
  }

  /** Returns true if field measureTime is set (has been assigned a value) and false otherwise */
  public boolean isSetMeasureTime() {
    return this.measureTime != null;
  }

  public void setMeasureTimeIsSet(boolean value) {
    if (!value) {
      this.measureTime = null;
    }
  }

  public HypertensivePatient getHyperPatient() {
    return this.HyperPatient;
  }

  public BloodPressureObject setHyperPatient(HypertensivePatient HyperPatient) {
    this.HyperPatient = HyperPatient;
    return this;
  }

  public void unsetHyperPatient() {
    this.HyperPatient = null;
  }

  /** Returns true if field HyperPatient is set (has been assigned a value) and false otherwise */
  public boolean isSetHyperPatient() {
    return this.HyperPatient != null;
  }

  public void setHyperPatientIsSet(boolean value) {
    if (!value) {
      this.HyperPatient = null;
    }
  }

  public String getRemark() {
    return this.remark;
  }

  public BloodPressureObject setRemark(String remark) {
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

  public CloudSyncOperation getCloudSyncOperation() {
    return this.cloudSyncOperation;
  }

  /**
   * cloudSyncOperation's enum also comes from another package. On the wire it is an I32 under id
   * 16 like the other enums.
   */
  public BloodPressureObject setCloudSyncOperation(CloudSyncOperation cloudSyncOperation) {
    this.cloudSyncOperation = cloudSyncOperation;
    return this;
  }

  public void unsetCloudSyncOperation() {
    this.cloudSyncOperation = null;
  }

  /** Returns true if field cloudSyncOperation is set (has been assigned a value) and false otherwise */
  public boolean isSetCloudSyncOperation() {
    return this.cloudSyncOperation != null;
  }

  public void setCloudSyncOperationIsSet(boolean value) {
    if (!value) {
      this.cloudSyncOperation = null;
    }
  }

  public String getCaregiverCode() {
    return this.caregiverCode;
  }

  public BloodPressureObject setCaregiverCode(String caregiverCode) {
    this.caregiverCode = caregiverCode;
    return this;
  }

  public void unsetCaregiverCode() {
    this.caregiverCode = null;
  }

  /** Returns true if field caregiverCode is set (has been assigned a value) and false otherwise */
  public boolean isSetCaregiverCode() {
    return this.caregiverCode != null;
  }

  public void setCaregiverCodeIsSet(boolean value) {
    if (!value) {
      this.caregiverCode = null;
    }
  }

  public String getTarget_id() {
    return this.target_id;
  }

  public BloodPressureObject setTarget_id(String target_id) {
    this.target_id = target_id;
    return this;
  }

  public void unsetTarget_id() {
    this.target_id = null;
  }

  /** Returns true if field target_id is set (has been assigned a value) and false otherwise */
  public boolean isSetTarget_id() {
    return this.target_id != null;
  }

  public void setTarget_idIsSet(boolean value) {
    if (!value) {
      this.target_id = null;
    }
  }

  /**
   * Named isIsException because the field already starts with is. It returns the raw value, which
   * is false both when unset and when explicitly set false.
   */
  public boolean isIsException() {
    return this.isException;
  }

  /**
   * Raises bit 4, so isSetIsException() distinguishes an explicit false from the default false.
   */
  public BloodPressureObject setIsException(boolean isException) {
    this.isException = isException;
    setIsExceptionIsSet(true);
    return this;
  }

  /**
   * Clears bit 4 only; isException keeps its value, and the standard writer still emits it.
   */
  public void unsetIsException() {
    __isset_bit_vector.clear(__ISEXCEPTION_ISSET_ID);
  }

  /** Returns true if field isException is set (has been assigned a value) and false otherwise */
  public boolean isSetIsException() {
    return __isset_bit_vector.get(__ISEXCEPTION_ISSET_ID);
  }

  public void setIsExceptionIsSet(boolean value) {
    __isset_bit_vector.set(__ISEXCEPTION_ISSET_ID, value);
  }

  /**
   * Generic setter keyed by _Fields. A null value unsets the field; otherwise the value is cast to
   * the field's Java type, so a wrong type, such as an Integer for SBPVALUE, throws
   * ClassCastException. A null field argument makes the switch itself throw NullPointerException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case RECORD_ID:
      if (value == null) {
        unsetRecordId();
      } else {
        setRecordId((String)value);
      }
      break;

    case SBPVALUE:
      if (value == null) {
        // For a primitive, null clears the bit but leaves the old number in place rather than
        // zeroing it, matching unsetSBPValue.
        unsetSBPValue();
      } else {
        // The cast Double is unboxed before setSBPValue runs. For example, Double.valueOf(120.0)
        // stores 120.0 and raises bit 0.
        setSBPValue((Double)value);
      }
      break;

    case DBPVALUE:
      if (value == null) {
        unsetDBPValue();
      } else {
        setDBPValue((Double)value);
      }
      break;

    case AVERAGE_VALUE:
      if (value == null) {
        unsetAverageValue();
      } else {
        setAverageValue((Double)value);
      }
      break;

    case PULSE_RATE_VALUE:
      if (value == null) {
        unsetPulseRateValue();
      } else {
        setPulseRateValue((Double)value);
      }
      break;

    case DETECT_SCENES:
      if (value == null) {
        unsetDetectScenes();
      } else {
        // The cast only checks the Java type. Any DetectScenes constant is accepted, and null
        // never reaches this branch.
        setDetectScenes((DetectScenes)value);
      }
      break;

    case COLLECTION_TIME:
      if (value == null) {
        unsetCollectionTime();
      } else {
        setCollectionTime((String)value);
      }
      break;

    case VALUE_STATE_CODE:
      if (value == null) {
        unsetValueStateCode();
      } else {
        setValueStateCode((ValueStateCode)value);
      }
      break;

    case SOURCE_TYPE:
      if (value == null) {
        unsetSourceType();
      } else {
        setSourceType((SourceType)value);
      }
      break;

    case OPT_TIME:
      if (value == null) {
        unsetOptTime();
      } else {
        setOptTime((String)value);
      }
      break;

    case EQU_CODE:
      if (value == null) {
        unsetEquCode();
      } else {
        setEquCode((String)value);
      }
      break;

    case SOURCE_ORG:
      if (value == null) {
        unsetSourceOrg();
      } else {
        setSourceOrg((String)value);
      }
      break;

    case MEASURE_TIME:
      if (value == null) {
        unsetMeasureTime();
      } else {
        setMeasureTime((String)value);
      }
      break;

    case HYPER_PATIENT:
      if (value == null) {
        unsetHyperPatient();
      } else {
        setHyperPatient((HypertensivePatient)value);
      }
      break;

    case REMARK:
      if (value == null) {
        unsetRemark();
      } else {
        setRemark((String)value);
      }
      break;

    case CLOUD_SYNC_OPERATION:
      if (value == null) {
        unsetCloudSyncOperation();
      } else {
        setCloudSyncOperation((CloudSyncOperation)value);
      }
      break;

    case CAREGIVER_CODE:
      if (value == null) {
        unsetCaregiverCode();
      } else {
        setCaregiverCode((String)value);
      }
      break;

    case TARGET_ID:
      if (value == null) {
        unsetTarget_id();
      } else {
        setTarget_id((String)value);
      }
      break;

    case IS_EXCEPTION:
      if (value == null) {
        unsetIsException();
      } else {
        // The Boolean is unboxed, so Boolean.FALSE stores false and still raises bit 4, marking
        // the field as explicitly set.
        setIsException((Boolean)value);
      }
      break;

    }
  }

  /**
   * Generic getter. Primitive fields come back boxed and are returned even when unset; a fresh
   * object yields Double 0.0 for SBPVALUE, so callers needing presence must ask isSet. Reference
   * fields return null when unset.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case RECORD_ID:
      return getRecordId();

    case SBPVALUE:
      // Double.valueOf wraps the primitive because the method's return type is Object.
      return Double.valueOf(getSBPValue());

    case DBPVALUE:
      return Double.valueOf(getDBPValue());

    case AVERAGE_VALUE:
      return Double.valueOf(getAverageValue());

    case PULSE_RATE_VALUE:
      return Double.valueOf(getPulseRateValue());

    case DETECT_SCENES:
      return getDetectScenes();

    case COLLECTION_TIME:
      return getCollectionTime();

    case VALUE_STATE_CODE:
      return getValueStateCode();

    case SOURCE_TYPE:
      return getSourceType();

    case OPT_TIME:
      return getOptTime();

    case EQU_CODE:
      return getEquCode();

    case SOURCE_ORG:
      return getSourceOrg();

    case MEASURE_TIME:
      return getMeasureTime();

    case HYPER_PATIENT:
      return getHyperPatient();

    case REMARK:
      return getRemark();

    case CLOUD_SYNC_OPERATION:
      return getCloudSyncOperation();

    case CAREGIVER_CODE:
      return getCaregiverCode();

    case TARGET_ID:
      return getTarget_id();

    case IS_EXCEPTION:
      // Boolean.valueOf returns one of the two shared Boolean instances rather than allocating.
      return Boolean.valueOf(isIsException());

    }
    // Reached only if the switch has no case for the constant given. Every current constant
    // returns above, and a null field fails earlier in the switch.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Unlike the generic getter and setter, a null field is rejected here explicitly with
    // IllegalArgumentException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    // Delegates to the per-field test, which is a null check for references and a bit test for the
    // five primitives.
    switch (field) {
    case RECORD_ID:
      return isSetRecordId();
    case SBPVALUE:
      return isSetSBPValue();
    case DBPVALUE:
      return isSetDBPValue();
    case AVERAGE_VALUE:
      return isSetAverageValue();
    case PULSE_RATE_VALUE:
      return isSetPulseRateValue();
    case DETECT_SCENES:
      return isSetDetectScenes();
    case COLLECTION_TIME:
      return isSetCollectionTime();
    case VALUE_STATE_CODE:
      return isSetValueStateCode();
    case SOURCE_TYPE:
      return isSetSourceType();
    case OPT_TIME:
      return isSetOptTime();
    case EQU_CODE:
      return isSetEquCode();
    case SOURCE_ORG:
      return isSetSourceOrg();
    case MEASURE_TIME:
      return isSetMeasureTime();
    case HYPER_PATIENT:
      return isSetHyperPatient();
    case REMARK:
      return isSetRemark();
    case CLOUD_SYNC_OPERATION:
      return isSetCloudSyncOperation();
    case CAREGIVER_CODE:
      return isSetCaregiverCode();
    case TARGET_ID:
      return isSetTarget_id();
    case IS_EXCEPTION:
      return isSetIsException();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // Null and any object that is not a BloodPressureObject are unequal; everything else goes to
    // the typed overload.
    if (that == null)
      return false;
    if (that instanceof BloodPressureObject)
      return this.equals((BloodPressureObject)that);
    return false;
  }

  /**
   * Compares field by field in wire order and returns at the first difference. For a reference
   * field, both sides must be null or both non-null and equal; one null and one non-null is a
   * mismatch.
   */
  public boolean equals(BloodPressureObject that) {
    if (that == null)
      return false;

    // The true && prefix leaves the flag equal to isSetRecordId(). For the primitives further
    // down, the flag is the literal true instead.
    boolean this_present_recordId = true && this.isSetRecordId();
    boolean that_present_recordId = true && that.isSetRecordId();
    if (this_present_recordId || that_present_recordId) {
      if (!(this_present_recordId && that_present_recordId))
        return false;
      if (!this.recordId.equals(that.recordId))
        return false;
    }

    // Primitive presence is fixed to true, so isset bits play no part here. A fresh object and one
    // after setSBPValue(0.0) compare equal although isSetSBPValue differs between them.
    boolean this_present_SBPValue = true;
    boolean that_present_SBPValue = true;
    if (this_present_SBPValue || that_present_SBPValue) {
      if (!(this_present_SBPValue && that_present_SBPValue))
        return false;
      // Doubles are compared with !=, so 0.0 and -0.0 count as the same reading.
      if (this.SBPValue != that.SBPValue)
        return false;
    }

    boolean this_present_DBPValue = true;
    boolean that_present_DBPValue = true;
    if (this_present_DBPValue || that_present_DBPValue) {
      if (!(this_present_DBPValue && that_present_DBPValue))
        return false;
      if (this.DBPValue != that.DBPValue)
        return false;
    }

    boolean this_present_averageValue = true;
    boolean that_present_averageValue = true;
    if (this_present_averageValue || that_present_averageValue) {
      if (!(this_present_averageValue && that_present_averageValue))
        return false;
      if (this.averageValue != that.averageValue)
        return false;
    }

    boolean this_present_pulseRateValue = true;
    boolean that_present_pulseRateValue = true;
    if (this_present_pulseRateValue || that_present_pulseRateValue) {
      if (!(this_present_pulseRateValue && that_present_pulseRateValue))
        return false;
      if (this.pulseRateValue != that.pulseRateValue)
        return false;
    }

    // Enum fields use equals on the constants, which for Java enums is identity of the constant.
    boolean this_present_detectScenes = true && this.isSetDetectScenes();
    boolean that_present_detectScenes = true && that.isSetDetectScenes();
    if (this_present_detectScenes || that_present_detectScenes) {
      if (!(this_present_detectScenes && that_present_detectScenes))
        return false;
      if (!this.detectScenes.equals(that.detectScenes))
        return false;
    }

    boolean this_present_collectionTime = true && this.isSetCollectionTime();
    boolean that_present_collectionTime = true && that.isSetCollectionTime();
    if (this_present_collectionTime || that_present_collectionTime) {
      if (!(this_present_collectionTime && that_present_collectionTime))
        return false;
      if (!this.collectionTime.equals(that.collectionTime))
        return false;
    }

    boolean this_present_valueStateCode = true && this.isSetValueStateCode();
    boolean that_present_valueStateCode = true && that.isSetValueStateCode();
    if (this_present_valueStateCode || that_present_valueStateCode) {
      if (!(this_present_valueStateCode && that_present_valueStateCode))
        return false;
      if (!this.valueStateCode.equals(that.valueStateCode))
        return false;
    }

    boolean this_present_sourceType = true && this.isSetSourceType();
    boolean that_present_sourceType = true && that.isSetSourceType();
    if (this_present_sourceType || that_present_sourceType) {
      if (!(this_present_sourceType && that_present_sourceType))
        return false;
      if (!this.sourceType.equals(that.sourceType))
        return false;
    }

    boolean this_present_optTime = true && this.isSetOptTime();
    boolean that_present_optTime = true && that.isSetOptTime();
    if (this_present_optTime || that_present_optTime) {
      if (!(this_present_optTime && that_present_optTime))
        return false;
      if (!this.optTime.equals(that.optTime))
        return false;
    }

    boolean this_present_equCode = true && this.isSetEquCode();
    boolean that_present_equCode = true && that.isSetEquCode();
    if (this_present_equCode || that_present_equCode) {
      if (!(this_present_equCode && that_present_equCode))
        return false;
      if (!this.equCode.equals(that.equCode))
        return false;
    }

    boolean this_present_sourceOrg = true && this.isSetSourceOrg();
    boolean that_present_sourceOrg = true && that.isSetSourceOrg();
    if (this_present_sourceOrg || that_present_sourceOrg) {
      if (!(this_present_sourceOrg && that_present_sourceOrg))
        return false;
      if (!this.sourceOrg.equals(that.sourceOrg))
        return false;
    }

    boolean this_present_measureTime = true && this.isSetMeasureTime();
    boolean that_present_measureTime = true && that.isSetMeasureTime();
    if (this_present_measureTime || that_present_measureTime) {
      if (!(this_present_measureTime && that_present_measureTime))
        return false;
      if (!this.measureTime.equals(that.measureTime))
        return false;
    }

    boolean this_present_HyperPatient = true && this.isSetHyperPatient();
    boolean that_present_HyperPatient = true && that.isSetHyperPatient();
    if (this_present_HyperPatient || that_present_HyperPatient) {
      if (!(this_present_HyperPatient && that_present_HyperPatient))
        return false;
      if (!this.HyperPatient.equals(that.HyperPatient))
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

    boolean this_present_cloudSyncOperation = true && this.isSetCloudSyncOperation();
    boolean that_present_cloudSyncOperation = true && that.isSetCloudSyncOperation();
    if (this_present_cloudSyncOperation || that_present_cloudSyncOperation) {
      if (!(this_present_cloudSyncOperation && that_present_cloudSyncOperation))
        return false;
      if (!this.cloudSyncOperation.equals(that.cloudSyncOperation))
        return false;
    }

    boolean this_present_caregiverCode = true && this.isSetCaregiverCode();
    boolean that_present_caregiverCode = true && that.isSetCaregiverCode();
    if (this_present_caregiverCode || that_present_caregiverCode) {
      if (!(this_present_caregiverCode && that_present_caregiverCode))
        return false;
      if (!this.caregiverCode.equals(that.caregiverCode))
        return false;
    }

    boolean this_present_target_id = true && this.isSetTarget_id();
    boolean that_present_target_id = true && that.isSetTarget_id();
    if (this_present_target_id || that_present_target_id) {
      if (!(this_present_target_id && that_present_target_id))
        return false;
      if (!this.target_id.equals(that.target_id))
        return false;
    }

    // isException, like the doubles, is compared by value with its set bit ignored.
    boolean this_present_isException = true;
    boolean that_present_isException = true;
    if (this_present_isException || that_present_isException) {
      if (!(this_present_isException && that_present_isException))
        return false;
      if (this.isException != that.isException)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Returns 0 for every instance. Equal objects thus always share a hash, and hash-based
    // collections fall back entirely on equals to separate entries.
    return 0;
  }

  /**
   * Orders objects field by field in wire order. For each field, presence is compared first
   * (Boolean false sorts before true, so unset comes before set), then the values, only if both
   * are set. The first nonzero result decides; for example, A with recordId "a" against B with
   * recordId null gives a positive result before any later field is examined.
   */
  public int compareTo(BloodPressureObject other) {
    // Objects of different runtime classes are ordered by class name. A null other throws
    // NullPointerException at other.getClass().
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;
    // The cast cannot fail because the class check above passed; typedOther is the same reference
    // as other.
    BloodPressureObject typedOther = (BloodPressureObject)other;

    // Boolean.compareTo returns 0 when both agree, 1 when only this side is set and -1 when only
    // other is set.
    lastComparison = Boolean.valueOf(isSetRecordId()).compareTo(typedOther.isSetRecordId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRecordId()) {
      // Reached only when both sides are set, so neither recordId is null when TBaseHelper
      // compares them.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.recordId, typedOther.recordId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // For primitives, presence comes from the isset bits. A fresh object therefore sorts before
    // one holding setSBPValue(0.0) even though both store 0.0.
    lastComparison = Boolean.valueOf(isSetSBPValue()).compareTo(typedOther.isSetSBPValue());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSBPValue()) {
      // Doubles compare numerically. For example, SBPValue 118.0 against 125.0 gives a negative
      // result, and no later field is read.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.SBPValue, typedOther.SBPValue);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDBPValue()).compareTo(typedOther.isSetDBPValue());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDBPValue()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.DBPValue, typedOther.DBPValue);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAverageValue()).compareTo(typedOther.isSetAverageValue());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAverageValue()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.averageValue, typedOther.averageValue);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPulseRateValue()).compareTo(typedOther.isSetPulseRateValue());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPulseRateValue()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.pulseRateValue, typedOther.pulseRateValue);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDetectScenes()).compareTo(typedOther.isSetDetectScenes());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDetectScenes()) {
      // Enum constants are compared through their Comparable implementation, which for Java enums
      // follows declaration order.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.detectScenes, typedOther.detectScenes);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCollectionTime()).compareTo(typedOther.isSetCollectionTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCollectionTime()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.collectionTime, typedOther.collectionTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetValueStateCode()).compareTo(typedOther.isSetValueStateCode());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetValueStateCode()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.valueStateCode, typedOther.valueStateCode);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSourceType()).compareTo(typedOther.isSetSourceType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSourceType()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.sourceType, typedOther.sourceType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOptTime()).compareTo(typedOther.isSetOptTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOptTime()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.optTime, typedOther.optTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetEquCode()).compareTo(typedOther.isSetEquCode());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetEquCode()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.equCode, typedOther.equCode);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSourceOrg()).compareTo(typedOther.isSetSourceOrg());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSourceOrg()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.sourceOrg, typedOther.sourceOrg);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMeasureTime()).compareTo(typedOther.isSetMeasureTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMeasureTime()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.measureTime, typedOther.measureTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHyperPatient()).compareTo(typedOther.isSetHyperPatient());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHyperPatient()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.HyperPatient, typedOther.HyperPatient);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRemark()).compareTo(typedOther.isSetRemark());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRemark()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.remark, typedOther.remark);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCloudSyncOperation()).compareTo(typedOther.isSetCloudSyncOperation());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCloudSyncOperation()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.cloudSyncOperation, typedOther.cloudSyncOperation);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCaregiverCode()).compareTo(typedOther.isSetCaregiverCode());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCaregiverCode()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.caregiverCode, typedOther.caregiverCode);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTarget_id()).compareTo(typedOther.isSetTarget_id());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTarget_id()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.target_id, typedOther.target_id);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIsException()).compareTo(typedOther.isSetIsException());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIsException()) {
      // Once both are set, false sorts before true.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.isException, typedOther.isException);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Zero means every field matched in both presence and value.
    return 0;
  }

  public _Fields fieldForId(int fieldId) {
    // Returns null for an id outside 1 to 19 rather than throwing; _Fields.findByThriftIdOrThrow
    // gives the throwing form.
    return _Fields.findByThriftId(fieldId);
  }

  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    // The scheme is chosen by the class the protocol reports from getScheme(). Only StandardScheme
    // and TupleScheme have entries, so any other class gets null from the map and fails with
    // NullPointerException. Neither scheme clears the object first, so fields absent from the
    // input keep the values this object already held.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    // Uses the same lookup as read. The choice decides whether unset primitives go out anyway
    // (standard) or are left out (tuple).
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists all nineteen fields in wire order as name:value. Null references print as null, and
    // primitives print their raw value whether or not their bit is set; a fresh object starts
    // BloodPressureObject(recordId:null, SBPValue:0.0.
    StringBuilder sb = new StringBuilder("BloodPressureObject(");
    boolean first = true;

    sb.append("recordId:");
    if (this.recordId == null) {
      sb.append("null");
    } else {
      sb.append(this.recordId);
    }
    // first becomes false after the first field, so every later field is preceded by a comma and
    // space.
    first = false;
    if (!first) sb.append(", ");
    sb.append("SBPValue:");
    sb.append(this.SBPValue);
    first = false;
    if (!first) sb.append(", ");
    sb.append("DBPValue:");
    sb.append(this.DBPValue);
    first = false;
    if (!first) sb.append(", ");
    sb.append("averageValue:");
    sb.append(this.averageValue);
    first = false;
    if (!first) sb.append(", ");
    sb.append("pulseRateValue:");
    sb.append(this.pulseRateValue);
    first = false;
    if (!first) sb.append(", ");
    sb.append("detectScenes:");
    if (this.detectScenes == null) {
      sb.append("null");
    } else {
      sb.append(this.detectScenes);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("collectionTime:");
    if (this.collectionTime == null) {
      sb.append("null");
    } else {
      sb.append(this.collectionTime);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("valueStateCode:");
    if (this.valueStateCode == null) {
      sb.append("null");
    } else {
      sb.append(this.valueStateCode);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("sourceType:");
    if (this.sourceType == null) {
      sb.append("null");
    } else {
      sb.append(this.sourceType);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("optTime:");
    if (this.optTime == null) {
      sb.append("null");
    } else {
      sb.append(this.optTime);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("equCode:");
    if (this.equCode == null) {
      sb.append("null");
    } else {
      sb.append(this.equCode);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("sourceOrg:");
    if (this.sourceOrg == null) {
      sb.append("null");
    } else {
      sb.append(this.sourceOrg);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("measureTime:");
    if (this.measureTime == null) {
      sb.append("null");
    } else {
      sb.append(this.measureTime);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("HyperPatient:");
    if (this.HyperPatient == null) {
      sb.append("null");
    } else {
      sb.append(this.HyperPatient);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("remark:");
    if (this.remark == null) {
      sb.append("null");
    } else {
      sb.append(this.remark);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("cloudSyncOperation:");
    if (this.cloudSyncOperation == null) {
      sb.append("null");
    } else {
      sb.append(this.cloudSyncOperation);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("caregiverCode:");
    if (this.caregiverCode == null) {
      sb.append("null");
    } else {
      sb.append(this.caregiverCode);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("target_id:");
    if (this.target_id == null) {
      sb.append("null");
    } else {
      sb.append(this.target_id);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("isException:");
    sb.append(this.isException);
    first = false;
    // The closing parenthesis is appended after the last field, isException, with no trailing
    // separator.
    sb.append(")");
    return sb.toString();
  }

  /**
   * Has an empty body, so it never throws. The standard scheme calls it on both read and write, so
   * any check added here would apply to every standard round trip.
   */
  public void validate() throws org.apache.thrift.TException {
  }

  /**
   * Routes Java serialization through Thrift: the fields are written in compact protocol onto the
   * ObjectOutputStream. A TException is wrapped in IOException to fit writeObject's
   * checked-exception signature.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Mirrors writeObject by reading compact-protocol bytes from the stream into this instance and
   * wrapping any TException in IOException.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // Java deserialization skips field initializers, so the bit vector has to be created here.
      __isset_bit_vector = new BitSet(1);
      // Reference fields start null here because no initializer ran. BitSet grows as bits are set,
      // so the initial size of 1 still holds all five flags. read then fills only what the stream
      // carries.
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class BloodPressureObjectStandardSchemeFactory implements SchemeFactory {
    /**
     * Returns a new scheme on each call. The factory is registered in schemes under
     * StandardScheme.class.
     */
    public BloodPressureObjectStandardScheme getScheme() {
      return new BloodPressureObjectStandardScheme();
    }
  }

  /**
   * Field-tagged encoding: every value travels with its id and type, which lets the reader skip
   * unknown or mistyped fields without losing its place.
   */
  private static class BloodPressureObjectStandardScheme extends StandardScheme<BloodPressureObject> {

    /**
     * Loops over field headers until STOP. A known id with the expected type is stored and
     * flagged, while a known id with another type, or any unknown id, is consumed with
     * TProtocolUtil.skip. Field order on the wire does not matter, and a repeated id overwrites
     * the earlier value.
     */
    public void read(org.apache.thrift.protocol.TProtocol iprot, BloodPressureObject struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // STOP ends the struct; without this check the loop would keep reading into whatever
        // follows on the transport.
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          // Case labels are the wire ids from the descriptors, not the isset bit indexes.
          case 1: // RECORD_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.recordId = iprot.readString();
              struct.setRecordIdIsSet(true);
            } else { 
              // On a type mismatch the value is consumed and discarded, leaving recordId as it was
              // before read began.
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // SBPVALUE
            if (schemeField.type == org.apache.thrift.protocol.TType.DOUBLE) {
              struct.SBPValue = iprot.readDouble();
              // Raising bit 1 here is what makes a value read from the stream count as set for
              // isSet, compareTo and the tuple writer.
              struct.setSBPValueIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // DBPVALUE
            if (schemeField.type == org.apache.thrift.protocol.TType.DOUBLE) {
              struct.DBPValue = iprot.readDouble();
              struct.setDBPValueIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // AVERAGE_VALUE
            if (schemeField.type == org.apache.thrift.protocol.TType.DOUBLE) {
              struct.averageValue = iprot.readDouble();
              struct.setAverageValueIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // PULSE_RATE_VALUE
            if (schemeField.type == org.apache.thrift.protocol.TType.DOUBLE) {
              struct.pulseRateValue = iprot.readDouble();
              struct.setPulseRateValueIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // DETECT_SCENES
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              // The I32 goes through DetectScenes.findByValue. setDetectScenesIsSet(true) then has
              // no effect, so whether the field counts as set depends only on the value
              // findByValue returned.
              struct.detectScenes = com.cyvofen.hsplatform.rpc.thrift.dailycheckup.bloodpressure.DetectScenes.findByValue(iprot.readI32());
              struct.setDetectScenesIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // COLLECTION_TIME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.collectionTime = iprot.readString();
              struct.setCollectionTimeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // VALUE_STATE_CODE
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.valueStateCode = ValueStateCode.findByValue(iprot.readI32());
              struct.setValueStateCodeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // SOURCE_TYPE
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.sourceType = com.cyvofen.hsplatform.rpc.thrift.dailycheckup.common.SourceType.findByValue(iprot.readI32());
              struct.setSourceTypeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // OPT_TIME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.optTime = iprot.readString();
              struct.setOptTimeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // EQU_CODE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.equCode = iprot.readString();
              struct.setEquCodeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // SOURCE_ORG
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.sourceOrg = iprot.readString();
              struct.setSourceOrgIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 13: // MEASURE_TIME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.measureTime = iprot.readString();
              struct.setMeasureTimeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 14: // HYPER_PATIENT
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.HyperPatient = HypertensivePatient.findByValue(iprot.readI32());
              struct.setHyperPatientIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 15: // REMARK
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.remark = iprot.readString();
              struct.setRemarkIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 16: // CLOUD_SYNC_OPERATION
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.cloudSyncOperation = com.cyvofen.channel.common.rpc.thrift.cloud.CloudSyncOperation.findByValue(iprot.readI32());
              struct.setCloudSyncOperationIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 17: // CAREGIVER_CODE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.caregiverCode = iprot.readString();
              struct.setCaregiverCodeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 18: // TARGET_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.target_id = iprot.readString();
              struct.setTarget_idIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 19: // IS_EXCEPTION
            if (schemeField.type == org.apache.thrift.protocol.TType.BOOL) {
              struct.isException = iprot.readBool();
              struct.setIsExceptionIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown ids are skipped whole, whatever their type, so the next header is read from
            // the right position.
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        // readFieldEnd follows every field, including skipped ones, keeping protocols that track
        // field boundaries in step.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Runs only after the whole struct is consumed. Its body is empty, so it never rejects what
      // was read.
      struct.validate();
    }

    public void write(org.apache.thrift.protocol.TProtocol oprot, BloodPressureObject struct) throws org.apache.thrift.TException {
      // Validation runs before anything is written, so a rule added to validate would stop a write
      // with nothing emitted.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Reference fields are written only when non-null. An unset field is simply absent from the
      // stream, and the reader leaves its own value for that field untouched.
      if (struct.recordId != null) {
        oprot.writeFieldBegin(RECORD_ID_FIELD_DESC);
        oprot.writeString(struct.recordId);
        oprot.writeFieldEnd();
      }
      // The four doubles are written unconditionally, ignoring their bits, so a reader always sees
      // them as set. For example, a fresh object goes out with SBPValue 0.0 and comes back with
      // isSetSBPValue() true.
      oprot.writeFieldBegin(SBPVALUE_FIELD_DESC);
      oprot.writeDouble(struct.SBPValue);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(DBPVALUE_FIELD_DESC);
      oprot.writeDouble(struct.DBPValue);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(AVERAGE_VALUE_FIELD_DESC);
      oprot.writeDouble(struct.averageValue);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(PULSE_RATE_VALUE_FIELD_DESC);
      oprot.writeDouble(struct.pulseRateValue);
      oprot.writeFieldEnd();
      if (struct.detectScenes != null) {
        oprot.writeFieldBegin(DETECT_SCENES_FIELD_DESC);
        // Enums are written as their getValue() integer, which the reader maps back through
        // findByValue.
        oprot.writeI32(struct.detectScenes.getValue());
        oprot.writeFieldEnd();
      }
      if (struct.collectionTime != null) {
        oprot.writeFieldBegin(COLLECTION_TIME_FIELD_DESC);
        oprot.writeString(struct.collectionTime);
        oprot.writeFieldEnd();
      }
      if (struct.valueStateCode != null) {
        oprot.writeFieldBegin(VALUE_STATE_CODE_FIELD_DESC);
        oprot.writeI32(struct.valueStateCode.getValue());
        oprot.writeFieldEnd();
      }
      if (struct.sourceType != null) {
        oprot.writeFieldBegin(SOURCE_TYPE_FIELD_DESC);
        oprot.writeI32(struct.sourceType.getValue());
        oprot.writeFieldEnd();
      }
      if (struct.optTime != null) {
        oprot.writeFieldBegin(OPT_TIME_FIELD_DESC);
        oprot.writeString(struct.optTime);
        oprot.writeFieldEnd();
      }
      if (struct.equCode != null) {
        oprot.writeFieldBegin(EQU_CODE_FIELD_DESC);
        oprot.writeString(struct.equCode);
        oprot.writeFieldEnd();
      }
      if (struct.sourceOrg != null) {
        oprot.writeFieldBegin(SOURCE_ORG_FIELD_DESC);
        oprot.writeString(struct.sourceOrg);
        oprot.writeFieldEnd();
      }
      if (struct.measureTime != null) {
        oprot.writeFieldBegin(MEASURE_TIME_FIELD_DESC);
        oprot.writeString(struct.measureTime);
        oprot.writeFieldEnd();
      }
      if (struct.HyperPatient != null) {
        oprot.writeFieldBegin(HYPER_PATIENT_FIELD_DESC);
        oprot.writeI32(struct.HyperPatient.getValue());
        oprot.writeFieldEnd();
      }
      if (struct.remark != null) {
        oprot.writeFieldBegin(REMARK_FIELD_DESC);
        oprot.writeString(struct.remark);
        oprot.writeFieldEnd();
      }
      if (struct.cloudSyncOperation != null) {
        oprot.writeFieldBegin(CLOUD_SYNC_OPERATION_FIELD_DESC);
        oprot.writeI32(struct.cloudSyncOperation.getValue());
        oprot.writeFieldEnd();
      }
      if (struct.caregiverCode != null) {
        oprot.writeFieldBegin(CAREGIVER_CODE_FIELD_DESC);
        oprot.writeString(struct.caregiverCode);
        oprot.writeFieldEnd();
      }
      if (struct.target_id != null) {
        oprot.writeFieldBegin(TARGET_ID_FIELD_DESC);
        oprot.writeString(struct.target_id);
        oprot.writeFieldEnd();
      }
      // isException is likewise always written, so it too arrives flagged as set on the reading
      // side.
      oprot.writeFieldBegin(IS_EXCEPTION_FIELD_DESC);
      oprot.writeBool(struct.isException);
      oprot.writeFieldEnd();
      // The stop marker is what ends the reader's loop.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class BloodPressureObjectTupleSchemeFactory implements SchemeFactory {
    /**
     * Returns a new scheme on each call. The factory is registered in schemes under
     * TupleScheme.class.
     */
    public BloodPressureObjectTupleScheme getScheme() {
      return new BloodPressureObjectTupleScheme();
    }
  }

  /**
   * Positional encoding with no per-field headers: a presence mask, then the present values.
   * Writer and reader must agree exactly on field order and count.
   */
  private static class BloodPressureObjectTupleScheme extends TupleScheme<BloodPressureObject> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, BloodPressureObject struct) throws org.apache.thrift.TException {
      // The cast requires a TTupleProtocol; any other protocol reporting TupleScheme throws
      // ClassCastException.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i stands for the field with wire id i+1, in wire order.
      BitSet optionals = new BitSet();
      if (struct.isSetRecordId()) {
        optionals.set(0);
      }
      if (struct.isSetSBPValue()) {
        optionals.set(1);
      }
      if (struct.isSetDBPValue()) {
        optionals.set(2);
      }
      if (struct.isSetAverageValue()) {
        optionals.set(3);
      }
      if (struct.isSetPulseRateValue()) {
        optionals.set(4);
      }
      if (struct.isSetDetectScenes()) {
        optionals.set(5);
      }
      if (struct.isSetCollectionTime()) {
        optionals.set(6);
      }
      if (struct.isSetValueStateCode()) {
        optionals.set(7);
      }
      if (struct.isSetSourceType()) {
        optionals.set(8);
      }
      if (struct.isSetOptTime()) {
        optionals.set(9);
      }
      if (struct.isSetEquCode()) {
        optionals.set(10);
      }
      if (struct.isSetSourceOrg()) {
        optionals.set(11);
      }
      if (struct.isSetMeasureTime()) {
        optionals.set(12);
      }
      if (struct.isSetHyperPatient()) {
        optionals.set(13);
      }
      if (struct.isSetRemark()) {
        optionals.set(14);
      }
      if (struct.isSetCloudSyncOperation()) {
        optionals.set(15);
      }
      if (struct.isSetCaregiverCode()) {
        optionals.set(16);
      }
      if (struct.isSetTarget_id()) {
        optionals.set(17);
      }
      if (struct.isSetIsException()) {
        optionals.set(18);
      }
      // The mask is written as exactly 19 bits. With only recordId and isException set, bits 0 and
      // 18 are on, and only a string and a bool follow.
      oprot.writeBitSet(optionals, 19);
      // Values follow in the same order as the mask bits. Reordering these writes without
      // reordering the reads misaligns every later field.
      if (struct.isSetRecordId()) {
        oprot.writeString(struct.recordId);
      }
      if (struct.isSetSBPValue()) {
        oprot.writeDouble(struct.SBPValue);
      }
      if (struct.isSetDBPValue()) {
        oprot.writeDouble(struct.DBPValue);
      }
      if (struct.isSetAverageValue()) {
        oprot.writeDouble(struct.averageValue);
      }
      if (struct.isSetPulseRateValue()) {
        oprot.writeDouble(struct.pulseRateValue);
      }
      if (struct.isSetDetectScenes()) {
        oprot.writeI32(struct.detectScenes.getValue());
      }
      if (struct.isSetCollectionTime()) {
        oprot.writeString(struct.collectionTime);
      }
      if (struct.isSetValueStateCode()) {
        oprot.writeI32(struct.valueStateCode.getValue());
      }
      if (struct.isSetSourceType()) {
        oprot.writeI32(struct.sourceType.getValue());
      }
      if (struct.isSetOptTime()) {
        oprot.writeString(struct.optTime);
      }
      if (struct.isSetEquCode()) {
        oprot.writeString(struct.equCode);
      }
      if (struct.isSetSourceOrg()) {
        oprot.writeString(struct.sourceOrg);
      }
      if (struct.isSetMeasureTime()) {
        oprot.writeString(struct.measureTime);
      }
      if (struct.isSetHyperPatient()) {
        oprot.writeI32(struct.HyperPatient.getValue());
      }
      if (struct.isSetRemark()) {
        oprot.writeString(struct.remark);
      }
      if (struct.isSetCloudSyncOperation()) {
        oprot.writeI32(struct.cloudSyncOperation.getValue());
      }
      if (struct.isSetCaregiverCode()) {
        oprot.writeString(struct.caregiverCode);
      }
      if (struct.isSetTarget_id()) {
        oprot.writeString(struct.target_id);
      }
      if (struct.isSetIsException()) {
        oprot.writeBool(struct.isException);
      }
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, BloodPressureObject struct) throws org.apache.thrift.TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // The width 19 must equal the writer's, or the mask and every value after it are misread.
      BitSet incoming = iprot.readBitSet(19);
      if (incoming.get(0)) {
        struct.recordId = iprot.readString();
        struct.setRecordIdIsSet(true);
      }
      if (incoming.get(1)) {
        struct.SBPValue = iprot.readDouble();
        struct.setSBPValueIsSet(true);
      }
      if (incoming.get(2)) {
        struct.DBPValue = iprot.readDouble();
        struct.setDBPValueIsSet(true);
      }
      if (incoming.get(3)) {
        struct.averageValue = iprot.readDouble();
        struct.setAverageValueIsSet(true);
      }
      if (incoming.get(4)) {
        struct.pulseRateValue = iprot.readDouble();
        struct.setPulseRateValueIsSet(true);
      }
      if (incoming.get(5)) {
        // The I32 goes through findByValue as in the standard reader, and the following set call
        // with true has no effect on this reference field.
        struct.detectScenes = com.cyvofen.hsplatform.rpc.thrift.dailycheckup.bloodpressure.DetectScenes.findByValue(iprot.readI32());
        struct.setDetectScenesIsSet(true);
      }
      if (incoming.get(6)) {
        struct.collectionTime = iprot.readString();
        struct.setCollectionTimeIsSet(true);
      }
      if (incoming.get(7)) {
        struct.valueStateCode = ValueStateCode.findByValue(iprot.readI32());
        struct.setValueStateCodeIsSet(true);
      }
      if (incoming.get(8)) {
        struct.sourceType = com.cyvofen.hsplatform.rpc.thrift.dailycheckup.common.SourceType.findByValue(iprot.readI32());
        struct.setSourceTypeIsSet(true);
      }
      if (incoming.get(9)) {
        struct.optTime = iprot.readString();
        struct.setOptTimeIsSet(true);
      }
      if (incoming.get(10)) {
        struct.equCode = iprot.readString();
        struct.setEquCodeIsSet(true);
      }
      if (incoming.get(11)) {
        struct.sourceOrg = iprot.readString();
        struct.setSourceOrgIsSet(true);
      }
      if (incoming.get(12)) {
        struct.measureTime = iprot.readString();
        struct.setMeasureTimeIsSet(true);
      }
      if (incoming.get(13)) {
        struct.HyperPatient = HypertensivePatient.findByValue(iprot.readI32());
        struct.setHyperPatientIsSet(true);
      }
      if (incoming.get(14)) {
        struct.remark = iprot.readString();
        struct.setRemarkIsSet(true);
      }
      if (incoming.get(15)) {
        struct.cloudSyncOperation = com.cyvofen.channel.common.rpc.thrift.cloud.CloudSyncOperation.findByValue(iprot.readI32());
        struct.setCloudSyncOperationIsSet(true);
      }
      if (incoming.get(16)) {
        struct.caregiverCode = iprot.readString();
        struct.setCaregiverCodeIsSet(true);
      }
      if (incoming.get(17)) {
        struct.target_id = iprot.readString();
        struct.setTarget_idIsSet(true);
      }
      if (incoming.get(18)) {
        struct.isException = iprot.readBool();
        struct.setIsExceptionIsSet(true);
      }
    }
  }

  /**
   * Maps a protocol's scheme class to the factory that read and write use. It is filled once in
   * the static block below and only read afterwards.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();

  static {
    // Exactly two keys are registered, so protocols whose getScheme() returns any other class find
    // no factory.
    schemes.put(StandardScheme.class, new BloodPressureObjectStandardSchemeFactory());
    schemes.put(TupleScheme.class, new BloodPressureObjectTupleSchemeFactory());
  }

  /**
   * Enumerates the nineteen fields with wire id and wire name, giving setFieldValue,
   * getFieldValue, isSet and metaDataMap a typed key. Declaration order matches id order.
   */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    RECORD_ID((short)1, "recordId"),
    SBPVALUE((short)2, "SBPValue"),
    DBPVALUE((short)3, "DBPValue"),
    AVERAGE_VALUE((short)4, "averageValue"),
    PULSE_RATE_VALUE((short)5, "pulseRateValue"),
    DETECT_SCENES((short)6, "detectScenes"),
    COLLECTION_TIME((short)7, "collectionTime"),
    VALUE_STATE_CODE((short)8, "valueStateCode"),
    SOURCE_TYPE((short)9, "sourceType"),
    OPT_TIME((short)10, "optTime"),
    EQU_CODE((short)11, "equCode"),
    SOURCE_ORG((short)12, "sourceOrg"),
    MEASURE_TIME((short)13, "measureTime"),
    HYPER_PATIENT((short)14, "HyperPatient"),
    REMARK((short)15, "remark"),
    CLOUD_SYNC_OPERATION((short)16, "cloudSyncOperation"),
    CAREGIVER_CODE((short)17, "caregiverCode"),
    TARGET_ID((short)18, "target_id"),
    IS_EXCEPTION((short)19, "isException");

    /**
     * Index from wire name to constant, filled once when the enum initializes. Names keep their
     * exact spellings, such as "HyperPatient" and "target_id".
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // EnumSet.allOf walks constants in declaration order; every name is distinct, so no entry is
      // overwritten.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    public static _Fields findByThriftId(int fieldId) {
      // The switch maps each id directly to its constant; any id outside 1 to 19, including 0 and
      // negatives, yields null.
      switch(fieldId) {
        case 1: // RECORD_ID
          return RECORD_ID;
        case 2: // SBPVALUE
          return SBPVALUE;
        case 3: // DBPVALUE
          return DBPVALUE;
        case 4: // AVERAGE_VALUE
          return AVERAGE_VALUE;
        case 5: // PULSE_RATE_VALUE
          return PULSE_RATE_VALUE;
        case 6: // DETECT_SCENES
          return DETECT_SCENES;
        case 7: // COLLECTION_TIME
          return COLLECTION_TIME;
        case 8: // VALUE_STATE_CODE
          return VALUE_STATE_CODE;
        case 9: // SOURCE_TYPE
          return SOURCE_TYPE;
        case 10: // OPT_TIME
          return OPT_TIME;
        case 11: // EQU_CODE
          return EQU_CODE;
        case 12: // SOURCE_ORG
          return SOURCE_ORG;
        case 13: // MEASURE_TIME
          return MEASURE_TIME;
        case 14: // HYPER_PATIENT
          return HYPER_PATIENT;
        case 15: // REMARK
          return REMARK;
        case 16: // CLOUD_SYNC_OPERATION
          return CLOUD_SYNC_OPERATION;
        case 17: // CAREGIVER_CODE
          return CAREGIVER_CODE;
        case 18: // TARGET_ID
          return TARGET_ID;
        case 19: // IS_EXCEPTION
          return IS_EXCEPTION;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      // Turns the null from findByThriftId into IllegalArgumentException; id 20, for example,
      // gives "Field 20 doesn't exist!".
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Case-sensitive HashMap lookup, so "hyperpatient" or an unknown name returns null, and null
      // itself also returns null.
      return byName.get(name);
    }

    /**
     * Wire id returned by getThriftFieldId. It must agree with the matching TField descriptor and
     * the standard reader's case label.
     */
    private final short _thriftId;
    /**
     * Wire name used both for the byName index and as the name in metaDataMap entries.
     */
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
}
