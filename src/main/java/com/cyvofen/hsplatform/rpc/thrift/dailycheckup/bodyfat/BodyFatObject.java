/*
 * Carries one record of fourteen Thrift fields (three doubles, seven strings and four enum codes)
 * and encodes or decodes it on any Thrift protocol. The three doubles record whether they were
 * assigned in a shared bit vector, while the string and enum fields count as assigned when they
 * are non-null. Every isSet, copy, compareTo and tuple-encoding path reads presence through these
 * two rules. read and write look up the protocol's scheme class in a static map and pass the work
 * to either a standard scheme that writes a tagged header per field, or a tuple scheme that writes
 * a 14-bit presence mask followed by bare values. Java serialization goes through the same
 * write/read pair using TCompactProtocol, and _Fields maps wire ids and names to the reflective
 * getFieldValue/setFieldValue/isSet accessors.
 */
package com.cyvofen.hsplatform.rpc.thrift.dailycheckup.bodyfat;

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

public class BodyFatObject implements org.apache.thrift.TBase<BodyFatObject, BodyFatObject._Fields>, java.io.Serializable, Cloneable {
  /**
   * Struct name handed to writeStructBegin by the standard scheme's write.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("BodyFatObject");

  /**
   * Each descriptor pairs a field name with its wire type and id. The standard reader's switch
   * matches incoming fields by this id and type, so a changed id would make peers' values fall
   * into the skip branch instead of being read.
   */
  private static final org.apache.thrift.protocol.TField FAT_VALUE_FIELD_DESC = new org.apache.thrift.protocol.TField("fatValue", org.apache.thrift.protocol.TType.DOUBLE, (short)1);
  private static final org.apache.thrift.protocol.TField BMIVALUE_FIELD_DESC = new org.apache.thrift.protocol.TField("BMIValue", org.apache.thrift.protocol.TType.DOUBLE, (short)2);
  private static final org.apache.thrift.protocol.TField RECORD_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("recordId", org.apache.thrift.protocol.TType.STRING, (short)3);
  private static final org.apache.thrift.protocol.TField COLLECTION_TIME_FIELD_DESC = new org.apache.thrift.protocol.TField("collectionTime", org.apache.thrift.protocol.TType.STRING, (short)4);
  /**
   * Enum fields travel as I32: the writers send getValue() and the readers rebuild the constant
   * with findByValue.
   */
  private static final org.apache.thrift.protocol.TField SOURCE_TYPE_CODE_FIELD_DESC = new org.apache.thrift.protocol.TField("sourceTypeCode", org.apache.thrift.protocol.TType.I32, (short)5);
  private static final org.apache.thrift.protocol.TField OPT_TIME_FIELD_DESC = new org.apache.thrift.protocol.TField("optTime", org.apache.thrift.protocol.TType.STRING, (short)6);
  private static final org.apache.thrift.protocol.TField SOURCE_ORG_FIELD_DESC = new org.apache.thrift.protocol.TField("sourceOrg", org.apache.thrift.protocol.TType.STRING, (short)7);
  private static final org.apache.thrift.protocol.TField EQU_CODE_FIELD_DESC = new org.apache.thrift.protocol.TField("equCode", org.apache.thrift.protocol.TType.STRING, (short)8);
  private static final org.apache.thrift.protocol.TField MEASURE_TIME_FIELD_DESC = new org.apache.thrift.protocol.TField("measureTime", org.apache.thrift.protocol.TType.STRING, (short)9);
  private static final org.apache.thrift.protocol.TField BASELINE_VALUE_FIELD_DESC = new org.apache.thrift.protocol.TField("baselineValue", org.apache.thrift.protocol.TType.DOUBLE, (short)10);
  private static final org.apache.thrift.protocol.TField BODY_TYPE_CODE_FIELD_DESC = new org.apache.thrift.protocol.TField("bodyTypeCode", org.apache.thrift.protocol.TType.I32, (short)11);
  private static final org.apache.thrift.protocol.TField FAT_TYPE_CODE_FIELD_DESC = new org.apache.thrift.protocol.TField("fatTypeCode", org.apache.thrift.protocol.TType.I32, (short)12);
  private static final org.apache.thrift.protocol.TField CLOUD_SYNC_OPERATION_FIELD_DESC = new org.apache.thrift.protocol.TField("cloudSyncOperation", org.apache.thrift.protocol.TType.I32, (short)13);
  private static final org.apache.thrift.protocol.TField CAREGIVER_CODE_FIELD_DESC = new org.apache.thrift.protocol.TField("caregiverCode", org.apache.thrift.protocol.TType.STRING, (short)14);

  /**
   * Keyed by the scheme class a protocol reports from getScheme(); read and write find their
   * encoder here, and only the two classes put in the static block are present.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new BodyFatObjectStandardSchemeFactory());
    schemes.put(TupleScheme.class, new BodyFatObjectTupleSchemeFactory());
  }

  /**
   * Public and primitive: assigning it directly leaves the isset bit untouched, so isSetFatValue
   * stays false until setFatValue or setFatValueIsSet(true) runs.
   */
  public double fatValue;
  public double BMIValue;
  /**
   * Has no isset bit of its own; isSetRecordId is simply recordId != null, and the other string
   * and enum fields follow the same rule.
   */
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
   * Tracked by bit 2 of __isset_bit_vector, so like the other two doubles it needs the setter or
   * setBaselineValueIsSet(true) to count as present.
   */
  public double baselineValue;
  /**
   * 
   * @see BodyTypeCode
   */
  public BodyTypeCode bodyTypeCode;
  /**
   * 
   * @see FatTypeCode
   */
  public FatTypeCode fatTypeCode;
  /**
   * 
   * @see CloudSyncOperation
   */
  public CloudSyncOperation cloudSyncOperation;
  public String caregiverCode;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    /**
     * Each constant's id must equal the matching case in findByThriftId and the id in the matching
     * *_FIELD_DESC; the name is the key used by findByName.
     */
    FAT_VALUE((short)1, "fatValue"),
    BMIVALUE((short)2, "BMIValue"),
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
    BASELINE_VALUE((short)10, "baselineValue"),
    /**
     * 
     * @see BodyTypeCode
     */
    BODY_TYPE_CODE((short)11, "bodyTypeCode"),
    /**
     * 
     * @see FatTypeCode
     */
    FAT_TYPE_CODE((short)12, "fatTypeCode"),
    /**
     * 
     * @see CloudSyncOperation
     */
    CLOUD_SYNC_OPERATION((short)13, "cloudSyncOperation"),
    CAREGIVER_CODE((short)14, "caregiverCode");

    /**
     * Filled once when the enum class loads; it maps the exact wire name to its constant.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // allOf yields all fourteen constants, and their names are distinct, so no entry overwrites
      // another.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Only ids 1 through 14 match; any other value, including 0 or a negative id, falls to
      // default and yields null.
      switch(fieldId) {
        case 1: // FAT_VALUE
          return FAT_VALUE;
        case 2: // BMIVALUE
          return BMIVALUE;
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
        case 10: // BASELINE_VALUE
          return BASELINE_VALUE;
        case 11: // BODY_TYPE_CODE
          return BODY_TYPE_CODE;
        case 12: // FAT_TYPE_CODE
          return FAT_TYPE_CODE;
        case 13: // CLOUD_SYNC_OPERATION
          return CLOUD_SYNC_OPERATION;
        case 14: // CAREGIVER_CODE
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
      // For callers where an unknown id is an error: for example, an id of 15 throws
      // IllegalArgumentException with the message "Field 15 doesn't exist!".
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // The match is exact and case-sensitive: "BMIValue" finds BMIVALUE, "bmiValue" gives null,
      // and a null name also gives null because HashMap accepts a null key.
      return byName.get(name);
    }

    /**
     * Kept as a short to match the field-id width used by TField.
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
  private static final int __FATVALUE_ISSET_ID = 0;
  private static final int __BMIVALUE_ISSET_ID = 1;
  private static final int __BASELINEVALUE_ISSET_ID = 2;
  /**
   * Holds presence for the doubles only: bit 0 is fatValue, bit 1 is BMIValue and bit 2 is
   * baselineValue. Reference fields need no bit because null already marks them absent.
   */
  private BitSet __isset_bit_vector = new BitSet(3);

  /**
   * Describes every field for Thrift's reflective tools; all fourteen use the DEFAULT requirement,
   * so none is required, which matches the empty validate.
   */
  public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    // The EnumMap keeps entries in _Fields declaration order, so iteration follows ids 1 to 14.
    Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.FAT_VALUE, new org.apache.thrift.meta_data.FieldMetaData("fatValue", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.DOUBLE)));
    tmpMap.put(_Fields.BMIVALUE, new org.apache.thrift.meta_data.FieldMetaData("BMIValue", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.DOUBLE)));
    tmpMap.put(_Fields.RECORD_ID, new org.apache.thrift.meta_data.FieldMetaData("recordId", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.COLLECTION_TIME, new org.apache.thrift.meta_data.FieldMetaData("collectionTime", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    // Enum fields are described with EnumMetaData that carries their Java class, unlike the plain
    // FieldValueMetaData used for doubles and strings.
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
    tmpMap.put(_Fields.BASELINE_VALUE, new org.apache.thrift.meta_data.FieldMetaData("baselineValue", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.DOUBLE)));
    tmpMap.put(_Fields.BODY_TYPE_CODE, new org.apache.thrift.meta_data.FieldMetaData("bodyTypeCode", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.EnumMetaData(org.apache.thrift.protocol.TType.ENUM, BodyTypeCode.class)));
    tmpMap.put(_Fields.FAT_TYPE_CODE, new org.apache.thrift.meta_data.FieldMetaData("fatTypeCode", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.EnumMetaData(org.apache.thrift.protocol.TType.ENUM, FatTypeCode.class)));
    tmpMap.put(_Fields.CLOUD_SYNC_OPERATION, new org.apache.thrift.meta_data.FieldMetaData("cloudSyncOperation", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.EnumMetaData(org.apache.thrift.protocol.TType.ENUM, CloudSyncOperation.class)));
    tmpMap.put(_Fields.CAREGIVER_CODE, new org.apache.thrift.meta_data.FieldMetaData("caregiverCode", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the read-only map under this class so FieldMetaData can return it when asked for
    // the struct's metadata by class.
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(BodyFatObject.class, metaDataMap);
  }

  /**
   * Leaves every reference field null, the doubles at 0.0 and no isset bit raised, so isSet
   * returns false for all fourteen fields.
   */
  public BodyFatObject() {
  }

  /**
   * Marks all three doubles as set even when the value passed is 0.0. A null passed for any string
   * or enum leaves that field unset.
   */
  public BodyFatObject(
    double fatValue,
    double BMIValue,
    String recordId,
    String collectionTime,
    SourceType sourceTypeCode,
    String optTime,
    String sourceOrg,
    String equCode,
    String measureTime,
    double baselineValue,
    BodyTypeCode bodyTypeCode,
    FatTypeCode fatTypeCode,
    CloudSyncOperation cloudSyncOperation,
    String caregiverCode)
  {
    this();
    this.fatValue = fatValue;
    // The flag is raised right after the assignment, so an explicit zero is still distinguishable
    // from a double that was never given.
    setFatValueIsSet(true);
    this.BMIValue = BMIValue;
    setBMIValueIsSet(true);
    this.recordId = recordId;
    this.collectionTime = collectionTime;
    this.sourceTypeCode = sourceTypeCode;
    this.optTime = optTime;
    this.sourceOrg = sourceOrg;
    this.equCode = equCode;
    this.measureTime = measureTime;
    this.baselineValue = baselineValue;
    setBaselineValueIsSet(true);
    this.bodyTypeCode = bodyTypeCode;
    this.fatTypeCode = fatTypeCode;
    this.cloudSyncOperation = cloudSyncOperation;
    this.caregiverCode = caregiverCode;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public BodyFatObject(BodyFatObject other) {
    // Clearing and then OR-ing leaves this object with exactly the other object's three presence
    // bits.
    __isset_bit_vector.clear();
    __isset_bit_vector.or(other.__isset_bit_vector);
    // The doubles are copied whether or not they are set; their presence travels only through the
    // bits copied above.
    this.fatValue = other.fatValue;
    this.BMIValue = other.BMIValue;
    // A String is immutable, so sharing the reference is as good as copying it; when the source
    // field is null the guard leaves this field null as well.
    if (other.isSetRecordId()) {
      this.recordId = other.recordId;
    }
    if (other.isSetCollectionTime()) {
      this.collectionTime = other.collectionTime;
    }
    if (other.isSetSourceTypeCode()) {
      // Enum constants are singletons, so copying the reference gives the same value the source
      // holds.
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
    this.baselineValue = other.baselineValue;
    if (other.isSetBodyTypeCode()) {
      this.bodyTypeCode = other.bodyTypeCode;
    }
    if (other.isSetFatTypeCode()) {
      this.fatTypeCode = other.fatTypeCode;
    }
    if (other.isSetCloudSyncOperation()) {
      this.cloudSyncOperation = other.cloudSyncOperation;
    }
    if (other.isSetCaregiverCode()) {
      this.caregiverCode = other.caregiverCode;
    }
  }

  /**
   * Returns a new, independent instance built by the copy constructor, with the same values and
   * presence bits.
   */
  public BodyFatObject deepCopy() {
    return new BodyFatObject(this);
  }

  @Override
  public void clear() {
    // Both the bit and the stored number are reset for each double, so after clear the object
    // equals a freshly constructed one.
    setFatValueIsSet(false);
    this.fatValue = 0.0;
    setBMIValueIsSet(false);
    this.BMIValue = 0.0;
    this.recordId = null;
    this.collectionTime = null;
    this.sourceTypeCode = null;
    this.optTime = null;
    this.sourceOrg = null;
    this.equCode = null;
    this.measureTime = null;
    setBaselineValueIsSet(false);
    this.baselineValue = 0.0;
    this.bodyTypeCode = null;
    this.fatTypeCode = null;
    this.cloudSyncOperation = null;
    this.caregiverCode = null;
  }

  public double getFatValue() {
    return this.fatValue;
  }

  /**
   * Returns this so that calls chain; for example, new
   * BodyFatObject().setFatValue(21.5).setRecordId("r1") leaves bits 0 and recordId set.
   */
  public BodyFatObject setFatValue(double fatValue) {
    this.fatValue = fatValue;
    setFatValueIsSet(true);
    return this;
  }

  /**
   * Clears only the presence bit; getFatValue still returns the old number, and the standard
   * scheme still writes it because it ignores the bit.
   */
  public void unsetFatValue() {
    __isset_bit_vector.clear(__FATVALUE_ISSET_ID);
  }

  /** Returns true if field fatValue is set (has been assigned a value) and false otherwise */
  public boolean isSetFatValue() {
    return __isset_bit_vector.get(__FATVALUE_ISSET_ID);
  }

  /**
   * Lets readers and copy code raise or lower the bit without touching the stored value.
   */
  public void setFatValueIsSet(boolean value) {
    __isset_bit_vector.set(__FATVALUE_ISSET_ID, value);
  }

  public double getBMIValue() {
    return this.BMIValue;
  }

  public BodyFatObject setBMIValue(double BMIValue) {
    this.BMIValue = BMIValue;
    setBMIValueIsSet(true);
    return this;
  }

  /**
   * As with fatValue, the stored BMIValue survives the unset; only bit 1 drops.
   */
  public void unsetBMIValue() {
    __isset_bit_vector.clear(__BMIVALUE_ISSET_ID);
  }

  /** Returns true if field BMIValue is set (has been assigned a value) and false otherwise */
  public boolean isSetBMIValue() {
    return __isset_bit_vector.get(__BMIVALUE_ISSET_ID);
  }

  public void setBMIValueIsSet(boolean value) {
    __isset_bit_vector.set(__BMIVALUE_ISSET_ID, value);
  }

  public String getRecordId() {
    return this.recordId;
  }

  /**
   * Passing null has the same effect as unsetRecordId.
   */
  public BodyFatObject setRecordId(String recordId) {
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

  /**
   * Only false has an effect. For a string field, true cannot create a value, so presence appears
   * only when a non-null string is assigned.
   */
  public void setRecordIdIsSet(boolean value) {
    if (!value) {
      this.recordId = null;
    }
  }

  public String getCollectionTime() {
    return this.collectionTime;
  }

  public BodyFatObject setCollectionTime(String collectionTime) {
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
  public BodyFatObject setSourceTypeCode(SourceType sourceTypeCode) {
    // Assigning null here makes isSetSourceTypeCode false, the same as calling
    // unsetSourceTypeCode.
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
   * As with the string fields, true does nothing; only a non-null constant makes the field
   * present.
   */
  public void setSourceTypeCodeIsSet(boolean value) {
    if (!value) {
      this.sourceTypeCode = null;
    }
  }

  public String getOptTime() {
    return this.optTime;
  }

  public BodyFatObject setOptTime(String optTime) {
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

  public BodyFatObject setSourceOrg(String sourceOrg) {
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

  public BodyFatObject setEquCode(String equCode) {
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

  public BodyFatObject setMeasureTime(String measureTime) {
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

  public double getBaselineValue() {
    return this.baselineValue;
  }

  /**
   * Raises bit 2 together with the value, so even an explicit 0.0 counts as set.
   */
  public BodyFatObject setBaselineValue(double baselineValue) {
    this.baselineValue = baselineValue;
    setBaselineValueIsSet(true);
    return this;
  }

  /**
   * Drops bit 2 but keeps the number; the tuple writer will then omit it, while the standard
   * writer still sends it.
   */
  public void unsetBaselineValue() {
    __isset_bit_vector.clear(__BASELINEVALUE_ISSET_ID);
  }

  /** Returns true if field baselineValue is set (has been assigned a value) and false otherwise */
  public boolean isSetBaselineValue() {
    return __isset_bit_vector.get(__BASELINEVALUE_ISSET_ID);
  }

  public void setBaselineValueIsSet(boolean value) {
    __isset_bit_vector.set(__BASELINEVALUE_ISSET_ID, value);
  }

  /**
   * 
   * @see BodyTypeCode
   */
  public BodyTypeCode getBodyTypeCode() {
    return this.bodyTypeCode;
  }

  /**
   * 
   * @see BodyTypeCode
   */
  public BodyFatObject setBodyTypeCode(BodyTypeCode bodyTypeCode) {
    this.bodyTypeCode = bodyTypeCode;
    return this;
  }

  public void unsetBodyTypeCode() {
    this.bodyTypeCode = null;
  }

  /** Returns true if field bodyTypeCode is set (has been assigned a value) and false otherwise */
  public boolean isSetBodyTypeCode() {
    return this.bodyTypeCode != null;
  }

  public void setBodyTypeCodeIsSet(boolean value) {
    if (!value) {
      this.bodyTypeCode = null;
    }
  }

  /**
   * 
   * @see FatTypeCode
   */
  public FatTypeCode getFatTypeCode() {
    return this.fatTypeCode;
  }

  /**
   * 
   * @see FatTypeCode
   */
  public BodyFatObject setFatTypeCode(FatTypeCode fatTypeCode) {
    this.fatTypeCode = fatTypeCode;
    return this;
  }

  public void unsetFatTypeCode() {
    this.fatTypeCode = null;
  }

  /** Returns true if field fatTypeCode is set (has been assigned a value) and false otherwise */
  public boolean isSetFatTypeCode() {
    return this.fatTypeCode != null;
  }

  public void setFatTypeCodeIsSet(boolean value) {
    if (!value) {
      this.fatTypeCode = null;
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
  public BodyFatObject setCloudSyncOperation(CloudSyncOperation cloudSyncOperation) {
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

  public BodyFatObject setCaregiverCode(String caregiverCode) {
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
   * Reflective setter: null unsets the field, and any other value is cast to the field's type. A
   * value of the wrong class, such as an Integer for a double field, throws ClassCastException,
   * and a null field throws NullPointerException from the switch.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case FAT_VALUE:
      if (value == null) {
        unsetFatValue();
      } else {
        // The cast to Double is unboxed for the primitive setter, which also raises the field's
        // isset bit.
        setFatValue((Double)value);
      }
      break;

    case BMIVALUE:
      if (value == null) {
        unsetBMIValue();
      } else {
        setBMIValue((Double)value);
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
        // The cast requires a SourceType constant; the other enum fields cast the same way to
        // their own enum types.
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

    case BASELINE_VALUE:
      if (value == null) {
        unsetBaselineValue();
      } else {
        // A Double here sets both baselineValue and bit 2, the same as calling setBaselineValue
        // directly.
        setBaselineValue((Double)value);
      }
      break;

    case BODY_TYPE_CODE:
      if (value == null) {
        unsetBodyTypeCode();
      } else {
        setBodyTypeCode((BodyTypeCode)value);
      }
      break;

    case FAT_TYPE_CODE:
      if (value == null) {
        unsetFatTypeCode();
      } else {
        setFatTypeCode((FatTypeCode)value);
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
   * Doubles come back boxed and are returned even when unset, so FAT_VALUE on a fresh object gives
   * 0.0 rather than null. Unset reference fields give null.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case FAT_VALUE:
      return getFatValue();

    case BMIVALUE:
      return getBMIValue();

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

    case BASELINE_VALUE:
      return getBaselineValue();

    case BODY_TYPE_CODE:
      return getBodyTypeCode();

    case FAT_TYPE_CODE:
      return getFatTypeCode();

    case CLOUD_SYNC_OPERATION:
      return getCloudSyncOperation();

    case CAREGIVER_CODE:
      return getCaregiverCode();

    }
    // Each of the fourteen constants returns inside the switch, so only a switch that matches no
    // case reaches this throw.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // The explicit check turns a null argument into IllegalArgumentException, where the switch
    // alone would throw NullPointerException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case FAT_VALUE:
      return isSetFatValue();
    case BMIVALUE:
      return isSetBMIValue();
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
    case BASELINE_VALUE:
      return isSetBaselineValue();
    case BODY_TYPE_CODE:
      return isSetBodyTypeCode();
    case FAT_TYPE_CODE:
      return isSetFatTypeCode();
    case CLOUD_SYNC_OPERATION:
      return isSetCloudSyncOperation();
    case CAREGIVER_CODE:
      return isSetCaregiverCode();
    }
    // Each constant returns above, so a non-null field never reaches this throw.
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // Any object that is not a BodyFatObject, including null, is unequal; otherwise the typed
    // overload decides.
    if (that == null)
      return false;
    if (that instanceof BodyFatObject)
      return this.equals((BodyFatObject)that);
    return false;
  }

  /**
   * Compares the fields in id order and returns false at the first mismatch.
   */
  public boolean equals(BodyFatObject that) {
    if (that == null)
      return false;

    // Both presence flags are fixed to true for the doubles, so the values are compared whatever
    // their isset bits say: an unset 0.0 equals a set 0.0. Because != is used, a NaN never
    // matches, while 0.0 matches -0.0.
    boolean this_present_fatValue = true;
    boolean that_present_fatValue = true;
    if (this_present_fatValue || that_present_fatValue) {
      if (!(this_present_fatValue && that_present_fatValue))
        return false;
      if (this.fatValue != that.fatValue)
        return false;
    }

    boolean this_present_BMIValue = true;
    boolean that_present_BMIValue = true;
    if (this_present_BMIValue || that_present_BMIValue) {
      if (!(this_present_BMIValue && that_present_BMIValue))
        return false;
      if (this.BMIValue != that.BMIValue)
        return false;
    }

    // For reference fields, present means non-null. One null and one non-null gives false, and two
    // nulls skip the field.
    boolean this_present_recordId = true && this.isSetRecordId();
    boolean that_present_recordId = true && that.isSetRecordId();
    if (this_present_recordId || that_present_recordId) {
      if (!(this_present_recordId && that_present_recordId))
        return false;
      // Reached only when both sides are non-null, so calling equals here cannot throw.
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

    // Enum fields follow the same presence rule as the strings, and equals on enum constants is
    // identity.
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

    // Like the other two doubles, baselineValue is compared by value without looking at bit 2.
    boolean this_present_baselineValue = true;
    boolean that_present_baselineValue = true;
    if (this_present_baselineValue || that_present_baselineValue) {
      if (!(this_present_baselineValue && that_present_baselineValue))
        return false;
      if (this.baselineValue != that.baselineValue)
        return false;
    }

    boolean this_present_bodyTypeCode = true && this.isSetBodyTypeCode();
    boolean that_present_bodyTypeCode = true && that.isSetBodyTypeCode();
    if (this_present_bodyTypeCode || that_present_bodyTypeCode) {
      if (!(this_present_bodyTypeCode && that_present_bodyTypeCode))
        return false;
      if (!this.bodyTypeCode.equals(that.bodyTypeCode))
        return false;
    }

    boolean this_present_fatTypeCode = true && this.isSetFatTypeCode();
    boolean that_present_fatTypeCode = true && that.isSetFatTypeCode();
    if (this_present_fatTypeCode || that_present_fatTypeCode) {
      if (!(this_present_fatTypeCode && that_present_fatTypeCode))
        return false;
      if (!this.fatTypeCode.equals(that.fatTypeCode))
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

    // Reached only when all fourteen fields matched under the rules above.
    return true;
  }

  @Override
  public int hashCode() {
    // Every instance hashes to 0, which meets the rule that objects equal under equals must have
    // equal hash codes.
    return 0;
  }

  /**
   * Orders by field in id order. For each field, presence is compared first and then the values if
   * both are present; the first difference decides. A null other throws NullPointerException at
   * getClass.
   */
  public int compareTo(BodyFatObject other) {
    // If the runtime classes differ, ordering falls back to comparing the class names as strings.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true: if this has fatValue set and other does not,
    // TRUE.compareTo(FALSE) is 1, so this sorts after.
    lastComparison = Boolean.valueOf(isSetFatValue()).compareTo(other.isSetFatValue());
    if (lastComparison != 0) {
      return lastComparison;
    }
    // The presence flags were equal just above, so values are compared only when both sides have
    // the field; when both lack it, the field is skipped.
    if (isSetFatValue()) {
      // Unlike equals, the doubles here are gated by their isset bits, so two objects that differ
      // only in an unset double's leftover value compare as 0.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.fatValue, other.fatValue);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBMIValue()).compareTo(other.isSetBMIValue());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBMIValue()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.BMIValue, other.BMIValue);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRecordId()).compareTo(other.isSetRecordId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRecordId()) {
      // The strings are compared through TBaseHelper; both are non-null here because both sides
      // passed the presence check.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.recordId, other.recordId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCollectionTime()).compareTo(other.isSetCollectionTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCollectionTime()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.collectionTime, other.collectionTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSourceTypeCode()).compareTo(other.isSetSourceTypeCode());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSourceTypeCode()) {
      // Enum values are compared through TBaseHelper.compareTo, after the presence check ensured
      // that neither side is null.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.sourceTypeCode, other.sourceTypeCode);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOptTime()).compareTo(other.isSetOptTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOptTime()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.optTime, other.optTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSourceOrg()).compareTo(other.isSetSourceOrg());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSourceOrg()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.sourceOrg, other.sourceOrg);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetEquCode()).compareTo(other.isSetEquCode());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetEquCode()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.equCode, other.equCode);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMeasureTime()).compareTo(other.isSetMeasureTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMeasureTime()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.measureTime, other.measureTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // baselineValue uses bit 2 here, whereas equals ignores it.
    lastComparison = Boolean.valueOf(isSetBaselineValue()).compareTo(other.isSetBaselineValue());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBaselineValue()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.baselineValue, other.baselineValue);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBodyTypeCode()).compareTo(other.isSetBodyTypeCode());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBodyTypeCode()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.bodyTypeCode, other.bodyTypeCode);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetFatTypeCode()).compareTo(other.isSetFatTypeCode());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFatTypeCode()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.fatTypeCode, other.fatTypeCode);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCloudSyncOperation()).compareTo(other.isSetCloudSyncOperation());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCloudSyncOperation()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.cloudSyncOperation, other.cloudSyncOperation);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCaregiverCode()).compareTo(other.isSetCaregiverCode());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCaregiverCode()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.caregiverCode, other.caregiverCode);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Zero means every field matched in both presence and value.
    return 0;
  }

  /**
   * Delegates to _Fields.findByThriftId, so ids outside 1 to 14 give null.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * The scheme is chosen by the protocol's reported scheme class. A class other than
   * StandardScheme or TupleScheme gets null from the map, and the chained call then throws
   * NullPointerException.
   */
  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  /**
   * Uses the same lookup as read, so an object is read and written with the scheme that matches
   * the protocol in use.
   */
  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Prints all fourteen fields in id order as name:value pairs, for example
    // BodyFatObject(fatValue:0.0, BMIValue:0.0, recordId:null, ...).
    StringBuilder sb = new StringBuilder("BodyFatObject(");
    boolean first = true;

    sb.append("fatValue:");
    // The doubles are printed even when their bits are clear, so an unset field still shows its
    // stored number.
    sb.append(this.fatValue);
    // first becomes false after the first field and never turns true again, so each later field is
    // preceded by ", ".
    first = false;
    if (!first) sb.append(", ");
    sb.append("BMIValue:");
    sb.append(this.BMIValue);
    first = false;
    if (!first) sb.append(", ");
    sb.append("recordId:");
    // A null field is shown as the text null rather than being omitted, so every field name
    // appears in the output.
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
    sb.append("baselineValue:");
    sb.append(this.baselineValue);
    first = false;
    if (!first) sb.append(", ");
    sb.append("bodyTypeCode:");
    if (this.bodyTypeCode == null) {
      sb.append("null");
    } else {
      sb.append(this.bodyTypeCode);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("fatTypeCode:");
    if (this.fatTypeCode == null) {
      sb.append("null");
    } else {
      sb.append(this.fatTypeCode);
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
    // Closes the parenthesis opened in the builder's initial text.
    sb.append(")");
    return sb.toString();
  }

  /**
   * Performs no checks; every field has the DEFAULT requirement. The standard scheme calls it
   * after reading and before writing, and the tuple scheme does not call it.
   */
  public void validate() throws org.apache.thrift.TException {
  }

  /**
   * Java serialization writes the object as TCompactProtocol bytes on the object stream and wraps
   * any TException in an IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Reads back what writeObject produced, using the same compact encoding.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // Java deserialization does not run this class's field initializers, and no
      // defaultReadObject call restores the field, so the bit vector must exist before read raises
      // bits; BitSet grows past its initial size as bits are set.
      __isset_bit_vector = new BitSet(1);
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Hands out a new scheme instance on each getScheme call.
   */
  private static class BodyFatObjectStandardSchemeFactory implements SchemeFactory {
    public BodyFatObjectStandardScheme getScheme() {
      return new BodyFatObjectStandardScheme();
    }
  }

  private static class BodyFatObjectStandardScheme extends StandardScheme<BodyFatObject> {

    /**
     * Reads field headers until STOP. A field whose id and wire type match is stored; an unknown
     * id or a mismatched type is skipped. Fields missing from the input keep whatever values the
     * struct already held, because nothing is cleared first.
     */
    public void read(org.apache.thrift.protocol.TProtocol iprot, BodyFatObject struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // STOP is the marker the standard writer ends with, so the loop ends only when the
        // struct's fields are exhausted.
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // FAT_VALUE
            // When the wire type is not DOUBLE, the value is skipped whole, so the stream stays
            // aligned and fatValue keeps its prior value.
            if (schemeField.type == org.apache.thrift.protocol.TType.DOUBLE) {
              struct.fatValue = iprot.readDouble();
              // Reading a double always raises its bit, even when the value read is 0.0.
              struct.setFatValueIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // BMIVALUE
            if (schemeField.type == org.apache.thrift.protocol.TType.DOUBLE) {
              struct.BMIValue = iprot.readDouble();
              struct.setBMIValueIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // RECORD_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.recordId = iprot.readString();
              // For a string this call has no effect; presence comes from readString returning a
              // non-null value.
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
              // Whatever findByValue returns for the int is stored. If that is null, the field
              // still counts as unset, since setSourceTypeCodeIsSet(true) does nothing.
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
          case 10: // BASELINE_VALUE
            if (schemeField.type == org.apache.thrift.protocol.TType.DOUBLE) {
              // Bit 2 is raised here, so a value read from the wire always counts as set.
              struct.baselineValue = iprot.readDouble();
              struct.setBaselineValueIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // BODY_TYPE_CODE
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.bodyTypeCode = BodyTypeCode.findByValue(iprot.readI32());
              struct.setBodyTypeCodeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // FAT_TYPE_CODE
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.fatTypeCode = FatTypeCode.findByValue(iprot.readI32());
              struct.setFatTypeCodeIsSet(true);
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
          // Ids the struct does not define are skipped, so input containing extra fields still
          // parses.
          default:
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Each field, whether read or skipped, is closed before the next header is read.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Runs only after STOP and the struct end have been consumed.
      struct.validate();
    }

    /**
     * Calls validate first, then writes each field with its own header.
     */
    public void write(org.apache.thrift.protocol.TProtocol oprot, BodyFatObject struct) throws org.apache.thrift.TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // The doubles are written whatever their isset bits say, and the reader raises the bits, so
      // a fresh object written and read back reports isSetFatValue true with 0.0.
      oprot.writeFieldBegin(FAT_VALUE_FIELD_DESC);
      oprot.writeDouble(struct.fatValue);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(BMIVALUE_FIELD_DESC);
      oprot.writeDouble(struct.BMIValue);
      oprot.writeFieldEnd();
      // Null reference fields are left out entirely, and the reader then leaves its own field as
      // it was.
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
        // Sends the enum's int from getValue, which the reader turns back into a constant with
        // findByValue.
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
      // Like the other doubles, baselineValue is always written, regardless of bit 2.
      oprot.writeFieldBegin(BASELINE_VALUE_FIELD_DESC);
      oprot.writeDouble(struct.baselineValue);
      oprot.writeFieldEnd();
      if (struct.bodyTypeCode != null) {
        oprot.writeFieldBegin(BODY_TYPE_CODE_FIELD_DESC);
        oprot.writeI32(struct.bodyTypeCode.getValue());
        oprot.writeFieldEnd();
      }
      if (struct.fatTypeCode != null) {
        oprot.writeFieldBegin(FAT_TYPE_CODE_FIELD_DESC);
        oprot.writeI32(struct.fatTypeCode.getValue());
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
      // Emits the STOP marker that ends the reader's loop, then closes the struct.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Hands out a new tuple scheme on each call; read and write use it when the protocol reports
   * TupleScheme.
   */
  private static class BodyFatObjectTupleSchemeFactory implements SchemeFactory {
    public BodyFatObjectTupleScheme getScheme() {
      return new BodyFatObjectTupleScheme();
    }
  }

  /**
   * Writes no field ids or types. Both sides must agree on the field order and count, since values
   * are identified only by their position after the presence mask.
   */
  private static class BodyFatObjectTupleScheme extends TupleScheme<BodyFatObject> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, BodyFatObject struct) throws org.apache.thrift.TException {
      // The cast requires a TTupleProtocol; any other protocol class throws ClassCastException.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i stands for the field with id i + 1. For example, an object with only fatValue and
      // recordId set produces bits 0 and 2.
      BitSet optionals = new BitSet();
      // Unlike the standard scheme, the doubles here follow their isset bits, so an unset double
      // is neither flagged nor written.
      if (struct.isSetFatValue()) {
        optionals.set(0);
      }
      if (struct.isSetBMIValue()) {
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
      if (struct.isSetBaselineValue()) {
        optionals.set(9);
      }
      if (struct.isSetBodyTypeCode()) {
        optionals.set(10);
      }
      if (struct.isSetFatTypeCode()) {
        optionals.set(11);
      }
      if (struct.isSetCloudSyncOperation()) {
        optionals.set(12);
      }
      if (struct.isSetCaregiverCode()) {
        optionals.set(13);
      }
      // Writes the mask as exactly 14 bits; the reader must ask for the same count to stay
      // aligned.
      oprot.writeBitSet(optionals, 14);
      // Values follow the mask in the same order as its bits, each with no header.
      if (struct.isSetFatValue()) {
        oprot.writeDouble(struct.fatValue);
      }
      if (struct.isSetBMIValue()) {
        oprot.writeDouble(struct.BMIValue);
      }
      if (struct.isSetRecordId()) {
        oprot.writeString(struct.recordId);
      }
      if (struct.isSetCollectionTime()) {
        oprot.writeString(struct.collectionTime);
      }
      if (struct.isSetSourceTypeCode()) {
        // The enum is sent as its int value, matching the standard scheme's encoding.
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
      if (struct.isSetBaselineValue()) {
        oprot.writeDouble(struct.baselineValue);
      }
      if (struct.isSetBodyTypeCode()) {
        oprot.writeI32(struct.bodyTypeCode.getValue());
      }
      if (struct.isSetFatTypeCode()) {
        oprot.writeI32(struct.fatTypeCode.getValue());
      }
      if (struct.isSetCloudSyncOperation()) {
        oprot.writeI32(struct.cloudSyncOperation.getValue());
      }
      if (struct.isSetCaregiverCode()) {
        // This is the last value; nothing marks the end, because the reader knows from the mask
        // how many values follow.
        oprot.writeString(struct.caregiverCode);
      }
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, BodyFatObject struct) throws org.apache.thrift.TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the 14-bit mask the writer produced; adding a field means changing this count and
      // the writer's count together.
      BitSet incoming = iprot.readBitSet(14);
      // Each check mirrors the writer's order: a set bit means the next value on the wire belongs
      // to this field, and a clear bit leaves the field as it was.
      if (incoming.get(0)) {
        struct.fatValue = iprot.readDouble();
        // Raising the bit here keeps isSetFatValue consistent with the mask the writer sent.
        struct.setFatValueIsSet(true);
      }
      if (incoming.get(1)) {
        struct.BMIValue = iprot.readDouble();
        struct.setBMIValueIsSet(true);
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
        // Stores the constant that findByValue returns; if it returns null, the field remains
        // unset despite its bit being on the wire.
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
        // A set bit 9 in the mask maps to baselineValue, which is isset bit 2 in the struct's own
        // bit vector.
        struct.baselineValue = iprot.readDouble();
        struct.setBaselineValueIsSet(true);
      }
      if (incoming.get(10)) {
        struct.bodyTypeCode = BodyTypeCode.findByValue(iprot.readI32());
        struct.setBodyTypeCodeIsSet(true);
      }
      if (incoming.get(11)) {
        struct.fatTypeCode = FatTypeCode.findByValue(iprot.readI32());
        struct.setFatTypeCodeIsSet(true);
      }
      if (incoming.get(12)) {
        struct.cloudSyncOperation = CloudSyncOperation.findByValue(iprot.readI32());
        struct.setCloudSyncOperationIsSet(true);
      }
      // Bit 13 is the last one in the mask and maps to field id 14.
      if (incoming.get(13)) {
        struct.caregiverCode = iprot.readString();
        struct.setCaregiverCodeIsSet(true);
      }
    }
  }

}
