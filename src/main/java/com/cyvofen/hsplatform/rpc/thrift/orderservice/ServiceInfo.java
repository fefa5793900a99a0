/*
 * Holds thirteen values (eight strings besides three more, a double, a string-to-string map and a
 * list of OperateInfo records) and converts itself to and from Apache Thrift protocols. read and
 * write look up a scheme object by the protocol's scheme class. The standard scheme sends each
 * present field tagged with its id and type, and the tuple scheme sends a presence bitset followed
 * by bare values in id order. Presence is tracked two ways: object fields count as set when
 * non-null, and the primitive price uses a bit in __isset_bit_vector. Java serialization is routed
 * through the compact protocol by writeObject and readObject.
 */
package com.cyvofen.hsplatform.rpc.thrift.orderservice;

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
import org.apache.thrift.meta_data.MapMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMap;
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
 * Fields are public and may be assigned directly. Assigning price that way skips setPrice, so its
 * isset bit keeps whatever value it had, and the tuple scheme and compareTo then treat the field
 * by that stale bit.
 */
public class ServiceInfo implements TBase<ServiceInfo, ServiceInfo._Fields>, Serializable, Cloneable {
  /**
   * Struct name passed to writeStructBegin by the standard scheme; readers do not check it here.
   */
  private static final TStruct STRUCT_DESC = new TStruct("ServiceInfo");

  /**
   * Each descriptor carries the name, wire type and id the standard scheme writes before a value.
   * The ids must match the _Fields constants, the case labels in both read switches and the peer's
   * definition, because a reader matches fields by id and type, not by name.
   */
  private static final TField COMMODITY_ID_FIELD_DESC = new TField("commodityId", TType.STRING, (short)1);
  private static final TField NAME_DISPLAY_FIELD_DESC = new TField("nameDisplay", TType.STRING, (short)2);
  private static final TField PRICE_FIELD_DESC = new TField("price", TType.DOUBLE, (short)3);
  private static final TField SERVICE_ICON_URL_FIELD_DESC = new TField("serviceIconUrl", TType.STRING, (short)4);
  private static final TField SERVICE_STATE_FIELD_DESC = new TField("serviceState", TType.STRING, (short)5);
  private static final TField SERVICE_TYPE_FIELD_DESC = new TField("serviceType", TType.STRING, (short)6);
  private static final TField SERVER_TYPE_FIELD_DESC = new TField("serverType", TType.STRING, (short)7);
  private static final TField SERVICE_URL_FIELD_DESC = new TField("serviceUrl", TType.STRING, (short)8);
  /**
   * Only the container kind is declared here; the key and value types (both STRING) are written
   * separately in the map header.
   */
  private static final TField PARAM_MAP_FIELD_DESC = new TField("paramMap", TType.MAP, (short)9);
  /**
   * Declared as LIST; the element type STRUCT is written in the list header.
   */
  private static final TField OPT_LIST_FIELD_DESC = new TField("optList", TType.LIST, (short)10);
  private static final TField SERVICE_START_TIME_FIELD_DESC = new TField("serviceStartTime", TType.STRING, (short)11);
  private static final TField SERVICE_END_TIME_FIELD_DESC = new TField("serviceEndTime", TType.STRING, (short)12);
  private static final TField SERIAL_NUMBER_FIELD_DESC = new TField("serialNumber", TType.STRING, (short)13);

  /**
   * Filled once at class initialisation with exactly two entries. read and write index it with the
   * protocol's getScheme(), so a protocol reporting any other scheme class gets null and fails
   * with NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new ServiceInfoStandardSchemeFactory());
    schemes.put(TupleScheme.class, new ServiceInfoTupleSchemeFactory());
  }

  /**
   * Null means unset for this and every other object field; there is no separate flag for them.
   */
  public String commodityId;
  public String nameDisplay;
  /**
   * A primitive cannot be null, so whether price is present is kept in bit __PRICE_ISSET_ID of
   * __isset_bit_vector, not in the value itself.
   */
  public double price;
  public String serviceIconUrl;
  public String serviceState;
  public String serviceType;
  public String serverType;
  public String serviceUrl;
  /**
   * The setter and the all-arguments constructor store the caller's map reference, so later
   * changes through that reference show up here; only the copy constructor builds a fresh map.
   */
  public Map<String,String> paramMap;
  /**
   * Stored by reference like paramMap; element order is preserved on the wire by both schemes.
   */
  public List<OperateInfo> optList;
  public String serviceStartTime;
  public String serviceEndTime;
  public String serialNumber;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * Each constant pairs a wire id with a field name; declaration order equals id order, which
     * the EnumMap in metaDataMap relies on for iteration order.
     */
    COMMODITY_ID((short)1, "commodityId"),
    NAME_DISPLAY((short)2, "nameDisplay"),
    PRICE((short)3, "price"),
    SERVICE_ICON_URL((short)4, "serviceIconUrl"),
    SERVICE_STATE((short)5, "serviceState"),
    SERVICE_TYPE((short)6, "serviceType"),
    SERVER_TYPE((short)7, "serverType"),
    SERVICE_URL((short)8, "serviceUrl"),
    PARAM_MAP((short)9, "paramMap"),
    OPT_LIST((short)10, "optList"),
    SERVICE_START_TIME((short)11, "serviceStartTime"),
    SERVICE_END_TIME((short)12, "serviceEndTime"),
    SERIAL_NUMBER((short)13, "serialNumber");

    /**
     * Built once from every constant so findByName is a single hash lookup instead of a scan.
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
      // Ids 1 to 13 map one-to-one; zero, negatives and anything above 13 fall to the default and
      // yield null. The read schemes switch on the id themselves rather than calling this.
      switch(fieldId) {
        case 1: // COMMODITY_ID
          return COMMODITY_ID;
        case 2: // NAME_DISPLAY
          return NAME_DISPLAY;
        case 3: // PRICE
          return PRICE;
        case 4: // SERVICE_ICON_URL
          return SERVICE_ICON_URL;
        case 5: // SERVICE_STATE
          return SERVICE_STATE;
        case 6: // SERVICE_TYPE
          return SERVICE_TYPE;
        case 7: // SERVER_TYPE
          return SERVER_TYPE;
        case 8: // SERVICE_URL
          return SERVICE_URL;
        case 9: // PARAM_MAP
          return PARAM_MAP;
        case 10: // OPT_LIST
          return OPT_LIST;
        case 11: // SERVICE_START_TIME
          return SERVICE_START_TIME;
        case 12: // SERVICE_END_TIME
          return SERVICE_END_TIME;
        case 13: // SERIAL_NUMBER
          return SERIAL_NUMBER;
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
      // The message includes the offending id, e.g. findByThriftIdOrThrow(14) reports "Field 14
      // doesn't exist!".
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Lookup is exact and case-sensitive, so "commodityid" or a name with spaces returns null.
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
  private static final int __PRICE_ISSET_ID = 0;
  /**
   * Sized for one bit; only bit 0 is ever read or written. readObject recreates it because
   * deserialisation does not run this initialiser.
   */
  private BitSet __isset_bit_vector = new BitSet(1);

  /**
   * Per-field requirement and type descriptions; unmodifiable once built so shared readers cannot
   * alter it.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // An EnumMap keeps entries in constant order, which is id order 1 to 13.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Every field is DEFAULT, neither required nor optional, which is why validate has nothing to
    // check.
    tmpMap.put(_Fields.COMMODITY_ID, new FieldMetaData("commodityId", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.NAME_DISPLAY, new FieldMetaData("nameDisplay", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.PRICE, new FieldMetaData("price", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.DOUBLE)));
    tmpMap.put(_Fields.SERVICE_ICON_URL, new FieldMetaData("serviceIconUrl", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.SERVICE_STATE, new FieldMetaData("serviceState", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.SERVICE_TYPE, new FieldMetaData("serviceType", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.SERVER_TYPE, new FieldMetaData("serverType", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.SERVICE_URL, new FieldMetaData("serviceUrl", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    // Nested metadata records that both the keys and the values are strings.
    tmpMap.put(_Fields.PARAM_MAP, new FieldMetaData("paramMap", TFieldRequirementType.DEFAULT, 
        new MapMetaData(TType.MAP, 
            new FieldValueMetaData(TType.STRING), 
            new FieldValueMetaData(TType.STRING))));
    // Element metadata points at OperateInfo so generic code can walk into the nested records.
    tmpMap.put(_Fields.OPT_LIST, new FieldMetaData("optList", TFieldRequirementType.DEFAULT, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, OperateInfo.class))));
    tmpMap.put(_Fields.SERVICE_START_TIME, new FieldMetaData("serviceStartTime", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.SERVICE_END_TIME, new FieldMetaData("serviceEndTime", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.SERIAL_NUMBER, new FieldMetaData("serialNumber", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map under this class so code holding only the Class object can look up field
    // metadata.
    FieldMetaData.addStructMetaDataMap(ServiceInfo.class, metaDataMap);
  }

  /**
   * Leaves every object field null and price at 0.0 with its isset bit clear, so isSet reports
   * false for all thirteen fields.
   */
  public ServiceInfo() {
  }

  /**
   * Marks price as set even when the argument is 0.0, unlike the no-argument constructor. The map
   * and list arguments are stored as given, not copied.
   */
  public ServiceInfo(
    String commodityId,
    String nameDisplay,
    double price,
    String serviceIconUrl,
    String serviceState,
    String serviceType,
    String serverType,
    String serviceUrl,
    Map<String,String> paramMap,
    List<OperateInfo> optList,
    String serviceStartTime,
    String serviceEndTime,
    String serialNumber)
  {
    this();
    this.commodityId = commodityId;
    this.nameDisplay = nameDisplay;
    this.price = price;
    setPriceIsSet(true);
    this.serviceIconUrl = serviceIconUrl;
    this.serviceState = serviceState;
    this.serviceType = serviceType;
    this.serverType = serverType;
    this.serviceUrl = serviceUrl;
    this.paramMap = paramMap;
    this.optList = optList;
    this.serviceStartTime = serviceStartTime;
    this.serviceEndTime = serviceEndTime;
    this.serialNumber = serialNumber;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public ServiceInfo(ServiceInfo other) {
    // Clearing first and then OR-ing copies the other instance's bits exactly, which carries over
    // whether price was set.
    __isset_bit_vector.clear();
    __isset_bit_vector.or(other.__isset_bit_vector);
    // Strings are immutable, so sharing the reference is enough; a null source field stays null
    // here because the branch is skipped.
    if (other.isSetCommodityId()) {
      this.commodityId = other.commodityId;
    }
    if (other.isSetNameDisplay()) {
      this.nameDisplay = other.nameDisplay;
    }
    // Copied without a check because a primitive has no null state; its presence already came over
    // with the bit vector.
    this.price = other.price;
    if (other.isSetServiceIconUrl()) {
      this.serviceIconUrl = other.serviceIconUrl;
    }
    if (other.isSetServiceState()) {
      this.serviceState = other.serviceState;
    }
    if (other.isSetServiceType()) {
      this.serviceType = other.serviceType;
    }
    if (other.isSetServerType()) {
      this.serverType = other.serverType;
    }
    if (other.isSetServiceUrl()) {
      this.serviceUrl = other.serviceUrl;
    }
    if (other.isSetParamMap()) {
      // A fresh HashMap means later puts on either instance do not affect the other; keys and
      // values are strings and are shared as they are.
      Map<String,String> __this__paramMap = new HashMap<String,String>();
      for (Map.Entry<String, String> other_element : other.paramMap.entrySet()) {

        String other_element_key = other_element.getKey();
        String other_element_value = other_element.getValue();

        String __this__paramMap_copy_key = other_element_key;

        String __this__paramMap_copy_value = other_element_value;

        __this__paramMap.put(__this__paramMap_copy_key, __this__paramMap_copy_value);
      }
      this.paramMap = __this__paramMap;
    }
    if (other.isSetOptList()) {
      // Builds a new list and passes each element to new OperateInfo(element), keeping the source
      // order, so adding to or removing from either list leaves the other alone.
      List<OperateInfo> __this__optList = new ArrayList<OperateInfo>();
      for (OperateInfo other_element : other.optList) {
        __this__optList.add(new OperateInfo(other_element));
      }
      this.optList = __this__optList;
    }
    if (other.isSetServiceStartTime()) {
      this.serviceStartTime = other.serviceStartTime;
    }
    if (other.isSetServiceEndTime()) {
      this.serviceEndTime = other.serviceEndTime;
    }
    if (other.isSetSerialNumber()) {
      this.serialNumber = other.serialNumber;
    }
  }

  /**
   * Same result as the copy constructor; offered through TBase so callers need not know the
   * concrete type.
   */
  public ServiceInfo deepCopy() {
    return new ServiceInfo(this);
  }

  @Override
  public void clear() {
    // Returns the instance to the state of the no-argument constructor, which the standard and
    // tuple readers do not do themselves before reading.
    this.commodityId = null;
    this.nameDisplay = null;
    // The bit is cleared and the value zeroed, so both isSetPrice and getPrice reflect a fresh
    // instance.
    setPriceIsSet(false);
    this.price = 0.0;
    this.serviceIconUrl = null;
    this.serviceState = null;
    this.serviceType = null;
    this.serverType = null;
    this.serviceUrl = null;
    this.paramMap = null;
    this.optList = null;
    this.serviceStartTime = null;
    this.serviceEndTime = null;
    this.serialNumber = null;
  }

  public String getCommodityId() {
    return this.commodityId;
  }

  /**
   * Returns this so calls can be chained; passing null has the same effect as unsetCommodityId.
   */
  public ServiceInfo setCommodityId(String commodityId) {
    this.commodityId = commodityId;
    return this;
  }

  public void unsetCommodityId() {
    this.commodityId = null;
  }

  /** Returns true if field commodityId is set (has been assigned a value) and false otherwise */
  public boolean isSetCommodityId() {
    return this.commodityId != null;
  }

  /**
   * Passing true does nothing, since presence for object fields comes only from a non-null value;
   * the readers call it with true right after assigning, so the assignment alone is what makes the
   * field set.
   */
  public void setCommodityIdIsSet(boolean value) {
    if (!value) {
      this.commodityId = null;
    }
  }

  public String getNameDisplay() {
    return this.nameDisplay;
  }

  public ServiceInfo setNameDisplay(String nameDisplay) {
    this.nameDisplay = nameDisplay;
    return this;
  }

  public void unsetNameDisplay() {
    this.nameDisplay = null;
  }

  /** Returns true if field nameDisplay is set (has been assigned a value) and false otherwise */
  public boolean isSetNameDisplay() {
    return this.nameDisplay != null;
  }

  public void setNameDisplayIsSet(boolean value) {
    if (!value) {
      this.nameDisplay = null;
    }
  }

  /**
   * Returns the stored value whatever the bit says, e.g. after unsetPrice the old value is still
   * returned.
   */
  public double getPrice() {
    return this.price;
  }

  /**
   * Setting any value, including 0.0, turns the bit on.
   */
  public ServiceInfo setPrice(double price) {
    this.price = price;
    setPriceIsSet(true);
    return this;
  }

  public void unsetPrice() {
    // Only the bit is cleared; the stored double stays, and the standard writer still sends it
    // because it writes price unconditionally.
    __isset_bit_vector.clear(__PRICE_ISSET_ID);
  }

  /** Returns true if field price is set (has been assigned a value) and false otherwise */
  public boolean isSetPrice() {
    return __isset_bit_vector.get(__PRICE_ISSET_ID);
  }

  /**
   * The only place that flips the bit; constructors, setPrice, clear and both readers all go
   * through it.
   */
  public void setPriceIsSet(boolean value) {
    __isset_bit_vector.set(__PRICE_ISSET_ID, value);
  }

  public String getServiceIconUrl() {
    return this.serviceIconUrl;
  }

  public ServiceInfo setServiceIconUrl(String serviceIconUrl) {
    this.serviceIconUrl = serviceIconUrl;
    return this;
  }

  public void unsetServiceIconUrl() {
    this.serviceIconUrl = null;
  }

  /** Returns true if field serviceIconUrl is set (has been assigned a value) and false otherwise */
  public boolean isSetServiceIconUrl() {
    return this.serviceIconUrl != null;
  }

  public void setServiceIconUrlIsSet(boolean value) {
    if (!value) {
      this.serviceIconUrl = null;
    }
  }

  public String getServiceState() {
    return this.serviceState;
  }

  public ServiceInfo setServiceState(String serviceState) {
    this.serviceState = serviceState;
    return this;
  }

  public void unsetServiceState() {
    this.serviceState = null;
  }

  /** Returns true if field serviceState is set (has been assigned a value) and false otherwise */
  public boolean isSetServiceState() {
    return this.serviceState != null;
  }

  public void setServiceStateIsSet(boolean value) {
    if (!value) {
      this.serviceState = null;
    }
  }

  public String getServiceType() {
    return this.serviceType;
  }

  public ServiceInfo setServiceType(String serviceType) {
    this.serviceType = serviceType;
    return this;
  }

  public void unsetServiceType() {
    this.serviceType = null;
  }

  /** Returns true if field serviceType is set (has been assigned a value) and false otherwise */
  public boolean isSetServiceType() {
    return this.serviceType != null;
  }

  public void setServiceTypeIsSet(boolean value) {
    if (!value) {
      this.serviceType = null;
    }
  }

  public String getServerType() {
    return this.serverType;
  }

  public ServiceInfo setServerType(String serverType) {
    this.serverType = serverType;
    return this;
  }

  public void unsetServerType() {
    this.serverType = null;
  }

  /** Returns true if field serverType is set (has been assigned a value) and false otherwise */
  public boolean isSetServerType() {
    return this.serverType != null;
  }

  public void setServerTypeIsSet(boolean value) {
    if (!value) {
      this.serverType = null;
    }
  }

  public String getServiceUrl() {
    return this.serviceUrl;
  }

  public ServiceInfo setServiceUrl(String serviceUrl) {
    this.serviceUrl = serviceUrl;
    return this;
  }

  public void unsetServiceUrl() {
    this.serviceUrl = null;
  }

  /** Returns true if field serviceUrl is set (has been assigned a value) and false otherwise */
  public boolean isSetServiceUrl() {
    return this.serviceUrl != null;
  }

  public void setServiceUrlIsSet(boolean value) {
    if (!value) {
      this.serviceUrl = null;
    }
  }

  public int getParamMapSize() {
    // Returns 0 both for a null map and for an empty one; use isSetParamMap to tell them apart.
    return (this.paramMap == null) ? 0 : this.paramMap.size();
  }

  /**
   * Creates the map on first use, which makes the field set; a repeated key replaces the earlier
   * value.
   */
  public void putToParamMap(String key, String val) {
    if (this.paramMap == null) {
      this.paramMap = new HashMap<String,String>();
    }
    this.paramMap.put(key, val);
  }

  public Map<String,String> getParamMap() {
    return this.paramMap;
  }

  public ServiceInfo setParamMap(Map<String,String> paramMap) {
    this.paramMap = paramMap;
    return this;
  }

  public void unsetParamMap() {
    this.paramMap = null;
  }

  /** Returns true if field paramMap is set (has been assigned a value) and false otherwise */
  public boolean isSetParamMap() {
    return this.paramMap != null;
  }

  public void setParamMapIsSet(boolean value) {
    if (!value) {
      this.paramMap = null;
    }
  }

  public int getOptListSize() {
    return (this.optList == null) ? 0 : this.optList.size();
  }

  public Iterator<OperateInfo> getOptListIterator() {
    // Returns null rather than an empty iterator when the list is unset, so callers must check
    // before iterating.
    return (this.optList == null) ? null : this.optList.iterator();
  }

  /**
   * Creates the list on first use. A null element is stored as given, and writing then fails with
   * NullPointerException when the scheme calls write on it.
   */
  public void addToOptList(OperateInfo elem) {
    if (this.optList == null) {
      this.optList = new ArrayList<OperateInfo>();
    }
    this.optList.add(elem);
  }

  public List<OperateInfo> getOptList() {
    return this.optList;
  }

  public ServiceInfo setOptList(List<OperateInfo> optList) {
    this.optList = optList;
    return this;
  }

  public void unsetOptList() {
    this.optList = null;
  }

  /** Returns true if field optList is set (has been assigned a value) and false otherwise */
  public boolean isSetOptList() {
    return this.optList != null;
  }

  public void setOptListIsSet(boolean value) {
    if (!value) {
      this.optList = null;
    }
  }

  public String getServiceStartTime() {
    return this.serviceStartTime;
  }

  public ServiceInfo setServiceStartTime(String serviceStartTime) {
    this.serviceStartTime = serviceStartTime;
    return this;
  }

  public void unsetServiceStartTime() {
    this.serviceStartTime = null;
  }

  /** Returns true if field serviceStartTime is set (has been assigned a value) and false otherwise */
  public boolean isSetServiceStartTime() {
    return this.serviceStartTime != null;
  }

  public void setServiceStartTimeIsSet(boolean value) {
    if (!value) {
      this.serviceStartTime = null;
    }
  }

  public String getServiceEndTime() {
    return this.serviceEndTime;
  }

  public ServiceInfo setServiceEndTime(String serviceEndTime) {
    this.serviceEndTime = serviceEndTime;
    return this;
  }

  public void unsetServiceEndTime() {
    this.serviceEndTime = null;
  }

  /** Returns true if field serviceEndTime is set (has been assigned a value) and false otherwise */
  public boolean isSetServiceEndTime() {
    return this.serviceEndTime != null;
  }

  public void setServiceEndTimeIsSet(boolean value) {
    if (!value) {
      this.serviceEndTime = null;
    }
  }

  public String getSerialNumber() {
    return this.serialNumber;
  }

  public ServiceInfo setSerialNumber(String serialNumber) {
    this.serialNumber = serialNumber;
    return this;
  }

  public void unsetSerialNumber() {
    this.serialNumber = null;
  }

  /** Returns true if field serialNumber is set (has been assigned a value) and false otherwise */
  public boolean isSetSerialNumber() {
    return this.serialNumber != null;
  }

  public void setSerialNumberIsSet(boolean value) {
    if (!value) {
      this.serialNumber = null;
    }
  }

  /**
   * Generic setter used through the TBase interface: null unsets the field, anything else is cast
   * to the field's type, so a value of the wrong type throws ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case COMMODITY_ID:
      if (value == null) {
        unsetCommodityId();
      } else {
        setCommodityId((String)value);
      }
      break;

    case NAME_DISPLAY:
      if (value == null) {
        unsetNameDisplay();
      } else {
        setNameDisplay((String)value);
      }
      break;

    case PRICE:
      // A null clears only the isset bit; the previous price value remains stored.
      if (value == null) {
        unsetPrice();
      } else {
        // The Double is unboxed, and setPrice marks the field as set.
        setPrice((Double)value);
      }
      break;

    case SERVICE_ICON_URL:
      if (value == null) {
        unsetServiceIconUrl();
      } else {
        setServiceIconUrl((String)value);
      }
      break;

    case SERVICE_STATE:
      if (value == null) {
        unsetServiceState();
      } else {
        setServiceState((String)value);
      }
      break;

    case SERVICE_TYPE:
      if (value == null) {
        unsetServiceType();
      } else {
        setServiceType((String)value);
      }
      break;

    case SERVER_TYPE:
      if (value == null) {
        unsetServerType();
      } else {
        setServerType((String)value);
      }
      break;

    case SERVICE_URL:
      if (value == null) {
        unsetServiceUrl();
      } else {
        setServiceUrl((String)value);
      }
      break;

    case PARAM_MAP:
      if (value == null) {
        unsetParamMap();
      } else {
        // The cast is unchecked, so the map's key and value types are not verified here; a wrong
        // type surfaces later when the writer casts entries to String.
        setParamMap((Map<String,String>)value);
      }
      break;

    case OPT_LIST:
      if (value == null) {
        unsetOptList();
      } else {
        setOptList((List<OperateInfo>)value);
      }
      break;

    case SERVICE_START_TIME:
      if (value == null) {
        unsetServiceStartTime();
      } else {
        setServiceStartTime((String)value);
      }
      break;

    case SERVICE_END_TIME:
      if (value == null) {
        unsetServiceEndTime();
      } else {
        setServiceEndTime((String)value);
      }
      break;

    case SERIAL_NUMBER:
      if (value == null) {
        unsetSerialNumber();
      } else {
        setSerialNumber((String)value);
      }
      break;

    }
  }

  /**
   * Unset object fields come back as null, while price is always boxed, giving a Double even when
   * its bit is clear.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case COMMODITY_ID:
      return getCommodityId();

    case NAME_DISPLAY:
      return getNameDisplay();

    case PRICE:
      return Double.valueOf(getPrice());

    case SERVICE_ICON_URL:
      return getServiceIconUrl();

    case SERVICE_STATE:
      return getServiceState();

    case SERVICE_TYPE:
      return getServiceType();

    case SERVER_TYPE:
      return getServerType();

    case SERVICE_URL:
      return getServiceUrl();

    case PARAM_MAP:
      return getParamMap();

    case OPT_LIST:
      return getOptList();

    case SERVICE_START_TIME:
      return getServiceStartTime();

    case SERVICE_END_TIME:
      return getServiceEndTime();

    case SERIAL_NUMBER:
      return getSerialNumber();

    }
    // Every constant returns inside the switch, so this is reached only if a constant is added
    // without a case; a null field makes the switch itself throw NullPointerException.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Rejected up front so callers get IllegalArgumentException instead of the
    // NullPointerException a switch on null would raise.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case COMMODITY_ID:
      return isSetCommodityId();
    case NAME_DISPLAY:
      return isSetNameDisplay();
    case PRICE:
      return isSetPrice();
    case SERVICE_ICON_URL:
      return isSetServiceIconUrl();
    case SERVICE_STATE:
      return isSetServiceState();
    case SERVICE_TYPE:
      return isSetServiceType();
    case SERVER_TYPE:
      return isSetServerType();
    case SERVICE_URL:
      return isSetServiceUrl();
    case PARAM_MAP:
      return isSetParamMap();
    case OPT_LIST:
      return isSetOptList();
    case SERVICE_START_TIME:
      return isSetServiceStartTime();
    case SERVICE_END_TIME:
      return isSetServiceEndTime();
    case SERIAL_NUMBER:
      return isSetSerialNumber();
    }
    // Unreachable with the current thirteen constants, for the same reason as in getFieldValue.
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // Delegates to the typed overload for any ServiceInfo, including subclasses; everything else
    // is unequal.
    if (that == null)
      return false;
    if (that instanceof ServiceInfo)
      return this.equals((ServiceInfo)that);
    return false;
  }

  /**
   * Walks the fields in id order and stops at the first difference. A field set on one side only
   * makes the instances unequal; a field unset on both sides counts as equal.
   */
  public boolean equals(ServiceInfo that) {
    if (that == null)
      return false;

    // The leading true has no effect; the flag is just whether the field is non-null on each side.
    boolean this_present_commodityId = true && this.isSetCommodityId();
    boolean that_present_commodityId = true && that.isSetCommodityId();
    if (this_present_commodityId || that_present_commodityId) {
      if (!(this_present_commodityId && that_present_commodityId))
        return false;
      if (!this.commodityId.equals(that.commodityId))
        return false;
    }

    boolean this_present_nameDisplay = true && this.isSetNameDisplay();
    boolean that_present_nameDisplay = true && that.isSetNameDisplay();
    if (this_present_nameDisplay || that_present_nameDisplay) {
      if (!(this_present_nameDisplay && that_present_nameDisplay))
        return false;
      if (!this.nameDisplay.equals(that.nameDisplay))
        return false;
    }

    // Both flags are fixed to true, so price is compared by value whether or not either bit is
    // set; instances differing only in the bit are equal here.
    boolean this_present_price = true;
    boolean that_present_price = true;
    if (this_present_price || that_present_price) {
      if (!(this_present_price && that_present_price))
        return false;
      // Uses primitive !=, so 0.0 and -0.0 count as equal and a NaN price never matches.
      if (this.price != that.price)
        return false;
    }

    boolean this_present_serviceIconUrl = true && this.isSetServiceIconUrl();
    boolean that_present_serviceIconUrl = true && that.isSetServiceIconUrl();
    if (this_present_serviceIconUrl || that_present_serviceIconUrl) {
      if (!(this_present_serviceIconUrl && that_present_serviceIconUrl))
        return false;
      if (!this.serviceIconUrl.equals(that.serviceIconUrl))
        return false;
    }

    boolean this_present_serviceState = true && this.isSetServiceState();
    boolean that_present_serviceState = true && that.isSetServiceState();
    if (this_present_serviceState || that_present_serviceState) {
      if (!(this_present_serviceState && that_present_serviceState))
        return false;
      if (!this.serviceState.equals(that.serviceState))
        return false;
    }

    boolean this_present_serviceType = true && this.isSetServiceType();
    boolean that_present_serviceType = true && that.isSetServiceType();
    if (this_present_serviceType || that_present_serviceType) {
      if (!(this_present_serviceType && that_present_serviceType))
        return false;
      if (!this.serviceType.equals(that.serviceType))
        return false;
    }

    boolean this_present_serverType = true && this.isSetServerType();
    boolean that_present_serverType = true && that.isSetServerType();
    if (this_present_serverType || that_present_serverType) {
      if (!(this_present_serverType && that_present_serverType))
        return false;
      if (!this.serverType.equals(that.serverType))
        return false;
    }

    boolean this_present_serviceUrl = true && this.isSetServiceUrl();
    boolean that_present_serviceUrl = true && that.isSetServiceUrl();
    if (this_present_serviceUrl || that_present_serviceUrl) {
      if (!(this_present_serviceUrl && that_present_serviceUrl))
        return false;
      if (!this.serviceUrl.equals(that.serviceUrl))
        return false;
    }

    boolean this_present_paramMap = true && this.isSetParamMap();
    boolean that_present_paramMap = true && that.isSetParamMap();
    if (this_present_paramMap || that_present_paramMap) {
      if (!(this_present_paramMap && that_present_paramMap))
        return false;
      // Map equality compares entries by content, so a HashMap and another Map implementation with
      // the same pairs are equal.
      if (!this.paramMap.equals(that.paramMap))
        return false;
    }

    boolean this_present_optList = true && this.isSetOptList();
    boolean that_present_optList = true && that.isSetOptList();
    if (this_present_optList || that_present_optList) {
      if (!(this_present_optList && that_present_optList))
        return false;
      // List equality is element by element in order and uses OperateInfo.equals for each pair.
      if (!this.optList.equals(that.optList))
        return false;
    }

    boolean this_present_serviceStartTime = true && this.isSetServiceStartTime();
    boolean that_present_serviceStartTime = true && that.isSetServiceStartTime();
    if (this_present_serviceStartTime || that_present_serviceStartTime) {
      if (!(this_present_serviceStartTime && that_present_serviceStartTime))
        return false;
      if (!this.serviceStartTime.equals(that.serviceStartTime))
        return false;
    }

    boolean this_present_serviceEndTime = true && this.isSetServiceEndTime();
    boolean that_present_serviceEndTime = true && that.isSetServiceEndTime();
    if (this_present_serviceEndTime || that_present_serviceEndTime) {
      if (!(this_present_serviceEndTime && that_present_serviceEndTime))
        return false;
      if (!this.serviceEndTime.equals(that.serviceEndTime))
        return false;
    }

    boolean this_present_serialNumber = true && this.isSetSerialNumber();
    boolean that_present_serialNumber = true && that.isSetSerialNumber();
    if (this_present_serialNumber || that_present_serialNumber) {
      if (!(this_present_serialNumber && that_present_serialNumber))
        return false;
      if (!this.serialNumber.equals(that.serialNumber))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  /**
   * Orders by field id, and for each field first by presence, then by value. A null other throws
   * NullPointerException at getClass.
   */
  public int compareTo(ServiceInfo other) {
    // When other is a subclass, ordering falls back to comparing class names, so different types
    // never compare as 0.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;
    // The cast always succeeds here because the classes were just found equal.
    ServiceInfo typedOther = (ServiceInfo)other;

    // Boolean ordering puts false before true, so an instance lacking the field sorts first, e.g.
    // this unset and other set gives -1.
    lastComparison = Boolean.valueOf(isSetCommodityId()).compareTo(typedOther.isSetCommodityId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    // Reached only when both sides agree on presence, so checking this side alone is enough.
    if (isSetCommodityId()) {
      lastComparison = TBaseHelper.compareTo(this.commodityId, typedOther.commodityId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetNameDisplay()).compareTo(typedOther.isSetNameDisplay());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetNameDisplay()) {
      lastComparison = TBaseHelper.compareTo(this.nameDisplay, typedOther.nameDisplay);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Unlike equals, price here depends on its bit, so two instances with equal price but
    // different bits compare nonzero while equals returns true.
    lastComparison = Boolean.valueOf(isSetPrice()).compareTo(typedOther.isSetPrice());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPrice()) {
      // TBaseHelper's double overload is used so the result is a plain -1, 0 or 1.
      lastComparison = TBaseHelper.compareTo(this.price, typedOther.price);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetServiceIconUrl()).compareTo(typedOther.isSetServiceIconUrl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetServiceIconUrl()) {
      lastComparison = TBaseHelper.compareTo(this.serviceIconUrl, typedOther.serviceIconUrl);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetServiceState()).compareTo(typedOther.isSetServiceState());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetServiceState()) {
      lastComparison = TBaseHelper.compareTo(this.serviceState, typedOther.serviceState);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetServiceType()).compareTo(typedOther.isSetServiceType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetServiceType()) {
      lastComparison = TBaseHelper.compareTo(this.serviceType, typedOther.serviceType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetServerType()).compareTo(typedOther.isSetServerType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetServerType()) {
      lastComparison = TBaseHelper.compareTo(this.serverType, typedOther.serverType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetServiceUrl()).compareTo(typedOther.isSetServiceUrl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetServiceUrl()) {
      lastComparison = TBaseHelper.compareTo(this.serviceUrl, typedOther.serviceUrl);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetParamMap()).compareTo(typedOther.isSetParamMap());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetParamMap()) {
      lastComparison = TBaseHelper.compareTo(this.paramMap, typedOther.paramMap);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOptList()).compareTo(typedOther.isSetOptList());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOptList()) {
      lastComparison = TBaseHelper.compareTo(this.optList, typedOther.optList);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetServiceStartTime()).compareTo(typedOther.isSetServiceStartTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetServiceStartTime()) {
      lastComparison = TBaseHelper.compareTo(this.serviceStartTime, typedOther.serviceStartTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetServiceEndTime()).compareTo(typedOther.isSetServiceEndTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetServiceEndTime()) {
      lastComparison = TBaseHelper.compareTo(this.serviceEndTime, typedOther.serviceEndTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSerialNumber()).compareTo(typedOther.isSetSerialNumber());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSerialNumber()) {
      lastComparison = TBaseHelper.compareTo(this.serialNumber, typedOther.serialNumber);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Zero only when all thirteen fields agree in both presence and value.
    return 0;
  }

  public _Fields fieldForId(int fieldId) {
    // Unknown ids give null, same as _Fields.findByThriftId.
    return _Fields.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    // The factory builds a new scheme object on each call, so no reading state is shared between
    // calls or threads.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    // Same lookup as read; the chosen scheme decides whether unset price is written.
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists all thirteen fields in id order, printing null ones as "null". Strings are not quoted,
    // and price is printed even when its bit is clear.
    StringBuilder sb = new StringBuilder("ServiceInfo(");
    // first is set to false before each separator check, so ", " always follows the previous field
    // and never precedes the first.
    boolean first = true;

    sb.append("commodityId:");
    if (this.commodityId == null) {
      sb.append("null");
    } else {
      sb.append(this.commodityId);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("nameDisplay:");
    if (this.nameDisplay == null) {
      sb.append("null");
    } else {
      sb.append(this.nameDisplay);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("price:");
    sb.append(this.price);
    first = false;
    if (!first) sb.append(", ");
    sb.append("serviceIconUrl:");
    if (this.serviceIconUrl == null) {
      sb.append("null");
    } else {
      sb.append(this.serviceIconUrl);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("serviceState:");
    if (this.serviceState == null) {
      sb.append("null");
    } else {
      sb.append(this.serviceState);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("serviceType:");
    if (this.serviceType == null) {
      sb.append("null");
    } else {
      sb.append(this.serviceType);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("serverType:");
    if (this.serverType == null) {
      sb.append("null");
    } else {
      sb.append(this.serverType);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("serviceUrl:");
    if (this.serviceUrl == null) {
      sb.append("null");
    } else {
      sb.append(this.serviceUrl);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("paramMap:");
    if (this.paramMap == null) {
      sb.append("null");
    } else {
      sb.append(this.paramMap);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("optList:");
    if (this.optList == null) {
      sb.append("null");
    } else {
      sb.append(this.optList);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("serviceStartTime:");
    if (this.serviceStartTime == null) {
      sb.append("null");
    } else {
      sb.append(this.serviceStartTime);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("serviceEndTime:");
    if (this.serviceEndTime == null) {
      sb.append("null");
    } else {
      sb.append(this.serviceEndTime);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("serialNumber:");
    if (this.serialNumber == null) {
      sb.append("null");
    } else {
      sb.append(this.serialNumber);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Called at the end of standard reads and at the start of standard writes; it is empty because
   * every field's requirement is DEFAULT.
   */
  public void validate() throws TException {
    // no required fields to check
  }

  /**
   * Java serialisation is replaced by a compact Thrift encoding written straight to the object
   * stream. Protocol errors are wrapped in IOException so they fit the signature.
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
      // Java deserialization skips field initializers, so the bit vector is recreated here.
      __isset_bit_vector = new BitSet(1);
      // The compact protocol reports the standard scheme, so this reading path goes through
      // ServiceInfoStandardScheme.
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      // Wrapped for the same reason as in writeObject.
      throw new IOException(te);
    }
  }

  private static class ServiceInfoStandardSchemeFactory implements SchemeFactory {
    /**
     * Returns a new, stateless scheme on every call.
     */
    public ServiceInfoStandardScheme getScheme() {
      return new ServiceInfoStandardScheme();
    }
  }

  /**
   * Reads and writes fields tagged with id and type, so peers may add, drop or reorder fields.
   */
  private static class ServiceInfoStandardScheme extends StandardScheme<ServiceInfo> {

    /**
     * Fields missing from the input are not cleared, so reading into a reused instance keeps
     * earlier values for them; call clear first if that matters.
     */
    public void read(TProtocol iprot, ServiceInfo struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // A STOP marker ends the struct; the writer emits one via writeFieldStop.
        if (schemeField.type == TType.STOP) { 
          break;
        }
        // A field is used only when both its id and its wire type match. A type mismatch or an
        // unknown id is skipped, so extra fields from a newer peer are passed over without error.
        switch (schemeField.id) {
          case 1: // COMMODITY_ID
            if (schemeField.type == TType.STRING) {
              struct.commodityId = iprot.readString();
              struct.setCommodityIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // NAME_DISPLAY
            if (schemeField.type == TType.STRING) {
              struct.nameDisplay = iprot.readString();
              struct.setNameDisplayIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // PRICE
            if (schemeField.type == TType.DOUBLE) {
              struct.price = iprot.readDouble();
              // The bit is set only when price actually arrives, so input without field 3 leaves
              // it clear on a fresh instance.
              struct.setPriceIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // SERVICE_ICON_URL
            if (schemeField.type == TType.STRING) {
              struct.serviceIconUrl = iprot.readString();
              struct.setServiceIconUrlIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // SERVICE_STATE
            if (schemeField.type == TType.STRING) {
              struct.serviceState = iprot.readString();
              struct.setServiceStateIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // SERVICE_TYPE
            if (schemeField.type == TType.STRING) {
              struct.serviceType = iprot.readString();
              struct.setServiceTypeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // SERVER_TYPE
            if (schemeField.type == TType.STRING) {
              struct.serverType = iprot.readString();
              struct.setServerTypeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // SERVICE_URL
            if (schemeField.type == TType.STRING) {
              struct.serviceUrl = iprot.readString();
              struct.setServiceUrlIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // PARAM_MAP
            if (schemeField.type == TType.MAP) {
              {
                TMap _map10 = iprot.readMapBegin();
                // Capacity is twice the entry count so the map never resizes while filling; e.g. 6
                // entries give capacity 12, and 12 times the default load factor 0.75 is 9, which
                // is at least 6. A repeated key keeps the later value.
                struct.paramMap = new HashMap<String,String>(2*_map10.size);
                for (int _i11 = 0; _i11 < _map10.size; ++_i11)
                {
                  String _key12;
                  String _val13;
                  _key12 = iprot.readString();
                  _val13 = iprot.readString();
                  struct.paramMap.put(_key12, _val13);
                }
                iprot.readMapEnd();
              }
              struct.setParamMapIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // OPT_LIST
            if (schemeField.type == TType.LIST) {
              {
                TList _list14 = iprot.readListBegin();
                // Sized to the announced element count, so the list holds exactly that many
                // entries once the loop ends.
                struct.optList = new ArrayList<OperateInfo>(_list14.size);
                for (int _i15 = 0; _i15 < _list14.size; ++_i15)
                {
                  OperateInfo _elem16;
                  _elem16 = new OperateInfo();
                  // Each element reads its own nested struct from the same protocol, which leaves
                  // the stream positioned at the next element.
                  _elem16.read(iprot);
                  struct.optList.add(_elem16);
                }
                iprot.readListEnd();
              }
              struct.setOptListIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // SERVICE_START_TIME
            if (schemeField.type == TType.STRING) {
              struct.serviceStartTime = iprot.readString();
              struct.setServiceStartTimeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // SERVICE_END_TIME
            if (schemeField.type == TType.STRING) {
              struct.serviceEndTime = iprot.readString();
              struct.setServiceEndTimeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 13: // SERIAL_NUMBER
            if (schemeField.type == TType.STRING) {
              struct.serialNumber = iprot.readString();
              struct.setSerialNumberIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown ids are skipped over using their declared type, so the stream stays in step
            // with the next field.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Runs after the whole struct is read.
      struct.validate();
    }

    /**
     * Writes fields in id order 1 to 13. Null object fields are omitted entirely, so a reader sees
     * them as unset.
     */
    public void write(TProtocol oprot, ServiceInfo struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.commodityId != null) {
        oprot.writeFieldBegin(COMMODITY_ID_FIELD_DESC);
        oprot.writeString(struct.commodityId);
        oprot.writeFieldEnd();
      }
      if (struct.nameDisplay != null) {
        oprot.writeFieldBegin(NAME_DISPLAY_FIELD_DESC);
        oprot.writeString(struct.nameDisplay);
        oprot.writeFieldEnd();
      }
      // Written without a presence check, so every standard write carries field 3 and a standard
      // reader always marks price as set, even if it was unset here.
      oprot.writeFieldBegin(PRICE_FIELD_DESC);
      oprot.writeDouble(struct.price);
      oprot.writeFieldEnd();
      if (struct.serviceIconUrl != null) {
        oprot.writeFieldBegin(SERVICE_ICON_URL_FIELD_DESC);
        oprot.writeString(struct.serviceIconUrl);
        oprot.writeFieldEnd();
      }
      if (struct.serviceState != null) {
        oprot.writeFieldBegin(SERVICE_STATE_FIELD_DESC);
        oprot.writeString(struct.serviceState);
        oprot.writeFieldEnd();
      }
      if (struct.serviceType != null) {
        oprot.writeFieldBegin(SERVICE_TYPE_FIELD_DESC);
        oprot.writeString(struct.serviceType);
        oprot.writeFieldEnd();
      }
      if (struct.serverType != null) {
        oprot.writeFieldBegin(SERVER_TYPE_FIELD_DESC);
        oprot.writeString(struct.serverType);
        oprot.writeFieldEnd();
      }
      if (struct.serviceUrl != null) {
        oprot.writeFieldBegin(SERVICE_URL_FIELD_DESC);
        oprot.writeString(struct.serviceUrl);
        oprot.writeFieldEnd();
      }
      if (struct.paramMap != null) {
        oprot.writeFieldBegin(PARAM_MAP_FIELD_DESC);
        {
          // The header records key and value types and the entry count, which the reader uses to
          // size its HashMap.
          oprot.writeMapBegin(new TMap(TType.STRING, TType.STRING, struct.paramMap.size()));
          for (Map.Entry<String, String> _iter17 : struct.paramMap.entrySet())
          {
            oprot.writeString(_iter17.getKey());
            oprot.writeString(_iter17.getValue());
          }
          oprot.writeMapEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.optList != null) {
        oprot.writeFieldBegin(OPT_LIST_FIELD_DESC);
        {
          // Declares STRUCT elements and the count; each element then writes its own fields and
          // stop marker.
          oprot.writeListBegin(new TList(TType.STRUCT, struct.optList.size()));
          for (OperateInfo _iter18 : struct.optList)
          {
            _iter18.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.serviceStartTime != null) {
        oprot.writeFieldBegin(SERVICE_START_TIME_FIELD_DESC);
        oprot.writeString(struct.serviceStartTime);
        oprot.writeFieldEnd();
      }
      if (struct.serviceEndTime != null) {
        oprot.writeFieldBegin(SERVICE_END_TIME_FIELD_DESC);
        oprot.writeString(struct.serviceEndTime);
        oprot.writeFieldEnd();
      }
      if (struct.serialNumber != null) {
        oprot.writeFieldBegin(SERIAL_NUMBER_FIELD_DESC);
        oprot.writeString(struct.serialNumber);
        oprot.writeFieldEnd();
      }
      // Terminates the field sequence; without it the read loop would not find its STOP.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class ServiceInfoTupleSchemeFactory implements SchemeFactory {
    /**
     * Returns a new, stateless scheme on every call, as the standard factory does.
     */
    public ServiceInfoTupleScheme getScheme() {
      return new ServiceInfoTupleScheme();
    }
  }

  /**
   * Writes values by position with no ids or types, so both sides must share exactly this field
   * layout, and an unknown or reordered field cannot be skipped.
   */
  private static class ServiceInfoTupleScheme extends TupleScheme<ServiceInfo> {

    @Override
    public void write(TProtocol prot, ServiceInfo struct) throws TException {
      // The cast assumes the tuple protocol class; any other protocol passed here throws
      // ClassCastException.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i stands for field id i + 1, so bit 0 is commodityId and bit 12 is serialNumber.
      BitSet optionals = new BitSet();
      if (struct.isSetCommodityId()) {
        optionals.set(0);
      }
      if (struct.isSetNameDisplay()) {
        optionals.set(1);
      }
      if (struct.isSetPrice()) {
        optionals.set(2);
      }
      if (struct.isSetServiceIconUrl()) {
        optionals.set(3);
      }
      if (struct.isSetServiceState()) {
        optionals.set(4);
      }
      if (struct.isSetServiceType()) {
        optionals.set(5);
      }
      if (struct.isSetServerType()) {
        optionals.set(6);
      }
      if (struct.isSetServiceUrl()) {
        optionals.set(7);
      }
      if (struct.isSetParamMap()) {
        optionals.set(8);
      }
      if (struct.isSetOptList()) {
        optionals.set(9);
      }
      if (struct.isSetServiceStartTime()) {
        optionals.set(10);
      }
      if (struct.isSetServiceEndTime()) {
        optionals.set(11);
      }
      if (struct.isSetSerialNumber()) {
        optionals.set(12);
      }
      // Always writes 13 bits, followed only by the values whose bits are on. For example, with
      // only commodityId and price set, bits 0 and 2 are written, then that string and that
      // double, and nothing else.
      oprot.writeBitSet(optionals, 13);
      if (struct.isSetCommodityId()) {
        oprot.writeString(struct.commodityId);
      }
      if (struct.isSetNameDisplay()) {
        oprot.writeString(struct.nameDisplay);
      }
      // Unlike the standard scheme, price is written only when its bit is set, so an unset price
      // stays unset after a tuple round trip.
      if (struct.isSetPrice()) {
        oprot.writeDouble(struct.price);
      }
      if (struct.isSetServiceIconUrl()) {
        oprot.writeString(struct.serviceIconUrl);
      }
      if (struct.isSetServiceState()) {
        oprot.writeString(struct.serviceState);
      }
      if (struct.isSetServiceType()) {
        oprot.writeString(struct.serviceType);
      }
      if (struct.isSetServerType()) {
        oprot.writeString(struct.serverType);
      }
      if (struct.isSetServiceUrl()) {
        oprot.writeString(struct.serviceUrl);
      }
      if (struct.isSetParamMap()) {
        {
          // Only the count is written, as a plain i32; the reader assumes string keys and values.
          oprot.writeI32(struct.paramMap.size());
          for (Map.Entry<String, String> _iter19 : struct.paramMap.entrySet())
          {
            oprot.writeString(_iter19.getKey());
            oprot.writeString(_iter19.getValue());
          }
        }
      }
      if (struct.isSetOptList()) {
        {
          // The count comes first, then each element in list order, written with its own write
          // method.
          oprot.writeI32(struct.optList.size());
          for (OperateInfo _iter20 : struct.optList)
          {
            _iter20.write(oprot);
          }
        }
      }
      if (struct.isSetServiceStartTime()) {
        oprot.writeString(struct.serviceStartTime);
      }
      if (struct.isSetServiceEndTime()) {
        oprot.writeString(struct.serviceEndTime);
      }
      if (struct.isSetSerialNumber()) {
        oprot.writeString(struct.serialNumber);
      }
    }

    @Override
    public void read(TProtocol prot, ServiceInfo struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Must read the same 13 bits the writer sent; a different count would misalign every value
      // after it.
      BitSet incoming = iprot.readBitSet(13);
      // Values are consumed in the same fixed order as written; fields whose bits are clear keep
      // any prior value in struct.
      if (incoming.get(0)) {
        struct.commodityId = iprot.readString();
        struct.setCommodityIdIsSet(true);
      }
      if (incoming.get(1)) {
        struct.nameDisplay = iprot.readString();
        struct.setNameDisplayIsSet(true);
      }
      if (incoming.get(2)) {
        struct.price = iprot.readDouble();
        struct.setPriceIsSet(true);
      }
      if (incoming.get(3)) {
        struct.serviceIconUrl = iprot.readString();
        struct.setServiceIconUrlIsSet(true);
      }
      if (incoming.get(4)) {
        struct.serviceState = iprot.readString();
        struct.setServiceStateIsSet(true);
      }
      if (incoming.get(5)) {
        struct.serviceType = iprot.readString();
        struct.setServiceTypeIsSet(true);
      }
      if (incoming.get(6)) {
        struct.serverType = iprot.readString();
        struct.setServerTypeIsSet(true);
      }
      if (incoming.get(7)) {
        struct.serviceUrl = iprot.readString();
        struct.setServiceUrlIsSet(true);
      }
      if (incoming.get(8)) {
        {
          // The header is rebuilt locally from the i32 count with fixed string types, because the
          // tuple format carries no element types.
          TMap _map21 = new TMap(TType.STRING, TType.STRING, iprot.readI32());
          // Same twice-the-count sizing as in the standard reader.
          struct.paramMap = new HashMap<String,String>(2*_map21.size);
          for (int _i22 = 0; _i22 < _map21.size; ++_i22)
          {
            String _key23;
            String _val24;
            _key23 = iprot.readString();
            _val24 = iprot.readString();
            struct.paramMap.put(_key23, _val24);
          }
        }
        struct.setParamMapIsSet(true);
      }
      if (incoming.get(9)) {
        {
          // Rebuilt from the count alone; each element is then read positionally by its own read
          // method.
          TList _list25 = new TList(TType.STRUCT, iprot.readI32());
          struct.optList = new ArrayList<OperateInfo>(_list25.size);
          for (int _i26 = 0; _i26 < _list25.size; ++_i26)
          {
            OperateInfo _elem27;
            _elem27 = new OperateInfo();
            _elem27.read(iprot);
            struct.optList.add(_elem27);
          }
        }
        struct.setOptListIsSet(true);
      }
      if (incoming.get(10)) {
        struct.serviceStartTime = iprot.readString();
        struct.setServiceStartTimeIsSet(true);
      }
      if (incoming.get(11)) {
        struct.serviceEndTime = iprot.readString();
        struct.setServiceEndTimeIsSet(true);
      }
      if (incoming.get(12)) {
        struct.serialNumber = iprot.readString();
        struct.setSerialNumberIsSet(true);
      }
    }
  }

}
