/*
 * Defines a Thrift struct of eleven optional string fields describing a checkup report, and
 * encodes and decodes it over Thrift protocols. A field is "set" exactly when its reference is
 * non-null, so the getters, setters, unset and isSet methods all read or write those public
 * fields. Generic code addresses fields through the _Fields enum and metaDataMap, then reaches the
 * typed accessors through setFieldValue, getFieldValue and isSet. read and write look up a scheme
 * by the protocol's scheme class. The standard scheme tags each value with its field id and type;
 * the tuple scheme writes an 11-bit presence mask followed by the present values in field order.
 * Java serialization is routed through write and read using the compact protocol.
 */
package com.cyvofen.hsplatform.rpc.thrift.checkUpReportInfo;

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
 * A mutable value object with no synchronization; ordering, equality and both wire formats depend
 * only on which fields are non-null and on their string contents.
 */
public class CheckUpReportInfo implements TBase<CheckUpReportInfo, CheckUpReportInfo._Fields>, Serializable, Cloneable {
  /**
   * Struct name passed to writeStructBegin by the standard scheme.
   */
  private static final TStruct STRUCT_DESC = new TStruct("CheckUpReportInfo");

  /**
   * Each descriptor pairs a field's wire name and type with its field id. These ids must stay
   * equal to the _Fields ids and to the case labels in the standard reader, or values would be
   * written under one id and read back into another field.
   */
  private static final TField FILE_NUM_FIELD_DESC = new TField("fileNum", TType.STRING, (short)1);
  private static final TField CHECKUP_SERIAL_NUM_FIELD_DESC = new TField("checkupSerialNum", TType.STRING, (short)2);
  private static final TField PERSON_NAME_FIELD_DESC = new TField("personName", TType.STRING, (short)3);
  private static final TField GENDER_CODE_FIELD_DESC = new TField("genderCode", TType.STRING, (short)4);
  private static final TField BIRTHDAY_FIELD_DESC = new TField("birthday", TType.STRING, (short)5);
  private static final TField REPORT_CONCLUTION_FIELD_DESC = new TField("reportConclution", TType.STRING, (short)6);
  private static final TField REPORT_URL_FIELD_DESC = new TField("reportUrl", TType.STRING, (short)7);
  private static final TField ORG_CODE_FIELD_DESC = new TField("orgCode", TType.STRING, (short)8);
  private static final TField ORG_NAME_FIELD_DESC = new TField("orgName", TType.STRING, (short)9);
  private static final TField REPORT_GENE_DATE_FIELD_DESC = new TField("reportGeneDate", TType.STRING, (short)10);
  private static final TField PERSON_PHR_CODE_FIELD_DESC = new TField("personPhrCode", TType.STRING, (short)11);

  /**
   * Maps a protocol's scheme class to the factory that serves it. read and write index it with the
   * protocol's getScheme() result, so only these two scheme kinds can be looked up.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    // Tag-based encoding: each value goes out with its id and type, so readers can skip ids they
    // do not know.
    schemes.put(StandardScheme.class, new CheckUpReportInfoStandardSchemeFactory());
    // Positional encoding: no ids or types go on the wire, only a presence mask and the values.
    // Both ends must therefore use the same field list in the same order.
    schemes.put(TupleScheme.class, new CheckUpReportInfoTupleSchemeFactory());
  }

  /**
   * A null reference means the field is unset. No separate presence flags exist, so assigning null
   * here is the same as calling unsetFileNum. The same holds for every field below.
   */
  public String fileNum; // optional
  public String checkupSerialNum; // optional
  public String personName; // optional
  public String genderCode; // optional
  public String birthday; // optional
  public String reportConclution; // optional
  public String reportUrl; // optional
  public String orgCode; // optional
  public String orgName; // optional
  public String reportGeneDate; // optional
  public String personPhrCode; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * Each constant carries the numeric id used on the wire and the Java field name. Ids run from
     * 1 to 11 without gaps, and the tuple scheme's mask bit for a field is its id minus 1.
     */
    FILE_NUM((short)1, "fileNum"),
    CHECKUP_SERIAL_NUM((short)2, "checkupSerialNum"),
    PERSON_NAME((short)3, "personName"),
    GENDER_CODE((short)4, "genderCode"),
    BIRTHDAY((short)5, "birthday"),
    REPORT_CONCLUTION((short)6, "reportConclution"),
    REPORT_URL((short)7, "reportUrl"),
    ORG_CODE((short)8, "orgCode"),
    ORG_NAME((short)9, "orgName"),
    REPORT_GENE_DATE((short)10, "reportGeneDate"),
    PERSON_PHR_CODE((short)11, "personPhrCode");

    /**
     * Lookup table from field name to constant. It is filled once in the static block below and
     * only read after that.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // Walks every constant, so each name maps to exactly one constant. For example, "orgName"
      // maps to ORG_NAME.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Only ids 1 to 11 map to a constant. Any other id, including 0 or a negative value, falls
      // to default and yields null.
      switch(fieldId) {
        case 1: // FILE_NUM
          return FILE_NUM;
        case 2: // CHECKUP_SERIAL_NUM
          return CHECKUP_SERIAL_NUM;
        case 3: // PERSON_NAME
          return PERSON_NAME;
        case 4: // GENDER_CODE
          return GENDER_CODE;
        case 5: // BIRTHDAY
          return BIRTHDAY;
        case 6: // REPORT_CONCLUTION
          return REPORT_CONCLUTION;
        case 7: // REPORT_URL
          return REPORT_URL;
        case 8: // ORG_CODE
          return ORG_CODE;
        case 9: // ORG_NAME
          return ORG_NAME;
        case 10: // REPORT_GENE_DATE
          return REPORT_GENE_DATE;
        case 11: // PERSON_PHR_CODE
          return PERSON_PHR_CODE;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Wraps the null-returning lookup so that an unknown id, for example 12, fails at once with
      // an IllegalArgumentException that names the id.
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // An exact, case-sensitive HashMap lookup on the Java field name. "OrgName" returns null,
      // and so does a null name, because HashMap accepts null keys and none was stored.
      return byName.get(name);
    }

    /**
     * Id and name are fixed at enum construction and never change afterwards.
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
   * Per-field metadata. It marks all eleven fields OPTIONAL and of type STRING, keyed by _Fields.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps the entries in declaration order, which is also ascending id order.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.FILE_NUM, new FieldMetaData("fileNum", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.CHECKUP_SERIAL_NUM, new FieldMetaData("checkupSerialNum", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.PERSON_NAME, new FieldMetaData("personName", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.GENDER_CODE, new FieldMetaData("genderCode", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.BIRTHDAY, new FieldMetaData("birthday", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.REPORT_CONCLUTION, new FieldMetaData("reportConclution", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.REPORT_URL, new FieldMetaData("reportUrl", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.ORG_CODE, new FieldMetaData("orgCode", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.ORG_NAME, new FieldMetaData("orgName", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.REPORT_GENE_DATE, new FieldMetaData("reportGeneDate", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.PERSON_PHR_CODE, new FieldMetaData("personPhrCode", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    // Wrapped as unmodifiable, so callers cannot add, replace or remove entries after class
    // initialization.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map with Thrift's global metadata registry under this class, so generic Thrift
    // code can find the field metadata from the class object.
    FieldMetaData.addStructMetaDataMap(CheckUpReportInfo.class, metaDataMap);
  }

  /**
   * Every field starts null, which means every field is unset.
   */
  public CheckUpReportInfo() {
  }

  /**
   * Each argument is stored as given. Passing null leaves that field unset, so the result behaves
   * as if the field had never been assigned.
   */
  public CheckUpReportInfo(
    String fileNum,
    String checkupSerialNum,
    String personName,
    String genderCode,
    String birthday,
    String reportConclution,
    String reportUrl,
    String orgCode,
    String orgName,
    String reportGeneDate,
    String personPhrCode)
  {
    // Delegates to the no-arg constructor first. That constructor has no body, so this call does
    // nothing further here.
    this();
    this.fileNum = fileNum;
    this.checkupSerialNum = checkupSerialNum;
    this.personName = personName;
    this.genderCode = genderCode;
    this.birthday = birthday;
    this.reportConclution = reportConclution;
    this.reportUrl = reportUrl;
    this.orgCode = orgCode;
    this.orgName = orgName;
    this.reportGeneDate = reportGeneDate;
    this.personPhrCode = personPhrCode;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public CheckUpReportInfo(CheckUpReportInfo other) {
    // Copies only the fields that are set in other; the rest stay null. Strings are immutable, so
    // sharing the references gives an independent copy. A null other throws NullPointerException
    // at the first isSet call.
    if (other.isSetFileNum()) {
      this.fileNum = other.fileNum;
    }
    if (other.isSetCheckupSerialNum()) {
      this.checkupSerialNum = other.checkupSerialNum;
    }
    if (other.isSetPersonName()) {
      this.personName = other.personName;
    }
    if (other.isSetGenderCode()) {
      this.genderCode = other.genderCode;
    }
    if (other.isSetBirthday()) {
      this.birthday = other.birthday;
    }
    if (other.isSetReportConclution()) {
      this.reportConclution = other.reportConclution;
    }
    if (other.isSetReportUrl()) {
      this.reportUrl = other.reportUrl;
    }
    if (other.isSetOrgCode()) {
      this.orgCode = other.orgCode;
    }
    if (other.isSetOrgName()) {
      this.orgName = other.orgName;
    }
    if (other.isSetReportGeneDate()) {
      this.reportGeneDate = other.reportGeneDate;
    }
    if (other.isSetPersonPhrCode()) {
      this.personPhrCode = other.personPhrCode;
    }
  }

  @Override
  public CheckUpReportInfo deepCopy() {
    // Returns a new instance built by the copy constructor. Later setter calls on either object do
    // not affect the other.
    return new CheckUpReportInfo(this);
  }

  @Override
  public void clear() {
    // Returns every field to the unset state, which is the same state a new instance has.
    this.fileNum = null;
    this.checkupSerialNum = null;
    this.personName = null;
    this.genderCode = null;
    this.birthday = null;
    this.reportConclution = null;
    this.reportUrl = null;
    this.orgCode = null;
    this.orgName = null;
    this.reportGeneDate = null;
    this.personPhrCode = null;
  }

  public String getFileNum() {
    return this.fileNum;
  }

  /**
   * Returns this so calls can be chained. Passing null unsets the field, because presence is only
   * a null check. The other setters follow the same pattern.
   */
  public CheckUpReportInfo setFileNum(String fileNum) {
    this.fileNum = fileNum;
    return this;
  }

  /**
   * Unset means null. isSetFileNum then reports false, and both encoders leave the field out.
   */
  public void unsetFileNum() {
    this.fileNum = null;
  }

  /** Returns true if field fileNum is set (has been assigned a value) and false otherwise */
  public boolean isSetFileNum() {
    // Presence is the non-null check itself. An empty string counts as set and is encoded like any
    // other value.
    return this.fileNum != null;
  }

  /**
   * Only false has an effect, and it clears the value. True cannot mark a field present without a
   * value, so presence still comes only from assigning a non-null string.
   */
  public void setFileNumIsSet(boolean value) {
    if (!value) {
      this.fileNum = null;
    }
  }

  public String getCheckupSerialNum() {
    return this.checkupSerialNum;
  }

  public CheckUpReportInfo setCheckupSerialNum(String checkupSerialNum) {
    this.checkupSerialNum = checkupSerialNum;
    return this;
  }

  public void unsetCheckupSerialNum() {
    this.checkupSerialNum = null;
  }

  /** Returns true if field checkupSerialNum is set (has been assigned a value) and false otherwise */
  public boolean isSetCheckupSerialNum() {
    return this.checkupSerialNum != null;
  }

  public void setCheckupSerialNumIsSet(boolean value) {
    if (!value) {
      this.checkupSerialNum = null;
    }
  }

  public String getPersonName() {
    return this.personName;
  }

  public CheckUpReportInfo setPersonName(String personName) {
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

  public String getGenderCode() {
    return this.genderCode;
  }

  public CheckUpReportInfo setGenderCode(String genderCode) {
    this.genderCode = genderCode;
    return this;
  }

  public void unsetGenderCode() {
    this.genderCode = null;
  }

  /** Returns true if field genderCode is set (has been assigned a value) and false otherwise */
  public boolean isSetGenderCode() {
    return this.genderCode != null;
  }

  public void setGenderCodeIsSet(boolean value) {
    if (!value) {
      this.genderCode = null;
    }
  }

  public String getBirthday() {
    return this.birthday;
  }

  public CheckUpReportInfo setBirthday(String birthday) {
    this.birthday = birthday;
    return this;
  }

  public void unsetBirthday() {
    this.birthday = null;
  }

  /** Returns true if field birthday is set (has been assigned a value) and false otherwise */
  public boolean isSetBirthday() {
    return this.birthday != null;
  }

  public void setBirthdayIsSet(boolean value) {
    if (!value) {
      this.birthday = null;
    }
  }

  public String getReportConclution() {
    return this.reportConclution;
  }

  public CheckUpReportInfo setReportConclution(String reportConclution) {
    this.reportConclution = reportConclution;
    return this;
  }

  public void unsetReportConclution() {
    this.reportConclution = null;
  }

  /** Returns true if field reportConclution is set (has been assigned a value) and false otherwise */
  public boolean isSetReportConclution() {
    return this.reportConclution != null;
  }

  public void setReportConclutionIsSet(boolean value) {
    if (!value) {
      this.reportConclution = null;
    }
  }

  public String getReportUrl() {
    return this.reportUrl;
  }

  public CheckUpReportInfo setReportUrl(String reportUrl) {
    this.reportUrl = reportUrl;
    return this;
  }

  public void unsetReportUrl() {
    this.reportUrl = null;
  }

  /** Returns true if field reportUrl is set (has been assigned a value) and false otherwise */
  public boolean isSetReportUrl() {
    return this.reportUrl != null;
  }

  public void setReportUrlIsSet(boolean value) {
    if (!value) {
      this.reportUrl = null;
    }
  }

  public String getOrgCode() {
    return this.orgCode;
  }

  public CheckUpReportInfo setOrgCode(String orgCode) {
    this.orgCode = orgCode;
    return this;
  }

  public void unsetOrgCode() {
    this.orgCode = null;
  }

  /** Returns true if field orgCode is set (has been assigned a value) and false otherwise */
  public boolean isSetOrgCode() {
    return this.orgCode != null;
  }

  public void setOrgCodeIsSet(boolean value) {
    if (!value) {
      this.orgCode = null;
    }
  }

  public String getOrgName() {
    return this.orgName;
  }

  public CheckUpReportInfo setOrgName(String orgName) {
    this.orgName = orgName;
    return this;
  }

  public void unsetOrgName() {
    this.orgName = null;
  }

  /** Returns true if field orgName is set (has been assigned a value) and false otherwise */
  public boolean isSetOrgName() {
    return this.orgName != null;
  }

  public void setOrgNameIsSet(boolean value) {
    if (!value) {
      this.orgName = null;
    }
  }

  public String getReportGeneDate() {
    return this.reportGeneDate;
  }

  public CheckUpReportInfo setReportGeneDate(String reportGeneDate) {
    this.reportGeneDate = reportGeneDate;
    return this;
  }

  public void unsetReportGeneDate() {
    this.reportGeneDate = null;
  }

  /** Returns true if field reportGeneDate is set (has been assigned a value) and false otherwise */
  public boolean isSetReportGeneDate() {
    return this.reportGeneDate != null;
  }

  public void setReportGeneDateIsSet(boolean value) {
    if (!value) {
      this.reportGeneDate = null;
    }
  }

  public String getPersonPhrCode() {
    return this.personPhrCode;
  }

  public CheckUpReportInfo setPersonPhrCode(String personPhrCode) {
    this.personPhrCode = personPhrCode;
    return this;
  }

  public void unsetPersonPhrCode() {
    this.personPhrCode = null;
  }

  /** Returns true if field personPhrCode is set (has been assigned a value) and false otherwise */
  public boolean isSetPersonPhrCode() {
    return this.personPhrCode != null;
  }

  public void setPersonPhrCodeIsSet(boolean value) {
    if (!value) {
      this.personPhrCode = null;
    }
  }

  /**
   * Generic setter keyed by _Fields. A null value unsets the field, and any other value is cast to
   * String.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case FILE_NUM:
      if (value == null) {
        unsetFileNum();
      } else {
        // A value that is not a String throws ClassCastException, and the field keeps its previous
        // content.
        setFileNum((String)value);
      }
      break;

    case CHECKUP_SERIAL_NUM:
      if (value == null) {
        unsetCheckupSerialNum();
      } else {
        setCheckupSerialNum((String)value);
      }
      break;

    case PERSON_NAME:
      if (value == null) {
        unsetPersonName();
      } else {
        setPersonName((String)value);
      }
      break;

    case GENDER_CODE:
      if (value == null) {
        unsetGenderCode();
      } else {
        setGenderCode((String)value);
      }
      break;

    case BIRTHDAY:
      if (value == null) {
        unsetBirthday();
      } else {
        setBirthday((String)value);
      }
      break;

    case REPORT_CONCLUTION:
      if (value == null) {
        unsetReportConclution();
      } else {
        setReportConclution((String)value);
      }
      break;

    case REPORT_URL:
      if (value == null) {
        unsetReportUrl();
      } else {
        setReportUrl((String)value);
      }
      break;

    case ORG_CODE:
      if (value == null) {
        unsetOrgCode();
      } else {
        setOrgCode((String)value);
      }
      break;

    case ORG_NAME:
      if (value == null) {
        unsetOrgName();
      } else {
        setOrgName((String)value);
      }
      break;

    case REPORT_GENE_DATE:
      if (value == null) {
        unsetReportGeneDate();
      } else {
        setReportGeneDate((String)value);
      }
      break;

    case PERSON_PHR_CODE:
      if (value == null) {
        unsetPersonPhrCode();
      } else {
        setPersonPhrCode((String)value);
      }
      break;

    }
  }

  /**
   * Generic getter. It returns the raw field, so an unset field comes back as null rather than
   * throwing.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case FILE_NUM:
      return getFileNum();

    case CHECKUP_SERIAL_NUM:
      return getCheckupSerialNum();

    case PERSON_NAME:
      return getPersonName();

    case GENDER_CODE:
      return getGenderCode();

    case BIRTHDAY:
      return getBirthday();

    case REPORT_CONCLUTION:
      return getReportConclution();

    case REPORT_URL:
      return getReportUrl();

    case ORG_CODE:
      return getOrgCode();

    case ORG_NAME:
      return getOrgName();

    case REPORT_GENE_DATE:
      return getReportGeneDate();

    case PERSON_PHR_CODE:
      return getPersonPhrCode();

    }
    // Reached only if a constant is missing from the switch. Every constant returns above, so a
    // null field fails earlier, with NullPointerException from switching on null.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Unlike getFieldValue, a null field is rejected explicitly with IllegalArgumentException
    // before the switch runs.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case FILE_NUM:
      return isSetFileNum();
    case CHECKUP_SERIAL_NUM:
      return isSetCheckupSerialNum();
    case PERSON_NAME:
      return isSetPersonName();
    case GENDER_CODE:
      return isSetGenderCode();
    case BIRTHDAY:
      return isSetBirthday();
    case REPORT_CONCLUTION:
      return isSetReportConclution();
    case REPORT_URL:
      return isSetReportUrl();
    case ORG_CODE:
      return isSetOrgCode();
    case ORG_NAME:
      return isSetOrgName();
    case REPORT_GENE_DATE:
      return isSetReportGeneDate();
    case PERSON_PHR_CODE:
      return isSetPersonPhrCode();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // Accepts any object. Null and objects of other types give false, and instances of this class
    // go to the typed overload.
    if (that == null)
      return false;
    if (that instanceof CheckUpReportInfo)
      return this.equals((CheckUpReportInfo)that);
    return false;
  }

  /**
   * Two instances are equal when, for each of the eleven fields, the field is either unset in both
   * or set in both to equal strings. An empty string and null are not equal, because "" counts as
   * set.
   */
  public boolean equals(CheckUpReportInfo that) {
    if (that == null)
      return false;

    // The leading true && does not change the result. The value is just the presence check.
    boolean this_present_fileNum = true && this.isSetFileNum();
    boolean that_present_fileNum = true && that.isSetFileNum();
    // Skips the comparison when neither side has the field. If exactly one side has it, the next
    // line returns false.
    if (this_present_fileNum || that_present_fileNum) {
      if (!(this_present_fileNum && that_present_fileNum))
        return false;
      // Reached only when both sides are non-null, so calling equals on this.fileNum cannot throw.
      if (!this.fileNum.equals(that.fileNum))
        return false;
    }

    boolean this_present_checkupSerialNum = true && this.isSetCheckupSerialNum();
    boolean that_present_checkupSerialNum = true && that.isSetCheckupSerialNum();
    if (this_present_checkupSerialNum || that_present_checkupSerialNum) {
      if (!(this_present_checkupSerialNum && that_present_checkupSerialNum))
        return false;
      if (!this.checkupSerialNum.equals(that.checkupSerialNum))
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

    boolean this_present_genderCode = true && this.isSetGenderCode();
    boolean that_present_genderCode = true && that.isSetGenderCode();
    if (this_present_genderCode || that_present_genderCode) {
      if (!(this_present_genderCode && that_present_genderCode))
        return false;
      if (!this.genderCode.equals(that.genderCode))
        return false;
    }

    boolean this_present_birthday = true && this.isSetBirthday();
    boolean that_present_birthday = true && that.isSetBirthday();
    if (this_present_birthday || that_present_birthday) {
      if (!(this_present_birthday && that_present_birthday))
        return false;
      if (!this.birthday.equals(that.birthday))
        return false;
    }

    boolean this_present_reportConclution = true && this.isSetReportConclution();
    boolean that_present_reportConclution = true && that.isSetReportConclution();
    if (this_present_reportConclution || that_present_reportConclution) {
      if (!(this_present_reportConclution && that_present_reportConclution))
        return false;
      if (!this.reportConclution.equals(that.reportConclution))
        return false;
    }

    boolean this_present_reportUrl = true && this.isSetReportUrl();
    boolean that_present_reportUrl = true && that.isSetReportUrl();
    if (this_present_reportUrl || that_present_reportUrl) {
      if (!(this_present_reportUrl && that_present_reportUrl))
        return false;
      if (!this.reportUrl.equals(that.reportUrl))
        return false;
    }

    boolean this_present_orgCode = true && this.isSetOrgCode();
    boolean that_present_orgCode = true && that.isSetOrgCode();
    if (this_present_orgCode || that_present_orgCode) {
      if (!(this_present_orgCode && that_present_orgCode))
        return false;
      if (!this.orgCode.equals(that.orgCode))
        return false;
    }

    boolean this_present_orgName = true && this.isSetOrgName();
    boolean that_present_orgName = true && that.isSetOrgName();
    if (this_present_orgName || that_present_orgName) {
      if (!(this_present_orgName && that_present_orgName))
        return false;
      if (!this.orgName.equals(that.orgName))
        return false;
    }

    boolean this_present_reportGeneDate = true && this.isSetReportGeneDate();
    boolean that_present_reportGeneDate = true && that.isSetReportGeneDate();
    if (this_present_reportGeneDate || that_present_reportGeneDate) {
      if (!(this_present_reportGeneDate && that_present_reportGeneDate))
        return false;
      if (!this.reportGeneDate.equals(that.reportGeneDate))
        return false;
    }

    boolean this_present_personPhrCode = true && this.isSetPersonPhrCode();
    boolean that_present_personPhrCode = true && that.isSetPersonPhrCode();
    if (this_present_personPhrCode || that_present_personPhrCode) {
      if (!(this_present_personPhrCode && that_present_personPhrCode))
        return false;
      if (!this.personPhrCode.equals(that.personPhrCode))
        return false;
    }

    // All eleven fields matched, either both unset or equal in content.
    return true;
  }

  @Override
  public int hashCode() {
    // Returns the constant 0 for every instance. Equal objects therefore always share a hash, and
    // a hash-based collection puts every instance in the same bucket.
    return 0;
  }

  @Override
  public int compareTo(CheckUpReportInfo other) {
    // If the classes differ, the order falls back to comparing class names. Otherwise fields are
    // compared one at a time in id order, and the first difference decides the result.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;
    CheckUpReportInfo typedOther = (CheckUpReportInfo)other;

    // Boolean order puts false before true, so an unset field sorts before a set one. For example,
    // if a has fileNum unset and b has fileNum "A", a.compareTo(b) is -1 whatever the later fields
    // hold.
    lastComparison = Boolean.valueOf(isSetFileNum()).compareTo(typedOther.isSetFileNum());
    if (lastComparison != 0) {
      return lastComparison;
    }
    // Values are compared only when this side has the field. The presence check above already
    // returned if the two sides differ, so both are set here.
    if (isSetFileNum()) {
      // Compares the two strings lexicographically. For example, "A" versus "B" is negative, and
      // the method returns as soon as a result is non-zero.
      lastComparison = TBaseHelper.compareTo(this.fileNum, typedOther.fileNum);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCheckupSerialNum()).compareTo(typedOther.isSetCheckupSerialNum());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCheckupSerialNum()) {
      lastComparison = TBaseHelper.compareTo(this.checkupSerialNum, typedOther.checkupSerialNum);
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
    lastComparison = Boolean.valueOf(isSetGenderCode()).compareTo(typedOther.isSetGenderCode());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetGenderCode()) {
      lastComparison = TBaseHelper.compareTo(this.genderCode, typedOther.genderCode);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBirthday()).compareTo(typedOther.isSetBirthday());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBirthday()) {
      lastComparison = TBaseHelper.compareTo(this.birthday, typedOther.birthday);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetReportConclution()).compareTo(typedOther.isSetReportConclution());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetReportConclution()) {
      lastComparison = TBaseHelper.compareTo(this.reportConclution, typedOther.reportConclution);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetReportUrl()).compareTo(typedOther.isSetReportUrl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetReportUrl()) {
      lastComparison = TBaseHelper.compareTo(this.reportUrl, typedOther.reportUrl);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOrgCode()).compareTo(typedOther.isSetOrgCode());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOrgCode()) {
      lastComparison = TBaseHelper.compareTo(this.orgCode, typedOther.orgCode);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOrgName()).compareTo(typedOther.isSetOrgName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOrgName()) {
      lastComparison = TBaseHelper.compareTo(this.orgName, typedOther.orgName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetReportGeneDate()).compareTo(typedOther.isSetReportGeneDate());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetReportGeneDate()) {
      lastComparison = TBaseHelper.compareTo(this.reportGeneDate, typedOther.reportGeneDate);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPersonPhrCode()).compareTo(typedOther.isSetPersonPhrCode());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPersonPhrCode()) {
      lastComparison = TBaseHelper.compareTo(this.personPhrCode, typedOther.personPhrCode);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Every field is unset on both sides or holds equal strings, which matches the cases where
    // equals returns true.
    return 0;
  }

  public _Fields fieldForId(int fieldId) {
    // Same lookup as _Fields.findByThriftId: ids outside 1 to 11 return null.
    return _Fields.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    // The protocol's scheme class selects the standard or tuple reader, and a new scheme object is
    // made for each call. Fields missing from the input are not cleared, so reading into a used
    // instance keeps its earlier values.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    // Chooses the writer the same way read chooses the reader, so data written with one protocol
    // must be read back with a protocol of the same scheme kind.
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists all eleven fields in id order and prints unset fields as the word null. The first flag
    // is cleared after each field, so every field after the first is preceded by ", ".
    StringBuilder sb = new StringBuilder("CheckUpReportInfo(");
    boolean first = true;

    sb.append("fileNum:");
    if (this.fileNum == null) {
      sb.append("null");
    } else {
      sb.append(this.fileNum);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("checkupSerialNum:");
    if (this.checkupSerialNum == null) {
      sb.append("null");
    } else {
      sb.append(this.checkupSerialNum);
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
    sb.append("genderCode:");
    if (this.genderCode == null) {
      sb.append("null");
    } else {
      sb.append(this.genderCode);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("birthday:");
    if (this.birthday == null) {
      sb.append("null");
    } else {
      sb.append(this.birthday);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("reportConclution:");
    if (this.reportConclution == null) {
      sb.append("null");
    } else {
      sb.append(this.reportConclution);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("reportUrl:");
    if (this.reportUrl == null) {
      sb.append("null");
    } else {
      sb.append(this.reportUrl);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("orgCode:");
    if (this.orgCode == null) {
      sb.append("null");
    } else {
      sb.append(this.orgCode);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("orgName:");
    if (this.orgName == null) {
      sb.append("null");
    } else {
      sb.append(this.orgName);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("reportGeneDate:");
    if (this.reportGeneDate == null) {
      sb.append("null");
    } else {
      sb.append(this.reportGeneDate);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("personPhrCode:");
    if (this.personPhrCode == null) {
      sb.append("null");
    } else {
      sb.append(this.personPhrCode);
    }
    // Closes the parenthesis opened with the struct name. Example output:
    // CheckUpReportInfo(fileNum:F1, checkupSerialNum:null, ...).
    sb.append(")");
    return sb.toString();
  }

  /**
   * Contains no checks. All eleven fields are OPTIONAL in metaDataMap, so no field is required,
   * and both standard read and standard write call it.
   */
  public void validate() throws TException {
  }

  /**
   * Java serialization goes through this struct's Thrift write using the compact protocol, instead
   * of the default field-by-field form. Any TException is rethrown as an IOException.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * The mirror of writeObject. It decodes the compact-protocol bytes back into this instance, and
   * it needs a stream produced by writeObject.
   */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Returns a new stateless scheme on every call. The schemes map holds this factory under
   * StandardScheme.
   */
  private static class CheckUpReportInfoStandardSchemeFactory implements SchemeFactory {
    public CheckUpReportInfoStandardScheme getScheme() {
      return new CheckUpReportInfoStandardScheme();
    }
  }

  /**
   * Tag-based reader and writer. Fields may arrive in any order, and unknown or mistyped fields
   * are skipped.
   */
  private static class CheckUpReportInfoStandardScheme extends StandardScheme<CheckUpReportInfo> {

    /**
     * Overwrites only the fields found in the input and leaves the others as they were.
     */
    public void read(TProtocol iprot, CheckUpReportInfo struct) throws TException {
      TField schemeField;
      // Must come before the field loop, and the loop must end with readStructEnd, so the
      // protocol's struct nesting stays balanced.
      iprot.readStructBegin();
      while (true)
      {
        // Each header gives the field's type and id. A STOP type marks the end of the struct.
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        // Dispatches on the numeric id, so wire names play no part in matching.
        switch (schemeField.id) {
          case 1: // FILE_NUM
            // The type is checked before reading. If id 1 arrives with a non-string type, its
            // value is skipped instead of being misread as a string.
            if (schemeField.type == TType.STRING) {
              struct.fileNum = iprot.readString();
              // Has no effect with true. The non-null assignment just made is what marks the field
              // as set.
              struct.setFileNumIsSet(true);
            } else { 
              // Skipping consumes the whole value, whatever its type, so the next readFieldBegin
              // starts at the next field header.
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // CHECKUP_SERIAL_NUM
            if (schemeField.type == TType.STRING) {
              struct.checkupSerialNum = iprot.readString();
              struct.setCheckupSerialNumIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // PERSON_NAME
            if (schemeField.type == TType.STRING) {
              struct.personName = iprot.readString();
              struct.setPersonNameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // GENDER_CODE
            if (schemeField.type == TType.STRING) {
              struct.genderCode = iprot.readString();
              struct.setGenderCodeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // BIRTHDAY
            if (schemeField.type == TType.STRING) {
              struct.birthday = iprot.readString();
              struct.setBirthdayIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // REPORT_CONCLUTION
            if (schemeField.type == TType.STRING) {
              struct.reportConclution = iprot.readString();
              struct.setReportConclutionIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // REPORT_URL
            if (schemeField.type == TType.STRING) {
              struct.reportUrl = iprot.readString();
              struct.setReportUrlIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // ORG_CODE
            if (schemeField.type == TType.STRING) {
              struct.orgCode = iprot.readString();
              struct.setOrgCodeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // ORG_NAME
            if (schemeField.type == TType.STRING) {
              struct.orgName = iprot.readString();
              struct.setOrgNameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // REPORT_GENE_DATE
            if (schemeField.type == TType.STRING) {
              struct.reportGeneDate = iprot.readString();
              struct.setReportGeneDateIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // PERSON_PHR_CODE
            if (schemeField.type == TType.STRING) {
              struct.personPhrCode = iprot.readString();
              struct.setPersonPhrCodeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // An unknown id, for example 12 from a newer sender, is consumed and dropped. The loop
            // then continues with the remaining fields.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Closes each field before the next header is read. This keeps the order the protocol
        // expects.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Runs after the whole struct has been consumed. It has no checks, so it adds no failure
      // case here.
      struct.validate();
    }

    /**
     * Emits fields in ascending id order and leaves unset ones out entirely. A reader then leaves
     * those fields null.
     */
    public void write(TProtocol oprot, CheckUpReportInfo struct) throws TException {
      // Runs before any bytes are written. It is empty, so writing always goes ahead.
      struct.validate();

      // Writes the struct header named in STRUCT_DESC, which the reader's readStructBegin
      // consumes.
      oprot.writeStructBegin(STRUCT_DESC);
      // The null test and isSetFileNum check the same thing, so a null field contributes nothing
      // to the output.
      if (struct.fileNum != null) {
        if (struct.isSetFileNum()) {
          oprot.writeFieldBegin(FILE_NUM_FIELD_DESC);
          oprot.writeString(struct.fileNum);
          oprot.writeFieldEnd();
        }
      }
      if (struct.checkupSerialNum != null) {
        if (struct.isSetCheckupSerialNum()) {
          oprot.writeFieldBegin(CHECKUP_SERIAL_NUM_FIELD_DESC);
          oprot.writeString(struct.checkupSerialNum);
          oprot.writeFieldEnd();
        }
      }
      if (struct.personName != null) {
        if (struct.isSetPersonName()) {
          oprot.writeFieldBegin(PERSON_NAME_FIELD_DESC);
          oprot.writeString(struct.personName);
          oprot.writeFieldEnd();
        }
      }
      if (struct.genderCode != null) {
        if (struct.isSetGenderCode()) {
          oprot.writeFieldBegin(GENDER_CODE_FIELD_DESC);
          oprot.writeString(struct.genderCode);
          oprot.writeFieldEnd();
        }
      }
      if (struct.birthday != null) {
        if (struct.isSetBirthday()) {
          oprot.writeFieldBegin(BIRTHDAY_FIELD_DESC);
          oprot.writeString(struct.birthday);
          oprot.writeFieldEnd();
        }
      }
      if (struct.reportConclution != null) {
        if (struct.isSetReportConclution()) {
          oprot.writeFieldBegin(REPORT_CONCLUTION_FIELD_DESC);
          oprot.writeString(struct.reportConclution);
          oprot.writeFieldEnd();
        }
      }
      if (struct.reportUrl != null) {
        if (struct.isSetReportUrl()) {
          oprot.writeFieldBegin(REPORT_URL_FIELD_DESC);
          oprot.writeString(struct.reportUrl);
          oprot.writeFieldEnd();
        }
      }
      if (struct.orgCode != null) {
        if (struct.isSetOrgCode()) {
          oprot.writeFieldBegin(ORG_CODE_FIELD_DESC);
          oprot.writeString(struct.orgCode);
          oprot.writeFieldEnd();
        }
      }
      if (struct.orgName != null) {
        if (struct.isSetOrgName()) {
          oprot.writeFieldBegin(ORG_NAME_FIELD_DESC);
          oprot.writeString(struct.orgName);
          oprot.writeFieldEnd();
        }
      }
      if (struct.reportGeneDate != null) {
        if (struct.isSetReportGeneDate()) {
          oprot.writeFieldBegin(REPORT_GENE_DATE_FIELD_DESC);
          oprot.writeString(struct.reportGeneDate);
          oprot.writeFieldEnd();
        }
      }
      if (struct.personPhrCode != null) {
        if (struct.isSetPersonPhrCode()) {
          oprot.writeFieldBegin(PERSON_PHR_CODE_FIELD_DESC);
          oprot.writeString(struct.personPhrCode);
          oprot.writeFieldEnd();
        }
      }
      // The STOP marker ends the struct. Without it, the reader's loop would keep reading past
      // this struct into whatever follows.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Returns a new tuple scheme on every call. The schemes map holds this factory under
   * TupleScheme.
   */
  private static class CheckUpReportInfoTupleSchemeFactory implements SchemeFactory {
    public CheckUpReportInfoTupleScheme getScheme() {
      return new CheckUpReportInfoTupleScheme();
    }
  }

  /**
   * Positional encoder for TTupleProtocol. Both casts below throw ClassCastException for any other
   * protocol type.
   */
  private static class CheckUpReportInfoTupleScheme extends TupleScheme<CheckUpReportInfo> {

    @Override
    public void write(TProtocol prot, CheckUpReportInfo struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i stands for the field with id i + 1. For example, bit 10 is personPhrCode.
      BitSet optionals = new BitSet();
      if (struct.isSetFileNum()) {
        optionals.set(0);
      }
      if (struct.isSetCheckupSerialNum()) {
        optionals.set(1);
      }
      if (struct.isSetPersonName()) {
        optionals.set(2);
      }
      if (struct.isSetGenderCode()) {
        optionals.set(3);
      }
      if (struct.isSetBirthday()) {
        optionals.set(4);
      }
      if (struct.isSetReportConclution()) {
        optionals.set(5);
      }
      if (struct.isSetReportUrl()) {
        optionals.set(6);
      }
      if (struct.isSetOrgCode()) {
        optionals.set(7);
      }
      if (struct.isSetOrgName()) {
        optionals.set(8);
      }
      if (struct.isSetReportGeneDate()) {
        optionals.set(9);
      }
      if (struct.isSetPersonPhrCode()) {
        optionals.set(10);
      }
      // Writes exactly 11 bits, one for each field. The reader must ask for the same count, or it
      // will misread the mask and everything after it.
      oprot.writeBitSet(optionals, 11);
      // Values follow in the same order as the mask bits. The reader relies on that order, because
      // no ids or types are written.
      if (struct.isSetFileNum()) {
        oprot.writeString(struct.fileNum);
      }
      if (struct.isSetCheckupSerialNum()) {
        oprot.writeString(struct.checkupSerialNum);
      }
      if (struct.isSetPersonName()) {
        oprot.writeString(struct.personName);
      }
      if (struct.isSetGenderCode()) {
        oprot.writeString(struct.genderCode);
      }
      if (struct.isSetBirthday()) {
        oprot.writeString(struct.birthday);
      }
      if (struct.isSetReportConclution()) {
        oprot.writeString(struct.reportConclution);
      }
      if (struct.isSetReportUrl()) {
        oprot.writeString(struct.reportUrl);
      }
      if (struct.isSetOrgCode()) {
        oprot.writeString(struct.orgCode);
      }
      if (struct.isSetOrgName()) {
        oprot.writeString(struct.orgName);
      }
      if (struct.isSetReportGeneDate()) {
        oprot.writeString(struct.reportGeneDate);
      }
      if (struct.isSetPersonPhrCode()) {
        oprot.writeString(struct.personPhrCode);
      }
    }

    @Override
    public void read(TProtocol prot, CheckUpReportInfo struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // The width must match the writer's 11. Both ends agree on field count and order; nothing on
      // the wire records it.
      BitSet incoming = iprot.readBitSet(11);
      // A set bit means a string follows in the stream. Bits are checked in ascending order to
      // match the order the writer used.
      if (incoming.get(0)) {
        struct.fileNum = iprot.readString();
        struct.setFileNumIsSet(true);
      }
      if (incoming.get(1)) {
        struct.checkupSerialNum = iprot.readString();
        struct.setCheckupSerialNumIsSet(true);
      }
      if (incoming.get(2)) {
        struct.personName = iprot.readString();
        struct.setPersonNameIsSet(true);
      }
      if (incoming.get(3)) {
        struct.genderCode = iprot.readString();
        struct.setGenderCodeIsSet(true);
      }
      if (incoming.get(4)) {
        struct.birthday = iprot.readString();
        struct.setBirthdayIsSet(true);
      }
      if (incoming.get(5)) {
        struct.reportConclution = iprot.readString();
        struct.setReportConclutionIsSet(true);
      }
      if (incoming.get(6)) {
        struct.reportUrl = iprot.readString();
        struct.setReportUrlIsSet(true);
      }
      if (incoming.get(7)) {
        struct.orgCode = iprot.readString();
        struct.setOrgCodeIsSet(true);
      }
      if (incoming.get(8)) {
        struct.orgName = iprot.readString();
        struct.setOrgNameIsSet(true);
      }
      if (incoming.get(9)) {
        struct.reportGeneDate = iprot.readString();
        struct.setReportGeneDateIsSet(true);
      }
      if (incoming.get(10)) {
        struct.personPhrCode = iprot.readString();
        struct.setPersonPhrCodeIsSet(true);
      }
    }
  }

}
