/*
 * Bundles six optional nested structs and converts them to and from Thrift's wire forms. Each
 * nested struct lives in a public field whose null value means unset, and the getters, setters,
 * isSet checks, equals, compareTo and both serializers all test that null state rather than a
 * separate flag. Serialization goes through read or write, which look up a scheme by the
 * protocol's scheme class and hand off to either the field-tagged standard scheme or the compact
 * bit-set tuple scheme. Java serialization is routed through the same read and write using the
 * compact protocol. Field ids 1 to 6 tie the descriptors, the _Fields enum and both schemes
 * together, so they must change in step.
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

/**
 * 运动处方详情
 */
@SuppressWarnings("all") public class SubSportDetail implements org.apache.thrift.TBase<SubSportDetail, SubSportDetail._Fields>, java.io.Serializable, Cloneable {
  /**
   * Struct header written by the standard scheme before the first field; the tuple scheme never
   * writes it.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("SubSportDetail");

  /**
   * Each descriptor pairs a wire name with its id and the STRUCT type; the standard writer emits
   * these headers, and the standard reader matches incoming fields by the same ids 1 to 6 and the
   * same type.
   */
  private static final org.apache.thrift.protocol.TField SPECIALTYAEROBICS_FIELD_DESC = new org.apache.thrift.protocol.TField("specialtyaerobics", org.apache.thrift.protocol.TType.STRUCT, (short)1);
  private static final org.apache.thrift.protocol.TField SPECIALTYSTRENGTH_FIELD_DESC = new org.apache.thrift.protocol.TField("specialtystrength", org.apache.thrift.protocol.TType.STRUCT, (short)2);
  private static final org.apache.thrift.protocol.TField SPECIALTYFLEXIBLE_FIELD_DESC = new org.apache.thrift.protocol.TField("specialtyflexible", org.apache.thrift.protocol.TType.STRUCT, (short)3);
  private static final org.apache.thrift.protocol.TField PRINCIPLEAEROBICS_FIELD_DESC = new org.apache.thrift.protocol.TField("principleaerobics", org.apache.thrift.protocol.TType.STRUCT, (short)4);
  /**
   * This wire name starts with a capital P, unlike the others, and must stay identical to the name
   * in _Fields and metaDataMap because name lookups are case-sensitive.
   */
  private static final org.apache.thrift.protocol.TField PRINCIPLESTRENGTH_FIELD_DESC = new org.apache.thrift.protocol.TField("Principlestrength", org.apache.thrift.protocol.TType.STRUCT, (short)5);
  private static final org.apache.thrift.protocol.TField PRINCIPLEFLEXIBLE_FIELD_DESC = new org.apache.thrift.protocol.TField("principleflexible", org.apache.thrift.protocol.TType.STRUCT, (short)6);

  /**
   * Maps each scheme class to the factory that builds its reader and writer; read and write pick
   * an entry by the protocol's getScheme result.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    // StandardScheme is the tagged, field-by-field layout; TupleScheme is the compact layout that
    // depends on both ends sharing this exact field order.
    schemes.put(StandardScheme.class, new SubSportDetailStandardSchemeFactory());
    schemes.put(TupleScheme.class, new SubSportDetailTupleSchemeFactory());
  }

  /**
   * A null value in any of these six fields means the field is unset; with no separate set flag,
   * assigning null has the same effect as calling the matching unset method.
   */
  public SpecialtyAerobics specialtyaerobics;
  public SpecialtyStrength specialtystrength;
  public SpecialtyFlexible specialtyflexible;
  public PrincipleAerobics principleaerobics;
  /**
   * The capital P is kept in the field name, while its accessors are spelled getPrinciplestrength
   * and setPrinciplestrength.
   */
  public PrincipleStrength Principlestrength;
  public PrincipleFlexible principleflexible;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    /**
     * Each constant carries the Thrift id and the wire name; the ids must match the FIELD_DESC
     * constants and the case labels in both read methods.
     */
    SPECIALTYAEROBICS((short)1, "specialtyaerobics"),
    SPECIALTYSTRENGTH((short)2, "specialtystrength"),
    SPECIALTYFLEXIBLE((short)3, "specialtyflexible"),
    PRINCIPLEAEROBICS((short)4, "principleaerobics"),
    PRINCIPLESTRENGTH((short)5, "Principlestrength"),
    PRINCIPLEFLEXIBLE((short)6, "principleflexible");

    /**
     * Filled once from every constant, keyed by getFieldName, so findByName is a single hash
     * lookup on the exact, case-sensitive wire name.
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
      // Takes the numeric id seen on the wire; ids outside 1 to 6 return null, which lets callers
      // skip fields they do not know.
      switch(fieldId) {
        case 1: // SPECIALTYAEROBICS
          return SPECIALTYAEROBICS;
        case 2: // SPECIALTYSTRENGTH
          return SPECIALTYSTRENGTH;
        case 3: // SPECIALTYFLEXIBLE
          return SPECIALTYFLEXIBLE;
        case 4: // PRINCIPLEAEROBICS
          return PRINCIPLEAEROBICS;
        case 5: // PRINCIPLESTRENGTH
          return PRINCIPLESTRENGTH;
        case 6: // PRINCIPLEFLEXIBLE
          return PRINCIPLEFLEXIBLE;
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
      // Turns the null from findByThriftId into an exception; for example id 7 throws with a
      // message naming field 7.
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // A name differing only in case, such as principlestrength, returns null because the stored
      // key is Principlestrength.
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
   * Static per-field metadata, with every field marked DEFAULT requirement and typed as a nested
   * struct; it is published read-only.
   */
  public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps entries in the enum's declaration order, which follows the ids 1 to 6.
    Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.SPECIALTYAEROBICS, new org.apache.thrift.meta_data.FieldMetaData("specialtyaerobics", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, SpecialtyAerobics.class)));
    tmpMap.put(_Fields.SPECIALTYSTRENGTH, new org.apache.thrift.meta_data.FieldMetaData("specialtystrength", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, SpecialtyStrength.class)));
    tmpMap.put(_Fields.SPECIALTYFLEXIBLE, new org.apache.thrift.meta_data.FieldMetaData("specialtyflexible", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, SpecialtyFlexible.class)));
    tmpMap.put(_Fields.PRINCIPLEAEROBICS, new org.apache.thrift.meta_data.FieldMetaData("principleaerobics", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, PrincipleAerobics.class)));
    tmpMap.put(_Fields.PRINCIPLESTRENGTH, new org.apache.thrift.meta_data.FieldMetaData("Principlestrength", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, PrincipleStrength.class)));
    tmpMap.put(_Fields.PRINCIPLEFLEXIBLE, new org.apache.thrift.meta_data.FieldMetaData("principleflexible", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, PrincipleFlexible.class)));
    // Wrapped before publishing so callers cannot alter it, then registered with Thrift's global
    // metadata registry under this class.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(SubSportDetail.class, metaDataMap);
  }

  /**
   * Leaves all six fields null, that is, unset.
   */
  public SubSportDetail() {
  }

  public SubSportDetail(
    SpecialtyAerobics specialtyaerobics,
    SpecialtyStrength specialtystrength,
    SpecialtyFlexible specialtyflexible,
    PrincipleAerobics principleaerobics,
    PrincipleStrength Principlestrength,
    PrincipleFlexible principleflexible)
  {
    // The no-arg constructor assigns nothing, so each argument below is stored by reference as
    // given, and a null argument leaves that field unset.
    this();
    this.specialtyaerobics = specialtyaerobics;
    this.specialtystrength = specialtystrength;
    this.specialtyflexible = specialtyflexible;
    this.principleaerobics = principleaerobics;
    this.Principlestrength = Principlestrength;
    this.principleflexible = principleflexible;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public SubSportDetail(SubSportDetail other) {
    // Only set fields are copied, each through its nested type's copy constructor, so the new
    // object does not hold the nested instances of other; unset fields stay null. A null other
    // throws NullPointerException on this first check.
    if (other.isSetSpecialtyaerobics()) {
      this.specialtyaerobics = new SpecialtyAerobics(other.specialtyaerobics);
    }
    if (other.isSetSpecialtystrength()) {
      this.specialtystrength = new SpecialtyStrength(other.specialtystrength);
    }
    if (other.isSetSpecialtyflexible()) {
      this.specialtyflexible = new SpecialtyFlexible(other.specialtyflexible);
    }
    if (other.isSetPrincipleaerobics()) {
      this.principleaerobics = new PrincipleAerobics(other.principleaerobics);
    }
    if (other.isSetPrinciplestrength()) {
      this.Principlestrength = new PrincipleStrength(other.Principlestrength);
    }
    if (other.isSetPrincipleflexible()) {
      this.principleflexible = new PrincipleFlexible(other.principleflexible);
    }
  }

  public SubSportDetail deepCopy() {
    // Goes through the copy constructor, so nested structs are copied rather than shared.
    return new SubSportDetail(this);
  }

  @Override
  public void clear() {
    // Nulling every field is the unset state that all isSet methods test for.
    this.specialtyaerobics = null;
    this.specialtystrength = null;
    this.specialtyflexible = null;
    this.principleaerobics = null;
    this.Principlestrength = null;
    this.principleflexible = null;
  }

  /**
   * Returns the stored reference, so changes made through it are seen by this object.
   */
  public SpecialtyAerobics getSpecialtyaerobics() {
    return this.specialtyaerobics;
  }

  /**
   * Stores the reference as given and returns this so calls can be chained; passing null unsets
   * the field.
   */
  public SubSportDetail setSpecialtyaerobics(SpecialtyAerobics specialtyaerobics) {
    this.specialtyaerobics = specialtyaerobics;
    return this;
  }

  public void unsetSpecialtyaerobics() {
    this.specialtyaerobics = null;
  }

  /** Returns true if field specialtyaerobics is set (has been assigned a value) and false otherwise */
  public boolean isSetSpecialtyaerobics() {
    return this.specialtyaerobics != null;
  }

  /**
   * Only false has an effect, clearing the field; true does nothing because being set is defined
   * by a non-null value, so the field must already be assigned, as both readers do before calling
   * this.
   */
  public void setSpecialtyaerobicsIsSet(boolean value) {
    if (!value) {
      this.specialtyaerobics = null;
    }
  }

  public SpecialtyStrength getSpecialtystrength() {
    return this.specialtystrength;
  }

  public SubSportDetail setSpecialtystrength(SpecialtyStrength specialtystrength) {
    this.specialtystrength = specialtystrength;
    return this;
  }

  public void unsetSpecialtystrength() {
    this.specialtystrength = null;
  }

  /** Returns true if field specialtystrength is set (has been assigned a value) and false otherwise */
  public boolean isSetSpecialtystrength() {
    return this.specialtystrength != null;
  }

  public void setSpecialtystrengthIsSet(boolean value) {
    if (!value) {
      this.specialtystrength = null;
    }
  }

  public SpecialtyFlexible getSpecialtyflexible() {
    return this.specialtyflexible;
  }

  public SubSportDetail setSpecialtyflexible(SpecialtyFlexible specialtyflexible) {
    this.specialtyflexible = specialtyflexible;
    return this;
  }

  public void unsetSpecialtyflexible() {
    this.specialtyflexible = null;
  }

  /** Returns true if field specialtyflexible is set (has been assigned a value) and false otherwise */
  public boolean isSetSpecialtyflexible() {
    return this.specialtyflexible != null;
  }

  public void setSpecialtyflexibleIsSet(boolean value) {
    if (!value) {
      this.specialtyflexible = null;
    }
  }

  public PrincipleAerobics getPrincipleaerobics() {
    return this.principleaerobics;
  }

  public SubSportDetail setPrincipleaerobics(PrincipleAerobics principleaerobics) {
    this.principleaerobics = principleaerobics;
    return this;
  }

  public void unsetPrincipleaerobics() {
    this.principleaerobics = null;
  }

  /** Returns true if field principleaerobics is set (has been assigned a value) and false otherwise */
  public boolean isSetPrincipleaerobics() {
    return this.principleaerobics != null;
  }

  public void setPrincipleaerobicsIsSet(boolean value) {
    if (!value) {
      this.principleaerobics = null;
    }
  }

  public PrincipleStrength getPrinciplestrength() {
    return this.Principlestrength;
  }

  public SubSportDetail setPrinciplestrength(PrincipleStrength Principlestrength) {
    this.Principlestrength = Principlestrength;
    return this;
  }

  public void unsetPrinciplestrength() {
    this.Principlestrength = null;
  }

  /** Returns true if field Principlestrength is set (has been assigned a value) and false otherwise */
  public boolean isSetPrinciplestrength() {
    return this.Principlestrength != null;
  }

  /**
   * Same rule as the other IsSet methods: true is a no-op and false clears Principlestrength.
   */
  public void setPrinciplestrengthIsSet(boolean value) {
    if (!value) {
      this.Principlestrength = null;
    }
  }

  public PrincipleFlexible getPrincipleflexible() {
    return this.principleflexible;
  }

  public SubSportDetail setPrincipleflexible(PrincipleFlexible principleflexible) {
    this.principleflexible = principleflexible;
    return this;
  }

  public void unsetPrincipleflexible() {
    this.principleflexible = null;
  }

  /** Returns true if field principleflexible is set (has been assigned a value) and false otherwise */
  public boolean isSetPrincipleflexible() {
    return this.principleflexible != null;
  }

  public void setPrincipleflexibleIsSet(boolean value) {
    if (!value) {
      this.principleflexible = null;
    }
  }

  /**
   * Dispatches on the enum: null means unset, and any other value is cast to the field's declared
   * type, so a value of the wrong type throws ClassCastException. A null field throws
   * NullPointerException from the switch.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case SPECIALTYAEROBICS:
      if (value == null) {
        unsetSpecialtyaerobics();
      } else {
        setSpecialtyaerobics((SpecialtyAerobics)value);
      }
      break;

    case SPECIALTYSTRENGTH:
      if (value == null) {
        unsetSpecialtystrength();
      } else {
        setSpecialtystrength((SpecialtyStrength)value);
      }
      break;

    case SPECIALTYFLEXIBLE:
      if (value == null) {
        unsetSpecialtyflexible();
      } else {
        setSpecialtyflexible((SpecialtyFlexible)value);
      }
      break;

    case PRINCIPLEAEROBICS:
      if (value == null) {
        unsetPrincipleaerobics();
      } else {
        setPrincipleaerobics((PrincipleAerobics)value);
      }
      break;

    case PRINCIPLESTRENGTH:
      if (value == null) {
        unsetPrinciplestrength();
      } else {
        setPrinciplestrength((PrincipleStrength)value);
      }
      break;

    case PRINCIPLEFLEXIBLE:
      if (value == null) {
        unsetPrincipleflexible();
      } else {
        setPrincipleflexible((PrincipleFlexible)value);
      }
      break;

    }
  }

  /**
   * Returns the raw field, so an unset field comes back as null.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case SPECIALTYAEROBICS:
      return getSpecialtyaerobics();

    case SPECIALTYSTRENGTH:
      return getSpecialtystrength();

    case SPECIALTYFLEXIBLE:
      return getSpecialtyflexible();

    case PRINCIPLEAEROBICS:
      return getPrincipleaerobics();

    case PRINCIPLESTRENGTH:
      return getPrinciplestrength();

    case PRINCIPLEFLEXIBLE:
      return getPrincipleflexible();

    }
    // Reached only if the enum gains a constant that has no case above.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Unlike setFieldValue and getFieldValue, a null field is rejected explicitly with
    // IllegalArgumentException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case SPECIALTYAEROBICS:
      return isSetSpecialtyaerobics();
    case SPECIALTYSTRENGTH:
      return isSetSpecialtystrength();
    case SPECIALTYFLEXIBLE:
      return isSetSpecialtyflexible();
    case PRINCIPLEAEROBICS:
      return isSetPrincipleaerobics();
    case PRINCIPLESTRENGTH:
      return isSetPrinciplestrength();
    case PRINCIPLEFLEXIBLE:
      return isSetPrincipleflexible();
    }
    // Reached only if the enum gains a constant that has no case above.
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // Any object that is not a SubSportDetail, including null, is unequal; the typed overload does
    // the field comparison.
    if (that == null)
      return false;
    if (that instanceof SubSportDetail)
      return this.equals((SubSportDetail)that);
    return false;
  }

  public boolean equals(SubSportDetail that) {
    if (that == null)
      return false;

    // For each field, both unset counts as equal, exactly one set returns false, and both set
    // defers to the nested struct's equals. The true && prefix does not change the result.
    boolean this_present_specialtyaerobics = true && this.isSetSpecialtyaerobics();
    boolean that_present_specialtyaerobics = true && that.isSetSpecialtyaerobics();
    if (this_present_specialtyaerobics || that_present_specialtyaerobics) {
      if (!(this_present_specialtyaerobics && that_present_specialtyaerobics))
        return false;
      if (!this.specialtyaerobics.equals(that.specialtyaerobics))
        return false;
    }

    boolean this_present_specialtystrength = true && this.isSetSpecialtystrength();
    boolean that_present_specialtystrength = true && that.isSetSpecialtystrength();
    if (this_present_specialtystrength || that_present_specialtystrength) {
      if (!(this_present_specialtystrength && that_present_specialtystrength))
        return false;
      if (!this.specialtystrength.equals(that.specialtystrength))
        return false;
    }

    boolean this_present_specialtyflexible = true && this.isSetSpecialtyflexible();
    boolean that_present_specialtyflexible = true && that.isSetSpecialtyflexible();
    if (this_present_specialtyflexible || that_present_specialtyflexible) {
      if (!(this_present_specialtyflexible && that_present_specialtyflexible))
        return false;
      if (!this.specialtyflexible.equals(that.specialtyflexible))
        return false;
    }

    boolean this_present_principleaerobics = true && this.isSetPrincipleaerobics();
    boolean that_present_principleaerobics = true && that.isSetPrincipleaerobics();
    if (this_present_principleaerobics || that_present_principleaerobics) {
      if (!(this_present_principleaerobics && that_present_principleaerobics))
        return false;
      if (!this.principleaerobics.equals(that.principleaerobics))
        return false;
    }

    boolean this_present_Principlestrength = true && this.isSetPrinciplestrength();
    boolean that_present_Principlestrength = true && that.isSetPrinciplestrength();
    if (this_present_Principlestrength || that_present_Principlestrength) {
      if (!(this_present_Principlestrength && that_present_Principlestrength))
        return false;
      if (!this.Principlestrength.equals(that.Principlestrength))
        return false;
    }

    boolean this_present_principleflexible = true && this.isSetPrincipleflexible();
    boolean that_present_principleflexible = true && that.isSetPrincipleflexible();
    if (this_present_principleflexible || that_present_principleflexible) {
      if (!(this_present_principleflexible && that_present_principleflexible))
        return false;
      if (!this.principleflexible.equals(that.principleflexible))
        return false;
    }

    // Reached only when all six fields passed the rule above.
    return true;
  }

  @Override
  public int hashCode() {
    // Returns the same value for every instance, so equal objects always share a hash code
    // whatever their contents.
    return 0;
  }

  public int compareTo(SubSportDetail other) {
    // Objects of different runtime classes are ordered by class name alone; a null other throws
    // NullPointerException here.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Fields are compared in id order, and for each one the set state is compared first: Boolean
    // false sorts before true, so if this has specialtyaerobics unset and other has it set, the
    // result is -1 without looking further.
    lastComparison = Boolean.valueOf(isSetSpecialtyaerobics()).compareTo(other.isSetSpecialtyaerobics());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSpecialtyaerobics()) {
      // Reached only when both sides have the field set; the first non-zero comparison of nested
      // values decides the order.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.specialtyaerobics, other.specialtyaerobics);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSpecialtystrength()).compareTo(other.isSetSpecialtystrength());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSpecialtystrength()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.specialtystrength, other.specialtystrength);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSpecialtyflexible()).compareTo(other.isSetSpecialtyflexible());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSpecialtyflexible()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.specialtyflexible, other.specialtyflexible);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPrincipleaerobics()).compareTo(other.isSetPrincipleaerobics());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPrincipleaerobics()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.principleaerobics, other.principleaerobics);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPrinciplestrength()).compareTo(other.isSetPrinciplestrength());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPrinciplestrength()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.Principlestrength, other.Principlestrength);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPrincipleflexible()).compareTo(other.isSetPrincipleflexible());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPrincipleflexible()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.principleflexible, other.principleflexible);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Every field is either unset on both sides or compares equal.
    return 0;
  }

  public _Fields fieldForId(int fieldId) {
    // Delegates to the enum lookup, returning null for unknown ids.
    return _Fields.findByThriftId(fieldId);
  }

  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    // Picks the standard or tuple reader by the protocol's scheme class and fills this object in
    // place; fields absent from the input keep their current values because nothing is cleared
    // first.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    // Picks the writer the same way as read; unset fields are left out in both layouts.
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists all six fields in id order, printing null for unset ones, as in
    // SubSportDetail(specialtyaerobics:null, specialtystrength:..., ...); set fields use their own
    // toString.
    StringBuilder sb = new StringBuilder("SubSportDetail(");
    boolean first = true;

    sb.append("specialtyaerobics:");
    if (this.specialtyaerobics == null) {
      sb.append("null");
    } else {
      sb.append(this.specialtyaerobics);
    }
    first = false;
    // first is false after the opening field, so each later field is preceded by a comma and a
    // space.
    if (!first) sb.append(", ");
    sb.append("specialtystrength:");
    if (this.specialtystrength == null) {
      sb.append("null");
    } else {
      sb.append(this.specialtystrength);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("specialtyflexible:");
    if (this.specialtyflexible == null) {
      sb.append("null");
    } else {
      sb.append(this.specialtyflexible);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("principleaerobics:");
    if (this.principleaerobics == null) {
      sb.append("null");
    } else {
      sb.append(this.principleaerobics);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("Principlestrength:");
    if (this.Principlestrength == null) {
      sb.append("null");
    } else {
      sb.append(this.Principlestrength);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("principleflexible:");
    if (this.principleflexible == null) {
      sb.append("null");
    } else {
      sb.append(this.principleflexible);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * No checks are made, so both schemes accept any mix of set and unset fields.
   */
  public void validate() throws org.apache.thrift.TException {
  }

  /**
   * Java serialization writes the Thrift compact encoding straight into the object stream,
   * wrapping any TException as an IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Reads back what writeObject produced through the same compact protocol; no constructor of this
   * class runs during Java deserialization, so the fields start null before the read fills them.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Returns a new scheme instance on each call.
   */
  private static class SubSportDetailStandardSchemeFactory implements SchemeFactory {
    public SubSportDetailStandardScheme getScheme() {
      return new SubSportDetailStandardScheme();
    }
  }

  private static class SubSportDetailStandardScheme extends StandardScheme<SubSportDetail> {

    /**
     * Reads field headers until a STOP marker, with each header's id selecting the target field.
     */
    public void read(org.apache.thrift.protocol.TProtocol iprot, SubSportDetail struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // STOP ends this struct, so the loop never consumes bytes that belong after it.
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // SPECIALTYAEROBICS
            // A matching id with any type other than STRUCT is skipped rather than read, leaving
            // the field unchanged.
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              struct.specialtyaerobics = new SpecialtyAerobics();
              // The nested struct reads its own fields from the same stream; the IsSet(true) call
              // after it changes nothing, since the non-null assignment already marks the field
              // set.
              struct.specialtyaerobics.read(iprot);
              struct.setSpecialtyaerobicsIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // SPECIALTYSTRENGTH
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              struct.specialtystrength = new SpecialtyStrength();
              struct.specialtystrength.read(iprot);
              struct.setSpecialtystrengthIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // SPECIALTYFLEXIBLE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              struct.specialtyflexible = new SpecialtyFlexible();
              struct.specialtyflexible.read(iprot);
              struct.setSpecialtyflexibleIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // PRINCIPLEAEROBICS
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              struct.principleaerobics = new PrincipleAerobics();
              struct.principleaerobics.read(iprot);
              struct.setPrincipleaerobicsIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // PRINCIPLESTRENGTH
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              struct.Principlestrength = new PrincipleStrength();
              struct.Principlestrength.read(iprot);
              struct.setPrinciplestrengthIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // PRINCIPLEFLEXIBLE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              struct.principleflexible = new PrincipleFlexible();
              struct.principleflexible.read(iprot);
              struct.setPrincipleflexibleIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown ids are skipped by their declared type, so input carrying extra fields still
            // parses.
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Runs after all fields are read, although it checks nothing.
      struct.validate();
    }

    public void write(org.apache.thrift.protocol.TProtocol oprot, SubSportDetail struct) throws org.apache.thrift.TException {
      // Validation runs before any bytes are written.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Null fields are left out entirely, so a reader sees them as absent and keeps whatever
      // value it already had.
      if (struct.specialtyaerobics != null) {
        oprot.writeFieldBegin(SPECIALTYAEROBICS_FIELD_DESC);
        struct.specialtyaerobics.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.specialtystrength != null) {
        oprot.writeFieldBegin(SPECIALTYSTRENGTH_FIELD_DESC);
        struct.specialtystrength.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.specialtyflexible != null) {
        oprot.writeFieldBegin(SPECIALTYFLEXIBLE_FIELD_DESC);
        struct.specialtyflexible.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.principleaerobics != null) {
        oprot.writeFieldBegin(PRINCIPLEAEROBICS_FIELD_DESC);
        struct.principleaerobics.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.Principlestrength != null) {
        oprot.writeFieldBegin(PRINCIPLESTRENGTH_FIELD_DESC);
        struct.Principlestrength.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.principleflexible != null) {
        oprot.writeFieldBegin(PRINCIPLEFLEXIBLE_FIELD_DESC);
        struct.principleflexible.write(oprot);
        oprot.writeFieldEnd();
      }
      // The STOP marker is what ends the standard reader's loop.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Like the standard factory, hands out a fresh scheme on each call.
   */
  private static class SubSportDetailTupleSchemeFactory implements SchemeFactory {
    public SubSportDetailTupleScheme getScheme() {
      return new SubSportDetailTupleScheme();
    }
  }

  private static class SubSportDetailTupleScheme extends TupleScheme<SubSportDetail> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, SubSportDetail struct) throws org.apache.thrift.TException {
      // The cast requires a tuple protocol; any other protocol type throws ClassCastException.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i records whether the field with id i+1 is set; for example, with only
      // specialtystrength and principleflexible set, bits 1 and 5 are on and exactly those two
      // structs follow.
      BitSet optionals = new BitSet();
      if (struct.isSetSpecialtyaerobics()) {
        optionals.set(0);
      }
      if (struct.isSetSpecialtystrength()) {
        optionals.set(1);
      }
      if (struct.isSetSpecialtyflexible()) {
        optionals.set(2);
      }
      if (struct.isSetPrincipleaerobics()) {
        optionals.set(3);
      }
      if (struct.isSetPrinciplestrength()) {
        optionals.set(4);
      }
      if (struct.isSetPrincipleflexible()) {
        optionals.set(5);
      }
      // Writes 6 bits as the presence header, and the reader must request the same count.
      oprot.writeBitSet(optionals, 6);
      // Field values follow with no ids or headers, in id order, so the reader depends on this
      // order and on the bit header to know which structs come next.
      if (struct.isSetSpecialtyaerobics()) {
        struct.specialtyaerobics.write(oprot);
      }
      if (struct.isSetSpecialtystrength()) {
        struct.specialtystrength.write(oprot);
      }
      if (struct.isSetSpecialtyflexible()) {
        struct.specialtyflexible.write(oprot);
      }
      if (struct.isSetPrincipleaerobics()) {
        struct.principleaerobics.write(oprot);
      }
      if (struct.isSetPrinciplestrength()) {
        struct.Principlestrength.write(oprot);
      }
      if (struct.isSetPrincipleflexible()) {
        struct.principleflexible.write(oprot);
      }
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, SubSportDetail struct) throws org.apache.thrift.TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the same 6-bit header, then reads only the flagged fields in the writer's order;
      // unflagged fields keep their current values.
      BitSet incoming = iprot.readBitSet(6);
      if (incoming.get(0)) {
        struct.specialtyaerobics = new SpecialtyAerobics();
        struct.specialtyaerobics.read(iprot);
        struct.setSpecialtyaerobicsIsSet(true);
      }
      if (incoming.get(1)) {
        struct.specialtystrength = new SpecialtyStrength();
        struct.specialtystrength.read(iprot);
        struct.setSpecialtystrengthIsSet(true);
      }
      if (incoming.get(2)) {
        struct.specialtyflexible = new SpecialtyFlexible();
        struct.specialtyflexible.read(iprot);
        struct.setSpecialtyflexibleIsSet(true);
      }
      if (incoming.get(3)) {
        struct.principleaerobics = new PrincipleAerobics();
        struct.principleaerobics.read(iprot);
        struct.setPrincipleaerobicsIsSet(true);
      }
      if (incoming.get(4)) {
        struct.Principlestrength = new PrincipleStrength();
        struct.Principlestrength.read(iprot);
        struct.setPrinciplestrengthIsSet(true);
      }
      if (incoming.get(5)) {
        struct.principleflexible = new PrincipleFlexible();
        struct.principleflexible.read(iprot);
        struct.setPrincipleflexibleIsSet(true);
      }
    }
  }

}
