/*
 * Carries the outcome of a recipe sync call as a Thrift struct with two optional fields: a
 * ClouldSyncResult status under id 1 and a list of PhrEmrRecipeObject entries under id 2. A field
 * counts as present only when its reference is non-null, and the accessors, equals, compareTo and
 * both wire schemes all use that test. read and write look up a scheme in the static schemes map
 * by the protocol's scheme class. They then hand off to either the field-tagged standard scheme or
 * the positional tuple scheme. Java serialization goes through the same read and write paths using
 * the compact protocol.
 */
package com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.phremrrecipe;

import com.cyvofen.channel.common.rpc.thrift.cloud.ClouldSyncResult;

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

public class SyncPhrEmrRecipeResult implements TBase<SyncPhrEmrRecipeResult, SyncPhrEmrRecipeResult._Fields>, java.io.Serializable, Cloneable {
  /**
   * Struct name that the standard scheme passes to writeStructBegin before any field.
   */
  private static final TStruct STRUCT_DESC = new TStruct("SyncPhrEmrRecipeResult");

  /**
   * Each descriptor pairs a field name with its wire type and id; ids 1 and 2 must match
   * findByThriftId and the case labels in the standard reader, or a written field is skipped when
   * read back.
   */
  private static final TField CLOUD_SYNC_RESULT_FIELD_DESC = new TField("cloudSyncResult", TType.STRUCT, (short)1);
  private static final TField UPDATE_PHR_EMR_RECIPELIST_FIELD_DESC = new TField("updatePhrEmrRecipelist", TType.LIST, (short)2);

  /**
   * Keyed by scheme class; read and write only work when the protocol reports one of the two
   * classes registered below, and each getScheme call returns a new scheme object.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new SyncPhrEmrRecipeResultStandardSchemeFactory());
    schemes.put(TupleScheme.class, new SyncPhrEmrRecipeResultTupleSchemeFactory());
  }

  /**
   * Both fields are public, and null is the only marker of an unset field, so direct assignment
   * also changes what isSet reports.
   */
  public ClouldSyncResult cloudSyncResult;
  public List<PhrEmrRecipeObject> updatePhrEmrRecipelist;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    CLOUD_SYNC_RESULT((short)1, "cloudSyncResult"),
    UPDATE_PHR_EMR_RECIPELIST((short)2, "updatePhrEmrRecipelist");

    /**
     * Filled once during enum initialisation from each constant's field name, so findByName needs
     * an exact, case-sensitive name and returns null for anything else.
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
      // Any id other than 1 or 2 gives null, which fieldForId passes straight back to its caller.
      switch(fieldId) {
        case 1: // CLOUD_SYNC_RESULT
          return CLOUD_SYNC_RESULT;
        case 2: // UPDATE_PHR_EMR_RECIPELIST
          return UPDATE_PHR_EMR_RECIPELIST;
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

  /**
   * Both fields are registered with DEFAULT requirement, so validate has no required field to
   * enforce; the read-only map is also registered with FieldMetaData under this class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.CLOUD_SYNC_RESULT, new FieldMetaData("cloudSyncResult", TFieldRequirementType.DEFAULT, 
        new StructMetaData(TType.STRUCT, ClouldSyncResult.class)));
    tmpMap.put(_Fields.UPDATE_PHR_EMR_RECIPELIST, new FieldMetaData("updatePhrEmrRecipelist", TFieldRequirementType.DEFAULT, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, PhrEmrRecipeObject.class))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(SyncPhrEmrRecipeResult.class, metaDataMap);
  }

  public SyncPhrEmrRecipeResult() {
  }

  /**
   * Stores the given references as they are, so the caller and this struct share the same list
   * object.
   */
  public SyncPhrEmrRecipeResult(
    ClouldSyncResult cloudSyncResult,
    List<PhrEmrRecipeObject> updatePhrEmrRecipelist)
  {
    this();
    this.cloudSyncResult = cloudSyncResult;
    this.updatePhrEmrRecipelist = updatePhrEmrRecipelist;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public SyncPhrEmrRecipeResult(SyncPhrEmrRecipeResult other) {
    // Each list element is copied through its own copy constructor into a fresh ArrayList, so
    // changing the copy's list or elements leaves other untouched; unset fields stay null.
    if (other.isSetCloudSyncResult()) {
      this.cloudSyncResult = new ClouldSyncResult(other.cloudSyncResult);
    }
    if (other.isSetUpdatePhrEmrRecipelist()) {
      List<PhrEmrRecipeObject> __this__updatePhrEmrRecipelist = new ArrayList<PhrEmrRecipeObject>();
      for (PhrEmrRecipeObject other_element : other.updatePhrEmrRecipelist) {
        __this__updatePhrEmrRecipelist.add(new PhrEmrRecipeObject(other_element));
      }
      this.updatePhrEmrRecipelist = __this__updatePhrEmrRecipelist;
    }
  }

  public SyncPhrEmrRecipeResult deepCopy() {
    return new SyncPhrEmrRecipeResult(this);
  }

  @Override
  public void clear() {
    this.cloudSyncResult = null;
    this.updatePhrEmrRecipelist = null;
  }

  public ClouldSyncResult getCloudSyncResult() {
    return this.cloudSyncResult;
  }

  public SyncPhrEmrRecipeResult setCloudSyncResult(ClouldSyncResult cloudSyncResult) {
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
   * Presence is only non-null, so passing true changes nothing and passing false clears the field.
   */
  public void setCloudSyncResultIsSet(boolean value) {
    if (!value) {
      this.cloudSyncResult = null;
    }
  }

  /**
   * An unset list reports size 0, while the iterator method below returns null instead of an empty
   * iterator, so its callers must check for null.
   */
  public int getUpdatePhrEmrRecipelistSize() {
    return (this.updatePhrEmrRecipelist == null) ? 0 : this.updatePhrEmrRecipelist.size();
  }

  public java.util.Iterator<PhrEmrRecipeObject> getUpdatePhrEmrRecipelistIterator() {
    return (this.updatePhrEmrRecipelist == null) ? null : this.updatePhrEmrRecipelist.iterator();
  }

  /**
   * Creates the list on first use; on an unset struct, adding one recipe gives size 1 and makes
   * isSetUpdatePhrEmrRecipelist true.
   */
  public void addToUpdatePhrEmrRecipelist(PhrEmrRecipeObject elem) {
    if (this.updatePhrEmrRecipelist == null) {
      this.updatePhrEmrRecipelist = new ArrayList<PhrEmrRecipeObject>();
    }
    this.updatePhrEmrRecipelist.add(elem);
  }

  public List<PhrEmrRecipeObject> getUpdatePhrEmrRecipelist() {
    return this.updatePhrEmrRecipelist;
  }

  public SyncPhrEmrRecipeResult setUpdatePhrEmrRecipelist(List<PhrEmrRecipeObject> updatePhrEmrRecipelist) {
    this.updatePhrEmrRecipelist = updatePhrEmrRecipelist;
    return this;
  }

  public void unsetUpdatePhrEmrRecipelist() {
    this.updatePhrEmrRecipelist = null;
  }

  /** Returns true if field updatePhrEmrRecipelist is set (has been assigned a value) and false otherwise */
  public boolean isSetUpdatePhrEmrRecipelist() {
    return this.updatePhrEmrRecipelist != null;
  }

  public void setUpdatePhrEmrRecipelistIsSet(boolean value) {
    if (!value) {
      this.updatePhrEmrRecipelist = null;
    }
  }

  /**
   * A null value unsets the field. Any other value is cast: a non-ClouldSyncResult or non-List
   * value throws ClassCastException, but the list's element type is not checked here.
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

    case UPDATE_PHR_EMR_RECIPELIST:
      if (value == null) {
        unsetUpdatePhrEmrRecipelist();
      } else {
        setUpdatePhrEmrRecipelist((List<PhrEmrRecipeObject>)value);
      }
      break;

    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case CLOUD_SYNC_RESULT:
      return getCloudSyncResult();

    case UPDATE_PHR_EMR_RECIPELIST:
      return getUpdatePhrEmrRecipelist();

    }
    // Reached only by a _Fields constant with no case in the switch above.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Null is rejected up front; without this check the switch itself would throw
    // NullPointerException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case CLOUD_SYNC_RESULT:
      return isSetCloudSyncResult();
    case UPDATE_PHR_EMR_RECIPELIST:
      return isSetUpdatePhrEmrRecipelist();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof SyncPhrEmrRecipeResult)
      return this.equals((SyncPhrEmrRecipeResult)that);
    return false;
  }

  /**
   * For each field, if either side has it then both must, and the values must be equal; a field
   * absent on both sides counts as equal. The list comparison uses List.equals, so order matters.
   */
  public boolean equals(SyncPhrEmrRecipeResult that) {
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

    boolean this_present_updatePhrEmrRecipelist = true && this.isSetUpdatePhrEmrRecipelist();
    boolean that_present_updatePhrEmrRecipelist = true && that.isSetUpdatePhrEmrRecipelist();
    if (this_present_updatePhrEmrRecipelist || that_present_updatePhrEmrRecipelist) {
      if (!(this_present_updatePhrEmrRecipelist && that_present_updatePhrEmrRecipelist))
        return false;
      if (!this.updatePhrEmrRecipelist.equals(that.updatePhrEmrRecipelist))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  /**
   * Compares presence first, where unset sorts before set because false orders before true, then
   * values, with field 1 before field 2. If a has only the list and b only cloudSyncResult, field
   * 1 presence is false against true, so a sorts first and the lists are never compared.
   */
  public int compareTo(SyncPhrEmrRecipeResult other) {
    // A different runtime class is ordered by class name before the cast below is attempted.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;
    SyncPhrEmrRecipeResult typedOther = (SyncPhrEmrRecipeResult)other;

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
    lastComparison = Boolean.valueOf(isSetUpdatePhrEmrRecipelist()).compareTo(typedOther.isSetUpdatePhrEmrRecipelist());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUpdatePhrEmrRecipelist()) {
      lastComparison = TBaseHelper.compareTo(this.updatePhrEmrRecipelist, typedOther.updatePhrEmrRecipelist);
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
    // The protocol's getScheme result selects the standard or tuple implementation, which fills
    // this instance in place.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("SyncPhrEmrRecipeResult(");
    boolean first = true;

    sb.append("cloudSyncResult:");
    if (this.cloudSyncResult == null) {
      sb.append("null");
    } else {
      sb.append(this.cloudSyncResult);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("updatePhrEmrRecipelist:");
    if (this.updatePhrEmrRecipelist == null) {
      sb.append("null");
    } else {
      sb.append(this.updatePhrEmrRecipelist);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  public void validate() throws TException {
    // check for required fields
  }

  /**
   * Writes Thrift compact bytes in place of default field serialization and wraps any TException
   * in an IOException; readObject below reverses this.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class SyncPhrEmrRecipeResultStandardSchemeFactory implements SchemeFactory {
    public SyncPhrEmrRecipeResultStandardScheme getScheme() {
      return new SyncPhrEmrRecipeResultStandardScheme();
    }
  }

  private static class SyncPhrEmrRecipeResultStandardScheme extends StandardScheme<SyncPhrEmrRecipeResult> {

    /**
     * Reads field headers until STOP. Unknown ids and known ids with an unexpected wire type are
     * skipped with TProtocolUtil.skip, so data carrying extra or retyped fields still parses.
     */
    public void read(TProtocol iprot, SyncPhrEmrRecipeResult struct) throws TException {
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
          case 2: // UPDATE_PHR_EMR_RECIPELIST
            if (schemeField.type == TType.LIST) {
              {
                TList _list8 = iprot.readListBegin();
                // Sized from the count in the list header; each element is read as a whole struct
                // before it is appended.
                struct.updatePhrEmrRecipelist = new ArrayList<PhrEmrRecipeObject>(_list8.size);
                for (int _i9 = 0; _i9 < _list8.size; ++_i9)
                {
                  PhrEmrRecipeObject _elem10;
                  _elem10 = new PhrEmrRecipeObject();
                  _elem10.read(iprot);
                  struct.updatePhrEmrRecipelist.add(_elem10);
                }
                iprot.readListEnd();
              }
              struct.setUpdatePhrEmrRecipelistIsSet(true);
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

      // Runs once every field has been read.
      struct.validate();
    }

    public void write(TProtocol oprot, SyncPhrEmrRecipeResult struct) throws TException {
      // Runs before any bytes are written. Unset fields are left out of the output entirely, so a
      // reader leaves them null.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.cloudSyncResult != null) {
        oprot.writeFieldBegin(CLOUD_SYNC_RESULT_FIELD_DESC);
        struct.cloudSyncResult.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.updatePhrEmrRecipelist != null) {
        oprot.writeFieldBegin(UPDATE_PHR_EMR_RECIPELIST_FIELD_DESC);
        {
          // The header records STRUCT elements and the list's current size, so the list must not
          // change while it is being written.
          oprot.writeListBegin(new TList(TType.STRUCT, struct.updatePhrEmrRecipelist.size()));
          for (PhrEmrRecipeObject _iter11 : struct.updatePhrEmrRecipelist)
          {
            _iter11.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class SyncPhrEmrRecipeResultTupleSchemeFactory implements SchemeFactory {
    public SyncPhrEmrRecipeResultTupleScheme getScheme() {
      return new SyncPhrEmrRecipeResultTupleScheme();
    }
  }

  private static class SyncPhrEmrRecipeResultTupleScheme extends TupleScheme<SyncPhrEmrRecipeResult> {

    @Override
    public void write(TProtocol prot, SyncPhrEmrRecipeResult struct) throws TException {
      // The tuple form carries no field ids or types: a 2-bit presence mask, then the present
      // values in fixed order. Both ends must agree on that order. With only the list set, bit 1
      // alone is written, then an i32 count, then each element.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetCloudSyncResult()) {
        optionals.set(0);
      }
      if (struct.isSetUpdatePhrEmrRecipelist()) {
        optionals.set(1);
      }
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetCloudSyncResult()) {
        struct.cloudSyncResult.write(oprot);
      }
      if (struct.isSetUpdatePhrEmrRecipelist()) {
        {
          oprot.writeI32(struct.updatePhrEmrRecipelist.size());
          for (PhrEmrRecipeObject _iter12 : struct.updatePhrEmrRecipelist)
          {
            _iter12.write(oprot);
          }
        }
      }
    }

    @Override
    public void read(TProtocol prot, SyncPhrEmrRecipeResult struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the same 2-bit mask, where bit 0 means cloudSyncResult follows and bit 1 means the
      // list follows.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.cloudSyncResult = new ClouldSyncResult();
        struct.cloudSyncResult.read(iprot);
        struct.setCloudSyncResultIsSet(true);
      }
      if (incoming.get(1)) {
        {
          // The count arrives as a bare i32 with no list header; the local TList only holds that
          // count for the loop.
          TList _list13 = new TList(TType.STRUCT, iprot.readI32());
          struct.updatePhrEmrRecipelist = new ArrayList<PhrEmrRecipeObject>(_list13.size);
          for (int _i14 = 0; _i14 < _list13.size; ++_i14)
          {
            PhrEmrRecipeObject _elem15;
            _elem15 = new PhrEmrRecipeObject();
            _elem15.read(iprot);
            struct.updatePhrEmrRecipelist.add(_elem15);
          }
        }
        struct.setUpdatePhrEmrRecipelistIsSet(true);
      }
    }
  }

}
