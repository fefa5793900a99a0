/*
 * Holds one lifestyle record: four enum-valued answers (one as a list), an int onSmoking value and
 * seven free-text strings, and converts it to and from Thrift protocols. Enum, list and string
 * fields count as present when non-null, while onSmoking keeps its presence in a separate BitSet
 * because an int cannot be null. The read and write methods look up a serializer in the schemes
 * map by the protocol's scheme class. The standard serializer sends tagged fields with ids 1 to 12
 * and skips anything it does not recognise. The tuple serializer sends a 12-bit presence mask and
 * then only the present values, in a fixed order. Java serialization is routed through the same
 * Thrift write and read using the compact protocol.
 */
package com.cyvofen.hsplatform.rpc.thrift.healthInfo.lifestyleinfo;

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
 * Implements TBase so Thrift clients, servers and helpers can treat it generically through
 * _Fields, and Serializable through the private writeObject/readObject pair near the end.
 */
public class LifeStyleObject implements org.apache.thrift.TBase<LifeStyleObject, LifeStyleObject._Fields>, java.io.Serializable, Cloneable {
  /**
   * Struct name written by the standard serializer at the start of every encoded record.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("LifeStyleObject");

  /**
   * Each descriptor pairs a wire name, a wire type and a field id; the id must match the _Fields
   * constant and the case label in the standard reader, or encoded data will land in the wrong
   * field or be skipped. Enum-valued fields such as smoke travel as I32 because only their integer
   * value is sent.
   */
  private static final org.apache.thrift.protocol.TField SMOKE_FIELD_DESC = new org.apache.thrift.protocol.TField("smoke", org.apache.thrift.protocol.TType.I32, (short)1);
  private static final org.apache.thrift.protocol.TField DRINK_FIELD_DESC = new org.apache.thrift.protocol.TField("drink", org.apache.thrift.protocol.TType.I32, (short)2);
  /**
   * The list field is typed LIST on the wire; the element type I32 is given separately when the
   * list header is written.
   */
  private static final org.apache.thrift.protocol.TField DIET_HABIT_LIST_FIELD_DESC = new org.apache.thrift.protocol.TField("dietHabitList", org.apache.thrift.protocol.TType.LIST, (short)3);
  private static final org.apache.thrift.protocol.TField PHYSICAL_TRAINING_FIELD_DESC = new org.apache.thrift.protocol.TField("physicalTraining", org.apache.thrift.protocol.TType.I32, (short)4);
  private static final org.apache.thrift.protocol.TField ON_SMOKING_FIELD_DESC = new org.apache.thrift.protocol.TField("onSmoking", org.apache.thrift.protocol.TType.I32, (short)5);
  private static final org.apache.thrift.protocol.TField SMOKING_START_TIME_FIELD_DESC = new org.apache.thrift.protocol.TField("smokingStartTime", org.apache.thrift.protocol.TType.STRING, (short)6);
  private static final org.apache.thrift.protocol.TField SMOKING_END_TIME_FIELD_DESC = new org.apache.thrift.protocol.TField("smokingEndTime", org.apache.thrift.protocol.TType.STRING, (short)7);
  private static final org.apache.thrift.protocol.TField ALCOHOL_FLAG_FIELD_DESC = new org.apache.thrift.protocol.TField("alcoholFlag", org.apache.thrift.protocol.TType.STRING, (short)8);
  private static final org.apache.thrift.protocol.TField DRINKING_KIND_FIELD_DESC = new org.apache.thrift.protocol.TField("drinkingKind", org.apache.thrift.protocol.TType.STRING, (short)9);
  private static final org.apache.thrift.protocol.TField ABSTINENCE_TIME_FIELD_DESC = new org.apache.thrift.protocol.TField("abstinenceTime", org.apache.thrift.protocol.TType.STRING, (short)10);
  private static final org.apache.thrift.protocol.TField STRENGTH_TYPE_CODE_FIELD_DESC = new org.apache.thrift.protocol.TField("strengthTypeCode", org.apache.thrift.protocol.TType.STRING, (short)11);
  private static final org.apache.thrift.protocol.TField STRENGTH_TYPE_NAME_FIELD_DESC = new org.apache.thrift.protocol.TField("strengthTypeName", org.apache.thrift.protocol.TType.STRING, (short)12);

  /**
   * Maps a protocol's scheme class to the factory that builds the matching serializer; read and
   * write look up the protocol's scheme here, so a protocol reporting any other scheme class finds
   * no entry.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    // Plain tagged protocols such as binary and compact report StandardScheme, while
    // TTupleProtocol reports TupleScheme, so these two entries cover both encodings.
    schemes.put(StandardScheme.class, new LifeStyleObjectStandardSchemeFactory());
    schemes.put(TupleScheme.class, new LifeStyleObjectTupleSchemeFactory());
  }

  /**
   * Fields are public, so code can assign them directly; for the reference fields that is the same
   * as calling the setter, because presence is just non-null.
   */
  public Smoke smoke;
  public Drink drink;
  public List<DietHabit> dietHabitList;
  public PhysicalTraining physicalTraining;
  /**
   * Assigning this field directly does not touch its presence bit; only setOnSmoking, the full
   * constructor and the readers mark it set, and the tuple serializer omits it while the bit is
   * clear.
   */
  public int onSmoking;
  public String smokingStartTime;
  public String smokingEndTime;
  public String alcoholFlag;
  public String drinkingKind;
  public String abstinenceTime;
  public String strengthTypeCode;
  public String strengthTypeName;
  
  /**
   * The set of fields this struct contains, along with convenience methods for finding and manipulating them.
   */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    /**
     * Each constant carries the wire id and the wire name; the ids here, the FIELD_DESC constants
     * and the reader switch cases must stay in step.
     */
    SMOKE((short)1, "smoke"),
    DRINK((short)2, "drink"),
    DIET_HABIT_LIST((short)3, "dietHabitList"),
    PHYSICAL_TRAINING((short)4, "physicalTraining"),
    ON_SMOKING((short)5, "onSmoking"),
    SMOKING_START_TIME((short)6, "smokingStartTime"),
    SMOKING_END_TIME((short)7, "smokingEndTime"),
    ALCOHOL_FLAG((short)8, "alcoholFlag"),
    DRINKING_KIND((short)9, "drinkingKind"),
    ABSTINENCE_TIME((short)10, "abstinenceTime"),
    STRENGTH_TYPE_CODE((short)11, "strengthTypeCode"),
    STRENGTH_TYPE_NAME((short)12, "strengthTypeName");

    /**
     * Name-to-constant index filled once from every constant, so findByName is a single hash
     * lookup that is case-sensitive and returns null for an unknown name.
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
      // Id-to-constant lookup as a switch; an id outside 1..12, such as one from a newer peer,
      // returns null rather than throwing.
      switch(fieldId) {
        case 1: // SMOKE
          return SMOKE;
        case 2: // DRINK
          return DRINK;
        case 3: // DIET_HABIT_LIST
          return DIET_HABIT_LIST;
        case 4: // PHYSICAL_TRAINING
          return PHYSICAL_TRAINING;
        case 5: // ON_SMOKING
          return ON_SMOKING;
        case 6: // SMOKING_START_TIME
          return SMOKING_START_TIME;
        case 7: // SMOKING_END_TIME
          return SMOKING_END_TIME;
        case 8: // ALCOHOL_FLAG
          return ALCOHOL_FLAG;
        case 9: // DRINKING_KIND
          return DRINKING_KIND;
        case 10: // ABSTINENCE_TIME
          return ABSTINENCE_TIME;
        case 11: // STRENGTH_TYPE_CODE
          return STRENGTH_TYPE_CODE;
        case 12: // STRENGTH_TYPE_NAME
          return STRENGTH_TYPE_NAME;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Delegates to the null-returning lookup and turns a miss into an IllegalArgumentException
      // naming the id, for callers that treat an unknown id as an error.
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // A null name also returns null, since HashMap accepts a null key and none is stored.
      return byName.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    /**
     * Stores the short id and the name used on the wire and in metadata.
     */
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
  private static final int __ONSMOKING_ISSET_ID = 0;
  /**
   * Only bit 0 is used, for onSmoking; every other field needs no bit because null already means
   * unset. The size hint of 1 matches that single bit.
   */
  private BitSet __isset_bit_vector = new BitSet(1);

  /**
   * Read-only map from each field to its requirement type and value type, published for code that
   * inspects Thrift structs generically.
   */
  public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps entries in _Fields declaration order, so iteration follows field ids 1 to 12.
    Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.SMOKE, new org.apache.thrift.meta_data.FieldMetaData("smoke", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.EnumMetaData(org.apache.thrift.protocol.TType.ENUM, Smoke.class)));
    tmpMap.put(_Fields.DRINK, new org.apache.thrift.meta_data.FieldMetaData("drink", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.EnumMetaData(org.apache.thrift.protocol.TType.ENUM, Drink.class)));
    // The diet habit list is described as a LIST of ENUM elements, mirroring how the serializers
    // treat each element as a DietHabit value.
    tmpMap.put(_Fields.DIET_HABIT_LIST, new org.apache.thrift.meta_data.FieldMetaData("dietHabitList", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.ListMetaData(org.apache.thrift.protocol.TType.LIST, 
            new org.apache.thrift.meta_data.EnumMetaData(org.apache.thrift.protocol.TType.ENUM, DietHabit.class))));
    tmpMap.put(_Fields.PHYSICAL_TRAINING, new org.apache.thrift.meta_data.FieldMetaData("physicalTraining", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.EnumMetaData(org.apache.thrift.protocol.TType.ENUM, PhysicalTraining.class)));
    tmpMap.put(_Fields.ON_SMOKING, new org.apache.thrift.meta_data.FieldMetaData("onSmoking", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.SMOKING_START_TIME, new org.apache.thrift.meta_data.FieldMetaData("smokingStartTime", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.SMOKING_END_TIME, new org.apache.thrift.meta_data.FieldMetaData("smokingEndTime", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.ALCOHOL_FLAG, new org.apache.thrift.meta_data.FieldMetaData("alcoholFlag", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.DRINKING_KIND, new org.apache.thrift.meta_data.FieldMetaData("drinkingKind", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.ABSTINENCE_TIME, new org.apache.thrift.meta_data.FieldMetaData("abstinenceTime", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.STRENGTH_TYPE_CODE, new org.apache.thrift.meta_data.FieldMetaData("strengthTypeCode", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.STRENGTH_TYPE_NAME, new org.apache.thrift.meta_data.FieldMetaData("strengthTypeName", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    // Wrapped unmodifiable so callers cannot change the shared metadata after class
    // initialisation.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map globally under this class so FieldMetaData lookups by struct class can
    // find it.
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(LifeStyleObject.class, metaDataMap);
  }

  /**
   * Leaves every reference field null, onSmoking at 0 and its presence bit clear, so a fresh
   * object has no field set.
   */
  public LifeStyleObject() {
  }

  /**
   * Sets all twelve fields at once; reference arguments are stored as given, so passing null
   * leaves that field unset.
   */
  public LifeStyleObject(
    Smoke smoke,
    Drink drink,
    List<DietHabit> dietHabitList,
    PhysicalTraining physicalTraining,
    int onSmoking,
    String smokingStartTime,
    String smokingEndTime,
    String alcoholFlag,
    String drinkingKind,
    String abstinenceTime,
    String strengthTypeCode,
    String strengthTypeName)
  {
    this();
    this.smoke = smoke;
    this.drink = drink;
    this.dietHabitList = dietHabitList;
    this.physicalTraining = physicalTraining;
    this.onSmoking = onSmoking;
    // onSmoking is marked set even when the argument is 0, so the tuple serializer will send it;
    // only this bit distinguishes 0 from unset.
    setOnSmokingIsSet(true);
    this.smokingStartTime = smokingStartTime;
    this.smokingEndTime = smokingEndTime;
    this.alcoholFlag = alcoholFlag;
    this.drinkingKind = drinkingKind;
    this.abstinenceTime = abstinenceTime;
    this.strengthTypeCode = strengthTypeCode;
    this.strengthTypeName = strengthTypeName;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public LifeStyleObject(LifeStyleObject other) {
    // Copies the presence bits first, so the new object reports onSmoking as set exactly when the
    // source did.
    __isset_bit_vector.clear();
    // OR into a cleared set copies the source bits without sharing the BitSet instance.
    __isset_bit_vector.or(other.__isset_bit_vector);
    if (other.isSetSmoke()) {
      this.smoke = other.smoke;
    }
    if (other.isSetDrink()) {
      this.drink = other.drink;
    }
    if (other.isSetDietHabitList()) {
      // The list is rebuilt element by element, so adding to or removing from the copy's list
      // leaves the source list untouched; the elements are enum constants and are shared.
      List<DietHabit> __this__dietHabitList = new ArrayList<DietHabit>();
      for (DietHabit other_element : other.dietHabitList) {
        __this__dietHabitList.add(other_element);
      }
      this.dietHabitList = __this__dietHabitList;
    }
    if (other.isSetPhysicalTraining()) {
      this.physicalTraining = other.physicalTraining;
    }
    // Copied unconditionally, because an unset onSmoking still holds a value (0 after clear, or
    // whatever was last assigned).
    this.onSmoking = other.onSmoking;
    if (other.isSetSmokingStartTime()) {
      this.smokingStartTime = other.smokingStartTime;
    }
    if (other.isSetSmokingEndTime()) {
      this.smokingEndTime = other.smokingEndTime;
    }
    if (other.isSetAlcoholFlag()) {
      this.alcoholFlag = other.alcoholFlag;
    }
    if (other.isSetDrinkingKind()) {
      this.drinkingKind = other.drinkingKind;
    }
    if (other.isSetAbstinenceTime()) {
      this.abstinenceTime = other.abstinenceTime;
    }
    if (other.isSetStrengthTypeCode()) {
      this.strengthTypeCode = other.strengthTypeCode;
    }
    if (other.isSetStrengthTypeName()) {
      this.strengthTypeName = other.strengthTypeName;
    }
  }

  /**
   * Same as the copy constructor; returns a new object with its own list and presence bits.
   */
  public LifeStyleObject deepCopy() {
    return new LifeStyleObject(this);
  }

  @Override
  public void clear() {
    // Resets to the state of the no-argument constructor: reference fields null, onSmoking 0 with
    // its bit cleared.
    this.smoke = null;
    this.drink = null;
    this.dietHabitList = null;
    this.physicalTraining = null;
    // Clearing the bit and zeroing the value together keep equals, which compares onSmoking
    // regardless of the bit, consistent with a freshly built object.
    setOnSmokingIsSet(false);
    this.onSmoking = 0;
    this.smokingStartTime = null;
    this.smokingEndTime = null;
    this.alcoholFlag = null;
    this.drinkingKind = null;
    this.abstinenceTime = null;
    this.strengthTypeCode = null;
    this.strengthTypeName = null;
  }

  public Smoke getSmoke() {
    return this.smoke;
  }

  /**
   * Returns this so calls can be chained, e.g. new LifeStyleObject().setSmoke(s).setDrink(d).
   */
  public LifeStyleObject setSmoke(Smoke smoke) {
    this.smoke = smoke;
    return this;
  }

  public void unsetSmoke() {
    this.smoke = null;
  }

  /** Returns true if field smoke is set (has been assigned a value) and false otherwise */
  public boolean isSetSmoke() {
    return this.smoke != null;
  }

  /**
   * Passing false clears the field; passing true has no effect, because presence of a reference
   * field follows from a non-null value. The readers call this with true right after assigning the
   * value.
   */
  public void setSmokeIsSet(boolean value) {
    if (!value) {
      this.smoke = null;
    }
  }

  public Drink getDrink() {
    return this.drink;
  }

  public LifeStyleObject setDrink(Drink drink) {
    this.drink = drink;
    return this;
  }

  public void unsetDrink() {
    this.drink = null;
  }

  /** Returns true if field drink is set (has been assigned a value) and false otherwise */
  public boolean isSetDrink() {
    return this.drink != null;
  }

  public void setDrinkIsSet(boolean value) {
    if (!value) {
      this.drink = null;
    }
  }

  /**
   * Returns 0 both for an unset list and for an empty one; use isSetDietHabitList to tell them
   * apart.
   */
  public int getDietHabitListSize() {
    return (this.dietHabitList == null) ? 0 : this.dietHabitList.size();
  }

  /**
   * Returns null, not an empty iterator, when the list is unset, so callers must check before
   * iterating.
   */
  public java.util.Iterator<DietHabit> getDietHabitListIterator() {
    return (this.dietHabitList == null) ? null : this.dietHabitList.iterator();
  }

  /**
   * Creates an ArrayList on the first add, so adding marks the list as set; duplicates are kept in
   * order of insertion.
   */
  public void addToDietHabitList(DietHabit elem) {
    if (this.dietHabitList == null) {
      this.dietHabitList = new ArrayList<DietHabit>();
    }
    this.dietHabitList.add(elem);
  }

  public List<DietHabit> getDietHabitList() {
    return this.dietHabitList;
  }

  public LifeStyleObject setDietHabitList(List<DietHabit> dietHabitList) {
    this.dietHabitList = dietHabitList;
    return this;
  }

  public void unsetDietHabitList() {
    this.dietHabitList = null;
  }

  /** Returns true if field dietHabitList is set (has been assigned a value) and false otherwise */
  public boolean isSetDietHabitList() {
    return this.dietHabitList != null;
  }

  /**
   * As with the other reference fields, only false has an effect: it drops the whole list.
   */
  public void setDietHabitListIsSet(boolean value) {
    if (!value) {
      this.dietHabitList = null;
    }
  }

  public PhysicalTraining getPhysicalTraining() {
    return this.physicalTraining;
  }

  public LifeStyleObject setPhysicalTraining(PhysicalTraining physicalTraining) {
    this.physicalTraining = physicalTraining;
    return this;
  }

  public void unsetPhysicalTraining() {
    this.physicalTraining = null;
  }

  /** Returns true if field physicalTraining is set (has been assigned a value) and false otherwise */
  public boolean isSetPhysicalTraining() {
    return this.physicalTraining != null;
  }

  public void setPhysicalTrainingIsSet(boolean value) {
    if (!value) {
      this.physicalTraining = null;
    }
  }

  public int getOnSmoking() {
    return this.onSmoking;
  }

  /**
   * Sets the value and the presence bit together; this is the path that makes the tuple serializer
   * include onSmoking.
   */
  public LifeStyleObject setOnSmoking(int onSmoking) {
    this.onSmoking = onSmoking;
    setOnSmokingIsSet(true);
    return this;
  }

  /**
   * Clears only the presence bit; the stored int keeps its old value, which getOnSmoking, equals
   * and the standard serializer still use.
   */
  public void unsetOnSmoking() {
    __isset_bit_vector.clear(__ONSMOKING_ISSET_ID);
  }

  /** Returns true if field onSmoking is set (has been assigned a value) and false otherwise */
  public boolean isSetOnSmoking() {
    return __isset_bit_vector.get(__ONSMOKING_ISSET_ID);
  }

  /**
   * Writes bit 0 directly; the readers and the full constructor call this after assigning
   * onSmoking.
   */
  public void setOnSmokingIsSet(boolean value) {
    __isset_bit_vector.set(__ONSMOKING_ISSET_ID, value);
  }

  public String getSmokingStartTime() {
    return this.smokingStartTime;
  }

  public LifeStyleObject setSmokingStartTime(String smokingStartTime) {
    this.smokingStartTime = smokingStartTime;
    return this;
  }

  public void unsetSmokingStartTime() {
    this.smokingStartTime = null;
  }

  /** Returns true if field smokingStartTime is set (has been assigned a value) and false otherwise */
  public boolean isSetSmokingStartTime() {
    return this.smokingStartTime != null;
  }

  public void setSmokingStartTimeIsSet(boolean value) {
    if (!value) {
      this.smokingStartTime = null;
    }
  }

  public String getSmokingEndTime() {
    return this.smokingEndTime;
  }

  public LifeStyleObject setSmokingEndTime(String smokingEndTime) {
    this.smokingEndTime = smokingEndTime;
    return this;
  }

  public void unsetSmokingEndTime() {
    this.smokingEndTime = null;
  }

  /** Returns true if field smokingEndTime is set (has been assigned a value) and false otherwise */
  public boolean isSetSmokingEndTime() {
    return this.smokingEndTime != null;
  }

  public void setSmokingEndTimeIsSet(boolean value) {
    if (!value) {
      this.smokingEndTime = null;
    }
  }

  public String getAlcoholFlag() {
    return this.alcoholFlag;
  }

  public LifeStyleObject setAlcoholFlag(String alcoholFlag) {
    this.alcoholFlag = alcoholFlag;
    return this;
  }

  public void unsetAlcoholFlag() {
    this.alcoholFlag = null;
  }

  /** Returns true if field alcoholFlag is set (has been assigned a value) and false otherwise */
  public boolean isSetAlcoholFlag() {
    return this.alcoholFlag != null;
  }

  public void setAlcoholFlagIsSet(boolean value) {
    if (!value) {
      this.alcoholFlag = null;
    }
  }

  public String getDrinkingKind() {
    return this.drinkingKind;
  }

  public LifeStyleObject setDrinkingKind(String drinkingKind) {
    this.drinkingKind = drinkingKind;
    return this;
  }

  public void unsetDrinkingKind() {
    this.drinkingKind = null;
  }

  /** Returns true if field drinkingKind is set (has been assigned a value) and false otherwise */
  public boolean isSetDrinkingKind() {
    return this.drinkingKind != null;
  }

  public void setDrinkingKindIsSet(boolean value) {
    if (!value) {
      this.drinkingKind = null;
    }
  }

  public String getAbstinenceTime() {
    return this.abstinenceTime;
  }

  public LifeStyleObject setAbstinenceTime(String abstinenceTime) {
    this.abstinenceTime = abstinenceTime;
    return this;
  }

  public void unsetAbstinenceTime() {
    this.abstinenceTime = null;
  }

  /** Returns true if field abstinenceTime is set (has been assigned a value) and false otherwise */
  public boolean isSetAbstinenceTime() {
    return this.abstinenceTime != null;
  }

  public void setAbstinenceTimeIsSet(boolean value) {
    if (!value) {
      this.abstinenceTime = null;
    }
  }

  public String getStrengthTypeCode() {
    return this.strengthTypeCode;
  }

  public LifeStyleObject setStrengthTypeCode(String strengthTypeCode) {
    this.strengthTypeCode = strengthTypeCode;
    return this;
  }

  public void unsetStrengthTypeCode() {
    this.strengthTypeCode = null;
  }

  /** Returns true if field strengthTypeCode is set (has been assigned a value) and false otherwise */
  public boolean isSetStrengthTypeCode() {
    return this.strengthTypeCode != null;
  }

  public void setStrengthTypeCodeIsSet(boolean value) {
    if (!value) {
      this.strengthTypeCode = null;
    }
  }

  public String getStrengthTypeName() {
    return this.strengthTypeName;
  }

  public LifeStyleObject setStrengthTypeName(String strengthTypeName) {
    this.strengthTypeName = strengthTypeName;
    return this;
  }

  public void unsetStrengthTypeName() {
    this.strengthTypeName = null;
  }

  /** Returns true if field strengthTypeName is set (has been assigned a value) and false otherwise */
  public boolean isSetStrengthTypeName() {
    return this.strengthTypeName != null;
  }

  public void setStrengthTypeNameIsSet(boolean value) {
    if (!value) {
      this.strengthTypeName = null;
    }
  }

  /**
   * Generic setter keyed by _Fields: a null value unsets the field, anything else is cast to the
   * field's type and passed to the typed setter, so a value of the wrong type throws
   * ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case SMOKE:
      if (value == null) {
        unsetSmoke();
      } else {
        setSmoke((Smoke)value);
      }
      break;

    case DRINK:
      if (value == null) {
        unsetDrink();
      } else {
        setDrink((Drink)value);
      }
      break;

    case DIET_HABIT_LIST:
      if (value == null) {
        unsetDietHabitList();
      } else {
        // Unchecked cast: the list's element type is not checked here, so wrong elements only fail
        // later when they are read as DietHabit.
        setDietHabitList((List<DietHabit>)value);
      }
      break;

    case PHYSICAL_TRAINING:
      if (value == null) {
        unsetPhysicalTraining();
      } else {
        setPhysicalTraining((PhysicalTraining)value);
      }
      break;

    // A null value only clears the presence bit and keeps the old int; a non-null Integer is
    // unboxed and marks the field set.
    case ON_SMOKING:
      if (value == null) {
        unsetOnSmoking();
      } else {
        setOnSmoking((Integer)value);
      }
      break;

    case SMOKING_START_TIME:
      if (value == null) {
        unsetSmokingStartTime();
      } else {
        setSmokingStartTime((String)value);
      }
      break;

    case SMOKING_END_TIME:
      if (value == null) {
        unsetSmokingEndTime();
      } else {
        setSmokingEndTime((String)value);
      }
      break;

    case ALCOHOL_FLAG:
      if (value == null) {
        unsetAlcoholFlag();
      } else {
        setAlcoholFlag((String)value);
      }
      break;

    case DRINKING_KIND:
      if (value == null) {
        unsetDrinkingKind();
      } else {
        setDrinkingKind((String)value);
      }
      break;

    case ABSTINENCE_TIME:
      if (value == null) {
        unsetAbstinenceTime();
      } else {
        setAbstinenceTime((String)value);
      }
      break;

    case STRENGTH_TYPE_CODE:
      if (value == null) {
        unsetStrengthTypeCode();
      } else {
        setStrengthTypeCode((String)value);
      }
      break;

    case STRENGTH_TYPE_NAME:
      if (value == null) {
        unsetStrengthTypeName();
      } else {
        setStrengthTypeName((String)value);
      }
      break;

    }
  }

  /**
   * Generic getter keyed by _Fields; reference fields may return null when unset.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case SMOKE:
      return getSmoke();

    case DRINK:
      return getDrink();

    case DIET_HABIT_LIST:
      return getDietHabitList();

    case PHYSICAL_TRAINING:
      return getPhysicalTraining();

    case ON_SMOKING:
      // Boxed so it fits the Object return; an unset onSmoking still returns its stored int (0
      // after clear), not null.
      return Integer.valueOf(getOnSmoking());

    case SMOKING_START_TIME:
      return getSmokingStartTime();

    case SMOKING_END_TIME:
      return getSmokingEndTime();

    case ALCOHOL_FLAG:
      return getAlcoholFlag();

    case DRINKING_KIND:
      return getDrinkingKind();

    case ABSTINENCE_TIME:
      return getAbstinenceTime();

    case STRENGTH_TYPE_CODE:
      return getStrengthTypeCode();

    case STRENGTH_TYPE_NAME:
      return getStrengthTypeName();

    }
    // Every current constant returns from the switch, so this throw is hit only if a constant is
    // added without a matching case; a null field already fails at the switch itself with a
    // NullPointerException.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Null is rejected up front with IllegalArgumentException, unlike getFieldValue, where null
    // fails inside the switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case SMOKE:
      return isSetSmoke();
    case DRINK:
      return isSetDrink();
    case DIET_HABIT_LIST:
      return isSetDietHabitList();
    case PHYSICAL_TRAINING:
      return isSetPhysicalTraining();
    case ON_SMOKING:
      return isSetOnSmoking();
    case SMOKING_START_TIME:
      return isSetSmokingStartTime();
    case SMOKING_END_TIME:
      return isSetSmokingEndTime();
    case ALCOHOL_FLAG:
      return isSetAlcoholFlag();
    case DRINKING_KIND:
      return isSetDrinkingKind();
    case ABSTINENCE_TIME:
      return isSetAbstinenceTime();
    case STRENGTH_TYPE_CODE:
      return isSetStrengthTypeCode();
    case STRENGTH_TYPE_NAME:
      return isSetStrengthTypeName();
    }
    // As in getFieldValue, reached only by a constant that has no case above.
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // Null and objects of other types are unequal; a LifeStyleObject goes to the typed overload.
    if (that == null)
      return false;
    if (that instanceof LifeStyleObject)
      return this.equals((LifeStyleObject)that);
    return false;
  }

  public boolean equals(LifeStyleObject that) {
    if (that == null)
      return false;

    // For each reference field the two objects must agree on presence, and when both are present
    // the values must be equal; two unset fields count as equal. The leading true && is a constant
    // that does not change the result.
    boolean this_present_smoke = true && this.isSetSmoke();
    boolean that_present_smoke = true && that.isSetSmoke();
    if (this_present_smoke || that_present_smoke) {
      if (!(this_present_smoke && that_present_smoke))
        return false;
      if (!this.smoke.equals(that.smoke))
        return false;
    }

    boolean this_present_drink = true && this.isSetDrink();
    boolean that_present_drink = true && that.isSetDrink();
    if (this_present_drink || that_present_drink) {
      if (!(this_present_drink && that_present_drink))
        return false;
      if (!this.drink.equals(that.drink))
        return false;
    }

    boolean this_present_dietHabitList = true && this.isSetDietHabitList();
    boolean that_present_dietHabitList = true && that.isSetDietHabitList();
    if (this_present_dietHabitList || that_present_dietHabitList) {
      if (!(this_present_dietHabitList && that_present_dietHabitList))
        return false;
      if (!this.dietHabitList.equals(that.dietHabitList))
        return false;
    }

    boolean this_present_physicalTraining = true && this.isSetPhysicalTraining();
    boolean that_present_physicalTraining = true && that.isSetPhysicalTraining();
    if (this_present_physicalTraining || that_present_physicalTraining) {
      if (!(this_present_physicalTraining && that_present_physicalTraining))
        return false;
      if (!this.physicalTraining.equals(that.physicalTraining))
        return false;
    }

    // onSmoking counts as always present, so its int values are compared regardless of the
    // presence bits; objects that differ only in that bit are equal.
    boolean this_present_onSmoking = true;
    boolean that_present_onSmoking = true;
    if (this_present_onSmoking || that_present_onSmoking) {
      if (!(this_present_onSmoking && that_present_onSmoking))
        return false;
      if (this.onSmoking != that.onSmoking)
        return false;
    }

    boolean this_present_smokingStartTime = true && this.isSetSmokingStartTime();
    boolean that_present_smokingStartTime = true && that.isSetSmokingStartTime();
    if (this_present_smokingStartTime || that_present_smokingStartTime) {
      if (!(this_present_smokingStartTime && that_present_smokingStartTime))
        return false;
      if (!this.smokingStartTime.equals(that.smokingStartTime))
        return false;
    }

    boolean this_present_smokingEndTime = true && this.isSetSmokingEndTime();
    boolean that_present_smokingEndTime = true && that.isSetSmokingEndTime();
    if (this_present_smokingEndTime || that_present_smokingEndTime) {
      if (!(this_present_smokingEndTime && that_present_smokingEndTime))
        return false;
      if (!this.smokingEndTime.equals(that.smokingEndTime))
        return false;
    }

    boolean this_present_alcoholFlag = true && this.isSetAlcoholFlag();
    boolean that_present_alcoholFlag = true && that.isSetAlcoholFlag();
    if (this_present_alcoholFlag || that_present_alcoholFlag) {
      if (!(this_present_alcoholFlag && that_present_alcoholFlag))
        return false;
      if (!this.alcoholFlag.equals(that.alcoholFlag))
        return false;
    }

    boolean this_present_drinkingKind = true && this.isSetDrinkingKind();
    boolean that_present_drinkingKind = true && that.isSetDrinkingKind();
    if (this_present_drinkingKind || that_present_drinkingKind) {
      if (!(this_present_drinkingKind && that_present_drinkingKind))
        return false;
      if (!this.drinkingKind.equals(that.drinkingKind))
        return false;
    }

    boolean this_present_abstinenceTime = true && this.isSetAbstinenceTime();
    boolean that_present_abstinenceTime = true && that.isSetAbstinenceTime();
    if (this_present_abstinenceTime || that_present_abstinenceTime) {
      if (!(this_present_abstinenceTime && that_present_abstinenceTime))
        return false;
      if (!this.abstinenceTime.equals(that.abstinenceTime))
        return false;
    }

    boolean this_present_strengthTypeCode = true && this.isSetStrengthTypeCode();
    boolean that_present_strengthTypeCode = true && that.isSetStrengthTypeCode();
    if (this_present_strengthTypeCode || that_present_strengthTypeCode) {
      if (!(this_present_strengthTypeCode && that_present_strengthTypeCode))
        return false;
      if (!this.strengthTypeCode.equals(that.strengthTypeCode))
        return false;
    }

    boolean this_present_strengthTypeName = true && this.isSetStrengthTypeName();
    boolean that_present_strengthTypeName = true && that.isSetStrengthTypeName();
    if (this_present_strengthTypeName || that_present_strengthTypeName) {
      if (!(this_present_strengthTypeName && that_present_strengthTypeName))
        return false;
      if (!this.strengthTypeName.equals(that.strengthTypeName))
        return false;
    }

    // Reached only when every field matched under the rules above.
    return true;
  }

  @Override
  public int hashCode() {
    // Every instance returns the same hash, which keeps equal objects on equal hashes but places
    // all of them in one bucket of a hash-based collection.
    return 0;
  }

  public int compareTo(LifeStyleObject other) {
    // Objects of different runtime classes are ordered by class name; a null other throws a
    // NullPointerException at getClass.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;
    LifeStyleObject typedOther = (LifeStyleObject)other;

    // Fields are compared in id order, and for each one presence comes first: Boolean false sorts
    // before true, so an object with smoke unset is less than one with smoke set
    // (false.compareTo(true) gives -1) and the comparison stops there.
    lastComparison = Boolean.valueOf(isSetSmoke()).compareTo(typedOther.isSetSmoke());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSmoke()) {
      // With both present, the values decide; enum values compare by declaration order through
      // their Comparable implementation.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.smoke, typedOther.smoke);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDrink()).compareTo(typedOther.isSetDrink());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDrink()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.drink, typedOther.drink);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDietHabitList()).compareTo(typedOther.isSetDietHabitList());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDietHabitList()) {
      // The whole list comparison is delegated to TBaseHelper; any nonzero result ends the
      // comparison.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.dietHabitList, typedOther.dietHabitList);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPhysicalTraining()).compareTo(typedOther.isSetPhysicalTraining());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPhysicalTraining()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.physicalTraining, typedOther.physicalTraining);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Unlike equals, this step uses the onSmoking presence bit, so two objects that equals treats
    // as the same can still compare nonzero here.
    lastComparison = Boolean.valueOf(isSetOnSmoking()).compareTo(typedOther.isSetOnSmoking());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOnSmoking()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.onSmoking, typedOther.onSmoking);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSmokingStartTime()).compareTo(typedOther.isSetSmokingStartTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSmokingStartTime()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.smokingStartTime, typedOther.smokingStartTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSmokingEndTime()).compareTo(typedOther.isSetSmokingEndTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSmokingEndTime()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.smokingEndTime, typedOther.smokingEndTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAlcoholFlag()).compareTo(typedOther.isSetAlcoholFlag());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAlcoholFlag()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.alcoholFlag, typedOther.alcoholFlag);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDrinkingKind()).compareTo(typedOther.isSetDrinkingKind());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDrinkingKind()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.drinkingKind, typedOther.drinkingKind);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAbstinenceTime()).compareTo(typedOther.isSetAbstinenceTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAbstinenceTime()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.abstinenceTime, typedOther.abstinenceTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetStrengthTypeCode()).compareTo(typedOther.isSetStrengthTypeCode());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStrengthTypeCode()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.strengthTypeCode, typedOther.strengthTypeCode);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetStrengthTypeName()).compareTo(typedOther.isSetStrengthTypeName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStrengthTypeName()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.strengthTypeName, typedOther.strengthTypeName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Returns null for an unknown id, like findByThriftId.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    // Picks the serializer registered for the protocol's scheme class and decodes into this
    // object; fields missing from the input keep their current values because nothing is cleared
    // first.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    // Picks the serializer for the protocol's scheme class; the standard one writes tagged fields,
    // the tuple one a presence mask and bare values.
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Produces text such as LifeStyleObject(smoke:null, drink:null, ..., onSmoking:0, ...),
    // listing all twelve fields and printing null for each unset reference field.
    StringBuilder sb = new StringBuilder("LifeStyleObject(");
    boolean first = true;

    sb.append("smoke:");
    if (this.smoke == null) {
      sb.append("null");
    } else {
      sb.append(this.smoke);
    }
    // first becomes false after the opening field, so every later field is preceded by a comma and
    // a space.
    first = false;
    if (!first) sb.append(", ");
    sb.append("drink:");
    if (this.drink == null) {
      sb.append("null");
    } else {
      sb.append(this.drink);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("dietHabitList:");
    if (this.dietHabitList == null) {
      sb.append("null");
    } else {
      sb.append(this.dietHabitList);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("physicalTraining:");
    if (this.physicalTraining == null) {
      sb.append("null");
    } else {
      sb.append(this.physicalTraining);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("onSmoking:");
    // Printed as a plain int whether or not its presence bit is set.
    sb.append(this.onSmoking);
    first = false;
    if (!first) sb.append(", ");
    sb.append("smokingStartTime:");
    if (this.smokingStartTime == null) {
      sb.append("null");
    } else {
      sb.append(this.smokingStartTime);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("smokingEndTime:");
    if (this.smokingEndTime == null) {
      sb.append("null");
    } else {
      sb.append(this.smokingEndTime);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("alcoholFlag:");
    if (this.alcoholFlag == null) {
      sb.append("null");
    } else {
      sb.append(this.alcoholFlag);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("drinkingKind:");
    if (this.drinkingKind == null) {
      sb.append("null");
    } else {
      sb.append(this.drinkingKind);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("abstinenceTime:");
    if (this.abstinenceTime == null) {
      sb.append("null");
    } else {
      sb.append(this.abstinenceTime);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("strengthTypeCode:");
    if (this.strengthTypeCode == null) {
      sb.append("null");
    } else {
      sb.append(this.strengthTypeCode);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("strengthTypeName:");
    if (this.strengthTypeName == null) {
      sb.append("null");
    } else {
      sb.append(this.strengthTypeName);
    }
    // Closes the parenthesis opened in the builder's initial text.
    sb.append(")");
    return sb.toString();
  }

  /**
   * Has no checks because every field is DEFAULT rather than required; both standard serializer
   * paths still call it, so checks added here will run on every standard read and write.
   */
  public void validate() throws org.apache.thrift.TException {
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // The compact protocol reports StandardScheme, so Java serialization uses the tagged
      // encoding; a TException is wrapped in IOException to fit the writeObject signature.
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // java serialization doesn't call the default constructor, so the isset bits must be created here.
      __isset_bit_vector = new BitSet(1);
      // Decodes with the same compact protocol used by writeObject; both sides must use the same
      // protocol for the bytes to line up.
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Builds a fresh standard serializer on each getScheme call.
   */
  private static class LifeStyleObjectStandardSchemeFactory implements SchemeFactory {
    public LifeStyleObjectStandardScheme getScheme() {
      return new LifeStyleObjectStandardScheme();
    }
  }

  /**
   * Tagged serializer: each field carries its id and type, so fields can arrive in any order and
   * unknown ones can be skipped.
   */
  private static class LifeStyleObjectStandardScheme extends StandardScheme<LifeStyleObject> {

    /**
     * Loops over fields until the STOP marker, dispatching on field id and checking the wire type
     * before reading.
     */
    public void read(org.apache.thrift.protocol.TProtocol iprot, LifeStyleObject struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // STOP ends the struct; without this check the loop would never exit.
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        // A known id with an unexpected wire type is skipped rather than misread, so a peer that
        // changed a field's type does not corrupt the rest of the stream.
        switch (schemeField.id) {
          case 1: // SMOKE
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              // The enum's findByValue maps the received integer to a Smoke constant; the presence
              // call after it has no effect, since presence is the non-null value.
              struct.smoke = Smoke.findByValue(iprot.readI32());
              struct.setSmokeIsSet(true);
            } else { 
              // Skip consumes the whole value of the given type so the next readFieldBegin starts
              // at the next field.
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // DRINK
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.drink = Drink.findByValue(iprot.readI32());
              struct.setDrinkIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // DIET_HABIT_LIST
            if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
              {
                org.apache.thrift.protocol.TList _list136 = iprot.readListBegin();
                // The ArrayList is sized from the list header, then exactly that many I32 elements
                // are read and mapped to DietHabit constants; a repeated field id replaces any
                // earlier list.
                struct.dietHabitList = new ArrayList<DietHabit>(_list136.size);
                for (int _i137 = 0; _i137 < _list136.size; ++_i137)
                {
                  DietHabit _elem138;
                  _elem138 = DietHabit.findByValue(iprot.readI32());
                  struct.dietHabitList.add(_elem138);
                }
                // Ends the list before the field, matching the begin calls in reverse order as the
                // protocol needs.
                iprot.readListEnd();
              }
              struct.setDietHabitListIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // PHYSICAL_TRAINING
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.physicalTraining = PhysicalTraining.findByValue(iprot.readI32());
              struct.setPhysicalTrainingIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // ON_SMOKING
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              // The one primitive field: the value and its presence bit are set together.
              struct.onSmoking = iprot.readI32();
              struct.setOnSmokingIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // SMOKING_START_TIME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.smokingStartTime = iprot.readString();
              struct.setSmokingStartTimeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // SMOKING_END_TIME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.smokingEndTime = iprot.readString();
              struct.setSmokingEndTimeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // ALCOHOL_FLAG
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.alcoholFlag = iprot.readString();
              struct.setAlcoholFlagIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // DRINKING_KIND
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.drinkingKind = iprot.readString();
              struct.setDrinkingKindIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // ABSTINENCE_TIME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.abstinenceTime = iprot.readString();
              struct.setAbstinenceTimeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // STRENGTH_TYPE_CODE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.strengthTypeCode = iprot.readString();
              struct.setStrengthTypeCodeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // STRENGTH_TYPE_NAME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.strengthTypeName = iprot.readString();
              struct.setStrengthTypeNameIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Ids outside 1..12 are skipped, which lets this reader accept data from peers with
          // extra fields.
          default:
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Called for every field, including skipped ones, so the protocol stays aligned.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Runs after the whole struct is read; with no required fields it accepts any combination of
      // present fields.
      struct.validate();
    }

    public void write(org.apache.thrift.protocol.TProtocol oprot, LifeStyleObject struct) throws org.apache.thrift.TException {
      // Checked before any bytes are written, so a failing check leaves the output untouched.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Reference fields are written only when non-null; an unset field is simply absent from the
      // output.
      if (struct.smoke != null) {
        oprot.writeFieldBegin(SMOKE_FIELD_DESC);
        oprot.writeI32(struct.smoke.getValue());
        oprot.writeFieldEnd();
      }
      if (struct.drink != null) {
        oprot.writeFieldBegin(DRINK_FIELD_DESC);
        oprot.writeI32(struct.drink.getValue());
        oprot.writeFieldEnd();
      }
      if (struct.dietHabitList != null) {
        oprot.writeFieldBegin(DIET_HABIT_LIST_FIELD_DESC);
        {
          // The list header declares I32 elements and the current size, and each DietHabit is then
          // sent as its integer value.
          oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.I32, struct.dietHabitList.size()));
          for (DietHabit _iter139 : struct.dietHabitList)
          {
            oprot.writeI32(_iter139.getValue());
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.physicalTraining != null) {
        oprot.writeFieldBegin(PHYSICAL_TRAINING_FIELD_DESC);
        oprot.writeI32(struct.physicalTraining.getValue());
        oprot.writeFieldEnd();
      }
      // onSmoking is written unconditionally, even when its presence bit is clear, so a reader
      // always gets a value for field 5 from this serializer.
      oprot.writeFieldBegin(ON_SMOKING_FIELD_DESC);
      oprot.writeI32(struct.onSmoking);
      oprot.writeFieldEnd();
      if (struct.smokingStartTime != null) {
        oprot.writeFieldBegin(SMOKING_START_TIME_FIELD_DESC);
        oprot.writeString(struct.smokingStartTime);
        oprot.writeFieldEnd();
      }
      if (struct.smokingEndTime != null) {
        oprot.writeFieldBegin(SMOKING_END_TIME_FIELD_DESC);
        oprot.writeString(struct.smokingEndTime);
        oprot.writeFieldEnd();
      }
      if (struct.alcoholFlag != null) {
        oprot.writeFieldBegin(ALCOHOL_FLAG_FIELD_DESC);
        oprot.writeString(struct.alcoholFlag);
        oprot.writeFieldEnd();
      }
      if (struct.drinkingKind != null) {
        oprot.writeFieldBegin(DRINKING_KIND_FIELD_DESC);
        oprot.writeString(struct.drinkingKind);
        oprot.writeFieldEnd();
      }
      if (struct.abstinenceTime != null) {
        oprot.writeFieldBegin(ABSTINENCE_TIME_FIELD_DESC);
        oprot.writeString(struct.abstinenceTime);
        oprot.writeFieldEnd();
      }
      if (struct.strengthTypeCode != null) {
        oprot.writeFieldBegin(STRENGTH_TYPE_CODE_FIELD_DESC);
        oprot.writeString(struct.strengthTypeCode);
        oprot.writeFieldEnd();
      }
      if (struct.strengthTypeName != null) {
        oprot.writeFieldBegin(STRENGTH_TYPE_NAME_FIELD_DESC);
        oprot.writeString(struct.strengthTypeName);
        oprot.writeFieldEnd();
      }
      // The STOP marker the reader loop waits for; it must follow the last field.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Builds a fresh tuple serializer on each getScheme call.
   */
  private static class LifeStyleObjectTupleSchemeFactory implements SchemeFactory {
    public LifeStyleObjectTupleScheme getScheme() {
      return new LifeStyleObjectTupleScheme();
    }
  }

  /**
   * Compact serializer for TTupleProtocol: no field ids or types are sent, so writer and reader
   * must agree on the bit positions and value order exactly.
   */
  private static class LifeStyleObjectTupleScheme extends TupleScheme<LifeStyleObject> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, LifeStyleObject struct) throws org.apache.thrift.TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i marks field id i+1 as present: bit 0 is smoke and bit 11 is strengthTypeName.
      BitSet optionals = new BitSet();
      if (struct.isSetSmoke()) {
        optionals.set(0);
      }
      if (struct.isSetDrink()) {
        optionals.set(1);
      }
      if (struct.isSetDietHabitList()) {
        optionals.set(2);
      }
      if (struct.isSetPhysicalTraining()) {
        optionals.set(3);
      }
      if (struct.isSetOnSmoking()) {
        // Uses the presence bit, so onSmoking is omitted here when unset even though the standard
        // serializer always sends it.
        optionals.set(4);
      }
      if (struct.isSetSmokingStartTime()) {
        optionals.set(5);
      }
      if (struct.isSetSmokingEndTime()) {
        optionals.set(6);
      }
      if (struct.isSetAlcoholFlag()) {
        optionals.set(7);
      }
      if (struct.isSetDrinkingKind()) {
        optionals.set(8);
      }
      if (struct.isSetAbstinenceTime()) {
        optionals.set(9);
      }
      if (struct.isSetStrengthTypeCode()) {
        optionals.set(10);
      }
      if (struct.isSetStrengthTypeName()) {
        optionals.set(11);
      }
      // Writes exactly 12 bits. For example, with only smoke and onSmoking present, bits 0 and 4
      // are set, and then two I32 values follow: smoke's value, then onSmoking.
      oprot.writeBitSet(optionals, 12);
      // Values follow in the same order as the mask bits, and only for fields whose bit is set.
      if (struct.isSetSmoke()) {
        oprot.writeI32(struct.smoke.getValue());
      }
      if (struct.isSetDrink()) {
        oprot.writeI32(struct.drink.getValue());
      }
      if (struct.isSetDietHabitList()) {
        {
          // The list is sent as a bare I32 count followed by that many I32 element values, with no
          // list header.
          oprot.writeI32(struct.dietHabitList.size());
          for (DietHabit _iter140 : struct.dietHabitList)
          {
            oprot.writeI32(_iter140.getValue());
          }
        }
      }
      if (struct.isSetPhysicalTraining()) {
        oprot.writeI32(struct.physicalTraining.getValue());
      }
      // Skipped when the bit is clear, so a directly assigned onSmoking whose bit was never set is
      // lost in this encoding.
      if (struct.isSetOnSmoking()) {
        oprot.writeI32(struct.onSmoking);
      }
      if (struct.isSetSmokingStartTime()) {
        oprot.writeString(struct.smokingStartTime);
      }
      if (struct.isSetSmokingEndTime()) {
        oprot.writeString(struct.smokingEndTime);
      }
      if (struct.isSetAlcoholFlag()) {
        oprot.writeString(struct.alcoholFlag);
      }
      if (struct.isSetDrinkingKind()) {
        oprot.writeString(struct.drinkingKind);
      }
      if (struct.isSetAbstinenceTime()) {
        oprot.writeString(struct.abstinenceTime);
      }
      if (struct.isSetStrengthTypeCode()) {
        oprot.writeString(struct.strengthTypeCode);
      }
      if (struct.isSetStrengthTypeName()) {
        oprot.writeString(struct.strengthTypeName);
      }
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, LifeStyleObject struct) throws org.apache.thrift.TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the 12-bit mask first; each set bit then pulls one value in the same order the
      // writer used.
      BitSet incoming = iprot.readBitSet(12);
      if (incoming.get(0)) {
        struct.smoke = Smoke.findByValue(iprot.readI32());
        struct.setSmokeIsSet(true);
      }
      if (incoming.get(1)) {
        struct.drink = Drink.findByValue(iprot.readI32());
        struct.setDrinkIsSet(true);
      }
      if (incoming.get(2)) {
        {
          // Rebuilds the list header locally from the bare count the writer sent, then reads that
          // many I32 values and maps each to a DietHabit constant.
          org.apache.thrift.protocol.TList _list141 = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.I32, iprot.readI32());
          struct.dietHabitList = new ArrayList<DietHabit>(_list141.size);
          for (int _i142 = 0; _i142 < _list141.size; ++_i142)
          {
            DietHabit _elem143;
            _elem143 = DietHabit.findByValue(iprot.readI32());
            struct.dietHabitList.add(_elem143);
          }
        }
        struct.setDietHabitListIsSet(true);
      }
      if (incoming.get(3)) {
        struct.physicalTraining = PhysicalTraining.findByValue(iprot.readI32());
        struct.setPhysicalTrainingIsSet(true);
      }
      // Reading onSmoking restores its presence bit, so a round trip keeps the difference between
      // 0 and unset.
      if (incoming.get(4)) {
        struct.onSmoking = iprot.readI32();
        struct.setOnSmokingIsSet(true);
      }
      if (incoming.get(5)) {
        struct.smokingStartTime = iprot.readString();
        struct.setSmokingStartTimeIsSet(true);
      }
      if (incoming.get(6)) {
        struct.smokingEndTime = iprot.readString();
        struct.setSmokingEndTimeIsSet(true);
      }
      if (incoming.get(7)) {
        struct.alcoholFlag = iprot.readString();
        struct.setAlcoholFlagIsSet(true);
      }
      if (incoming.get(8)) {
        struct.drinkingKind = iprot.readString();
        struct.setDrinkingKindIsSet(true);
      }
      if (incoming.get(9)) {
        struct.abstinenceTime = iprot.readString();
        struct.setAbstinenceTimeIsSet(true);
      }
      if (incoming.get(10)) {
        struct.strengthTypeCode = iprot.readString();
        struct.setStrengthTypeCodeIsSet(true);
      }
      // Last field in the fixed order; fields whose bits are clear keep whatever value the object
      // already held.
      if (incoming.get(11)) {
        struct.strengthTypeName = iprot.readString();
        struct.setStrengthTypeNameIsSet(true);
      }
    }
  }

}
