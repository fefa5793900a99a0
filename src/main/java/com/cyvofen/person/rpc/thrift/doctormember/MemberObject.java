/*
 * Holds one member record of eight optional values, seven strings and one RelationStatusEnum, and
 * converts it to and from Thrift protocols. A field counts as set exactly when it is non-null, so
 * direct field assignment, the setters, the unset methods and the isSet checks all agree without
 * any separate flag bits. read and write look up one of two nested serializers in the static
 * schemes map, keyed by the protocol's scheme class. The standard serializer writes tagged fields
 * with ids 1 to 8 and skips ids it does not know. The tuple serializer writes an 8-bit presence
 * mask followed by only the present values, and Java serialization is routed through write and
 * read over the compact protocol.
 */
package com.cyvofen.person.rpc.thrift.doctormember;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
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
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * Through TBase the struct is also Comparable; compareTo, equals and the serializers all walk the
 * fields in the same id order, 1 through 8.
 */
public class MemberObject implements TBase<MemberObject, MemberObject._Fields>, Serializable, Cloneable {
  /**
   * Struct name passed to writeStructBegin by the standard serializer.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MemberObject");

  /**
   * Each descriptor pairs a wire name, a wire type and a field id. The ids must match the _Fields
   * constants, the cases in the standard read switch and the bit positions in the tuple
   * serializer; changing one alone breaks exchange with peers that use the old numbering.
   */
  private static final TField RELATIVE_PHR_CODE_FIELD_DESC = new TField("relativePhrCode", TType.STRING, (short)1);
  private static final TField PERSON_NAME_FIELD_DESC = new TField("personName", TType.STRING, (short)2);
  private static final TField FIGURE_URL_FIELD_DESC = new TField("figureUrl", TType.STRING, (short)3);
  private static final TField PINYIN_FIELD_DESC = new TField("pinyin", TType.STRING, (short)4);
  /**
   * The only non-string field goes on the wire as a 32-bit integer: the enum's getValue on write,
   * RelationStatusEnum.findByValue on read.
   */
  private static final TField RELATION_STATUS_FIELD_DESC = new TField("relationStatus", TType.I32, (short)5);
  private static final TField PATIENT_ATTENT_DATE_FIELD_DESC = new TField("patientAttentDate", TType.STRING, (short)6);
  private static final TField LAST_SERVICE_DATE_FIELD_DESC = new TField("lastServiceDate", TType.STRING, (short)7);
  private static final TField IS_ONLINE_FIELD_DESC = new TField("isOnline", TType.STRING, (short)8);

  /**
   * Looked up with the protocol's getScheme() on every read and write. Only the two scheme classes
   * put here are handled; for any other key HashMap.get returns null, and the chained getScheme()
   * call then throws NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    // Each read or write gets a fresh serializer instance from its factory, so no serializer state
    // is shared between calls.
    schemes.put(StandardScheme.class, new MemberObjectStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MemberObjectTupleSchemeFactory());
  }

  /**
   * The public fields can be assigned directly; null means unset, and every other member,
   * including both serializers, tests presence that way.
   */
  public String relativePhrCode;
  public String personName;
  public String figureUrl;
  public String pinyin;
  /**
   * 
   * @see RelationStatusEnum
   */
  public RelationStatusEnum relationStatus;
  public String patientAttentDate;
  public String lastServiceDate;
  public String isOnline;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * Each constant holds the field's wire id and name; findByThriftId and the byName map must
     * cover every constant, or lookups for that field return null.
     */
    RELATIVE_PHR_CODE((short)1, "relativePhrCode"),
    PERSON_NAME((short)2, "personName"),
    FIGURE_URL((short)3, "figureUrl"),
    PINYIN((short)4, "pinyin"),
    /**
     * 
     * @see RelationStatusEnum
     */
    RELATION_STATUS((short)5, "relationStatus"),
    PATIENT_ATTENT_DATE((short)6, "patientAttentDate"),
    LAST_SERVICE_DATE((short)7, "lastServiceDate"),
    IS_ONLINE((short)8, "isOnline");

    /**
     * Filled once when the enum class is initialised and only read afterwards.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // Iterates every constant, so a newly added constant is indexed by name without further
      // changes here.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Maps wire ids 1 to 8 to their constants; any other id, such as 0 or 9, returns null, and
      // fieldForId passes that null on to its caller.
      switch(fieldId) {
        case 1: // RELATIVE_PHR_CODE
          return RELATIVE_PHR_CODE;
        case 2: // PERSON_NAME
          return PERSON_NAME;
        case 3: // FIGURE_URL
          return FIGURE_URL;
        case 4: // PINYIN
          return PINYIN;
        case 5: // RELATION_STATUS
          return RELATION_STATUS;
        case 6: // PATIENT_ATTENT_DATE
          return PATIENT_ATTENT_DATE;
        case 7: // LAST_SERVICE_DATE
          return LAST_SERVICE_DATE;
        case 8: // IS_ONLINE
          return IS_ONLINE;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Same lookup, but a miss becomes IllegalArgumentException; for example, id 9 gives "Field 9
      // doesn't exist!".
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Exact, case-sensitive match on the camel-case wire name: "personName" finds PERSON_NAME,
      // while "PERSON_NAME" or null return null.
      return byName.get(name);
    }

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
   * Per-field metadata keyed by _Fields. Every field is DEFAULT requirement, neither required nor
   * optional, which is why validate has nothing to check.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // An EnumMap iterates in constant declaration order, so readers of metaDataMap see the fields
    // in id order 1 to 8.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.RELATIVE_PHR_CODE, new FieldMetaData("relativePhrCode", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.PERSON_NAME, new FieldMetaData("personName", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.FIGURE_URL, new FieldMetaData("figureUrl", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.PINYIN, new FieldMetaData("pinyin", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    // relationStatus carries EnumMetaData naming RelationStatusEnum instead of plain value
    // metadata, so metadata users can tell which enum class to resolve.
    tmpMap.put(_Fields.RELATION_STATUS, new FieldMetaData("relationStatus", TFieldRequirementType.DEFAULT, 
        new EnumMetaData(TType.ENUM, RelationStatusEnum.class)));
    tmpMap.put(_Fields.PATIENT_ATTENT_DATE, new FieldMetaData("patientAttentDate", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.LAST_SERVICE_DATE, new FieldMetaData("lastServiceDate", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.IS_ONLINE, new FieldMetaData("isOnline", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    // Wrapped unmodifiable before it is published, so callers cannot add or replace entries.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map globally under MemberObject.class, so Thrift metadata lookups by class
    // find it.
    FieldMetaData.addStructMetaDataMap(MemberObject.class, metaDataMap);
  }

  /**
   * No defaults are assigned: every field starts null, which means unset.
   */
  public MemberObject() {
  }

  /**
   * Assigns all eight fields as given; any null argument simply leaves that field unset.
   */
  public MemberObject(
    String relativePhrCode,
    String personName,
    String figureUrl,
    String pinyin,
    RelationStatusEnum relationStatus,
    String patientAttentDate,
    String lastServiceDate,
    String isOnline)
  {
    this();
    this.relativePhrCode = relativePhrCode;
    this.personName = personName;
    this.figureUrl = figureUrl;
    this.pinyin = pinyin;
    this.relationStatus = relationStatus;
    this.patientAttentDate = patientAttentDate;
    this.lastServiceDate = lastServiceDate;
    this.isOnline = isOnline;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public MemberObject(MemberObject other) {
    // Copies each field only if the source has it set, so unset fields stay null here. The values
    // are Strings and enum constants, both immutable, so sharing the references gives an
    // independent copy. A null argument throws NullPointerException on this first call.
    if (other.isSetRelativePhrCode()) {
      this.relativePhrCode = other.relativePhrCode;
    }
    if (other.isSetPersonName()) {
      this.personName = other.personName;
    }
    if (other.isSetFigureUrl()) {
      this.figureUrl = other.figureUrl;
    }
    if (other.isSetPinyin()) {
      this.pinyin = other.pinyin;
    }
    if (other.isSetRelationStatus()) {
      this.relationStatus = other.relationStatus;
    }
    if (other.isSetPatientAttentDate()) {
      this.patientAttentDate = other.patientAttentDate;
    }
    if (other.isSetLastServiceDate()) {
      this.lastServiceDate = other.lastServiceDate;
    }
    if (other.isSetIsOnline()) {
      this.isOnline = other.isOnline;
    }
  }

  /**
   * Delegates to the copy constructor, so the copy carries the same set and unset fields as this
   * object.
   */
  public MemberObject deepCopy() {
    return new MemberObject(this);
  }

  @Override
  public void clear() {
    // Returns the object to the state the no-arg constructor produces, with all eight fields
    // unset.
    this.relativePhrCode = null;
    this.personName = null;
    this.figureUrl = null;
    this.pinyin = null;
    this.relationStatus = null;
    this.patientAttentDate = null;
    this.lastServiceDate = null;
    this.isOnline = null;
  }

  public String getRelativePhrCode() {
    return this.relativePhrCode;
  }

  /**
   * Returns this so calls can be chained, e.g. new
   * MemberObject().setPersonName("Li").setPinyin("li").
   */
  public MemberObject setRelativePhrCode(String relativePhrCode) {
    this.relativePhrCode = relativePhrCode;
    return this;
  }

  public void unsetRelativePhrCode() {
    this.relativePhrCode = null;
  }

  /** Returns true if field relativePhrCode is set (has been assigned a value) and false otherwise */
  public boolean isSetRelativePhrCode() {
    // Presence is only a null test, so an empty string "" counts as set: it is written by both
    // serializers and compared by equals.
    return this.relativePhrCode != null;
  }

  /**
   * Passing true changes nothing, because there is no separate flag to raise; only false has an
   * effect, clearing the field. Both read methods call this with true right after assigning, which
   * leaves the value just read in place.
   */
  public void setRelativePhrCodeIsSet(boolean value) {
    if (!value) {
      this.relativePhrCode = null;
    }
  }

  public String getPersonName() {
    return this.personName;
  }

  public MemberObject setPersonName(String personName) {
    this.personName = personName;
    return this;
  }

  public void unsetPersonName() {
    this.personName = null;
  }

  /** Returns true if field personName is set (has been assigned a value) and false otherwise */
  public boolean isSetPersonName() {
    return this.personName != null;
  }

  public void setPersonNameIsSet(boolean value) {
    if (!value) {
      this.personName = null;
    }
  }

  public String getFigureUrl() {
    return this.figureUrl;
  }

  public MemberObject setFigureUrl(String figureUrl) {
    this.figureUrl = figureUrl;
    return this;
  }

  public void unsetFigureUrl() {
    this.figureUrl = null;
  }

  /** Returns true if field figureUrl is set (has been assigned a value) and false otherwise */
  public boolean isSetFigureUrl() {
    return this.figureUrl != null;
  }

  public void setFigureUrlIsSet(boolean value) {
    if (!value) {
      this.figureUrl = null;
    }
  }

  public String getPinyin() {
    return this.pinyin;
  }

  public MemberObject setPinyin(String pinyin) {
    this.pinyin = pinyin;
    return this;
  }

  public void unsetPinyin() {
    this.pinyin = null;
  }

  /** Returns true if field pinyin is set (has been assigned a value) and false otherwise */
  public boolean isSetPinyin() {
    return this.pinyin != null;
  }

  public void setPinyinIsSet(boolean value) {
    if (!value) {
      this.pinyin = null;
    }
  }

  /**
   * 
   * @see RelationStatusEnum
   */
  public RelationStatusEnum getRelationStatus() {
    return this.relationStatus;
  }

  /**
   * 
   * @see RelationStatusEnum
   */
  public MemberObject setRelationStatus(RelationStatusEnum relationStatus) {
    this.relationStatus = relationStatus;
    return this;
  }

  public void unsetRelationStatus() {
    this.relationStatus = null;
  }

  /** Returns true if field relationStatus is set (has been assigned a value) and false otherwise */
  public boolean isSetRelationStatus() {
    return this.relationStatus != null;
  }

  /**
   * With true this keeps whatever findByValue returned, null included, so the field's set state
   * after a read follows that result alone.
   */
  public void setRelationStatusIsSet(boolean value) {
    if (!value) {
      this.relationStatus = null;
    }
  }

  public String getPatientAttentDate() {
    return this.patientAttentDate;
  }

  public MemberObject setPatientAttentDate(String patientAttentDate) {
    this.patientAttentDate = patientAttentDate;
    return this;
  }

  public void unsetPatientAttentDate() {
    this.patientAttentDate = null;
  }

  /** Returns true if field patientAttentDate is set (has been assigned a value) and false otherwise */
  public boolean isSetPatientAttentDate() {
    return this.patientAttentDate != null;
  }

  public void setPatientAttentDateIsSet(boolean value) {
    if (!value) {
      this.patientAttentDate = null;
    }
  }

  public String getLastServiceDate() {
    return this.lastServiceDate;
  }

  public MemberObject setLastServiceDate(String lastServiceDate) {
    this.lastServiceDate = lastServiceDate;
    return this;
  }

  public void unsetLastServiceDate() {
    this.lastServiceDate = null;
  }

  /** Returns true if field lastServiceDate is set (has been assigned a value) and false otherwise */
  public boolean isSetLastServiceDate() {
    return this.lastServiceDate != null;
  }

  public void setLastServiceDateIsSet(boolean value) {
    if (!value) {
      this.lastServiceDate = null;
    }
  }

  public String getIsOnline() {
    return this.isOnline;
  }

  public MemberObject setIsOnline(String isOnline) {
    this.isOnline = isOnline;
    return this;
  }

  public void unsetIsOnline() {
    this.isOnline = null;
  }

  /** Returns true if field isOnline is set (has been assigned a value) and false otherwise */
  public boolean isSetIsOnline() {
    return this.isOnline != null;
  }

  public void setIsOnlineIsSet(boolean value) {
    if (!value) {
      this.isOnline = null;
    }
  }

  /**
   * Generic setter keyed by _Fields: a null value unsets the field, and any other value is cast to
   * the field's type, so a mismatched type such as an Integer for PERSON_NAME throws
   * ClassCastException. A null field throws NullPointerException from the switch.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case RELATIVE_PHR_CODE:
      if (value == null) {
        unsetRelativePhrCode();
      } else {
        setRelativePhrCode((String)value);
      }
      break;

    case PERSON_NAME:
      if (value == null) {
        unsetPersonName();
      } else {
        setPersonName((String)value);
      }
      break;

    case FIGURE_URL:
      if (value == null) {
        unsetFigureUrl();
      } else {
        setFigureUrl((String)value);
      }
      break;

    case PINYIN:
      if (value == null) {
        unsetPinyin();
      } else {
        setPinyin((String)value);
      }
      break;

    case RELATION_STATUS:
      if (value == null) {
        unsetRelationStatus();
      } else {
        setRelationStatus((RelationStatusEnum)value);
      }
      break;

    case PATIENT_ATTENT_DATE:
      if (value == null) {
        unsetPatientAttentDate();
      } else {
        setPatientAttentDate((String)value);
      }
      break;

    case LAST_SERVICE_DATE:
      if (value == null) {
        unsetLastServiceDate();
      } else {
        setLastServiceDate((String)value);
      }
      break;

    case IS_ONLINE:
      if (value == null) {
        unsetIsOnline();
      } else {
        setIsOnline((String)value);
      }
      break;

    }
  }

  /**
   * Generic getter keyed by _Fields; unset fields come back as null, so null here cannot be told
   * apart from a missing value.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case RELATIVE_PHR_CODE:
      return getRelativePhrCode();

    case PERSON_NAME:
      return getPersonName();

    case FIGURE_URL:
      return getFigureUrl();

    case PINYIN:
      return getPinyin();

    case RELATION_STATUS:
      return getRelationStatus();

    case PATIENT_ATTENT_DATE:
      return getPatientAttentDate();

    case LAST_SERVICE_DATE:
      return getLastServiceDate();

    case IS_ONLINE:
      return getIsOnline();

    }
    // Reached only if the switch matches no case; Java requires a return or throw after a switch
    // over an enum even when every constant is handled.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Unlike the generic getter and setter, a null field is rejected here explicitly with
    // IllegalArgumentException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case RELATIVE_PHR_CODE:
      return isSetRelativePhrCode();
    case PERSON_NAME:
      return isSetPersonName();
    case FIGURE_URL:
      return isSetFigureUrl();
    case PINYIN:
      return isSetPinyin();
    case RELATION_STATUS:
      return isSetRelationStatus();
    case PATIENT_ATTENT_DATE:
      return isSetPatientAttentDate();
    case LAST_SERVICE_DATE:
      return isSetLastServiceDate();
    case IS_ONLINE:
      return isSetIsOnline();
    }
    throw new IllegalStateException();
  }

  /**
   * Any non-MemberObject, null included, is unequal; a MemberObject is passed to the typed
   * overload below.
   */
  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof MemberObject)
      return this.equals((MemberObject)that);
    return false;
  }

  /**
   * Compares field by field in id order and returns false at the first difference.
   */
  public boolean equals(MemberObject that) {
    if (that == null)
      return false;

    boolean this_present_relativePhrCode = true && this.isSetRelativePhrCode();
    boolean that_present_relativePhrCode = true && that.isSetRelativePhrCode();
    // Two unset fields count as equal; one set and one unset are unequal. For example, personName
    // null on both sides passes, while "Li" against null returns false.
    if (this_present_relativePhrCode || that_present_relativePhrCode) {
      if (!(this_present_relativePhrCode && that_present_relativePhrCode))
        return false;
      // Both sides are known to be non-null here, so calling equals on this side cannot throw.
      if (!this.relativePhrCode.equals(that.relativePhrCode))
        return false;
    }

    boolean this_present_personName = true && this.isSetPersonName();
    boolean that_present_personName = true && that.isSetPersonName();
    if (this_present_personName || that_present_personName) {
      if (!(this_present_personName && that_present_personName))
        return false;
      if (!this.personName.equals(that.personName))
        return false;
    }

    boolean this_present_figureUrl = true && this.isSetFigureUrl();
    boolean that_present_figureUrl = true && that.isSetFigureUrl();
    if (this_present_figureUrl || that_present_figureUrl) {
      if (!(this_present_figureUrl && that_present_figureUrl))
        return false;
      if (!this.figureUrl.equals(that.figureUrl))
        return false;
    }

    boolean this_present_pinyin = true && this.isSetPinyin();
    boolean that_present_pinyin = true && that.isSetPinyin();
    if (this_present_pinyin || that_present_pinyin) {
      if (!(this_present_pinyin && that_present_pinyin))
        return false;
      if (!this.pinyin.equals(that.pinyin))
        return false;
    }

    boolean this_present_relationStatus = true && this.isSetRelationStatus();
    boolean that_present_relationStatus = true && that.isSetRelationStatus();
    if (this_present_relationStatus || that_present_relationStatus) {
      if (!(this_present_relationStatus && that_present_relationStatus))
        return false;
      // Enum values compare by identity through equals, so two objects match only if they hold the
      // same constant.
      if (!this.relationStatus.equals(that.relationStatus))
        return false;
    }

    boolean this_present_patientAttentDate = true && this.isSetPatientAttentDate();
    boolean that_present_patientAttentDate = true && that.isSetPatientAttentDate();
    if (this_present_patientAttentDate || that_present_patientAttentDate) {
      if (!(this_present_patientAttentDate && that_present_patientAttentDate))
        return false;
      if (!this.patientAttentDate.equals(that.patientAttentDate))
        return false;
    }

    boolean this_present_lastServiceDate = true && this.isSetLastServiceDate();
    boolean that_present_lastServiceDate = true && that.isSetLastServiceDate();
    if (this_present_lastServiceDate || that_present_lastServiceDate) {
      if (!(this_present_lastServiceDate && that_present_lastServiceDate))
        return false;
      if (!this.lastServiceDate.equals(that.lastServiceDate))
        return false;
    }

    boolean this_present_isOnline = true && this.isSetIsOnline();
    boolean that_present_isOnline = true && that.isSetIsOnline();
    if (this_present_isOnline || that_present_isOnline) {
      if (!(this_present_isOnline && that_present_isOnline))
        return false;
      if (!this.isOnline.equals(that.isOnline))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  @Override
  public int compareTo(MemberObject other) {
    // Guard against subclasses: objects of different runtime classes are ordered by class name. A
    // null other throws NullPointerException here.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;
    MemberObject typedOther = (MemberObject)other;

    // Presence is compared first. Boolean false sorts before true, so an unset field orders before
    // a set one: if a lacks relativePhrCode and b has it, a.compareTo(b) is negative without the
    // values being looked at.
    lastComparison = Boolean.valueOf(isSetRelativePhrCode()).compareTo(typedOther.isSetRelativePhrCode());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRelativePhrCode()) {
      // Reached only when both sides are set, since equal presence was checked above; values are
      // compared by their natural ordering, which for Strings is lexicographic.
      lastComparison = TBaseHelper.compareTo(this.relativePhrCode, typedOther.relativePhrCode);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPersonName()).compareTo(typedOther.isSetPersonName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPersonName()) {
      lastComparison = TBaseHelper.compareTo(this.personName, typedOther.personName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetFigureUrl()).compareTo(typedOther.isSetFigureUrl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFigureUrl()) {
      lastComparison = TBaseHelper.compareTo(this.figureUrl, typedOther.figureUrl);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPinyin()).compareTo(typedOther.isSetPinyin());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPinyin()) {
      lastComparison = TBaseHelper.compareTo(this.pinyin, typedOther.pinyin);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRelationStatus()).compareTo(typedOther.isSetRelationStatus());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRelationStatus()) {
      // Enum natural ordering follows the constants' declaration order, not their getValue
      // numbers, so this can differ from comparing the wire integers.
      lastComparison = TBaseHelper.compareTo(this.relationStatus, typedOther.relationStatus);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPatientAttentDate()).compareTo(typedOther.isSetPatientAttentDate());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPatientAttentDate()) {
      lastComparison = TBaseHelper.compareTo(this.patientAttentDate, typedOther.patientAttentDate);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLastServiceDate()).compareTo(typedOther.isSetLastServiceDate());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLastServiceDate()) {
      lastComparison = TBaseHelper.compareTo(this.lastServiceDate, typedOther.lastServiceDate);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIsOnline()).compareTo(typedOther.isSetIsOnline());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIsOnline()) {
      lastComparison = TBaseHelper.compareTo(this.isOnline, typedOther.isOnline);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Returns null for ids outside 1 to 8, exactly as findByThriftId does.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Fills this object in place; fields the input does not carry keep whatever they held before, so
   * call clear first when reusing an instance.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  /**
   * The serializer chosen depends only on the protocol's scheme class, and both serializers call
   * validate before or after their work.
   */
  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Always prints all eight fields in id order, writing "null" for unset ones, e.g.
    // MemberObject(relativePhrCode:null, personName:Li, ..., isOnline:null).
    StringBuilder sb = new StringBuilder("MemberObject(");
    boolean first = true;

    sb.append("relativePhrCode:");
    if (this.relativePhrCode == null) {
      sb.append("null");
    } else {
      sb.append(this.relativePhrCode);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("personName:");
    if (this.personName == null) {
      sb.append("null");
    } else {
      sb.append(this.personName);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("figureUrl:");
    if (this.figureUrl == null) {
      sb.append("null");
    } else {
      sb.append(this.figureUrl);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("pinyin:");
    if (this.pinyin == null) {
      sb.append("null");
    } else {
      sb.append(this.pinyin);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("relationStatus:");
    if (this.relationStatus == null) {
      sb.append("null");
    } else {
      sb.append(this.relationStatus);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("patientAttentDate:");
    if (this.patientAttentDate == null) {
      sb.append("null");
    } else {
      sb.append(this.patientAttentDate);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("lastServiceDate:");
    if (this.lastServiceDate == null) {
      sb.append("null");
    } else {
      sb.append(this.lastServiceDate);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("isOnline:");
    if (this.isOnline == null) {
      sb.append("null");
    } else {
      sb.append(this.isOnline);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Every field is DEFAULT requirement, so there is no rule to enforce; both serializers still
   * call this, so checks added here would run on every read and write.
   */
  public void validate() throws TException {
  }

  /**
   * Java serialization writes this object's Thrift compact encoding to the stream instead of
   * default field serialization; a TException is wrapped in IOException to fit the writeObject
   * signature.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Mirror of writeObject: the stream must hold the compact encoding written there, and Thrift
   * errors surface as IOException.
   */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Registered under StandardScheme.class in the schemes map.
   */
  private static class MemberObjectStandardSchemeFactory implements SchemeFactory {
    public MemberObjectStandardScheme getScheme() {
      return new MemberObjectStandardScheme();
    }
  }

  /**
   * Tagged encoding: each present field is written with its id and type, so readers can accept
   * fields in any order and skip ones they do not know.
   */
  private static class MemberObjectStandardScheme extends StandardScheme<MemberObject> {

    public void read(TProtocol iprot, MemberObject struct) throws TException {
      TField schemeField;
      // Begins the struct, then reads fields one by one until the STOP marker that write emits at
      // the end.
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        // Dispatches on the wire id. If the same id appears twice, the later value overwrites the
        // earlier one.
        switch (schemeField.id) {
          case 1: // RELATIVE_PHR_CODE
            if (schemeField.type == TType.STRING) {
              struct.relativePhrCode = iprot.readString();
              struct.setRelativePhrCodeIsSet(true);
            } else { 
              // A known id arriving with an unexpected type is skipped, not rejected, and the
              // field keeps its previous value.
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // PERSON_NAME
            if (schemeField.type == TType.STRING) {
              struct.personName = iprot.readString();
              struct.setPersonNameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // FIGURE_URL
            if (schemeField.type == TType.STRING) {
              struct.figureUrl = iprot.readString();
              struct.setFigureUrlIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // PINYIN
            if (schemeField.type == TType.STRING) {
              struct.pinyin = iprot.readString();
              struct.setPinyinIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // RELATION_STATUS
            if (schemeField.type == TType.I32) {
              // The wire integer is mapped through RelationStatusEnum.findByValue, and the field
              // holds whatever that lookup returns.
              struct.relationStatus = RelationStatusEnum.findByValue(iprot.readI32());
              struct.setRelationStatusIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // PATIENT_ATTENT_DATE
            if (schemeField.type == TType.STRING) {
              struct.patientAttentDate = iprot.readString();
              struct.setPatientAttentDateIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // LAST_SERVICE_DATE
            if (schemeField.type == TType.STRING) {
              struct.lastServiceDate = iprot.readString();
              struct.setLastServiceDateIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // IS_ONLINE
            if (schemeField.type == TType.STRING) {
              struct.isOnline = iprot.readString();
              struct.setIsOnlineIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown ids, for example fields added by a newer peer, are consumed and ignored so
            // the stream stays aligned.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Checked only after the whole struct has been read.
      struct.validate();
    }

    public void write(TProtocol oprot, MemberObject struct) throws TException {
      // Checked before anything is written, so a failing check leaves the output untouched.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Null fields are left out entirely, so the reader sees them as absent and leaves its own
      // values alone.
      if (struct.relativePhrCode != null) {
        oprot.writeFieldBegin(RELATIVE_PHR_CODE_FIELD_DESC);
        oprot.writeString(struct.relativePhrCode);
        oprot.writeFieldEnd();
      }
      if (struct.personName != null) {
        oprot.writeFieldBegin(PERSON_NAME_FIELD_DESC);
        oprot.writeString(struct.personName);
        oprot.writeFieldEnd();
      }
      if (struct.figureUrl != null) {
        oprot.writeFieldBegin(FIGURE_URL_FIELD_DESC);
        oprot.writeString(struct.figureUrl);
        oprot.writeFieldEnd();
      }
      if (struct.pinyin != null) {
        oprot.writeFieldBegin(PINYIN_FIELD_DESC);
        oprot.writeString(struct.pinyin);
        oprot.writeFieldEnd();
      }
      if (struct.relationStatus != null) {
        oprot.writeFieldBegin(RELATION_STATUS_FIELD_DESC);
        oprot.writeI32(struct.relationStatus.getValue());
        oprot.writeFieldEnd();
      }
      if (struct.patientAttentDate != null) {
        oprot.writeFieldBegin(PATIENT_ATTENT_DATE_FIELD_DESC);
        oprot.writeString(struct.patientAttentDate);
        oprot.writeFieldEnd();
      }
      if (struct.lastServiceDate != null) {
        oprot.writeFieldBegin(LAST_SERVICE_DATE_FIELD_DESC);
        oprot.writeString(struct.lastServiceDate);
        oprot.writeFieldEnd();
      }
      if (struct.isOnline != null) {
        oprot.writeFieldBegin(IS_ONLINE_FIELD_DESC);
        oprot.writeString(struct.isOnline);
        oprot.writeFieldEnd();
      }
      // The STOP marker ends the field list; the standard read loop depends on it to terminate.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Registered under TupleScheme.class in the schemes map.
   */
  private static class MemberObjectTupleSchemeFactory implements SchemeFactory {
    public MemberObjectTupleScheme getScheme() {
      return new MemberObjectTupleScheme();
    }
  }

  /**
   * Compact encoding with no field ids: a presence mask followed by the values, so both sides must
   * agree exactly on field order and count.
   */
  private static class MemberObjectTupleScheme extends TupleScheme<MemberObject> {

    @Override
    public void write(TProtocol prot, MemberObject struct) throws TException {
      // The cast throws ClassCastException unless the protocol really is a TTupleProtocol.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i marks field id i+1 as present; for example, only personName and isOnline set gives
      // bits 1 and 7.
      BitSet optionals = new BitSet();
      if (struct.isSetRelativePhrCode()) {
        optionals.set(0);
      }
      if (struct.isSetPersonName()) {
        optionals.set(1);
      }
      if (struct.isSetFigureUrl()) {
        optionals.set(2);
      }
      if (struct.isSetPinyin()) {
        optionals.set(3);
      }
      if (struct.isSetRelationStatus()) {
        optionals.set(4);
      }
      if (struct.isSetPatientAttentDate()) {
        optionals.set(5);
      }
      if (struct.isSetLastServiceDate()) {
        optionals.set(6);
      }
      if (struct.isSetIsOnline()) {
        optionals.set(7);
      }
      // Exactly 8 bits are written, one per field; read must ask for the same width, or the values
      // that follow are misread.
      oprot.writeBitSet(optionals, 8);
      // Values follow in bit order with no tags, so only present fields take space: in the example
      // above, the mask is followed by just two strings.
      if (struct.isSetRelativePhrCode()) {
        oprot.writeString(struct.relativePhrCode);
      }
      if (struct.isSetPersonName()) {
        oprot.writeString(struct.personName);
      }
      if (struct.isSetFigureUrl()) {
        oprot.writeString(struct.figureUrl);
      }
      if (struct.isSetPinyin()) {
        oprot.writeString(struct.pinyin);
      }
      if (struct.isSetRelationStatus()) {
        oprot.writeI32(struct.relationStatus.getValue());
      }
      if (struct.isSetPatientAttentDate()) {
        oprot.writeString(struct.patientAttentDate);
      }
      if (struct.isSetLastServiceDate()) {
        oprot.writeString(struct.lastServiceDate);
      }
      if (struct.isSetIsOnline()) {
        oprot.writeString(struct.isOnline);
      }
    }

    @Override
    public void read(TProtocol prot, MemberObject struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the same 8-bit mask that write produced before reading any value.
      BitSet incoming = iprot.readBitSet(8);
      // Values are taken in bit order; fields whose bit is clear are not touched, so they keep
      // what the object held before the call.
      if (incoming.get(0)) {
        struct.relativePhrCode = iprot.readString();
        struct.setRelativePhrCodeIsSet(true);
      }
      if (incoming.get(1)) {
        struct.personName = iprot.readString();
        struct.setPersonNameIsSet(true);
      }
      if (incoming.get(2)) {
        struct.figureUrl = iprot.readString();
        struct.setFigureUrlIsSet(true);
      }
      if (incoming.get(3)) {
        struct.pinyin = iprot.readString();
        struct.setPinyinIsSet(true);
      }
      if (incoming.get(4)) {
        // As in the standard read, the integer goes through RelationStatusEnum.findByValue, and
        // the field holds whatever that lookup returns.
        struct.relationStatus = RelationStatusEnum.findByValue(iprot.readI32());
        struct.setRelationStatusIsSet(true);
      }
      if (incoming.get(5)) {
        struct.patientAttentDate = iprot.readString();
        struct.setPatientAttentDateIsSet(true);
      }
      if (incoming.get(6)) {
        struct.lastServiceDate = iprot.readString();
        struct.setLastServiceDateIsSet(true);
      }
      if (incoming.get(7)) {
        struct.isOnline = iprot.readString();
        struct.setIsOnlineIsSet(true);
      }
    }
  }

}
