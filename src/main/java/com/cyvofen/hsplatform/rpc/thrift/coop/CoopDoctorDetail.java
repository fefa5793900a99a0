/*
 * Holds six optional string fields describing a doctor record and moves them to and from Thrift
 * protocols, Java serialization and generic access by field id. A field counts as set exactly when
 * it is non-null, and the accessors, copy constructor, equals, compareTo and both writers all rely
 * on that null check. read and write pick a scheme by the protocol's scheme class. The standard
 * scheme writes tagged fields ended by a stop marker. The tuple scheme writes a six-bit presence
 * mask, then the set values in id order.
 */
package com.cyvofen.hsplatform.rpc.thrift.coop;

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

public class CoopDoctorDetail implements TBase<CoopDoctorDetail, CoopDoctorDetail._Fields>, Serializable, Cloneable {
  /**
   * Struct name passed to writeStructBegin by the standard scheme; the tuple scheme never writes
   * it.
   */
  private static final TStruct STRUCT_DESC = new TStruct("CoopDoctorDetail");

  /**
   * Each descriptor pairs a wire id with the STRING type; the ids must match both the _Fields
   * constants and the case labels in the standard read switch, or values land in the wrong field
   * or get skipped.
   */
  private static final TField DOC_CODE_FIELD_DESC = new TField("docCode", TType.STRING, (short)1);
  private static final TField DOC_NAME_FIELD_DESC = new TField("docName", TType.STRING, (short)2);
  private static final TField POSITIONAL_TITLE_NAME_FIELD_DESC = new TField("positionalTitleName", TType.STRING, (short)3);
  private static final TField HOSPITAL_NAME_FIELD_DESC = new TField("hospitalName", TType.STRING, (short)4);
  private static final TField ACADEMIC_TAG_FIELD_DESC = new TField("academicTag", TType.STRING, (short)5);
  private static final TField PHONE_NUM_FIELD_DESC = new TField("phoneNum", TType.STRING, (short)6);

  /**
   * Keyed by scheme class; read and write look up the entry named by the protocol's getScheme(),
   * so a protocol reporting any other class finds null here and the chained getScheme() call
   * throws NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new CoopDoctorDetailStandardSchemeFactory());
    schemes.put(TupleScheme.class, new CoopDoctorDetailTupleSchemeFactory());
  }

  /**
   * Public and without separate presence flags, so assigning null directly is the same as calling
   * the matching unset method.
   */
  public String docCode;
  public String docName;
  public String positionalTitleName;
  public String hospitalName;
  public String academicTag;
  public String phoneNum;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    DOC_CODE((short)1, "docCode"),
    DOC_NAME((short)2, "docName"),
    POSITIONAL_TITLE_NAME((short)3, "positionalTitleName"),
    HOSPITAL_NAME((short)4, "hospitalName"),
    ACADEMIC_TAG((short)5, "academicTag"),
    PHONE_NUM((short)6, "phoneNum");

    /**
     * Filled once from every constant's wire name, so lookups are exact and case-sensitive;
     * "DocCode" finds nothing while "docCode" finds DOC_CODE.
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
      // Ids outside 1 to 6, including 0 and negative values, fall to the default and return null.
      switch(fieldId) {
        case 1: // DOC_CODE
          return DOC_CODE;
        case 2: // DOC_NAME
          return DOC_NAME;
        case 3: // POSITIONAL_TITLE_NAME
          return POSITIONAL_TITLE_NAME;
        case 4: // HOSPITAL_NAME
          return HOSPITAL_NAME;
        case 5: // ACADEMIC_TAG
          return ACADEMIC_TAG;
        case 6: // PHONE_NUM
          return PHONE_NUM;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // For callers that treat an unknown id as a programming error; for example, id 7 throws
      // IllegalArgumentException with "Field 7 doesn't exist!".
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
   * Every field is marked DEFAULT requirement with STRING type, which matches validate checking
   * nothing.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.DOC_CODE, new FieldMetaData("docCode", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.DOC_NAME, new FieldMetaData("docName", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.POSITIONAL_TITLE_NAME, new FieldMetaData("positionalTitleName", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.HOSPITAL_NAME, new FieldMetaData("hospitalName", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.ACADEMIC_TAG, new FieldMetaData("academicTag", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.PHONE_NUM, new FieldMetaData("phoneNum", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the read-only map under this class so FieldMetaData can return it to generic
    // Thrift code that only holds the class.
    FieldMetaData.addStructMetaDataMap(CoopDoctorDetail.class, metaDataMap);
  }

  public CoopDoctorDetail() {
  }

  /**
   * Any null argument simply leaves that field unset; no argument is required.
   */
  public CoopDoctorDetail(
    String docCode,
    String docName,
    String positionalTitleName,
    String hospitalName,
    String academicTag,
    String phoneNum)
  {
    this();
    this.docCode = docCode;
    this.docName = docName;
    this.positionalTitleName = positionalTitleName;
    this.hospitalName = hospitalName;
    this.academicTag = academicTag;
    this.phoneNum = phoneNum;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public CoopDoctorDetail(CoopDoctorDetail other) {
    // Copying the references is a full copy because String is immutable; a null other throws
    // NullPointerException at the first isSet call.
    if (other.isSetDocCode()) {
      this.docCode = other.docCode;
    }
    if (other.isSetDocName()) {
      this.docName = other.docName;
    }
    if (other.isSetPositionalTitleName()) {
      this.positionalTitleName = other.positionalTitleName;
    }
    if (other.isSetHospitalName()) {
      this.hospitalName = other.hospitalName;
    }
    if (other.isSetAcademicTag()) {
      this.academicTag = other.academicTag;
    }
    if (other.isSetPhoneNum()) {
      this.phoneNum = other.phoneNum;
    }
  }

  public CoopDoctorDetail deepCopy() {
    return new CoopDoctorDetail(this);
  }

  @Override
  public void clear() {
    // Leaves every field unset, so a later standard write emits only the stop marker.
    this.docCode = null;
    this.docName = null;
    this.positionalTitleName = null;
    this.hospitalName = null;
    this.academicTag = null;
    this.phoneNum = null;
  }

  public String getDocCode() {
    return this.docCode;
  }

  public CoopDoctorDetail setDocCode(String docCode) {
    this.docCode = docCode;
    return this;
  }

  public void unsetDocCode() {
    this.docCode = null;
  }

  /** Returns true if field docCode is set (has been assigned a value) and false otherwise */
  public boolean isSetDocCode() {
    return this.docCode != null;
  }

  /**
   * Passing true changes nothing, since set-ness is derived from non-null; only false clears the
   * field. The same holds for the other five setXIsSet methods.
   */
  public void setDocCodeIsSet(boolean value) {
    if (!value) {
      this.docCode = null;
    }
  }

  public String getDocName() {
    return this.docName;
  }

  public CoopDoctorDetail setDocName(String docName) {
    this.docName = docName;
    return this;
  }

  public void unsetDocName() {
    this.docName = null;
  }

  /** Returns true if field docName is set (has been assigned a value) and false otherwise */
  public boolean isSetDocName() {
    return this.docName != null;
  }

  public void setDocNameIsSet(boolean value) {
    if (!value) {
      this.docName = null;
    }
  }

  public String getPositionalTitleName() {
    return this.positionalTitleName;
  }

  public CoopDoctorDetail setPositionalTitleName(String positionalTitleName) {
    this.positionalTitleName = positionalTitleName;
    return this;
  }

  public void unsetPositionalTitleName() {
    this.positionalTitleName = null;
  }

  /** Returns true if field positionalTitleName is set (has been assigned a value) and false otherwise */
  public boolean isSetPositionalTitleName() {
    return this.positionalTitleName != null;
  }

  public void setPositionalTitleNameIsSet(boolean value) {
    if (!value) {
      this.positionalTitleName = null;
    }
  }

  public String getHospitalName() {
    return this.hospitalName;
  }

  public CoopDoctorDetail setHospitalName(String hospitalName) {
    this.hospitalName = hospitalName;
    return this;
  }

  public void unsetHospitalName() {
    this.hospitalName = null;
  }

  /** Returns true if field hospitalName is set (has been assigned a value) and false otherwise */
  public boolean isSetHospitalName() {
    return this.hospitalName != null;
  }

  public void setHospitalNameIsSet(boolean value) {
    if (!value) {
      this.hospitalName = null;
    }
  }

  public String getAcademicTag() {
    return this.academicTag;
  }

  public CoopDoctorDetail setAcademicTag(String academicTag) {
    this.academicTag = academicTag;
    return this;
  }

  public void unsetAcademicTag() {
    this.academicTag = null;
  }

  /** Returns true if field academicTag is set (has been assigned a value) and false otherwise */
  public boolean isSetAcademicTag() {
    return this.academicTag != null;
  }

  public void setAcademicTagIsSet(boolean value) {
    if (!value) {
      this.academicTag = null;
    }
  }

  public String getPhoneNum() {
    return this.phoneNum;
  }

  public CoopDoctorDetail setPhoneNum(String phoneNum) {
    this.phoneNum = phoneNum;
    return this;
  }

  public void unsetPhoneNum() {
    this.phoneNum = null;
  }

  /** Returns true if field phoneNum is set (has been assigned a value) and false otherwise */
  public boolean isSetPhoneNum() {
    return this.phoneNum != null;
  }

  public void setPhoneNumIsSet(boolean value) {
    if (!value) {
      this.phoneNum = null;
    }
  }

  /**
   * A null value routes to the unset method rather than the setter. A non-String value throws
   * ClassCastException at the cast, and a null field throws NullPointerException from the enum
   * switch.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case DOC_CODE:
      if (value == null) {
        unsetDocCode();
      } else {
        setDocCode((String)value);
      }
      break;

    case DOC_NAME:
      if (value == null) {
        unsetDocName();
      } else {
        setDocName((String)value);
      }
      break;

    case POSITIONAL_TITLE_NAME:
      if (value == null) {
        unsetPositionalTitleName();
      } else {
        setPositionalTitleName((String)value);
      }
      break;

    case HOSPITAL_NAME:
      if (value == null) {
        unsetHospitalName();
      } else {
        setHospitalName((String)value);
      }
      break;

    case ACADEMIC_TAG:
      if (value == null) {
        unsetAcademicTag();
      } else {
        setAcademicTag((String)value);
      }
      break;

    case PHONE_NUM:
      if (value == null) {
        unsetPhoneNum();
      } else {
        setPhoneNum((String)value);
      }
      break;

    }
  }

  /**
   * Unset fields come back as null. The trailing throw is reached only by a constant that has no
   * case here, and every current constant has one.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case DOC_CODE:
      return getDocCode();

    case DOC_NAME:
      return getDocName();

    case POSITIONAL_TITLE_NAME:
      return getPositionalTitleName();

    case HOSPITAL_NAME:
      return getHospitalName();

    case ACADEMIC_TAG:
      return getAcademicTag();

    case PHONE_NUM:
      return getPhoneNum();

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Checked explicitly so a null field gives IllegalArgumentException instead of the
    // NullPointerException the enum switch would raise.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case DOC_CODE:
      return isSetDocCode();
    case DOC_NAME:
      return isSetDocName();
    case POSITIONAL_TITLE_NAME:
      return isSetPositionalTitleName();
    case HOSPITAL_NAME:
      return isSetHospitalName();
    case ACADEMIC_TAG:
      return isSetAcademicTag();
    case PHONE_NUM:
      return isSetPhoneNum();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // Any non-CoopDoctorDetail argument, including null, is unequal; matching instances go to the
    // typed overload.
    if (that == null)
      return false;
    if (that instanceof CoopDoctorDetail)
      return this.equals((CoopDoctorDetail)that);
    return false;
  }

  public boolean equals(CoopDoctorDetail that) {
    if (that == null)
      return false;

    // Per field, both unset counts as equal, one set and one unset as unequal, and both set
    // compares the strings. For example, docName null on both sides passes, while "A" against null
    // returns false before any later field is checked.
    boolean this_present_docCode = true && this.isSetDocCode();
    boolean that_present_docCode = true && that.isSetDocCode();
    if (this_present_docCode || that_present_docCode) {
      if (!(this_present_docCode && that_present_docCode))
        return false;
      if (!this.docCode.equals(that.docCode))
        return false;
    }

    boolean this_present_docName = true && this.isSetDocName();
    boolean that_present_docName = true && that.isSetDocName();
    if (this_present_docName || that_present_docName) {
      if (!(this_present_docName && that_present_docName))
        return false;
      if (!this.docName.equals(that.docName))
        return false;
    }

    boolean this_present_positionalTitleName = true && this.isSetPositionalTitleName();
    boolean that_present_positionalTitleName = true && that.isSetPositionalTitleName();
    if (this_present_positionalTitleName || that_present_positionalTitleName) {
      if (!(this_present_positionalTitleName && that_present_positionalTitleName))
        return false;
      if (!this.positionalTitleName.equals(that.positionalTitleName))
        return false;
    }

    boolean this_present_hospitalName = true && this.isSetHospitalName();
    boolean that_present_hospitalName = true && that.isSetHospitalName();
    if (this_present_hospitalName || that_present_hospitalName) {
      if (!(this_present_hospitalName && that_present_hospitalName))
        return false;
      if (!this.hospitalName.equals(that.hospitalName))
        return false;
    }

    boolean this_present_academicTag = true && this.isSetAcademicTag();
    boolean that_present_academicTag = true && that.isSetAcademicTag();
    if (this_present_academicTag || that_present_academicTag) {
      if (!(this_present_academicTag && that_present_academicTag))
        return false;
      if (!this.academicTag.equals(that.academicTag))
        return false;
    }

    boolean this_present_phoneNum = true && this.isSetPhoneNum();
    boolean that_present_phoneNum = true && that.isSetPhoneNum();
    if (this_present_phoneNum || that_present_phoneNum) {
      if (!(this_present_phoneNum && that_present_phoneNum))
        return false;
      if (!this.phoneNum.equals(that.phoneNum))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  /**
   * Orders first by class name when the runtime classes differ, then field by field in id order,
   * returning at the first difference; other must not be null.
   */
  public int compareTo(CoopDoctorDetail other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;
    CoopDoctorDetail typedOther = (CoopDoctorDetail)other;

    // Boolean ordering puts false before true, so an instance with docCode unset sorts before one
    // with it set, whatever the later fields hold. Only when both are set are the strings compared
    // lexicographically.
    lastComparison = Boolean.valueOf(isSetDocCode()).compareTo(typedOther.isSetDocCode());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDocCode()) {
      lastComparison = TBaseHelper.compareTo(this.docCode, typedOther.docCode);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDocName()).compareTo(typedOther.isSetDocName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDocName()) {
      lastComparison = TBaseHelper.compareTo(this.docName, typedOther.docName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPositionalTitleName()).compareTo(typedOther.isSetPositionalTitleName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPositionalTitleName()) {
      lastComparison = TBaseHelper.compareTo(this.positionalTitleName, typedOther.positionalTitleName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHospitalName()).compareTo(typedOther.isSetHospitalName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHospitalName()) {
      lastComparison = TBaseHelper.compareTo(this.hospitalName, typedOther.hospitalName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAcademicTag()).compareTo(typedOther.isSetAcademicTag());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAcademicTag()) {
      lastComparison = TBaseHelper.compareTo(this.academicTag, typedOther.academicTag);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPhoneNum()).compareTo(typedOther.isSetPhoneNum());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPhoneNum()) {
      lastComparison = TBaseHelper.compareTo(this.phoneNum, typedOther.phoneNum);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Returns null for unknown ids, like findByThriftId.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Fields absent from the input keep whatever value this instance already held, because neither
   * scheme clears the struct before reading.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  /**
   * The protocol's scheme class decides between the tagged standard layout and the compact tuple
   * layout; the reader must use a protocol of the same scheme.
   */
  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Prints every field in id order, using "null" for unset ones. For example, only docCode "D1"
    // set gives "CoopDoctorDetail(docCode:D1, docName:null, positionalTitleName:null,
    // hospitalName:null, academicTag:null, phoneNum:null)".
    StringBuilder sb = new StringBuilder("CoopDoctorDetail(");
    boolean first = true;

    sb.append("docCode:");
    if (this.docCode == null) {
      sb.append("null");
    } else {
      sb.append(this.docCode);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("docName:");
    if (this.docName == null) {
      sb.append("null");
    } else {
      sb.append(this.docName);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("positionalTitleName:");
    if (this.positionalTitleName == null) {
      sb.append("null");
    } else {
      sb.append(this.positionalTitleName);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("hospitalName:");
    if (this.hospitalName == null) {
      sb.append("null");
    } else {
      sb.append(this.hospitalName);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("academicTag:");
    if (this.academicTag == null) {
      sb.append("null");
    } else {
      sb.append(this.academicTag);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("phoneNum:");
    if (this.phoneNum == null) {
      sb.append("null");
    } else {
      sb.append(this.phoneNum);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * The standard scheme calls this after reading and before writing; since no field is required,
   * it checks nothing and never throws. The tuple scheme does not call it.
   */
  public void validate() throws TException {
  }

  /**
   * Replaces default Java serialization with the compact Thrift encoding of this struct over the
   * object stream; any TException is rethrown wrapped in an IOException.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Reads back what writeObject produced into the new instance, so both sides must agree on the
   * compact encoding; failures surface as IOException.
   */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Hands out a fresh, stateless scheme object on each call.
   */
  private static class CoopDoctorDetailStandardSchemeFactory implements SchemeFactory {
    public CoopDoctorDetailStandardScheme getScheme() {
      return new CoopDoctorDetailStandardScheme();
    }
  }

  private static class CoopDoctorDetailStandardScheme extends StandardScheme<CoopDoctorDetail> {

    /**
     * Reads tagged fields in whatever order they arrive until the stop marker; a field id seen
     * twice keeps its last value.
     */
    public void read(TProtocol iprot, CoopDoctorDetail struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // STOP is written by the standard writer after the last present field, and it is the only
        // way this loop ends.
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // DOC_CODE
            // A known id carrying a non-STRING type is skipped rather than read, so the field
            // keeps its previous value instead of failing.
            if (schemeField.type == TType.STRING) {
              struct.docCode = iprot.readString();
              struct.setDocCodeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // DOC_NAME
            if (schemeField.type == TType.STRING) {
              struct.docName = iprot.readString();
              struct.setDocNameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // POSITIONAL_TITLE_NAME
            if (schemeField.type == TType.STRING) {
              struct.positionalTitleName = iprot.readString();
              struct.setPositionalTitleNameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // HOSPITAL_NAME
            if (schemeField.type == TType.STRING) {
              struct.hospitalName = iprot.readString();
              struct.setHospitalNameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // ACADEMIC_TAG
            if (schemeField.type == TType.STRING) {
              struct.academicTag = iprot.readString();
              struct.setAcademicTagIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // PHONE_NUM
            if (schemeField.type == TType.STRING) {
              struct.phoneNum = iprot.readString();
              struct.setPhoneNumIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Unknown ids are skipped by their declared type, so extra fields from a peer do not
          // break decoding.
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Runs only after the whole struct, including its end marker, has been consumed.
      struct.validate();
    }

    public void write(TProtocol oprot, CoopDoctorDetail struct) throws TException {
      // Checked before anything is written, so a failure would leave the output untouched.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Null fields are left out entirely, while an empty string is still written as a present
      // field; a reader therefore sees unset and empty as different.
      if (struct.docCode != null) {
        oprot.writeFieldBegin(DOC_CODE_FIELD_DESC);
        oprot.writeString(struct.docCode);
        oprot.writeFieldEnd();
      }
      if (struct.docName != null) {
        oprot.writeFieldBegin(DOC_NAME_FIELD_DESC);
        oprot.writeString(struct.docName);
        oprot.writeFieldEnd();
      }
      if (struct.positionalTitleName != null) {
        oprot.writeFieldBegin(POSITIONAL_TITLE_NAME_FIELD_DESC);
        oprot.writeString(struct.positionalTitleName);
        oprot.writeFieldEnd();
      }
      if (struct.hospitalName != null) {
        oprot.writeFieldBegin(HOSPITAL_NAME_FIELD_DESC);
        oprot.writeString(struct.hospitalName);
        oprot.writeFieldEnd();
      }
      if (struct.academicTag != null) {
        oprot.writeFieldBegin(ACADEMIC_TAG_FIELD_DESC);
        oprot.writeString(struct.academicTag);
        oprot.writeFieldEnd();
      }
      if (struct.phoneNum != null) {
        oprot.writeFieldBegin(PHONE_NUM_FIELD_DESC);
        oprot.writeString(struct.phoneNum);
        oprot.writeFieldEnd();
      }
      // Terminates the field list; without it a standard reader would keep consuming bytes as
      // further field headers.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class CoopDoctorDetailTupleSchemeFactory implements SchemeFactory {
    public CoopDoctorDetailTupleScheme getScheme() {
      return new CoopDoctorDetailTupleScheme();
    }
  }

  private static class CoopDoctorDetailTupleScheme extends TupleScheme<CoopDoctorDetail> {

    @Override
    public void write(TProtocol prot, CoopDoctorDetail struct) throws TException {
      // Only reached when the protocol reports TupleScheme, and the cast throws ClassCastException
      // if that protocol is not a TTupleProtocol.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i marks field id i plus 1. For example, only docName and phoneNum set gives bits 1 and
      // 5, then the two strings follow in that order.
      BitSet optionals = new BitSet();
      if (struct.isSetDocCode()) {
        optionals.set(0);
      }
      if (struct.isSetDocName()) {
        optionals.set(1);
      }
      if (struct.isSetPositionalTitleName()) {
        optionals.set(2);
      }
      if (struct.isSetHospitalName()) {
        optionals.set(3);
      }
      if (struct.isSetAcademicTag()) {
        optionals.set(4);
      }
      if (struct.isSetPhoneNum()) {
        optionals.set(5);
      }
      // Exactly six bits are written, matching the six fields and the count the reader passes to
      // readBitSet.
      oprot.writeBitSet(optionals, 6);
      if (struct.isSetDocCode()) {
        oprot.writeString(struct.docCode);
      }
      if (struct.isSetDocName()) {
        oprot.writeString(struct.docName);
      }
      if (struct.isSetPositionalTitleName()) {
        oprot.writeString(struct.positionalTitleName);
      }
      if (struct.isSetHospitalName()) {
        oprot.writeString(struct.hospitalName);
      }
      if (struct.isSetAcademicTag()) {
        oprot.writeString(struct.academicTag);
      }
      if (struct.isSetPhoneNum()) {
        oprot.writeString(struct.phoneNum);
      }
    }

    @Override
    public void read(TProtocol prot, CoopDoctorDetail struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Values carry no tags, so they must be read in the same id order as written, and the reader
      // relies on the mask alone. Bits that are clear leave the matching fields at their previous
      // values.
      BitSet incoming = iprot.readBitSet(6);
      if (incoming.get(0)) {
        struct.docCode = iprot.readString();
        struct.setDocCodeIsSet(true);
      }
      if (incoming.get(1)) {
        struct.docName = iprot.readString();
        struct.setDocNameIsSet(true);
      }
      if (incoming.get(2)) {
        struct.positionalTitleName = iprot.readString();
        struct.setPositionalTitleNameIsSet(true);
      }
      if (incoming.get(3)) {
        struct.hospitalName = iprot.readString();
        struct.setHospitalNameIsSet(true);
      }
      if (incoming.get(4)) {
        struct.academicTag = iprot.readString();
        struct.setAcademicTagIsSet(true);
      }
      if (incoming.get(5)) {
        struct.phoneNum = iprot.readString();
        struct.setPhoneNumIsSet(true);
      }
    }
  }

}
