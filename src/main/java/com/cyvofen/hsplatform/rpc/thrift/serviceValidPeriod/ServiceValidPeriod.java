/*
 * Holds one service validity record and converts it to and from Apache Thrift wire formats. The
 * public fields hold the values, and three primitive fields (id, priceStrike, serviceNum) track
 * whether they are set with bits in a BitSet. Every other field counts as unset when it is null.
 * The read and write calls look up a scheme by the protocol's scheme class: the standard scheme
 * sends tagged fields that are read until a STOP marker, and the tuple scheme sends a 16-bit
 * presence mask followed by the values that are set, in field-id order. Java serialization reuses
 * the same path through a compact protocol.
 */
package com.cyvofen.hsplatform.rpc.thrift.serviceValidPeriod;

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
import org.apache.thrift.meta_data.EnumMetaData;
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
 * Implements TBase so generic Thrift code can read, write, compare and inspect fields by _Fields
 * key, and Serializable so Java streams route through writeObject and readObject below.
 */
public class ServiceValidPeriod implements TBase<ServiceValidPeriod, ServiceValidPeriod._Fields>, Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("ServiceValidPeriod");

  /**
   * Wire descriptors, one per field, each pairing a name with a type and field id. The ids 1 to 16
   * must agree with the _Fields constants, the findByThriftId switch and the case labels in the
   * standard read, or values land in the wrong field or get skipped.
   */
  private static final TField ID_FIELD_DESC = new TField("id", TType.I64, (short)1);
  private static final TField DOCTOR_ID_FIELD_DESC = new TField("doctorId", TType.STRING, (short)2);
  private static final TField START_TIME_FIELD_DESC = new TField("startTime", TType.STRING, (short)3);
  private static final TField END_TIME_FIELD_DESC = new TField("endTime", TType.STRING, (short)4);
  private static final TField SERVICE_NAME_FIELD_DESC = new TField("serviceName", TType.STRING, (short)5);
  private static final TField FIGURE_URL_FIELD_DESC = new TField("figureUrl", TType.STRING, (short)6);
  private static final TField STATUS_FIELD_DESC = new TField("status", TType.I32, (short)7);
  private static final TField DOCTOR_NAME_FIELD_DESC = new TField("doctorName", TType.STRING, (short)8);
  private static final TField ORDER_CODE_FIELD_DESC = new TField("orderCode", TType.STRING, (short)9);
  private static final TField PAY_TIME_FIELD_DESC = new TField("payTime", TType.STRING, (short)10);
  private static final TField PRICE_STRIKE_FIELD_DESC = new TField("priceStrike", TType.DOUBLE, (short)11);
  private static final TField EXTENSIVE_TYPE_FIELD_DESC = new TField("extensiveType", TType.I32, (short)12);
  private static final TField SERVICE_NUM_FIELD_DESC = new TField("serviceNum", TType.I64, (short)13);
  private static final TField BINDING_TIME_FIELD_DESC = new TField("bindingTime", TType.STRING, (short)14);
  private static final TField SPENDING_TYPE_FIELD_DESC = new TField("spendingType", TType.I32, (short)15);
  private static final TField SERVICE_TYPE_LIST_FIELD_DESC = new TField("serviceTypeList", TType.LIST, (short)16);

  /**
   * Maps a protocol's scheme class to the factory that builds its codec. It holds two entries, one
   * for StandardScheme and one for TupleScheme, and read and write choose between them from
   * iprot.getScheme() or oprot.getScheme().
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new ServiceValidPeriodStandardSchemeFactory());
    schemes.put(TupleScheme.class, new ServiceValidPeriodTupleSchemeFactory());
  }

  /**
   * id, priceStrike and serviceNum are primitives and cannot be null, so whether they are set
   * lives in __isset_bit_vector. The other fields, including the three enums and the list, count
   * as unset exactly when they are null.
   */
  public long id;
  public String doctorId;
  public String startTime;
  public String endTime;
  public String serviceName;
  public String figureUrl;
  /** 
   * 
   * @see ServiceStatusEnum
   */
  public ServiceStatusEnum status;
  public String doctorName;
  public String orderCode;
  public String payTime;
  public double priceStrike;
  /** 
   * 
   * @see ExtensiveTypeEnum
   */
  public ExtensiveTypeEnum extensiveType;
  public long serviceNum;
  public String bindingTime;
  /** 
   * 
   * @see SpendingTypeEnum
   */
  public SpendingTypeEnum spendingType;
  /**
   * Stored by reference. The setter, the all-fields constructor and addToServiceTypeList all work
   * on this same list object, and only the copy constructor builds a new one.
   */
  public List<ServiceTypeObj> serviceTypeList;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    ID((short)1, "id"),
    DOCTOR_ID((short)2, "doctorId"),
    START_TIME((short)3, "startTime"),
    END_TIME((short)4, "endTime"),
    SERVICE_NAME((short)5, "serviceName"),
    FIGURE_URL((short)6, "figureUrl"),
    /**
     * 
     * @see ServiceStatusEnum
     */
    STATUS((short)7, "status"),
    DOCTOR_NAME((short)8, "doctorName"),
    ORDER_CODE((short)9, "orderCode"),
    PAY_TIME((short)10, "payTime"),
    PRICE_STRIKE((short)11, "priceStrike"),
    /**
     * 
     * @see ExtensiveTypeEnum
     */
    EXTENSIVE_TYPE((short)12, "extensiveType"),
    SERVICE_NUM((short)13, "serviceNum"),
    BINDING_TIME((short)14, "bindingTime"),
    /**
     * 
     * @see SpendingTypeEnum
     */
    SPENDING_TYPE((short)15, "spendingType"),
    SERVICE_TYPE_LIST((short)16, "serviceTypeList");

    /**
     * Name to constant index, filled once in the static block below from every constant's
     * getFieldName(). Lookups are exact HashMap matches on the wire name, such as "doctorId", not
     * the Java constant name DOCTOR_ID.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // EnumSet.allOf visits every constant, so a new constant is indexed without editing this
      // loop.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Maps a numeric wire id to its constant. An id outside 1 to 16, such as one sent by a peer
      // with a newer field list, gives null instead of an exception.
      switch(fieldId) {
        case 1: // ID
          return ID;
        case 2: // DOCTOR_ID
          return DOCTOR_ID;
        case 3: // START_TIME
          return START_TIME;
        case 4: // END_TIME
          return END_TIME;
        case 5: // SERVICE_NAME
          return SERVICE_NAME;
        case 6: // FIGURE_URL
          return FIGURE_URL;
        case 7: // STATUS
          return STATUS;
        case 8: // DOCTOR_NAME
          return DOCTOR_NAME;
        case 9: // ORDER_CODE
          return ORDER_CODE;
        case 10: // PAY_TIME
          return PAY_TIME;
        case 11: // PRICE_STRIKE
          return PRICE_STRIKE;
        case 12: // EXTENSIVE_TYPE
          return EXTENSIVE_TYPE;
        case 13: // SERVICE_NUM
          return SERVICE_NUM;
        case 14: // BINDING_TIME
          return BINDING_TIME;
        case 15: // SPENDING_TYPE
          return SPENDING_TYPE;
        case 16: // SERVICE_TYPE_LIST
          return SERVICE_TYPE_LIST;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Wraps findByThriftId for callers that treat an unknown id as an error. For example, an id
      // of 17 throws IllegalArgumentException with the message "Field 17 doesn't exist!".
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Returns null for an unknown or null name, since HashMap.get accepts a null key and nothing
      // was stored under it.
      return byName.get(name);
    }

    /**
     * The short wire id and the wire name given to each constant. getThriftFieldId and
     * getFieldName return them unchanged.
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
  private static final int __ID_ISSET_ID = 0;
  /**
   * Bit positions in __isset_bit_vector: 0 for id, 1 for priceStrike, 2 for serviceNum. Each setX,
   * unsetX, isSetX and setXIsSet for these three fields reads or writes only its own bit.
   */
  private static final int __PRICESTRIKE_ISSET_ID = 1;
  private static final int __SERVICENUM_ISSET_ID = 2;
  /**
   * Presence flags for the three primitive fields. Each instance has its own vector. The copy
   * constructor ORs in the source's bits, and readObject replaces the vector because Java
   * deserialization skips field initializers.
   */
  private BitSet __isset_bit_vector = new BitSet(3);
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // Describes each field's name, requirement level and value type. All sixteen are DEFAULT, so
    // none is required. The three enum fields use EnumMetaData and the list uses ListMetaData
    // wrapping StructMetaData for its element type.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.ID, new FieldMetaData("id", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.DOCTOR_ID, new FieldMetaData("doctorId", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.START_TIME, new FieldMetaData("startTime", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.END_TIME, new FieldMetaData("endTime", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.SERVICE_NAME, new FieldMetaData("serviceName", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.FIGURE_URL, new FieldMetaData("figureUrl", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.STATUS, new FieldMetaData("status", TFieldRequirementType.DEFAULT, 
        new EnumMetaData(TType.ENUM, ServiceStatusEnum.class)));
    tmpMap.put(_Fields.DOCTOR_NAME, new FieldMetaData("doctorName", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.ORDER_CODE, new FieldMetaData("orderCode", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.PAY_TIME, new FieldMetaData("payTime", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.PRICE_STRIKE, new FieldMetaData("priceStrike", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.DOUBLE)));
    tmpMap.put(_Fields.EXTENSIVE_TYPE, new FieldMetaData("extensiveType", TFieldRequirementType.DEFAULT, 
        new EnumMetaData(TType.ENUM, ExtensiveTypeEnum.class)));
    tmpMap.put(_Fields.SERVICE_NUM, new FieldMetaData("serviceNum", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.BINDING_TIME, new FieldMetaData("bindingTime", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.SPENDING_TYPE, new FieldMetaData("spendingType", TFieldRequirementType.DEFAULT, 
        new EnumMetaData(TType.ENUM, SpendingTypeEnum.class)));
    tmpMap.put(_Fields.SERVICE_TYPE_LIST, new FieldMetaData("serviceTypeList", TFieldRequirementType.DEFAULT, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, ServiceTypeObj.class))));
    // Published read-only, so callers cannot add or replace entries.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map under this class in Thrift's global metadata registry, so library code
    // that has only the Class object can find the field types.
    FieldMetaData.addStructMetaDataMap(ServiceValidPeriod.class, metaDataMap);
  }

  /**
   * Leaves every reference field null and every isset bit clear, so isSet reports false for all
   * sixteen fields until something is assigned or read.
   */
  public ServiceValidPeriod() {
  }

  public ServiceValidPeriod(
    long id,
    String doctorId,
    String startTime,
    String endTime,
    String serviceName,
    String figureUrl,
    ServiceStatusEnum status,
    String doctorName,
    String orderCode,
    String payTime,
    double priceStrike,
    ExtensiveTypeEnum extensiveType,
    long serviceNum,
    String bindingTime,
    SpendingTypeEnum spendingType,
    List<ServiceTypeObj> serviceTypeList)
  {
    // Marks all three primitive fields as set even when zero is passed, because a primitive
    // argument cannot show absence. A null reference argument leaves that field unset.
    this();
    this.id = id;
    setIdIsSet(true);
    this.doctorId = doctorId;
    this.startTime = startTime;
    this.endTime = endTime;
    this.serviceName = serviceName;
    this.figureUrl = figureUrl;
    this.status = status;
    this.doctorName = doctorName;
    this.orderCode = orderCode;
    this.payTime = payTime;
    this.priceStrike = priceStrike;
    setPriceStrikeIsSet(true);
    this.extensiveType = extensiveType;
    this.serviceNum = serviceNum;
    setServiceNumIsSet(true);
    this.bindingTime = bindingTime;
    this.spendingType = spendingType;
    this.serviceTypeList = serviceTypeList;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public ServiceValidPeriod(ServiceValidPeriod other) {
    // Clearing first and then ORing copies exactly the source's three presence bits. Primitive
    // values are copied unconditionally just below, whether or not their bit is set.
    __isset_bit_vector.clear();
    __isset_bit_vector.or(other.__isset_bit_vector);
    this.id = other.id;
    if (other.isSetDoctorId()) {
      this.doctorId = other.doctorId;
    }
    if (other.isSetStartTime()) {
      this.startTime = other.startTime;
    }
    if (other.isSetEndTime()) {
      this.endTime = other.endTime;
    }
    if (other.isSetServiceName()) {
      this.serviceName = other.serviceName;
    }
    if (other.isSetFigureUrl()) {
      this.figureUrl = other.figureUrl;
    }
    if (other.isSetStatus()) {
      this.status = other.status;
    }
    if (other.isSetDoctorName()) {
      this.doctorName = other.doctorName;
    }
    if (other.isSetOrderCode()) {
      this.orderCode = other.orderCode;
    }
    if (other.isSetPayTime()) {
      this.payTime = other.payTime;
    }
    this.priceStrike = other.priceStrike;
    if (other.isSetExtensiveType()) {
      this.extensiveType = other.extensiveType;
    }
    this.serviceNum = other.serviceNum;
    if (other.isSetBindingTime()) {
      this.bindingTime = other.bindingTime;
    }
    if (other.isSetSpendingType()) {
      this.spendingType = other.spendingType;
    }
    if (other.isSetServiceTypeList()) {
      // Only the list is rebuilt: each element becomes a new ServiceTypeObj made from the source
      // element, so adding to or removing from either list leaves the other unchanged. Strings and
      // enum constants are immutable and are shared directly.
      List<ServiceTypeObj> __this__serviceTypeList = new ArrayList<ServiceTypeObj>();
      for (ServiceTypeObj other_element : other.serviceTypeList) {
        __this__serviceTypeList.add(new ServiceTypeObj(other_element));
      }
      this.serviceTypeList = __this__serviceTypeList;
    }
  }

  /**
   * Delegates to the copy constructor, so the result has the same presence bits and its own list.
   */
  public ServiceValidPeriod deepCopy() {
    return new ServiceValidPeriod(this);
  }

  @Override
  public void clear() {
    // Returns the object to the state of the no-argument constructor: primitive bits cleared and
    // values zeroed, every reference field set to null.
    setIdIsSet(false);
    this.id = 0;
    this.doctorId = null;
    this.startTime = null;
    this.endTime = null;
    this.serviceName = null;
    this.figureUrl = null;
    this.status = null;
    this.doctorName = null;
    this.orderCode = null;
    this.payTime = null;
    setPriceStrikeIsSet(false);
    this.priceStrike = 0.0;
    this.extensiveType = null;
    setServiceNumIsSet(false);
    this.serviceNum = 0;
    this.bindingTime = null;
    this.spendingType = null;
    this.serviceTypeList = null;
  }

  public long getId() {
    return this.id;
  }

  /**
   * Sets the value and its presence bit together, and returns this so calls can be chained, for
   * example new ServiceValidPeriod().setId(7).setServiceNum(2).
   */
  public ServiceValidPeriod setId(long id) {
    this.id = id;
    setIdIsSet(true);
    return this;
  }

  /**
   * Clears only the presence bit. The old number stays in id, which getId, equals and the standard
   * write still use, while compareTo and the tuple write treat the field as absent.
   */
  public void unsetId() {
    __isset_bit_vector.clear(__ID_ISSET_ID);
  }

  /** Returns true if field id is set (has been assigned a value) and false otherwise */
  public boolean isSetId() {
    return __isset_bit_vector.get(__ID_ISSET_ID);
  }

  /**
   * Flips the presence bit without touching the stored value. The readers call it right after
   * assigning id from the wire.
   */
  public void setIdIsSet(boolean value) {
    __isset_bit_vector.set(__ID_ISSET_ID, value);
  }

  public String getDoctorId() {
    return this.doctorId;
  }

  /**
   * Passing null here is the same as unsetDoctorId, because presence for this field is just a
   * non-null check.
   */
  public ServiceValidPeriod setDoctorId(String doctorId) {
    this.doctorId = doctorId;
    return this;
  }

  public void unsetDoctorId() {
    this.doctorId = null;
  }

  /** Returns true if field doctorId is set (has been assigned a value) and false otherwise */
  public boolean isSetDoctorId() {
    return this.doctorId != null;
  }

  /**
   * For reference fields, only false has an effect and nulls the value. true does nothing, since
   * presence follows from the value being non-null, so the schemes' setXIsSet(true) calls after a
   * read add no state.
   */
  public void setDoctorIdIsSet(boolean value) {
    if (!value) {
      this.doctorId = null;
    }
  }

  public String getStartTime() {
    return this.startTime;
  }

  public ServiceValidPeriod setStartTime(String startTime) {
    this.startTime = startTime;
    return this;
  }

  public void unsetStartTime() {
    this.startTime = null;
  }

  /** Returns true if field startTime is set (has been assigned a value) and false otherwise */
  public boolean isSetStartTime() {
    return this.startTime != null;
  }

  public void setStartTimeIsSet(boolean value) {
    if (!value) {
      this.startTime = null;
    }
  }

  public String getEndTime() {
    return this.endTime;
  }

  public ServiceValidPeriod setEndTime(String endTime) {
    this.endTime = endTime;
    return this;
  }

  public void unsetEndTime() {
    this.endTime = null;
  }

  /** Returns true if field endTime is set (has been assigned a value) and false otherwise */
  public boolean isSetEndTime() {
    return this.endTime != null;
  }

  public void setEndTimeIsSet(boolean value) {
    if (!value) {
      this.endTime = null;
    }
  }

  public String getServiceName() {
    return this.serviceName;
  }

  public ServiceValidPeriod setServiceName(String serviceName) {
    this.serviceName = serviceName;
    return this;
  }

  public void unsetServiceName() {
    this.serviceName = null;
  }

  /** Returns true if field serviceName is set (has been assigned a value) and false otherwise */
  public boolean isSetServiceName() {
    return this.serviceName != null;
  }

  public void setServiceNameIsSet(boolean value) {
    if (!value) {
      this.serviceName = null;
    }
  }

  public String getFigureUrl() {
    return this.figureUrl;
  }

  public ServiceValidPeriod setFigureUrl(String figureUrl) {
    this.figureUrl = figureUrl;
    return this;
  }

  public void unsetFigureUrl() {
    this.figureUrl = null;
  }

  /** Returns true if field figureUrl is set (has been assigned a value) and false otherwise */
  public boolean isSetFigureUrl() {
    return this.figureUrl != null;
  }

  public void setFigureUrlIsSet(boolean value) {
    if (!value) {
      this.figureUrl = null;
    }
  }

  /**
   * 
   * @see ServiceStatusEnum
   */
  public ServiceStatusEnum getStatus() {
    // Returns the enum constant as stored, null when unset. The wire carries the constant's
    // getValue() integer.
    return this.status;
  }

  /**
   * 
   * @see ServiceStatusEnum
   */
  public ServiceValidPeriod setStatus(ServiceStatusEnum status) {
    // Accepts null, which unsets the field. The standard write then omits field 7 entirely instead
    // of sending an integer.
    this.status = status;
    return this;
  }

  public void unsetStatus() {
    this.status = null;
  }

  /** Returns true if field status is set (has been assigned a value) and false otherwise */
  public boolean isSetStatus() {
    return this.status != null;
  }

  public void setStatusIsSet(boolean value) {
    if (!value) {
      this.status = null;
    }
  }

  public String getDoctorName() {
    return this.doctorName;
  }

  public ServiceValidPeriod setDoctorName(String doctorName) {
    this.doctorName = doctorName;
    return this;
  }

  public void unsetDoctorName() {
    this.doctorName = null;
  }

  /** Returns true if field doctorName is set (has been assigned a value) and false otherwise */
  public boolean isSetDoctorName() {
    return this.doctorName != null;
  }

  public void setDoctorNameIsSet(boolean value) {
    if (!value) {
      this.doctorName = null;
    }
  }

  public String getOrderCode() {
    return this.orderCode;
  }

  public ServiceValidPeriod setOrderCode(String orderCode) {
    this.orderCode = orderCode;
    return this;
  }

  public void unsetOrderCode() {
    this.orderCode = null;
  }

  /** Returns true if field orderCode is set (has been assigned a value) and false otherwise */
  public boolean isSetOrderCode() {
    return this.orderCode != null;
  }

  public void setOrderCodeIsSet(boolean value) {
    if (!value) {
      this.orderCode = null;
    }
  }

  public String getPayTime() {
    return this.payTime;
  }

  public ServiceValidPeriod setPayTime(String payTime) {
    this.payTime = payTime;
    return this;
  }

  public void unsetPayTime() {
    this.payTime = null;
  }

  /** Returns true if field payTime is set (has been assigned a value) and false otherwise */
  public boolean isSetPayTime() {
    return this.payTime != null;
  }

  public void setPayTimeIsSet(boolean value) {
    if (!value) {
      this.payTime = null;
    }
  }

  public double getPriceStrike() {
    return this.priceStrike;
  }

  /**
   * Setting a value always marks it present, so a price of 0.0 set through here differs from a
   * never-set field in isSetPriceStrike, compareTo and the tuple encoding.
   */
  public ServiceValidPeriod setPriceStrike(double priceStrike) {
    this.priceStrike = priceStrike;
    setPriceStrikeIsSet(true);
    return this;
  }

  /**
   * Clears the bit while keeping the last value in priceStrike. getPriceStrike still returns it,
   * and the standard scheme still writes it.
   */
  public void unsetPriceStrike() {
    __isset_bit_vector.clear(__PRICESTRIKE_ISSET_ID);
  }

  /** Returns true if field priceStrike is set (has been assigned a value) and false otherwise */
  public boolean isSetPriceStrike() {
    return __isset_bit_vector.get(__PRICESTRIKE_ISSET_ID);
  }

  public void setPriceStrikeIsSet(boolean value) {
    __isset_bit_vector.set(__PRICESTRIKE_ISSET_ID, value);
  }

  /**
   * 拓展服务类型
   * 
   * @see ExtensiveTypeEnum
   */
  public ExtensiveTypeEnum getExtensiveType() {
    return this.extensiveType;
  }

  /**
   * 拓展服务类型
   * 
   * @see ExtensiveTypeEnum
   */
  public ServiceValidPeriod setExtensiveType(ExtensiveTypeEnum extensiveType) {
    this.extensiveType = extensiveType;
    return this;
  }

  public void unsetExtensiveType() {
    this.extensiveType = null;
  }

  /** Returns true if field extensiveType is set (has been assigned a value) and false otherwise */
  public boolean isSetExtensiveType() {
    return this.extensiveType != null;
  }

  public void setExtensiveTypeIsSet(boolean value) {
    if (!value) {
      this.extensiveType = null;
    }
  }

  public long getServiceNum() {
    return this.serviceNum;
  }

  public ServiceValidPeriod setServiceNum(long serviceNum) {
    // Same pattern as setId: stores the value, raises bit 2 and returns this for chaining.
    this.serviceNum = serviceNum;
    setServiceNumIsSet(true);
    return this;
  }

  public void unsetServiceNum() {
    __isset_bit_vector.clear(__SERVICENUM_ISSET_ID);
  }

  /** Returns true if field serviceNum is set (has been assigned a value) and false otherwise */
  public boolean isSetServiceNum() {
    return __isset_bit_vector.get(__SERVICENUM_ISSET_ID);
  }

  public void setServiceNumIsSet(boolean value) {
    __isset_bit_vector.set(__SERVICENUM_ISSET_ID, value);
  }

  /**
   * 绑定时间
   */
  public String getBindingTime() {
    return this.bindingTime;
  }

  /**
   * 绑定时间
   */
  public ServiceValidPeriod setBindingTime(String bindingTime) {
    this.bindingTime = bindingTime;
    return this;
  }

  public void unsetBindingTime() {
    this.bindingTime = null;
  }

  /** Returns true if field bindingTime is set (has been assigned a value) and false otherwise */
  public boolean isSetBindingTime() {
    return this.bindingTime != null;
  }

  public void setBindingTimeIsSet(boolean value) {
    if (!value) {
      this.bindingTime = null;
    }
  }

  /**
   * 开销类型
   * 
   * @see SpendingTypeEnum
   */
  public SpendingTypeEnum getSpendingType() {
    return this.spendingType;
  }

  /**
   * 开销类型
   * 
   * @see SpendingTypeEnum
   */
  public ServiceValidPeriod setSpendingType(SpendingTypeEnum spendingType) {
    this.spendingType = spendingType;
    return this;
  }

  public void unsetSpendingType() {
    this.spendingType = null;
  }

  /** Returns true if field spendingType is set (has been assigned a value) and false otherwise */
  public boolean isSetSpendingType() {
    return this.spendingType != null;
  }

  public void setSpendingTypeIsSet(boolean value) {
    if (!value) {
      this.spendingType = null;
    }
  }

  public int getServiceTypeListSize() {
    // Reports 0 both for an unset list and for an empty one, so a caller cannot tell the two apart
    // from this value.
    return (this.serviceTypeList == null) ? 0 : this.serviceTypeList.size();
  }

  public Iterator<ServiceTypeObj> getServiceTypeListIterator() {
    // Returns null rather than an empty iterator when the list is unset, so callers must check
    // before calling hasNext.
    return (this.serviceTypeList == null) ? null : this.serviceTypeList.iterator();
  }

  public void addToServiceTypeList(ServiceTypeObj elem) {
    // Creates the list on first add, which also makes the field count as set from then on.
    if (this.serviceTypeList == null) {
      this.serviceTypeList = new ArrayList<ServiceTypeObj>();
    }
    this.serviceTypeList.add(elem);
  }

  public List<ServiceTypeObj> getServiceTypeList() {
    return this.serviceTypeList;
  }

  public ServiceValidPeriod setServiceTypeList(List<ServiceTypeObj> serviceTypeList) {
    // Keeps the caller's list instance. Later changes the caller makes to that list show through
    // here, and adds through addToServiceTypeList go into the caller's list.
    this.serviceTypeList = serviceTypeList;
    return this;
  }

  public void unsetServiceTypeList() {
    this.serviceTypeList = null;
  }

  /** Returns true if field serviceTypeList is set (has been assigned a value) and false otherwise */
  public boolean isSetServiceTypeList() {
    return this.serviceTypeList != null;
  }

  public void setServiceTypeListIsSet(boolean value) {
    if (!value) {
      this.serviceTypeList = null;
    }
  }

  public void setFieldValue(_Fields field, Object value) {
    // Generic setter used by reflective Thrift code. A null value calls the matching unsetX, and
    // any other value is cast to the field's Java type, so a wrongly typed value throws
    // ClassCastException.
    switch (field) {
    case ID:
      if (value == null) {
        unsetId();
      } else {
        // The cast to Long and its unboxing mean an Integer argument, for example, fails with
        // ClassCastException rather than being widened.
        setId((Long)value);
      }
      break;

    case DOCTOR_ID:
      if (value == null) {
        unsetDoctorId();
      } else {
        setDoctorId((String)value);
      }
      break;

    case START_TIME:
      if (value == null) {
        unsetStartTime();
      } else {
        setStartTime((String)value);
      }
      break;

    case END_TIME:
      if (value == null) {
        unsetEndTime();
      } else {
        setEndTime((String)value);
      }
      break;

    case SERVICE_NAME:
      if (value == null) {
        unsetServiceName();
      } else {
        setServiceName((String)value);
      }
      break;

    case FIGURE_URL:
      if (value == null) {
        unsetFigureUrl();
      } else {
        setFigureUrl((String)value);
      }
      break;

    case STATUS:
      if (value == null) {
        unsetStatus();
      } else {
        setStatus((ServiceStatusEnum)value);
      }
      break;

    case DOCTOR_NAME:
      if (value == null) {
        unsetDoctorName();
      } else {
        setDoctorName((String)value);
      }
      break;

    case ORDER_CODE:
      if (value == null) {
        unsetOrderCode();
      } else {
        setOrderCode((String)value);
      }
      break;

    case PAY_TIME:
      if (value == null) {
        unsetPayTime();
      } else {
        setPayTime((String)value);
      }
      break;

    case PRICE_STRIKE:
      if (value == null) {
        unsetPriceStrike();
      } else {
        setPriceStrike((Double)value);
      }
      break;

    case EXTENSIVE_TYPE:
      if (value == null) {
        unsetExtensiveType();
      } else {
        setExtensiveType((ExtensiveTypeEnum)value);
      }
      break;

    case SERVICE_NUM:
      if (value == null) {
        unsetServiceNum();
      } else {
        setServiceNum((Long)value);
      }
      break;

    case BINDING_TIME:
      if (value == null) {
        unsetBindingTime();
      } else {
        setBindingTime((String)value);
      }
      break;

    case SPENDING_TYPE:
      if (value == null) {
        unsetSpendingType();
      } else {
        setSpendingType((SpendingTypeEnum)value);
      }
      break;

    case SERVICE_TYPE_LIST:
      if (value == null) {
        unsetServiceTypeList();
      } else {
        // This cast is unchecked: the list elements are not inspected, so a list holding other
        // types is accepted here and fails only when an element is used as a ServiceTypeObj.
        setServiceTypeList((List<ServiceTypeObj>)value);
      }
      break;

    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case ID:
      // Primitive values are boxed, and they are returned even when their presence bit is clear,
      // so an unset id comes back as 0L, not null.
      return Long.valueOf(getId());

    case DOCTOR_ID:
      return getDoctorId();

    case START_TIME:
      return getStartTime();

    case END_TIME:
      return getEndTime();

    case SERVICE_NAME:
      return getServiceName();

    case FIGURE_URL:
      return getFigureUrl();

    case STATUS:
      return getStatus();

    case DOCTOR_NAME:
      return getDoctorName();

    case ORDER_CODE:
      return getOrderCode();

    case PAY_TIME:
      return getPayTime();

    case PRICE_STRIKE:
      return Double.valueOf(getPriceStrike());

    case EXTENSIVE_TYPE:
      return getExtensiveType();

    case SERVICE_NUM:
      return Long.valueOf(getServiceNum());

    case BINDING_TIME:
      return getBindingTime();

    case SPENDING_TYPE:
      return getSpendingType();

    case SERVICE_TYPE_LIST:
      return getServiceTypeList();

    }
    // Reached only if a new _Fields constant lacks a case above. A null field never gets here,
    // because switching on a null enum throws NullPointerException first.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Rejects null explicitly with IllegalArgumentException before the switch, which would
    // otherwise throw NullPointerException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case ID:
      return isSetId();
    case DOCTOR_ID:
      return isSetDoctorId();
    case START_TIME:
      return isSetStartTime();
    case END_TIME:
      return isSetEndTime();
    case SERVICE_NAME:
      return isSetServiceName();
    case FIGURE_URL:
      return isSetFigureUrl();
    case STATUS:
      return isSetStatus();
    case DOCTOR_NAME:
      return isSetDoctorName();
    case ORDER_CODE:
      return isSetOrderCode();
    case PAY_TIME:
      return isSetPayTime();
    case PRICE_STRIKE:
      return isSetPriceStrike();
    case EXTENSIVE_TYPE:
      return isSetExtensiveType();
    case SERVICE_NUM:
      return isSetServiceNum();
    case BINDING_TIME:
      return isSetBindingTime();
    case SPENDING_TYPE:
      return isSetSpendingType();
    case SERVICE_TYPE_LIST:
      return isSetServiceTypeList();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // Matches only instances of this class or its subclasses and then defers to the typed overload
    // below. Any other type, or null, gives false.
    if (that == null)
      return false;
    if (that instanceof ServiceValidPeriod)
      return this.equals((ServiceValidPeriod)that);
    return false;
  }

  public boolean equals(ServiceValidPeriod that) {
    if (that == null)
      return false;

    // Both flags are the constant true, so the two ids are always compared by value and their
    // presence bits are ignored. An unset id of 0 equals a set id of 0.
    boolean this_present_id = true;
    boolean that_present_id = true;
    if (this_present_id || that_present_id) {
      if (!(this_present_id && that_present_id))
        return false;
      if (this.id != that.id)
        return false;
    }

    // For reference fields, a field present on only one side makes the objects unequal. When both
    // are absent the check passes, and when both are present the values are compared with equals.
    boolean this_present_doctorId = true && this.isSetDoctorId();
    boolean that_present_doctorId = true && that.isSetDoctorId();
    if (this_present_doctorId || that_present_doctorId) {
      if (!(this_present_doctorId && that_present_doctorId))
        return false;
      if (!this.doctorId.equals(that.doctorId))
        return false;
    }

    boolean this_present_startTime = true && this.isSetStartTime();
    boolean that_present_startTime = true && that.isSetStartTime();
    if (this_present_startTime || that_present_startTime) {
      if (!(this_present_startTime && that_present_startTime))
        return false;
      if (!this.startTime.equals(that.startTime))
        return false;
    }

    boolean this_present_endTime = true && this.isSetEndTime();
    boolean that_present_endTime = true && that.isSetEndTime();
    if (this_present_endTime || that_present_endTime) {
      if (!(this_present_endTime && that_present_endTime))
        return false;
      if (!this.endTime.equals(that.endTime))
        return false;
    }

    boolean this_present_serviceName = true && this.isSetServiceName();
    boolean that_present_serviceName = true && that.isSetServiceName();
    if (this_present_serviceName || that_present_serviceName) {
      if (!(this_present_serviceName && that_present_serviceName))
        return false;
      if (!this.serviceName.equals(that.serviceName))
        return false;
    }

    boolean this_present_figureUrl = true && this.isSetFigureUrl();
    boolean that_present_figureUrl = true && that.isSetFigureUrl();
    if (this_present_figureUrl || that_present_figureUrl) {
      if (!(this_present_figureUrl && that_present_figureUrl))
        return false;
      if (!this.figureUrl.equals(that.figureUrl))
        return false;
    }

    boolean this_present_status = true && this.isSetStatus();
    boolean that_present_status = true && that.isSetStatus();
    if (this_present_status || that_present_status) {
      if (!(this_present_status && that_present_status))
        return false;
      if (!this.status.equals(that.status))
        return false;
    }

    boolean this_present_doctorName = true && this.isSetDoctorName();
    boolean that_present_doctorName = true && that.isSetDoctorName();
    if (this_present_doctorName || that_present_doctorName) {
      if (!(this_present_doctorName && that_present_doctorName))
        return false;
      if (!this.doctorName.equals(that.doctorName))
        return false;
    }

    boolean this_present_orderCode = true && this.isSetOrderCode();
    boolean that_present_orderCode = true && that.isSetOrderCode();
    if (this_present_orderCode || that_present_orderCode) {
      if (!(this_present_orderCode && that_present_orderCode))
        return false;
      if (!this.orderCode.equals(that.orderCode))
        return false;
    }

    boolean this_present_payTime = true && this.isSetPayTime();
    boolean that_present_payTime = true && that.isSetPayTime();
    if (this_present_payTime || that_present_payTime) {
      if (!(this_present_payTime && that_present_payTime))
        return false;
      if (!this.payTime.equals(that.payTime))
        return false;
    }

    // priceStrike is compared by its double value alone, without presence bits, just like id above
    // and serviceNum below.
    boolean this_present_priceStrike = true;
    boolean that_present_priceStrike = true;
    if (this_present_priceStrike || that_present_priceStrike) {
      if (!(this_present_priceStrike && that_present_priceStrike))
        return false;
      if (this.priceStrike != that.priceStrike)
        return false;
    }

    boolean this_present_extensiveType = true && this.isSetExtensiveType();
    boolean that_present_extensiveType = true && that.isSetExtensiveType();
    if (this_present_extensiveType || that_present_extensiveType) {
      if (!(this_present_extensiveType && that_present_extensiveType))
        return false;
      if (!this.extensiveType.equals(that.extensiveType))
        return false;
    }

    boolean this_present_serviceNum = true;
    boolean that_present_serviceNum = true;
    if (this_present_serviceNum || that_present_serviceNum) {
      if (!(this_present_serviceNum && that_present_serviceNum))
        return false;
      if (this.serviceNum != that.serviceNum)
        return false;
    }

    boolean this_present_bindingTime = true && this.isSetBindingTime();
    boolean that_present_bindingTime = true && that.isSetBindingTime();
    if (this_present_bindingTime || that_present_bindingTime) {
      if (!(this_present_bindingTime && that_present_bindingTime))
        return false;
      if (!this.bindingTime.equals(that.bindingTime))
        return false;
    }

    boolean this_present_spendingType = true && this.isSetSpendingType();
    boolean that_present_spendingType = true && that.isSetSpendingType();
    if (this_present_spendingType || that_present_spendingType) {
      if (!(this_present_spendingType && that_present_spendingType))
        return false;
      if (!this.spendingType.equals(that.spendingType))
        return false;
    }

    boolean this_present_serviceTypeList = true && this.isSetServiceTypeList();
    boolean that_present_serviceTypeList = true && that.isSetServiceTypeList();
    if (this_present_serviceTypeList || that_present_serviceTypeList) {
      if (!(this_present_serviceTypeList && that_present_serviceTypeList))
        return false;
      // Uses the list's own equals, which compares size and then each element pair in order, so
      // the same elements in a different order make the objects unequal.
      if (!this.serviceTypeList.equals(that.serviceTypeList))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // A constant hash meets the equals contract, since equal objects always share a hash, but
    // every instance falls into the same bucket of a hash-based collection.
    return 0;
  }

  public int compareTo(ServiceValidPeriod other) {
    // Objects of different runtime classes are ordered by class name, so only same-class pairs
    // reach the field-by-field comparison.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;
    ServiceValidPeriod typedOther = (ServiceValidPeriod)other;

    // Fields are compared in id order, and the first difference decides the result. For each
    // field, presence is compared first: Boolean false sorts before true, so an object without an
    // id sorts before one with an id. Values are compared only when both sides have the field.
    lastComparison = Boolean.valueOf(isSetId()).compareTo(typedOther.isSetId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetId()) {
      lastComparison = TBaseHelper.compareTo(this.id, typedOther.id);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDoctorId()).compareTo(typedOther.isSetDoctorId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDoctorId()) {
      lastComparison = TBaseHelper.compareTo(this.doctorId, typedOther.doctorId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetStartTime()).compareTo(typedOther.isSetStartTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStartTime()) {
      lastComparison = TBaseHelper.compareTo(this.startTime, typedOther.startTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetEndTime()).compareTo(typedOther.isSetEndTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetEndTime()) {
      lastComparison = TBaseHelper.compareTo(this.endTime, typedOther.endTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetServiceName()).compareTo(typedOther.isSetServiceName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetServiceName()) {
      lastComparison = TBaseHelper.compareTo(this.serviceName, typedOther.serviceName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetFigureUrl()).compareTo(typedOther.isSetFigureUrl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFigureUrl()) {
      lastComparison = TBaseHelper.compareTo(this.figureUrl, typedOther.figureUrl);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetStatus()).compareTo(typedOther.isSetStatus());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStatus()) {
      lastComparison = TBaseHelper.compareTo(this.status, typedOther.status);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDoctorName()).compareTo(typedOther.isSetDoctorName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDoctorName()) {
      lastComparison = TBaseHelper.compareTo(this.doctorName, typedOther.doctorName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOrderCode()).compareTo(typedOther.isSetOrderCode());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOrderCode()) {
      lastComparison = TBaseHelper.compareTo(this.orderCode, typedOther.orderCode);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPayTime()).compareTo(typedOther.isSetPayTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPayTime()) {
      lastComparison = TBaseHelper.compareTo(this.payTime, typedOther.payTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPriceStrike()).compareTo(typedOther.isSetPriceStrike());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPriceStrike()) {
      lastComparison = TBaseHelper.compareTo(this.priceStrike, typedOther.priceStrike);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetExtensiveType()).compareTo(typedOther.isSetExtensiveType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetExtensiveType()) {
      lastComparison = TBaseHelper.compareTo(this.extensiveType, typedOther.extensiveType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetServiceNum()).compareTo(typedOther.isSetServiceNum());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetServiceNum()) {
      lastComparison = TBaseHelper.compareTo(this.serviceNum, typedOther.serviceNum);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBindingTime()).compareTo(typedOther.isSetBindingTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBindingTime()) {
      lastComparison = TBaseHelper.compareTo(this.bindingTime, typedOther.bindingTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSpendingType()).compareTo(typedOther.isSetSpendingType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSpendingType()) {
      lastComparison = TBaseHelper.compareTo(this.spendingType, typedOther.spendingType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetServiceTypeList()).compareTo(typedOther.isSetServiceTypeList());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetServiceTypeList()) {
      lastComparison = TBaseHelper.compareTo(this.serviceTypeList, typedOther.serviceTypeList);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Used by generic TBase code to turn a wire id into a key. Like findByThriftId, it returns null
   * for an unknown id.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    // Picks the codec matching the protocol's scheme and reads into this object. Fields absent
    // from the input keep whatever values they already had, because the readers never call clear.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    // Picks the codec from the output protocol's scheme. The standard and tuple encodings differ
    // in how they treat unset primitive fields, as noted in each write.
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Builds "ServiceValidPeriod(" and then name:value pairs in field-id order. Nulls print as the
    // text null, and primitives print their stored value even when unset. Two unset objects give
    // "ServiceValidPeriod(id:0, doctorId:null, ... serviceTypeList:null)".
    StringBuilder sb = new StringBuilder("ServiceValidPeriod(");
    boolean first = true;

    sb.append("id:");
    sb.append(this.id);
    first = false;
    // first becomes false after the id entry and never turns back, so every later field is
    // preceded by ", ".
    if (!first) sb.append(", ");
    sb.append("doctorId:");
    if (this.doctorId == null) {
      sb.append("null");
    } else {
      sb.append(this.doctorId);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("startTime:");
    if (this.startTime == null) {
      sb.append("null");
    } else {
      sb.append(this.startTime);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("endTime:");
    if (this.endTime == null) {
      sb.append("null");
    } else {
      sb.append(this.endTime);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("serviceName:");
    if (this.serviceName == null) {
      sb.append("null");
    } else {
      sb.append(this.serviceName);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("figureUrl:");
    if (this.figureUrl == null) {
      sb.append("null");
    } else {
      sb.append(this.figureUrl);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("status:");
    if (this.status == null) {
      sb.append("null");
    } else {
      sb.append(this.status);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("doctorName:");
    if (this.doctorName == null) {
      sb.append("null");
    } else {
      sb.append(this.doctorName);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("orderCode:");
    if (this.orderCode == null) {
      sb.append("null");
    } else {
      sb.append(this.orderCode);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("payTime:");
    if (this.payTime == null) {
      sb.append("null");
    } else {
      sb.append(this.payTime);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("priceStrike:");
    sb.append(this.priceStrike);
    first = false;
    if (!first) sb.append(", ");
    sb.append("extensiveType:");
    if (this.extensiveType == null) {
      sb.append("null");
    } else {
      sb.append(this.extensiveType);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("serviceNum:");
    sb.append(this.serviceNum);
    first = false;
    if (!first) sb.append(", ");
    sb.append("bindingTime:");
    if (this.bindingTime == null) {
      sb.append("null");
    } else {
      sb.append(this.bindingTime);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("spendingType:");
    if (this.spendingType == null) {
      sb.append("null");
    } else {
      sb.append(this.spendingType);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("serviceTypeList:");
    if (this.serviceTypeList == null) {
      sb.append("null");
    } else {
      // Relies on the list's toString, which calls toString on each ServiceTypeObj element.
      sb.append(this.serviceTypeList);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Has no checks, so reading and writing accept any combination of set and unset fields. Both
   * standard codec paths still call it, so any check added here applies on the way in and on the
   * way out.
   */
  public void validate() throws TException {
  }

  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      // Java serialization writes the Thrift compact encoding in place of the default
      // field-by-field form. TCompactProtocol uses the standard scheme, so the primitives are
      // written even when unset.
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // Java deserialization skips field initializers, so the isset bit vector must be recreated here.
      __isset_bit_vector = new BitSet(1);
      // Fills the newly created object from the compact encoding. Any TException from the read is
      // rethrown as an IOException, since readObject may only declare stream exceptions.
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private static class ServiceValidPeriodStandardSchemeFactory implements SchemeFactory {
    /**
     * Returns a new codec on every call. The codec keeps no state of its own, so sharing one
     * instance would work the same.
     */
    public ServiceValidPeriodStandardScheme getScheme() {
      return new ServiceValidPeriodStandardScheme();
    }
  }

  private static class ServiceValidPeriodStandardScheme extends StandardScheme<ServiceValidPeriod> {

    /**
     * Reads fields one at a time until the STOP marker. Each field is stored only when its id is
     * known and its wire type matches the declared type. Otherwise it is skipped, so a peer can
     * send extra or retyped fields without breaking the read.
     */
    public void read(TProtocol iprot, ServiceValidPeriod struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // STOP is the only way out of this loop, so a stream that ends early surfaces as an
        // exception from the protocol, not as a partial result.
        if (schemeField.type == TType.STOP) { 
          break;
        }
        // Dispatches on the numeric id carried on the wire, not on the field name, so renaming a
        // field does not change its encoding.
        switch (schemeField.id) {
          case 1: // ID
            if (schemeField.type == TType.I64) {
              struct.id = iprot.readI64();
              struct.setIdIsSet(true);
            } else { 
              // A known id with an unexpected type is consumed and discarded rather than rejected,
              // and the field keeps its previous value.
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // DOCTOR_ID
            if (schemeField.type == TType.STRING) {
              struct.doctorId = iprot.readString();
              struct.setDoctorIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // START_TIME
            if (schemeField.type == TType.STRING) {
              struct.startTime = iprot.readString();
              struct.setStartTimeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // END_TIME
            if (schemeField.type == TType.STRING) {
              struct.endTime = iprot.readString();
              struct.setEndTimeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // SERVICE_NAME
            if (schemeField.type == TType.STRING) {
              struct.serviceName = iprot.readString();
              struct.setServiceNameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // FIGURE_URL
            if (schemeField.type == TType.STRING) {
              struct.figureUrl = iprot.readString();
              struct.setFigureUrlIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // STATUS
            if (schemeField.type == TType.I32) {
              // The integer is mapped through ServiceStatusEnum.findByValue. If that yields null
              // for an unrecognised code, the field stays null and reads as unset, because
              // setStatusIsSet(true) does not change a reference field.
              struct.status = ServiceStatusEnum.findByValue(iprot.readI32());
              struct.setStatusIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // DOCTOR_NAME
            if (schemeField.type == TType.STRING) {
              struct.doctorName = iprot.readString();
              struct.setDoctorNameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // ORDER_CODE
            if (schemeField.type == TType.STRING) {
              struct.orderCode = iprot.readString();
              struct.setOrderCodeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // PAY_TIME
            if (schemeField.type == TType.STRING) {
              struct.payTime = iprot.readString();
              struct.setPayTimeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // PRICE_STRIKE
            if (schemeField.type == TType.DOUBLE) {
              struct.priceStrike = iprot.readDouble();
              struct.setPriceStrikeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // EXTENSIVE_TYPE
            if (schemeField.type == TType.I32) {
              struct.extensiveType = ExtensiveTypeEnum.findByValue(iprot.readI32());
              struct.setExtensiveTypeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 13: // SERVICE_NUM
            if (schemeField.type == TType.I64) {
              struct.serviceNum = iprot.readI64();
              struct.setServiceNumIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 14: // BINDING_TIME
            if (schemeField.type == TType.STRING) {
              struct.bindingTime = iprot.readString();
              struct.setBindingTimeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 15: // SPENDING_TYPE
            if (schemeField.type == TType.I32) {
              struct.spendingType = SpendingTypeEnum.findByValue(iprot.readI32());
              struct.setSpendingTypeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 16: // SERVICE_TYPE_LIST
            if (schemeField.type == TType.LIST) {
              {
                // Reads the header that carries the element count, then preallocates that capacity
                // and reads each element as a full ServiceTypeObj struct, in order. A count of 0
                // leaves an empty list that still counts as set.
                TList _list0 = iprot.readListBegin();
                struct.serviceTypeList = new ArrayList<ServiceTypeObj>(_list0.size);
                for (int _i1 = 0; _i1 < _list0.size; ++_i1)
                {
                  ServiceTypeObj _elem2;
                  _elem2 = new ServiceTypeObj();
                  _elem2.read(iprot);
                  struct.serviceTypeList.add(_elem2);
                }
                iprot.readListEnd();
              }
              struct.setServiceTypeListIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Ids outside 1 to 16 are skipped whatever their type, which lets an older reader accept
          // messages carrying newer fields.
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Runs once every field has been read, so any check added to validate sees the complete
      // object.
      struct.validate();
    }

    public void write(TProtocol oprot, ServiceValidPeriod struct) throws TException {
      // Checks before any bytes are written, so a failing check leaves the output untouched.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // id is written unconditionally, so an object whose id was never set still sends 0 as field
      // 1.
      oprot.writeFieldBegin(ID_FIELD_DESC);
      oprot.writeI64(struct.id);
      oprot.writeFieldEnd();
      // Null reference fields are left out of the output, and a reader then sees them as absent
      // instead of receiving an empty value.
      if (struct.doctorId != null) {
        oprot.writeFieldBegin(DOCTOR_ID_FIELD_DESC);
        oprot.writeString(struct.doctorId);
        oprot.writeFieldEnd();
      }
      if (struct.startTime != null) {
        oprot.writeFieldBegin(START_TIME_FIELD_DESC);
        oprot.writeString(struct.startTime);
        oprot.writeFieldEnd();
      }
      if (struct.endTime != null) {
        oprot.writeFieldBegin(END_TIME_FIELD_DESC);
        oprot.writeString(struct.endTime);
        oprot.writeFieldEnd();
      }
      if (struct.serviceName != null) {
        oprot.writeFieldBegin(SERVICE_NAME_FIELD_DESC);
        oprot.writeString(struct.serviceName);
        oprot.writeFieldEnd();
      }
      if (struct.figureUrl != null) {
        oprot.writeFieldBegin(FIGURE_URL_FIELD_DESC);
        oprot.writeString(struct.figureUrl);
        oprot.writeFieldEnd();
      }
      if (struct.status != null) {
        oprot.writeFieldBegin(STATUS_FIELD_DESC);
        oprot.writeI32(struct.status.getValue());
        oprot.writeFieldEnd();
      }
      if (struct.doctorName != null) {
        oprot.writeFieldBegin(DOCTOR_NAME_FIELD_DESC);
        oprot.writeString(struct.doctorName);
        oprot.writeFieldEnd();
      }
      if (struct.orderCode != null) {
        oprot.writeFieldBegin(ORDER_CODE_FIELD_DESC);
        oprot.writeString(struct.orderCode);
        oprot.writeFieldEnd();
      }
      if (struct.payTime != null) {
        oprot.writeFieldBegin(PAY_TIME_FIELD_DESC);
        oprot.writeString(struct.payTime);
        oprot.writeFieldEnd();
      }
      // priceStrike and serviceNum (just below) are always written like id, so on this path a
      // reader cannot tell an unset value from zero.
      oprot.writeFieldBegin(PRICE_STRIKE_FIELD_DESC);
      oprot.writeDouble(struct.priceStrike);
      oprot.writeFieldEnd();
      if (struct.extensiveType != null) {
        oprot.writeFieldBegin(EXTENSIVE_TYPE_FIELD_DESC);
        oprot.writeI32(struct.extensiveType.getValue());
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(SERVICE_NUM_FIELD_DESC);
      oprot.writeI64(struct.serviceNum);
      oprot.writeFieldEnd();
      if (struct.bindingTime != null) {
        oprot.writeFieldBegin(BINDING_TIME_FIELD_DESC);
        oprot.writeString(struct.bindingTime);
        oprot.writeFieldEnd();
      }
      if (struct.spendingType != null) {
        oprot.writeFieldBegin(SPENDING_TYPE_FIELD_DESC);
        oprot.writeI32(struct.spendingType.getValue());
        oprot.writeFieldEnd();
      }
      if (struct.serviceTypeList != null) {
        oprot.writeFieldBegin(SERVICE_TYPE_LIST_FIELD_DESC);
        {
          // The header records the element type STRUCT and the current size, and then each element
          // writes itself. The list must not change during the write, or the count and the
          // elements written will disagree.
          oprot.writeListBegin(new TList(TType.STRUCT, struct.serviceTypeList.size()));
          for (ServiceTypeObj _iter3 : struct.serviceTypeList)
          {
            _iter3.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      // The STOP marker ends the struct. The standard read loop depends on it to stop reading
      // fields.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class ServiceValidPeriodTupleSchemeFactory implements SchemeFactory {
    /**
     * Builds the compact tuple codec, which assumes both sides hold the same field list, since it
     * sends no field ids or types.
     */
    public ServiceValidPeriodTupleScheme getScheme() {
      return new ServiceValidPeriodTupleScheme();
    }
  }

  private static class ServiceValidPeriodTupleScheme extends TupleScheme<ServiceValidPeriod> {

    @Override
    public void write(TProtocol prot, ServiceValidPeriod struct) throws TException {
      // The tuple codec works only with a TTupleProtocol. Any other protocol passed in fails this
      // cast with ClassCastException.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit n marks field id n+1 as present, and here the three primitives follow their isset bits
      // rather than always being sent. For example, with only id and serviceNum set, bits 0 and 12
      // are raised.
      BitSet optionals = new BitSet();
      if (struct.isSetId()) {
        optionals.set(0);
      }
      if (struct.isSetDoctorId()) {
        optionals.set(1);
      }
      if (struct.isSetStartTime()) {
        optionals.set(2);
      }
      if (struct.isSetEndTime()) {
        optionals.set(3);
      }
      if (struct.isSetServiceName()) {
        optionals.set(4);
      }
      if (struct.isSetFigureUrl()) {
        optionals.set(5);
      }
      if (struct.isSetStatus()) {
        optionals.set(6);
      }
      if (struct.isSetDoctorName()) {
        optionals.set(7);
      }
      if (struct.isSetOrderCode()) {
        optionals.set(8);
      }
      if (struct.isSetPayTime()) {
        optionals.set(9);
      }
      if (struct.isSetPriceStrike()) {
        optionals.set(10);
      }
      if (struct.isSetExtensiveType()) {
        optionals.set(11);
      }
      if (struct.isSetServiceNum()) {
        optionals.set(12);
      }
      if (struct.isSetBindingTime()) {
        optionals.set(13);
      }
      if (struct.isSetSpendingType()) {
        optionals.set(14);
      }
      if (struct.isSetServiceTypeList()) {
        optionals.set(15);
      }
      // Writes exactly 16 bits, one per field, so the read side must call readBitSet(16) with the
      // same width.
      oprot.writeBitSet(optionals, 16);
      // Values follow in field-id order with no tags, and only for the bits raised above. With id
      // 5 and serviceNum 3 set, the output is the mask followed by the i64 5 and then the i64 3.
      if (struct.isSetId()) {
        oprot.writeI64(struct.id);
      }
      if (struct.isSetDoctorId()) {
        oprot.writeString(struct.doctorId);
      }
      if (struct.isSetStartTime()) {
        oprot.writeString(struct.startTime);
      }
      if (struct.isSetEndTime()) {
        oprot.writeString(struct.endTime);
      }
      if (struct.isSetServiceName()) {
        oprot.writeString(struct.serviceName);
      }
      if (struct.isSetFigureUrl()) {
        oprot.writeString(struct.figureUrl);
      }
      if (struct.isSetStatus()) {
        oprot.writeI32(struct.status.getValue());
      }
      if (struct.isSetDoctorName()) {
        oprot.writeString(struct.doctorName);
      }
      if (struct.isSetOrderCode()) {
        oprot.writeString(struct.orderCode);
      }
      if (struct.isSetPayTime()) {
        oprot.writeString(struct.payTime);
      }
      if (struct.isSetPriceStrike()) {
        oprot.writeDouble(struct.priceStrike);
      }
      if (struct.isSetExtensiveType()) {
        oprot.writeI32(struct.extensiveType.getValue());
      }
      if (struct.isSetServiceNum()) {
        oprot.writeI64(struct.serviceNum);
      }
      if (struct.isSetBindingTime()) {
        oprot.writeString(struct.bindingTime);
      }
      if (struct.isSetSpendingType()) {
        oprot.writeI32(struct.spendingType.getValue());
      }
      if (struct.isSetServiceTypeList()) {
        {
          // Only the element count is written, with no element-type header, because the reader
          // already knows the elements are ServiceTypeObj structs.
          oprot.writeI32(struct.serviceTypeList.size());
          for (ServiceTypeObj _iter4 : struct.serviceTypeList)
          {
            _iter4.write(oprot);
          }
        }
      }
    }

    @Override
    public void read(TProtocol prot, ServiceValidPeriod struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the 16-bit mask, and each bit decides whether a value follows. The checks must run
      // in the same order as the write, since the values carry no ids to realign a mismatch.
      BitSet incoming = iprot.readBitSet(16);
      if (incoming.get(0)) {
        struct.id = iprot.readI64();
        struct.setIdIsSet(true);
      }
      if (incoming.get(1)) {
        struct.doctorId = iprot.readString();
        struct.setDoctorIdIsSet(true);
      }
      if (incoming.get(2)) {
        struct.startTime = iprot.readString();
        struct.setStartTimeIsSet(true);
      }
      if (incoming.get(3)) {
        struct.endTime = iprot.readString();
        struct.setEndTimeIsSet(true);
      }
      if (incoming.get(4)) {
        struct.serviceName = iprot.readString();
        struct.setServiceNameIsSet(true);
      }
      if (incoming.get(5)) {
        struct.figureUrl = iprot.readString();
        struct.setFigureUrlIsSet(true);
      }
      if (incoming.get(6)) {
        struct.status = ServiceStatusEnum.findByValue(iprot.readI32());
        struct.setStatusIsSet(true);
      }
      if (incoming.get(7)) {
        struct.doctorName = iprot.readString();
        struct.setDoctorNameIsSet(true);
      }
      if (incoming.get(8)) {
        struct.orderCode = iprot.readString();
        struct.setOrderCodeIsSet(true);
      }
      if (incoming.get(9)) {
        struct.payTime = iprot.readString();
        struct.setPayTimeIsSet(true);
      }
      if (incoming.get(10)) {
        struct.priceStrike = iprot.readDouble();
        struct.setPriceStrikeIsSet(true);
      }
      if (incoming.get(11)) {
        struct.extensiveType = ExtensiveTypeEnum.findByValue(iprot.readI32());
        struct.setExtensiveTypeIsSet(true);
      }
      if (incoming.get(12)) {
        struct.serviceNum = iprot.readI64();
        struct.setServiceNumIsSet(true);
      }
      if (incoming.get(13)) {
        struct.bindingTime = iprot.readString();
        struct.setBindingTimeIsSet(true);
      }
      if (incoming.get(14)) {
        struct.spendingType = SpendingTypeEnum.findByValue(iprot.readI32());
        struct.setSpendingTypeIsSet(true);
      }
      if (incoming.get(15)) {
        {
          // Rebuilds the list header from the bare count, using the element type known from the
          // schema, then reads that many ServiceTypeObj values in order.
          TList _list5 = new TList(TType.STRUCT, iprot.readI32());
          struct.serviceTypeList = new ArrayList<ServiceTypeObj>(_list5.size);
          for (int _i6 = 0; _i6 < _list5.size; ++_i6)
          {
            ServiceTypeObj _elem7;
            _elem7 = new ServiceTypeObj();
            _elem7.read(iprot);
            struct.serviceTypeList.add(_elem7);
          }
        }
        struct.setServiceTypeListIsSet(true);
      }
    }
  }

}
