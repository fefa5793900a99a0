/*
 * Holds the outcome of a prescription sync, a ClouldSyncResult plus a list of PrescriptionObject
 * entries, as a Thrift struct that can be read from and written to Thrift protocols. read and
 * write pick a scheme from the static schemes map by the protocol's scheme class. The standard
 * scheme writes tagged fields with ids 1 and 2 and skips ids it does not know, while the tuple
 * scheme writes a two-bit presence mask followed by the set fields in a fixed order. A field
 * counts as set exactly when it is non-null, and the accessors, equals, compareTo and both schemes
 * all rely on that rule. Java serialization goes through the same write and read using the compact
 * protocol.
 */
package com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription;

import com.cyvofen.channel.common.rpc.thrift.cloud.ClouldSyncResult;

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

public class SyncPrescriptionResult implements TBase<SyncPrescriptionResult, SyncPrescriptionResult._Fields>, Serializable, Cloneable {
  private static final TStruct STRUCT_DESC = new TStruct("SyncPrescriptionResult");

  /**
   * The ids 1 and 2 here are what the standard scheme puts on the wire, so they must match the
   * _Fields ids and the cases in the standard scheme's read switch.
   */
  private static final TField CLOUD_SYNC_RESULT_FIELD_DESC = new TField("cloudSyncResult", TType.STRUCT, (short)1);
  private static final TField UPDATE_PRESCRIPTION_LIST_FIELD_DESC = new TField("updatePrescriptionList", TType.LIST, (short)2);

  /**
   * Keyed by the scheme class a protocol reports, so read and write can dispatch to the tagged
   * standard encoding or the positional tuple encoding without inspecting the protocol type
   * themselves.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new SyncPrescriptionResultStandardSchemeFactory());
    schemes.put(TupleScheme.class, new SyncPrescriptionResultTupleSchemeFactory());
  }

  /**
   * Public and nullable: null means unset, and both schemes omit a null field on write.
   */
  public ClouldSyncResult cloudSyncResult;
  public List<PrescriptionObject> updatePrescriptionList;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    CLOUD_SYNC_RESULT((short)1, "cloudSyncResult"),
    UPDATE_PRESCRIPTION_LIST((short)2, "updatePrescriptionList");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Maps a wire id back to its constant and returns null for any id other than 1 or 2; for
     * example, 3 gives null, which lets callers treat the field as unknown.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1: // CLOUD_SYNC_RESULT
          return CLOUD_SYNC_RESULT;
        case 2: // UPDATE_PRESCRIPTION_LIST
          return UPDATE_PRESCRIPTION_LIST;
        default:
          return null;
      }
    }

    /**
     * Same lookup, but an unknown id such as 3 raises IllegalArgumentException instead of yielding
     * null.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Backed by byName, which the static block fills from every constant's field name, so only
     * "cloudSyncResult" and "updatePrescriptionList" resolve and any other string gives null.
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

  /**
   * Both entries are DEFAULT requirement, meaning neither field is required. The map is wrapped
   * unmodifiable and registered with FieldMetaData under this class so generic Thrift code can
   * look up the field types.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.CLOUD_SYNC_RESULT, new FieldMetaData("cloudSyncResult", TFieldRequirementType.DEFAULT, 
        new StructMetaData(TType.STRUCT, ClouldSyncResult.class)));
    tmpMap.put(_Fields.UPDATE_PRESCRIPTION_LIST, new FieldMetaData("updatePrescriptionList", TFieldRequirementType.DEFAULT, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, PrescriptionObject.class))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(SyncPrescriptionResult.class, metaDataMap);
  }

  public SyncPrescriptionResult() {
  }

  /**
   * Stores the given references as they are, without copying, so later changes to the passed list
   * show through this struct.
   */
  public SyncPrescriptionResult(
    ClouldSyncResult cloudSyncResult,
    List<PrescriptionObject> updatePrescriptionList)
  {
    this();
    this.cloudSyncResult = cloudSyncResult;
    this.updatePrescriptionList = updatePrescriptionList;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public SyncPrescriptionResult(SyncPrescriptionResult other) {
    // Fields that are null in other stay null here. A set result is copied through its own copy
    // constructor, and the list is rebuilt with a copied PrescriptionObject for each element, so
    // the copy shares no list or element with other.
    if (other.isSetCloudSyncResult()) {
      this.cloudSyncResult = new ClouldSyncResult(other.cloudSyncResult);
    }
    if (other.isSetUpdatePrescriptionList()) {
      List<PrescriptionObject> __this__updatePrescriptionList = new ArrayList<PrescriptionObject>();
      for (PrescriptionObject other_element : other.updatePrescriptionList) {
        __this__updatePrescriptionList.add(new PrescriptionObject(other_element));
      }
      this.updatePrescriptionList = __this__updatePrescriptionList;
    }
  }

  public SyncPrescriptionResult deepCopy() {
    return new SyncPrescriptionResult(this);
  }

  @Override
  public void clear() {
    this.cloudSyncResult = null;
    this.updatePrescriptionList = null;
  }

  public ClouldSyncResult getCloudSyncResult() {
    return this.cloudSyncResult;
  }

  public SyncPrescriptionResult setCloudSyncResult(ClouldSyncResult cloudSyncResult) {
    this.cloudSyncResult = cloudSyncResult;
    return this;
  }

  public void unsetCloudSyncResult() {
    this.cloudSyncResult = null;
  }

  /** Returns true if field cloudSyncResult is set (has been assigned a value) and false otherwise */
  public boolean isSetCloudSyncResult() {
    return this.cloudSyncResult != null;
  }

  /**
   * Passing true changes nothing, since set-ness is just non-null; the schemes call it with true
   * only after they have already assigned the field. Passing false clears the field.
   */
  public void setCloudSyncResultIsSet(boolean value) {
    if (!value) {
      this.cloudSyncResult = null;
    }
  }

  /**
   * Returns 0 when the list is unset, so callers cannot tell an unset list from an empty one by
   * size alone.
   */
  public int getUpdatePrescriptionListSize() {
    return (this.updatePrescriptionList == null) ? 0 : this.updatePrescriptionList.size();
  }

  public Iterator<PrescriptionObject> getUpdatePrescriptionListIterator() {
    // Unlike the size getter, this returns null rather than an empty iterator when the list is
    // unset.
    return (this.updatePrescriptionList == null) ? null : this.updatePrescriptionList.iterator();
  }

  /**
   * Creates the list on first use, so adding to an unset field makes it set with one element.
   */
  public void addToUpdatePrescriptionList(PrescriptionObject elem) {
    if (this.updatePrescriptionList == null) {
      this.updatePrescriptionList = new ArrayList<PrescriptionObject>();
    }
    this.updatePrescriptionList.add(elem);
  }

  public List<PrescriptionObject> getUpdatePrescriptionList() {
    return this.updatePrescriptionList;
  }

  public SyncPrescriptionResult setUpdatePrescriptionList(List<PrescriptionObject> updatePrescriptionList) {
    this.updatePrescriptionList = updatePrescriptionList;
    return this;
  }

  public void unsetUpdatePrescriptionList() {
    this.updatePrescriptionList = null;
  }

  /** Returns true if field updatePrescriptionList is set (has been assigned a value) and false otherwise */
  public boolean isSetUpdatePrescriptionList() {
    return this.updatePrescriptionList != null;
  }

  public void setUpdatePrescriptionListIsSet(boolean value) {
    if (!value) {
      this.updatePrescriptionList = null;
    }
  }

  /**
   * A null value unsets the field. Any other value is cast to the field's type, so passing the
   * wrong type fails with ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case CLOUD_SYNC_RESULT:
      if (value == null) {
        unsetCloudSyncResult();
      } else {
        setCloudSyncResult((ClouldSyncResult)value);
      }
      break;

    case UPDATE_PRESCRIPTION_LIST:
      if (value == null) {
        unsetUpdatePrescriptionList();
      } else {
        setUpdatePrescriptionList((List<PrescriptionObject>)value);
      }
      break;

    }
  }

  /**
   * Returns null for an unset field, since the getters return the raw field.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case CLOUD_SYNC_RESULT:
      return getCloudSyncResult();

    case UPDATE_PRESCRIPTION_LIST:
      return getUpdatePrescriptionList();

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null field is rejected up front; the trailing IllegalStateException is reached only if a
    // constant has no case below.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case CLOUD_SYNC_RESULT:
      return isSetCloudSyncResult();
    case UPDATE_PRESCRIPTION_LIST:
      return isSetUpdatePrescriptionList();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof SyncPrescriptionResult)
      return this.equals((SyncPrescriptionResult)that);
    return false;
  }

  /**
   * Each field is compared only when at least one side has it set: both unset counts as equal,
   * exactly one set gives false, and both set defers to the value's equals. The list comparison
   * uses List.equals, which compares elements in order.
   */
  public boolean equals(SyncPrescriptionResult that) {
    if (that == null)
      return false;

    boolean this_present_cloudSyncResult = true && this.isSetCloudSyncResult();
    boolean that_present_cloudSyncResult = true && that.isSetCloudSyncResult();
    if (this_present_cloudSyncResult || that_present_cloudSyncResult) {
      if (!(this_present_cloudSyncResult && that_present_cloudSyncResult))
        return false;
      if (!this.cloudSyncResult.equals(that.cloudSyncResult))
        return false;
    }

    boolean this_present_updatePrescriptionList = true && this.isSetUpdatePrescriptionList();
    boolean that_present_updatePrescriptionList = true && that.isSetUpdatePrescriptionList();
    if (this_present_updatePrescriptionList || that_present_updatePrescriptionList) {
      if (!(this_present_updatePrescriptionList && that_present_updatePrescriptionList))
        return false;
      if (!this.updatePrescriptionList.equals(that.updatePrescriptionList))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Every instance returns 0, so equal instances always share a hash code.
    return 0;
  }

  /**
   * Orders first by class name when the runtime classes differ, then field by field in id order.
   * For each field, an unset side sorts before a set side because false compares below true, and
   * only when both are set are the values compared through TBaseHelper.
   */
  public int compareTo(SyncPrescriptionResult other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;
    SyncPrescriptionResult typedOther = (SyncPrescriptionResult)other;

    lastComparison = Boolean.valueOf(isSetCloudSyncResult()).compareTo(typedOther.isSetCloudSyncResult());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCloudSyncResult()) {
      lastComparison = TBaseHelper.compareTo(this.cloudSyncResult, typedOther.cloudSyncResult);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetUpdatePrescriptionList()).compareTo(typedOther.isSetUpdatePrescriptionList());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUpdatePrescriptionList()) {
      lastComparison = TBaseHelper.compareTo(this.updatePrescriptionList, typedOther.updatePrescriptionList);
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
    // The protocol's scheme class picks the standard or tuple scheme, which fills this instance in
    // place.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Fields are printed in id order, with unset ones shown as null.
    StringBuilder sb = new StringBuilder("SyncPrescriptionResult(");
    boolean first = true;

    sb.append("cloudSyncResult:");
    if (this.cloudSyncResult == null) {
      sb.append("null");
    } else {
      sb.append(this.cloudSyncResult);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("updatePrescriptionList:");
    if (this.updatePrescriptionList == null) {
      sb.append("null");
    } else {
      sb.append(this.updatePrescriptionList);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Both fields are DEFAULT requirement, so there is nothing to check; read and write still call
   * it.
   */
  public void validate() throws TException {
  }

  /**
   * Java serialization writes the struct in Thrift compact form directly onto the object stream,
   * wrapping any TException as an IOException.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Mirrors writeObject: the fields are filled by reading compact-protocol data from the stream.
   */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private static class SyncPrescriptionResultStandardSchemeFactory implements SchemeFactory {
    public SyncPrescriptionResultStandardScheme getScheme() {
      return new SyncPrescriptionResultStandardScheme();
    }
  }

  private static class SyncPrescriptionResultStandardScheme extends StandardScheme<SyncPrescriptionResult> {

    /**
     * Reads tagged fields until a STOP marker. A field whose id is known but whose wire type is
     * not the expected one is skipped, as is any unknown id, so data written with extra fields
     * still reads. Fields absent from the input keep whatever value this instance already had.
     */
    public void read(TProtocol iprot, SyncPrescriptionResult struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // CLOUD_SYNC_RESULT
            if (schemeField.type == TType.STRUCT) {
              struct.cloudSyncResult = new ClouldSyncResult();
              struct.cloudSyncResult.read(iprot);
              struct.setCloudSyncResultIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // UPDATE_PRESCRIPTION_LIST
            if (schemeField.type == TType.LIST) {
              {
                TList _list4 = iprot.readListBegin();
                // The list is sized from the count in the list header. Each element is then read
                // as a full PrescriptionObject struct in order, and the resulting list replaces
                // any existing one.
                struct.updatePrescriptionList = new ArrayList<PrescriptionObject>(_list4.size);
                for (int _i5 = 0; _i5 < _list4.size; ++_i5)
                {
                  PrescriptionObject _elem6;
                  _elem6 = new PrescriptionObject();
                  _elem6.read(iprot);
                  struct.updatePrescriptionList.add(_elem6);
                }
                iprot.readListEnd();
              }
              struct.setUpdatePrescriptionListIsSet(true);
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

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    /**
     * Null fields are left out entirely rather than written as empty, so a reader sees them as
     * absent. The STOP marker closes the struct.
     */
    public void write(TProtocol oprot, SyncPrescriptionResult struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.cloudSyncResult != null) {
        oprot.writeFieldBegin(CLOUD_SYNC_RESULT_FIELD_DESC);
        struct.cloudSyncResult.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.updatePrescriptionList != null) {
        oprot.writeFieldBegin(UPDATE_PRESCRIPTION_LIST_FIELD_DESC);
        {
          // The element type is declared as STRUCT and the count as the current size, so the list
          // must not change while it is being written.
          oprot.writeListBegin(new TList(TType.STRUCT, struct.updatePrescriptionList.size()));
          for (PrescriptionObject _iter7 : struct.updatePrescriptionList)
          {
            _iter7.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class SyncPrescriptionResultTupleSchemeFactory implements SchemeFactory {
    public SyncPrescriptionResultTupleScheme getScheme() {
      return new SyncPrescriptionResultTupleScheme();
    }
  }

  private static class SyncPrescriptionResultTupleScheme extends TupleScheme<SyncPrescriptionResult> {

    @Override
    public void write(TProtocol prot, SyncPrescriptionResult struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetCloudSyncResult()) {
        optionals.set(0);
      }
      if (struct.isSetUpdatePrescriptionList()) {
        optionals.set(1);
      }
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetCloudSyncResult()) {
        struct.cloudSyncResult.write(oprot);
      }
      if (struct.isSetUpdatePrescriptionList()) {
        {
          oprot.writeI32(struct.updatePrescriptionList.size());
          for (PrescriptionObject _iter8 : struct.updatePrescriptionList)
          {
            _iter8.write(oprot);
          }
        }
      }
    }

    @Override
    public void read(TProtocol prot, SyncPrescriptionResult struct) throws TException {
      // Must mirror write exactly: the two-bit mask says which values follow, and they are read in
      // the same order with no tags. Reader and writer must therefore agree on the field layout.
      TTupleProtocol iprot = (TTupleProtocol) prot;
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.cloudSyncResult = new ClouldSyncResult();
        struct.cloudSyncResult.read(iprot);
        struct.setCloudSyncResultIsSet(true);
      }
      if (incoming.get(1)) {
        {
          // The tuple form stores only a plain i32 count before the elements, so the element type
          // is assumed to be STRUCT here rather than read from the input.
          TList _list9 = new TList(TType.STRUCT, iprot.readI32());
          struct.updatePrescriptionList = new ArrayList<PrescriptionObject>(_list9.size);
          for (int _i10 = 0; _i10 < _list9.size; ++_i10)
          {
            PrescriptionObject _elem11;
            _elem11 = new PrescriptionObject();
            _elem11.read(iprot);
            struct.updatePrescriptionList.add(_elem11);
          }
        }
        struct.setUpdatePrescriptionListIsSet(true);
      }
    }
  }

}
