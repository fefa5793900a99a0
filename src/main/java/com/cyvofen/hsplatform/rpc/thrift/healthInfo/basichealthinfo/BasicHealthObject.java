/*
 * Carries eight values as a Thrift struct: five doubles, two lists of BasicDiseaseObject and one
 * string field named big. It also converts them to and from Thrift protocols. The five doubles
 * record whether they were assigned in a shared bit vector, while the lists and the string count
 * as set when they are non-null; accessors, copying, ordering and the tuple serialiser all consult
 * these flags. read and write pick a scheme by the protocol's scheme class. The standard scheme
 * writes id-tagged fields ending in a stop marker, and the tuple scheme writes an 8-bit presence
 * mask followed by the set values only. Java serialisation is routed through the compact protocol,
 * so the same reader and writer decide what a serialised instance holds.
 */
package com.cyvofen.hsplatform.rpc.thrift.healthInfo.basichealthinfo;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/** 
 * 基本健康信息
 *
 */
@SuppressWarnings("serial")
public class BasicHealthObject implements org.apache.thrift.TBase<BasicHealthObject, BasicHealthObject._Fields>, java.io.Serializable, Cloneable {
  /**
   * Passed to writeStructBegin by the standard writer; the name appears on the wire only for
   * protocols that record struct names.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("BasicHealthObject");

  /**
   * Each descriptor pairs a field's wire name, Thrift type and numeric id. The ids 1 to 8 must
   * agree with _Fields, findByThriftId and the case labels in the standard reader, otherwise a
   * field written here is skipped as unknown when read back.
   */
  private static final org.apache.thrift.protocol.TField HEIGHT_VALUE_FIELD_DESC = new org.apache.thrift.protocol.TField("heightValue", org.apache.thrift.protocol.TType.DOUBLE, (short)1);
  private static final org.apache.thrift.protocol.TField WEIGHT_VALUE_FIELD_DESC = new org.apache.thrift.protocol.TField("weightValue", org.apache.thrift.protocol.TType.DOUBLE, (short)2);
  private static final org.apache.thrift.protocol.TField BMI_VALUE_FIELD_DESC = new org.apache.thrift.protocol.TField("bmiValue", org.apache.thrift.protocol.TType.DOUBLE, (short)3);
  private static final org.apache.thrift.protocol.TField WAIST_PERIMETER_FIELD_DESC = new org.apache.thrift.protocol.TField("waistPerimeter", org.apache.thrift.protocol.TType.DOUBLE, (short)4);
  private static final org.apache.thrift.protocol.TField HEREDOPATHIA_LIST_FIELD_DESC = new org.apache.thrift.protocol.TField("heredopathiaList", org.apache.thrift.protocol.TType.LIST, (short)5);
  private static final org.apache.thrift.protocol.TField DISEASE_HISTORY_LIST_FIELD_DESC = new org.apache.thrift.protocol.TField("diseaseHistoryList", org.apache.thrift.protocol.TType.LIST, (short)6);
  private static final org.apache.thrift.protocol.TField HIP_PERIMETER_FIELD_DESC = new org.apache.thrift.protocol.TField("hipPerimeter", org.apache.thrift.protocol.TType.DOUBLE, (short)7);
  private static final org.apache.thrift.protocol.TField BIG_FIELD_DESC = new org.apache.thrift.protocol.TField("big", org.apache.thrift.protocol.TType.STRING, (short)8);

  /**
   * Keyed by the scheme class a protocol reports through getScheme(); read and write look up the
   * factory here on every call, so a protocol reporting any class other than these two finds no
   * entry.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new BasicHealthObjectStandardSchemeFactory());
    schemes.put(TupleScheme.class, new BasicHealthObjectTupleSchemeFactory());
  }

  /**
   * These fields are public, and assigning one of the five doubles directly leaves its isset bit
   * unchanged, unlike the matching setter, so isSet checks and the tuple writer will not see the
   * assignment.
   */
  public double heightValue;
  public double weightValue;
  public double bmiValue;
  public double waistPerimeter;
  /**
   * For the two lists and for big there is no isset bit: null means unset and any non-null value,
   * including an empty list, means set.
   */
  public List<BasicDiseaseObject> heredopathiaList;
  public List<BasicDiseaseObject> diseaseHistoryList;
  public double hipPerimeter;
  /**
   * Odd name kept as the wire name "big"; its presence is tracked only by being non-null.
   */
  public String big;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    /**
     * The short ids here are the same ids written on the wire by the standard scheme; changing one
     * breaks reading of data written with the old id.
     */
    HEIGHT_VALUE((short)1, "heightValue"),
    WEIGHT_VALUE((short)2, "weightValue"),
    BMI_VALUE((short)3, "bmiValue"),
    WAIST_PERIMETER((short)4, "waistPerimeter"),
    HEREDOPATHIA_LIST((short)5, "heredopathiaList"),
    DISEASE_HISTORY_LIST((short)6, "diseaseHistoryList"),
    HIP_PERIMETER((short)7, "hipPerimeter"),
    BIG((short)8, "big");

    /**
     * Filled once when the enum is initialised, keyed by each constant's wire name, so findByName
     * answers in constant time.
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
      // Translates a wire field id into its constant; any id outside 1 to 8 returns null rather
      // than throwing, which fieldForId passes straight through to callers.
      switch(fieldId) {
        case 1: // HEIGHT_VALUE
          return HEIGHT_VALUE;
        case 2: // WEIGHT_VALUE
          return WEIGHT_VALUE;
        case 3: // BMI_VALUE
          return BMI_VALUE;
        case 4: // WAIST_PERIMETER
          return WAIST_PERIMETER;
        case 5: // HEREDOPATHIA_LIST
          return HEREDOPATHIA_LIST;
        case 6: // DISEASE_HISTORY_LIST
          return DISEASE_HISTORY_LIST;
        case 7: // HIP_PERIMETER
          return HIP_PERIMETER;
        case 8: // BIG
          return BIG;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Wraps the null-returning lookup so callers that must have a known field fail at once with
      // the offending id in the message.
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Exact, case-sensitive match on the wire name; an unknown name, or a null name, returns
      // null.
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

  // isset id assignments
  private static final int __HEIGHTVALUE_ISSET_ID = 0;
  /**
   * Bit positions in __isset_bit_vector exist only for the five doubles, so hipPerimeter uses bit
   * 4 even though its field id is 7.
   */
  private static final int __WEIGHTVALUE_ISSET_ID = 1;
  private static final int __BMIVALUE_ISSET_ID = 2;
  private static final int __WAISTPERIMETER_ISSET_ID = 3;
  private static final int __HIPPERIMETER_ISSET_ID = 4;
  /**
   * Sized for the five double flags. The setters, unset methods, copy constructor and clear all
   * update this one shared set, and both schemes' readers set bits in it as values arrive.
   */
  private BitSet __isset_bit_vector = new BitSet(5);
  /**
   * Unmodifiable per-field metadata, registered globally with FieldMetaData under this class so
   * Thrift helpers can look it up by class. Every field has DEFAULT requirement, which is why
   * validate has nothing to check.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // An EnumMap keeps the entries in declaration order, the same as field id order.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.HEIGHT_VALUE, new FieldMetaData("heightValue", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.DOUBLE)));
    tmpMap.put(_Fields.WEIGHT_VALUE, new FieldMetaData("weightValue", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.DOUBLE)));
    tmpMap.put(_Fields.BMI_VALUE, new FieldMetaData("bmiValue", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.DOUBLE)));
    tmpMap.put(_Fields.WAIST_PERIMETER, new FieldMetaData("waistPerimeter", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.DOUBLE)));
    // Both list fields are described as lists whose elements are BasicDiseaseObject structs.
    tmpMap.put(_Fields.HEREDOPATHIA_LIST, new FieldMetaData("heredopathiaList", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new ListMetaData(org.apache.thrift.protocol.TType.LIST, 
            new StructMetaData(org.apache.thrift.protocol.TType.STRUCT, BasicDiseaseObject.class))));
    tmpMap.put(_Fields.DISEASE_HISTORY_LIST, new FieldMetaData("diseaseHistoryList", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new ListMetaData(org.apache.thrift.protocol.TType.LIST, 
            new StructMetaData(org.apache.thrift.protocol.TType.STRUCT, BasicDiseaseObject.class))));
    tmpMap.put(_Fields.HIP_PERIMETER, new FieldMetaData("hipPerimeter", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.DOUBLE)));
    tmpMap.put(_Fields.BIG, new FieldMetaData("big", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registration happens during class initialisation, so the metadata is available as soon as
    // this class is loaded.
    FieldMetaData.addStructMetaDataMap(BasicHealthObject.class, metaDataMap);
  }

  /**
   * Leaves every field unset: the doubles hold 0.0 with their bits clear, and the lists and big
   * are null.
   */
  public BasicHealthObject() {
  }

  /**
   * Marks all five doubles as set, even when 0.0 is passed. The lists and big count as set only if
   * the arguments are non-null, and the lists are stored by reference rather than copied.
   */
  public BasicHealthObject(
    double heightValue,
    double weightValue,
    double bmiValue,
    double waistPerimeter,
    List<BasicDiseaseObject> heredopathiaList,
    List<BasicDiseaseObject> diseaseHistoryList,
    double hipPerimeter,
    String big)
  {
    this();
    this.heightValue = heightValue;
    setHeightValueIsSet(true);
    this.weightValue = weightValue;
    setWeightValueIsSet(true);
    this.bmiValue = bmiValue;
    setBmiValueIsSet(true);
    this.waistPerimeter = waistPerimeter;
    setWaistPerimeterIsSet(true);
    this.heredopathiaList = heredopathiaList;
    this.diseaseHistoryList = diseaseHistoryList;
    this.hipPerimeter = hipPerimeter;
    setHipPerimeterIsSet(true);
    this.big = big;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public BasicHealthObject(BasicHealthObject other) {
    // Clearing and then OR-ing leaves this object's bits exactly equal to other's, so unset
    // doubles stay unset in the copy.
    __isset_bit_vector.clear();
    __isset_bit_vector.or(other.__isset_bit_vector);
    // The raw double values are copied whatever their bits say, so an unset field keeps any
    // leftover value in the copy as well.
    this.heightValue = other.heightValue;
    this.weightValue = other.weightValue;
    this.bmiValue = other.bmiValue;
    this.waistPerimeter = other.waistPerimeter;
    // Each element is rebuilt through the BasicDiseaseObject copy constructor, so the copy shares
    // neither the list nor its elements with other; an unset (null) list stays null.
    if (other.isSetHeredopathiaList()) {
      List<BasicDiseaseObject> __this__heredopathiaList = new ArrayList<BasicDiseaseObject>();
      for (BasicDiseaseObject other_element : other.heredopathiaList) {
        __this__heredopathiaList.add(new BasicDiseaseObject(other_element));
      }
      this.heredopathiaList = __this__heredopathiaList;
    }
    if (other.isSetDiseaseHistoryList()) {
      List<BasicDiseaseObject> __this__diseaseHistoryList = new ArrayList<BasicDiseaseObject>();
      for (BasicDiseaseObject other_element : other.diseaseHistoryList) {
        __this__diseaseHistoryList.add(new BasicDiseaseObject(other_element));
      }
      this.diseaseHistoryList = __this__diseaseHistoryList;
    }
    this.hipPerimeter = other.hipPerimeter;
    // Strings are immutable, so sharing the reference is enough here.
    if (other.isSetBig()) {
      this.big = other.big;
    }
  }

  /**
   * Same result as the copy constructor; this form serves callers that work through the TBase
   * interface.
   */
  public BasicHealthObject deepCopy() {
    return new BasicHealthObject(this);
  }

  @Override
  public void clear() {
    // Afterwards the object matches a freshly built no-arg instance: doubles 0.0 with bits clear,
    // and the lists and big null.
    setHeightValueIsSet(false);
    this.heightValue = 0.0;
    setWeightValueIsSet(false);
    this.weightValue = 0.0;
    setBmiValueIsSet(false);
    this.bmiValue = 0.0;
    setWaistPerimeterIsSet(false);
    this.waistPerimeter = 0.0;
    this.heredopathiaList = null;
    this.diseaseHistoryList = null;
    setHipPerimeterIsSet(false);
    this.hipPerimeter = 0.0;
    this.big = null;
  }

  /**
   * Returns the stored value whether or not it is set; callers needing to tell 0.0 from unset must
   * also check isSetHeightValue.
   */
  public double getHeightValue() {
    return this.heightValue;
  }

  /**
   * Sets the value and its bit together, and returns this so calls can be chained.
   */
  public BasicHealthObject setHeightValue(double heightValue) {
    this.heightValue = heightValue;
    setHeightValueIsSet(true);
    return this;
  }

  /**
   * Clears only the flag; the old value stays in the field, so getHeightValue still returns it and
   * the standard writer still puts it on the wire.
   */
  public void unsetHeightValue() {
    __isset_bit_vector.clear(__HEIGHTVALUE_ISSET_ID);
  }

  /** Returns true if field heightValue is set (has been assigned a value) and false otherwise */
  public boolean isSetHeightValue() {
    return __isset_bit_vector.get(__HEIGHTVALUE_ISSET_ID);
  }

  /**
   * Lets the readers mark a value as present after assigning the public field directly.
   */
  public void setHeightValueIsSet(boolean value) {
    __isset_bit_vector.set(__HEIGHTVALUE_ISSET_ID, value);
  }

  public double getWeightValue() {
    return this.weightValue;
  }

  /**
   * Fluent setter; it sets the bit as well as the value.
   */
  public BasicHealthObject setWeightValue(double weightValue) {
    this.weightValue = weightValue;
    setWeightValueIsSet(true);
    return this;
  }

  /**
   * Flag-only reset; the stored value is kept.
   */
  public void unsetWeightValue() {
    __isset_bit_vector.clear(__WEIGHTVALUE_ISSET_ID);
  }

  /** Returns true if field weightValue is set (has been assigned a value) and false otherwise */
  public boolean isSetWeightValue() {
    return __isset_bit_vector.get(__WEIGHTVALUE_ISSET_ID);
  }

  public void setWeightValueIsSet(boolean value) {
    __isset_bit_vector.set(__WEIGHTVALUE_ISSET_ID, value);
  }

  public double getBmiValue() {
    return this.bmiValue;
  }

  /**
   * Fluent setter; the stored value is not checked against height and weight.
   */
  public BasicHealthObject setBmiValue(double bmiValue) {
    this.bmiValue = bmiValue;
    setBmiValueIsSet(true);
    return this;
  }

  /**
   * Flag-only reset; the stored value is kept.
   */
  public void unsetBmiValue() {
    __isset_bit_vector.clear(__BMIVALUE_ISSET_ID);
  }

  /** Returns true if field bmiValue is set (has been assigned a value) and false otherwise */
  public boolean isSetBmiValue() {
    return __isset_bit_vector.get(__BMIVALUE_ISSET_ID);
  }

  public void setBmiValueIsSet(boolean value) {
    __isset_bit_vector.set(__BMIVALUE_ISSET_ID, value);
  }

  public double getWaistPerimeter() {
    return this.waistPerimeter;
  }

  /**
   * Fluent setter that also marks the field as present.
   */
  public BasicHealthObject setWaistPerimeter(double waistPerimeter) {
    this.waistPerimeter = waistPerimeter;
    setWaistPerimeterIsSet(true);
    return this;
  }

  /**
   * Flag-only reset; the stored value is kept.
   */
  public void unsetWaistPerimeter() {
    __isset_bit_vector.clear(__WAISTPERIMETER_ISSET_ID);
  }

  /** Returns true if field waistPerimeter is set (has been assigned a value) and false otherwise */
  public boolean isSetWaistPerimeter() {
    return __isset_bit_vector.get(__WAISTPERIMETER_ISSET_ID);
  }

  public void setWaistPerimeterIsSet(boolean value) {
    __isset_bit_vector.set(__WAISTPERIMETER_ISSET_ID, value);
  }

  /**
   * Reports 0 for both a null list and an empty one, so it cannot tell unset from empty; use
   * isSetHeredopathiaList for that.
   */
  public int getHeredopathiaListSize() {
    return (this.heredopathiaList == null) ? 0 : this.heredopathiaList.size();
  }

  /**
   * Returns null, not an empty iterator, when the list is unset, so callers must check before
   * iterating.
   */
  public java.util.Iterator<BasicDiseaseObject> getHeredopathiaListIterator() {
    return (this.heredopathiaList == null) ? null : this.heredopathiaList.iterator();
  }

  /**
   * Creates the list on first use, which turns the field from unset to set as a side effect.
   */
  public void addToHeredopathiaList(BasicDiseaseObject elem) {
    if (this.heredopathiaList == null) {
      this.heredopathiaList = new ArrayList<BasicDiseaseObject>();
    }
    this.heredopathiaList.add(elem);
  }

  /**
   * Returns the live list, so changes through it alter this object directly.
   */
  public List<BasicDiseaseObject> getHeredopathiaList() {
    return this.heredopathiaList;
  }

  /**
   * Keeps the caller's list itself, not a copy; passing null unsets the field.
   */
  public BasicHealthObject setHeredopathiaList(List<BasicDiseaseObject> heredopathiaList) {
    this.heredopathiaList = heredopathiaList;
    return this;
  }

  public void unsetHeredopathiaList() {
    this.heredopathiaList = null;
  }

  /** Returns true if field heredopathiaList is set (has been assigned a value) and false otherwise */
  public boolean isSetHeredopathiaList() {
    // Presence is simply non-null, so an empty list still counts as set and is written by both
    // schemes.
    return this.heredopathiaList != null
    ;
  }

  /**
   * Passing true does nothing, because a list cannot be marked present without a value; only false
   * clears it to null.
   */
  public void setHeredopathiaListIsSet(boolean value) {
    if (!value) {
      this.heredopathiaList = null;
    }
  }

  /**
   * Same null-as-zero rule as the hereditary list size.
   */
  public int getDiseaseHistoryListSize() {
    return (this.diseaseHistoryList == null) ? 0 : this.diseaseHistoryList.size();
  }

  /**
   * Null when the list is unset.
   */
  public java.util.Iterator<BasicDiseaseObject> getDiseaseHistoryListIterator() {
    return (this.diseaseHistoryList == null) ? null : this.diseaseHistoryList.iterator();
  }

  /**
   * Lazily creates the list, which makes the field set.
   */
  public void addToDiseaseHistoryList(BasicDiseaseObject elem) {
    if (this.diseaseHistoryList == null) {
      this.diseaseHistoryList = new ArrayList<BasicDiseaseObject>();
    }
    this.diseaseHistoryList.add(elem);
  }

  public List<BasicDiseaseObject> getDiseaseHistoryList() {
    return this.diseaseHistoryList;
  }

  /**
   * Stores the caller's list by reference.
   */
  public BasicHealthObject setDiseaseHistoryList(List<BasicDiseaseObject> diseaseHistoryList) {
    this.diseaseHistoryList = diseaseHistoryList;
    return this;
  }

  public void unsetDiseaseHistoryList() {
    this.diseaseHistoryList = null;
  }

  /** Returns true if field diseaseHistoryList is set (has been assigned a value) and false otherwise */
  public boolean isSetDiseaseHistoryList() {
    // Non-null means set, including an empty list.
    return this.diseaseHistoryList != null;
  }

  /**
   * Only false has an effect, and it clears the list to null.
   */
  public void setDiseaseHistoryListIsSet(boolean value) {
    if (!value) {
      this.diseaseHistoryList = null;
    }
  }

  public double getHipPerimeter() {
    return this.hipPerimeter;
  }

  /**
   * Fluent setter that also marks the field as present.
   */
  public BasicHealthObject setHipPerimeter(double hipPerimeter) {
    this.hipPerimeter = hipPerimeter;
    setHipPerimeterIsSet(true);
    return this;
  }

  /**
   * Clears only bit 4; the value stays in place.
   */
  public void unsetHipPerimeter() {
    __isset_bit_vector.clear(__HIPPERIMETER_ISSET_ID);
  }

  /** Returns true if field hipPerimeter is set (has been assigned a value) and false otherwise */
  public boolean isSetHipPerimeter() {
    return __isset_bit_vector.get(__HIPPERIMETER_ISSET_ID);
  }

  public void setHipPerimeterIsSet(boolean value) {
    __isset_bit_vector.set(__HIPPERIMETER_ISSET_ID, value);
  }

  public String getBig() {
    return this.big;
  }

  /**
   * Stores the string as given; passing null unsets the field.
   */
  public BasicHealthObject setBig(String big) {
    this.big = big;
    return this;
  }

  public void unsetBig() {
    this.big = null;
  }

  /** Returns true if field big is set (has been assigned a value) and false otherwise */
  public boolean isSetBig() {
    // Set means non-null; an empty string counts as set.
    return this.big != null;
  }

  /**
   * Only false has an effect, and it clears the string to null.
   */
  public void setBigIsSet(boolean value) {
    if (!value) {
      this.big = null;
    }
  }

  /**
   * Generic setter keyed by field. A null value unsets the field. Otherwise the value is cast, so
   * double fields need a java.lang.Double (an Integer throws ClassCastException) and list fields
   * need a List.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case HEIGHT_VALUE:
      if (value == null) {
        unsetHeightValue();
      } else {
        // Unboxes the Double and goes through the typed setter, so the isset bit is set as well.
        setHeightValue((java.lang.Double)value);
      }
      break;

    case WEIGHT_VALUE:
      if (value == null) {
        unsetWeightValue();
      } else {
        setWeightValue((java.lang.Double)value);
      }
      break;

    case BMI_VALUE:
      if (value == null) {
        unsetBmiValue();
      } else {
        setBmiValue((java.lang.Double)value);
      }
      break;

    case WAIST_PERIMETER:
      if (value == null) {
        unsetWaistPerimeter();
      } else {
        setWaistPerimeter((java.lang.Double)value);
      }
      break;

    case HEREDOPATHIA_LIST:
      if (value == null) {
        unsetHeredopathiaList();
      } else {
        // Unchecked cast: the element type is not verified here, and a wrong element type only
        // surfaces later when an element is used.
        setHeredopathiaList((List<BasicDiseaseObject>)value);
      }
      break;

    case DISEASE_HISTORY_LIST:
      if (value == null) {
        unsetDiseaseHistoryList();
      } else {
        setDiseaseHistoryList((List<BasicDiseaseObject>)value);
      }
      break;

    case HIP_PERIMETER:
      if (value == null) {
        unsetHipPerimeter();
      } else {
        setHipPerimeter((java.lang.Double)value);
      }
      break;

    case BIG:
      if (value == null) {
        unsetBig();
      } else {
        setBig((String)value);
      }
      break;

    }
  }

  /**
   * Doubles are boxed and returned even when unset, so a field that was never assigned yields 0.0
   * rather than null; the lists and big may be null.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case HEIGHT_VALUE:
      return Double.valueOf(getHeightValue());

    case WEIGHT_VALUE:
      return Double.valueOf(getWeightValue());

    case BMI_VALUE:
      return Double.valueOf(getBmiValue());

    case WAIST_PERIMETER:
      return Double.valueOf(getWaistPerimeter());

    case HEREDOPATHIA_LIST:
      return getHeredopathiaList();

    case DISEASE_HISTORY_LIST:
      return getDiseaseHistoryList();

    case HIP_PERIMETER:
      return Double.valueOf(getHipPerimeter());

    case BIG:
      return getBig();

    }
    // Reached only if a constant has no case; a null field makes the switch throw
    // NullPointerException before this line.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Unlike getFieldValue, a null field is rejected here with IllegalArgumentException before the
    // switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case HEIGHT_VALUE:
      return isSetHeightValue();
    case WEIGHT_VALUE:
      return isSetWeightValue();
    case BMI_VALUE:
      return isSetBmiValue();
    case WAIST_PERIMETER:
      return isSetWaistPerimeter();
    case HEREDOPATHIA_LIST:
      return isSetHeredopathiaList();
    case DISEASE_HISTORY_LIST:
      return isSetDiseaseHistoryList();
    case HIP_PERIMETER:
      return isSetHipPerimeter();
    case BIG:
      return isSetBig();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // Delegates to the typed overload for any BasicHealthObject; every other type, and null, is
    // unequal.
    if (that == null)
      return false;
    if (that instanceof BasicHealthObject)
      return this.equals((BasicHealthObject)that);
    return false;
  }

  /**
   * Compares the fields in id order and stops at the first difference. Doubles are treated as
   * always present, so their isset bits play no part and only the raw values count. The lists and
   * big must be both null or both non-null, and are then compared with List.equals (element by
   * element, in order) and String.equals.
   */
  public boolean equals(BasicHealthObject that) {
    if (that == null)
      return false;

    boolean this_present_heightValue = true;
    boolean that_present_heightValue = true;
    if (this_present_heightValue || that_present_heightValue) {
      if (!(this_present_heightValue && that_present_heightValue))
        return false;
      // With != on primitives, 0.0 and -0.0 compare as equal and a NaN value never matches.
      if (this.heightValue != that.heightValue)
        return false;
    }

    boolean this_present_weightValue = true;
    boolean that_present_weightValue = true;
    if (this_present_weightValue || that_present_weightValue) {
      if (!(this_present_weightValue && that_present_weightValue))
        return false;
      if (this.weightValue != that.weightValue)
        return false;
    }

    boolean this_present_bmiValue = true;
    boolean that_present_bmiValue = true;
    if (this_present_bmiValue || that_present_bmiValue) {
      if (!(this_present_bmiValue && that_present_bmiValue))
        return false;
      if (this.bmiValue != that.bmiValue)
        return false;
    }

    boolean this_present_waistPerimeter = true;
    boolean that_present_waistPerimeter = true;
    if (this_present_waistPerimeter || that_present_waistPerimeter) {
      if (!(this_present_waistPerimeter && that_present_waistPerimeter))
        return false;
      if (this.waistPerimeter != that.waistPerimeter)
        return false;
    }

    // For references, presence is tested first so that the equals call below is made only when
    // both sides are non-null.
    boolean this_present_heredopathiaList = true && this.isSetHeredopathiaList();
    boolean that_present_heredopathiaList = true && that.isSetHeredopathiaList();
    if (this_present_heredopathiaList || that_present_heredopathiaList) {
      if (!(this_present_heredopathiaList && that_present_heredopathiaList))
        return false;
      if (!this.heredopathiaList.equals(that.heredopathiaList))
        return false;
    }

    boolean this_present_diseaseHistoryList = true && this.isSetDiseaseHistoryList();
    boolean that_present_diseaseHistoryList = true && that.isSetDiseaseHistoryList();
    if (this_present_diseaseHistoryList || that_present_diseaseHistoryList) {
      if (!(this_present_diseaseHistoryList && that_present_diseaseHistoryList))
        return false;
      if (!this.diseaseHistoryList.equals(that.diseaseHistoryList))
        return false;
    }

    boolean this_present_hipPerimeter = true;
    boolean that_present_hipPerimeter = true;
    if (this_present_hipPerimeter || that_present_hipPerimeter) {
      if (!(this_present_hipPerimeter && that_present_hipPerimeter))
        return false;
      if (this.hipPerimeter != that.hipPerimeter)
        return false;
    }

    // Same null-safe pattern as the lists, applied to the string.
    boolean this_present_big = true && this.isSetBig();
    boolean that_present_big = true && that.isSetBig();
    if (this_present_big || that_present_big) {
      if (!(this_present_big && that_present_big))
        return false;
      if (!this.big.equals(that.big))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  /**
   * Gives an ordering that, unlike equals, consults presence. Fields are taken in id order, an
   * unset field sorts before a set one, and values are compared only when both are set. For
   * example, if this object has heightValue unset and the other has it set, false compared with
   * true gives -1 and no later field is examined.
   */
  public int compareTo(BasicHealthObject other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;
    // Safe after the class check above, since both objects are of exactly this class.
    BasicHealthObject typedOther = (BasicHealthObject)other;

    lastComparison = Boolean.valueOf(isSetHeightValue()).compareTo(typedOther.isSetHeightValue());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHeightValue()) {
      // Reached only when both sides have the bit set, since the presence comparison above already
      // returned on any mismatch.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.heightValue, typedOther.heightValue);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetWeightValue()).compareTo(typedOther.isSetWeightValue());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetWeightValue()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.weightValue, typedOther.weightValue);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBmiValue()).compareTo(typedOther.isSetBmiValue());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBmiValue()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.bmiValue, typedOther.bmiValue);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetWaistPerimeter()).compareTo(typedOther.isSetWaistPerimeter());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetWaistPerimeter()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.waistPerimeter, typedOther.waistPerimeter);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHeredopathiaList()).compareTo(typedOther.isSetHeredopathiaList());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHeredopathiaList()) {
      // The list ordering comes from TBaseHelper, which works on the BasicDiseaseObject elements.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.heredopathiaList, typedOther.heredopathiaList);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDiseaseHistoryList()).compareTo(typedOther.isSetDiseaseHistoryList());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDiseaseHistoryList()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.diseaseHistoryList, typedOther.diseaseHistoryList);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHipPerimeter()).compareTo(typedOther.isSetHipPerimeter());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHipPerimeter()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.hipPerimeter, typedOther.hipPerimeter);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBig()).compareTo(typedOther.isSetBig());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBig()) {
      // String order here decides ties only after every earlier field compared equal.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.big, typedOther.big);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Plain delegation; unknown ids come back as null.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * The protocol's scheme class picks the standard or tuple reader, and each call gets a fresh
   * scheme instance from the factory.
   */
  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  /**
   * Same dispatch as read. The chosen writer calls validate before anything is written.
   */
  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Prints every field in id order, including doubles that are unset, so the output cannot show
    // presence for them; null lists and big print as "null".
    StringBuilder sb = new StringBuilder("BasicHealthObject(");
    boolean first = true;

    sb.append("heightValue:");
    sb.append(this.heightValue);
    first = false;
    // first is always false by this point, so every later field is preceded by ", ".
    if (!first) sb.append(", ");
    sb.append("weightValue:");
    sb.append(this.weightValue);
    first = false;
    if (!first) sb.append(", ");
    sb.append("bmiValue:");
    sb.append(this.bmiValue);
    first = false;
    if (!first) sb.append(", ");
    sb.append("waistPerimeter:");
    sb.append(this.waistPerimeter);
    first = false;
    if (!first) sb.append(", ");
    sb.append("heredopathiaList:");
    if (this.heredopathiaList == null) {
      sb.append("null");
    } else {
      sb.append(this.heredopathiaList);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("diseaseHistoryList:");
    if (this.diseaseHistoryList == null) {
      sb.append("null");
    } else {
      sb.append(this.diseaseHistoryList);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("hipPerimeter:");
    sb.append(this.hipPerimeter);
    first = false;
    if (!first) sb.append(", ");
    sb.append("big:");
    if (this.big == null) {
      sb.append("null");
    } else {
      sb.append(this.big);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Empty because no field is required; both standard scheme methods call it, and it can never
   * throw.
   */
  public void validate() throws org.apache.thrift.TException {
  }

  /**
   * Java serialisation stores the compact-protocol encoding rather than the fields, and a
   * TException is wrapped in IOException as the stream contract requires.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // java serialization doesn't call the default constructor, so the bit vector has to be recreated here.
      __isset_bit_vector = new BitSet(1);
      // The compact protocol reports the standard scheme, so this goes through the tagged-field
      // reader and fills the bits for the doubles it finds.
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Hands out a new standard scheme on every call, so no state is kept between reads and writes.
   */
  private static class BasicHealthObjectStandardSchemeFactory implements SchemeFactory {
    public BasicHealthObjectStandardScheme getScheme() {
      return new BasicHealthObjectStandardScheme();
    }
  }

  private static class BasicHealthObjectStandardScheme extends StandardScheme<BasicHealthObject> {

    /**
     * Loops over tagged fields until the STOP marker. A field is read only when both its id and
     * its wire type match, and everything else is skipped, so unknown fields are tolerated. Fields
     * absent from the stream keep whatever value and bit this object already had, because nothing
     * is cleared first.
     */
    public void read(org.apache.thrift.protocol.TProtocol iprot, BasicHealthObject struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // STOP is the only way out of the loop; a stream without it keeps reading.
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // HEIGHT_VALUE
            // A field with the right id but a different wire type is skipped rather than
            // converted.
            if (schemeField.type == org.apache.thrift.protocol.TType.DOUBLE) {
              struct.heightValue = iprot.readDouble();
              struct.setHeightValueIsSet(true);
            } else { 
              // skip consumes the whole value of the declared type, keeping the stream aligned on
              // the next field header.
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // WEIGHT_VALUE
            if (schemeField.type == org.apache.thrift.protocol.TType.DOUBLE) {
              struct.weightValue = iprot.readDouble();
              struct.setWeightValueIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // BMI_VALUE
            if (schemeField.type == org.apache.thrift.protocol.TType.DOUBLE) {
              struct.bmiValue = iprot.readDouble();
              struct.setBmiValueIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // WAIST_PERIMETER
            if (schemeField.type == org.apache.thrift.protocol.TType.DOUBLE) {
              struct.waistPerimeter = iprot.readDouble();
              struct.setWaistPerimeterIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // HEREDOPATHIA_LIST
            if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
              {
                // The list header gives the element count, which presizes the ArrayList; each
                // element is then read in place by BasicDiseaseObject.read, and the element type
                // in the header is not checked.
                org.apache.thrift.protocol.TList _list0 = iprot.readListBegin();
                // Replaces any list already present instead of appending to it.
                struct.heredopathiaList = new ArrayList<BasicDiseaseObject>(_list0.size);
                for (int _i1 = 0; _i1 < _list0.size; ++_i1)
                {
                  BasicDiseaseObject _elem2;
                  _elem2 = new BasicDiseaseObject();
                  _elem2.read(iprot);
                  struct.heredopathiaList.add(_elem2);
                }
                iprot.readListEnd();
              }
              // Has no effect, since the list was just assigned and is non-null, which is already
              // what makes it set.
              struct.setHeredopathiaListIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // DISEASE_HISTORY_LIST
            if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
              {
                org.apache.thrift.protocol.TList _list3 = iprot.readListBegin();
                // Same rebuild as for the hereditary list; the previous list is discarded.
                struct.diseaseHistoryList = new ArrayList<BasicDiseaseObject>(_list3.size);
                for (int _i4 = 0; _i4 < _list3.size; ++_i4)
                {
                  BasicDiseaseObject _elem5;
                  _elem5 = new BasicDiseaseObject();
                  _elem5.read(iprot);
                  struct.diseaseHistoryList.add(_elem5);
                }
                iprot.readListEnd();
              }
              struct.setDiseaseHistoryListIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // HIP_PERIMETER
            if (schemeField.type == org.apache.thrift.protocol.TType.DOUBLE) {
              struct.hipPerimeter = iprot.readDouble();
              struct.setHipPerimeterIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // BIG
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              // Overwrites big; the bit call that follows is a no-op, because presence is the
              // non-null value just read.
              struct.big = iprot.readString();
              struct.setBigIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown ids are consumed and dropped, so no error is raised.
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Closing each field keeps protocols that frame fields in step before the next header is
        // read.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      struct.validate();
    }

    /**
     * The five doubles are always written, set or not, while the lists and big are written only
     * when non-null. For example, an instance with heightValue unset but still holding 0.0 is
     * written with height 0.0, and the standard reader then marks it set.
     */
    public void write(org.apache.thrift.protocol.TProtocol oprot, BasicHealthObject struct) throws org.apache.thrift.TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      oprot.writeFieldBegin(HEIGHT_VALUE_FIELD_DESC);
      oprot.writeDouble(struct.heightValue);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(WEIGHT_VALUE_FIELD_DESC);
      oprot.writeDouble(struct.weightValue);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(BMI_VALUE_FIELD_DESC);
      oprot.writeDouble(struct.bmiValue);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(WAIST_PERIMETER_FIELD_DESC);
      oprot.writeDouble(struct.waistPerimeter);
      oprot.writeFieldEnd();
      if (struct.heredopathiaList != null) {
        oprot.writeFieldBegin(HEREDOPATHIA_LIST_FIELD_DESC);
        {
          // Writes the element type STRUCT and the current size before the elements, so the list
          // must not change during the write.
          oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, struct.heredopathiaList.size()));
          for (BasicDiseaseObject _iter6 : struct.heredopathiaList)
          {
            _iter6.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.diseaseHistoryList != null) {
        oprot.writeFieldBegin(DISEASE_HISTORY_LIST_FIELD_DESC);
        {
          oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, struct.diseaseHistoryList.size()));
          for (BasicDiseaseObject _iter7 : struct.diseaseHistoryList)
          {
            _iter7.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(HIP_PERIMETER_FIELD_DESC);
      oprot.writeDouble(struct.hipPerimeter);
      oprot.writeFieldEnd();
      if (struct.big != null) {
        oprot.writeFieldBegin(BIG_FIELD_DESC);
        oprot.writeString(struct.big);
        oprot.writeFieldEnd();
      }
      // The stop marker is what ends the reader's loop, so it must follow the last field.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class BasicHealthObjectTupleSchemeFactory implements SchemeFactory {
    /**
     * Like the standard factory, it returns a fresh scheme each time.
     */
    public BasicHealthObjectTupleScheme getScheme() {
      return new BasicHealthObjectTupleScheme();
    }
  }

  /**
   * Has no field ids on the wire and relies purely on field order and the presence mask, so writer
   * and reader must agree on this exact field list.
   */
  private static class BasicHealthObjectTupleScheme extends TupleScheme<BasicHealthObject> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, BasicHealthObject struct) throws org.apache.thrift.TException {
      // The tuple scheme is selected only when the protocol reports TupleScheme, which is why this
      // cast is expected to hold.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i stands for the field with id i + 1. Unlike the standard writer, the tuple writer
      // leaves out unset doubles entirely.
      BitSet optionals = new BitSet();
      if (struct.isSetHeightValue()) {
        optionals.set(0);
      }
      if (struct.isSetWeightValue()) {
        optionals.set(1);
      }
      if (struct.isSetBmiValue()) {
        optionals.set(2);
      }
      if (struct.isSetWaistPerimeter()) {
        optionals.set(3);
      }
      if (struct.isSetHeredopathiaList()) {
        optionals.set(4);
      }
      if (struct.isSetDiseaseHistoryList()) {
        optionals.set(5);
      }
      if (struct.isSetHipPerimeter()) {
        optionals.set(6);
      }
      if (struct.isSetBig()) {
        optionals.set(7);
      }
      // Always exactly 8 bits, one per field. For example, with only heightValue and big set, bits
      // 0 and 7 go out, followed by one double and then the string.
      oprot.writeBitSet(optionals, 8);
      if (struct.isSetHeightValue()) {
        oprot.writeDouble(struct.heightValue);
      }
      if (struct.isSetWeightValue()) {
        oprot.writeDouble(struct.weightValue);
      }
      if (struct.isSetBmiValue()) {
        oprot.writeDouble(struct.bmiValue);
      }
      if (struct.isSetWaistPerimeter()) {
        oprot.writeDouble(struct.waistPerimeter);
      }
      if (struct.isSetHeredopathiaList()) {
        {
          // Writes only the element count as an i32, with no element type; the reader assumes
          // STRUCT elements.
          oprot.writeI32(struct.heredopathiaList.size());
          for (BasicDiseaseObject _iter8 : struct.heredopathiaList)
          {
            _iter8.write(oprot);
          }
        }
      }
      if (struct.isSetDiseaseHistoryList()) {
        {
          oprot.writeI32(struct.diseaseHistoryList.size());
          for (BasicDiseaseObject _iter9 : struct.diseaseHistoryList)
          {
            _iter9.write(oprot);
          }
        }
      }
      if (struct.isSetHipPerimeter()) {
        oprot.writeDouble(struct.hipPerimeter);
      }
      // big comes last, matching the reader's final check of bit 7.
      if (struct.isSetBig()) {
        oprot.writeString(struct.big);
      }
    }

    /**
     * Reads the 8-bit mask, then reads values in the same order as the writer for each bit that is
     * on. Fields whose bit is off are left exactly as they were on this object.
     */
    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, BasicHealthObject struct) throws org.apache.thrift.TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      BitSet incoming = iprot.readBitSet(8);
      if (incoming.get(0)) {
        struct.heightValue = iprot.readDouble();
        struct.setHeightValueIsSet(true);
      }
      if (incoming.get(1)) {
        struct.weightValue = iprot.readDouble();
        struct.setWeightValueIsSet(true);
      }
      if (incoming.get(2)) {
        struct.bmiValue = iprot.readDouble();
        struct.setBmiValueIsSet(true);
      }
      if (incoming.get(3)) {
        struct.waistPerimeter = iprot.readDouble();
        struct.setWaistPerimeterIsSet(true);
      }
      if (incoming.get(4)) {
        {
          // Wraps the i32 count in a TList only to reuse its size field; the STRUCT element type
          // is assumed, not read.
          org.apache.thrift.protocol.TList _list10 = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
          // Any existing list is replaced with a new one presized to the count.
          struct.heredopathiaList = new ArrayList<BasicDiseaseObject>(_list10.size);
          for (int _i11 = 0; _i11 < _list10.size; ++_i11)
          {
            BasicDiseaseObject _elem12;
            _elem12 = new BasicDiseaseObject();
            _elem12.read(iprot);
            struct.heredopathiaList.add(_elem12);
          }
        }
        // A no-op for presence, because the list was just assigned and is non-null.
        struct.setHeredopathiaListIsSet(true);
      }
      if (incoming.get(5)) {
        {
          org.apache.thrift.protocol.TList _list13 = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
          // Same count-then-elements layout as the hereditary list.
          struct.diseaseHistoryList = new ArrayList<BasicDiseaseObject>(_list13.size);
          for (int _i14 = 0; _i14 < _list13.size; ++_i14)
          {
            BasicDiseaseObject _elem15;
            _elem15 = new BasicDiseaseObject();
            _elem15.read(iprot);
            struct.diseaseHistoryList.add(_elem15);
          }
        }
        struct.setDiseaseHistoryListIsSet(true);
      }
      if (incoming.get(6)) {
        struct.hipPerimeter = iprot.readDouble();
        struct.setHipPerimeterIsSet(true);
      }
      // The final bit, 7, is the string; its value is read last because the writer sends it last.
      if (incoming.get(7)) {
        struct.big = iprot.readString();
        struct.setBigIsSet(true);
      }
    }
  }

}
