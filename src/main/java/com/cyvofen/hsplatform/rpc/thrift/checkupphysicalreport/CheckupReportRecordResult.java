/*
 * Holds a result made of a list of CheckupPhysicalReportRecord entries and a long optTime, and
 * converts it to and from Thrift protocols. The read and write methods look up a scheme by the
 * protocol's scheme class. The standard scheme writes tagged fields ending in a stop marker, while
 * the tuple scheme writes a two-bit presence mask followed by only the present values. The list
 * counts as present when it is non-null, while optTime's presence is kept in a one-bit BitSet that
 * the setters, unset methods and both readers update together. Java serialization goes through the
 * same Thrift encoding using the compact protocol.
 */
package com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport;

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

public class CheckupReportRecordResult implements TBase<CheckupReportRecordResult, CheckupReportRecordResult._Fields>, Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("CheckupReportRecordResult");

  /**
   * The ids 1 and 2 here must match the _Fields constants and the case labels in the standard
   * reader, or fields would be skipped as unknown on read.
   */
  private static final TField CHECKUP_REPORT_RECORD_LIST_FIELD_DESC = new TField("checkupReportRecordList", TType.LIST, (short)1);
  private static final TField OPT_TIME_FIELD_DESC = new TField("optTime", TType.I64, (short)2);

  /**
   * Only the standard and tuple scheme classes are registered, so read and write work only with
   * protocols whose getScheme returns one of those two classes.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new CheckupReportRecordResultStandardSchemeFactory());
    schemes.put(TupleScheme.class, new CheckupReportRecordResultTupleSchemeFactory());
  }

  /**
   * Assigning these public fields directly bypasses the setters; for optTime that leaves the isset
   * bit unchanged, which affects isSetOptTime, compareTo and the tuple writer.
   */
  public List<CheckupPhysicalReportRecord> checkupReportRecordList;
  public long optTime;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    CHECKUP_REPORT_RECORD_LIST((short)1, "checkupReportRecordList"),
    OPT_TIME((short)2, "optTime");

    /**
     * Filled once in the static block below from each constant's field name, so
     * findByName("optTime") returns OPT_TIME and any other string returns null.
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
      // Maps wire ids to constants, for example 2 gives OPT_TIME, while an unknown id such as 3
      // gives null rather than throwing.
      switch(fieldId) {
        case 1: // CHECKUP_REPORT_RECORD_LIST
          return CHECKUP_REPORT_RECORD_LIST;
        case 2: // OPT_TIME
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
      _Fields fields = findByThriftId(fieldId);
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

  // isset id assignments
  private static final int __OPTTIME_ISSET_ID = 0;
  /**
   * Only optTime needs a bit, at index 0, because a primitive long has no null state to mark
   * absence; the list uses null for that.
   */
  private BitSet __isset_bit_vector = new BitSet(1);
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Both fields use DEFAULT requirement, and validate checks nothing, so neither field is
    // enforced on read or write.
    tmpMap.put(_Fields.CHECKUP_REPORT_RECORD_LIST, new FieldMetaData("checkupReportRecordList", TFieldRequirementType.DEFAULT, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, CheckupPhysicalReportRecord.class))));
    tmpMap.put(_Fields.OPT_TIME, new FieldMetaData("optTime", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I64)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map globally under this class so generic Thrift metadata lookups can find the
    // field descriptions by struct class.
    FieldMetaData.addStructMetaDataMap(CheckupReportRecordResult.class, metaDataMap);
  }

  public CheckupReportRecordResult() {
  }

  public CheckupReportRecordResult(
    List<CheckupPhysicalReportRecord> checkupReportRecordList,
    long optTime)
  {
    // The list is stored as passed, and optTime is marked set even when it is 0.
    this();
    this.checkupReportRecordList = checkupReportRecordList;
    this.optTime = optTime;
    setOptTimeIsSet(true);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public CheckupReportRecordResult(CheckupReportRecordResult other) {
    // Copies the isset bits first, so the copy reports optTime as set exactly when the source
    // does.
    __isset_bit_vector.clear();
    __isset_bit_vector.or(other.__isset_bit_vector);
    if (other.isSetCheckupReportRecordList()) {
      // Builds a new ArrayList and a new record per element through CheckupPhysicalReportRecord's
      // own constructor, so adding or removing entries on the copy leaves the source list
      // unchanged.
      List<CheckupPhysicalReportRecord> __this__checkupReportRecordList = new ArrayList<CheckupPhysicalReportRecord>();
      for (CheckupPhysicalReportRecord other_element : other.checkupReportRecordList) {
        __this__checkupReportRecordList.add(new CheckupPhysicalReportRecord(other_element));
      }
      this.checkupReportRecordList = __this__checkupReportRecordList;
    }
    // The primitive is copied whether or not it is set; its presence comes from the bits copied
    // above.
    this.optTime = other.optTime;
  }

  public CheckupReportRecordResult deepCopy() {
    return new CheckupReportRecordResult(this);
  }

  /**
   * Resets optTime to 0 and clears its bit so the object looks freshly constructed to isSet checks
   * and to the tuple writer.
   */
  @Override
  public void clear() {
    this.checkupReportRecordList = null;
    setOptTimeIsSet(false);
    this.optTime = 0;
  }

  public int getCheckupReportRecordListSize() {
    return (this.checkupReportRecordList == null) ? 0 : this.checkupReportRecordList.size();
  }

  public Iterator<CheckupPhysicalReportRecord> getCheckupReportRecordListIterator() {
    // Returns null rather than an empty iterator when the list is unset, so callers must check
    // before iterating, unlike the size method, which returns 0.
    return (this.checkupReportRecordList == null) ? null : this.checkupReportRecordList.iterator();
  }

  public void addToCheckupReportRecordList(CheckupPhysicalReportRecord elem) {
    // Creates the list lazily on the first add, which also makes isSetCheckupReportRecordList turn
    // true.
    if (this.checkupReportRecordList == null) {
      this.checkupReportRecordList = new ArrayList<CheckupPhysicalReportRecord>();
    }
    this.checkupReportRecordList.add(elem);
  }

  public List<CheckupPhysicalReportRecord> getCheckupReportRecordList() {
    return this.checkupReportRecordList;
  }

  public CheckupReportRecordResult setCheckupReportRecordList(List<CheckupPhysicalReportRecord> checkupReportRecordList) {
    // Keeps the caller's list by reference; passing null makes the field unset.
    this.checkupReportRecordList = checkupReportRecordList;
    return this;
  }

  public void unsetCheckupReportRecordList() {
    this.checkupReportRecordList = null;
  }

  /** Returns true if field checkupReportRecordList is set (has been assigned a value) and false otherwise */
  public boolean isSetCheckupReportRecordList() {
    return this.checkupReportRecordList != null;
  }

  /**
   * Passing true does nothing because presence is simply non-null; only false has an effect,
   * clearing the list.
   */
  public void setCheckupReportRecordListIsSet(boolean value) {
    if (!value) {
      this.checkupReportRecordList = null;
    }
  }

  public long getOptTime() {
    return this.optTime;
  }

  public CheckupReportRecordResult setOptTime(long optTime) {
    this.optTime = optTime;
    setOptTimeIsSet(true);
    return this;
  }

  public void unsetOptTime() {
    // Only the bit is cleared; the stored value stays and getOptTime still returns it.
    __isset_bit_vector.clear(__OPTTIME_ISSET_ID);
  }

  /** Returns true if field optTime is set (has been assigned a value) and false otherwise */
  public boolean isSetOptTime() {
    return __isset_bit_vector.get(__OPTTIME_ISSET_ID);
  }

  public void setOptTimeIsSet(boolean value) {
    __isset_bit_vector.set(__OPTTIME_ISSET_ID, value);
  }

  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case CHECKUP_REPORT_RECORD_LIST:
      if (value == null) {
        unsetCheckupReportRecordList();
      } else {
        // The cast is unchecked, so a List of another element type is accepted here and fails only
        // when an element is later used as a record.
        setCheckupReportRecordList((List<CheckupPhysicalReportRecord>)value);
      }
      break;

    case OPT_TIME:
      if (value == null) {
        unsetOptTime();
      } else {
        // Expects a boxed Long; any other non-null type throws ClassCastException during unboxing.
        setOptTime((Long)value);
      }
      break;

    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case CHECKUP_REPORT_RECORD_LIST:
      return getCheckupReportRecordList();

    case OPT_TIME:
      // Returns a boxed value even when optTime is unset, so callers cannot tell an unset value
      // from one set to 0 this way.
      return Long.valueOf(getOptTime());

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null field is rejected up front; the trailing IllegalStateException is reached only by a
    // constant without a case.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case CHECKUP_REPORT_RECORD_LIST:
      return isSetCheckupReportRecordList();
    case OPT_TIME:
      return isSetOptTime();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof CheckupReportRecordResult)
      return this.equals((CheckupReportRecordResult)that);
    return false;
  }

  public boolean equals(CheckupReportRecordResult that) {
    if (that == null)
      return false;

    // The list must be present on both sides or absent on both, and when present it is compared
    // with List.equals, which in turn uses the records' equals.
    boolean this_present_checkupReportRecordList = true && this.isSetCheckupReportRecordList();
    boolean that_present_checkupReportRecordList = true && that.isSetCheckupReportRecordList();
    if (this_present_checkupReportRecordList || that_present_checkupReportRecordList) {
      if (!(this_present_checkupReportRecordList && that_present_checkupReportRecordList))
        return false;
      if (!this.checkupReportRecordList.equals(that.checkupReportRecordList))
        return false;
    }

    // optTime is treated as always present here, so only the two long values are compared and the
    // isset bits play no part.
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
    return 0;
  }

  public int compareTo(CheckupReportRecordResult other) {
    // Objects of different runtime classes are ordered by class name before any field is looked
    // at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;
    CheckupReportRecordResult typedOther = (CheckupReportRecordResult)other;

    // Boolean ordering puts unset (false) before set (true), so a result without a list sorts
    // before one with a list regardless of contents.
    lastComparison = Boolean.valueOf(isSetCheckupReportRecordList()).compareTo(typedOther.isSetCheckupReportRecordList());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCheckupReportRecordList()) {
      lastComparison = TBaseHelper.compareTo(this.checkupReportRecordList, typedOther.checkupReportRecordList);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOptTime()).compareTo(typedOther.isSetOptTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    // The values are compared only when both sides have optTime set, since the presence check
    // above has already returned if they differ.
    if (isSetOptTime()) {
      lastComparison = TBaseHelper.compareTo(this.optTime, typedOther.optTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    // The protocol picks the encoding; a tuple protocol reports TupleScheme and so gets the
    // compact positional format below.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("CheckupReportRecordResult(");
    boolean first = true;

    sb.append("checkupReportRecordList:");
    if (this.checkupReportRecordList == null) {
      sb.append("null");
    } else {
      sb.append(this.checkupReportRecordList);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("optTime:");
    sb.append(this.optTime);
    first = false;
    sb.append(")");
    return sb.toString();
  }

  public void validate() throws TException {
  }

  /**
   * Java serialization writes the Thrift compact encoding instead of default field serialization,
   * so the stream holds only what the standard scheme writes.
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
      // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
      __isset_bit_vector = new BitSet(1);
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private static class CheckupReportRecordResultStandardSchemeFactory implements SchemeFactory {
    public CheckupReportRecordResultStandardScheme getScheme() {
      return new CheckupReportRecordResultStandardScheme();
    }
  }

  private static class CheckupReportRecordResultStandardScheme extends StandardScheme<CheckupReportRecordResult> {

    public void read(TProtocol iprot, CheckupReportRecordResult struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // Fields arrive in any order until a STOP marker, and each case stores into the struct
        // passed in rather than building a new one.
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // CHECKUP_REPORT_RECORD_LIST
            if (schemeField.type == TType.LIST) {
              {
                TList _list48 = iprot.readListBegin();
                // The element count read from the wire sizes the ArrayList, and any list already
                // in the struct is replaced, not appended to.
                struct.checkupReportRecordList = new ArrayList<CheckupPhysicalReportRecord>(_list48.size);
                for (int _i49 = 0; _i49 < _list48.size; ++_i49)
                {
                  CheckupPhysicalReportRecord _elem50;
                  _elem50 = new CheckupPhysicalReportRecord();
                  _elem50.read(iprot);
                  struct.checkupReportRecordList.add(_elem50);
                }
                iprot.readListEnd();
              }
              // The list is already non-null at this point, so this call changes nothing; presence
              // comes from the assignment above.
              struct.setCheckupReportRecordListIsSet(true);
            } else { 
              // A matching id with an unexpected wire type is skipped rather than failing, leaving
              // the field as it was before the read.
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // OPT_TIME
            if (schemeField.type == TType.I64) {
              struct.optTime = iprot.readI64();
              struct.setOptTimeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Unknown ids are skipped, so data written with extra fields can still be read.
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Validation runs after all fields are read; validate currently accepts any state.
      struct.validate();
    }

    public void write(TProtocol oprot, CheckupReportRecordResult struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // A null list is omitted entirely, which a reader sees as an absent field.
      if (struct.checkupReportRecordList != null) {
        oprot.writeFieldBegin(CHECKUP_REPORT_RECORD_LIST_FIELD_DESC);
        {
          oprot.writeListBegin(new TList(TType.STRUCT, struct.checkupReportRecordList.size()));
          for (CheckupPhysicalReportRecord _iter51 : struct.checkupReportRecordList)
          {
            _iter51.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      // optTime is always written, even when its isset bit is clear, so a reader of this encoding
      // always marks it set.
      oprot.writeFieldBegin(OPT_TIME_FIELD_DESC);
      oprot.writeI64(struct.optTime);
      oprot.writeFieldEnd();
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class CheckupReportRecordResultTupleSchemeFactory implements SchemeFactory {
    public CheckupReportRecordResultTupleScheme getScheme() {
      return new CheckupReportRecordResultTupleScheme();
    }
  }

  private static class CheckupReportRecordResultTupleScheme extends TupleScheme<CheckupReportRecordResult> {

    @Override
    public void write(TProtocol prot, CheckupReportRecordResult struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit 0 flags the list and bit 1 flags optTime; for example, a list with no optTime set
      // gives mask {0}, followed by the list size and its records and nothing for optTime.
      BitSet optionals = new BitSet();
      if (struct.isSetCheckupReportRecordList()) {
        optionals.set(0);
      }
      if (struct.isSetOptTime()) {
        optionals.set(1);
      }
      // Exactly two bits are written, and the reader must ask for the same width to stay aligned
      // with the values that follow.
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetCheckupReportRecordList()) {
        {
          oprot.writeI32(struct.checkupReportRecordList.size());
          for (CheckupPhysicalReportRecord _iter52 : struct.checkupReportRecordList)
          {
            _iter52.write(oprot);
          }
        }
      }
      if (struct.isSetOptTime()) {
        oprot.writeI64(struct.optTime);
      }
    }

    @Override
    public void read(TProtocol prot, CheckupReportRecordResult struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Values are read in the same order the writer emits them, list before optTime, because the
      // tuple format has no field ids to match on.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        {
          // No element type is sent in this format, so the list header is rebuilt locally from the
          // plain size written by the tuple writer.
          TList _list53 = new TList(TType.STRUCT, iprot.readI32());
          struct.checkupReportRecordList = new ArrayList<CheckupPhysicalReportRecord>(_list53.size);
          for (int _i54 = 0; _i54 < _list53.size; ++_i54)
          {
            CheckupPhysicalReportRecord _elem55;
            _elem55 = new CheckupPhysicalReportRecord();
            _elem55.read(iprot);
            struct.checkupReportRecordList.add(_elem55);
          }
        }
        struct.setCheckupReportRecordListIsSet(true);
      }
      if (incoming.get(1)) {
        struct.optTime = iprot.readI64();
        struct.setOptTimeIsSet(true);
      }
    }
  }

}
