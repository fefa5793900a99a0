/*
 * Holds one doctor record of twelve fields and moves it through Thrift protocols. Eleven fields
 * are references that count as set exactly when non-null; the int distance keeps its set state in
 * bit 0 of a BitSet. read and write look up a scheme factory by the protocol's scheme class. The
 * standard scheme tags each value with its id and type and skips unknown or mistyped fields on
 * input. The tuple scheme sends a 12-bit presence mask followed by the present values in id order.
 * _Fields and metaDataMap map ids and names to fields for generic access, and Java serialization
 * is routed through the compact protocol by writeObject and readObject.
 */
package com.cyvofen.hsplatform.rpc.thrift.near.hospital;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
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
 * Implements TBase so Thrift code can read, write, compare and copy instances. Serializable is
 * served by the private writeObject and readObject below, so the fields themselves are never
 * written by default Java serialization.
 */
public class DoctorInfo implements TBase<DoctorInfo, DoctorInfo._Fields>, Serializable, Cloneable {
  /**
   * Struct name passed to writeStructBegin by the standard scheme.
   */
  private static final TStruct STRUCT_DESC = new TStruct("DoctorInfo");

  /**
   * Each descriptor pairs the wire name, type tag and field id. An id here must match the _Fields
   * constant and the case in the standard scheme's read switch, or the value is skipped when read
   * back.
   */
  private static final TField DOCTOR_ID_FIELD_DESC = new TField("doctorId", TType.STRING, (short)1);
  private static final TField DOCTOR_NAME_FIELD_DESC = new TField("doctorName", TType.STRING, (short)2);
  private static final TField FIGURE_URL_FIELD_DESC = new TField("figureUrl", TType.STRING, (short)3);
  private static final TField HOSPITAL_ID_FIELD_DESC = new TField("hospitalId", TType.STRING, (short)4);
  private static final TField HOSPITAL_NAME_FIELD_DESC = new TField("hospitalName", TType.STRING, (short)5);
  private static final TField DEPARTMENT_ID_FIELD_DESC = new TField("departmentId", TType.STRING, (short)6);
  private static final TField DEPARTMENT_NAME_FIELD_DESC = new TField("departmentName", TType.STRING, (short)7);
  private static final TField JOB_TITLE_FIELD_DESC = new TField("jobTitle", TType.STRING, (short)8);
  private static final TField EXPERTISE_AREA_FIELD_DESC = new TField("expertiseArea", TType.STRING, (short)9);
  /**
   * Tagged LIST on the wire. Its elements are written with element type STRUCT.
   */
  private static final TField SERVICES_FIELD_DESC = new TField("services", TType.LIST, (short)10);
  /**
   * distance is the only I32 field and the only one whose set state lives in the bit vector
   * instead of a null check.
   */
  private static final TField DISTANCE_FIELD_DESC = new TField("distance", TType.I32, (short)11);
  private static final TField SUMMARY_FIELD_DESC = new TField("summary", TType.STRING, (short)12);

  /**
   * Keyed by the IScheme class a protocol reports from getScheme(). If a protocol reports a class
   * that is neither key, get returns null and read or write throws NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new DoctorInfoStandardSchemeFactory());
    schemes.put(TupleScheme.class, new DoctorInfoTupleSchemeFactory());
  }

  /**
   * Public fields can be assigned directly. For every reference field, assigning null is the same
   * as unsetting it, because isSet checks only for null.
   */
  public String doctorId;
  public String doctorName;
  public String figureUrl;
  public String hospitalId;
  public String hospitalName;
  public String departmentId;
  public String departmentName;
  public String jobTitle;
  public String expertiseArea;
  /**
   * Element type is used as it stands throughout; lists read from the wire are fresh ArrayLists,
   * while setServices and the all-args constructor keep whatever list the caller passes.
   */
  public List<SerivceSummary> services;
  /**
   * An int cannot be null, so presence is tracked separately in the bit vector. Assigning this
   * field directly leaves that bit unchanged, so isSetDistance may still report false after a
   * direct write.
   */
  public int distance;
  public String summary;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * The short ids are the wire field ids, and the order of the constants matches id order 1 to
     * 12.
     */
    DOCTOR_ID((short)1, "doctorId"),
    DOCTOR_NAME((short)2, "doctorName"),
    FIGURE_URL((short)3, "figureUrl"),
    HOSPITAL_ID((short)4, "hospitalId"),
    HOSPITAL_NAME((short)5, "hospitalName"),
    DEPARTMENT_ID((short)6, "departmentId"),
    DEPARTMENT_NAME((short)7, "departmentName"),
    JOB_TITLE((short)8, "jobTitle"),
    EXPERTISE_AREA((short)9, "expertiseArea"),
    SERVICES((short)10, "services"),
    DISTANCE((short)11, "distance"),
    SUMMARY((short)12, "summary");

    /**
     * Filled once from each constant's field name in the static block below. findByName returns
     * null for any name not in it, including null.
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
      // Only ids 1 through 12 map to a constant. Any other id, including 0 or a negative value,
      // returns null, which callers use to detect fields they do not know.
      switch(fieldId) {
        case 1: // DOCTOR_ID
          return DOCTOR_ID;
        case 2: // DOCTOR_NAME
          return DOCTOR_NAME;
        case 3: // FIGURE_URL
          return FIGURE_URL;
        case 4: // HOSPITAL_ID
          return HOSPITAL_ID;
        case 5: // HOSPITAL_NAME
          return HOSPITAL_NAME;
        case 6: // DEPARTMENT_ID
          return DEPARTMENT_ID;
        case 7: // DEPARTMENT_NAME
          return DEPARTMENT_NAME;
        case 8: // JOB_TITLE
          return JOB_TITLE;
        case 9: // EXPERTISE_AREA
          return EXPERTISE_AREA;
        case 10: // SERVICES
          return SERVICES;
        case 11: // DISTANCE
          return DISTANCE;
        case 12: // SUMMARY
          return SUMMARY;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // For callers that treat an unknown id as an error. For example, id 13 produces an
      // IllegalArgumentException naming field 13.
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      return byName.get(name);
    }

    /**
     * The id written on the wire for this field.
     */
    private final short _thriftId;
    /**
     * The name used as the key in byName and reported by getFieldName.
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
  private static final int __DISTANCE_ISSET_ID = 0;
  /**
   * Only bit 0 (distance) is used. The copy constructor copies it, clear and unsetDistance clear
   * it, and readObject replaces the whole vector.
   */
  private BitSet __isset_bit_vector = new BitSet(1);

  /**
   * Every entry is marked with DEFAULT requirement, so no field is required. The map is wrapped as
   * unmodifiable and registered under DoctorInfo.class so generic Thrift code can look up the
   * field types.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.DOCTOR_ID, new FieldMetaData("doctorId", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.DOCTOR_NAME, new FieldMetaData("doctorName", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.FIGURE_URL, new FieldMetaData("figureUrl", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.HOSPITAL_ID, new FieldMetaData("hospitalId", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.HOSPITAL_NAME, new FieldMetaData("hospitalName", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.DEPARTMENT_ID, new FieldMetaData("departmentId", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.DEPARTMENT_NAME, new FieldMetaData("departmentName", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.JOB_TITLE, new FieldMetaData("jobTitle", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.EXPERTISE_AREA, new FieldMetaData("expertiseArea", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    // services nests ListMetaData around StructMetaData for the element class.
    tmpMap.put(_Fields.SERVICES, new FieldMetaData("services", TFieldRequirementType.DEFAULT, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, SerivceSummary.class))));
    tmpMap.put(_Fields.DISTANCE, new FieldMetaData("distance", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.SUMMARY, new FieldMetaData("summary", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    // Wrapping after all puts means callers of metaDataMap cannot add or replace entries.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(DoctorInfo.class, metaDataMap);
  }

  /**
   * Leaves every reference null and distance at 0 with its bit clear, so isSet is false for all
   * twelve fields.
   */
  public DoctorInfo() {
  }

  /**
   * Stores each argument as given, without copying. A null argument leaves that field unset, and
   * the services list is the caller's own object.
   */
  public DoctorInfo(
    String doctorId,
    String doctorName,
    String figureUrl,
    String hospitalId,
    String hospitalName,
    String departmentId,
    String departmentName,
    String jobTitle,
    String expertiseArea,
    List<SerivceSummary> services,
    int distance,
    String summary)
  {
    // Runs the no-arg constructor first; the bit vector is already created by its field
    // initializer.
    this();
    this.doctorId = doctorId;
    this.doctorName = doctorName;
    this.figureUrl = figureUrl;
    this.hospitalId = hospitalId;
    this.hospitalName = hospitalName;
    this.departmentId = departmentId;
    this.departmentName = departmentName;
    this.jobTitle = jobTitle;
    this.expertiseArea = expertiseArea;
    this.services = services;
    this.distance = distance;
    // distance is always marked set here, even when 0 is passed, because an int argument cannot
    // express absence.
    setDistanceIsSet(true);
    this.summary = summary;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public DoctorInfo(DoctorInfo other) {
    // Clearing and then OR-ing copies the other instance's distance bit into this vector.
    __isset_bit_vector.clear();
    __isset_bit_vector.or(other.__isset_bit_vector);
    // Strings are shared, not copied; each reference field is copied only when the other instance
    // has it set, so unset fields stay null.
    if (other.isSetDoctorId()) {
      this.doctorId = other.doctorId;
    }
    if (other.isSetDoctorName()) {
      this.doctorName = other.doctorName;
    }
    if (other.isSetFigureUrl()) {
      this.figureUrl = other.figureUrl;
    }
    if (other.isSetHospitalId()) {
      this.hospitalId = other.hospitalId;
    }
    if (other.isSetHospitalName()) {
      this.hospitalName = other.hospitalName;
    }
    if (other.isSetDepartmentId()) {
      this.departmentId = other.departmentId;
    }
    if (other.isSetDepartmentName()) {
      this.departmentName = other.departmentName;
    }
    if (other.isSetJobTitle()) {
      this.jobTitle = other.jobTitle;
    }
    if (other.isSetExpertiseArea()) {
      this.expertiseArea = other.expertiseArea;
    }
    // A new ArrayList is built and each element is passed to the SerivceSummary copy constructor.
    // Adding to or removing from the copy's list therefore does not change the original's list.
    if (other.isSetServices()) {
      List<SerivceSummary> __this__services = new ArrayList<SerivceSummary>();
      for (SerivceSummary other_element : other.services) {
        __this__services.add(new SerivceSummary(other_element));
      }
      this.services = __this__services;
    }
    // Copied unconditionally; whether it counts as set already came across with the bit copied
    // above.
    this.distance = other.distance;
    if (other.isSetSummary()) {
      this.summary = other.summary;
    }
  }

  /**
   * Same result as calling the copy constructor directly.
   */
  public DoctorInfo deepCopy() {
    return new DoctorInfo(this);
  }

  @Override
  public void clear() {
    this.doctorId = null;
    this.doctorName = null;
    this.figureUrl = null;
    this.hospitalId = null;
    this.hospitalName = null;
    this.departmentId = null;
    this.departmentName = null;
    this.jobTitle = null;
    this.expertiseArea = null;
    this.services = null;
    setDistanceIsSet(false);
    this.distance = 0;
    this.summary = null;
  }

  public String getDoctorId() {
    return this.doctorId;
  }

  /**
   * Returns this so calls can be chained. Passing null unsets the field.
   */
  public DoctorInfo setDoctorId(String doctorId) {
    this.doctorId = doctorId;
    return this;
  }

  public void unsetDoctorId() {
    this.doctorId = null;
  }

  /** Returns true if field doctorId is set (has been assigned a value) and false otherwise */
  public boolean isSetDoctorId() {
    return this.doctorId != null;
  }

  /**
   * Only false has an effect, clearing the value. True does nothing, because a reference field
   * counts as set only when it holds a non-null value.
   */
  public void setDoctorIdIsSet(boolean value) {
    if (!value) {
      this.doctorId = null;
    }
  }

  public String getDoctorName() {
    return this.doctorName;
  }

  /**
   * Same null rule as the other reference setters: null both stores null and unsets the field.
   */
  public DoctorInfo setDoctorName(String doctorName) {
    this.doctorName = doctorName;
    return this;
  }

  public void unsetDoctorName() {
    this.doctorName = null;
  }

  /** Returns true if field doctorName is set (has been assigned a value) and false otherwise */
  public boolean isSetDoctorName() {
    return this.doctorName != null;
  }

  public void setDoctorNameIsSet(boolean value) {
    if (!value) {
      this.doctorName = null;
    }
  }

  public String getFigureUrl() {
    return this.figureUrl;
  }

  /**
   * Stored as given with no format check; any string, including an empty one, counts as set.
   */
  public DoctorInfo setFigureUrl(String figureUrl) {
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

  public String getHospitalId() {
    return this.hospitalId;
  }

  /**
   * An empty string is non-null and so counts as set, unlike null.
   */
  public DoctorInfo setHospitalId(String hospitalId) {
    this.hospitalId = hospitalId;
    return this;
  }

  public void unsetHospitalId() {
    this.hospitalId = null;
  }

  /** Returns true if field hospitalId is set (has been assigned a value) and false otherwise */
  public boolean isSetHospitalId() {
    return this.hospitalId != null;
  }

  public void setHospitalIdIsSet(boolean value) {
    if (!value) {
      this.hospitalId = null;
    }
  }

  public String getHospitalName() {
    return this.hospitalName;
  }

  /**
   * Chaining setter; null unsets.
   */
  public DoctorInfo setHospitalName(String hospitalName) {
    this.hospitalName = hospitalName;
    return this;
  }

  public void unsetHospitalName() {
    this.hospitalName = null;
  }

  /** Returns true if field hospitalName is set (has been assigned a value) and false otherwise */
  public boolean isSetHospitalName() {
    return this.hospitalName != null;
  }

  public void setHospitalNameIsSet(boolean value) {
    if (!value) {
      this.hospitalName = null;
    }
  }

  public String getDepartmentId() {
    return this.departmentId;
  }

  /**
   * Chaining setter; null unsets.
   */
  public DoctorInfo setDepartmentId(String departmentId) {
    this.departmentId = departmentId;
    return this;
  }

  public void unsetDepartmentId() {
    this.departmentId = null;
  }

  /** Returns true if field departmentId is set (has been assigned a value) and false otherwise */
  public boolean isSetDepartmentId() {
    return this.departmentId != null;
  }

  public void setDepartmentIdIsSet(boolean value) {
    if (!value) {
      this.departmentId = null;
    }
  }

  public String getDepartmentName() {
    return this.departmentName;
  }

  /**
   * Chaining setter; null unsets.
   */
  public DoctorInfo setDepartmentName(String departmentName) {
    this.departmentName = departmentName;
    return this;
  }

  public void unsetDepartmentName() {
    this.departmentName = null;
  }

  /** Returns true if field departmentName is set (has been assigned a value) and false otherwise */
  public boolean isSetDepartmentName() {
    return this.departmentName != null;
  }

  public void setDepartmentNameIsSet(boolean value) {
    if (!value) {
      this.departmentName = null;
    }
  }

  public String getJobTitle() {
    return this.jobTitle;
  }

  /**
   * Chaining setter; null unsets.
   */
  public DoctorInfo setJobTitle(String jobTitle) {
    this.jobTitle = jobTitle;
    return this;
  }

  public void unsetJobTitle() {
    this.jobTitle = null;
  }

  /** Returns true if field jobTitle is set (has been assigned a value) and false otherwise */
  public boolean isSetJobTitle() {
    return this.jobTitle != null;
  }

  public void setJobTitleIsSet(boolean value) {
    if (!value) {
      this.jobTitle = null;
    }
  }

  public String getExpertiseArea() {
    return this.expertiseArea;
  }

  /**
   * Chaining setter; null unsets.
   */
  public DoctorInfo setExpertiseArea(String expertiseArea) {
    this.expertiseArea = expertiseArea;
    return this;
  }

  public void unsetExpertiseArea() {
    this.expertiseArea = null;
  }

  /** Returns true if field expertiseArea is set (has been assigned a value) and false otherwise */
  public boolean isSetExpertiseArea() {
    return this.expertiseArea != null;
  }

  public void setExpertiseAreaIsSet(boolean value) {
    if (!value) {
      this.expertiseArea = null;
    }
  }

  /**
   * Returns 0 for both an unset list and an empty one. Use isSetServices to tell those two cases
   * apart.
   */
  public int getServicesSize() {
    return (this.services == null) ? 0 : this.services.size();
  }

  /**
   * Returns null, not an empty iterator, when the list is unset.
   */
  public Iterator<SerivceSummary> getServicesIterator() {
    return (this.services == null) ? null : this.services.iterator();
  }

  /**
   * Creates the list on first use. On a fresh instance, one call leaves the size at 1 and makes
   * isSetServices true.
   */
  public void addToServices(SerivceSummary elem) {
    if (this.services == null) {
      this.services = new ArrayList<SerivceSummary>();
    }
    this.services.add(elem);
  }

  public List<SerivceSummary> getServices() {
    return this.services;
  }

  /**
   * Keeps the caller's list object, so later changes the caller makes to it appear here. Passing
   * null unsets the field.
   */
  public DoctorInfo setServices(List<SerivceSummary> services) {
    this.services = services;
    return this;
  }

  public void unsetServices() {
    this.services = null;
  }

  /** Returns true if field services is set (has been assigned a value) and false otherwise */
  public boolean isSetServices() {
    return this.services != null;
  }

  /**
   * As with the other reference fields, only false acts, by dropping the list.
   */
  public void setServicesIsSet(boolean value) {
    if (!value) {
      this.services = null;
    }
  }

  public int getDistance() {
    return this.distance;
  }

  /**
   * Sets the bit as well as the value. setDistance(0) still counts as set, so a return of 0 from
   * getDistance does not show whether the field was set.
   */
  public DoctorInfo setDistance(int distance) {
    this.distance = distance;
    setDistanceIsSet(true);
    return this;
  }

  /**
   * Clears only the bit. The stored value remains: after setDistance(5) and then unsetDistance(),
   * getDistance() still returns 5 and equals still compares 5.
   */
  public void unsetDistance() {
    __isset_bit_vector.clear(__DISTANCE_ISSET_ID);
  }

  /** Returns true if field distance is set (has been assigned a value) and false otherwise */
  public boolean isSetDistance() {
    return __isset_bit_vector.get(__DISTANCE_ISSET_ID);
  }

  /**
   * Marks whatever value is stored as present. On a fresh instance, passing true makes distance 0
   * count as set.
   */
  public void setDistanceIsSet(boolean value) {
    __isset_bit_vector.set(__DISTANCE_ISSET_ID, value);
  }

  public String getSummary() {
    return this.summary;
  }

  /**
   * Chaining setter; null unsets.
   */
  public DoctorInfo setSummary(String summary) {
    this.summary = summary;
    return this;
  }

  public void unsetSummary() {
    this.summary = null;
  }

  /** Returns true if field summary is set (has been assigned a value) and false otherwise */
  public boolean isSetSummary() {
    return this.summary != null;
  }

  public void setSummaryIsSet(boolean value) {
    if (!value) {
      this.summary = null;
    }
  }

  /**
   * A null value unsets the field. Any other value is cast to the field's type, so a wrong type
   * throws ClassCastException. For DISTANCE an Integer is unboxed. The services cast does not
   * check element types. A null field makes the switch throw NullPointerException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case DOCTOR_ID:
      if (value == null) {
        unsetDoctorId();
      } else {
        setDoctorId((String)value);
      }
      break;

    case DOCTOR_NAME:
      if (value == null) {
        unsetDoctorName();
      } else {
        setDoctorName((String)value);
      }
      break;

    case FIGURE_URL:
      if (value == null) {
        unsetFigureUrl();
      } else {
        setFigureUrl((String)value);
      }
      break;

    case HOSPITAL_ID:
      if (value == null) {
        unsetHospitalId();
      } else {
        setHospitalId((String)value);
      }
      break;

    case HOSPITAL_NAME:
      if (value == null) {
        unsetHospitalName();
      } else {
        setHospitalName((String)value);
      }
      break;

    case DEPARTMENT_ID:
      if (value == null) {
        unsetDepartmentId();
      } else {
        setDepartmentId((String)value);
      }
      break;

    case DEPARTMENT_NAME:
      if (value == null) {
        unsetDepartmentName();
      } else {
        setDepartmentName((String)value);
      }
      break;

    case JOB_TITLE:
      if (value == null) {
        unsetJobTitle();
      } else {
        setJobTitle((String)value);
      }
      break;

    case EXPERTISE_AREA:
      if (value == null) {
        unsetExpertiseArea();
      } else {
        setExpertiseArea((String)value);
      }
      break;

    case SERVICES:
      if (value == null) {
        unsetServices();
      } else {
        // Unchecked cast: a List of any element type is accepted here.
        setServices((List<SerivceSummary>)value);
      }
      break;

    case DISTANCE:
      if (value == null) {
        unsetDistance();
      } else {
        // Goes through setDistance, so the bit is set as well.
        setDistance((Integer)value);
      }
      break;

    case SUMMARY:
      if (value == null) {
        unsetSummary();
      } else {
        setSummary((String)value);
      }
      break;

    }
  }

  /**
   * Returns the stored value whether or not the field is set. distance comes back as a boxed
   * Integer even when its bit is clear. A null field throws NullPointerException from the switch.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case DOCTOR_ID:
      return getDoctorId();

    case DOCTOR_NAME:
      return getDoctorName();

    case FIGURE_URL:
      return getFigureUrl();

    case HOSPITAL_ID:
      return getHospitalId();

    case HOSPITAL_NAME:
      return getHospitalName();

    case DEPARTMENT_ID:
      return getDepartmentId();

    case DEPARTMENT_NAME:
      return getDepartmentName();

    case JOB_TITLE:
      return getJobTitle();

    case EXPERTISE_AREA:
      return getExpertiseArea();

    case SERVICES:
      return getServices();

    case DISTANCE:
      return Integer.valueOf(getDistance());

    case SUMMARY:
      return getSummary();

    }
    // Only reached for a constant that no case above handles.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Unlike setFieldValue and getFieldValue, a null field is rejected here with
    // IllegalArgumentException before the switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case DOCTOR_ID:
      return isSetDoctorId();
    case DOCTOR_NAME:
      return isSetDoctorName();
    case FIGURE_URL:
      return isSetFigureUrl();
    case HOSPITAL_ID:
      return isSetHospitalId();
    case HOSPITAL_NAME:
      return isSetHospitalName();
    case DEPARTMENT_ID:
      return isSetDepartmentId();
    case DEPARTMENT_NAME:
      return isSetDepartmentName();
    case JOB_TITLE:
      return isSetJobTitle();
    case EXPERTISE_AREA:
      return isSetExpertiseArea();
    case SERVICES:
      return isSetServices();
    case DISTANCE:
      return isSetDistance();
    case SUMMARY:
      return isSetSummary();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // Any non-DoctorInfo argument, including null, is unequal; DoctorInfo arguments go to the
    // typed overload.
    if (that == null)
      return false;
    if (that instanceof DoctorInfo)
      return this.equals((DoctorInfo)that);
    return false;
  }

  /**
   * For each reference field, both sides must be unset, or both set with equal values. The
   * services lists are compared with List.equals, which depends on the elements' equals. A null
   * argument returns false.
   */
  public boolean equals(DoctorInfo that) {
    if (that == null)
      return false;

    boolean this_present_doctorId = true && this.isSetDoctorId();
    boolean that_present_doctorId = true && that.isSetDoctorId();
    if (this_present_doctorId || that_present_doctorId) {
      if (!(this_present_doctorId && that_present_doctorId))
        return false;
      if (!this.doctorId.equals(that.doctorId))
        return false;
    }

    boolean this_present_doctorName = true && this.isSetDoctorName();
    boolean that_present_doctorName = true && that.isSetDoctorName();
    if (this_present_doctorName || that_present_doctorName) {
      if (!(this_present_doctorName && that_present_doctorName))
        return false;
      if (!this.doctorName.equals(that.doctorName))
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

    boolean this_present_hospitalId = true && this.isSetHospitalId();
    boolean that_present_hospitalId = true && that.isSetHospitalId();
    if (this_present_hospitalId || that_present_hospitalId) {
      if (!(this_present_hospitalId && that_present_hospitalId))
        return false;
      if (!this.hospitalId.equals(that.hospitalId))
        return false;
    }

    boolean this_present_hospitalName = true && this.isSetHospitalName();
    boolean that_present_hospitalName = true && that.isSetHospitalName();
    if (this_present_hospitalName || that_present_hospitalName) {
      if (!(this_present_hospitalName && that_present_hospitalName))
        return false;
      if (!this.hospitalName.equals(that.hospitalName))
        return false;
    }

    boolean this_present_departmentId = true && this.isSetDepartmentId();
    boolean that_present_departmentId = true && that.isSetDepartmentId();
    if (this_present_departmentId || that_present_departmentId) {
      if (!(this_present_departmentId && that_present_departmentId))
        return false;
      if (!this.departmentId.equals(that.departmentId))
        return false;
    }

    boolean this_present_departmentName = true && this.isSetDepartmentName();
    boolean that_present_departmentName = true && that.isSetDepartmentName();
    if (this_present_departmentName || that_present_departmentName) {
      if (!(this_present_departmentName && that_present_departmentName))
        return false;
      if (!this.departmentName.equals(that.departmentName))
        return false;
    }

    boolean this_present_jobTitle = true && this.isSetJobTitle();
    boolean that_present_jobTitle = true && that.isSetJobTitle();
    if (this_present_jobTitle || that_present_jobTitle) {
      if (!(this_present_jobTitle && that_present_jobTitle))
        return false;
      if (!this.jobTitle.equals(that.jobTitle))
        return false;
    }

    boolean this_present_expertiseArea = true && this.isSetExpertiseArea();
    boolean that_present_expertiseArea = true && that.isSetExpertiseArea();
    if (this_present_expertiseArea || that_present_expertiseArea) {
      if (!(this_present_expertiseArea && that_present_expertiseArea))
        return false;
      if (!this.expertiseArea.equals(that.expertiseArea))
        return false;
    }

    boolean this_present_services = true && this.isSetServices();
    boolean that_present_services = true && that.isSetServices();
    if (this_present_services || that_present_services) {
      if (!(this_present_services && that_present_services))
        return false;
      if (!this.services.equals(that.services))
        return false;
    }

    // Both presence flags are constant true, so distance values are always compared and the set
    // bit is ignored. A fresh instance equals one after setDistance(0), because both hold 0.
    boolean this_present_distance = true;
    boolean that_present_distance = true;
    if (this_present_distance || that_present_distance) {
      if (!(this_present_distance && that_present_distance))
        return false;
      if (this.distance != that.distance)
        return false;
    }

    boolean this_present_summary = true && this.isSetSummary();
    boolean that_present_summary = true && that.isSetSummary();
    if (this_present_summary || that_present_summary) {
      if (!(this_present_summary && that_present_summary))
        return false;
      if (!this.summary.equals(that.summary))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  /**
   * Orders instances field by field in id order, and the first nonzero step decides. For each
   * field, unset sorts before set, because Boolean false compares below true. Values are compared
   * only when both are set. Unlike equals, distance takes part only when its bit is set. A null
   * other throws NullPointerException at getClass.
   */
  public int compareTo(DoctorInfo other) {
    // Instances of different runtime classes are ordered by class name before any field is looked
    // at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;
    DoctorInfo typedOther = (DoctorInfo)other;

    // For example, if this has doctorId null and other has "a", false.compareTo(true) gives -1,
    // and this sorts first no matter what later fields hold.
    lastComparison = Boolean.valueOf(isSetDoctorId()).compareTo(typedOther.isSetDoctorId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    // Reached only when both sides agree on presence, so checking this side alone is enough.
    if (isSetDoctorId()) {
      lastComparison = TBaseHelper.compareTo(this.doctorId, typedOther.doctorId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDoctorName()).compareTo(typedOther.isSetDoctorName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDoctorName()) {
      lastComparison = TBaseHelper.compareTo(this.doctorName, typedOther.doctorName);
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
    lastComparison = Boolean.valueOf(isSetHospitalId()).compareTo(typedOther.isSetHospitalId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHospitalId()) {
      lastComparison = TBaseHelper.compareTo(this.hospitalId, typedOther.hospitalId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHospitalName()).compareTo(typedOther.isSetHospitalName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHospitalName()) {
      lastComparison = TBaseHelper.compareTo(this.hospitalName, typedOther.hospitalName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDepartmentId()).compareTo(typedOther.isSetDepartmentId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDepartmentId()) {
      lastComparison = TBaseHelper.compareTo(this.departmentId, typedOther.departmentId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDepartmentName()).compareTo(typedOther.isSetDepartmentName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDepartmentName()) {
      lastComparison = TBaseHelper.compareTo(this.departmentName, typedOther.departmentName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetJobTitle()).compareTo(typedOther.isSetJobTitle());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetJobTitle()) {
      lastComparison = TBaseHelper.compareTo(this.jobTitle, typedOther.jobTitle);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetExpertiseArea()).compareTo(typedOther.isSetExpertiseArea());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetExpertiseArea()) {
      lastComparison = TBaseHelper.compareTo(this.expertiseArea, typedOther.expertiseArea);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetServices()).compareTo(typedOther.isSetServices());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetServices()) {
      lastComparison = TBaseHelper.compareTo(this.services, typedOther.services);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // distance uses its bit, not a null check, to decide presence here.
    lastComparison = Boolean.valueOf(isSetDistance()).compareTo(typedOther.isSetDistance());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDistance()) {
      lastComparison = TBaseHelper.compareTo(this.distance, typedOther.distance);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSummary()).compareTo(typedOther.isSetSummary());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSummary()) {
      lastComparison = TBaseHelper.compareTo(this.summary, typedOther.summary);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Delegates to findByThriftId, so an unknown id yields null.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * A new scheme object is created for each call through its factory. Fields absent from the input
   * keep their current values, because neither scheme clears the instance first.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  /**
   * The scheme used depends on the protocol passed in, so the tuple and standard encodings are not
   * interchangeable between writer and reader.
   */
  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Prints every field in id order separated by ", ", with null references shown as "null".
    // distance is printed even when unset, and services uses the list's own toString.
    StringBuilder sb = new StringBuilder("DoctorInfo(");
    boolean first = true;

    sb.append("doctorId:");
    if (this.doctorId == null) {
      sb.append("null");
    } else {
      sb.append(this.doctorId);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("doctorName:");
    if (this.doctorName == null) {
      sb.append("null");
    } else {
      sb.append(this.doctorName);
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
    sb.append("hospitalId:");
    if (this.hospitalId == null) {
      sb.append("null");
    } else {
      sb.append(this.hospitalId);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("hospitalName:");
    if (this.hospitalName == null) {
      sb.append("null");
    } else {
      sb.append(this.hospitalName);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("departmentId:");
    if (this.departmentId == null) {
      sb.append("null");
    } else {
      sb.append(this.departmentId);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("departmentName:");
    if (this.departmentName == null) {
      sb.append("null");
    } else {
      sb.append(this.departmentName);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("jobTitle:");
    if (this.jobTitle == null) {
      sb.append("null");
    } else {
      sb.append(this.jobTitle);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("expertiseArea:");
    if (this.expertiseArea == null) {
      sb.append("null");
    } else {
      sb.append(this.expertiseArea);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("services:");
    if (this.services == null) {
      sb.append("null");
    } else {
      sb.append(this.services);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("distance:");
    sb.append(this.distance);
    first = false;
    if (!first) sb.append(", ");
    sb.append("summary:");
    if (this.summary == null) {
      sb.append("null");
    } else {
      sb.append(this.summary);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Contains no checks, so any mix of set and unset fields passes. Both schemes still call it
   * around reading and writing.
   */
  public void validate() throws TException {
  }

  /**
   * Java serialization stores the compact-protocol encoding of the struct. The compact protocol
   * uses the standard scheme, so field ids and types are written. A TException is wrapped in
   * IOException.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    // Deserialization skips this class's constructors and field initializers, and no default field
    // data is read, so the bit vector would be null here. It is recreated before the
    // compact-encoded fields are read in.
    try {
      // use the languages natural default for uninitialized fields 
      this.__isset_bit_vector = new BitSet(1);
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Returns a new scheme object on each call; read and write call it every time.
   */
  private static class DoctorInfoStandardSchemeFactory implements SchemeFactory {
    public DoctorInfoStandardScheme getScheme() {
      return new DoctorInfoStandardScheme();
    }
  }

  /**
   * Field-tagged encoding: each present value carries its id and type, and a STOP marker ends the
   * struct.
   */
  private static class DoctorInfoStandardScheme extends StandardScheme<DoctorInfo> {

    /**
     * Reads field headers until STOP. A known id with the expected type is stored and marked set.
     * A mismatched type or an unknown id is skipped with TProtocolUtil.skip, so input carrying
     * extra fields can still be read.
     */
    public void read(TProtocol iprot, DoctorInfo struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // STOP has no id or value, so the loop must end before the switch runs.
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // DOCTOR_ID
            if (schemeField.type == TType.STRING) {
              struct.doctorId = iprot.readString();
              // For reference fields this call has no effect: presence comes from the non-null
              // value just stored.
              struct.setDoctorIdIsSet(true);
            } else { 
              // The wire type did not match the expected type, so the value is consumed and the
              // field keeps its previous value.
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // DOCTOR_NAME
            if (schemeField.type == TType.STRING) {
              struct.doctorName = iprot.readString();
              struct.setDoctorNameIsSet(true);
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
          case 4: // HOSPITAL_ID
            if (schemeField.type == TType.STRING) {
              struct.hospitalId = iprot.readString();
              struct.setHospitalIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // HOSPITAL_NAME
            if (schemeField.type == TType.STRING) {
              struct.hospitalName = iprot.readString();
              struct.setHospitalNameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // DEPARTMENT_ID
            if (schemeField.type == TType.STRING) {
              struct.departmentId = iprot.readString();
              struct.setDepartmentIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // DEPARTMENT_NAME
            if (schemeField.type == TType.STRING) {
              struct.departmentName = iprot.readString();
              struct.setDepartmentNameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // JOB_TITLE
            if (schemeField.type == TType.STRING) {
              struct.jobTitle = iprot.readString();
              struct.setJobTitleIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // EXPERTISE_AREA
            if (schemeField.type == TType.STRING) {
              struct.expertiseArea = iprot.readString();
              struct.setExpertiseAreaIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // SERVICES
            if (schemeField.type == TType.LIST) {
              {
                // The list header gives the element count, which presizes the ArrayList. Each
                // element is then read in order by SerivceSummary.read from the same protocol.
                // This replaces any list the instance already held.
                TList _list0 = iprot.readListBegin();
                struct.services = new ArrayList<SerivceSummary>(_list0.size);
                for (int _i1 = 0; _i1 < _list0.size; ++_i1)
                {
                  SerivceSummary _elem2;
                  _elem2 = new SerivceSummary();
                  _elem2.read(iprot);
                  struct.services.add(_elem2);
                }
                iprot.readListEnd();
              }
              struct.setServicesIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // DISTANCE
            if (schemeField.type == TType.I32) {
              struct.distance = iprot.readI32();
              // Needed because distance, unlike the reference fields, cannot show presence through
              // null.
              struct.setDistanceIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // SUMMARY
            if (schemeField.type == TType.STRING) {
              struct.summary = iprot.readString();
              struct.setSummaryIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // For example, a field with id 13 of any type is consumed here and the loop moves on
            // to the next header.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Called for every field, including skipped ones, so each readFieldBegin has a matching
        // end.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Runs after all fields are in, so a check can see the whole struct.
      struct.validate();
    }

    /**
     * Null reference fields are left out of the output. distance is always written, set or not, so
     * a fresh instance written and read back this way arrives with isSetDistance() true and value
     * 0.
     */
    public void write(TProtocol oprot, DoctorInfo struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.doctorId != null) {
        oprot.writeFieldBegin(DOCTOR_ID_FIELD_DESC);
        oprot.writeString(struct.doctorId);
        oprot.writeFieldEnd();
      }
      if (struct.doctorName != null) {
        oprot.writeFieldBegin(DOCTOR_NAME_FIELD_DESC);
        oprot.writeString(struct.doctorName);
        oprot.writeFieldEnd();
      }
      if (struct.figureUrl != null) {
        oprot.writeFieldBegin(FIGURE_URL_FIELD_DESC);
        oprot.writeString(struct.figureUrl);
        oprot.writeFieldEnd();
      }
      if (struct.hospitalId != null) {
        oprot.writeFieldBegin(HOSPITAL_ID_FIELD_DESC);
        oprot.writeString(struct.hospitalId);
        oprot.writeFieldEnd();
      }
      if (struct.hospitalName != null) {
        oprot.writeFieldBegin(HOSPITAL_NAME_FIELD_DESC);
        oprot.writeString(struct.hospitalName);
        oprot.writeFieldEnd();
      }
      if (struct.departmentId != null) {
        oprot.writeFieldBegin(DEPARTMENT_ID_FIELD_DESC);
        oprot.writeString(struct.departmentId);
        oprot.writeFieldEnd();
      }
      if (struct.departmentName != null) {
        oprot.writeFieldBegin(DEPARTMENT_NAME_FIELD_DESC);
        oprot.writeString(struct.departmentName);
        oprot.writeFieldEnd();
      }
      if (struct.jobTitle != null) {
        oprot.writeFieldBegin(JOB_TITLE_FIELD_DESC);
        oprot.writeString(struct.jobTitle);
        oprot.writeFieldEnd();
      }
      if (struct.expertiseArea != null) {
        oprot.writeFieldBegin(EXPERTISE_AREA_FIELD_DESC);
        oprot.writeString(struct.expertiseArea);
        oprot.writeFieldEnd();
      }
      if (struct.services != null) {
        oprot.writeFieldBegin(SERVICES_FIELD_DESC);
        {
          // The header carries element type STRUCT and the list size. Elements are written in list
          // order, which the reader relies on.
          oprot.writeListBegin(new TList(TType.STRUCT, struct.services.size()));
          for (SerivceSummary _iter3 : struct.services)
          {
            _iter3.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      // No presence check here, unlike every other field in this scheme.
      oprot.writeFieldBegin(DISTANCE_FIELD_DESC);
      oprot.writeI32(struct.distance);
      oprot.writeFieldEnd();
      if (struct.summary != null) {
        oprot.writeFieldBegin(SUMMARY_FIELD_DESC);
        oprot.writeString(struct.summary);
        oprot.writeFieldEnd();
      }
      // Ends the field sequence so the reader's loop stops.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Returns a new tuple scheme object on each call.
   */
  private static class DoctorInfoTupleSchemeFactory implements SchemeFactory {
    public DoctorInfoTupleScheme getScheme() {
      return new DoctorInfoTupleScheme();
    }
  }

  /**
   * No field ids or types go on the wire. A 12-bit mask tells which values follow, in fixed id
   * order. The writer and reader must therefore agree on the field count and order, and unknown
   * fields cannot be skipped.
   */
  private static class DoctorInfoTupleScheme extends TupleScheme<DoctorInfo> {

    @Override
    public void write(TProtocol prot, DoctorInfo struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i stands for field id i+1. For example, with only doctorId and distance set, bits 0
      // and 10 are on and only those two values follow.
      BitSet optionals = new BitSet();
      if (struct.isSetDoctorId()) {
        optionals.set(0);
      }
      if (struct.isSetDoctorName()) {
        optionals.set(1);
      }
      if (struct.isSetFigureUrl()) {
        optionals.set(2);
      }
      if (struct.isSetHospitalId()) {
        optionals.set(3);
      }
      if (struct.isSetHospitalName()) {
        optionals.set(4);
      }
      if (struct.isSetDepartmentId()) {
        optionals.set(5);
      }
      if (struct.isSetDepartmentName()) {
        optionals.set(6);
      }
      if (struct.isSetJobTitle()) {
        optionals.set(7);
      }
      if (struct.isSetExpertiseArea()) {
        optionals.set(8);
      }
      if (struct.isSetServices()) {
        optionals.set(9);
      }
      // Unlike the standard scheme, distance is sent only when its bit is set, so an unset
      // distance stays unset on the reading side.
      if (struct.isSetDistance()) {
        optionals.set(10);
      }
      if (struct.isSetSummary()) {
        optionals.set(11);
      }
      // The width 12 must match the readBitSet call on the reading side.
      oprot.writeBitSet(optionals, 12);
      if (struct.isSetDoctorId()) {
        oprot.writeString(struct.doctorId);
      }
      if (struct.isSetDoctorName()) {
        oprot.writeString(struct.doctorName);
      }
      if (struct.isSetFigureUrl()) {
        oprot.writeString(struct.figureUrl);
      }
      if (struct.isSetHospitalId()) {
        oprot.writeString(struct.hospitalId);
      }
      if (struct.isSetHospitalName()) {
        oprot.writeString(struct.hospitalName);
      }
      if (struct.isSetDepartmentId()) {
        oprot.writeString(struct.departmentId);
      }
      if (struct.isSetDepartmentName()) {
        oprot.writeString(struct.departmentName);
      }
      if (struct.isSetJobTitle()) {
        oprot.writeString(struct.jobTitle);
      }
      if (struct.isSetExpertiseArea()) {
        oprot.writeString(struct.expertiseArea);
      }
      // Sent as an I32 count followed by the elements, with no element type tag.
      if (struct.isSetServices()) {
        {
          oprot.writeI32(struct.services.size());
          for (SerivceSummary _iter4 : struct.services)
          {
            _iter4.write(oprot);
          }
        }
      }
      if (struct.isSetDistance()) {
        oprot.writeI32(struct.distance);
      }
      if (struct.isSetSummary()) {
        oprot.writeString(struct.summary);
      }
    }

    @Override
    public void read(TProtocol prot, DoctorInfo struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the same 12-bit mask. Fields whose bit is off keep whatever value the instance
      // already held.
      BitSet incoming = iprot.readBitSet(12);
      if (incoming.get(0)) {
        struct.doctorId = iprot.readString();
        struct.setDoctorIdIsSet(true);
      }
      if (incoming.get(1)) {
        struct.doctorName = iprot.readString();
        struct.setDoctorNameIsSet(true);
      }
      if (incoming.get(2)) {
        struct.figureUrl = iprot.readString();
        struct.setFigureUrlIsSet(true);
      }
      if (incoming.get(3)) {
        struct.hospitalId = iprot.readString();
        struct.setHospitalIdIsSet(true);
      }
      if (incoming.get(4)) {
        struct.hospitalName = iprot.readString();
        struct.setHospitalNameIsSet(true);
      }
      if (incoming.get(5)) {
        struct.departmentId = iprot.readString();
        struct.setDepartmentIdIsSet(true);
      }
      if (incoming.get(6)) {
        struct.departmentName = iprot.readString();
        struct.setDepartmentNameIsSet(true);
      }
      if (incoming.get(7)) {
        struct.jobTitle = iprot.readString();
        struct.setJobTitleIsSet(true);
      }
      if (incoming.get(8)) {
        struct.expertiseArea = iprot.readString();
        struct.setExpertiseAreaIsSet(true);
      }
      if (incoming.get(9)) {
        {
          // Built from the count alone; the element type is taken to be STRUCT because the tuple
          // form does not send it.
          TList _list5 = new TList(TType.STRUCT, iprot.readI32());
          struct.services = new ArrayList<SerivceSummary>(_list5.size);
          for (int _i6 = 0; _i6 < _list5.size; ++_i6)
          {
            SerivceSummary _elem7;
            _elem7 = new SerivceSummary();
            _elem7.read(iprot);
            struct.services.add(_elem7);
          }
        }
        struct.setServicesIsSet(true);
      }
      if (incoming.get(10)) {
        // Bit set only when the value was actually sent, matching the writer's check.
        struct.distance = iprot.readI32();
        struct.setDistanceIsSet(true);
      }
      if (incoming.get(11)) {
        struct.summary = iprot.readString();
        struct.setSummaryIsSet(true);
      }
    }
  }

}
