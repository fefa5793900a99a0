/*
 * Holds one member record (memberName, genderName, age, remark, a list of ServiceMember structs,
 * phone, and string lists for diseases, medicines and allergyRecords, plus hometownName and
 * maritalStatusName) as an Apache Thrift struct that reads from and writes to any TProtocol. read
 * and write look up the protocol's scheme class in a static map and hand the work to one of two
 * nested schemes. The standard scheme tags each field with its id and type, while the tuple scheme
 * writes an 11-bit presence mask and then the present values in id order. Reference fields count
 * as set when non-null, and the int age keeps its presence in a one-bit BitSet. The _Fields enum
 * maps wire ids and names to fields and drives the generic accessors. Java serialization passes
 * through the same Thrift write and read on a compact protocol.
 */
package com.cyvofen.hsplatform.rpc.thrift.healthInfo.basichealthinfo;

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
 * Besides the Thrift contract, the class implements Serializable through the private writeObject
 * and readObject below, so Java serialization carries the compact Thrift encoding rather than the
 * raw field layout.
 */
public class MemberInfo implements TBase<MemberInfo, MemberInfo._Fields>, Serializable, Cloneable {
  /**
   * Struct header passed to writeStructBegin by the standard scheme's write; only the standard
   * path emits it, because the tuple scheme writes no struct or field headers.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MemberInfo");

  /**
   * Each descriptor pairs a field's wire name, wire type and numeric id, and the standard writer
   * emits it before the value. The ids here must match the _Fields constants and the case labels
   * in the standard reader, or a written field would be skipped as unknown on the way back in.
   */
  private static final TField MEMBER_NAME_FIELD_DESC = new TField("memberName", TType.STRING, (short)1);
  private static final TField GENDER_NAME_FIELD_DESC = new TField("genderName", TType.STRING, (short)2);
  private static final TField AGE_FIELD_DESC = new TField("age", TType.I32, (short)3);
  private static final TField REMARK_FIELD_DESC = new TField("remark", TType.STRING, (short)4);
  private static final TField SERVICE_MEMBER_FIELD_DESC = new TField("serviceMember", TType.LIST, (short)5);
  private static final TField PHONE_FIELD_DESC = new TField("phone", TType.STRING, (short)6);
  private static final TField DISEASES_FIELD_DESC = new TField("diseases", TType.LIST, (short)7);
  private static final TField MEDICINES_FIELD_DESC = new TField("medicines", TType.LIST, (short)8);
  private static final TField HOMETOWN_NAME_FIELD_DESC = new TField("hometownName", TType.STRING, (short)9);
  private static final TField MARITAL_STATUS_NAME_FIELD_DESC = new TField("maritalStatusName", TType.STRING, (short)10);
  private static final TField ALLERGY_RECORDS_FIELD_DESC = new TField("allergyRecords", TType.LIST, (short)11);

  /**
   * Keyed by the scheme class a protocol reports from getScheme(), so read and write can choose a
   * serializer with one map lookup; only the standard and tuple scheme classes are registered.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    // The factories build a fresh scheme object on each lookup, so the schemes themselves hold no
    // state between calls.
    schemes.put(StandardScheme.class, new MemberInfoStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MemberInfoTupleSchemeFactory());
  }

  /**
   * Reference-typed fields use null to mean unset: every isSet method, the standard writer's null
   * checks and equals all rely on that convention, so assigning null directly has the same effect
   * as calling the matching unset method.
   */
  public String memberName;
  public String genderName;
  /**
   * A primitive cannot be null, so whether age has been set is tracked separately in
   * __isset_bit_vector; writing this field directly leaves that bit unchanged, unlike calling
   * setAge.
   */
  public int age;
  public String remark;
  /**
   * Holds the list exactly as given by the setter or constructor, so later changes a caller makes
   * to that list show up here too.
   */
  public List<ServiceMember> serviceMember;
  public String phone;
  public List<String> diseases;
  public List<String> medicines;
  public String hometownName;
  public String maritalStatusName;
  public List<String> allergyRecords;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    MEMBER_NAME((short)1, "memberName"),
    GENDER_NAME((short)2, "genderName"),
    AGE((short)3, "age"),
    REMARK((short)4, "remark"),
    SERVICE_MEMBER((short)5, "serviceMember"),
    PHONE((short)6, "phone"),
    DISEASES((short)7, "diseases"),
    MEDICINES((short)8, "medicines"),
    HOMETOWN_NAME((short)9, "hometownName"),
    MARITAL_STATUS_NAME((short)10, "maritalStatusName"),
    ALLERGY_RECORDS((short)11, "allergyRecords");

    /**
     * Name lookup table filled once in the static block below from every enum constant, so
     * findByName costs one hash lookup.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // Keys are the wire names such as "maritalStatusName", not the constant names, so
      // findByName("MARITAL_STATUS_NAME") finds nothing.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Maps a wire id to its constant; for example 6 gives PHONE and 11 gives ALLERGY_RECORDS,
      // while 0, 12 or any negative id falls to the default and yields null.
      switch(fieldId) {
        case 1: // MEMBER_NAME
          return MEMBER_NAME;
        case 2: // GENDER_NAME
          return GENDER_NAME;
        case 3: // AGE
          return AGE;
        case 4: // REMARK
          return REMARK;
        case 5: // SERVICE_MEMBER
          return SERVICE_MEMBER;
        case 6: // PHONE
          return PHONE;
        case 7: // DISEASES
          return DISEASES;
        case 8: // MEDICINES
          return MEDICINES;
        case 9: // HOMETOWN_NAME
          return HOMETOWN_NAME;
        case 10: // MARITAL_STATUS_NAME
          return MARITAL_STATUS_NAME;
        case 11: // ALLERGY_RECORDS
          return ALLERGY_RECORDS;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Same lookup as findByThriftId, but an id with no field, such as 12, raises
      // IllegalArgumentException instead of returning null.
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Matching is exact and case-sensitive against the wire names, and a name with no field
      // returns null.
      return byName.get(name);
    }

    /**
     * Wire id of the field, the same number written by the standard scheme and returned by
     * getThriftFieldId.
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
  private static final int __AGE_ISSET_ID = 0;
  /**
   * Only age needs a presence bit because it is the one primitive field; bit __AGE_ISSET_ID, index
   * 0, is true once age has been assigned through setAge, the full constructor, either reader or
   * setFieldValue.
   */
  private BitSet __isset_bit_vector = new BitSet(1);

  /**
   * Field metadata for reflective use by the Thrift library; every entry is DEFAULT requirement,
   * so no field is mandatory on the wire.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // An EnumMap iterates in enum declaration order, which here is also id order 1 through 11.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.MEMBER_NAME, new FieldMetaData("memberName", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.GENDER_NAME, new FieldMetaData("genderName", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.AGE, new FieldMetaData("age", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.REMARK, new FieldMetaData("remark", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    // serviceMember is described as a list of struct elements typed ServiceMember, while the three
    // string lists are described as lists of STRING.
    tmpMap.put(_Fields.SERVICE_MEMBER, new FieldMetaData("serviceMember", TFieldRequirementType.DEFAULT, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, ServiceMember.class))));
    tmpMap.put(_Fields.PHONE, new FieldMetaData("phone", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.DISEASES, new FieldMetaData("diseases", TFieldRequirementType.DEFAULT, 
        new ListMetaData(TType.LIST, 
            new FieldValueMetaData(TType.STRING))));
    tmpMap.put(_Fields.MEDICINES, new FieldMetaData("medicines", TFieldRequirementType.DEFAULT, 
        new ListMetaData(TType.LIST, 
            new FieldValueMetaData(TType.STRING))));
    tmpMap.put(_Fields.HOMETOWN_NAME, new FieldMetaData("hometownName", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.MARITAL_STATUS_NAME, new FieldMetaData("maritalStatusName", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.ALLERGY_RECORDS, new FieldMetaData("allergyRecords", TFieldRequirementType.DEFAULT, 
        new ListMetaData(TType.LIST, 
            new FieldValueMetaData(TType.STRING))));
    // The map is wrapped read-only before it is published, so callers cannot change the field
    // descriptions.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map under this class, so FieldMetaData lookups by MemberInfo.class return it.
    FieldMetaData.addStructMetaDataMap(MemberInfo.class, metaDataMap);
  }

  /**
   * Leaves every reference field null and age at 0 with its presence bit clear, so nothing counts
   * as set yet.
   */
  public MemberInfo() {
  }

  /**
   * Assigns every field in one call; the lists are stored by reference, and null arguments leave
   * those fields unset.
   */
  public MemberInfo(
    String memberName,
    String genderName,
    int age,
    String remark,
    List<ServiceMember> serviceMember,
    String phone,
    List<String> diseases,
    List<String> medicines,
    String hometownName,
    String maritalStatusName,
    List<String> allergyRecords)
  {
    // Runs the no-arg constructor first, which has no body; the presence bit vector is created by
    // the field initializer.
    this();
    this.memberName = memberName;
    this.genderName = genderName;
    this.age = age;
    // Age counts as set even when the argument is 0, because a primitive parameter gives no way to
    // say the value is absent.
    setAgeIsSet(true);
    this.remark = remark;
    this.serviceMember = serviceMember;
    this.phone = phone;
    this.diseases = diseases;
    this.medicines = medicines;
    this.hometownName = hometownName;
    this.maritalStatusName = maritalStatusName;
    this.allergyRecords = allergyRecords;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public MemberInfo(MemberInfo other) {
    // Copies the presence bits first, so the copy reports isSetAge the same way as the source.
    __isset_bit_vector.clear();
    __isset_bit_vector.or(other.__isset_bit_vector);
    if (other.isSetMemberName()) {
      this.memberName = other.memberName;
    }
    if (other.isSetGenderName()) {
      this.genderName = other.genderName;
    }
    // Copied without a presence check because an int always has a value; the copied bit decides
    // whether it counts as set.
    this.age = other.age;
    if (other.isSetRemark()) {
      this.remark = other.remark;
    }
    if (other.isSetServiceMember()) {
      // Each element goes into a new ArrayList through the ServiceMember copy constructor, so the
      // copy does not share the source's list object.
      List<ServiceMember> __this__serviceMember = new ArrayList<ServiceMember>();
      for (ServiceMember other_element : other.serviceMember) {
        __this__serviceMember.add(new ServiceMember(other_element));
      }
      this.serviceMember = __this__serviceMember;
    }
    if (other.isSetPhone()) {
      this.phone = other.phone;
    }
    if (other.isSetDiseases()) {
      // Strings are immutable, so copying the references into a new ArrayList is enough to make
      // the two lists independent.
      List<String> __this__diseases = new ArrayList<String>();
      for (String other_element : other.diseases) {
        __this__diseases.add(other_element);
      }
      this.diseases = __this__diseases;
    }
    if (other.isSetMedicines()) {
      List<String> __this__medicines = new ArrayList<String>();
      for (String other_element : other.medicines) {
        __this__medicines.add(other_element);
      }
      this.medicines = __this__medicines;
    }
    if (other.isSetHometownName()) {
      this.hometownName = other.hometownName;
    }
    if (other.isSetMaritalStatusName()) {
      this.maritalStatusName = other.maritalStatusName;
    }
    if (other.isSetAllergyRecords()) {
      List<String> __this__allergyRecords = new ArrayList<String>();
      for (String other_element : other.allergyRecords) {
        __this__allergyRecords.add(other_element);
      }
      this.allergyRecords = __this__allergyRecords;
    }
  }

  public MemberInfo deepCopy() {
    // Delegates to the copy constructor, so the result shares no list objects with this instance.
    return new MemberInfo(this);
  }

  @Override
  public void clear() {
    this.memberName = null;
    this.genderName = null;
    // The presence bit is cleared as well as the value being reset to 0, so after clear isSetAge
    // is false and the tuple writer leaves age out.
    setAgeIsSet(false);
    this.age = 0;
    this.remark = null;
    this.serviceMember = null;
    this.phone = null;
    this.diseases = null;
    this.medicines = null;
    this.hometownName = null;
    this.maritalStatusName = null;
    this.allergyRecords = null;
  }

  public String getMemberName() {
    return this.memberName;
  }

  public MemberInfo setMemberName(String memberName) {
    this.memberName = memberName;
    return this;
  }

  /**
   * Unset for a reference field is the same as assigning null.
   */
  public void unsetMemberName() {
    this.memberName = null;
  }

  /** Returns true if field memberName is set (has been assigned a value) and false otherwise */
  public boolean isSetMemberName() {
    // Presence is just non-null, so an empty string still counts as set.
    return this.memberName != null;
  }

  /**
   * Passing true does nothing, because a reference field can only become set by being given a
   * value; only false has an effect, and it nulls the field.
   */
  public void setMemberNameIsSet(boolean value) {
    if (!value) {
      this.memberName = null;
    }
  }

  public String getGenderName() {
    return this.genderName;
  }

  public MemberInfo setGenderName(String genderName) {
    this.genderName = genderName;
    return this;
  }

  public void unsetGenderName() {
    this.genderName = null;
  }

  /** Returns true if field genderName is set (has been assigned a value) and false otherwise */
  public boolean isSetGenderName() {
    return this.genderName != null;
  }

  public void setGenderNameIsSet(boolean value) {
    if (!value) {
      this.genderName = null;
    }
  }

  public int getAge() {
    return this.age;
  }

  /**
   * Stores the value and turns on the presence bit together, unlike a direct write to the public
   * field.
   */
  public MemberInfo setAge(int age) {
    this.age = age;
    setAgeIsSet(true);
    return this;
  }

  public void unsetAge() {
    // Only the presence bit is cleared; the stored number stays, so getAge still returns it and
    // equals still compares it.
    __isset_bit_vector.clear(__AGE_ISSET_ID);
  }

  /** Returns true if field age is set (has been assigned a value) and false otherwise */
  public boolean isSetAge() {
    return __isset_bit_vector.get(__AGE_ISSET_ID);
  }

  public void setAgeIsSet(boolean value) {
    // Sets or clears bit 0 to match value; it is the single point through which the presence of
    // age changes.
    __isset_bit_vector.set(__AGE_ISSET_ID, value);
  }

  public String getRemark() {
    return this.remark;
  }

  public MemberInfo setRemark(String remark) {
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

  public int getServiceMemberSize() {
    // A null list reports size 0, so callers cannot tell an unset list from an empty one by size
    // alone.
    return (this.serviceMember == null) ? 0 : this.serviceMember.size();
  }

  public Iterator<ServiceMember> getServiceMemberIterator() {
    // Unlike the size method, this returns null rather than an empty iterator when the list is
    // unset, so callers must check before iterating.
    return (this.serviceMember == null) ? null : this.serviceMember.iterator();
  }

  public void addToServiceMember(ServiceMember elem) {
    // Creates the list on first use, so after one addToServiceMember call the field counts as set
    // even if it was null before.
    if (this.serviceMember == null) {
      this.serviceMember = new ArrayList<ServiceMember>();
    }
    this.serviceMember.add(elem);
  }

  public List<ServiceMember> getServiceMember() {
    return this.serviceMember;
  }

  public MemberInfo setServiceMember(List<ServiceMember> serviceMember) {
    // Keeps the caller's list itself, not a copy.
    this.serviceMember = serviceMember;
    return this;
  }

  public void unsetServiceMember() {
    this.serviceMember = null;
  }

  /** Returns true if field serviceMember is set (has been assigned a value) and false otherwise */
  public boolean isSetServiceMember() {
    // An empty list still counts as set, so it is written as a zero-length list rather than
    // omitted.
    return this.serviceMember != null;
  }

  public void setServiceMemberIsSet(boolean value) {
    if (!value) {
      this.serviceMember = null;
    }
  }

  public String getPhone() {
    return this.phone;
  }

  public MemberInfo setPhone(String phone) {
    this.phone = phone;
    return this;
  }

  public void unsetPhone() {
    this.phone = null;
  }

  /** Returns true if field phone is set (has been assigned a value) and false otherwise */
  public boolean isSetPhone() {
    return this.phone != null;
  }

  public void setPhoneIsSet(boolean value) {
    if (!value) {
      this.phone = null;
    }
  }

  public int getDiseasesSize() {
    // Same null-as-zero rule as getServiceMemberSize.
    return (this.diseases == null) ? 0 : this.diseases.size();
  }

  public Iterator<String> getDiseasesIterator() {
    return (this.diseases == null) ? null : this.diseases.iterator();
  }

  public void addToDiseases(String elem) {
    // Creates the list on first add, which also makes diseases count as set.
    if (this.diseases == null) {
      this.diseases = new ArrayList<String>();
    }
    this.diseases.add(elem);
  }

  public List<String> getDiseases() {
    return this.diseases;
  }

  public MemberInfo setDiseases(List<String> diseases) {
    this.diseases = diseases;
    return this;
  }

  public void unsetDiseases() {
    this.diseases = null;
  }

  /** Returns true if field diseases is set (has been assigned a value) and false otherwise */
  public boolean isSetDiseases() {
    return this.diseases != null;
  }

  public void setDiseasesIsSet(boolean value) {
    if (!value) {
      this.diseases = null;
    }
  }

  public int getMedicinesSize() {
    return (this.medicines == null) ? 0 : this.medicines.size();
  }

  public Iterator<String> getMedicinesIterator() {
    return (this.medicines == null) ? null : this.medicines.iterator();
  }

  public void addToMedicines(String elem) {
    // Creates the list on first add, which also makes medicines count as set.
    if (this.medicines == null) {
      this.medicines = new ArrayList<String>();
    }
    this.medicines.add(elem);
  }

  public List<String> getMedicines() {
    return this.medicines;
  }

  public MemberInfo setMedicines(List<String> medicines) {
    this.medicines = medicines;
    return this;
  }

  public void unsetMedicines() {
    this.medicines = null;
  }

  /** Returns true if field medicines is set (has been assigned a value) and false otherwise */
  public boolean isSetMedicines() {
    return this.medicines != null;
  }

  public void setMedicinesIsSet(boolean value) {
    if (!value) {
      this.medicines = null;
    }
  }

  public String getHometownName() {
    return this.hometownName;
  }

  public MemberInfo setHometownName(String hometownName) {
    this.hometownName = hometownName;
    return this;
  }

  public void unsetHometownName() {
    this.hometownName = null;
  }

  /** Returns true if field hometownName is set (has been assigned a value) and false otherwise */
  public boolean isSetHometownName() {
    return this.hometownName != null;
  }

  public void setHometownNameIsSet(boolean value) {
    if (!value) {
      this.hometownName = null;
    }
  }

  public String getMaritalStatusName() {
    return this.maritalStatusName;
  }

  public MemberInfo setMaritalStatusName(String maritalStatusName) {
    this.maritalStatusName = maritalStatusName;
    return this;
  }

  public void unsetMaritalStatusName() {
    this.maritalStatusName = null;
  }

  /** Returns true if field maritalStatusName is set (has been assigned a value) and false otherwise */
  public boolean isSetMaritalStatusName() {
    return this.maritalStatusName != null;
  }

  public void setMaritalStatusNameIsSet(boolean value) {
    if (!value) {
      this.maritalStatusName = null;
    }
  }

  public int getAllergyRecordsSize() {
    return (this.allergyRecords == null) ? 0 : this.allergyRecords.size();
  }

  public Iterator<String> getAllergyRecordsIterator() {
    return (this.allergyRecords == null) ? null : this.allergyRecords.iterator();
  }

  public void addToAllergyRecords(String elem) {
    // Creates the list on first add, which also makes allergyRecords count as set.
    if (this.allergyRecords == null) {
      this.allergyRecords = new ArrayList<String>();
    }
    this.allergyRecords.add(elem);
  }

  public List<String> getAllergyRecords() {
    return this.allergyRecords;
  }

  public MemberInfo setAllergyRecords(List<String> allergyRecords) {
    this.allergyRecords = allergyRecords;
    return this;
  }

  public void unsetAllergyRecords() {
    this.allergyRecords = null;
  }

  /** Returns true if field allergyRecords is set (has been assigned a value) and false otherwise */
  public boolean isSetAllergyRecords() {
    return this.allergyRecords != null;
  }

  public void setAllergyRecordsIsSet(boolean value) {
    if (!value) {
      this.allergyRecords = null;
    }
  }

  /**
   * Generic setter keyed by _Fields: a null value calls the matching unset method, otherwise the
   * value is cast and passed to the typed setter, so a value of the wrong type raises
   * ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case MEMBER_NAME:
      if (value == null) {
        unsetMemberName();
      } else {
        setMemberName((String)value);
      }
      break;

    case GENDER_NAME:
      if (value == null) {
        unsetGenderName();
      } else {
        setGenderName((String)value);
      }
      break;

    case AGE:
      if (value == null) {
        unsetAge();
      } else {
        // The Integer is unboxed here, which is why the null case is handled first; setAge also
        // turns on the presence bit.
        setAge((Integer)value);
      }
      break;

    case REMARK:
      if (value == null) {
        unsetRemark();
      } else {
        setRemark((String)value);
      }
      break;

    case SERVICE_MEMBER:
      if (value == null) {
        unsetServiceMember();
      } else {
        // The cast is unchecked, so a list holding non-ServiceMember elements is accepted here and
        // only fails later when an element is used.
        setServiceMember((List<ServiceMember>)value);
      }
      break;

    case PHONE:
      if (value == null) {
        unsetPhone();
      } else {
        setPhone((String)value);
      }
      break;

    case DISEASES:
      if (value == null) {
        unsetDiseases();
      } else {
        setDiseases((List<String>)value);
      }
      break;

    case MEDICINES:
      if (value == null) {
        unsetMedicines();
      } else {
        setMedicines((List<String>)value);
      }
      break;

    case HOMETOWN_NAME:
      if (value == null) {
        unsetHometownName();
      } else {
        setHometownName((String)value);
      }
      break;

    case MARITAL_STATUS_NAME:
      if (value == null) {
        unsetMaritalStatusName();
      } else {
        setMaritalStatusName((String)value);
      }
      break;

    case ALLERGY_RECORDS:
      if (value == null) {
        unsetAllergyRecords();
      } else {
        setAllergyRecords((List<String>)value);
      }
      break;

    }
  }

  /**
   * Returns the current value whether or not it is set: reference fields come back as null when
   * unset, and age is returned even with its presence bit clear.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case MEMBER_NAME:
      return getMemberName();

    case GENDER_NAME:
      return getGenderName();

    case AGE:
      // Boxed so that every field can be returned as an Object.
      return Integer.valueOf(getAge());

    case REMARK:
      return getRemark();

    case SERVICE_MEMBER:
      return getServiceMember();

    case PHONE:
      return getPhone();

    case DISEASES:
      return getDiseases();

    case MEDICINES:
      return getMedicines();

    case HOMETOWN_NAME:
      return getHometownName();

    case MARITAL_STATUS_NAME:
      return getMaritalStatusName();

    case ALLERGY_RECORDS:
      return getAllergyRecords();

    }
    // Reached only if the switch matched no case; a null field fails earlier, because switching on
    // a null enum throws NullPointerException.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Null is rejected with IllegalArgumentException before the switch, where it would otherwise
    // raise NullPointerException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case MEMBER_NAME:
      return isSetMemberName();
    case GENDER_NAME:
      return isSetGenderName();
    case AGE:
      return isSetAge();
    case REMARK:
      return isSetRemark();
    case SERVICE_MEMBER:
      return isSetServiceMember();
    case PHONE:
      return isSetPhone();
    case DISEASES:
      return isSetDiseases();
    case MEDICINES:
      return isSetMedicines();
    case HOMETOWN_NAME:
      return isSetHometownName();
    case MARITAL_STATUS_NAME:
      return isSetMaritalStatusName();
    case ALLERGY_RECORDS:
      return isSetAllergyRecords();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // Falls through to the typed overload for MemberInfo instances, including subclasses, and
    // returns false for any other type.
    if (that == null)
      return false;
    if (that instanceof MemberInfo)
      return this.equals((MemberInfo)that);
    return false;
  }

  public boolean equals(MemberInfo that) {
    if (that == null)
      return false;

    // For each reference field, both sides must be set or both unset; if both are set the values
    // are compared with equals, so memberName "A" against null is unequal, while null against null
    // passes.
    boolean this_present_memberName = true && this.isSetMemberName();
    boolean that_present_memberName = true && that.isSetMemberName();
    if (this_present_memberName || that_present_memberName) {
      if (!(this_present_memberName && that_present_memberName))
        return false;
      if (!this.memberName.equals(that.memberName))
        return false;
    }

    boolean this_present_genderName = true && this.isSetGenderName();
    boolean that_present_genderName = true && that.isSetGenderName();
    if (this_present_genderName || that_present_genderName) {
      if (!(this_present_genderName && that_present_genderName))
        return false;
      if (!this.genderName.equals(that.genderName))
        return false;
    }

    // Both presence flags are fixed at true, so age is always compared by value and its presence
    // bit plays no part in equality.
    boolean this_present_age = true;
    boolean that_present_age = true;
    if (this_present_age || that_present_age) {
      if (!(this_present_age && that_present_age))
        return false;
      if (this.age != that.age)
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

    boolean this_present_serviceMember = true && this.isSetServiceMember();
    boolean that_present_serviceMember = true && that.isSetServiceMember();
    if (this_present_serviceMember || that_present_serviceMember) {
      if (!(this_present_serviceMember && that_present_serviceMember))
        return false;
      // List equality compares size and then elements pairwise in order, so the same service
      // members in a different order make two records unequal.
      if (!this.serviceMember.equals(that.serviceMember))
        return false;
    }

    boolean this_present_phone = true && this.isSetPhone();
    boolean that_present_phone = true && that.isSetPhone();
    if (this_present_phone || that_present_phone) {
      if (!(this_present_phone && that_present_phone))
        return false;
      if (!this.phone.equals(that.phone))
        return false;
    }

    boolean this_present_diseases = true && this.isSetDiseases();
    boolean that_present_diseases = true && that.isSetDiseases();
    if (this_present_diseases || that_present_diseases) {
      if (!(this_present_diseases && that_present_diseases))
        return false;
      if (!this.diseases.equals(that.diseases))
        return false;
    }

    boolean this_present_medicines = true && this.isSetMedicines();
    boolean that_present_medicines = true && that.isSetMedicines();
    if (this_present_medicines || that_present_medicines) {
      if (!(this_present_medicines && that_present_medicines))
        return false;
      if (!this.medicines.equals(that.medicines))
        return false;
    }

    boolean this_present_hometownName = true && this.isSetHometownName();
    boolean that_present_hometownName = true && that.isSetHometownName();
    if (this_present_hometownName || that_present_hometownName) {
      if (!(this_present_hometownName && that_present_hometownName))
        return false;
      if (!this.hometownName.equals(that.hometownName))
        return false;
    }

    boolean this_present_maritalStatusName = true && this.isSetMaritalStatusName();
    boolean that_present_maritalStatusName = true && that.isSetMaritalStatusName();
    if (this_present_maritalStatusName || that_present_maritalStatusName) {
      if (!(this_present_maritalStatusName && that_present_maritalStatusName))
        return false;
      if (!this.maritalStatusName.equals(that.maritalStatusName))
        return false;
    }

    boolean this_present_allergyRecords = true && this.isSetAllergyRecords();
    boolean that_present_allergyRecords = true && that.isSetAllergyRecords();
    if (this_present_allergyRecords || that_present_allergyRecords) {
      if (!(this_present_allergyRecords && that_present_allergyRecords))
        return false;
      if (!this.allergyRecords.equals(that.allergyRecords))
        return false;
    }

    // Reached only when every one of the eleven fields has matched.
    return true;
  }

  @Override
  public int hashCode() {
    // Every instance returns the same hash code, so any two instances that equals finds equal also
    // share a hash code.
    return 0;
  }

  public int compareTo(MemberInfo other) {
    // Instances of different classes are ordered by class name, so only two objects of the same
    // class go on to the field-by-field comparison.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;
    MemberInfo typedOther = (MemberInfo)other;

    // For each field, presence is compared first, and Boolean false sorts before true; for example
    // an unset memberName against a set one gives -1, so the record missing the field sorts first.
    lastComparison = Boolean.valueOf(isSetMemberName()).compareTo(typedOther.isSetMemberName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    // Values are compared only when both sides are set, since the presence check above has already
    // returned whenever they differ.
    if (isSetMemberName()) {
      lastComparison = TBaseHelper.compareTo(this.memberName, typedOther.memberName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetGenderName()).compareTo(typedOther.isSetGenderName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetGenderName()) {
      lastComparison = TBaseHelper.compareTo(this.genderName, typedOther.genderName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAge()).compareTo(typedOther.isSetAge());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAge()) {
      // Unlike equals, this comparison consults the age presence bit, so an unset age sorts before
      // a set one whatever the stored numbers are.
      lastComparison = TBaseHelper.compareTo(this.age, typedOther.age);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRemark()).compareTo(typedOther.isSetRemark());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRemark()) {
      lastComparison = TBaseHelper.compareTo(this.remark, typedOther.remark);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetServiceMember()).compareTo(typedOther.isSetServiceMember());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetServiceMember()) {
      // List fields are compared through TBaseHelper, so the element types must be comparable by
      // that helper.
      lastComparison = TBaseHelper.compareTo(this.serviceMember, typedOther.serviceMember);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPhone()).compareTo(typedOther.isSetPhone());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPhone()) {
      lastComparison = TBaseHelper.compareTo(this.phone, typedOther.phone);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDiseases()).compareTo(typedOther.isSetDiseases());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDiseases()) {
      lastComparison = TBaseHelper.compareTo(this.diseases, typedOther.diseases);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMedicines()).compareTo(typedOther.isSetMedicines());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMedicines()) {
      lastComparison = TBaseHelper.compareTo(this.medicines, typedOther.medicines);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHometownName()).compareTo(typedOther.isSetHometownName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHometownName()) {
      lastComparison = TBaseHelper.compareTo(this.hometownName, typedOther.hometownName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMaritalStatusName()).compareTo(typedOther.isSetMaritalStatusName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMaritalStatusName()) {
      lastComparison = TBaseHelper.compareTo(this.maritalStatusName, typedOther.maritalStatusName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAllergyRecords()).compareTo(typedOther.isSetAllergyRecords());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAllergyRecords()) {
      lastComparison = TBaseHelper.compareTo(this.allergyRecords, typedOther.allergyRecords);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Zero only when all eleven fields match in both presence and value, in field-id order.
    return 0;
  }

  public _Fields fieldForId(int fieldId) {
    // Thrift library hook that turns a wire id into a field constant, returning null for unknown
    // ids.
    return _Fields.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    // The protocol's scheme class picks the standard or tuple reader from the schemes map, and
    // that reader fills this object in place.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    // Picks the writer the same way read picks the reader, so a value must be written and read
    // back with the same kind of protocol.
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Prints every field in id order whether or not it is set; unset reference fields appear as
    // "null" and an unset age as its stored number.
    StringBuilder sb = new StringBuilder("MemberInfo(");
    boolean first = true;

    sb.append("memberName:");
    if (this.memberName == null) {
      sb.append("null");
    } else {
      sb.append(this.memberName);
    }
    first = false;
    // first is false by this point, so the separator is always added and the output reads like
    // "MemberInfo(memberName:null, genderName:null, age:0, ...)".
    if (!first) sb.append(", ");
    sb.append("genderName:");
    if (this.genderName == null) {
      sb.append("null");
    } else {
      sb.append(this.genderName);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("age:");
    sb.append(this.age);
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
    sb.append("serviceMember:");
    if (this.serviceMember == null) {
      sb.append("null");
    } else {
      // Lists are printed through their own toString, so list elements appear in bracketed form.
      sb.append(this.serviceMember);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("phone:");
    if (this.phone == null) {
      sb.append("null");
    } else {
      sb.append(this.phone);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("diseases:");
    if (this.diseases == null) {
      sb.append("null");
    } else {
      sb.append(this.diseases);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("medicines:");
    if (this.medicines == null) {
      sb.append("null");
    } else {
      sb.append(this.medicines);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("hometownName:");
    if (this.hometownName == null) {
      sb.append("null");
    } else {
      sb.append(this.hometownName);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("maritalStatusName:");
    if (this.maritalStatusName == null) {
      sb.append("null");
    } else {
      sb.append(this.maritalStatusName);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("allergyRecords:");
    if (this.allergyRecords == null) {
      sb.append("null");
    } else {
      sb.append(this.allergyRecords);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * No field is required, so there is nothing to check; both standard scheme methods still call
   * it, one after reading and one before writing.
   */
  public void validate() throws TException {
  }

  /**
   * Java serialization hook: the object is encoded with the compact Thrift protocol straight onto
   * the object stream, and any TException is rethrown wrapped in an IOException.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // Java deserialization of this class does not run field initializers, so the bit vector
      // would still be null here; it has to be created before read sets the age bit.
      __isset_bit_vector = new BitSet(1);
      // Decodes with the compact protocol, the same one writeObject uses, since the two must match
      // for the bytes to parse.
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private static class MemberInfoStandardSchemeFactory implements SchemeFactory {
    /**
     * Returns a new scheme on each call; the schemes map calls this on every read and write.
     */
    public MemberInfoStandardScheme getScheme() {
      return new MemberInfoStandardScheme();
    }
  }

  /**
   * Tagged-field encoding: each value is preceded by its id and type, so fields can arrive in any
   * order and unknown ones can be skipped.
   */
  private static class MemberInfoStandardScheme extends StandardScheme<MemberInfo> {

    /**
     * Fills struct in place and never clears it first, so any field missing from the input keeps
     * the value it had before the call.
     */
    public void read(TProtocol iprot, MemberInfo struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      // Reads one field header at a time until the STOP marker that the writer emits after the
      // last field.
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        // Dispatch is by numeric id; each case also checks the wire type, and on a mismatch skips
        // the value rather than misreading it.
        switch (schemeField.id) {
          case 1: // MEMBER_NAME
            if (schemeField.type == TType.STRING) {
              struct.memberName = iprot.readString();
              // For a reference field this call does nothing; the field counts as set because the
              // assignment just made it non-null.
              struct.setMemberNameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // GENDER_NAME
            if (schemeField.type == TType.STRING) {
              struct.genderName = iprot.readString();
              struct.setGenderNameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // AGE
            if (schemeField.type == TType.I32) {
              struct.age = iprot.readI32();
              // Here the call matters: it turns on bit 0, so after a standard read that met an age
              // field, isSetAge is true.
              struct.setAgeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // REMARK
            if (schemeField.type == TType.STRING) {
              struct.remark = iprot.readString();
              struct.setRemarkIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // SERVICE_MEMBER
            if (schemeField.type == TType.LIST) {
              {
                TList _list0 = iprot.readListBegin();
                // The element count from the list header sizes the ArrayList up front; a count of
                // 0 gives an empty but set list.
                struct.serviceMember = new ArrayList<ServiceMember>(_list0.size);
                for (int _i1 = 0; _i1 < _list0.size; ++_i1)
                {
                  ServiceMember _elem2;
                  _elem2 = new ServiceMember();
                  // Each element decodes itself from the same protocol, so nested structs use
                  // whatever scheme that protocol selects.
                  _elem2.read(iprot);
                  struct.serviceMember.add(_elem2);
                }
                // Must be called after the last element to match readListBegin before the next
                // field header is read.
                iprot.readListEnd();
              }
              struct.setServiceMemberIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // PHONE
            if (schemeField.type == TType.STRING) {
              struct.phone = iprot.readString();
              struct.setPhoneIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // DISEASES
            if (schemeField.type == TType.LIST) {
              {
                TList _list3 = iprot.readListBegin();
                struct.diseases = new ArrayList<String>(_list3.size);
                for (int _i4 = 0; _i4 < _list3.size; ++_i4)
                {
                  String _elem5;
                  _elem5 = iprot.readString();
                  struct.diseases.add(_elem5);
                }
                iprot.readListEnd();
              }
              struct.setDiseasesIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // MEDICINES
            if (schemeField.type == TType.LIST) {
              {
                TList _list6 = iprot.readListBegin();
                struct.medicines = new ArrayList<String>(_list6.size);
                for (int _i7 = 0; _i7 < _list6.size; ++_i7)
                {
                  String _elem8;
                  _elem8 = iprot.readString();
                  struct.medicines.add(_elem8);
                }
                iprot.readListEnd();
              }
              struct.setMedicinesIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // HOMETOWN_NAME
            if (schemeField.type == TType.STRING) {
              struct.hometownName = iprot.readString();
              struct.setHometownNameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // MARITAL_STATUS_NAME
            if (schemeField.type == TType.STRING) {
              struct.maritalStatusName = iprot.readString();
              struct.setMaritalStatusNameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // ALLERGY_RECORDS
            if (schemeField.type == TType.LIST) {
              {
                TList _list9 = iprot.readListBegin();
                struct.allergyRecords = new ArrayList<String>(_list9.size);
                for (int _i10 = 0; _i10 < _list9.size; ++_i10)
                {
                  String _elem11;
                  _elem11 = iprot.readString();
                  struct.allergyRecords.add(_elem11);
                }
                iprot.readListEnd();
              }
              struct.setAllergyRecordsIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Ids 0 and 12 or above are skipped whole, so input written with extra fields still
          // reads the known ones.
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Closes this field before the loop reads the next field header.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Runs only after the whole struct has been consumed; it is empty, so a struct with no
      // fields at all is accepted.
      struct.validate();
    }

    public void write(TProtocol oprot, MemberInfo struct) throws TException {
      // Validation happens before any bytes are written, so a failure would leave the output
      // untouched.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // A null field is left out entirely, which a reader sees as unset.
      if (struct.memberName != null) {
        oprot.writeFieldBegin(MEMBER_NAME_FIELD_DESC);
        oprot.writeString(struct.memberName);
        oprot.writeFieldEnd();
      }
      if (struct.genderName != null) {
        oprot.writeFieldBegin(GENDER_NAME_FIELD_DESC);
        oprot.writeString(struct.genderName);
        oprot.writeFieldEnd();
      }
      // age has no null to test, so it is written on every call even when its presence bit is
      // clear; a reader of this output will therefore mark age as set.
      oprot.writeFieldBegin(AGE_FIELD_DESC);
      oprot.writeI32(struct.age);
      oprot.writeFieldEnd();
      if (struct.remark != null) {
        oprot.writeFieldBegin(REMARK_FIELD_DESC);
        oprot.writeString(struct.remark);
        oprot.writeFieldEnd();
      }
      if (struct.serviceMember != null) {
        oprot.writeFieldBegin(SERVICE_MEMBER_FIELD_DESC);
        {
          // The list header carries the element type STRUCT and the count, which is what the
          // reader needs to size the list and to skip it if the id is unknown.
          oprot.writeListBegin(new TList(TType.STRUCT, struct.serviceMember.size()));
          for (ServiceMember _iter12 : struct.serviceMember)
          {
            _iter12.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.phone != null) {
        oprot.writeFieldBegin(PHONE_FIELD_DESC);
        oprot.writeString(struct.phone);
        oprot.writeFieldEnd();
      }
      if (struct.diseases != null) {
        oprot.writeFieldBegin(DISEASES_FIELD_DESC);
        {
          // The element type in the header is STRING for each of the three string lists.
          oprot.writeListBegin(new TList(TType.STRING, struct.diseases.size()));
          for (String _iter13 : struct.diseases)
          {
            oprot.writeString(_iter13);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.medicines != null) {
        oprot.writeFieldBegin(MEDICINES_FIELD_DESC);
        {
          oprot.writeListBegin(new TList(TType.STRING, struct.medicines.size()));
          for (String _iter14 : struct.medicines)
          {
            oprot.writeString(_iter14);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.hometownName != null) {
        oprot.writeFieldBegin(HOMETOWN_NAME_FIELD_DESC);
        oprot.writeString(struct.hometownName);
        oprot.writeFieldEnd();
      }
      if (struct.maritalStatusName != null) {
        oprot.writeFieldBegin(MARITAL_STATUS_NAME_FIELD_DESC);
        oprot.writeString(struct.maritalStatusName);
        oprot.writeFieldEnd();
      }
      if (struct.allergyRecords != null) {
        oprot.writeFieldBegin(ALLERGY_RECORDS_FIELD_DESC);
        {
          oprot.writeListBegin(new TList(TType.STRING, struct.allergyRecords.size()));
          for (String _iter15 : struct.allergyRecords)
          {
            oprot.writeString(_iter15);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      // The STOP marker ends the reader's field loop; without it the reader would treat the
      // following bytes as another field header.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MemberInfoTupleSchemeFactory implements SchemeFactory {
    /**
     * Returns a new tuple scheme on each call, mirroring the standard factory.
     */
    public MemberInfoTupleScheme getScheme() {
      return new MemberInfoTupleScheme();
    }
  }

  /**
   * Compact positional encoding with no field headers: a bit mask says which fields follow, and
   * values come in fixed id order, so reader and writer must agree on exactly the same field list.
   */
  private static class MemberInfoTupleScheme extends TupleScheme<MemberInfo> {

    @Override
    public void write(TProtocol prot, MemberInfo struct) throws TException {
      // The cast assumes the tuple scheme was chosen by a TTupleProtocol; any other protocol type
      // raises ClassCastException here.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i stands for the field with id i + 1; for example phone, id 6, uses bit 5, and
      // allergyRecords, id 11, uses bit 10.
      BitSet optionals = new BitSet();
      if (struct.isSetMemberName()) {
        optionals.set(0);
      }
      if (struct.isSetGenderName()) {
        optionals.set(1);
      }
      // Unlike the standard writer, age here depends on its presence bit, so an unset age is not
      // sent at all.
      if (struct.isSetAge()) {
        optionals.set(2);
      }
      if (struct.isSetRemark()) {
        optionals.set(3);
      }
      if (struct.isSetServiceMember()) {
        optionals.set(4);
      }
      if (struct.isSetPhone()) {
        optionals.set(5);
      }
      if (struct.isSetDiseases()) {
        optionals.set(6);
      }
      if (struct.isSetMedicines()) {
        optionals.set(7);
      }
      if (struct.isSetHometownName()) {
        optionals.set(8);
      }
      if (struct.isSetMaritalStatusName()) {
        optionals.set(9);
      }
      if (struct.isSetAllergyRecords()) {
        optionals.set(10);
      }
      // All 11 bit positions are written even when no field is set, so the reader can always read
      // a fixed-width mask first.
      oprot.writeBitSet(optionals, 11);
      // Values follow in the same order as the bits; skipping or reordering one here would shift
      // every later value for the reader.
      if (struct.isSetMemberName()) {
        oprot.writeString(struct.memberName);
      }
      if (struct.isSetGenderName()) {
        oprot.writeString(struct.genderName);
      }
      if (struct.isSetAge()) {
        oprot.writeI32(struct.age);
      }
      if (struct.isSetRemark()) {
        oprot.writeString(struct.remark);
      }
      if (struct.isSetServiceMember()) {
        {
          // Lists are sent as a plain i32 count and then the elements, with no element-type
          // header, since both sides already know each field's element type.
          oprot.writeI32(struct.serviceMember.size());
          for (ServiceMember _iter16 : struct.serviceMember)
          {
            _iter16.write(oprot);
          }
        }
      }
      if (struct.isSetPhone()) {
        oprot.writeString(struct.phone);
      }
      if (struct.isSetDiseases()) {
        {
          oprot.writeI32(struct.diseases.size());
          for (String _iter17 : struct.diseases)
          {
            oprot.writeString(_iter17);
          }
        }
      }
      if (struct.isSetMedicines()) {
        {
          oprot.writeI32(struct.medicines.size());
          for (String _iter18 : struct.medicines)
          {
            oprot.writeString(_iter18);
          }
        }
      }
      if (struct.isSetHometownName()) {
        oprot.writeString(struct.hometownName);
      }
      if (struct.isSetMaritalStatusName()) {
        oprot.writeString(struct.maritalStatusName);
      }
      if (struct.isSetAllergyRecords()) {
        {
          oprot.writeI32(struct.allergyRecords.size());
          for (String _iter19 : struct.allergyRecords)
          {
            oprot.writeString(_iter19);
          }
        }
      }
    }

    @Override
    public void read(TProtocol prot, MemberInfo struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // The width, 11, must match the writer's, or the mask and every value after it would be
      // misread.
      BitSet incoming = iprot.readBitSet(11);
      if (incoming.get(0)) {
        // Each value is read only when its bit is set, in the same order the writer used; fields
        // whose bit is clear keep their earlier values in struct.
        struct.memberName = iprot.readString();
        struct.setMemberNameIsSet(true);
      }
      if (incoming.get(1)) {
        struct.genderName = iprot.readString();
        struct.setGenderNameIsSet(true);
      }
      if (incoming.get(2)) {
        struct.age = iprot.readI32();
        // Turns on the age presence bit, which the reference fields do not need because assignment
        // alone marks them set.
        struct.setAgeIsSet(true);
      }
      if (incoming.get(3)) {
        struct.remark = iprot.readString();
        struct.setRemarkIsSet(true);
      }
      if (incoming.get(4)) {
        {
          // The TList is built locally only to carry the element count read from the stream; no
          // list header is read from the protocol here.
          TList _list20 = new TList(TType.STRUCT, iprot.readI32());
          struct.serviceMember = new ArrayList<ServiceMember>(_list20.size);
          for (int _i21 = 0; _i21 < _list20.size; ++_i21)
          {
            ServiceMember _elem22;
            _elem22 = new ServiceMember();
            _elem22.read(iprot);
            struct.serviceMember.add(_elem22);
          }
        }
        // The list counts as set even when the count was 0, matching how the writer sends an empty
        // but set list.
        struct.setServiceMemberIsSet(true);
      }
      if (incoming.get(5)) {
        struct.phone = iprot.readString();
        struct.setPhoneIsSet(true);
      }
      if (incoming.get(6)) {
        {
          TList _list23 = new TList(TType.STRING, iprot.readI32());
          struct.diseases = new ArrayList<String>(_list23.size);
          for (int _i24 = 0; _i24 < _list23.size; ++_i24)
          {
            String _elem25;
            _elem25 = iprot.readString();
            struct.diseases.add(_elem25);
          }
        }
        struct.setDiseasesIsSet(true);
      }
      if (incoming.get(7)) {
        {
          TList _list26 = new TList(TType.STRING, iprot.readI32());
          struct.medicines = new ArrayList<String>(_list26.size);
          for (int _i27 = 0; _i27 < _list26.size; ++_i27)
          {
            String _elem28;
            _elem28 = iprot.readString();
            struct.medicines.add(_elem28);
          }
        }
        struct.setMedicinesIsSet(true);
      }
      if (incoming.get(8)) {
        struct.hometownName = iprot.readString();
        struct.setHometownNameIsSet(true);
      }
      if (incoming.get(9)) {
        struct.maritalStatusName = iprot.readString();
        struct.setMaritalStatusNameIsSet(true);
      }
      if (incoming.get(10)) {
        {
          TList _list29 = new TList(TType.STRING, iprot.readI32());
          struct.allergyRecords = new ArrayList<String>(_list29.size);
          for (int _i30 = 0; _i30 < _list29.size; ++_i30)
          {
            String _elem31;
            _elem31 = iprot.readString();
            struct.allergyRecords.add(_elem31);
          }
        }
        // After the last optional field nothing more is read; the tuple encoding has no STOP
        // marker or struct end.
        struct.setAllergyRecordsIsSet(true);
      }
    }
  }

}
