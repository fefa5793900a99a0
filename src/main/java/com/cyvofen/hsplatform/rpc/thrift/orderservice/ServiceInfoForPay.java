/*
 * Holds five values (packageId, packageNum, refereeCode, attenName, attenTel) as a Thrift struct
 * and converts them to and from Thrift protocols. The four String fields count as set when they
 * are non-null, while the int packageNum keeps its set state in a one-bit BitSet. read and write
 * choose a scheme from the static schemes map by the scheme class the protocol reports. The
 * standard scheme writes tagged fields ended by a stop marker, while the tuple scheme writes a
 * five-bit presence mask followed by only the present values. Java serialization goes through the
 * same write and read over a compact protocol, and _Fields with metaDataMap let generic code reach
 * fields by id or by name.
 */
package com.cyvofen.hsplatform.rpc.thrift.orderservice;

import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

public class ServiceInfoForPay implements TBase<ServiceInfoForPay, ServiceInfoForPay._Fields>, java.io.Serializable, Cloneable {
  /**
   * Struct descriptor passed to writeStructBegin by the standard scheme.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("ServiceInfoForPay");

  /**
   * Each descriptor pairs a field name with its wire type and numeric id. The ids 1 to 5 must stay
   * in step with the _Fields constants and with the case labels in the standard scheme's read
   * switch, or a field would be written under one id and read back under another.
   */
  private static final org.apache.thrift.protocol.TField PACKAGE_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("packageId", org.apache.thrift.protocol.TType.STRING, (short)1);
  private static final org.apache.thrift.protocol.TField PACKAGE_NUM_FIELD_DESC = new org.apache.thrift.protocol.TField("packageNum", org.apache.thrift.protocol.TType.I32, (short)2);
  private static final org.apache.thrift.protocol.TField REFEREE_CODE_FIELD_DESC = new org.apache.thrift.protocol.TField("refereeCode", org.apache.thrift.protocol.TType.STRING, (short)3);
  private static final org.apache.thrift.protocol.TField ATTEN_NAME_FIELD_DESC = new org.apache.thrift.protocol.TField("attenName", org.apache.thrift.protocol.TType.STRING, (short)4);
  private static final org.apache.thrift.protocol.TField ATTEN_TEL_FIELD_DESC = new org.apache.thrift.protocol.TField("attenTel", org.apache.thrift.protocol.TType.STRING, (short)5);

  /**
   * Keyed by the scheme class a protocol reports through getScheme, and read and write look up
   * here. Since only these two keys exist, a protocol reporting any other class gets null back
   * from the map.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new ServiceInfoForPayStandardSchemeFactory());
    schemes.put(TupleScheme.class, new ServiceInfoForPayTupleSchemeFactory());
  }

  /**
   * The fields are public and can be assigned directly. For the Strings, null is the unset marker,
   * so assigning them directly also changes what the isSet methods report.
   */
  public String packageId;
  /**
   * An int cannot be null, so its set state lives separately in __isset_bit_vector. Assigning this
   * field directly leaves that bit unchanged.
   */
  public int packageNum;
  public String refereeCode;
  public String attenName;
  public String attenTel;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    PACKAGE_ID((short)1, "packageId"),
    PACKAGE_NUM((short)2, "packageNum"),
    REFEREE_CODE((short)3, "refereeCode"),
    ATTEN_NAME((short)4, "attenName"),
    ATTEN_TEL((short)5, "attenTel");

    /**
     * Filled once in the static block from every constant, so findByName is a map lookup and
     * returns null for an unknown name.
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
      switch(fieldId) {
        case 1: // PACKAGE_ID
          return PACKAGE_ID;
        case 2: // PACKAGE_NUM
          return PACKAGE_NUM;
        case 3: // REFEREE_CODE
          return REFEREE_CODE;
        case 4: // ATTEN_NAME
          return ATTEN_NAME;
        case 5: // ATTEN_TEL
          return ATTEN_TEL;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // For use where an unknown id is an error; for example id 6 yields an
      // IllegalArgumentException instead of null.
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
  private static final int __PACKAGENUM_ISSET_ID = 0;
  /**
   * Bit 0 (index __PACKAGENUM_ISSET_ID) records whether packageNum was assigned. The Strings need
   * no bit because null stands for unset.
   */
  private BitSet __isset_bit_vector = new BitSet(1);

  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // Describes each field's name, requirement and wire type. All five are DEFAULT, so nothing
    // here makes a field mandatory.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.PACKAGE_ID, new FieldMetaData("packageId", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.PACKAGE_NUM, new FieldMetaData("packageNum", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.REFEREE_CODE, new FieldMetaData("refereeCode", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.ATTEN_NAME, new FieldMetaData("attenName", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.ATTEN_TEL, new FieldMetaData("attenTel", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map under this class so that Thrift's generic FieldMetaData lookups can find
    // it. It is wrapped unmodifiable first, so callers cannot alter the shared registered copy.
    FieldMetaData.addStructMetaDataMap(ServiceInfoForPay.class, metaDataMap);
  }

  public ServiceInfoForPay() {
  }

  /**
   * Assigns all five fields; passing null for any String leaves that field unset.
   */
  public ServiceInfoForPay(
    String packageId,
    int packageNum,
    String refereeCode,
    String attenName,
    String attenTel)
  {
    this();
    this.packageId = packageId;
    this.packageNum = packageNum;
    // Marks packageNum set even when the value is 0, so isSetPackageNum tells this apart from the
    // no-argument constructor, where the bit stays clear.
    setPackageNumIsSet(true);
    this.refereeCode = refereeCode;
    this.attenName = attenName;
    this.attenTel = attenTel;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public ServiceInfoForPay(ServiceInfoForPay other) {
    // Copying the bits first carries over the packageNum set state. The String fields are then
    // copied as the same references, and Strings are immutable.
    __isset_bit_vector.clear();
    __isset_bit_vector.or(other.__isset_bit_vector);
    if (other.isSetPackageId()) {
      this.packageId = other.packageId;
    }
    // Copied without a check, because its set state already came across with the bit vector.
    this.packageNum = other.packageNum;
    if (other.isSetRefereeCode()) {
      this.refereeCode = other.refereeCode;
    }
    if (other.isSetAttenName()) {
      this.attenName = other.attenName;
    }
    if (other.isSetAttenTel()) {
      this.attenTel = other.attenTel;
    }
  }

  public ServiceInfoForPay deepCopy() {
    return new ServiceInfoForPay(this);
  }

  @Override
  public void clear() {
    this.packageId = null;
    // Clearing the bit and zeroing the value together return packageNum to the state of a fresh
    // instance.
    setPackageNumIsSet(false);
    this.packageNum = 0;
    this.refereeCode = null;
    this.attenName = null;
    this.attenTel = null;
  }

  public String getPackageId() {
    return this.packageId;
  }

  /**
   * Passing null has the same effect as unsetPackageId. Returns this so calls can be chained, as
   * in new ServiceInfoForPay().setPackageId(id).setPackageNum(2).
   */
  public ServiceInfoForPay setPackageId(String packageId) {
    this.packageId = packageId;
    return this;
  }

  public void unsetPackageId() {
    this.packageId = null;
  }

  /** Returns true if field packageId is set (has been assigned a value) and false otherwise */
  public boolean isSetPackageId() {
    return this.packageId != null;
  }

  /**
   * Passing true has no effect, because a String field becomes set only by holding a non-null
   * value.
   */
  public void setPackageIdIsSet(boolean value) {
    if (!value) {
      this.packageId = null;
    }
  }

  public int getPackageNum() {
    return this.packageNum;
  }

  /**
   * Always sets the bit, including for 0, so a deliberately stored zero is reported as set.
   */
  public ServiceInfoForPay setPackageNum(int packageNum) {
    this.packageNum = packageNum;
    setPackageNumIsSet(true);
    return this;
  }

  /**
   * Clears only the bit. The stored number stays, so getPackageNum still returns it and equals
   * still compares it.
   */
  public void unsetPackageNum() {
    __isset_bit_vector.clear(__PACKAGENUM_ISSET_ID);
  }

  /** Returns true if field packageNum is set (has been assigned a value) and false otherwise */
  public boolean isSetPackageNum() {
    return __isset_bit_vector.get(__PACKAGENUM_ISSET_ID);
  }

  public void setPackageNumIsSet(boolean value) {
    __isset_bit_vector.set(__PACKAGENUM_ISSET_ID, value);
  }

  public String getRefereeCode() {
    return this.refereeCode;
  }

  public ServiceInfoForPay setRefereeCode(String refereeCode) {
    this.refereeCode = refereeCode;
    return this;
  }

  public void unsetRefereeCode() {
    this.refereeCode = null;
  }

  /** Returns true if field refereeCode is set (has been assigned a value) and false otherwise */
  public boolean isSetRefereeCode() {
    return this.refereeCode != null;
  }

  public void setRefereeCodeIsSet(boolean value) {
    if (!value) {
      this.refereeCode = null;
    }
  }

  public String getAttenName() {
    return this.attenName;
  }

  public ServiceInfoForPay setAttenName(String attenName) {
    this.attenName = attenName;
    return this;
  }

  public void unsetAttenName() {
    this.attenName = null;
  }

  /** Returns true if field attenName is set (has been assigned a value) and false otherwise */
  public boolean isSetAttenName() {
    return this.attenName != null;
  }

  public void setAttenNameIsSet(boolean value) {
    if (!value) {
      this.attenName = null;
    }
  }

  public String getAttenTel() {
    return this.attenTel;
  }

  public ServiceInfoForPay setAttenTel(String attenTel) {
    this.attenTel = attenTel;
    return this;
  }

  public void unsetAttenTel() {
    this.attenTel = null;
  }

  /** Returns true if field attenTel is set (has been assigned a value) and false otherwise */
  public boolean isSetAttenTel() {
    return this.attenTel != null;
  }

  public void setAttenTelIsSet(boolean value) {
    if (!value) {
      this.attenTel = null;
    }
  }

  /**
   * Generic setter driven by _Fields. A null value unsets the field. For PACKAGE_NUM a non-null
   * value must be an Integer, which is then unboxed; any other type makes the cast throw
   * ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case PACKAGE_ID:
      if (value == null) {
        unsetPackageId();
      } else {
        setPackageId((String)value);
      }
      break;

    case PACKAGE_NUM:
      if (value == null) {
        unsetPackageNum();
      } else {
        setPackageNum((Integer)value);
      }
      break;

    case REFEREE_CODE:
      if (value == null) {
        unsetRefereeCode();
      } else {
        setRefereeCode((String)value);
      }
      break;

    case ATTEN_NAME:
      if (value == null) {
        unsetAttenName();
      } else {
        setAttenName((String)value);
      }
      break;

    case ATTEN_TEL:
      if (value == null) {
        unsetAttenTel();
      } else {
        setAttenTel((String)value);
      }
      break;

    }
  }

  /**
   * Boxes packageNum whether or not its bit is set, so an unset number comes back as 0 rather than
   * null. Strings come back as stored, which is null when they are unset.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case PACKAGE_ID:
      return getPackageId();

    case PACKAGE_NUM:
      return Integer.valueOf(getPackageNum());

    case REFEREE_CODE:
      return getRefereeCode();

    case ATTEN_NAME:
      return getAttenName();

    case ATTEN_TEL:
      return getAttenTel();

    }
    // Reached only for a constant with no case. A null field fails earlier, because switching on a
    // null enum throws NullPointerException.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Unlike getFieldValue, a null field is rejected explicitly with IllegalArgumentException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case PACKAGE_ID:
      return isSetPackageId();
    case PACKAGE_NUM:
      return isSetPackageNum();
    case REFEREE_CODE:
      return isSetRefereeCode();
    case ATTEN_NAME:
      return isSetAttenName();
    case ATTEN_TEL:
      return isSetAttenTel();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // Passes to the typed overload only for ServiceInfoForPay instances; anything else, including
    // null, is unequal.
    if (that == null)
      return false;
    if (that instanceof ServiceInfoForPay)
      return this.equals((ServiceInfoForPay)that);
    return false;
  }

  public boolean equals(ServiceInfoForPay that) {
    if (that == null)
      return false;

    // For each String, both sides must be unset, or both set to equal values. A mismatch in
    // presence returns false before equals is called, so no null is dereferenced.
    boolean this_present_packageId = true && this.isSetPackageId();
    boolean that_present_packageId = true && that.isSetPackageId();
    if (this_present_packageId || that_present_packageId) {
      if (!(this_present_packageId && that_present_packageId))
        return false;
      if (!this.packageId.equals(that.packageId))
        return false;
    }

    // packageNum is treated as always present, so only the stored numbers are compared and the set
    // bit plays no part. Two instances storing 0 are equal even if only one has the bit set.
    boolean this_present_packageNum = true;
    boolean that_present_packageNum = true;
    if (this_present_packageNum || that_present_packageNum) {
      if (!(this_present_packageNum && that_present_packageNum))
        return false;
      if (this.packageNum != that.packageNum)
        return false;
    }

    boolean this_present_refereeCode = true && this.isSetRefereeCode();
    boolean that_present_refereeCode = true && that.isSetRefereeCode();
    if (this_present_refereeCode || that_present_refereeCode) {
      if (!(this_present_refereeCode && that_present_refereeCode))
        return false;
      if (!this.refereeCode.equals(that.refereeCode))
        return false;
    }

    boolean this_present_attenName = true && this.isSetAttenName();
    boolean that_present_attenName = true && that.isSetAttenName();
    if (this_present_attenName || that_present_attenName) {
      if (!(this_present_attenName && that_present_attenName))
        return false;
      if (!this.attenName.equals(that.attenName))
        return false;
    }

    boolean this_present_attenTel = true && this.isSetAttenTel();
    boolean that_present_attenTel = true && that.isSetAttenTel();
    if (this_present_attenTel || that_present_attenTel) {
      if (!(this_present_attenTel && that_present_attenTel))
        return false;
      if (!this.attenTel.equals(that.attenTel))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  public int compareTo(ServiceInfoForPay other) {
    // Instances of different classes are ordered by class name. Within this class, fields are
    // compared in id order and the first difference decides the result.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;
    ServiceInfoForPay typedOther = (ServiceInfoForPay)other;

    // Presence is compared before value. Boolean false sorts before true, so an instance with
    // packageId unset orders before one where it is set, whatever the later fields hold.
    lastComparison = Boolean.valueOf(isSetPackageId()).compareTo(typedOther.isSetPackageId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPackageId()) {
      lastComparison = TBaseHelper.compareTo(this.packageId, typedOther.packageId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Here, unlike in equals, the packageNum bit matters: when the bit is clear on both sides, the
    // stored numbers are never compared.
    lastComparison = Boolean.valueOf(isSetPackageNum()).compareTo(typedOther.isSetPackageNum());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPackageNum()) {
      lastComparison = TBaseHelper.compareTo(this.packageNum, typedOther.packageNum);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRefereeCode()).compareTo(typedOther.isSetRefereeCode());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRefereeCode()) {
      lastComparison = TBaseHelper.compareTo(this.refereeCode, typedOther.refereeCode);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAttenName()).compareTo(typedOther.isSetAttenName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAttenName()) {
      lastComparison = TBaseHelper.compareTo(this.attenName, typedOther.attenName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAttenTel()).compareTo(typedOther.isSetAttenTel());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAttenTel()) {
      lastComparison = TBaseHelper.compareTo(this.attenTel, typedOther.attenTel);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Gives generic code the _Fields constant for a wire id, or null when the id is unknown.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    // The protocol reports StandardScheme or TupleScheme as its scheme class, the map supplies the
    // matching factory, and a new scheme object decodes into this instance.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("ServiceInfoForPay(");
    boolean first = true;

    sb.append("packageId:");
    if (this.packageId == null) {
      sb.append("null");
    } else {
      sb.append(this.packageId);
    }
    first = false;
    // first is set to false before each check, so every field after the first is preceded by a
    // comma, giving for example ServiceInfoForPay(packageId:p1, packageNum:0, refereeCode:null,
    // attenName:null, attenTel:null).
    if (!first) sb.append(", ");
    sb.append("packageNum:");
    // Printed from the stored value whether or not the set bit is on.
    sb.append(this.packageNum);
    first = false;
    if (!first) sb.append(", ");
    sb.append("refereeCode:");
    if (this.refereeCode == null) {
      sb.append("null");
    } else {
      sb.append(this.refereeCode);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("attenName:");
    if (this.attenName == null) {
      sb.append("null");
    } else {
      sb.append(this.attenName);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("attenTel:");
    if (this.attenTel == null) {
      sb.append("null");
    } else {
      sb.append(this.attenTel);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * No field is required, so there is nothing to check. The standard scheme calls this after
   * reading and before writing; the tuple scheme does not call it.
   */
  public void validate() throws TException {
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Java serialization writes the struct in Thrift compact encoding, which uses the standard
      // scheme. Because that scheme always writes packageNum, the packageNum bit comes back set
      // after a round trip, even if it was clear before.
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      // Wrapped because writeObject may only throw IOException.
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
      __isset_bit_vector = new BitSet(1);
      // The BitSet assigned just above is required. The default field restoration is never
      // invoked, so the field would otherwise be null and setPackageNumIsSet would throw
      // NullPointerException during the read.
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Each call returns a new scheme object; the scheme classes hold no fields of their own.
   */
  private static class ServiceInfoForPayStandardSchemeFactory implements SchemeFactory {
    public ServiceInfoForPayStandardScheme getScheme() {
      return new ServiceInfoForPayStandardScheme();
    }
  }

  private static class ServiceInfoForPayStandardScheme extends StandardScheme<ServiceInfoForPay> {

    /**
     * Reads tagged fields in any order until STOP. A known id with an unexpected wire type, or an
     * unknown id, is skipped rather than rejected, so input carrying extra fields still decodes.
     * Fields absent from the input keep whatever this instance already held, since nothing is
     * cleared first.
     */
    public void read(org.apache.thrift.protocol.TProtocol iprot, ServiceInfoForPay struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // PACKAGE_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.packageId = iprot.readString();
              struct.setPackageIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // PACKAGE_NUM
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.packageNum = iprot.readI32();
              struct.setPackageNumIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // REFEREE_CODE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.refereeCode = iprot.readString();
              struct.setRefereeCodeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // ATTEN_NAME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.attenName = iprot.readString();
              struct.setAttenNameIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // ATTEN_TEL
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.attenTel = iprot.readString();
              struct.setAttenTelIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Runs after all fields are consumed, so it sees the fully decoded struct.
      struct.validate();
    }

    /**
     * Strings are written only when non-null, but packageNum is written every time, whether its
     * bit is set or not. The field stop marker ends the struct so the reader's loop terminates.
     */
    public void write(org.apache.thrift.protocol.TProtocol oprot, ServiceInfoForPay struct) throws org.apache.thrift.TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.packageId != null) {
        oprot.writeFieldBegin(PACKAGE_ID_FIELD_DESC);
        oprot.writeString(struct.packageId);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(PACKAGE_NUM_FIELD_DESC);
      oprot.writeI32(struct.packageNum);
      oprot.writeFieldEnd();
      if (struct.refereeCode != null) {
        oprot.writeFieldBegin(REFEREE_CODE_FIELD_DESC);
        oprot.writeString(struct.refereeCode);
        oprot.writeFieldEnd();
      }
      if (struct.attenName != null) {
        oprot.writeFieldBegin(ATTEN_NAME_FIELD_DESC);
        oprot.writeString(struct.attenName);
        oprot.writeFieldEnd();
      }
      if (struct.attenTel != null) {
        oprot.writeFieldBegin(ATTEN_TEL_FIELD_DESC);
        oprot.writeString(struct.attenTel);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class ServiceInfoForPayTupleSchemeFactory implements SchemeFactory {
    public ServiceInfoForPayTupleScheme getScheme() {
      return new ServiceInfoForPayTupleScheme();
    }
  }

  /**
   * Writes no field ids, only positions, so writer and reader must agree on the field order and on
   * the mask width.
   */
  private static class ServiceInfoForPayTupleScheme extends TupleScheme<ServiceInfoForPay> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, ServiceInfoForPay struct) throws org.apache.thrift.TException {
      // The cast relies on the protocol being a TTupleProtocol, the protocol that reports
      // TupleScheme and so selects this scheme.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i stands for field id i+1. For example, with packageId and attenTel set and the rest
      // unset, bits 0 and 4 are written, followed by exactly two strings.
      BitSet optionals = new BitSet();
      if (struct.isSetPackageId()) {
        optionals.set(0);
      }
      if (struct.isSetPackageNum()) {
        optionals.set(1);
      }
      if (struct.isSetRefereeCode()) {
        optionals.set(2);
      }
      if (struct.isSetAttenName()) {
        optionals.set(3);
      }
      if (struct.isSetAttenTel()) {
        optionals.set(4);
      }
      // The width 5 fixes how many bits are written and must match readBitSet(5) in read.
      oprot.writeBitSet(optionals, 5);
      if (struct.isSetPackageId()) {
        oprot.writeString(struct.packageId);
      }
      if (struct.isSetPackageNum()) {
        oprot.writeI32(struct.packageNum);
      }
      if (struct.isSetRefereeCode()) {
        oprot.writeString(struct.refereeCode);
      }
      if (struct.isSetAttenName()) {
        oprot.writeString(struct.attenName);
      }
      if (struct.isSetAttenTel()) {
        oprot.writeString(struct.attenTel);
      }
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, ServiceInfoForPay struct) throws org.apache.thrift.TException {
      // Reads the mask, then exactly the values whose bits are set, in the order write used. Clear
      // bits leave the instance's current values untouched.
      TTupleProtocol iprot = (TTupleProtocol) prot;
      BitSet incoming = iprot.readBitSet(5);
      if (incoming.get(0)) {
        struct.packageId = iprot.readString();
        struct.setPackageIdIsSet(true);
      }
      if (incoming.get(1)) {
        // Unlike the standard scheme, this path sets the packageNum bit only when the writer had
        // it set.
        struct.packageNum = iprot.readI32();
        struct.setPackageNumIsSet(true);
      }
      if (incoming.get(2)) {
        struct.refereeCode = iprot.readString();
        struct.setRefereeCodeIsSet(true);
      }
      if (incoming.get(3)) {
        struct.attenName = iprot.readString();
        struct.setAttenNameIsSet(true);
      }
      if (incoming.get(4)) {
        struct.attenTel = iprot.readString();
        struct.setAttenTelIsSet(true);
      }
    }
  }

}
