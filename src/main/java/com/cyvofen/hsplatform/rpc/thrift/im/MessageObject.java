/*
 * Holds one message record as a Thrift struct of nineteen numbered fields and converts it to and
 * from Thrift protocols. Primitive fields track assignment in a shared twelve-bit isset vector,
 * while string and enum fields count as set whenever they are non-null. Setters, unsetters, the
 * copy constructor, clear, compareTo and the tuple scheme all read or reset this one presence
 * state. read and write choose a serializer by the protocol's scheme class: the standard scheme
 * writes tagged fields and skips unknown ones on input, and the tuple scheme writes a nineteen-bit
 * presence mask followed only by the set values. Java serialization goes through the compact
 * protocol, so it uses the same tagged field encoding as the standard scheme.
 */
package com.cyvofen.hsplatform.rpc.thrift.im;

import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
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
 * The fields are public, so code may assign them directly; doing that to a primitive field leaves
 * its isset bit unchanged, whereas the setX methods also raise the bit.
 */
public class MessageObject implements TBase<MessageObject, MessageObject._Fields>, java.io.Serializable, Cloneable {
  /**
   * Struct name that the standard scheme passes to writeStructBegin.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MessageObject");

  /**
   * Each descriptor pairs a field name with its wire type and Thrift id. Ids 1 to 19 must match
   * the case labels in the standard scheme's read and the _Fields constants, or a field written by
   * one side is skipped by the other.
   */
  private static final TField ID_FIELD_DESC = new TField("id", TType.I32, (short)1);
  private static final TField SENDER_ID_FIELD_DESC = new TField("senderId", TType.STRING, (short)2);
  private static final TField RECEIVER_ID_FIELD_DESC = new TField("receiverId", TType.STRING, (short)3);
  private static final TField SYSTEM_ID_FIELD_DESC = new TField("systemId", TType.I32, (short)4);
  private static final TField MESSAGE_CATEGORY_FIELD_DESC = new TField("messageCategory", TType.I32, (short)5);
  private static final TField MESSAGE_TYPE_FIELD_DESC = new TField("messageType", TType.I32, (short)6);
  private static final TField MESSAGE_FORMAT_FIELD_DESC = new TField("messageFormat", TType.I32, (short)7);
  private static final TField MESSAGE_LEVEL_FIELD_DESC = new TField("messageLevel", TType.I32, (short)8);
  private static final TField CONTENT_FIELD_DESC = new TField("content", TType.STRING, (short)9);
  private static final TField MEDIA_DURATION_FIELD_DESC = new TField("mediaDuration", TType.I32, (short)10);
  private static final TField IS_SENDER_VISIBLE_FIELD_DESC = new TField("isSenderVisible", TType.BOOL, (short)11);
  private static final TField IS_RECEIVED_FIELD_DESC = new TField("isReceived", TType.BOOL, (short)12);
  private static final TField IS_READ_FIELD_DESC = new TField("isRead", TType.BOOL, (short)13);
  private static final TField IS_READ_DETAIL_FIELD_DESC = new TField("isReadDetail", TType.BOOL, (short)14);
  private static final TField SEND_TIME_FIELD_DESC = new TField("sendTime", TType.I64, (short)15);
  private static final TField RECEIVE_TIME_FIELD_DESC = new TField("receiveTime", TType.I64, (short)16);
  private static final TField READ_TIME_FIELD_DESC = new TField("readTime", TType.I64, (short)17);
  private static final TField READ_DETAIL_TIME_FIELD_DESC = new TField("readDetailTime", TType.I64, (short)18);
  /**
   * Field 19 is the last id, and the tuple scheme's nineteen-bit mask depends on this count of
   * fields.
   */
  private static final TField OPT_TIME_FIELD_DESC = new TField("optTime", TType.I64, (short)19);

  /**
   * Maps a scheme class to the factory that builds this struct's serializer. read and write look
   * up the entry by the protocol's getScheme() result, so only protocols reporting StandardScheme
   * or TupleScheme find a factory.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    // Each getScheme call on these factories returns a new scheme object, so no serializer state
    // carries over between calls.
    schemes.put(StandardScheme.class, new MessageObjectStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MessageObjectTupleSchemeFactory());
  }

  /**
   * For int, boolean and long fields an unassigned value cannot be told apart from its default of
   * 0 or false except through the isset bits below.
   */
  public int id;
  /**
   * String fields count as set exactly when they are non-null; they have no separate flag.
   */
  public String senderId;
  public String receiverId;
  public int systemId;
  /**
   * Enum-typed fields also use null to mean unset; on the wire they travel as the enum's i32
   * value.
   */
  public MessageCategory messageCategory;
  public MessageType messageType;
  public MessageFormat messageFormat;
  public MessageLevel messageLevel;
  public String content;
  /**
   * mediaDuration is an int like id and systemId and takes isset bit 2.
   */
  public int mediaDuration;
  /**
   * The four boolean flags take isset bits 3 to 6, so a false value that was set and a false value
   * that was never set differ only in that bit.
   */
  public boolean isSenderVisible;
  public boolean isReceived;
  public boolean isRead;
  public boolean isReadDetail;
  /**
   * The five long fields take isset bits 7 to 11; this class stores and sends them unchanged, with
   * no unit conversion.
   */
  public long sendTime;
  public long receiveTime;
  public long readTime;
  public long readDetailTime;
  public long optTime;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * Each constant carries the Thrift field id and the name used on the wire and in byName, and
     * the constants are declared in id order.
     */
    ID((short)1, "id"),
    SENDER_ID((short)2, "senderId"),
    RECEIVER_ID((short)3, "receiverId"),
    SYSTEM_ID((short)4, "systemId"),
    MESSAGE_CATEGORY((short)5, "messageCategory"),
    MESSAGE_TYPE((short)6, "messageType"),
    MESSAGE_FORMAT((short)7, "messageFormat"),
    MESSAGE_LEVEL((short)8, "messageLevel"),
    CONTENT((short)9, "content"),
    MEDIA_DURATION((short)10, "mediaDuration"),
    IS_SENDER_VISIBLE((short)11, "isSenderVisible"),
    IS_RECEIVED((short)12, "isReceived"),
    IS_READ((short)13, "isRead"),
    IS_READ_DETAIL((short)14, "isReadDetail"),
    SEND_TIME((short)15, "sendTime"),
    RECEIVE_TIME((short)16, "receiveTime"),
    READ_TIME((short)17, "readTime"),
    READ_DETAIL_TIME((short)18, "readDetailTime"),
    OPT_TIME((short)19, "optTime");

    /**
     * Name-to-constant index, filled once from every constant in the static block below, so
     * findByName costs a single hash lookup.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // EnumSet.allOf walks the constants in declaration order, and the names are distinct, so no
      // entry overwrites another.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Ids 1 to 19 map one-to-one onto the constants; for example 9 gives CONTENT. Ids 0, 20 and
      // negative ids fall through to default.
      switch(fieldId) {
        case 1: // ID
          return ID;
        case 2: // SENDER_ID
          return SENDER_ID;
        case 3: // RECEIVER_ID
          return RECEIVER_ID;
        case 4: // SYSTEM_ID
          return SYSTEM_ID;
        case 5: // MESSAGE_CATEGORY
          return MESSAGE_CATEGORY;
        case 6: // MESSAGE_TYPE
          return MESSAGE_TYPE;
        case 7: // MESSAGE_FORMAT
          return MESSAGE_FORMAT;
        case 8: // MESSAGE_LEVEL
          return MESSAGE_LEVEL;
        case 9: // CONTENT
          return CONTENT;
        case 10: // MEDIA_DURATION
          return MEDIA_DURATION;
        case 11: // IS_SENDER_VISIBLE
          return IS_SENDER_VISIBLE;
        case 12: // IS_RECEIVED
          return IS_RECEIVED;
        case 13: // IS_READ
          return IS_READ;
        case 14: // IS_READ_DETAIL
          return IS_READ_DETAIL;
        case 15: // SEND_TIME
          return SEND_TIME;
        case 16: // RECEIVE_TIME
          return RECEIVE_TIME;
        case 17: // READ_TIME
          return READ_TIME;
        case 18: // READ_DETAIL_TIME
          return READ_DETAIL_TIME;
        case 19: // OPT_TIME
          return OPT_TIME;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Turns a null from findByThriftId into an exception that names the id; for example, 20
      // produces "Field 20 doesn't exist!".
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // A null or unknown name makes the HashMap lookup return null instead of throwing.
      return byName.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    @Override
    public short getThriftFieldId() {
      return _thriftId;
    }

    @Override
    public String getFieldName() {
      return _fieldName;
    }
  }

  // isset id assignments
  private static final int __ID_ISSET_ID = 0;
  /**
   * These are bit positions in __isset_bit_vector for the twelve primitive fields: three ints,
   * four booleans and five longs take bits 0 to 11. These indices are separate from the Thrift ids
   * and from the tuple scheme's mask positions.
   */
  private static final int __SYSTEMID_ISSET_ID = 1;
  private static final int __MEDIADURATION_ISSET_ID = 2;
  private static final int __ISSENDERVISIBLE_ISSET_ID = 3;
  private static final int __ISRECEIVED_ISSET_ID = 4;
  private static final int __ISREAD_ISSET_ID = 5;
  private static final int __ISREADDETAIL_ISSET_ID = 6;
  private static final int __SENDTIME_ISSET_ID = 7;
  private static final int __RECEIVETIME_ISSET_ID = 8;
  private static final int __READTIME_ISSET_ID = 9;
  private static final int __READDETAILTIME_ISSET_ID = 10;
  private static final int __OPTTIME_ISSET_ID = 11;
  /**
   * Shared presence state for every primitive field. The copy constructor, clear, compareTo and
   * the tuple scheme consult it, while equals, toString and the standard write use the raw values.
   */
  private BitSet __isset_bit_vector = new BitSet(12);

  /**
   * Per-field metadata keyed by _Fields and exposed read-only. Every field has DEFAULT
   * requirement, which is why validate has nothing to check.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // The EnumMap keeps its entries in _Fields declaration order.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.ID, new FieldMetaData("id", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.SENDER_ID, new FieldMetaData("senderId", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.RECEIVER_ID, new FieldMetaData("receiverId", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.SYSTEM_ID, new FieldMetaData("systemId", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I32)));
    // Enum fields record their Java enum class, so metadata consumers can map the wire i32 back to
    // a constant.
    tmpMap.put(_Fields.MESSAGE_CATEGORY, new FieldMetaData("messageCategory", TFieldRequirementType.DEFAULT, 
        new EnumMetaData(TType.ENUM, MessageCategory.class)));
    tmpMap.put(_Fields.MESSAGE_TYPE, new FieldMetaData("messageType", TFieldRequirementType.DEFAULT, 
        new EnumMetaData(TType.ENUM, MessageType.class)));
    tmpMap.put(_Fields.MESSAGE_FORMAT, new FieldMetaData("messageFormat", TFieldRequirementType.DEFAULT, 
        new EnumMetaData(TType.ENUM, MessageFormat.class)));
    tmpMap.put(_Fields.MESSAGE_LEVEL, new FieldMetaData("messageLevel", TFieldRequirementType.DEFAULT, 
        new EnumMetaData(TType.ENUM, MessageLevel.class)));
    tmpMap.put(_Fields.CONTENT, new FieldMetaData("content", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.MEDIA_DURATION, new FieldMetaData("mediaDuration", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.IS_SENDER_VISIBLE, new FieldMetaData("isSenderVisible", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(_Fields.IS_RECEIVED, new FieldMetaData("isReceived", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(_Fields.IS_READ, new FieldMetaData("isRead", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(_Fields.IS_READ_DETAIL, new FieldMetaData("isReadDetail", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(_Fields.SEND_TIME, new FieldMetaData("sendTime", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.RECEIVE_TIME, new FieldMetaData("receiveTime", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.READ_TIME, new FieldMetaData("readTime", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.READ_DETAIL_TIME, new FieldMetaData("readDetailTime", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.OPT_TIME, new FieldMetaData("optTime", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I64)));
    // The map is wrapped as unmodifiable before it is published, so callers cannot alter the
    // shared metadata.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map in the library's global registry under this class, where
    // FieldMetaData.getStructMetaDataMap(MessageObject.class) can find it.
    FieldMetaData.addStructMetaDataMap(MessageObject.class, metaDataMap);
  }

  /**
   * Leaves every primitive at its Java default with all isset bits clear and every reference null,
   * so no field counts as set.
   */
  public MessageObject() {
  }

  /**
   * Assigns every field and raises all twelve primitive isset bits. Reference arguments are stored
   * as given, so passing null for content, for example, leaves that field unset.
   */
  public MessageObject(
    int id,
    String senderId,
    String receiverId,
    int systemId,
    MessageCategory messageCategory,
    MessageType messageType,
    MessageFormat messageFormat,
    MessageLevel messageLevel,
    String content,
    int mediaDuration,
    boolean isSenderVisible,
    boolean isReceived,
    boolean isRead,
    boolean isReadDetail,
    long sendTime,
    long receiveTime,
    long readTime,
    long readDetailTime,
    long optTime)
  {
    this();
    this.id = id;
    setIdIsSet(true);
    this.senderId = senderId;
    this.receiverId = receiverId;
    this.systemId = systemId;
    setSystemIdIsSet(true);
    this.messageCategory = messageCategory;
    this.messageType = messageType;
    this.messageFormat = messageFormat;
    this.messageLevel = messageLevel;
    this.content = content;
    this.mediaDuration = mediaDuration;
    setMediaDurationIsSet(true);
    this.isSenderVisible = isSenderVisible;
    setIsSenderVisibleIsSet(true);
    this.isReceived = isReceived;
    setIsReceivedIsSet(true);
    this.isRead = isRead;
    setIsReadIsSet(true);
    this.isReadDetail = isReadDetail;
    setIsReadDetailIsSet(true);
    this.sendTime = sendTime;
    setSendTimeIsSet(true);
    this.receiveTime = receiveTime;
    setReceiveTimeIsSet(true);
    this.readTime = readTime;
    setReadTimeIsSet(true);
    this.readDetailTime = readDetailTime;
    setReadDetailTimeIsSet(true);
    this.optTime = optTime;
    setOptTimeIsSet(true);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public MessageObject(MessageObject other) {
    // The new object's BitSet is cleared and then OR-ed with the source's bits, which copies all
    // twelve presence flags in one step without sharing the BitSet instance.
    __isset_bit_vector.clear();
    __isset_bit_vector.or(other.__isset_bit_vector);
    // Primitive values are copied whether or not their bit is set, so an unset field keeps its old
    // value in the copy as well.
    this.id = other.id;
    // Reference fields are copied only when non-null. Strings and enum constants are immutable, so
    // sharing them keeps the copy unaffected by later assignments to other.
    if (other.isSetSenderId()) {
      this.senderId = other.senderId;
    }
    if (other.isSetReceiverId()) {
      this.receiverId = other.receiverId;
    }
    this.systemId = other.systemId;
    if (other.isSetMessageCategory()) {
      this.messageCategory = other.messageCategory;
    }
    if (other.isSetMessageType()) {
      this.messageType = other.messageType;
    }
    if (other.isSetMessageFormat()) {
      this.messageFormat = other.messageFormat;
    }
    if (other.isSetMessageLevel()) {
      this.messageLevel = other.messageLevel;
    }
    if (other.isSetContent()) {
      this.content = other.content;
    }
    this.mediaDuration = other.mediaDuration;
    this.isSenderVisible = other.isSenderVisible;
    this.isReceived = other.isReceived;
    this.isRead = other.isRead;
    this.isReadDetail = other.isReadDetail;
    this.sendTime = other.sendTime;
    this.receiveTime = other.receiveTime;
    this.readTime = other.readTime;
    this.readDetailTime = other.readDetailTime;
    this.optTime = other.optTime;
  }

  public MessageObject deepCopy() {
    // Delegates to the copy constructor, so the result shares the same immutable strings and enum
    // constants.
    return new MessageObject(this);
  }

  @Override
  public void clear() {
    // Returns the object to its no-arg constructor state: each primitive bit is cleared and its
    // value zeroed, and each reference is nulled, so isSet reports false for all nineteen fields
    // afterwards.
    setIdIsSet(false);
    this.id = 0;
    this.senderId = null;
    this.receiverId = null;
    setSystemIdIsSet(false);
    this.systemId = 0;
    this.messageCategory = null;
    this.messageType = null;
    this.messageFormat = null;
    this.messageLevel = null;
    this.content = null;
    setMediaDurationIsSet(false);
    this.mediaDuration = 0;
    setIsSenderVisibleIsSet(false);
    this.isSenderVisible = false;
    setIsReceivedIsSet(false);
    this.isReceived = false;
    setIsReadIsSet(false);
    this.isRead = false;
    setIsReadDetailIsSet(false);
    this.isReadDetail = false;
    setSendTimeIsSet(false);
    this.sendTime = 0;
    setReceiveTimeIsSet(false);
    this.receiveTime = 0;
    setReadTimeIsSet(false);
    this.readTime = 0;
    setReadDetailTimeIsSet(false);
    this.readDetailTime = 0;
    setOptTimeIsSet(false);
    this.optTime = 0;
  }

  public int getId() {
    return this.id;
  }

  /**
   * Primitive setters also raise the field's isset bit and return this for chaining; for example,
   * new MessageObject().setId(7).setSystemId(2) marks bits 0 and 1.
   */
  public MessageObject setId(int id) {
    this.id = id;
    setIdIsSet(true);
    return this;
  }

  /**
   * Only the bit is cleared. The id value stays, so getId still returns the old number and equals
   * still compares it.
   */
  public void unsetId() {
    __isset_bit_vector.clear(__ID_ISSET_ID);
  }

  /** Returns true if field id is set (has been assigned a value) and false otherwise */
  public boolean isSetId() {
    return __isset_bit_vector.get(__ID_ISSET_ID);
  }

  /**
   * Passing false has the same effect as unsetId. Passing true marks id as set without changing
   * its value, which the schemes rely on after they assign the field directly.
   */
  public void setIdIsSet(boolean value) {
    __isset_bit_vector.set(__ID_ISSET_ID, value);
  }

  public String getSenderId() {
    return this.senderId;
  }

  /**
   * Passing null here unsets the field, because presence for strings is a non-null test.
   */
  public MessageObject setSenderId(String senderId) {
    this.senderId = senderId;
    return this;
  }

  public void unsetSenderId() {
    this.senderId = null;
  }

  /** Returns true if field senderId is set (has been assigned a value) and false otherwise */
  public boolean isSetSenderId() {
    return this.senderId != null;
  }

  /**
   * Only false has an effect; true cannot mark a null string as set. When read assigns senderId
   * and then calls this with true, the call does nothing, and presence comes from the assigned
   * value itself.
   */
  public void setSenderIdIsSet(boolean value) {
    if (!value) {
      this.senderId = null;
    }
  }

  public String getReceiverId() {
    return this.receiverId;
  }

  public MessageObject setReceiverId(String receiverId) {
    this.receiverId = receiverId;
    return this;
  }

  public void unsetReceiverId() {
    this.receiverId = null;
  }

  /** Returns true if field receiverId is set (has been assigned a value) and false otherwise */
  public boolean isSetReceiverId() {
    return this.receiverId != null;
  }

  public void setReceiverIdIsSet(boolean value) {
    if (!value) {
      this.receiverId = null;
    }
  }

  public int getSystemId() {
    return this.systemId;
  }

  public MessageObject setSystemId(int systemId) {
    this.systemId = systemId;
    setSystemIdIsSet(true);
    return this;
  }

  /**
   * As with unsetId, the stored value survives and still takes part in equals and toString.
   */
  public void unsetSystemId() {
    __isset_bit_vector.clear(__SYSTEMID_ISSET_ID);
  }

  /** Returns true if field systemId is set (has been assigned a value) and false otherwise */
  public boolean isSetSystemId() {
    return __isset_bit_vector.get(__SYSTEMID_ISSET_ID);
  }

  public void setSystemIdIsSet(boolean value) {
    __isset_bit_vector.set(__SYSTEMID_ISSET_ID, value);
  }

  /**
   * 
   * @see MessageCategory
   */
  public MessageCategory getMessageCategory() {
    return this.messageCategory;
  }

  /**
   * 
   * @see MessageCategory
   */
  public MessageObject setMessageCategory(MessageCategory messageCategory) {
    // A null argument leaves messageCategory unset, and both schemes then leave it out of the
    // output.
    this.messageCategory = messageCategory;
    return this;
  }

  public void unsetMessageCategory() {
    this.messageCategory = null;
  }

  /** Returns true if field messageCategory is set (has been assigned a value) and false otherwise */
  public boolean isSetMessageCategory() {
    return this.messageCategory != null;
  }

  public void setMessageCategoryIsSet(boolean value) {
    if (!value) {
      this.messageCategory = null;
    }
  }

  /**
   * 
   * @see MessageType
   */
  public MessageType getMessageType() {
    return this.messageType;
  }

  /**
   * 
   * @see MessageType
   */
  public MessageObject setMessageType(MessageType messageType) {
    this.messageType = messageType;
    return this;
  }

  public void unsetMessageType() {
    this.messageType = null;
  }

  /** Returns true if field messageType is set (has been assigned a value) and false otherwise */
  public boolean isSetMessageType() {
    return this.messageType != null;
  }

  public void setMessageTypeIsSet(boolean value) {
    if (!value) {
      this.messageType = null;
    }
  }

  /**
   * 
   * @see MessageFormat
   */
  public MessageFormat getMessageFormat() {
    return this.messageFormat;
  }

  /**
   * 
   * @see MessageFormat
   */
  public MessageObject setMessageFormat(MessageFormat messageFormat) {
    this.messageFormat = messageFormat;
    return this;
  }

  public void unsetMessageFormat() {
    this.messageFormat = null;
  }

  /** Returns true if field messageFormat is set (has been assigned a value) and false otherwise */
  public boolean isSetMessageFormat() {
    return this.messageFormat != null;
  }

  public void setMessageFormatIsSet(boolean value) {
    if (!value) {
      this.messageFormat = null;
    }
  }

  /**
   * 
   * @see MessageLevel
   */
  public MessageLevel getMessageLevel() {
    return this.messageLevel;
  }

  /**
   * 
   * @see MessageLevel
   */
  public MessageObject setMessageLevel(MessageLevel messageLevel) {
    this.messageLevel = messageLevel;
    return this;
  }

  public void unsetMessageLevel() {
    this.messageLevel = null;
  }

  /** Returns true if field messageLevel is set (has been assigned a value) and false otherwise */
  public boolean isSetMessageLevel() {
    return this.messageLevel != null;
  }

  public void setMessageLevelIsSet(boolean value) {
    if (!value) {
      this.messageLevel = null;
    }
  }

  public String getContent() {
    return this.content;
  }

  public MessageObject setContent(String content) {
    this.content = content;
    return this;
  }

  public void unsetContent() {
    this.content = null;
  }

  /** Returns true if field content is set (has been assigned a value) and false otherwise */
  public boolean isSetContent() {
    return this.content != null;
  }

  public void setContentIsSet(boolean value) {
    if (!value) {
      this.content = null;
    }
  }

  public int getMediaDuration() {
    return this.mediaDuration;
  }

  public MessageObject setMediaDuration(int mediaDuration) {
    this.mediaDuration = mediaDuration;
    setMediaDurationIsSet(true);
    return this;
  }

  public void unsetMediaDuration() {
    __isset_bit_vector.clear(__MEDIADURATION_ISSET_ID);
  }

  /** Returns true if field mediaDuration is set (has been assigned a value) and false otherwise */
  public boolean isSetMediaDuration() {
    return __isset_bit_vector.get(__MEDIADURATION_ISSET_ID);
  }

  public void setMediaDurationIsSet(boolean value) {
    __isset_bit_vector.set(__MEDIADURATION_ISSET_ID, value);
  }

  /**
   * The getter is named isIs because the field itself starts with is. It returns the raw value
   * even when the field is unset, which is false after clear.
   */
  public boolean isIsSenderVisible() {
    return this.isSenderVisible;
  }

  /**
   * Sets both the value and bit 3, so isSetIsSenderVisible is true even when the value passed is
   * false.
   */
  public MessageObject setIsSenderVisible(boolean isSenderVisible) {
    this.isSenderVisible = isSenderVisible;
    setIsSenderVisibleIsSet(true);
    return this;
  }

  public void unsetIsSenderVisible() {
    __isset_bit_vector.clear(__ISSENDERVISIBLE_ISSET_ID);
  }

  /** Returns true if field isSenderVisible is set (has been assigned a value) and false otherwise */
  public boolean isSetIsSenderVisible() {
    return __isset_bit_vector.get(__ISSENDERVISIBLE_ISSET_ID);
  }

  public void setIsSenderVisibleIsSet(boolean value) {
    __isset_bit_vector.set(__ISSENDERVISIBLE_ISSET_ID, value);
  }

  public boolean isIsReceived() {
    return this.isReceived;
  }

  public MessageObject setIsReceived(boolean isReceived) {
    this.isReceived = isReceived;
    setIsReceivedIsSet(true);
    return this;
  }

  public void unsetIsReceived() {
    __isset_bit_vector.clear(__ISRECEIVED_ISSET_ID);
  }

  /** Returns true if field isReceived is set (has been assigned a value) and false otherwise */
  public boolean isSetIsReceived() {
    return __isset_bit_vector.get(__ISRECEIVED_ISSET_ID);
  }

  public void setIsReceivedIsSet(boolean value) {
    __isset_bit_vector.set(__ISRECEIVED_ISSET_ID, value);
  }

  public boolean isIsRead() {
    return this.isRead;
  }

  public MessageObject setIsRead(boolean isRead) {
    this.isRead = isRead;
    setIsReadIsSet(true);
    return this;
  }

  public void unsetIsRead() {
    __isset_bit_vector.clear(__ISREAD_ISSET_ID);
  }

  /** Returns true if field isRead is set (has been assigned a value) and false otherwise */
  public boolean isSetIsRead() {
    return __isset_bit_vector.get(__ISREAD_ISSET_ID);
  }

  public void setIsReadIsSet(boolean value) {
    __isset_bit_vector.set(__ISREAD_ISSET_ID, value);
  }

  public boolean isIsReadDetail() {
    return this.isReadDetail;
  }

  public MessageObject setIsReadDetail(boolean isReadDetail) {
    this.isReadDetail = isReadDetail;
    setIsReadDetailIsSet(true);
    return this;
  }

  public void unsetIsReadDetail() {
    __isset_bit_vector.clear(__ISREADDETAIL_ISSET_ID);
  }

  /** Returns true if field isReadDetail is set (has been assigned a value) and false otherwise */
  public boolean isSetIsReadDetail() {
    return __isset_bit_vector.get(__ISREADDETAIL_ISSET_ID);
  }

  public void setIsReadDetailIsSet(boolean value) {
    __isset_bit_vector.set(__ISREADDETAIL_ISSET_ID, value);
  }

  public long getSendTime() {
    return this.sendTime;
  }

  /**
   * Raises bit 7, so compareTo and the tuple scheme then treat sendTime as present.
   */
  public MessageObject setSendTime(long sendTime) {
    this.sendTime = sendTime;
    setSendTimeIsSet(true);
    return this;
  }

  public void unsetSendTime() {
    __isset_bit_vector.clear(__SENDTIME_ISSET_ID);
  }

  /** Returns true if field sendTime is set (has been assigned a value) and false otherwise */
  public boolean isSetSendTime() {
    return __isset_bit_vector.get(__SENDTIME_ISSET_ID);
  }

  public void setSendTimeIsSet(boolean value) {
    __isset_bit_vector.set(__SENDTIME_ISSET_ID, value);
  }

  public long getReceiveTime() {
    return this.receiveTime;
  }

  public MessageObject setReceiveTime(long receiveTime) {
    this.receiveTime = receiveTime;
    setReceiveTimeIsSet(true);
    return this;
  }

  public void unsetReceiveTime() {
    __isset_bit_vector.clear(__RECEIVETIME_ISSET_ID);
  }

  /** Returns true if field receiveTime is set (has been assigned a value) and false otherwise */
  public boolean isSetReceiveTime() {
    return __isset_bit_vector.get(__RECEIVETIME_ISSET_ID);
  }

  public void setReceiveTimeIsSet(boolean value) {
    __isset_bit_vector.set(__RECEIVETIME_ISSET_ID, value);
  }

  public long getReadTime() {
    return this.readTime;
  }

  public MessageObject setReadTime(long readTime) {
    this.readTime = readTime;
    setReadTimeIsSet(true);
    return this;
  }

  public void unsetReadTime() {
    __isset_bit_vector.clear(__READTIME_ISSET_ID);
  }

  /** Returns true if field readTime is set (has been assigned a value) and false otherwise */
  public boolean isSetReadTime() {
    return __isset_bit_vector.get(__READTIME_ISSET_ID);
  }

  public void setReadTimeIsSet(boolean value) {
    __isset_bit_vector.set(__READTIME_ISSET_ID, value);
  }

  public long getReadDetailTime() {
    return this.readDetailTime;
  }

  public MessageObject setReadDetailTime(long readDetailTime) {
    this.readDetailTime = readDetailTime;
    setReadDetailTimeIsSet(true);
    return this;
  }

  public void unsetReadDetailTime() {
    __isset_bit_vector.clear(__READDETAILTIME_ISSET_ID);
  }

  /** Returns true if field readDetailTime is set (has been assigned a value) and false otherwise */
  public boolean isSetReadDetailTime() {
    return __isset_bit_vector.get(__READDETAILTIME_ISSET_ID);
  }

  public void setReadDetailTimeIsSet(boolean value) {
    __isset_bit_vector.set(__READDETAILTIME_ISSET_ID, value);
  }

  public long getOptTime() {
    return this.optTime;
  }

  public MessageObject setOptTime(long optTime) {
    this.optTime = optTime;
    setOptTimeIsSet(true);
    return this;
  }

  public void unsetOptTime() {
    __isset_bit_vector.clear(__OPTTIME_ISSET_ID);
  }

  /** Returns true if field optTime is set (has been assigned a value) and false otherwise */
  public boolean isSetOptTime() {
    return __isset_bit_vector.get(__OPTTIME_ISSET_ID);
  }

  public void setOptTimeIsSet(boolean value) {
    __isset_bit_vector.set(__OPTTIME_ISSET_ID, value);
  }

  /**
   * Generic setter for code that works through _Fields. The value must be the boxed type matching
   * the field (Integer, Long, Boolean, String or the enum), or the cast throws ClassCastException.
   * A null value routes to the matching unset; for example, SEND_TIME with null clears bit 7 but
   * keeps the old sendTime.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case ID:
      if (value == null) {
        unsetId();
      } else {
        // Unboxing the Integer cast gives setId its int; a Long passed for ID fails the cast
        // rather than being narrowed.
        setId((Integer)value);
      }
      break;

    case SENDER_ID:
      if (value == null) {
        unsetSenderId();
      } else {
        setSenderId((String)value);
      }
      break;

    case RECEIVER_ID:
      if (value == null) {
        unsetReceiverId();
      } else {
        setReceiverId((String)value);
      }
      break;

    case SYSTEM_ID:
      if (value == null) {
        unsetSystemId();
      } else {
        setSystemId((Integer)value);
      }
      break;

    case MESSAGE_CATEGORY:
      if (value == null) {
        unsetMessageCategory();
      } else {
        setMessageCategory((MessageCategory)value);
      }
      break;

    case MESSAGE_TYPE:
      if (value == null) {
        unsetMessageType();
      } else {
        setMessageType((MessageType)value);
      }
      break;

    case MESSAGE_FORMAT:
      if (value == null) {
        unsetMessageFormat();
      } else {
        setMessageFormat((MessageFormat)value);
      }
      break;

    case MESSAGE_LEVEL:
      if (value == null) {
        unsetMessageLevel();
      } else {
        setMessageLevel((MessageLevel)value);
      }
      break;

    case CONTENT:
      if (value == null) {
        unsetContent();
      } else {
        setContent((String)value);
      }
      break;

    case MEDIA_DURATION:
      if (value == null) {
        unsetMediaDuration();
      } else {
        setMediaDuration((Integer)value);
      }
      break;

    case IS_SENDER_VISIBLE:
      if (value == null) {
        unsetIsSenderVisible();
      } else {
        setIsSenderVisible((Boolean)value);
      }
      break;

    case IS_RECEIVED:
      if (value == null) {
        unsetIsReceived();
      } else {
        setIsReceived((Boolean)value);
      }
      break;

    case IS_READ:
      if (value == null) {
        unsetIsRead();
      } else {
        setIsRead((Boolean)value);
      }
      break;

    case IS_READ_DETAIL:
      if (value == null) {
        unsetIsReadDetail();
      } else {
        setIsReadDetail((Boolean)value);
      }
      break;

    case SEND_TIME:
      if (value == null) {
        unsetSendTime();
      } else {
        setSendTime((Long)value);
      }
      break;

    case RECEIVE_TIME:
      if (value == null) {
        unsetReceiveTime();
      } else {
        setReceiveTime((Long)value);
      }
      break;

    case READ_TIME:
      if (value == null) {
        unsetReadTime();
      } else {
        setReadTime((Long)value);
      }
      break;

    case READ_DETAIL_TIME:
      if (value == null) {
        unsetReadDetailTime();
      } else {
        setReadDetailTime((Long)value);
      }
      break;

    case OPT_TIME:
      if (value == null) {
        unsetOptTime();
      } else {
        setOptTime((Long)value);
      }
      break;

    }
  }

  /**
   * Primitives come back boxed whatever their isset state, so an unset mediaDuration returns
   * Integer 0 or its old value. Reference fields return null when unset.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case ID:
      return Integer.valueOf(getId());

    case SENDER_ID:
      return getSenderId();

    case RECEIVER_ID:
      return getReceiverId();

    case SYSTEM_ID:
      return Integer.valueOf(getSystemId());

    case MESSAGE_CATEGORY:
      return getMessageCategory();

    case MESSAGE_TYPE:
      return getMessageType();

    case MESSAGE_FORMAT:
      return getMessageFormat();

    case MESSAGE_LEVEL:
      return getMessageLevel();

    case CONTENT:
      return getContent();

    case MEDIA_DURATION:
      return Integer.valueOf(getMediaDuration());

    case IS_SENDER_VISIBLE:
      return Boolean.valueOf(isIsSenderVisible());

    case IS_RECEIVED:
      return Boolean.valueOf(isIsReceived());

    case IS_READ:
      return Boolean.valueOf(isIsRead());

    case IS_READ_DETAIL:
      return Boolean.valueOf(isIsReadDetail());

    case SEND_TIME:
      return Long.valueOf(getSendTime());

    case RECEIVE_TIME:
      return Long.valueOf(getReceiveTime());

    case READ_TIME:
      return Long.valueOf(getReadTime());

    case READ_DETAIL_TIME:
      return Long.valueOf(getReadDetailTime());

    case OPT_TIME:
      return Long.valueOf(getOptTime());

    }
    // Every _Fields constant returns above. A null field makes the switch itself throw
    // NullPointerException before this line is reached.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Unlike getFieldValue, a null field is rejected explicitly with IllegalArgumentException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    // Dispatches to the per-field test: a bit lookup for primitives and a null check for
    // references.
    switch (field) {
    case ID:
      return isSetId();
    case SENDER_ID:
      return isSetSenderId();
    case RECEIVER_ID:
      return isSetReceiverId();
    case SYSTEM_ID:
      return isSetSystemId();
    case MESSAGE_CATEGORY:
      return isSetMessageCategory();
    case MESSAGE_TYPE:
      return isSetMessageType();
    case MESSAGE_FORMAT:
      return isSetMessageFormat();
    case MESSAGE_LEVEL:
      return isSetMessageLevel();
    case CONTENT:
      return isSetContent();
    case MEDIA_DURATION:
      return isSetMediaDuration();
    case IS_SENDER_VISIBLE:
      return isSetIsSenderVisible();
    case IS_RECEIVED:
      return isSetIsReceived();
    case IS_READ:
      return isSetIsRead();
    case IS_READ_DETAIL:
      return isSetIsReadDetail();
    case SEND_TIME:
      return isSetSendTime();
    case RECEIVE_TIME:
      return isSetReceiveTime();
    case READ_TIME:
      return isSetReadTime();
    case READ_DETAIL_TIME:
      return isSetReadDetailTime();
    case OPT_TIME:
      return isSetOptTime();
    }
    // As in getFieldValue, every current constant returns above, so this line is reached by none
    // of them.
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    // Only another MessageObject can be equal; a subclass instance passes the instanceof test and
    // uses the typed comparison.
    if (that instanceof MessageObject)
      return this.equals((MessageObject)that);
    return false;
  }

  /**
   * Compares the fields in id order and returns at the first difference.
   */
  public boolean equals(MessageObject that) {
    if (that == null)
      return false;

    // Presence is the constant true for primitive fields, so their values are compared whatever
    // the isset bits say. For example, an unset id holding 5 equals a set id of 5.
    boolean this_present_id = true;
    boolean that_present_id = true;
    if (this_present_id || that_present_id) {
      if (!(this_present_id && that_present_id))
        return false;
      if (this.id != that.id)
        return false;
    }

    // For references, both null counts as equal and exactly one null as unequal; otherwise
    // String.equals decides.
    boolean this_present_senderId = true && this.isSetSenderId();
    boolean that_present_senderId = true && that.isSetSenderId();
    if (this_present_senderId || that_present_senderId) {
      if (!(this_present_senderId && that_present_senderId))
        return false;
      // The presence check above means this dereference is reached only when both strings are
      // non-null.
      if (!this.senderId.equals(that.senderId))
        return false;
    }

    boolean this_present_receiverId = true && this.isSetReceiverId();
    boolean that_present_receiverId = true && that.isSetReceiverId();
    if (this_present_receiverId || that_present_receiverId) {
      if (!(this_present_receiverId && that_present_receiverId))
        return false;
      if (!this.receiverId.equals(that.receiverId))
        return false;
    }

    boolean this_present_systemId = true;
    boolean that_present_systemId = true;
    if (this_present_systemId || that_present_systemId) {
      if (!(this_present_systemId && that_present_systemId))
        return false;
      if (this.systemId != that.systemId)
        return false;
    }

    boolean this_present_messageCategory = true && this.isSetMessageCategory();
    boolean that_present_messageCategory = true && that.isSetMessageCategory();
    if (this_present_messageCategory || that_present_messageCategory) {
      if (!(this_present_messageCategory && that_present_messageCategory))
        return false;
      // Enum constants compare by identity through equals.
      if (!this.messageCategory.equals(that.messageCategory))
        return false;
    }

    boolean this_present_messageType = true && this.isSetMessageType();
    boolean that_present_messageType = true && that.isSetMessageType();
    if (this_present_messageType || that_present_messageType) {
      if (!(this_present_messageType && that_present_messageType))
        return false;
      if (!this.messageType.equals(that.messageType))
        return false;
    }

    boolean this_present_messageFormat = true && this.isSetMessageFormat();
    boolean that_present_messageFormat = true && that.isSetMessageFormat();
    if (this_present_messageFormat || that_present_messageFormat) {
      if (!(this_present_messageFormat && that_present_messageFormat))
        return false;
      if (!this.messageFormat.equals(that.messageFormat))
        return false;
    }

    boolean this_present_messageLevel = true && this.isSetMessageLevel();
    boolean that_present_messageLevel = true && that.isSetMessageLevel();
    if (this_present_messageLevel || that_present_messageLevel) {
      if (!(this_present_messageLevel && that_present_messageLevel))
        return false;
      if (!this.messageLevel.equals(that.messageLevel))
        return false;
    }

    boolean this_present_content = true && this.isSetContent();
    boolean that_present_content = true && that.isSetContent();
    if (this_present_content || that_present_content) {
      if (!(this_present_content && that_present_content))
        return false;
      if (!this.content.equals(that.content))
        return false;
    }

    boolean this_present_mediaDuration = true;
    boolean that_present_mediaDuration = true;
    if (this_present_mediaDuration || that_present_mediaDuration) {
      if (!(this_present_mediaDuration && that_present_mediaDuration))
        return false;
      if (this.mediaDuration != that.mediaDuration)
        return false;
    }

    boolean this_present_isSenderVisible = true;
    boolean that_present_isSenderVisible = true;
    if (this_present_isSenderVisible || that_present_isSenderVisible) {
      if (!(this_present_isSenderVisible && that_present_isSenderVisible))
        return false;
      if (this.isSenderVisible != that.isSenderVisible)
        return false;
    }

    boolean this_present_isReceived = true;
    boolean that_present_isReceived = true;
    if (this_present_isReceived || that_present_isReceived) {
      if (!(this_present_isReceived && that_present_isReceived))
        return false;
      if (this.isReceived != that.isReceived)
        return false;
    }

    boolean this_present_isRead = true;
    boolean that_present_isRead = true;
    if (this_present_isRead || that_present_isRead) {
      if (!(this_present_isRead && that_present_isRead))
        return false;
      if (this.isRead != that.isRead)
        return false;
    }

    boolean this_present_isReadDetail = true;
    boolean that_present_isReadDetail = true;
    if (this_present_isReadDetail || that_present_isReadDetail) {
      if (!(this_present_isReadDetail && that_present_isReadDetail))
        return false;
      if (this.isReadDetail != that.isReadDetail)
        return false;
    }

    boolean this_present_sendTime = true;
    boolean that_present_sendTime = true;
    if (this_present_sendTime || that_present_sendTime) {
      if (!(this_present_sendTime && that_present_sendTime))
        return false;
      // Long fields compare with !=, so the full 64-bit values must match.
      if (this.sendTime != that.sendTime)
        return false;
    }

    boolean this_present_receiveTime = true;
    boolean that_present_receiveTime = true;
    if (this_present_receiveTime || that_present_receiveTime) {
      if (!(this_present_receiveTime && that_present_receiveTime))
        return false;
      if (this.receiveTime != that.receiveTime)
        return false;
    }

    boolean this_present_readTime = true;
    boolean that_present_readTime = true;
    if (this_present_readTime || that_present_readTime) {
      if (!(this_present_readTime && that_present_readTime))
        return false;
      if (this.readTime != that.readTime)
        return false;
    }

    boolean this_present_readDetailTime = true;
    boolean that_present_readDetailTime = true;
    if (this_present_readDetailTime || that_present_readDetailTime) {
      if (!(this_present_readDetailTime && that_present_readDetailTime))
        return false;
      if (this.readDetailTime != that.readDetailTime)
        return false;
    }

    boolean this_present_optTime = true;
    boolean that_present_optTime = true;
    if (this_present_optTime || that_present_optTime) {
      if (!(this_present_optTime && that_present_optTime))
        return false;
      if (this.optTime != that.optTime)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Every instance returns 0, which keeps the hashCode contract with equals for any pair of
    // objects; hash-based lookups then rely entirely on equals.
    return 0;
  }

  /**
   * Orders by class name when the classes differ, otherwise by the fields in id order. For each
   * field, presence is compared first, and the values only when both sides are set.
   */
  public int compareTo(MessageObject other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;
    MessageObject typedOther = (MessageObject)other;

    // The Boolean comparison puts unset before set. If this id is unset and the other's is set,
    // FALSE.compareTo(TRUE) is negative, so this object sorts first whatever the later fields
    // hold.
    lastComparison = Boolean.valueOf(isSetId()).compareTo(typedOther.isSetId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    // Reached only when presence matches; if both ids are unset, their stored values are not
    // compared.
    if (isSetId()) {
      lastComparison = TBaseHelper.compareTo(this.id, typedOther.id);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSenderId()).compareTo(typedOther.isSetSenderId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSenderId()) {
      // TBaseHelper.compareTo falls back to the values' natural Comparable order, so strings order
      // lexicographically.
      lastComparison = TBaseHelper.compareTo(this.senderId, typedOther.senderId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetReceiverId()).compareTo(typedOther.isSetReceiverId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetReceiverId()) {
      lastComparison = TBaseHelper.compareTo(this.receiverId, typedOther.receiverId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSystemId()).compareTo(typedOther.isSetSystemId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSystemId()) {
      lastComparison = TBaseHelper.compareTo(this.systemId, typedOther.systemId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMessageCategory()).compareTo(typedOther.isSetMessageCategory());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMessageCategory()) {
      // Enum constants order by their declaration position through Comparable, not by their wire
      // value.
      lastComparison = TBaseHelper.compareTo(this.messageCategory, typedOther.messageCategory);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMessageType()).compareTo(typedOther.isSetMessageType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMessageType()) {
      lastComparison = TBaseHelper.compareTo(this.messageType, typedOther.messageType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMessageFormat()).compareTo(typedOther.isSetMessageFormat());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMessageFormat()) {
      lastComparison = TBaseHelper.compareTo(this.messageFormat, typedOther.messageFormat);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMessageLevel()).compareTo(typedOther.isSetMessageLevel());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMessageLevel()) {
      lastComparison = TBaseHelper.compareTo(this.messageLevel, typedOther.messageLevel);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetContent()).compareTo(typedOther.isSetContent());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetContent()) {
      lastComparison = TBaseHelper.compareTo(this.content, typedOther.content);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMediaDuration()).compareTo(typedOther.isSetMediaDuration());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMediaDuration()) {
      lastComparison = TBaseHelper.compareTo(this.mediaDuration, typedOther.mediaDuration);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIsSenderVisible()).compareTo(typedOther.isSetIsSenderVisible());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIsSenderVisible()) {
      // Booleans order false before true.
      lastComparison = TBaseHelper.compareTo(this.isSenderVisible, typedOther.isSenderVisible);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIsReceived()).compareTo(typedOther.isSetIsReceived());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIsReceived()) {
      lastComparison = TBaseHelper.compareTo(this.isReceived, typedOther.isReceived);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIsRead()).compareTo(typedOther.isSetIsRead());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIsRead()) {
      lastComparison = TBaseHelper.compareTo(this.isRead, typedOther.isRead);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIsReadDetail()).compareTo(typedOther.isSetIsReadDetail());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIsReadDetail()) {
      lastComparison = TBaseHelper.compareTo(this.isReadDetail, typedOther.isReadDetail);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSendTime()).compareTo(typedOther.isSetSendTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSendTime()) {
      lastComparison = TBaseHelper.compareTo(this.sendTime, typedOther.sendTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetReceiveTime()).compareTo(typedOther.isSetReceiveTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetReceiveTime()) {
      lastComparison = TBaseHelper.compareTo(this.receiveTime, typedOther.receiveTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetReadTime()).compareTo(typedOther.isSetReadTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetReadTime()) {
      lastComparison = TBaseHelper.compareTo(this.readTime, typedOther.readTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetReadDetailTime()).compareTo(typedOther.isSetReadDetailTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetReadDetailTime()) {
      lastComparison = TBaseHelper.compareTo(this.readDetailTime, typedOther.readDetailTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOptTime()).compareTo(typedOther.isSetOptTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOptTime()) {
      lastComparison = TBaseHelper.compareTo(this.optTime, typedOther.optTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Reached when all nineteen fields match in both presence and value.
    return 0;
  }

  public _Fields fieldForId(int fieldId) {
    // Converts a wire field id to its constant, giving null for ids outside 1 to 19.
    return _Fields.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    // The protocol names its scheme class, the map supplies the matching factory, and a new scheme
    // fills this object. A protocol whose scheme class is neither of the two registered gets null
    // from the map and fails with NullPointerException.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    // Uses the same dispatch as read. The chosen scheme decides the byte layout, so writer and
    // reader must use the same protocol.
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Prints every field with its raw value, including unset primitives as 0 or false.
    StringBuilder sb = new StringBuilder("MessageObject(");
    boolean first = true;

    sb.append("id:");
    sb.append(this.id);
    // first becomes false after the first field, so each later field is preceded by a comma and a
    // space.
    first = false;
    if (!first) sb.append(", ");
    sb.append("senderId:");
    // A null reference prints as the literal text null rather than being left out.
    if (this.senderId == null) {
      sb.append("null");
    } else {
      sb.append(this.senderId);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("receiverId:");
    if (this.receiverId == null) {
      sb.append("null");
    } else {
      sb.append(this.receiverId);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("systemId:");
    sb.append(this.systemId);
    first = false;
    if (!first) sb.append(", ");
    sb.append("messageCategory:");
    if (this.messageCategory == null) {
      sb.append("null");
    } else {
      sb.append(this.messageCategory);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("messageType:");
    if (this.messageType == null) {
      sb.append("null");
    } else {
      sb.append(this.messageType);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("messageFormat:");
    if (this.messageFormat == null) {
      sb.append("null");
    } else {
      sb.append(this.messageFormat);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("messageLevel:");
    if (this.messageLevel == null) {
      sb.append("null");
    } else {
      sb.append(this.messageLevel);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("content:");
    if (this.content == null) {
      sb.append("null");
    } else {
      sb.append(this.content);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("mediaDuration:");
    sb.append(this.mediaDuration);
    first = false;
    if (!first) sb.append(", ");
    sb.append("isSenderVisible:");
    sb.append(this.isSenderVisible);
    first = false;
    if (!first) sb.append(", ");
    sb.append("isReceived:");
    sb.append(this.isReceived);
    first = false;
    if (!first) sb.append(", ");
    sb.append("isRead:");
    sb.append(this.isRead);
    first = false;
    if (!first) sb.append(", ");
    sb.append("isReadDetail:");
    sb.append(this.isReadDetail);
    first = false;
    if (!first) sb.append(", ");
    sb.append("sendTime:");
    sb.append(this.sendTime);
    first = false;
    if (!first) sb.append(", ");
    sb.append("receiveTime:");
    sb.append(this.receiveTime);
    first = false;
    if (!first) sb.append(", ");
    sb.append("readTime:");
    sb.append(this.readTime);
    first = false;
    if (!first) sb.append(", ");
    sb.append("readDetailTime:");
    sb.append(this.readDetailTime);
    first = false;
    if (!first) sb.append(", ");
    sb.append("optTime:");
    sb.append(this.optTime);
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * Every field has DEFAULT requirement, so there is nothing to check. The standard scheme calls
   * this after reading and before writing; the tuple scheme does not call it.
   */
  public void validate() throws TException {
    // no required fields
  }

  /**
   * Java serialization stores the struct as Thrift compact-protocol bytes instead of default field
   * serialization. A TException is wrapped so the stream's caller sees an IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // TCompactProtocol reports the standard scheme, so this write goes through
      // MessageObjectStandardScheme.
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    // BitSet grows on demand, so the size of 1 below still holds all twelve isset bits that read
    // raises.
    try {
      // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
      __isset_bit_vector = new BitSet(1);
      // Reads through the same compact protocol that writeObject used; only fields present in the
      // stream are assigned.
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Factory registered under StandardScheme.class; each call builds a new scheme.
   */
  private static class MessageObjectStandardSchemeFactory implements SchemeFactory {
    public MessageObjectStandardScheme getScheme() {
      return new MessageObjectStandardScheme();
    }
  }

  /**
   * Field-tagged serializer: each field is written with its id and type, so a reader can skip ids
   * it does not know and accept fields in any order.
   */
  private static class MessageObjectStandardScheme extends StandardScheme<MessageObject> {

    public void read(TProtocol iprot, MessageObject struct) throws TException {
      TField schemeField;
      // Reads fields until the STOP marker. Fields may arrive in any order, and a repeated id
      // overwrites the earlier value.
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // ID
            // A known id with an unexpected wire type is skipped instead of failing, which leaves
            // the field as it was.
            if (schemeField.type == TType.I32) {
              struct.id = iprot.readI32();
              // The direct assignment bypasses setId, so the bit is raised explicitly here.
              struct.setIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // SENDER_ID
            if (schemeField.type == TType.STRING) {
              struct.senderId = iprot.readString();
              struct.setSenderIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // RECEIVER_ID
            if (schemeField.type == TType.STRING) {
              struct.receiverId = iprot.readString();
              struct.setReceiverIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // SYSTEM_ID
            if (schemeField.type == TType.I32) {
              struct.systemId = iprot.readI32();
              struct.setSystemIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // MESSAGE_CATEGORY
            if (schemeField.type == TType.I32) {
              // The wire i32 is decoded through the enum's findByValue; if that returns null, the
              // field stays unset because presence is a null check.
              struct.messageCategory = MessageCategory.findByValue(iprot.readI32());
              struct.setMessageCategoryIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // MESSAGE_TYPE
            if (schemeField.type == TType.I32) {
              struct.messageType = MessageType.findByValue(iprot.readI32());
              struct.setMessageTypeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // MESSAGE_FORMAT
            if (schemeField.type == TType.I32) {
              struct.messageFormat = MessageFormat.findByValue(iprot.readI32());
              struct.setMessageFormatIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // MESSAGE_LEVEL
            if (schemeField.type == TType.I32) {
              struct.messageLevel = MessageLevel.findByValue(iprot.readI32());
              struct.setMessageLevelIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // CONTENT
            if (schemeField.type == TType.STRING) {
              struct.content = iprot.readString();
              struct.setContentIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // MEDIA_DURATION
            if (schemeField.type == TType.I32) {
              struct.mediaDuration = iprot.readI32();
              struct.setMediaDurationIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // IS_SENDER_VISIBLE
            if (schemeField.type == TType.BOOL) {
              struct.isSenderVisible = iprot.readBool();
              struct.setIsSenderVisibleIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // IS_RECEIVED
            if (schemeField.type == TType.BOOL) {
              struct.isReceived = iprot.readBool();
              struct.setIsReceivedIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 13: // IS_READ
            if (schemeField.type == TType.BOOL) {
              struct.isRead = iprot.readBool();
              struct.setIsReadIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 14: // IS_READ_DETAIL
            if (schemeField.type == TType.BOOL) {
              struct.isReadDetail = iprot.readBool();
              struct.setIsReadDetailIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 15: // SEND_TIME
            if (schemeField.type == TType.I64) {
              struct.sendTime = iprot.readI64();
              struct.setSendTimeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 16: // RECEIVE_TIME
            if (schemeField.type == TType.I64) {
              struct.receiveTime = iprot.readI64();
              struct.setReceiveTimeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 17: // READ_TIME
            if (schemeField.type == TType.I64) {
              struct.readTime = iprot.readI64();
              struct.setReadTimeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 18: // READ_DETAIL_TIME
            if (schemeField.type == TType.I64) {
              struct.readDetailTime = iprot.readI64();
              struct.setReadDetailTimeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 19: // OPT_TIME
            if (schemeField.type == TType.I64) {
              struct.optTime = iprot.readI64();
              struct.setOptTimeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Ids outside 1 to 19 are skipped whole, including any nested data, so streams that
          // carry extra fields still read.
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    /**
     * Primitive fields are always written, set or not, so a reader receives their current values
     * and marks them set; reference fields are written only when non-null. For example, a new
     * object with only content assigned is written as id 0, systemId 0, content, mediaDuration 0,
     * four false booleans and five zero longs. It reads back with all twelve isset bits set.
     */
    public void write(TProtocol oprot, MessageObject struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      oprot.writeFieldBegin(ID_FIELD_DESC);
      oprot.writeI32(struct.id);
      oprot.writeFieldEnd();
      if (struct.senderId != null) {
        oprot.writeFieldBegin(SENDER_ID_FIELD_DESC);
        oprot.writeString(struct.senderId);
        oprot.writeFieldEnd();
      }
      if (struct.receiverId != null) {
        oprot.writeFieldBegin(RECEIVER_ID_FIELD_DESC);
        oprot.writeString(struct.receiverId);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(SYSTEM_ID_FIELD_DESC);
      oprot.writeI32(struct.systemId);
      oprot.writeFieldEnd();
      if (struct.messageCategory != null) {
        oprot.writeFieldBegin(MESSAGE_CATEGORY_FIELD_DESC);
        // Enums travel as their getValue() integers, matching the findByValue decoding in read.
        oprot.writeI32(struct.messageCategory.getValue());
        oprot.writeFieldEnd();
      }
      if (struct.messageType != null) {
        oprot.writeFieldBegin(MESSAGE_TYPE_FIELD_DESC);
        oprot.writeI32(struct.messageType.getValue());
        oprot.writeFieldEnd();
      }
      if (struct.messageFormat != null) {
        oprot.writeFieldBegin(MESSAGE_FORMAT_FIELD_DESC);
        oprot.writeI32(struct.messageFormat.getValue());
        oprot.writeFieldEnd();
      }
      if (struct.messageLevel != null) {
        oprot.writeFieldBegin(MESSAGE_LEVEL_FIELD_DESC);
        oprot.writeI32(struct.messageLevel.getValue());
        oprot.writeFieldEnd();
      }
      if (struct.content != null) {
        oprot.writeFieldBegin(CONTENT_FIELD_DESC);
        oprot.writeString(struct.content);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(MEDIA_DURATION_FIELD_DESC);
      oprot.writeI32(struct.mediaDuration);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(IS_SENDER_VISIBLE_FIELD_DESC);
      oprot.writeBool(struct.isSenderVisible);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(IS_RECEIVED_FIELD_DESC);
      oprot.writeBool(struct.isReceived);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(IS_READ_FIELD_DESC);
      oprot.writeBool(struct.isRead);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(IS_READ_DETAIL_FIELD_DESC);
      oprot.writeBool(struct.isReadDetail);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(SEND_TIME_FIELD_DESC);
      oprot.writeI64(struct.sendTime);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(RECEIVE_TIME_FIELD_DESC);
      oprot.writeI64(struct.receiveTime);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(READ_TIME_FIELD_DESC);
      oprot.writeI64(struct.readTime);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(READ_DETAIL_TIME_FIELD_DESC);
      oprot.writeI64(struct.readDetailTime);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(OPT_TIME_FIELD_DESC);
      oprot.writeI64(struct.optTime);
      oprot.writeFieldEnd();
      // writeFieldStop ends the field list that read's loop waits for.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Factory registered under TupleScheme.class.
   */
  private static class MessageObjectTupleSchemeFactory implements SchemeFactory {
    public MessageObjectTupleScheme getScheme() {
      return new MessageObjectTupleScheme();
    }
  }

  /**
   * Positional serializer: a presence bitmask followed by the set values in fixed order, with no
   * field ids or types. Writer and reader must therefore agree on the exact field list.
   */
  private static class MessageObjectTupleScheme extends TupleScheme<MessageObject> {

    @Override
    public void write(TProtocol prot, MessageObject struct) throws TException {
      // The cast requires a TTupleProtocol; any other protocol reaching this scheme throws
      // ClassCastException.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i stands for the field at position i in id order, from 0 for id to 18 for optTime. A
      // bit is raised only when isSet reports the field present, so unset primitives are not sent
      // at all, unlike in the standard scheme.
      BitSet optionals = new BitSet();
      if (struct.isSetId()) {
        optionals.set(0);
      }
      if (struct.isSetSenderId()) {
        optionals.set(1);
      }
      if (struct.isSetReceiverId()) {
        optionals.set(2);
      }
      if (struct.isSetSystemId()) {
        optionals.set(3);
      }
      if (struct.isSetMessageCategory()) {
        optionals.set(4);
      }
      if (struct.isSetMessageType()) {
        optionals.set(5);
      }
      if (struct.isSetMessageFormat()) {
        optionals.set(6);
      }
      if (struct.isSetMessageLevel()) {
        optionals.set(7);
      }
      if (struct.isSetContent()) {
        optionals.set(8);
      }
      if (struct.isSetMediaDuration()) {
        optionals.set(9);
      }
      if (struct.isSetIsSenderVisible()) {
        optionals.set(10);
      }
      if (struct.isSetIsReceived()) {
        optionals.set(11);
      }
      if (struct.isSetIsRead()) {
        optionals.set(12);
      }
      if (struct.isSetIsReadDetail()) {
        optionals.set(13);
      }
      if (struct.isSetSendTime()) {
        optionals.set(14);
      }
      if (struct.isSetReceiveTime()) {
        optionals.set(15);
      }
      if (struct.isSetReadTime()) {
        optionals.set(16);
      }
      if (struct.isSetReadDetailTime()) {
        optionals.set(17);
      }
      if (struct.isSetOptTime()) {
        optionals.set(18);
      }
      // Writes exactly nineteen bits. For example, with only id and content set, bits 0 and 8 go
      // out, followed by the i32 id and then the content string.
      oprot.writeBitSet(optionals, 19);
      // Values follow in the same order as the bits; changing one order without the other would
      // make the reader assign values to the wrong fields.
      if (struct.isSetId()) {
        oprot.writeI32(struct.id);
      }
      if (struct.isSetSenderId()) {
        oprot.writeString(struct.senderId);
      }
      if (struct.isSetReceiverId()) {
        oprot.writeString(struct.receiverId);
      }
      if (struct.isSetSystemId()) {
        oprot.writeI32(struct.systemId);
      }
      if (struct.isSetMessageCategory()) {
        // isSetMessageCategory is a non-null test, so getValue is reached only when a constant is
        // present.
        oprot.writeI32(struct.messageCategory.getValue());
      }
      if (struct.isSetMessageType()) {
        oprot.writeI32(struct.messageType.getValue());
      }
      if (struct.isSetMessageFormat()) {
        oprot.writeI32(struct.messageFormat.getValue());
      }
      if (struct.isSetMessageLevel()) {
        oprot.writeI32(struct.messageLevel.getValue());
      }
      if (struct.isSetContent()) {
        oprot.writeString(struct.content);
      }
      if (struct.isSetMediaDuration()) {
        oprot.writeI32(struct.mediaDuration);
      }
      if (struct.isSetIsSenderVisible()) {
        oprot.writeBool(struct.isSenderVisible);
      }
      if (struct.isSetIsReceived()) {
        oprot.writeBool(struct.isReceived);
      }
      if (struct.isSetIsRead()) {
        oprot.writeBool(struct.isRead);
      }
      if (struct.isSetIsReadDetail()) {
        oprot.writeBool(struct.isReadDetail);
      }
      if (struct.isSetSendTime()) {
        oprot.writeI64(struct.sendTime);
      }
      if (struct.isSetReceiveTime()) {
        oprot.writeI64(struct.receiveTime);
      }
      if (struct.isSetReadTime()) {
        oprot.writeI64(struct.readTime);
      }
      if (struct.isSetReadDetailTime()) {
        oprot.writeI64(struct.readDetailTime);
      }
      if (struct.isSetOptTime()) {
        oprot.writeI64(struct.optTime);
      }
    }

    @Override
    public void read(TProtocol prot, MessageObject struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the same nineteen-bit mask, then consumes values in the writer's order. Fields whose
      // bit is clear are left untouched, so reading into a reused object keeps its earlier values
      // there.
      BitSet incoming = iprot.readBitSet(19);
      if (incoming.get(0)) {
        struct.id = iprot.readI32();
        struct.setIdIsSet(true);
      }
      if (incoming.get(1)) {
        struct.senderId = iprot.readString();
        struct.setSenderIdIsSet(true);
      }
      if (incoming.get(2)) {
        struct.receiverId = iprot.readString();
        struct.setReceiverIdIsSet(true);
      }
      if (incoming.get(3)) {
        struct.systemId = iprot.readI32();
        struct.setSystemIdIsSet(true);
      }
      if (incoming.get(4)) {
        // As in the standard scheme, the integer is mapped back through findByValue.
        struct.messageCategory = MessageCategory.findByValue(iprot.readI32());
        struct.setMessageCategoryIsSet(true);
      }
      if (incoming.get(5)) {
        struct.messageType = MessageType.findByValue(iprot.readI32());
        struct.setMessageTypeIsSet(true);
      }
      if (incoming.get(6)) {
        struct.messageFormat = MessageFormat.findByValue(iprot.readI32());
        struct.setMessageFormatIsSet(true);
      }
      if (incoming.get(7)) {
        struct.messageLevel = MessageLevel.findByValue(iprot.readI32());
        struct.setMessageLevelIsSet(true);
      }
      if (incoming.get(8)) {
        struct.content = iprot.readString();
        struct.setContentIsSet(true);
      }
      if (incoming.get(9)) {
        struct.mediaDuration = iprot.readI32();
        struct.setMediaDurationIsSet(true);
      }
      if (incoming.get(10)) {
        struct.isSenderVisible = iprot.readBool();
        struct.setIsSenderVisibleIsSet(true);
      }
      if (incoming.get(11)) {
        struct.isReceived = iprot.readBool();
        struct.setIsReceivedIsSet(true);
      }
      if (incoming.get(12)) {
        struct.isRead = iprot.readBool();
        struct.setIsReadIsSet(true);
      }
      if (incoming.get(13)) {
        struct.isReadDetail = iprot.readBool();
        struct.setIsReadDetailIsSet(true);
      }
      if (incoming.get(14)) {
        struct.sendTime = iprot.readI64();
        struct.setSendTimeIsSet(true);
      }
      if (incoming.get(15)) {
        struct.receiveTime = iprot.readI64();
        struct.setReceiveTimeIsSet(true);
      }
      if (incoming.get(16)) {
        struct.readTime = iprot.readI64();
        struct.setReadTimeIsSet(true);
      }
      if (incoming.get(17)) {
        struct.readDetailTime = iprot.readI64();
        struct.setReadDetailTimeIsSet(true);
      }
      if (incoming.get(18)) {
        struct.optTime = iprot.readI64();
        struct.setOptTimeIsSet(true);
      }
    }
  }

}
