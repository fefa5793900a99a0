/*
 * Holds three optional lists of MemberObject values and converts them to and from Thrift
 * protocols. A list counts as present exactly when its field is non-null. That one rule drives the
 * isSet checks, equals, compareTo, the deep copy and both wire formats. The read and write methods
 * pick a scheme from the protocol. The standard scheme writes tagged fields with ids 1 to 3 and
 * skips unknown ones, while the tuple scheme writes a three-bit presence mask followed by bare
 * counts and elements. Java serialization reuses the same path through the compact protocol.
 */
package com.cyvofen.person.rpc.thrift.doctormember;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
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

public class MemberListObject implements TBase<MemberListObject, MemberListObject._Fields>, java.io.Serializable, Cloneable   {
  /**
   * Struct name passed to writeStructBegin by the standard writer.
   */
  private static final TStruct STRUCT_DESC = new TStruct("MemberListObject");

  /**
   * Each descriptor pairs a field name with wire type LIST and an id; the ids must match the case
   * labels in the standard reader and the _Fields constants, or written data is skipped on read.
   */
  private static final TField SERVICING_MEMBER_LIST_FIELD_DESC = new TField("servicingMemberList", TType.LIST, (short)1);
  private static final TField SERVICED_MEMBER_LIST_FIELD_DESC = new TField("servicedMemberList", TType.LIST, (short)2);
  private static final TField ATTENTION_MEMBER_LIST_FIELD_DESC = new TField("attentionMemberList", TType.LIST, (short)3);

  /**
   * Maps each scheme class to a factory; read and write look up the entry for the protocol's
   * getScheme(), and only the standard and tuple schemes have entries.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    // Both factories are registered once, when the class is initialised, before any read or write
    // can run.
    schemes.put(StandardScheme.class, new MemberListObjectStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MemberListObjectTupleSchemeFactory());
  }

  /**
   * A null field means the list is absent and is not written, while an empty list is present and
   * is written with a count of zero.
   */
  public List<MemberObject> servicingMemberList;
  public List<MemberObject> servicedMemberList;
  public List<MemberObject> attentionMemberList;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    SERVICING_MEMBER_LIST((short)1, "servicingMemberList"),
    SERVICED_MEMBER_LIST((short)2, "servicedMemberList"),
    ATTENTION_MEMBER_LIST((short)3, "attentionMemberList");

    /**
     * Name-to-constant index, filled from every constant when the enum is initialised and read by
     * findByName.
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
      // Ids arrive from the wire, so any id other than 1, 2 or 3 yields null, and callers such as
      // fieldForId must handle that.
      switch(fieldId) {
        case 1: // SERVICING_MEMBER_LIST
          return SERVICING_MEMBER_LIST;
        case 2: // SERVICED_MEMBER_LIST
          return SERVICED_MEMBER_LIST;
        case 3: // ATTENTION_MEMBER_LIST
          return ATTENTION_MEMBER_LIST;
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
      // Turns the null from findByThriftId into an exception naming the rejected id.
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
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

  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // Per-field metadata: each entry records DEFAULT requirement and a list whose elements are
    // MemberObject structs; the map is wrapped read-only once filled.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.SERVICING_MEMBER_LIST, new FieldMetaData("servicingMemberList", TFieldRequirementType.DEFAULT, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, MemberObject.class))));
    tmpMap.put(_Fields.SERVICED_MEMBER_LIST, new FieldMetaData("servicedMemberList", TFieldRequirementType.DEFAULT, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, MemberObject.class))));
    tmpMap.put(_Fields.ATTENTION_MEMBER_LIST, new FieldMetaData("attentionMemberList", TFieldRequirementType.DEFAULT, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, MemberObject.class))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map with Thrift's FieldMetaData under this class, so the metadata can be
    // looked up by struct class.
    FieldMetaData.addStructMetaDataMap(MemberListObject.class, metaDataMap);
  }

  public MemberListObject() {
  }

  /**
   * Stores the three given references as they are; a null argument leaves that list unset.
   */
  public MemberListObject(
    List<MemberObject> servicingMemberList,
    List<MemberObject> servicedMemberList,
    List<MemberObject> attentionMemberList)
  {
    this();
    this.servicingMemberList = servicingMemberList;
    this.servicedMemberList = servicedMemberList;
    this.attentionMemberList = attentionMemberList;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public MemberListObject(MemberListObject other) {
    // Each list present in other gets a new ArrayList whose elements come from the MemberObject
    // copy constructor, so the two structs never share a list object; lists absent in other stay
    // null here.
    if (other.isSetServicingMemberList()) {
      List<MemberObject> __this__servicingMemberList = new ArrayList<MemberObject>();
      for (MemberObject other_element : other.servicingMemberList) {
        __this__servicingMemberList.add(new MemberObject(other_element));
      }
      this.servicingMemberList = __this__servicingMemberList;
    }
    if (other.isSetServicedMemberList()) {
      List<MemberObject> __this__servicedMemberList = new ArrayList<MemberObject>();
      for (MemberObject other_element : other.servicedMemberList) {
        __this__servicedMemberList.add(new MemberObject(other_element));
      }
      this.servicedMemberList = __this__servicedMemberList;
    }
    if (other.isSetAttentionMemberList()) {
      List<MemberObject> __this__attentionMemberList = new ArrayList<MemberObject>();
      for (MemberObject other_element : other.attentionMemberList) {
        __this__attentionMemberList.add(new MemberObject(other_element));
      }
      this.attentionMemberList = __this__attentionMemberList;
    }
  }

  public MemberListObject deepCopy() {
    // Delegates to the copying constructor, so the copy follows the same per-list rules.
    return new MemberListObject(this);
  }

  @Override
  public void clear() {
    // Returns the struct to the state left by the no-argument constructor, with all three lists
    // unset.
    this.servicingMemberList = null;
    this.servicedMemberList = null;
    this.attentionMemberList = null;
  }

  public int getServicingMemberListSize() {
    // Returns 0 both for an unset list and for an empty one; use isSetServicingMemberList to tell
    // the two apart.
    return (this.servicingMemberList == null) ? 0 : this.servicingMemberList.size();
  }

  public java.util.Iterator<MemberObject> getServicingMemberListIterator() {
    // Unlike the size getter, this returns null rather than an empty iterator when the list is
    // unset, so callers must check.
    return (this.servicingMemberList == null) ? null : this.servicingMemberList.iterator();
  }

  public void addToServicingMemberList(MemberObject elem) {
    // The list is created on the first add, which also marks the field as set. For example, adding
    // one element to an unset field gives a size of 1 and isSet true.
    if (this.servicingMemberList == null) {
      this.servicingMemberList = new ArrayList<MemberObject>();
    }
    this.servicingMemberList.add(elem);
  }

  public List<MemberObject> getServicingMemberList() {
    return this.servicingMemberList;
  }

  /**
   * Keeps the caller's list object itself, so later changes to that list show through here;
   * returns this so calls can be chained.
   */
  public MemberListObject setServicingMemberList(List<MemberObject> servicingMemberList) {
    this.servicingMemberList = servicingMemberList;
    return this;
  }

  public void unsetServicingMemberList() {
    this.servicingMemberList = null;
  }

  /** Returns true if field servicingMemberList is set (has been assigned a value) and false otherwise */
  public boolean isSetServicingMemberList() {
    return this.servicingMemberList != null;
  }

  /**
   * Presence is the list being non-null, so passing false clears the list and passing true changes
   * nothing; the readers call it with true after they have already assigned the list.
   */
  public void setServicingMemberListIsSet(boolean value) {
    if (!value) {
      this.servicingMemberList = null;
    }
  }

  public int getServicedMemberListSize() {
    // Same rule as the servicing size getter: 0 for an unset list or an empty one.
    return (this.servicedMemberList == null) ? 0 : this.servicedMemberList.size();
  }

  public java.util.Iterator<MemberObject> getServicedMemberListIterator() {
    return (this.servicedMemberList == null) ? null : this.servicedMemberList.iterator();
  }

  public void addToServicedMemberList(MemberObject elem) {
    // Lazy creation as in addToServicingMemberList; the first add makes the field present.
    if (this.servicedMemberList == null) {
      this.servicedMemberList = new ArrayList<MemberObject>();
    }
    this.servicedMemberList.add(elem);
  }

  public List<MemberObject> getServicedMemberList() {
    return this.servicedMemberList;
  }

  public MemberListObject setServicedMemberList(List<MemberObject> servicedMemberList) {
    this.servicedMemberList = servicedMemberList;
    return this;
  }

  public void unsetServicedMemberList() {
    this.servicedMemberList = null;
  }

  /** Returns true if field servicedMemberList is set (has been assigned a value) and false otherwise */
  public boolean isSetServicedMemberList() {
    return this.servicedMemberList != null;
  }

  /**
   * Only false has an effect, by nulling the list.
   */
  public void setServicedMemberListIsSet(boolean value) {
    if (!value) {
      this.servicedMemberList = null;
    }
  }

  public int getAttentionMemberListSize() {
    // Returns 0 for an unset list or an empty one.
    return (this.attentionMemberList == null) ? 0 : this.attentionMemberList.size();
  }

  public java.util.Iterator<MemberObject> getAttentionMemberListIterator() {
    // Returns null, not an empty iterator, while the list is unset.
    return (this.attentionMemberList == null) ? null : this.attentionMemberList.iterator();
  }

  public void addToAttentionMemberList(MemberObject elem) {
    // The first add creates the list and so sets the field.
    if (this.attentionMemberList == null) {
      this.attentionMemberList = new ArrayList<MemberObject>();
    }
    this.attentionMemberList.add(elem);
  }

  public List<MemberObject> getAttentionMemberList() {
    return this.attentionMemberList;
  }

  public MemberListObject setAttentionMemberList(List<MemberObject> attentionMemberList) {
    this.attentionMemberList = attentionMemberList;
    return this;
  }

  public void unsetAttentionMemberList() {
    this.attentionMemberList = null;
  }

  /** Returns true if field attentionMemberList is set (has been assigned a value) and false otherwise */
  public boolean isSetAttentionMemberList() {
    return this.attentionMemberList != null;
  }

  public void setAttentionMemberListIsSet(boolean value) {
    if (!value) {
      this.attentionMemberList = null;
    }
  }

  /**
   * A null value unsets the field; any other value is cast to List<MemberObject>, so it must be
   * such a list.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case SERVICING_MEMBER_LIST:
      if (value == null) {
        unsetServicingMemberList();
      } else {
        setServicingMemberList((List<MemberObject>)value);
      }
      break;

    case SERVICED_MEMBER_LIST:
      if (value == null) {
        unsetServicedMemberList();
      } else {
        setServicedMemberList((List<MemberObject>)value);
      }
      break;

    case ATTENTION_MEMBER_LIST:
      if (value == null) {
        unsetAttentionMemberList();
      } else {
        setAttentionMemberList((List<MemberObject>)value);
      }
      break;

    }
  }

  /**
   * Returns the raw field, which is null when that field is unset.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case SERVICING_MEMBER_LIST:
      return getServicingMemberList();

    case SERVICED_MEMBER_LIST:
      return getServicedMemberList();

    case ATTENTION_MEMBER_LIST:
      return getAttentionMemberList();

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null field is rejected here with IllegalArgumentException before it can reach the switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case SERVICING_MEMBER_LIST:
      return isSetServicingMemberList();
    case SERVICED_MEMBER_LIST:
      return isSetServicedMemberList();
    case ATTENTION_MEMBER_LIST:
      return isSetAttentionMemberList();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // Accepts any object but only matches MemberListObject instances; every other type, and null,
    // compares unequal.
    if (that == null)
      return false;
    if (that instanceof MemberListObject)
      return this.equals((MemberListObject)that);
    return false;
  }

  public boolean equals(MemberListObject that) {
    if (that == null)
      return false;

    // For each list, two absent lists match, and a list present on only one side makes the structs
    // unequal. Otherwise List.equals decides, comparing elements in order. An unset list and an
    // empty list are therefore unequal, because the empty one counts as present.
    boolean this_present_servicingMemberList = true && this.isSetServicingMemberList();
    boolean that_present_servicingMemberList = true && that.isSetServicingMemberList();
    if (this_present_servicingMemberList || that_present_servicingMemberList) {
      if (!(this_present_servicingMemberList && that_present_servicingMemberList))
        return false;
      if (!this.servicingMemberList.equals(that.servicingMemberList))
        return false;
    }

    boolean this_present_servicedMemberList = true && this.isSetServicedMemberList();
    boolean that_present_servicedMemberList = true && that.isSetServicedMemberList();
    if (this_present_servicedMemberList || that_present_servicedMemberList) {
      if (!(this_present_servicedMemberList && that_present_servicedMemberList))
        return false;
      if (!this.servicedMemberList.equals(that.servicedMemberList))
        return false;
    }

    boolean this_present_attentionMemberList = true && this.isSetAttentionMemberList();
    boolean that_present_attentionMemberList = true && that.isSetAttentionMemberList();
    if (this_present_attentionMemberList || that_present_attentionMemberList) {
      if (!(this_present_attentionMemberList && that_present_attentionMemberList))
        return false;
      if (!this.attentionMemberList.equals(that.attentionMemberList))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  public int compareTo(MemberListObject other) {
    // Objects of different runtime classes are ordered by class name before any field is examined.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;
    MemberListObject typedOther = (MemberListObject)other;

    // Presence is compared first, and Boolean false sorts before true. So if this list is unset
    // and the other's is set, the result is negative without looking at contents.
    lastComparison = Boolean.valueOf(isSetServicingMemberList()).compareTo(typedOther.isSetServicingMemberList());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetServicingMemberList()) {
      // When both lists are present, TBaseHelper orders their contents. A nonzero result ends the
      // comparison, so later fields only break ties.
      lastComparison = TBaseHelper.compareTo(this.servicingMemberList, typedOther.servicingMemberList);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // The same presence-then-contents check applies to the second list, reached only when the
    // first list tied.
    lastComparison = Boolean.valueOf(isSetServicedMemberList()).compareTo(typedOther.isSetServicedMemberList());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetServicedMemberList()) {
      lastComparison = TBaseHelper.compareTo(this.servicedMemberList, typedOther.servicedMemberList);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // The third list is reached only when the first two tied on presence and contents.
    lastComparison = Boolean.valueOf(isSetAttentionMemberList()).compareTo(typedOther.isSetAttentionMemberList());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAttentionMemberList()) {
      lastComparison = TBaseHelper.compareTo(this.attentionMemberList, typedOther.attentionMemberList);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // All three fields tied on presence and contents.
    return 0;
  }

  public _Fields fieldForId(int fieldId) {
    // Returns null for ids outside 1 to 3.
    return _Fields.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    // The protocol names its scheme class: a tuple protocol selects the tuple scheme, and other
    // protocols the standard one. Each call gets a fresh scheme object from the factory.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Prints each list as name:value separated by commas, with the literal null for an unset list
    // and the list's own toString otherwise.
    StringBuilder sb = new StringBuilder("MemberListObject(");
    boolean first = true;

    sb.append("servicingMemberList:");
    if (this.servicingMemberList == null) {
      sb.append("null");
    } else {
      sb.append(this.servicingMemberList);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("servicedMemberList:");
    if (this.servicedMemberList == null) {
      sb.append("null");
    } else {
      sb.append(this.servicedMemberList);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("attentionMemberList:");
    if (this.attentionMemberList == null) {
      sb.append("null");
    } else {
      sb.append(this.attentionMemberList);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * All three fields have DEFAULT requirement and nothing is checked here; both schemes still call
   * it, after reading and before writing.
   */
  public void validate() throws TException {
  }

  /**
   * Java serialization writes the struct through the compact protocol over the object stream,
   * wrapping any TException in an IOException because writeObject may only throw IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Reads back what writeObject wrote, through the same compact protocol; the Thrift read fills
   * the fields, and a TException surfaces as IOException.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class MemberListObjectStandardSchemeFactory implements SchemeFactory {
    public MemberListObjectStandardScheme getScheme() {
      return new MemberListObjectStandardScheme();
    }
  }

  private static class MemberListObjectStandardScheme extends StandardScheme<MemberListObject> {

    /**
     * Reads tagged fields in whatever order they arrive until the STOP marker. A field with an
     * unknown id, or with a type other than LIST, is skipped and leaves the struct's list as it
     * was.
     */
    public void read(TProtocol iprot, MemberListObject struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // SERVICING_MEMBER_LIST
            if (schemeField.type == TType.LIST) {
              {
                // The list header gives the element count, used both as the initial capacity and
                // as the loop bound. Each element is then read as a MemberObject in turn, and
                // readListEnd must follow before readFieldEnd.
                TList _list20 = iprot.readListBegin();
                struct.servicingMemberList = new ArrayList<MemberObject>(_list20.size);
                for (int _i21 = 0; _i21 < _list20.size; ++_i21)
                {
                  MemberObject _elem22;
                  _elem22 = new MemberObject();
                  _elem22.read(iprot);
                  struct.servicingMemberList.add(_elem22);
                }
                iprot.readListEnd();
              }
              // The list is already assigned and non-null at this point, so this call leaves it as
              // it is.
              struct.setServicingMemberListIsSet(true);
            } else { 
              // For id 1 with the wrong wire type, the value is consumed so the stream stays
              // aligned with the next field header.
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // SERVICED_MEMBER_LIST
            if (schemeField.type == TType.LIST) {
              {
                // Same list read as for id 1, filling servicedMemberList with a new list.
                TList _list23 = iprot.readListBegin();
                struct.servicedMemberList = new ArrayList<MemberObject>(_list23.size);
                for (int _i24 = 0; _i24 < _list23.size; ++_i24)
                {
                  MemberObject _elem25;
                  _elem25 = new MemberObject();
                  _elem25.read(iprot);
                  struct.servicedMemberList.add(_elem25);
                }
                iprot.readListEnd();
              }
              struct.setServicedMemberListIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // ATTENTION_MEMBER_LIST
            if (schemeField.type == TType.LIST) {
              {
                // Same list read as for id 1, filling attentionMemberList with a new list.
                TList _list26 = iprot.readListBegin();
                struct.attentionMemberList = new ArrayList<MemberObject>(_list26.size);
                for (int _i27 = 0; _i27 < _list26.size; ++_i27)
                {
                  MemberObject _elem28;
                  _elem28 = new MemberObject();
                  _elem28.read(iprot);
                  struct.attentionMemberList.add(_elem28);
                }
                iprot.readListEnd();
              }
              struct.setAttentionMemberListIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown ids are consumed and dropped, so data written with extra fields can still be
            // read.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Closes every field, including skipped ones, before the next field header is read.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      struct.validate();
    }

    public void write(TProtocol oprot, MemberListObject struct) throws TException {
      // Validation runs before any bytes are written.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Null lists are left out entirely, so the reader leaves them unset, while an empty list is
      // written as a header with size 0.
      if (struct.servicingMemberList != null) {
        oprot.writeFieldBegin(SERVICING_MEMBER_LIST_FIELD_DESC);
        {
          // The element type is written as STRUCT, and the count is taken from size() before the
          // elements are written.
          oprot.writeListBegin(new TList(TType.STRUCT, struct.servicingMemberList.size()));
          for (MemberObject _iter29 : struct.servicingMemberList)
          {
            _iter29.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.servicedMemberList != null) {
        oprot.writeFieldBegin(SERVICED_MEMBER_LIST_FIELD_DESC);
        {
          oprot.writeListBegin(new TList(TType.STRUCT, struct.servicedMemberList.size()));
          for (MemberObject _iter30 : struct.servicedMemberList)
          {
            _iter30.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.attentionMemberList != null) {
        oprot.writeFieldBegin(ATTENTION_MEMBER_LIST_FIELD_DESC);
        {
          oprot.writeListBegin(new TList(TType.STRUCT, struct.attentionMemberList.size()));
          for (MemberObject _iter31 : struct.attentionMemberList)
          {
            _iter31.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      // The STOP marker ends the reader's field loop.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class MemberListObjectTupleSchemeFactory implements SchemeFactory {
    public MemberListObjectTupleScheme getScheme() {
      return new MemberListObjectTupleScheme();
    }
  }

  private static class MemberListObjectTupleScheme extends TupleScheme<MemberListObject> {

    @Override
    public void write(TProtocol prot, MemberListObject struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // The presence mask uses bit 0 for servicing, bit 1 for serviced and bit 2 for attention.
      // For example, with only serviced and attention set, bits 1 and 2 are set and only those two
      // lists follow.
      BitSet optionals = new BitSet();
      if (struct.isSetServicingMemberList()) {
        optionals.set(0);
      }
      if (struct.isSetServicedMemberList()) {
        optionals.set(1);
      }
      if (struct.isSetAttentionMemberList()) {
        optionals.set(2);
      }
      // Exactly three bits are written, matching readBitSet(3) on the reading side.
      oprot.writeBitSet(optionals, 3);
      if (struct.isSetServicingMemberList()) {
        {
          // This format has no field headers or element types. Each present list is just an i32
          // count followed by its elements, in the fixed order servicing, serviced, attention, so
          // both sides must use the same field layout.
          oprot.writeI32(struct.servicingMemberList.size());
          for (MemberObject _iter32 : struct.servicingMemberList)
          {
            _iter32.write(oprot);
          }
        }
      }
      if (struct.isSetServicedMemberList()) {
        {
          oprot.writeI32(struct.servicedMemberList.size());
          for (MemberObject _iter33 : struct.servicedMemberList)
          {
            _iter33.write(oprot);
          }
        }
      }
      if (struct.isSetAttentionMemberList()) {
        {
          oprot.writeI32(struct.attentionMemberList.size());
          for (MemberObject _iter34 : struct.attentionMemberList)
          {
            _iter34.write(oprot);
          }
        }
      }
    }

    @Override
    public void read(TProtocol prot, MemberListObject struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // The three-bit mask is read first. Lists whose bit is clear are not touched, so values
      // already held by struct remain.
      BitSet incoming = iprot.readBitSet(3);
      if (incoming.get(0)) {
        {
          // The count comes straight from readI32 and is wrapped in a TList only to size the new
          // list and bound the loop. Elements are read in the order the writer emitted them.
          TList _list35 = new TList(TType.STRUCT, iprot.readI32());
          struct.servicingMemberList = new ArrayList<MemberObject>(_list35.size);
          for (int _i36 = 0; _i36 < _list35.size; ++_i36)
          {
            MemberObject _elem37;
            _elem37 = new MemberObject();
            _elem37.read(iprot);
            struct.servicingMemberList.add(_elem37);
          }
        }
        struct.setServicingMemberListIsSet(true);
      }
      // Bit 1 governs the serviced list, read the same way right after the servicing list.
      if (incoming.get(1)) {
        {
          TList _list38 = new TList(TType.STRUCT, iprot.readI32());
          struct.servicedMemberList = new ArrayList<MemberObject>(_list38.size);
          for (int _i39 = 0; _i39 < _list38.size; ++_i39)
          {
            MemberObject _elem40;
            _elem40 = new MemberObject();
            _elem40.read(iprot);
            struct.servicedMemberList.add(_elem40);
          }
        }
        struct.setServicedMemberListIsSet(true);
      }
      // Bit 2 governs the attention list, which comes last in the stream.
      if (incoming.get(2)) {
        {
          TList _list41 = new TList(TType.STRUCT, iprot.readI32());
          struct.attentionMemberList = new ArrayList<MemberObject>(_list41.size);
          for (int _i42 = 0; _i42 < _list41.size; ++_i42)
          {
            MemberObject _elem43;
            _elem43 = new MemberObject();
            _elem43.read(iprot);
            struct.attentionMemberList.add(_elem43);
          }
        }
        struct.setAttentionMemberListIsSet(true);
      }
    }
  }

}
