/*
 * Carries one blood glucose record and converts it to and from Thrift protocols. The record has
 * eighteen fields keyed by Thrift ids 1 to 19, with 15 unused. The double glucoseValues tracks its
 * presence in a one-bit BitSet, while every other field counts as present exactly when it is
 * non-null. read and write pick a scheme from the static schemes map by the protocol's scheme
 * class. The standard scheme writes tagged fields ended by a STOP marker; the tuple scheme writes
 * an 18-bit presence mask followed by the present values in fixed order. Java serialization reuses
 * this path through the compact protocol.
 */
package com.cyvofen.hsplatform.rpc.thrift.dailycheckup.bloodglucose;

import com.cyvofen.channel.common.rpc.thrift.cloud.CloudSyncOperation;
import com.cyvofen.hsplatform.rpc.thrift.dailycheckup.common.SourceType;

import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * TBase lets Thrift code read, write, copy and compare the struct generically through the _Fields
 * enum. Serializable support comes from the private writeObject and readObject below, which encode
 * through Thrift instead of Java's default field layout.
 */
public class BloodGlucoseObject implements org.apache.thrift.TBase<BloodGlucoseObject, BloodGlucoseObject._Fields>, java.io.Serializable, Cloneable {
  /**
   * Struct descriptor handed to writeStructBegin by the standard scheme; the tuple scheme never
   * uses it.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("BloodGlucoseObject");

  /**
   * Each descriptor pairs a wire name with a wire type and a Thrift id, and the standard scheme
   * writes one before each value it sends. The id here must match the _Fields constant,
   * findByThriftId and the case in the standard reader; otherwise a value written under one id is
   * read back as another field or skipped.
   */
  private static final org.apache.thrift.protocol.TField GLUCOSE_VALUES_FIELD_DESC = new org.apache.thrift.protocol.TField("glucoseValues", org.apache.thrift.protocol.TType.DOUBLE, (short)1);
  /**
   * Enum-typed fields use wire type I32: write sends the enum's getValue() and read turns the
   * integer back with the enum's findByValue.
   */
  private static final org.apache.thrift.protocol.TField GLUCOSE_EVENT_TYPE_CODE_FIELD_DESC = new org.apache.thrift.protocol.TField("glucoseEventTypeCode", org.apache.thrift.protocol.TType.I32, (short)2);
  /**
   * String fields such as this one are written only when non-null, so an empty string and an
   * absent value stay distinguishable on the wire.
   */
  private static final org.apache.thrift.protocol.TField RECORD_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("recordId", org.apache.thrift.protocol.TType.STRING, (short)3);
  private static final org.apache.thrift.protocol.TField COLLECTION_TIME_FIELD_DESC = new org.apache.thrift.protocol.TField("collectionTime", org.apache.thrift.protocol.TType.STRING, (short)4);
  private static final org.apache.thrift.protocol.TField SOURCE_TYPE_CODE_FIELD_DESC = new org.apache.thrift.protocol.TField("sourceTypeCode", org.apache.thrift.protocol.TType.I32, (short)5);
  private static final org.apache.thrift.protocol.TField OPT_TIME_FIELD_DESC = new org.apache.thrift.protocol.TField("optTime", org.apache.thrift.protocol.TType.STRING, (short)6);
  private static final org.apache.thrift.protocol.TField SOURCE_ORG_FIELD_DESC = new org.apache.thrift.protocol.TField("sourceOrg", org.apache.thrift.protocol.TType.STRING, (short)7);
  private static final org.apache.thrift.protocol.TField EQU_CODE_FIELD_DESC = new org.apache.thrift.protocol.TField("equCode", org.apache.thrift.protocol.TType.STRING, (short)8);
  private static final org.apache.thrift.protocol.TField MEASURE_TIME_FIELD_DESC = new org.apache.thrift.protocol.TField("measureTime", org.apache.thrift.protocol.TType.STRING, (short)9);
  private static final org.apache.thrift.protocol.TField SAMPLE_TYPE_FIELD_DESC = new org.apache.thrift.protocol.TField("sampleType", org.apache.thrift.protocol.TType.I32, (short)10);
  private static final org.apache.thrift.protocol.TField DIABETIC_PATIENT_FIELD_DESC = new org.apache.thrift.protocol.TField("diabeticPatient", org.apache.thrift.protocol.TType.I32, (short)11);
  private static final org.apache.thrift.protocol.TField REMARK_FIELD_DESC = new org.apache.thrift.protocol.TField("remark", org.apache.thrift.protocol.TType.STRING, (short)12);
  private static final org.apache.thrift.protocol.TField CLOUD_SYNC_OPERATION_FIELD_DESC = new org.apache.thrift.protocol.TField("cloudSyncOperation", org.apache.thrift.protocol.TType.I32, (short)13);
  private static final org.apache.thrift.protocol.TField CAREGIVER_CODE_FIELD_DESC = new org.apache.thrift.protocol.TField("caregiverCode", org.apache.thrift.protocol.TType.STRING, (short)14);
  /**
   * The ids skip 15 after caregiverCode's 14. findByThriftId has no case for 15, and a field 15
   * arriving in a tagged stream is consumed by the reader's default branch and dropped.
   */
  private static final org.apache.thrift.protocol.TField BLOOD_GLUCOSE_STATE_CODE_FIELD_DESC = new org.apache.thrift.protocol.TField("bloodGlucoseStateCode", org.apache.thrift.protocol.TType.STRING, (short)16);
  private static final org.apache.thrift.protocol.TField BLOOD_GLUCOSE_STATE_NAME_FIELD_DESC = new org.apache.thrift.protocol.TField("bloodGlucoseStateName", org.apache.thrift.protocol.TType.STRING, (short)17);
  private static final org.apache.thrift.protocol.TField TARGET_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("targetId", org.apache.thrift.protocol.TType.STRING, (short)18);
  private static final org.apache.thrift.protocol.TField RECORD_STATUS_FIELD_DESC = new org.apache.thrift.protocol.TField("recordStatus", org.apache.thrift.protocol.TType.I32, (short)19);

  /**
   * Maps each scheme class to a factory, and read and write index it with the protocol's
   * getScheme(). Only StandardScheme and TupleScheme are registered, so these two encodings are
   * the only ones this struct supports.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    // Tagged protocols such as binary and compact report StandardScheme and land on this factory.
    schemes.put(StandardScheme.class, new BloodGlucoseObjectStandardSchemeFactory());
    // TTupleProtocol reports TupleScheme and gets the denser headerless encoding from this
    // factory.
    schemes.put(TupleScheme.class, new BloodGlucoseObjectTupleSchemeFactory());
  }

  /**
   * 血糖值
   */
  public double glucoseValues;
  /**
   * 血糖事件时间类型
   * 
   */ 
  public GlucoseEventTypeCode glucoseEventTypeCode;
  /**
   * 记录id
   */ 
  public String recordId;
  /**
   * 测量采集时间
   * 
   */ 
  public String collectionTime;
  /**
   * 数据来源类型
   * 
   */ 
  public SourceType sourceTypeCode;
  /**
   * 操作时间
   */ 
  public String optTime;
  /**
   * 数据来源机构
   */ 
  public String sourceOrg;
  /**
   * 测量设备编码
   */ 
  public String equCode;
  /**
   * 测量时间
   */ 
  public String measureTime;
  /**
   * 样本类型
   * 
   */ 
  public SampleType sampleType;
  /**
   * 糖尿病患者
   * 
   */ 
  public DiabeticPatient diabeticPatient;
  /**
   * 备注
   */ 
  public String remark;
  /**
   * 操作类型
   * 
   */ 
  public CloudSyncOperation cloudSyncOperation;
  /**
   * 关爱人员编码
   */ 
  public String caregiverCode;
  /**
   * 血糖状态编码
   */ 
  public String bloodGlucoseStateCode;
  /**
   * 血糖状态名称
   */ 
  public String bloodGlucoseStateName;
  /**
   * 目标id
   */ 
  public String targetId;
  /**
   * 一条记录的状态
   */ 
  public RrecordStatus recordStatus;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    /**
     * 血糖值
     */
    GLUCOSE_VALUES((short)1, "glucoseValues"),
    /**
     * 血糖事件时间类型
     * 
     */ 
    GLUCOSE_EVENT_TYPE_CODE((short)2, "glucoseEventTypeCode"),
    /**
     * 记录id
     */ 
    RECORD_ID((short)3, "recordId"),
    /**
     * 测量采集时间
     * 
     */ 
    COLLECTION_TIME((short)4, "collectionTime"),
    /**
     * 数据来源类型
     * 
     */ 
    SOURCE_TYPE_CODE((short)5, "sourceTypeCode"),
    /**
     * 操作时间
     */ 
    OPT_TIME((short)6, "optTime"),
    /**
     * 数据来源机构
     */ 
    SOURCE_ORG((short)7, "sourceOrg"),
    /**
     * 测量设备编码
     */ 
    EQU_CODE((short)8, "equCode"),
    /**
     * 测量时间
     */ 
    MEASURE_TIME((short)9, "measureTime"),
    /**
     * 样本类型
     * 
     */ 
    SAMPLE_TYPE((short)10, "sampleType"),
    /**
     * 糖尿病患者
     * 
     */ 
    DIABETIC_PATIENT((short)11, "diabeticPatient"),
    /**
     * 备注
     */ 
    REMARK((short)12, "remark"),
    /**
     * 操作类型
     * 
     */ 
    CLOUD_SYNC_OPERATION((short)13, "cloudSyncOperation"),
    /**
     * 关爱人员编码
     */ 
    CAREGIVER_CODE((short)14, "caregiverCode"),
    /**
     * 血糖状态编码
     */ 
    BLOOD_GLUCOSE_STATE_CODE((short)16, "bloodGlucoseStateCode"),
    /**
     * 血糖状态名称
     */ 
    BLOOD_GLUCOSE_STATE_NAME((short)17, "bloodGlucoseStateName"),
    /**
     * 目标id
     */ 
    TARGET_ID((short)18, "targetId"),
    /**
     * 一条记录的状态
     */ 
    RECORD_STATUS((short)19, "recordStatus");

    /**
     * Filled once in the static block below and only read afterwards. Keys are the wire names,
     * e.g. "recordId", not the constant names like RECORD_ID.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // Each constant's wire name is distinct, so every constant gets its own entry and none
      // overwrites another.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Maps a wire id back to its constant. Ids 0 and 15, negative ids and ids above 19 all hit
      // default and yield null, which callers treat as an unknown field.
      switch(fieldId) {
        case 1: // GLUCOSE_VALUES
          return GLUCOSE_VALUES;
        case 2: // GLUCOSE_EVENT_TYPE_CODE
          return GLUCOSE_EVENT_TYPE_CODE;
        case 3: // RECORD_ID
          return RECORD_ID;
        case 4: // COLLECTION_TIME
          return COLLECTION_TIME;
        case 5: // SOURCE_TYPE_CODE
          return SOURCE_TYPE_CODE;
        case 6: // OPT_TIME
          return OPT_TIME;
        case 7: // SOURCE_ORG
          return SOURCE_ORG;
        case 8: // EQU_CODE
          return EQU_CODE;
        case 9: // MEASURE_TIME
          return MEASURE_TIME;
        case 10: // SAMPLE_TYPE
          return SAMPLE_TYPE;
        case 11: // DIABETIC_PATIENT
          return DIABETIC_PATIENT;
        case 12: // REMARK
          return REMARK;
        case 13: // CLOUD_SYNC_OPERATION
          return CLOUD_SYNC_OPERATION;
        case 14: // CAREGIVER_CODE
          return CAREGIVER_CODE;
        case 16: // BLOOD_GLUCOSE_STATE_CODE
          return BLOOD_GLUCOSE_STATE_CODE;
        case 17: // BLOOD_GLUCOSE_STATE_NAME
          return BLOOD_GLUCOSE_STATE_NAME;
        case 18: // TARGET_ID
          return TARGET_ID;
        case 19: // RECORD_STATUS
          return RECORD_STATUS;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Turns the null result into an exception; e.g. fieldId 15 throws IllegalArgumentException
      // with the message "Field 15 doesn't exist!".
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Exact, case-sensitive lookup on the wire name, so "RecordId" or any unknown name returns
      // null.
      return byName.get(name);
    }

    /**
     * The id written on the wire for this field; it must stay equal to the id in the matching
     * FIELD_DESC.
     */
    private final short _thriftId;
    /**
     * Wire name, which is also the key under which byName indexes this constant.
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

  // isset id assignments
  private static final int __GLUCOSEVALUES_ISSET_ID = 0;
  /**
   * Holds one bit because glucoseValues is the only primitive field, and a double cannot be null
   * to mark absence. Bit __GLUCOSEVALUES_ISSET_ID says whether it was assigned. The constructor
   * argument is only an initial capacity.
   */
  private BitSet __isset_bit_vector = new BitSet(1);

  /**
   * Per-field requirement and type descriptions, unmodifiable once built. They are also registered
   * globally under this class so that Thrift metadata lookups can find them.
   */
  public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps entries in _Fields declaration order and rejects keys of any other enum type.
    Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
    // Every field is DEFAULT, neither required nor optional, which is why validate has nothing to
    // enforce.
    tmpMap.put(_Fields.GLUCOSE_VALUES, new org.apache.thrift.meta_data.FieldMetaData("glucoseValues", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.DOUBLE)));
    // Enum fields get EnumMetaData naming their enum class, so generic consumers know how to
    // interpret the I32 on the wire.
    tmpMap.put(_Fields.GLUCOSE_EVENT_TYPE_CODE, new org.apache.thrift.meta_data.FieldMetaData("glucoseEventTypeCode", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.EnumMetaData(org.apache.thrift.protocol.TType.ENUM, GlucoseEventTypeCode.class)));
    tmpMap.put(_Fields.RECORD_ID, new org.apache.thrift.meta_data.FieldMetaData("recordId", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.COLLECTION_TIME, new org.apache.thrift.meta_data.FieldMetaData("collectionTime", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.SOURCE_TYPE_CODE, new org.apache.thrift.meta_data.FieldMetaData("sourceTypeCode", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.EnumMetaData(org.apache.thrift.protocol.TType.ENUM, SourceType.class)));
    tmpMap.put(_Fields.OPT_TIME, new org.apache.thrift.meta_data.FieldMetaData("optTime", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.SOURCE_ORG, new org.apache.thrift.meta_data.FieldMetaData("sourceOrg", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.EQU_CODE, new org.apache.thrift.meta_data.FieldMetaData("equCode", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.MEASURE_TIME, new org.apache.thrift.meta_data.FieldMetaData("measureTime", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.SAMPLE_TYPE, new org.apache.thrift.meta_data.FieldMetaData("sampleType", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.EnumMetaData(org.apache.thrift.protocol.TType.ENUM, SampleType.class)));
    tmpMap.put(_Fields.DIABETIC_PATIENT, new org.apache.thrift.meta_data.FieldMetaData("diabeticPatient", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.EnumMetaData(org.apache.thrift.protocol.TType.ENUM, DiabeticPatient.class)));
    tmpMap.put(_Fields.REMARK, new org.apache.thrift.meta_data.FieldMetaData("remark", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.CLOUD_SYNC_OPERATION, new org.apache.thrift.meta_data.FieldMetaData("cloudSyncOperation", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.EnumMetaData(org.apache.thrift.protocol.TType.ENUM, CloudSyncOperation.class)));
    tmpMap.put(_Fields.CAREGIVER_CODE, new org.apache.thrift.meta_data.FieldMetaData("caregiverCode", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.BLOOD_GLUCOSE_STATE_CODE, new org.apache.thrift.meta_data.FieldMetaData("bloodGlucoseStateCode", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.BLOOD_GLUCOSE_STATE_NAME, new org.apache.thrift.meta_data.FieldMetaData("bloodGlucoseStateName", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.TARGET_ID, new org.apache.thrift.meta_data.FieldMetaData("targetId", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.RECORD_STATUS, new org.apache.thrift.meta_data.FieldMetaData("recordStatus", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.EnumMetaData(org.apache.thrift.protocol.TType.ENUM, RrecordStatus.class)));
    // Wrapping blocks any later put, so the map seen by other code never changes after class
    // initialization.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registration happens once, when this class is initialized, keyed by
    // BloodGlucoseObject.class.
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(BloodGlucoseObject.class, metaDataMap);
  }

  /**
   * Leaves every reference field null and the glucoseValues bit clear. A new instance therefore
   * reports nothing set, while getGlucoseValues reads 0.0.
   */
  public BloodGlucoseObject() {
  }

  /**
   * All-fields constructor. glucoseValues is marked set no matter what is passed, whereas a null
   * argument leaves the matching reference field unset, because presence there is non-nullness.
   */
  public BloodGlucoseObject(
    double glucoseValues,
    GlucoseEventTypeCode glucoseEventTypeCode,
    String recordId,
    String collectionTime,
    SourceType sourceTypeCode,
    String optTime,
    String sourceOrg,
    String equCode,
    String measureTime,
    SampleType sampleType,
    DiabeticPatient diabeticPatient,
    String remark,
    CloudSyncOperation cloudSyncOperation,
    String caregiverCode,
    String bloodGlucoseStateCode,
    String bloodGlucoseStateName,
    String targetId,
    RrecordStatus recordStatus)
  {
    // Chains to the empty constructor; instance initializers such as the BitSet have run by then
    // either way.
    this();
    this.glucoseValues = glucoseValues;
    // Needed because assigning the double field directly does not touch the presence bit.
    setGlucoseValuesIsSet(true);
    this.glucoseEventTypeCode = glucoseEventTypeCode;
    this.recordId = recordId;
    this.collectionTime = collectionTime;
    this.sourceTypeCode = sourceTypeCode;
    this.optTime = optTime;
    this.sourceOrg = sourceOrg;
    this.equCode = equCode;
    this.measureTime = measureTime;
    this.sampleType = sampleType;
    this.diabeticPatient = diabeticPatient;
    this.remark = remark;
    this.cloudSyncOperation = cloudSyncOperation;
    this.caregiverCode = caregiverCode;
    this.bloodGlucoseStateCode = bloodGlucoseStateCode;
    this.bloodGlucoseStateName = bloodGlucoseStateName;
    this.targetId = targetId;
    this.recordStatus = recordStatus;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public BloodGlucoseObject(BloodGlucoseObject other) {
    // Copies the bits into this object's own BitSet rather than sharing the other's, so later set
    // or unset calls on either object leave the other unchanged.
    __isset_bit_vector.clear();
    __isset_bit_vector.or(other.__isset_bit_vector);
    // The double is copied unconditionally; the bit copied above decides whether it counts as set.
    this.glucoseValues = other.glucoseValues;
    // Each reference field is copied only if it is non-null on the source, and unset fields stay
    // null. Strings and enum constants are immutable, so sharing the reference gives an
    // independent copy in effect.
    if (other.isSetGlucoseEventTypeCode()) {
      this.glucoseEventTypeCode = other.glucoseEventTypeCode;
    }
    if (other.isSetRecordId()) {
      this.recordId = other.recordId;
    }
    if (other.isSetCollectionTime()) {
      this.collectionTime = other.collectionTime;
    }
    if (other.isSetSourceTypeCode()) {
      this.sourceTypeCode = other.sourceTypeCode;
    }
    if (other.isSetOptTime()) {
      this.optTime = other.optTime;
    }
    if (other.isSetSourceOrg()) {
      this.sourceOrg = other.sourceOrg;
    }
    if (other.isSetEquCode()) {
      this.equCode = other.equCode;
    }
    if (other.isSetMeasureTime()) {
      this.measureTime = other.measureTime;
    }
    if (other.isSetSampleType()) {
      this.sampleType = other.sampleType;
    }
    if (other.isSetDiabeticPatient()) {
      this.diabeticPatient = other.diabeticPatient;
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
    if (other.isSetBloodGlucoseStateCode()) {
      this.bloodGlucoseStateCode = other.bloodGlucoseStateCode;
    }
    if (other.isSetBloodGlucoseStateName()) {
      this.bloodGlucoseStateName = other.bloodGlucoseStateName;
    }
    if (other.isSetTargetId()) {
      this.targetId = other.targetId;
    }
    if (other.isSetRecordStatus()) {
      this.recordStatus = other.recordStatus;
    }
  }

  /**
   * Delegates to the copy constructor; the copy is equal to this under equals, and compareTo gives
   * 0 against it.
   */
  public BloodGlucoseObject deepCopy() {
    return new BloodGlucoseObject(this);
  }

  @Override
  public void clear() {
    // The bit is cleared and the double zeroed, then every reference field is nulled, matching the
    // state of a new instance.
    setGlucoseValuesIsSet(false);
    this.glucoseValues = 0.0;
    this.glucoseEventTypeCode = null;
    this.recordId = null;
    this.collectionTime = null;
    this.sourceTypeCode = null;
    this.optTime = null;
    this.sourceOrg = null;
    this.equCode = null;
    this.measureTime = null;
    this.sampleType = null;
    this.diabeticPatient = null;
    this.remark = null;
    this.cloudSyncOperation = null;
    this.caregiverCode = null;
    this.bloodGlucoseStateCode = null;
    this.bloodGlucoseStateName = null;
    this.targetId = null;
    this.recordStatus = null;
  }

  /**
   * 血糖值
   */
  public double getGlucoseValues() {
    // Returns 0.0 when never assigned; check isSetGlucoseValues to tell that apart from a measured
    // 0.0.
    return this.glucoseValues;
  }

  /**
   * 血糖值
   */
  public BloodGlucoseObject setGlucoseValues(double glucoseValues) {
    this.glucoseValues = glucoseValues;
    // Marking the bit is what makes an explicit 0.0 count as present. This matters, for example,
    // to the tuple scheme, which sends the double only when this bit is on.
    setGlucoseValuesIsSet(true);
    return this;
  }

  public void unsetGlucoseValues() {
    // Clears only the presence bit. The stored double keeps its last value, which getGlucoseValues
    // still returns and the standard scheme still writes.
    __isset_bit_vector.clear(__GLUCOSEVALUES_ISSET_ID);
  }

  /** Returns true if field glucoseValues is set (has been assigned a value) and false otherwise */
  public boolean isSetGlucoseValues() {
    // Reads bit 0. equals does not consult this bit, but compareTo, the tuple writer and
    // isSet(GLUCOSE_VALUES) do.
    return __isset_bit_vector.get(__GLUCOSEVALUES_ISSET_ID);
  }

  public void setGlucoseValuesIsSet(boolean value) {
    // Schemes call this with true after reading the double, and clear calls it with false; it
    // touches the bit only, never the value.
    __isset_bit_vector.set(__GLUCOSEVALUES_ISSET_ID, value);
  }

  /**
   * 血糖事件时间类型
   * 
   */
  public GlucoseEventTypeCode getGlucoseEventTypeCode() {
    return this.glucoseEventTypeCode;
  }

  /**
   * 血糖事件时间类型
   * 
   */
  public BloodGlucoseObject setGlucoseEventTypeCode(GlucoseEventTypeCode glucoseEventTypeCode) {
    // A null argument leaves the field unset, since presence of this field is judged by
    // non-nullness; returning this allows chained setter calls.
    this.glucoseEventTypeCode = glucoseEventTypeCode;
    return this;
  }

  public void unsetGlucoseEventTypeCode() {
    // For reference fields, unsetting and assigning null are the same operation.
    this.glucoseEventTypeCode = null;
  }

  /** Returns true if field glucoseEventTypeCode is set (has been assigned a value) and false otherwise */
  public boolean isSetGlucoseEventTypeCode() {
    // No bit is kept for reference fields. This non-null test is the one used by equals,
    // compareTo, the copy constructor and the tuple writer.
    return this.glucoseEventTypeCode != null;
  }

  public void setGlucoseEventTypeCodeIsSet(boolean value) {
    // Called with true it does nothing. A reference field becomes set only through a non-null
    // assignment, which the schemes perform just before calling this.
    if (!value) {
      this.glucoseEventTypeCode = null;
    }
  }

  /**
   * 记录id
   */
  public String getRecordId() {
    // Returns the stored reference itself, or null when unset.
    return this.recordId;
  }

  /**
   * 记录id
   */
  public BloodGlucoseObject setRecordId(String recordId) {
    // Stores the reference as given, with no trimming or format check; an empty string counts as
    // set.
    this.recordId = recordId;
    return this;
  }

  public void unsetRecordId() {
    this.recordId = null;
  }

  /** Returns true if field recordId is set (has been assigned a value) and false otherwise */
  public boolean isSetRecordId() {
    // An empty string is non-null and so reports true here.
    return this.recordId != null;
  }

  public void setRecordIdIsSet(boolean value) {
    if (!value) {
      this.recordId = null;
    }
  }

  /**
   * 测量采集时间
   * 
   */
  public String getCollectionTime() {
    // Kept as an unparsed string; no time format is checked anywhere in this class.
    return this.collectionTime;
  }

  /**
   * 测量采集时间
   * 
   */
  public BloodGlucoseObject setCollectionTime(String collectionTime) {
    this.collectionTime = collectionTime;
    return this;
  }

  public void unsetCollectionTime() {
    this.collectionTime = null;
  }

  /** Returns true if field collectionTime is set (has been assigned a value) and false otherwise */
  public boolean isSetCollectionTime() {
    // Also decides whether the tuple writer sets bit 3 for this field.
    return this.collectionTime != null;
  }

  public void setCollectionTimeIsSet(boolean value) {
    if (!value) {
      this.collectionTime = null;
    }
  }

  /**
   * 数据来源类型
   * 
   */
  public SourceType getSourceTypeCode() {
    // Holds the enum value produced by SourceType.findByValue when the field is read from the
    // wire.
    return this.sourceTypeCode;
  }

  /**
   * 数据来源类型
   * 
   */
  public BloodGlucoseObject setSourceTypeCode(SourceType sourceTypeCode) {
    this.sourceTypeCode = sourceTypeCode;
    return this;
  }

  public void unsetSourceTypeCode() {
    this.sourceTypeCode = null;
  }

  /** Returns true if field sourceTypeCode is set (has been assigned a value) and false otherwise */
  public boolean isSetSourceTypeCode() {
    // When this is true, the tuple writer sets bit 4 and then sends the enum's getValue() as an
    // I32.
    return this.sourceTypeCode != null;
  }

  public void setSourceTypeCodeIsSet(boolean value) {
    if (!value) {
      this.sourceTypeCode = null;
    }
  }

  /**
   * 操作时间
   */
  public String getOptTime() {
    // Like the other time strings, this is stored exactly as received or assigned.
    return this.optTime;
  }

  /**
   * 操作时间
   */
  public BloodGlucoseObject setOptTime(String optTime) {
    this.optTime = optTime;
    return this;
  }

  public void unsetOptTime() {
    this.optTime = null;
  }

  /** Returns true if field optTime is set (has been assigned a value) and false otherwise */
  public boolean isSetOptTime() {
    // Bit 5 in the tuple presence mask follows this result.
    return this.optTime != null;
  }

  public void setOptTimeIsSet(boolean value) {
    if (!value) {
      this.optTime = null;
    }
  }

  /**
   * 数据来源机构
   */
  public String getSourceOrg() {
    return this.sourceOrg;
  }

  /**
   * 数据来源机构
   */
  public BloodGlucoseObject setSourceOrg(String sourceOrg) {
    this.sourceOrg = sourceOrg;
    return this;
  }

  public void unsetSourceOrg() {
    this.sourceOrg = null;
  }

  /** Returns true if field sourceOrg is set (has been assigned a value) and false otherwise */
  public boolean isSetSourceOrg() {
    // Bit 6 in the tuple presence mask follows this result.
    return this.sourceOrg != null;
  }

  public void setSourceOrgIsSet(boolean value) {
    if (!value) {
      this.sourceOrg = null;
    }
  }

  /**
   * 测量设备编码
   */
  public String getEquCode() {
    return this.equCode;
  }

  /**
   * 测量设备编码
   */
  public BloodGlucoseObject setEquCode(String equCode) {
    this.equCode = equCode;
    return this;
  }

  public void unsetEquCode() {
    this.equCode = null;
  }

  /** Returns true if field equCode is set (has been assigned a value) and false otherwise */
  public boolean isSetEquCode() {
    // Bit 7 in the tuple presence mask follows this result.
    return this.equCode != null;
  }

  public void setEquCodeIsSet(boolean value) {
    if (!value) {
      this.equCode = null;
    }
  }

  /**
   * 测量时间
   */
  public String getMeasureTime() {
    return this.measureTime;
  }

  /**
   * 测量时间
   */
  public BloodGlucoseObject setMeasureTime(String measureTime) {
    this.measureTime = measureTime;
    return this;
  }

  public void unsetMeasureTime() {
    this.measureTime = null;
  }

  /** Returns true if field measureTime is set (has been assigned a value) and false otherwise */
  public boolean isSetMeasureTime() {
    // Bit 8 in the tuple presence mask follows this result.
    return this.measureTime != null;
  }

  public void setMeasureTimeIsSet(boolean value) {
    if (!value) {
      this.measureTime = null;
    }
  }

  /**
   * 样本类型
   * 
   */
  public SampleType getSampleType() {
    // The wire value is an I32, converted with SampleType.findByValue on read.
    return this.sampleType;
  }

  /**
   * 样本类型
   * 
   */
  public BloodGlucoseObject setSampleType(SampleType sampleType) {
    this.sampleType = sampleType;
    return this;
  }

  public void unsetSampleType() {
    this.sampleType = null;
  }

  /** Returns true if field sampleType is set (has been assigned a value) and false otherwise */
  public boolean isSetSampleType() {
    // Bit 9 in the tuple presence mask follows this result.
    return this.sampleType != null;
  }

  public void setSampleTypeIsSet(boolean value) {
    if (!value) {
      this.sampleType = null;
    }
  }

  /**
   * 糖尿病患者
   * 
   */
  public DiabeticPatient getDiabeticPatient() {
    return this.diabeticPatient;
  }

  /**
   * 糖尿病患者
   * 
   */
  public BloodGlucoseObject setDiabeticPatient(DiabeticPatient diabeticPatient) {
    this.diabeticPatient = diabeticPatient;
    return this;
  }

  public void unsetDiabeticPatient() {
    this.diabeticPatient = null;
  }

  /** Returns true if field diabeticPatient is set (has been assigned a value) and false otherwise */
  public boolean isSetDiabeticPatient() {
    // Bit 10 in the tuple presence mask follows this result.
    return this.diabeticPatient != null;
  }

  public void setDiabeticPatientIsSet(boolean value) {
    if (!value) {
      this.diabeticPatient = null;
    }
  }

  /**
   * 备注
   */
  public String getRemark() {
    return this.remark;
  }

  /**
   * 备注
   */
  public BloodGlucoseObject setRemark(String remark) {
    this.remark = remark;
    return this;
  }

  public void unsetRemark() {
    this.remark = null;
  }

  /** Returns true if field remark is set (has been assigned a value) and false otherwise */
  public boolean isSetRemark() {
    // Bit 11 in the tuple presence mask follows this result.
    return this.remark != null;
  }

  public void setRemarkIsSet(boolean value) {
    if (!value) {
      this.remark = null;
    }
  }

  /**
   * 操作类型
   * 
   */
  public CloudSyncOperation getCloudSyncOperation() {
    // The type is imported from another package, unlike the enums of the other enum fields, which
    // live in this package or the common one.
    return this.cloudSyncOperation;
  }

  /**
   * 操作类型
   * 
   */
  public BloodGlucoseObject setCloudSyncOperation(CloudSyncOperation cloudSyncOperation) {
    this.cloudSyncOperation = cloudSyncOperation;
    return this;
  }

  public void unsetCloudSyncOperation() {
    this.cloudSyncOperation = null;
  }

  /** Returns true if field cloudSyncOperation is set (has been assigned a value) and false otherwise */
  public boolean isSetCloudSyncOperation() {
    // Bit 12 in the tuple presence mask follows this result.
    return this.cloudSyncOperation != null;
  }

  public void setCloudSyncOperationIsSet(boolean value) {
    if (!value) {
      this.cloudSyncOperation = null;
    }
  }

  /**
   * 关爱人员编码
   */
  public String getCaregiverCode() {
    return this.caregiverCode;
  }

  /**
   * 关爱人员编码
   */
  public BloodGlucoseObject setCaregiverCode(String caregiverCode) {
    this.caregiverCode = caregiverCode;
    return this;
  }

  public void unsetCaregiverCode() {
    this.caregiverCode = null;
  }

  /** Returns true if field caregiverCode is set (has been assigned a value) and false otherwise */
  public boolean isSetCaregiverCode() {
    // Bit 13 in the tuple mask; this is the last field before the gap at id 15.
    return this.caregiverCode != null;
  }

  public void setCaregiverCodeIsSet(boolean value) {
    if (!value) {
      this.caregiverCode = null;
    }
  }

  /**
   * 血糖状态编码
   */
  public String getBloodGlucoseStateCode() {
    return this.bloodGlucoseStateCode;
  }

  /**
   * 血糖状态编码
   */
  public BloodGlucoseObject setBloodGlucoseStateCode(String bloodGlucoseStateCode) {
    this.bloodGlucoseStateCode = bloodGlucoseStateCode;
    return this;
  }

  public void unsetBloodGlucoseStateCode() {
    this.bloodGlucoseStateCode = null;
  }

  /** Returns true if field bloodGlucoseStateCode is set (has been assigned a value) and false otherwise */
  public boolean isSetBloodGlucoseStateCode() {
    // Bit 14 in the tuple mask even though its Thrift id is 16, since tuple bits count fields, not
    // ids.
    return this.bloodGlucoseStateCode != null;
  }

  public void setBloodGlucoseStateCodeIsSet(boolean value) {
    if (!value) {
      this.bloodGlucoseStateCode = null;
    }
  }

  /**
   * 血糖状态名称
   */
  public String getBloodGlucoseStateName() {
    return this.bloodGlucoseStateName;
  }

  /**
   * 血糖状态名称
   */
  public BloodGlucoseObject setBloodGlucoseStateName(String bloodGlucoseStateName) {
    this.bloodGlucoseStateName = bloodGlucoseStateName;
    return this;
  }

  public void unsetBloodGlucoseStateName() {
    this.bloodGlucoseStateName = null;
  }

  /** Returns true if field bloodGlucoseStateName is set (has been assigned a value) and false otherwise */
  public boolean isSetBloodGlucoseStateName() {
    // Bit 15 in the tuple mask, while its Thrift id is 17.
    return this.bloodGlucoseStateName != null;
  }

  public void setBloodGlucoseStateNameIsSet(boolean value) {
    if (!value) {
      this.bloodGlucoseStateName = null;
    }
  }

  /**
   * 目标id
   */
  public String getTargetId() {
    return this.targetId;
  }

  /**
   * 目标id
   */
  public BloodGlucoseObject setTargetId(String targetId) {
    this.targetId = targetId;
    return this;
  }

  public void unsetTargetId() {
    this.targetId = null;
  }

  /** Returns true if field targetId is set (has been assigned a value) and false otherwise */
  public boolean isSetTargetId() {
    // Bit 16 in the tuple mask, while its Thrift id is 18.
    return this.targetId != null;
  }

  public void setTargetIdIsSet(boolean value) {
    if (!value) {
      this.targetId = null;
    }
  }

  /**
   * 一条记录的状态
   */
  public RrecordStatus getRecordStatus() {
    return this.recordStatus;
  }

  /**
   * 一条记录的状态
   */
  public BloodGlucoseObject setRecordStatus(RrecordStatus recordStatus) {
    // On the wire this field travels as an I32 and is read back through RrecordStatus.findByValue.
    this.recordStatus = recordStatus;
    return this;
  }

  public void unsetRecordStatus() {
    this.recordStatus = null;
  }

  /** Returns true if field recordStatus is set (has been assigned a value) and false otherwise */
  public boolean isSetRecordStatus() {
    // Bit 17, the last of the 18 tuple bits, while its Thrift id is 19.
    return this.recordStatus != null;
  }

  public void setRecordStatusIsSet(boolean value) {
    if (!value) {
      this.recordStatus = null;
    }
  }

  /**
   * Generic setter keyed by _Fields. Null unsets the field; anything else is cast to the field's
   * type and handed to the typed setter, so a value of the wrong class throws ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    // Switching on a null field throws NullPointerException before any case runs.
    switch (field) {
    case GLUCOSE_VALUES:
      if (value == null) {
        // For glucoseValues, null clears only the bit and leaves the old double in place.
        unsetGlucoseValues();
      } else {
        // The (Double) cast then unboxes, so an Integer 5 throws ClassCastException instead of
        // widening to 5.0.
        setGlucoseValues((Double)value);
      }
      break;

    case GLUCOSE_EVENT_TYPE_CODE:
      if (value == null) {
        unsetGlucoseEventTypeCode();
      } else {
        // Enum fields accept only an instance of their own enum type; passing the raw int value
        // fails the cast.
        setGlucoseEventTypeCode((GlucoseEventTypeCode)value);
      }
      break;

    case RECORD_ID:
      if (value == null) {
        unsetRecordId();
      } else {
        setRecordId((String)value);
      }
      break;

    case COLLECTION_TIME:
      if (value == null) {
        unsetCollectionTime();
      } else {
        setCollectionTime((String)value);
      }
      break;

    case SOURCE_TYPE_CODE:
      if (value == null) {
        unsetSourceTypeCode();
      } else {
        setSourceTypeCode((SourceType)value);
      }
      break;

    case OPT_TIME:
      if (value == null) {
        unsetOptTime();
      } else {
        setOptTime((String)value);
      }
      break;

    case SOURCE_ORG:
      if (value == null) {
        unsetSourceOrg();
      } else {
        setSourceOrg((String)value);
      }
      break;

    case EQU_CODE:
      if (value == null) {
        unsetEquCode();
      } else {
        setEquCode((String)value);
      }
      break;

    case MEASURE_TIME:
      if (value == null) {
        unsetMeasureTime();
      } else {
        setMeasureTime((String)value);
      }
      break;

    case SAMPLE_TYPE:
      if (value == null) {
        unsetSampleType();
      } else {
        setSampleType((SampleType)value);
      }
      break;

    case DIABETIC_PATIENT:
      if (value == null) {
        unsetDiabeticPatient();
      } else {
        setDiabeticPatient((DiabeticPatient)value);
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

    case BLOOD_GLUCOSE_STATE_CODE:
      if (value == null) {
        unsetBloodGlucoseStateCode();
      } else {
        setBloodGlucoseStateCode((String)value);
      }
      break;

    case BLOOD_GLUCOSE_STATE_NAME:
      if (value == null) {
        unsetBloodGlucoseStateName();
      } else {
        setBloodGlucoseStateName((String)value);
      }
      break;

    case TARGET_ID:
      if (value == null) {
        unsetTargetId();
      } else {
        setTargetId((String)value);
      }
      break;

    case RECORD_STATUS:
      if (value == null) {
        unsetRecordStatus();
      } else {
        setRecordStatus((RrecordStatus)value);
      }
      break;

    }
  }

  /**
   * Generic getter: returns the stored value as an Object, with null for unset reference fields.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case GLUCOSE_VALUES:
      // Boxed with Double.valueOf, so this never returns null even when the bit is clear; e.g. a
      // new instance gives 0.0.
      return Double.valueOf(getGlucoseValues());

    case GLUCOSE_EVENT_TYPE_CODE:
      return getGlucoseEventTypeCode();

    case RECORD_ID:
      return getRecordId();

    case COLLECTION_TIME:
      return getCollectionTime();

    case SOURCE_TYPE_CODE:
      return getSourceTypeCode();

    case OPT_TIME:
      return getOptTime();

    case SOURCE_ORG:
      return getSourceOrg();

    case EQU_CODE:
      return getEquCode();

    case MEASURE_TIME:
      return getMeasureTime();

    case SAMPLE_TYPE:
      return getSampleType();

    case DIABETIC_PATIENT:
      return getDiabeticPatient();

    case REMARK:
      return getRemark();

    case CLOUD_SYNC_OPERATION:
      return getCloudSyncOperation();

    case CAREGIVER_CODE:
      return getCaregiverCode();

    case BLOOD_GLUCOSE_STATE_CODE:
      return getBloodGlucoseStateCode();

    case BLOOD_GLUCOSE_STATE_NAME:
      return getBloodGlucoseStateName();

    case TARGET_ID:
      return getTargetId();

    case RECORD_STATUS:
      return getRecordStatus();

    }
    // All eighteen constants return above, so this line is reached only for a constant without a
    // case.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Unlike setFieldValue and getFieldValue, this rejects a null field with
    // IllegalArgumentException instead of letting the switch throw NullPointerException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case GLUCOSE_VALUES:
      return isSetGlucoseValues();
    case GLUCOSE_EVENT_TYPE_CODE:
      return isSetGlucoseEventTypeCode();
    case RECORD_ID:
      return isSetRecordId();
    case COLLECTION_TIME:
      return isSetCollectionTime();
    case SOURCE_TYPE_CODE:
      return isSetSourceTypeCode();
    case OPT_TIME:
      return isSetOptTime();
    case SOURCE_ORG:
      return isSetSourceOrg();
    case EQU_CODE:
      return isSetEquCode();
    case MEASURE_TIME:
      return isSetMeasureTime();
    case SAMPLE_TYPE:
      return isSetSampleType();
    case DIABETIC_PATIENT:
      return isSetDiabeticPatient();
    case REMARK:
      return isSetRemark();
    case CLOUD_SYNC_OPERATION:
      return isSetCloudSyncOperation();
    case CAREGIVER_CODE:
      return isSetCaregiverCode();
    case BLOOD_GLUCOSE_STATE_CODE:
      return isSetBloodGlucoseStateCode();
    case BLOOD_GLUCOSE_STATE_NAME:
      return isSetBloodGlucoseStateName();
    case TARGET_ID:
      return isSetTargetId();
    case RECORD_STATUS:
      return isSetRecordStatus();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // Null and objects of other classes are unequal; matching objects go to the typed overload.
    if (that == null)
      return false;
    if (that instanceof BloodGlucoseObject)
      return this.equals((BloodGlucoseObject)that);
    return false;
  }

  public boolean equals(BloodGlucoseObject that) {
    // A null argument is simply unequal rather than an error.
    if (that == null)
      return false;

    // glucoseValues counts as present on both sides regardless of the bit. An unset 0.0 therefore
    // equals a set 0.0 here, while compareTo tells them apart.
    boolean this_present_glucoseValues = true;
    boolean that_present_glucoseValues = true;
    if (this_present_glucoseValues || that_present_glucoseValues) {
      if (!(this_present_glucoseValues && that_present_glucoseValues))
        return false;
      // Primitive != comparison: NaN never equals NaN, so an object holding NaN is not equal even
      // to itself, and 0.0 equals -0.0.
      if (this.glucoseValues != that.glucoseValues)
        return false;
    }

    // Each reference field follows one rule: both unset is a match, set on one side only is
    // unequal, and set on both defers to equals on the values. The leading true has no effect on
    // the result.
    boolean this_present_glucoseEventTypeCode = true && this.isSetGlucoseEventTypeCode();
    boolean that_present_glucoseEventTypeCode = true && that.isSetGlucoseEventTypeCode();
    if (this_present_glucoseEventTypeCode || that_present_glucoseEventTypeCode) {
      if (!(this_present_glucoseEventTypeCode && that_present_glucoseEventTypeCode))
        return false;
      // Dereferencing this side cannot throw here, because both sides were checked non-null just
      // above.
      if (!this.glucoseEventTypeCode.equals(that.glucoseEventTypeCode))
        return false;
    }

    boolean this_present_recordId = true && this.isSetRecordId();
    boolean that_present_recordId = true && that.isSetRecordId();
    if (this_present_recordId || that_present_recordId) {
      if (!(this_present_recordId && that_present_recordId))
        return false;
      // String equality is exact and case-sensitive, so "abc" and "ABC" differ.
      if (!this.recordId.equals(that.recordId))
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

    boolean this_present_sourceTypeCode = true && this.isSetSourceTypeCode();
    boolean that_present_sourceTypeCode = true && that.isSetSourceTypeCode();
    if (this_present_sourceTypeCode || that_present_sourceTypeCode) {
      if (!(this_present_sourceTypeCode && that_present_sourceTypeCode))
        return false;
      if (!this.sourceTypeCode.equals(that.sourceTypeCode))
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

    boolean this_present_sourceOrg = true && this.isSetSourceOrg();
    boolean that_present_sourceOrg = true && that.isSetSourceOrg();
    if (this_present_sourceOrg || that_present_sourceOrg) {
      if (!(this_present_sourceOrg && that_present_sourceOrg))
        return false;
      if (!this.sourceOrg.equals(that.sourceOrg))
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

    boolean this_present_measureTime = true && this.isSetMeasureTime();
    boolean that_present_measureTime = true && that.isSetMeasureTime();
    if (this_present_measureTime || that_present_measureTime) {
      if (!(this_present_measureTime && that_present_measureTime))
        return false;
      if (!this.measureTime.equals(that.measureTime))
        return false;
    }

    boolean this_present_sampleType = true && this.isSetSampleType();
    boolean that_present_sampleType = true && that.isSetSampleType();
    if (this_present_sampleType || that_present_sampleType) {
      if (!(this_present_sampleType && that_present_sampleType))
        return false;
      if (!this.sampleType.equals(that.sampleType))
        return false;
    }

    boolean this_present_diabeticPatient = true && this.isSetDiabeticPatient();
    boolean that_present_diabeticPatient = true && that.isSetDiabeticPatient();
    if (this_present_diabeticPatient || that_present_diabeticPatient) {
      if (!(this_present_diabeticPatient && that_present_diabeticPatient))
        return false;
      if (!this.diabeticPatient.equals(that.diabeticPatient))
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

    boolean this_present_bloodGlucoseStateCode = true && this.isSetBloodGlucoseStateCode();
    boolean that_present_bloodGlucoseStateCode = true && that.isSetBloodGlucoseStateCode();
    if (this_present_bloodGlucoseStateCode || that_present_bloodGlucoseStateCode) {
      if (!(this_present_bloodGlucoseStateCode && that_present_bloodGlucoseStateCode))
        return false;
      if (!this.bloodGlucoseStateCode.equals(that.bloodGlucoseStateCode))
        return false;
    }

    boolean this_present_bloodGlucoseStateName = true && this.isSetBloodGlucoseStateName();
    boolean that_present_bloodGlucoseStateName = true && that.isSetBloodGlucoseStateName();
    if (this_present_bloodGlucoseStateName || that_present_bloodGlucoseStateName) {
      if (!(this_present_bloodGlucoseStateName && that_present_bloodGlucoseStateName))
        return false;
      if (!this.bloodGlucoseStateName.equals(that.bloodGlucoseStateName))
        return false;
    }

    boolean this_present_targetId = true && this.isSetTargetId();
    boolean that_present_targetId = true && that.isSetTargetId();
    if (this_present_targetId || that_present_targetId) {
      if (!(this_present_targetId && that_present_targetId))
        return false;
      if (!this.targetId.equals(that.targetId))
        return false;
    }

    boolean this_present_recordStatus = true && this.isSetRecordStatus();
    boolean that_present_recordStatus = true && that.isSetRecordStatus();
    if (this_present_recordStatus || that_present_recordStatus) {
      if (!(this_present_recordStatus && that_present_recordStatus))
        return false;
      if (!this.recordStatus.equals(that.recordStatus))
        return false;
    }

    // Reached only when all eighteen fields matched.
    return true;
  }

  @Override
  public int hashCode() {
    // Every instance hashes to 0, so equal objects always share a hash, and hash-based collections
    // separate instances only through equals.
    return 0;
  }

  /**
   * Orders by class name when the classes differ, then field by field in id order. For each field,
   * unset sorts before set because Boolean false is less than true, and two set values compare by
   * value. The first difference decides the result.
   */
  public int compareTo(BloodGlucoseObject other) {
    // A null other throws NullPointerException here.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;
    BloodGlucoseObject typedOther = (BloodGlucoseObject)other;

    // Here the glucoseValues bit does count: an object that never assigned the value sorts before
    // one that assigned 0.0.
    lastComparison = Boolean.valueOf(isSetGlucoseValues()).compareTo(typedOther.isSetGlucoseValues());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetGlucoseValues()) {
      // When both are set, the doubles compare numerically; e.g. 5.2 against 7.8 gives a negative
      // result.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.glucoseValues, typedOther.glucoseValues);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetGlucoseEventTypeCode()).compareTo(typedOther.isSetGlucoseEventTypeCode());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetGlucoseEventTypeCode()) {
      // Enum values are compared through TBaseHelper as Comparable objects.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.glucoseEventTypeCode, typedOther.glucoseEventTypeCode);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRecordId()).compareTo(typedOther.isSetRecordId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRecordId()) {
      // Strings compare lexicographically by character; e.g. "A9" sorts before "B0" because 'A'
      // precedes 'B'.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.recordId, typedOther.recordId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCollectionTime()).compareTo(typedOther.isSetCollectionTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCollectionTime()) {
      // Time strings are compared as text too, so ordering by them matches time order only if all
      // values share one fixed-width format.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.collectionTime, typedOther.collectionTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSourceTypeCode()).compareTo(typedOther.isSetSourceTypeCode());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSourceTypeCode()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.sourceTypeCode, typedOther.sourceTypeCode);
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
    lastComparison = Boolean.valueOf(isSetSampleType()).compareTo(typedOther.isSetSampleType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSampleType()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.sampleType, typedOther.sampleType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDiabeticPatient()).compareTo(typedOther.isSetDiabeticPatient());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDiabeticPatient()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.diabeticPatient, typedOther.diabeticPatient);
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
    lastComparison = Boolean.valueOf(isSetBloodGlucoseStateCode()).compareTo(typedOther.isSetBloodGlucoseStateCode());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBloodGlucoseStateCode()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.bloodGlucoseStateCode, typedOther.bloodGlucoseStateCode);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBloodGlucoseStateName()).compareTo(typedOther.isSetBloodGlucoseStateName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBloodGlucoseStateName()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.bloodGlucoseStateName, typedOther.bloodGlucoseStateName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTargetId()).compareTo(typedOther.isSetTargetId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTargetId()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.targetId, typedOther.targetId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRecordStatus()).compareTo(typedOther.isSetRecordStatus());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRecordStatus()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.recordStatus, typedOther.recordStatus);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // All fields matched in both presence and value.
    return 0;
  }

  /**
   * Same as _Fields.findByThriftId, so unknown ids such as 15 give null.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    // The factory builds a fresh scheme per call. The scheme fills this instance in place without
    // clearing it first, so fields absent from the input keep whatever values they held before.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    // Uses the same lookup as read, so a struct written under one protocol must be read with a
    // protocol that reports the same scheme class.
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists all fields in id order, e.g. BloodGlucoseObject(glucoseValues:5.6,
    // glucoseEventTypeCode:null, recordId:r1, ...). The double is shown even when unset, and unset
    // references print as "null".
    StringBuilder sb = new StringBuilder("BloodGlucoseObject(");
    boolean first = true;

    sb.append("glucoseValues:");
    sb.append(this.glucoseValues);
    // first stays false from here on, so every later field is preceded by ", ".
    first = false;
    if (!first) sb.append(", ");
    sb.append("glucoseEventTypeCode:");
    // Enum values print through their own toString.
    if (this.glucoseEventTypeCode == null) {
      sb.append("null");
    } else {
      sb.append(this.glucoseEventTypeCode);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("recordId:");
    if (this.recordId == null) {
      sb.append("null");
    } else {
      sb.append(this.recordId);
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
    sb.append("sourceTypeCode:");
    if (this.sourceTypeCode == null) {
      sb.append("null");
    } else {
      sb.append(this.sourceTypeCode);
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
    sb.append("sourceOrg:");
    if (this.sourceOrg == null) {
      sb.append("null");
    } else {
      sb.append(this.sourceOrg);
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
    sb.append("measureTime:");
    if (this.measureTime == null) {
      sb.append("null");
    } else {
      sb.append(this.measureTime);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("sampleType:");
    if (this.sampleType == null) {
      sb.append("null");
    } else {
      sb.append(this.sampleType);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("diabeticPatient:");
    if (this.diabeticPatient == null) {
      sb.append("null");
    } else {
      sb.append(this.diabeticPatient);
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
    sb.append("bloodGlucoseStateCode:");
    if (this.bloodGlucoseStateCode == null) {
      sb.append("null");
    } else {
      sb.append(this.bloodGlucoseStateCode);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("bloodGlucoseStateName:");
    if (this.bloodGlucoseStateName == null) {
      sb.append("null");
    } else {
      sb.append(this.bloodGlucoseStateName);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("targetId:");
    if (this.targetId == null) {
      sb.append("null");
    } else {
      sb.append(this.targetId);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("recordStatus:");
    if (this.recordStatus == null) {
      sb.append("null");
    } else {
      sb.append(this.recordStatus);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Empty because every field is DEFAULT. The standard scheme still calls it at the end of read
   * and at the start of write, so any check added here would apply to both.
   */
  public void validate() throws org.apache.thrift.TException {
  }

  /**
   * Custom serialization: the whole struct goes onto the object stream as compact-protocol bytes,
   * so default field serialization never happens and the BitSet is not stored directly.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // TCompactProtocol reports StandardScheme, so this takes the tagged path, which ends in a
      // STOP marker.
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      // Thrift failures surface as IOException with the TException as the cause, matching the
      // exception type writeObject is allowed to throw.
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
      __isset_bit_vector = new BitSet(1);
      // Reading stops at the STOP marker written by writeObject, leaving any later stream content
      // for the caller.
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class BloodGlucoseObjectStandardSchemeFactory implements SchemeFactory {
    /**
     * Returns a new scheme object on every call; the scheme keeps no state between calls.
     */
    public BloodGlucoseObjectStandardScheme getScheme() {
      return new BloodGlucoseObjectStandardScheme();
    }
  }

  /**
   * Tagged encoding: every field carries its id and type header, which lets the reader accept
   * fields in any order and skip ones it does not recognise.
   */
  private static class BloodGlucoseObjectStandardScheme extends StandardScheme<BloodGlucoseObject> {

    public void read(org.apache.thrift.protocol.TProtocol iprot, BloodGlucoseObject struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        // Each iteration reads one field header, and its type tells whether the struct has ended.
        schemeField = iprot.readFieldBegin();
        // STOP marks the end of the struct; a repeated id simply overwrites the earlier value.
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        // Dispatches on id. Within a case, a wire type other than the expected one is skipped,
        // leaving the field as it was.
        switch (schemeField.id) {
          case 1: // GLUCOSE_VALUES
            if (schemeField.type == org.apache.thrift.protocol.TType.DOUBLE) {
              // Assigning the double does not set the bit, hence the explicit call right after.
              struct.glucoseValues = iprot.readDouble();
              struct.setGlucoseValuesIsSet(true);
            } else { 
              // skip consumes the mismatched value, nested containers included, so the next field
              // header lines up.
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // GLUCOSE_EVENT_TYPE_CODE
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              // The integer becomes an enum through findByValue before the field is marked set.
              struct.glucoseEventTypeCode = GlucoseEventTypeCode.findByValue(iprot.readI32());
              struct.setGlucoseEventTypeCodeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // RECORD_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.recordId = iprot.readString();
              struct.setRecordIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // COLLECTION_TIME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.collectionTime = iprot.readString();
              struct.setCollectionTimeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // SOURCE_TYPE_CODE
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.sourceTypeCode = SourceType.findByValue(iprot.readI32());
              struct.setSourceTypeCodeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // OPT_TIME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.optTime = iprot.readString();
              struct.setOptTimeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // SOURCE_ORG
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.sourceOrg = iprot.readString();
              struct.setSourceOrgIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // EQU_CODE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.equCode = iprot.readString();
              struct.setEquCodeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // MEASURE_TIME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.measureTime = iprot.readString();
              struct.setMeasureTimeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // SAMPLE_TYPE
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.sampleType = SampleType.findByValue(iprot.readI32());
              struct.setSampleTypeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // DIABETIC_PATIENT
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.diabeticPatient = DiabeticPatient.findByValue(iprot.readI32());
              struct.setDiabeticPatientIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // REMARK
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.remark = iprot.readString();
              struct.setRemarkIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 13: // CLOUD_SYNC_OPERATION
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.cloudSyncOperation = CloudSyncOperation.findByValue(iprot.readI32());
              struct.setCloudSyncOperationIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 14: // CAREGIVER_CODE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.caregiverCode = iprot.readString();
              struct.setCaregiverCodeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 16: // BLOOD_GLUCOSE_STATE_CODE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.bloodGlucoseStateCode = iprot.readString();
              struct.setBloodGlucoseStateCodeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 17: // BLOOD_GLUCOSE_STATE_NAME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.bloodGlucoseStateName = iprot.readString();
              struct.setBloodGlucoseStateNameIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 18: // TARGET_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.targetId = iprot.readString();
              struct.setTargetIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 19: // RECORD_STATUS
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.recordStatus = RrecordStatus.findByValue(iprot.readI32());
              struct.setRecordStatusIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Ids without a case, 15 or anything unknown, are consumed and dropped.
          default:
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Runs only after the whole struct has been consumed, so the stream position is already past
      // it.
      struct.validate();
    }

    public void write(org.apache.thrift.protocol.TProtocol oprot, BloodGlucoseObject struct) throws org.apache.thrift.TException {
      // Runs before any byte is written.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // glucoseValues is written on every call, set or not. An unset value goes out as its stored
      // double, 0.0 on a new instance, and a standard-scheme reader then marks it set.
      oprot.writeFieldBegin(GLUCOSE_VALUES_FIELD_DESC);
      oprot.writeDouble(struct.glucoseValues);
      oprot.writeFieldEnd();
      // Reference fields are written only when non-null, so a reader leaves absent ones untouched.
      if (struct.glucoseEventTypeCode != null) {
        oprot.writeFieldBegin(GLUCOSE_EVENT_TYPE_CODE_FIELD_DESC);
        // The enum goes out as its getValue() integer, the counterpart of findByValue on read.
        oprot.writeI32(struct.glucoseEventTypeCode.getValue());
        oprot.writeFieldEnd();
      }
      if (struct.recordId != null) {
        oprot.writeFieldBegin(RECORD_ID_FIELD_DESC);
        oprot.writeString(struct.recordId);
        oprot.writeFieldEnd();
      }
      if (struct.collectionTime != null) {
        oprot.writeFieldBegin(COLLECTION_TIME_FIELD_DESC);
        oprot.writeString(struct.collectionTime);
        oprot.writeFieldEnd();
      }
      if (struct.sourceTypeCode != null) {
        oprot.writeFieldBegin(SOURCE_TYPE_CODE_FIELD_DESC);
        oprot.writeI32(struct.sourceTypeCode.getValue());
        oprot.writeFieldEnd();
      }
      if (struct.optTime != null) {
        oprot.writeFieldBegin(OPT_TIME_FIELD_DESC);
        oprot.writeString(struct.optTime);
        oprot.writeFieldEnd();
      }
      if (struct.sourceOrg != null) {
        oprot.writeFieldBegin(SOURCE_ORG_FIELD_DESC);
        oprot.writeString(struct.sourceOrg);
        oprot.writeFieldEnd();
      }
      if (struct.equCode != null) {
        oprot.writeFieldBegin(EQU_CODE_FIELD_DESC);
        oprot.writeString(struct.equCode);
        oprot.writeFieldEnd();
      }
      if (struct.measureTime != null) {
        oprot.writeFieldBegin(MEASURE_TIME_FIELD_DESC);
        oprot.writeString(struct.measureTime);
        oprot.writeFieldEnd();
      }
      if (struct.sampleType != null) {
        oprot.writeFieldBegin(SAMPLE_TYPE_FIELD_DESC);
        oprot.writeI32(struct.sampleType.getValue());
        oprot.writeFieldEnd();
      }
      if (struct.diabeticPatient != null) {
        oprot.writeFieldBegin(DIABETIC_PATIENT_FIELD_DESC);
        oprot.writeI32(struct.diabeticPatient.getValue());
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
      if (struct.bloodGlucoseStateCode != null) {
        oprot.writeFieldBegin(BLOOD_GLUCOSE_STATE_CODE_FIELD_DESC);
        oprot.writeString(struct.bloodGlucoseStateCode);
        oprot.writeFieldEnd();
      }
      if (struct.bloodGlucoseStateName != null) {
        oprot.writeFieldBegin(BLOOD_GLUCOSE_STATE_NAME_FIELD_DESC);
        oprot.writeString(struct.bloodGlucoseStateName);
        oprot.writeFieldEnd();
      }
      if (struct.targetId != null) {
        oprot.writeFieldBegin(TARGET_ID_FIELD_DESC);
        oprot.writeString(struct.targetId);
        oprot.writeFieldEnd();
      }
      if (struct.recordStatus != null) {
        oprot.writeFieldBegin(RECORD_STATUS_FIELD_DESC);
        oprot.writeI32(struct.recordStatus.getValue());
        oprot.writeFieldEnd();
      }
      // STOP ends the reader's loop on the other side; it is what tells the reader where the
      // struct stops.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class BloodGlucoseObjectTupleSchemeFactory implements SchemeFactory {
    /**
     * Returns a fresh tuple scheme per call, stateless like the standard one.
     */
    public BloodGlucoseObjectTupleScheme getScheme() {
      return new BloodGlucoseObjectTupleScheme();
    }
  }

  /**
   * Headerless encoding: an 18-bit presence mask, then only the present values in fixed field
   * order. Writer and reader must therefore agree on the field list and its order, and unknown
   * fields cannot be skipped.
   */
  private static class BloodGlucoseObjectTupleScheme extends TupleScheme<BloodGlucoseObject> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, BloodGlucoseObject struct) throws org.apache.thrift.TException {
      // This scheme is chosen when the protocol reports TupleScheme, as TTupleProtocol does; any
      // other protocol reporting it would fail this cast.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i stands for the i-th field in declaration order, not its Thrift id. For example, bit
      // 14 is bloodGlucoseStateCode with id 16, since there is no id 15.
      BitSet optionals = new BitSet();
      // Unlike the standard scheme, this scheme sends glucoseValues only when its bit is set.
      if (struct.isSetGlucoseValues()) {
        optionals.set(0);
      }
      if (struct.isSetGlucoseEventTypeCode()) {
        optionals.set(1);
      }
      if (struct.isSetRecordId()) {
        optionals.set(2);
      }
      if (struct.isSetCollectionTime()) {
        optionals.set(3);
      }
      if (struct.isSetSourceTypeCode()) {
        optionals.set(4);
      }
      if (struct.isSetOptTime()) {
        optionals.set(5);
      }
      if (struct.isSetSourceOrg()) {
        optionals.set(6);
      }
      if (struct.isSetEquCode()) {
        optionals.set(7);
      }
      if (struct.isSetMeasureTime()) {
        optionals.set(8);
      }
      if (struct.isSetSampleType()) {
        optionals.set(9);
      }
      if (struct.isSetDiabeticPatient()) {
        optionals.set(10);
      }
      if (struct.isSetRemark()) {
        optionals.set(11);
      }
      if (struct.isSetCloudSyncOperation()) {
        optionals.set(12);
      }
      if (struct.isSetCaregiverCode()) {
        optionals.set(13);
      }
      if (struct.isSetBloodGlucoseStateCode()) {
        optionals.set(14);
      }
      if (struct.isSetBloodGlucoseStateName()) {
        optionals.set(15);
      }
      if (struct.isSetTargetId()) {
        optionals.set(16);
      }
      if (struct.isSetRecordStatus()) {
        optionals.set(17);
      }
      // Exactly 18 bits go out. For example, with only glucoseValues and recordId set, bits 0 and
      // 2 are on and the body is a double followed by a string.
      oprot.writeBitSet(optionals, 18);
      // Values must follow in the bit order above, since the reader consumes them sequentially
      // without any headers.
      if (struct.isSetGlucoseValues()) {
        oprot.writeDouble(struct.glucoseValues);
      }
      if (struct.isSetGlucoseEventTypeCode()) {
        // Enum values go out as their getValue() integers.
        oprot.writeI32(struct.glucoseEventTypeCode.getValue());
      }
      if (struct.isSetRecordId()) {
        oprot.writeString(struct.recordId);
      }
      if (struct.isSetCollectionTime()) {
        oprot.writeString(struct.collectionTime);
      }
      if (struct.isSetSourceTypeCode()) {
        oprot.writeI32(struct.sourceTypeCode.getValue());
      }
      if (struct.isSetOptTime()) {
        oprot.writeString(struct.optTime);
      }
      if (struct.isSetSourceOrg()) {
        oprot.writeString(struct.sourceOrg);
      }
      if (struct.isSetEquCode()) {
        oprot.writeString(struct.equCode);
      }
      if (struct.isSetMeasureTime()) {
        oprot.writeString(struct.measureTime);
      }
      if (struct.isSetSampleType()) {
        oprot.writeI32(struct.sampleType.getValue());
      }
      if (struct.isSetDiabeticPatient()) {
        oprot.writeI32(struct.diabeticPatient.getValue());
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
      if (struct.isSetBloodGlucoseStateCode()) {
        oprot.writeString(struct.bloodGlucoseStateCode);
      }
      if (struct.isSetBloodGlucoseStateName()) {
        oprot.writeString(struct.bloodGlucoseStateName);
      }
      if (struct.isSetTargetId()) {
        oprot.writeString(struct.targetId);
      }
      if (struct.isSetRecordStatus()) {
        oprot.writeI32(struct.recordStatus.getValue());
      }
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, BloodGlucoseObject struct) throws org.apache.thrift.TException {
      // Same cast as in the writer, so only a tuple protocol can be read here.
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // The 18 must equal the writer's bit count, or every value after the mask is misaligned.
      BitSet incoming = iprot.readBitSet(18);
      // Fields whose bit is clear are left untouched, so reading into a reused object keeps its
      // earlier values for them.
      if (incoming.get(0)) {
        struct.glucoseValues = iprot.readDouble();
        // The tuple path marks glucoseValues set only when the writer had it set, unlike the
        // standard path.
        struct.setGlucoseValuesIsSet(true);
      }
      if (incoming.get(1)) {
        // Enum fields come back through findByValue, as in the standard reader.
        struct.glucoseEventTypeCode = GlucoseEventTypeCode.findByValue(iprot.readI32());
        struct.setGlucoseEventTypeCodeIsSet(true);
      }
      if (incoming.get(2)) {
        struct.recordId = iprot.readString();
        struct.setRecordIdIsSet(true);
      }
      if (incoming.get(3)) {
        struct.collectionTime = iprot.readString();
        struct.setCollectionTimeIsSet(true);
      }
      if (incoming.get(4)) {
        struct.sourceTypeCode = SourceType.findByValue(iprot.readI32());
        struct.setSourceTypeCodeIsSet(true);
      }
      if (incoming.get(5)) {
        struct.optTime = iprot.readString();
        struct.setOptTimeIsSet(true);
      }
      if (incoming.get(6)) {
        struct.sourceOrg = iprot.readString();
        struct.setSourceOrgIsSet(true);
      }
      if (incoming.get(7)) {
        struct.equCode = iprot.readString();
        struct.setEquCodeIsSet(true);
      }
      if (incoming.get(8)) {
        struct.measureTime = iprot.readString();
        struct.setMeasureTimeIsSet(true);
      }
      if (incoming.get(9)) {
        struct.sampleType = SampleType.findByValue(iprot.readI32());
        struct.setSampleTypeIsSet(true);
      }
      if (incoming.get(10)) {
        struct.diabeticPatient = DiabeticPatient.findByValue(iprot.readI32());
        struct.setDiabeticPatientIsSet(true);
      }
      if (incoming.get(11)) {
        struct.remark = iprot.readString();
        struct.setRemarkIsSet(true);
      }
      if (incoming.get(12)) {
        struct.cloudSyncOperation = CloudSyncOperation.findByValue(iprot.readI32());
        struct.setCloudSyncOperationIsSet(true);
      }
      if (incoming.get(13)) {
        struct.caregiverCode = iprot.readString();
        struct.setCaregiverCodeIsSet(true);
      }
      if (incoming.get(14)) {
        struct.bloodGlucoseStateCode = iprot.readString();
        struct.setBloodGlucoseStateCodeIsSet(true);
      }
      if (incoming.get(15)) {
        struct.bloodGlucoseStateName = iprot.readString();
        struct.setBloodGlucoseStateNameIsSet(true);
      }
      if (incoming.get(16)) {
        struct.targetId = iprot.readString();
        struct.setTargetIdIsSet(true);
      }
      if (incoming.get(17)) {
        // Last of the eighteen reads; no trailing marker follows, since this encoding has none.
        struct.recordStatus = RrecordStatus.findByValue(iprot.readI32());
        struct.setRecordStatusIsSet(true);
      }
    }
  }

}
