/*
 * Holds one checkup report as a Thrift struct with nine string fields, two lists of nested structs
 * and two nested structs, each with a wire id from 1 to 13. A field counts as unset exactly when
 * it is null. The isSet methods, equals, compareTo and both wire formats all use that null test,
 * so no separate set-flag bitmap exists. read and write look up the protocol's scheme class in the
 * static schemes map and run either the tagged standard scheme or the positional tuple scheme.
 * Nested values are read, written, copied and compared through their own methods. Java
 * serialization goes through the same Thrift write and read paths.
 */
package com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * 体检报告
 *
 */
public class CheckupPhysicalReport implements org.apache.thrift.TBase<CheckupPhysicalReport, CheckupPhysicalReport._Fields>, java.io.Serializable, Cloneable {
  /**
   * Only the standard scheme uses this descriptor, in writeStructBegin. The tuple scheme writes no
   * struct header at all.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("CheckupPhysicalReport");

  /**
   * Each descriptor holds the name, wire type and id that the standard scheme writes before a
   * field's value. Ids 1 to 13 must match the _Fields constants, the cases in findByThriftId and
   * the case labels in the standard read switch. If they differ, a reader stores a value in the
   * wrong field or skips it as unknown.
   */
  private static final org.apache.thrift.protocol.TField CHECKUP_NO_FIELD_DESC = new org.apache.thrift.protocol.TField("checkupNo", org.apache.thrift.protocol.TType.STRING, (short)1);
  private static final org.apache.thrift.protocol.TField CHECKUP_TITLE_FIELD_DESC = new org.apache.thrift.protocol.TField("checkupTitle", org.apache.thrift.protocol.TType.STRING, (short)2);
  private static final org.apache.thrift.protocol.TField CHECKUP_ORG_FIELD_DESC = new org.apache.thrift.protocol.TField("checkupOrg", org.apache.thrift.protocol.TType.STRING, (short)3);
  private static final org.apache.thrift.protocol.TField CHECKUP_TYPE_FIELD_DESC = new org.apache.thrift.protocol.TField("checkupType", org.apache.thrift.protocol.TType.STRING, (short)4);
  private static final org.apache.thrift.protocol.TField PERSON_PHRCODE_FIELD_DESC = new org.apache.thrift.protocol.TField("personPHRCode", org.apache.thrift.protocol.TType.STRING, (short)5);
  private static final org.apache.thrift.protocol.TField CHECKUP_DATE_FIELD_DESC = new org.apache.thrift.protocol.TField("checkupDate", org.apache.thrift.protocol.TType.STRING, (short)6);
  private static final org.apache.thrift.protocol.TField CHECKUP_VERSION_FIELD_DESC = new org.apache.thrift.protocol.TField("checkupVersion", org.apache.thrift.protocol.TType.STRING, (short)7);
  private static final org.apache.thrift.protocol.TField RESOURCE_ORG_NAME_FIELD_DESC = new org.apache.thrift.protocol.TField("resourceOrgName", org.apache.thrift.protocol.TType.STRING, (short)8);
  private static final org.apache.thrift.protocol.TField RESOURCE_ORG_CODE_FIELD_DESC = new org.apache.thrift.protocol.TField("resourceOrgCode", org.apache.thrift.protocol.TType.STRING, (short)9);
  /**
   * The two list descriptors carry TType.LIST. The element type STRUCT is not part of this
   * descriptor; the standard write path puts it in the list header.
   */
  private static final org.apache.thrift.protocol.TField DEP_ORDER_LIST_FIELD_DESC = new org.apache.thrift.protocol.TField("depOrderList", org.apache.thrift.protocol.TType.LIST, (short)10);
  /**
   * The two nested-struct fields, 11 and 12, carry TType.STRUCT. The standard reader checks for
   * that type before it reads them.
   */
  private static final org.apache.thrift.protocol.TField PERSON_INFO_FIELD_DESC = new org.apache.thrift.protocol.TField("personInfo", org.apache.thrift.protocol.TType.STRUCT, (short)11);
  private static final org.apache.thrift.protocol.TField REPORT_RESULT_FIELD_DESC = new org.apache.thrift.protocol.TField("reportResult", org.apache.thrift.protocol.TType.STRUCT, (short)12);
  private static final org.apache.thrift.protocol.TField PACSLIST_FIELD_DESC = new org.apache.thrift.protocol.TField("pacslist", org.apache.thrift.protocol.TType.LIST, (short)13);

  /**
   * Maps a scheme class to a factory for that scheme. read and write index this map with the
   * protocol's getScheme() result, and only StandardScheme and TupleScheme are registered. Any
   * other key makes HashMap.get return null, so the chained getScheme() call throws
   * NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    // The factories are filled once, at class initialisation, before any read or write can run.
    // Each factory builds a new scheme object for every call.
    schemes.put(StandardScheme.class, new CheckupPhysicalReportStandardSchemeFactory());
    schemes.put(TupleScheme.class, new CheckupPhysicalReportTupleSchemeFactory());
  }

  /**
   * Every field is public, and null is the only way this struct marks a field as unset. The isSet
   * methods test for null, both write paths leave null fields out, and clear and the unset methods
   * assign null. Assigning a field directly therefore works the same as calling its setter.
   */
  public String checkupNo;
  public String checkupTitle;
  public String checkupOrg;
  public String checkupType;
  public String personPHRCode;
  public String checkupDate;
  public String checkupVersion;
  public String resourceOrgName;
  public String resourceOrgCode;
  /**
   * Lists are kept by reference. The setters and the all-argument constructor store the caller's
   * list itself, so later changes to that list show up in this struct and in what it writes.
   */
  public List<DepOrder> depOrderList;
  public PersonInfo personInfo;
  public ReportResult reportResult;
  public List<ReportPacs> pacslist;

  /**
   * The set of fields this struct contains, along with convenience methods for finding and manipulating them.
   */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    /**
     * Constants are declared in id order 1 to 13. findByThriftId maps ids with an explicit switch,
     * while findByName depends on the byName map built from the name strings here. Renaming a
     * field means changing this string and the wire name in the matching descriptor together.
     */
    CHECKUP_NO((short)1, "checkupNo"),
    CHECKUP_TITLE((short)2, "checkupTitle"),
    CHECKUP_ORG((short)3, "checkupOrg"),
    CHECKUP_TYPE((short)4, "checkupType"),
    PERSON_PHRCODE((short)5, "personPHRCode"),
    CHECKUP_DATE((short)6, "checkupDate"),
    CHECKUP_VERSION((short)7, "checkupVersion"),
    RESOURCE_ORG_NAME((short)8, "resourceOrgName"),
    RESOURCE_ORG_CODE((short)9, "resourceOrgCode"),
    DEP_ORDER_LIST((short)10, "depOrderList"),
    PERSON_INFO((short)11, "personInfo"),
    REPORT_RESULT((short)12, "reportResult"),
    PACSLIST((short)13, "pacslist");

    /**
     * Filled once in the static block below, keyed by wire field name, e.g. "pacslist" maps to
     * PACSLIST. Lookups are case-sensitive, and an unknown name returns null.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        // Every constant is added, so byName has exactly thirteen entries. The names are distinct,
        // so no entry overwrites another.
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Any id outside 1 to 13, such as 0, a negative id or 14, falls to default and returns null.
      // fieldForId passes that null on to generic Thrift callers.
      switch(fieldId) {
        case 1: // CHECKUP_NO
          return CHECKUP_NO;
        case 2: // CHECKUP_TITLE
          return CHECKUP_TITLE;
        case 3: // CHECKUP_ORG
          return CHECKUP_ORG;
        case 4: // CHECKUP_TYPE
          return CHECKUP_TYPE;
        case 5: // PERSON_PHRCODE
          return PERSON_PHRCODE;
        case 6: // CHECKUP_DATE
          return CHECKUP_DATE;
        case 7: // CHECKUP_VERSION
          return CHECKUP_VERSION;
        case 8: // RESOURCE_ORG_NAME
          return RESOURCE_ORG_NAME;
        case 9: // RESOURCE_ORG_CODE
          return RESOURCE_ORG_CODE;
        case 10: // DEP_ORDER_LIST
          return DEP_ORDER_LIST;
        case 11: // PERSON_INFO
          return PERSON_INFO;
        case 12: // REPORT_RESULT
          return REPORT_RESULT;
        case 13: // PACSLIST
          return PACSLIST;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // For callers that treat an unknown id as an error. For example, id 14 gives
      // IllegalArgumentException with the message "Field 14 doesn't exist!".
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Returns null for a name that is not a wire field name, including null.
      return byName.get(name);
    }

    /**
     * _thriftId is the same short id the standard scheme writes on the wire. _fieldName is the
     * wire name used by findByName and the metadata.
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
   * A read-only description of every field for generic Thrift code. Each entry records the wire
   * name, the requirement level and the value type, with ListMetaData and StructMetaData nested
   * for the list and struct fields.
   */
  public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    // An EnumMap keeps entries in _Fields declaration order, i.e. by field id. Wrapping it as
    // unmodifiable stops callers of metaDataMap from changing it.
    Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
    // All thirteen fields use TFieldRequirementType.DEFAULT and validate has an empty body, so no
    // field is required when reading or writing.
    tmpMap.put(_Fields.CHECKUP_NO, new org.apache.thrift.meta_data.FieldMetaData("checkupNo", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.CHECKUP_TITLE, new org.apache.thrift.meta_data.FieldMetaData("checkupTitle", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.CHECKUP_ORG, new org.apache.thrift.meta_data.FieldMetaData("checkupOrg", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.CHECKUP_TYPE, new org.apache.thrift.meta_data.FieldMetaData("checkupType", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.PERSON_PHRCODE, new org.apache.thrift.meta_data.FieldMetaData("personPHRCode", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.CHECKUP_DATE, new org.apache.thrift.meta_data.FieldMetaData("checkupDate", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.CHECKUP_VERSION, new org.apache.thrift.meta_data.FieldMetaData("checkupVersion", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.RESOURCE_ORG_NAME, new org.apache.thrift.meta_data.FieldMetaData("resourceOrgName", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.RESOURCE_ORG_CODE, new org.apache.thrift.meta_data.FieldMetaData("resourceOrgCode", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    // The list metadata nests a StructMetaData for DepOrder, so generic code can tell the element
    // type without reading the data.
    tmpMap.put(_Fields.DEP_ORDER_LIST, new org.apache.thrift.meta_data.FieldMetaData("depOrderList", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.ListMetaData(org.apache.thrift.protocol.TType.LIST, 
            new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, DepOrder.class))));
    tmpMap.put(_Fields.PERSON_INFO, new org.apache.thrift.meta_data.FieldMetaData("personInfo", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, PersonInfo.class)));
    tmpMap.put(_Fields.REPORT_RESULT, new org.apache.thrift.meta_data.FieldMetaData("reportResult", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, ReportResult.class)));
    tmpMap.put(_Fields.PACSLIST, new org.apache.thrift.meta_data.FieldMetaData("pacslist", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.ListMetaData(org.apache.thrift.protocol.TType.LIST, 
            new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, ReportPacs.class))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map in Thrift's global registry under this class, where
    // FieldMetaData.getStructMetaDataMap can find it. This runs once, when the class is
    // initialised.
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(CheckupPhysicalReport.class, metaDataMap);
  }

  /**
   * Leaves every field null, i.e. unset. A struct built this way writes no field values in the
   * standard scheme and an all-clear bit set in the tuple scheme.
   */
  public CheckupPhysicalReport() {
  }

  public CheckupPhysicalReport(
    String checkupNo,
    String checkupTitle,
    String checkupOrg,
    String checkupType,
    String personPHRCode,
    String checkupDate,
    String checkupVersion,
    String resourceOrgName,
    String resourceOrgCode,
    List<DepOrder> depOrderList,
    PersonInfo personInfo,
    ReportResult reportResult,
    List<ReportPacs> pacslist)
  {
    // this() runs the empty no-argument constructor. Each argument is then stored as given, so a
    // null argument leaves its field unset. Lists and nested structs are stored without copying.
    this();
    this.checkupNo = checkupNo;
    this.checkupTitle = checkupTitle;
    this.checkupOrg = checkupOrg;
    this.checkupType = checkupType;
    this.personPHRCode = personPHRCode;
    this.checkupDate = checkupDate;
    this.checkupVersion = checkupVersion;
    this.resourceOrgName = resourceOrgName;
    this.resourceOrgCode = resourceOrgCode;
    this.depOrderList = depOrderList;
    this.personInfo = personInfo;
    this.reportResult = reportResult;
    this.pacslist = pacslist;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public CheckupPhysicalReport(CheckupPhysicalReport other) {
    // Strings are immutable, so sharing the reference is enough. A field that is null in other is
    // skipped and stays null in the copy.
    if (other.isSetCheckupNo()) {
      this.checkupNo = other.checkupNo;
    }
    if (other.isSetCheckupTitle()) {
      this.checkupTitle = other.checkupTitle;
    }
    if (other.isSetCheckupOrg()) {
      this.checkupOrg = other.checkupOrg;
    }
    if (other.isSetCheckupType()) {
      this.checkupType = other.checkupType;
    }
    if (other.isSetPersonPHRCode()) {
      this.personPHRCode = other.personPHRCode;
    }
    if (other.isSetCheckupDate()) {
      this.checkupDate = other.checkupDate;
    }
    if (other.isSetCheckupVersion()) {
      this.checkupVersion = other.checkupVersion;
    }
    if (other.isSetResourceOrgName()) {
      this.resourceOrgName = other.resourceOrgName;
    }
    if (other.isSetResourceOrgCode()) {
      this.resourceOrgCode = other.resourceOrgCode;
    }
    // Builds a fresh ArrayList and copies each element with DepOrder's copy constructor. Later
    // adds or removals on either struct's list do not affect the other.
    if (other.isSetDepOrderList()) {
      List<DepOrder> __this__depOrderList = new ArrayList<DepOrder>();
      for (DepOrder other_element : other.depOrderList) {
        __this__depOrderList.add(new DepOrder(other_element));
      }
      this.depOrderList = __this__depOrderList;
    }
    if (other.isSetPersonInfo()) {
      // Nested structs are copied with their own copy constructors rather than shared.
      this.personInfo = new PersonInfo(other.personInfo);
    }
    if (other.isSetReportResult()) {
      this.reportResult = new ReportResult(other.reportResult);
    }
    // Handled the same way as depOrderList: a new ArrayList holding copies made with ReportPacs's
    // copy constructor.
    if (other.isSetPacslist()) {
      List<ReportPacs> __this__pacslist = new ArrayList<ReportPacs>();
      for (ReportPacs other_element : other.pacslist) {
        __this__pacslist.add(new ReportPacs(other_element));
      }
      this.pacslist = __this__pacslist;
    }
  }

  /**
   * The TBase copy entry point. It only delegates to the copy constructor, so any change to what
   * gets copied belongs there.
   */
  public CheckupPhysicalReport deepCopy() {
    return new CheckupPhysicalReport(this);
  }

  @Override
  public void clear() {
    // Setting every field to null returns the struct to the same state as the no-argument
    // constructor, because null is the only unset marker.
    this.checkupNo = null;
    this.checkupTitle = null;
    this.checkupOrg = null;
    this.checkupType = null;
    this.personPHRCode = null;
    this.checkupDate = null;
    this.checkupVersion = null;
    this.resourceOrgName = null;
    this.resourceOrgCode = null;
    this.depOrderList = null;
    this.personInfo = null;
    this.reportResult = null;
    this.pacslist = null;
  }

  public String getCheckupNo() {
    return this.checkupNo;
  }

  /**
   * Setters return this so calls can be chained, e.g. new
   * CheckupPhysicalReport().setCheckupNo(a).setCheckupTitle(b). Passing null has the same effect
   * as unsetting the field.
   */
  public CheckupPhysicalReport setCheckupNo(String checkupNo) {
    this.checkupNo = checkupNo;
    return this;
  }

  /**
   * After this call the field is left out of the next write and counts as absent in equals and
   * compareTo.
   */
  public void unsetCheckupNo() {
    this.checkupNo = null;
  }

  /** Returns true if field checkupNo is set (has been assigned a value) and false otherwise */
  public boolean isSetCheckupNo() {
    // An empty string counts as set and is written on the wire. Only null counts as unset.
    return this.checkupNo != null;
  }

  /**
   * Only false has an effect: it clears the field. true does nothing, because a field becomes set
   * only when a non-null value is assigned. The readers call this with true right after assigning,
   * so those calls change nothing.
   */
  public void setCheckupNoIsSet(boolean value) {
    if (!value) {
      this.checkupNo = null;
    }
  }

  public String getCheckupTitle() {
    return this.checkupTitle;
  }

  public CheckupPhysicalReport setCheckupTitle(String checkupTitle) {
    this.checkupTitle = checkupTitle;
    return this;
  }

  public void unsetCheckupTitle() {
    this.checkupTitle = null;
  }

  /** Returns true if field checkupTitle is set (has been assigned a value) and false otherwise */
  public boolean isSetCheckupTitle() {
    return this.checkupTitle != null;
  }

  public void setCheckupTitleIsSet(boolean value) {
    if (!value) {
      this.checkupTitle = null;
    }
  }

  public String getCheckupOrg() {
    return this.checkupOrg;
  }

  public CheckupPhysicalReport setCheckupOrg(String checkupOrg) {
    this.checkupOrg = checkupOrg;
    return this;
  }

  public void unsetCheckupOrg() {
    this.checkupOrg = null;
  }

  /** Returns true if field checkupOrg is set (has been assigned a value) and false otherwise */
  public boolean isSetCheckupOrg() {
    return this.checkupOrg != null;
  }

  public void setCheckupOrgIsSet(boolean value) {
    if (!value) {
      this.checkupOrg = null;
    }
  }

  public String getCheckupType() {
    return this.checkupType;
  }

  public CheckupPhysicalReport setCheckupType(String checkupType) {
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

  public String getPersonPHRCode() {
    return this.personPHRCode;
  }

  public CheckupPhysicalReport setPersonPHRCode(String personPHRCode) {
    this.personPHRCode = personPHRCode;
    return this;
  }

  public void unsetPersonPHRCode() {
    this.personPHRCode = null;
  }

  /** Returns true if field personPHRCode is set (has been assigned a value) and false otherwise */
  public boolean isSetPersonPHRCode() {
    return this.personPHRCode != null;
  }

  public void setPersonPHRCodeIsSet(boolean value) {
    if (!value) {
      this.personPHRCode = null;
    }
  }

  public String getCheckupDate() {
    return this.checkupDate;
  }

  public CheckupPhysicalReport setCheckupDate(String checkupDate) {
    this.checkupDate = checkupDate;
    return this;
  }

  public void unsetCheckupDate() {
    this.checkupDate = null;
  }

  /** Returns true if field checkupDate is set (has been assigned a value) and false otherwise */
  public boolean isSetCheckupDate() {
    return this.checkupDate != null;
  }

  public void setCheckupDateIsSet(boolean value) {
    if (!value) {
      this.checkupDate = null;
    }
  }

  public String getCheckupVersion() {
    return this.checkupVersion;
  }

  public CheckupPhysicalReport setCheckupVersion(String checkupVersion) {
    this.checkupVersion = checkupVersion;
    return this;
  }

  public void unsetCheckupVersion() {
    this.checkupVersion = null;
  }

  /** Returns true if field checkupVersion is set (has been assigned a value) and false otherwise */
  public boolean isSetCheckupVersion() {
    return this.checkupVersion != null;
  }

  public void setCheckupVersionIsSet(boolean value) {
    if (!value) {
      this.checkupVersion = null;
    }
  }

  public String getResourceOrgName() {
    return this.resourceOrgName;
  }

  public CheckupPhysicalReport setResourceOrgName(String resourceOrgName) {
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

  public String getResourceOrgCode() {
    return this.resourceOrgCode;
  }

  public CheckupPhysicalReport setResourceOrgCode(String resourceOrgCode) {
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

  /**
   * Returns 0 both for an unset list and for an empty one. Callers that need to tell these apart
   * must use isSetDepOrderList.
   */
  public int getDepOrderListSize() {
    return (this.depOrderList == null) ? 0 : this.depOrderList.size();
  }

  /**
   * Unlike the size method, this returns null rather than an empty iterator when the list is
   * unset, so callers must check before iterating.
   */
  public java.util.Iterator<DepOrder> getDepOrderListIterator() {
    return (this.depOrderList == null) ? null : this.depOrderList.iterator();
  }

  /**
   * Creates an ArrayList on the first add, which also makes the field set. Later adds append to
   * whatever list is stored, including one passed to the setter.
   */
  public void addToDepOrderList(DepOrder elem) {
    if (this.depOrderList == null) {
      this.depOrderList = new ArrayList<DepOrder>();
    }
    this.depOrderList.add(elem);
  }

  /**
   * Returns the live list, not a copy. Changes made through it alter this struct.
   */
  public List<DepOrder> getDepOrderList() {
    return this.depOrderList;
  }

  public CheckupPhysicalReport setDepOrderList(List<DepOrder> depOrderList) {
    this.depOrderList = depOrderList;
    return this;
  }

  public void unsetDepOrderList() {
    this.depOrderList = null;
  }

  /** Returns true if field depOrderList is set (has been assigned a value) and false otherwise */
  public boolean isSetDepOrderList() {
    // An empty list counts as set and is written as a zero-length list. Only null is left out.
    return this.depOrderList != null;
  }

  public void setDepOrderListIsSet(boolean value) {
    if (!value) {
      this.depOrderList = null;
    }
  }

  public PersonInfo getPersonInfo() {
    return this.personInfo;
  }

  public CheckupPhysicalReport setPersonInfo(PersonInfo personInfo) {
    this.personInfo = personInfo;
    return this;
  }

  public void unsetPersonInfo() {
    this.personInfo = null;
  }

  /** Returns true if field personInfo is set (has been assigned a value) and false otherwise */
  public boolean isSetPersonInfo() {
    // True for any non-null PersonInfo, even one whose own fields are all unset. Such a value is
    // still written as a nested struct.
    return this.personInfo != null;
  }

  public void setPersonInfoIsSet(boolean value) {
    if (!value) {
      this.personInfo = null;
    }
  }

  public ReportResult getReportResult() {
    return this.reportResult;
  }

  public CheckupPhysicalReport setReportResult(ReportResult reportResult) {
    this.reportResult = reportResult;
    return this;
  }

  public void unsetReportResult() {
    this.reportResult = null;
  }

  /** Returns true if field reportResult is set (has been assigned a value) and false otherwise */
  public boolean isSetReportResult() {
    return this.reportResult != null;
  }

  public void setReportResultIsSet(boolean value) {
    if (!value) {
      this.reportResult = null;
    }
  }

  /**
   * Behaves like the depOrderList helpers: 0 for an unset or empty list, a null iterator when
   * unset, and an ArrayList created on the first add.
   */
  public int getPacslistSize() {
    return (this.pacslist == null) ? 0 : this.pacslist.size();
  }

  public java.util.Iterator<ReportPacs> getPacslistIterator() {
    return (this.pacslist == null) ? null : this.pacslist.iterator();
  }

  public void addToPacslist(ReportPacs elem) {
    if (this.pacslist == null) {
      this.pacslist = new ArrayList<ReportPacs>();
    }
    this.pacslist.add(elem);
  }

  public List<ReportPacs> getPacslist() {
    return this.pacslist;
  }

  public CheckupPhysicalReport setPacslist(List<ReportPacs> pacslist) {
    this.pacslist = pacslist;
    return this;
  }

  public void unsetPacslist() {
    this.pacslist = null;
  }

  /** Returns true if field pacslist is set (has been assigned a value) and false otherwise */
  public boolean isSetPacslist() {
    return this.pacslist != null;
  }

  public void setPacslistIsSet(boolean value) {
    if (!value) {
      this.pacslist = null;
    }
  }

  /**
   * Generic setter keyed by _Fields. A null value unsets the field; any other value is cast to the
   * field's type, so a value of the wrong type throws ClassCastException. The list casts are
   * unchecked, so a list of other element types is accepted here and fails only when an element is
   * later used as DepOrder or ReportPacs.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case CHECKUP_NO:
      if (value == null) {
        unsetCheckupNo();
      } else {
        setCheckupNo((String)value);
      }
      break;

    case CHECKUP_TITLE:
      if (value == null) {
        unsetCheckupTitle();
      } else {
        setCheckupTitle((String)value);
      }
      break;

    case CHECKUP_ORG:
      if (value == null) {
        unsetCheckupOrg();
      } else {
        setCheckupOrg((String)value);
      }
      break;

    case CHECKUP_TYPE:
      if (value == null) {
        unsetCheckupType();
      } else {
        setCheckupType((String)value);
      }
      break;

    case PERSON_PHRCODE:
      if (value == null) {
        unsetPersonPHRCode();
      } else {
        setPersonPHRCode((String)value);
      }
      break;

    case CHECKUP_DATE:
      if (value == null) {
        unsetCheckupDate();
      } else {
        setCheckupDate((String)value);
      }
      break;

    case CHECKUP_VERSION:
      if (value == null) {
        unsetCheckupVersion();
      } else {
        setCheckupVersion((String)value);
      }
      break;

    case RESOURCE_ORG_NAME:
      if (value == null) {
        unsetResourceOrgName();
      } else {
        setResourceOrgName((String)value);
      }
      break;

    case RESOURCE_ORG_CODE:
      if (value == null) {
        unsetResourceOrgCode();
      } else {
        setResourceOrgCode((String)value);
      }
      break;

    case DEP_ORDER_LIST:
      if (value == null) {
        unsetDepOrderList();
      } else {
        setDepOrderList((List<DepOrder>)value);
      }
      break;

    case PERSON_INFO:
      if (value == null) {
        unsetPersonInfo();
      } else {
        setPersonInfo((PersonInfo)value);
      }
      break;

    case REPORT_RESULT:
      if (value == null) {
        unsetReportResult();
      } else {
        setReportResult((ReportResult)value);
      }
      break;

    case PACSLIST:
      if (value == null) {
        unsetPacslist();
      } else {
        setPacslist((List<ReportPacs>)value);
      }
      break;

    }
  }

  /**
   * Returns the stored reference, so a list or nested struct obtained here is live. A null field
   * argument makes the switch throw NullPointerException. The trailing IllegalStateException is
   * reached only if a constant has no case.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case CHECKUP_NO:
      return getCheckupNo();

    case CHECKUP_TITLE:
      return getCheckupTitle();

    case CHECKUP_ORG:
      return getCheckupOrg();

    case CHECKUP_TYPE:
      return getCheckupType();

    case PERSON_PHRCODE:
      return getPersonPHRCode();

    case CHECKUP_DATE:
      return getCheckupDate();

    case CHECKUP_VERSION:
      return getCheckupVersion();

    case RESOURCE_ORG_NAME:
      return getResourceOrgName();

    case RESOURCE_ORG_CODE:
      return getResourceOrgCode();

    case DEP_ORDER_LIST:
      return getDepOrderList();

    case PERSON_INFO:
      return getPersonInfo();

    case REPORT_RESULT:
      return getReportResult();

    case PACSLIST:
      return getPacslist();

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Null is rejected here with IllegalArgumentException. In getFieldValue and setFieldValue,
    // switching on null throws NullPointerException instead.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case CHECKUP_NO:
      return isSetCheckupNo();
    case CHECKUP_TITLE:
      return isSetCheckupTitle();
    case CHECKUP_ORG:
      return isSetCheckupOrg();
    case CHECKUP_TYPE:
      return isSetCheckupType();
    case PERSON_PHRCODE:
      return isSetPersonPHRCode();
    case CHECKUP_DATE:
      return isSetCheckupDate();
    case CHECKUP_VERSION:
      return isSetCheckupVersion();
    case RESOURCE_ORG_NAME:
      return isSetResourceOrgName();
    case RESOURCE_ORG_CODE:
      return isSetResourceOrgCode();
    case DEP_ORDER_LIST:
      return isSetDepOrderList();
    case PERSON_INFO:
      return isSetPersonInfo();
    case REPORT_RESULT:
      return isSetReportResult();
    case PACSLIST:
      return isSetPacslist();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // Any argument that is not a CheckupPhysicalReport, including null, is unequal. A matching
    // argument goes to the typed overload below.
    if (that == null)
      return false;
    if (that instanceof CheckupPhysicalReport)
      return this.equals((CheckupPhysicalReport)that);
    return false;
  }

  /**
   * Compares fields in id order and returns false at the first difference. A field matches when
   * both sides are unset, or both are set and equal by equals. Example: this.checkupNo = "A" and
   * that.checkupNo = null gives presence true and false, so the method returns false without
   * comparing strings.
   */
  public boolean equals(CheckupPhysicalReport that) {
    if (that == null)
      return false;

    // The leading true has no effect, so each flag is just the isSet result for that side.
    boolean this_present_checkupNo = true && this.isSetCheckupNo();
    boolean that_present_checkupNo = true && that.isSetCheckupNo();
    if (this_present_checkupNo || that_present_checkupNo) {
      if (!(this_present_checkupNo && that_present_checkupNo))
        return false;
      if (!this.checkupNo.equals(that.checkupNo))
        return false;
    }

    boolean this_present_checkupTitle = true && this.isSetCheckupTitle();
    boolean that_present_checkupTitle = true && that.isSetCheckupTitle();
    if (this_present_checkupTitle || that_present_checkupTitle) {
      if (!(this_present_checkupTitle && that_present_checkupTitle))
        return false;
      if (!this.checkupTitle.equals(that.checkupTitle))
        return false;
    }

    boolean this_present_checkupOrg = true && this.isSetCheckupOrg();
    boolean that_present_checkupOrg = true && that.isSetCheckupOrg();
    if (this_present_checkupOrg || that_present_checkupOrg) {
      if (!(this_present_checkupOrg && that_present_checkupOrg))
        return false;
      if (!this.checkupOrg.equals(that.checkupOrg))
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

    boolean this_present_personPHRCode = true && this.isSetPersonPHRCode();
    boolean that_present_personPHRCode = true && that.isSetPersonPHRCode();
    if (this_present_personPHRCode || that_present_personPHRCode) {
      if (!(this_present_personPHRCode && that_present_personPHRCode))
        return false;
      if (!this.personPHRCode.equals(that.personPHRCode))
        return false;
    }

    boolean this_present_checkupDate = true && this.isSetCheckupDate();
    boolean that_present_checkupDate = true && that.isSetCheckupDate();
    if (this_present_checkupDate || that_present_checkupDate) {
      if (!(this_present_checkupDate && that_present_checkupDate))
        return false;
      if (!this.checkupDate.equals(that.checkupDate))
        return false;
    }

    boolean this_present_checkupVersion = true && this.isSetCheckupVersion();
    boolean that_present_checkupVersion = true && that.isSetCheckupVersion();
    if (this_present_checkupVersion || that_present_checkupVersion) {
      if (!(this_present_checkupVersion && that_present_checkupVersion))
        return false;
      if (!this.checkupVersion.equals(that.checkupVersion))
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

    boolean this_present_resourceOrgCode = true && this.isSetResourceOrgCode();
    boolean that_present_resourceOrgCode = true && that.isSetResourceOrgCode();
    if (this_present_resourceOrgCode || that_present_resourceOrgCode) {
      if (!(this_present_resourceOrgCode && that_present_resourceOrgCode))
        return false;
      if (!this.resourceOrgCode.equals(that.resourceOrgCode))
        return false;
    }

    boolean this_present_depOrderList = true && this.isSetDepOrderList();
    boolean that_present_depOrderList = true && that.isSetDepOrderList();
    if (this_present_depOrderList || that_present_depOrderList) {
      if (!(this_present_depOrderList && that_present_depOrderList))
        return false;
      // List.equals compares sizes and then elements in order using DepOrder.equals. The same
      // lists in a different order are unequal.
      if (!this.depOrderList.equals(that.depOrderList))
        return false;
    }

    boolean this_present_personInfo = true && this.isSetPersonInfo();
    boolean that_present_personInfo = true && that.isSetPersonInfo();
    if (this_present_personInfo || that_present_personInfo) {
      if (!(this_present_personInfo && that_present_personInfo))
        return false;
      // Nested structs are compared with their own equals, so the result depends on how PersonInfo
      // defines equality.
      if (!this.personInfo.equals(that.personInfo))
        return false;
    }

    boolean this_present_reportResult = true && this.isSetReportResult();
    boolean that_present_reportResult = true && that.isSetReportResult();
    if (this_present_reportResult || that_present_reportResult) {
      if (!(this_present_reportResult && that_present_reportResult))
        return false;
      if (!this.reportResult.equals(that.reportResult))
        return false;
    }

    boolean this_present_pacslist = true && this.isSetPacslist();
    boolean that_present_pacslist = true && that.isSetPacslist();
    if (this_present_pacslist || that_present_pacslist) {
      if (!(this_present_pacslist && that_present_pacslist))
        return false;
      if (!this.pacslist.equals(that.pacslist))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  /**
   * Orders reports field by field in id order and returns the first non-zero result. For each
   * field, presence is compared first with Boolean.compareTo, where false sorts before true, so a
   * report with checkupNo unset comes before one with it set. When both are set, the values are
   * compared through TBaseHelper.compareTo, e.g. "A" before "B" in String order.
   */
  @Override
  public int compareTo(CheckupPhysicalReport other) {
    // When the classes differ, as with a subclass instance, the result comes from comparing class
    // names instead of fields.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;
    // The cast cannot fail, because the classes were just checked to be equal.
    CheckupPhysicalReport typedOther = (CheckupPhysicalReport)other;

    lastComparison = Boolean.valueOf(isSetCheckupNo()).compareTo(typedOther.isSetCheckupNo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    // Reached only when both sides have the same presence. Testing this side alone therefore means
    // both values are non-null.
    if (isSetCheckupNo()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.checkupNo, typedOther.checkupNo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCheckupTitle()).compareTo(typedOther.isSetCheckupTitle());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCheckupTitle()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.checkupTitle, typedOther.checkupTitle);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCheckupOrg()).compareTo(typedOther.isSetCheckupOrg());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCheckupOrg()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.checkupOrg, typedOther.checkupOrg);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCheckupType()).compareTo(typedOther.isSetCheckupType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCheckupType()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.checkupType, typedOther.checkupType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPersonPHRCode()).compareTo(typedOther.isSetPersonPHRCode());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPersonPHRCode()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.personPHRCode, typedOther.personPHRCode);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCheckupDate()).compareTo(typedOther.isSetCheckupDate());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCheckupDate()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.checkupDate, typedOther.checkupDate);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCheckupVersion()).compareTo(typedOther.isSetCheckupVersion());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCheckupVersion()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.checkupVersion, typedOther.checkupVersion);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetResourceOrgName()).compareTo(typedOther.isSetResourceOrgName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetResourceOrgName()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.resourceOrgName, typedOther.resourceOrgName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetResourceOrgCode()).compareTo(typedOther.isSetResourceOrgCode());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetResourceOrgCode()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.resourceOrgCode, typedOther.resourceOrgCode);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDepOrderList()).compareTo(typedOther.isSetDepOrderList());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDepOrderList()) {
      // List and nested-struct values go through TBaseHelper.compareTo overloads. Their order
      // therefore depends on how DepOrder, PersonInfo, ReportResult and ReportPacs compare.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.depOrderList, typedOther.depOrderList);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPersonInfo()).compareTo(typedOther.isSetPersonInfo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPersonInfo()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.personInfo, typedOther.personInfo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetReportResult()).compareTo(typedOther.isSetReportResult());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetReportResult()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.reportResult, typedOther.reportResult);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPacslist()).compareTo(typedOther.isSetPacslist());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPacslist()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.pacslist, typedOther.pacslist);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Generic Thrift code uses this to turn a wire id into a constant. It returns null for unknown
   * ids rather than throwing.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * The protocol's getScheme() class picks the standard or tuple scheme from the map, and a new
   * scheme object fills this instance. Fields absent from the input keep their previous values, so
   * reading into a reused struct can mix old and new data unless it is cleared first.
   */
  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  /**
   * Uses the same scheme lookup as read. The bytes produced depend entirely on which scheme the
   * protocol reports.
   */
  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Produces, for example, CheckupPhysicalReport(checkupNo:A, checkupTitle:null, ...) with all
    // thirteen fields in id order. Unset fields print as null, and lists and nested structs print
    // through their own toString.
    StringBuilder sb = new StringBuilder("CheckupPhysicalReport(");
    boolean first = true;

    sb.append("checkupNo:");
    if (this.checkupNo == null) {
      sb.append("null");
    } else {
      sb.append(this.checkupNo);
    }
    // first becomes false after the first field, so every later field gets a ", " before its name.
    first = false;
    if (!first) sb.append(", ");
    sb.append("checkupTitle:");
    if (this.checkupTitle == null) {
      sb.append("null");
    } else {
      sb.append(this.checkupTitle);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("checkupOrg:");
    if (this.checkupOrg == null) {
      sb.append("null");
    } else {
      sb.append(this.checkupOrg);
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
    sb.append("personPHRCode:");
    if (this.personPHRCode == null) {
      sb.append("null");
    } else {
      sb.append(this.personPHRCode);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("checkupDate:");
    if (this.checkupDate == null) {
      sb.append("null");
    } else {
      sb.append(this.checkupDate);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("checkupVersion:");
    if (this.checkupVersion == null) {
      sb.append("null");
    } else {
      sb.append(this.checkupVersion);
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
    sb.append("resourceOrgCode:");
    if (this.resourceOrgCode == null) {
      sb.append("null");
    } else {
      sb.append(this.resourceOrgCode);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("depOrderList:");
    if (this.depOrderList == null) {
      sb.append("null");
    } else {
      sb.append(this.depOrderList);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("personInfo:");
    if (this.personInfo == null) {
      sb.append("null");
    } else {
      sb.append(this.personInfo);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("reportResult:");
    if (this.reportResult == null) {
      sb.append("null");
    } else {
      sb.append(this.reportResult);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("pacslist:");
    if (this.pacslist == null) {
      sb.append("null");
    } else {
      sb.append(this.pacslist);
    }
    // The closing parenthesis follows pacslist directly, since nothing is printed after the last
    // field.
    sb.append(")");
    return sb.toString();
  }

  /**
   * The body is empty, so no check is made. Only the standard scheme calls it, after reading and
   * before writing; the tuple scheme never does. A check added here would affect the standard path
   * only.
   */
  public void validate() throws org.apache.thrift.TException {
  }

  /**
   * Java serialization writes the struct with the compact protocol over the object stream instead
   * of default field serialization. A TException is wrapped in IOException to fit the method's
   * declared exception.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Reads the compact encoding back into this instance. Because the compact protocol reports the
   * standard scheme, the tagged field-by-field format is used in both directions.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Factory for the tagged scheme. It builds a new scheme instance on every call.
   */
  private static class CheckupPhysicalReportStandardSchemeFactory implements SchemeFactory {
    public CheckupPhysicalReportStandardScheme getScheme() {
      return new CheckupPhysicalReportStandardScheme();
    }
  }

  private static class CheckupPhysicalReportStandardScheme extends StandardScheme<CheckupPhysicalReport> {

    /**
     * Reads field headers until a STOP marker and dispatches on the field id, so fields may arrive
     * in any order and missing ones keep their current values. An id the switch does not list, or
     * a known id with an unexpected wire type, is skipped with TProtocolUtil.skip. Input with
     * extra fields or a changed type therefore still reads.
     */
    public void read(org.apache.thrift.protocol.TProtocol iprot, CheckupPhysicalReport struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // CHECKUP_NO
            // The wire type is checked before reading. For example, if id 1 arrives as an I32,
            // that value is skipped and checkupNo is left unchanged instead of failing.
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.checkupNo = iprot.readString();
              struct.setCheckupNoIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // CHECKUP_TITLE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.checkupTitle = iprot.readString();
              struct.setCheckupTitleIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // CHECKUP_ORG
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.checkupOrg = iprot.readString();
              struct.setCheckupOrgIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // CHECKUP_TYPE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.checkupType = iprot.readString();
              struct.setCheckupTypeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // PERSON_PHRCODE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.personPHRCode = iprot.readString();
              struct.setPersonPHRCodeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // CHECKUP_DATE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.checkupDate = iprot.readString();
              struct.setCheckupDateIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // CHECKUP_VERSION
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.checkupVersion = iprot.readString();
              struct.setCheckupVersionIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // RESOURCE_ORG_NAME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.resourceOrgName = iprot.readString();
              struct.setResourceOrgNameIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // RESOURCE_ORG_CODE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.resourceOrgCode = iprot.readString();
              struct.setResourceOrgCodeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // DEP_ORDER_LIST
            if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
              {
                // The list header gives the element count, which sizes the ArrayList and bounds
                // the loop.
                org.apache.thrift.protocol.TList _list32 = iprot.readListBegin();
                // A new list replaces any previous one rather than being appended to.
                struct.depOrderList = new ArrayList<DepOrder>(_list32.size);
                for (int _i33 = 0; _i33 < _list32.size; ++_i33)
                {
                  DepOrder _elem34;
                  // Each element is a new DepOrder that reads its own fields from the same
                  // protocol. It consumes its whole encoding before the next element starts.
                  _elem34 = new DepOrder();
                  _elem34.read(iprot);
                  struct.depOrderList.add(_elem34);
                }
                iprot.readListEnd();
              }
              struct.setDepOrderListIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // PERSON_INFO
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              // The nested struct is created fresh and filled by its own read, which reads up to
              // that struct's STOP marker.
              struct.personInfo = new PersonInfo();
              struct.personInfo.read(iprot);
              struct.setPersonInfoIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // REPORT_RESULT
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              struct.reportResult = new ReportResult();
              struct.reportResult.read(iprot);
              struct.setReportResultIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 13: // PACSLIST
            if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
              {
                org.apache.thrift.protocol.TList _list35 = iprot.readListBegin();
                // Same pattern as depOrderList: the count from the header sizes a new list, and
                // each ReportPacs reads itself in turn.
                struct.pacslist = new ArrayList<ReportPacs>(_list35.size);
                for (int _i36 = 0; _i36 < _list35.size; ++_i36)
                {
                  ReportPacs _elem37;
                  _elem37 = new ReportPacs();
                  _elem37.read(iprot);
                  struct.pacslist.add(_elem37);
                }
                iprot.readListEnd();
              }
              struct.setPacslistIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        // readFieldEnd is called after every field, including skipped ones, so the protocol's
        // field bookkeeping stays in step.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Runs only after the whole struct, up to its STOP marker, has been consumed.
      struct.validate();
    }

    /**
     * Writes fields in id order, each with a header, and leaves null fields out entirely. The
     * final STOP field is what the reader's loop waits for. validate runs first, so a failing
     * check would stop the write before any bytes are produced.
     */
    public void write(org.apache.thrift.protocol.TProtocol oprot, CheckupPhysicalReport struct) throws org.apache.thrift.TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Null is the only test, so an empty string is written like any other value.
      if (struct.checkupNo != null) {
        oprot.writeFieldBegin(CHECKUP_NO_FIELD_DESC);
        oprot.writeString(struct.checkupNo);
        oprot.writeFieldEnd();
      }
      if (struct.checkupTitle != null) {
        oprot.writeFieldBegin(CHECKUP_TITLE_FIELD_DESC);
        oprot.writeString(struct.checkupTitle);
        oprot.writeFieldEnd();
      }
      if (struct.checkupOrg != null) {
        oprot.writeFieldBegin(CHECKUP_ORG_FIELD_DESC);
        oprot.writeString(struct.checkupOrg);
        oprot.writeFieldEnd();
      }
      if (struct.checkupType != null) {
        oprot.writeFieldBegin(CHECKUP_TYPE_FIELD_DESC);
        oprot.writeString(struct.checkupType);
        oprot.writeFieldEnd();
      }
      if (struct.personPHRCode != null) {
        oprot.writeFieldBegin(PERSON_PHRCODE_FIELD_DESC);
        oprot.writeString(struct.personPHRCode);
        oprot.writeFieldEnd();
      }
      if (struct.checkupDate != null) {
        oprot.writeFieldBegin(CHECKUP_DATE_FIELD_DESC);
        oprot.writeString(struct.checkupDate);
        oprot.writeFieldEnd();
      }
      if (struct.checkupVersion != null) {
        oprot.writeFieldBegin(CHECKUP_VERSION_FIELD_DESC);
        oprot.writeString(struct.checkupVersion);
        oprot.writeFieldEnd();
      }
      if (struct.resourceOrgName != null) {
        oprot.writeFieldBegin(RESOURCE_ORG_NAME_FIELD_DESC);
        oprot.writeString(struct.resourceOrgName);
        oprot.writeFieldEnd();
      }
      if (struct.resourceOrgCode != null) {
        oprot.writeFieldBegin(RESOURCE_ORG_CODE_FIELD_DESC);
        oprot.writeString(struct.resourceOrgCode);
        oprot.writeFieldEnd();
      }
      if (struct.depOrderList != null) {
        oprot.writeFieldBegin(DEP_ORDER_LIST_FIELD_DESC);
        {
          // The list header records element type STRUCT and the current size. The list must not
          // change size between this call and the end of the loop, or the count would not match
          // the elements written.
          oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, struct.depOrderList.size()));
          for (DepOrder _iter38 : struct.depOrderList)
          {
            _iter38.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.personInfo != null) {
        oprot.writeFieldBegin(PERSON_INFO_FIELD_DESC);
        // The nested struct writes its own header-framed fields and STOP marker inside this field.
        struct.personInfo.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.reportResult != null) {
        oprot.writeFieldBegin(REPORT_RESULT_FIELD_DESC);
        struct.reportResult.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.pacslist != null) {
        oprot.writeFieldBegin(PACSLIST_FIELD_DESC);
        {
          oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, struct.pacslist.size()));
          for (ReportPacs _iter39 : struct.pacslist)
          {
            _iter39.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      // The standard read loop ends only when it sees this marker. Leaving it out would make the
      // reader consume whatever bytes follow.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Factory for the tuple scheme. It builds a new scheme instance on every call.
   */
  private static class CheckupPhysicalReportTupleSchemeFactory implements SchemeFactory {
    public CheckupPhysicalReportTupleScheme getScheme() {
      return new CheckupPhysicalReportTupleScheme();
    }
  }

  /**
   * Positional encoding for TTupleProtocol: a 13-bit presence mask followed by the present values
   * in id order, with no field headers or STOP marker. Nothing on the wire names a field, so
   * writer and reader must agree exactly on the set and order of fields.
   */
  private static class CheckupPhysicalReportTupleScheme extends TupleScheme<CheckupPhysicalReport> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, CheckupPhysicalReport struct) throws org.apache.thrift.TException {
      // The cast requires a TTupleProtocol. This path is reached only when the protocol reports
      // TupleScheme.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i stands for the field with id i+1, e.g. bit 0 is checkupNo and bit 12 is pacslist. If
      // only checkupNo and personInfo are set, bits 0 and 10 are on.
      BitSet optionals = new BitSet();
      if (struct.isSetCheckupNo()) {
        optionals.set(0);
      }
      if (struct.isSetCheckupTitle()) {
        optionals.set(1);
      }
      if (struct.isSetCheckupOrg()) {
        optionals.set(2);
      }
      if (struct.isSetCheckupType()) {
        optionals.set(3);
      }
      if (struct.isSetPersonPHRCode()) {
        optionals.set(4);
      }
      if (struct.isSetCheckupDate()) {
        optionals.set(5);
      }
      if (struct.isSetCheckupVersion()) {
        optionals.set(6);
      }
      if (struct.isSetResourceOrgName()) {
        optionals.set(7);
      }
      if (struct.isSetResourceOrgCode()) {
        optionals.set(8);
      }
      if (struct.isSetDepOrderList()) {
        optionals.set(9);
      }
      if (struct.isSetPersonInfo()) {
        optionals.set(10);
      }
      if (struct.isSetReportResult()) {
        optionals.set(11);
      }
      if (struct.isSetPacslist()) {
        optionals.set(12);
      }
      // The width 13 matches the reader's readBitSet(13). Adding a field would change this width
      // on both sides.
      oprot.writeBitSet(optionals, 13);
      // Values follow in the same order as the bits. The reader consumes them in that order, so
      // the two sequences must stay aligned.
      if (struct.isSetCheckupNo()) {
        oprot.writeString(struct.checkupNo);
      }
      if (struct.isSetCheckupTitle()) {
        oprot.writeString(struct.checkupTitle);
      }
      if (struct.isSetCheckupOrg()) {
        oprot.writeString(struct.checkupOrg);
      }
      if (struct.isSetCheckupType()) {
        oprot.writeString(struct.checkupType);
      }
      if (struct.isSetPersonPHRCode()) {
        oprot.writeString(struct.personPHRCode);
      }
      if (struct.isSetCheckupDate()) {
        oprot.writeString(struct.checkupDate);
      }
      if (struct.isSetCheckupVersion()) {
        oprot.writeString(struct.checkupVersion);
      }
      if (struct.isSetResourceOrgName()) {
        oprot.writeString(struct.resourceOrgName);
      }
      if (struct.isSetResourceOrgCode()) {
        oprot.writeString(struct.resourceOrgCode);
      }
      if (struct.isSetDepOrderList()) {
        {
          // A list is sent as an I32 count followed by its elements, with no element-type byte,
          // since the element type is fixed by the struct.
          oprot.writeI32(struct.depOrderList.size());
          for (DepOrder _iter40 : struct.depOrderList)
          {
            _iter40.write(oprot);
          }
        }
      }
      if (struct.isSetPersonInfo()) {
        // Nested structs are written with the same protocol, so they also use their own tuple
        // encoding.
        struct.personInfo.write(oprot);
      }
      if (struct.isSetReportResult()) {
        struct.reportResult.write(oprot);
      }
      if (struct.isSetPacslist()) {
        {
          // Same count-then-elements layout as depOrderList.
          oprot.writeI32(struct.pacslist.size());
          for (ReportPacs _iter41 : struct.pacslist)
          {
            _iter41.write(oprot);
          }
        }
      }
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, CheckupPhysicalReport struct) throws org.apache.thrift.TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the same 13-bit mask, then each present value in bit order. Fields whose bits are
      // clear keep their current values.
      BitSet incoming = iprot.readBitSet(13);
      if (incoming.get(0)) {
        struct.checkupNo = iprot.readString();
        struct.setCheckupNoIsSet(true);
      }
      if (incoming.get(1)) {
        struct.checkupTitle = iprot.readString();
        struct.setCheckupTitleIsSet(true);
      }
      if (incoming.get(2)) {
        struct.checkupOrg = iprot.readString();
        struct.setCheckupOrgIsSet(true);
      }
      if (incoming.get(3)) {
        struct.checkupType = iprot.readString();
        struct.setCheckupTypeIsSet(true);
      }
      if (incoming.get(4)) {
        struct.personPHRCode = iprot.readString();
        struct.setPersonPHRCodeIsSet(true);
      }
      if (incoming.get(5)) {
        struct.checkupDate = iprot.readString();
        struct.setCheckupDateIsSet(true);
      }
      if (incoming.get(6)) {
        struct.checkupVersion = iprot.readString();
        struct.setCheckupVersionIsSet(true);
      }
      if (incoming.get(7)) {
        struct.resourceOrgName = iprot.readString();
        struct.setResourceOrgNameIsSet(true);
      }
      if (incoming.get(8)) {
        struct.resourceOrgCode = iprot.readString();
        struct.setResourceOrgCodeIsSet(true);
      }
      if (incoming.get(9)) {
        {
          // Builds a TList from the count alone, with the element type fixed to STRUCT, to match
          // the writer, which sends only the count.
          org.apache.thrift.protocol.TList _list42 = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
          struct.depOrderList = new ArrayList<DepOrder>(_list42.size);
          for (int _i43 = 0; _i43 < _list42.size; ++_i43)
          {
            DepOrder _elem44;
            _elem44 = new DepOrder();
            _elem44.read(iprot);
            struct.depOrderList.add(_elem44);
          }
        }
        struct.setDepOrderListIsSet(true);
      }
      if (incoming.get(10)) {
        // A new PersonInfo reads its own tuple encoding from the same stream before the next
        // present field is read.
        struct.personInfo = new PersonInfo();
        struct.personInfo.read(iprot);
        struct.setPersonInfoIsSet(true);
      }
      if (incoming.get(11)) {
        struct.reportResult = new ReportResult();
        struct.reportResult.read(iprot);
        struct.setReportResultIsSet(true);
      }
      if (incoming.get(12)) {
        {
          // Mirrors the depOrderList branch: the I32 count sizes a new list, and each ReportPacs
          // reads itself in order.
          org.apache.thrift.protocol.TList _list45 = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
          struct.pacslist = new ArrayList<ReportPacs>(_list45.size);
          for (int _i46 = 0; _i46 < _list45.size; ++_i46)
          {
            ReportPacs _elem47;
            _elem47 = new ReportPacs();
            _elem47.read(iprot);
            struct.pacslist.add(_elem47);
          }
        }
        struct.setPacslistIsSet(true);
      }
    }
  }

}
