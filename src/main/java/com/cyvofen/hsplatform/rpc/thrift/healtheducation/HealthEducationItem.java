/*
 * Holds a record of eight string fields, each counted as present exactly when it is non-null, and
 * moves it to and from Apache Thrift protocols. read and write pick a serializer from the static
 * schemes map by the scheme class the protocol reports. The standard scheme writes each present
 * field tagged with its id and type. The tuple scheme writes a presence bitmask followed by the
 * present values in id order. The _Fields enum and metaDataMap tie ids 1 to 8 to field names for
 * generic access through setFieldValue, getFieldValue and isSet, while equals and compareTo walk
 * the fields in that same id order.
 */
package com.cyvofen.hsplatform.rpc.thrift.healtheducation;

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
 * The no-arg constructor leaves all eight fields null, meaning unset. Every accessor reads or
 * writes the public field directly, so assigning a field and calling its setter have the same
 * effect.
 */
public class HealthEducationItem implements org.apache.thrift.TBase<HealthEducationItem, HealthEducationItem._Fields>, java.io.Serializable, Cloneable {
  /**
   * The standard scheme passes this to writeStructBegin before the fields; protocols that record
   * struct names emit the name given here.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("HealthEducationItem");

  /**
   * Each descriptor pairs a field name with its wire type and id. These ids must stay equal to
   * those in _Fields and to the case labels in the standard scheme's read switch, or a written
   * field would be read back into a different slot or skipped.
   */
  private static final org.apache.thrift.protocol.TField HE_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("heId", org.apache.thrift.protocol.TType.STRING, (short)1);
  private static final org.apache.thrift.protocol.TField HETITLE_FIELD_DESC = new org.apache.thrift.protocol.TField("hetitle", org.apache.thrift.protocol.TType.STRING, (short)2);
  private static final org.apache.thrift.protocol.TField HEDESCRIPTION_FIELD_DESC = new org.apache.thrift.protocol.TField("hedescription", org.apache.thrift.protocol.TType.STRING, (short)3);
  private static final org.apache.thrift.protocol.TField HERELEASE_DATE_FIELD_DESC = new org.apache.thrift.protocol.TField("hereleaseDate", org.apache.thrift.protocol.TType.STRING, (short)4);
  private static final org.apache.thrift.protocol.TField HETITLE_IMG_FIELD_DESC = new org.apache.thrift.protocol.TField("hetitleImg", org.apache.thrift.protocol.TType.STRING, (short)5);
  private static final org.apache.thrift.protocol.TField HECONTENT_IMG_FIELD_DESC = new org.apache.thrift.protocol.TField("hecontentImg", org.apache.thrift.protocol.TType.STRING, (short)6);
  private static final org.apache.thrift.protocol.TField HELINK_FIELD_DESC = new org.apache.thrift.protocol.TField("helink", org.apache.thrift.protocol.TType.STRING, (short)7);
  private static final org.apache.thrift.protocol.TField HETXT_FIELD_DESC = new org.apache.thrift.protocol.TField("hetxt", org.apache.thrift.protocol.TType.STRING, (short)8);

  /**
   * Keyed by the scheme class a protocol returns from getScheme(); read and write index this map
   * directly, so a protocol reporting any other scheme class finds no factory here. The static
   * block below fills it once, when the class is initialised and before any instance exists.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new HealthEducationItemStandardSchemeFactory());
    schemes.put(TupleScheme.class, new HealthEducationItemTupleSchemeFactory());
  }

  /**
   * Null means unset throughout this class, so an empty string is a present value and is written
   * out, while a null field is omitted from both wire layouts.
   */
  public String heId;
  public String hetitle;
  public String hedescription;
  public String hereleaseDate;
  public String hetitleImg;
  public String hecontentImg;
  public String helink;
  public String hetxt;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    /**
     * Ids run 1 to 8 in declaration order; the tuple scheme's bit positions are these ids minus
     * one, so reordering or renumbering constants changes both layouts.
     */
    HE_ID((short)1, "heId"),
    HETITLE((short)2, "hetitle"),
    HEDESCRIPTION((short)3, "hedescription"),
    HERELEASE_DATE((short)4, "hereleaseDate"),
    HETITLE_IMG((short)5, "hetitleImg"),
    HECONTENT_IMG((short)6, "hecontentImg"),
    HELINK((short)7, "helink"),
    HETXT((short)8, "hetxt");

    /**
     * Filled in the static block from each constant's field name so findByName is a single hash
     * lookup; an unknown name, or null, yields null.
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
      // Ids outside 1..8 return null, e.g. findByThriftId(5) gives HETITLE_IMG and
      // findByThriftId(9) gives null, which fieldForId hands straight back to its caller.
      switch(fieldId) {
        case 1: // HE_ID
          return HE_ID;
        case 2: // HETITLE
          return HETITLE;
        case 3: // HEDESCRIPTION
          return HEDESCRIPTION;
        case 4: // HERELEASE_DATE
          return HERELEASE_DATE;
        case 5: // HETITLE_IMG
          return HETITLE_IMG;
        case 6: // HECONTENT_IMG
          return HECONTENT_IMG;
        case 7: // HELINK
          return HELINK;
        case 8: // HETXT
          return HETXT;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Turns the null from findByThriftId into an immediate IllegalArgumentException, e.g. id 0
      // fails here with the message "Field 0 doesn't exist!".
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
     * Fixed per constant at construction; getThriftFieldId and getFieldName expose them unchanged.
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

  public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps entries in the constants' declaration order, so iterating metaDataMap visits
    // fields in id order.
    Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
    // Every field is declared as STRING with DEFAULT requirement, which is why validate has no
    // required field to check.
    tmpMap.put(_Fields.HE_ID, new org.apache.thrift.meta_data.FieldMetaData("heId", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.HETITLE, new org.apache.thrift.meta_data.FieldMetaData("hetitle", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.HEDESCRIPTION, new org.apache.thrift.meta_data.FieldMetaData("hedescription", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.HERELEASE_DATE, new org.apache.thrift.meta_data.FieldMetaData("hereleaseDate", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.HETITLE_IMG, new org.apache.thrift.meta_data.FieldMetaData("hetitleImg", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.HECONTENT_IMG, new org.apache.thrift.meta_data.FieldMetaData("hecontentImg", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.HELINK, new org.apache.thrift.meta_data.FieldMetaData("helink", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.HETXT, new org.apache.thrift.meta_data.FieldMetaData("hetxt", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    // Wrapped as unmodifiable so callers reading the public map cannot add or replace entries.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map under this class in the library's global registry, so code holding only
    // the Class object can look up the field metadata; this runs once at class initialisation.
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(HealthEducationItem.class, metaDataMap);
  }

  /**
   * All fields start null, so isSet reports false for every field until a setter, a read or a
   * direct assignment fills one.
   */
  public HealthEducationItem() {
  }

  /**
   * Stores each argument as given; passing null for any argument leaves that field unset.
   */
  public HealthEducationItem(
    String heId,
    String hetitle,
    String hedescription,
    String hereleaseDate,
    String hetitleImg,
    String hecontentImg,
    String helink,
    String hetxt)
  {
    this();
    this.heId = heId;
    this.hetitle = hetitle;
    this.hedescription = hedescription;
    this.hereleaseDate = hereleaseDate;
    this.hetitleImg = hetitleImg;
    this.hecontentImg = hecontentImg;
    this.helink = helink;
    this.hetxt = hetxt;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public HealthEducationItem(HealthEducationItem other) {
    // Only set fields are copied; an unset field stays null in the copy, the same state as in
    // other. Strings are immutable, so sharing the reference keeps the copy unaffected by later
    // setter calls on other.
    if (other.isSetHeId()) {
      this.heId = other.heId;
    }
    if (other.isSetHetitle()) {
      this.hetitle = other.hetitle;
    }
    if (other.isSetHedescription()) {
      this.hedescription = other.hedescription;
    }
    if (other.isSetHereleaseDate()) {
      this.hereleaseDate = other.hereleaseDate;
    }
    if (other.isSetHetitleImg()) {
      this.hetitleImg = other.hetitleImg;
    }
    if (other.isSetHecontentImg()) {
      this.hecontentImg = other.hecontentImg;
    }
    if (other.isSetHelink()) {
      this.helink = other.helink;
    }
    if (other.isSetHetxt()) {
      this.hetxt = other.hetxt;
    }
  }

  /**
   * Delegates to the copy constructor, so the copy has exactly the same set and unset fields as
   * this.
   */
  public HealthEducationItem deepCopy() {
    return new HealthEducationItem(this);
  }

  @Override
  public void clear() {
    // Nulling each field is all clearing needs, because presence is tracked only by nullness.
    this.heId = null;
    this.hetitle = null;
    this.hedescription = null;
    this.hereleaseDate = null;
    this.hetitleImg = null;
    this.hecontentImg = null;
    this.helink = null;
    this.hetxt = null;
  }

  /**
   * Returns null while the field is unset; callers must check isSetHeId or null before using the
   * value.
   */
  public String getHeId() {
    return this.heId;
  }

  /**
   * Returns this so calls can be chained, e.g. new
   * HealthEducationItem().setHeId("a").setHetitle("b"); passing null here has the same effect as
   * unsetHeId.
   */
  public HealthEducationItem setHeId(String heId) {
    this.heId = heId;
    return this;
  }

  /**
   * Same effect as setHeId(null) or setHeIdIsSet(false).
   */
  public void unsetHeId() {
    this.heId = null;
  }

  /** Returns true if field heId is set (has been assigned a value) and false otherwise */
  public boolean isSetHeId() {
    // There is no separate flag: any non-null value, including an empty string, counts as set.
    return this.heId != null;
  }

  /**
   * Only false has an effect, nulling the field. True does nothing, because a field becomes set
   * only by receiving a non-null value; that is why the read paths assign the value before calling
   * this with true.
   */
  public void setHeIdIsSet(boolean value) {
    if (!value) {
      this.heId = null;
    }
  }

  public String getHetitle() {
    return this.hetitle;
  }

  public HealthEducationItem setHetitle(String hetitle) {
    this.hetitle = hetitle;
    return this;
  }

  public void unsetHetitle() {
    this.hetitle = null;
  }

  /** Returns true if field hetitle is set (has been assigned a value) and false otherwise */
  public boolean isSetHetitle() {
    return this.hetitle != null;
  }

  /**
   * Same rule as setHeIdIsSet: only false acts, and it nulls hetitle.
   */
  public void setHetitleIsSet(boolean value) {
    if (!value) {
      this.hetitle = null;
    }
  }

  public String getHedescription() {
    return this.hedescription;
  }

  public HealthEducationItem setHedescription(String hedescription) {
    this.hedescription = hedescription;
    return this;
  }

  public void unsetHedescription() {
    this.hedescription = null;
  }

  /** Returns true if field hedescription is set (has been assigned a value) and false otherwise */
  public boolean isSetHedescription() {
    return this.hedescription != null;
  }

  public void setHedescriptionIsSet(boolean value) {
    if (!value) {
      this.hedescription = null;
    }
  }

  public String getHereleaseDate() {
    return this.hereleaseDate;
  }

  public HealthEducationItem setHereleaseDate(String hereleaseDate) {
    this.hereleaseDate = hereleaseDate;
    return this;
  }

  public void unsetHereleaseDate() {
    this.hereleaseDate = null;
  }

  /** Returns true if field hereleaseDate is set (has been assigned a value) and false otherwise */
  public boolean isSetHereleaseDate() {
    return this.hereleaseDate != null;
  }

  /**
   * Same rule as the other IsSet setters: true leaves hereleaseDate as it is.
   */
  public void setHereleaseDateIsSet(boolean value) {
    if (!value) {
      this.hereleaseDate = null;
    }
  }

  public String getHetitleImg() {
    return this.hetitleImg;
  }

  public HealthEducationItem setHetitleImg(String hetitleImg) {
    this.hetitleImg = hetitleImg;
    return this;
  }

  public void unsetHetitleImg() {
    this.hetitleImg = null;
  }

  /** Returns true if field hetitleImg is set (has been assigned a value) and false otherwise */
  public boolean isSetHetitleImg() {
    return this.hetitleImg != null;
  }

  public void setHetitleImgIsSet(boolean value) {
    if (!value) {
      this.hetitleImg = null;
    }
  }

  public String getHecontentImg() {
    return this.hecontentImg;
  }

  public HealthEducationItem setHecontentImg(String hecontentImg) {
    this.hecontentImg = hecontentImg;
    return this;
  }

  public void unsetHecontentImg() {
    this.hecontentImg = null;
  }

  /** Returns true if field hecontentImg is set (has been assigned a value) and false otherwise */
  public boolean isSetHecontentImg() {
    return this.hecontentImg != null;
  }

  public void setHecontentImgIsSet(boolean value) {
    if (!value) {
      this.hecontentImg = null;
    }
  }

  public String getHelink() {
    return this.helink;
  }

  public HealthEducationItem setHelink(String helink) {
    this.helink = helink;
    return this;
  }

  public void unsetHelink() {
    this.helink = null;
  }

  /** Returns true if field helink is set (has been assigned a value) and false otherwise */
  public boolean isSetHelink() {
    return this.helink != null;
  }

  public void setHelinkIsSet(boolean value) {
    if (!value) {
      this.helink = null;
    }
  }

  public String getHetxt() {
    return this.hetxt;
  }

  public HealthEducationItem setHetxt(String hetxt) {
    this.hetxt = hetxt;
    return this;
  }

  public void unsetHetxt() {
    this.hetxt = null;
  }

  /** Returns true if field hetxt is set (has been assigned a value) and false otherwise */
  public boolean isSetHetxt() {
    return this.hetxt != null;
  }

  public void setHetxtIsSet(boolean value) {
    if (!value) {
      this.hetxt = null;
    }
  }

  /**
   * Null unsets the chosen field and any other value is cast to String, so a non-String value
   * throws ClassCastException and leaves the field unchanged. A null field argument makes the
   * switch itself throw NullPointerException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case HE_ID:
      if (value == null) {
        unsetHeId();
      } else {
        setHeId((String)value);
      }
      break;

    case HETITLE:
      if (value == null) {
        unsetHetitle();
      } else {
        setHetitle((String)value);
      }
      break;

    case HEDESCRIPTION:
      if (value == null) {
        unsetHedescription();
      } else {
        setHedescription((String)value);
      }
      break;

    case HERELEASE_DATE:
      if (value == null) {
        unsetHereleaseDate();
      } else {
        setHereleaseDate((String)value);
      }
      break;

    case HETITLE_IMG:
      if (value == null) {
        unsetHetitleImg();
      } else {
        setHetitleImg((String)value);
      }
      break;

    case HECONTENT_IMG:
      if (value == null) {
        unsetHecontentImg();
      } else {
        setHecontentImg((String)value);
      }
      break;

    case HELINK:
      if (value == null) {
        unsetHelink();
      } else {
        setHelink((String)value);
      }
      break;

    case HETXT:
      if (value == null) {
        unsetHetxt();
      } else {
        setHetxt((String)value);
      }
      break;

    }
  }

  /**
   * Returns the raw field, so an unset field gives null. A null field argument makes the switch
   * throw NullPointerException before any case is tried.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case HE_ID:
      return getHeId();

    case HETITLE:
      return getHetitle();

    case HEDESCRIPTION:
      return getHedescription();

    case HERELEASE_DATE:
      return getHereleaseDate();

    case HETITLE_IMG:
      return getHetitleImg();

    case HECONTENT_IMG:
      return getHecontentImg();

    case HELINK:
      return getHelink();

    case HETXT:
      return getHetxt();

    }
    // Reached only if _Fields gains a constant without a matching case here.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Null is rejected explicitly with IllegalArgumentException, unlike getFieldValue and
    // setFieldValue, where a null field fails inside the switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case HE_ID:
      return isSetHeId();
    case HETITLE:
      return isSetHetitle();
    case HEDESCRIPTION:
      return isSetHedescription();
    case HERELEASE_DATE:
      return isSetHereleaseDate();
    case HETITLE_IMG:
      return isSetHetitleImg();
    case HECONTENT_IMG:
      return isSetHecontentImg();
    case HELINK:
      return isSetHelink();
    case HETXT:
      return isSetHetxt();
    }
    // Reached only if _Fields gains a constant without a matching case above.
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // Any object that is not a HealthEducationItem, including null, is unequal; a
    // HealthEducationItem goes on to the typed overload.
    if (that == null)
      return false;
    if (that instanceof HealthEducationItem)
      return this.equals((HealthEducationItem)that);
    return false;
  }

  /**
   * Two values match when both are unset, or both are set with equal strings; one set and one
   * unset makes the items unequal. Fields are checked in id order and the first mismatch returns
   * false, e.g. two items that differ only in hetxt pass seven checks and fail on the eighth.
   */
  public boolean equals(HealthEducationItem that) {
    if (that == null)
      return false;

    boolean this_present_heId = true && this.isSetHeId();
    boolean that_present_heId = true && that.isSetHeId();
    if (this_present_heId || that_present_heId) {
      if (!(this_present_heId && that_present_heId))
        return false;
      // Both sides are known to be non-null here, so String.equals is called directly on
      // this.heId.
      if (!this.heId.equals(that.heId))
        return false;
    }

    boolean this_present_hetitle = true && this.isSetHetitle();
    boolean that_present_hetitle = true && that.isSetHetitle();
    if (this_present_hetitle || that_present_hetitle) {
      if (!(this_present_hetitle && that_present_hetitle))
        return false;
      if (!this.hetitle.equals(that.hetitle))
        return false;
    }

    boolean this_present_hedescription = true && this.isSetHedescription();
    boolean that_present_hedescription = true && that.isSetHedescription();
    if (this_present_hedescription || that_present_hedescription) {
      if (!(this_present_hedescription && that_present_hedescription))
        return false;
      if (!this.hedescription.equals(that.hedescription))
        return false;
    }

    boolean this_present_hereleaseDate = true && this.isSetHereleaseDate();
    boolean that_present_hereleaseDate = true && that.isSetHereleaseDate();
    if (this_present_hereleaseDate || that_present_hereleaseDate) {
      if (!(this_present_hereleaseDate && that_present_hereleaseDate))
        return false;
      if (!this.hereleaseDate.equals(that.hereleaseDate))
        return false;
    }

    boolean this_present_hetitleImg = true && this.isSetHetitleImg();
    boolean that_present_hetitleImg = true && that.isSetHetitleImg();
    if (this_present_hetitleImg || that_present_hetitleImg) {
      if (!(this_present_hetitleImg && that_present_hetitleImg))
        return false;
      if (!this.hetitleImg.equals(that.hetitleImg))
        return false;
    }

    boolean this_present_hecontentImg = true && this.isSetHecontentImg();
    boolean that_present_hecontentImg = true && that.isSetHecontentImg();
    if (this_present_hecontentImg || that_present_hecontentImg) {
      if (!(this_present_hecontentImg && that_present_hecontentImg))
        return false;
      if (!this.hecontentImg.equals(that.hecontentImg))
        return false;
    }

    boolean this_present_helink = true && this.isSetHelink();
    boolean that_present_helink = true && that.isSetHelink();
    if (this_present_helink || that_present_helink) {
      if (!(this_present_helink && that_present_helink))
        return false;
      if (!this.helink.equals(that.helink))
        return false;
    }

    boolean this_present_hetxt = true && this.isSetHetxt();
    boolean that_present_hetxt = true && that.isSetHetxt();
    if (this_present_hetxt || that_present_hetxt) {
      if (!(this_present_hetxt && that_present_hetxt))
        return false;
      if (!this.hetxt.equals(that.hetxt))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  @Override
  public int compareTo(HealthEducationItem other) {
    // Items of different runtime classes, such as a subclass, are ordered by class name before any
    // field is looked at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    // Each field is compared first by presence, then by value, and the first nonzero result is
    // returned. False sorts before true, so an item with heId unset sorts before one with heId
    // "a", whatever their later fields hold.
    int lastComparison = 0;
    HealthEducationItem typedOther = (HealthEducationItem)other;

    // E.g. this unset and other set gives false compared to true, a negative result, which is
    // returned at once.
    lastComparison = Boolean.valueOf(isSetHeId()).compareTo(typedOther.isSetHeId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    // Only both-set pairs reach the value comparison, because a presence mismatch has already
    // returned; the strings are then compared in their natural order.
    if (isSetHeId()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.heId, typedOther.heId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHetitle()).compareTo(typedOther.isSetHetitle());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHetitle()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.hetitle, typedOther.hetitle);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHedescription()).compareTo(typedOther.isSetHedescription());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHedescription()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.hedescription, typedOther.hedescription);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHereleaseDate()).compareTo(typedOther.isSetHereleaseDate());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHereleaseDate()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.hereleaseDate, typedOther.hereleaseDate);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHetitleImg()).compareTo(typedOther.isSetHetitleImg());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHetitleImg()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.hetitleImg, typedOther.hetitleImg);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHecontentImg()).compareTo(typedOther.isSetHecontentImg());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHecontentImg()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.hecontentImg, typedOther.hecontentImg);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHelink()).compareTo(typedOther.isSetHelink());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHelink()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.helink, typedOther.helink);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHetxt()).compareTo(typedOther.isSetHetxt());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHetxt()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.hetxt, typedOther.hetxt);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Zero only when all eight fields have equal presence and equal values, the same condition
    // under which equals returns true.
    return 0;
  }

  /**
   * Returns null for ids outside 1..8, rather than throwing.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    // Picks the reader for the protocol's scheme class from schemes. Data must be read with the
    // same scheme that wrote it, because the tuple layout carries no field ids or types to recover
    // from.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  /**
   * Picks the writer the same way as read, so a TTupleProtocol produces the bitmask layout and
   * other protocols the tagged layout.
   */
  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Every field is printed, an unset one as null, separated by ", ", e.g.
    // HealthEducationItem(heId:a, hetitle:null, ...). An unset field and the string "null" print
    // the same.
    StringBuilder sb = new StringBuilder("HealthEducationItem(");
    boolean first = true;

    sb.append("heId:");
    if (this.heId == null) {
      sb.append("null");
    } else {
      sb.append(this.heId);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("hetitle:");
    if (this.hetitle == null) {
      sb.append("null");
    } else {
      sb.append(this.hetitle);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("hedescription:");
    if (this.hedescription == null) {
      sb.append("null");
    } else {
      sb.append(this.hedescription);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("hereleaseDate:");
    if (this.hereleaseDate == null) {
      sb.append("null");
    } else {
      sb.append(this.hereleaseDate);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("hetitleImg:");
    if (this.hetitleImg == null) {
      sb.append("null");
    } else {
      sb.append(this.hetitleImg);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("hecontentImg:");
    if (this.hecontentImg == null) {
      sb.append("null");
    } else {
      sb.append(this.hecontentImg);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("helink:");
    if (this.helink == null) {
      sb.append("null");
    } else {
      sb.append(this.helink);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("hetxt:");
    if (this.hetxt == null) {
      sb.append("null");
    } else {
      sb.append(this.hetxt);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Empty because no field is required; both standard-scheme paths still call it, so a check added
   * here would run after each read and before each write.
   */
  public void validate() throws org.apache.thrift.TException {
    // check for required fields
  }

  /**
   * Java serialization writes the struct through TCompactProtocol over the object stream instead
   * of default field serialization; a TException is wrapped in IOException to fit the
   * ObjectOutputStream contract.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Mirrors writeObject with the same compact protocol, so the two must stay in step; fields
   * absent from the stream stay null.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Hands out a new scheme object on every call, and read and write ask for one on each operation.
   */
  private static class HealthEducationItemStandardSchemeFactory implements SchemeFactory {
    public HealthEducationItemStandardScheme getScheme() {
      return new HealthEducationItemStandardScheme();
    }
  }

  private static class HealthEducationItemStandardScheme extends StandardScheme<HealthEducationItem> {

    /**
     * Reads field headers until STOP. A known id with STRING type fills the matching field; a
     * known id with another type, or an unknown id, is skipped, so input from a wider field set
     * still reads. Fields missing from the input keep whatever value struct already had, because
     * nothing here clears them first.
     */
    public void read(org.apache.thrift.protocol.TProtocol iprot, HealthEducationItem struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // STOP ends the struct's field list; the write side emits it with writeFieldStop.
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // HE_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.heId = iprot.readString();
              struct.setHeIdIsSet(true);
            } else { 
              // A heId sent with a non-string type is consumed and dropped, leaving struct.heId
              // unchanged.
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // HETITLE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.hetitle = iprot.readString();
              struct.setHetitleIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // HEDESCRIPTION
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.hedescription = iprot.readString();
              struct.setHedescriptionIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // HERELEASE_DATE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.hereleaseDate = iprot.readString();
              struct.setHereleaseDateIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // HETITLE_IMG
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.hetitleImg = iprot.readString();
              struct.setHetitleImgIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // HECONTENT_IMG
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.hecontentImg = iprot.readString();
              struct.setHecontentImgIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // HELINK
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.helink = iprot.readString();
              struct.setHelinkIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // HETXT
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.hetxt = iprot.readString();
              struct.setHetxtIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // E.g. a field with id 9 of any type is consumed and dropped, keeping the stream aligned
          // on the next header.
          default:
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Every field is closed here, skipped ones included, before the next header is read.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    /**
     * Writes fields in id order, each only when non-null, so an unset field produces no bytes and
     * reads back as unset. validate runs first, so a failing check would stop the write before any
     * bytes are produced.
     */
    public void write(org.apache.thrift.protocol.TProtocol oprot, HealthEducationItem struct) throws org.apache.thrift.TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Checks null directly rather than calling isSetHeId; the two tests are the same.
      if (struct.heId != null) {
        oprot.writeFieldBegin(HE_ID_FIELD_DESC);
        oprot.writeString(struct.heId);
        oprot.writeFieldEnd();
      }
      if (struct.hetitle != null) {
        oprot.writeFieldBegin(HETITLE_FIELD_DESC);
        oprot.writeString(struct.hetitle);
        oprot.writeFieldEnd();
      }
      if (struct.hedescription != null) {
        oprot.writeFieldBegin(HEDESCRIPTION_FIELD_DESC);
        oprot.writeString(struct.hedescription);
        oprot.writeFieldEnd();
      }
      if (struct.hereleaseDate != null) {
        oprot.writeFieldBegin(HERELEASE_DATE_FIELD_DESC);
        oprot.writeString(struct.hereleaseDate);
        oprot.writeFieldEnd();
      }
      if (struct.hetitleImg != null) {
        oprot.writeFieldBegin(HETITLE_IMG_FIELD_DESC);
        oprot.writeString(struct.hetitleImg);
        oprot.writeFieldEnd();
      }
      if (struct.hecontentImg != null) {
        oprot.writeFieldBegin(HECONTENT_IMG_FIELD_DESC);
        oprot.writeString(struct.hecontentImg);
        oprot.writeFieldEnd();
      }
      if (struct.helink != null) {
        oprot.writeFieldBegin(HELINK_FIELD_DESC);
        oprot.writeString(struct.helink);
        oprot.writeFieldEnd();
      }
      if (struct.hetxt != null) {
        oprot.writeFieldBegin(HETXT_FIELD_DESC);
        oprot.writeString(struct.hetxt);
        oprot.writeFieldEnd();
      }
      // Closes the field list; the read loop relies on this STOP to exit.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class HealthEducationItemTupleSchemeFactory implements SchemeFactory {
    public HealthEducationItemTupleScheme getScheme() {
      return new HealthEducationItemTupleScheme();
    }
  }

  /**
   * Tuple layout: an 8-bit presence mask followed by the present strings in id order, with no
   * field ids or type bytes. Reader and writer must agree exactly on field order and count.
   */
  private static class HealthEducationItemTupleScheme extends TupleScheme<HealthEducationItem> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, HealthEducationItem struct) throws org.apache.thrift.TException {
      // Throws ClassCastException if prot is not a TTupleProtocol, since writeBitSet exists only
      // there.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i marks field id i+1 as present. E.g. with only heId and helink set, bits 0 and 6 are
      // set and exactly two strings follow, heId first.
      BitSet optionals = new BitSet();
      if (struct.isSetHeId()) {
        optionals.set(0);
      }
      if (struct.isSetHetitle()) {
        optionals.set(1);
      }
      if (struct.isSetHedescription()) {
        optionals.set(2);
      }
      if (struct.isSetHereleaseDate()) {
        optionals.set(3);
      }
      if (struct.isSetHetitleImg()) {
        optionals.set(4);
      }
      if (struct.isSetHecontentImg()) {
        optionals.set(5);
      }
      if (struct.isSetHelink()) {
        optionals.set(6);
      }
      if (struct.isSetHetxt()) {
        optionals.set(7);
      }
      // The width 8 matches the field count and the readBitSet(8) call in read; changing one
      // without the other misaligns every later value.
      oprot.writeBitSet(optionals, 8);
      // Values follow in bit order, and nothing is written for an unset field, so the reader
      // consumes a string only where the mask bit is set.
      if (struct.isSetHeId()) {
        oprot.writeString(struct.heId);
      }
      if (struct.isSetHetitle()) {
        oprot.writeString(struct.hetitle);
      }
      if (struct.isSetHedescription()) {
        oprot.writeString(struct.hedescription);
      }
      if (struct.isSetHereleaseDate()) {
        oprot.writeString(struct.hereleaseDate);
      }
      if (struct.isSetHetitleImg()) {
        oprot.writeString(struct.hetitleImg);
      }
      if (struct.isSetHecontentImg()) {
        oprot.writeString(struct.hecontentImg);
      }
      if (struct.isSetHelink()) {
        oprot.writeString(struct.helink);
      }
      if (struct.isSetHetxt()) {
        oprot.writeString(struct.hetxt);
      }
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, HealthEducationItem struct) throws org.apache.thrift.TException {
      // Same cast requirement as in write: prot must be a TTupleProtocol.
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // The mask is read first, and each set bit then consumes one string in order. Fields whose
      // bit is clear are left untouched and keep any value struct already held.
      BitSet incoming = iprot.readBitSet(8);
      if (incoming.get(0)) {
        struct.heId = iprot.readString();
        struct.setHeIdIsSet(true);
      }
      if (incoming.get(1)) {
        struct.hetitle = iprot.readString();
        struct.setHetitleIsSet(true);
      }
      if (incoming.get(2)) {
        struct.hedescription = iprot.readString();
        struct.setHedescriptionIsSet(true);
      }
      if (incoming.get(3)) {
        struct.hereleaseDate = iprot.readString();
        struct.setHereleaseDateIsSet(true);
      }
      if (incoming.get(4)) {
        struct.hetitleImg = iprot.readString();
        struct.setHetitleImgIsSet(true);
      }
      if (incoming.get(5)) {
        struct.hecontentImg = iprot.readString();
        struct.setHecontentImgIsSet(true);
      }
      if (incoming.get(6)) {
        struct.helink = iprot.readString();
        struct.setHelinkIsSet(true);
      }
      if (incoming.get(7)) {
        struct.hetxt = iprot.readString();
        struct.setHetxtIsSet(true);
      }
    }
  }

}
