/*
 * Holds six optional nested structs and converts them to and from Thrift protocols. A field counts
 * as present exactly when it is non-null, and every accessor, equals, compareTo and both
 * serializers test presence that way. read and write pick a scheme by the protocol's scheme class.
 * The standard scheme writes tagged fields, which a reader may take in any order and skip when
 * unknown. The tuple scheme writes a six-bit presence mask, then the present fields in id order.
 * Java serialization goes through the same read and write path using the compact protocol.
 */
package com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription;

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

public class PrescriptionDetail implements org.apache.thrift.TBase<PrescriptionDetail, PrescriptionDetail._Fields>, java.io.Serializable, Cloneable {
  /**
   * Struct descriptor passed to writeStructBegin by the standard scheme; its name is what a
   * protocol that records struct names will emit.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("PrescriptionDetail");

  /**
   * Each descriptor pairs a field name with its wire type and numeric id; the ids 1 to 6 here must
   * match the cases in findByThriftId and the standard reader's switch, or fields will be skipped
   * on read.
   */
  private static final org.apache.thrift.protocol.TField BLOOD_SUGAR_DETAIL_FIELD_DESC = new org.apache.thrift.protocol.TField("bloodSugarDetail", org.apache.thrift.protocol.TType.STRUCT, (short)1);
  private static final org.apache.thrift.protocol.TField BLOOD_PRESSURE_DETAIL_FIELD_DESC = new org.apache.thrift.protocol.TField("bloodPressureDetail", org.apache.thrift.protocol.TType.STRUCT, (short)2);
  private static final org.apache.thrift.protocol.TField SPORT_DETAIL_FIELD_DESC = new org.apache.thrift.protocol.TField("sportDetail", org.apache.thrift.protocol.TType.STRUCT, (short)3);
  private static final org.apache.thrift.protocol.TField DIET_DETAIL_FIELD_DESC = new org.apache.thrift.protocol.TField("dietDetail", org.apache.thrift.protocol.TType.STRUCT, (short)4);
  private static final org.apache.thrift.protocol.TField MEDICATION_DETAIL_FIELD_DESC = new org.apache.thrift.protocol.TField("medicationDetail", org.apache.thrift.protocol.TType.STRUCT, (short)5);
  private static final org.apache.thrift.protocol.TField INSPECTION_DETAIL_FIELD_DESC = new org.apache.thrift.protocol.TField("inspectionDetail", org.apache.thrift.protocol.TType.STRUCT, (short)6);

  /**
   * Keyed by scheme class so read and write can find a factory from protocol.getScheme(); only the
   * two classes registered below are looked up, and any other key yields null from the map.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new PrescriptionDetailStandardSchemeFactory());
    schemes.put(TupleScheme.class, new PrescriptionDetailTupleSchemeFactory());
  }

  /**
   * Public and mutable: assigning null directly is the same as calling the unset method, because
   * presence is judged only by non-null.
   */
  public BloodSugarDetail bloodSugarDetail; 
  public BloodPressureDetail bloodPressureDetail; 
  public SportDetail sportDetail; 
  public DietDetail dietDetail; 
  public MedicationDetail medicationDetail; 
  public InspectionDetail inspectionDetail; 

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    /**
     * Numeric ids are what travel on the wire in the standard scheme; the string names serve
     * findByName and the metadata map.
     */
    BLOOD_SUGAR_DETAIL((short)1, "bloodSugarDetail"),
    BLOOD_PRESSURE_DETAIL((short)2, "bloodPressureDetail"),
    SPORT_DETAIL((short)3, "sportDetail"),
    DIET_DETAIL((short)4, "dietDetail"),
    MEDICATION_DETAIL((short)5, "medicationDetail"),
    INSPECTION_DETAIL((short)6, "inspectionDetail");

    /**
     * Filled once in the static block below from every constant, so lookups by name cost one hash
     * probe and need no iteration.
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
      // Maps a wire id to its constant; an id outside 1 to 6, such as 0 or 7, returns null so
      // callers like the standard reader can skip the field.
      switch(fieldId) {
        case 1: // BLOOD_SUGAR_DETAIL
          return BLOOD_SUGAR_DETAIL;
        case 2: // BLOOD_PRESSURE_DETAIL
          return BLOOD_PRESSURE_DETAIL;
        case 3: // SPORT_DETAIL
          return SPORT_DETAIL;
        case 4: // DIET_DETAIL
          return DIET_DETAIL;
        case 5: // MEDICATION_DETAIL
          return MEDICATION_DETAIL;
        case 6: // INSPECTION_DETAIL
          return INSPECTION_DETAIL;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Same lookup as findByThriftId, but turns the null result into an exception for callers
      // that treat an unknown id as an error.
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Returns null for an unknown name and for a null name, since HashMap accepts a null key.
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
   * Read-only after class initialisation; every entry is marked DEFAULT requirement and typed as a
   * nested STRUCT of the matching class.
   */
  public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    // An EnumMap keeps entries in the enum's declaration order, so iterating the metadata visits
    // fields in id order.
    Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.BLOOD_SUGAR_DETAIL, new org.apache.thrift.meta_data.FieldMetaData("bloodSugarDetail", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, BloodSugarDetail.class)));
    tmpMap.put(_Fields.BLOOD_PRESSURE_DETAIL, new org.apache.thrift.meta_data.FieldMetaData("bloodPressureDetail", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, BloodPressureDetail.class)));
    tmpMap.put(_Fields.SPORT_DETAIL, new org.apache.thrift.meta_data.FieldMetaData("sportDetail", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, SportDetail.class)));
    tmpMap.put(_Fields.DIET_DETAIL, new org.apache.thrift.meta_data.FieldMetaData("dietDetail", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, DietDetail.class)));
    tmpMap.put(_Fields.MEDICATION_DETAIL, new org.apache.thrift.meta_data.FieldMetaData("medicationDetail", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, MedicationDetail.class)));
    tmpMap.put(_Fields.INSPECTION_DETAIL, new org.apache.thrift.meta_data.FieldMetaData("inspectionDetail", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, InspectionDetail.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map globally under this class so Thrift's reflective metadata lookups can find
    // this struct's field descriptions by class.
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(PrescriptionDetail.class, metaDataMap);
  }

  /**
   * Leaves all six fields null, so a fresh instance reports nothing set and serializes as an empty
   * struct.
   */
  public PrescriptionDetail() {
  }

  /**
   * Stores each argument reference as given without copying; passing null for any argument leaves
   * that field unset.
   */
  public PrescriptionDetail(
    BloodSugarDetail bloodSugarDetail,
    BloodPressureDetail bloodPressureDetail,
    SportDetail sportDetail,
    DietDetail dietDetail,
    MedicationDetail medicationDetail,
    InspectionDetail inspectionDetail)
  {
    this();
    this.bloodSugarDetail = bloodSugarDetail;
    this.bloodPressureDetail = bloodPressureDetail;
    this.sportDetail = sportDetail;
    this.dietDetail = dietDetail;
    this.medicationDetail = medicationDetail;
    this.inspectionDetail = inspectionDetail;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public PrescriptionDetail(PrescriptionDetail other) {
    // Each present field is rebuilt through its own class's copy constructor; fields absent in
    // other stay null here, so presence carries over exactly.
    if (other.isSetBloodSugarDetail()) {
      this.bloodSugarDetail = new BloodSugarDetail(other.bloodSugarDetail);
    }
    if (other.isSetBloodPressureDetail()) {
      this.bloodPressureDetail = new BloodPressureDetail(other.bloodPressureDetail);
    }
    if (other.isSetSportDetail()) {
      this.sportDetail = new SportDetail(other.sportDetail);
    }
    if (other.isSetDietDetail()) {
      this.dietDetail = new DietDetail(other.dietDetail);
    }
    if (other.isSetMedicationDetail()) {
      this.medicationDetail = new MedicationDetail(other.medicationDetail);
    }
    if (other.isSetInspectionDetail()) {
      this.inspectionDetail = new InspectionDetail(other.inspectionDetail);
    }
  }

  /**
   * Delegates to the copy constructor, so deepCopy and new PrescriptionDetail(x) give the same
   * result.
   */
  public PrescriptionDetail deepCopy() {
    return new PrescriptionDetail(this);
  }

  @Override
  public void clear() {
    // Resetting to null is all clear needs, since null is the only unset marker and there are no
    // primitive fields or isset bits.
    this.bloodSugarDetail = null;
    this.bloodPressureDetail = null;
    this.sportDetail = null;
    this.dietDetail = null;
    this.medicationDetail = null;
    this.inspectionDetail = null;
  }

  public BloodSugarDetail getBloodSugarDetail() {
    return this.bloodSugarDetail;
  }

  /**
   * Returns this so setters can be chained, for example new
   * PrescriptionDetail().setSportDetail(s).setDietDetail(d); passing null unsets the field.
   */
  public PrescriptionDetail setBloodSugarDetail(BloodSugarDetail bloodSugarDetail) {
    this.bloodSugarDetail = bloodSugarDetail;
    return this;
  }

  public void unsetBloodSugarDetail() {
    this.bloodSugarDetail = null;
  }

  /** Returns true if field bloodSugarDetail is set (has been assigned a value) and false otherwise */
  public boolean isSetBloodSugarDetail() {
    return this.bloodSugarDetail != null;
  }

  /**
   * Only false has an effect, by nulling the field; true does nothing because a field cannot be
   * marked present without a value.
   */
  public void setBloodSugarDetailIsSet(boolean value) {
    if (!value) {
      this.bloodSugarDetail = null;
    }
  }

  public BloodPressureDetail getBloodPressureDetail() {
    return this.bloodPressureDetail;
  }

  public PrescriptionDetail setBloodPressureDetail(BloodPressureDetail bloodPressureDetail) {
    this.bloodPressureDetail = bloodPressureDetail;
    return this;
  }

  public void unsetBloodPressureDetail() {
    this.bloodPressureDetail = null;
  }

  /** Returns true if field bloodPressureDetail is set (has been assigned a value) and false otherwise */
  public boolean isSetBloodPressureDetail() {
    return this.bloodPressureDetail != null;
  }

  public void setBloodPressureDetailIsSet(boolean value) {
    if (!value) {
      this.bloodPressureDetail = null;
    }
  }

  public SportDetail getSportDetail() {
    return this.sportDetail;
  }

  public PrescriptionDetail setSportDetail(SportDetail sportDetail) {
    this.sportDetail = sportDetail;
    return this;
  }

  public void unsetSportDetail() {
    this.sportDetail = null;
  }

  /** Returns true if field sportDetail is set (has been assigned a value) and false otherwise */
  public boolean isSetSportDetail() {
    return this.sportDetail != null;
  }

  public void setSportDetailIsSet(boolean value) {
    if (!value) {
      this.sportDetail = null;
    }
  }

  public DietDetail getDietDetail() {
    return this.dietDetail;
  }

  public PrescriptionDetail setDietDetail(DietDetail dietDetail) {
    this.dietDetail = dietDetail;
    return this;
  }

  public void unsetDietDetail() {
    this.dietDetail = null;
  }

  /** Returns true if field dietDetail is set (has been assigned a value) and false otherwise */
  public boolean isSetDietDetail() {
    return this.dietDetail != null;
  }

  public void setDietDetailIsSet(boolean value) {
    if (!value) {
      this.dietDetail = null;
    }
  }

  public MedicationDetail getMedicationDetail() {
    return this.medicationDetail;
  }

  public PrescriptionDetail setMedicationDetail(MedicationDetail medicationDetail) {
    this.medicationDetail = medicationDetail;
    return this;
  }

  public void unsetMedicationDetail() {
    this.medicationDetail = null;
  }

  /** Returns true if field medicationDetail is set (has been assigned a value) and false otherwise */
  public boolean isSetMedicationDetail() {
    return this.medicationDetail != null;
  }

  public void setMedicationDetailIsSet(boolean value) {
    if (!value) {
      this.medicationDetail = null;
    }
  }

  public InspectionDetail getInspectionDetail() {
    return this.inspectionDetail;
  }

  public PrescriptionDetail setInspectionDetail(InspectionDetail inspectionDetail) {
    this.inspectionDetail = inspectionDetail;
    return this;
  }

  public void unsetInspectionDetail() {
    this.inspectionDetail = null;
  }

  /** Returns true if field inspectionDetail is set (has been assigned a value) and false otherwise */
  public boolean isSetInspectionDetail() {
    return this.inspectionDetail != null;
  }

  public void setInspectionDetailIsSet(boolean value) {
    if (!value) {
      this.inspectionDetail = null;
    }
  }

  /**
   * A null value routes to the unset method; a non-null value of the wrong class fails with
   * ClassCastException at the cast, and a null field argument fails on the enum switch with
   * NullPointerException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case BLOOD_SUGAR_DETAIL:
      if (value == null) {
        unsetBloodSugarDetail();
      } else {
        setBloodSugarDetail((BloodSugarDetail)value);
      }
      break;

    case BLOOD_PRESSURE_DETAIL:
      if (value == null) {
        unsetBloodPressureDetail();
      } else {
        setBloodPressureDetail((BloodPressureDetail)value);
      }
      break;

    case SPORT_DETAIL:
      if (value == null) {
        unsetSportDetail();
      } else {
        setSportDetail((SportDetail)value);
      }
      break;

    case DIET_DETAIL:
      if (value == null) {
        unsetDietDetail();
      } else {
        setDietDetail((DietDetail)value);
      }
      break;

    case MEDICATION_DETAIL:
      if (value == null) {
        unsetMedicationDetail();
      } else {
        setMedicationDetail((MedicationDetail)value);
      }
      break;

    case INSPECTION_DETAIL:
      if (value == null) {
        unsetInspectionDetail();
      } else {
        setInspectionDetail((InspectionDetail)value);
      }
      break;

    }
  }

  /**
   * Returns the raw reference, which is null for an unset field; the trailing throw is reached
   * only for a constant that no case covers, and every current constant has a case.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case BLOOD_SUGAR_DETAIL:
      return getBloodSugarDetail();

    case BLOOD_PRESSURE_DETAIL:
      return getBloodPressureDetail();

    case SPORT_DETAIL:
      return getSportDetail();

    case DIET_DETAIL:
      return getDietDetail();

    case MEDICATION_DETAIL:
      return getMedicationDetail();

    case INSPECTION_DETAIL:
      return getInspectionDetail();

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Rejects null before the switch so the caller gets IllegalArgumentException rather than the
    // NullPointerException an enum switch on null would raise.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case BLOOD_SUGAR_DETAIL:
      return isSetBloodSugarDetail();
    case BLOOD_PRESSURE_DETAIL:
      return isSetBloodPressureDetail();
    case SPORT_DETAIL:
      return isSetSportDetail();
    case DIET_DETAIL:
      return isSetDietDetail();
    case MEDICATION_DETAIL:
      return isSetMedicationDetail();
    case INSPECTION_DETAIL:
      return isSetInspectionDetail();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // Anything that is not a PrescriptionDetail, including null, is unequal; a matching instance
    // goes to the typed overload.
    if (that == null)
      return false;
    if (that instanceof PrescriptionDetail)
      return this.equals((PrescriptionDetail)that);
    return false;
  }

  /**
   * Compares field by field in id order and stops at the first difference: two unset fields match,
   * one set and one unset differ, and two set fields defer to the nested class's equals.
   */
  public boolean equals(PrescriptionDetail that) {
    if (that == null)
      return false;

    boolean this_present_bloodSugarDetail = true && this.isSetBloodSugarDetail();
    boolean that_present_bloodSugarDetail = true && that.isSetBloodSugarDetail();
    // The inner check is only entered when at least one side is set, so the dereference below
    // happens only when both sides are non-null.
    if (this_present_bloodSugarDetail || that_present_bloodSugarDetail) {
      if (!(this_present_bloodSugarDetail && that_present_bloodSugarDetail))
        return false;
      if (!this.bloodSugarDetail.equals(that.bloodSugarDetail))
        return false;
    }

    boolean this_present_bloodPressureDetail = true && this.isSetBloodPressureDetail();
    boolean that_present_bloodPressureDetail = true && that.isSetBloodPressureDetail();
    if (this_present_bloodPressureDetail || that_present_bloodPressureDetail) {
      if (!(this_present_bloodPressureDetail && that_present_bloodPressureDetail))
        return false;
      if (!this.bloodPressureDetail.equals(that.bloodPressureDetail))
        return false;
    }

    boolean this_present_sportDetail = true && this.isSetSportDetail();
    boolean that_present_sportDetail = true && that.isSetSportDetail();
    if (this_present_sportDetail || that_present_sportDetail) {
      if (!(this_present_sportDetail && that_present_sportDetail))
        return false;
      if (!this.sportDetail.equals(that.sportDetail))
        return false;
    }

    boolean this_present_dietDetail = true && this.isSetDietDetail();
    boolean that_present_dietDetail = true && that.isSetDietDetail();
    if (this_present_dietDetail || that_present_dietDetail) {
      if (!(this_present_dietDetail && that_present_dietDetail))
        return false;
      if (!this.dietDetail.equals(that.dietDetail))
        return false;
    }

    boolean this_present_medicationDetail = true && this.isSetMedicationDetail();
    boolean that_present_medicationDetail = true && that.isSetMedicationDetail();
    if (this_present_medicationDetail || that_present_medicationDetail) {
      if (!(this_present_medicationDetail && that_present_medicationDetail))
        return false;
      if (!this.medicationDetail.equals(that.medicationDetail))
        return false;
    }

    boolean this_present_inspectionDetail = true && this.isSetInspectionDetail();
    boolean that_present_inspectionDetail = true && that.isSetInspectionDetail();
    if (this_present_inspectionDetail || that_present_inspectionDetail) {
      if (!(this_present_inspectionDetail && that_present_inspectionDetail))
        return false;
      if (!this.inspectionDetail.equals(that.inspectionDetail))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Returns the constant 0 for every instance, so objects that equals treats as equal always
    // share a hash code.
    return 0;
  }

  /**
   * Orders by each field in id order: presence first, then value. Boolean false sorts before true,
   * so an unset field sorts first. For example, if this lacks bloodSugarDetail and other has it,
   * the result is negative before any later field is looked at.
   */
  public int compareTo(PrescriptionDetail other) {
    // Instances of different runtime classes are ordered by class name, so the field-by-field
    // comparison below only runs on the same class.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;
    PrescriptionDetail typedOther = (PrescriptionDetail)other;

    lastComparison = Boolean.valueOf(isSetBloodSugarDetail()).compareTo(typedOther.isSetBloodSugarDetail());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBloodSugarDetail()) {
      // Reached only when both sides are set, because the presence comparison above already
      // returned if they differed; TBaseHelper.compareTo then compares the two nested structs as
      // Comparables.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.bloodSugarDetail, typedOther.bloodSugarDetail);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBloodPressureDetail()).compareTo(typedOther.isSetBloodPressureDetail());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBloodPressureDetail()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.bloodPressureDetail, typedOther.bloodPressureDetail);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSportDetail()).compareTo(typedOther.isSetSportDetail());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSportDetail()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.sportDetail, typedOther.sportDetail);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDietDetail()).compareTo(typedOther.isSetDietDetail());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDietDetail()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.dietDetail, typedOther.dietDetail);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMedicationDetail()).compareTo(typedOther.isSetMedicationDetail());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMedicationDetail()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.medicationDetail, typedOther.medicationDetail);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetInspectionDetail()).compareTo(typedOther.isSetInspectionDetail());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetInspectionDetail()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.inspectionDetail, typedOther.inspectionDetail);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Used by generic Thrift code to turn a wire id into a field; returns null for ids without a
   * field.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    // The scheme is chosen per call from the protocol: a TTupleProtocol reports TupleScheme and
    // other protocols such as binary or compact report StandardScheme. Fields missing from the
    // input keep whatever value this object already held.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    // Uses the same scheme lookup as read, so a reader must use the same protocol family as the
    // writer to parse the bytes back.
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Produces, for example, PrescriptionDetail(bloodSugarDetail:null, bloodPressureDetail:...,
    // ...) with every field listed in id order, printing unset ones as null and set ones through
    // their own toString.
    StringBuilder sb = new StringBuilder("PrescriptionDetail(");
    boolean first = true;

    sb.append("bloodSugarDetail:");
    if (this.bloodSugarDetail == null) {
      sb.append("null");
    } else {
      sb.append(this.bloodSugarDetail);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("bloodPressureDetail:");
    if (this.bloodPressureDetail == null) {
      sb.append("null");
    } else {
      sb.append(this.bloodPressureDetail);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("sportDetail:");
    if (this.sportDetail == null) {
      sb.append("null");
    } else {
      sb.append(this.sportDetail);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("dietDetail:");
    if (this.dietDetail == null) {
      sb.append("null");
    } else {
      sb.append(this.dietDetail);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("medicationDetail:");
    if (this.medicationDetail == null) {
      sb.append("null");
    } else {
      sb.append(this.medicationDetail);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("inspectionDetail:");
    if (this.inspectionDetail == null) {
      sb.append("null");
    } else {
      sb.append(this.inspectionDetail);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * Has an empty body, so read and write accept a struct with any combination of fields unset,
   * including none at all.
   */
  public void validate() throws org.apache.thrift.TException {
  }

  /**
   * Java serialization writes the struct's Thrift compact encoding onto the object stream instead
   * of default field serialization; a TException is wrapped so it fits the IOException signature.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * The mirror of writeObject: it reads the compact encoding back into this object, so an object
   * stream written by writeObject round-trips through the standard scheme.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class PrescriptionDetailStandardSchemeFactory implements SchemeFactory {
    /**
     * Returns a new scheme object on every call.
     */
    public PrescriptionDetailStandardScheme getScheme() {
      return new PrescriptionDetailStandardScheme();
    }
  }

  private static class PrescriptionDetailStandardScheme extends StandardScheme<PrescriptionDetail> {

    /**
     * Reads tagged fields until a STOP marker, in whatever order they arrive. A known id whose
     * wire type is not STRUCT is skipped, as is any unknown id, so the data after it still parses.
     * If an id repeats, the later value replaces the earlier one.
     */
    public void read(org.apache.thrift.protocol.TProtocol iprot, PrescriptionDetail struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // BLOOD_SUGAR_DETAIL
            // The type check guards against a peer that uses the same id for a different type; on
            // mismatch the value is consumed and discarded and the field keeps its prior value.
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              struct.bloodSugarDetail = new BloodSugarDetail();
              struct.bloodSugarDetail.read(iprot);
              // Has no effect here, since the field was just made non-null; presence already
              // follows from the assignment above.
              struct.setBloodSugarDetailIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // BLOOD_PRESSURE_DETAIL
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              struct.bloodPressureDetail = new BloodPressureDetail();
              struct.bloodPressureDetail.read(iprot);
              struct.setBloodPressureDetailIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // SPORT_DETAIL
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              struct.sportDetail = new SportDetail();
              struct.sportDetail.read(iprot);
              struct.setSportDetailIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // DIET_DETAIL
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              struct.dietDetail = new DietDetail();
              struct.dietDetail.read(iprot);
              struct.setDietDetailIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // MEDICATION_DETAIL
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              struct.medicationDetail = new MedicationDetail();
              struct.medicationDetail.read(iprot);
              struct.setMedicationDetailIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // INSPECTION_DETAIL
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              struct.inspectionDetail = new InspectionDetail();
              struct.inspectionDetail.read(iprot);
              struct.setInspectionDetailIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Consumes the value of an id this struct does not know, so the stream stays aligned
            // for the next field header.
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Runs after the whole struct has been consumed, so any check it contained would see every
      // field read from the input.
      struct.validate();
    }

    /**
     * Writes only the non-null fields, each with its descriptor's id and type, in ascending id
     * order, then the STOP marker that ends the reader's loop; an object with nothing set writes
     * just the struct header, STOP and end.
     */
    public void write(org.apache.thrift.protocol.TProtocol oprot, PrescriptionDetail struct) throws org.apache.thrift.TException {
      // Called before anything is written, so a failing check would leave the output untouched.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.bloodSugarDetail != null) {
        oprot.writeFieldBegin(BLOOD_SUGAR_DETAIL_FIELD_DESC);
        struct.bloodSugarDetail.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.bloodPressureDetail != null) {
        oprot.writeFieldBegin(BLOOD_PRESSURE_DETAIL_FIELD_DESC);
        struct.bloodPressureDetail.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.sportDetail != null) {
        oprot.writeFieldBegin(SPORT_DETAIL_FIELD_DESC);
        struct.sportDetail.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.dietDetail != null) {
        oprot.writeFieldBegin(DIET_DETAIL_FIELD_DESC);
        struct.dietDetail.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.medicationDetail != null) {
        oprot.writeFieldBegin(MEDICATION_DETAIL_FIELD_DESC);
        struct.medicationDetail.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.inspectionDetail != null) {
        oprot.writeFieldBegin(INSPECTION_DETAIL_FIELD_DESC);
        struct.inspectionDetail.write(oprot);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class PrescriptionDetailTupleSchemeFactory implements SchemeFactory {
    public PrescriptionDetailTupleScheme getScheme() {
      return new PrescriptionDetailTupleScheme();
    }
  }

  /**
   * Writes no field headers, so reader and writer must agree on the field set and order; only the
   * presence mask says which nested structs follow.
   */
  private static class PrescriptionDetailTupleScheme extends TupleScheme<PrescriptionDetail> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, PrescriptionDetail struct) throws org.apache.thrift.TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i stands for field id i+1. For example, with only sportDetail and medicationDetail
      // set, bits 2 and 4 are on, and those two bodies follow the mask in that order.
      BitSet optionals = new BitSet();
      if (struct.isSetBloodSugarDetail()) {
        optionals.set(0);
      }
      if (struct.isSetBloodPressureDetail()) {
        optionals.set(1);
      }
      if (struct.isSetSportDetail()) {
        optionals.set(2);
      }
      if (struct.isSetDietDetail()) {
        optionals.set(3);
      }
      if (struct.isSetMedicationDetail()) {
        optionals.set(4);
      }
      if (struct.isSetInspectionDetail()) {
        optionals.set(5);
      }
      // The width 6 must equal the width passed to readBitSet on the reading side; changing one
      // without the other shifts every later byte.
      oprot.writeBitSet(optionals, 6);
      // Bodies are written in the same order as the mask bits, which the reader below walks in the
      // same order.
      if (struct.isSetBloodSugarDetail()) {
        struct.bloodSugarDetail.write(oprot);
      }
      if (struct.isSetBloodPressureDetail()) {
        struct.bloodPressureDetail.write(oprot);
      }
      if (struct.isSetSportDetail()) {
        struct.sportDetail.write(oprot);
      }
      if (struct.isSetDietDetail()) {
        struct.dietDetail.write(oprot);
      }
      if (struct.isSetMedicationDetail()) {
        struct.medicationDetail.write(oprot);
      }
      if (struct.isSetInspectionDetail()) {
        struct.inspectionDetail.write(oprot);
      }
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, PrescriptionDetail struct) throws org.apache.thrift.TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the six-bit mask written by the tuple writer, then the nested bodies in bit order; a
      // clear bit leaves that field as it already was on this object.
      BitSet incoming = iprot.readBitSet(6);
      if (incoming.get(0)) {
        struct.bloodSugarDetail = new BloodSugarDetail();
        struct.bloodSugarDetail.read(iprot);
        struct.setBloodSugarDetailIsSet(true);
      }
      if (incoming.get(1)) {
        struct.bloodPressureDetail = new BloodPressureDetail();
        struct.bloodPressureDetail.read(iprot);
        struct.setBloodPressureDetailIsSet(true);
      }
      if (incoming.get(2)) {
        struct.sportDetail = new SportDetail();
        struct.sportDetail.read(iprot);
        struct.setSportDetailIsSet(true);
      }
      if (incoming.get(3)) {
        struct.dietDetail = new DietDetail();
        struct.dietDetail.read(iprot);
        struct.setDietDetailIsSet(true);
      }
      if (incoming.get(4)) {
        struct.medicationDetail = new MedicationDetail();
        struct.medicationDetail.read(iprot);
        struct.setMedicationDetailIsSet(true);
      }
      if (incoming.get(5)) {
        struct.inspectionDetail = new InspectionDetail();
        struct.inspectionDetail.read(iprot);
        struct.setInspectionDetailIsSet(true);
      }
    }
  }

}
