/*
 * Holds one blood oxygen reading and moves it across Apache Thrift protocols. The reading has
 * oxygen and pulse rate values, several time, origin and code strings, and enum codes for measure
 * method, source type, cloud sync operation and value state. The two doubles record presence in a
 * shared bit vector, while every reference field counts as present when it is non-null; the isSet
 * checks, compareTo and the tuple scheme read presence through these rules. read and write pick a
 * scheme factory by the protocol's scheme class, so TTupleProtocol gets the compact tuple scheme
 * and other protocols get the field-tagged standard scheme. Java serialization passes through the
 * same read and write over the compact protocol.
 */
package com.cyvofen.hsplatform.rpc.thrift.dailycheckup.bloodoxygen;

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
 * Fields are public, so callers can assign them directly, but assigning oxygenValue or
 * pulseRateValue that way does not set their presence bits the way the setters do.
 */
public class BloodOxygenObject implements org.apache.thrift.TBase<BloodOxygenObject, BloodOxygenObject._Fields>, java.io.Serializable, Cloneable {
  /**
   * Struct descriptor handed to writeStructBegin by the standard scheme's write.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("BloodOxygenObject");

  /**
   * Each descriptor pairs a field name with its Thrift wire type and a field id from 1 to 15. The
   * standard scheme writes these ids and its read switch matches the same numbers, as do the
   * _Fields constants. A changed id must be changed in all three places, or peers will read a
   * value into the wrong field.
   */
  private static final org.apache.thrift.protocol.TField OXYGEN_VALUE_FIELD_DESC = new org.apache.thrift.protocol.TField("oxygenValue", org.apache.thrift.protocol.TType.DOUBLE, (short)1);
  private static final org.apache.thrift.protocol.TField MEASURE_METHOD_FIELD_DESC = new org.apache.thrift.protocol.TField("measureMethod", org.apache.thrift.protocol.TType.I32, (short)2);
  private static final org.apache.thrift.protocol.TField RECORD_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("recordId", org.apache.thrift.protocol.TType.STRING, (short)3);
  private static final org.apache.thrift.protocol.TField COLLECTION_TIME_FIELD_DESC = new org.apache.thrift.protocol.TField("collectionTime", org.apache.thrift.protocol.TType.STRING, (short)4);
  private static final org.apache.thrift.protocol.TField SOURCE_TYPE_CODE_FIELD_DESC = new org.apache.thrift.protocol.TField("sourceTypeCode", org.apache.thrift.protocol.TType.I32, (short)5);
  private static final org.apache.thrift.protocol.TField OPT_TIME_FIELD_DESC = new org.apache.thrift.protocol.TField("optTime", org.apache.thrift.protocol.TType.STRING, (short)6);
  private static final org.apache.thrift.protocol.TField SOURCE_ORG_FIELD_DESC = new org.apache.thrift.protocol.TField("sourceOrg", org.apache.thrift.protocol.TType.STRING, (short)7);
  private static final org.apache.thrift.protocol.TField EQU_CODE_FIELD_DESC = new org.apache.thrift.protocol.TField("equCode", org.apache.thrift.protocol.TType.STRING, (short)8);
  private static final org.apache.thrift.protocol.TField MEASURE_TIME_FIELD_DESC = new org.apache.thrift.protocol.TField("measureTime", org.apache.thrift.protocol.TType.STRING, (short)9);
  private static final org.apache.thrift.protocol.TField PULSE_RATE_VALUE_FIELD_DESC = new org.apache.thrift.protocol.TField("pulseRateValue", org.apache.thrift.protocol.TType.DOUBLE, (short)10);
  private static final org.apache.thrift.protocol.TField MEASURE_ADDITIONAL_INFO_FIELD_DESC = new org.apache.thrift.protocol.TField("measureAdditionalInfo", org.apache.thrift.protocol.TType.STRING, (short)11);
  private static final org.apache.thrift.protocol.TField REMARK_FIELD_DESC = new org.apache.thrift.protocol.TField("remark", org.apache.thrift.protocol.TType.STRING, (short)12);
  private static final org.apache.thrift.protocol.TField CLOUD_SYNC_OPERATION_FIELD_DESC = new org.apache.thrift.protocol.TField("cloudSyncOperation", org.apache.thrift.protocol.TType.I32, (short)13);
  private static final org.apache.thrift.protocol.TField CAREGIVER_CODE_FIELD_DESC = new org.apache.thrift.protocol.TField("caregiverCode", org.apache.thrift.protocol.TType.STRING, (short)14);
  private static final org.apache.thrift.protocol.TField VALUE_STATE_CODE_FIELD_DESC = new org.apache.thrift.protocol.TField("valueStateCode", org.apache.thrift.protocol.TType.I32, (short)15);

  /**
   * Keyed by scheme class. read and write call schemes.get with the protocol's scheme class, so a
   * protocol whose scheme class is not a key here gets null back and fails when getScheme is
   * called on it.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new BloodOxygenObjectStandardSchemeFactory());
    schemes.put(TupleScheme.class, new BloodOxygenObjectTupleSchemeFactory());
  }

  /**
   * Primitive, so it cannot be null. Whether it holds a real reading is tracked by bit
   * __OXYGENVALUE_ISSET_ID, not by its value; 0.0 is what a fresh object or clear leaves here.
   */
  public double oxygenValue;
  /**
   * 
   * @see MeasureMethod
   */
  public MeasureMethod measureMethod;
  public String recordId;
  public String collectionTime;
  /**
   * 
   * @see SourceType
   */
  public SourceType sourceTypeCode;
  public String optTime;
  public String sourceOrg;
  public String equCode;
  public String measureTime;
  /**
   * Primitive like oxygenValue, so its presence lives in bit __PULSERATEVALUE_ISSET_ID rather than
   * in a null check.
   */
  public double pulseRateValue;
  public String measureAdditionalInfo;
  public String remark;
  /**
   * 
   * @see CloudSyncOperation
   */
  public CloudSyncOperation cloudSyncOperation;
  public String caregiverCode;
  /**
   * 
   * @see ValueStateCode
   */
  public ValueStateCode valueStateCode;

/** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    /**
     * Each constant pairs a wire id with the camel-case field name. The ids must agree with the
     * *_FIELD_DESC constants, with the cases in findByThriftId and with the standard scheme's read
     * switch.
     */
    OXYGEN_VALUE((short)1, "oxygenValue"),
    /**
     * 
     * @see MeasureMethod
     */
    MEASURE_METHOD((short)2, "measureMethod"),
    RECORD_ID((short)3, "recordId"),
    COLLECTION_TIME((short)4, "collectionTime"),
    /**
     * 
     * @see SourceType
     */
    SOURCE_TYPE_CODE((short)5, "sourceTypeCode"),
    OPT_TIME((short)6, "optTime"),
    SOURCE_ORG((short)7, "sourceOrg"),
    EQU_CODE((short)8, "equCode"),
    MEASURE_TIME((short)9, "measureTime"),
    PULSE_RATE_VALUE((short)10, "pulseRateValue"),
    MEASURE_ADDITIONAL_INFO((short)11, "measureAdditionalInfo"),
    REMARK((short)12, "remark"),
    /**
     * 
     * @see CloudSyncOperation
     */
    CLOUD_SYNC_OPERATION((short)13, "cloudSyncOperation"),
    CAREGIVER_CODE((short)14, "caregiverCode"),
    /**
     * 
     * @see ValueStateCode
     */
    VALUE_STATE_CODE((short)15, "valueStateCode");

    /**
     * Filled once by the static block below with every constant's field name. Names are distinct,
     * so no entry overwrites another, and findByName becomes a single hash lookup.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // EnumSet.allOf yields every constant, so a newly added constant gets a name entry with no
      // further change here.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Maps the wire id straight to its constant. Ids outside 1 to 15, such as 0 or 16, fall to
      // default and return null, and fieldForId passes that null on to its caller.
      switch(fieldId) {
        case 1: // OXYGEN_VALUE
          return OXYGEN_VALUE;
        case 2: // MEASURE_METHOD
          return MEASURE_METHOD;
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
        case 10: // PULSE_RATE_VALUE
          return PULSE_RATE_VALUE;
        case 11: // MEASURE_ADDITIONAL_INFO
          return MEASURE_ADDITIONAL_INFO;
        case 12: // REMARK
          return REMARK;
        case 13: // CLOUD_SYNC_OPERATION
          return CLOUD_SYNC_OPERATION;
        case 14: // CAREGIVER_CODE
          return CAREGIVER_CODE;
        case 15: // VALUE_STATE_CODE
          return VALUE_STATE_CODE;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Wraps findByThriftId. For fieldId 16 the lookup gives null and this throws
      // IllegalArgumentException with the message "Field 16 doesn't exist!".
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Exact, case-sensitive match on the camel-case name: "oxygenValue" finds OXYGEN_VALUE,
      // while "OXYGEN_VALUE" or "oxygenvalue" returns null.
      return byName.get(name);
    }

    /**
     * Held as a short to match the i16 field ids that Thrift puts on the wire.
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

  // isset id assignments
  private static final int __OXYGENVALUE_ISSET_ID = 0;
  /**
   * Bit index for pulseRateValue. The two doubles are the only fields that need bits, so the
   * vector below is sized for two.
   */
  private static final int __PULSERATEVALUE_ISSET_ID = 1;
  /**
   * Shared presence store for the two doubles. The copy constructor ORs another object's vector
   * into this one, while clear, the setters and the unsetters each flip a single bit.
   */
  private BitSet __isset_bit_vector = new BitSet(2);

  /**
   * Read-only metadata keyed by field and built in the static block. Every entry uses
   * TFieldRequirementType.DEFAULT, which matches validate checking nothing.
   */
  public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    // An EnumMap keeps its entries in _Fields declaration order, which here is also field id
    // order.
    Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.OXYGEN_VALUE, new org.apache.thrift.meta_data.FieldMetaData("oxygenValue", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.DOUBLE)));
    // Enum-typed fields are described with EnumMetaData naming their Java enum class; plain values
    // use FieldValueMetaData with only their wire type.
    tmpMap.put(_Fields.MEASURE_METHOD, new org.apache.thrift.meta_data.FieldMetaData("measureMethod", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.EnumMetaData(org.apache.thrift.protocol.TType.ENUM, MeasureMethod.class)));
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
    tmpMap.put(_Fields.PULSE_RATE_VALUE, new org.apache.thrift.meta_data.FieldMetaData("pulseRateValue", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.DOUBLE)));
    tmpMap.put(_Fields.MEASURE_ADDITIONAL_INFO, new org.apache.thrift.meta_data.FieldMetaData("measureAdditionalInfo", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.REMARK, new org.apache.thrift.meta_data.FieldMetaData("remark", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.CLOUD_SYNC_OPERATION, new org.apache.thrift.meta_data.FieldMetaData("cloudSyncOperation", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.EnumMetaData(org.apache.thrift.protocol.TType.ENUM, CloudSyncOperation.class)));
    tmpMap.put(_Fields.CAREGIVER_CODE, new org.apache.thrift.meta_data.FieldMetaData("caregiverCode", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.VALUE_STATE_CODE, new org.apache.thrift.meta_data.FieldMetaData("valueStateCode", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.EnumMetaData(org.apache.thrift.protocol.TType.ENUM, ValueStateCode.class)));
    // Wrapped as unmodifiable before being published, so code reading metaDataMap cannot add or
    // replace entries.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map in Thrift's global metadata registry under this class, so library code can
    // look up field metadata from the struct class alone.
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(BloodOxygenObject.class, metaDataMap);
  }

  /**
   * Leaves every reference field null and both presence bits clear, so each isSet check reports
   * false.
   */
  public BloodOxygenObject() {
  }

  public BloodOxygenObject(
    double oxygenValue,
    MeasureMethod measureMethod,
    String recordId,
    String collectionTime,
    SourceType sourceTypeCode,
    String optTime,
    String sourceOrg,
    String equCode,
    String measureTime,
    double pulseRateValue,
    String measureAdditionalInfo,
    String remark,
    CloudSyncOperation cloudSyncOperation,
    String caregiverCode,
    ValueStateCode valueStateCode)
  {
    // Runs the no-arg constructor first, then assigns every field. Both doubles are marked present
    // even when 0.0 is passed, while each reference field counts as present only if its argument
    // is non-null.
    this();
    this.oxygenValue = oxygenValue;
    setOxygenValueIsSet(true);
    this.measureMethod = measureMethod;
    this.recordId = recordId;
    this.collectionTime = collectionTime;
    this.sourceTypeCode = sourceTypeCode;
    this.optTime = optTime;
    this.sourceOrg = sourceOrg;
    this.equCode = equCode;
    this.measureTime = measureTime;
    this.pulseRateValue = pulseRateValue;
    setPulseRateValueIsSet(true);
    this.measureAdditionalInfo = measureAdditionalInfo;
    this.remark = remark;
    this.cloudSyncOperation = cloudSyncOperation;
    this.caregiverCode = caregiverCode;
    this.valueStateCode = valueStateCode;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public BloodOxygenObject(BloodOxygenObject other) {
    // Clearing and then ORing copies the other object's bits exactly, so a double left unset there
    // stays unset in the copy.
    __isset_bit_vector.clear();
    __isset_bit_vector.or(other.__isset_bit_vector);
    // Doubles are copied whether or not their bit is set, so an unset field still carries its
    // leftover number into the copy.
    this.oxygenValue = other.oxygenValue;
    // Reference fields are copied only when non-null. Strings and enum constants are immutable, so
    // sharing the same reference gives the copy equal values that cannot change under it.
    if (other.isSetMeasureMethod()) {
      this.measureMethod = other.measureMethod;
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
    this.pulseRateValue = other.pulseRateValue;
    if (other.isSetMeasureAdditionalInfo()) {
      this.measureAdditionalInfo = other.measureAdditionalInfo;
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
    if (other.isSetValueStateCode()) {
      this.valueStateCode = other.valueStateCode;
    }
  }

  public BloodOxygenObject deepCopy() {
    // Delegates to the copy constructor, so the copy has the same presence bits and field values
    // as this object.
    return new BloodOxygenObject(this);
  }

  @Override
  public void clear() {
    // Each double has its bit cleared and its value reset to 0.0. After clear both isSet checks
    // return false and both getters return 0.0.
    setOxygenValueIsSet(false);
    this.oxygenValue = 0.0;
    this.measureMethod = null;
    this.recordId = null;
    this.collectionTime = null;
    this.sourceTypeCode = null;
    this.optTime = null;
    this.sourceOrg = null;
    this.equCode = null;
    this.measureTime = null;
    setPulseRateValueIsSet(false);
    this.pulseRateValue = 0.0;
    this.measureAdditionalInfo = null;
    this.remark = null;
    this.cloudSyncOperation = null;
    this.caregiverCode = null;
    this.valueStateCode = null;
  }

  public double getOxygenValue() {
    return this.oxygenValue;
  }

  public BloodOxygenObject setOxygenValue(double oxygenValue) {
    this.oxygenValue = oxygenValue;
    setOxygenValueIsSet(true);
    return this;
  }

  public void unsetOxygenValue() {
    // Clears only the presence bit. oxygenValue keeps its number, so getOxygenValue, equals,
    // toString and the standard scheme's write still see and use the old value.
    __isset_bit_vector.clear(__OXYGENVALUE_ISSET_ID);
  }

  /** Returns true if field oxygenValue is set (has been assigned a value) and false otherwise */
  public boolean isSetOxygenValue() {
    return __isset_bit_vector.get(__OXYGENVALUE_ISSET_ID);
  }

  /**
   * Called by the setter, the constructors and both scheme readers. Passing true marks the field
   * present without touching the stored value.
   */
  public void setOxygenValueIsSet(boolean value) {
    __isset_bit_vector.set(__OXYGENVALUE_ISSET_ID, value);
  }

  /**
   * 
   * @see MeasureMethod
   */
  public MeasureMethod getMeasureMethod() {
    return this.measureMethod;
  }

  /**
   * 
   * @see MeasureMethod
   */
  public BloodOxygenObject setMeasureMethod(MeasureMethod measureMethod) {
    this.measureMethod = measureMethod;
    return this;
  }

  public void unsetMeasureMethod() {
    this.measureMethod = null;
  }

  /** Returns true if field measureMethod is set (has been assigned a value) and false otherwise */
  public boolean isSetMeasureMethod() {
    // For reference fields presence is derived from non-null, so there is no separate bit to keep
    // in step with the value.
    return this.measureMethod != null;
  }

  public void setMeasureMethodIsSet(boolean value) {
    // Passing true does nothing, since presence follows from assigning a non-null value; passing
    // false nulls the field. Both scheme readers call this with true only after assigning, so the
    // field stays as read.
    if (!value) {
      this.measureMethod = null;
    }
  }

  public String getRecordId() {
    return this.recordId;
  }

  public BloodOxygenObject setRecordId(String recordId) {
    this.recordId = recordId;
    return this;
  }

  public void unsetRecordId() {
    this.recordId = null;
  }

  /** Returns true if field recordId is set (has been assigned a value) and false otherwise */
  public boolean isSetRecordId() {
    return this.recordId != null;
  }

  public void setRecordIdIsSet(boolean value) {
    if (!value) {
      this.recordId = null;
    }
  }

  public String getCollectionTime() {
    return this.collectionTime;
  }

  public BloodOxygenObject setCollectionTime(String collectionTime) {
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

  /**
   * 
   * @see SourceType
   */
  public SourceType getSourceTypeCode() {
    return this.sourceTypeCode;
  }

  /**
   * 
   * @see SourceType
   */
  public BloodOxygenObject setSourceTypeCode(SourceType sourceTypeCode) {
    this.sourceTypeCode = sourceTypeCode;
    return this;
  }

  public void unsetSourceTypeCode() {
    this.sourceTypeCode = null;
  }

  /** Returns true if field sourceTypeCode is set (has been assigned a value) and false otherwise */
  public boolean isSetSourceTypeCode() {
    return this.sourceTypeCode != null;
  }

  public void setSourceTypeCodeIsSet(boolean value) {
    if (!value) {
      this.sourceTypeCode = null;
    }
  }

  public String getOptTime() {
    return this.optTime;
  }

  public BloodOxygenObject setOptTime(String optTime) {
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

  public String getSourceOrg() {
    return this.sourceOrg;
  }

  public BloodOxygenObject setSourceOrg(String sourceOrg) {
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

  public String getEquCode() {
    return this.equCode;
  }

  public BloodOxygenObject setEquCode(String equCode) {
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

  public String getMeasureTime() {
    return this.measureTime;
  }

  public BloodOxygenObject setMeasureTime(String measureTime) {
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

  public double getPulseRateValue() {
    return this.pulseRateValue;
  }

  public BloodOxygenObject setPulseRateValue(double pulseRateValue) {
    this.pulseRateValue = pulseRateValue;
    // Assigns the value, then marks its bit. Returning this allows chaining: new
    // BloodOxygenObject().setOxygenValue(97.0).setPulseRateValue(72.0) leaves both bits set.
    setPulseRateValueIsSet(true);
    return this;
  }

  public void unsetPulseRateValue() {
    // Clears only the bit; pulseRateValue keeps its number, as with unsetOxygenValue.
    __isset_bit_vector.clear(__PULSERATEVALUE_ISSET_ID);
  }

  /** Returns true if field pulseRateValue is set (has been assigned a value) and false otherwise */
  public boolean isSetPulseRateValue() {
    return __isset_bit_vector.get(__PULSERATEVALUE_ISSET_ID);
  }

  public void setPulseRateValueIsSet(boolean value) {
    __isset_bit_vector.set(__PULSERATEVALUE_ISSET_ID, value);
  }

  public String getMeasureAdditionalInfo() {
    return this.measureAdditionalInfo;
  }

  public BloodOxygenObject setMeasureAdditionalInfo(String measureAdditionalInfo) {
    this.measureAdditionalInfo = measureAdditionalInfo;
    return this;
  }

  public void unsetMeasureAdditionalInfo() {
    this.measureAdditionalInfo = null;
  }

  /** Returns true if field measureAdditionalInfo is set (has been assigned a value) and false otherwise */
  public boolean isSetMeasureAdditionalInfo() {
    return this.measureAdditionalInfo != null;
  }

  public void setMeasureAdditionalInfoIsSet(boolean value) {
    if (!value) {
      this.measureAdditionalInfo = null;
    }
  }

  public String getRemark() {
    return this.remark;
  }

  public BloodOxygenObject setRemark(String remark) {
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
   * 
   * @see CloudSyncOperation
   */
  public CloudSyncOperation getCloudSyncOperation() {
    return this.cloudSyncOperation;
  }

  /**
   * 
   * @see CloudSyncOperation
   */
  public BloodOxygenObject setCloudSyncOperation(CloudSyncOperation cloudSyncOperation) {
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

  public BloodOxygenObject setCaregiverCode(String caregiverCode) {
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

  /**
   * 
   * @see ValueStateCode
   */
  public ValueStateCode getValueStateCode() {
    return this.valueStateCode;
  }

  /**
   * 
   * @see ValueStateCode
   */
  public BloodOxygenObject setValueStateCode(ValueStateCode valueStateCode) {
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

  public void setFieldValue(_Fields field, Object value) {
    // A null value unsets the field; any other value is cast to the field's type. A String passed
    // for OXYGEN_VALUE therefore throws ClassCastException, and a null field throws
    // NullPointerException from the switch.
    switch (field) {
    case OXYGEN_VALUE:
      if (value == null) {
        unsetOxygenValue();
      } else {
        // The Double is unboxed and handed to setOxygenValue, which also sets the bit;
        // Double.valueOf(98.5) stores 98.5 and marks bit 0.
        setOxygenValue((Double)value);
      }
      break;

    case MEASURE_METHOD:
      if (value == null) {
        unsetMeasureMethod();
      } else {
        setMeasureMethod((MeasureMethod)value);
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

    case PULSE_RATE_VALUE:
      if (value == null) {
        unsetPulseRateValue();
      } else {
        setPulseRateValue((Double)value);
      }
      break;

    case MEASURE_ADDITIONAL_INFO:
      if (value == null) {
        unsetMeasureAdditionalInfo();
      } else {
        setMeasureAdditionalInfo((String)value);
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

    case VALUE_STATE_CODE:
      if (value == null) {
        unsetValueStateCode();
      } else {
        setValueStateCode((ValueStateCode)value);
      }
      break;

    }
  }

  public Object getFieldValue(_Fields field) {
    // Doubles are boxed with Double.valueOf whether or not their bit is set, so an unset double
    // returns its leftover number, 0.0 on a fresh object, rather than null.
    switch (field) {
    case OXYGEN_VALUE:
      return Double.valueOf(getOxygenValue());

    case MEASURE_METHOD:
      return getMeasureMethod();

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

    case PULSE_RATE_VALUE:
      return Double.valueOf(getPulseRateValue());

    case MEASURE_ADDITIONAL_INFO:
      return getMeasureAdditionalInfo();

    case REMARK:
      return getRemark();

    case CLOUD_SYNC_OPERATION:
      return getCloudSyncOperation();

    case CAREGIVER_CODE:
      return getCaregiverCode();

    case VALUE_STATE_CODE:
      return getValueStateCode();

    }
    // Each current constant returns above, so only a constant without a case here would reach this
    // throw.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Unlike getFieldValue and setFieldValue, a null field is rejected up front with
    // IllegalArgumentException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case OXYGEN_VALUE:
      return isSetOxygenValue();
    case MEASURE_METHOD:
      return isSetMeasureMethod();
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
    case PULSE_RATE_VALUE:
      return isSetPulseRateValue();
    case MEASURE_ADDITIONAL_INFO:
      return isSetMeasureAdditionalInfo();
    case REMARK:
      return isSetRemark();
    case CLOUD_SYNC_OPERATION:
      return isSetCloudSyncOperation();
    case CAREGIVER_CODE:
      return isSetCaregiverCode();
    case VALUE_STATE_CODE:
      return isSetValueStateCode();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // Forwards to the typed overload only when the argument is a BloodOxygenObject, subclasses
    // included; any other type, or null, is unequal.
    if (that == null)
      return false;
    if (that instanceof BloodOxygenObject)
      return this.equals((BloodOxygenObject)that);
    return false;
  }

  /**
   * Compares the fields in id order and returns false at the first field that differs.
   */
  public boolean equals(BloodOxygenObject that) {
    if (that == null)
      return false;

    // Both flags are fixed at true, so the doubles are compared with != whatever their presence
    // bits say. Two objects whose only difference is whether oxygenValue is marked set still
    // compare equal.
    boolean this_present_oxygenValue = true;
    boolean that_present_oxygenValue = true;
    if (this_present_oxygenValue || that_present_oxygenValue) {
      if (!(this_present_oxygenValue && that_present_oxygenValue))
        return false;
      if (this.oxygenValue != that.oxygenValue)
        return false;
    }

    // For a reference field, presence on one side only means unequal, absence on both sides counts
    // as a match, and presence on both defers to equals. For example, recordId null against "R1"
    // returns false here.
    boolean this_present_measureMethod = true && this.isSetMeasureMethod();
    boolean that_present_measureMethod = true && that.isSetMeasureMethod();
    if (this_present_measureMethod || that_present_measureMethod) {
      if (!(this_present_measureMethod && that_present_measureMethod))
        return false;
      if (!this.measureMethod.equals(that.measureMethod))
        return false;
    }

    boolean this_present_recordId = true && this.isSetRecordId();
    boolean that_present_recordId = true && that.isSetRecordId();
    if (this_present_recordId || that_present_recordId) {
      if (!(this_present_recordId && that_present_recordId))
        return false;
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

    // Same fixed-true comparison as oxygenValue, so only the two numbers matter.
    boolean this_present_pulseRateValue = true;
    boolean that_present_pulseRateValue = true;
    if (this_present_pulseRateValue || that_present_pulseRateValue) {
      if (!(this_present_pulseRateValue && that_present_pulseRateValue))
        return false;
      if (this.pulseRateValue != that.pulseRateValue)
        return false;
    }

    boolean this_present_measureAdditionalInfo = true && this.isSetMeasureAdditionalInfo();
    boolean that_present_measureAdditionalInfo = true && that.isSetMeasureAdditionalInfo();
    if (this_present_measureAdditionalInfo || that_present_measureAdditionalInfo) {
      if (!(this_present_measureAdditionalInfo && that_present_measureAdditionalInfo))
        return false;
      if (!this.measureAdditionalInfo.equals(that.measureAdditionalInfo))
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

    boolean this_present_valueStateCode = true && this.isSetValueStateCode();
    boolean that_present_valueStateCode = true && that.isSetValueStateCode();
    if (this_present_valueStateCode || that_present_valueStateCode) {
      if (!(this_present_valueStateCode && that_present_valueStateCode))
        return false;
      if (!this.valueStateCode.equals(that.valueStateCode))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Every instance hashes to 0, so equal objects always share a hash code, and hash-based
    // collections tell instances apart only through equals.
    return 0;
  }

  @Override
  public int compareTo(BloodOxygenObject other) {
    // Objects of different runtime classes are ordered by class name. Two plain BloodOxygenObjects
    // pass this check and are ordered by their fields.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;
    // other is already declared as BloodOxygenObject, so this cast cannot fail.
    BloodOxygenObject typedOther = (BloodOxygenObject)other;

    // Each field is compared first by presence, then by value. Unset sorts before set because
    // Boolean false is below true: if this has oxygenValue unset and other has it set, this
    // returns -1 at once without looking at later fields.
    lastComparison = Boolean.valueOf(isSetOxygenValue()).compareTo(typedOther.isSetOxygenValue());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOxygenValue()) {
      // Compares the two doubles numerically. For example, 95.0 against 98.0 gives a negative
      // result, so this object sorts first.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.oxygenValue, typedOther.oxygenValue);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMeasureMethod()).compareTo(typedOther.isSetMeasureMethod());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMeasureMethod()) {
      // Enum values are compared in their natural Comparable order, which for Java enums is
      // declaration order.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.measureMethod, typedOther.measureMethod);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRecordId()).compareTo(typedOther.isSetRecordId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRecordId()) {
      // Strings compare lexicographically, so "R10" sorts before "R2" because '1' is below '2'.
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
    // pulseRateValue is ranked like oxygenValue: presence bit first, then the number.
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
    lastComparison = Boolean.valueOf(isSetMeasureAdditionalInfo()).compareTo(typedOther.isSetMeasureAdditionalInfo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMeasureAdditionalInfo()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.measureAdditionalInfo, typedOther.measureAdditionalInfo);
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
    // Zero means every field matched, both in presence and in value.
    return 0;
  }

  public _Fields fieldForId(int fieldId) {
    // Ids outside 1 to 15 give null, as in findByThriftId.
    return _Fields.findByThriftId(fieldId);
  }

  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    // The protocol reports its scheme class, and the matching factory builds a new scheme, which
    // fills this object in place from the stream.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    // Uses the same dispatch as read: a TTupleProtocol gets the tuple encoding and any other
    // protocol gets the field-tagged one.
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Prints every field in id order as name:value. Absent references print as null, and doubles
    // print their raw number even when unset, so a fresh object prints
    // BloodOxygenObject(oxygenValue:0.0, measureMethod:null, ..., valueStateCode:null).
    StringBuilder sb = new StringBuilder("BloodOxygenObject(");
    // first becomes false right after the opening field, so a ", " separator goes before each
    // later field.
    boolean first = true;

    sb.append("oxygenValue:");
    sb.append(this.oxygenValue);
    first = false;
    if (!first) sb.append(", ");
    sb.append("measureMethod:");
    if (this.measureMethod == null) {
      sb.append("null");
    } else {
      sb.append(this.measureMethod);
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
    sb.append("pulseRateValue:");
    sb.append(this.pulseRateValue);
    first = false;
    if (!first) sb.append(", ");
    sb.append("measureAdditionalInfo:");
    if (this.measureAdditionalInfo == null) {
      sb.append("null");
    } else {
      sb.append(this.measureAdditionalInfo);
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
    sb.append("valueStateCode:");
    if (this.valueStateCode == null) {
      sb.append("null");
    } else {
      sb.append(this.valueStateCode);
    }
    first = false;
    // Closes the parenthesis opened by the initial "BloodOxygenObject(" text.
    sb.append(")");
    return sb.toString();
  }

  /**
   * Checks nothing, since every field has the DEFAULT requirement. Both standard scheme methods
   * still call it: read after the last field and write before the first.
   */
  public void validate() throws org.apache.thrift.TException {
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Java serialization writes this object as Thrift compact-protocol bytes over the object
      // stream. A TException surfaces as an IOException that carries it as the cause.
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // Java deserialization skips the constructor and field initializers, so the isset vector is recreated here.
      __isset_bit_vector = new BitSet(1);
      // Reads back the compact encoding that writeObject produced. The compact protocol is not a
      // tuple protocol, so the read goes through the standard scheme.
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Supplies the field-tagged scheme that read and write use for non-tuple protocols.
   */
  private static class BloodOxygenObjectStandardSchemeFactory implements SchemeFactory {
    /**
     * Builds a new scheme on every call; the scheme keeps no state between calls.
     */
    public BloodOxygenObjectStandardScheme getScheme() {
      return new BloodOxygenObjectStandardScheme();
    }
  }

  /**
   * Field-tagged encoding: each value travels with its id and wire type, so a reader can skip
   * anything it does not recognise.
   */
  private static class BloodOxygenObjectStandardScheme extends StandardScheme<BloodOxygenObject> {

    public void read(org.apache.thrift.protocol.TProtocol iprot, BloodOxygenObject struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      // Reads field headers until a STOP marker. Fields may arrive in any order, and each one
      // overwrites its member; members missing from the stream keep whatever this object held
      // before the call.
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // STOP is the writer's end-of-fields marker and the only exit from this loop.
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        // Dispatches on the wire id. Each case reads the value only if the wire type matches the
        // expected one and otherwise skips it; a peer sending id 1 as a STRING leaves oxygenValue
        // untouched and parsing continues.
        switch (schemeField.id) {
          case 1: // OXYGEN_VALUE
            if (schemeField.type == org.apache.thrift.protocol.TType.DOUBLE) {
              struct.oxygenValue = iprot.readDouble();
              // Setting the bit after the read is what makes a received 0.0 count as present.
              struct.setOxygenValueIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // MEASURE_METHOD
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              // The wire carries the enum's int value, and findByValue maps it back to a
              // MeasureMethod constant.
              struct.measureMethod = MeasureMethod.findByValue(iprot.readI32());
              struct.setMeasureMethodIsSet(true);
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
          case 10: // PULSE_RATE_VALUE
            if (schemeField.type == org.apache.thrift.protocol.TType.DOUBLE) {
              struct.pulseRateValue = iprot.readDouble();
              struct.setPulseRateValueIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // MEASURE_ADDITIONAL_INFO
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.measureAdditionalInfo = iprot.readString();
              struct.setMeasureAdditionalInfoIsSet(true);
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
          case 15: // VALUE_STATE_CODE
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.valueStateCode = ValueStateCode.findByValue(iprot.readI32());
              struct.setValueStateCodeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Unknown ids, such as a field 16 from a peer with a wider struct, are skipped by their
          // type so the rest of the struct still parses.
          default:
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Runs once the whole struct has been consumed, after readStructEnd.
      struct.validate();
    }

    public void write(org.apache.thrift.protocol.TProtocol oprot, BloodOxygenObject struct) throws org.apache.thrift.TException {
      // Validation runs before any bytes are written.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Both doubles are written whatever their presence bits say, so a receiver using this scheme
      // always marks them set. Reference fields go out only when non-null.
      oprot.writeFieldBegin(OXYGEN_VALUE_FIELD_DESC);
      oprot.writeDouble(struct.oxygenValue);
      oprot.writeFieldEnd();
      if (struct.measureMethod != null) {
        oprot.writeFieldBegin(MEASURE_METHOD_FIELD_DESC);
        // Enums go out as their int value from getValue, which the reader maps back with
        // findByValue.
        oprot.writeI32(struct.measureMethod.getValue());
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
      // Written unconditionally like oxygenValue, as field id 10.
      oprot.writeFieldBegin(PULSE_RATE_VALUE_FIELD_DESC);
      oprot.writeDouble(struct.pulseRateValue);
      oprot.writeFieldEnd();
      if (struct.measureAdditionalInfo != null) {
        oprot.writeFieldBegin(MEASURE_ADDITIONAL_INFO_FIELD_DESC);
        oprot.writeString(struct.measureAdditionalInfo);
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
      if (struct.valueStateCode != null) {
        oprot.writeFieldBegin(VALUE_STATE_CODE_FIELD_DESC);
        oprot.writeI32(struct.valueStateCode.getValue());
        oprot.writeFieldEnd();
      }
      // The STOP marker ends the field list that the reader's loop waits for.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Supplies the tuple scheme that read and write use when the protocol is a TTupleProtocol.
   */
  private static class BloodOxygenObjectTupleSchemeFactory implements SchemeFactory {
    public BloodOxygenObjectTupleScheme getScheme() {
      return new BloodOxygenObjectTupleScheme();
    }
  }

  /**
   * Compact encoding for TTupleProtocol: a presence mask followed by bare values, with no field
   * ids or wire types.
   */
  private static class BloodOxygenObjectTupleScheme extends TupleScheme<BloodOxygenObject> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, BloodOxygenObject struct) throws org.apache.thrift.TException {
      // The cast needs a TTupleProtocol; the schemes map sends only protocols that report the
      // tuple scheme class here.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Sets one presence bit per field, bit i for field id i+1: bit 0 for oxygenValue, bit 9 for
      // pulseRateValue and bit 14 for valueStateCode.
      BitSet optionals = new BitSet();
      if (struct.isSetOxygenValue()) {
        optionals.set(0);
      }
      if (struct.isSetMeasureMethod()) {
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
      if (struct.isSetPulseRateValue()) {
        optionals.set(9);
      }
      if (struct.isSetMeasureAdditionalInfo()) {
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
      if (struct.isSetValueStateCode()) {
        optionals.set(14);
      }
      // Writes the 15-bit mask, then only the present fields in the same order, with no ids or
      // types. A reading with only oxygenValue and remark set sends bits 0 and 11, then one
      // double, then one string, so reader and writer must agree on this order and count.
      oprot.writeBitSet(optionals, 15);
      // Unlike the standard scheme, an unset double is left off the wire entirely here.
      if (struct.isSetOxygenValue()) {
        oprot.writeDouble(struct.oxygenValue);
      }
      if (struct.isSetMeasureMethod()) {
        // Enum fields go out as their int value, in the same position the mask gives them.
        oprot.writeI32(struct.measureMethod.getValue());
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
      if (struct.isSetPulseRateValue()) {
        oprot.writeDouble(struct.pulseRateValue);
      }
      if (struct.isSetMeasureAdditionalInfo()) {
        oprot.writeString(struct.measureAdditionalInfo);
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
      if (struct.isSetValueStateCode()) {
        oprot.writeI32(struct.valueStateCode.getValue());
      }
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, BloodOxygenObject struct) throws org.apache.thrift.TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the same 15-bit mask and then consumes values strictly in bit order. Nothing on the
      // wire marks where a value starts, so peers that differ in field order or count would
      // misread every later value.
      BitSet incoming = iprot.readBitSet(15);
      // A field whose bit is clear is left as it was on this object before the read.
      if (incoming.get(0)) {
        struct.oxygenValue = iprot.readDouble();
        // Marks presence so an incoming 0.0 is still reported as set.
        struct.setOxygenValueIsSet(true);
      }
      if (incoming.get(1)) {
        // The int read here is mapped back to a MeasureMethod constant by findByValue, as in the
        // standard scheme.
        struct.measureMethod = MeasureMethod.findByValue(iprot.readI32());
        struct.setMeasureMethodIsSet(true);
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
        struct.pulseRateValue = iprot.readDouble();
        // Same as oxygenValue: the bit is set after the read so a zero pulse rate still counts as
        // present.
        struct.setPulseRateValueIsSet(true);
      }
      if (incoming.get(10)) {
        struct.measureAdditionalInfo = iprot.readString();
        struct.setMeasureAdditionalInfoIsSet(true);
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
        struct.valueStateCode = ValueStateCode.findByValue(iprot.readI32());
        struct.setValueStateCodeIsSet(true);
      }
    }
  }

}
