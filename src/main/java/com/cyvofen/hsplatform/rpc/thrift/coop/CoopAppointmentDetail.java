/*
 * Holds one appointment record as an Apache Thrift struct with thirteen fields: text fields, a
 * user record, two doctor records, an integer rate and a list of picture records. Object fields
 * count as present when non-null, while the primitive rate keeps its presence in a one-bit vector,
 * and both the accessors and the serializers go by these checks. Reading and writing go through a
 * scheme picked by the protocol's scheme class: the standard scheme writes tagged fields and can
 * skip unknown ones, while the tuple scheme writes a presence bit set followed by bare values.
 * Java serialization goes through the compact protocol with the same scheme machinery.
 */
package com.cyvofen.hsplatform.rpc.thrift.coop;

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
 * Implements TBase so Thrift protocols, comparators and metadata lookups can treat this record
 * like any other struct; Serializable works through the private writeObject and readObject hooks
 * below.
 */
@SuppressWarnings("all")
public class CoopAppointmentDetail implements org.apache.thrift.TBase<CoopAppointmentDetail, CoopAppointmentDetail._Fields>, java.io.Serializable, Cloneable {
  /**
   * Struct header passed to writeStructBegin by the standard scheme; the name string goes into the
   * header as given.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("CoopAppointmentDetail");

  /**
   * Each descriptor pairs a field name, a wire type and an id; the standard write sends these
   * headers, and the ids must match the cases in findByThriftId and in the standard read, or a
   * field would be skipped as unknown on the other end.
   */
  private static final org.apache.thrift.protocol.TField APPOINTMENT_CODE_FIELD_DESC = new org.apache.thrift.protocol.TField("appointmentCode", org.apache.thrift.protocol.TType.STRING, (short)1);
  private static final org.apache.thrift.protocol.TField USER_INFO_FIELD_DESC = new org.apache.thrift.protocol.TField("userInfo", org.apache.thrift.protocol.TType.STRUCT, (short)2);
  private static final org.apache.thrift.protocol.TField DOCTOR_SUB_FIELD_DESC = new org.apache.thrift.protocol.TField("doctorSub", org.apache.thrift.protocol.TType.STRUCT, (short)3);
  private static final org.apache.thrift.protocol.TField DOCTOR_SUP_FIELD_DESC = new org.apache.thrift.protocol.TField("doctorSup", org.apache.thrift.protocol.TType.STRUCT, (short)4);
  private static final org.apache.thrift.protocol.TField APPOINTMENT_PERIOD_FIELD_DESC = new org.apache.thrift.protocol.TField("appointmentPeriod", org.apache.thrift.protocol.TType.STRING, (short)5);
  private static final org.apache.thrift.protocol.TField APPOINTMENT_TIME_FIELD_DESC = new org.apache.thrift.protocol.TField("appointmentTime", org.apache.thrift.protocol.TType.STRING, (short)6);
  /**
   * Rate travels as a 32-bit integer, so the standard reader only takes it when the incoming
   * header also says I32.
   */
  private static final org.apache.thrift.protocol.TField RATE_FIELD_DESC = new org.apache.thrift.protocol.TField("rate", org.apache.thrift.protocol.TType.I32, (short)7);
  private static final org.apache.thrift.protocol.TField CONSULTATION_PURPOSE_FIELD_DESC = new org.apache.thrift.protocol.TField("consultationPurpose", org.apache.thrift.protocol.TType.STRING, (short)8);
  private static final org.apache.thrift.protocol.TField DIAGNOSIS_FIELD_DESC = new org.apache.thrift.protocol.TField("diagnosis", org.apache.thrift.protocol.TType.STRING, (short)9);
  /**
   * Declared as LIST here; the element type STRUCT is stated separately in the list header that
   * the standard write builds for picList.
   */
  private static final org.apache.thrift.protocol.TField PIC_LIST_FIELD_DESC = new org.apache.thrift.protocol.TField("picList", org.apache.thrift.protocol.TType.LIST, (short)10);
  private static final org.apache.thrift.protocol.TField DISEASE_DIAGNOSIS_FIELD_DESC = new org.apache.thrift.protocol.TField("diseaseDiagnosis", org.apache.thrift.protocol.TType.STRING, (short)11);
  private static final org.apache.thrift.protocol.TField DISEASE_DESCRIPTION_FIELD_DESC = new org.apache.thrift.protocol.TField("diseaseDescription", org.apache.thrift.protocol.TType.STRING, (short)12);
  private static final org.apache.thrift.protocol.TField EXPECTED_VISIT_TIME_FIELD_DESC = new org.apache.thrift.protocol.TField("expectedVisitTime", org.apache.thrift.protocol.TType.STRING, (short)13);

  /**
   * Maps a scheme class to the factory for this struct; read and write look up the protocol's
   * getScheme() result here, and a class not in the map gives null and then a
   * NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    // Registers the tagged-field encoding used by protocols such as binary and compact.
    schemes.put(StandardScheme.class, new CoopAppointmentDetailStandardSchemeFactory());
    // Registers the positional encoding that needs a TTupleProtocol on both sides.
    schemes.put(TupleScheme.class, new CoopAppointmentDetailTupleSchemeFactory());
  }

  /**
   * Public fields can be assigned directly; for every object field, null means absent to isSet,
   * write and equals alike.
   */
  public String appointmentCode;
  public CoopUserDetail userInfo;
  public CoopDoctorDetail doctorSub;
  public CoopDoctorDetail doctorSup;
  public String appointmentPeriod;
  public String appointmentTime;
  /**
   * A primitive cannot be null, so its presence is the bit __RATE_ISSET_ID in __isset_bit_vector,
   * not the value; 0 can be a set rate or just the default.
   */
  public int rate;
  public String consultationPurpose;
  public String diagnosis;
  /**
   * Stored by reference; setters and the full constructor keep the caller's list, and only the
   * copy constructor builds a new one.
   */
  public List<CoopPicDetail> picList;
  public String diseaseDiagnosis;
  public String diseaseDescription;
  public String expectedVisitTime;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    APPOINTMENT_CODE((short)1, "appointmentCode"),
    USER_INFO((short)2, "userInfo"),
    DOCTOR_SUB((short)3, "doctorSub"),
    DOCTOR_SUP((short)4, "doctorSup"),
    APPOINTMENT_PERIOD((short)5, "appointmentPeriod"),
    APPOINTMENT_TIME((short)6, "appointmentTime"),
    RATE((short)7, "rate"),
    CONSULTATION_PURPOSE((short)8, "consultationPurpose"),
    DIAGNOSIS((short)9, "diagnosis"),
    PIC_LIST((short)10, "picList"),
    DISEASE_DIAGNOSIS((short)11, "diseaseDiagnosis"),
    DISEASE_DESCRIPTION((short)12, "diseaseDescription"),
    EXPECTED_VISIT_TIME((short)13, "expectedVisitTime");

    /**
     * Name-to-constant index built once when the enum loads, so findByName is a hash lookup rather
     * than a scan.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // Keys are the wire names, such as "picList", not the constant names such as PIC_LIST.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Ids run from 1 to 13 with no gaps, in the same order as the constants and the field
      // descriptors.
      switch(fieldId) {
        case 1: // APPOINTMENT_CODE
          return APPOINTMENT_CODE;
        case 2: // USER_INFO
          return USER_INFO;
        case 3: // DOCTOR_SUB
          return DOCTOR_SUB;
        case 4: // DOCTOR_SUP
          return DOCTOR_SUP;
        case 5: // APPOINTMENT_PERIOD
          return APPOINTMENT_PERIOD;
        case 6: // APPOINTMENT_TIME
          return APPOINTMENT_TIME;
        case 7: // RATE
          return RATE;
        case 8: // CONSULTATION_PURPOSE
          return CONSULTATION_PURPOSE;
        case 9: // DIAGNOSIS
          return DIAGNOSIS;
        case 10: // PIC_LIST
          return PIC_LIST;
        case 11: // DISEASE_DIAGNOSIS
          return DISEASE_DIAGNOSIS;
        case 12: // DISEASE_DESCRIPTION
          return DISEASE_DESCRIPTION;
        case 13: // EXPECTED_VISIT_TIME
          return EXPECTED_VISIT_TIME;
        // Unknown ids give null rather than an exception, so callers such as fieldForId must check
        // the result.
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
      // Turns the null of an unknown id into an error carrying the id, e.g. 14 gives "Field 14
      // doesn't exist!".
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Exact, case-sensitive match on the wire name; "PicList" or null both give null.
      return byName.get(name);
    }

    /**
     * Kept per constant so getThriftFieldId and getFieldName need no lookup.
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
  private static final int __RATE_ISSET_ID = 0;
  /**
   * Only bit 0 is used, for rate; each object field keeps no bit of its own.
   */
  private BitSet __isset_bit_vector = new BitSet(1);
  /**
   * Per-field requirement and type description, read by Thrift's metadata tools and filled once by
   * the static block below.
   */
  public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps entries in constant order, which is field id order 1 to 13.
    Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
    // Every field here is DEFAULT requirement, neither required nor optional, which is why
    // validate has nothing to enforce.
    tmpMap.put(_Fields.APPOINTMENT_CODE, new org.apache.thrift.meta_data.FieldMetaData("appointmentCode", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    // Nested structs record their class so metadata users can walk into CoopUserDetail and
    // CoopDoctorDetail.
    tmpMap.put(_Fields.USER_INFO, new org.apache.thrift.meta_data.FieldMetaData("userInfo", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, CoopUserDetail.class)));
    tmpMap.put(_Fields.DOCTOR_SUB, new org.apache.thrift.meta_data.FieldMetaData("doctorSub", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, CoopDoctorDetail.class)));
    tmpMap.put(_Fields.DOCTOR_SUP, new org.apache.thrift.meta_data.FieldMetaData("doctorSup", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, CoopDoctorDetail.class)));
    tmpMap.put(_Fields.APPOINTMENT_PERIOD, new org.apache.thrift.meta_data.FieldMetaData("appointmentPeriod", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.APPOINTMENT_TIME, new org.apache.thrift.meta_data.FieldMetaData("appointmentTime", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.RATE, new org.apache.thrift.meta_data.FieldMetaData("rate", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.CONSULTATION_PURPOSE, new org.apache.thrift.meta_data.FieldMetaData("consultationPurpose", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.DIAGNOSIS, new org.apache.thrift.meta_data.FieldMetaData("diagnosis", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    // A list is described by its own metadata with the element's StructMetaData nested inside.
    tmpMap.put(_Fields.PIC_LIST, new org.apache.thrift.meta_data.FieldMetaData("picList", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.ListMetaData(org.apache.thrift.protocol.TType.LIST, 
            new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, CoopPicDetail.class))));
    tmpMap.put(_Fields.DISEASE_DIAGNOSIS, new org.apache.thrift.meta_data.FieldMetaData("diseaseDiagnosis", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.DISEASE_DESCRIPTION, new org.apache.thrift.meta_data.FieldMetaData("diseaseDescription", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.EXPECTED_VISIT_TIME, new org.apache.thrift.meta_data.FieldMetaData("expectedVisitTime", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    // Wrapped read-only so no caller can change the shared field table after class load.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the table under this class in Thrift's global struct metadata registry so it can
    // be looked up by class.
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(CoopAppointmentDetail.class, metaDataMap);
  }

  /**
   * Leaves every object field null and rate at 0 with its bit cleared, so isSet is false for all
   * thirteen fields.
   */
  public CoopAppointmentDetail() {
  }

  /**
   * Assigns all thirteen fields at once; a null argument leaves that field absent.
   */
  public CoopAppointmentDetail(
    String appointmentCode,
    CoopUserDetail userInfo,
    CoopDoctorDetail doctorSub,
    CoopDoctorDetail doctorSup,
    String appointmentPeriod,
    String appointmentTime,
    int rate,
    String consultationPurpose,
    String diagnosis,
    List<CoopPicDetail> picList,
    String diseaseDiagnosis,
    String diseaseDescription,
    String expectedVisitTime)
  {
    // Runs the empty constructor first; field initializers such as the bit vector have already run
    // by then.
    this();
    this.appointmentCode = appointmentCode;
    this.userInfo = userInfo;
    this.doctorSub = doctorSub;
    this.doctorSup = doctorSup;
    this.appointmentPeriod = appointmentPeriod;
    this.appointmentTime = appointmentTime;
    this.rate = rate;
    // Rate is marked set even when the argument is 0, since a primitive gives no way to pass it as
    // absent.
    setRateIsSet(true);
    this.consultationPurpose = consultationPurpose;
    this.diagnosis = diagnosis;
    this.picList = picList;
    this.diseaseDiagnosis = diseaseDiagnosis;
    this.diseaseDescription = diseaseDescription;
    this.expectedVisitTime = expectedVisitTime;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public CoopAppointmentDetail(CoopAppointmentDetail other) {
    // Makes this object's presence bits match other's exactly: clear first, then OR in other's
    // bits.
    __isset_bit_vector.clear();
    __isset_bit_vector.or(other.__isset_bit_vector);
    // Strings are immutable, so sharing the reference is enough for the deep copy.
    if (other.isSetAppointmentCode()) {
      this.appointmentCode = other.appointmentCode;
    }
    if (other.isSetUserInfo()) {
      // Nested structs go through their own copy constructors so changes to the copy do not reach
      // the source.
      this.userInfo = new CoopUserDetail(other.userInfo);
    }
    if (other.isSetDoctorSub()) {
      this.doctorSub = new CoopDoctorDetail(other.doctorSub);
    }
    if (other.isSetDoctorSup()) {
      this.doctorSup = new CoopDoctorDetail(other.doctorSup);
    }
    if (other.isSetAppointmentPeriod()) {
      this.appointmentPeriod = other.appointmentPeriod;
    }
    if (other.isSetAppointmentTime()) {
      this.appointmentTime = other.appointmentTime;
    }
    // The value is copied whether or not it is set; its presence already came across with the bit
    // vector above.
    this.rate = other.rate;
    if (other.isSetConsultationPurpose()) {
      this.consultationPurpose = other.consultationPurpose;
    }
    if (other.isSetDiagnosis()) {
      this.diagnosis = other.diagnosis;
    }
    if (other.isSetPicList()) {
      // A fresh list with a copied element for each source element, so the two lists and their
      // elements share nothing; order is kept.
      List<CoopPicDetail> __this__picList = new ArrayList<CoopPicDetail>();
      for (CoopPicDetail other_element : other.picList) {
        __this__picList.add(new CoopPicDetail(other_element));
      }
      this.picList = __this__picList;
    }
    if (other.isSetDiseaseDiagnosis()) {
      this.diseaseDiagnosis = other.diseaseDiagnosis;
    }
    if (other.isSetDiseaseDescription()) {
      this.diseaseDescription = other.diseaseDescription;
    }
    if (other.isSetExpectedVisitTime()) {
      this.expectedVisitTime = other.expectedVisitTime;
    }
  }

  /**
   * Same as the copy constructor; returns a new object of the same fields and presence.
   */
  public CoopAppointmentDetail deepCopy() {
    return new CoopAppointmentDetail(this);
  }

  @Override
  public void clear() {
    // Returns the instance to the empty-constructor state so it can be reused, for example before
    // reading into it again.
    this.appointmentCode = null;
    this.userInfo = null;
    this.doctorSub = null;
    this.doctorSup = null;
    this.appointmentPeriod = null;
    this.appointmentTime = null;
    // The bit is cleared and the value reset to 0, so a cleared object prints and compares like a
    // new one.
    setRateIsSet(false);
    this.rate = 0;
    this.consultationPurpose = null;
    this.diagnosis = null;
    this.picList = null;
    this.diseaseDiagnosis = null;
    this.diseaseDescription = null;
    this.expectedVisitTime = null;
  }

  public String getAppointmentCode() {
    return this.appointmentCode;
  }

  /**
   * Returns this so setters can be chained; passing null makes the field absent.
   */
  public CoopAppointmentDetail setAppointmentCode(String appointmentCode) {
    this.appointmentCode = appointmentCode;
    return this;
  }

  public void unsetAppointmentCode() {
    this.appointmentCode = null;
  }

  /** Returns true if field appointmentCode is set (has been assigned a value) and false otherwise */
  public boolean isSetAppointmentCode() {
    return this.appointmentCode != null;
  }

  /**
   * Only false has an effect, by nulling the field; true does nothing because presence for object
   * fields follows from a non-null value.
   */
  public void setAppointmentCodeIsSet(boolean value) {
    if (!value) {
      this.appointmentCode = null;
    }
  }

  public CoopUserDetail getUserInfo() {
    return this.userInfo;
  }

  /**
   * The nested record is stored by reference, so later changes to it by the caller show up here.
   */
  public CoopAppointmentDetail setUserInfo(CoopUserDetail userInfo) {
    this.userInfo = userInfo;
    return this;
  }

  public void unsetUserInfo() {
    this.userInfo = null;
  }

  /** Returns true if field userInfo is set (has been assigned a value) and false otherwise */
  public boolean isSetUserInfo() {
    return this.userInfo != null;
  }

  /**
   * The readers call this with true after assigning a value, which is a no-op for object fields.
   */
  public void setUserInfoIsSet(boolean value) {
    if (!value) {
      this.userInfo = null;
    }
  }

  public CoopDoctorDetail getDoctorSub() {
    return this.doctorSub;
  }

  public CoopAppointmentDetail setDoctorSub(CoopDoctorDetail doctorSub) {
    this.doctorSub = doctorSub;
    return this;
  }

  public void unsetDoctorSub() {
    this.doctorSub = null;
  }

  /** Returns true if field doctorSub is set (has been assigned a value) and false otherwise */
  public boolean isSetDoctorSub() {
    return this.doctorSub != null;
  }

  public void setDoctorSubIsSet(boolean value) {
    if (!value) {
      this.doctorSub = null;
    }
  }

  public CoopDoctorDetail getDoctorSup() {
    return this.doctorSup;
  }

  /**
   * Same reference rules as setDoctorSub; doctorSup and doctorSub are separate fields with
   * separate ids 4 and 3.
   */
  public CoopAppointmentDetail setDoctorSup(CoopDoctorDetail doctorSup) {
    this.doctorSup = doctorSup;
    return this;
  }

  public void unsetDoctorSup() {
    this.doctorSup = null;
  }

  /** Returns true if field doctorSup is set (has been assigned a value) and false otherwise */
  public boolean isSetDoctorSup() {
    return this.doctorSup != null;
  }

  public void setDoctorSupIsSet(boolean value) {
    if (!value) {
      this.doctorSup = null;
    }
  }

  public String getAppointmentPeriod() {
    return this.appointmentPeriod;
  }

  public CoopAppointmentDetail setAppointmentPeriod(String appointmentPeriod) {
    this.appointmentPeriod = appointmentPeriod;
    return this;
  }

  public void unsetAppointmentPeriod() {
    this.appointmentPeriod = null;
  }

  /** Returns true if field appointmentPeriod is set (has been assigned a value) and false otherwise */
  public boolean isSetAppointmentPeriod() {
    return this.appointmentPeriod != null;
  }

  public void setAppointmentPeriodIsSet(boolean value) {
    if (!value) {
      this.appointmentPeriod = null;
    }
  }

  public String getAppointmentTime() {
    return this.appointmentTime;
  }

  public CoopAppointmentDetail setAppointmentTime(String appointmentTime) {
    this.appointmentTime = appointmentTime;
    return this;
  }

  public void unsetAppointmentTime() {
    this.appointmentTime = null;
  }

  /** Returns true if field appointmentTime is set (has been assigned a value) and false otherwise */
  public boolean isSetAppointmentTime() {
    return this.appointmentTime != null;
  }

  public void setAppointmentTimeIsSet(boolean value) {
    if (!value) {
      this.appointmentTime = null;
    }
  }

  public int getRate() {
    return this.rate;
  }

  /**
   * Marks the bit as well, so setRate(0) makes rate present with value 0.
   */
  public CoopAppointmentDetail setRate(int rate) {
    this.rate = rate;
    setRateIsSet(true);
    return this;
  }

  /**
   * Clears only the presence bit; the number stays, so getRate still returns it and the standard
   * write, which ignores the bit, still sends it.
   */
  public void unsetRate() {
    __isset_bit_vector.clear(__RATE_ISSET_ID);
  }

  /** Returns true if field rate is set (has been assigned a value) and false otherwise */
  public boolean isSetRate() {
    // True after setRate, the full constructor or a read of field 7, false after unsetRate or
    // clear.
    return __isset_bit_vector.get(__RATE_ISSET_ID);
  }

  /**
   * Sets or clears bit 0 without touching the stored number.
   */
  public void setRateIsSet(boolean value) {
    __isset_bit_vector.set(__RATE_ISSET_ID, value);
  }

  public String getConsultationPurpose() {
    return this.consultationPurpose;
  }

  public CoopAppointmentDetail setConsultationPurpose(String consultationPurpose) {
    this.consultationPurpose = consultationPurpose;
    return this;
  }

  public void unsetConsultationPurpose() {
    this.consultationPurpose = null;
  }

  /** Returns true if field consultationPurpose is set (has been assigned a value) and false otherwise */
  public boolean isSetConsultationPurpose() {
    return this.consultationPurpose != null;
  }

  public void setConsultationPurposeIsSet(boolean value) {
    if (!value) {
      this.consultationPurpose = null;
    }
  }

  public String getDiagnosis() {
    return this.diagnosis;
  }

  public CoopAppointmentDetail setDiagnosis(String diagnosis) {
    this.diagnosis = diagnosis;
    return this;
  }

  public void unsetDiagnosis() {
    this.diagnosis = null;
  }

  /** Returns true if field diagnosis is set (has been assigned a value) and false otherwise */
  public boolean isSetDiagnosis() {
    return this.diagnosis != null;
  }

  public void setDiagnosisIsSet(boolean value) {
    if (!value) {
      this.diagnosis = null;
    }
  }

  /**
   * Treats an absent list as size 0, so callers need not null-check first.
   */
  public int getPicListSize() {
    return (this.picList == null) ? 0 : this.picList.size();
  }

  /**
   * Unlike the size method, returns null for an absent list, so callers must check before
   * iterating.
   */
  public java.util.Iterator<CoopPicDetail> getPicListIterator() {
    return (this.picList == null) ? null : this.picList.iterator();
  }

  /**
   * Creates an ArrayList on first use, which also makes picList present; adding to a list passed
   * in through setPicList changes the caller's list.
   */
  public void addToPicList(CoopPicDetail elem) {
    if (this.picList == null) {
      this.picList = new ArrayList<CoopPicDetail>();
    }
    this.picList.add(elem);
  }

  /**
   * Returns the live list or null; changes made through it change this object.
   */
  public List<CoopPicDetail> getPicList() {
    return this.picList;
  }

  /**
   * Stores the given list itself; an empty list still counts as present and is written as a list
   * of size 0.
   */
  public CoopAppointmentDetail setPicList(List<CoopPicDetail> picList) {
    this.picList = picList;
    return this;
  }

  public void unsetPicList() {
    this.picList = null;
  }

  /** Returns true if field picList is set (has been assigned a value) and false otherwise */
  public boolean isSetPicList() {
    return this.picList != null;
  }

  public void setPicListIsSet(boolean value) {
    if (!value) {
      this.picList = null;
    }
  }

  public String getDiseaseDiagnosis() {
    return this.diseaseDiagnosis;
  }

  public CoopAppointmentDetail setDiseaseDiagnosis(String diseaseDiagnosis) {
    this.diseaseDiagnosis = diseaseDiagnosis;
    return this;
  }

  public void unsetDiseaseDiagnosis() {
    this.diseaseDiagnosis = null;
  }

  /** Returns true if field diseaseDiagnosis is set (has been assigned a value) and false otherwise */
  public boolean isSetDiseaseDiagnosis() {
    return this.diseaseDiagnosis != null;
  }

  public void setDiseaseDiagnosisIsSet(boolean value) {
    if (!value) {
      this.diseaseDiagnosis = null;
    }
  }

  public String getDiseaseDescription() {
    return this.diseaseDescription;
  }

  public CoopAppointmentDetail setDiseaseDescription(String diseaseDescription) {
    this.diseaseDescription = diseaseDescription;
    return this;
  }

  public void unsetDiseaseDescription() {
    this.diseaseDescription = null;
  }

  /** Returns true if field diseaseDescription is set (has been assigned a value) and false otherwise */
  public boolean isSetDiseaseDescription() {
    return this.diseaseDescription != null;
  }

  public void setDiseaseDescriptionIsSet(boolean value) {
    if (!value) {
      this.diseaseDescription = null;
    }
  }

  public String getExpectedVisitTime() {
    return this.expectedVisitTime;
  }

  public CoopAppointmentDetail setExpectedVisitTime(String expectedVisitTime) {
    this.expectedVisitTime = expectedVisitTime;
    return this;
  }

  public void unsetExpectedVisitTime() {
    this.expectedVisitTime = null;
  }

  /** Returns true if field expectedVisitTime is set (has been assigned a value) and false otherwise */
  public boolean isSetExpectedVisitTime() {
    return this.expectedVisitTime != null;
  }

  public void setExpectedVisitTimeIsSet(boolean value) {
    if (!value) {
      this.expectedVisitTime = null;
    }
  }

  /**
   * Generic setter used by field-driven code: null unsets the field, anything else is cast to the
   * field's type, so a value of the wrong type ends in a ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case APPOINTMENT_CODE:
      if (value == null) {
        unsetAppointmentCode();
      } else {
        setAppointmentCode((String)value);
      }
      break;

    case USER_INFO:
      if (value == null) {
        unsetUserInfo();
      } else {
        setUserInfo((CoopUserDetail)value);
      }
      break;

    case DOCTOR_SUB:
      if (value == null) {
        unsetDoctorSub();
      } else {
        setDoctorSub((CoopDoctorDetail)value);
      }
      break;

    case DOCTOR_SUP:
      if (value == null) {
        unsetDoctorSup();
      } else {
        setDoctorSup((CoopDoctorDetail)value);
      }
      break;

    case APPOINTMENT_PERIOD:
      if (value == null) {
        unsetAppointmentPeriod();
      } else {
        setAppointmentPeriod((String)value);
      }
      break;

    case APPOINTMENT_TIME:
      if (value == null) {
        unsetAppointmentTime();
      } else {
        setAppointmentTime((String)value);
      }
      break;

    case RATE:
      if (value == null) {
        unsetRate();
      } else {
        // Expects an Integer and unboxes it, then marks rate as set through setRate.
        setRate((Integer)value);
      }
      break;

    case CONSULTATION_PURPOSE:
      if (value == null) {
        unsetConsultationPurpose();
      } else {
        setConsultationPurpose((String)value);
      }
      break;

    case DIAGNOSIS:
      if (value == null) {
        unsetDiagnosis();
      } else {
        setDiagnosis((String)value);
      }
      break;

    case PIC_LIST:
      if (value == null) {
        unsetPicList();
      } else {
        // The cast is unchecked, so a list holding other element types is accepted here and fails
        // only when an element is used as a CoopPicDetail.
        setPicList((List<CoopPicDetail>)value);
      }
      break;

    case DISEASE_DIAGNOSIS:
      if (value == null) {
        unsetDiseaseDiagnosis();
      } else {
        setDiseaseDiagnosis((String)value);
      }
      break;

    case DISEASE_DESCRIPTION:
      if (value == null) {
        unsetDiseaseDescription();
      } else {
        setDiseaseDescription((String)value);
      }
      break;

    case EXPECTED_VISIT_TIME:
      if (value == null) {
        unsetExpectedVisitTime();
      } else {
        setExpectedVisitTime((String)value);
      }
      break;

    }
  }

  /**
   * Generic getter matching setFieldValue; absent object fields come back as null.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case APPOINTMENT_CODE:
      return getAppointmentCode();

    case USER_INFO:
      return getUserInfo();

    case DOCTOR_SUB:
      return getDoctorSub();

    case DOCTOR_SUP:
      return getDoctorSup();

    case APPOINTMENT_PERIOD:
      return getAppointmentPeriod();

    case APPOINTMENT_TIME:
      return getAppointmentTime();

    case RATE:
      // Boxes the primitive; an unset rate still returns its stored number, never null.
      return Integer.valueOf(getRate());

    case CONSULTATION_PURPOSE:
      return getConsultationPurpose();

    case DIAGNOSIS:
      return getDiagnosis();

    case PIC_LIST:
      return getPicList();

    case DISEASE_DIAGNOSIS:
      return getDiseaseDiagnosis();

    case DISEASE_DESCRIPTION:
      return getDiseaseDescription();

    case EXPECTED_VISIT_TIME:
      return getExpectedVisitTime();

    }
    // Each constant returns inside the switch, so this is reached only by a constant with no case;
    // a null field fails earlier in the switch itself.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Rejects null explicitly because switching on a null enum would throw NullPointerException
    // instead.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case APPOINTMENT_CODE:
      return isSetAppointmentCode();
    case USER_INFO:
      return isSetUserInfo();
    case DOCTOR_SUB:
      return isSetDoctorSub();
    case DOCTOR_SUP:
      return isSetDoctorSup();
    case APPOINTMENT_PERIOD:
      return isSetAppointmentPeriod();
    case APPOINTMENT_TIME:
      return isSetAppointmentTime();
    case RATE:
      return isSetRate();
    case CONSULTATION_PURPOSE:
      return isSetConsultationPurpose();
    case DIAGNOSIS:
      return isSetDiagnosis();
    case PIC_LIST:
      return isSetPicList();
    case DISEASE_DIAGNOSIS:
      return isSetDiseaseDiagnosis();
    case DISEASE_DESCRIPTION:
      return isSetDiseaseDescription();
    case EXPECTED_VISIT_TIME:
      return isSetExpectedVisitTime();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // Accepts any object but only another CoopAppointmentDetail, or a subclass, can be equal.
    if (that == null)
      return false;
    if (that instanceof CoopAppointmentDetail)
      return this.equals((CoopAppointmentDetail)that);
    return false;
  }

  /**
   * Walks the fields in id order: if exactly one side has a field it is unequal, if both lack it
   * the field is skipped, and if both have it the values must be equal.
   */
  public boolean equals(CoopAppointmentDetail that) {
    if (that == null)
      return false;

    boolean this_present_appointmentCode = true && this.isSetAppointmentCode();
    boolean that_present_appointmentCode = true && that.isSetAppointmentCode();
    // Example: both codes null passes, "A1" against null returns false, "A1" against "A1" goes on
    // to the next field.
    if (this_present_appointmentCode || that_present_appointmentCode) {
      if (!(this_present_appointmentCode && that_present_appointmentCode))
        return false;
      if (!this.appointmentCode.equals(that.appointmentCode))
        return false;
    }

    boolean this_present_userInfo = true && this.isSetUserInfo();
    boolean that_present_userInfo = true && that.isSetUserInfo();
    if (this_present_userInfo || that_present_userInfo) {
      if (!(this_present_userInfo && that_present_userInfo))
        return false;
      // Nested records are compared with their own equals, so two separate but identical user
      // records match.
      if (!this.userInfo.equals(that.userInfo))
        return false;
    }

    boolean this_present_doctorSub = true && this.isSetDoctorSub();
    boolean that_present_doctorSub = true && that.isSetDoctorSub();
    if (this_present_doctorSub || that_present_doctorSub) {
      if (!(this_present_doctorSub && that_present_doctorSub))
        return false;
      if (!this.doctorSub.equals(that.doctorSub))
        return false;
    }

    boolean this_present_doctorSup = true && this.isSetDoctorSup();
    boolean that_present_doctorSup = true && that.isSetDoctorSup();
    if (this_present_doctorSup || that_present_doctorSup) {
      if (!(this_present_doctorSup && that_present_doctorSup))
        return false;
      if (!this.doctorSup.equals(that.doctorSup))
        return false;
    }

    boolean this_present_appointmentPeriod = true && this.isSetAppointmentPeriod();
    boolean that_present_appointmentPeriod = true && that.isSetAppointmentPeriod();
    if (this_present_appointmentPeriod || that_present_appointmentPeriod) {
      if (!(this_present_appointmentPeriod && that_present_appointmentPeriod))
        return false;
      if (!this.appointmentPeriod.equals(that.appointmentPeriod))
        return false;
    }

    boolean this_present_appointmentTime = true && this.isSetAppointmentTime();
    boolean that_present_appointmentTime = true && that.isSetAppointmentTime();
    if (this_present_appointmentTime || that_present_appointmentTime) {
      if (!(this_present_appointmentTime && that_present_appointmentTime))
        return false;
      if (!this.appointmentTime.equals(that.appointmentTime))
        return false;
    }

    // Rate is treated as present on both sides, so it is compared by value alone and the presence
    // bit does not affect equality.
    boolean this_present_rate = true;
    boolean that_present_rate = true;
    if (this_present_rate || that_present_rate) {
      if (!(this_present_rate && that_present_rate))
        return false;
      if (this.rate != that.rate)
        return false;
    }

    boolean this_present_consultationPurpose = true && this.isSetConsultationPurpose();
    boolean that_present_consultationPurpose = true && that.isSetConsultationPurpose();
    if (this_present_consultationPurpose || that_present_consultationPurpose) {
      if (!(this_present_consultationPurpose && that_present_consultationPurpose))
        return false;
      if (!this.consultationPurpose.equals(that.consultationPurpose))
        return false;
    }

    boolean this_present_diagnosis = true && this.isSetDiagnosis();
    boolean that_present_diagnosis = true && that.isSetDiagnosis();
    if (this_present_diagnosis || that_present_diagnosis) {
      if (!(this_present_diagnosis && that_present_diagnosis))
        return false;
      if (!this.diagnosis.equals(that.diagnosis))
        return false;
    }

    boolean this_present_picList = true && this.isSetPicList();
    boolean that_present_picList = true && that.isSetPicList();
    if (this_present_picList || that_present_picList) {
      if (!(this_present_picList && that_present_picList))
        return false;
      // List equality compares size and each element in order using CoopPicDetail.equals, so the
      // same pictures in another order are unequal.
      if (!this.picList.equals(that.picList))
        return false;
    }

    boolean this_present_diseaseDiagnosis = true && this.isSetDiseaseDiagnosis();
    boolean that_present_diseaseDiagnosis = true && that.isSetDiseaseDiagnosis();
    if (this_present_diseaseDiagnosis || that_present_diseaseDiagnosis) {
      if (!(this_present_diseaseDiagnosis && that_present_diseaseDiagnosis))
        return false;
      if (!this.diseaseDiagnosis.equals(that.diseaseDiagnosis))
        return false;
    }

    boolean this_present_diseaseDescription = true && this.isSetDiseaseDescription();
    boolean that_present_diseaseDescription = true && that.isSetDiseaseDescription();
    if (this_present_diseaseDescription || that_present_diseaseDescription) {
      if (!(this_present_diseaseDescription && that_present_diseaseDescription))
        return false;
      if (!this.diseaseDescription.equals(that.diseaseDescription))
        return false;
    }

    boolean this_present_expectedVisitTime = true && this.isSetExpectedVisitTime();
    boolean that_present_expectedVisitTime = true && that.isSetExpectedVisitTime();
    if (this_present_expectedVisitTime || that_present_expectedVisitTime) {
      if (!(this_present_expectedVisitTime && that_present_expectedVisitTime))
        return false;
      if (!this.expectedVisitTime.equals(that.expectedVisitTime))
        return false;
    }

    // Reached only when all thirteen fields passed the checks above.
    return true;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  /**
   * Orders by field id: for each field, absent sorts before present, then present values are
   * compared; the first difference decides.
   */
  public int compareTo(CoopAppointmentDetail other) {
    // Objects of different runtime classes are ordered by class name, so no field is read from an
    // object of another type.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;
    CoopAppointmentDetail typedOther = (CoopAppointmentDetail)other;

    // Boolean false orders before true; example: a record without appointmentCode gives -1 against
    // one with it, whatever the later fields hold.
    lastComparison = Boolean.valueOf(isSetAppointmentCode()).compareTo(typedOther.isSetAppointmentCode());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAppointmentCode()) {
      // Values are compared only when both are present, because the presence check above already
      // returned if they differed.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.appointmentCode, typedOther.appointmentCode);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetUserInfo()).compareTo(typedOther.isSetUserInfo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUserInfo()) {
      // Delegates to Thrift's helper, which in turn uses the nested struct's own ordering.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.userInfo, typedOther.userInfo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDoctorSub()).compareTo(typedOther.isSetDoctorSub());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDoctorSub()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.doctorSub, typedOther.doctorSub);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDoctorSup()).compareTo(typedOther.isSetDoctorSup());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDoctorSup()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.doctorSup, typedOther.doctorSup);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAppointmentPeriod()).compareTo(typedOther.isSetAppointmentPeriod());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAppointmentPeriod()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.appointmentPeriod, typedOther.appointmentPeriod);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAppointmentTime()).compareTo(typedOther.isSetAppointmentTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAppointmentTime()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.appointmentTime, typedOther.appointmentTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Unlike equals, the ordering here does look at rate's presence bit before its value.
    lastComparison = Boolean.valueOf(isSetRate()).compareTo(typedOther.isSetRate());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRate()) {
      // Numeric comparison, e.g. 3 against 5 gives a negative result and stops the walk.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.rate, typedOther.rate);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetConsultationPurpose()).compareTo(typedOther.isSetConsultationPurpose());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetConsultationPurpose()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.consultationPurpose, typedOther.consultationPurpose);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDiagnosis()).compareTo(typedOther.isSetDiagnosis());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDiagnosis()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.diagnosis, typedOther.diagnosis);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPicList()).compareTo(typedOther.isSetPicList());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPicList()) {
      // Lists are ordered by Thrift's list helper, which looks at their CoopPicDetail elements.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.picList, typedOther.picList);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDiseaseDiagnosis()).compareTo(typedOther.isSetDiseaseDiagnosis());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDiseaseDiagnosis()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.diseaseDiagnosis, typedOther.diseaseDiagnosis);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDiseaseDescription()).compareTo(typedOther.isSetDiseaseDescription());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDiseaseDescription()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.diseaseDescription, typedOther.diseaseDescription);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetExpectedVisitTime()).compareTo(typedOther.isSetExpectedVisitTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetExpectedVisitTime()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.expectedVisitTime, typedOther.expectedVisitTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // All fields present-equal and value-equal, so the two records order the same.
    return 0;
  }

  /**
   * Returns null for ids outside 1 to 13, like findByThriftId.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Picks the scheme by the protocol's scheme class and reads into this instance; fields missing
   * from the input keep whatever value this object already had.
   */
  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  /**
   * Mirror of read; the chosen scheme decides whether tagged fields or a presence bit set go on
   * the wire.
   */
  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists every field, absent ones as "null", in id order, e.g.
    // CoopAppointmentDetail(appointmentCode:A1, userInfo:null, ..., rate:0, ...); nested values
    // print through their own toString.
    StringBuilder sb = new StringBuilder("CoopAppointmentDetail(");
    boolean first = true;

    sb.append("appointmentCode:");
    if (this.appointmentCode == null) {
      sb.append("null");
    } else {
      sb.append(this.appointmentCode);
    }
    // first is false after the first field, so each later field is preceded by ", ".
    first = false;
    if (!first) sb.append(", ");
    sb.append("userInfo:");
    if (this.userInfo == null) {
      sb.append("null");
    } else {
      sb.append(this.userInfo);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("doctorSub:");
    if (this.doctorSub == null) {
      sb.append("null");
    } else {
      sb.append(this.doctorSub);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("doctorSup:");
    if (this.doctorSup == null) {
      sb.append("null");
    } else {
      sb.append(this.doctorSup);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("appointmentPeriod:");
    if (this.appointmentPeriod == null) {
      sb.append("null");
    } else {
      sb.append(this.appointmentPeriod);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("appointmentTime:");
    if (this.appointmentTime == null) {
      sb.append("null");
    } else {
      sb.append(this.appointmentTime);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("rate:");
    // Rate is always printed as a number, even when its presence bit is clear.
    sb.append(this.rate);
    first = false;
    if (!first) sb.append(", ");
    sb.append("consultationPurpose:");
    if (this.consultationPurpose == null) {
      sb.append("null");
    } else {
      sb.append(this.consultationPurpose);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("diagnosis:");
    if (this.diagnosis == null) {
      sb.append("null");
    } else {
      sb.append(this.diagnosis);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("picList:");
    if (this.picList == null) {
      sb.append("null");
    } else {
      sb.append(this.picList);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("diseaseDiagnosis:");
    if (this.diseaseDiagnosis == null) {
      sb.append("null");
    } else {
      sb.append(this.diseaseDiagnosis);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("diseaseDescription:");
    if (this.diseaseDescription == null) {
      sb.append("null");
    } else {
      sb.append(this.diseaseDescription);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("expectedVisitTime:");
    if (this.expectedVisitTime == null) {
      sb.append("null");
    } else {
      sb.append(this.expectedVisitTime);
    }
    // Closes the parenthesis opened in the StringBuilder's start text.
    sb.append(")");
    return sb.toString();
  }

  /**
   * Performs no checks, matching the DEFAULT requirement on every field; the standard scheme calls
   * it after reading and before writing.
   */
  public void validate() throws org.apache.thrift.TException {
  }

  /**
   * Java serialization writes the struct through the compact protocol over the object stream
   * instead of default field serialization.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      // Wraps protocol errors so the method keeps the IOException contract that Java serialization
      // expects.
      throw new java.io.IOException(te);
    }
  }

  /**
   * Counterpart to writeObject; reads the compact-protocol form back into this fresh instance.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // deserialization skips field initializers, so the bit vector has to be recreated here
      __isset_bit_vector = new BitSet(1);
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      // Protocol failures surface to the deserializer as IOException with the Thrift error as
      // cause.
      throw new java.io.IOException(te);
    }
  }

  /**
   * Hands out a new, stateless scheme object each time read or write asks for one.
   */
  private static class CoopAppointmentDetailStandardSchemeFactory implements SchemeFactory {
    public CoopAppointmentDetailStandardScheme getScheme() {
      return new CoopAppointmentDetailStandardScheme();
    }
  }

  /**
   * Encodes each present field with its own header, which lets a reader skip ids or types it does
   * not expect.
   */
  private static class CoopAppointmentDetailStandardScheme extends StandardScheme<CoopAppointmentDetail> {

    /**
     * Reads field headers until STOP; a known id with the expected wire type is assigned and
     * marked set, while anything else is skipped whole.
     */
    public void read(org.apache.thrift.protocol.TProtocol iprot, CoopAppointmentDetail struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // STOP marks the end of this struct's fields, so the loop ends here rather than at a
        // count.
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // APPOINTMENT_CODE
            // A field id that arrives with a different wire type is skipped rather than misread.
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.appointmentCode = iprot.readString();
              struct.setAppointmentCodeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // USER_INFO
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              // A fresh nested object is filled, so no value from an earlier read of this instance
              // mixes into it.
              struct.userInfo = new CoopUserDetail();
              struct.userInfo.read(iprot);
              struct.setUserInfoIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // DOCTOR_SUB
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              struct.doctorSub = new CoopDoctorDetail();
              struct.doctorSub.read(iprot);
              struct.setDoctorSubIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // DOCTOR_SUP
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              struct.doctorSup = new CoopDoctorDetail();
              struct.doctorSup.read(iprot);
              struct.setDoctorSupIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // APPOINTMENT_PERIOD
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.appointmentPeriod = iprot.readString();
              struct.setAppointmentPeriodIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // APPOINTMENT_TIME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.appointmentTime = iprot.readString();
              struct.setAppointmentTimeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // RATE
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              // Sets the presence bit along with the value, so a rate of 0 read from the wire
              // counts as present.
              struct.rate = iprot.readI32();
              struct.setRateIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // CONSULTATION_PURPOSE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.consultationPurpose = iprot.readString();
              struct.setConsultationPurposeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // DIAGNOSIS
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.diagnosis = iprot.readString();
              struct.setDiagnosisIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // PIC_LIST
            if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
              {
                // The list header carries the element count, used both to size the ArrayList and
                // to bound the loop.
                org.apache.thrift.protocol.TList _list0 = iprot.readListBegin();
                struct.picList = new ArrayList<CoopPicDetail>(_list0.size);
                for (int _i1 = 0; _i1 < _list0.size; ++_i1)
                {
                  CoopPicDetail _elem2;
                  // Each element is a new CoopPicDetail that reads its own fields from the same
                  // protocol.
                  _elem2 = new CoopPicDetail();
                  _elem2.read(iprot);
                  struct.picList.add(_elem2);
                }
                // Must follow the last element so the protocol ends the list before the next field
                // header.
                iprot.readListEnd();
              }
              struct.setPicListIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // DISEASE_DIAGNOSIS
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.diseaseDiagnosis = iprot.readString();
              struct.setDiseaseDiagnosisIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // DISEASE_DESCRIPTION
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.diseaseDescription = iprot.readString();
              struct.setDiseaseDescriptionIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 13: // EXPECTED_VISIT_TIME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.expectedVisitTime = iprot.readString();
              struct.setExpectedVisitTimeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Ids outside 1 to 13 are skipped by type, so data with extra fields still reads.
          default:
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Closes each field, whether it was read or skipped, before the next header is read.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Runs after the whole struct is read, so checks could see all fields together; here it
      // checks nothing.
      struct.validate();
    }

    /**
     * Writes fields in id order and leaves out every null object field, so an absent field sends
     * no bytes at all.
     */
    public void write(org.apache.thrift.protocol.TProtocol oprot, CoopAppointmentDetail struct) throws org.apache.thrift.TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // A null field is left out, so a reader sees it as absent rather than as an empty value.
      if (struct.appointmentCode != null) {
        oprot.writeFieldBegin(APPOINTMENT_CODE_FIELD_DESC);
        oprot.writeString(struct.appointmentCode);
        oprot.writeFieldEnd();
      }
      if (struct.userInfo != null) {
        oprot.writeFieldBegin(USER_INFO_FIELD_DESC);
        struct.userInfo.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.doctorSub != null) {
        oprot.writeFieldBegin(DOCTOR_SUB_FIELD_DESC);
        struct.doctorSub.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.doctorSup != null) {
        oprot.writeFieldBegin(DOCTOR_SUP_FIELD_DESC);
        struct.doctorSup.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.appointmentPeriod != null) {
        oprot.writeFieldBegin(APPOINTMENT_PERIOD_FIELD_DESC);
        oprot.writeString(struct.appointmentPeriod);
        oprot.writeFieldEnd();
      }
      if (struct.appointmentTime != null) {
        oprot.writeFieldBegin(APPOINTMENT_TIME_FIELD_DESC);
        oprot.writeString(struct.appointmentTime);
        oprot.writeFieldEnd();
      }
      // Rate is written every time with its current value, even when its presence bit is clear.
      oprot.writeFieldBegin(RATE_FIELD_DESC);
      oprot.writeI32(struct.rate);
      oprot.writeFieldEnd();
      if (struct.consultationPurpose != null) {
        oprot.writeFieldBegin(CONSULTATION_PURPOSE_FIELD_DESC);
        oprot.writeString(struct.consultationPurpose);
        oprot.writeFieldEnd();
      }
      if (struct.diagnosis != null) {
        oprot.writeFieldBegin(DIAGNOSIS_FIELD_DESC);
        oprot.writeString(struct.diagnosis);
        oprot.writeFieldEnd();
      }
      if (struct.picList != null) {
        oprot.writeFieldBegin(PIC_LIST_FIELD_DESC);
        {
          // The header states the element type and count before the elements, e.g. STRUCT and 2
          // for a two-picture list.
          oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, struct.picList.size()));
          for (CoopPicDetail _iter3 : struct.picList)
          {
            _iter3.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.diseaseDiagnosis != null) {
        oprot.writeFieldBegin(DISEASE_DIAGNOSIS_FIELD_DESC);
        oprot.writeString(struct.diseaseDiagnosis);
        oprot.writeFieldEnd();
      }
      if (struct.diseaseDescription != null) {
        oprot.writeFieldBegin(DISEASE_DESCRIPTION_FIELD_DESC);
        oprot.writeString(struct.diseaseDescription);
        oprot.writeFieldEnd();
      }
      if (struct.expectedVisitTime != null) {
        oprot.writeFieldBegin(EXPECTED_VISIT_TIME_FIELD_DESC);
        oprot.writeString(struct.expectedVisitTime);
        oprot.writeFieldEnd();
      }
      // The STOP marker is what ends the standard read's loop on the other side.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Supplies tuple schemes; the protocol must be a TTupleProtocol or the casts inside fail.
   */
  private static class CoopAppointmentDetailTupleSchemeFactory implements SchemeFactory {
    public CoopAppointmentDetailTupleScheme getScheme() {
      return new CoopAppointmentDetailTupleScheme();
    }
  }

  /**
   * Encodes presence as a 13-bit set followed by the present values in id order with no headers,
   * so both ends must agree on the exact field list and order.
   */
  private static class CoopAppointmentDetailTupleScheme extends TupleScheme<CoopAppointmentDetail> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, CoopAppointmentDetail struct) throws org.apache.thrift.TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit n stands for field id n+1; example: with only appointmentCode and rate present, bits 0
      // and 6 are set.
      BitSet optionals = new BitSet();
      if (struct.isSetAppointmentCode()) {
        optionals.set(0);
      }
      if (struct.isSetUserInfo()) {
        optionals.set(1);
      }
      if (struct.isSetDoctorSub()) {
        optionals.set(2);
      }
      if (struct.isSetDoctorSup()) {
        optionals.set(3);
      }
      if (struct.isSetAppointmentPeriod()) {
        optionals.set(4);
      }
      if (struct.isSetAppointmentTime()) {
        optionals.set(5);
      }
      // Here rate is sent only when its presence bit is set, unlike the standard write.
      if (struct.isSetRate()) {
        optionals.set(6);
      }
      if (struct.isSetConsultationPurpose()) {
        optionals.set(7);
      }
      if (struct.isSetDiagnosis()) {
        optionals.set(8);
      }
      if (struct.isSetPicList()) {
        optionals.set(9);
      }
      if (struct.isSetDiseaseDiagnosis()) {
        optionals.set(10);
      }
      if (struct.isSetDiseaseDescription()) {
        optionals.set(11);
      }
      if (struct.isSetExpectedVisitTime()) {
        optionals.set(12);
      }
      // Exactly 13 bits are written, one per field, which the reader must read back with the same
      // count.
      oprot.writeBitSet(optionals, 13);
      // Values follow in the same order as the bits, each only if its bit was set above.
      if (struct.isSetAppointmentCode()) {
        oprot.writeString(struct.appointmentCode);
      }
      if (struct.isSetUserInfo()) {
        struct.userInfo.write(oprot);
      }
      if (struct.isSetDoctorSub()) {
        struct.doctorSub.write(oprot);
      }
      if (struct.isSetDoctorSup()) {
        struct.doctorSup.write(oprot);
      }
      if (struct.isSetAppointmentPeriod()) {
        oprot.writeString(struct.appointmentPeriod);
      }
      if (struct.isSetAppointmentTime()) {
        oprot.writeString(struct.appointmentTime);
      }
      if (struct.isSetRate()) {
        oprot.writeI32(struct.rate);
      }
      if (struct.isSetConsultationPurpose()) {
        oprot.writeString(struct.consultationPurpose);
      }
      if (struct.isSetDiagnosis()) {
        oprot.writeString(struct.diagnosis);
      }
      if (struct.isSetPicList()) {
        {
          // A bare I32 count is written with no element type, since both sides know the elements
          // are CoopPicDetail.
          oprot.writeI32(struct.picList.size());
          for (CoopPicDetail _iter4 : struct.picList)
          {
            _iter4.write(oprot);
          }
        }
      }
      if (struct.isSetDiseaseDiagnosis()) {
        oprot.writeString(struct.diseaseDiagnosis);
      }
      if (struct.isSetDiseaseDescription()) {
        oprot.writeString(struct.diseaseDescription);
      }
      if (struct.isSetExpectedVisitTime()) {
        oprot.writeString(struct.expectedVisitTime);
      }
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, CoopAppointmentDetail struct) throws org.apache.thrift.TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the 13 presence bits written by the tuple write, then each value whose bit is set,
      // in the same order.
      BitSet incoming = iprot.readBitSet(13);
      if (incoming.get(0)) {
        struct.appointmentCode = iprot.readString();
        struct.setAppointmentCodeIsSet(true);
      }
      if (incoming.get(1)) {
        // A fresh nested object reads its own fields from the same tuple stream.
        struct.userInfo = new CoopUserDetail();
        struct.userInfo.read(iprot);
        struct.setUserInfoIsSet(true);
      }
      if (incoming.get(2)) {
        struct.doctorSub = new CoopDoctorDetail();
        struct.doctorSub.read(iprot);
        struct.setDoctorSubIsSet(true);
      }
      if (incoming.get(3)) {
        struct.doctorSup = new CoopDoctorDetail();
        struct.doctorSup.read(iprot);
        struct.setDoctorSupIsSet(true);
      }
      if (incoming.get(4)) {
        struct.appointmentPeriod = iprot.readString();
        struct.setAppointmentPeriodIsSet(true);
      }
      if (incoming.get(5)) {
        struct.appointmentTime = iprot.readString();
        struct.setAppointmentTimeIsSet(true);
      }
      if (incoming.get(6)) {
        // Rate is read and marked set only when bit 6 arrived; otherwise the object keeps its
        // existing rate and bit.
        struct.rate = iprot.readI32();
        struct.setRateIsSet(true);
      }
      if (incoming.get(7)) {
        struct.consultationPurpose = iprot.readString();
        struct.setConsultationPurposeIsSet(true);
      }
      if (incoming.get(8)) {
        struct.diagnosis = iprot.readString();
        struct.setDiagnosisIsSet(true);
      }
      if (incoming.get(9)) {
        {
          // Rebuilds a list header from the bare count so the loop below can mirror the standard
          // reader's.
          org.apache.thrift.protocol.TList _list5 = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
          struct.picList = new ArrayList<CoopPicDetail>(_list5.size);
          for (int _i6 = 0; _i6 < _list5.size; ++_i6)
          {
            CoopPicDetail _elem7;
            _elem7 = new CoopPicDetail();
            _elem7.read(iprot);
            struct.picList.add(_elem7);
          }
        }
        struct.setPicListIsSet(true);
      }
      if (incoming.get(10)) {
        struct.diseaseDiagnosis = iprot.readString();
        struct.setDiseaseDiagnosisIsSet(true);
      }
      if (incoming.get(11)) {
        struct.diseaseDescription = iprot.readString();
        struct.setDiseaseDescriptionIsSet(true);
      }
      // Bit 12 is the last of the 13; fields whose bits were clear keep their earlier values in
      // this instance.
      if (incoming.get(12)) {
        struct.expectedVisitTime = iprot.readString();
        struct.setExpectedVisitTimeIsSet(true);
      }
    }
  }

}
