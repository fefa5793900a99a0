/*
 * Holds one family disease history entry as four optional strings (relative code and name, disease
 * code and name) and moves it across Apache Thrift protocols. A field counts as set exactly when
 * it is non-null, so the setters, unset methods, equality, ordering and both wire formats all
 * depend on null checks. read and write pick a serializer from the static schemes map by the
 * protocol's scheme class. The standard scheme writes tagged fields ended by a stop marker, while
 * the tuple scheme writes a four-bit presence mask followed by the present strings. Java
 * serialization goes through the same write and read using the compact protocol.
 */
package com.cyvofen.hsplatform.rpc.thrift.healthInfo.basichealthinfo;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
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

public class BasicFamilyDiseaseHistoryObject implements TBase<BasicFamilyDiseaseHistoryObject, BasicFamilyDiseaseHistoryObject._Fields>, Serializable, Cloneable {
  /**
   * Struct name passed to writeStructBegin by the standard scheme.
   */
  private static final TStruct STRUCT_DESC = new TStruct("BasicFamilyDiseaseHistoryObject");

  /**
   * Each descriptor pairs a wire name with its type and id. Ids 1 to 4 must match the cases in
   * findByThriftId and in the standard scheme's read switch, or incoming fields are skipped as
   * unknown.
   */
  private static final TField RELATIVE_CODE_FIELD_DESC = new TField("relativeCode", TType.STRING, (short)1);
  private static final TField RELATIVE_NAME_FIELD_DESC = new TField("relativeName", TType.STRING, (short)2);
  private static final TField DISEASE_CODE_FIELD_DESC = new TField("diseaseCode", TType.STRING, (short)3);
  private static final TField DISEASE_NAME_FIELD_DESC = new TField("diseaseName", TType.STRING, (short)4);

  /**
   * Maps a scheme class to the factory for this struct's serializer. read and write look the
   * protocol's scheme up here, and only StandardScheme and TupleScheme are registered, so any
   * other scheme gets a null lookup.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new BasicFamilyDiseaseHistoryObjectStandardSchemeFactory());
    schemes.put(TupleScheme.class, new BasicFamilyDiseaseHistoryObjectTupleSchemeFactory());
  }

  /**
   * Public and read directly by both schemes; for each of the four fields, null means unset.
   */
  public String relativeCode;
  public String relativeName;
  public String diseaseCode;
  public String diseaseName;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    RELATIVE_CODE((short)1, "relativeCode"),
    RELATIVE_NAME((short)2, "relativeName"),
    DISEASE_CODE((short)3, "diseaseCode"),
    DISEASE_NAME((short)4, "diseaseName");

    /**
     * Filled from every constant when the enum initializes, so findByName can look up a wire name
     * such as relativeCode.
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
      // Ids outside 1 to 4 return null; the standard reader likewise skips any id it has no case
      // for.
      switch(fieldId) {
        case 1: // RELATIVE_CODE
          return RELATIVE_CODE;
        case 2: // RELATIVE_NAME
          return RELATIVE_NAME;
        case 3: // DISEASE_CODE
          return DISEASE_CODE;
        case 4: // DISEASE_NAME
          return DISEASE_NAME;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Wraps findByThriftId and turns a null result into an IllegalArgumentException that names
      // the id.
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Exact, case-sensitive match on the wire name; any other string returns null.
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
   * Per-field metadata: all four are STRING with DEFAULT requirement. The map is wrapped
   * unmodifiable and registered under this class so FieldMetaData can return it for a lookup by
   * class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.RELATIVE_CODE, new FieldMetaData("relativeCode", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.RELATIVE_NAME, new FieldMetaData("relativeName", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.DISEASE_CODE, new FieldMetaData("diseaseCode", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.DISEASE_NAME, new FieldMetaData("diseaseName", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(BasicFamilyDiseaseHistoryObject.class, metaDataMap);
  }

  public BasicFamilyDiseaseHistoryObject() {
  }

  /**
   * Assigns the four values as given; passing null for one leaves that field unset.
   */
  public BasicFamilyDiseaseHistoryObject(
    String relativeCode,
    String relativeName,
    String diseaseCode,
    String diseaseName)
  {
    this();
    this.relativeCode = relativeCode;
    this.relativeName = relativeName;
    this.diseaseCode = diseaseCode;
    this.diseaseName = diseaseName;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public BasicFamilyDiseaseHistoryObject(BasicFamilyDiseaseHistoryObject other) {
    // Sharing the reference is enough for a deep copy because String is immutable. Unset fields
    // stay null, and a null other throws NullPointerException at the first check.
    if (other.isSetRelativeCode()) {
      this.relativeCode = other.relativeCode;
    }
    if (other.isSetRelativeName()) {
      this.relativeName = other.relativeName;
    }
    if (other.isSetDiseaseCode()) {
      this.diseaseCode = other.diseaseCode;
    }
    if (other.isSetDiseaseName()) {
      this.diseaseName = other.diseaseName;
    }
  }

  /**
   * Delegates to the copying constructor, so the same per-field rules apply.
   */
  public BasicFamilyDiseaseHistoryObject deepCopy() {
    return new BasicFamilyDiseaseHistoryObject(this);
  }

  @Override
  public void clear() {
    // Returns every field to the unset state, since being set just means being non-null.
    this.relativeCode = null;
    this.relativeName = null;
    this.diseaseCode = null;
    this.diseaseName = null;
  }

  public String getRelativeCode() {
    return this.relativeCode;
  }

  /**
   * Returns this so calls can be chained; a null argument leaves the field unset.
   */
  public BasicFamilyDiseaseHistoryObject setRelativeCode(String relativeCode) {
    this.relativeCode = relativeCode;
    return this;
  }

  public void unsetRelativeCode() {
    this.relativeCode = null;
  }

  /** Returns true if field relativeCode is set (has been assigned a value) and false otherwise */
  public boolean isSetRelativeCode() {
    return this.relativeCode != null;
  }

  /**
   * Passing true does nothing, because a field only becomes set by holding a non-null value. The
   * readers call it with true right after assigning the string.
   */
  public void setRelativeCodeIsSet(boolean value) {
    if (!value) {
      this.relativeCode = null;
    }
  }

  public String getRelativeName() {
    return this.relativeName;
  }

  public BasicFamilyDiseaseHistoryObject setRelativeName(String relativeName) {
    this.relativeName = relativeName;
    return this;
  }

  public void unsetRelativeName() {
    this.relativeName = null;
  }

  /** Returns true if field relativeName is set (has been assigned a value) and false otherwise */
  public boolean isSetRelativeName() {
    return this.relativeName != null;
  }

  public void setRelativeNameIsSet(boolean value) {
    if (!value) {
      this.relativeName = null;
    }
  }

  public String getDiseaseCode() {
    return this.diseaseCode;
  }

  public BasicFamilyDiseaseHistoryObject setDiseaseCode(String diseaseCode) {
    this.diseaseCode = diseaseCode;
    return this;
  }

  public void unsetDiseaseCode() {
    this.diseaseCode = null;
  }

  /** Returns true if field diseaseCode is set (has been assigned a value) and false otherwise */
  public boolean isSetDiseaseCode() {
    return this.diseaseCode != null;
  }

  public void setDiseaseCodeIsSet(boolean value) {
    if (!value) {
      this.diseaseCode = null;
    }
  }

  public String getDiseaseName() {
    return this.diseaseName;
  }

  public BasicFamilyDiseaseHistoryObject setDiseaseName(String diseaseName) {
    this.diseaseName = diseaseName;
    return this;
  }

  public void unsetDiseaseName() {
    this.diseaseName = null;
  }

  /** Returns true if field diseaseName is set (has been assigned a value) and false otherwise */
  public boolean isSetDiseaseName() {
    return this.diseaseName != null;
  }

  public void setDiseaseNameIsSet(boolean value) {
    if (!value) {
      this.diseaseName = null;
    }
  }

  /**
   * Generic setter keyed by field. A null value routes to the matching unset method; any other
   * value is cast to String, so a non-String throws ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case RELATIVE_CODE:
      if (value == null) {
        unsetRelativeCode();
      } else {
        setRelativeCode((String)value);
      }
      break;

    case RELATIVE_NAME:
      if (value == null) {
        unsetRelativeName();
      } else {
        setRelativeName((String)value);
      }
      break;

    case DISEASE_CODE:
      if (value == null) {
        unsetDiseaseCode();
      } else {
        setDiseaseCode((String)value);
      }
      break;

    case DISEASE_NAME:
      if (value == null) {
        unsetDiseaseName();
      } else {
        setDiseaseName((String)value);
      }
      break;

    }
  }

  public Object getFieldValue(_Fields field) {
    // Switching on a null field throws NullPointerException before any case is tried. The
    // IllegalStateException after the switch is reached only by a constant without a case.
    switch (field) {
    case RELATIVE_CODE:
      return getRelativeCode();

    case RELATIVE_NAME:
      return getRelativeName();

    case DISEASE_CODE:
      return getDiseaseCode();

    case DISEASE_NAME:
      return getDiseaseName();

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Unlike getFieldValue, a null field is rejected up front with IllegalArgumentException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case RELATIVE_CODE:
      return isSetRelativeCode();
    case RELATIVE_NAME:
      return isSetRelativeName();
    case DISEASE_CODE:
      return isSetDiseaseCode();
    case DISEASE_NAME:
      return isSetDiseaseName();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // Hands off to the typed overload only for instances of this class; anything else, including
    // null, is unequal.
    if (that == null)
      return false;
    if (that instanceof BasicFamilyDiseaseHistoryObject)
      return this.equals((BasicFamilyDiseaseHistoryObject)that);
    return false;
  }

  public boolean equals(BasicFamilyDiseaseHistoryObject that) {
    if (that == null)
      return false;

    // The same test runs for each field in id order. Both unset counts as a match, exactly one set
    // is unequal, and both set compares the strings with String.equals. The first mismatch returns
    // false.
    boolean this_present_relativeCode = true && this.isSetRelativeCode();
    boolean that_present_relativeCode = true && that.isSetRelativeCode();
    if (this_present_relativeCode || that_present_relativeCode) {
      if (!(this_present_relativeCode && that_present_relativeCode))
        return false;
      if (!this.relativeCode.equals(that.relativeCode))
        return false;
    }

    boolean this_present_relativeName = true && this.isSetRelativeName();
    boolean that_present_relativeName = true && that.isSetRelativeName();
    if (this_present_relativeName || that_present_relativeName) {
      if (!(this_present_relativeName && that_present_relativeName))
        return false;
      if (!this.relativeName.equals(that.relativeName))
        return false;
    }

    boolean this_present_diseaseCode = true && this.isSetDiseaseCode();
    boolean that_present_diseaseCode = true && that.isSetDiseaseCode();
    if (this_present_diseaseCode || that_present_diseaseCode) {
      if (!(this_present_diseaseCode && that_present_diseaseCode))
        return false;
      if (!this.diseaseCode.equals(that.diseaseCode))
        return false;
    }

    boolean this_present_diseaseName = true && this.isSetDiseaseName();
    boolean that_present_diseaseName = true && that.isSetDiseaseName();
    if (this_present_diseaseName || that_present_diseaseName) {
      if (!(this_present_diseaseName && that_present_diseaseName))
        return false;
      if (!this.diseaseName.equals(that.diseaseName))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  /**
   * Orders by class name when the runtime classes differ, then field by field in id order. An
   * unset field sorts before a set one, because Boolean false compares below true; when both are
   * set, TBaseHelper compares the strings. Example: if only other has relativeCode,
   * false.compareTo(true) is negative, so this sorts first and later fields are never looked at.
   */
  public int compareTo(BasicFamilyDiseaseHistoryObject other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;
    BasicFamilyDiseaseHistoryObject typedOther = (BasicFamilyDiseaseHistoryObject)other;

    lastComparison = Boolean.valueOf(isSetRelativeCode()).compareTo(typedOther.isSetRelativeCode());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRelativeCode()) {
      lastComparison = TBaseHelper.compareTo(this.relativeCode, typedOther.relativeCode);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRelativeName()).compareTo(typedOther.isSetRelativeName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRelativeName()) {
      lastComparison = TBaseHelper.compareTo(this.relativeName, typedOther.relativeName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDiseaseCode()).compareTo(typedOther.isSetDiseaseCode());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDiseaseCode()) {
      lastComparison = TBaseHelper.compareTo(this.diseaseCode, typedOther.diseaseCode);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDiseaseName()).compareTo(typedOther.isSetDiseaseName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDiseaseName()) {
      lastComparison = TBaseHelper.compareTo(this.diseaseName, typedOther.diseaseName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Same lookup as _Fields.findByThriftId, so unknown ids give null.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    // getScheme names the protocol's scheme class. The matching factory builds a new serializer,
    // which then fills this object from the protocol.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Prints every field in id order and writes null for unset ones. Example:
    // BasicFamilyDiseaseHistoryObject(relativeCode:null, relativeName:X, diseaseCode:null,
    // diseaseName:null).
    StringBuilder sb = new StringBuilder("BasicFamilyDiseaseHistoryObject(");
    boolean first = true;

    sb.append("relativeCode:");
    if (this.relativeCode == null) {
      sb.append("null");
    } else {
      sb.append(this.relativeCode);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("relativeName:");
    if (this.relativeName == null) {
      sb.append("null");
    } else {
      sb.append(this.relativeName);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("diseaseCode:");
    if (this.diseaseCode == null) {
      sb.append("null");
    } else {
      sb.append(this.diseaseCode);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("diseaseName:");
    if (this.diseaseName == null) {
      sb.append("null");
    } else {
      sb.append(this.diseaseName);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * Contains no checks, so both schemes accept a struct whose four fields are all unset.
   */
  public void validate() throws TException {
  }

  /**
   * Java serialization writes the struct through the compact protocol on top of the object stream.
   * TException is wrapped in IOException to fit the serialization signature.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Mirror of writeObject: it reads the compact-protocol bytes back through the scheme the compact
   * protocol reports, so the stream must have been written by writeObject.
   */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Creates a new standard scheme for each read or write, so no serializer state is shared between
   * calls.
   */
  private static class BasicFamilyDiseaseHistoryObjectStandardSchemeFactory implements SchemeFactory {
    public BasicFamilyDiseaseHistoryObjectStandardScheme getScheme() {
      return new BasicFamilyDiseaseHistoryObjectStandardScheme();
    }
  }

  private static class BasicFamilyDiseaseHistoryObjectStandardScheme extends StandardScheme<BasicFamilyDiseaseHistoryObject> {

    public void read(TProtocol iprot, BasicFamilyDiseaseHistoryObject struct) throws TException {
      TField schemeField;
      // Reads tagged fields until a STOP marker. Fields may come in any order, and a repeated id
      // simply overwrites the earlier value.
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        // A known id that arrives with the wrong wire type is skipped, not rejected, and the field
        // keeps its prior value.
        switch (schemeField.id) {
          case 1: // RELATIVE_CODE
            if (schemeField.type == TType.STRING) {
              struct.relativeCode = iprot.readString();
              struct.setRelativeCodeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // RELATIVE_NAME
            if (schemeField.type == TType.STRING) {
              struct.relativeName = iprot.readString();
              struct.setRelativeNameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // DISEASE_CODE
            if (schemeField.type == TType.STRING) {
              struct.diseaseCode = iprot.readString();
              struct.setDiseaseCodeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // DISEASE_NAME
            if (schemeField.type == TType.STRING) {
              struct.diseaseName = iprot.readString();
              struct.setDiseaseNameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown ids are skipped whole, so data from a peer that sends extra fields still
            // reads.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Runs after the whole struct has been consumed; validate adds no check here.
      struct.validate();
    }

    public void write(TProtocol oprot, BasicFamilyDiseaseHistoryObject struct) throws TException {
      struct.validate();

      // Only non-null fields are written, so an unset field is absent on the wire and reads back
      // as null. The stop marker then ends the struct.
      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.relativeCode != null) {
        oprot.writeFieldBegin(RELATIVE_CODE_FIELD_DESC);
        oprot.writeString(struct.relativeCode);
        oprot.writeFieldEnd();
      }
      if (struct.relativeName != null) {
        oprot.writeFieldBegin(RELATIVE_NAME_FIELD_DESC);
        oprot.writeString(struct.relativeName);
        oprot.writeFieldEnd();
      }
      if (struct.diseaseCode != null) {
        oprot.writeFieldBegin(DISEASE_CODE_FIELD_DESC);
        oprot.writeString(struct.diseaseCode);
        oprot.writeFieldEnd();
      }
      if (struct.diseaseName != null) {
        oprot.writeFieldBegin(DISEASE_NAME_FIELD_DESC);
        oprot.writeString(struct.diseaseName);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Like the standard factory, it returns a new tuple scheme on every call.
   */
  private static class BasicFamilyDiseaseHistoryObjectTupleSchemeFactory implements SchemeFactory {
    public BasicFamilyDiseaseHistoryObjectTupleScheme getScheme() {
      return new BasicFamilyDiseaseHistoryObjectTupleScheme();
    }
  }

  private static class BasicFamilyDiseaseHistoryObjectTupleScheme extends TupleScheme<BasicFamilyDiseaseHistoryObject> {

    @Override
    public void write(TProtocol prot, BasicFamilyDiseaseHistoryObject struct) throws TException {
      // Throws ClassCastException if prot is not a TTupleProtocol.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i marks whether the field with id i+1 is present. Example: with relativeCode and
      // diseaseName set, bits 0 and 3 are on and exactly two strings follow.
      BitSet optionals = new BitSet();
      if (struct.isSetRelativeCode()) {
        optionals.set(0);
      }
      if (struct.isSetRelativeName()) {
        optionals.set(1);
      }
      if (struct.isSetDiseaseCode()) {
        optionals.set(2);
      }
      if (struct.isSetDiseaseName()) {
        optionals.set(3);
      }
      // The mask is written four bits wide so the reader knows how many bits to take. The strings
      // then follow in bit order with no ids, so both ends must agree on the field list and its
      // order.
      oprot.writeBitSet(optionals, 4);
      if (struct.isSetRelativeCode()) {
        oprot.writeString(struct.relativeCode);
      }
      if (struct.isSetRelativeName()) {
        oprot.writeString(struct.relativeName);
      }
      if (struct.isSetDiseaseCode()) {
        oprot.writeString(struct.diseaseCode);
      }
      if (struct.isSetDiseaseName()) {
        oprot.writeString(struct.diseaseName);
      }
    }

    @Override
    public void read(TProtocol prot, BasicFamilyDiseaseHistoryObject struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the four-bit mask, then one string for each set bit in order 0 to 3. A field whose
      // bit is clear keeps whatever value it already had; it is not cleared.
      BitSet incoming = iprot.readBitSet(4);
      if (incoming.get(0)) {
        struct.relativeCode = iprot.readString();
        struct.setRelativeCodeIsSet(true);
      }
      if (incoming.get(1)) {
        struct.relativeName = iprot.readString();
        struct.setRelativeNameIsSet(true);
      }
      if (incoming.get(2)) {
        struct.diseaseCode = iprot.readString();
        struct.setDiseaseCodeIsSet(true);
      }
      if (incoming.get(3)) {
        struct.diseaseName = iprot.readString();
        struct.setDiseaseNameIsSet(true);
      }
    }
  }

}
