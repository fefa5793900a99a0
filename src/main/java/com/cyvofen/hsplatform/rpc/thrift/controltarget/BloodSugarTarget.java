/*
 * Holds one set of blood-glucose target ranges as a Thrift struct and moves it across the wire in
 * two encodings. There are twenty-six public fields with wire ids 1 to 26. The twenty numeric
 * fields record presence in one shared BitSet, while the six strings count as present when
 * non-null. read and write look up a scheme in the static schemes map by the protocol's scheme
 * class. The standard scheme writes tagged fields; the tuple scheme writes a 26-bit presence mask
 * and then the present values in id order. Java serialization goes through the same write and read
 * over the compact protocol.
 */
package com.cyvofen.hsplatform.rpc.thrift.controltarget;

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
 * 控制目标
 */
public class BloodSugarTarget implements org.apache.thrift.TBase<BloodSugarTarget, BloodSugarTarget._Fields>, java.io.Serializable, Cloneable {
  /**
   * Passed to writeStructBegin by the standard writer; the tuple writer never uses it, because
   * tuple encoding carries no struct or field headers.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("BloodSugarTarget");

  /**
   * Each descriptor pairs a field name, a wire type and a wire id. The standard writer emits it
   * ahead of each value, and the reader on the other side matches fields by id and type. These ids
   * must therefore agree with the _Fields constants, the cases in the standard read switch and the
   * entries in metaDataMap.
   */
  private static final org.apache.thrift.protocol.TField TARGET_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("targetId", org.apache.thrift.protocol.TType.I32, (short)1);
  /**
   * String descriptors are written only when the matching member is non-null, so an absent
   * consultant id produces no bytes at all under the standard scheme.
   */
  private static final org.apache.thrift.protocol.TField CONSULTANT_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("consultantId", org.apache.thrift.protocol.TType.STRING, (short)2);
  private static final org.apache.thrift.protocol.TField CONSULTANT_NAME_FIELD_DESC = new org.apache.thrift.protocol.TField("consultantName", org.apache.thrift.protocol.TType.STRING, (short)3);
  /**
   * schemeOption travels as a 16-bit integer. If a peer sends id 4 with any other type, the
   * standard reader skips the value and leaves the member and its bit as they were.
   */
  private static final org.apache.thrift.protocol.TField SCHEME_OPTION_FIELD_DESC = new org.apache.thrift.protocol.TField("schemeOption", org.apache.thrift.protocol.TType.I16, (short)4);
  /**
   * Ids 5 to 22 are eighteen DOUBLE bounds, paired as a minimum at the odd id and a maximum at the
   * next even id. For example, limosisMin is 5 and limosisMax is 6, and randomMin is 21 and
   * randomMax is 22.
   */
  private static final org.apache.thrift.protocol.TField LIMOSIS_MIN_FIELD_DESC = new org.apache.thrift.protocol.TField("limosisMin", org.apache.thrift.protocol.TType.DOUBLE, (short)5);
  private static final org.apache.thrift.protocol.TField LIMOSIS_MAX_FIELD_DESC = new org.apache.thrift.protocol.TField("limosisMax", org.apache.thrift.protocol.TType.DOUBLE, (short)6);
  private static final org.apache.thrift.protocol.TField AFTER_BREAKFAST_MIN_FIELD_DESC = new org.apache.thrift.protocol.TField("afterBreakfastMin", org.apache.thrift.protocol.TType.DOUBLE, (short)7);
  private static final org.apache.thrift.protocol.TField AFTER_BREAKFAST_MAX_FIELD_DESC = new org.apache.thrift.protocol.TField("afterBreakfastMax", org.apache.thrift.protocol.TType.DOUBLE, (short)8);
  private static final org.apache.thrift.protocol.TField BEFORE_LUNCH_MIN_FIELD_DESC = new org.apache.thrift.protocol.TField("beforeLunchMin", org.apache.thrift.protocol.TType.DOUBLE, (short)9);
  private static final org.apache.thrift.protocol.TField BEFORE_LUNCH_MAX_FIELD_DESC = new org.apache.thrift.protocol.TField("beforeLunchMax", org.apache.thrift.protocol.TType.DOUBLE, (short)10);
  private static final org.apache.thrift.protocol.TField AFTER_LUNCH_MIN_FIELD_DESC = new org.apache.thrift.protocol.TField("afterLunchMin", org.apache.thrift.protocol.TType.DOUBLE, (short)11);
  private static final org.apache.thrift.protocol.TField AFTER_LUNCH_MAX_FIELD_DESC = new org.apache.thrift.protocol.TField("afterLunchMax", org.apache.thrift.protocol.TType.DOUBLE, (short)12);
  private static final org.apache.thrift.protocol.TField BEFORE_DINNER_MIN_FIELD_DESC = new org.apache.thrift.protocol.TField("beforeDinnerMin", org.apache.thrift.protocol.TType.DOUBLE, (short)13);
  private static final org.apache.thrift.protocol.TField BEFORE_DINNER_MAX_FIELD_DESC = new org.apache.thrift.protocol.TField("beforeDinnerMax", org.apache.thrift.protocol.TType.DOUBLE, (short)14);
  private static final org.apache.thrift.protocol.TField AFTER_DINNER_MIN_FIELD_DESC = new org.apache.thrift.protocol.TField("afterDinnerMin", org.apache.thrift.protocol.TType.DOUBLE, (short)15);
  private static final org.apache.thrift.protocol.TField AFTER_DINNER_MAX_FIELD_DESC = new org.apache.thrift.protocol.TField("afterDinnerMax", org.apache.thrift.protocol.TType.DOUBLE, (short)16);
  private static final org.apache.thrift.protocol.TField BEFORE_BEDTIME_MIN_FIELD_DESC = new org.apache.thrift.protocol.TField("beforeBedtimeMin", org.apache.thrift.protocol.TType.DOUBLE, (short)17);
  private static final org.apache.thrift.protocol.TField BEFORE_BEDTIME_MAX_FIELD_DESC = new org.apache.thrift.protocol.TField("beforeBedtimeMax", org.apache.thrift.protocol.TType.DOUBLE, (short)18);
  private static final org.apache.thrift.protocol.TField NIGHT_TIME_MIN_FIELD_DESC = new org.apache.thrift.protocol.TField("nightTimeMin", org.apache.thrift.protocol.TType.DOUBLE, (short)19);
  private static final org.apache.thrift.protocol.TField NIGHT_TIME_MAX_FIELD_DESC = new org.apache.thrift.protocol.TField("nightTimeMax", org.apache.thrift.protocol.TType.DOUBLE, (short)20);
  private static final org.apache.thrift.protocol.TField RANDOM_MIN_FIELD_DESC = new org.apache.thrift.protocol.TField("randomMin", org.apache.thrift.protocol.TType.DOUBLE, (short)21);
  private static final org.apache.thrift.protocol.TField RANDOM_MAX_FIELD_DESC = new org.apache.thrift.protocol.TField("randomMax", org.apache.thrift.protocol.TType.DOUBLE, (short)22);
  /**
   * Ids 23 to 26 are plain strings on the wire. The three time values are carried as text with no
   * parsing or format check anywhere in this class.
   */
  private static final org.apache.thrift.protocol.TField CREATE_TIME_FIELD_DESC = new org.apache.thrift.protocol.TField("createTime", org.apache.thrift.protocol.TType.STRING, (short)23);
  private static final org.apache.thrift.protocol.TField EFFECTIVE_TIME_FIELD_DESC = new org.apache.thrift.protocol.TField("effectiveTime", org.apache.thrift.protocol.TType.STRING, (short)24);
  private static final org.apache.thrift.protocol.TField OPT_TIME_FIELD_DESC = new org.apache.thrift.protocol.TField("optTime", org.apache.thrift.protocol.TType.STRING, (short)25);
  private static final org.apache.thrift.protocol.TField PERSON_PHR_CODE_FIELD_DESC = new org.apache.thrift.protocol.TField("personPhrCode", org.apache.thrift.protocol.TType.STRING, (short)26);

  /**
   * Maps a scheme class to the factory that builds its reader/writer. read and write index it with
   * the protocol's getScheme() result, so only the two classes registered below are served. It is
   * filled once during class initialisation and only read afterwards.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    // StandardScheme is what TProtocol reports by default, so binary, compact and similar
    // protocols take the tagged field-by-field path.
    schemes.put(StandardScheme.class, new BloodSugarTargetStandardSchemeFactory());
    // TTupleProtocol reports TupleScheme, which selects the presence-mask encoding. Both ends must
    // use the tuple form, since that encoding carries no field ids.
    schemes.put(TupleScheme.class, new BloodSugarTargetTupleSchemeFactory());
  }

  /**
   * Wire id 1 (I32). Its presence lives in bit 0 of __isset_bit_vector rather than in the value,
   * so 0 can be a real set value.
   */
  public int targetId;
  /**
   * 咨询师id
   */
  public String consultantId;
  /**
   * 咨询师姓名
   */
  public String consultantName;
  /**
   * 控制目标方案档位
   */
  public short schemeOption;
  /**
   * 空腹血糖最小值
   */
  public double limosisMin;
  /**
   * 空腹血糖最大值
   */
  public double limosisMax;
  /**
   * 早餐后最小值
   */
  public double afterBreakfastMin;
  /**
   * 早餐后最大值
   */
  public double afterBreakfastMax;
  /**
   * 午餐前最小值
   */
  public double beforeLunchMin;
  /**
   * 午餐前最大值
   */
  public double beforeLunchMax;
  /**
   * 午餐后最小值
   */
  public double afterLunchMin;
  /**
   * 午餐后最大值
   */
  public double afterLunchMax;
  /**
   * 晚餐前最小值
   */
  public double beforeDinnerMin;
  /**
   * 晚餐前最大值
   */
  public double beforeDinnerMax;
  /**
   * 晚餐后最小值
   */
  public double afterDinnerMin;
  /**
   * 晚餐后最大值
   */
  public double afterDinnerMax;
  /**
   * 睡前最小值
   */
  public double beforeBedtimeMin;
  /**
   * 睡前最大值
   */
  public double beforeBedtimeMax;
  /**
   * 夜间血糖最小值
   */
  public double nightTimeMin;
  /**
   * 夜间血糖最大值
   */
  public double nightTimeMax;
  /**
   * 随机血糖最小值
   */
  public double randomMin;
  /**
   * 随机血糖最大值
   */
  public double randomMax;
  /**
   * 记录创建时间
   */
  public String createTime;
  /**
   * 记录生效时间
   */
  public String effectiveTime;
  /**
   * 记录操作时间
   */
  public String optTime;
  /**
   * Wire id 26 (STRING). Like the other string members, it has no presence bit: it counts as set
   * exactly when it is non-null.
   */
  public String personPhrCode;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    /**
     * Each constant carries its wire id and field name, and the constants are declared in wire-id
     * order 1 to 26. The EnumMap behind metaDataMap and EnumSet.allOf both iterate in this
     * declaration order.
     */
    TARGET_ID((short)1, "targetId"),
    /**
     * 咨询师id
     */
    CONSULTANT_ID((short)2, "consultantId"),
    /**
     * 咨询师姓名
     */
    CONSULTANT_NAME((short)3, "consultantName"),
    /**
     * 控制目标方案档位
     */
    SCHEME_OPTION((short)4, "schemeOption"),
    /**
     * 空腹血糖最小值
     */
    LIMOSIS_MIN((short)5, "limosisMin"),
    /**
     * 空腹血糖最大值
     */
    LIMOSIS_MAX((short)6, "limosisMax"),
    /**
     * 早餐后最小值
     */
    AFTER_BREAKFAST_MIN((short)7, "afterBreakfastMin"),
    /**
     * 早餐后最大值
     */
    AFTER_BREAKFAST_MAX((short)8, "afterBreakfastMax"),
    /**
     * 午餐前最小值
     */
    BEFORE_LUNCH_MIN((short)9, "beforeLunchMin"),
    /**
     * 午餐前最大值
     */
    BEFORE_LUNCH_MAX((short)10, "beforeLunchMax"),
    /**
     * 午餐后最小值
     */
    AFTER_LUNCH_MIN((short)11, "afterLunchMin"),
    /**
     * 午餐后最大值
     */
    AFTER_LUNCH_MAX((short)12, "afterLunchMax"),
    /**
     * 晚餐前最小值
     */
    BEFORE_DINNER_MIN((short)13, "beforeDinnerMin"),
    /**
     * 晚餐前最大值
     */
    BEFORE_DINNER_MAX((short)14, "beforeDinnerMax"),
    /**
     * 晚餐后最小值
     */
    AFTER_DINNER_MIN((short)15, "afterDinnerMin"),
    /**
     * 晚餐后最大值
     */
    AFTER_DINNER_MAX((short)16, "afterDinnerMax"),
    /**
     * 睡前最小值
     */
    BEFORE_BEDTIME_MIN((short)17, "beforeBedtimeMin"),
    /**
     * 睡前最大值
     */
    BEFORE_BEDTIME_MAX((short)18, "beforeBedtimeMax"),
    /**
     * 夜间血糖最小值
     */
    NIGHT_TIME_MIN((short)19, "nightTimeMin"),
    /**
     * 夜间血糖最大值
     */
    NIGHT_TIME_MAX((short)20, "nightTimeMax"),
    /**
     * 随机血糖最小值
     */
    RANDOM_MIN((short)21, "randomMin"),
    /**
     * 随机血糖最大值
     */
    RANDOM_MAX((short)22, "randomMax"),
    /**
     * 记录创建时间
     */
    CREATE_TIME((short)23, "createTime"),
    /**
     * 记录生效时间
     */
    EFFECTIVE_TIME((short)24, "effectiveTime"),
    /**
     * 记录操作时间
     */
    OPT_TIME((short)25, "optTime"),
    /**
     * The last constant ends the list at id 26. The tuple scheme's mask width of 26 and its bit
     * indices 0 to 25 follow from this count.
     */
    PERSON_PHR_CODE((short)26, "personPhrCode");

    /**
     * Name-to-constant index used by findByName. The lookup is exact and case-sensitive, so
     * "TargetId" or "target_id" finds nothing and returns null.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // Fills byName once from every constant when the enum class initialises. A duplicate field
      // name would silently overwrite the earlier entry, so names must stay unique.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Uses an explicit switch over ids rather than an array index. Ids outside 1..26, including
      // 0 and negative values, reach default and return null instead of throwing.
      switch(fieldId) {
        case 1: // TARGET_ID
          return TARGET_ID;
        case 2: // CONSULTANT_ID
          return CONSULTANT_ID;
        case 3: // CONSULTANT_NAME
          return CONSULTANT_NAME;
        case 4: // SCHEME_OPTION
          return SCHEME_OPTION;
        case 5: // LIMOSIS_MIN
          return LIMOSIS_MIN;
        case 6: // LIMOSIS_MAX
          return LIMOSIS_MAX;
        case 7: // AFTER_BREAKFAST_MIN
          return AFTER_BREAKFAST_MIN;
        case 8: // AFTER_BREAKFAST_MAX
          return AFTER_BREAKFAST_MAX;
        case 9: // BEFORE_LUNCH_MIN
          return BEFORE_LUNCH_MIN;
        case 10: // BEFORE_LUNCH_MAX
          return BEFORE_LUNCH_MAX;
        case 11: // AFTER_LUNCH_MIN
          return AFTER_LUNCH_MIN;
        case 12: // AFTER_LUNCH_MAX
          return AFTER_LUNCH_MAX;
        case 13: // BEFORE_DINNER_MIN
          return BEFORE_DINNER_MIN;
        case 14: // BEFORE_DINNER_MAX
          return BEFORE_DINNER_MAX;
        case 15: // AFTER_DINNER_MIN
          return AFTER_DINNER_MIN;
        case 16: // AFTER_DINNER_MAX
          return AFTER_DINNER_MAX;
        case 17: // BEFORE_BEDTIME_MIN
          return BEFORE_BEDTIME_MIN;
        case 18: // BEFORE_BEDTIME_MAX
          return BEFORE_BEDTIME_MAX;
        case 19: // NIGHT_TIME_MIN
          return NIGHT_TIME_MIN;
        case 20: // NIGHT_TIME_MAX
          return NIGHT_TIME_MAX;
        case 21: // RANDOM_MIN
          return RANDOM_MIN;
        case 22: // RANDOM_MAX
          return RANDOM_MAX;
        case 23: // CREATE_TIME
          return CREATE_TIME;
        case 24: // EFFECTIVE_TIME
          return EFFECTIVE_TIME;
        case 25: // OPT_TIME
          return OPT_TIME;
        case 26: // PERSON_PHR_CODE
          return PERSON_PHR_CODE;
        // Unknown ids return null. fieldForId passes this null straight back to its callers.
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Converts the null from findByThriftId into an IllegalArgumentException carrying the id.
      // For example, 27 yields the message "Field 27 doesn't exist!".
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // HashMap allows a null key, so findByName(null) simply returns null rather than throwing.
      return byName.get(name);
    }

    /**
     * Fixed per constant at construction time; getThriftFieldId returns it for generic Thrift code
     * that needs the wire id.
     */
    private final short _thriftId;
    private final String _fieldName;

    /**
     * Stores the id and name given in each constant's declaration; both values are final for the
     * life of the constant.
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
  private static final int __TARGETID_ISSET_ID = 0;
  /**
   * Only the twenty numeric fields get a bit, numbered 0 to 19 in the order the numeric members
   * are declared. These indices differ from wire ids: schemeOption is bit 1 here but wire id 4,
   * and randomMax is bit 19 but wire id 22.
   */
  private static final int __SCHEMEOPTION_ISSET_ID = 1;
  private static final int __LIMOSISMIN_ISSET_ID = 2;
  private static final int __LIMOSISMAX_ISSET_ID = 3;
  private static final int __AFTERBREAKFASTMIN_ISSET_ID = 4;
  private static final int __AFTERBREAKFASTMAX_ISSET_ID = 5;
  private static final int __BEFORELUNCHMIN_ISSET_ID = 6;
  private static final int __BEFORELUNCHMAX_ISSET_ID = 7;
  private static final int __AFTERLUNCHMIN_ISSET_ID = 8;
  private static final int __AFTERLUNCHMAX_ISSET_ID = 9;
  private static final int __BEFOREDINNERMIN_ISSET_ID = 10;
  private static final int __BEFOREDINNERMAX_ISSET_ID = 11;
  private static final int __AFTERDINNERMIN_ISSET_ID = 12;
  private static final int __AFTERDINNERMAX_ISSET_ID = 13;
  private static final int __BEFOREBEDTIMEMIN_ISSET_ID = 14;
  private static final int __BEFOREBEDTIMEMAX_ISSET_ID = 15;
  private static final int __NIGHTTIMEMIN_ISSET_ID = 16;
  private static final int __NIGHTTIMEMAX_ISSET_ID = 17;
  private static final int __RANDOMMIN_ISSET_ID = 18;
  private static final int __RANDOMMAX_ISSET_ID = 19;
  /**
   * Presence flags for the twenty numeric fields; strings have no bit and are judged by null
   * instead. Every numeric isSet, set...IsSet and unset method reads or writes exactly one index
   * of this BitSet. Each typed setter also turns its bit on.
   */
  private BitSet __isset_bit_vector = new BitSet(20);
  /**
   * Public, read-only description of all 26 fields keyed by _Fields. It is assigned once in the
   * static block below.
   */
  public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    // An EnumMap keyed by _Fields keeps entries in declaration order, so code that walks the map
    // sees fields in wire-id order.
    Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
    // Every field is registered with requirement DEFAULT, meaning neither required nor optional.
    // This is consistent with validate checking nothing.
    tmpMap.put(_Fields.TARGET_ID, new org.apache.thrift.meta_data.FieldMetaData("targetId", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.CONSULTANT_ID, new org.apache.thrift.meta_data.FieldMetaData("consultantId", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.CONSULTANT_NAME, new org.apache.thrift.meta_data.FieldMetaData("consultantName", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.SCHEME_OPTION, new org.apache.thrift.meta_data.FieldMetaData("schemeOption", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I16)));
    tmpMap.put(_Fields.LIMOSIS_MIN, new org.apache.thrift.meta_data.FieldMetaData("limosisMin", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.DOUBLE)));
    tmpMap.put(_Fields.LIMOSIS_MAX, new org.apache.thrift.meta_data.FieldMetaData("limosisMax", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.DOUBLE)));
    tmpMap.put(_Fields.AFTER_BREAKFAST_MIN, new org.apache.thrift.meta_data.FieldMetaData("afterBreakfastMin", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.DOUBLE)));
    tmpMap.put(_Fields.AFTER_BREAKFAST_MAX, new org.apache.thrift.meta_data.FieldMetaData("afterBreakfastMax", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.DOUBLE)));
    tmpMap.put(_Fields.BEFORE_LUNCH_MIN, new org.apache.thrift.meta_data.FieldMetaData("beforeLunchMin", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.DOUBLE)));
    tmpMap.put(_Fields.BEFORE_LUNCH_MAX, new org.apache.thrift.meta_data.FieldMetaData("beforeLunchMax", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.DOUBLE)));
    tmpMap.put(_Fields.AFTER_LUNCH_MIN, new org.apache.thrift.meta_data.FieldMetaData("afterLunchMin", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.DOUBLE)));
    tmpMap.put(_Fields.AFTER_LUNCH_MAX, new org.apache.thrift.meta_data.FieldMetaData("afterLunchMax", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.DOUBLE)));
    tmpMap.put(_Fields.BEFORE_DINNER_MIN, new org.apache.thrift.meta_data.FieldMetaData("beforeDinnerMin", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.DOUBLE)));
    tmpMap.put(_Fields.BEFORE_DINNER_MAX, new org.apache.thrift.meta_data.FieldMetaData("beforeDinnerMax", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.DOUBLE)));
    tmpMap.put(_Fields.AFTER_DINNER_MIN, new org.apache.thrift.meta_data.FieldMetaData("afterDinnerMin", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.DOUBLE)));
    tmpMap.put(_Fields.AFTER_DINNER_MAX, new org.apache.thrift.meta_data.FieldMetaData("afterDinnerMax", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.DOUBLE)));
    tmpMap.put(_Fields.BEFORE_BEDTIME_MIN, new org.apache.thrift.meta_data.FieldMetaData("beforeBedtimeMin", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.DOUBLE)));
    tmpMap.put(_Fields.BEFORE_BEDTIME_MAX, new org.apache.thrift.meta_data.FieldMetaData("beforeBedtimeMax", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.DOUBLE)));
    tmpMap.put(_Fields.NIGHT_TIME_MIN, new org.apache.thrift.meta_data.FieldMetaData("nightTimeMin", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.DOUBLE)));
    tmpMap.put(_Fields.NIGHT_TIME_MAX, new org.apache.thrift.meta_data.FieldMetaData("nightTimeMax", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.DOUBLE)));
    tmpMap.put(_Fields.RANDOM_MIN, new org.apache.thrift.meta_data.FieldMetaData("randomMin", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.DOUBLE)));
    tmpMap.put(_Fields.RANDOM_MAX, new org.apache.thrift.meta_data.FieldMetaData("randomMax", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.DOUBLE)));
    tmpMap.put(_Fields.CREATE_TIME, new org.apache.thrift.meta_data.FieldMetaData("createTime", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.EFFECTIVE_TIME, new org.apache.thrift.meta_data.FieldMetaData("effectiveTime", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.OPT_TIME, new org.apache.thrift.meta_data.FieldMetaData("optTime", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.PERSON_PHR_CODE, new org.apache.thrift.meta_data.FieldMetaData("personPhrCode", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    // Wraps the finished map so callers cannot add or remove entries. The backing tmpMap is not
    // reachable outside this block.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map in Thrift's global metadata registry under this class, so generic code can
    // look up the field list by class without an instance.
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(BloodSugarTarget.class, metaDataMap);
  }

  /**
   * Leaves every numeric field at 0 or 0.0, every string null and the BitSet empty. As a result,
   * every isSet method reports false on a fresh instance.
   */
  public BloodSugarTarget() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public BloodSugarTarget(BloodSugarTarget other) {
    // Clearing first and then OR-ing copies the source bits exactly. This also drops any bits the
    // target already had, so the copy's presence state equals the source's.
    __isset_bit_vector.clear();
    __isset_bit_vector.or(other.__isset_bit_vector);
    // Numeric values are copied whether or not their bit is set. An unset field in the source
    // therefore keeps its raw value in the copy as well.
    this.targetId = other.targetId;
    // Strings are immutable, so sharing the reference gives an independent copy. The isSet guard
    // only skips nulls, which the new instance already holds.
    if (other.isSetConsultantId()) {
      this.consultantId = other.consultantId;
    }
    if (other.isSetConsultantName()) {
      this.consultantName = other.consultantName;
    }
    this.schemeOption = other.schemeOption;
    this.limosisMin = other.limosisMin;
    this.limosisMax = other.limosisMax;
    this.afterBreakfastMin = other.afterBreakfastMin;
    this.afterBreakfastMax = other.afterBreakfastMax;
    this.beforeLunchMin = other.beforeLunchMin;
    this.beforeLunchMax = other.beforeLunchMax;
    this.afterLunchMin = other.afterLunchMin;
    this.afterLunchMax = other.afterLunchMax;
    this.beforeDinnerMin = other.beforeDinnerMin;
    this.beforeDinnerMax = other.beforeDinnerMax;
    this.afterDinnerMin = other.afterDinnerMin;
    this.afterDinnerMax = other.afterDinnerMax;
    this.beforeBedtimeMin = other.beforeBedtimeMin;
    this.beforeBedtimeMax = other.beforeBedtimeMax;
    this.nightTimeMin = other.nightTimeMin;
    this.nightTimeMax = other.nightTimeMax;
    this.randomMin = other.randomMin;
    this.randomMax = other.randomMax;
    if (other.isSetCreateTime()) {
      this.createTime = other.createTime;
    }
    if (other.isSetEffectiveTime()) {
      this.effectiveTime = other.effectiveTime;
    }
    if (other.isSetOptTime()) {
      this.optTime = other.optTime;
    }
    if (other.isSetPersonPhrCode()) {
      this.personPhrCode = other.personPhrCode;
    }
  }

  /**
   * Builds a struct with every field given at once. Afterwards all twenty numeric fields report
   * set, and each string reports set only if its argument was non-null.
   */
  public BloodSugarTarget(
    int targetId,
    String consultantId,
    String consultantName,
    short schemeOption,
    double limosisMin,
    double limosisMax,
    double afterBreakfastMin,
    double afterBreakfastMax,
    double beforeLunchMin,
    double beforeLunchMax,
    double afterLunchMin,
    double afterLunchMax,
    double beforeDinnerMin,
    double beforeDinnerMax,
    double afterDinnerMin,
    double afterDinnerMax,
    double beforeBedtimeMin,
    double beforeBedtimeMax,
    double nightTimeMin,
    double nightTimeMax,
    double randomMin,
    double randomMax,
    String createTime,
    String effectiveTime,
    String optTime,
    String personPhrCode)
  {
    // Runs the default constructor first, so every field starts from its default value before the
    // assignments below.
    this();
    this.targetId = targetId;
    // Each numeric assignment is followed by its set call. For example, passing schemeOption 0
    // still marks bit 1, so the tuple writer will emit that 0.
    setTargetIdIsSet(true);
    // String arguments are stored without any flag call, because their presence is their non-null
    // value. A null argument leaves the field unset.
    this.consultantId = consultantId;
    this.consultantName = consultantName;
    this.schemeOption = schemeOption;
    setSchemeOptionIsSet(true);
    this.limosisMin = limosisMin;
    setLimosisMinIsSet(true);
    this.limosisMax = limosisMax;
    setLimosisMaxIsSet(true);
    this.afterBreakfastMin = afterBreakfastMin;
    setAfterBreakfastMinIsSet(true);
    this.afterBreakfastMax = afterBreakfastMax;
    setAfterBreakfastMaxIsSet(true);
    this.beforeLunchMin = beforeLunchMin;
    setBeforeLunchMinIsSet(true);
    this.beforeLunchMax = beforeLunchMax;
    setBeforeLunchMaxIsSet(true);
    this.afterLunchMin = afterLunchMin;
    setAfterLunchMinIsSet(true);
    this.afterLunchMax = afterLunchMax;
    setAfterLunchMaxIsSet(true);
    this.beforeDinnerMin = beforeDinnerMin;
    setBeforeDinnerMinIsSet(true);
    this.beforeDinnerMax = beforeDinnerMax;
    setBeforeDinnerMaxIsSet(true);
    this.afterDinnerMin = afterDinnerMin;
    setAfterDinnerMinIsSet(true);
    this.afterDinnerMax = afterDinnerMax;
    setAfterDinnerMaxIsSet(true);
    this.beforeBedtimeMin = beforeBedtimeMin;
    setBeforeBedtimeMinIsSet(true);
    this.beforeBedtimeMax = beforeBedtimeMax;
    setBeforeBedtimeMaxIsSet(true);
    this.nightTimeMin = nightTimeMin;
    setNightTimeMinIsSet(true);
    this.nightTimeMax = nightTimeMax;
    setNightTimeMaxIsSet(true);
    this.randomMin = randomMin;
    setRandomMinIsSet(true);
    this.randomMax = randomMax;
    setRandomMaxIsSet(true);
    this.createTime = createTime;
    this.effectiveTime = effectiveTime;
    this.optTime = optTime;
    this.personPhrCode = personPhrCode;
  }

  /**
   * Delegates to the copy constructor. The copy shares no mutable state with this instance, since
   * the BitSet is copied and strings are immutable.
   */
  public BloodSugarTarget deepCopy() {
    return new BloodSugarTarget(this);
  }

  @Override
  public void clear() {
    setTargetIdIsSet(false);
    this.targetId = 0;
    this.consultantId = null;
    this.consultantName = null;
    setSchemeOptionIsSet(false);
    this.schemeOption = 0;
    setLimosisMinIsSet(false);
    this.limosisMin = 0.0;
    setLimosisMaxIsSet(false);
    this.limosisMax = 0.0;
    setAfterBreakfastMinIsSet(false);
    this.afterBreakfastMin = 0.0;
    setAfterBreakfastMaxIsSet(false);
    this.afterBreakfastMax = 0.0;
    setBeforeLunchMinIsSet(false);
    this.beforeLunchMin = 0.0;
    setBeforeLunchMaxIsSet(false);
    this.beforeLunchMax = 0.0;
    setAfterLunchMinIsSet(false);
    this.afterLunchMin = 0.0;
    setAfterLunchMaxIsSet(false);
    this.afterLunchMax = 0.0;
    setBeforeDinnerMinIsSet(false);
    this.beforeDinnerMin = 0.0;
    setBeforeDinnerMaxIsSet(false);
    this.beforeDinnerMax = 0.0;
    setAfterDinnerMinIsSet(false);
    this.afterDinnerMin = 0.0;
    setAfterDinnerMaxIsSet(false);
    this.afterDinnerMax = 0.0;
    setBeforeBedtimeMinIsSet(false);
    this.beforeBedtimeMin = 0.0;
    setBeforeBedtimeMaxIsSet(false);
    this.beforeBedtimeMax = 0.0;
    setNightTimeMinIsSet(false);
    this.nightTimeMin = 0.0;
    setNightTimeMaxIsSet(false);
    this.nightTimeMax = 0.0;
    setRandomMinIsSet(false);
    this.randomMin = 0.0;
    setRandomMaxIsSet(false);
    this.randomMax = 0.0;
    this.createTime = null;
    this.effectiveTime = null;
    this.optTime = null;
    this.personPhrCode = null;
  }

  /**
   * Returns the stored value whether or not bit 0 is set. Callers that must tell a real 0 from an
   * absent value should check isSetTargetId first.
   */
  public int getTargetId() {
    return this.targetId;
  }

  /**
   * Stores the value, sets bit 0 and returns this so calls can be chained. For example, new
   * BloodSugarTarget().setTargetId(7).setSchemeOption((short)2) leaves bits 0 and 1 set.
   */
  public BloodSugarTarget setTargetId(int targetId) {
    this.targetId = targetId;
    setTargetIdIsSet(true);
    return this;
  }

  /**
   * Clears only the bit; targetId keeps its old value. equals and toString still read that value,
   * and the standard writer still emits it.
   */
  public void unsetTargetId() {
    __isset_bit_vector.clear(__TARGETID_ISSET_ID);
  }

  /** Returns true if field targetId is set (has been assigned a value) and false otherwise */
  public boolean isSetTargetId() {
    // Reflects only the bit, not the value. After setTargetId(0) this returns true; after
    // unsetTargetId it returns false even if targetId is still 7.
    return __isset_bit_vector.get(__TARGETID_ISSET_ID);
  }

  /**
   * Flips bit 0 without touching the value. Passing true marks the current value, even the default
   * 0, as present.
   */
  public void setTargetIdIsSet(boolean value) {
    __isset_bit_vector.set(__TARGETID_ISSET_ID, value);
  }

  /**
   * 咨询师id
   */
  public String getConsultantId() {
    // May return null; null is how this field represents "not set".
    return this.consultantId;
  }

  /**
   * 咨询师id
   */
  public BloodSugarTarget setConsultantId(String consultantId) {
    // Passing null here has the same effect as unsetConsultantId, because string presence is
    // derived from null-ness.
    this.consultantId = consultantId;
    return this;
  }

  public void unsetConsultantId() {
    this.consultantId = null;
  }

  /** Returns true if field consultantId is set (has been assigned a value) and false otherwise */
  public boolean isSetConsultantId() {
    // Presence is computed from the reference, so an empty string "" counts as set.
    return this.consultantId != null;
  }

  /**
   * Only false has an effect, nulling the field. true cannot mark a null string as present, which
   * is why the readers assign the string before calling this.
   */
  public void setConsultantIdIsSet(boolean value) {
    if (!value) {
      this.consultantId = null;
    }
  }

  /**
   * 咨询师姓名
   */
  public String getConsultantName() {
    return this.consultantName;
  }

  /**
   * 咨询师姓名
   */
  public BloodSugarTarget setConsultantName(String consultantName) {
    // No trimming or length check is made; the value is stored exactly as given, including null.
    this.consultantName = consultantName;
    return this;
  }

  public void unsetConsultantName() {
    this.consultantName = null;
  }

  /** Returns true if field consultantName is set (has been assigned a value) and false otherwise */
  public boolean isSetConsultantName() {
    return this.consultantName != null;
  }

  /**
   * Same rule as for consultantId: false nulls the name, and true leaves it unchanged.
   */
  public void setConsultantNameIsSet(boolean value) {
    if (!value) {
      this.consultantName = null;
    }
  }

  /**
   * 控制目标方案档位
   */
  public short getSchemeOption() {
    // Returns the raw short whether or not bit 1 is set; an unset option reads as 0 after
    // construction or clear.
    return this.schemeOption;
  }

  /**
   * 控制目标方案档位
   */
  public BloodSugarTarget setSchemeOption(short schemeOption) {
    // Accepts any short value, including negatives. This class has no table of allowed options.
    this.schemeOption = schemeOption;
    setSchemeOptionIsSet(true);
    return this;
  }

  /**
   * Clears bit 1 only; the old option value stays in the field and still appears in toString.
   */
  public void unsetSchemeOption() {
    __isset_bit_vector.clear(__SCHEMEOPTION_ISSET_ID);
  }

  /** Returns true if field schemeOption is set (has been assigned a value) and false otherwise */
  public boolean isSetSchemeOption() {
    return __isset_bit_vector.get(__SCHEMEOPTION_ISSET_ID);
  }

  public void setSchemeOptionIsSet(boolean value) {
    __isset_bit_vector.set(__SCHEMEOPTION_ISSET_ID, value);
  }

  /**
   * 空腹血糖最小值
   */
  public double getLimosisMin() {
    return this.limosisMin;
  }

  /**
   * 空腹血糖最小值
   */
  public BloodSugarTarget setLimosisMin(double limosisMin) {
    // Sets bit 2. The minimum and maximum of each range are stored independently, and this class
    // never checks that a minimum is at most its maximum.
    this.limosisMin = limosisMin;
    setLimosisMinIsSet(true);
    return this;
  }

  /**
   * Clears bit 2 only. A later tuple write omits limosisMin, but a standard write still sends its
   * current value.
   */
  public void unsetLimosisMin() {
    __isset_bit_vector.clear(__LIMOSISMIN_ISSET_ID);
  }

  /** Returns true if field limosisMin is set (has been assigned a value) and false otherwise */
  public boolean isSetLimosisMin() {
    return __isset_bit_vector.get(__LIMOSISMIN_ISSET_ID);
  }

  public void setLimosisMinIsSet(boolean value) {
    __isset_bit_vector.set(__LIMOSISMIN_ISSET_ID, value);
  }

  /**
   * 空腹血糖最大值
   */
  public double getLimosisMax() {
    return this.limosisMax;
  }

  /**
   * 空腹血糖最大值
   */
  public BloodSugarTarget setLimosisMax(double limosisMax) {
    // Sets bit 3, which is also tuple mask position 5. The mask indices follow wire ids minus one,
    // not these bit numbers.
    this.limosisMax = limosisMax;
    setLimosisMaxIsSet(true);
    return this;
  }

  public void unsetLimosisMax() {
    __isset_bit_vector.clear(__LIMOSISMAX_ISSET_ID);
  }

  /** Returns true if field limosisMax is set (has been assigned a value) and false otherwise */
  public boolean isSetLimosisMax() {
    return __isset_bit_vector.get(__LIMOSISMAX_ISSET_ID);
  }

  public void setLimosisMaxIsSet(boolean value) {
    __isset_bit_vector.set(__LIMOSISMAX_ISSET_ID, value);
  }

  /**
   * 早餐后最小值
   */
  public double getAfterBreakfastMin() {
    return this.afterBreakfastMin;
  }

  /**
   * 早餐后最小值
   */
  public BloodSugarTarget setAfterBreakfastMin(double afterBreakfastMin) {
    // Any double is stored as given, including NaN and the infinities; no range check is made.
    this.afterBreakfastMin = afterBreakfastMin;
    setAfterBreakfastMinIsSet(true);
    return this;
  }

  public void unsetAfterBreakfastMin() {
    __isset_bit_vector.clear(__AFTERBREAKFASTMIN_ISSET_ID);
  }

  /** Returns true if field afterBreakfastMin is set (has been assigned a value) and false otherwise */
  public boolean isSetAfterBreakfastMin() {
    return __isset_bit_vector.get(__AFTERBREAKFASTMIN_ISSET_ID);
  }

  public void setAfterBreakfastMinIsSet(boolean value) {
    __isset_bit_vector.set(__AFTERBREAKFASTMIN_ISSET_ID, value);
  }

  /**
   * 早餐后最大值
   */
  public double getAfterBreakfastMax() {
    return this.afterBreakfastMax;
  }

  /**
   * 早餐后最大值
   */
  public BloodSugarTarget setAfterBreakfastMax(double afterBreakfastMax) {
    // Sets bit 5. Chaining setters from the same instance, for example
    // setAfterBreakfastMin(4.0).setAfterBreakfastMax(10.0), fills one meal range in one
    // expression.
    this.afterBreakfastMax = afterBreakfastMax;
    setAfterBreakfastMaxIsSet(true);
    return this;
  }

  public void unsetAfterBreakfastMax() {
    __isset_bit_vector.clear(__AFTERBREAKFASTMAX_ISSET_ID);
  }

  /** Returns true if field afterBreakfastMax is set (has been assigned a value) and false otherwise */
  public boolean isSetAfterBreakfastMax() {
    return __isset_bit_vector.get(__AFTERBREAKFASTMAX_ISSET_ID);
  }

  public void setAfterBreakfastMaxIsSet(boolean value) {
    __isset_bit_vector.set(__AFTERBREAKFASTMAX_ISSET_ID, value);
  }

  /**
   * 午餐前最小值
   */
  public double getBeforeLunchMin() {
    return this.beforeLunchMin;
  }

  /**
   * 午餐前最小值
   */
  public BloodSugarTarget setBeforeLunchMin(double beforeLunchMin) {
    // Sets bit 6, which maps to tuple mask position 8 because the wire id is 9.
    this.beforeLunchMin = beforeLunchMin;
    setBeforeLunchMinIsSet(true);
    return this;
  }

  public void unsetBeforeLunchMin() {
    __isset_bit_vector.clear(__BEFORELUNCHMIN_ISSET_ID);
  }

  /** Returns true if field beforeLunchMin is set (has been assigned a value) and false otherwise */
  public boolean isSetBeforeLunchMin() {
    return __isset_bit_vector.get(__BEFORELUNCHMIN_ISSET_ID);
  }

  public void setBeforeLunchMinIsSet(boolean value) {
    __isset_bit_vector.set(__BEFORELUNCHMIN_ISSET_ID, value);
  }

  /**
   * 午餐前最大值
   */
  public double getBeforeLunchMax() {
    return this.beforeLunchMax;
  }

  /**
   * 午餐前最大值
   */
  public BloodSugarTarget setBeforeLunchMax(double beforeLunchMax) {
    this.beforeLunchMax = beforeLunchMax;
    setBeforeLunchMaxIsSet(true);
    return this;
  }

  public void unsetBeforeLunchMax() {
    __isset_bit_vector.clear(__BEFORELUNCHMAX_ISSET_ID);
  }

  /** Returns true if field beforeLunchMax is set (has been assigned a value) and false otherwise */
  public boolean isSetBeforeLunchMax() {
    return __isset_bit_vector.get(__BEFORELUNCHMAX_ISSET_ID);
  }

  public void setBeforeLunchMaxIsSet(boolean value) {
    __isset_bit_vector.set(__BEFORELUNCHMAX_ISSET_ID, value);
  }

  /**
   * 午餐后最小值
   */
  public double getAfterLunchMin() {
    return this.afterLunchMin;
  }

  /**
   * 午餐后最小值
   */
  public BloodSugarTarget setAfterLunchMin(double afterLunchMin) {
    // Sets bit 8; like every numeric setter, it returns this for chaining.
    this.afterLunchMin = afterLunchMin;
    setAfterLunchMinIsSet(true);
    return this;
  }

  public void unsetAfterLunchMin() {
    __isset_bit_vector.clear(__AFTERLUNCHMIN_ISSET_ID);
  }

  /** Returns true if field afterLunchMin is set (has been assigned a value) and false otherwise */
  public boolean isSetAfterLunchMin() {
    return __isset_bit_vector.get(__AFTERLUNCHMIN_ISSET_ID);
  }

  public void setAfterLunchMinIsSet(boolean value) {
    __isset_bit_vector.set(__AFTERLUNCHMIN_ISSET_ID, value);
  }

  /**
   * 午餐后最大值
   */
  public double getAfterLunchMax() {
    return this.afterLunchMax;
  }

  /**
   * 午餐后最大值
   */
  public BloodSugarTarget setAfterLunchMax(double afterLunchMax) {
    this.afterLunchMax = afterLunchMax;
    setAfterLunchMaxIsSet(true);
    return this;
  }

  public void unsetAfterLunchMax() {
    __isset_bit_vector.clear(__AFTERLUNCHMAX_ISSET_ID);
  }

  /** Returns true if field afterLunchMax is set (has been assigned a value) and false otherwise */
  public boolean isSetAfterLunchMax() {
    return __isset_bit_vector.get(__AFTERLUNCHMAX_ISSET_ID);
  }

  public void setAfterLunchMaxIsSet(boolean value) {
    __isset_bit_vector.set(__AFTERLUNCHMAX_ISSET_ID, value);
  }

  /**
   * 晚餐前最小值
   */
  public double getBeforeDinnerMin() {
    return this.beforeDinnerMin;
  }

  /**
   * 晚餐前最小值
   */
  public BloodSugarTarget setBeforeDinnerMin(double beforeDinnerMin) {
    // Sets bit 10; the value is written by both schemes in wire-id position 13.
    this.beforeDinnerMin = beforeDinnerMin;
    setBeforeDinnerMinIsSet(true);
    return this;
  }

  public void unsetBeforeDinnerMin() {
    __isset_bit_vector.clear(__BEFOREDINNERMIN_ISSET_ID);
  }

  /** Returns true if field beforeDinnerMin is set (has been assigned a value) and false otherwise */
  public boolean isSetBeforeDinnerMin() {
    return __isset_bit_vector.get(__BEFOREDINNERMIN_ISSET_ID);
  }

  public void setBeforeDinnerMinIsSet(boolean value) {
    __isset_bit_vector.set(__BEFOREDINNERMIN_ISSET_ID, value);
  }

  /**
   * 晚餐前最大值
   */
  public double getBeforeDinnerMax() {
    return this.beforeDinnerMax;
  }

  /**
   * 晚餐前最大值
   */
  public BloodSugarTarget setBeforeDinnerMax(double beforeDinnerMax) {
    this.beforeDinnerMax = beforeDinnerMax;
    setBeforeDinnerMaxIsSet(true);
    return this;
  }

  public void unsetBeforeDinnerMax() {
    __isset_bit_vector.clear(__BEFOREDINNERMAX_ISSET_ID);
  }

  /** Returns true if field beforeDinnerMax is set (has been assigned a value) and false otherwise */
  public boolean isSetBeforeDinnerMax() {
    return __isset_bit_vector.get(__BEFOREDINNERMAX_ISSET_ID);
  }

  public void setBeforeDinnerMaxIsSet(boolean value) {
    __isset_bit_vector.set(__BEFOREDINNERMAX_ISSET_ID, value);
  }

  /**
   * 晚餐后最小值
   */
  public double getAfterDinnerMin() {
    return this.afterDinnerMin;
  }

  /**
   * 晚餐后最小值
   */
  public BloodSugarTarget setAfterDinnerMin(double afterDinnerMin) {
    // Sets bit 12, at wire id 15.
    this.afterDinnerMin = afterDinnerMin;
    setAfterDinnerMinIsSet(true);
    return this;
  }

  public void unsetAfterDinnerMin() {
    __isset_bit_vector.clear(__AFTERDINNERMIN_ISSET_ID);
  }

  /** Returns true if field afterDinnerMin is set (has been assigned a value) and false otherwise */
  public boolean isSetAfterDinnerMin() {
    return __isset_bit_vector.get(__AFTERDINNERMIN_ISSET_ID);
  }

  public void setAfterDinnerMinIsSet(boolean value) {
    __isset_bit_vector.set(__AFTERDINNERMIN_ISSET_ID, value);
  }

  /**
   * 晚餐后最大值
   */
  public double getAfterDinnerMax() {
    return this.afterDinnerMax;
  }

  /**
   * 晚餐后最大值
   */
  public BloodSugarTarget setAfterDinnerMax(double afterDinnerMax) {
    this.afterDinnerMax = afterDinnerMax;
    setAfterDinnerMaxIsSet(true);
    return this;
  }

  public void unsetAfterDinnerMax() {
    __isset_bit_vector.clear(__AFTERDINNERMAX_ISSET_ID);
  }

  /** Returns true if field afterDinnerMax is set (has been assigned a value) and false otherwise */
  public boolean isSetAfterDinnerMax() {
    return __isset_bit_vector.get(__AFTERDINNERMAX_ISSET_ID);
  }

  public void setAfterDinnerMaxIsSet(boolean value) {
    __isset_bit_vector.set(__AFTERDINNERMAX_ISSET_ID, value);
  }

  /**
   * 睡前最小值
   */
  public double getBeforeBedtimeMin() {
    return this.beforeBedtimeMin;
  }

  /**
   * 睡前最小值
   */
  public BloodSugarTarget setBeforeBedtimeMin(double beforeBedtimeMin) {
    // Sets bit 14, at wire id 17.
    this.beforeBedtimeMin = beforeBedtimeMin;
    setBeforeBedtimeMinIsSet(true);
    return this;
  }

  public void unsetBeforeBedtimeMin() {
    __isset_bit_vector.clear(__BEFOREBEDTIMEMIN_ISSET_ID);
  }

  /** Returns true if field beforeBedtimeMin is set (has been assigned a value) and false otherwise */
  public boolean isSetBeforeBedtimeMin() {
    return __isset_bit_vector.get(__BEFOREBEDTIMEMIN_ISSET_ID);
  }

  public void setBeforeBedtimeMinIsSet(boolean value) {
    __isset_bit_vector.set(__BEFOREBEDTIMEMIN_ISSET_ID, value);
  }

  /**
   * 睡前最大值
   */
  public double getBeforeBedtimeMax() {
    return this.beforeBedtimeMax;
  }

  /**
   * 睡前最大值
   */
  public BloodSugarTarget setBeforeBedtimeMax(double beforeBedtimeMax) {
    this.beforeBedtimeMax = beforeBedtimeMax;
    setBeforeBedtimeMaxIsSet(true);
    return this;
  }

  public void unsetBeforeBedtimeMax() {
    __isset_bit_vector.clear(__BEFOREBEDTIMEMAX_ISSET_ID);
  }

  /** Returns true if field beforeBedtimeMax is set (has been assigned a value) and false otherwise */
  public boolean isSetBeforeBedtimeMax() {
    return __isset_bit_vector.get(__BEFOREBEDTIMEMAX_ISSET_ID);
  }

  public void setBeforeBedtimeMaxIsSet(boolean value) {
    __isset_bit_vector.set(__BEFOREBEDTIMEMAX_ISSET_ID, value);
  }

  /**
   * 夜间血糖最小值
   */
  public double getNightTimeMin() {
    return this.nightTimeMin;
  }

  /**
   * 夜间血糖最小值
   */
  public BloodSugarTarget setNightTimeMin(double nightTimeMin) {
    // Sets bit 16, at wire id 19.
    this.nightTimeMin = nightTimeMin;
    setNightTimeMinIsSet(true);
    return this;
  }

  public void unsetNightTimeMin() {
    __isset_bit_vector.clear(__NIGHTTIMEMIN_ISSET_ID);
  }

  /** Returns true if field nightTimeMin is set (has been assigned a value) and false otherwise */
  public boolean isSetNightTimeMin() {
    return __isset_bit_vector.get(__NIGHTTIMEMIN_ISSET_ID);
  }

  public void setNightTimeMinIsSet(boolean value) {
    __isset_bit_vector.set(__NIGHTTIMEMIN_ISSET_ID, value);
  }

  /**
   * 夜间血糖最大值
   */
  public double getNightTimeMax() {
    return this.nightTimeMax;
  }

  /**
   * 夜间血糖最大值
   */
  public BloodSugarTarget setNightTimeMax(double nightTimeMax) {
    this.nightTimeMax = nightTimeMax;
    setNightTimeMaxIsSet(true);
    return this;
  }

  public void unsetNightTimeMax() {
    __isset_bit_vector.clear(__NIGHTTIMEMAX_ISSET_ID);
  }

  /** Returns true if field nightTimeMax is set (has been assigned a value) and false otherwise */
  public boolean isSetNightTimeMax() {
    return __isset_bit_vector.get(__NIGHTTIMEMAX_ISSET_ID);
  }

  public void setNightTimeMaxIsSet(boolean value) {
    __isset_bit_vector.set(__NIGHTTIMEMAX_ISSET_ID, value);
  }

  /**
   * 随机血糖最小值
   */
  public double getRandomMin() {
    return this.randomMin;
  }

  /**
   * 随机血糖最小值
   */
  public BloodSugarTarget setRandomMin(double randomMin) {
    // Sets bit 18, at wire id 21.
    this.randomMin = randomMin;
    setRandomMinIsSet(true);
    return this;
  }

  public void unsetRandomMin() {
    __isset_bit_vector.clear(__RANDOMMIN_ISSET_ID);
  }

  /** Returns true if field randomMin is set (has been assigned a value) and false otherwise */
  public boolean isSetRandomMin() {
    return __isset_bit_vector.get(__RANDOMMIN_ISSET_ID);
  }

  public void setRandomMinIsSet(boolean value) {
    __isset_bit_vector.set(__RANDOMMIN_ISSET_ID, value);
  }

  /**
   * 随机血糖最大值
   */
  public double getRandomMax() {
    return this.randomMax;
  }

  /**
   * 随机血糖最大值
   */
  public BloodSugarTarget setRandomMax(double randomMax) {
    // Sets bit 19, the highest of the twenty presence bits and the reason the BitSet is sized 20.
    this.randomMax = randomMax;
    setRandomMaxIsSet(true);
    return this;
  }

  public void unsetRandomMax() {
    __isset_bit_vector.clear(__RANDOMMAX_ISSET_ID);
  }

  /** Returns true if field randomMax is set (has been assigned a value) and false otherwise */
  public boolean isSetRandomMax() {
    return __isset_bit_vector.get(__RANDOMMAX_ISSET_ID);
  }

  public void setRandomMaxIsSet(boolean value) {
    __isset_bit_vector.set(__RANDOMMAX_ISSET_ID, value);
  }

  /**
   * 记录创建时间
   */
  public String getCreateTime() {
    return this.createTime;
  }

  /**
   * 记录创建时间
   */
  public BloodSugarTarget setCreateTime(String createTime) {
    // The time strings are opaque to this class; no format is enforced, so any text, including "",
    // is stored and sent.
    this.createTime = createTime;
    return this;
  }

  public void unsetCreateTime() {
    this.createTime = null;
  }

  /** Returns true if field createTime is set (has been assigned a value) and false otherwise */
  public boolean isSetCreateTime() {
    return this.createTime != null;
  }

  public void setCreateTimeIsSet(boolean value) {
    if (!value) {
      this.createTime = null;
    }
  }

  /**
   * 记录生效时间
   */
  public String getEffectiveTime() {
    return this.effectiveTime;
  }

  /**
   * 记录生效时间
   */
  public BloodSugarTarget setEffectiveTime(String effectiveTime) {
    this.effectiveTime = effectiveTime;
    return this;
  }

  public void unsetEffectiveTime() {
    this.effectiveTime = null;
  }

  /** Returns true if field effectiveTime is set (has been assigned a value) and false otherwise */
  public boolean isSetEffectiveTime() {
    return this.effectiveTime != null;
  }

  /**
   * As with the other strings, only false changes anything: it nulls effectiveTime.
   */
  public void setEffectiveTimeIsSet(boolean value) {
    if (!value) {
      this.effectiveTime = null;
    }
  }

  /**
   * 记录操作时间
   */
  public String getOptTime() {
    return this.optTime;
  }

  /**
   * 记录操作时间
   */
  public BloodSugarTarget setOptTime(String optTime) {
    this.optTime = optTime;
    return this;
  }

  public void unsetOptTime() {
    this.optTime = null;
  }

  /** Returns true if field optTime is set (has been assigned a value) and false otherwise */
  public boolean isSetOptTime() {
    return this.optTime != null;
  }

  public void setOptTimeIsSet(boolean value) {
    if (!value) {
      this.optTime = null;
    }
  }

  public String getPersonPhrCode() {
    return this.personPhrCode;
  }

  /**
   * Like the other string setters, this does not touch the BitSet; a null argument simply makes
   * the field unset.
   */
  public BloodSugarTarget setPersonPhrCode(String personPhrCode) {
    this.personPhrCode = personPhrCode;
    return this;
  }

  public void unsetPersonPhrCode() {
    this.personPhrCode = null;
  }

  /** Returns true if field personPhrCode is set (has been assigned a value) and false otherwise */
  public boolean isSetPersonPhrCode() {
    return this.personPhrCode != null;
  }

  public void setPersonPhrCodeIsSet(boolean value) {
    if (!value) {
      this.personPhrCode = null;
    }
  }

  /**
   * Generic setter keyed by _Fields. A null value unsets the field; any other value is cast to the
   * field's boxed type and passed to the typed setter. For example, LIMOSIS_MIN with Double 4.4
   * ends in setLimosisMin(4.4) and bit 2 set. A null field argument throws NullPointerException at
   * the switch.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case TARGET_ID:
      if (value == null) {
        unsetTargetId();
      } else {
        // The cast needs an Integer. A Long or Short throws ClassCastException even when the
        // number would fit.
        setTargetId((Integer)value);
      }
      break;

    case CONSULTANT_ID:
      if (value == null) {
        unsetConsultantId();
      } else {
        setConsultantId((String)value);
      }
      break;

    case CONSULTANT_NAME:
      if (value == null) {
        unsetConsultantName();
      } else {
        setConsultantName((String)value);
      }
      break;

    case SCHEME_OPTION:
      if (value == null) {
        unsetSchemeOption();
      } else {
        // The cast needs a Short. An Integer 2, as produced by a plain literal autoboxed to
        // Object, throws ClassCastException here.
        setSchemeOption((Short)value);
      }
      break;

    case LIMOSIS_MIN:
      if (value == null) {
        unsetLimosisMin();
      } else {
        // The cast needs a Double; Integer 5 is not widened and throws ClassCastException. The
        // same rule holds for all eighteen DOUBLE cases below.
        setLimosisMin((Double)value);
      }
      break;

    case LIMOSIS_MAX:
      if (value == null) {
        unsetLimosisMax();
      } else {
        setLimosisMax((Double)value);
      }
      break;

    case AFTER_BREAKFAST_MIN:
      if (value == null) {
        unsetAfterBreakfastMin();
      } else {
        setAfterBreakfastMin((Double)value);
      }
      break;

    case AFTER_BREAKFAST_MAX:
      if (value == null) {
        unsetAfterBreakfastMax();
      } else {
        setAfterBreakfastMax((Double)value);
      }
      break;

    case BEFORE_LUNCH_MIN:
      if (value == null) {
        unsetBeforeLunchMin();
      } else {
        setBeforeLunchMin((Double)value);
      }
      break;

    case BEFORE_LUNCH_MAX:
      if (value == null) {
        unsetBeforeLunchMax();
      } else {
        setBeforeLunchMax((Double)value);
      }
      break;

    case AFTER_LUNCH_MIN:
      if (value == null) {
        unsetAfterLunchMin();
      } else {
        setAfterLunchMin((Double)value);
      }
      break;

    case AFTER_LUNCH_MAX:
      if (value == null) {
        unsetAfterLunchMax();
      } else {
        setAfterLunchMax((Double)value);
      }
      break;

    case BEFORE_DINNER_MIN:
      if (value == null) {
        unsetBeforeDinnerMin();
      } else {
        setBeforeDinnerMin((Double)value);
      }
      break;

    case BEFORE_DINNER_MAX:
      if (value == null) {
        unsetBeforeDinnerMax();
      } else {
        setBeforeDinnerMax((Double)value);
      }
      break;

    case AFTER_DINNER_MIN:
      if (value == null) {
        unsetAfterDinnerMin();
      } else {
        setAfterDinnerMin((Double)value);
      }
      break;

    case AFTER_DINNER_MAX:
      if (value == null) {
        unsetAfterDinnerMax();
      } else {
        setAfterDinnerMax((Double)value);
      }
      break;

    case BEFORE_BEDTIME_MIN:
      if (value == null) {
        unsetBeforeBedtimeMin();
      } else {
        setBeforeBedtimeMin((Double)value);
      }
      break;

    case BEFORE_BEDTIME_MAX:
      if (value == null) {
        unsetBeforeBedtimeMax();
      } else {
        setBeforeBedtimeMax((Double)value);
      }
      break;

    case NIGHT_TIME_MIN:
      if (value == null) {
        unsetNightTimeMin();
      } else {
        setNightTimeMin((Double)value);
      }
      break;

    case NIGHT_TIME_MAX:
      if (value == null) {
        unsetNightTimeMax();
      } else {
        setNightTimeMax((Double)value);
      }
      break;

    case RANDOM_MIN:
      if (value == null) {
        unsetRandomMin();
      } else {
        setRandomMin((Double)value);
      }
      break;

    case RANDOM_MAX:
      if (value == null) {
        unsetRandomMax();
      } else {
        setRandomMax((Double)value);
      }
      break;

    case CREATE_TIME:
      if (value == null) {
        unsetCreateTime();
      } else {
        // String fields take the value after a cast to String; a non-String object throws
        // ClassCastException.
        setCreateTime((String)value);
      }
      break;

    case EFFECTIVE_TIME:
      if (value == null) {
        unsetEffectiveTime();
      } else {
        setEffectiveTime((String)value);
      }
      break;

    case OPT_TIME:
      if (value == null) {
        unsetOptTime();
      } else {
        setOptTime((String)value);
      }
      break;

    case PERSON_PHR_CODE:
      if (value == null) {
        unsetPersonPhrCode();
      } else {
        setPersonPhrCode((String)value);
      }
      break;

    }
  }

  /**
   * Generic getter. Numeric values are boxed and returned whether or not they are set, so an unset
   * targetId comes back as Integer 0 or as its last value. String fields may come back null.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case TARGET_ID:
      return Integer.valueOf(getTargetId());

    case CONSULTANT_ID:
      return getConsultantId();

    case CONSULTANT_NAME:
      return getConsultantName();

    case SCHEME_OPTION:
      return Short.valueOf(getSchemeOption());

    case LIMOSIS_MIN:
      return Double.valueOf(getLimosisMin());

    case LIMOSIS_MAX:
      return Double.valueOf(getLimosisMax());

    case AFTER_BREAKFAST_MIN:
      return Double.valueOf(getAfterBreakfastMin());

    case AFTER_BREAKFAST_MAX:
      return Double.valueOf(getAfterBreakfastMax());

    case BEFORE_LUNCH_MIN:
      return Double.valueOf(getBeforeLunchMin());

    case BEFORE_LUNCH_MAX:
      return Double.valueOf(getBeforeLunchMax());

    case AFTER_LUNCH_MIN:
      return Double.valueOf(getAfterLunchMin());

    case AFTER_LUNCH_MAX:
      return Double.valueOf(getAfterLunchMax());

    case BEFORE_DINNER_MIN:
      return Double.valueOf(getBeforeDinnerMin());

    case BEFORE_DINNER_MAX:
      return Double.valueOf(getBeforeDinnerMax());

    case AFTER_DINNER_MIN:
      return Double.valueOf(getAfterDinnerMin());

    case AFTER_DINNER_MAX:
      return Double.valueOf(getAfterDinnerMax());

    case BEFORE_BEDTIME_MIN:
      return Double.valueOf(getBeforeBedtimeMin());

    case BEFORE_BEDTIME_MAX:
      return Double.valueOf(getBeforeBedtimeMax());

    case NIGHT_TIME_MIN:
      return Double.valueOf(getNightTimeMin());

    case NIGHT_TIME_MAX:
      return Double.valueOf(getNightTimeMax());

    case RANDOM_MIN:
      return Double.valueOf(getRandomMin());

    case RANDOM_MAX:
      return Double.valueOf(getRandomMax());

    case CREATE_TIME:
      return getCreateTime();

    case EFFECTIVE_TIME:
      return getEffectiveTime();

    case OPT_TIME:
      return getOptTime();

    case PERSON_PHR_CODE:
      return getPersonPhrCode();

    }
    // Each of the 26 constants has a case above, so this throw is reached only if a constant has
    // no matching case.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Unlike getFieldValue, which reaches the switch with null, this checks first and throws
    // IllegalArgumentException for a null field.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case TARGET_ID:
      return isSetTargetId();
    case CONSULTANT_ID:
      return isSetConsultantId();
    case CONSULTANT_NAME:
      return isSetConsultantName();
    case SCHEME_OPTION:
      return isSetSchemeOption();
    case LIMOSIS_MIN:
      return isSetLimosisMin();
    case LIMOSIS_MAX:
      return isSetLimosisMax();
    case AFTER_BREAKFAST_MIN:
      return isSetAfterBreakfastMin();
    case AFTER_BREAKFAST_MAX:
      return isSetAfterBreakfastMax();
    case BEFORE_LUNCH_MIN:
      return isSetBeforeLunchMin();
    case BEFORE_LUNCH_MAX:
      return isSetBeforeLunchMax();
    case AFTER_LUNCH_MIN:
      return isSetAfterLunchMin();
    case AFTER_LUNCH_MAX:
      return isSetAfterLunchMax();
    case BEFORE_DINNER_MIN:
      return isSetBeforeDinnerMin();
    case BEFORE_DINNER_MAX:
      return isSetBeforeDinnerMax();
    case AFTER_DINNER_MIN:
      return isSetAfterDinnerMin();
    case AFTER_DINNER_MAX:
      return isSetAfterDinnerMax();
    case BEFORE_BEDTIME_MIN:
      return isSetBeforeBedtimeMin();
    case BEFORE_BEDTIME_MAX:
      return isSetBeforeBedtimeMax();
    case NIGHT_TIME_MIN:
      return isSetNightTimeMin();
    case NIGHT_TIME_MAX:
      return isSetNightTimeMax();
    case RANDOM_MIN:
      return isSetRandomMin();
    case RANDOM_MAX:
      return isSetRandomMax();
    case CREATE_TIME:
      return isSetCreateTime();
    case EFFECTIVE_TIME:
      return isSetEffectiveTime();
    case OPT_TIME:
      return isSetOptTime();
    case PERSON_PHR_CODE:
      return isSetPersonPhrCode();
    }
    throw new IllegalStateException();
  }

  /**
   * Accepts only BloodSugarTarget instances. Any other type, or null, returns false before any
   * field is compared.
   */
  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof BloodSugarTarget)
      return this.equals((BloodSugarTarget)that);
    return false;
  }

  /**
   * Compares fields in wire-id order and returns false at the first difference. Numeric fields
   * count as present on both sides whatever their bits say, so an unset targetId of 0 equals a set
   * targetId of 0. A string that is null on one side and non-null on the other makes the structs
   * differ.
   */
  public boolean equals(BloodSugarTarget that) {
    if (that == null)
      return false;

    // The presence flags for numeric fields are the constant true, so the check always falls
    // through to the value comparison.
    boolean this_present_targetId = true;
    boolean that_present_targetId = true;
    if (this_present_targetId || that_present_targetId) {
      if (!(this_present_targetId && that_present_targetId))
        return false;
      if (this.targetId != that.targetId)
        return false;
    }

    // String presence is the isSet result, meaning non-null. Two nulls count as equal and skip the
    // comparison.
    boolean this_present_consultantId = true && this.isSetConsultantId();
    boolean that_present_consultantId = true && that.isSetConsultantId();
    if (this_present_consultantId || that_present_consultantId) {
      if (!(this_present_consultantId && that_present_consultantId))
        return false;
      // Both sides are known non-null here, so the String.equals call cannot throw. The comparison
      // is exact and case-sensitive.
      if (!this.consultantId.equals(that.consultantId))
        return false;
    }

    boolean this_present_consultantName = true && this.isSetConsultantName();
    boolean that_present_consultantName = true && that.isSetConsultantName();
    if (this_present_consultantName || that_present_consultantName) {
      if (!(this_present_consultantName && that_present_consultantName))
        return false;
      if (!this.consultantName.equals(that.consultantName))
        return false;
    }

    boolean this_present_schemeOption = true;
    boolean that_present_schemeOption = true;
    if (this_present_schemeOption || that_present_schemeOption) {
      if (!(this_present_schemeOption && that_present_schemeOption))
        return false;
      if (this.schemeOption != that.schemeOption)
        return false;
    }

    boolean this_present_limosisMin = true;
    boolean that_present_limosisMin = true;
    if (this_present_limosisMin || that_present_limosisMin) {
      if (!(this_present_limosisMin && that_present_limosisMin))
        return false;
      // Primitive != is used for doubles. 0.0 and -0.0 compare equal, and a NaN bound makes a
      // struct unequal even to its own copy.
      if (this.limosisMin != that.limosisMin)
        return false;
    }

    boolean this_present_limosisMax = true;
    boolean that_present_limosisMax = true;
    if (this_present_limosisMax || that_present_limosisMax) {
      if (!(this_present_limosisMax && that_present_limosisMax))
        return false;
      if (this.limosisMax != that.limosisMax)
        return false;
    }

    boolean this_present_afterBreakfastMin = true;
    boolean that_present_afterBreakfastMin = true;
    if (this_present_afterBreakfastMin || that_present_afterBreakfastMin) {
      if (!(this_present_afterBreakfastMin && that_present_afterBreakfastMin))
        return false;
      if (this.afterBreakfastMin != that.afterBreakfastMin)
        return false;
    }

    boolean this_present_afterBreakfastMax = true;
    boolean that_present_afterBreakfastMax = true;
    if (this_present_afterBreakfastMax || that_present_afterBreakfastMax) {
      if (!(this_present_afterBreakfastMax && that_present_afterBreakfastMax))
        return false;
      if (this.afterBreakfastMax != that.afterBreakfastMax)
        return false;
    }

    boolean this_present_beforeLunchMin = true;
    boolean that_present_beforeLunchMin = true;
    if (this_present_beforeLunchMin || that_present_beforeLunchMin) {
      if (!(this_present_beforeLunchMin && that_present_beforeLunchMin))
        return false;
      if (this.beforeLunchMin != that.beforeLunchMin)
        return false;
    }

    boolean this_present_beforeLunchMax = true;
    boolean that_present_beforeLunchMax = true;
    if (this_present_beforeLunchMax || that_present_beforeLunchMax) {
      if (!(this_present_beforeLunchMax && that_present_beforeLunchMax))
        return false;
      if (this.beforeLunchMax != that.beforeLunchMax)
        return false;
    }

    boolean this_present_afterLunchMin = true;
    boolean that_present_afterLunchMin = true;
    if (this_present_afterLunchMin || that_present_afterLunchMin) {
      if (!(this_present_afterLunchMin && that_present_afterLunchMin))
        return false;
      if (this.afterLunchMin != that.afterLunchMin)
        return false;
    }

    boolean this_present_afterLunchMax = true;
    boolean that_present_afterLunchMax = true;
    if (this_present_afterLunchMax || that_present_afterLunchMax) {
      if (!(this_present_afterLunchMax && that_present_afterLunchMax))
        return false;
      if (this.afterLunchMax != that.afterLunchMax)
        return false;
    }

    boolean this_present_beforeDinnerMin = true;
    boolean that_present_beforeDinnerMin = true;
    if (this_present_beforeDinnerMin || that_present_beforeDinnerMin) {
      if (!(this_present_beforeDinnerMin && that_present_beforeDinnerMin))
        return false;
      if (this.beforeDinnerMin != that.beforeDinnerMin)
        return false;
    }

    boolean this_present_beforeDinnerMax = true;
    boolean that_present_beforeDinnerMax = true;
    if (this_present_beforeDinnerMax || that_present_beforeDinnerMax) {
      if (!(this_present_beforeDinnerMax && that_present_beforeDinnerMax))
        return false;
      if (this.beforeDinnerMax != that.beforeDinnerMax)
        return false;
    }

    boolean this_present_afterDinnerMin = true;
    boolean that_present_afterDinnerMin = true;
    if (this_present_afterDinnerMin || that_present_afterDinnerMin) {
      if (!(this_present_afterDinnerMin && that_present_afterDinnerMin))
        return false;
      if (this.afterDinnerMin != that.afterDinnerMin)
        return false;
    }

    boolean this_present_afterDinnerMax = true;
    boolean that_present_afterDinnerMax = true;
    if (this_present_afterDinnerMax || that_present_afterDinnerMax) {
      if (!(this_present_afterDinnerMax && that_present_afterDinnerMax))
        return false;
      if (this.afterDinnerMax != that.afterDinnerMax)
        return false;
    }

    boolean this_present_beforeBedtimeMin = true;
    boolean that_present_beforeBedtimeMin = true;
    if (this_present_beforeBedtimeMin || that_present_beforeBedtimeMin) {
      if (!(this_present_beforeBedtimeMin && that_present_beforeBedtimeMin))
        return false;
      if (this.beforeBedtimeMin != that.beforeBedtimeMin)
        return false;
    }

    boolean this_present_beforeBedtimeMax = true;
    boolean that_present_beforeBedtimeMax = true;
    if (this_present_beforeBedtimeMax || that_present_beforeBedtimeMax) {
      if (!(this_present_beforeBedtimeMax && that_present_beforeBedtimeMax))
        return false;
      if (this.beforeBedtimeMax != that.beforeBedtimeMax)
        return false;
    }

    boolean this_present_nightTimeMin = true;
    boolean that_present_nightTimeMin = true;
    if (this_present_nightTimeMin || that_present_nightTimeMin) {
      if (!(this_present_nightTimeMin && that_present_nightTimeMin))
        return false;
      if (this.nightTimeMin != that.nightTimeMin)
        return false;
    }

    boolean this_present_nightTimeMax = true;
    boolean that_present_nightTimeMax = true;
    if (this_present_nightTimeMax || that_present_nightTimeMax) {
      if (!(this_present_nightTimeMax && that_present_nightTimeMax))
        return false;
      if (this.nightTimeMax != that.nightTimeMax)
        return false;
    }

    boolean this_present_randomMin = true;
    boolean that_present_randomMin = true;
    if (this_present_randomMin || that_present_randomMin) {
      if (!(this_present_randomMin && that_present_randomMin))
        return false;
      if (this.randomMin != that.randomMin)
        return false;
    }

    boolean this_present_randomMax = true;
    boolean that_present_randomMax = true;
    if (this_present_randomMax || that_present_randomMax) {
      if (!(this_present_randomMax && that_present_randomMax))
        return false;
      if (this.randomMax != that.randomMax)
        return false;
    }

    boolean this_present_createTime = true && this.isSetCreateTime();
    boolean that_present_createTime = true && that.isSetCreateTime();
    if (this_present_createTime || that_present_createTime) {
      if (!(this_present_createTime && that_present_createTime))
        return false;
      if (!this.createTime.equals(that.createTime))
        return false;
    }

    boolean this_present_effectiveTime = true && this.isSetEffectiveTime();
    boolean that_present_effectiveTime = true && that.isSetEffectiveTime();
    if (this_present_effectiveTime || that_present_effectiveTime) {
      if (!(this_present_effectiveTime && that_present_effectiveTime))
        return false;
      if (!this.effectiveTime.equals(that.effectiveTime))
        return false;
    }

    boolean this_present_optTime = true && this.isSetOptTime();
    boolean that_present_optTime = true && that.isSetOptTime();
    if (this_present_optTime || that_present_optTime) {
      if (!(this_present_optTime && that_present_optTime))
        return false;
      if (!this.optTime.equals(that.optTime))
        return false;
    }

    boolean this_present_personPhrCode = true && this.isSetPersonPhrCode();
    boolean that_present_personPhrCode = true && that.isSetPersonPhrCode();
    if (this_present_personPhrCode || that_present_personPhrCode) {
      if (!(this_present_personPhrCode && that_present_personPhrCode))
        return false;
      if (!this.personPhrCode.equals(that.personPhrCode))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Returns the same value for every instance. This stays consistent with equals whatever the
    // field contents, but every instance lands in one hash bucket.
    return 0;
  }

  /**
   * Orders structs by walking fields in wire-id order and returning the first nonzero result. For
   * each field, an unset field sorts before a set one; if both are set, their values are compared.
   * Unlike equals, this uses the numeric presence bits.
   */
  public int compareTo(BloodSugarTarget other) {
    // For a different runtime class, the result falls back to comparing class names. Any subclass
    // therefore orders by name rather than by field values.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;
    // The cast is safe because the class check above passed.
    BloodSugarTarget typedOther = (BloodSugarTarget)other;

    // Boolean.FALSE compares below Boolean.TRUE. For example, if this has targetId unset and the
    // other has it set, the result is negative and no value is compared.
    lastComparison = Boolean.valueOf(isSetTargetId()).compareTo(typedOther.isSetTargetId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    // Only one side is checked because the presence check above already proved both sides agree.
    if (isSetTargetId()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.targetId, typedOther.targetId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetConsultantId()).compareTo(typedOther.isSetConsultantId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetConsultantId()) {
      // Both strings are non-null here, and they are compared lexicographically, so "A12" sorts
      // before "B01".
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.consultantId, typedOther.consultantId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetConsultantName()).compareTo(typedOther.isSetConsultantName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetConsultantName()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.consultantName, typedOther.consultantName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSchemeOption()).compareTo(typedOther.isSetSchemeOption());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSchemeOption()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.schemeOption, typedOther.schemeOption);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLimosisMin()).compareTo(typedOther.isSetLimosisMin());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLimosisMin()) {
      // Doubles are compared only when both bits are set; an unset bound with a stale value never
      // affects ordering.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.limosisMin, typedOther.limosisMin);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLimosisMax()).compareTo(typedOther.isSetLimosisMax());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLimosisMax()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.limosisMax, typedOther.limosisMax);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAfterBreakfastMin()).compareTo(typedOther.isSetAfterBreakfastMin());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAfterBreakfastMin()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.afterBreakfastMin, typedOther.afterBreakfastMin);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAfterBreakfastMax()).compareTo(typedOther.isSetAfterBreakfastMax());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAfterBreakfastMax()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.afterBreakfastMax, typedOther.afterBreakfastMax);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBeforeLunchMin()).compareTo(typedOther.isSetBeforeLunchMin());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBeforeLunchMin()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.beforeLunchMin, typedOther.beforeLunchMin);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBeforeLunchMax()).compareTo(typedOther.isSetBeforeLunchMax());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBeforeLunchMax()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.beforeLunchMax, typedOther.beforeLunchMax);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAfterLunchMin()).compareTo(typedOther.isSetAfterLunchMin());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAfterLunchMin()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.afterLunchMin, typedOther.afterLunchMin);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAfterLunchMax()).compareTo(typedOther.isSetAfterLunchMax());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAfterLunchMax()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.afterLunchMax, typedOther.afterLunchMax);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBeforeDinnerMin()).compareTo(typedOther.isSetBeforeDinnerMin());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBeforeDinnerMin()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.beforeDinnerMin, typedOther.beforeDinnerMin);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBeforeDinnerMax()).compareTo(typedOther.isSetBeforeDinnerMax());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBeforeDinnerMax()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.beforeDinnerMax, typedOther.beforeDinnerMax);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAfterDinnerMin()).compareTo(typedOther.isSetAfterDinnerMin());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAfterDinnerMin()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.afterDinnerMin, typedOther.afterDinnerMin);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAfterDinnerMax()).compareTo(typedOther.isSetAfterDinnerMax());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAfterDinnerMax()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.afterDinnerMax, typedOther.afterDinnerMax);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBeforeBedtimeMin()).compareTo(typedOther.isSetBeforeBedtimeMin());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBeforeBedtimeMin()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.beforeBedtimeMin, typedOther.beforeBedtimeMin);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBeforeBedtimeMax()).compareTo(typedOther.isSetBeforeBedtimeMax());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBeforeBedtimeMax()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.beforeBedtimeMax, typedOther.beforeBedtimeMax);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetNightTimeMin()).compareTo(typedOther.isSetNightTimeMin());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetNightTimeMin()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.nightTimeMin, typedOther.nightTimeMin);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetNightTimeMax()).compareTo(typedOther.isSetNightTimeMax());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetNightTimeMax()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.nightTimeMax, typedOther.nightTimeMax);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRandomMin()).compareTo(typedOther.isSetRandomMin());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRandomMin()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.randomMin, typedOther.randomMin);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRandomMax()).compareTo(typedOther.isSetRandomMax());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRandomMax()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.randomMax, typedOther.randomMax);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCreateTime()).compareTo(typedOther.isSetCreateTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCreateTime()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.createTime, typedOther.createTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetEffectiveTime()).compareTo(typedOther.isSetEffectiveTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetEffectiveTime()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.effectiveTime, typedOther.effectiveTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOptTime()).compareTo(typedOther.isSetOptTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOptTime()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.optTime, typedOther.optTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPersonPhrCode()).compareTo(typedOther.isSetPersonPhrCode());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPersonPhrCode()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.personPhrCode, typedOther.personPhrCode);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Zero means every field matched in both presence and value.
    return 0;
  }

  /**
   * Returns null for ids outside 1..26, as findByThriftId does.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    // Picks the scheme matching the protocol and fills this instance in place. Fields absent from
    // the input keep whatever values and bits they already had.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    // Picks the scheme matching the protocol. The same struct therefore encodes differently under
    // TTupleProtocol and under other protocols.
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Prints every field, set or not, in wire-id order. For example, a fresh instance gives
    // "BloodSugarTarget(targetId:0, consultantId:null, ... personPhrCode:null)".
    StringBuilder sb = new StringBuilder("BloodSugarTarget(");
    // The flag is cleared after the first field, so each later field is preceded by ", " and the
    // first is not.
    boolean first = true;

    sb.append("targetId:");
    // Numeric values are appended whatever their bit, so toString cannot tell an unset 0 from a
    // set 0.
    sb.append(this.targetId);
    first = false;
    if (!first) sb.append(", ");
    sb.append("consultantId:");
    // A null string is printed as the word null, which is the same output as a string whose
    // content is "null".
    if (this.consultantId == null) {
      sb.append("null");
    } else {
      sb.append(this.consultantId);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("consultantName:");
    if (this.consultantName == null) {
      sb.append("null");
    } else {
      sb.append(this.consultantName);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("schemeOption:");
    sb.append(this.schemeOption);
    first = false;
    if (!first) sb.append(", ");
    sb.append("limosisMin:");
    sb.append(this.limosisMin);
    first = false;
    if (!first) sb.append(", ");
    sb.append("limosisMax:");
    sb.append(this.limosisMax);
    first = false;
    if (!first) sb.append(", ");
    sb.append("afterBreakfastMin:");
    sb.append(this.afterBreakfastMin);
    first = false;
    if (!first) sb.append(", ");
    sb.append("afterBreakfastMax:");
    sb.append(this.afterBreakfastMax);
    first = false;
    if (!first) sb.append(", ");
    sb.append("beforeLunchMin:");
    sb.append(this.beforeLunchMin);
    first = false;
    if (!first) sb.append(", ");
    sb.append("beforeLunchMax:");
    sb.append(this.beforeLunchMax);
    first = false;
    if (!first) sb.append(", ");
    sb.append("afterLunchMin:");
    sb.append(this.afterLunchMin);
    first = false;
    if (!first) sb.append(", ");
    sb.append("afterLunchMax:");
    sb.append(this.afterLunchMax);
    first = false;
    if (!first) sb.append(", ");
    sb.append("beforeDinnerMin:");
    sb.append(this.beforeDinnerMin);
    first = false;
    if (!first) sb.append(", ");
    sb.append("beforeDinnerMax:");
    sb.append(this.beforeDinnerMax);
    first = false;
    if (!first) sb.append(", ");
    sb.append("afterDinnerMin:");
    sb.append(this.afterDinnerMin);
    first = false;
    if (!first) sb.append(", ");
    sb.append("afterDinnerMax:");
    sb.append(this.afterDinnerMax);
    first = false;
    if (!first) sb.append(", ");
    sb.append("beforeBedtimeMin:");
    sb.append(this.beforeBedtimeMin);
    first = false;
    if (!first) sb.append(", ");
    sb.append("beforeBedtimeMax:");
    sb.append(this.beforeBedtimeMax);
    first = false;
    if (!first) sb.append(", ");
    sb.append("nightTimeMin:");
    sb.append(this.nightTimeMin);
    first = false;
    if (!first) sb.append(", ");
    sb.append("nightTimeMax:");
    sb.append(this.nightTimeMax);
    first = false;
    if (!first) sb.append(", ");
    sb.append("randomMin:");
    sb.append(this.randomMin);
    first = false;
    if (!first) sb.append(", ");
    sb.append("randomMax:");
    sb.append(this.randomMax);
    first = false;
    if (!first) sb.append(", ");
    sb.append("createTime:");
    if (this.createTime == null) {
      sb.append("null");
    } else {
      sb.append(this.createTime);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("effectiveTime:");
    if (this.effectiveTime == null) {
      sb.append("null");
    } else {
      sb.append(this.effectiveTime);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("optTime:");
    if (this.optTime == null) {
      sb.append("null");
    } else {
      sb.append(this.optTime);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("personPhrCode:");
    if (this.personPhrCode == null) {
      sb.append("null");
    } else {
      sb.append(this.personPhrCode);
    }
    // Closes the parenthesis opened in the constructor call above.
    sb.append(")");
    return sb.toString();
  }

  /**
   * Has no checks because every field is DEFAULT. Both schemes call it, and it never throws.
   */
  public void validate() throws org.apache.thrift.TException {
  }

  /**
   * Replaces default Java serialization with Thrift compact bytes. Only what write emits survives,
   * so the stream holds the standard-scheme form.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // The compact protocol reports StandardScheme, so this path writes all numeric values and
      // the non-null strings. After a round trip, all twenty numeric bits read back set.
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      // Wraps the Thrift failure so it fits the IOException contract of Java serialization.
      throw new java.io.IOException(te);
    }
  }

  /**
   * Restores state by reading the compact bytes written by writeObject. The two methods must stay
   * symmetric in protocol choice.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
      __isset_bit_vector = new BitSet(1);
      // The BitSet grows on demand, so an initial size of 1 still holds all 20 bits once read sets
      // them. A fresh BitSet is needed because instance initializers are not run for a
      // deserialized Serializable class, and the set calls would otherwise hit a null field.
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      // Same wrapping as in writeObject, so callers of Java serialization see only IOException.
      throw new java.io.IOException(te);
    }
  }

  /**
   * Builds a new scheme on each call. The scheme objects keep no state between calls, so one
   * factory instance is shared by every read and write.
   */
  private static class BloodSugarTargetStandardSchemeFactory implements SchemeFactory {
    public BloodSugarTargetStandardScheme getScheme() {
      return new BloodSugarTargetStandardScheme();
    }
  }

  /**
   * Tagged encoding: each field is written with its id and type, and read back by id. Unknown or
   * mistyped fields can then be skipped instead of breaking the stream.
   */
  private static class BloodSugarTargetStandardScheme extends StandardScheme<BloodSugarTarget> {

    /**
     * Reads field headers until STOP and assigns each recognised field with its presence. The
     * struct is not cleared first, so fields that never appear keep their prior contents.
     */
    public void read(org.apache.thrift.protocol.TProtocol iprot, BloodSugarTarget struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        // Each header gives the id and type of the next value; the field name is not relied upon
        // for matching.
        schemeField = iprot.readFieldBegin();
        // STOP ends the struct; the loop has no other exit apart from an exception thrown by the
        // protocol.
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        // Dispatches on the numeric id, so renaming a field on either side has no effect on
        // decoding. Changing an id does.
        switch (schemeField.id) {
          case 1: // TARGET_ID
            // The value is read only when the wire type matches. Otherwise it is skipped, so a
            // peer that sends id 1 as a string leaves targetId untouched.
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.targetId = iprot.readI32();
              struct.setTargetIdIsSet(true);
            } else { 
              // Skipping consumes the value of any type, nested values included, so the next
              // readFieldBegin starts at a field boundary.
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // CONSULTANT_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.consultantId = iprot.readString();
              // For strings, true has no effect; the non-null value just assigned is what makes
              // the field set.
              struct.setConsultantIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // CONSULTANT_NAME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.consultantName = iprot.readString();
              struct.setConsultantNameIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // SCHEME_OPTION
            if (schemeField.type == org.apache.thrift.protocol.TType.I16) {
              struct.schemeOption = iprot.readI16();
              struct.setSchemeOptionIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // LIMOSIS_MIN
            if (schemeField.type == org.apache.thrift.protocol.TType.DOUBLE) {
              struct.limosisMin = iprot.readDouble();
              struct.setLimosisMinIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // LIMOSIS_MAX
            if (schemeField.type == org.apache.thrift.protocol.TType.DOUBLE) {
              struct.limosisMax = iprot.readDouble();
              struct.setLimosisMaxIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // AFTER_BREAKFAST_MIN
            if (schemeField.type == org.apache.thrift.protocol.TType.DOUBLE) {
              struct.afterBreakfastMin = iprot.readDouble();
              struct.setAfterBreakfastMinIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // AFTER_BREAKFAST_MAX
            if (schemeField.type == org.apache.thrift.protocol.TType.DOUBLE) {
              struct.afterBreakfastMax = iprot.readDouble();
              struct.setAfterBreakfastMaxIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // BEFORE_LUNCH_MIN
            if (schemeField.type == org.apache.thrift.protocol.TType.DOUBLE) {
              struct.beforeLunchMin = iprot.readDouble();
              struct.setBeforeLunchMinIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // BEFORE_LUNCH_MAX
            if (schemeField.type == org.apache.thrift.protocol.TType.DOUBLE) {
              struct.beforeLunchMax = iprot.readDouble();
              struct.setBeforeLunchMaxIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // AFTER_LUNCH_MIN
            if (schemeField.type == org.apache.thrift.protocol.TType.DOUBLE) {
              struct.afterLunchMin = iprot.readDouble();
              struct.setAfterLunchMinIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // AFTER_LUNCH_MAX
            if (schemeField.type == org.apache.thrift.protocol.TType.DOUBLE) {
              struct.afterLunchMax = iprot.readDouble();
              struct.setAfterLunchMaxIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 13: // BEFORE_DINNER_MIN
            if (schemeField.type == org.apache.thrift.protocol.TType.DOUBLE) {
              struct.beforeDinnerMin = iprot.readDouble();
              struct.setBeforeDinnerMinIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 14: // BEFORE_DINNER_MAX
            if (schemeField.type == org.apache.thrift.protocol.TType.DOUBLE) {
              struct.beforeDinnerMax = iprot.readDouble();
              struct.setBeforeDinnerMaxIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 15: // AFTER_DINNER_MIN
            if (schemeField.type == org.apache.thrift.protocol.TType.DOUBLE) {
              struct.afterDinnerMin = iprot.readDouble();
              struct.setAfterDinnerMinIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 16: // AFTER_DINNER_MAX
            if (schemeField.type == org.apache.thrift.protocol.TType.DOUBLE) {
              struct.afterDinnerMax = iprot.readDouble();
              struct.setAfterDinnerMaxIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 17: // BEFORE_BEDTIME_MIN
            if (schemeField.type == org.apache.thrift.protocol.TType.DOUBLE) {
              struct.beforeBedtimeMin = iprot.readDouble();
              struct.setBeforeBedtimeMinIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 18: // BEFORE_BEDTIME_MAX
            if (schemeField.type == org.apache.thrift.protocol.TType.DOUBLE) {
              struct.beforeBedtimeMax = iprot.readDouble();
              struct.setBeforeBedtimeMaxIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 19: // NIGHT_TIME_MIN
            if (schemeField.type == org.apache.thrift.protocol.TType.DOUBLE) {
              struct.nightTimeMin = iprot.readDouble();
              struct.setNightTimeMinIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 20: // NIGHT_TIME_MAX
            if (schemeField.type == org.apache.thrift.protocol.TType.DOUBLE) {
              struct.nightTimeMax = iprot.readDouble();
              struct.setNightTimeMaxIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 21: // RANDOM_MIN
            if (schemeField.type == org.apache.thrift.protocol.TType.DOUBLE) {
              struct.randomMin = iprot.readDouble();
              struct.setRandomMinIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 22: // RANDOM_MAX
            if (schemeField.type == org.apache.thrift.protocol.TType.DOUBLE) {
              struct.randomMax = iprot.readDouble();
              struct.setRandomMaxIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 23: // CREATE_TIME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.createTime = iprot.readString();
              struct.setCreateTimeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 24: // EFFECTIVE_TIME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.effectiveTime = iprot.readString();
              struct.setEffectiveTimeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 25: // OPT_TIME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.optTime = iprot.readString();
              struct.setOptTimeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 26: // PERSON_PHR_CODE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.personPhrCode = iprot.readString();
              struct.setPersonPhrCodeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Ids outside 1..26 come from a peer with a wider field list. They are skipped, which
          // lets older readers accept newer writers.
          default:
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Every case, including the skip paths, reaches this call, so each field header is paired
        // with its end.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Runs after the whole struct is consumed; it currently accepts every state.
      struct.validate();
    }

    /**
     * Writes the numeric fields unconditionally and the strings only when non-null, then a STOP
     * marker. For example, a fresh instance emits targetId 0, schemeOption 0 and eighteen 0.0
     * doubles, with no strings.
     */
    public void write(org.apache.thrift.protocol.TProtocol oprot, BloodSugarTarget struct) throws org.apache.thrift.TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // The isset bit is not consulted, so an unset targetId is still sent with its current value.
      // The standard reader then marks it set.
      oprot.writeFieldBegin(TARGET_ID_FIELD_DESC);
      oprot.writeI32(struct.targetId);
      oprot.writeFieldEnd();
      // The null check is the string's presence test; nothing is written for a null string, so the
      // reader keeps its own value for that field.
      if (struct.consultantId != null) {
        oprot.writeFieldBegin(CONSULTANT_ID_FIELD_DESC);
        oprot.writeString(struct.consultantId);
        oprot.writeFieldEnd();
      }
      if (struct.consultantName != null) {
        oprot.writeFieldBegin(CONSULTANT_NAME_FIELD_DESC);
        oprot.writeString(struct.consultantName);
        oprot.writeFieldEnd();
      }
      // Like targetId, schemeOption is always written. The eighteen doubles that follow are
      // likewise written without presence checks.
      oprot.writeFieldBegin(SCHEME_OPTION_FIELD_DESC);
      oprot.writeI16(struct.schemeOption);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(LIMOSIS_MIN_FIELD_DESC);
      oprot.writeDouble(struct.limosisMin);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(LIMOSIS_MAX_FIELD_DESC);
      oprot.writeDouble(struct.limosisMax);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(AFTER_BREAKFAST_MIN_FIELD_DESC);
      oprot.writeDouble(struct.afterBreakfastMin);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(AFTER_BREAKFAST_MAX_FIELD_DESC);
      oprot.writeDouble(struct.afterBreakfastMax);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(BEFORE_LUNCH_MIN_FIELD_DESC);
      oprot.writeDouble(struct.beforeLunchMin);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(BEFORE_LUNCH_MAX_FIELD_DESC);
      oprot.writeDouble(struct.beforeLunchMax);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(AFTER_LUNCH_MIN_FIELD_DESC);
      oprot.writeDouble(struct.afterLunchMin);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(AFTER_LUNCH_MAX_FIELD_DESC);
      oprot.writeDouble(struct.afterLunchMax);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(BEFORE_DINNER_MIN_FIELD_DESC);
      oprot.writeDouble(struct.beforeDinnerMin);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(BEFORE_DINNER_MAX_FIELD_DESC);
      oprot.writeDouble(struct.beforeDinnerMax);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(AFTER_DINNER_MIN_FIELD_DESC);
      oprot.writeDouble(struct.afterDinnerMin);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(AFTER_DINNER_MAX_FIELD_DESC);
      oprot.writeDouble(struct.afterDinnerMax);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(BEFORE_BEDTIME_MIN_FIELD_DESC);
      oprot.writeDouble(struct.beforeBedtimeMin);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(BEFORE_BEDTIME_MAX_FIELD_DESC);
      oprot.writeDouble(struct.beforeBedtimeMax);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(NIGHT_TIME_MIN_FIELD_DESC);
      oprot.writeDouble(struct.nightTimeMin);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(NIGHT_TIME_MAX_FIELD_DESC);
      oprot.writeDouble(struct.nightTimeMax);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(RANDOM_MIN_FIELD_DESC);
      oprot.writeDouble(struct.randomMin);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(RANDOM_MAX_FIELD_DESC);
      oprot.writeDouble(struct.randomMax);
      oprot.writeFieldEnd();
      if (struct.createTime != null) {
        oprot.writeFieldBegin(CREATE_TIME_FIELD_DESC);
        oprot.writeString(struct.createTime);
        oprot.writeFieldEnd();
      }
      if (struct.effectiveTime != null) {
        oprot.writeFieldBegin(EFFECTIVE_TIME_FIELD_DESC);
        oprot.writeString(struct.effectiveTime);
        oprot.writeFieldEnd();
      }
      if (struct.optTime != null) {
        oprot.writeFieldBegin(OPT_TIME_FIELD_DESC);
        oprot.writeString(struct.optTime);
        oprot.writeFieldEnd();
      }
      if (struct.personPhrCode != null) {
        oprot.writeFieldBegin(PERSON_PHR_CODE_FIELD_DESC);
        oprot.writeString(struct.personPhrCode);
        oprot.writeFieldEnd();
      }
      // The STOP marker is what ends the standard reader's loop.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Returns a new tuple scheme on each call, like the standard factory.
   */
  private static class BloodSugarTargetTupleSchemeFactory implements SchemeFactory {
    public BloodSugarTargetTupleScheme getScheme() {
      return new BloodSugarTargetTupleScheme();
    }
  }

  /**
   * Compact positional encoding without field headers: first a presence mask, then the present
   * values. Both sides must agree on the field list and its order, because nothing on the wire
   * identifies a field.
   */
  private static class BloodSugarTargetTupleScheme extends TupleScheme<BloodSugarTarget> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, BloodSugarTarget struct) throws org.apache.thrift.TException {
      // The cast assumes this scheme was chosen by TTupleProtocol, which is the only protocol that
      // reports TupleScheme.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Mask bit i stands for wire id i+1. For example, schemeOption is wire id 4 and uses bit 3,
      // although its isset bit is 1.
      BitSet optionals = new BitSet();
      // Numeric fields enter the mask only if their isset bit is on. Unlike the standard writer,
      // an unset 0 is therefore not sent.
      if (struct.isSetTargetId()) {
        optionals.set(0);
      }
      if (struct.isSetConsultantId()) {
        optionals.set(1);
      }
      if (struct.isSetConsultantName()) {
        optionals.set(2);
      }
      if (struct.isSetSchemeOption()) {
        optionals.set(3);
      }
      if (struct.isSetLimosisMin()) {
        optionals.set(4);
      }
      if (struct.isSetLimosisMax()) {
        optionals.set(5);
      }
      if (struct.isSetAfterBreakfastMin()) {
        optionals.set(6);
      }
      if (struct.isSetAfterBreakfastMax()) {
        optionals.set(7);
      }
      if (struct.isSetBeforeLunchMin()) {
        optionals.set(8);
      }
      if (struct.isSetBeforeLunchMax()) {
        optionals.set(9);
      }
      if (struct.isSetAfterLunchMin()) {
        optionals.set(10);
      }
      if (struct.isSetAfterLunchMax()) {
        optionals.set(11);
      }
      if (struct.isSetBeforeDinnerMin()) {
        optionals.set(12);
      }
      if (struct.isSetBeforeDinnerMax()) {
        optionals.set(13);
      }
      if (struct.isSetAfterDinnerMin()) {
        optionals.set(14);
      }
      if (struct.isSetAfterDinnerMax()) {
        optionals.set(15);
      }
      if (struct.isSetBeforeBedtimeMin()) {
        optionals.set(16);
      }
      if (struct.isSetBeforeBedtimeMax()) {
        optionals.set(17);
      }
      if (struct.isSetNightTimeMin()) {
        optionals.set(18);
      }
      if (struct.isSetNightTimeMax()) {
        optionals.set(19);
      }
      if (struct.isSetRandomMin()) {
        optionals.set(20);
      }
      if (struct.isSetRandomMax()) {
        optionals.set(21);
      }
      if (struct.isSetCreateTime()) {
        optionals.set(22);
      }
      if (struct.isSetEffectiveTime()) {
        optionals.set(23);
      }
      if (struct.isSetOptTime()) {
        optionals.set(24);
      }
      if (struct.isSetPersonPhrCode()) {
        optionals.set(25);
      }
      // The width 26 must equal the width the reader passes to readBitSet; otherwise mask bits and
      // values fall out of step.
      oprot.writeBitSet(optionals, 26);
      // Values follow the mask in the same wire-id order. For example, if only targetId 7 and
      // consultantName "x" are set, the mask has bits 0 and 2, then the I32 7 and the string "x"
      // follow.
      if (struct.isSetTargetId()) {
        oprot.writeI32(struct.targetId);
      }
      // String values are guarded by the same presence test used to build the mask, so the mask
      // and the values always agree.
      if (struct.isSetConsultantId()) {
        oprot.writeString(struct.consultantId);
      }
      if (struct.isSetConsultantName()) {
        oprot.writeString(struct.consultantName);
      }
      if (struct.isSetSchemeOption()) {
        oprot.writeI16(struct.schemeOption);
      }
      if (struct.isSetLimosisMin()) {
        oprot.writeDouble(struct.limosisMin);
      }
      if (struct.isSetLimosisMax()) {
        oprot.writeDouble(struct.limosisMax);
      }
      if (struct.isSetAfterBreakfastMin()) {
        oprot.writeDouble(struct.afterBreakfastMin);
      }
      if (struct.isSetAfterBreakfastMax()) {
        oprot.writeDouble(struct.afterBreakfastMax);
      }
      if (struct.isSetBeforeLunchMin()) {
        oprot.writeDouble(struct.beforeLunchMin);
      }
      if (struct.isSetBeforeLunchMax()) {
        oprot.writeDouble(struct.beforeLunchMax);
      }
      if (struct.isSetAfterLunchMin()) {
        oprot.writeDouble(struct.afterLunchMin);
      }
      if (struct.isSetAfterLunchMax()) {
        oprot.writeDouble(struct.afterLunchMax);
      }
      if (struct.isSetBeforeDinnerMin()) {
        oprot.writeDouble(struct.beforeDinnerMin);
      }
      if (struct.isSetBeforeDinnerMax()) {
        oprot.writeDouble(struct.beforeDinnerMax);
      }
      if (struct.isSetAfterDinnerMin()) {
        oprot.writeDouble(struct.afterDinnerMin);
      }
      if (struct.isSetAfterDinnerMax()) {
        oprot.writeDouble(struct.afterDinnerMax);
      }
      if (struct.isSetBeforeBedtimeMin()) {
        oprot.writeDouble(struct.beforeBedtimeMin);
      }
      if (struct.isSetBeforeBedtimeMax()) {
        oprot.writeDouble(struct.beforeBedtimeMax);
      }
      if (struct.isSetNightTimeMin()) {
        oprot.writeDouble(struct.nightTimeMin);
      }
      if (struct.isSetNightTimeMax()) {
        oprot.writeDouble(struct.nightTimeMax);
      }
      if (struct.isSetRandomMin()) {
        oprot.writeDouble(struct.randomMin);
      }
      if (struct.isSetRandomMax()) {
        oprot.writeDouble(struct.randomMax);
      }
      if (struct.isSetCreateTime()) {
        oprot.writeString(struct.createTime);
      }
      if (struct.isSetEffectiveTime()) {
        oprot.writeString(struct.effectiveTime);
      }
      if (struct.isSetOptTime()) {
        oprot.writeString(struct.optTime);
      }
      if (struct.isSetPersonPhrCode()) {
        oprot.writeString(struct.personPhrCode);
      }
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, BloodSugarTarget struct) throws org.apache.thrift.TException {
      // Mirrors the cast in write; this reader is only reached through TTupleProtocol.
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the 26-bit mask first. Its bits decide which values follow and in what order.
      BitSet incoming = iprot.readBitSet(26);
      // Each read is guarded by its mask bit in the same order as the writer. Fields whose bit is
      // clear are not touched, so they keep the values they had before the read.
      if (incoming.get(0)) {
        struct.targetId = iprot.readI32();
        struct.setTargetIdIsSet(true);
      }
      if (incoming.get(1)) {
        // The string is assigned before its set call, because for strings only the non-null value
        // marks presence.
        struct.consultantId = iprot.readString();
        struct.setConsultantIdIsSet(true);
      }
      if (incoming.get(2)) {
        struct.consultantName = iprot.readString();
        struct.setConsultantNameIsSet(true);
      }
      if (incoming.get(3)) {
        struct.schemeOption = iprot.readI16();
        struct.setSchemeOptionIsSet(true);
      }
      if (incoming.get(4)) {
        struct.limosisMin = iprot.readDouble();
        struct.setLimosisMinIsSet(true);
      }
      if (incoming.get(5)) {
        struct.limosisMax = iprot.readDouble();
        struct.setLimosisMaxIsSet(true);
      }
      if (incoming.get(6)) {
        struct.afterBreakfastMin = iprot.readDouble();
        struct.setAfterBreakfastMinIsSet(true);
      }
      if (incoming.get(7)) {
        struct.afterBreakfastMax = iprot.readDouble();
        struct.setAfterBreakfastMaxIsSet(true);
      }
      if (incoming.get(8)) {
        struct.beforeLunchMin = iprot.readDouble();
        struct.setBeforeLunchMinIsSet(true);
      }
      if (incoming.get(9)) {
        struct.beforeLunchMax = iprot.readDouble();
        struct.setBeforeLunchMaxIsSet(true);
      }
      if (incoming.get(10)) {
        struct.afterLunchMin = iprot.readDouble();
        struct.setAfterLunchMinIsSet(true);
      }
      if (incoming.get(11)) {
        struct.afterLunchMax = iprot.readDouble();
        struct.setAfterLunchMaxIsSet(true);
      }
      if (incoming.get(12)) {
        struct.beforeDinnerMin = iprot.readDouble();
        struct.setBeforeDinnerMinIsSet(true);
      }
      if (incoming.get(13)) {
        struct.beforeDinnerMax = iprot.readDouble();
        struct.setBeforeDinnerMaxIsSet(true);
      }
      if (incoming.get(14)) {
        struct.afterDinnerMin = iprot.readDouble();
        struct.setAfterDinnerMinIsSet(true);
      }
      if (incoming.get(15)) {
        struct.afterDinnerMax = iprot.readDouble();
        struct.setAfterDinnerMaxIsSet(true);
      }
      if (incoming.get(16)) {
        struct.beforeBedtimeMin = iprot.readDouble();
        struct.setBeforeBedtimeMinIsSet(true);
      }
      if (incoming.get(17)) {
        struct.beforeBedtimeMax = iprot.readDouble();
        struct.setBeforeBedtimeMaxIsSet(true);
      }
      if (incoming.get(18)) {
        struct.nightTimeMin = iprot.readDouble();
        struct.setNightTimeMinIsSet(true);
      }
      if (incoming.get(19)) {
        struct.nightTimeMax = iprot.readDouble();
        struct.setNightTimeMaxIsSet(true);
      }
      if (incoming.get(20)) {
        struct.randomMin = iprot.readDouble();
        struct.setRandomMinIsSet(true);
      }
      if (incoming.get(21)) {
        struct.randomMax = iprot.readDouble();
        struct.setRandomMaxIsSet(true);
      }
      if (incoming.get(22)) {
        struct.createTime = iprot.readString();
        struct.setCreateTimeIsSet(true);
      }
      if (incoming.get(23)) {
        struct.effectiveTime = iprot.readString();
        struct.setEffectiveTimeIsSet(true);
      }
      if (incoming.get(24)) {
        struct.optTime = iprot.readString();
        struct.setOptTimeIsSet(true);
      }
      // The last mask bit, 25, covers wire id 26. A value is read only when the writer set that
      // bit.
      if (incoming.get(25)) {
        struct.personPhrCode = iprot.readString();
        struct.setPersonPhrCodeIsSet(true);
      }
    }
  }

}
