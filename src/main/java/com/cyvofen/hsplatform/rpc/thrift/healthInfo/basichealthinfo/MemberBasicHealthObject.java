/*
 * Holds one member's basic health record as an Apache Thrift struct: body measurements, disease
 * histories, a medication list, a list of allergy records, meal and sleep times, and smoking,
 * drinking and strength-exercise details. read and write look up the protocol's reported scheme
 * class in the static schemes map. They then delegate to one of two nested schemes: a field-tagged
 * standard scheme or a positional tuple scheme. Presence of the six primitive fields is tracked in
 * a private BitSet, and each String or List field counts as present exactly when it is non-null.
 * The copy constructor, compareTo, isSet and the tuple scheme all decide presence through these
 * checks. Java serialization is routed through the same Thrift write and read using the compact
 * protocol.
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
 * 会员基本健康资料
 */
@SuppressWarnings({ "all", "unchecked", "serial", "rawtypes", "unused" })
public class MemberBasicHealthObject implements TBase<MemberBasicHealthObject, MemberBasicHealthObject._Fields>, Serializable, Cloneable {
  // Struct name passed to writeStructBegin by the standard scheme's write; the tuple scheme's
  // write never calls writeStructBegin, so it never emits this name.
  private static final TStruct STRUCT_DESC = new TStruct("MemberBasicHealthObject");

  // Each descriptor pairs a field's wire name with its Thrift type and numeric id, and the
  // standard scheme writes it before the value. The ids here must match the cases in the standard
  // read switch and in _Fields.findByThriftId. If one of them changed, a reader would file the
  // value under another field or skip it.
  private static final TField HEIGHT_VALUE_FIELD_DESC = new TField("heightValue", TType.DOUBLE, (short)1);
  private static final TField WEIGHT_VALUE_FIELD_DESC = new TField("weightValue", TType.DOUBLE, (short)2);
  private static final TField BMI_VALUE_FIELD_DESC = new TField("bmiValue", TType.DOUBLE, (short)3);
  private static final TField WAIST_PERIMETER_FIELD_DESC = new TField("waistPerimeter", TType.DOUBLE, (short)4);
  // String descriptors such as this one are written only when the matching field is non-null. The
  // DOUBLE and I32 descriptors are written on every call to the standard write.
  private static final TField DISEASE_HISTORYS_FIELD_DESC = new TField("diseaseHistorys", TType.STRING, (short)5);
  private static final TField FATHER_DISEASE_HISTORY_FIELD_DESC = new TField("fatherDiseaseHistory", TType.STRING, (short)6);
  private static final TField MOTHER_DISEASE_HISTORY_FIELD_DESC = new TField("motherDiseaseHistory", TType.STRING, (short)7);
  private static final TField CHILDREN_DISEASE_HISTORY_FIELD_DESC = new TField("childrenDiseaseHistory", TType.STRING, (short)8);
  private static final TField BROTHER_SISTER_DISEASE_HISTORY_FIELD_DESC = new TField("brotherSisterDiseaseHistory", TType.STRING, (short)9);
  // The descriptor only says LIST. The element type, STRING here and STRUCT for allergyRecords at
  // id 25, travels in the TList header written right after it.
  private static final TField MEDICATION_RECORDS_FIELD_DESC = new TField("medicationRecords", TType.LIST, (short)10);
  private static final TField SMOKE_FIELD_DESC = new TField("smoke", TType.STRING, (short)11);
  private static final TField DRINK_FIELD_DESC = new TField("drink", TType.STRING, (short)12);
  private static final TField BREAKFAST_TIME_FIELD_DESC = new TField("breakfastTime", TType.STRING, (short)13);
  private static final TField LUNCH_TIME_FIELD_DESC = new TField("lunchTime", TType.STRING, (short)14);
  private static final TField DINNER_TIME_FIELD_DESC = new TField("dinnerTime", TType.STRING, (short)15);
  private static final TField RETIRE_TIME_FIELD_DESC = new TField("retireTime", TType.STRING, (short)16);
  // onSmoking is the only I32 field. It cannot be null, so it is one of the six fields whose
  // presence lives in the isset bit vector instead.
  private static final TField ON_SMOKING_FIELD_DESC = new TField("onSmoking", TType.I32, (short)17);
  private static final TField SMOKING_START_TIME_FIELD_DESC = new TField("smokingStartTime", TType.STRING, (short)18);
  private static final TField SMOKING_END_TIME_FIELD_DESC = new TField("smokingEndTime", TType.STRING, (short)19);
  private static final TField ALCOHOL_FLAG_FIELD_DESC = new TField("alcoholFlag", TType.STRING, (short)20);
  private static final TField DRINKING_KIND_FIELD_DESC = new TField("drinkingKind", TType.STRING, (short)21);
  private static final TField ABSTINENCE_TIME_FIELD_DESC = new TField("abstinenceTime", TType.STRING, (short)22);
  private static final TField STRENGTH_TYPE_CODE_FIELD_DESC = new TField("strengthTypeCode", TType.STRING, (short)23);
  private static final TField STRENGTH_TYPE_NAME_FIELD_DESC = new TField("strengthTypeName", TType.STRING, (short)24);
  private static final TField ALLERGY_RECORDS_FIELD_DESC = new TField("allergyRecords", TType.LIST, (short)25);
  private static final TField HIP_PERIMETER_FIELD_DESC = new TField("hipPerimeter", TType.DOUBLE, (short)26);
  // The highest id is 27, which is also the bit width that the tuple scheme writes and reads. A
  // field with id 28 would need both of those counts raised as well as a new descriptor.
  private static final TField BIG_FIELD_DESC = new TField("big", TType.STRING, (short)27);

  // Maps the IScheme class that a protocol reports from getScheme to the factory for this struct's
  // matching scheme. read and write index it directly with no fallback. A protocol reporting any
  // other class would get null from get and fail with a NullPointerException.
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    // Protocols that report StandardScheme, which is the TProtocol default (binary and compact,
    // for example), get the id-and-type-tagged encoding that ends with a STOP marker.
    schemes.put(StandardScheme.class, new MemberBasicHealthObjectStandardSchemeFactory());
    // TTupleProtocol reports TupleScheme. The tuple scheme casts its protocol to TTupleProtocol,
    // so this entry only works when the two are used together.
    schemes.put(TupleScheme.class, new MemberBasicHealthObjectTupleSchemeFactory());
  }


	/**
     * 身高
     */
  public double heightValue; // required
  
    /**
     * 体重
     */
  public double weightValue; // required
  
    /**
     * 体质指数
     */
  public double bmiValue; // required
  
    /**
     * 腰围
     */
  public double waistPerimeter; // required
  
    /**
     * 本人患病史
     */
  public String diseaseHistorys; // required
  
    /**
     * 父亲患病史
     */
  public String fatherDiseaseHistory; // required
  
    /**
     * 母亲患病史
     */
  public String motherDiseaseHistory; // required
  
    /**
     * 子女患病史
     */
  public String childrenDiseaseHistory; // required
  
    /**
     * 兄弟/姐妹患病史
     */
  public String brotherSisterDiseaseHistory; // required
  
    /**
     * 服药记录
     */
  public List<String> medicationRecords; // required
  
    /**
     * 是否吸烟
     */
  public String smoke; // required
  
    /**
     * 是否喝酒
     */
  public String drink; // required
  
    /**
     * 早餐时间
     */
  public String breakfastTime; // required
  
    /**
     * 午餐时间
     */
  public String lunchTime; // required
  
    /**
     * 晚餐时间
     */
  public String dinnerTime; // required
  
    /**
     * 就寝时间
     */
  public String retireTime; // required
  
    /**
     * 是否在吸烟
     */
  public int onSmoking; // required
  
    /**
     * 开始吸烟时间
     */
  public String smokingStartTime; // required
  
    /**
     * 结束吸烟时间
     */
  public String smokingEndTime; // required
  
    /**
     *饮酒标志
     */
  public String alcoholFlag; // required
  
    /**
     *饮酒类型
     */
  public String drinkingKind; // required
  
    /**
     *戒酒时间
     */
  public String abstinenceTime; // required
  
    /**
     *主要力量性运动类型code
     */
  public String strengthTypeCode; // required
  
    /**
     *主要力量性运动类型描述
     */
  public String strengthTypeName; // required
  
    /**
     *过敏记录集
     */
  public List<BasicAllergyRecord> allergyRecords; // required
  
    /**
     *臀围
     */
  public double hipPerimeter; // required
  
// Like every String and List field, big has no isset bit: null means unset. Assigning null to the
// public field directly therefore has the same effect as unsetBig, and the standard write then
// omits field 27.
public String big; // required

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * Each constant binds a Thrift id to its wire name. getFieldName supplies the keys of byName,
     * and metaDataMap is keyed by these constants. Each name string therefore has to stay equal to
     * the name in the matching TField descriptor for name lookups and metadata to line up.
     */
    HEIGHT_VALUE((short)1, "heightValue"),
    WEIGHT_VALUE((short)2, "weightValue"),
    BMI_VALUE((short)3, "bmiValue"),
    WAIST_PERIMETER((short)4, "waistPerimeter"),
    DISEASE_HISTORYS((short)5, "diseaseHistorys"),
    FATHER_DISEASE_HISTORY((short)6, "fatherDiseaseHistory"),
    MOTHER_DISEASE_HISTORY((short)7, "motherDiseaseHistory"),
    CHILDREN_DISEASE_HISTORY((short)8, "childrenDiseaseHistory"),
    BROTHER_SISTER_DISEASE_HISTORY((short)9, "brotherSisterDiseaseHistory"),
    MEDICATION_RECORDS((short)10, "medicationRecords"),
    SMOKE((short)11, "smoke"),
    DRINK((short)12, "drink"),
    BREAKFAST_TIME((short)13, "breakfastTime"),
    LUNCH_TIME((short)14, "lunchTime"),
    DINNER_TIME((short)15, "dinnerTime"),
    RETIRE_TIME((short)16, "retireTime"),
    ON_SMOKING((short)17, "onSmoking"),
    SMOKING_START_TIME((short)18, "smokingStartTime"),
    SMOKING_END_TIME((short)19, "smokingEndTime"),
    ALCOHOL_FLAG((short)20, "alcoholFlag"),
    DRINKING_KIND((short)21, "drinkingKind"),
    ABSTINENCE_TIME((short)22, "abstinenceTime"),
    STRENGTH_TYPE_CODE((short)23, "strengthTypeCode"),
    STRENGTH_TYPE_NAME((short)24, "strengthTypeName"),
    ALLERGY_RECORDS((short)25, "allergyRecords"),
    HIP_PERIMETER((short)26, "hipPerimeter"),
    BIG((short)27, "big");

    /**
     * Name-to-constant index, filled once by the static block so that findByName is a single hash
     * lookup. An unknown name returns null, and so does a null name, because HashMap allows
     * looking up a null key.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // Runs once when _Fields is initialised and registers every constant, so byName ends up with
      // 27 entries keyed by wire name.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Switch over the numeric id: 1 to 27 each return their constant. Any other value, such as
      // 0, 28 or a negative id, falls to default and returns null, which fieldForId passes
      // straight back to its caller.
      switch(fieldId) {
        case 1: // HEIGHT_VALUE
          return HEIGHT_VALUE;
        case 2: // WEIGHT_VALUE
          return WEIGHT_VALUE;
        case 3: // BMI_VALUE
          return BMI_VALUE;
        case 4: // WAIST_PERIMETER
          return WAIST_PERIMETER;
        case 5: // DISEASE_HISTORYS
          return DISEASE_HISTORYS;
        case 6: // FATHER_DISEASE_HISTORY
          return FATHER_DISEASE_HISTORY;
        case 7: // MOTHER_DISEASE_HISTORY
          return MOTHER_DISEASE_HISTORY;
        case 8: // CHILDREN_DISEASE_HISTORY
          return CHILDREN_DISEASE_HISTORY;
        case 9: // BROTHER_SISTER_DISEASE_HISTORY
          return BROTHER_SISTER_DISEASE_HISTORY;
        case 10: // MEDICATION_RECORDS
          return MEDICATION_RECORDS;
        case 11: // SMOKE
          return SMOKE;
        case 12: // DRINK
          return DRINK;
        case 13: // BREAKFAST_TIME
          return BREAKFAST_TIME;
        case 14: // LUNCH_TIME
          return LUNCH_TIME;
        case 15: // DINNER_TIME
          return DINNER_TIME;
        case 16: // RETIRE_TIME
          return RETIRE_TIME;
        case 17: // ON_SMOKING
          return ON_SMOKING;
        case 18: // SMOKING_START_TIME
          return SMOKING_START_TIME;
        case 19: // SMOKING_END_TIME
          return SMOKING_END_TIME;
        case 20: // ALCOHOL_FLAG
          return ALCOHOL_FLAG;
        case 21: // DRINKING_KIND
          return DRINKING_KIND;
        case 22: // ABSTINENCE_TIME
          return ABSTINENCE_TIME;
        case 23: // STRENGTH_TYPE_CODE
          return STRENGTH_TYPE_CODE;
        case 24: // STRENGTH_TYPE_NAME
          return STRENGTH_TYPE_NAME;
        case 25: // ALLERGY_RECORDS
          return ALLERGY_RECORDS;
        case 26: // HIP_PERIMETER
          return HIP_PERIMETER;
        case 27: // BIG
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
      // Wraps findByThriftId and turns its null into an IllegalArgumentException that names the
      // id. For example, id 28 gives the message "Field 28 doesn't exist!".
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Exact, case-sensitive match on the wire name, so "HeightValue" returns null while
      // "heightValue" returns HEIGHT_VALUE.
      return byName.get(name);
    }

    /**
     * Assigned once in the constructor and returned as a short by getThriftFieldId. It equals the
     * id in the matching TField descriptor.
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
  private static final int __HEIGHTVALUE_ISSET_ID = 0;
  // Bit positions in __isset_bit_vector for the six primitive fields, which cannot use null to
  // mean absent. Positions 0 to 5 are unrelated to the Thrift ids: onSmoking is id 17 but bit 4,
  // and hipPerimeter is id 26 but bit 5.
  private static final int __WEIGHTVALUE_ISSET_ID = 1;
  private static final int __BMIVALUE_ISSET_ID = 2;
  private static final int __WAISTPERIMETER_ISSET_ID = 3;
  private static final int __ONSMOKING_ISSET_ID = 4;
  private static final int __HIPPERIMETER_ISSET_ID = 5;
  // Presence flags for the primitives only. Each typed setter sets a bit, each unset method clears
  // one, and clear() resets all six. The copy constructor copies the whole vector, and readObject
  // replaces it with a new BitSet before reading.
  private BitSet __isset_bit_vector = new BitSet(6);
  // Per-field requirement and value-type descriptions, registered with FieldMetaData in the static
  // block. Every field is marked DEFAULT, which matches validate() checking nothing.
  public static final Map<_Fields, FieldMetaData> metaDataMap;

  static {
    // EnumMap iterates in _Fields declaration order, which is id order. The map is wrapped
    // unmodifiable before it is published, so the shared metadata cannot be altered through
    // metaDataMap.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.HEIGHT_VALUE, new FieldMetaData("heightValue", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.DOUBLE)));
    tmpMap.put(_Fields.WEIGHT_VALUE, new FieldMetaData("weightValue", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.DOUBLE)));
    tmpMap.put(_Fields.BMI_VALUE, new FieldMetaData("bmiValue", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.DOUBLE)));
    tmpMap.put(_Fields.WAIST_PERIMETER, new FieldMetaData("waistPerimeter", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.DOUBLE)));
    tmpMap.put(_Fields.DISEASE_HISTORYS, new FieldMetaData("diseaseHistorys", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.FATHER_DISEASE_HISTORY, new FieldMetaData("fatherDiseaseHistory", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.MOTHER_DISEASE_HISTORY, new FieldMetaData("motherDiseaseHistory", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.CHILDREN_DISEASE_HISTORY, new FieldMetaData("childrenDiseaseHistory", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.BROTHER_SISTER_DISEASE_HISTORY, new FieldMetaData("brotherSisterDiseaseHistory", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    // List entries carry nested metadata for their elements: STRING here, and a StructMetaData
    // pointing at BasicAllergyRecord for allergyRecords at id 25.
    tmpMap.put(_Fields.MEDICATION_RECORDS, new FieldMetaData("medicationRecords", TFieldRequirementType.DEFAULT, 
        new ListMetaData(TType.LIST, 
            new FieldValueMetaData(TType.STRING))));
    tmpMap.put(_Fields.SMOKE, new FieldMetaData("smoke", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.DRINK, new FieldMetaData("drink", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.BREAKFAST_TIME, new FieldMetaData("breakfastTime", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.LUNCH_TIME, new FieldMetaData("lunchTime", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.DINNER_TIME, new FieldMetaData("dinnerTime", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.RETIRE_TIME, new FieldMetaData("retireTime", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.ON_SMOKING, new FieldMetaData("onSmoking", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.SMOKING_START_TIME, new FieldMetaData("smokingStartTime", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.SMOKING_END_TIME, new FieldMetaData("smokingEndTime", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.ALCOHOL_FLAG, new FieldMetaData("alcoholFlag", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.DRINKING_KIND, new FieldMetaData("drinkingKind", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.ABSTINENCE_TIME, new FieldMetaData("abstinenceTime", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.STRENGTH_TYPE_CODE, new FieldMetaData("strengthTypeCode", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.STRENGTH_TYPE_NAME, new FieldMetaData("strengthTypeName", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.ALLERGY_RECORDS, new FieldMetaData("allergyRecords", TFieldRequirementType.DEFAULT, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, BasicAllergyRecord.class))));
    tmpMap.put(_Fields.HIP_PERIMETER, new FieldMetaData("hipPerimeter", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.DOUBLE)));
    tmpMap.put(_Fields.BIG, new FieldMetaData("big", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers this map under the class, so code holding only MemberBasicHealthObject.class can
    // fetch the field metadata through FieldMetaData.
    FieldMetaData.addStructMetaDataMap(MemberBasicHealthObject.class, metaDataMap);
  }

  // Leaves every isset bit clear and every reference null. The standard write of such an object
  // still emits zero values for fields 1 to 4, 17 and 26, while the tuple write emits only an
  // all-clear 27-bit set.
  public MemberBasicHealthObject() {
  }

  // Assigns all 27 fields and marks the six primitives as set, so isSet reports true for them even
  // when the value passed is 0. Reference arguments are stored as given. A null argument leaves
  // that field unset, and both lists stay shared with the caller rather than copied.
  public MemberBasicHealthObject(
    double heightValue,
    double weightValue,
    double bmiValue,
    double waistPerimeter,
    String diseaseHistorys,
    String fatherDiseaseHistory,
    String motherDiseaseHistory,
    String childrenDiseaseHistory,
    String brotherSisterDiseaseHistory,
    List<String> medicationRecords,
    String smoke,
    String drink,
    String breakfastTime,
    String lunchTime,
    String dinnerTime,
    String retireTime,
    int onSmoking,
    String smokingStartTime,
    String smokingEndTime,
    String alcoholFlag,
    String drinkingKind,
    String abstinenceTime,
    String strengthTypeCode,
    String strengthTypeName,
    List<BasicAllergyRecord> allergyRecords,
    double hipPerimeter,
    String big)
  {
    // Runs the empty constructor first. The isset vector already exists from its field
    // initialiser, so the setXIsSet calls below have a BitSet to flip.
    this();
    this.heightValue = heightValue;
    setHeightValueIsSet(true);
    this.weightValue = weightValue;
    setWeightValueIsSet(true);
    this.bmiValue = bmiValue;
    setBmiValueIsSet(true);
    this.waistPerimeter = waistPerimeter;
    setWaistPerimeterIsSet(true);
    this.diseaseHistorys = diseaseHistorys;
    this.fatherDiseaseHistory = fatherDiseaseHistory;
    this.motherDiseaseHistory = motherDiseaseHistory;
    this.childrenDiseaseHistory = childrenDiseaseHistory;
    this.brotherSisterDiseaseHistory = brotherSisterDiseaseHistory;
    this.medicationRecords = medicationRecords;
    this.smoke = smoke;
    this.drink = drink;
    this.breakfastTime = breakfastTime;
    this.lunchTime = lunchTime;
    this.dinnerTime = dinnerTime;
    this.retireTime = retireTime;
    this.onSmoking = onSmoking;
    setOnSmokingIsSet(true);
    this.smokingStartTime = smokingStartTime;
    this.smokingEndTime = smokingEndTime;
    this.alcoholFlag = alcoholFlag;
    this.drinkingKind = drinkingKind;
    this.abstinenceTime = abstinenceTime;
    this.strengthTypeCode = strengthTypeCode;
    this.strengthTypeName = strengthTypeName;
    this.allergyRecords = allergyRecords;
    this.hipPerimeter = hipPerimeter;
    setHipPerimeterIsSet(true);
    this.big = big;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public MemberBasicHealthObject(MemberBasicHealthObject other) {
    // Copies the bits by clear-then-or instead of assigning other's BitSet. This object keeps its
    // own BitSet instance, so an unset on the copy never changes the original's presence flags.
    __isset_bit_vector.clear();
    __isset_bit_vector.or(other.__isset_bit_vector);
    // Primitives are copied unconditionally. Whether they count as set comes only from the bits
    // copied above, so an unset 0.0 in other stays an unset 0.0 here.
    this.heightValue = other.heightValue;
    this.weightValue = other.weightValue;
    this.bmiValue = other.bmiValue;
    this.waistPerimeter = other.waistPerimeter;
    // Each String is copied only when present, so a null in other stays null here. The reference
    // itself is shared, which no caller can observe because String is immutable.
    if (other.isSetDiseaseHistorys()) {
      this.diseaseHistorys = other.diseaseHistorys;
    }
    if (other.isSetFatherDiseaseHistory()) {
      this.fatherDiseaseHistory = other.fatherDiseaseHistory;
    }
    if (other.isSetMotherDiseaseHistory()) {
      this.motherDiseaseHistory = other.motherDiseaseHistory;
    }
    if (other.isSetChildrenDiseaseHistory()) {
      this.childrenDiseaseHistory = other.childrenDiseaseHistory;
    }
    if (other.isSetBrotherSisterDiseaseHistory()) {
      this.brotherSisterDiseaseHistory = other.brotherSisterDiseaseHistory;
    }
    // Builds a new ArrayList element by element. Adding to or removing from the copy's list leaves
    // other's list untouched, while the String elements themselves are shared.
    if (other.isSetMedicationRecords()) {
      List<String> __this__medicationRecords = new ArrayList<String>();
      for (String other_element : other.medicationRecords) {
        __this__medicationRecords.add(other_element);
      }
      this.medicationRecords = __this__medicationRecords;
    }
    if (other.isSetSmoke()) {
      this.smoke = other.smoke;
    }
    if (other.isSetDrink()) {
      this.drink = other.drink;
    }
    if (other.isSetBreakfastTime()) {
      this.breakfastTime = other.breakfastTime;
    }
    if (other.isSetLunchTime()) {
      this.lunchTime = other.lunchTime;
    }
    if (other.isSetDinnerTime()) {
      this.dinnerTime = other.dinnerTime;
    }
    if (other.isSetRetireTime()) {
      this.retireTime = other.retireTime;
    }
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
    // Each allergy record is passed to BasicAllergyRecord's copy constructor, so the new list
    // holds new record objects rather than the ones held by other.
    if (other.isSetAllergyRecords()) {
      List<BasicAllergyRecord> __this__allergyRecords = new ArrayList<BasicAllergyRecord>();
      for (BasicAllergyRecord other_element : other.allergyRecords) {
        __this__allergyRecords.add(new BasicAllergyRecord(other_element));
      }
      this.allergyRecords = __this__allergyRecords;
    }
    this.hipPerimeter = other.hipPerimeter;
    if (other.isSetBig()) {
      this.big = other.big;
    }
  }

  // Same result as new MemberBasicHealthObject(this); this is the copy entry point that TBase
  // declares.
  public MemberBasicHealthObject deepCopy() {
    return new MemberBasicHealthObject(this);
  }

  // Returns the object to the state the no-arg constructor produces. Each primitive's bit is
  // cleared and its value zeroed, and every reference field is set to null, which is also how
  // Strings and Lists become unset.
  @Override
  public void clear() {
    setHeightValueIsSet(false);
    this.heightValue = 0.0;
    setWeightValueIsSet(false);
    this.weightValue = 0.0;
    setBmiValueIsSet(false);
    this.bmiValue = 0.0;
    setWaistPerimeterIsSet(false);
    this.waistPerimeter = 0.0;
    this.diseaseHistorys = null;
    this.fatherDiseaseHistory = null;
    this.motherDiseaseHistory = null;
    this.childrenDiseaseHistory = null;
    this.brotherSisterDiseaseHistory = null;
    this.medicationRecords = null;
    this.smoke = null;
    this.drink = null;
    this.breakfastTime = null;
    this.lunchTime = null;
    this.dinnerTime = null;
    this.retireTime = null;
    setOnSmokingIsSet(false);
    this.onSmoking = 0;
    this.smokingStartTime = null;
    this.smokingEndTime = null;
    this.alcoholFlag = null;
    this.drinkingKind = null;
    this.abstinenceTime = null;
    this.strengthTypeCode = null;
    this.strengthTypeName = null;
    this.allergyRecords = null;
    setHipPerimeterIsSet(false);
    this.hipPerimeter = 0.0;
    this.big = null;
  }

  /**
   * 身高
   */
  public double getHeightValue() {
    // Returns the stored number whether or not it is set. After unsetHeightValue it still returns
    // the old value; after clear it returns 0.0.
    return this.heightValue;
  }

  /**
   * @param heightValue 身高
   */
  public MemberBasicHealthObject setHeightValue(double heightValue) {
    // Storing the value and setting bit 0 always happen together, so even an explicit 0.0 counts
    // as set. Returning this allows chains such as setHeightValue(170).setWeightValue(60).
    this.heightValue = heightValue;
    setHeightValueIsSet(true);
    return this;
  }

  public void unsetHeightValue() {
    // Clears only the presence bit, so heightValue keeps its old number. The standard write still
    // sends it and equals still compares it, but the tuple write and compareTo treat it as absent.
    __isset_bit_vector.clear(__HEIGHTVALUE_ISSET_ID);
  }

  /** Returns true if field heightValue is set (has been assigned a value) and false otherwise */
  public boolean isSetHeightValue() {
    return __isset_bit_vector.get(__HEIGHTVALUE_ISSET_ID);
  }

  // Lets the constructors and both schemes flip bit 0 without touching the value. Passing false
  // has the same effect as unsetHeightValue.
  public void setHeightValueIsSet(boolean value) {
    __isset_bit_vector.set(__HEIGHTVALUE_ISSET_ID, value);
  }

  /**
   * 体重
   */
  public double getWeightValue() {
    return this.weightValue;
  }

  /**
   * @param weightValue 体重
   */
  public MemberBasicHealthObject setWeightValue(double weightValue) {
    // Same pairing as setHeightValue, using bit 1; passing 0.0 still marks weightValue as set.
    this.weightValue = weightValue;
    setWeightValueIsSet(true);
    return this;
  }

  public void unsetWeightValue() {
    // Clears bit 1 only, so the old weight stays in the field and is still written by the standard
    // scheme.
    __isset_bit_vector.clear(__WEIGHTVALUE_ISSET_ID);
  }

  /** Returns true if field weightValue is set (has been assigned a value) and false otherwise */
  public boolean isSetWeightValue() {
    return __isset_bit_vector.get(__WEIGHTVALUE_ISSET_ID);
  }

  public void setWeightValueIsSet(boolean value) {
    __isset_bit_vector.set(__WEIGHTVALUE_ISSET_ID, value);
  }

  /**
   * 体质指数
   */
  public double getBmiValue() {
    return this.bmiValue;
  }

  /**
   * @param bmiValue 体质指数
   */
  public MemberBasicHealthObject setBmiValue(double bmiValue) {
    // Stores the given BMI as is; nothing here derives it from height or weight, and bit 2 marks
    // it as set.
    this.bmiValue = bmiValue;
    setBmiValueIsSet(true);
    return this;
  }

  public void unsetBmiValue() {
    // Clears bit 2 only; getBmiValue keeps returning the last stored number.
    __isset_bit_vector.clear(__BMIVALUE_ISSET_ID);
  }

  /** Returns true if field bmiValue is set (has been assigned a value) and false otherwise */
  public boolean isSetBmiValue() {
    return __isset_bit_vector.get(__BMIVALUE_ISSET_ID);
  }

  public void setBmiValueIsSet(boolean value) {
    __isset_bit_vector.set(__BMIVALUE_ISSET_ID, value);
  }

  /**
   * 腰围
   */
  public double getWaistPerimeter() {
    return this.waistPerimeter;
  }

  /**
   * @param waistPerimeter 腰围
   */
  public MemberBasicHealthObject setWaistPerimeter(double waistPerimeter) {
    // Sets waistPerimeter and bit 3 together; negative or NaN values are accepted unchanged.
    this.waistPerimeter = waistPerimeter;
    setWaistPerimeterIsSet(true);
    return this;
  }

  public void unsetWaistPerimeter() {
    // Clears bit 3; the stored double survives for getWaistPerimeter, equals and the standard
    // write.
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
   * 本人患病史
   */
  public String getDiseaseHistorys() {
    // Returns null when unset; for the String fields, null is the only way absence is expressed.
    return this.diseaseHistorys;
  }

  /**
   * @param diseaseHistorys 本人患病史
   */
  public MemberBasicHealthObject setDiseaseHistorys(String diseaseHistorys) {
    // String setters have no bit to set. Passing null unsets the field just as
    // unsetDiseaseHistorys does, while an empty string still counts as set.
    this.diseaseHistorys = diseaseHistorys;
    return this;
  }

  public void unsetDiseaseHistorys() {
    this.diseaseHistorys = null;
  }

  /** Returns true if field diseaseHistorys is set (has been assigned a value) and false otherwise */
  public boolean isSetDiseaseHistorys() {
    return this.diseaseHistorys != null;
  }

  // Only the false case does anything, and it nulls the field. Passing true changes nothing, so a
  // null field stays unset even after setDiseaseHistorysIsSet(true). The readers assign the string
  // first and only then call this.
  public void setDiseaseHistorysIsSet(boolean value) {
    if (!value) {
      this.diseaseHistorys = null;
    }
  }

  /**
   * 父亲患病史
   */
  public String getFatherDiseaseHistory() {
    return this.fatherDiseaseHistory;
  }

  /**
   * @param fatherDiseaseHistory 父亲患病史
   */
  public MemberBasicHealthObject setFatherDiseaseHistory(String fatherDiseaseHistory) {
    // Same null-means-unset rule: null here removes field 6 from the standard write and clears bit
    // 5 of the tuple bitset.
    this.fatherDiseaseHistory = fatherDiseaseHistory;
    return this;
  }

  public void unsetFatherDiseaseHistory() {
    this.fatherDiseaseHistory = null;
  }

  /** Returns true if field fatherDiseaseHistory is set (has been assigned a value) and false otherwise */
  public boolean isSetFatherDiseaseHistory() {
    return this.fatherDiseaseHistory != null;
  }

  public void setFatherDiseaseHistoryIsSet(boolean value) {
    if (!value) {
      this.fatherDiseaseHistory = null;
    }
  }

  /**
   * 母亲患病史
   */
  public String getMotherDiseaseHistory() {
    return this.motherDiseaseHistory;
  }

  /**
   * @param motherDiseaseHistory 母亲患病史
   */
  public MemberBasicHealthObject setMotherDiseaseHistory(String motherDiseaseHistory) {
    // Null unsets motherDiseaseHistory; any non-null string, empty included, is written as field
    // 7.
    this.motherDiseaseHistory = motherDiseaseHistory;
    return this;
  }

  public void unsetMotherDiseaseHistory() {
    this.motherDiseaseHistory = null;
  }

  /** Returns true if field motherDiseaseHistory is set (has been assigned a value) and false otherwise */
  public boolean isSetMotherDiseaseHistory() {
    return this.motherDiseaseHistory != null;
  }

  public void setMotherDiseaseHistoryIsSet(boolean value) {
    if (!value) {
      this.motherDiseaseHistory = null;
    }
  }

  /**
   * 子女患病史
   */
  public String getChildrenDiseaseHistory() {
    return this.childrenDiseaseHistory;
  }

  /**
   * @param childrenDiseaseHistory 子女患病史
   */
  public MemberBasicHealthObject setChildrenDiseaseHistory(String childrenDiseaseHistory) {
    // Null unsets childrenDiseaseHistory, which the standard write then omits as field 8.
    this.childrenDiseaseHistory = childrenDiseaseHistory;
    return this;
  }

  public void unsetChildrenDiseaseHistory() {
    this.childrenDiseaseHistory = null;
  }

  /** Returns true if field childrenDiseaseHistory is set (has been assigned a value) and false otherwise */
  public boolean isSetChildrenDiseaseHistory() {
    return this.childrenDiseaseHistory != null;
  }

  public void setChildrenDiseaseHistoryIsSet(boolean value) {
    if (!value) {
      this.childrenDiseaseHistory = null;
    }
  }

  /**
   * 兄弟/姐妹患病史
   */
  public String getBrotherSisterDiseaseHistory() {
    return this.brotherSisterDiseaseHistory;
  }

  /**
   * @param brotherSisterDiseaseHistory 兄弟/姐妹患病史
   */
  public MemberBasicHealthObject setBrotherSisterDiseaseHistory(String brotherSisterDiseaseHistory) {
    // Null unsets brotherSisterDiseaseHistory; the field is written as id 9 only while it is
    // non-null.
    this.brotherSisterDiseaseHistory = brotherSisterDiseaseHistory;
    return this;
  }

  public void unsetBrotherSisterDiseaseHistory() {
    this.brotherSisterDiseaseHistory = null;
  }

  /** Returns true if field brotherSisterDiseaseHistory is set (has been assigned a value) and false otherwise */
  public boolean isSetBrotherSisterDiseaseHistory() {
    return this.brotherSisterDiseaseHistory != null;
  }

  public void setBrotherSisterDiseaseHistoryIsSet(boolean value) {
    if (!value) {
      this.brotherSisterDiseaseHistory = null;
    }
  }

  public int getMedicationRecordsSize() {
    // Treats a missing list as empty. This returns 0 both for a null list and for an empty one,
    // even though isSetMedicationRecords returns false for the first and true for the second.
    return (this.medicationRecords == null) ? 0 : this.medicationRecords.size();
  }

  public Iterator<String> getMedicationRecordsIterator() {
    // Unlike the size method, a null list gives a null iterator, not an empty one, so a caller
    // must check for null before iterating.
    return (this.medicationRecords == null) ? null : this.medicationRecords.iterator();
  }

  // Creates the list on first add, which also makes the field count as set. Duplicates are kept as
  // separate entries because the list is a plain ArrayList.
  public void addToMedicationRecords(String elem) {
    if (this.medicationRecords == null) {
      this.medicationRecords = new ArrayList<String>();
    }
    this.medicationRecords.add(elem);
  }

  /**
   * 服药记录
   */
  public List<String> getMedicationRecords() {
    return this.medicationRecords;
  }

  /**
   * @param medicationRecords 服药记录
   */
  public MemberBasicHealthObject setMedicationRecords(List<String> medicationRecords) {
    // Stores the caller's list itself, so later changes the caller makes to that list show up here
    // and in anything written afterwards.
    this.medicationRecords = medicationRecords;
    return this;
  }

  public void unsetMedicationRecords() {
    // Nulls the list, which unsets it; a list that was merely emptied would still count as set and
    // be written with size 0.
    this.medicationRecords = null;
  }

  /** Returns true if field medicationRecords is set (has been assigned a value) and false otherwise */
  public boolean isSetMedicationRecords() {
    return this.medicationRecords != null;
  }

  public void setMedicationRecordsIsSet(boolean value) {
    if (!value) {
      this.medicationRecords = null;
    }
  }

  /**
   * 是否吸烟
   */
  public String getSmoke() {
    return this.smoke;
  }

  /**
   * @param smoke 是否吸烟
   */
  public MemberBasicHealthObject setSmoke(String smoke) {
    // Null unsets smoke. smoke is a String here, separate from the int onSmoking, and nothing
    // keeps the two consistent.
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

  public void setSmokeIsSet(boolean value) {
    if (!value) {
      this.smoke = null;
    }
  }

  /**
   * 是否喝酒
   */
  public String getDrink() {
    return this.drink;
  }

  /**
   * @param drink 是否喝酒
   */
  public MemberBasicHealthObject setDrink(String drink) {
    // Null unsets drink. drink and alcoholFlag are independent Strings; setting one does not touch
    // the other.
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
   * 早餐时间
   */
  public String getBreakfastTime() {
    return this.breakfastTime;
  }

  /**
   * @param breakfastTime 早餐时间
   */
  public MemberBasicHealthObject setBreakfastTime(String breakfastTime) {
    // Times are stored as free-form strings, with no parsing or format check here or in validate.
    this.breakfastTime = breakfastTime;
    return this;
  }

  public void unsetBreakfastTime() {
    this.breakfastTime = null;
  }

  /** Returns true if field breakfastTime is set (has been assigned a value) and false otherwise */
  public boolean isSetBreakfastTime() {
    return this.breakfastTime != null;
  }

  public void setBreakfastTimeIsSet(boolean value) {
    if (!value) {
      this.breakfastTime = null;
    }
  }

  /**
   * 午餐时间
   */
  public String getLunchTime() {
    return this.lunchTime;
  }

  /**
   * @param lunchTime 午餐时间
   */
  public MemberBasicHealthObject setLunchTime(String lunchTime) {
    // Same free-form String rule as breakfastTime; null unsets lunchTime.
    this.lunchTime = lunchTime;
    return this;
  }

  public void unsetLunchTime() {
    this.lunchTime = null;
  }

  /** Returns true if field lunchTime is set (has been assigned a value) and false otherwise */
  public boolean isSetLunchTime() {
    return this.lunchTime != null;
  }

  public void setLunchTimeIsSet(boolean value) {
    if (!value) {
      this.lunchTime = null;
    }
  }

  /**
   * 晚餐时间
   */
  public String getDinnerTime() {
    return this.dinnerTime;
  }

  /**
   * @param dinnerTime 晚餐时间
   */
  public MemberBasicHealthObject setDinnerTime(String dinnerTime) {
    // Same free-form String rule; null unsets dinnerTime.
    this.dinnerTime = dinnerTime;
    return this;
  }

  public void unsetDinnerTime() {
    this.dinnerTime = null;
  }

  /** Returns true if field dinnerTime is set (has been assigned a value) and false otherwise */
  public boolean isSetDinnerTime() {
    return this.dinnerTime != null;
  }

  public void setDinnerTimeIsSet(boolean value) {
    if (!value) {
      this.dinnerTime = null;
    }
  }

  /**
   * 就寝时间
   */
  public String getRetireTime() {
    return this.retireTime;
  }

  /**
   * @param retireTime 就寝时间
   */
  public MemberBasicHealthObject setRetireTime(String retireTime) {
    // Same free-form String rule; null unsets retireTime, which is then left out as field 16.
    this.retireTime = retireTime;
    return this;
  }

  public void unsetRetireTime() {
    this.retireTime = null;
  }

  /** Returns true if field retireTime is set (has been assigned a value) and false otherwise */
  public boolean isSetRetireTime() {
    return this.retireTime != null;
  }

  public void setRetireTimeIsSet(boolean value) {
    if (!value) {
      this.retireTime = null;
    }
  }

  /**
   * 是否在吸烟
   */
  public int getOnSmoking() {
    // Returns 0 when onSmoking was never set; only isSetOnSmoking tells an unset value from an
    // explicit 0.
    return this.onSmoking;
  }

  /**
   * @param onSmoking 是否在吸烟
   */
  public MemberBasicHealthObject setOnSmoking(int onSmoking) {
    // Stores the int and sets bit 4, so an explicit 0 counts as set for the tuple write and for
    // compareTo.
    this.onSmoking = onSmoking;
    setOnSmokingIsSet(true);
    return this;
  }

  public void unsetOnSmoking() {
    // Clears bit 4 only. The stored int survives, and the standard write still sends it as field
    // 17.
    __isset_bit_vector.clear(__ONSMOKING_ISSET_ID);
  }

  /** Returns true if field onSmoking is set (has been assigned a value) and false otherwise */
  public boolean isSetOnSmoking() {
    return __isset_bit_vector.get(__ONSMOKING_ISSET_ID);
  }

  public void setOnSmokingIsSet(boolean value) {
    __isset_bit_vector.set(__ONSMOKING_ISSET_ID, value);
  }

  /**
   * 开始吸烟时间
   */
  public String getSmokingStartTime() {
    return this.smokingStartTime;
  }

  /**
   * @param smokingStartTime 开始吸烟时间
   */
  public MemberBasicHealthObject setSmokingStartTime(String smokingStartTime) {
    // No ordering check against smokingEndTime happens here; both times are independent Strings.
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

  /**
   * 结束吸烟时间
   */
  public String getSmokingEndTime() {
    return this.smokingEndTime;
  }

  /**
   * @param smokingEndTime 结束吸烟时间
   */
  public MemberBasicHealthObject setSmokingEndTime(String smokingEndTime) {
    // Null unsets smokingEndTime; an empty string would still be written as field 19.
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

  /**
   *饮酒标志
   */
  public String getAlcoholFlag() {
    return this.alcoholFlag;
  }

  /**
   *饮酒标志
   */
  public MemberBasicHealthObject setAlcoholFlag(String alcoholFlag) {
    // Null unsets alcoholFlag; any other string, including an empty one, counts as set.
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

  /**
   *饮酒类型
   */
  public String getDrinkingKind() {
    return this.drinkingKind;
  }

  /**
   *饮酒类型
   */
  public MemberBasicHealthObject setDrinkingKind(String drinkingKind) {
    // Null unsets drinkingKind; nothing validates it against alcoholFlag.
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

  /**
   *戒酒时间
   */
  public String getAbstinenceTime() {
    return this.abstinenceTime;
  }

  /**
   *戒酒时间
   */
  public MemberBasicHealthObject setAbstinenceTime(String abstinenceTime) {
    // Null unsets abstinenceTime; the value is kept as an unparsed String.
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

  /**
   *主要力量性运动类型code
   */
  public String getStrengthTypeCode() {
    return this.strengthTypeCode;
  }

  /**
   *主要力量性运动类型code
   */
  public MemberBasicHealthObject setStrengthTypeCode(String strengthTypeCode) {
    // Nothing ties strengthTypeCode to strengthTypeName. Setting one leaves the other untouched,
    // and each is written or left out on its own.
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

  /**
   *主要力量性运动类型描述
   */
  public String getStrengthTypeName() {
    return this.strengthTypeName;
  }

  /**
   *主要力量性运动类型描述
   */
  public MemberBasicHealthObject setStrengthTypeName(String strengthTypeName) {
    // Null unsets strengthTypeName independently of strengthTypeCode.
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

  public int getAllergyRecordsSize() {
    // Returns 0 for both a null list and an empty list, exactly as getMedicationRecordsSize does.
    return (this.allergyRecords == null) ? 0 : this.allergyRecords.size();
  }

  public Iterator<BasicAllergyRecord> getAllergyRecordsIterator() {
    // A null list yields a null iterator, so callers must check for null before looping.
    return (this.allergyRecords == null) ? null : this.allergyRecords.iterator();
  }

  // Creates the ArrayList on the first add, which marks allergyRecords as set. The element is
  // stored without copying, so later changes to elem show through.
  public void addToAllergyRecords(BasicAllergyRecord elem) {
    if (this.allergyRecords == null) {
      this.allergyRecords = new ArrayList<BasicAllergyRecord>();
    }
    this.allergyRecords.add(elem);
  }

  /**
   *过敏记录集
   */
  public List<BasicAllergyRecord> getAllergyRecords() {
    return this.allergyRecords;
  }

  /**
   *过敏记录集
   */
  public MemberBasicHealthObject setAllergyRecords(List<BasicAllergyRecord> allergyRecords) {
    // Keeps the caller's list by reference; the copy constructor and deepCopy are the ways to get
    // independent records.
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
   *臀围
   */
  public double getHipPerimeter() {
    return this.hipPerimeter;
  }

  /**
   *臀围
   */
  public MemberBasicHealthObject setHipPerimeter(double hipPerimeter) {
    // Sets hipPerimeter together with bit 5, the last of the six primitive bits.
    this.hipPerimeter = hipPerimeter;
    setHipPerimeterIsSet(true);
    return this;
  }

  public void unsetHipPerimeter() {
    // Clears bit 5 only; the stored value is still written as field 26 by the standard scheme.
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

  public MemberBasicHealthObject setBig(String big) {
    // Same null-means-unset rule as the other String fields; null here drops field 27 from the
    // standard write and bit 26 from the tuple bitset.
    this.big = big;
    return this;
  }

  public void unsetBig() {
    this.big = null;
  }

  /** Returns true if field big is set (has been assigned a value) and false otherwise */
  public boolean isSetBig() {
    return this.big != null;
  }

  public void setBigIsSet(boolean value) {
    if (!value) {
      this.big = null;
    }
  }

  // Generic setter reached through TBase. A null value goes to the field's unset method; otherwise
  // the value is cast to the field's boxed or List type and handed to the typed setter. A value of
  // the wrong type fails with ClassCastException. The List casts are unchecked, so element types
  // are not verified here.
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case HEIGHT_VALUE:
      if (value == null) {
        unsetHeightValue();
      } else {
        // The cast is to Double before unboxing, so passing an Integer or Float throws
        // ClassCastException rather than widening to double.
        setHeightValue((Double)value);
      }
      break;

    case WEIGHT_VALUE:
      if (value == null) {
        unsetWeightValue();
      } else {
        setWeightValue((Double)value);
      }
      break;

    case BMI_VALUE:
      if (value == null) {
        unsetBmiValue();
      } else {
        setBmiValue((Double)value);
      }
      break;

    case WAIST_PERIMETER:
      if (value == null) {
        unsetWaistPerimeter();
      } else {
        setWaistPerimeter((Double)value);
      }
      break;

    case DISEASE_HISTORYS:
      if (value == null) {
        unsetDiseaseHistorys();
      } else {
        setDiseaseHistorys((String)value);
      }
      break;

    case FATHER_DISEASE_HISTORY:
      if (value == null) {
        unsetFatherDiseaseHistory();
      } else {
        setFatherDiseaseHistory((String)value);
      }
      break;

    case MOTHER_DISEASE_HISTORY:
      if (value == null) {
        unsetMotherDiseaseHistory();
      } else {
        setMotherDiseaseHistory((String)value);
      }
      break;

    case CHILDREN_DISEASE_HISTORY:
      if (value == null) {
        unsetChildrenDiseaseHistory();
      } else {
        setChildrenDiseaseHistory((String)value);
      }
      break;

    case BROTHER_SISTER_DISEASE_HISTORY:
      if (value == null) {
        unsetBrotherSisterDiseaseHistory();
      } else {
        setBrotherSisterDiseaseHistory((String)value);
      }
      break;

    case MEDICATION_RECORDS:
      if (value == null) {
        unsetMedicationRecords();
      } else {
        // Stores the given List itself, the same as setMedicationRecords, with no copy and no
        // check that its elements are Strings.
        setMedicationRecords((List<String>)value);
      }
      break;

    case SMOKE:
      if (value == null) {
        unsetSmoke();
      } else {
        setSmoke((String)value);
      }
      break;

    case DRINK:
      if (value == null) {
        unsetDrink();
      } else {
        setDrink((String)value);
      }
      break;

    case BREAKFAST_TIME:
      if (value == null) {
        unsetBreakfastTime();
      } else {
        setBreakfastTime((String)value);
      }
      break;

    case LUNCH_TIME:
      if (value == null) {
        unsetLunchTime();
      } else {
        setLunchTime((String)value);
      }
      break;

    case DINNER_TIME:
      if (value == null) {
        unsetDinnerTime();
      } else {
        setDinnerTime((String)value);
      }
      break;

    case RETIRE_TIME:
      if (value == null) {
        unsetRetireTime();
      } else {
        setRetireTime((String)value);
      }
      break;

    case ON_SMOKING:
      if (value == null) {
        unsetOnSmoking();
      } else {
        // The value must be an Integer; a Long or Short fails the cast instead of being narrowed
        // or widened.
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

    case ALLERGY_RECORDS:
      if (value == null) {
        unsetAllergyRecords();
      } else {
        // As with medicationRecords, the list is stored by reference and its elements are not
        // checked to be BasicAllergyRecord.
        setAllergyRecords((List<BasicAllergyRecord>)value);
      }
      break;

    case HIP_PERIMETER:
      if (value == null) {
        unsetHipPerimeter();
      } else {
        setHipPerimeter((Double)value);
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

  // Boxes primitives with valueOf and returns references as stored, which gives null for unset
  // Strings and Lists. For an unset primitive it still returns the stored number, because it never
  // looks at the isset bits. A null field makes the enum switch throw NullPointerException.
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

    case DISEASE_HISTORYS:
      return getDiseaseHistorys();

    case FATHER_DISEASE_HISTORY:
      return getFatherDiseaseHistory();

    case MOTHER_DISEASE_HISTORY:
      return getMotherDiseaseHistory();

    case CHILDREN_DISEASE_HISTORY:
      return getChildrenDiseaseHistory();

    case BROTHER_SISTER_DISEASE_HISTORY:
      return getBrotherSisterDiseaseHistory();

    case MEDICATION_RECORDS:
      return getMedicationRecords();

    case SMOKE:
      return getSmoke();

    case DRINK:
      return getDrink();

    case BREAKFAST_TIME:
      return getBreakfastTime();

    case LUNCH_TIME:
      return getLunchTime();

    case DINNER_TIME:
      return getDinnerTime();

    case RETIRE_TIME:
      return getRetireTime();

    case ON_SMOKING:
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

    case ALLERGY_RECORDS:
      return getAllergyRecords();

    case HIP_PERIMETER:
      return Double.valueOf(getHipPerimeter());

    case BIG:
      return getBig();

    }
    // Reached only if a _Fields constant has no case in the switch above.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Unlike getFieldValue, a null field is rejected up front with IllegalArgumentException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    // Dispatches to the per-field isSet method, so the answer comes from the bit vector for the
    // six primitives and from a null check for the rest.
    switch (field) {
    case HEIGHT_VALUE:
      return isSetHeightValue();
    case WEIGHT_VALUE:
      return isSetWeightValue();
    case BMI_VALUE:
      return isSetBmiValue();
    case WAIST_PERIMETER:
      return isSetWaistPerimeter();
    case DISEASE_HISTORYS:
      return isSetDiseaseHistorys();
    case FATHER_DISEASE_HISTORY:
      return isSetFatherDiseaseHistory();
    case MOTHER_DISEASE_HISTORY:
      return isSetMotherDiseaseHistory();
    case CHILDREN_DISEASE_HISTORY:
      return isSetChildrenDiseaseHistory();
    case BROTHER_SISTER_DISEASE_HISTORY:
      return isSetBrotherSisterDiseaseHistory();
    case MEDICATION_RECORDS:
      return isSetMedicationRecords();
    case SMOKE:
      return isSetSmoke();
    case DRINK:
      return isSetDrink();
    case BREAKFAST_TIME:
      return isSetBreakfastTime();
    case LUNCH_TIME:
      return isSetLunchTime();
    case DINNER_TIME:
      return isSetDinnerTime();
    case RETIRE_TIME:
      return isSetRetireTime();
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
    case ALLERGY_RECORDS:
      return isSetAllergyRecords();
    case HIP_PERIMETER:
      return isSetHipPerimeter();
    case BIG:
      return isSetBig();
    }
    // Reached only if a _Fields constant has no case in the switch above.
    throw new IllegalStateException();
  }

  // Anything that is not a MemberBasicHealthObject, including null, is unequal. A subclass
  // instance passes the instanceof test and is compared field by field.
  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof MemberBasicHealthObject)
      return this.equals((MemberBasicHealthObject)that);
    return false;
  }

  // Compares the 27 fields in id order and returns false at the first difference. For Strings and
  // Lists, presence is each side's isSet: if only one side has the field they differ, and if
  // neither does the field is skipped. The six primitives are always treated as present, so an
  // unset heightValue of 0.0 equals an explicitly set 0.0.
  public boolean equals(MemberBasicHealthObject that) {
    if (that == null)
      return false;

    boolean this_present_heightValue = true;
    boolean that_present_heightValue = true;
    if (this_present_heightValue || that_present_heightValue) {
      if (!(this_present_heightValue && that_present_heightValue))
        return false;
      // Uses != on doubles. Two objects that both hold NaN here compare unequal, while 0.0 and
      // -0.0 compare equal.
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

    boolean this_present_diseaseHistorys = true && this.isSetDiseaseHistorys();
    boolean that_present_diseaseHistorys = true && that.isSetDiseaseHistorys();
    if (this_present_diseaseHistorys || that_present_diseaseHistorys) {
      if (!(this_present_diseaseHistorys && that_present_diseaseHistorys))
        return false;
      // this.diseaseHistorys cannot be null on this line, because reaching it means both presence
      // checks were true.
      if (!this.diseaseHistorys.equals(that.diseaseHistorys))
        return false;
    }

    boolean this_present_fatherDiseaseHistory = true && this.isSetFatherDiseaseHistory();
    boolean that_present_fatherDiseaseHistory = true && that.isSetFatherDiseaseHistory();
    if (this_present_fatherDiseaseHistory || that_present_fatherDiseaseHistory) {
      if (!(this_present_fatherDiseaseHistory && that_present_fatherDiseaseHistory))
        return false;
      if (!this.fatherDiseaseHistory.equals(that.fatherDiseaseHistory))
        return false;
    }

    boolean this_present_motherDiseaseHistory = true && this.isSetMotherDiseaseHistory();
    boolean that_present_motherDiseaseHistory = true && that.isSetMotherDiseaseHistory();
    if (this_present_motherDiseaseHistory || that_present_motherDiseaseHistory) {
      if (!(this_present_motherDiseaseHistory && that_present_motherDiseaseHistory))
        return false;
      if (!this.motherDiseaseHistory.equals(that.motherDiseaseHistory))
        return false;
    }

    boolean this_present_childrenDiseaseHistory = true && this.isSetChildrenDiseaseHistory();
    boolean that_present_childrenDiseaseHistory = true && that.isSetChildrenDiseaseHistory();
    if (this_present_childrenDiseaseHistory || that_present_childrenDiseaseHistory) {
      if (!(this_present_childrenDiseaseHistory && that_present_childrenDiseaseHistory))
        return false;
      if (!this.childrenDiseaseHistory.equals(that.childrenDiseaseHistory))
        return false;
    }

    boolean this_present_brotherSisterDiseaseHistory = true && this.isSetBrotherSisterDiseaseHistory();
    boolean that_present_brotherSisterDiseaseHistory = true && that.isSetBrotherSisterDiseaseHistory();
    if (this_present_brotherSisterDiseaseHistory || that_present_brotherSisterDiseaseHistory) {
      if (!(this_present_brotherSisterDiseaseHistory && that_present_brotherSisterDiseaseHistory))
        return false;
      if (!this.brotherSisterDiseaseHistory.equals(that.brotherSisterDiseaseHistory))
        return false;
    }

    boolean this_present_medicationRecords = true && this.isSetMedicationRecords();
    boolean that_present_medicationRecords = true && that.isSetMedicationRecords();
    if (this_present_medicationRecords || that_present_medicationRecords) {
      if (!(this_present_medicationRecords && that_present_medicationRecords))
        return false;
      // List.equals compares elements pairwise in order, so the same medications in a different
      // order make the objects unequal.
      if (!this.medicationRecords.equals(that.medicationRecords))
        return false;
    }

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

    boolean this_present_breakfastTime = true && this.isSetBreakfastTime();
    boolean that_present_breakfastTime = true && that.isSetBreakfastTime();
    if (this_present_breakfastTime || that_present_breakfastTime) {
      if (!(this_present_breakfastTime && that_present_breakfastTime))
        return false;
      if (!this.breakfastTime.equals(that.breakfastTime))
        return false;
    }

    boolean this_present_lunchTime = true && this.isSetLunchTime();
    boolean that_present_lunchTime = true && that.isSetLunchTime();
    if (this_present_lunchTime || that_present_lunchTime) {
      if (!(this_present_lunchTime && that_present_lunchTime))
        return false;
      if (!this.lunchTime.equals(that.lunchTime))
        return false;
    }

    boolean this_present_dinnerTime = true && this.isSetDinnerTime();
    boolean that_present_dinnerTime = true && that.isSetDinnerTime();
    if (this_present_dinnerTime || that_present_dinnerTime) {
      if (!(this_present_dinnerTime && that_present_dinnerTime))
        return false;
      if (!this.dinnerTime.equals(that.dinnerTime))
        return false;
    }

    boolean this_present_retireTime = true && this.isSetRetireTime();
    boolean that_present_retireTime = true && that.isSetRetireTime();
    if (this_present_retireTime || that_present_retireTime) {
      if (!(this_present_retireTime && that_present_retireTime))
        return false;
      if (!this.retireTime.equals(that.retireTime))
        return false;
    }

    // onSmoking is also treated as always present, so an unset 0 equals a set 0, unlike in
    // compareTo.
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

    boolean this_present_allergyRecords = true && this.isSetAllergyRecords();
    boolean that_present_allergyRecords = true && that.isSetAllergyRecords();
    if (this_present_allergyRecords || that_present_allergyRecords) {
      if (!(this_present_allergyRecords && that_present_allergyRecords))
        return false;
      // Element comparison relies on BasicAllergyRecord's own equals, pairwise and in order.
      if (!this.allergyRecords.equals(that.allergyRecords))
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

  // Every instance hashes to 0. This keeps equal objects' hashes equal as the equals contract
  // requires, and hash-based collections then tell instances apart only through equals.
  @Override
  public int hashCode() {
    return 0;
  }

  // Orders the two objects field by field in id order. For each field, the side without a value
  // sorts first, because Boolean false is less than true. Values are compared only when both sides
  // have them, and the first nonzero result decides. Unlike equals, the primitives follow their
  // isset bits here.
  public int compareTo(MemberBasicHealthObject other) {
    // Objects of different runtime classes, such as a subclass, are ordered by class name before
    // any field is compared. A null other throws NullPointerException at getClass.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;
    MemberBasicHealthObject typedOther = (MemberBasicHealthObject)other;

    // Example: if this has heightValue set and other does not, false.compareTo(true) is negative
    // from other's side, so the result here is positive and no later field is looked at.
    lastComparison = Boolean.valueOf(isSetHeightValue()).compareTo(typedOther.isSetHeightValue());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHeightValue()) {
      lastComparison = TBaseHelper.compareTo(this.heightValue, typedOther.heightValue);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetWeightValue()).compareTo(typedOther.isSetWeightValue());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetWeightValue()) {
      lastComparison = TBaseHelper.compareTo(this.weightValue, typedOther.weightValue);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBmiValue()).compareTo(typedOther.isSetBmiValue());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBmiValue()) {
      lastComparison = TBaseHelper.compareTo(this.bmiValue, typedOther.bmiValue);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetWaistPerimeter()).compareTo(typedOther.isSetWaistPerimeter());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetWaistPerimeter()) {
      lastComparison = TBaseHelper.compareTo(this.waistPerimeter, typedOther.waistPerimeter);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDiseaseHistorys()).compareTo(typedOther.isSetDiseaseHistorys());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDiseaseHistorys()) {
      lastComparison = TBaseHelper.compareTo(this.diseaseHistorys, typedOther.diseaseHistorys);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetFatherDiseaseHistory()).compareTo(typedOther.isSetFatherDiseaseHistory());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFatherDiseaseHistory()) {
      lastComparison = TBaseHelper.compareTo(this.fatherDiseaseHistory, typedOther.fatherDiseaseHistory);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMotherDiseaseHistory()).compareTo(typedOther.isSetMotherDiseaseHistory());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMotherDiseaseHistory()) {
      lastComparison = TBaseHelper.compareTo(this.motherDiseaseHistory, typedOther.motherDiseaseHistory);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetChildrenDiseaseHistory()).compareTo(typedOther.isSetChildrenDiseaseHistory());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetChildrenDiseaseHistory()) {
      lastComparison = TBaseHelper.compareTo(this.childrenDiseaseHistory, typedOther.childrenDiseaseHistory);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBrotherSisterDiseaseHistory()).compareTo(typedOther.isSetBrotherSisterDiseaseHistory());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBrotherSisterDiseaseHistory()) {
      lastComparison = TBaseHelper.compareTo(this.brotherSisterDiseaseHistory, typedOther.brotherSisterDiseaseHistory);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMedicationRecords()).compareTo(typedOther.isSetMedicationRecords());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMedicationRecords()) {
      lastComparison = TBaseHelper.compareTo(this.medicationRecords, typedOther.medicationRecords);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSmoke()).compareTo(typedOther.isSetSmoke());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSmoke()) {
      lastComparison = TBaseHelper.compareTo(this.smoke, typedOther.smoke);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDrink()).compareTo(typedOther.isSetDrink());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDrink()) {
      lastComparison = TBaseHelper.compareTo(this.drink, typedOther.drink);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBreakfastTime()).compareTo(typedOther.isSetBreakfastTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBreakfastTime()) {
      lastComparison = TBaseHelper.compareTo(this.breakfastTime, typedOther.breakfastTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLunchTime()).compareTo(typedOther.isSetLunchTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLunchTime()) {
      lastComparison = TBaseHelper.compareTo(this.lunchTime, typedOther.lunchTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDinnerTime()).compareTo(typedOther.isSetDinnerTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDinnerTime()) {
      lastComparison = TBaseHelper.compareTo(this.dinnerTime, typedOther.dinnerTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRetireTime()).compareTo(typedOther.isSetRetireTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRetireTime()) {
      lastComparison = TBaseHelper.compareTo(this.retireTime, typedOther.retireTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOnSmoking()).compareTo(typedOther.isSetOnSmoking());
    if (lastComparison != 0) {
      return lastComparison;
    }
    // Because presence is checked first, an unset onSmoking holding 5 sorts before a set onSmoking
    // of 0, even though equals would compare 5 with 0.
    if (isSetOnSmoking()) {
      lastComparison = TBaseHelper.compareTo(this.onSmoking, typedOther.onSmoking);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSmokingStartTime()).compareTo(typedOther.isSetSmokingStartTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSmokingStartTime()) {
      lastComparison = TBaseHelper.compareTo(this.smokingStartTime, typedOther.smokingStartTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSmokingEndTime()).compareTo(typedOther.isSetSmokingEndTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSmokingEndTime()) {
      lastComparison = TBaseHelper.compareTo(this.smokingEndTime, typedOther.smokingEndTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAlcoholFlag()).compareTo(typedOther.isSetAlcoholFlag());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAlcoholFlag()) {
      lastComparison = TBaseHelper.compareTo(this.alcoholFlag, typedOther.alcoholFlag);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDrinkingKind()).compareTo(typedOther.isSetDrinkingKind());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDrinkingKind()) {
      lastComparison = TBaseHelper.compareTo(this.drinkingKind, typedOther.drinkingKind);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAbstinenceTime()).compareTo(typedOther.isSetAbstinenceTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAbstinenceTime()) {
      lastComparison = TBaseHelper.compareTo(this.abstinenceTime, typedOther.abstinenceTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetStrengthTypeCode()).compareTo(typedOther.isSetStrengthTypeCode());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStrengthTypeCode()) {
      lastComparison = TBaseHelper.compareTo(this.strengthTypeCode, typedOther.strengthTypeCode);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetStrengthTypeName()).compareTo(typedOther.isSetStrengthTypeName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStrengthTypeName()) {
      lastComparison = TBaseHelper.compareTo(this.strengthTypeName, typedOther.strengthTypeName);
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
    lastComparison = Boolean.valueOf(isSetHipPerimeter()).compareTo(typedOther.isSetHipPerimeter());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHipPerimeter()) {
      lastComparison = TBaseHelper.compareTo(this.hipPerimeter, typedOther.hipPerimeter);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBig()).compareTo(typedOther.isSetBig());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBig()) {
      lastComparison = TBaseHelper.compareTo(this.big, typedOther.big);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  // Delegates to findByThriftId, so ids outside 1 to 27 give null rather than an exception.
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  // The protocol's reported scheme class picks the factory, and a new scheme object is made on
  // each call. The read fills this object in place without clearing it first, so fields absent
  // from the input keep whatever values and bits they had before.
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  // Picks the scheme the same way read does. Standard protocols therefore get the tagged
  // field-by-field encoding, and TTupleProtocol gets the bitset-prefixed positional one.
  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  // Prints every field in id order as name:value pairs, regardless of presence: unset primitives
  // show their stored number and null references print null. Because first becomes false after the
  // opening field, every later field is preceded by ", ". An empty object therefore starts
  // MemberBasicHealthObject(heightValue:0.0, weightValue:0.0.
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("MemberBasicHealthObject(");
    boolean first = true;

    sb.append("heightValue:");
    sb.append(this.heightValue);
    first = false;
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
    sb.append("diseaseHistorys:");
    if (this.diseaseHistorys == null) {
      sb.append("null");
    } else {
      sb.append(this.diseaseHistorys);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("fatherDiseaseHistory:");
    if (this.fatherDiseaseHistory == null) {
      sb.append("null");
    } else {
      sb.append(this.fatherDiseaseHistory);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("motherDiseaseHistory:");
    if (this.motherDiseaseHistory == null) {
      sb.append("null");
    } else {
      sb.append(this.motherDiseaseHistory);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("childrenDiseaseHistory:");
    if (this.childrenDiseaseHistory == null) {
      sb.append("null");
    } else {
      sb.append(this.childrenDiseaseHistory);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("brotherSisterDiseaseHistory:");
    if (this.brotherSisterDiseaseHistory == null) {
      sb.append("null");
    } else {
      sb.append(this.brotherSisterDiseaseHistory);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("medicationRecords:");
    if (this.medicationRecords == null) {
      sb.append("null");
    } else {
      // Lists print through their own toString, so an ArrayList of two medications appears as [a,
      // b], and allergy records appear as BasicAllergyRecord's toString.
      sb.append(this.medicationRecords);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("smoke:");
    if (this.smoke == null) {
      sb.append("null");
    } else {
      sb.append(this.smoke);
    }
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
    sb.append("breakfastTime:");
    if (this.breakfastTime == null) {
      sb.append("null");
    } else {
      sb.append(this.breakfastTime);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("lunchTime:");
    if (this.lunchTime == null) {
      sb.append("null");
    } else {
      sb.append(this.lunchTime);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("dinnerTime:");
    if (this.dinnerTime == null) {
      sb.append("null");
    } else {
      sb.append(this.dinnerTime);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("retireTime:");
    if (this.retireTime == null) {
      sb.append("null");
    } else {
      sb.append(this.retireTime);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("onSmoking:");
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
    first = false;
    if (!first) sb.append(", ");
    sb.append("allergyRecords:");
    if (this.allergyRecords == null) {
      sb.append("null");
    } else {
      sb.append(this.allergyRecords);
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

  // Checks nothing, since no field is marked REQUIRED. Both standard-scheme methods still call it,
  // read after the struct end and write before the struct begins.
  public void validate() throws TException {
  }

  // Java serialization writes no default fields here. Instead it streams the Thrift compact
  // encoding, which uses the standard scheme, straight into the ObjectOutputStream. Any TException
  // is wrapped in an IOException to fit the writeObject signature.
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  // Mirrors writeObject by reading a compact-protocol struct from the ObjectInputStream, wrapping
  // any TException in an IOException.
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // Java deserialization runs no field initialisers for this class, so the bit vector is
      // created here before read calls the setXIsSet methods. The BitSet grows as bits up to 5 are
      // set, whatever its initial size.
      __isset_bit_vector = new BitSet(1);
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private static class MemberBasicHealthObjectStandardSchemeFactory implements SchemeFactory {
    /**
     * Returns a fresh scheme on every call; the scheme class has no fields, so calls share no
     * state.
     */
    public MemberBasicHealthObjectStandardScheme getScheme() {
      return new MemberBasicHealthObjectStandardScheme();
    }
  }

  // Encodes each field with an id and type header and ends with STOP. On read, this lets unknown
  // ids be skipped and accepts fields in any order.
  private static class MemberBasicHealthObjectStandardScheme extends StandardScheme<MemberBasicHealthObject> {

    /**
     * Reads field headers until STOP. A known id is taken only when its wire type matches the
     * expected one; otherwise the value is skipped with TProtocolUtil.skip, and so are unlisted
     * ids. If an id appears twice, the later value wins. Nothing is reset beforehand, so fields
     * missing from the input keep their previous state.
     */
    public void read(org.apache.thrift.protocol.TProtocol iprot, MemberBasicHealthObject struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // STOP ends the struct, and the loop exits before readFieldEnd, so no field end is read
        // for the STOP marker.
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // HEIGHT_VALUE
            // If id 1 arrives with a type other than DOUBLE, the value is consumed and discarded
            // instead of being misread, and heightValue and its bit stay as they were.
            if (schemeField.type == TType.DOUBLE) {
              struct.heightValue = iprot.readDouble();
              struct.setHeightValueIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // WEIGHT_VALUE
            if (schemeField.type == TType.DOUBLE) {
              struct.weightValue = iprot.readDouble();
              struct.setWeightValueIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // BMI_VALUE
            if (schemeField.type == TType.DOUBLE) {
              struct.bmiValue = iprot.readDouble();
              struct.setBmiValueIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // WAIST_PERIMETER
            if (schemeField.type == TType.DOUBLE) {
              struct.waistPerimeter = iprot.readDouble();
              struct.setWaistPerimeterIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // DISEASE_HISTORYS
            if (schemeField.type == TType.STRING) {
              struct.diseaseHistorys = iprot.readString();
              // The assignment above already makes the String present; this call with true changes
              // nothing for reference fields.
              struct.setDiseaseHistorysIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // FATHER_DISEASE_HISTORY
            if (schemeField.type == TType.STRING) {
              struct.fatherDiseaseHistory = iprot.readString();
              struct.setFatherDiseaseHistoryIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // MOTHER_DISEASE_HISTORY
            if (schemeField.type == TType.STRING) {
              struct.motherDiseaseHistory = iprot.readString();
              struct.setMotherDiseaseHistoryIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // CHILDREN_DISEASE_HISTORY
            if (schemeField.type == TType.STRING) {
              struct.childrenDiseaseHistory = iprot.readString();
              struct.setChildrenDiseaseHistoryIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // BROTHER_SISTER_DISEASE_HISTORY
            if (schemeField.type == TType.STRING) {
              struct.brotherSisterDiseaseHistory = iprot.readString();
              struct.setBrotherSisterDiseaseHistoryIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // MEDICATION_RECORDS
            if (schemeField.type == TType.LIST) {
              {
                // The list header gives an element type and a count. The element type is not
                // checked against STRING; the count presizes the ArrayList, and exactly that many
                // strings are then read.
                TList _list16 = iprot.readListBegin();
                struct.medicationRecords = new ArrayList<String>(_list16.size);
                for (int _i17 = 0; _i17 < _list16.size; ++_i17)
                {
                  String _elem18;
                  _elem18 = iprot.readString();
                  struct.medicationRecords.add(_elem18);
                }
                iprot.readListEnd();
              }
              // The list was assigned just above, so it is already non-null and counts as set;
              // this call with true changes nothing.
              struct.setMedicationRecordsIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // SMOKE
            if (schemeField.type == TType.STRING) {
              struct.smoke = iprot.readString();
              struct.setSmokeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // DRINK
            if (schemeField.type == TType.STRING) {
              struct.drink = iprot.readString();
              struct.setDrinkIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 13: // BREAKFAST_TIME
            if (schemeField.type == TType.STRING) {
              struct.breakfastTime = iprot.readString();
              struct.setBreakfastTimeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 14: // LUNCH_TIME
            if (schemeField.type == TType.STRING) {
              struct.lunchTime = iprot.readString();
              struct.setLunchTimeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 15: // DINNER_TIME
            if (schemeField.type == TType.STRING) {
              struct.dinnerTime = iprot.readString();
              struct.setDinnerTimeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 16: // RETIRE_TIME
            if (schemeField.type == TType.STRING) {
              struct.retireTime = iprot.readString();
              struct.setRetireTimeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 17: // ON_SMOKING
            if (schemeField.type == TType.I32) {
              struct.onSmoking = iprot.readI32();
              struct.setOnSmokingIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 18: // SMOKING_START_TIME
            if (schemeField.type == TType.STRING) {
              struct.smokingStartTime = iprot.readString();
              struct.setSmokingStartTimeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 19: // SMOKING_END_TIME
            if (schemeField.type == TType.STRING) {
              struct.smokingEndTime = iprot.readString();
              struct.setSmokingEndTimeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 20: // ALCOHOL_FLAG
            if (schemeField.type == TType.STRING) {
              struct.alcoholFlag = iprot.readString();
              struct.setAlcoholFlagIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 21: // DRINKING_KIND
            if (schemeField.type == TType.STRING) {
              struct.drinkingKind = iprot.readString();
              struct.setDrinkingKindIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 22: // ABSTINENCE_TIME
            if (schemeField.type == TType.STRING) {
              struct.abstinenceTime = iprot.readString();
              struct.setAbstinenceTimeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 23: // STRENGTH_TYPE_CODE
            if (schemeField.type == TType.STRING) {
              struct.strengthTypeCode = iprot.readString();
              struct.setStrengthTypeCodeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 24: // STRENGTH_TYPE_NAME
            if (schemeField.type == TType.STRING) {
              struct.strengthTypeName = iprot.readString();
              struct.setStrengthTypeNameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 25: // ALLERGY_RECORDS
            if (schemeField.type == TType.LIST) {
              {
                // Each element is a new BasicAllergyRecord that reads its own nested struct from
                // the same protocol, continuing at the current stream position.
                TList _list19 = iprot.readListBegin();
                struct.allergyRecords = new ArrayList<BasicAllergyRecord>(_list19.size);
                for (int _i20 = 0; _i20 < _list19.size; ++_i20)
                {
                  BasicAllergyRecord _elem21;
                  _elem21 = new BasicAllergyRecord();
                  _elem21.read(iprot);
                  struct.allergyRecords.add(_elem21);
                }
                iprot.readListEnd();
              }
              struct.setAllergyRecordsIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 26: // HIP_PERIMETER
            if (schemeField.type == TType.DOUBLE) {
              struct.hipPerimeter = iprot.readDouble();
              struct.setHipPerimeterIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 27: // BIG
            if (schemeField.type == TType.STRING) {
              struct.big = iprot.readString();
              struct.setBigIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Ids outside 1 to 27 are skipped by their declared type, which consumes their bytes so
          // the next header is read from the right position.
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Runs after the whole struct, including STOP and the struct end, has been consumed;
      // validate checks nothing.
      struct.validate();
    }

    /**
     * Writes fields in id order. The four measurements, onSmoking and hipPerimeter are written
     * every time from their stored values, ignoring the isset bits, so a standard reader always
     * sees them as set. Strings and Lists are written only when non-null. A new object writes
     * fields 1 to 4, 17 and 26 with zeros and then STOP.
     */
    public void write(org.apache.thrift.protocol.TProtocol oprot, MemberBasicHealthObject struct) throws TException {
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
      if (struct.diseaseHistorys != null) {
        oprot.writeFieldBegin(DISEASE_HISTORYS_FIELD_DESC);
        oprot.writeString(struct.diseaseHistorys);
        oprot.writeFieldEnd();
      }
      if (struct.fatherDiseaseHistory != null) {
        oprot.writeFieldBegin(FATHER_DISEASE_HISTORY_FIELD_DESC);
        oprot.writeString(struct.fatherDiseaseHistory);
        oprot.writeFieldEnd();
      }
      if (struct.motherDiseaseHistory != null) {
        oprot.writeFieldBegin(MOTHER_DISEASE_HISTORY_FIELD_DESC);
        oprot.writeString(struct.motherDiseaseHistory);
        oprot.writeFieldEnd();
      }
      if (struct.childrenDiseaseHistory != null) {
        oprot.writeFieldBegin(CHILDREN_DISEASE_HISTORY_FIELD_DESC);
        oprot.writeString(struct.childrenDiseaseHistory);
        oprot.writeFieldEnd();
      }
      if (struct.brotherSisterDiseaseHistory != null) {
        oprot.writeFieldBegin(BROTHER_SISTER_DISEASE_HISTORY_FIELD_DESC);
        oprot.writeString(struct.brotherSisterDiseaseHistory);
        oprot.writeFieldEnd();
      }
      if (struct.medicationRecords != null) {
        oprot.writeFieldBegin(MEDICATION_RECORDS_FIELD_DESC);
        {
          // The header records STRING as the element type and the list's current size. Exactly
          // that many strings follow, so the list must not change while this loop runs.
          oprot.writeListBegin(new TList(TType.STRING, struct.medicationRecords.size()));
          for (String _iter22 : struct.medicationRecords)
          {
            oprot.writeString(_iter22);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.smoke != null) {
        oprot.writeFieldBegin(SMOKE_FIELD_DESC);
        oprot.writeString(struct.smoke);
        oprot.writeFieldEnd();
      }
      if (struct.drink != null) {
        oprot.writeFieldBegin(DRINK_FIELD_DESC);
        oprot.writeString(struct.drink);
        oprot.writeFieldEnd();
      }
      if (struct.breakfastTime != null) {
        oprot.writeFieldBegin(BREAKFAST_TIME_FIELD_DESC);
        oprot.writeString(struct.breakfastTime);
        oprot.writeFieldEnd();
      }
      if (struct.lunchTime != null) {
        oprot.writeFieldBegin(LUNCH_TIME_FIELD_DESC);
        oprot.writeString(struct.lunchTime);
        oprot.writeFieldEnd();
      }
      if (struct.dinnerTime != null) {
        oprot.writeFieldBegin(DINNER_TIME_FIELD_DESC);
        oprot.writeString(struct.dinnerTime);
        oprot.writeFieldEnd();
      }
      if (struct.retireTime != null) {
        oprot.writeFieldBegin(RETIRE_TIME_FIELD_DESC);
        oprot.writeString(struct.retireTime);
        oprot.writeFieldEnd();
      }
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
      if (struct.allergyRecords != null) {
        oprot.writeFieldBegin(ALLERGY_RECORDS_FIELD_DESC);
        {
          // Each record writes itself as a nested struct to the same protocol; a null element
          // would throw at the write call below.
          oprot.writeListBegin(new TList(TType.STRUCT, struct.allergyRecords.size()));
          for (BasicAllergyRecord _iter23 : struct.allergyRecords)
          {
            _iter23.write(oprot);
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
      // The STOP marker ends the reader's field loop and has to come before writeStructEnd.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MemberBasicHealthObjectTupleSchemeFactory implements SchemeFactory {
    /**
     * Returns a fresh, field-less tuple scheme for each read or write call.
     */
    public MemberBasicHealthObjectTupleScheme getScheme() {
      return new MemberBasicHealthObjectTupleScheme();
    }
  }

  // Positional encoding: a bitset saying which fields are present, then the present values in a
  // fixed order with no ids or type headers. Writer and reader must agree exactly on field order
  // and count, because nothing in the stream identifies a value or lets a reader skip one it does
  // not know.
  private static class MemberBasicHealthObjectTupleScheme extends TupleScheme<MemberBasicHealthObject> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, MemberBasicHealthObject struct) throws TException {
      // Fails with ClassCastException if this scheme is used with a protocol that is not a
      // TTupleProtocol.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i stands for field id i+1, and it is set from isSet, so unlike the standard write an
      // unset primitive is left out. Example: with only heightValue and smoke set, bits 0 and 10
      // are on, and exactly one double and then one string follow the bitset.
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
      if (struct.isSetDiseaseHistorys()) {
        optionals.set(4);
      }
      if (struct.isSetFatherDiseaseHistory()) {
        optionals.set(5);
      }
      if (struct.isSetMotherDiseaseHistory()) {
        optionals.set(6);
      }
      if (struct.isSetChildrenDiseaseHistory()) {
        optionals.set(7);
      }
      if (struct.isSetBrotherSisterDiseaseHistory()) {
        optionals.set(8);
      }
      if (struct.isSetMedicationRecords()) {
        optionals.set(9);
      }
      if (struct.isSetSmoke()) {
        optionals.set(10);
      }
      if (struct.isSetDrink()) {
        optionals.set(11);
      }
      if (struct.isSetBreakfastTime()) {
        optionals.set(12);
      }
      if (struct.isSetLunchTime()) {
        optionals.set(13);
      }
      if (struct.isSetDinnerTime()) {
        optionals.set(14);
      }
      if (struct.isSetRetireTime()) {
        optionals.set(15);
      }
      if (struct.isSetOnSmoking()) {
        optionals.set(16);
      }
      if (struct.isSetSmokingStartTime()) {
        optionals.set(17);
      }
      if (struct.isSetSmokingEndTime()) {
        optionals.set(18);
      }
      if (struct.isSetAlcoholFlag()) {
        optionals.set(19);
      }
      if (struct.isSetDrinkingKind()) {
        optionals.set(20);
      }
      if (struct.isSetAbstinenceTime()) {
        optionals.set(21);
      }
      if (struct.isSetStrengthTypeCode()) {
        optionals.set(22);
      }
      if (struct.isSetStrengthTypeName()) {
        optionals.set(23);
      }
      if (struct.isSetAllergyRecords()) {
        optionals.set(24);
      }
      if (struct.isSetHipPerimeter()) {
        optionals.set(25);
      }
      if (struct.isSetBig()) {
        optionals.set(26);
      }
      // Writes exactly 27 bits, matching readBitSet(27) on the reading side. The values below must
      // come in the same order as these bits.
      oprot.writeBitSet(optionals, 27);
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
      if (struct.isSetDiseaseHistorys()) {
        oprot.writeString(struct.diseaseHistorys);
      }
      if (struct.isSetFatherDiseaseHistory()) {
        oprot.writeString(struct.fatherDiseaseHistory);
      }
      if (struct.isSetMotherDiseaseHistory()) {
        oprot.writeString(struct.motherDiseaseHistory);
      }
      if (struct.isSetChildrenDiseaseHistory()) {
        oprot.writeString(struct.childrenDiseaseHistory);
      }
      if (struct.isSetBrotherSisterDiseaseHistory()) {
        oprot.writeString(struct.brotherSisterDiseaseHistory);
      }
      if (struct.isSetMedicationRecords()) {
        {
          // No TList header here: an I32 count is followed by the strings, with the element type
          // implied by position.
          oprot.writeI32(struct.medicationRecords.size());
          for (String _iter24 : struct.medicationRecords)
          {
            oprot.writeString(_iter24);
          }
        }
      }
      if (struct.isSetSmoke()) {
        oprot.writeString(struct.smoke);
      }
      if (struct.isSetDrink()) {
        oprot.writeString(struct.drink);
      }
      if (struct.isSetBreakfastTime()) {
        oprot.writeString(struct.breakfastTime);
      }
      if (struct.isSetLunchTime()) {
        oprot.writeString(struct.lunchTime);
      }
      if (struct.isSetDinnerTime()) {
        oprot.writeString(struct.dinnerTime);
      }
      if (struct.isSetRetireTime()) {
        oprot.writeString(struct.retireTime);
      }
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
      if (struct.isSetAllergyRecords()) {
        {
          // Same bare I32 count, followed by each record writing itself to the same protocol.
          oprot.writeI32(struct.allergyRecords.size());
          for (BasicAllergyRecord _iter25 : struct.allergyRecords)
          {
            _iter25.write(oprot);
          }
        }
      }
      if (struct.isSetHipPerimeter()) {
        oprot.writeDouble(struct.hipPerimeter);
      }
      if (struct.isSetBig()) {
        oprot.writeString(struct.big);
      }
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, MemberBasicHealthObject struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the same 27 bits the writer produced. Each set bit then consumes one value in order,
      // so if the peers disagree on field order or count, every later value is misaligned.
      BitSet incoming = iprot.readBitSet(27);
      if (incoming.get(0)) {
        // As in the standard read, only present fields are assigned. Absent ones keep their
        // previous values and bits, because the struct is not cleared first.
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
        struct.diseaseHistorys = iprot.readString();
        struct.setDiseaseHistorysIsSet(true);
      }
      if (incoming.get(5)) {
        struct.fatherDiseaseHistory = iprot.readString();
        struct.setFatherDiseaseHistoryIsSet(true);
      }
      if (incoming.get(6)) {
        struct.motherDiseaseHistory = iprot.readString();
        struct.setMotherDiseaseHistoryIsSet(true);
      }
      if (incoming.get(7)) {
        struct.childrenDiseaseHistory = iprot.readString();
        struct.setChildrenDiseaseHistoryIsSet(true);
      }
      if (incoming.get(8)) {
        struct.brotherSisterDiseaseHistory = iprot.readString();
        struct.setBrotherSisterDiseaseHistoryIsSet(true);
      }
      if (incoming.get(9)) {
        {
          // The count comes from a bare I32. The TList built here only carries that count into the
          // loop; no list header is read from the stream.
          TList _list26 = new TList(TType.STRING, iprot.readI32());
          struct.medicationRecords = new ArrayList<String>(_list26.size);
          for (int _i27 = 0; _i27 < _list26.size; ++_i27)
          {
            String _elem28;
            _elem28 = iprot.readString();
            struct.medicationRecords.add(_elem28);
          }
        }
        struct.setMedicationRecordsIsSet(true);
      }
      if (incoming.get(10)) {
        struct.smoke = iprot.readString();
        struct.setSmokeIsSet(true);
      }
      if (incoming.get(11)) {
        struct.drink = iprot.readString();
        struct.setDrinkIsSet(true);
      }
      if (incoming.get(12)) {
        struct.breakfastTime = iprot.readString();
        struct.setBreakfastTimeIsSet(true);
      }
      if (incoming.get(13)) {
        struct.lunchTime = iprot.readString();
        struct.setLunchTimeIsSet(true);
      }
      if (incoming.get(14)) {
        struct.dinnerTime = iprot.readString();
        struct.setDinnerTimeIsSet(true);
      }
      if (incoming.get(15)) {
        struct.retireTime = iprot.readString();
        struct.setRetireTimeIsSet(true);
      }
      if (incoming.get(16)) {
        struct.onSmoking = iprot.readI32();
        struct.setOnSmokingIsSet(true);
      }
      if (incoming.get(17)) {
        struct.smokingStartTime = iprot.readString();
        struct.setSmokingStartTimeIsSet(true);
      }
      if (incoming.get(18)) {
        struct.smokingEndTime = iprot.readString();
        struct.setSmokingEndTimeIsSet(true);
      }
      if (incoming.get(19)) {
        struct.alcoholFlag = iprot.readString();
        struct.setAlcoholFlagIsSet(true);
      }
      if (incoming.get(20)) {
        struct.drinkingKind = iprot.readString();
        struct.setDrinkingKindIsSet(true);
      }
      if (incoming.get(21)) {
        struct.abstinenceTime = iprot.readString();
        struct.setAbstinenceTimeIsSet(true);
      }
      if (incoming.get(22)) {
        struct.strengthTypeCode = iprot.readString();
        struct.setStrengthTypeCodeIsSet(true);
      }
      if (incoming.get(23)) {
        struct.strengthTypeName = iprot.readString();
        struct.setStrengthTypeNameIsSet(true);
      }
      if (incoming.get(24)) {
        {
          // Same bare-count pattern. Each new BasicAllergyRecord reads its nested content from the
          // same protocol, in the order it was written.
          TList _list29 = new TList(TType.STRUCT, iprot.readI32());
          struct.allergyRecords = new ArrayList<BasicAllergyRecord>(_list29.size);
          for (int _i30 = 0; _i30 < _list29.size; ++_i30)
          {
            BasicAllergyRecord _elem31;
            _elem31 = new BasicAllergyRecord();
            _elem31.read(iprot);
            struct.allergyRecords.add(_elem31);
          }
        }
        struct.setAllergyRecordsIsSet(true);
      }
      if (incoming.get(25)) {
        struct.hipPerimeter = iprot.readDouble();
        struct.setHipPerimeterIsSet(true);
      }
      if (incoming.get(26)) {
        struct.big = iprot.readString();
        struct.setBigIsSet(true);
      }
    }
  }

}
