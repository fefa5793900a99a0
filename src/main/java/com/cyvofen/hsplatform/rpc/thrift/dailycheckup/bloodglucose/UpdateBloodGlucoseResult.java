/*
 * Holds the reply to a blood-glucose update, made of a time string, a list of BloodGlucoseObject
 * records and an integer total, and moves it across Thrift protocols. read and write look up a
 * scheme factory in the static schemes map by the protocol's scheme class, so both the tagged
 * field-by-field standard encoding and the compact tuple encoding go through the same two entry
 * points. lastTime and recordList count as set when they are non-null, while totalSize, being a
 * primitive, keeps its presence in bit 0 of __isset_bit_vector. Java serialization reuses the same
 * path through TCompactProtocol.
 */
package com.cyvofen.hsplatform.rpc.thrift.dailycheckup.bloodglucose;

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
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

public class UpdateBloodGlucoseResult
  implements TBase<UpdateBloodGlucoseResult, UpdateBloodGlucoseResult._Fields>, Serializable, Cloneable
{
  public String lastTime;
  public List<BloodGlucoseObject> recordList;
  public int totalSize;
  /**
   * Bit 0 records whether totalSize was assigned, since an int cannot be null; it is the only bit
   * this class uses.
   */
  private BitSet __isset_bit_vector = new BitSet(1);
  private static final TStruct STRUCT_DESC = new TStruct("UpdateBloodGlucoseResult");
  private static final TField LAST_TIME_FIELD_DESC = new TField("lastTime", (byte)11, (short)1);
  private static final TField RECORD_LIST_FIELD_DESC = new TField("recordList", (byte)15, (short)2);
  private static final TField TOTAL_SIZE_FIELD_DESC = new TField("totalSize", (byte)8, (short)3);
  /**
   * Maps a protocol's scheme class to this struct's factory; it is filled in the static block, so
   * read or write with a protocol whose scheme class has no entry fails with a
   * NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
  /**
   * Field metadata keyed by _Fields; it is made unmodifiable and registered with FieldMetaData in
   * the static block.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;

  public UpdateBloodGlucoseResult()
  {
  }

  public UpdateBloodGlucoseResult(String lastTime, List<BloodGlucoseObject> recordList, int totalSize)
  {
    this();
    this.lastTime = lastTime;
    this.recordList = recordList;
    this.totalSize = totalSize;
    // Marks totalSize as set even when it is 0, so isSetTotalSize and the tuple write treat it as
    // present.
    setTotalSizeIsSet(true);
  }

  /**
   * Copy constructor: the isset bits are copied by clear-then-or, lastTime is shared because a
   * String is immutable, and each record goes through the BloodGlucoseObject copy constructor, so
   * the new list shares no records with other.
   */
  public UpdateBloodGlucoseResult(UpdateBloodGlucoseResult other)
  {
    this.__isset_bit_vector.clear();
    this.__isset_bit_vector.or(other.__isset_bit_vector);
    if (other.isSetLastTime()) {
      this.lastTime = other.lastTime;
    }
    if (other.isSetRecordList()) {
      List<BloodGlucoseObject> __this__recordList = new ArrayList<BloodGlucoseObject>();
      for (BloodGlucoseObject other_element : other.recordList) {
        __this__recordList.add(new BloodGlucoseObject(other_element));
      }
      this.recordList = __this__recordList;
    }
    // totalSize is copied even when it is unset; the bit copied above keeps its presence state.
    this.totalSize = other.totalSize;
  }

  public UpdateBloodGlucoseResult deepCopy()
  {
    return new UpdateBloodGlucoseResult(this);
  }

  /**
   * Returns the object to the no-arg state: both references null, bit 0 cleared and totalSize 0.
   */
  public void clear()
  {
    this.lastTime = null;
    this.recordList = null;
    setTotalSizeIsSet(false);
    this.totalSize = 0;
  }

  public String getLastTime()
  {
    return this.lastTime;
  }

  public UpdateBloodGlucoseResult setLastTime(String lastTime)
  {
    this.lastTime = lastTime;
    return this;
  }

  public void unsetLastTime()
  {
    this.lastTime = null;
  }

  public boolean isSetLastTime()
  {
    return this.lastTime != null;
  }

  /**
   * Only false has an effect; true leaves lastTime as it is, because presence follows from the
   * value being non-null.
   */
  public void setLastTimeIsSet(boolean value)
  {
    if (!value)
      this.lastTime = null;
  }

  public int getRecordListSize()
  {
    // An absent list reports 0 here, so through this method an absent list looks the same as an
    // empty one.
    return this.recordList == null ? 0 : this.recordList.size();
  }

  public Iterator<BloodGlucoseObject> getRecordListIterator()
  {
    // Returns null rather than an empty iterator when the list is absent, unlike
    // getRecordListSize, which gives 0.
    return this.recordList == null ? null : this.recordList.iterator();
  }

  /**
   * Creates the list on the first add, so a result built with the no-arg constructor can collect
   * records without calling setRecordList.
   */
  public void addToRecordList(BloodGlucoseObject elem)
  {
    if (this.recordList == null) {
      this.recordList = new ArrayList();
    }
    this.recordList.add(elem);
  }

  public List<BloodGlucoseObject> getRecordList()
  {
    return this.recordList;
  }

  /**
   * Stores the caller's list itself, so later changes to that list show through this result.
   */
  public UpdateBloodGlucoseResult setRecordList(List<BloodGlucoseObject> recordList)
  {
    this.recordList = recordList;
    return this;
  }

  public void unsetRecordList()
  {
    this.recordList = null;
  }

  public boolean isSetRecordList()
  {
    return this.recordList != null;
  }

  /**
   * As with lastTime, only false has an effect here.
   */
  public void setRecordListIsSet(boolean value)
  {
    if (!value)
      this.recordList = null;
  }

  public int getTotalSize()
  {
    return this.totalSize;
  }

  public UpdateBloodGlucoseResult setTotalSize(int totalSize)
  {
    this.totalSize = totalSize;
    setTotalSizeIsSet(true);
    return this;
  }

  /**
   * Clears only the presence bit; the old totalSize value stays in the field, and the standard
   * scheme still writes it.
   */
  public void unsetTotalSize()
  {
    this.__isset_bit_vector.clear(0);
  }

  public boolean isSetTotalSize()
  {
    return this.__isset_bit_vector.get(0);
  }

  public void setTotalSizeIsSet(boolean value)
  {
    this.__isset_bit_vector.set(0, value);
  }

  /**
   * Generic setter keyed by _Fields; null unsets the field, and otherwise value must be a String,
   * List or Integer to match the field, or the cast throws ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value)
  {
    switch (field) {
    case LAST_TIME:
      if (value == null) {
        unsetLastTime();
      }
      else {
        setLastTime((String)value);
      }
      break;
    case RECORD_LIST:
      if (value == null) {
        unsetRecordList();
      }
      else {
        setRecordList((List)value);
      }
      break;
    case TOTAL_SIZE:
      if (value == null) {
        unsetTotalSize();
      }
      else
        setTotalSize(((Integer)value).intValue());
    }
  }

  /**
   * totalSize is boxed and returned even when unset, while an unset lastTime or recordList comes
   * back as null.
   */
  public Object getFieldValue(_Fields field)
  {
    switch (field) {
    case LAST_TIME:
      return getLastTime();
    case RECORD_LIST:
      return getRecordList();
    case TOTAL_SIZE:
      return Integer.valueOf(getTotalSize());
    }
    throw new IllegalStateException();
  }

  public boolean isSet(_Fields field)
  {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case LAST_TIME:
      return isSetLastTime();
    case RECORD_LIST:
      return isSetRecordList();
    case TOTAL_SIZE:
      return isSetTotalSize();
    }
    throw new IllegalStateException();
  }

  public boolean equals(Object that)
  {
    if (that == null)
      return false;
    if ((that instanceof UpdateBloodGlucoseResult))
      return equals((UpdateBloodGlucoseResult)that);
    return false;
  }

  /**
   * Equal when lastTime and recordList are each either absent on both sides or present and equal,
   * and totalSize matches; totalSize is compared by value whatever its bit says, so an unset 0
   * equals a set 0.
   */
  public boolean equals(UpdateBloodGlucoseResult that)
  {
    if (that == null) {
      return false;
    }

    boolean this_present_lastTime = true && isSetLastTime();
    boolean that_present_lastTime = true && that.isSetLastTime();
    if ((this_present_lastTime) || (that_present_lastTime)) {
      if ((!this_present_lastTime) || (!that_present_lastTime) || (!this.lastTime.equals(that.lastTime)))
        return false;

    }

    boolean this_present_recordList = true && isSetRecordList();
    boolean that_present_recordList = true && that.isSetRecordList();
    if ((this_present_recordList) || (that_present_recordList)) {
      if ((!this_present_recordList) || (!that_present_recordList) || (!this.recordList.equals(that.recordList)))
        return false;

    }

    boolean this_present_totalSize = true;
    boolean that_present_totalSize = true;
    if ((this_present_totalSize) || (that_present_totalSize)) {
      if ((!this_present_totalSize) || (!that_present_totalSize) || (this.totalSize != that.totalSize))
        return false;

    }

    return true;
  }

  public int hashCode()
  {
    return 0;
  }

  /**
   * Compares field by field in id order: for each field an absent value sorts before a present
   * one, then present values compare through TBaseHelper, and the first non-zero result is
   * returned.
   */
  public int compareTo(UpdateBloodGlucoseResult other)
  {
    // Objects of another class are ordered by class name before any field is examined.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;
    UpdateBloodGlucoseResult typedOther = other;

    lastComparison = Boolean.valueOf(isSetLastTime()).compareTo(Boolean.valueOf(typedOther.isSetLastTime()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLastTime()) {
      lastComparison = TBaseHelper.compareTo(this.lastTime, typedOther.lastTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRecordList()).compareTo(Boolean.valueOf(typedOther.isSetRecordList()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRecordList()) {
      lastComparison = TBaseHelper.compareTo(this.recordList, typedOther.recordList);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTotalSize()).compareTo(Boolean.valueOf(typedOther.isSetTotalSize()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTotalSize()) {
      lastComparison = TBaseHelper.compareTo(this.totalSize, typedOther.totalSize);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public _Fields fieldForId(int fieldId)
  {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Dispatches to the standard or tuple scheme chosen by iprot.getScheme(); the scheme fills this
   * object's fields in place.
   */
  public void read(TProtocol iprot)
    throws TException
  {
    ((SchemeFactory)schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    ((SchemeFactory)schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  /**
   * All three fields are printed; totalSize appears even when unset, and null references print as
   * null.
   */
  public String toString()
  {
    StringBuilder sb = new StringBuilder("UpdateBloodGlucoseResult(");
    boolean first = true;

    sb.append("lastTime:");
    if (this.lastTime == null) {
      sb.append("null");
    }
    else {
      sb.append(this.lastTime);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("recordList:");
    if (this.recordList == null) {
      sb.append("null");
    }
    else {
      sb.append(this.recordList);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("totalSize:");
    sb.append(this.totalSize);
    first = false;
    sb.append(")");
    return sb.toString();
  }

  public void validate() throws TException
  {
  }

  /**
   * Java serialization writes the struct in Thrift compact form onto the object stream and wraps
   * any TException in an IOException.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * readObject runs no constructor or field initializer, so without recreating the bit vector it
   * would be null when read calls setTotalSizeIsSet.
   */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      this.__isset_bit_vector = new BitSet(1);
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Registers both scheme factories and builds the metadata: lastTime as a string, recordList as a
   * list of BloodGlucoseObject structs and totalSize as a 32-bit integer.
   */
  static
  {
    schemes.put(StandardScheme.class, new UpdateBloodGlucoseResultStandardSchemeFactory());

    schemes.put(TupleScheme.class, new UpdateBloodGlucoseResultTupleSchemeFactory());

    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.LAST_TIME, new FieldMetaData("lastTime", (byte)3, new FieldValueMetaData((byte)11)));

    tmpMap.put(_Fields.RECORD_LIST, new FieldMetaData("recordList", (byte)3, new ListMetaData((byte)15, new StructMetaData((byte)12, BloodGlucoseObject.class))));

    tmpMap.put(_Fields.TOTAL_SIZE, new FieldMetaData("totalSize", (byte)3, new FieldValueMetaData((byte)8)));

    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(UpdateBloodGlucoseResult.class, metaDataMap);
  }

  /**
   * Each getScheme call returns a new tuple scheme object.
   */
  private static class UpdateBloodGlucoseResultTupleSchemeFactory implements SchemeFactory
  {
    public UpdateBloodGlucoseResult.UpdateBloodGlucoseResultTupleScheme getScheme()
    {
      return new UpdateBloodGlucoseResult.UpdateBloodGlucoseResultTupleScheme();
    }
  }

  private static class UpdateBloodGlucoseResultStandardSchemeFactory implements SchemeFactory
  {
    public UpdateBloodGlucoseResult.UpdateBloodGlucoseResultStandardScheme getScheme()
    {
      return new UpdateBloodGlucoseResult.UpdateBloodGlucoseResultStandardScheme();
    }
  }

  /**
   * Tuple encoding: a 3-bit presence mask comes first, then only the present fields in id order
   * without field headers, so writer and reader must agree on the field set.
   */
  private static class UpdateBloodGlucoseResultTupleScheme extends TupleScheme<UpdateBloodGlucoseResult>
  {
    public void write(TProtocol prot, UpdateBloodGlucoseResult struct)
      throws TException
    {
      TTupleProtocol oprot = (TTupleProtocol)prot;
      BitSet optionals = new BitSet();
      if (struct.isSetLastTime()) {
        optionals.set(0);
      }
      if (struct.isSetRecordList()) {
        optionals.set(1);
      }
      if (struct.isSetTotalSize()) {
        optionals.set(2);
      }
      // Bit 0 is lastTime, bit 1 recordList and bit 2 totalSize; a result with records and a set
      // totalSize but no lastTime writes mask 110 in binary and skips lastTime.
      oprot.writeBitSet(optionals, 3);
      if (struct.isSetLastTime()) {
        oprot.writeString(struct.lastTime);
      }
      if (struct.isSetRecordList()) {
        // The list goes out as a bare i32 count followed by each element, with no element type;
        // read rebuilds the TList header locally from that count.
        oprot.writeI32(struct.recordList.size());
        for (BloodGlucoseObject _iter4 : struct.recordList) {
          _iter4.write(oprot);
        }
      }
      if (struct.isSetTotalSize())
        oprot.writeI32(struct.totalSize);
    }

    public void read(TProtocol prot, UpdateBloodGlucoseResult struct)
      throws TException
    {
      TTupleProtocol iprot = (TTupleProtocol)prot;
      // Fields are read in the order the mask was written; any other order would misalign the
      // stream.
      BitSet incoming = iprot.readBitSet(3);
      if (incoming.get(0)) {
        struct.lastTime = iprot.readString();
        struct.setLastTimeIsSet(true);
      }
      if (incoming.get(1)) {
        // The element type is fixed to struct here because the tuple form never sends it.
        TList _list5 = new TList((byte)12, iprot.readI32());
        struct.recordList = new ArrayList(_list5.size);
        for (int _i6 = 0; _i6 < _list5.size; _i6++) {
          BloodGlucoseObject _elem7 = new BloodGlucoseObject();
          _elem7.read(iprot);
          struct.recordList.add(_elem7);
        }
        struct.setRecordListIsSet(true);
      }
      if (incoming.get(2)) {
        struct.totalSize = iprot.readI32();
        struct.setTotalSizeIsSet(true);
      }
    }
  }

  /**
   * Standard encoding: each field carries its id and type, so fields may arrive in any order, and
   * unknown or mistyped fields are skipped.
   */
  private static class UpdateBloodGlucoseResultStandardScheme extends StandardScheme<UpdateBloodGlucoseResult>
  {
    public void read(TProtocol iprot, UpdateBloodGlucoseResult struct)
      throws TException
    {
      iprot.readStructBegin();
      while (true) {
        TField schemeField = iprot.readFieldBegin();
        // A field type of 0 is the stop marker that writeFieldStop emits, ending the struct.
        if (schemeField.type == 0) {
          break;
        }
        // Ids match _Fields; a field whose wire type differs from the expected one is skipped
        // instead of failing, which leaves the member at its earlier value.
        switch (schemeField.id) {
        case 1:
          if (schemeField.type == 11) {
            struct.lastTime = iprot.readString();
            struct.setLastTimeIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 2:
          if (schemeField.type == 15) {
            TList _list0 = iprot.readListBegin();
            // Sized from the count in the list header; any list held before is replaced, not
            // appended to.
            struct.recordList = new ArrayList(_list0.size);
            for (int _i1 = 0; _i1 < _list0.size; _i1++) {
              BloodGlucoseObject _elem2 = new BloodGlucoseObject();
              _elem2.read(iprot);
              struct.recordList.add(_elem2);
            }
            iprot.readListEnd();
            struct.setRecordListIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 3:
          if (schemeField.type == 8) {
            struct.totalSize = iprot.readI32();
            struct.setTotalSizeIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        default:
          TProtocolUtil.skip(iprot, schemeField.type);
        }

        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      struct.validate();
    }

    public void write(TProtocol oprot, UpdateBloodGlucoseResult struct)
      throws TException
    {
      struct.validate();

      oprot.writeStructBegin(UpdateBloodGlucoseResult.STRUCT_DESC);
      // lastTime and recordList are left out when null, but totalSize is always written, so an
      // unset totalSize goes out as its current value and reads back as set.
      if (struct.lastTime != null) {
        oprot.writeFieldBegin(UpdateBloodGlucoseResult.LAST_TIME_FIELD_DESC);
        oprot.writeString(struct.lastTime);
        oprot.writeFieldEnd();
      }
      if (struct.recordList != null) {
        oprot.writeFieldBegin(UpdateBloodGlucoseResult.RECORD_LIST_FIELD_DESC);
        oprot.writeListBegin(new TList((byte)12, struct.recordList.size()));
        for (BloodGlucoseObject _iter3 : struct.recordList) {
          _iter3.write(oprot);
        }
        oprot.writeListEnd();
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(UpdateBloodGlucoseResult.TOTAL_SIZE_FIELD_DESC);
      oprot.writeI32(struct.totalSize);
      oprot.writeFieldEnd();
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }

  /**
   * Links each field to its wire id and name for the generic accessors and metadata.
   */
  public static enum _Fields
    implements TFieldIdEnum
  {
    LAST_TIME((short)1, "lastTime"), 
    RECORD_LIST((short)2, "recordList"), 
    TOTAL_SIZE((short)3, "totalSize");

    /**
     * Filled by the static block from every constant, so findByName returns null for a name it
     * doesn't know.
     */
    private static final Map<String, _Fields> byName = new HashMap();
    private final short _thriftId;
    private final String _fieldName;

    /**
     * Returns null for an id outside 1 to 3, which lets the standard read skip unknown fields.
     */
    public static _Fields findByThriftId(int fieldId)
    {
      _Fields fields;
      switch (fieldId) {
      case 1:
        fields = LAST_TIME;
        break;
      case 2:
        fields = RECORD_LIST;
        break;
      case 3:
        fields = TOTAL_SIZE;
        break;
      default:
        fields = null;
      }

      return fields;
    }

    /**
     * Same lookup, but an unknown id throws IllegalArgumentException naming that id.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    public static _Fields findByName(String name)
    {
      return (_Fields)byName.get(name);
    }

    private _Fields(short thriftId, String fieldName)
    {
      this._thriftId = thriftId;
      this._fieldName = fieldName;
    }

    public short getThriftFieldId() {
      return this._thriftId;
    }

    public String getFieldName() {
      return this._fieldName;
    }

    static
    {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }
  }
}
