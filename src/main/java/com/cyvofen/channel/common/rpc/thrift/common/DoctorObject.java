/*
 * Holds a record of fifteen optional string fields and converts it to and from Thrift protocols. A
 * field counts as set exactly when it is non-null, and the accessors, equality, ordering and both
 * wire formats all use that one rule. read and write look up a factory in the static schemes map
 * by the protocol's scheme class. The standard scheme writes each present field tagged with its id
 * and skips unknown or mistyped ones on input. The tuple scheme writes a 15-bit presence mask and
 * then only the present values, in id order. Java serialization is routed through the compact
 * protocol, so a serialized copy carries only the non-null fields.
 */
package com.cyvofen.channel.common.rpc.thrift.common;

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

/**
 * Implementing TBase lets library code read, write, copy and inspect the record through the
 * _Fields ids without knowing the concrete fields. Instances are mutable and hold no locks, so a
 * caller that shares one between threads must coordinate writes itself.
 */
public class DoctorObject implements TBase<DoctorObject, DoctorObject._Fields>, Serializable, Cloneable {
    /**
     * Struct header that the standard scheme passes to writeStructBegin; readers of the standard
     * format do not match on this name, only on field ids.
     */
    private static final TStruct STRUCT_DESC = new TStruct("DoctorObject");

    /**
     * Each descriptor pairs a wire name, the STRING type and a numeric id. The ids 1 to 15 must
     * stay equal to the cases in _Fields.findByThriftId and in the standard scheme's read switch,
     * or a field written under one id is skipped as unknown when it is read back.
     */
    private static final TField DOCTOR_ID_FIELD_DESC = new TField("doctorId", TType.STRING, (short)1);
    private static final TField DOCTOR_NAME_FIELD_DESC = new TField("doctorName", TType.STRING, (short)2);
    private static final TField FIGURE_URL_FIELD_DESC = new TField("figureUrl", TType.STRING, (short)3);
    private static final TField HOSPITAL_ID_FIELD_DESC = new TField("hospitalId", TType.STRING, (short)4);
    private static final TField HOSPITAL_NAME_FIELD_DESC = new TField("hospitalName", TType.STRING, (short)5);
    private static final TField DEPARTMENT_ID_FIELD_DESC = new TField("departmentId", TType.STRING, (short)6);
    private static final TField DEPARTMENT_NAME_FIELD_DESC = new TField("departmentName", TType.STRING, (short)7);
    private static final TField JOB_TITLE_FIELD_DESC = new TField("jobTitle", TType.STRING, (short)8);
    private static final TField EXPERTISE_AREA_FIELD_DESC = new TField("expertiseArea", TType.STRING, (short)9);
    private static final TField INTRODUCTION_FIELD_DESC = new TField("introduction", TType.STRING, (short)10);
    private static final TField MOBILE_NUM_FIELD_DESC = new TField("mobileNum", TType.STRING, (short)11);
    private static final TField PHONE_NUM_FIELD_DESC = new TField("phoneNum", TType.STRING, (short)12);
    private static final TField CAREGIVER_TYPE_FIELD_DESC = new TField("caregiverType", TType.STRING, (short)13);
    private static final TField GENDER_CODE_FIELD_DESC = new TField("genderCode", TType.STRING, (short)14);
    private static final TField DOCTOR_QRCODE_URI_FIELD_DESC = new TField("doctorQrcodeUri", TType.STRING, (short)15);

    /**
     * Maps a scheme class to the factory that builds the matching reader and writer; read and
     * write index it with the protocol's getScheme() result. Only the two keys below are
     * registered, so a protocol reporting any other scheme class finds no entry and the lookup
     * returns null.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
    static {
        // Field-tagged protocols such as the binary and compact protocols report StandardScheme,
        // so they end up in the id-by-id codec, including the compact protocol that writeObject
        // and readObject use.
        schemes.put(StandardScheme.class, new DoctorObjectStandardSchemeFactory());
        // TTupleProtocol reports TupleScheme, selecting the compact codec that sends a presence
        // mask instead of per-field headers.
        schemes.put(TupleScheme.class, new DoctorObjectTupleSchemeFactory());
    }

    /**
     * The fields are public and may be assigned directly; that is equivalent to calling the
     * setters, because presence is judged only by whether the value is null.
     */
    public String doctorId;
    public String doctorName;
    public String figureUrl;
    public String hospitalId;
    public String hospitalName;
    public String departmentId;
    public String departmentName;
    public String jobTitle;
    public String expertiseArea;
    public String introduction;
    public String mobileNum;
    public String phoneNum;
    public String caregiverType;
    public String genderCode;
    public String doctorQrcodeUri;

    /**
     * Links each field's wire id, its name and an enum constant, in declaration order 1 through
     * 15. Adding a field means adding a constant here, a case in findByThriftId, a descriptor, a
     * metadata entry, and matching branches in every switch and in both schemes.
     */
    public enum _Fields implements TFieldIdEnum {

        DOCTOR_ID((short)1, "doctorId"),
        DOCTOR_NAME((short)2, "doctorName"),
        FIGURE_URL((short)3, "figureUrl"),
        HOSPITAL_ID((short)4, "hospitalId"),
        HOSPITAL_NAME((short)5, "hospitalName"),
        DEPARTMENT_ID((short)6, "departmentId"),
        DEPARTMENT_NAME((short)7, "departmentName"),
        JOB_TITLE((short)8, "jobTitle"),
        EXPERTISE_AREA((short)9, "expertiseArea"),
        INTRODUCTION((short)10, "introduction"),
        MOBILE_NUM((short)11, "mobileNum"),
        PHONE_NUM((short)12, "phoneNum"),
        CAREGIVER_TYPE((short)13, "caregiverType"),
        GENDER_CODE((short)14, "genderCode"),
        DOCTOR_QRCODE_URI((short)15, "doctorQrcodeUri");

        /**
         * Name index filled once when the enum class initialises; it is read-only afterwards, so
         * concurrent lookups do not race.
         */
        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

        static {
            // EnumSet.allOf walks the constants in declaration order; the fifteen names are
            // distinct, so no put overwrites another.
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        /**
         * Returns the field for the given thrift id, or null if there is none.
         */
        public static _Fields findByThriftId(int fieldId) {
            // Lookup by numeric id as carried on the wire. Any id outside 1 to 15 falls to default
            // and yields null, for example 16 or 0; fieldForId passes that null straight to its
            // caller.
            switch (fieldId) {
            case 1:
                return DOCTOR_ID;
            case 2:
                return DOCTOR_NAME;
            case 3:
                return FIGURE_URL;
            case 4:
                return HOSPITAL_ID;
            case 5:
                return HOSPITAL_NAME;
            case 6:
                return DEPARTMENT_ID;
            case 7:
                return DEPARTMENT_NAME;
            case 8:
                return JOB_TITLE;
            case 9:
                return EXPERTISE_AREA;
            case 10:
                return INTRODUCTION;
            case 11:
                return MOBILE_NUM;
            case 12:
                return PHONE_NUM;
            case 13:
                return CAREGIVER_TYPE;
            case 14:
                return GENDER_CODE;
            case 15:
                return DOCTOR_QRCODE_URI;
            default:
                return null;
            }
        }


        /**
         * Same lookup as findByThriftId but turns a miss into an exception, for example id 0
         * raises IllegalArgumentException with the message "Field 0 doesn't exist!".
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            }
            return fields;
        }


        /**
         * Exact, case-sensitive match on the wire name: "doctorId" gives DOCTOR_ID, while
         * "DoctorId" or an unknown name gives null. A null name also gives null because HashMap
         * accepts a null key.
         */
        public static _Fields findByName(String name) {
            return byName.get(name);
        }

        /**
         * Wire id returned by getThriftFieldId; it is the same short used in the matching TField
         * descriptor.
         */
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
     * Per-field metadata keyed by _Fields, published for library code that inspects structs
     * reflectively. Every entry has DEFAULT requirement and type STRING, so nothing here marks a
     * field as required.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    static {
        // EnumMap keeps entries in the enum's declaration order, so iteration over the metadata
        // follows field ids 1 to 15.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        // Each entry repeats the wire name used by the descriptor and the enum constant; a rename
        // has to change all three together.
        tmpMap.put(_Fields.DOCTOR_ID, new FieldMetaData("doctorId", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.DOCTOR_NAME, new FieldMetaData("doctorName", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.FIGURE_URL, new FieldMetaData("figureUrl", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.HOSPITAL_ID, new FieldMetaData("hospitalId", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.HOSPITAL_NAME, new FieldMetaData("hospitalName", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.DEPARTMENT_ID, new FieldMetaData("departmentId", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.DEPARTMENT_NAME, new FieldMetaData("departmentName", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.JOB_TITLE, new FieldMetaData("jobTitle", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.EXPERTISE_AREA, new FieldMetaData("expertiseArea", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.INTRODUCTION, new FieldMetaData("introduction", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.MOBILE_NUM, new FieldMetaData("mobileNum", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.PHONE_NUM, new FieldMetaData("phoneNum", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.CAREGIVER_TYPE, new FieldMetaData("caregiverType", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.GENDER_CODE, new FieldMetaData("genderCode", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.DOCTOR_QRCODE_URI, new FieldMetaData("doctorQrcodeUri", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.STRING)));
        // Wrapped read-only before it is published, so code holding metaDataMap cannot add or
        // replace entries shared by every instance.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the metadata under this class in the library's global registry, from which
        // FieldMetaData.getStructMetaDataMap can later return it for DoctorObject.class.
        FieldMetaData.addStructMetaDataMap(DoctorObject.class, metaDataMap);
    }

    /**
     * Leaves every field null, so a fresh instance has all fifteen fields unset and the standard
     * scheme would write just the stop marker.
     */
    public DoctorObject() {
    }

    /**
     * Parameters appear in field-id order 1 to 15; passing null for any argument leaves that field
     * unset rather than storing a value.
     */
    public DoctorObject(String doctorId, String doctorName, String figureUrl, String hospitalId, String hospitalName,
            String departmentId, String departmentName, String jobTitle, String expertiseArea, String introduction,
            String mobileNum, String phoneNum, String caregiverType, String genderCode, String doctorQrcodeUri) {
        // Delegates to the empty constructor, which sets nothing, so the assignments that follow
        // fully define the state.
        this();
        this.doctorId = doctorId;
        this.doctorName = doctorName;
        this.figureUrl = figureUrl;
        this.hospitalId = hospitalId;
        this.hospitalName = hospitalName;
        this.departmentId = departmentId;
        this.departmentName = departmentName;
        this.jobTitle = jobTitle;
        this.expertiseArea = expertiseArea;
        this.introduction = introduction;
        this.mobileNum = mobileNum;
        this.phoneNum = phoneNum;
        this.caregiverType = caregiverType;
        this.genderCode = genderCode;
        this.doctorQrcodeUri = doctorQrcodeUri;
    }

    /**
     * Copies only the fields set on other; unset fields stay null here, which gives the same
     * result as copying every field. Strings are immutable, so sharing the references still yields
     * an independent copy. A null other throws NullPointerException at the first isSet call.
     */
    public DoctorObject(DoctorObject other) {
        if (other.isSetDoctorId()) {
            this.doctorId = other.doctorId;
        }
        if (other.isSetDoctorName()) {
            this.doctorName = other.doctorName;
        }
        if (other.isSetFigureUrl()) {
            this.figureUrl = other.figureUrl;
        }
        if (other.isSetHospitalId()) {
            this.hospitalId = other.hospitalId;
        }
        if (other.isSetHospitalName()) {
            this.hospitalName = other.hospitalName;
        }
        if (other.isSetDepartmentId()) {
            this.departmentId = other.departmentId;
        }
        if (other.isSetDepartmentName()) {
            this.departmentName = other.departmentName;
        }
        if (other.isSetJobTitle()) {
            this.jobTitle = other.jobTitle;
        }
        if (other.isSetExpertiseArea()) {
            this.expertiseArea = other.expertiseArea;
        }
        if (other.isSetIntroduction()) {
            this.introduction = other.introduction;
        }
        if (other.isSetMobileNum()) {
            this.mobileNum = other.mobileNum;
        }
        if (other.isSetPhoneNum()) {
            this.phoneNum = other.phoneNum;
        }
        if (other.isSetCaregiverType()) {
            this.caregiverType = other.caregiverType;
        }
        if (other.isSetGenderCode()) {
            this.genderCode = other.genderCode;
        }
        if (other.isSetDoctorQrcodeUri()) {
            this.doctorQrcodeUri = other.doctorQrcodeUri;
        }
    }

    /**
     * Returns a new, separate instance through the copy constructor; later setter calls on either
     * object do not affect the other.
     */
    public DoctorObject deepCopy() {
        return new DoctorObject(this);
    }

    @Override
    public void clear() {
        this.doctorId = null;
        this.doctorName = null;
        this.figureUrl = null;
        this.hospitalId = null;
        this.hospitalName = null;
        this.departmentId = null;
        this.departmentName = null;
        this.jobTitle = null;
        this.expertiseArea = null;
        this.introduction = null;
        this.mobileNum = null;
        this.phoneNum = null;
        this.caregiverType = null;
        this.genderCode = null;
        this.doctorQrcodeUri = null;
    }

    /**
     * doctorId is field id 1 on the standard wire and bit 0 in the tuple mask. This getter,
     * setter, unset, isSet and setIsSet group is repeated for every field, with the same
     * null-means-unset rule.
     */
    public String getDoctorId() {
        return this.doctorId;
    }

    /**
     * Returns this so calls can be chained, e.g. new
     * DoctorObject().setDoctorId(a).setDoctorName(b). Passing null stores null, which leaves the
     * field unset.
     */
    public DoctorObject setDoctorId(String doctorId) {
        this.doctorId = doctorId;
        return this;
    }

    /**
     * Same effect as setDoctorId(null); after it isSetDoctorId returns false and neither scheme
     * writes the field.
     */
    public void unsetDoctorId() {
        this.doctorId = null;
    }


    /**
     * Presence is inferred from the value alone, with no separate flag; any non-null value,
     * including an empty string, counts as set and is serialized.
     */
    public boolean isSetDoctorId() {
        return this.doctorId != null;
    }

    /**
     * Only false has an effect, clearing the value; true changes nothing because a field cannot be
     * marked present without a value. The read schemes call it with true right after assigning,
     * where it is therefore a no-op.
     */
    public void setDoctorIdIsSet(boolean value) {
        if (!value) {
            this.doctorId = null;
        }
    }

    /**
     * doctorName is field id 2 on the standard wire and bit 1 in the tuple mask; its accessors
     * follow the doctorId group, with null meaning unset.
     */
    public String getDoctorName() {
        return this.doctorName;
    }

    public DoctorObject setDoctorName(String doctorName) {
        this.doctorName = doctorName;
        return this;
    }

    public void unsetDoctorName() {
        this.doctorName = null;
    }

    public boolean isSetDoctorName() {
        return this.doctorName != null;
    }

    public void setDoctorNameIsSet(boolean value) {
        if (!value) {
            this.doctorName = null;
        }
    }

    /**
     * figureUrl is field id 3 and tuple bit 2; null means unset, and setFigureUrlIsSet(true) has
     * no effect.
     */
    public String getFigureUrl() {
        return this.figureUrl;
    }

    public DoctorObject setFigureUrl(String figureUrl) {
        this.figureUrl = figureUrl;
        return this;
    }

    public void unsetFigureUrl() {
        this.figureUrl = null;
    }

    public boolean isSetFigureUrl() {
        return this.figureUrl != null;
    }

    public void setFigureUrlIsSet(boolean value) {
        if (!value) {
            this.figureUrl = null;
        }
    }

    /**
     * hospitalId is field id 4 and tuple bit 3; its accessors follow the same null-means-unset
     * pattern as doctorId.
     */
    public String getHospitalId() {
        return this.hospitalId;
    }

    public DoctorObject setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
        return this;
    }

    public void unsetHospitalId() {
        this.hospitalId = null;
    }

    public boolean isSetHospitalId() {
        return this.hospitalId != null;
    }

    public void setHospitalIdIsSet(boolean value) {
        if (!value) {
            this.hospitalId = null;
        }
    }

    /**
     * hospitalName is field id 5 and tuple bit 4; the setter returns this for chaining, and
     * setting null unsets the field.
     */
    public String getHospitalName() {
        return this.hospitalName;
    }

    public DoctorObject setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
        return this;
    }

    public void unsetHospitalName() {
        this.hospitalName = null;
    }

    public boolean isSetHospitalName() {
        return this.hospitalName != null;
    }

    public void setHospitalNameIsSet(boolean value) {
        if (!value) {
            this.hospitalName = null;
        }
    }

    /**
     * departmentId is field id 6 and tuple bit 5; only isSetDepartmentId's null test decides
     * whether the field is written.
     */
    public String getDepartmentId() {
        return this.departmentId;
    }

    public DoctorObject setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
        return this;
    }

    public void unsetDepartmentId() {
        this.departmentId = null;
    }

    public boolean isSetDepartmentId() {
        return this.departmentId != null;
    }

    public void setDepartmentIdIsSet(boolean value) {
        if (!value) {
            this.departmentId = null;
        }
    }

    /**
     * departmentName is field id 7 and tuple bit 6; its accessors work like the doctorId group.
     */
    public String getDepartmentName() {
        return this.departmentName;
    }

    public DoctorObject setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
        return this;
    }

    public void unsetDepartmentName() {
        this.departmentName = null;
    }

    public boolean isSetDepartmentName() {
        return this.departmentName != null;
    }

    public void setDepartmentNameIsSet(boolean value) {
        if (!value) {
            this.departmentName = null;
        }
    }

    /**
     * jobTitle is field id 8 and tuple bit 7; null means unset, and setJobTitleIsSet(true) has no
     * effect.
     */
    public String getJobTitle() {
        return this.jobTitle;
    }

    public DoctorObject setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
        return this;
    }

    public void unsetJobTitle() {
        this.jobTitle = null;
    }

    public boolean isSetJobTitle() {
        return this.jobTitle != null;
    }

    public void setJobTitleIsSet(boolean value) {
        if (!value) {
            this.jobTitle = null;
        }
    }

    /**
     * expertiseArea is field id 9 and tuple bit 8; its accessors follow the doctorId pattern.
     */
    public String getExpertiseArea() {
        return this.expertiseArea;
    }

    public DoctorObject setExpertiseArea(String expertiseArea) {
        this.expertiseArea = expertiseArea;
        return this;
    }

    public void unsetExpertiseArea() {
        this.expertiseArea = null;
    }

    public boolean isSetExpertiseArea() {
        return this.expertiseArea != null;
    }

    public void setExpertiseAreaIsSet(boolean value) {
        if (!value) {
            this.expertiseArea = null;
        }
    }

    /**
     * introduction is field id 10 and tuple bit 9; isSetIntroduction returning false keeps the
     * field out of both wire formats.
     */
    public String getIntroduction() {
        return this.introduction;
    }

    public DoctorObject setIntroduction(String introduction) {
        this.introduction = introduction;
        return this;
    }

    public void unsetIntroduction() {
        this.introduction = null;
    }

    public boolean isSetIntroduction() {
        return this.introduction != null;
    }

    public void setIntroductionIsSet(boolean value) {
        if (!value) {
            this.introduction = null;
        }
    }

    /**
     * mobileNum is field id 11 and tuple bit 10; its accessors follow the doctorId pattern with
     * null meaning unset.
     */
    public String getMobileNum() {
        return this.mobileNum;
    }

    public DoctorObject setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
        return this;
    }

    public void unsetMobileNum() {
        this.mobileNum = null;
    }

    public boolean isSetMobileNum() {
        return this.mobileNum != null;
    }

    public void setMobileNumIsSet(boolean value) {
        if (!value) {
            this.mobileNum = null;
        }
    }

    /**
     * phoneNum is field id 12 and tuple bit 11; the setter stores the reference as given and
     * returns this.
     */
    public String getPhoneNum() {
        return this.phoneNum;
    }

    public DoctorObject setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
        return this;
    }

    public void unsetPhoneNum() {
        this.phoneNum = null;
    }

    public boolean isSetPhoneNum() {
        return this.phoneNum != null;
    }

    public void setPhoneNumIsSet(boolean value) {
        if (!value) {
            this.phoneNum = null;
        }
    }

    /**
     * caregiverType is field id 13 and tuple bit 12; its accessors follow the doctorId pattern.
     */
    public String getCaregiverType() {
        return this.caregiverType;
    }

    public DoctorObject setCaregiverType(String caregiverType) {
        this.caregiverType = caregiverType;
        return this;
    }

    public void unsetCaregiverType() {
        this.caregiverType = null;
    }


    public boolean isSetCaregiverType() {
        return this.caregiverType != null;
    }

    public void setCaregiverTypeIsSet(boolean value) {
        if (!value) {
            this.caregiverType = null;
        }
    }

    /**
     * genderCode is field id 14 and tuple bit 13; null means unset, and setGenderCodeIsSet(true)
     * has no effect.
     */
    public String getGenderCode() {
        return this.genderCode;
    }

    public DoctorObject setGenderCode(String genderCode) {
        this.genderCode = genderCode;
        return this;
    }

    public void unsetGenderCode() {
        this.genderCode = null;
    }

    public boolean isSetGenderCode() {
        return this.genderCode != null;
    }

    public void setGenderCodeIsSet(boolean value) {
        if (!value) {
            this.genderCode = null;
        }
    }

    /**
     * doctorQrcodeUri is field id 15 and tuple bit 14, the last field in every ordered walk:
     * equals, compareTo, toString and both schemes.
     */
    public String getDoctorQrcodeUri() {
        return this.doctorQrcodeUri;
    }

    public DoctorObject setDoctorQrcodeUri(String doctorQrcodeUri) {
        this.doctorQrcodeUri = doctorQrcodeUri;
        return this;
    }

    public void unsetDoctorQrcodeUri() {
        this.doctorQrcodeUri = null;
    }

    public boolean isSetDoctorQrcodeUri() {
        return this.doctorQrcodeUri != null;
    }

    public void setDoctorQrcodeUriIsSet(boolean value) {
        if (!value) {
            this.doctorQrcodeUri = null;
        }
    }

    /**
     * Generic setter used by code that works through _Fields instead of the named setters. A null
     * value unsets the field; any other value is cast to String, so a value of another type throws
     * ClassCastException. A null field throws NullPointerException when the switch reads it.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
        case DOCTOR_ID:
            if (value == null) {
                unsetDoctorId();
            } else {
                setDoctorId((String)value);
            }
            break;

        case DOCTOR_NAME:
            if (value == null) {
                unsetDoctorName();
            } else {
                setDoctorName((String)value);
            }
            break;

        case FIGURE_URL:
            if (value == null) {
                unsetFigureUrl();
            } else {
                setFigureUrl((String)value);
            }
            break;

        case HOSPITAL_ID:
            if (value == null) {
                unsetHospitalId();
            } else {
                setHospitalId((String)value);
            }
            break;

        case HOSPITAL_NAME:
            if (value == null) {
                unsetHospitalName();
            } else {
                setHospitalName((String)value);
            }
            break;

        case DEPARTMENT_ID:
            if (value == null) {
                unsetDepartmentId();
            } else {
                setDepartmentId((String)value);
            }
            break;

        case DEPARTMENT_NAME:
            if (value == null) {
                unsetDepartmentName();
            } else {
                setDepartmentName((String)value);
            }
            break;

        case JOB_TITLE:
            if (value == null) {
                unsetJobTitle();
            } else {
                setJobTitle((String)value);
            }
            break;

        case EXPERTISE_AREA:
            if (value == null) {
                unsetExpertiseArea();
            } else {
                setExpertiseArea((String)value);
            }
            break;

        case INTRODUCTION:
            if (value == null) {
                unsetIntroduction();
            } else {
                setIntroduction((String)value);
            }
            break;

        case MOBILE_NUM:
            if (value == null) {
                unsetMobileNum();
            } else {
                setMobileNum((String)value);
            }
            break;

        case PHONE_NUM:
            if (value == null) {
                unsetPhoneNum();
            } else {
                setPhoneNum((String)value);
            }
            break;

        case CAREGIVER_TYPE:
            if (value == null) {
                unsetCaregiverType();
            } else {
                setCaregiverType((String)value);
            }
            break;

        case GENDER_CODE:
            if (value == null) {
                unsetGenderCode();
            } else {
                setGenderCode((String)value);
            }
            break;

        case DOCTOR_QRCODE_URI:
            if (value == null) {
                unsetDoctorQrcodeUri();
            } else {
                setDoctorQrcodeUri((String)value);
            }
            break;

        }
    }

    /**
     * Generic getter returning the raw String, or null when the field is unset, so callers cannot
     * distinguish unset from the absence of a value. A null field throws NullPointerException at
     * the switch.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
        case DOCTOR_ID:
            return getDoctorId();

        case DOCTOR_NAME:
            return getDoctorName();

        case FIGURE_URL:
            return getFigureUrl();

        case HOSPITAL_ID:
            return getHospitalId();

        case HOSPITAL_NAME:
            return getHospitalName();

        case DEPARTMENT_ID:
            return getDepartmentId();

        case DEPARTMENT_NAME:
            return getDepartmentName();

        case JOB_TITLE:
            return getJobTitle();

        case EXPERTISE_AREA:
            return getExpertiseArea();

        case INTRODUCTION:
            return getIntroduction();

        case MOBILE_NUM:
            return getMobileNum();

        case PHONE_NUM:
            return getPhoneNum();

        case CAREGIVER_TYPE:
            return getCaregiverType();

        case GENDER_CODE:
            return getGenderCode();

        case DOCTOR_QRCODE_URI:
            return getDoctorQrcodeUri();

        }
        // Reached only by a constant without a case above; every one of the fifteen current
        // constants has a case.
        throw new IllegalStateException();
    }

    /**
     * Generic presence test that delegates to the named isSet method of the chosen field.
     */
    public boolean isSet(_Fields field) {
        // Checked before the switch so a null field yields IllegalArgumentException instead of the
        // NullPointerException that switching on a null enum would throw.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch (field) {
        case DOCTOR_ID:
            return isSetDoctorId();
        case DOCTOR_NAME:
            return isSetDoctorName();
        case FIGURE_URL:
            return isSetFigureUrl();
        case HOSPITAL_ID:
            return isSetHospitalId();
        case HOSPITAL_NAME:
            return isSetHospitalName();
        case DEPARTMENT_ID:
            return isSetDepartmentId();
        case DEPARTMENT_NAME:
            return isSetDepartmentName();
        case JOB_TITLE:
            return isSetJobTitle();
        case EXPERTISE_AREA:
            return isSetExpertiseArea();
        case INTRODUCTION:
            return isSetIntroduction();
        case MOBILE_NUM:
            return isSetMobileNum();
        case PHONE_NUM:
            return isSetPhoneNum();
        case CAREGIVER_TYPE:
            return isSetCaregiverType();
        case GENDER_CODE:
            return isSetGenderCode();
        case DOCTOR_QRCODE_URI:
            return isSetDoctorQrcodeUri();
        }
        // Reached only by a constant with no case above; each current constant returns earlier.
        throw new IllegalStateException();
    }

    /**
     * Null and objects of any other type compare unequal; a DoctorObject is passed to the typed
     * overload, which compares field by field.
     */
    @Override
    public boolean equals(Object that) {
        if (that == null)
            return false;
        if (that instanceof DoctorObject)
            return this.equals((DoctorObject)that);
        return false;
    }

    /**
     * For each field in id order: if both sides are unset the field matches; if only one is set
     * the objects differ; if both are set the strings must be equal. For example, doctorId "a" on
     * this side and null on the other returns false at the first block.
     */
    public boolean equals(DoctorObject that) {
        if (that == null)
            return false;

        // The presence flags come from the isSet methods, so both sides use the same null test as
        // serialization.
        boolean this_present_doctorId = true && this.isSetDoctorId();
        boolean that_present_doctorId = true && that.isSetDoctorId();
        if (this_present_doctorId || that_present_doctorId) {
            // Exactly one side set means unequal; this also guards the equals call below from
            // running on a null receiver.
            if (!(this_present_doctorId && that_present_doctorId))
                return false;
            if (!this.doctorId.equals(that.doctorId))
                return false;
        }

        boolean this_present_doctorName = true && this.isSetDoctorName();
        boolean that_present_doctorName = true && that.isSetDoctorName();
        if (this_present_doctorName || that_present_doctorName) {
            if (!(this_present_doctorName && that_present_doctorName))
                return false;
            if (!this.doctorName.equals(that.doctorName))
                return false;
        }

        boolean this_present_figureUrl = true && this.isSetFigureUrl();
        boolean that_present_figureUrl = true && that.isSetFigureUrl();
        if (this_present_figureUrl || that_present_figureUrl) {
            if (!(this_present_figureUrl && that_present_figureUrl))
                return false;
            if (!this.figureUrl.equals(that.figureUrl))
                return false;
        }

        boolean this_present_hospitalId = true && this.isSetHospitalId();
        boolean that_present_hospitalId = true && that.isSetHospitalId();
        if (this_present_hospitalId || that_present_hospitalId) {
            if (!(this_present_hospitalId && that_present_hospitalId))
                return false;
            if (!this.hospitalId.equals(that.hospitalId))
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

        boolean this_present_departmentId = true && this.isSetDepartmentId();
        boolean that_present_departmentId = true && that.isSetDepartmentId();
        if (this_present_departmentId || that_present_departmentId) {
            if (!(this_present_departmentId && that_present_departmentId))
                return false;
            if (!this.departmentId.equals(that.departmentId))
                return false;
        }

        boolean this_present_departmentName = true && this.isSetDepartmentName();
        boolean that_present_departmentName = true && that.isSetDepartmentName();
        if (this_present_departmentName || that_present_departmentName) {
            if (!(this_present_departmentName && that_present_departmentName))
                return false;
            if (!this.departmentName.equals(that.departmentName))
                return false;
        }

        boolean this_present_jobTitle = true && this.isSetJobTitle();
        boolean that_present_jobTitle = true && that.isSetJobTitle();
        if (this_present_jobTitle || that_present_jobTitle) {
            if (!(this_present_jobTitle && that_present_jobTitle))
                return false;
            if (!this.jobTitle.equals(that.jobTitle))
                return false;
        }

        boolean this_present_expertiseArea = true && this.isSetExpertiseArea();
        boolean that_present_expertiseArea = true && that.isSetExpertiseArea();
        if (this_present_expertiseArea || that_present_expertiseArea) {
            if (!(this_present_expertiseArea && that_present_expertiseArea))
                return false;
            if (!this.expertiseArea.equals(that.expertiseArea))
                return false;
        }

        boolean this_present_introduction = true && this.isSetIntroduction();
        boolean that_present_introduction = true && that.isSetIntroduction();
        if (this_present_introduction || that_present_introduction) {
            if (!(this_present_introduction && that_present_introduction))
                return false;
            if (!this.introduction.equals(that.introduction))
                return false;
        }

        boolean this_present_mobileNum = true && this.isSetMobileNum();
        boolean that_present_mobileNum = true && that.isSetMobileNum();
        if (this_present_mobileNum || that_present_mobileNum) {
            if (!(this_present_mobileNum && that_present_mobileNum))
                return false;
            if (!this.mobileNum.equals(that.mobileNum))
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

        boolean this_present_caregiverType = true && this.isSetCaregiverType();
        boolean that_present_caregiverType = true && that.isSetCaregiverType();
        if (this_present_caregiverType || that_present_caregiverType) {
            if (!(this_present_caregiverType && that_present_caregiverType))
                return false;
            if (!this.caregiverType.equals(that.caregiverType))
                return false;
        }

        boolean this_present_genderCode = true && this.isSetGenderCode();
        boolean that_present_genderCode = true && that.isSetGenderCode();
        if (this_present_genderCode || that_present_genderCode) {
            if (!(this_present_genderCode && that_present_genderCode))
                return false;
            if (!this.genderCode.equals(that.genderCode))
                return false;
        }

        boolean this_present_doctorQrcodeUri = true && this.isSetDoctorQrcodeUri();
        boolean that_present_doctorQrcodeUri = true && that.isSetDoctorQrcodeUri();
        if (this_present_doctorQrcodeUri || that_present_doctorQrcodeUri) {
            if (!(this_present_doctorQrcodeUri && that_present_doctorQrcodeUri))
                return false;
            if (!this.doctorQrcodeUri.equals(that.doctorQrcodeUri))
                return false;
        }

        // Reached only when every one of the fifteen fields matched under the rules above.
        return true;
    }

    /**
     * Every instance hashes to 0, so any two objects that equals treats as equal always share a
     * hash code.
     */
    @Override
    public int hashCode() {
        return 0;
    }

    /**
     * Orders by class name first, then field by field in id order: an unset field sorts before a
     * set one, and two set fields compare as strings. The first difference decides. For example, a
     * null doctorId against "x" gives Boolean false compared to true, which is -1. A null other
     * throws NullPointerException at getClass.
     */
    public int compareTo(DoctorObject other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;
        // The cast always succeeds here because the class check above has already returned for any
        // other class.
        DoctorObject typedOther = (DoctorObject)other;

        // Compares presence first so that the string comparison below only runs when both sides
        // hold a value.
        lastComparison = Boolean.valueOf(isSetDoctorId()).compareTo(typedOther.isSetDoctorId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        // Only this side is tested, because the presence comparison already returned when the two
        // sides differed.
        if (isSetDoctorId()) {
            // For String arguments this comes down to String.compareTo, which orders by UTF-16
            // code units and is case-sensitive, so "B" sorts before "a".
            lastComparison = TBaseHelper.compareTo(this.doctorId, typedOther.doctorId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetDoctorName()).compareTo(typedOther.isSetDoctorName());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDoctorName()) {
            lastComparison = TBaseHelper.compareTo(this.doctorName, typedOther.doctorName);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetFigureUrl()).compareTo(typedOther.isSetFigureUrl());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetFigureUrl()) {
            lastComparison = TBaseHelper.compareTo(this.figureUrl, typedOther.figureUrl);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetHospitalId()).compareTo(typedOther.isSetHospitalId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetHospitalId()) {
            lastComparison = TBaseHelper.compareTo(this.hospitalId, typedOther.hospitalId);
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
        lastComparison = Boolean.valueOf(isSetDepartmentId()).compareTo(typedOther.isSetDepartmentId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDepartmentId()) {
            lastComparison = TBaseHelper.compareTo(this.departmentId, typedOther.departmentId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetDepartmentName()).compareTo(typedOther.isSetDepartmentName());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDepartmentName()) {
            lastComparison = TBaseHelper.compareTo(this.departmentName, typedOther.departmentName);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetJobTitle()).compareTo(typedOther.isSetJobTitle());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetJobTitle()) {
            lastComparison = TBaseHelper.compareTo(this.jobTitle, typedOther.jobTitle);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetExpertiseArea()).compareTo(typedOther.isSetExpertiseArea());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetExpertiseArea()) {
            lastComparison = TBaseHelper.compareTo(this.expertiseArea, typedOther.expertiseArea);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetIntroduction()).compareTo(typedOther.isSetIntroduction());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetIntroduction()) {
            lastComparison = TBaseHelper.compareTo(this.introduction, typedOther.introduction);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetMobileNum()).compareTo(typedOther.isSetMobileNum());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetMobileNum()) {
            lastComparison = TBaseHelper.compareTo(this.mobileNum, typedOther.mobileNum);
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
        lastComparison = Boolean.valueOf(isSetCaregiverType()).compareTo(typedOther.isSetCaregiverType());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCaregiverType()) {
            lastComparison = TBaseHelper.compareTo(this.caregiverType, typedOther.caregiverType);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetGenderCode()).compareTo(typedOther.isSetGenderCode());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetGenderCode()) {
            lastComparison = TBaseHelper.compareTo(this.genderCode, typedOther.genderCode);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // Last field in the chain; any field added later has to be appended after this block, in
        // id order.
        lastComparison = Boolean.valueOf(isSetDoctorQrcodeUri()).compareTo(typedOther.isSetDoctorQrcodeUri());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDoctorQrcodeUri()) {
            lastComparison = TBaseHelper.compareTo(this.doctorQrcodeUri, typedOther.doctorQrcodeUri);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // Reached only when every field has the same presence and value, which is exactly when
        // equals returns true, so the ordering agrees with equals.
        return 0;
    }

    /**
     * Forwards to _Fields.findByThriftId, returning null for any id outside 1 to 15.
     */
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * Chooses the codec from the protocol's scheme class and decodes into this instance. Fields
     * absent from the input are not cleared, so reading into an instance that already holds values
     * keeps those values; call clear first to start from an empty record.
     */
    public void read(TProtocol iprot) throws TException {
        // A protocol whose scheme class is neither StandardScheme nor TupleScheme finds no
        // factory, and dereferencing the null lookup result throws NullPointerException.
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    /**
     * Encodes through the same scheme lookup as read, so a reader and writer on the same protocol
     * type always agree on the format.
     */
    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    /**
     * Prints all fifteen fields in id order as name:value separated by ", ", writing "null" for
     * unset fields and appending values unquoted. A fresh instance prints
     * "DoctorObject(doctorId:null, doctorName:null, ...)" through to "doctorQrcodeUri:null)".
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("DoctorObject(");
        boolean first = true;

        sb.append("doctorId:");
        if (this.doctorId == null) {
            sb.append("null");
        } else {
            sb.append(this.doctorId);
        }
        // first is set to false after each field, so every later field is preceded by the ", "
        // separator.
        first = false;
        if (!first) sb.append(", ");
        sb.append("doctorName:");
        if (this.doctorName == null) {
            sb.append("null");
        } else {
            sb.append(this.doctorName);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("figureUrl:");
        if (this.figureUrl == null) {
            sb.append("null");
        } else {
            sb.append(this.figureUrl);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("hospitalId:");
        if (this.hospitalId == null) {
            sb.append("null");
        } else {
            sb.append(this.hospitalId);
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
        sb.append("departmentId:");
        if (this.departmentId == null) {
            sb.append("null");
        } else {
            sb.append(this.departmentId);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("departmentName:");
        if (this.departmentName == null) {
            sb.append("null");
        } else {
            sb.append(this.departmentName);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("jobTitle:");
        if (this.jobTitle == null) {
            sb.append("null");
        } else {
            sb.append(this.jobTitle);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("expertiseArea:");
        if (this.expertiseArea == null) {
            sb.append("null");
        } else {
            sb.append(this.expertiseArea);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("introduction:");
        if (this.introduction == null) {
            sb.append("null");
        } else {
            sb.append(this.introduction);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("mobileNum:");
        if (this.mobileNum == null) {
            sb.append("null");
        } else {
            sb.append(this.mobileNum);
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
        if (!first) sb.append(", ");
        sb.append("caregiverType:");
        if (this.caregiverType == null) {
            sb.append("null");
        } else {
            sb.append(this.caregiverType);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("genderCode:");
        if (this.genderCode == null) {
            sb.append("null");
        } else {
            sb.append(this.genderCode);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("doctorQrcodeUri:");
        if (this.doctorQrcodeUri == null) {
            sb.append("null");
        } else {
            sb.append(this.doctorQrcodeUri);
        }
        first = false;
        // Closes the parenthesis opened by the "DoctorObject(" prefix of the builder.
        sb.append(")");
        return sb.toString();
    }

    /**
     * Checks nothing, since no field is required. Both schemes' read and the standard scheme's
     * write call it, so a check added here would apply to decoding and encoding alike.
     */
    public void validate() throws TException {
    }

    /**
     * Java serialization hook: rather than the default field layout, it writes the record in the
     * compact protocol directly onto the object stream. TException is wrapped in IOException
     * because the hook may throw only IOException.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Counterpart of writeObject; it must use the same protocol, since neither side uses the
     * default field serialization. Decoding fills only the fields present in the stream, and the
     * others stay null.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Builds a new standard scheme on every getScheme call, so each read or write gets its own
     * instance and none keeps state between calls.
     */
    private static class DoctorObjectStandardSchemeFactory implements SchemeFactory {
        public DoctorObjectStandardScheme getScheme() {
            return new DoctorObjectStandardScheme();
        }
    }

    /**
     * Codec for field-tagged protocols: every value travels with a header carrying its id and
     * type, so readers can skip what they do not recognise.
     */
    private static class DoctorObjectStandardScheme extends StandardScheme<DoctorObject> {

        /**
         * Reads field headers until the STOP marker. A known id with type STRING is assigned; a
         * known id with any other type, or an unknown id, is skipped, so input carrying extra
         * fields still decodes. Fields may arrive in any order, and a repeated id keeps the last
         * value.
         */
        public void read(TProtocol iprot, DoctorObject struct) throws TException {
            TField schemeField;
            iprot.readStructBegin();
            while (true) {
                schemeField = iprot.readFieldBegin();
                // STOP carries no value and no field end, so the loop exits before readFieldEnd.
                if (schemeField.type == TType.STOP) {
                    break;
                }
                switch (schemeField.id) {
                case 1: // DOCTOR_ID
                    // The type test keeps a peer that sends id 1 as another type from being read
                    // as a string, which would misread the stream; such a value is skipped
                    // instead.
                    if (schemeField.type == TType.STRING) {
                        struct.doctorId = iprot.readString();
                        // Has no effect, since assigning a non-null string already marks the field
                        // set; see setDoctorIdIsSet.
                        struct.setDoctorIdIsSet(true);
                    } else {
                        // skip consumes the whole value of the given type, keeping the stream
                        // aligned on the next field header.
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 2: // DOCTOR_NAME
                    if (schemeField.type == TType.STRING) {
                        struct.doctorName = iprot.readString();
                        struct.setDoctorNameIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 3: // FIGURE_URL
                    if (schemeField.type == TType.STRING) {
                        struct.figureUrl = iprot.readString();
                        struct.setFigureUrlIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 4: // HOSPITAL_ID
                    if (schemeField.type == TType.STRING) {
                        struct.hospitalId = iprot.readString();
                        struct.setHospitalIdIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 5: // HOSPITAL_NAME
                    if (schemeField.type == TType.STRING) {
                        struct.hospitalName = iprot.readString();
                        struct.setHospitalNameIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 6: // DEPARTMENT_ID
                    if (schemeField.type == TType.STRING) {
                        struct.departmentId = iprot.readString();
                        struct.setDepartmentIdIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 7: // DEPARTMENT_NAME
                    if (schemeField.type == TType.STRING) {
                        struct.departmentName = iprot.readString();
                        struct.setDepartmentNameIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 8: // JOB_TITLE
                    if (schemeField.type == TType.STRING) {
                        struct.jobTitle = iprot.readString();
                        struct.setJobTitleIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 9: // EXPERTISE_AREA
                    if (schemeField.type == TType.STRING) {
                        struct.expertiseArea = iprot.readString();
                        struct.setExpertiseAreaIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 10: // INTRODUCTION
                    if (schemeField.type == TType.STRING) {
                        struct.introduction = iprot.readString();
                        struct.setIntroductionIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 11: // MOBILE_NUM
                    if (schemeField.type == TType.STRING) {
                        struct.mobileNum = iprot.readString();
                        struct.setMobileNumIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 12: // PHONE_NUM
                    if (schemeField.type == TType.STRING) {
                        struct.phoneNum = iprot.readString();
                        struct.setPhoneNumIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 13: // CAREGIVER_TYPE
                    if (schemeField.type == TType.STRING) {
                        struct.caregiverType = iprot.readString();
                        struct.setCaregiverTypeIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 14: // GENDER_CODE
                    if (schemeField.type == TType.STRING) {
                        struct.genderCode = iprot.readString();
                        struct.setGenderCodeIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 15: // DOCTOR_QRCODE_URI
                    if (schemeField.type == TType.STRING) {
                        struct.doctorQrcodeUri = iprot.readString();
                        struct.setDoctorQrcodeUriIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                // Unknown ids are consumed and dropped, so they do not survive a read-then-write
                // round trip.
                default:
                    TProtocolUtil.skip(iprot, schemeField.type);
                }
                // Closes each field before the next header is read, as the protocol expects.
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            // Runs once the whole struct is consumed, so a failed check leaves the struct filled
            // with whatever was read.
            struct.validate();
        }

        /**
         * Validates first, then writes only the non-null fields, in id order, and ends with the
         * stop marker. For example, with only doctorId and genderCode set the output is the header
         * for id 1 and its string, the header for id 14 and its string, then STOP.
         */
        public void write(TProtocol oprot, DoctorObject struct) throws TException {
            struct.validate();

            oprot.writeStructBegin(STRUCT_DESC);
            // A null field produces no bytes at all; readers then leave the field at whatever
            // value it held before, which is null for a new instance.
            if (struct.doctorId != null) {
                oprot.writeFieldBegin(DOCTOR_ID_FIELD_DESC);
                oprot.writeString(struct.doctorId);
                oprot.writeFieldEnd();
            }
            if (struct.doctorName != null) {
                oprot.writeFieldBegin(DOCTOR_NAME_FIELD_DESC);
                oprot.writeString(struct.doctorName);
                oprot.writeFieldEnd();
            }
            if (struct.figureUrl != null) {
                oprot.writeFieldBegin(FIGURE_URL_FIELD_DESC);
                oprot.writeString(struct.figureUrl);
                oprot.writeFieldEnd();
            }
            if (struct.hospitalId != null) {
                oprot.writeFieldBegin(HOSPITAL_ID_FIELD_DESC);
                oprot.writeString(struct.hospitalId);
                oprot.writeFieldEnd();
            }
            if (struct.hospitalName != null) {
                oprot.writeFieldBegin(HOSPITAL_NAME_FIELD_DESC);
                oprot.writeString(struct.hospitalName);
                oprot.writeFieldEnd();
            }
            if (struct.departmentId != null) {
                oprot.writeFieldBegin(DEPARTMENT_ID_FIELD_DESC);
                oprot.writeString(struct.departmentId);
                oprot.writeFieldEnd();
            }
            if (struct.departmentName != null) {
                oprot.writeFieldBegin(DEPARTMENT_NAME_FIELD_DESC);
                oprot.writeString(struct.departmentName);
                oprot.writeFieldEnd();
            }
            if (struct.jobTitle != null) {
                oprot.writeFieldBegin(JOB_TITLE_FIELD_DESC);
                oprot.writeString(struct.jobTitle);
                oprot.writeFieldEnd();
            }
            if (struct.expertiseArea != null) {
                oprot.writeFieldBegin(EXPERTISE_AREA_FIELD_DESC);
                oprot.writeString(struct.expertiseArea);
                oprot.writeFieldEnd();
            }
            if (struct.introduction != null) {
                oprot.writeFieldBegin(INTRODUCTION_FIELD_DESC);
                oprot.writeString(struct.introduction);
                oprot.writeFieldEnd();
            }
            if (struct.mobileNum != null) {
                oprot.writeFieldBegin(MOBILE_NUM_FIELD_DESC);
                oprot.writeString(struct.mobileNum);
                oprot.writeFieldEnd();
            }
            if (struct.phoneNum != null) {
                oprot.writeFieldBegin(PHONE_NUM_FIELD_DESC);
                oprot.writeString(struct.phoneNum);
                oprot.writeFieldEnd();
            }
            if (struct.caregiverType != null) {
                oprot.writeFieldBegin(CAREGIVER_TYPE_FIELD_DESC);
                oprot.writeString(struct.caregiverType);
                oprot.writeFieldEnd();
            }
            if (struct.genderCode != null) {
                oprot.writeFieldBegin(GENDER_CODE_FIELD_DESC);
                oprot.writeString(struct.genderCode);
                oprot.writeFieldEnd();
            }
            if (struct.doctorQrcodeUri != null) {
                oprot.writeFieldBegin(DOCTOR_QRCODE_URI_FIELD_DESC);
                oprot.writeString(struct.doctorQrcodeUri);
                oprot.writeFieldEnd();
            }
            // The stop marker is what ends the read loop in the matching reader; without it the
            // reader would keep reading past the struct.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    /**
     * Builds a new tuple scheme on every getScheme call, in the same way as the standard factory.
     */
    private static class DoctorObjectTupleSchemeFactory implements SchemeFactory {
        public DoctorObjectTupleScheme getScheme() {
            return new DoctorObjectTupleScheme();
        }
    }

    /**
     * Positional codec: no field ids or types are written, so the writer and the reader must agree
     * on the set and order of fields exactly. Both methods cast to TTupleProtocol, so passing any
     * other protocol throws ClassCastException.
     */
    private static class DoctorObjectTupleScheme extends TupleScheme<DoctorObject> {

        @Override
        public void write(TProtocol prot, DoctorObject struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol)prot;
            // Bit i records whether the field with id i+1 is present, so doctorId is bit 0 and
            // doctorQrcodeUri is bit 14.
            BitSet optionals = new BitSet();
            if (struct.isSetDoctorId()) {
                optionals.set(0);
            }
            if (struct.isSetDoctorName()) {
                optionals.set(1);
            }
            if (struct.isSetFigureUrl()) {
                optionals.set(2);
            }
            if (struct.isSetHospitalId()) {
                optionals.set(3);
            }
            if (struct.isSetHospitalName()) {
                optionals.set(4);
            }
            if (struct.isSetDepartmentId()) {
                optionals.set(5);
            }
            if (struct.isSetDepartmentName()) {
                optionals.set(6);
            }
            if (struct.isSetJobTitle()) {
                optionals.set(7);
            }
            if (struct.isSetExpertiseArea()) {
                optionals.set(8);
            }
            if (struct.isSetIntroduction()) {
                optionals.set(9);
            }
            if (struct.isSetMobileNum()) {
                optionals.set(10);
            }
            if (struct.isSetPhoneNum()) {
                optionals.set(11);
            }
            if (struct.isSetCaregiverType()) {
                optionals.set(12);
            }
            if (struct.isSetGenderCode()) {
                optionals.set(13);
            }
            if (struct.isSetDoctorQrcodeUri()) {
                optionals.set(14);
            }
            // Writes the mask with a fixed width of 15 bits, which must equal the width passed to
            // readBitSet. For example, with doctorId and genderCode set, bits 0 and 13 are on and
            // exactly two strings follow.
            oprot.writeBitSet(optionals, 15);
            // Values follow in the same order as the mask bits; changing this order without
            // changing read would assign each string to the wrong field.
            if (struct.isSetDoctorId()) {
                oprot.writeString(struct.doctorId);
            }
            if (struct.isSetDoctorName()) {
                oprot.writeString(struct.doctorName);
            }
            if (struct.isSetFigureUrl()) {
                oprot.writeString(struct.figureUrl);
            }
            if (struct.isSetHospitalId()) {
                oprot.writeString(struct.hospitalId);
            }
            if (struct.isSetHospitalName()) {
                oprot.writeString(struct.hospitalName);
            }
            if (struct.isSetDepartmentId()) {
                oprot.writeString(struct.departmentId);
            }
            if (struct.isSetDepartmentName()) {
                oprot.writeString(struct.departmentName);
            }
            if (struct.isSetJobTitle()) {
                oprot.writeString(struct.jobTitle);
            }
            if (struct.isSetExpertiseArea()) {
                oprot.writeString(struct.expertiseArea);
            }
            if (struct.isSetIntroduction()) {
                oprot.writeString(struct.introduction);
            }
            if (struct.isSetMobileNum()) {
                oprot.writeString(struct.mobileNum);
            }
            if (struct.isSetPhoneNum()) {
                oprot.writeString(struct.phoneNum);
            }
            if (struct.isSetCaregiverType()) {
                oprot.writeString(struct.caregiverType);
            }
            if (struct.isSetGenderCode()) {
                oprot.writeString(struct.genderCode);
            }
            if (struct.isSetDoctorQrcodeUri()) {
                oprot.writeString(struct.doctorQrcodeUri);
            }
        }

        @Override
        public void read(TProtocol prot, DoctorObject struct) throws TException {
            // Cast needed for readBitSet, which only the tuple protocol provides.
            TTupleProtocol iprot = (TTupleProtocol)prot;
            // Reads the 15-bit mask written by write; the width must match, or the strings that
            // follow are misread.
            BitSet incoming = iprot.readBitSet(15);
            // Each set bit consumes the next string in order, so the reads must stay in bit order
            // 0 to 14. Cleared bits read nothing and leave that field unchanged.
            if (incoming.get(0)) {
                struct.doctorId = iprot.readString();
                struct.setDoctorIdIsSet(true);
            }
            if (incoming.get(1)) {
                struct.doctorName = iprot.readString();
                struct.setDoctorNameIsSet(true);
            }
            if (incoming.get(2)) {
                struct.figureUrl = iprot.readString();
                struct.setFigureUrlIsSet(true);
            }
            if (incoming.get(3)) {
                struct.hospitalId = iprot.readString();
                struct.setHospitalIdIsSet(true);
            }
            if (incoming.get(4)) {
                struct.hospitalName = iprot.readString();
                struct.setHospitalNameIsSet(true);
            }
            if (incoming.get(5)) {
                struct.departmentId = iprot.readString();
                struct.setDepartmentIdIsSet(true);
            }
            if (incoming.get(6)) {
                struct.departmentName = iprot.readString();
                struct.setDepartmentNameIsSet(true);
            }
            if (incoming.get(7)) {
                struct.jobTitle = iprot.readString();
                struct.setJobTitleIsSet(true);
            }
            if (incoming.get(8)) {
                struct.expertiseArea = iprot.readString();
                struct.setExpertiseAreaIsSet(true);
            }
            if (incoming.get(9)) {
                struct.introduction = iprot.readString();
                struct.setIntroductionIsSet(true);
            }
            if (incoming.get(10)) {
                struct.mobileNum = iprot.readString();
                struct.setMobileNumIsSet(true);
            }
            if (incoming.get(11)) {
                struct.phoneNum = iprot.readString();
                struct.setPhoneNumIsSet(true);
            }
            if (incoming.get(12)) {
                struct.caregiverType = iprot.readString();
                struct.setCaregiverTypeIsSet(true);
            }
            if (incoming.get(13)) {
                struct.genderCode = iprot.readString();
                struct.setGenderCodeIsSet(true);
            }
            // Last value in the tuple layout; nothing follows, since the tuple format has no stop
            // marker and no trailing validate call.
            if (incoming.get(14)) {
                struct.doctorQrcodeUri = iprot.readString();
                struct.setDoctorQrcodeUriIsSet(true);
            }
        }
    }

}
