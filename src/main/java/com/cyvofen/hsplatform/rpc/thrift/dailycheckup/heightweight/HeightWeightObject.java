/*
 * Holds one record of two double measurements plus nine string or enum fields, and converts it to
 * and from Thrift protocols. The two doubles record whether they were assigned in a two-bit
 * BitSet, while every other field counts as set exactly when it is non-null. read and write pick a
 * serializer from the static schemes map by the protocol's scheme class. The standard scheme
 * writes tagged fields ended by a stop marker. The tuple scheme writes an 11-bit presence mask
 * followed by the present values in field-id order. Java serialization is routed through the
 * compact protocol by writeObject and readObject.
 */
package com.cyvofen.hsplatform.rpc.thrift.dailycheckup.heightweight;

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
 * 身高体重
 */
public class HeightWeightObject implements org.apache.thrift.TBase<HeightWeightObject, HeightWeightObject._Fields>, java.io.Serializable, Cloneable {
  /**
   * Struct name passed to writeStructBegin by the standard scheme; the tuple scheme never writes
   * it.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("HeightWeightObject");

  /**
   * Each descriptor pairs a field name with its wire type and numeric id, and the standard scheme
   * writes it before each value. The ids 1 to 11 must match the cases in findByThriftId and in the
   * standard reader's switch, or written fields would be skipped on read.
   */
  private static final org.apache.thrift.protocol.TField HEIGHT_VALUE_FIELD_DESC = new org.apache.thrift.protocol.TField("heightValue", org.apache.thrift.protocol.TType.DOUBLE, (short)1);
  private static final org.apache.thrift.protocol.TField WEIGHT_VALUE_FIELD_DESC = new org.apache.thrift.protocol.TField("weightValue", org.apache.thrift.protocol.TType.DOUBLE, (short)2);
  private static final org.apache.thrift.protocol.TField RECORD_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("recordId", org.apache.thrift.protocol.TType.STRING, (short)3);
  private static final org.apache.thrift.protocol.TField COLLECTION_TIME_FIELD_DESC = new org.apache.thrift.protocol.TField("collectionTime", org.apache.thrift.protocol.TType.STRING, (short)4);
  /**
   * Enum-valued fields travel as I32 numbers: getValue() on write, findByValue on read.
   */
  private static final org.apache.thrift.protocol.TField SOURCE_TYPE_CODE_FIELD_DESC = new org.apache.thrift.protocol.TField("sourceTypeCode", org.apache.thrift.protocol.TType.I32, (short)5);
  private static final org.apache.thrift.protocol.TField OPT_TIME_FIELD_DESC = new org.apache.thrift.protocol.TField("optTime", org.apache.thrift.protocol.TType.STRING, (short)6);
  private static final org.apache.thrift.protocol.TField SOURCE_ORG_FIELD_DESC = new org.apache.thrift.protocol.TField("sourceOrg", org.apache.thrift.protocol.TType.STRING, (short)7);
  private static final org.apache.thrift.protocol.TField EQU_CODE_FIELD_DESC = new org.apache.thrift.protocol.TField("equCode", org.apache.thrift.protocol.TType.STRING, (short)8);
  private static final org.apache.thrift.protocol.TField MEASURE_TIME_FIELD_DESC = new org.apache.thrift.protocol.TField("measureTime", org.apache.thrift.protocol.TType.STRING, (short)9);
  private static final org.apache.thrift.protocol.TField CLOUD_SYNC_OPERATION_FIELD_DESC = new org.apache.thrift.protocol.TField("cloudSyncOperation", org.apache.thrift.protocol.TType.I32, (short)10);
  private static final org.apache.thrift.protocol.TField CAREGIVER_CODE_FIELD_DESC = new org.apache.thrift.protocol.TField("caregiverCode", org.apache.thrift.protocol.TType.STRING, (short)11);

  /**
   * Maps a scheme class to its factory; read and write look up the protocol's getScheme() here.
   * Only StandardScheme and TupleScheme are registered, so any other scheme class gets null from
   * the map.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new HeightWeightObjectStandardSchemeFactory());
    schemes.put(TupleScheme.class, new HeightWeightObjectTupleSchemeFactory());
  }

  /**
   * 身高值
   */
  public double heightValue;
  /**
   * 体重值
   */
  public double weightValue;
  /**
   * 记录编码
   */
  public String recordId;
  /**
   * 采集日期时间
   */
  public String collectionTime;
  /**
   * 来源类型编码
   * @see com.cyvofen.hsplatform.rpc.thrift.dailycheckup.common.SourceType
   */
  public SourceType sourceTypeCode;
  /**
   * 操作日期时间
   */
  public String optTime;
  /**
   * 来源机构
   */
  public String sourceOrg;
  /**
   * 设备编号
   */
  public String equCode;
  /**
   * 测量日期时间
   */
  public String measureTime;
  /**
   * 云端同步记录标志
   * @see com.cyvofen.channel.common.rpc.thrift.cloud.CloudSyncOperation
   */
  public CloudSyncOperation cloudSyncOperation;
  /**
   * 身体采集人
   */
  public String caregiverCode;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    /**
     * Each constant carries the wire id and the field name, and the ids mirror the *_FIELD_DESC
     * descriptors above.
     */
    HEIGHT_VALUE((short)1, "heightValue"),
    WEIGHT_VALUE((short)2, "weightValue"),
    RECORD_ID((short)3, "recordId"),
    COLLECTION_TIME((short)4, "collectionTime"),
    SOURCE_TYPE_CODE((short)5, "sourceTypeCode"),
    OPT_TIME((short)6, "optTime"),
    SOURCE_ORG((short)7, "sourceOrg"),
    EQU_CODE((short)8, "equCode"),
    MEASURE_TIME((short)9, "measureTime"),
    CLOUD_SYNC_OPERATION((short)10, "cloudSyncOperation"),
    CAREGIVER_CODE((short)11, "caregiverCode");

    /**
     * Name-to-constant index, filled once when the enum class initializes, so findByName costs one
     * hash lookup.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Ids outside 1 to 11, including 0 and negatives, fall to default and yield null, which
      // fieldForId passes on unchanged.
      switch(fieldId) {
        case 1: // HEIGHT_VALUE
          return HEIGHT_VALUE;
        case 2: // WEIGHT_VALUE
          return WEIGHT_VALUE;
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
        case 10: // CLOUD_SYNC_OPERATION
          return CLOUD_SYNC_OPERATION;
        case 11: // CAREGIVER_CODE
          return CAREGIVER_CODE;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Wraps the lookup for callers that treat an unknown id as an error; for example id 12
      // throws IllegalArgumentException with the message "Field 12 doesn't exist!".
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Unknown names give null, and so does a null name, since HashMap.get accepts a null key.
      return byName.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    /**
     * Stores the wire id and the name; getThriftFieldId and getFieldName return them unchanged.
     */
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
  private static final int __HEIGHTVALUE_ISSET_ID = 0;
  /**
   * Only the two doubles need explicit flags because a primitive cannot be null: bit 0 tracks
   * heightValue and bit 1 tracks weightValue. Object fields encode set-ness as non-null instead.
   */
  private static final int __WEIGHTVALUE_ISSET_ID = 1;
  private BitSet __isset_bit_vector = new BitSet(2);
  /**
   * Field metadata keyed by _Fields. Every field is marked DEFAULT, so none is required and
   * validate has nothing to check.
   */
  public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.HEIGHT_VALUE, new org.apache.thrift.meta_data.FieldMetaData("heightValue", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.DOUBLE)));
    tmpMap.put(_Fields.WEIGHT_VALUE, new org.apache.thrift.meta_data.FieldMetaData("weightValue", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.DOUBLE)));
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
    tmpMap.put(_Fields.CLOUD_SYNC_OPERATION, new org.apache.thrift.meta_data.FieldMetaData("cloudSyncOperation", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.EnumMetaData(org.apache.thrift.protocol.TType.ENUM, CloudSyncOperation.class)));
    tmpMap.put(_Fields.CAREGIVER_CODE, new org.apache.thrift.meta_data.FieldMetaData("caregiverCode", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    // Wrapped as unmodifiable so callers cannot alter the shared static metadata.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map in Thrift's global struct metadata registry under this class, so
    // reflective code can look it up by class.
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(HeightWeightObject.class, metaDataMap);
  }

  
  /**
   * Leaves all references null and both flag bits clear, so a fresh instance reports nothing as
   * set while both doubles read 0.0.
   */
  public HeightWeightObject() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public HeightWeightObject(HeightWeightObject other) {
    // Flags are copied first by clearing this instance's BitSet and then OR-ing in the other's
    // bits, so each instance keeps its own BitSet.
    __isset_bit_vector.clear();
    __isset_bit_vector.or(other.__isset_bit_vector);
    // Doubles are copied unconditionally; whether they count as set comes from the bits copied
    // above.
    this.heightValue = other.heightValue;
    this.weightValue = other.weightValue;
    // A null object field in other stays null here. References are shared, which is enough for a
    // deep copy because String values and enum constants are immutable.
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
    if (other.isSetCloudSyncOperation()) {
      this.cloudSyncOperation = other.cloudSyncOperation;
    }
    if (other.isSetCaregiverCode()) {
      this.caregiverCode = other.caregiverCode;
    }
  }

  /**
   * Marks both doubles as set even when 0.0 is passed, while any null argument leaves that object
   * field unset.
   */
  public HeightWeightObject(
    double heightValue,
    double weightValue,
    String recordId,
    String collectionTime,
    SourceType sourceTypeCode,
    String optTime,
    String sourceOrg,
    String equCode,
    String measureTime,
    CloudSyncOperation cloudSyncOperation,
    String caregiverCode)
  {
    this();
    this.heightValue = heightValue;
    setHeightValueIsSet(true);
    this.weightValue = weightValue;
    setWeightValueIsSet(true);
    this.recordId = recordId;
    this.collectionTime = collectionTime;
    this.sourceTypeCode = sourceTypeCode;
    this.optTime = optTime;
    this.sourceOrg = sourceOrg;
    this.equCode = equCode;
    this.measureTime = measureTime;
    this.cloudSyncOperation = cloudSyncOperation;
    this.caregiverCode = caregiverCode;
  }

  /**
   * Delegates to the copy constructor, so the result shares no BitSet with this instance.
   */
  public HeightWeightObject deepCopy() {
    return new HeightWeightObject(this);
  }

  @Override
  public void clear() {
    // Clears both flags, resets the doubles to 0.0 and nulls all nine object fields, which returns
    // the instance to the no-arg constructor's state.
    setHeightValueIsSet(false);
    this.heightValue = 0.0;
    setWeightValueIsSet(false);
    this.weightValue = 0.0;
    this.recordId = null;
    this.collectionTime = null;
    this.sourceTypeCode = null;
    this.optTime = null;
    this.sourceOrg = null;
    this.equCode = null;
    this.measureTime = null;
    this.cloudSyncOperation = null;
    this.caregiverCode = null;
  }

  /**
   * 身高值
   */
  public double getHeightValue() {
    // Returns the stored number even when unset; check isSetHeightValue to tell a real 0.0 from a
    // missing value.
    return this.heightValue;
  }

  /**
   * 身高值
   */
  public HeightWeightObject setHeightValue(double heightValue) {
    // Setting the value also raises the flag, so setHeightValue(0.0) makes isSetHeightValue true,
    // unlike a fresh instance that holds 0.0 but is unset.
    this.heightValue = heightValue;
    setHeightValueIsSet(true);
    return this;
  }

  public void unsetHeightValue() {
    // Only the flag bit is cleared; the stored double keeps its value and getHeightValue still
    // returns it.
    __isset_bit_vector.clear(__HEIGHTVALUE_ISSET_ID);
  }

  /** Returns true if field heightValue is set (has been assigned a value) and false otherwise */
  public boolean isSetHeightValue() {
    return __isset_bit_vector.get(__HEIGHTVALUE_ISSET_ID);
  }

  public void setHeightValueIsSet(boolean value) {
    // The readers call this right after assigning the double; passing false has the same effect as
    // unsetHeightValue.
    __isset_bit_vector.set(__HEIGHTVALUE_ISSET_ID, value);
  }

  /**
   * 体重值
   */
  public double getWeightValue() {
    // Returns the number whether or not bit 1 is set.
    return this.weightValue;
  }

  /**
   * 体重值
   */
  public HeightWeightObject setWeightValue(double weightValue) {
    // Same pattern as setHeightValue, but raises bit 1.
    this.weightValue = weightValue;
    setWeightValueIsSet(true);
    return this;
  }

  public void unsetWeightValue() {
    // Clears bit 1 only; weightValue keeps its number.
    __isset_bit_vector.clear(__WEIGHTVALUE_ISSET_ID);
  }

  /** Returns true if field weightValue is set (has been assigned a value) and false otherwise */
  public boolean isSetWeightValue() {
    return __isset_bit_vector.get(__WEIGHTVALUE_ISSET_ID);
  }

  public void setWeightValueIsSet(boolean value) {
    __isset_bit_vector.set(__WEIGHTVALUE_ISSET_ID, value);
  }

  /**
   * 记录编码
   */
  public String getRecordId() {
    return this.recordId;
  }

  /**
   * 记录编码
   */
  public HeightWeightObject setRecordId(String recordId) {
    // Passing null makes the field unset, since set-ness for object fields is simply a non-null
    // reference.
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
    // Only false has an effect, because true cannot create a value. The readers call this with
    // true right after assigning, and that call changes nothing.
    if (!value) {
      this.recordId = null;
    }
  }

  /**
   * 采集日期时间
   */
  public String getCollectionTime() {
    return this.collectionTime;
  }

  /**
   * 采集日期时间
   */
  public HeightWeightObject setCollectionTime(String collectionTime) {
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
   * 来源类型编码
   * 
   * @see com.cyvofen.hsplatform.rpc.thrift.dailycheckup.common.SourceType
   */
  public SourceType getSourceTypeCode() {
    return this.sourceTypeCode;
  }

  /**
   * 来源类型编码
   * 
   * @see com.cyvofen.hsplatform.rpc.thrift.dailycheckup.common.SourceType
   */
  public HeightWeightObject setSourceTypeCode(SourceType sourceTypeCode) {
    // Accepts null, which unsets the field.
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

  /**
   * After the readers map a number through findByValue, calling this with true changes nothing.
   * The field therefore counts as set only if findByValue returned a non-null constant.
   */
  public void setSourceTypeCodeIsSet(boolean value) {
    if (!value) {
      this.sourceTypeCode = null;
    }
  }

  /**
   * 操作日期时间
   */
  public String getOptTime() {
    return this.optTime;
  }

  /**
   * 操作日期时间
   */
  public HeightWeightObject setOptTime(String optTime) {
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

  /**
   * 来源机构
   */
  public String getSourceOrg() {
    return this.sourceOrg;
  }

  /**
   * 来源机构
   */
  public HeightWeightObject setSourceOrg(String sourceOrg) {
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

  /**
   * 设备编号
   */
  public String getEquCode() {
    return this.equCode;
  }

  /**
   * 设备编号
   */
  public HeightWeightObject setEquCode(String equCode) {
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

  /**
   * 测量日期时间
   */
  public String getMeasureTime() {
    return this.measureTime;
  }

  /**
   * 测量日期时间
   */
  public HeightWeightObject setMeasureTime(String measureTime) {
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

  /**
   * 云端同步记录标志
   * 
   * @see com.cyvofen.channel.common.rpc.thrift.cloud.CloudSyncOperation
   */
  public CloudSyncOperation getCloudSyncOperation() {
    return this.cloudSyncOperation;
  }

  /**
   * 云端同步记录标志
   * 
   * @see com.cyvofen.channel.common.rpc.thrift.cloud.CloudSyncOperation
   */
  public HeightWeightObject setCloudSyncOperation(CloudSyncOperation cloudSyncOperation) {
    // Accepts null, which unsets the field and keeps it out of both schemes' output.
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

  /**
   * 身体采集人
   */
  public String getCaregiverCode() {
    return this.caregiverCode;
  }

  /**
   * 身体采集人
   */
  public HeightWeightObject setCaregiverCode(String caregiverCode) {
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
   * Generic setter keyed by _Fields. Null unsets the field; otherwise the value is cast to the
   * field's Java type, so passing an Integer for HEIGHT_VALUE throws ClassCastException. A Double
   * is unboxed and passed to the setter, which also raises the flag.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case HEIGHT_VALUE:
      // For a double field, null only clears the flag and leaves the previous number in place.
      if (value == null) {
        unsetHeightValue();
      } else {
        setHeightValue((Double)value);
      }
      break;

    case WEIGHT_VALUE:
      if (value == null) {
        unsetWeightValue();
      } else {
        setWeightValue((Double)value);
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

    }
  }

  /**
   * Doubles come back boxed whether or not their flag is set, so an unset heightValue returns 0.0
   * or its last number. Object fields return null when unset.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case HEIGHT_VALUE:
      return Double.valueOf(getHeightValue());

    case WEIGHT_VALUE:
      return Double.valueOf(getWeightValue());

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

    case CLOUD_SYNC_OPERATION:
      return getCloudSyncOperation();

    case CAREGIVER_CODE:
      return getCaregiverCode();

    }
    // Reached only for a constant without a case above; all eleven constants currently have one.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // The explicit check turns a null argument into IllegalArgumentException before the switch,
    // which would otherwise throw NullPointerException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case HEIGHT_VALUE:
      return isSetHeightValue();
    case WEIGHT_VALUE:
      return isSetWeightValue();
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
    case CLOUD_SYNC_OPERATION:
      return isSetCloudSyncOperation();
    case CAREGIVER_CODE:
      return isSetCaregiverCode();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // Delegates to the typed overload for any HeightWeightObject, subclasses included; null and
    // objects of other types are unequal.
    if (that == null)
      return false;
    if (that instanceof HeightWeightObject)
      return this.equals((HeightWeightObject)that);
    return false;
  }

  public boolean equals(HeightWeightObject that) {
    if (that == null)
      return false;

    // The two doubles are treated as always present, so their flags take no part in equality. An
    // instance with heightValue unset and one with heightValue explicitly set to 0.0 are equal on
    // this field.
    boolean this_present_heightValue = true;
    boolean that_present_heightValue = true;
    if (this_present_heightValue || that_present_heightValue) {
      if (!(this_present_heightValue && that_present_heightValue))
        return false;
      // Compared with != on the primitive values.
      if (this.heightValue != that.heightValue)
        return false;
    }

    boolean this_present_weightValue = true;
    boolean that_present_weightValue = true;
    if (this_present_weightValue || that_present_weightValue) {
      if (!(this_present_weightValue && that_present_weightValue))
        return false;
      if (this.weightValue != that.weightValue)
        return false;
    }

    // For object fields, presence means non-null. A field that is null on one side and non-null on
    // the other makes the objects unequal, and a field null on both sides is skipped.
    boolean this_present_recordId = true && this.isSetRecordId();
    boolean that_present_recordId = true && that.isSetRecordId();
    if (this_present_recordId || that_present_recordId) {
      if (!(this_present_recordId && that_present_recordId))
        return false;
      // Only reached when both sides are non-null, so calling equals on this.recordId cannot
      // throw.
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

    // Reached only when all eleven fields have matched.
    return true;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  public int compareTo(HeightWeightObject other) {
    // Objects of different runtime classes are ordered by class name alone, before any field is
    // looked at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;
    HeightWeightObject typedOther = (HeightWeightObject)other;

    // Each field is compared first by set-ness and then by value. Boolean false sorts before true,
    // so an instance with a clear heightValue flag sorts before one with the flag set, whatever
    // the numbers: Boolean.valueOf(false).compareTo(true) gives -1.
    lastComparison = Boolean.valueOf(isSetHeightValue()).compareTo(typedOther.isSetHeightValue());
    if (lastComparison != 0) {
      return lastComparison;
    }
    // Values are compared only when both are set, because a set-ness mismatch has already returned
    // above.
    if (isSetHeightValue()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.heightValue, typedOther.heightValue);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetWeightValue()).compareTo(typedOther.isSetWeightValue());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetWeightValue()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.weightValue, typedOther.weightValue);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Fields are compared in id order, and the first difference decides. For example, two records
    // with equal doubles and recordId "A" versus "B" return a negative result here, and later
    // fields are never examined.
    lastComparison = Boolean.valueOf(isSetRecordId()).compareTo(typedOther.isSetRecordId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRecordId()) {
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
    // Zero only when every field has the same set-ness and, where set, the same value.
    return 0;
  }

  /**
   * Returns null for unknown ids, as findByThriftId does.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    // The protocol reports its scheme class, and the matching factory builds a fresh scheme
    // object. That object then fills this instance in place.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    // Same dispatch as read; the chosen scheme decides the byte layout.
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // The first flag becomes false right after the first field, so every later field is preceded
    // by ", ". The doubles are printed even when unset; a fresh instance begins
    // "HeightWeightObject(heightValue:0.0, weightValue:0.0, recordId:null".
    StringBuilder sb = new StringBuilder("HeightWeightObject(");
    boolean first = true;

    sb.append("heightValue:");
    sb.append(this.heightValue);
    first = false;
    if (!first) sb.append(", ");
    sb.append("weightValue:");
    sb.append(this.weightValue);
    first = false;
    if (!first) sb.append(", ");
    sb.append("recordId:");
    // Null fields print as the word null rather than being left out.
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
    sb.append(")");
    return sb.toString();
  }

  /**
   * No field is required, so there is nothing to check. The standard scheme calls this after
   * reading and before writing; the tuple scheme does not call it.
   */
  public void validate() throws org.apache.thrift.TException {
  }

  /**
   * Java serialization writes the struct through TCompactProtocol instead of default field
   * serialization. TException is wrapped in IOException to fit writeObject's signature.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // Deserialization does not run this class's field initializer, and defaultReadObject is not
      // called, so the flag BitSet must be recreated before read sets bits in it. BitSet grows on
      // demand, so an initial size of 1 still holds bit 1.
      __isset_bit_vector = new BitSet(1);
      // Reads with the compact protocol to match writeObject; fields absent from the stream keep
      // their defaults.
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Returns a new scheme object on each call; the scheme keeps no state between calls.
   */
  private static class HeightWeightObjectStandardSchemeFactory implements SchemeFactory {
    public HeightWeightObjectStandardScheme getScheme() {
      return new HeightWeightObjectStandardScheme();
    }
  }

  /**
   * Tagged format: each value follows a header with its wire type and id, which lets the reader
   * skip fields it does not expect.
   */
  private static class HeightWeightObjectStandardScheme extends StandardScheme<HeightWeightObject> {

    public void read(org.apache.thrift.protocol.TProtocol iprot, HeightWeightObject struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      // Reads fields in whatever order they arrive until a STOP marker, so a sender may omit or
      // reorder fields.
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // STOP ends the loop; without this check the reader would keep requesting fields past the
        // end of the struct.
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // HEIGHT_VALUE
            // A known id with an unexpected wire type is skipped rather than misread, and the
            // struct's field keeps its earlier value. For example, id 1 arriving as STRING leaves
            // heightValue and its flag unchanged.
            if (schemeField.type == org.apache.thrift.protocol.TType.DOUBLE) {
              struct.heightValue = iprot.readDouble();
              struct.setHeightValueIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // WEIGHT_VALUE
            if (schemeField.type == org.apache.thrift.protocol.TType.DOUBLE) {
              struct.weightValue = iprot.readDouble();
              struct.setWeightValueIsSet(true);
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
              // The number is mapped back through SourceType.findByValue. The following flag call
              // with true changes nothing, so the field counts as set exactly when findByValue
              // returned a non-null constant.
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
          case 10: // CLOUD_SYNC_OPERATION
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              // Same mapping as sourceTypeCode, through CloudSyncOperation.findByValue.
              struct.cloudSyncOperation = CloudSyncOperation.findByValue(iprot.readI32());
              struct.setCloudSyncOperationIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // CAREGIVER_CODE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.caregiverCode = iprot.readString();
              struct.setCaregiverCodeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Ids outside 1 to 11 are consumed and dropped, which keeps the stream positioned at
            // the next field header.
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Runs after the whole struct is read; with no required fields it never throws.
      struct.validate();
    }

    /**
     * Writes fields in id order from 1 to 11, between the struct begin and end markers.
     */
    public void write(org.apache.thrift.protocol.TProtocol oprot, HeightWeightObject struct) throws org.apache.thrift.TException {
      // Called before anything reaches the protocol, so a failing check would leave the output
      // untouched.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Both doubles are written unconditionally, even when their flags are clear, so the reading
      // side always receives them and sets their flags.
      oprot.writeFieldBegin(HEIGHT_VALUE_FIELD_DESC);
      oprot.writeDouble(struct.heightValue);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(WEIGHT_VALUE_FIELD_DESC);
      oprot.writeDouble(struct.weightValue);
      oprot.writeFieldEnd();
      // Object fields are written only when non-null; a null field is absent from the stream and
      // stays null on the reading side.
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
        // Enums go out as their integer from getValue().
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
      // The stop marker tells the reader's loop where the struct ends.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Supplies the tuple scheme; like the standard factory, it builds a new scheme per call.
   */
  private static class HeightWeightObjectTupleSchemeFactory implements SchemeFactory {
    public HeightWeightObjectTupleScheme getScheme() {
      return new HeightWeightObjectTupleScheme();
    }
  }

  /**
   * Compact layout for TTupleProtocol: a presence mask, then values, with no field headers or ids.
   * Both ends must therefore share this exact field order and count.
   */
  private static class HeightWeightObjectTupleScheme extends TupleScheme<HeightWeightObject> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, HeightWeightObject struct) throws org.apache.thrift.TException {
      // The cast throws ClassCastException if the protocol is not a TTupleProtocol.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i marks field id i+1 as set, and unlike the standard scheme, the doubles are included
      // only when their flags are set. For example, with only heightValue and recordId set, bits 0
      // and 2 are on, and one double and then one string follow the mask.
      BitSet optionals = new BitSet();
      if (struct.isSetHeightValue()) {
        optionals.set(0);
      }
      if (struct.isSetWeightValue()) {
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
      if (struct.isSetCloudSyncOperation()) {
        optionals.set(9);
      }
      if (struct.isSetCaregiverCode()) {
        optionals.set(10);
      }
      // The mask is written over exactly 11 bits, one per field, and read must use the same width.
      oprot.writeBitSet(optionals, 11);
      // Values follow in bit order. Changing this order without changing read in step would shift
      // every later value.
      if (struct.isSetHeightValue()) {
        oprot.writeDouble(struct.heightValue);
      }
      if (struct.isSetWeightValue()) {
        oprot.writeDouble(struct.weightValue);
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
      if (struct.isSetCloudSyncOperation()) {
        oprot.writeI32(struct.cloudSyncOperation.getValue());
      }
      if (struct.isSetCaregiverCode()) {
        oprot.writeString(struct.caregiverCode);
      }
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, HeightWeightObject struct) throws org.apache.thrift.TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the 11-bit mask written above. A clear bit leaves that field untouched, so reading
      // into a reused instance keeps old values for absent fields.
      BitSet incoming = iprot.readBitSet(11);
      if (incoming.get(0)) {
        // For the doubles, the flag call raises the BitSet bit; for object fields, the call with
        // true adds nothing beyond the assignment.
        struct.heightValue = iprot.readDouble();
        struct.setHeightValueIsSet(true);
      }
      if (incoming.get(1)) {
        struct.weightValue = iprot.readDouble();
        struct.setWeightValueIsSet(true);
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
        // As in the standard reader, the field counts as set only if findByValue returns a
        // non-null constant.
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
        struct.cloudSyncOperation = CloudSyncOperation.findByValue(iprot.readI32());
        struct.setCloudSyncOperationIsSet(true);
      }
      if (incoming.get(10)) {
        struct.caregiverCode = iprot.readString();
        struct.setCaregiverCodeIsSet(true);
      }
    }
  }

}
