/*
 * Holds one set of ECG measurement values as a Thrift struct and converts it to and from Thrift
 * protocols. String fields count as set when non-null, while the five double and five int fields
 * keep their set state in one shared BitSet. Every accessor, the copy constructor, compareTo and
 * both serializers read that state. read and write pick a scheme by the protocol's scheme class.
 * The standard scheme sends tagged fields with numeric ids; the tuple scheme sends a 19-bit
 * presence mask followed by the present values in id order. Java serialization goes through the
 * same path over the compact protocol.
 */
package com.cyvofen.hsplatform.rpc.thrift.dailycheckup.ecg;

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
 * Implementing TBase lets Thrift runtime code read, write, compare, copy and inspect this struct
 * through the _Fields keys. Serializable is backed by the private writeObject and readObject
 * below, which write no fields by default serialization.
 */
public class EcgDetailObject implements org.apache.thrift.TBase<EcgDetailObject, EcgDetailObject._Fields>, java.io.Serializable, Cloneable {
  /**
   * Struct header handed to writeStructBegin by the standard scheme; the reader does not check the
   * name.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("EcgDetailObject");

  /**
   * Each descriptor pairs a wire name with its wire type and numeric id. The standard writer emits
   * these before each value, and its reader dispatches on the same ids. An id here must therefore
   * match its _Fields constant, the reader's case label and, minus one, the tuple bit position.
   * Ids run contiguously from 1 to 19.
   */
  private static final org.apache.thrift.protocol.TField ECG_LEAD_TYPE_FIELD_DESC = new org.apache.thrift.protocol.TField("ecgLeadType", org.apache.thrift.protocol.TType.STRING, (short)1);
  private static final org.apache.thrift.protocol.TField ECG_DATA_FIELD_DESC = new org.apache.thrift.protocol.TField("ecgData", org.apache.thrift.protocol.TType.STRING, (short)2);
  private static final org.apache.thrift.protocol.TField ADSAMPLE_FREQUENCY_FIELD_DESC = new org.apache.thrift.protocol.TField("ADSampleFrequency", org.apache.thrift.protocol.TType.STRING, (short)3);
  private static final org.apache.thrift.protocol.TField ADSAMPLE_ACCURACY_FIELD_DESC = new org.apache.thrift.protocol.TField("ADSampleAccuracy", org.apache.thrift.protocol.TType.STRING, (short)4);
  private static final org.apache.thrift.protocol.TField SIDRMINIMUM_FIELD_DESC = new org.apache.thrift.protocol.TField("SIDRMinimum", org.apache.thrift.protocol.TType.STRING, (short)5);
  private static final org.apache.thrift.protocol.TField SIDRMAXIMUM_FIELD_DESC = new org.apache.thrift.protocol.TField("SIDRMaximum", org.apache.thrift.protocol.TType.STRING, (short)6);
  /**
   * Ids 7, 8, 12, 13 and 14 are doubles and ids 15 to 19 are ints; all the rest are strings. A
   * type change here must match the reader's type check, or incoming values of that field are
   * skipped.
   */
  private static final org.apache.thrift.protocol.TField HEART_RATE_VALUE_FIELD_DESC = new org.apache.thrift.protocol.TField("heartRateValue", org.apache.thrift.protocol.TType.DOUBLE, (short)7);
  private static final org.apache.thrift.protocol.TField STSEGMENT_FIELD_DESC = new org.apache.thrift.protocol.TField("STsegment", org.apache.thrift.protocol.TType.DOUBLE, (short)8);
  private static final org.apache.thrift.protocol.TField PRPERIOD_FIELD_DESC = new org.apache.thrift.protocol.TField("PRperiod", org.apache.thrift.protocol.TType.STRING, (short)9);
  private static final org.apache.thrift.protocol.TField QTPERIOD_FIELD_DESC = new org.apache.thrift.protocol.TField("QTperiod", org.apache.thrift.protocol.TType.STRING, (short)10);
  private static final org.apache.thrift.protocol.TField RRPERIOD_FIELD_DESC = new org.apache.thrift.protocol.TField("RRperiod", org.apache.thrift.protocol.TType.STRING, (short)11);
  private static final org.apache.thrift.protocol.TField PWAVE_AMPLITUDE_FIELD_DESC = new org.apache.thrift.protocol.TField("PWaveAmplitude", org.apache.thrift.protocol.TType.DOUBLE, (short)12);
  private static final org.apache.thrift.protocol.TField RWAVE_AMPLITUDE_FIELD_DESC = new org.apache.thrift.protocol.TField("RWaveAmplitude", org.apache.thrift.protocol.TType.DOUBLE, (short)13);
  private static final org.apache.thrift.protocol.TField TWAVE_AMPLITUDE_FIELD_DESC = new org.apache.thrift.protocol.TField("TWaveAmplitude", org.apache.thrift.protocol.TType.DOUBLE, (short)14);
  private static final org.apache.thrift.protocol.TField MEASURING_RESULT1_FIELD_DESC = new org.apache.thrift.protocol.TField("measuringResult1", org.apache.thrift.protocol.TType.I32, (short)15);
  private static final org.apache.thrift.protocol.TField MEASURING_RESULT2_FIELD_DESC = new org.apache.thrift.protocol.TField("measuringResult2", org.apache.thrift.protocol.TType.I32, (short)16);
  private static final org.apache.thrift.protocol.TField MEASURING_RESULT3_FIELD_DESC = new org.apache.thrift.protocol.TField("measuringResult3", org.apache.thrift.protocol.TType.I32, (short)17);
  private static final org.apache.thrift.protocol.TField MEASURING_RESULT4_FIELD_DESC = new org.apache.thrift.protocol.TField("measuringResult4", org.apache.thrift.protocol.TType.I32, (short)18);
  private static final org.apache.thrift.protocol.TField MEASURING_RESULT5_FIELD_DESC = new org.apache.thrift.protocol.TField("measuringResult5", org.apache.thrift.protocol.TType.I32, (short)19);

  /**
   * Keyed by the scheme class that a protocol reports through getScheme(). read and write look up
   * here, so a protocol reporting any other class gets null from the map and fails on the
   * following getScheme call.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    // Each factory builds a fresh scheme object on every call, so no scheme instance is shared
    // between reads or writes.
    schemes.put(StandardScheme.class, new EcgDetailObjectStandardSchemeFactory());
    schemes.put(TupleScheme.class, new EcgDetailObjectTupleSchemeFactory());
  }

  /**
   * Fields are public so the schemes and callers can assign them directly. Assigning a string
   * directly is enough to make it set. Assigning a double or int directly bypasses the setter and
   * leaves its presence bit unchanged.
   */
  public String ecgLeadType;
  public String ecgData;
  public String ADSampleFrequency;
  public String ADSampleAccuracy;
  public String SIDRMinimum;
  public String SIDRMaximum;
  /**
   * The doubles and ints below hold 0.0 or 0 until assigned. A zero value and an unset field look
   * the same unless the matching bit in __isset_bit_vector is checked.
   */
  public double heartRateValue;
  public double STsegment;
  public String PRperiod;
  public String QTperiod;
  public String RRperiod;
  public double PWaveAmplitude;
  public double RWaveAmplitude;
  public double TWaveAmplitude;
  public int measuringResult1;
  public int measuringResult2;
  public int measuringResult3;
  public int measuringResult4;
  public int measuringResult5;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    /**
     * Each constant carries the wire id and wire name. findByThriftId maps ids back and byName
     * maps names back, so a renumbered or renamed field must change here, in the descriptors and
     * in both schemes together.
     */
    ECG_LEAD_TYPE((short)1, "ecgLeadType"),
    ECG_DATA((short)2, "ecgData"),
    ADSAMPLE_FREQUENCY((short)3, "ADSampleFrequency"),
    ADSAMPLE_ACCURACY((short)4, "ADSampleAccuracy"),
    SIDRMINIMUM((short)5, "SIDRMinimum"),
    SIDRMAXIMUM((short)6, "SIDRMaximum"),
    HEART_RATE_VALUE((short)7, "heartRateValue"),
    STSEGMENT((short)8, "STsegment"),
    PRPERIOD((short)9, "PRperiod"),
    QTPERIOD((short)10, "QTperiod"),
    RRPERIOD((short)11, "RRperiod"),
    PWAVE_AMPLITUDE((short)12, "PWaveAmplitude"),
    RWAVE_AMPLITUDE((short)13, "RWaveAmplitude"),
    TWAVE_AMPLITUDE((short)14, "TWaveAmplitude"),
    MEASURING_RESULT1((short)15, "measuringResult1"),
    MEASURING_RESULT2((short)16, "measuringResult2"),
    MEASURING_RESULT3((short)17, "measuringResult3"),
    MEASURING_RESULT4((short)18, "measuringResult4"),
    MEASURING_RESULT5((short)19, "measuringResult5");

    /**
     * Filled once when the enum initializes, keyed by wire name such as "heartRateValue", not by
     * the constant name HEART_RATE_VALUE.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        // A duplicate wire name would silently replace the earlier entry; the nineteen names are
        // all distinct.
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Direct mapping of wire ids to constants. Any id outside 1 to 19, such as 0 or 20, falls to
      // default and returns null instead of throwing.
      switch(fieldId) {
        case 1: // ECG_LEAD_TYPE
          return ECG_LEAD_TYPE;
        case 2: // ECG_DATA
          return ECG_DATA;
        case 3: // ADSAMPLE_FREQUENCY
          return ADSAMPLE_FREQUENCY;
        case 4: // ADSAMPLE_ACCURACY
          return ADSAMPLE_ACCURACY;
        case 5: // SIDRMINIMUM
          return SIDRMINIMUM;
        case 6: // SIDRMAXIMUM
          return SIDRMAXIMUM;
        case 7: // HEART_RATE_VALUE
          return HEART_RATE_VALUE;
        case 8: // STSEGMENT
          return STSEGMENT;
        case 9: // PRPERIOD
          return PRPERIOD;
        case 10: // QTPERIOD
          return QTPERIOD;
        case 11: // RRPERIOD
          return RRPERIOD;
        case 12: // PWAVE_AMPLITUDE
          return PWAVE_AMPLITUDE;
        case 13: // RWAVE_AMPLITUDE
          return RWAVE_AMPLITUDE;
        case 14: // TWAVE_AMPLITUDE
          return TWAVE_AMPLITUDE;
        case 15: // MEASURING_RESULT1
          return MEASURING_RESULT1;
        case 16: // MEASURING_RESULT2
          return MEASURING_RESULT2;
        case 17: // MEASURING_RESULT3
          return MEASURING_RESULT3;
        case 18: // MEASURING_RESULT4
          return MEASURING_RESULT4;
        case 19: // MEASURING_RESULT5
          return MEASURING_RESULT5;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Example: fieldId 20 gets null from findByThriftId, so this throws with the message "Field
      // 20 doesn't exist!".
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Exact, case-sensitive lookup on the wire name: "STsegment" finds STSEGMENT, while
      // "stsegment" or null returns null.
      return byName.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    /**
     * Values are fixed per constant, so an id and name can never drift apart at run time.
     */
    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Exposed through TFieldIdEnum so runtime helpers can find the wire id from a field key.
     */
    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  // isset id assignments
  private static final int __HEARTRATEVALUE_ISSET_ID = 0;
  /**
   * Only the ten primitive fields get a bit, because strings use null as their unset marker. These
   * values are positions in __isset_bit_vector, not wire ids or tuple bits. For example,
   * measuringResult1 is bit 5 here, wire id 15 and tuple bit 14.
   */
  private static final int __STSEGMENT_ISSET_ID = 1;
  private static final int __PWAVEAMPLITUDE_ISSET_ID = 2;
  private static final int __RWAVEAMPLITUDE_ISSET_ID = 3;
  private static final int __TWAVEAMPLITUDE_ISSET_ID = 4;
  private static final int __MEASURINGRESULT1_ISSET_ID = 5;
  private static final int __MEASURINGRESULT2_ISSET_ID = 6;
  private static final int __MEASURINGRESULT3_ISSET_ID = 7;
  private static final int __MEASURINGRESULT4_ISSET_ID = 8;
  private static final int __MEASURINGRESULT5_ISSET_ID = 9;
  /**
   * Shared presence state for all primitive fields. Setters raise bits, unset methods clear them,
   * and the copy constructor, compareTo and both readers go through it. Each instance gets its own
   * BitSet. The initial size of 10 covers bits 0 to 9, and BitSet grows if needed.
   */
  private BitSet __isset_bit_vector = new BitSet(10);

  /**
   * Read-only map from field key to name, requirement and wire type. Every entry uses DEFAULT
   * requirement, which is why validate() has nothing to enforce.
   */
  public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    // An EnumMap keeps entries in _Fields declaration order, which is also wire id order.
    Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
    // String fields are declared STRING; the type entries here must match the descriptors and the
    // schemes' type checks.
    tmpMap.put(_Fields.ECG_LEAD_TYPE, new org.apache.thrift.meta_data.FieldMetaData("ecgLeadType", org.apache.thrift.TFieldRequirementType.DEFAULT,
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.ECG_DATA, new org.apache.thrift.meta_data.FieldMetaData("ecgData", org.apache.thrift.TFieldRequirementType.DEFAULT,
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.ADSAMPLE_FREQUENCY, new org.apache.thrift.meta_data.FieldMetaData("ADSampleFrequency", org.apache.thrift.TFieldRequirementType.DEFAULT,
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.ADSAMPLE_ACCURACY, new org.apache.thrift.meta_data.FieldMetaData("ADSampleAccuracy", org.apache.thrift.TFieldRequirementType.DEFAULT,
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.SIDRMINIMUM, new org.apache.thrift.meta_data.FieldMetaData("SIDRMinimum", org.apache.thrift.TFieldRequirementType.DEFAULT,
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.SIDRMAXIMUM, new org.apache.thrift.meta_data.FieldMetaData("SIDRMaximum", org.apache.thrift.TFieldRequirementType.DEFAULT,
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    // The double entries are typed DOUBLE, matching the readDouble and writeDouble calls in both
    // schemes.
    tmpMap.put(_Fields.HEART_RATE_VALUE, new org.apache.thrift.meta_data.FieldMetaData("heartRateValue", org.apache.thrift.TFieldRequirementType.DEFAULT,
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.DOUBLE)));
    tmpMap.put(_Fields.STSEGMENT, new org.apache.thrift.meta_data.FieldMetaData("STsegment", org.apache.thrift.TFieldRequirementType.DEFAULT,
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.DOUBLE)));
    tmpMap.put(_Fields.PRPERIOD, new org.apache.thrift.meta_data.FieldMetaData("PRperiod", org.apache.thrift.TFieldRequirementType.DEFAULT,
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.QTPERIOD, new org.apache.thrift.meta_data.FieldMetaData("QTperiod", org.apache.thrift.TFieldRequirementType.DEFAULT,
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.RRPERIOD, new org.apache.thrift.meta_data.FieldMetaData("RRperiod", org.apache.thrift.TFieldRequirementType.DEFAULT,
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.PWAVE_AMPLITUDE, new org.apache.thrift.meta_data.FieldMetaData("PWaveAmplitude", org.apache.thrift.TFieldRequirementType.DEFAULT,
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.DOUBLE)));
    tmpMap.put(_Fields.RWAVE_AMPLITUDE, new org.apache.thrift.meta_data.FieldMetaData("RWaveAmplitude", org.apache.thrift.TFieldRequirementType.DEFAULT,
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.DOUBLE)));
    tmpMap.put(_Fields.TWAVE_AMPLITUDE, new org.apache.thrift.meta_data.FieldMetaData("TWaveAmplitude", org.apache.thrift.TFieldRequirementType.DEFAULT,
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.DOUBLE)));
    // The int entries are I32, so values use the full signed 32-bit range with no narrowing.
    tmpMap.put(_Fields.MEASURING_RESULT1, new org.apache.thrift.meta_data.FieldMetaData("measuringResult1", org.apache.thrift.TFieldRequirementType.DEFAULT,
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.MEASURING_RESULT2, new org.apache.thrift.meta_data.FieldMetaData("measuringResult2", org.apache.thrift.TFieldRequirementType.DEFAULT,
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.MEASURING_RESULT3, new org.apache.thrift.meta_data.FieldMetaData("measuringResult3", org.apache.thrift.TFieldRequirementType.DEFAULT,
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.MEASURING_RESULT4, new org.apache.thrift.meta_data.FieldMetaData("measuringResult4", org.apache.thrift.TFieldRequirementType.DEFAULT,
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.MEASURING_RESULT5, new org.apache.thrift.meta_data.FieldMetaData("measuringResult5", org.apache.thrift.TFieldRequirementType.DEFAULT,
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    // Wrapped read-only before it is published. It is then registered with FieldMetaData, so
    // runtime code can find this struct's metadata by class.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(EcgDetailObject.class, metaDataMap);
  }

  /**
   * Leaves every string null and every presence bit clear, so every isSet method returns false on
   * a fresh instance.
   */
  public EcgDetailObject() {
  }

  /**
   * Marks all ten primitive fields as set, even when they are passed 0 or 0.0, while a null string
   * argument stays unset. A fully zero instance built here therefore differs from a
   * default-constructed one in isSet and compareTo.
   */
  public EcgDetailObject(
    String ecgLeadType,
    String ecgData,
    String ADSampleFrequency,
    String ADSampleAccuracy,
    String SIDRMinimum,
    String SIDRMaximum,
    double heartRateValue,
    double STsegment,
    String PRperiod,
    String QTperiod,
    String RRperiod,
    double PWaveAmplitude,
    double RWaveAmplitude,
    double TWaveAmplitude,
    int measuringResult1,
    int measuringResult2,
    int measuringResult3,
    int measuringResult4,
    int measuringResult5)
  {
    this();
    this.ecgLeadType = ecgLeadType;
    this.ecgData = ecgData;
    this.ADSampleFrequency = ADSampleFrequency;
    this.ADSampleAccuracy = ADSampleAccuracy;
    this.SIDRMinimum = SIDRMinimum;
    this.SIDRMaximum = SIDRMaximum;
    this.heartRateValue = heartRateValue;
    // Raising the bit right after each assignment is what separates a given 0.0 from the untouched
    // default.
    setHeartRateValueIsSet(true);
    this.STsegment = STsegment;
    setSTsegmentIsSet(true);
    this.PRperiod = PRperiod;
    this.QTperiod = QTperiod;
    this.RRperiod = RRperiod;
    this.PWaveAmplitude = PWaveAmplitude;
    setPWaveAmplitudeIsSet(true);
    this.RWaveAmplitude = RWaveAmplitude;
    setRWaveAmplitudeIsSet(true);
    this.TWaveAmplitude = TWaveAmplitude;
    setTWaveAmplitudeIsSet(true);
    this.measuringResult1 = measuringResult1;
    setMeasuringResult1IsSet(true);
    this.measuringResult2 = measuringResult2;
    setMeasuringResult2IsSet(true);
    this.measuringResult3 = measuringResult3;
    setMeasuringResult3IsSet(true);
    this.measuringResult4 = measuringResult4;
    setMeasuringResult4IsSet(true);
    this.measuringResult5 = measuringResult5;
    // After this call, bits 0 to 9 are all set, whatever the argument values.
    setMeasuringResult5IsSet(true);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public EcgDetailObject(EcgDetailObject other) {
    // Presence bits are copied first. Clearing and then OR-ing with the other vector reproduces it
    // exactly, so primitive fields copied below keep the other's set or unset state.
    __isset_bit_vector.clear();
    __isset_bit_vector.or(other.__isset_bit_vector);
    // String references are shared rather than duplicated, which is enough because String is
    // immutable. A null string is skipped and stays null here too.
    if (other.isSetEcgLeadType()) {
      this.ecgLeadType = other.ecgLeadType;
    }
    if (other.isSetEcgData()) {
      this.ecgData = other.ecgData;
    }
    if (other.isSetADSampleFrequency()) {
      this.ADSampleFrequency = other.ADSampleFrequency;
    }
    if (other.isSetADSampleAccuracy()) {
      this.ADSampleAccuracy = other.ADSampleAccuracy;
    }
    if (other.isSetSIDRMinimum()) {
      this.SIDRMinimum = other.SIDRMinimum;
    }
    if (other.isSetSIDRMaximum()) {
      this.SIDRMaximum = other.SIDRMaximum;
    }
    // Primitives are copied without a presence check. An unset field carries over its raw value,
    // usually 0, together with its cleared bit from above.
    this.heartRateValue = other.heartRateValue;
    this.STsegment = other.STsegment;
    if (other.isSetPRperiod()) {
      this.PRperiod = other.PRperiod;
    }
    if (other.isSetQTperiod()) {
      this.QTperiod = other.QTperiod;
    }
    if (other.isSetRRperiod()) {
      this.RRperiod = other.RRperiod;
    }
    // The three amplitudes and five results follow the same unconditional copy; their presence
    // already came with the BitSet.
    this.PWaveAmplitude = other.PWaveAmplitude;
    this.RWaveAmplitude = other.RWaveAmplitude;
    this.TWaveAmplitude = other.TWaveAmplitude;
    this.measuringResult1 = other.measuringResult1;
    this.measuringResult2 = other.measuringResult2;
    this.measuringResult3 = other.measuringResult3;
    this.measuringResult4 = other.measuringResult4;
    this.measuringResult5 = other.measuringResult5;
  }

  /**
   * Delegates to the copy constructor. The copy owns its own BitSet, so later set or unset calls
   * on either object leave the other alone.
   */
  public EcgDetailObject deepCopy() {
    return new EcgDetailObject(this);
  }

  @Override
  public void clear() {
    this.ecgLeadType = null;
    this.ecgData = null;
    this.ADSampleFrequency = null;
    this.ADSampleAccuracy = null;
    this.SIDRMinimum = null;
    this.SIDRMaximum = null;
    // The value is reset as well as the bit, so getHeartRateValue returns 0.0 afterwards and not a
    // stale number.
    this.heartRateValue = 0.0;
    
    setHeartRateValueIsSet(false);
    this.STsegment = 0.0;
    
    setSTsegmentIsSet(false);
    this.PRperiod = null;
    this.QTperiod = null;
    this.RRperiod = null;
    this.PWaveAmplitude = 0.0;
    
    setPWaveAmplitudeIsSet(false);
    this.RWaveAmplitude = 0.0;
    
    setRWaveAmplitudeIsSet(false);
    this.TWaveAmplitude = 0.0;
    
    setTWaveAmplitudeIsSet(false);
    // For the int fields the bit is cleared before the value, the reverse of the doubles above;
    // the outcome is the same.
    setMeasuringResult1IsSet(false);
    this.measuringResult1 = 0;
    setMeasuringResult2IsSet(false);
    this.measuringResult2 = 0;
    setMeasuringResult3IsSet(false);
    this.measuringResult3 = 0;
    setMeasuringResult4IsSet(false);
    this.measuringResult4 = 0;
    setMeasuringResult5IsSet(false);
    this.measuringResult5 = 0;
  }

  public String getEcgLeadType() {
    return this.ecgLeadType;
  }

  /**
   * Returns this so setters can be chained. Passing null has the same effect as unsetEcgLeadType.
   */
  public EcgDetailObject setEcgLeadType(String ecgLeadType) {
    this.ecgLeadType = ecgLeadType;
    return this;
  }

  /**
   * Nulling the reference is the whole unset for a string field; there is no separate flag to
   * clear.
   */
  public void unsetEcgLeadType() {
    this.ecgLeadType = null;
  }

  /** Returns true if field ecgLeadType is set (has been assigned a value) and false otherwise */
  public boolean isSetEcgLeadType() {
    return this.ecgLeadType != null;
  }

  /**
   * Passing true does nothing, because a string field counts as set only while non-null; assign a
   * value to make it set. Passing false nulls the field.
   */
  public void setEcgLeadTypeIsSet(boolean value) {
    if (!value) {
      this.ecgLeadType = null;
    }
  }

  public String getEcgData() {
    return this.ecgData;
  }

  /**
   * Same chaining and null behaviour as setEcgLeadType.
   */
  public EcgDetailObject setEcgData(String ecgData) {
    this.ecgData = ecgData;
    return this;
  }

  public void unsetEcgData() {
    this.ecgData = null;
  }

  /** Returns true if field ecgData is set (has been assigned a value) and false otherwise */
  public boolean isSetEcgData() {
    return this.ecgData != null;
  }

  /**
   * Same null-based rule as setEcgLeadTypeIsSet: true is a no-op and false discards the data.
   */
  public void setEcgDataIsSet(boolean value) {
    if (!value) {
      this.ecgData = null;
    }
  }

  public String getADSampleFrequency() {
    return this.ADSampleFrequency;
  }

  public EcgDetailObject setADSampleFrequency(String ADSampleFrequency) {
    this.ADSampleFrequency = ADSampleFrequency;
    return this;
  }

  public void unsetADSampleFrequency() {
    this.ADSampleFrequency = null;
  }

  /** Returns true if field ADSampleFrequency is set (has been assigned a value) and false otherwise */
  public boolean isSetADSampleFrequency() {
    // Presence is derived from the value alone, so an empty string "" counts as set.
    return this.ADSampleFrequency != null;
  }

  public void setADSampleFrequencyIsSet(boolean value) {
    // Like the other string fields, only false has an effect here.
    if (!value) {
      this.ADSampleFrequency = null;
    }
  }

  public String getADSampleAccuracy() {
    return this.ADSampleAccuracy;
  }

  public EcgDetailObject setADSampleAccuracy(String ADSampleAccuracy) {
    this.ADSampleAccuracy = ADSampleAccuracy;
    return this;
  }

  public void unsetADSampleAccuracy() {
    this.ADSampleAccuracy = null;
  }

  /** Returns true if field ADSampleAccuracy is set (has been assigned a value) and false otherwise */
  public boolean isSetADSampleAccuracy() {
    return this.ADSampleAccuracy != null;
  }

  public void setADSampleAccuracyIsSet(boolean value) {
    if (!value) {
      this.ADSampleAccuracy = null;
    }
  }

  public String getSIDRMinimum() {
    return this.SIDRMinimum;
  }

  public EcgDetailObject setSIDRMinimum(String SIDRMinimum) {
    this.SIDRMinimum = SIDRMinimum;
    return this;
  }

  public void unsetSIDRMinimum() {
    this.SIDRMinimum = null;
  }

  /** Returns true if field SIDRMinimum is set (has been assigned a value) and false otherwise */
  public boolean isSetSIDRMinimum() {
    return this.SIDRMinimum != null;
  }

  public void setSIDRMinimumIsSet(boolean value) {
    if (!value) {
      this.SIDRMinimum = null;
    }
  }

  public String getSIDRMaximum() {
    return this.SIDRMaximum;
  }

  public EcgDetailObject setSIDRMaximum(String SIDRMaximum) {
    this.SIDRMaximum = SIDRMaximum;
    return this;
  }

  public void unsetSIDRMaximum() {
    this.SIDRMaximum = null;
  }

  /** Returns true if field SIDRMaximum is set (has been assigned a value) and false otherwise */
  public boolean isSetSIDRMaximum() {
    return this.SIDRMaximum != null;
  }

  public void setSIDRMaximumIsSet(boolean value) {
    if (!value) {
      this.SIDRMaximum = null;
    }
  }

  public double getHeartRateValue() {
    return this.heartRateValue;
  }

  /**
   * Assigning the value and raising bit 0 together is what lets isSetHeartRateValue tell an
   * explicit 0.0 from the default.
   */
  public EcgDetailObject setHeartRateValue(double heartRateValue) {
    this.heartRateValue = heartRateValue;
    setHeartRateValueIsSet(true);
    return this;
  }

  /**
   * Clears only the presence bit. The stored number stays, and getHeartRateValue still returns it,
   * so callers that care about presence should check isSetHeartRateValue first.
   */
  public void unsetHeartRateValue() {
    __isset_bit_vector.clear(__HEARTRATEVALUE_ISSET_ID);
  }

  /** Returns true if field heartRateValue is set (has been assigned a value) and false otherwise */
  public boolean isSetHeartRateValue() {
    // Reads bit 0 only; the field value plays no part.
    return __isset_bit_vector.get(__HEARTRATEVALUE_ISSET_ID);
  }

  /**
   * Unlike the string variants, true here does mark the field set, without touching the stored
   * value.
   */
  public void setHeartRateValueIsSet(boolean value) {
    __isset_bit_vector.set(__HEARTRATEVALUE_ISSET_ID, value);
  }

  public double getSTsegment() {
    return this.STsegment;
  }

  /**
   * Bit 1 tracks this field; setting the value and the bit together follows the heartRateValue
   * pattern.
   */
  public EcgDetailObject setSTsegment(double STsegment) {
    this.STsegment = STsegment;
    setSTsegmentIsSet(true);
    return this;
  }

  public void unsetSTsegment() {
    // As with heartRateValue, the old STsegment number survives the unset.
    __isset_bit_vector.clear(__STSEGMENT_ISSET_ID);
  }

  /** Returns true if field STsegment is set (has been assigned a value) and false otherwise */
  public boolean isSetSTsegment() {
    return __isset_bit_vector.get(__STSEGMENT_ISSET_ID);
  }

  public void setSTsegmentIsSet(boolean value) {
    __isset_bit_vector.set(__STSEGMENT_ISSET_ID, value);
  }

  public String getPRperiod() {
    return this.PRperiod;
  }

  /**
   * String field: presence follows from non-null, so no bit is touched.
   */
  public EcgDetailObject setPRperiod(String PRperiod) {
    this.PRperiod = PRperiod;
    return this;
  }

  public void unsetPRperiod() {
    this.PRperiod = null;
  }

  /** Returns true if field PRperiod is set (has been assigned a value) and false otherwise */
  public boolean isSetPRperiod() {
    return this.PRperiod != null;
  }

  public void setPRperiodIsSet(boolean value) {
    if (!value) {
      this.PRperiod = null;
    }
  }

  public String getQTperiod() {
    return this.QTperiod;
  }

  public EcgDetailObject setQTperiod(String QTperiod) {
    this.QTperiod = QTperiod;
    return this;
  }

  public void unsetQTperiod() {
    this.QTperiod = null;
  }

  /** Returns true if field QTperiod is set (has been assigned a value) and false otherwise */
  public boolean isSetQTperiod() {
    return this.QTperiod != null;
  }

  public void setQTperiodIsSet(boolean value) {
    if (!value) {
      this.QTperiod = null;
    }
  }

  public String getRRperiod() {
    return this.RRperiod;
  }

  public EcgDetailObject setRRperiod(String RRperiod) {
    this.RRperiod = RRperiod;
    return this;
  }

  public void unsetRRperiod() {
    this.RRperiod = null;
  }

  /** Returns true if field RRperiod is set (has been assigned a value) and false otherwise */
  public boolean isSetRRperiod() {
    return this.RRperiod != null;
  }

  public void setRRperiodIsSet(boolean value) {
    if (!value) {
      this.RRperiod = null;
    }
  }

  public double getPWaveAmplitude() {
    return this.PWaveAmplitude;
  }

  /**
   * Bit 2 tracks PWaveAmplitude; bits 3 and 4 do the same for RWaveAmplitude and TWaveAmplitude
   * below.
   */
  public EcgDetailObject setPWaveAmplitude(double PWaveAmplitude) {
    this.PWaveAmplitude = PWaveAmplitude;
    setPWaveAmplitudeIsSet(true);
    return this;
  }

  public void unsetPWaveAmplitude() {
    // Leaves the value in place; only the presence bit goes.
    __isset_bit_vector.clear(__PWAVEAMPLITUDE_ISSET_ID);
  }

  /** Returns true if field PWaveAmplitude is set (has been assigned a value) and false otherwise */
  public boolean isSetPWaveAmplitude() {
    return __isset_bit_vector.get(__PWAVEAMPLITUDE_ISSET_ID);
  }

  public void setPWaveAmplitudeIsSet(boolean value) {
    __isset_bit_vector.set(__PWAVEAMPLITUDE_ISSET_ID, value);
  }

  public double getRWaveAmplitude() {
    return this.RWaveAmplitude;
  }

  public EcgDetailObject setRWaveAmplitude(double RWaveAmplitude) {
    this.RWaveAmplitude = RWaveAmplitude;
    setRWaveAmplitudeIsSet(true);
    return this;
  }

  public void unsetRWaveAmplitude() {
    __isset_bit_vector.clear(__RWAVEAMPLITUDE_ISSET_ID);
  }

  /** Returns true if field RWaveAmplitude is set (has been assigned a value) and false otherwise */
  public boolean isSetRWaveAmplitude() {
    return __isset_bit_vector.get(__RWAVEAMPLITUDE_ISSET_ID);
  }

  public void setRWaveAmplitudeIsSet(boolean value) {
    __isset_bit_vector.set(__RWAVEAMPLITUDE_ISSET_ID, value);
  }

  public double getTWaveAmplitude() {
    return this.TWaveAmplitude;
  }

  public EcgDetailObject setTWaveAmplitude(double TWaveAmplitude) {
    this.TWaveAmplitude = TWaveAmplitude;
    setTWaveAmplitudeIsSet(true);
    return this;
  }

  public void unsetTWaveAmplitude() {
    __isset_bit_vector.clear(__TWAVEAMPLITUDE_ISSET_ID);
  }

  /** Returns true if field TWaveAmplitude is set (has been assigned a value) and false otherwise */
  public boolean isSetTWaveAmplitude() {
    return __isset_bit_vector.get(__TWAVEAMPLITUDE_ISSET_ID);
  }

  public void setTWaveAmplitudeIsSet(boolean value) {
    __isset_bit_vector.set(__TWAVEAMPLITUDE_ISSET_ID, value);
  }

  public int getMeasuringResult1() {
    return this.measuringResult1;
  }

  /**
   * Bit 5 tracks measuringResult1. The next four results use bits 6 to 9 in order.
   */
  public EcgDetailObject setMeasuringResult1(int measuringResult1) {
    this.measuringResult1 = measuringResult1;
    setMeasuringResult1IsSet(true);
    return this;
  }

  public void unsetMeasuringResult1() {
    // After this, getMeasuringResult1 still returns the old int while isSetMeasuringResult1
    // reports false.
    __isset_bit_vector.clear(__MEASURINGRESULT1_ISSET_ID);
  }

  /** Returns true if field measuringResult1 is set (has been assigned a value) and false otherwise */
  public boolean isSetMeasuringResult1() {
    return __isset_bit_vector.get(__MEASURINGRESULT1_ISSET_ID);
  }

  public void setMeasuringResult1IsSet(boolean value) {
    __isset_bit_vector.set(__MEASURINGRESULT1_ISSET_ID, value);
  }

  public int getMeasuringResult2() {
    return this.measuringResult2;
  }

  public EcgDetailObject setMeasuringResult2(int measuringResult2) {
    this.measuringResult2 = measuringResult2;
    setMeasuringResult2IsSet(true);
    return this;
  }

  public void unsetMeasuringResult2() {
    __isset_bit_vector.clear(__MEASURINGRESULT2_ISSET_ID);
  }

  /** Returns true if field measuringResult2 is set (has been assigned a value) and false otherwise */
  public boolean isSetMeasuringResult2() {
    return __isset_bit_vector.get(__MEASURINGRESULT2_ISSET_ID);
  }

  public void setMeasuringResult2IsSet(boolean value) {
    __isset_bit_vector.set(__MEASURINGRESULT2_ISSET_ID, value);
  }

  public int getMeasuringResult3() {
    return this.measuringResult3;
  }

  public EcgDetailObject setMeasuringResult3(int measuringResult3) {
    this.measuringResult3 = measuringResult3;
    setMeasuringResult3IsSet(true);
    return this;
  }

  public void unsetMeasuringResult3() {
    __isset_bit_vector.clear(__MEASURINGRESULT3_ISSET_ID);
  }

  /** Returns true if field measuringResult3 is set (has been assigned a value) and false otherwise */
  public boolean isSetMeasuringResult3() {
    return __isset_bit_vector.get(__MEASURINGRESULT3_ISSET_ID);
  }

  public void setMeasuringResult3IsSet(boolean value) {
    __isset_bit_vector.set(__MEASURINGRESULT3_ISSET_ID, value);
  }

  public int getMeasuringResult4() {
    return this.measuringResult4;
  }

  public EcgDetailObject setMeasuringResult4(int measuringResult4) {
    this.measuringResult4 = measuringResult4;
    setMeasuringResult4IsSet(true);
    return this;
  }

  public void unsetMeasuringResult4() {
    __isset_bit_vector.clear(__MEASURINGRESULT4_ISSET_ID);
  }

  /** Returns true if field measuringResult4 is set (has been assigned a value) and false otherwise */
  public boolean isSetMeasuringResult4() {
    return __isset_bit_vector.get(__MEASURINGRESULT4_ISSET_ID);
  }

  public void setMeasuringResult4IsSet(boolean value) {
    __isset_bit_vector.set(__MEASURINGRESULT4_ISSET_ID, value);
  }

  public int getMeasuringResult5() {
    return this.measuringResult5;
  }

  /**
   * Bit 9 is the highest presence bit, which matches the initial BitSet size of 10.
   */
  public EcgDetailObject setMeasuringResult5(int measuringResult5) {
    this.measuringResult5 = measuringResult5;
    setMeasuringResult5IsSet(true);
    return this;
  }

  public void unsetMeasuringResult5() {
    __isset_bit_vector.clear(__MEASURINGRESULT5_ISSET_ID);
  }

  /** Returns true if field measuringResult5 is set (has been assigned a value) and false otherwise */
  public boolean isSetMeasuringResult5() {
    return __isset_bit_vector.get(__MEASURINGRESULT5_ISSET_ID);
  }

  public void setMeasuringResult5IsSet(boolean value) {
    // The last of the ten bit-backed flags; true marks the field set without changing its value.
    __isset_bit_vector.set(__MEASURINGRESULT5_ISSET_ID, value);
  }

  /**
   * Generic setter keyed by field. Null unsets the field; otherwise the value is cast to the
   * field's boxed type. Passing an Integer for a double field, for example, throws
   * ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case ECG_LEAD_TYPE:
      // Null routes to unset rather than to a setter, so passing null never assigns a null string.
      if (value == null) {
        unsetEcgLeadType();
      } else {
        setEcgLeadType((String)value);
      }
      break;

    case ECG_DATA:
      if (value == null) {
        unsetEcgData();
      } else {
        setEcgData((String)value);
      }
      break;

    case ADSAMPLE_FREQUENCY:
      if (value == null) {
        unsetADSampleFrequency();
      } else {
        setADSampleFrequency((String)value);
      }
      break;

    case ADSAMPLE_ACCURACY:
      if (value == null) {
        unsetADSampleAccuracy();
      } else {
        setADSampleAccuracy((String)value);
      }
      break;

    case SIDRMINIMUM:
      if (value == null) {
        unsetSIDRMinimum();
      } else {
        setSIDRMinimum((String)value);
      }
      break;

    case SIDRMAXIMUM:
      if (value == null) {
        unsetSIDRMaximum();
      } else {
        setSIDRMaximum((String)value);
      }
      break;

    case HEART_RATE_VALUE:
      if (value == null) {
        unsetHeartRateValue();
      } else {
        // The Double is unboxed into the primitive setter, which also raises bit 0. An Integer
        // such as 72 here fails the cast instead of widening.
        setHeartRateValue((Double)value);
      }
      break;

    case STSEGMENT:
      if (value == null) {
        unsetSTsegment();
      } else {
        setSTsegment((Double)value);
      }
      break;

    case PRPERIOD:
      if (value == null) {
        unsetPRperiod();
      } else {
        setPRperiod((String)value);
      }
      break;

    case QTPERIOD:
      if (value == null) {
        unsetQTperiod();
      } else {
        setQTperiod((String)value);
      }
      break;

    case RRPERIOD:
      if (value == null) {
        unsetRRperiod();
      } else {
        setRRperiod((String)value);
      }
      break;

    case PWAVE_AMPLITUDE:
      if (value == null) {
        unsetPWaveAmplitude();
      } else {
        setPWaveAmplitude((Double)value);
      }
      break;

    case RWAVE_AMPLITUDE:
      if (value == null) {
        unsetRWaveAmplitude();
      } else {
        setRWaveAmplitude((Double)value);
      }
      break;

    case TWAVE_AMPLITUDE:
      if (value == null) {
        unsetTWaveAmplitude();
      } else {
        setTWaveAmplitude((Double)value);
      }
      break;

    case MEASURING_RESULT1:
      if (value == null) {
        unsetMeasuringResult1();
      } else {
        // Requires an Integer; a Long or Short fails the cast.
        setMeasuringResult1((Integer)value);
      }
      break;

    case MEASURING_RESULT2:
      if (value == null) {
        unsetMeasuringResult2();
      } else {
        setMeasuringResult2((Integer)value);
      }
      break;

    case MEASURING_RESULT3:
      if (value == null) {
        unsetMeasuringResult3();
      } else {
        setMeasuringResult3((Integer)value);
      }
      break;

    case MEASURING_RESULT4:
      if (value == null) {
        unsetMeasuringResult4();
      } else {
        setMeasuringResult4((Integer)value);
      }
      break;

    case MEASURING_RESULT5:
      if (value == null) {
        unsetMeasuringResult5();
      } else {
        setMeasuringResult5((Integer)value);
      }
      break;

    }
  }

  /**
   * Primitives are boxed with valueOf and returned whether or not they are set, so an unset double
   * comes back as 0.0, not null. Strings come back as stored, null included.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case ECG_LEAD_TYPE:
      return getEcgLeadType();

    case ECG_DATA:
      return getEcgData();

    case ADSAMPLE_FREQUENCY:
      return getADSampleFrequency();

    case ADSAMPLE_ACCURACY:
      return getADSampleAccuracy();

    case SIDRMINIMUM:
      return getSIDRMinimum();

    case SIDRMAXIMUM:
      return getSIDRMaximum();

    case HEART_RATE_VALUE:
      return Double.valueOf(getHeartRateValue());

    case STSEGMENT:
      return Double.valueOf(getSTsegment());

    case PRPERIOD:
      return getPRperiod();

    case QTPERIOD:
      return getQTperiod();

    case RRPERIOD:
      return getRRperiod();

    case PWAVE_AMPLITUDE:
      return Double.valueOf(getPWaveAmplitude());

    case RWAVE_AMPLITUDE:
      return Double.valueOf(getRWaveAmplitude());

    case TWAVE_AMPLITUDE:
      return Double.valueOf(getTWaveAmplitude());

    case MEASURING_RESULT1:
      return Integer.valueOf(getMeasuringResult1());

    case MEASURING_RESULT2:
      return Integer.valueOf(getMeasuringResult2());

    case MEASURING_RESULT3:
      return Integer.valueOf(getMeasuringResult3());

    case MEASURING_RESULT4:
      return Integer.valueOf(getMeasuringResult4());

    case MEASURING_RESULT5:
      return Integer.valueOf(getMeasuringResult5());

    }
    // Reached only if a constant were missing from the switch. A null field throws
    // NullPointerException from the switch itself before this point.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Unlike getFieldValue and setFieldValue, a null key is reported here as
    // IllegalArgumentException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case ECG_LEAD_TYPE:
      return isSetEcgLeadType();
    case ECG_DATA:
      return isSetEcgData();
    case ADSAMPLE_FREQUENCY:
      return isSetADSampleFrequency();
    case ADSAMPLE_ACCURACY:
      return isSetADSampleAccuracy();
    case SIDRMINIMUM:
      return isSetSIDRMinimum();
    case SIDRMAXIMUM:
      return isSetSIDRMaximum();
    case HEART_RATE_VALUE:
      return isSetHeartRateValue();
    case STSEGMENT:
      return isSetSTsegment();
    case PRPERIOD:
      return isSetPRperiod();
    case QTPERIOD:
      return isSetQTperiod();
    case RRPERIOD:
      return isSetRRperiod();
    case PWAVE_AMPLITUDE:
      return isSetPWaveAmplitude();
    case RWAVE_AMPLITUDE:
      return isSetRWaveAmplitude();
    case TWAVE_AMPLITUDE:
      return isSetTWaveAmplitude();
    case MEASURING_RESULT1:
      return isSetMeasuringResult1();
    case MEASURING_RESULT2:
      return isSetMeasuringResult2();
    case MEASURING_RESULT3:
      return isSetMeasuringResult3();
    case MEASURING_RESULT4:
      return isSetMeasuringResult4();
    case MEASURING_RESULT5:
      return isSetMeasuringResult5();
    }
    // Unreachable while the switch covers all nineteen constants.
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    // Only EcgDetailObject instances reach the typed overload; any other type yields false.
    if (that instanceof EcgDetailObject)
      return this.equals((EcgDetailObject)that);
    return false;
  }

  /**
   * Two strings match when both are null, or both are non-null and equal. Primitive fields are
   * compared by value alone without their presence flags, so an unset 0.0 equals an explicitly set
   * 0.0.
   */
  public boolean equals(EcgDetailObject that) {
    if (that == null)
      return false;

    // The leading true && has no effect; presence here is simply non-null.
    boolean this_present_ecgLeadType = true && this.isSetEcgLeadType();
    boolean that_present_ecgLeadType = true && that.isSetEcgLeadType();
    if (this_present_ecgLeadType || that_present_ecgLeadType) {
      if (!(this_present_ecgLeadType && that_present_ecgLeadType))
        return false;
      // This is reached only when both sides are non-null, so the equals call cannot dereference
      // null.
      if (!this.ecgLeadType.equals(that.ecgLeadType))
        return false;
    }

    boolean this_present_ecgData = true && this.isSetEcgData();
    boolean that_present_ecgData = true && that.isSetEcgData();
    if (this_present_ecgData || that_present_ecgData) {
      if (!(this_present_ecgData && that_present_ecgData))
        return false;
      if (!this.ecgData.equals(that.ecgData))
        return false;
    }

    boolean this_present_ADSampleFrequency = true && this.isSetADSampleFrequency();
    boolean that_present_ADSampleFrequency = true && that.isSetADSampleFrequency();
    if (this_present_ADSampleFrequency || that_present_ADSampleFrequency) {
      if (!(this_present_ADSampleFrequency && that_present_ADSampleFrequency))
        return false;
      if (!this.ADSampleFrequency.equals(that.ADSampleFrequency))
        return false;
    }

    boolean this_present_ADSampleAccuracy = true && this.isSetADSampleAccuracy();
    boolean that_present_ADSampleAccuracy = true && that.isSetADSampleAccuracy();
    if (this_present_ADSampleAccuracy || that_present_ADSampleAccuracy) {
      if (!(this_present_ADSampleAccuracy && that_present_ADSampleAccuracy))
        return false;
      if (!this.ADSampleAccuracy.equals(that.ADSampleAccuracy))
        return false;
    }

    boolean this_present_SIDRMinimum = true && this.isSetSIDRMinimum();
    boolean that_present_SIDRMinimum = true && that.isSetSIDRMinimum();
    if (this_present_SIDRMinimum || that_present_SIDRMinimum) {
      if (!(this_present_SIDRMinimum && that_present_SIDRMinimum))
        return false;
      if (!this.SIDRMinimum.equals(that.SIDRMinimum))
        return false;
    }

    boolean this_present_SIDRMaximum = true && this.isSetSIDRMaximum();
    boolean that_present_SIDRMaximum = true && that.isSetSIDRMaximum();
    if (this_present_SIDRMaximum || that_present_SIDRMaximum) {
      if (!(this_present_SIDRMaximum && that_present_SIDRMaximum))
        return false;
      if (!this.SIDRMaximum.equals(that.SIDRMaximum))
        return false;
    }

    // Both flags are constant true, so the block reduces to heartRateValue != that.heartRateValue.
    // Java double comparison treats NaN as unequal to itself and 0.0 as equal to -0.0, so a NaN
    // heart rate makes an object unequal even to itself.
    boolean this_present_heartRateValue = true;
    boolean that_present_heartRateValue = true;
    if (this_present_heartRateValue || that_present_heartRateValue) {
      if (!(this_present_heartRateValue && that_present_heartRateValue))
        return false;
      // A plain != on doubles, with no tolerance, so 0.1 + 0.2 and 0.3 compare unequal.
      if (this.heartRateValue != that.heartRateValue)
        return false;
    }

    boolean this_present_STsegment = true;
    boolean that_present_STsegment = true;
    if (this_present_STsegment || that_present_STsegment) {
      if (!(this_present_STsegment && that_present_STsegment))
        return false;
      if (this.STsegment != that.STsegment)
        return false;
    }

    boolean this_present_PRperiod = true && this.isSetPRperiod();
    boolean that_present_PRperiod = true && that.isSetPRperiod();
    if (this_present_PRperiod || that_present_PRperiod) {
      if (!(this_present_PRperiod && that_present_PRperiod))
        return false;
      if (!this.PRperiod.equals(that.PRperiod))
        return false;
    }

    boolean this_present_QTperiod = true && this.isSetQTperiod();
    boolean that_present_QTperiod = true && that.isSetQTperiod();
    if (this_present_QTperiod || that_present_QTperiod) {
      if (!(this_present_QTperiod && that_present_QTperiod))
        return false;
      if (!this.QTperiod.equals(that.QTperiod))
        return false;
    }

    boolean this_present_RRperiod = true && this.isSetRRperiod();
    boolean that_present_RRperiod = true && that.isSetRRperiod();
    if (this_present_RRperiod || that_present_RRperiod) {
      if (!(this_present_RRperiod && that_present_RRperiod))
        return false;
      if (!this.RRperiod.equals(that.RRperiod))
        return false;
    }

    boolean this_present_PWaveAmplitude = true;
    boolean that_present_PWaveAmplitude = true;
    if (this_present_PWaveAmplitude || that_present_PWaveAmplitude) {
      if (!(this_present_PWaveAmplitude && that_present_PWaveAmplitude))
        return false;
      if (this.PWaveAmplitude != that.PWaveAmplitude)
        return false;
    }

    boolean this_present_RWaveAmplitude = true;
    boolean that_present_RWaveAmplitude = true;
    if (this_present_RWaveAmplitude || that_present_RWaveAmplitude) {
      if (!(this_present_RWaveAmplitude && that_present_RWaveAmplitude))
        return false;
      if (this.RWaveAmplitude != that.RWaveAmplitude)
        return false;
    }

    boolean this_present_TWaveAmplitude = true;
    boolean that_present_TWaveAmplitude = true;
    if (this_present_TWaveAmplitude || that_present_TWaveAmplitude) {
      if (!(this_present_TWaveAmplitude && that_present_TWaveAmplitude))
        return false;
      if (this.TWaveAmplitude != that.TWaveAmplitude)
        return false;
    }

    // The ints use the same constant-true pattern and reduce to a plain != check.
    boolean this_present_measuringResult1 = true;
    boolean that_present_measuringResult1 = true;
    if (this_present_measuringResult1 || that_present_measuringResult1) {
      if (!(this_present_measuringResult1 && that_present_measuringResult1))
        return false;
      if (this.measuringResult1 != that.measuringResult1)
        return false;
    }

    boolean this_present_measuringResult2 = true;
    boolean that_present_measuringResult2 = true;
    if (this_present_measuringResult2 || that_present_measuringResult2) {
      if (!(this_present_measuringResult2 && that_present_measuringResult2))
        return false;
      if (this.measuringResult2 != that.measuringResult2)
        return false;
    }

    boolean this_present_measuringResult3 = true;
    boolean that_present_measuringResult3 = true;
    if (this_present_measuringResult3 || that_present_measuringResult3) {
      if (!(this_present_measuringResult3 && that_present_measuringResult3))
        return false;
      if (this.measuringResult3 != that.measuringResult3)
        return false;
    }

    boolean this_present_measuringResult4 = true;
    boolean that_present_measuringResult4 = true;
    if (this_present_measuringResult4 || that_present_measuringResult4) {
      if (!(this_present_measuringResult4 && that_present_measuringResult4))
        return false;
      if (this.measuringResult4 != that.measuringResult4)
        return false;
    }

    boolean this_present_measuringResult5 = true;
    boolean that_present_measuringResult5 = true;
    if (this_present_measuringResult5 || that_present_measuringResult5) {
      if (!(this_present_measuringResult5 && that_present_measuringResult5))
        return false;
      if (this.measuringResult5 != that.measuringResult5)
        return false;
    }

    // Reached only when all nineteen fields matched.
    return true;
  }

  /**
   * Returns the same value for every instance. That keeps it consistent with equals, because equal
   * objects get equal hashes, but hashed collections put all instances in one bucket.
   */
  @Override
  public int hashCode() {
    return 0;
  }

  /**
   * Orders field by field in wire id order. Fields are compared first by presence, where an unset
   * field sorts before a set one because false compares below true, then by value when both are
   * set. The first difference decides. Example: if this has ecgLeadType null and other has "abc",
   * the result is negative and no later field is looked at.
   */
  public int compareTo(EcgDetailObject other) {
    if (!getClass().equals(other.getClass())) {
      // Differing runtime classes, possible only with subclasses, are ordered by class name
      // instead of by field.
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;
    EcgDetailObject typedOther = other;

    // Boolean.compareTo gives -1, 0 or 1 for presence; any nonzero value ends the comparison here.
    lastComparison = Boolean.valueOf(isSetEcgLeadType()).compareTo(typedOther.isSetEcgLeadType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    // Both sides are set at this point, because a presence mismatch already returned, so the value
    // compare never sees null.
    if (isSetEcgLeadType()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.ecgLeadType, typedOther.ecgLeadType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetEcgData()).compareTo(typedOther.isSetEcgData());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetEcgData()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.ecgData, typedOther.ecgData);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetADSampleFrequency()).compareTo(typedOther.isSetADSampleFrequency());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetADSampleFrequency()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.ADSampleFrequency, typedOther.ADSampleFrequency);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetADSampleAccuracy()).compareTo(typedOther.isSetADSampleAccuracy());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetADSampleAccuracy()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.ADSampleAccuracy, typedOther.ADSampleAccuracy);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSIDRMinimum()).compareTo(typedOther.isSetSIDRMinimum());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSIDRMinimum()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.SIDRMinimum, typedOther.SIDRMinimum);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSIDRMaximum()).compareTo(typedOther.isSetSIDRMaximum());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSIDRMaximum()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.SIDRMaximum, typedOther.SIDRMaximum);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Presence here comes from the bit vector, so an unset heartRateValue sorts before a set one
    // even when both hold 0.0.
    lastComparison = Boolean.valueOf(isSetHeartRateValue()).compareTo(typedOther.isSetHeartRateValue());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHeartRateValue()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.heartRateValue, typedOther.heartRateValue);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSTsegment()).compareTo(typedOther.isSetSTsegment());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSTsegment()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.STsegment, typedOther.STsegment);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPRperiod()).compareTo(typedOther.isSetPRperiod());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPRperiod()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.PRperiod, typedOther.PRperiod);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetQTperiod()).compareTo(typedOther.isSetQTperiod());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetQTperiod()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.QTperiod, typedOther.QTperiod);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRRperiod()).compareTo(typedOther.isSetRRperiod());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRRperiod()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.RRperiod, typedOther.RRperiod);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPWaveAmplitude()).compareTo(typedOther.isSetPWaveAmplitude());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPWaveAmplitude()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.PWaveAmplitude, typedOther.PWaveAmplitude);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRWaveAmplitude()).compareTo(typedOther.isSetRWaveAmplitude());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRWaveAmplitude()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.RWaveAmplitude, typedOther.RWaveAmplitude);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTWaveAmplitude()).compareTo(typedOther.isSetTWaveAmplitude());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTWaveAmplitude()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.TWaveAmplitude, typedOther.TWaveAmplitude);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMeasuringResult1()).compareTo(typedOther.isSetMeasuringResult1());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMeasuringResult1()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.measuringResult1, typedOther.measuringResult1);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMeasuringResult2()).compareTo(typedOther.isSetMeasuringResult2());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMeasuringResult2()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.measuringResult2, typedOther.measuringResult2);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMeasuringResult3()).compareTo(typedOther.isSetMeasuringResult3());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMeasuringResult3()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.measuringResult3, typedOther.measuringResult3);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMeasuringResult4()).compareTo(typedOther.isSetMeasuringResult4());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMeasuringResult4()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.measuringResult4, typedOther.measuringResult4);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMeasuringResult5()).compareTo(typedOther.isSetMeasuringResult5());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMeasuringResult5()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.measuringResult5, typedOther.measuringResult5);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Zero only when every field matched in both presence and value.
    return 0;
  }

  /**
   * Returns null for unknown ids, following findByThriftId.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * The protocol reports its scheme class: TTupleProtocol reports TupleScheme, and other Thrift
   * protocols report StandardScheme. The matching factory then builds a fresh scheme. Reading
   * fills this object without clearing it first, so fields absent from the input keep their
   * earlier values.
   */
  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  /**
   * Uses the same scheme lookup as read, so a struct written with one protocol must be read with a
   * protocol of the same scheme.
   */
  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // The output lists every field in id order, e.g. "EcgDetailObject(ecgLeadType:null,
    // ecgData:null, ...". Null strings print as null, and unset primitives print their raw value.
    StringBuilder sb = new StringBuilder("EcgDetailObject(");
    boolean first = true;

    sb.append("ecgLeadType:");
    if (this.ecgLeadType == null) {
      sb.append("null");
    } else {
      sb.append(this.ecgLeadType);
    }
    // first becomes false after the first field, so each later field is prefixed with ", " and the
    // list has no leading comma.
    first = false;
    if (!first) sb.append(", ");
    sb.append("ecgData:");
    if (this.ecgData == null) {
      sb.append("null");
    } else {
      // ecgData is appended in full, so the string grows with the length of that field.
      sb.append(this.ecgData);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("ADSampleFrequency:");
    if (this.ADSampleFrequency == null) {
      sb.append("null");
    } else {
      sb.append(this.ADSampleFrequency);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("ADSampleAccuracy:");
    if (this.ADSampleAccuracy == null) {
      sb.append("null");
    } else {
      sb.append(this.ADSampleAccuracy);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("SIDRMinimum:");
    if (this.SIDRMinimum == null) {
      sb.append("null");
    } else {
      sb.append(this.SIDRMinimum);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("SIDRMaximum:");
    if (this.SIDRMaximum == null) {
      sb.append("null");
    } else {
      sb.append(this.SIDRMaximum);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("heartRateValue:");
    // Doubles print through StringBuilder.append(double), e.g. 72.0 rather than 72.
    sb.append(this.heartRateValue);
    first = false;
    if (!first) sb.append(", ");
    sb.append("STsegment:");
    sb.append(this.STsegment);
    first = false;
    if (!first) sb.append(", ");
    sb.append("PRperiod:");
    if (this.PRperiod == null) {
      sb.append("null");
    } else {
      sb.append(this.PRperiod);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("QTperiod:");
    if (this.QTperiod == null) {
      sb.append("null");
    } else {
      sb.append(this.QTperiod);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("RRperiod:");
    if (this.RRperiod == null) {
      sb.append("null");
    } else {
      sb.append(this.RRperiod);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("PWaveAmplitude:");
    sb.append(this.PWaveAmplitude);
    first = false;
    if (!first) sb.append(", ");
    sb.append("RWaveAmplitude:");
    sb.append(this.RWaveAmplitude);
    first = false;
    if (!first) sb.append(", ");
    sb.append("TWaveAmplitude:");
    sb.append(this.TWaveAmplitude);
    first = false;
    if (!first) sb.append(", ");
    sb.append("measuringResult1:");
    sb.append(this.measuringResult1);
    first = false;
    if (!first) sb.append(", ");
    sb.append("measuringResult2:");
    sb.append(this.measuringResult2);
    first = false;
    if (!first) sb.append(", ");
    sb.append("measuringResult3:");
    sb.append(this.measuringResult3);
    first = false;
    if (!first) sb.append(", ");
    sb.append("measuringResult4:");
    sb.append(this.measuringResult4);
    first = false;
    if (!first) sb.append(", ");
    sb.append("measuringResult5:");
    sb.append(this.measuringResult5);
    // The closing parenthesis follows measuringResult5 directly, with no trailing separator.
    sb.append(")");
    return sb.toString();
  }

  /**
   * Called at the start of each standard-scheme write and at the end of its read. It checks
   * nothing, since every field has DEFAULT requirement, so any mix of set and unset fields passes.
   */
  public void validate() throws org.apache.thrift.TException {
  }

  /**
   * Replaces default Java serialization: the struct is written through TCompactProtocol over the
   * object stream. The compact protocol reports StandardScheme, so the tagged format is used.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      // A TException is wrapped so callers only see the IOException that the serialization API
      // declares.
      throw new java.io.IOException(te);
    }
  }

  /**
   * Mirror of writeObject; the stream must have been written with the same compact protocol.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // java serialization doesn't call the default constructor, so the bit vector is created here.
      __isset_bit_vector = new BitSet(1);
      // Fields absent from the stream stay at their Java defaults, because no constructor ran.
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class EcgDetailObjectStandardSchemeFactory implements SchemeFactory {
    /**
     * A new scheme per call; the scheme holds no state, so nothing carries between operations.
     */
    public EcgDetailObjectStandardScheme getScheme() {
      return new EcgDetailObjectStandardScheme();
    }
  }

  /**
   * Tagged format: each field is written with its id and type, so fields may arrive in any order
   * and a reader can skip ids it does not know.
   */
  private static class EcgDetailObjectStandardScheme extends StandardScheme<EcgDetailObject> {

    /**
     * Loops over fields until STOP. A known id is accepted only when its wire type matches; a
     * mismatched type or an unknown id is skipped. Example: id 7 arriving as I32 is skipped, and
     * heartRateValue keeps its previous value, unset on a fresh object.
     */
    public void read(org.apache.thrift.protocol.TProtocol iprot, EcgDetailObject struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // STOP is the only exit from the loop; input without it keeps reading until the protocol
        // throws.
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        // A field id repeated in the input is simply read again, and the last value wins.
        switch (schemeField.id) {
          case 1: // ECG_LEAD_TYPE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.ecgLeadType = iprot.readString();
              // For strings this call does nothing; presence follows from the non-null value just
              // assigned.
              struct.setEcgLeadTypeIsSet(true);
            } else { 
              // Skipping consumes the mismatched value, so the next readFieldBegin starts at the
              // following field.
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // ECG_DATA
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.ecgData = iprot.readString();
              struct.setEcgDataIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // ADSAMPLE_FREQUENCY
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.ADSampleFrequency = iprot.readString();
              struct.setADSampleFrequencyIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // ADSAMPLE_ACCURACY
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.ADSampleAccuracy = iprot.readString();
              struct.setADSampleAccuracyIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // SIDRMINIMUM
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.SIDRMinimum = iprot.readString();
              struct.setSIDRMinimumIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // SIDRMAXIMUM
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.SIDRMaximum = iprot.readString();
              struct.setSIDRMaximumIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // HEART_RATE_VALUE
            if (schemeField.type == org.apache.thrift.protocol.TType.DOUBLE) {
              struct.heartRateValue = iprot.readDouble();
              // Primitive fields need the explicit bit raise, because the value alone cannot show
              // presence.
              struct.setHeartRateValueIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // STSEGMENT
            if (schemeField.type == org.apache.thrift.protocol.TType.DOUBLE) {
              struct.STsegment = iprot.readDouble();
              struct.setSTsegmentIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // PRPERIOD
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.PRperiod = iprot.readString();
              struct.setPRperiodIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // QTPERIOD
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.QTperiod = iprot.readString();
              struct.setQTperiodIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // RRPERIOD
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.RRperiod = iprot.readString();
              struct.setRRperiodIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // PWAVE_AMPLITUDE
            if (schemeField.type == org.apache.thrift.protocol.TType.DOUBLE) {
              struct.PWaveAmplitude = iprot.readDouble();
              struct.setPWaveAmplitudeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 13: // RWAVE_AMPLITUDE
            if (schemeField.type == org.apache.thrift.protocol.TType.DOUBLE) {
              struct.RWaveAmplitude = iprot.readDouble();
              struct.setRWaveAmplitudeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 14: // TWAVE_AMPLITUDE
            if (schemeField.type == org.apache.thrift.protocol.TType.DOUBLE) {
              struct.TWaveAmplitude = iprot.readDouble();
              struct.setTWaveAmplitudeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 15: // MEASURING_RESULT1
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              // Ints read with readI32 and mark bit 5 of the presence vector, not bit 15.
              struct.measuringResult1 = iprot.readI32();
              struct.setMeasuringResult1IsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 16: // MEASURING_RESULT2
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.measuringResult2 = iprot.readI32();
              struct.setMeasuringResult2IsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 17: // MEASURING_RESULT3
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.measuringResult3 = iprot.readI32();
              struct.setMeasuringResult3IsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 18: // MEASURING_RESULT4
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.measuringResult4 = iprot.readI32();
              struct.setMeasuringResult4IsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 19: // MEASURING_RESULT5
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.measuringResult5 = iprot.readI32();
              struct.setMeasuringResult5IsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown ids are consumed by skip, which lets this reader accept input that carries
            // extra fields.
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Closes each field before the next readFieldBegin, whatever branch ran.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Runs after the whole struct is consumed; it passes any content.
      struct.validate();
    }

    /**
     * Strings are written only when non-null, but every double and int is written whatever its
     * presence bit. A standard-scheme reader of this output therefore sees all ten primitives as
     * set, including any that held an unset 0.
     */
    public void write(org.apache.thrift.protocol.TProtocol oprot, EcgDetailObject struct) throws org.apache.thrift.TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // A null string is omitted entirely rather than written as empty, so the reader leaves that
      // field untouched.
      if (struct.ecgLeadType != null) {
        oprot.writeFieldBegin(ECG_LEAD_TYPE_FIELD_DESC);
        oprot.writeString(struct.ecgLeadType);
        oprot.writeFieldEnd();
      }
      if (struct.ecgData != null) {
        oprot.writeFieldBegin(ECG_DATA_FIELD_DESC);
        oprot.writeString(struct.ecgData);
        oprot.writeFieldEnd();
      }
      if (struct.ADSampleFrequency != null) {
        oprot.writeFieldBegin(ADSAMPLE_FREQUENCY_FIELD_DESC);
        oprot.writeString(struct.ADSampleFrequency);
        oprot.writeFieldEnd();
      }
      if (struct.ADSampleAccuracy != null) {
        oprot.writeFieldBegin(ADSAMPLE_ACCURACY_FIELD_DESC);
        oprot.writeString(struct.ADSampleAccuracy);
        oprot.writeFieldEnd();
      }
      if (struct.SIDRMinimum != null) {
        oprot.writeFieldBegin(SIDRMINIMUM_FIELD_DESC);
        oprot.writeString(struct.SIDRMinimum);
        oprot.writeFieldEnd();
      }
      if (struct.SIDRMaximum != null) {
        oprot.writeFieldBegin(SIDRMAXIMUM_FIELD_DESC);
        oprot.writeString(struct.SIDRMaximum);
        oprot.writeFieldEnd();
      }
      // No presence guard here: heartRateValue is always written, even after unsetHeartRateValue.
      oprot.writeFieldBegin(HEART_RATE_VALUE_FIELD_DESC);
      oprot.writeDouble(struct.heartRateValue);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(STSEGMENT_FIELD_DESC);
      oprot.writeDouble(struct.STsegment);
      oprot.writeFieldEnd();
      if (struct.PRperiod != null) {
        oprot.writeFieldBegin(PRPERIOD_FIELD_DESC);
        oprot.writeString(struct.PRperiod);
        oprot.writeFieldEnd();
      }
      if (struct.QTperiod != null) {
        oprot.writeFieldBegin(QTPERIOD_FIELD_DESC);
        oprot.writeString(struct.QTperiod);
        oprot.writeFieldEnd();
      }
      if (struct.RRperiod != null) {
        oprot.writeFieldBegin(RRPERIOD_FIELD_DESC);
        oprot.writeString(struct.RRperiod);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(PWAVE_AMPLITUDE_FIELD_DESC);
      oprot.writeDouble(struct.PWaveAmplitude);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(RWAVE_AMPLITUDE_FIELD_DESC);
      oprot.writeDouble(struct.RWaveAmplitude);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(TWAVE_AMPLITUDE_FIELD_DESC);
      oprot.writeDouble(struct.TWaveAmplitude);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(MEASURING_RESULT1_FIELD_DESC);
      // All five results are written unconditionally as 32-bit ints.
      oprot.writeI32(struct.measuringResult1);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(MEASURING_RESULT2_FIELD_DESC);
      oprot.writeI32(struct.measuringResult2);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(MEASURING_RESULT3_FIELD_DESC);
      oprot.writeI32(struct.measuringResult3);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(MEASURING_RESULT4_FIELD_DESC);
      oprot.writeI32(struct.measuringResult4);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(MEASURING_RESULT5_FIELD_DESC);
      oprot.writeI32(struct.measuringResult5);
      oprot.writeFieldEnd();
      // Writes the STOP marker that ends the reader's loop; leaving it out would let the reader
      // run past the struct.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class EcgDetailObjectTupleSchemeFactory implements SchemeFactory {
    /**
     * Returns a new tuple scheme each call, matching the standard factory.
     */
    public EcgDetailObjectTupleScheme getScheme() {
      return new EcgDetailObjectTupleScheme();
    }
  }

  /**
   * Positional format with no field ids. Writer and reader must agree on bit positions 0 to 18 and
   * on value order, so both sides need the same field list.
   */
  private static class EcgDetailObjectTupleScheme extends TupleScheme<EcgDetailObject> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, EcgDetailObject struct) throws org.apache.thrift.TException {
      // The cast succeeds only for a TTupleProtocol, which is the only kind read and write route
      // here.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i stands for the field with wire id i+1. For example, bit 6 is heartRateValue (id 7),
      // and bit 14 is measuringResult1 (id 15).
      BitSet optionals = new BitSet();
      if (struct.isSetEcgLeadType()) {
        optionals.set(0);
      }
      if (struct.isSetEcgData()) {
        optionals.set(1);
      }
      if (struct.isSetADSampleFrequency()) {
        optionals.set(2);
      }
      if (struct.isSetADSampleAccuracy()) {
        optionals.set(3);
      }
      if (struct.isSetSIDRMinimum()) {
        optionals.set(4);
      }
      if (struct.isSetSIDRMaximum()) {
        optionals.set(5);
      }
      // Unlike the standard writer, primitives are sent only when their presence bit is set, so
      // unset zeros are not transmitted.
      if (struct.isSetHeartRateValue()) {
        optionals.set(6);
      }
      if (struct.isSetSTsegment()) {
        optionals.set(7);
      }
      if (struct.isSetPRperiod()) {
        optionals.set(8);
      }
      if (struct.isSetQTperiod()) {
        optionals.set(9);
      }
      if (struct.isSetRRperiod()) {
        optionals.set(10);
      }
      if (struct.isSetPWaveAmplitude()) {
        optionals.set(11);
      }
      if (struct.isSetRWaveAmplitude()) {
        optionals.set(12);
      }
      if (struct.isSetTWaveAmplitude()) {
        optionals.set(13);
      }
      if (struct.isSetMeasuringResult1()) {
        optionals.set(14);
      }
      if (struct.isSetMeasuringResult2()) {
        optionals.set(15);
      }
      if (struct.isSetMeasuringResult3()) {
        optionals.set(16);
      }
      if (struct.isSetMeasuringResult4()) {
        optionals.set(17);
      }
      if (struct.isSetMeasuringResult5()) {
        optionals.set(18);
      }
      // 19 is the number of bits written, and the reader passes the same count. Example: with only
      // ecgLeadType and heartRateValue set, bits 0 and 6 are written, followed by one string and
      // then one double.
      oprot.writeBitSet(optionals, 19);
      // Values follow in bit order; writing nothing for a clear bit keeps the reader's cursor
      // aligned with the mask.
      if (struct.isSetEcgLeadType()) {
        oprot.writeString(struct.ecgLeadType);
      }
      if (struct.isSetEcgData()) {
        oprot.writeString(struct.ecgData);
      }
      if (struct.isSetADSampleFrequency()) {
        oprot.writeString(struct.ADSampleFrequency);
      }
      if (struct.isSetADSampleAccuracy()) {
        oprot.writeString(struct.ADSampleAccuracy);
      }
      if (struct.isSetSIDRMinimum()) {
        oprot.writeString(struct.SIDRMinimum);
      }
      if (struct.isSetSIDRMaximum()) {
        oprot.writeString(struct.SIDRMaximum);
      }
      if (struct.isSetHeartRateValue()) {
        oprot.writeDouble(struct.heartRateValue);
      }
      if (struct.isSetSTsegment()) {
        oprot.writeDouble(struct.STsegment);
      }
      if (struct.isSetPRperiod()) {
        oprot.writeString(struct.PRperiod);
      }
      if (struct.isSetQTperiod()) {
        oprot.writeString(struct.QTperiod);
      }
      if (struct.isSetRRperiod()) {
        oprot.writeString(struct.RRperiod);
      }
      if (struct.isSetPWaveAmplitude()) {
        oprot.writeDouble(struct.PWaveAmplitude);
      }
      if (struct.isSetRWaveAmplitude()) {
        oprot.writeDouble(struct.RWaveAmplitude);
      }
      if (struct.isSetTWaveAmplitude()) {
        oprot.writeDouble(struct.TWaveAmplitude);
      }
      if (struct.isSetMeasuringResult1()) {
        oprot.writeI32(struct.measuringResult1);
      }
      if (struct.isSetMeasuringResult2()) {
        oprot.writeI32(struct.measuringResult2);
      }
      if (struct.isSetMeasuringResult3()) {
        oprot.writeI32(struct.measuringResult3);
      }
      if (struct.isSetMeasuringResult4()) {
        oprot.writeI32(struct.measuringResult4);
      }
      if (struct.isSetMeasuringResult5()) {
        oprot.writeI32(struct.measuringResult5);
      }
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, EcgDetailObject struct) throws org.apache.thrift.TException {
      // A non-tuple protocol would fail this cast, but read() routes here only when the protocol
      // reports TupleScheme.
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // The count must equal the writer's 19. Fields whose bit is clear are left untouched on
      // struct and keep whatever they held before the call.
      BitSet incoming = iprot.readBitSet(19);
      // Each branch reads exactly one value in the writer's order; testing bits out of order would
      // misread every later value.
      if (incoming.get(0)) {
        struct.ecgLeadType = iprot.readString();
        struct.setEcgLeadTypeIsSet(true);
      }
      if (incoming.get(1)) {
        struct.ecgData = iprot.readString();
        struct.setEcgDataIsSet(true);
      }
      if (incoming.get(2)) {
        struct.ADSampleFrequency = iprot.readString();
        struct.setADSampleFrequencyIsSet(true);
      }
      if (incoming.get(3)) {
        struct.ADSampleAccuracy = iprot.readString();
        struct.setADSampleAccuracyIsSet(true);
      }
      if (incoming.get(4)) {
        struct.SIDRMinimum = iprot.readString();
        struct.setSIDRMinimumIsSet(true);
      }
      if (incoming.get(5)) {
        struct.SIDRMaximum = iprot.readString();
        struct.setSIDRMaximumIsSet(true);
      }
      if (incoming.get(6)) {
        // Raising bit 0 here restores the presence that the writer's bit 6 signalled.
        struct.heartRateValue = iprot.readDouble();
        struct.setHeartRateValueIsSet(true);
      }
      if (incoming.get(7)) {
        struct.STsegment = iprot.readDouble();
        struct.setSTsegmentIsSet(true);
      }
      if (incoming.get(8)) {
        struct.PRperiod = iprot.readString();
        struct.setPRperiodIsSet(true);
      }
      if (incoming.get(9)) {
        struct.QTperiod = iprot.readString();
        struct.setQTperiodIsSet(true);
      }
      if (incoming.get(10)) {
        struct.RRperiod = iprot.readString();
        struct.setRRperiodIsSet(true);
      }
      if (incoming.get(11)) {
        struct.PWaveAmplitude = iprot.readDouble();
        struct.setPWaveAmplitudeIsSet(true);
      }
      if (incoming.get(12)) {
        struct.RWaveAmplitude = iprot.readDouble();
        struct.setRWaveAmplitudeIsSet(true);
      }
      if (incoming.get(13)) {
        struct.TWaveAmplitude = iprot.readDouble();
        struct.setTWaveAmplitudeIsSet(true);
      }
      if (incoming.get(14)) {
        struct.measuringResult1 = iprot.readI32();
        struct.setMeasuringResult1IsSet(true);
      }
      if (incoming.get(15)) {
        struct.measuringResult2 = iprot.readI32();
        struct.setMeasuringResult2IsSet(true);
      }
      if (incoming.get(16)) {
        struct.measuringResult3 = iprot.readI32();
        struct.setMeasuringResult3IsSet(true);
      }
      if (incoming.get(17)) {
        struct.measuringResult4 = iprot.readI32();
        struct.setMeasuringResult4IsSet(true);
      }
      // Bit 18 is the last position; it maps to measuringResult5 and presence bit 9.
      if (incoming.get(18)) {
        struct.measuringResult5 = iprot.readI32();
        struct.setMeasuringResult5IsSet(true);
      }
    }
  }

}
