/*
 * Holds one record of twelve fields (eight strings, two enums and two longs) and moves it to and
 * from Thrift protocols. Each field has a numbered TField descriptor and a _Fields constant with
 * the same id and name. The static metadata map, the generic getFieldValue/setFieldValue/isSet
 * switches and both serialization schemes are all keyed by those ids. Reading and writing go
 * through read and write, which pick the standard (tagged field) scheme or the tuple (bit mask)
 * scheme from the protocol's scheme class. A reference field counts as set when it is non-null,
 * while the two long fields keep their presence in a shared BitSet that the copy constructor,
 * compareTo and the tuple scheme consult.
 */
package com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport;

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
 * Implements TBase so generic Thrift code can read, write, compare and copy it. Java serialization
 * is routed through the private writeObject/readObject pair, which re-encode the object with the
 * compact protocol.
 */
@SuppressWarnings("all") public class CheckupPhysicalFileInfo implements TBase<CheckupPhysicalFileInfo, CheckupPhysicalFileInfo._Fields>, Serializable, Cloneable {
  /**
   * Struct name passed to writeStructBegin by the standard scheme; the tuple scheme never writes
   * it.
   */
  private static final TStruct STRUCT_DESC = new TStruct("CheckupPhysicalFileInfo");

  /**
   * Each descriptor pairs a wire name, a wire type and a field id. The ids 1 to 12 must stay in
   * step with _Fields, findByThriftId and the case labels in the standard scheme's read, or fields
   * would be routed to the wrong member or skipped.
   */
  private static final TField FILE_ID_FIELD_DESC = new TField("fileId", TType.STRING, (short)1);
  private static final TField RELATION_ID_FIELD_DESC = new TField("relationId", TType.STRING, (short)2);
  private static final TField PERSON_PHR_CODE_FIELD_DESC = new TField("personPhrCode", TType.STRING, (short)3);
  private static final TField RESOURCE_ORG_CODE_FIELD_DESC = new TField("resourceOrgCode", TType.STRING, (short)4);
  private static final TField RESOURCE_ORG_NAME_FIELD_DESC = new TField("resourceOrgName", TType.STRING, (short)5);
  private static final TField MONGODB_FILE_PATH_FIELD_DESC = new TField("mongodbFilePath", TType.STRING, (short)6);
  private static final TField SORT_ORDER_FIELD_DESC = new TField("sortOrder", TType.STRING, (short)7);
  /**
   * Enum fields travel as I32: the schemes write getValue() and map the integer back through
   * findByValue when reading.
   */
  private static final TField CHECKUP_TYPE_FIELD_DESC = new TField("checkupType", TType.I32, (short)8);
  private static final TField FILE_TYPE_FIELD_DESC = new TField("fileType", TType.I32, (short)9);
  /**
   * These two fields are I64 longs and cannot be null, so their presence is kept in
   * __isset_bit_vector rather than in the value.
   */
  private static final TField OPT_TIME_FIELD_DESC = new TField("optTime", TType.I64, (short)10);
  private static final TField CHECKUP_DATE_FIELD_DESC = new TField("checkupDate", TType.I64, (short)11);
  private static final TField _ID_FIELD_DESC = new TField("_id", TType.STRING, (short)12);

  /**
   * Maps a scheme class to the factory that builds a reader/writer for it. read and write look up
   * the protocol's getScheme() result here, and only StandardScheme and TupleScheme are
   * registered.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    // Both factories are installed once, when the class is initialized, before any read or write
    // can run.
    schemes.put(StandardScheme.class, new CheckupPhysicalFileInfoStandardSchemeFactory());
    schemes.put(TupleScheme.class, new CheckupPhysicalFileInfoTupleSchemeFactory());
  }

  /**
   * Public fields that the schemes read and assign directly; a null reference means the field is
   * unset.
   */
  public String fileId;
  public String relationId;
  public String personPhrCode;
  public String resourceOrgCode;
  public String resourceOrgName;
  public String mongodbFilePath;
  public String sortOrder;
  /**
   * Enum-typed fields; they stay null until they are set or read from the wire.
   */
  public CheckupType checkupType;
  public CheckupFileImageType fileType;
  /**
   * Primitive fields default to 0, so a 0 here does not show whether the value was ever set;
   * presence must be checked with isSetOptTime or isSetCheckupDate.
   */
  public long optTime;
  public long checkupDate;
  public String _id;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * Constants are declared in id order, and the tuple scheme's bit positions 0 to 11 follow the
     * same order (id minus one).
     */
    FILE_ID((short)1, "fileId"),
    RELATION_ID((short)2, "relationId"),
    PERSON_PHR_CODE((short)3, "personPhrCode"),
    RESOURCE_ORG_CODE((short)4, "resourceOrgCode"),
    RESOURCE_ORG_NAME((short)5, "resourceOrgName"),
    MONGODB_FILE_PATH((short)6, "mongodbFilePath"),
    SORT_ORDER((short)7, "sortOrder"),
    CHECKUP_TYPE((short)8, "checkupType"),
    FILE_TYPE((short)9, "fileType"),
    OPT_TIME((short)10, "optTime"),
    CHECKUP_DATE((short)11, "checkupDate"),
    _ID((short)12, "_id");

    /**
     * Name-to-constant index, filled once from every constant by the static block below and read
     * by findByName.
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
      // Plain switch on the numeric id; any id outside 1 to 12 yields null instead of an
      // exception.
      switch(fieldId) {
        case 1: // FILE_ID
          return FILE_ID;
        case 2: // RELATION_ID
          return RELATION_ID;
        case 3: // PERSON_PHR_CODE
          return PERSON_PHR_CODE;
        case 4: // RESOURCE_ORG_CODE
          return RESOURCE_ORG_CODE;
        case 5: // RESOURCE_ORG_NAME
          return RESOURCE_ORG_NAME;
        case 6: // MONGODB_FILE_PATH
          return MONGODB_FILE_PATH;
        case 7: // SORT_ORDER
          return SORT_ORDER;
        case 8: // CHECKUP_TYPE
          return CHECKUP_TYPE;
        case 9: // FILE_TYPE
          return FILE_TYPE;
        case 10: // OPT_TIME
          return OPT_TIME;
        case 11: // CHECKUP_DATE
          return CHECKUP_DATE;
        case 12: // _ID
          return _ID;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Wraps the lenient lookup: for example, fieldId 13 yields an IllegalArgumentException with
      // the message "Field 13 doesn't exist!".
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Exact, case-sensitive match on the wire name: "fileId" finds FILE_ID, while "FileId"
      // returns null.
      return byName.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Returns the same short id that the matching TField descriptor carries, which keeps the enum
     * and the wire in agreement.
     */
    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  // isset id assignments
  private static final int __OPTTIME_ISSET_ID = 0;
  /**
   * Bit index 1 of the vector below; optTime uses bit 0.
   */
  private static final int __CHECKUPDATE_ISSET_ID = 1;
  /**
   * Presence flags for the two primitive fields only. Reference fields need no bit because null
   * already marks them as absent.
   */
  private BitSet __isset_bit_vector = new BitSet(2);

  /**
   * Per-field requirement and type descriptions keyed by _Fields. The static block makes the map
   * read-only and registers it for this class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps entries in _Fields declaration order, so iterating metaDataMap visits the
    // fields by ascending id.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // All twelve fields are registered with the DEFAULT requirement type, neither required nor
    // optional.
    tmpMap.put(_Fields.FILE_ID, new FieldMetaData("fileId", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.RELATION_ID, new FieldMetaData("relationId", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.PERSON_PHR_CODE, new FieldMetaData("personPhrCode", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.RESOURCE_ORG_CODE, new FieldMetaData("resourceOrgCode", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.RESOURCE_ORG_NAME, new FieldMetaData("resourceOrgName", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.MONGODB_FILE_PATH, new FieldMetaData("mongodbFilePath", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.SORT_ORDER, new FieldMetaData("sortOrder", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    // The enum fields are described with TType.ENUM and their Java enum class, unlike the plain
    // STRING and I64 entries.
    tmpMap.put(_Fields.CHECKUP_TYPE, new FieldMetaData("checkupType", TFieldRequirementType.DEFAULT, 
        new EnumMetaData(TType.ENUM, CheckupType.class)));
    tmpMap.put(_Fields.FILE_TYPE, new FieldMetaData("fileType", TFieldRequirementType.DEFAULT, 
        new EnumMetaData(TType.ENUM, CheckupFileImageType.class)));
    tmpMap.put(_Fields.OPT_TIME, new FieldMetaData("optTime", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.CHECKUP_DATE, new FieldMetaData("checkupDate", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields._ID, new FieldMetaData("_id", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map under this class so that FieldMetaData.getStructMetaDataMap for
    // CheckupPhysicalFileInfo can return it.
    FieldMetaData.addStructMetaDataMap(CheckupPhysicalFileInfo.class, metaDataMap);
  }

  /**
   * Leaves every reference null and both long flags clear, so isSet reports all twelve fields as
   * unset.
   */
  public CheckupPhysicalFileInfo() {
  }

  /**
   * Assigns all twelve fields at once. Reference arguments passed as null stay unset, while
   * optTime and checkupDate are always marked set, even when they are given 0.
   */
  public CheckupPhysicalFileInfo(
    String fileId,
    String relationId,
    String personPhrCode,
    String resourceOrgCode,
    String resourceOrgName,
    String mongodbFilePath,
    String sortOrder,
    CheckupType checkupType,
    CheckupFileImageType fileType,
    long optTime,
    long checkupDate,
    String _id)
  {
    this();
    this.fileId = fileId;
    this.relationId = relationId;
    this.personPhrCode = personPhrCode;
    this.resourceOrgCode = resourceOrgCode;
    this.resourceOrgName = resourceOrgName;
    this.mongodbFilePath = mongodbFilePath;
    this.sortOrder = sortOrder;
    this.checkupType = checkupType;
    this.fileType = fileType;
    this.optTime = optTime;
    // The flag must be raised explicitly, because assigning the long alone would leave
    // isSetOptTime false.
    setOptTimeIsSet(true);
    this.checkupDate = checkupDate;
    setCheckupDateIsSet(true);
    this._id = _id;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public CheckupPhysicalFileInfo(CheckupPhysicalFileInfo other) {
    // Copies the presence bits as a whole, so the copy keeps the source's set/unset state for
    // optTime and checkupDate.
    __isset_bit_vector.clear();
    __isset_bit_vector.or(other.__isset_bit_vector);
    // A null source field is skipped, which leaves this field null too. String values are
    // immutable, so sharing the reference is enough to make the copy independent.
    if (other.isSetFileId()) {
      this.fileId = other.fileId;
    }
    if (other.isSetRelationId()) {
      this.relationId = other.relationId;
    }
    if (other.isSetPersonPhrCode()) {
      this.personPhrCode = other.personPhrCode;
    }
    if (other.isSetResourceOrgCode()) {
      this.resourceOrgCode = other.resourceOrgCode;
    }
    if (other.isSetResourceOrgName()) {
      this.resourceOrgName = other.resourceOrgName;
    }
    if (other.isSetMongodbFilePath()) {
      this.mongodbFilePath = other.mongodbFilePath;
    }
    if (other.isSetSortOrder()) {
      this.sortOrder = other.sortOrder;
    }
    // Enum constants are singletons, so the reference is copied as it is.
    if (other.isSetCheckupType()) {
      this.checkupType = other.checkupType;
    }
    if (other.isSetFileType()) {
      this.fileType = other.fileType;
    }
    // Primitive values are copied whatever the source's flags say, including a stale value left
    // behind by unsetOptTime; the bits copied above decide whether that value counts as set.
    this.optTime = other.optTime;
    this.checkupDate = other.checkupDate;
    if (other.isSet_id()) {
      this._id = other._id;
    }
  }

  /**
   * Returns a new instance built by the copy constructor; reassigning the copy's fields does not
   * affect this one.
   */
  public CheckupPhysicalFileInfo deepCopy() {
    return new CheckupPhysicalFileInfo(this);
  }

  /**
   * Restores the freshly constructed state: references become null, both presence bits are cleared
   * and both longs are reset to 0.
   */
  @Override
  public void clear() {
    this.fileId = null;
    this.relationId = null;
    this.personPhrCode = null;
    this.resourceOrgCode = null;
    this.resourceOrgName = null;
    this.mongodbFilePath = null;
    this.sortOrder = null;
    this.checkupType = null;
    this.fileType = null;
    setOptTimeIsSet(false);
    this.optTime = 0;
    setCheckupDateIsSet(false);
    this.checkupDate = 0;
    this._id = null;
  }

  public String getFileId() {
    return this.fileId;
  }

  /**
   * Fluent setter that returns this so calls can chain; passing null has the same effect as
   * unsetFileId.
   */
  public CheckupPhysicalFileInfo setFileId(String fileId) {
    this.fileId = fileId;
    return this;
  }

  /**
   * Nulling the reference is the whole unset, because presence for this field is just the non-null
   * test in isSetFileId.
   */
  public void unsetFileId() {
    this.fileId = null;
  }

  /** Returns true if field fileId is set (has been assigned a value) and false otherwise */
  public boolean isSetFileId() {
    return this.fileId != null;
  }

  /**
   * Only false has an effect, by nulling the field; true does nothing, since a string cannot be
   * marked present without a value. The schemes call this with true right after they assign the
   * value.
   */
  public void setFileIdIsSet(boolean value) {
    if (!value) {
      this.fileId = null;
    }
  }

  public String getRelationId() {
    return this.relationId;
  }

  public CheckupPhysicalFileInfo setRelationId(String relationId) {
    this.relationId = relationId;
    return this;
  }

  public void unsetRelationId() {
    this.relationId = null;
  }

  /** Returns true if field relationId is set (has been assigned a value) and false otherwise */
  public boolean isSetRelationId() {
    return this.relationId != null;
  }

  public void setRelationIdIsSet(boolean value) {
    if (!value) {
      this.relationId = null;
    }
  }

  public String getPersonPhrCode() {
    return this.personPhrCode;
  }

  public CheckupPhysicalFileInfo setPersonPhrCode(String personPhrCode) {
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

  public String getResourceOrgCode() {
    return this.resourceOrgCode;
  }

  public CheckupPhysicalFileInfo setResourceOrgCode(String resourceOrgCode) {
    this.resourceOrgCode = resourceOrgCode;
    return this;
  }

  public void unsetResourceOrgCode() {
    this.resourceOrgCode = null;
  }

  /** Returns true if field resourceOrgCode is set (has been assigned a value) and false otherwise */
  public boolean isSetResourceOrgCode() {
    return this.resourceOrgCode != null;
  }

  public void setResourceOrgCodeIsSet(boolean value) {
    if (!value) {
      this.resourceOrgCode = null;
    }
  }

  public String getResourceOrgName() {
    return this.resourceOrgName;
  }

  public CheckupPhysicalFileInfo setResourceOrgName(String resourceOrgName) {
    this.resourceOrgName = resourceOrgName;
    return this;
  }

  public void unsetResourceOrgName() {
    this.resourceOrgName = null;
  }

  /** Returns true if field resourceOrgName is set (has been assigned a value) and false otherwise */
  public boolean isSetResourceOrgName() {
    return this.resourceOrgName != null;
  }

  public void setResourceOrgNameIsSet(boolean value) {
    if (!value) {
      this.resourceOrgName = null;
    }
  }

  public String getMongodbFilePath() {
    return this.mongodbFilePath;
  }

  public CheckupPhysicalFileInfo setMongodbFilePath(String mongodbFilePath) {
    this.mongodbFilePath = mongodbFilePath;
    return this;
  }

  public void unsetMongodbFilePath() {
    this.mongodbFilePath = null;
  }

  /** Returns true if field mongodbFilePath is set (has been assigned a value) and false otherwise */
  public boolean isSetMongodbFilePath() {
    return this.mongodbFilePath != null;
  }

  public void setMongodbFilePathIsSet(boolean value) {
    if (!value) {
      this.mongodbFilePath = null;
    }
  }

  public String getSortOrder() {
    return this.sortOrder;
  }

  /**
   * compareTo orders this field as text through String comparison, so "10" sorts before "9".
   */
  public CheckupPhysicalFileInfo setSortOrder(String sortOrder) {
    this.sortOrder = sortOrder;
    return this;
  }

  public void unsetSortOrder() {
    this.sortOrder = null;
  }

  /** Returns true if field sortOrder is set (has been assigned a value) and false otherwise */
  public boolean isSetSortOrder() {
    return this.sortOrder != null;
  }

  public void setSortOrderIsSet(boolean value) {
    if (!value) {
      this.sortOrder = null;
    }
  }

  /**
   * 
   * @see CheckupType
   */
  public CheckupType getCheckupType() {
    return this.checkupType;
  }

  /**
   * 
   * @see CheckupType
   */
  public CheckupPhysicalFileInfo setCheckupType(CheckupType checkupType) {
    // Stores the enum constant; both schemes put it on the wire as its getValue() integer.
    this.checkupType = checkupType;
    return this;
  }

  public void unsetCheckupType() {
    this.checkupType = null;
  }

  /** Returns true if field checkupType is set (has been assigned a value) and false otherwise */
  public boolean isSetCheckupType() {
    return this.checkupType != null;
  }

  public void setCheckupTypeIsSet(boolean value) {
    if (!value) {
      this.checkupType = null;
    }
  }

  /**
   * 
   * @see CheckupFileImageType
   */
  public CheckupFileImageType getFileType() {
    return this.fileType;
  }

  /**
   * 
   * @see CheckupFileImageType
   */
  public CheckupPhysicalFileInfo setFileType(CheckupFileImageType fileType) {
    this.fileType = fileType;
    return this;
  }

  public void unsetFileType() {
    this.fileType = null;
  }

  /** Returns true if field fileType is set (has been assigned a value) and false otherwise */
  public boolean isSetFileType() {
    return this.fileType != null;
  }

  public void setFileTypeIsSet(boolean value) {
    if (!value) {
      this.fileType = null;
    }
  }

  /**
   * Returns the stored long even when isSetOptTime is false, for example 0 on a fresh instance or
   * the last value after unsetOptTime.
   */
  public long getOptTime() {
    return this.optTime;
  }

  /**
   * Assigning through this setter, unlike writing the public field directly, also raises bit 0,
   * which the tuple scheme and compareTo rely on.
   */
  public CheckupPhysicalFileInfo setOptTime(long optTime) {
    this.optTime = optTime;
    setOptTimeIsSet(true);
    return this;
  }

  /**
   * Clears only the flag and leaves the old value in optTime, where the standard scheme still
   * writes it because it emits both longs without checking their flags.
   */
  public void unsetOptTime() {
    __isset_bit_vector.clear(__OPTTIME_ISSET_ID);
  }

  /** Returns true if field optTime is set (has been assigned a value) and false otherwise */
  public boolean isSetOptTime() {
    return __isset_bit_vector.get(__OPTTIME_ISSET_ID);
  }

  /**
   * Unlike the IsSet setters of the reference fields, this one works both ways: true marks the
   * field present without touching its value.
   */
  public void setOptTimeIsSet(boolean value) {
    __isset_bit_vector.set(__OPTTIME_ISSET_ID, value);
  }

  public long getCheckupDate() {
    return this.checkupDate;
  }

  public CheckupPhysicalFileInfo setCheckupDate(long checkupDate) {
    this.checkupDate = checkupDate;
    setCheckupDateIsSet(true);
    return this;
  }

  /**
   * Same flag-only behaviour as unsetOptTime, applied to bit 1.
   */
  public void unsetCheckupDate() {
    __isset_bit_vector.clear(__CHECKUPDATE_ISSET_ID);
  }

  /** Returns true if field checkupDate is set (has been assigned a value) and false otherwise */
  public boolean isSetCheckupDate() {
    return __isset_bit_vector.get(__CHECKUPDATE_ISSET_ID);
  }

  public void setCheckupDateIsSet(boolean value) {
    __isset_bit_vector.set(__CHECKUPDATE_ISSET_ID, value);
  }

  public String get_id() {
    return this._id;
  }

  public CheckupPhysicalFileInfo set_id(String _id) {
    this._id = _id;
    return this;
  }

  public void unset_id() {
    this._id = null;
  }

  /** Returns true if field _id is set (has been assigned a value) and false otherwise */
  public boolean isSet_id() {
    return this._id != null;
  }

  public void set_idIsSet(boolean value) {
    if (!value) {
      this._id = null;
    }
  }

  /**
   * Generic setter reached through the TBase interface: null means unset, and any other value is
   * cast to the field's Java type, so a value of the wrong type raises ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case FILE_ID:
      if (value == null) {
        unsetFileId();
      } else {
        setFileId((String)value);
      }
      break;

    case RELATION_ID:
      if (value == null) {
        unsetRelationId();
      } else {
        setRelationId((String)value);
      }
      break;

    case PERSON_PHR_CODE:
      if (value == null) {
        unsetPersonPhrCode();
      } else {
        setPersonPhrCode((String)value);
      }
      break;

    case RESOURCE_ORG_CODE:
      if (value == null) {
        unsetResourceOrgCode();
      } else {
        setResourceOrgCode((String)value);
      }
      break;

    case RESOURCE_ORG_NAME:
      if (value == null) {
        unsetResourceOrgName();
      } else {
        setResourceOrgName((String)value);
      }
      break;

    case MONGODB_FILE_PATH:
      if (value == null) {
        unsetMongodbFilePath();
      } else {
        setMongodbFilePath((String)value);
      }
      break;

    case SORT_ORDER:
      if (value == null) {
        unsetSortOrder();
      } else {
        setSortOrder((String)value);
      }
      break;

    case CHECKUP_TYPE:
      if (value == null) {
        unsetCheckupType();
      } else {
        setCheckupType((CheckupType)value);
      }
      break;

    case FILE_TYPE:
      if (value == null) {
        unsetFileType();
      } else {
        setFileType((CheckupFileImageType)value);
      }
      break;

    case OPT_TIME:
      if (value == null) {
        unsetOptTime();
      } else {
        // Unboxes a Long; an Integer argument fails the cast instead of widening.
        setOptTime((Long)value);
      }
      break;

    case CHECKUP_DATE:
      if (value == null) {
        unsetCheckupDate();
      } else {
        setCheckupDate((Long)value);
      }
      break;

    case _ID:
      if (value == null) {
        unset_id();
      } else {
        set_id((String)value);
      }
      break;

    }
  }

  /**
   * Returns the field's value, with the longs boxed as Long even when they are unset, so callers
   * who need presence must ask isSet.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case FILE_ID:
      return getFileId();

    case RELATION_ID:
      return getRelationId();

    case PERSON_PHR_CODE:
      return getPersonPhrCode();

    case RESOURCE_ORG_CODE:
      return getResourceOrgCode();

    case RESOURCE_ORG_NAME:
      return getResourceOrgName();

    case MONGODB_FILE_PATH:
      return getMongodbFilePath();

    case SORT_ORDER:
      return getSortOrder();

    case CHECKUP_TYPE:
      return getCheckupType();

    case FILE_TYPE:
      return getFileType();

    case OPT_TIME:
      return Long.valueOf(getOptTime());

    case CHECKUP_DATE:
      return Long.valueOf(getCheckupDate());

    case _ID:
      return get_id();

    }
    // Every current constant returns above; Java needs a statement after a switch that has no
    // default, and a null field already fails at the switch with NullPointerException.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Unlike getFieldValue, a null field is rejected with IllegalArgumentException before the
    // switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case FILE_ID:
      return isSetFileId();
    case RELATION_ID:
      return isSetRelationId();
    case PERSON_PHR_CODE:
      return isSetPersonPhrCode();
    case RESOURCE_ORG_CODE:
      return isSetResourceOrgCode();
    case RESOURCE_ORG_NAME:
      return isSetResourceOrgName();
    case MONGODB_FILE_PATH:
      return isSetMongodbFilePath();
    case SORT_ORDER:
      return isSetSortOrder();
    case CHECKUP_TYPE:
      return isSetCheckupType();
    case FILE_TYPE:
      return isSetFileType();
    case OPT_TIME:
      return isSetOptTime();
    case CHECKUP_DATE:
      return isSetCheckupDate();
    case _ID:
      return isSet_id();
    }
    throw new IllegalStateException();
  }

  /**
   * Hands over to the typed overload only for instances of this class or a subclass; any other
   * object, and null, is unequal.
   */
  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof CheckupPhysicalFileInfo)
      return this.equals((CheckupPhysicalFileInfo)that);
    return false;
  }

  /**
   * Compares field by field in id order and returns at the first difference. A reference field
   * matches when both sides are null, or when both are non-null and equal.
   */
  public boolean equals(CheckupPhysicalFileInfo that) {
    if (that == null)
      return false;

    // Presence here is the non-null test, so two instances with fileId unset count as equal on
    // this field.
    boolean this_present_fileId = true && this.isSetFileId();
    boolean that_present_fileId = true && that.isSetFileId();
    if (this_present_fileId || that_present_fileId) {
      if (!(this_present_fileId && that_present_fileId))
        return false;
      if (!this.fileId.equals(that.fileId))
        return false;
    }

    boolean this_present_relationId = true && this.isSetRelationId();
    boolean that_present_relationId = true && that.isSetRelationId();
    if (this_present_relationId || that_present_relationId) {
      if (!(this_present_relationId && that_present_relationId))
        return false;
      if (!this.relationId.equals(that.relationId))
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

    boolean this_present_resourceOrgCode = true && this.isSetResourceOrgCode();
    boolean that_present_resourceOrgCode = true && that.isSetResourceOrgCode();
    if (this_present_resourceOrgCode || that_present_resourceOrgCode) {
      if (!(this_present_resourceOrgCode && that_present_resourceOrgCode))
        return false;
      if (!this.resourceOrgCode.equals(that.resourceOrgCode))
        return false;
    }

    boolean this_present_resourceOrgName = true && this.isSetResourceOrgName();
    boolean that_present_resourceOrgName = true && that.isSetResourceOrgName();
    if (this_present_resourceOrgName || that_present_resourceOrgName) {
      if (!(this_present_resourceOrgName && that_present_resourceOrgName))
        return false;
      if (!this.resourceOrgName.equals(that.resourceOrgName))
        return false;
    }

    boolean this_present_mongodbFilePath = true && this.isSetMongodbFilePath();
    boolean that_present_mongodbFilePath = true && that.isSetMongodbFilePath();
    if (this_present_mongodbFilePath || that_present_mongodbFilePath) {
      if (!(this_present_mongodbFilePath && that_present_mongodbFilePath))
        return false;
      if (!this.mongodbFilePath.equals(that.mongodbFilePath))
        return false;
    }

    boolean this_present_sortOrder = true && this.isSetSortOrder();
    boolean that_present_sortOrder = true && that.isSetSortOrder();
    if (this_present_sortOrder || that_present_sortOrder) {
      if (!(this_present_sortOrder && that_present_sortOrder))
        return false;
      if (!this.sortOrder.equals(that.sortOrder))
        return false;
    }

    boolean this_present_checkupType = true && this.isSetCheckupType();
    boolean that_present_checkupType = true && that.isSetCheckupType();
    if (this_present_checkupType || that_present_checkupType) {
      if (!(this_present_checkupType && that_present_checkupType))
        return false;
      if (!this.checkupType.equals(that.checkupType))
        return false;
    }

    boolean this_present_fileType = true && this.isSetFileType();
    boolean that_present_fileType = true && that.isSetFileType();
    if (this_present_fileType || that_present_fileType) {
      if (!(this_present_fileType && that_present_fileType))
        return false;
      if (!this.fileType.equals(that.fileType))
        return false;
    }

    // Both sides are treated as present for the long fields, so their raw values are compared
    // whatever the isset bits say: an unset optTime holding 5 equals a set optTime of 5.
    boolean this_present_optTime = true;
    boolean that_present_optTime = true;
    if (this_present_optTime || that_present_optTime) {
      if (!(this_present_optTime && that_present_optTime))
        return false;
      if (this.optTime != that.optTime)
        return false;
    }

    boolean this_present_checkupDate = true;
    boolean that_present_checkupDate = true;
    if (this_present_checkupDate || that_present_checkupDate) {
      if (!(this_present_checkupDate && that_present_checkupDate))
        return false;
      if (this.checkupDate != that.checkupDate)
        return false;
    }

    boolean this_present__id = true && this.isSet_id();
    boolean that_present__id = true && that.isSet_id();
    if (this_present__id || that_present__id) {
      if (!(this_present__id && that_present__id))
        return false;
      if (!this._id.equals(that._id))
        return false;
    }

    // Reached only when all twelve fields have matched.
    return true;
  }

  /**
   * Every instance hashes to 0, which meets the equals contract for any field values.
   */
  @Override
  public int hashCode() {
    return 0;
  }

  /**
   * Orders by field id. For each field, an unset side sorts before a set one, and two set values
   * are compared with TBaseHelper; the first nonzero result decides. Example: if only this
   * instance has fileId set, Boolean true compared with false gives a positive result, and later
   * fields are not examined.
   */
  public int compareTo(CheckupPhysicalFileInfo other) {
    // Instances of different runtime classes, such as a subclass and this class, are ordered by
    // class name instead of by field values.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;
    CheckupPhysicalFileInfo typedOther = other;

    lastComparison = Boolean.valueOf(isSetFileId()).compareTo(typedOther.isSetFileId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFileId()) {
      lastComparison = TBaseHelper.compareTo(this.fileId, typedOther.fileId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRelationId()).compareTo(typedOther.isSetRelationId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRelationId()) {
      lastComparison = TBaseHelper.compareTo(this.relationId, typedOther.relationId);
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
    lastComparison = Boolean.valueOf(isSetResourceOrgCode()).compareTo(typedOther.isSetResourceOrgCode());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetResourceOrgCode()) {
      lastComparison = TBaseHelper.compareTo(this.resourceOrgCode, typedOther.resourceOrgCode);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetResourceOrgName()).compareTo(typedOther.isSetResourceOrgName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetResourceOrgName()) {
      lastComparison = TBaseHelper.compareTo(this.resourceOrgName, typedOther.resourceOrgName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMongodbFilePath()).compareTo(typedOther.isSetMongodbFilePath());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMongodbFilePath()) {
      lastComparison = TBaseHelper.compareTo(this.mongodbFilePath, typedOther.mongodbFilePath);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSortOrder()).compareTo(typedOther.isSetSortOrder());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSortOrder()) {
      lastComparison = TBaseHelper.compareTo(this.sortOrder, typedOther.sortOrder);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCheckupType()).compareTo(typedOther.isSetCheckupType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCheckupType()) {
      lastComparison = TBaseHelper.compareTo(this.checkupType, typedOther.checkupType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetFileType()).compareTo(typedOther.isSetFileType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFileType()) {
      lastComparison = TBaseHelper.compareTo(this.fileType, typedOther.fileType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Here the long fields do use their presence bits, so an instance with optTime unset sorts
    // before one with optTime set, even when both hold the same value.
    lastComparison = Boolean.valueOf(isSetOptTime()).compareTo(typedOther.isSetOptTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOptTime()) {
      lastComparison = TBaseHelper.compareTo(this.optTime, typedOther.optTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCheckupDate()).compareTo(typedOther.isSetCheckupDate());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCheckupDate()) {
      // The longs are compared numerically, so the smaller checkupDate sorts first once all
      // earlier fields tie.
      lastComparison = TBaseHelper.compareTo(this.checkupDate, typedOther.checkupDate);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSet_id()).compareTo(typedOther.isSet_id());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSet_id()) {
      lastComparison = TBaseHelper.compareTo(this._id, typedOther._id);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Zero only when every field has the same presence on both sides and every present value
    // compares equal.
    return 0;
  }

  /**
   * Delegates to the lenient lookup, so an unknown id gives null.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Picks the scheme registered for the protocol's scheme class, and the factory builds a new
   * scheme object for each call. Neither scheme clears the instance first, so fields that are
   * missing from the input keep their previous values.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  /**
   * Uses the same lookup as read, and the chosen scheme decides which fields reach the wire.
   */
  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * Lists all twelve fields in id order. A missing reference prints as null, and the longs print
   * their raw value even when unset: a fresh instance starts "CheckupPhysicalFileInfo(fileId:null,
   * relationId:null" and later shows optTime:0.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("CheckupPhysicalFileInfo(");
    boolean first = true;

    sb.append("fileId:");
    if (this.fileId == null) {
      sb.append("null");
    } else {
      sb.append(this.fileId);
    }
    // first becomes false after the first field, so every later field gets a ", " separator before
    // its name.
    first = false;
    if (!first) sb.append(", ");
    sb.append("relationId:");
    if (this.relationId == null) {
      sb.append("null");
    } else {
      sb.append(this.relationId);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("personPhrCode:");
    if (this.personPhrCode == null) {
      sb.append("null");
    } else {
      sb.append(this.personPhrCode);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("resourceOrgCode:");
    if (this.resourceOrgCode == null) {
      sb.append("null");
    } else {
      sb.append(this.resourceOrgCode);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("resourceOrgName:");
    if (this.resourceOrgName == null) {
      sb.append("null");
    } else {
      sb.append(this.resourceOrgName);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("mongodbFilePath:");
    if (this.mongodbFilePath == null) {
      sb.append("null");
    } else {
      sb.append(this.mongodbFilePath);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("sortOrder:");
    if (this.sortOrder == null) {
      sb.append("null");
    } else {
      sb.append(this.sortOrder);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("checkupType:");
    if (this.checkupType == null) {
      sb.append("null");
    } else {
      sb.append(this.checkupType);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("fileType:");
    if (this.fileType == null) {
      sb.append("null");
    } else {
      sb.append(this.fileType);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("optTime:");
    // Printed directly with no presence check, so an unset optTime still shows a number.
    sb.append(this.optTime);
    first = false;
    if (!first) sb.append(", ");
    sb.append("checkupDate:");
    sb.append(this.checkupDate);
    first = false;
    if (!first) sb.append(", ");
    sb.append("_id:");
    if (this._id == null) {
      sb.append("null");
    } else {
      sb.append(this._id);
    }
    // Closes the parenthesis opened by the builder's initial text.
    sb.append(")");
    return sb.toString();
  }

  /**
   * Performs no checks. Both schemes still call it: read calls it after the struct end, and write
   * calls it before anything is written.
   */
  public void validate() throws TException {
  }

  /**
   * Java serialization hook: the object is encoded onto the stream with Thrift's compact protocol
   * instead of default field serialization, and any TException is wrapped in an IOException.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Counterpart of writeObject that reads the compact encoding back into this instance.
   */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // field initializers do not run on deserialization, so the bit vector is recreated here
      __isset_bit_vector = new BitSet(1);
      // Must come after the bit vector is created, because read calls setOptTimeIsSet and
      // setCheckupDateIsSet on it.
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Factory registered under StandardScheme; each getScheme call returns a new scheme object,
   * which has no fields of its own.
   */
  private static class CheckupPhysicalFileInfoStandardSchemeFactory implements SchemeFactory {
    public CheckupPhysicalFileInfoStandardScheme getScheme() {
      return new CheckupPhysicalFileInfoStandardScheme();
    }
  }

  private static class CheckupPhysicalFileInfoStandardScheme extends StandardScheme<CheckupPhysicalFileInfo> {

    /**
     * Reads tagged fields until STOP and matches each one by id, so fields may arrive in any
     * order. A field that is absent from the input keeps whatever this instance held before.
     */
    public void read(TProtocol iprot, CheckupPhysicalFileInfo struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // STOP marks the end of the struct; apart from a thrown TException, it is the loop's only
        // exit.
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // FILE_ID
            // A known id with an unexpected wire type is skipped rather than failing, and the
            // field keeps its earlier value.
            if (schemeField.type == TType.STRING) {
              struct.fileId = iprot.readString();
              struct.setFileIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // RELATION_ID
            if (schemeField.type == TType.STRING) {
              struct.relationId = iprot.readString();
              struct.setRelationIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // PERSON_PHR_CODE
            if (schemeField.type == TType.STRING) {
              struct.personPhrCode = iprot.readString();
              struct.setPersonPhrCodeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // RESOURCE_ORG_CODE
            if (schemeField.type == TType.STRING) {
              struct.resourceOrgCode = iprot.readString();
              struct.setResourceOrgCodeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // RESOURCE_ORG_NAME
            if (schemeField.type == TType.STRING) {
              struct.resourceOrgName = iprot.readString();
              struct.setResourceOrgNameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // MONGODB_FILE_PATH
            if (schemeField.type == TType.STRING) {
              struct.mongodbFilePath = iprot.readString();
              struct.setMongodbFilePathIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // SORT_ORDER
            if (schemeField.type == TType.STRING) {
              struct.sortOrder = iprot.readString();
              struct.setSortOrderIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // CHECKUP_TYPE
            if (schemeField.type == TType.I32) {
              // The wire integer is mapped to the enum by CheckupType.findByValue, and the result
              // is stored.
              struct.checkupType = CheckupType.findByValue(iprot.readI32());
              struct.setCheckupTypeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // FILE_TYPE
            if (schemeField.type == TType.I32) {
              struct.fileType = CheckupFileImageType.findByValue(iprot.readI32());
              struct.setFileTypeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // OPT_TIME
            if (schemeField.type == TType.I64) {
              // Assigning the public field does not raise the bit, so the flag is set on the next
              // line.
              struct.optTime = iprot.readI64();
              struct.setOptTimeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // CHECKUP_DATE
            if (schemeField.type == TType.I64) {
              struct.checkupDate = iprot.readI64();
              struct.setCheckupDateIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // _ID
            if (schemeField.type == TType.STRING) {
              struct._id = iprot.readString();
              struct.set_idIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Ids outside 1 to 12 are skipped using their wire type, so extra fields in the input
          // are tolerated.
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Called for every field, skipped ones included, so the protocol stays aligned with the
        // next field header.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // validate runs only after the whole struct has been consumed.
      struct.validate();
    }

    /**
     * Emits fields in id order. Each reference field is written only when it is non-null, but
     * optTime and checkupDate are written every time with their current values, whatever their
     * isset bits say.
     */
    public void write(TProtocol oprot, CheckupPhysicalFileInfo struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.fileId != null) {
        oprot.writeFieldBegin(FILE_ID_FIELD_DESC);
        oprot.writeString(struct.fileId);
        oprot.writeFieldEnd();
      }
      if (struct.relationId != null) {
        oprot.writeFieldBegin(RELATION_ID_FIELD_DESC);
        oprot.writeString(struct.relationId);
        oprot.writeFieldEnd();
      }
      if (struct.personPhrCode != null) {
        oprot.writeFieldBegin(PERSON_PHR_CODE_FIELD_DESC);
        oprot.writeString(struct.personPhrCode);
        oprot.writeFieldEnd();
      }
      if (struct.resourceOrgCode != null) {
        oprot.writeFieldBegin(RESOURCE_ORG_CODE_FIELD_DESC);
        oprot.writeString(struct.resourceOrgCode);
        oprot.writeFieldEnd();
      }
      if (struct.resourceOrgName != null) {
        oprot.writeFieldBegin(RESOURCE_ORG_NAME_FIELD_DESC);
        oprot.writeString(struct.resourceOrgName);
        oprot.writeFieldEnd();
      }
      if (struct.mongodbFilePath != null) {
        oprot.writeFieldBegin(MONGODB_FILE_PATH_FIELD_DESC);
        oprot.writeString(struct.mongodbFilePath);
        oprot.writeFieldEnd();
      }
      if (struct.sortOrder != null) {
        oprot.writeFieldBegin(SORT_ORDER_FIELD_DESC);
        oprot.writeString(struct.sortOrder);
        oprot.writeFieldEnd();
      }
      if (struct.checkupType != null) {
        oprot.writeFieldBegin(CHECKUP_TYPE_FIELD_DESC);
        // The enum's getValue() integer goes on the wire as I32, and read maps it back with
        // findByValue.
        oprot.writeI32(struct.checkupType.getValue());
        oprot.writeFieldEnd();
      }
      if (struct.fileType != null) {
        oprot.writeFieldBegin(FILE_TYPE_FIELD_DESC);
        oprot.writeI32(struct.fileType.getValue());
        oprot.writeFieldEnd();
      }
      // No presence check here: an unset optTime is written with its stored value (0 on a fresh
      // instance), and a reader of this output then marks it as set.
      oprot.writeFieldBegin(OPT_TIME_FIELD_DESC);
      oprot.writeI64(struct.optTime);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(CHECKUP_DATE_FIELD_DESC);
      oprot.writeI64(struct.checkupDate);
      oprot.writeFieldEnd();
      if (struct._id != null) {
        oprot.writeFieldBegin(_ID_FIELD_DESC);
        oprot.writeString(struct._id);
        oprot.writeFieldEnd();
      }
      // The STOP marker is what ends the reader's loop in read above.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Factory registered under TupleScheme; it builds a new tuple scheme object for each call.
   */
  private static class CheckupPhysicalFileInfoTupleSchemeFactory implements SchemeFactory {
    public CheckupPhysicalFileInfoTupleScheme getScheme() {
      return new CheckupPhysicalFileInfoTupleScheme();
    }
  }

  /**
   * Compact positional encoding: a 12-bit presence mask followed by only the present values in
   * field order, with no ids or types on the wire. Reader and writer must therefore agree exactly
   * on the bit order and the value order.
   */
  private static class CheckupPhysicalFileInfoTupleScheme extends TupleScheme<CheckupPhysicalFileInfo> {

    @Override
    public void write(TProtocol prot, CheckupPhysicalFileInfo struct) throws TException {
      // The cast raises ClassCastException for any protocol that is not a TTupleProtocol.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i stands for the field with id i+1. For example, with only fileId and optTime set,
      // bits 0 and 9 are raised, and the mask is followed by the fileId string and then the
      // optTime long.
      BitSet optionals = new BitSet();
      if (struct.isSetFileId()) {
        optionals.set(0);
      }
      if (struct.isSetRelationId()) {
        optionals.set(1);
      }
      if (struct.isSetPersonPhrCode()) {
        optionals.set(2);
      }
      if (struct.isSetResourceOrgCode()) {
        optionals.set(3);
      }
      if (struct.isSetResourceOrgName()) {
        optionals.set(4);
      }
      if (struct.isSetMongodbFilePath()) {
        optionals.set(5);
      }
      if (struct.isSetSortOrder()) {
        optionals.set(6);
      }
      if (struct.isSetCheckupType()) {
        optionals.set(7);
      }
      if (struct.isSetFileType()) {
        optionals.set(8);
      }
      // Here the long fields do follow their isset bits, so an unset optTime is left out of the
      // tuple encoding entirely.
      if (struct.isSetOptTime()) {
        optionals.set(9);
      }
      if (struct.isSetCheckupDate()) {
        optionals.set(10);
      }
      if (struct.isSet_id()) {
        optionals.set(11);
      }
      // Written with a fixed width of 12 bits, so the reader's readBitSet(12) consumes the same
      // number of bytes.
      oprot.writeBitSet(optionals, 12);
      // Values follow in the same order as the bits; reordering these writes without reordering
      // the reads would shift every later value.
      if (struct.isSetFileId()) {
        oprot.writeString(struct.fileId);
      }
      if (struct.isSetRelationId()) {
        oprot.writeString(struct.relationId);
      }
      if (struct.isSetPersonPhrCode()) {
        oprot.writeString(struct.personPhrCode);
      }
      if (struct.isSetResourceOrgCode()) {
        oprot.writeString(struct.resourceOrgCode);
      }
      if (struct.isSetResourceOrgName()) {
        oprot.writeString(struct.resourceOrgName);
      }
      if (struct.isSetMongodbFilePath()) {
        oprot.writeString(struct.mongodbFilePath);
      }
      if (struct.isSetSortOrder()) {
        oprot.writeString(struct.sortOrder);
      }
      if (struct.isSetCheckupType()) {
        oprot.writeI32(struct.checkupType.getValue());
      }
      if (struct.isSetFileType()) {
        oprot.writeI32(struct.fileType.getValue());
      }
      if (struct.isSetOptTime()) {
        oprot.writeI64(struct.optTime);
      }
      if (struct.isSetCheckupDate()) {
        oprot.writeI64(struct.checkupDate);
      }
      if (struct.isSet_id()) {
        oprot.writeString(struct._id);
      }
    }

    @Override
    public void read(TProtocol prot, CheckupPhysicalFileInfo struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Must read exactly the width the writer used; each set bit then means that one value
      // follows in field order.
      BitSet incoming = iprot.readBitSet(12);
      if (incoming.get(0)) {
        // Reads positionally, with no type check, so a stream from a writer with a different field
        // order would be misread.
        struct.fileId = iprot.readString();
        struct.setFileIdIsSet(true);
      }
      if (incoming.get(1)) {
        struct.relationId = iprot.readString();
        struct.setRelationIdIsSet(true);
      }
      if (incoming.get(2)) {
        struct.personPhrCode = iprot.readString();
        struct.setPersonPhrCodeIsSet(true);
      }
      if (incoming.get(3)) {
        struct.resourceOrgCode = iprot.readString();
        struct.setResourceOrgCodeIsSet(true);
      }
      if (incoming.get(4)) {
        struct.resourceOrgName = iprot.readString();
        struct.setResourceOrgNameIsSet(true);
      }
      if (incoming.get(5)) {
        struct.mongodbFilePath = iprot.readString();
        struct.setMongodbFilePathIsSet(true);
      }
      if (incoming.get(6)) {
        struct.sortOrder = iprot.readString();
        struct.setSortOrderIsSet(true);
      }
      if (incoming.get(7)) {
        // Enum values arrive as their integer and are converted with findByValue before they are
        // stored.
        struct.checkupType = CheckupType.findByValue(iprot.readI32());
        struct.setCheckupTypeIsSet(true);
      }
      if (incoming.get(8)) {
        struct.fileType = CheckupFileImageType.findByValue(iprot.readI32());
        struct.setFileTypeIsSet(true);
      }
      // Only when bit 9 is set do optTime and its flag change; otherwise both keep their earlier
      // state.
      if (incoming.get(9)) {
        struct.optTime = iprot.readI64();
        struct.setOptTimeIsSet(true);
      }
      if (incoming.get(10)) {
        struct.checkupDate = iprot.readI64();
        struct.setCheckupDateIsSet(true);
      }
      if (incoming.get(11)) {
        // The last bit, 11, covers _id, so nothing follows it in the stream for this struct.
        struct._id = iprot.readString();
        struct.set_idIsSet(true);
      }
    }
  }

}
