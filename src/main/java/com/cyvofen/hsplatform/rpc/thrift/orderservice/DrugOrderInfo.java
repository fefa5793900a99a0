/*
 * Holds one drug order record as eight optional string fields and moves it to and from the Thrift
 * wire format. A field counts as present exactly when its value is non-null, so the setters,
 * unsetters, equality, ordering, copying and both encoders all turn on that null check. The nested
 * _Fields enum and metaDataMap tie each field to its wire id and name so generic Thrift code can
 * address fields by id or name. The read and write methods pick a codec from the schemes map by
 * the protocol's scheme class: the standard codec emits tagged fields ended by a stop marker, and
 * the tuple codec emits a presence bitmap followed by the set values. Java serialization reuses
 * the same path through the compact protocol.
 */
package com.cyvofen.hsplatform.rpc.thrift.orderservice;

import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Implementing TBase lets Thrift protocols and helpers read, write, compare and inspect instances
 * without knowing the concrete class. Serializable is backed by the writeObject and readObject
 * hooks near the end, not by default field serialization.
 */
public class DrugOrderInfo implements org.apache.thrift.TBase<DrugOrderInfo, DrugOrderInfo._Fields>, java.io.Serializable, Cloneable {
    /**
     * Struct descriptor that the standard codec passes to writeStructBegin before any field is
     * written.
     */
    private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("DrugOrderInfo");

    /**
     * Each descriptor pairs a field name with the STRING type and a wire id. The ids 1 to 8 must
     * stay in step with _Fields, the standard reader's switch and the tuple bit positions;
     * changing one breaks decoding by peers that still use the old id.
     */
    private static final org.apache.thrift.protocol.TField ORDER_STATUS_CODE_FIELD_DESC = new org.apache.thrift.protocol.TField("orderStatusCode", org.apache.thrift.protocol.TType.STRING, (short)1);
    private static final org.apache.thrift.protocol.TField ORDER_STATUS_NAME_FIELD_DESC = new org.apache.thrift.protocol.TField("orderStatusName", org.apache.thrift.protocol.TType.STRING, (short)2);
    private static final org.apache.thrift.protocol.TField ORDER_STATUS_COLOR_FIELD_DESC = new org.apache.thrift.protocol.TField("orderStatusColor", org.apache.thrift.protocol.TType.STRING, (short)3);
    private static final org.apache.thrift.protocol.TField ORDER_COOPERATION_CODE_FIELD_DESC = new org.apache.thrift.protocol.TField("orderCooperationCode", org.apache.thrift.protocol.TType.STRING, (short)4);
    private static final org.apache.thrift.protocol.TField PRESCRIPTION_NAME_FIELD_DESC = new org.apache.thrift.protocol.TField("prescriptionName", org.apache.thrift.protocol.TType.STRING, (short)5);
    private static final org.apache.thrift.protocol.TField PRESCRIPTION_CODE_FIELD_DESC = new org.apache.thrift.protocol.TField("prescriptionCode", org.apache.thrift.protocol.TType.STRING, (short)6);
    private static final org.apache.thrift.protocol.TField DOCTOR_NAME_FIELD_DESC = new org.apache.thrift.protocol.TField("doctorName", org.apache.thrift.protocol.TType.STRING, (short)7);
    private static final org.apache.thrift.protocol.TField ORDER_CREATE_TIME_FIELD_DESC = new org.apache.thrift.protocol.TField("orderCreateTime", org.apache.thrift.protocol.TType.STRING, (short)8);

    /**
     * Maps a scheme class to the factory that builds its codec. The read and write methods look up
     * the entry by the protocol's getScheme() result, and only the standard and tuple schemes are
     * registered.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
    static {
        schemes.put(StandardScheme.class, new DrugOrderInfoStandardSchemeFactory());
        schemes.put(TupleScheme.class, new DrugOrderInfoTupleSchemeFactory());
    }

    /**
     * There is no separate presence flag for any field: null means unset, so assigning null
     * directly has the same effect as the matching unset method.
     */
    public String orderStatusCode;
    public String orderStatusName;
    public String orderStatusColor;
    public String orderCooperationCode;
    public String prescriptionName;
    public String prescriptionCode;
    public String doctorName;
    public String orderCreateTime;

    /**
     * Links each field to its wire id and name so generic Thrift code can address fields without
     * reflection. The declaration order follows the ids 1 to 8, and the EnumMap below relies on
     * that order.
     */
    public enum _Fields implements org.apache.thrift.TFieldIdEnum {
        ORDER_STATUS_CODE((short)1, "orderStatusCode"),
        ORDER_STATUS_NAME((short)2, "orderStatusName"),
        ORDER_STATUS_COLOR((short)3, "orderStatusColor"),
        ORDER_COOPERATION_CODE((short)4, "orderCooperationCode"),
        PRESCRIPTION_NAME((short)5, "prescriptionName"),
        PRESCRIPTION_CODE((short)6, "prescriptionCode"),
        DOCTOR_NAME((short)7, "doctorName"),
        ORDER_CREATE_TIME((short)8, "orderCreateTime");

        /**
         * Filled once by the static block below from every enum constant. After that it is only
         * read, through findByName.
         */
        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

        static {
            // The keys are the enum's own field names, so findByName("doctorName") returns
            // DOCTOR_NAME and any other spelling, including a different case, returns null.
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        /**
         * Returns null for any id outside 1 to 8, for example 9 or 0. Callers such as fieldForId
         * can then treat an unknown id as something to skip rather than an error.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch(fieldId) {
                case 1:
                    return ORDER_STATUS_CODE;
                case 2:
                    return ORDER_STATUS_NAME;
                case 3:
                    return ORDER_STATUS_COLOR;
                case 4:
                    return ORDER_COOPERATION_CODE;
                case 5:
                    return PRESCRIPTION_NAME;
                case 6:
                    return PRESCRIPTION_CODE;
                case 7:
                    return DOCTOR_NAME;
                case 8:
                    return ORDER_CREATE_TIME;
                default:
                    return null;
            }
        }

        /**
         * Strict variant for callers that need a real field. Id 3 returns ORDER_STATUS_COLOR,
         * while id 0 throws IllegalArgumentException naming the id.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            return fields;
        }

        public static _Fields findByName(String name) {
            return byName.get(name);
        }

        /**
         * The id is kept as a short to match the id type that TField carries on the wire.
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
     * Per-field metadata keyed by _Fields, marking each field as a string with the default
     * requirement level. It is read-only after class initialization and is also registered under
     * DrugOrderInfo.class so Thrift utilities can find it by class.
     */
    public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
    static {
        // EnumMap iterates in enum declaration order, which here is the same as wire id order.
        Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.ORDER_STATUS_CODE, new org.apache.thrift.meta_data.FieldMetaData("orderStatusCode", org.apache.thrift.TFieldRequirementType.DEFAULT, 
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
        tmpMap.put(_Fields.ORDER_STATUS_NAME, new org.apache.thrift.meta_data.FieldMetaData("orderStatusName", org.apache.thrift.TFieldRequirementType.DEFAULT, 
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
        tmpMap.put(_Fields.ORDER_STATUS_COLOR, new org.apache.thrift.meta_data.FieldMetaData("orderStatusColor", org.apache.thrift.TFieldRequirementType.DEFAULT, 
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
        tmpMap.put(_Fields.ORDER_COOPERATION_CODE, new org.apache.thrift.meta_data.FieldMetaData("orderCooperationCode", org.apache.thrift.TFieldRequirementType.DEFAULT, 
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
        tmpMap.put(_Fields.PRESCRIPTION_NAME, new org.apache.thrift.meta_data.FieldMetaData("prescriptionName", org.apache.thrift.TFieldRequirementType.DEFAULT, 
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
        tmpMap.put(_Fields.PRESCRIPTION_CODE, new org.apache.thrift.meta_data.FieldMetaData("prescriptionCode", org.apache.thrift.TFieldRequirementType.DEFAULT, 
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
        tmpMap.put(_Fields.DOCTOR_NAME, new org.apache.thrift.meta_data.FieldMetaData("doctorName", org.apache.thrift.TFieldRequirementType.DEFAULT, 
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
        tmpMap.put(_Fields.ORDER_CREATE_TIME, new org.apache.thrift.meta_data.FieldMetaData("orderCreateTime", org.apache.thrift.TFieldRequirementType.DEFAULT, 
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
        // The unmodifiable wrapper stops callers from adding or removing entries in the shared
        // map.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(DrugOrderInfo.class, metaDataMap);
    }

    /**
     * Leaves all eight fields null, so a fresh instance reports every field as unset and encodes
     * as an empty struct.
     */
    public DrugOrderInfo() {
    }

    /**
     * Takes the fields in wire id order. Passing null for any argument leaves that field unset, so
     * this constructor can also build partial records.
     */
    public DrugOrderInfo(
    String orderStatusCode,
    String orderStatusName,
    String orderStatusColor,
    String orderCooperationCode,
    String prescriptionName,
    String prescriptionCode,
    String doctorName,
    String orderCreateTime)
    {
        // The no-argument constructor sets nothing, so after it runs each field holds exactly the
        // argument given.
        this();
        this.orderStatusCode = orderStatusCode;
        this.orderStatusName = orderStatusName;
        this.orderStatusColor = orderStatusColor;
        this.orderCooperationCode = orderCooperationCode;
        this.prescriptionName = prescriptionName;
        this.prescriptionCode = prescriptionCode;
        this.doctorName = doctorName;
        this.orderCreateTime = orderCreateTime;
    }

    /**
     * Copies only the fields the source reports as set; unset ones stay null here too, so the copy
     * equals the source. Strings are immutable, so sharing the references still gives an
     * independent copy. A null other throws NullPointerException at the first presence check.
     */
    public DrugOrderInfo(DrugOrderInfo other) {
        if (other.isSetOrderStatusCode()) {
            this.orderStatusCode = other.orderStatusCode;
        }
        if (other.isSetOrderStatusName()) {
            this.orderStatusName = other.orderStatusName;
        }
        if (other.isSetOrderStatusColor()) {
            this.orderStatusColor = other.orderStatusColor;
        }
        if (other.isSetOrderCooperationCode()) {
            this.orderCooperationCode = other.orderCooperationCode;
        }
        if (other.isSetPrescriptionName()) {
            this.prescriptionName = other.prescriptionName;
        }
        if (other.isSetPrescriptionCode()) {
            this.prescriptionCode = other.prescriptionCode;
        }
        if (other.isSetDoctorName()) {
            this.doctorName = other.doctorName;
        }
        if (other.isSetOrderCreateTime()) {
            this.orderCreateTime = other.orderCreateTime;
        }
    }

    /**
     * Delegates to the copy constructor. Every field is an immutable String, so the result shares
     * no mutable state with this instance.
     */
    public DrugOrderInfo deepCopy() {
        return new DrugOrderInfo(this);
    }

    @Override
    public void clear() {
        this.orderStatusCode = null;
        this.orderStatusName = null;
        this.orderStatusColor = null;
        this.orderCooperationCode = null;
        this.prescriptionName = null;
        this.prescriptionCode = null;
        this.doctorName = null;
        this.orderCreateTime = null;
    }

    public String getOrderStatusCode() {
        return this.orderStatusCode;
    }

    /**
     * Returns this so calls can be chained, as in new
     * DrugOrderInfo().setOrderStatusCode(a).setDoctorName(b). Passing null here is the same as
     * unsetting.
     */
    public DrugOrderInfo setOrderStatusCode(String orderStatusCode) {
        this.orderStatusCode = orderStatusCode;
        return this;
    }

    public void unsetOrderStatusCode() {
        this.orderStatusCode = null;
    }

    /**
     * Presence comes from the value itself, so any non-null string counts as set, including an
     * empty one.
     */
    public boolean isSetOrderStatusCode() {
        return this.orderStatusCode != null;
    }

    /**
     * Only false has an effect, and it clears the value. True changes nothing, because presence
     * follows from a non-null value that the caller must assign itself, as both readers do before
     * calling this.
     */
    public void setOrderStatusCodeIsSet(boolean value) {
        if (!value) {
            this.orderStatusCode = null;
        }
    }

    /**
     * Returns null while the field is unset rather than throwing, which holds for every getter
     * here.
     */
    public String getOrderStatusName() {
        return this.orderStatusName;
    }

    /**
     * Chainable like the other setters; a null argument leaves orderStatusName unset.
     */
    public DrugOrderInfo setOrderStatusName(String orderStatusName) {
        this.orderStatusName = orderStatusName;
        return this;
    }

    public void unsetOrderStatusName() {
        this.orderStatusName = null;
    }

    public boolean isSetOrderStatusName() {
        return this.orderStatusName != null;
    }

    public void setOrderStatusNameIsSet(boolean value) {
        if (!value) {
            this.orderStatusName = null;
        }
    }

    public String getOrderStatusColor() {
        return this.orderStatusColor;
    }

    /**
     * Accepts any string; this class keeps no rule about the color's format.
     */
    public DrugOrderInfo setOrderStatusColor(String orderStatusColor) {
        this.orderStatusColor = orderStatusColor;
        return this;
    }

    public void unsetOrderStatusColor() {
        this.orderStatusColor = null;
    }

    public boolean isSetOrderStatusColor() {
        return this.orderStatusColor != null;
    }

    public void setOrderStatusColorIsSet(boolean value) {
        if (!value) {
            this.orderStatusColor = null;
        }
    }

    public String getOrderCooperationCode() {
        return this.orderCooperationCode;
    }

    /**
     * Same chaining and null rule as the other setters.
     */
    public DrugOrderInfo setOrderCooperationCode(String orderCooperationCode) {
        this.orderCooperationCode = orderCooperationCode;
        return this;
    }

    public void unsetOrderCooperationCode() {
        this.orderCooperationCode = null;
    }

    public boolean isSetOrderCooperationCode() {
        return this.orderCooperationCode != null;
    }

    public void setOrderCooperationCodeIsSet(boolean value) {
        if (!value) {
            this.orderCooperationCode = null;
        }
    }

    public String getPrescriptionName() {
        return this.prescriptionName;
    }

    public DrugOrderInfo setPrescriptionName(String prescriptionName) {
        this.prescriptionName = prescriptionName;
        return this;
    }

    public void unsetPrescriptionName() {
        this.prescriptionName = null;
    }

    public boolean isSetPrescriptionName() {
        return this.prescriptionName != null;
    }

    public void setPrescriptionNameIsSet(boolean value) {
        if (!value) {
            this.prescriptionName = null;
        }
    }

    /**
     * Like the other getters, the code is returned exactly as stored, with no trimming or
     * normalizing.
     */
    public String getPrescriptionCode() {
        return this.prescriptionCode;
    }

    public DrugOrderInfo setPrescriptionCode(String prescriptionCode) {
        this.prescriptionCode = prescriptionCode;
        return this;
    }

    public void unsetPrescriptionCode() {
        this.prescriptionCode = null;
    }

    public boolean isSetPrescriptionCode() {
        return this.prescriptionCode != null;
    }

    public void setPrescriptionCodeIsSet(boolean value) {
        if (!value) {
            this.prescriptionCode = null;
        }
    }

    public String getDoctorName() {
        return this.doctorName;
    }

    public DrugOrderInfo setDoctorName(String doctorName) {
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

    public String getOrderCreateTime() {
        return this.orderCreateTime;
    }

    /**
     * The time is kept as an opaque string. No parsing or format check happens anywhere in this
     * class, so ordering by compareTo is by text, not by time.
     */
    public DrugOrderInfo setOrderCreateTime(String orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
        return this;
    }

    public void unsetOrderCreateTime() {
        this.orderCreateTime = null;
    }

    public boolean isSetOrderCreateTime() {
        return this.orderCreateTime != null;
    }

    public void setOrderCreateTimeIsSet(boolean value) {
        if (!value) {
            this.orderCreateTime = null;
        }
    }

    /**
     * Generic setter used by Thrift helpers. A null value is sent to the field's unset method, and
     * anything else is cast to String, so a value of another type throws ClassCastException. A
     * null field throws NullPointerException at the switch.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
        case ORDER_STATUS_CODE:
            if (value == null) {
                unsetOrderStatusCode();
            } else {
                setOrderStatusCode((String)value);
            }
            break;

        case ORDER_STATUS_NAME:
            if (value == null) {
                unsetOrderStatusName();
            } else {
                setOrderStatusName((String)value);
            }
            break;

        case ORDER_STATUS_COLOR:
            if (value == null) {
                unsetOrderStatusColor();
            } else {
                setOrderStatusColor((String)value);
            }
            break;

        case ORDER_COOPERATION_CODE:
            if (value == null) {
                unsetOrderCooperationCode();
            } else {
                setOrderCooperationCode((String)value);
            }
            break;

        case PRESCRIPTION_NAME:
            if (value == null) {
                unsetPrescriptionName();
            } else {
                setPrescriptionName((String)value);
            }
            break;

        case PRESCRIPTION_CODE:
            if (value == null) {
                unsetPrescriptionCode();
            } else {
                setPrescriptionCode((String)value);
            }
            break;

        case DOCTOR_NAME:
            if (value == null) {
                unsetDoctorName();
            } else {
                setDoctorName((String)value);
            }
            break;

        case ORDER_CREATE_TIME:
            if (value == null) {
                unsetOrderCreateTime();
            } else {
                setOrderCreateTime((String)value);
            }
            break;

        }
    }

    /**
     * Returns the raw value, so an unset field comes back as null. The throw after the switch is
     * reached only if a constant had no case, and a null field throws NullPointerException at the
     * switch.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
        case ORDER_STATUS_CODE:
            return getOrderStatusCode();

        case ORDER_STATUS_NAME:
            return getOrderStatusName();

        case ORDER_STATUS_COLOR:
            return getOrderStatusColor();

        case ORDER_COOPERATION_CODE:
            return getOrderCooperationCode();

        case PRESCRIPTION_NAME:
            return getPrescriptionName();

        case PRESCRIPTION_CODE:
            return getPrescriptionCode();

        case DOCTOR_NAME:
            return getDoctorName();

        case ORDER_CREATE_TIME:
            return getOrderCreateTime();

        }
        throw new IllegalStateException();
    }

    /**
     * Rejects a null field up front with IllegalArgumentException, then hands off to the per-field
     * presence check.
     */
    public boolean isSet(_Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch (field) {
        case ORDER_STATUS_CODE:
            return isSetOrderStatusCode();
        case ORDER_STATUS_NAME:
            return isSetOrderStatusName();
        case ORDER_STATUS_COLOR:
            return isSetOrderStatusColor();
        case ORDER_COOPERATION_CODE:
            return isSetOrderCooperationCode();
        case PRESCRIPTION_NAME:
            return isSetPrescriptionName();
        case PRESCRIPTION_CODE:
            return isSetPrescriptionCode();
        case DOCTOR_NAME:
            return isSetDoctorName();
        case ORDER_CREATE_TIME:
            return isSetOrderCreateTime();
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object that) {
        if (that == null)
            return false;
        if (that instanceof DrugOrderInfo)
            return this.equals((DrugOrderInfo)that);
        return false;
    }

    /**
     * Compares the fields in wire id order and returns false at the first mismatch. Two unset
     * fields match, one set and one unset do not, and two set fields match only when the strings
     * are equal. For example, doctorName null on both sides passes, while null against "" fails
     * because the empty string counts as set.
     */
    public boolean equals(DrugOrderInfo that) {
        if (that == null)
            return false;

        // The leading true is a constant and does not change the result, so each flag is just the
        // presence check.
        boolean this_present_orderStatusCode = true && this.isSetOrderStatusCode();
        boolean that_present_orderStatusCode = true && that.isSetOrderStatusCode();
        if (this_present_orderStatusCode || that_present_orderStatusCode) {
            if (!(this_present_orderStatusCode && that_present_orderStatusCode))
                return false;
            // This line is reached only when both sides are set, so this.orderStatusCode is
            // non-null and the call cannot throw.
            if (!this.orderStatusCode.equals(that.orderStatusCode))
                return false;
        }

        boolean this_present_orderStatusName = true && this.isSetOrderStatusName();
        boolean that_present_orderStatusName = true && that.isSetOrderStatusName();
        if (this_present_orderStatusName || that_present_orderStatusName) {
            if (!(this_present_orderStatusName && that_present_orderStatusName))
                return false;
            if (!this.orderStatusName.equals(that.orderStatusName))
                return false;
        }

        boolean this_present_orderStatusColor = true && this.isSetOrderStatusColor();
        boolean that_present_orderStatusColor = true && that.isSetOrderStatusColor();
        if (this_present_orderStatusColor || that_present_orderStatusColor) {
            if (!(this_present_orderStatusColor && that_present_orderStatusColor))
                return false;
            if (!this.orderStatusColor.equals(that.orderStatusColor))
                return false;
        }

        boolean this_present_orderCooperationCode = true && this.isSetOrderCooperationCode();
        boolean that_present_orderCooperationCode = true && that.isSetOrderCooperationCode();
        if (this_present_orderCooperationCode || that_present_orderCooperationCode) {
            if (!(this_present_orderCooperationCode && that_present_orderCooperationCode))
                return false;
            if (!this.orderCooperationCode.equals(that.orderCooperationCode))
                return false;
        }

        boolean this_present_prescriptionName = true && this.isSetPrescriptionName();
        boolean that_present_prescriptionName = true && that.isSetPrescriptionName();
        if (this_present_prescriptionName || that_present_prescriptionName) {
            if (!(this_present_prescriptionName && that_present_prescriptionName))
                return false;
            if (!this.prescriptionName.equals(that.prescriptionName))
                return false;
        }

        boolean this_present_prescriptionCode = true && this.isSetPrescriptionCode();
        boolean that_present_prescriptionCode = true && that.isSetPrescriptionCode();
        if (this_present_prescriptionCode || that_present_prescriptionCode) {
            if (!(this_present_prescriptionCode && that_present_prescriptionCode))
                return false;
            if (!this.prescriptionCode.equals(that.prescriptionCode))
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

        boolean this_present_orderCreateTime = true && this.isSetOrderCreateTime();
        boolean that_present_orderCreateTime = true && that.isSetOrderCreateTime();
        if (this_present_orderCreateTime || that_present_orderCreateTime) {
            if (!(this_present_orderCreateTime && that_present_orderCreateTime))
                return false;
            if (!this.orderCreateTime.equals(that.orderCreateTime))
                return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    /**
     * Orders by class name when the classes differ; otherwise it walks the fields in wire id order
     * and returns the first nonzero result. For each field an unset value sorts before a set one,
     * because Boolean false compares below true, and two set values compare as strings. Example:
     * if this has orderStatusCode null and other has it set, the result is negative and no later
     * field is looked at. A null other throws NullPointerException.
     */
    public int compareTo(DrugOrderInfo other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;
        DrugOrderInfo typedOther = (DrugOrderInfo)other;

        lastComparison = Boolean.valueOf(isSetOrderStatusCode()).compareTo(typedOther.isSetOrderStatusCode());
        if (lastComparison != 0) {
            return lastComparison;
        }
        // Only one side needs checking: the presence comparison above has already returned if the
        // two sides differ.
        if (isSetOrderStatusCode()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.orderStatusCode, typedOther.orderStatusCode);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetOrderStatusName()).compareTo(typedOther.isSetOrderStatusName());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetOrderStatusName()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.orderStatusName, typedOther.orderStatusName);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetOrderStatusColor()).compareTo(typedOther.isSetOrderStatusColor());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetOrderStatusColor()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.orderStatusColor, typedOther.orderStatusColor);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetOrderCooperationCode()).compareTo(typedOther.isSetOrderCooperationCode());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetOrderCooperationCode()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.orderCooperationCode, typedOther.orderCooperationCode);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetPrescriptionName()).compareTo(typedOther.isSetPrescriptionName());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPrescriptionName()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.prescriptionName, typedOther.prescriptionName);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetPrescriptionCode()).compareTo(typedOther.isSetPrescriptionCode());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPrescriptionCode()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.prescriptionCode, typedOther.prescriptionCode);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetDoctorName()).compareTo(typedOther.isSetDoctorName());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDoctorName()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.doctorName, typedOther.doctorName);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetOrderCreateTime()).compareTo(typedOther.isSetOrderCreateTime());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetOrderCreateTime()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.orderCreateTime, typedOther.orderCreateTime);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    /**
     * Returns null for ids outside 1 to 8, just as findByThriftId does.
     */
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * Chooses the codec from schemes by the protocol's scheme class. A protocol reporting
     * TupleScheme gets the bitmap codec, and one reporting StandardScheme gets the tagged codec.
     */
    public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    /**
     * The write side of read, using the same lookup. Because the tuple and standard byte layouts
     * differ, the writer and the reader must use protocols with the same scheme.
     */
    public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("DrugOrderInfo(");
        boolean first = true;

        sb.append("orderStatusCode:");
        if (this.orderStatusCode == null) {
            sb.append("null");
        } else {
            sb.append(this.orderStatusCode);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("orderStatusName:");
        if (this.orderStatusName == null) {
            sb.append("null");
        } else {
            sb.append(this.orderStatusName);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("orderStatusColor:");
        if (this.orderStatusColor == null) {
            sb.append("null");
        } else {
            sb.append(this.orderStatusColor);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("orderCooperationCode:");
        if (this.orderCooperationCode == null) {
            sb.append("null");
        } else {
            sb.append(this.orderCooperationCode);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("prescriptionName:");
        if (this.prescriptionName == null) {
            sb.append("null");
        } else {
            sb.append(this.prescriptionName);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("prescriptionCode:");
        if (this.prescriptionCode == null) {
            sb.append("null");
        } else {
            sb.append(this.prescriptionCode);
        }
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
        sb.append("orderCreateTime:");
        if (this.orderCreateTime == null) {
            sb.append("null");
        } else {
            sb.append(this.orderCreateTime);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Checks nothing, since every field has the default requirement level. The standard codec
     * calls it on both read and write, and the tuple codec does not call it.
     */
    public void validate() throws org.apache.thrift.TException {
    }

    /**
     * Java serialization hook that encodes the struct with the compact protocol straight onto the
     * object stream. Any TException is wrapped in IOException, because that is the only checked
     * failure the hook may throw.
     */
    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
        try {
            write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
        } catch (org.apache.thrift.TException te) {
            throw new java.io.IOException(te);
        }
    }

    /**
     * Mirror of writeObject that decodes compact protocol bytes into this instance.
     * Deserialization runs no constructor of this class, but the fields still start as null, so
     * anything missing from the stream stays unset.
     */
    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
        try {
            read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
        } catch (org.apache.thrift.TException te) {
            throw new java.io.IOException(te);
        }
    }

    /**
     * Builds a new standard codec on each call; the codec keeps no state between calls.
     */
    private static class DrugOrderInfoStandardSchemeFactory implements SchemeFactory {
        public DrugOrderInfoStandardScheme getScheme() {
            return new DrugOrderInfoStandardScheme();
        }
    }

    private static class DrugOrderInfoStandardScheme extends StandardScheme<DrugOrderInfo> {

        /**
         * Reads tagged fields in any order until the STOP marker. A known id with the expected
         * STRING type is stored. A known id with another type, or any unknown id, is skipped with
         * TProtocolUtil.skip, so extra or mismatched fields from a peer do not stop decoding.
         * Fields absent from the input keep whatever value the instance already held.
         */
        public void read(org.apache.thrift.protocol.TProtocol iprot, DrugOrderInfo struct) throws org.apache.thrift.TException {
            org.apache.thrift.protocol.TField schemeField;
            iprot.readStructBegin();
            while (true)
            {
                schemeField = iprot.readFieldBegin();
                // STOP carries no id or value, so the loop has to exit before the switch looks at
                // the id.
                if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
                    break;
                }
                switch (schemeField.id) {
                    case 1: // ORDER_STATUS_CODE
                        if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
                            struct.orderStatusCode = iprot.readString();
                            // The value just assigned is non-null, so this call leaves presence as
                            // it is.
                            struct.setOrderStatusCodeIsSet(true);
                        } else { 
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2: // ORDER_STATUS_NAME
                        if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
                            struct.orderStatusName = iprot.readString();
                            struct.setOrderStatusNameIsSet(true);
                        } else { 
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3: // ORDER_STATUS_COLOR
                        if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
                            struct.orderStatusColor = iprot.readString();
                            struct.setOrderStatusColorIsSet(true);
                        } else { 
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4: // ORDER_COOPERATION_CODE
                        if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
                            struct.orderCooperationCode = iprot.readString();
                            struct.setOrderCooperationCodeIsSet(true);
                        } else { 
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 5: // PRESCRIPTION_NAME
                        if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
                            struct.prescriptionName = iprot.readString();
                            struct.setPrescriptionNameIsSet(true);
                        } else { 
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 6: // PRESCRIPTION_CODE
                        if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
                            struct.prescriptionCode = iprot.readString();
                            struct.setPrescriptionCodeIsSet(true);
                        } else { 
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 7: // DOCTOR_NAME
                        if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
                            struct.doctorName = iprot.readString();
                            struct.setDoctorNameIsSet(true);
                        } else { 
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 8: // ORDER_CREATE_TIME
                        if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
                            struct.orderCreateTime = iprot.readString();
                            struct.setOrderCreateTimeIsSet(true);
                        } else { 
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        // Unknown ids fall through to a skip that consumes the whole value by its
                        // type, keeping the stream aligned for the next field header.
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                }
                // Called for every field, skipped ones included, so the protocol's begin and end
                // calls stay balanced.
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();

            // Runs only after the whole struct has been read, so any check here sees the final
            // field values.
            struct.validate();
        }

        /**
         * Writes only the non-null fields, each tagged with its descriptor and in wire id order,
         * then the stop marker that the reader's loop waits for. An instance with every field
         * unset encodes as just the struct begin, the stop marker and the struct end.
         */
        public void write(org.apache.thrift.protocol.TProtocol oprot, DrugOrderInfo struct) throws org.apache.thrift.TException {
            struct.validate();

            oprot.writeStructBegin(STRUCT_DESC);
            if (struct.orderStatusCode != null) {
                oprot.writeFieldBegin(ORDER_STATUS_CODE_FIELD_DESC);
                oprot.writeString(struct.orderStatusCode);
                oprot.writeFieldEnd();
            }
            if (struct.orderStatusName != null) {
                oprot.writeFieldBegin(ORDER_STATUS_NAME_FIELD_DESC);
                oprot.writeString(struct.orderStatusName);
                oprot.writeFieldEnd();
            }
            if (struct.orderStatusColor != null) {
                oprot.writeFieldBegin(ORDER_STATUS_COLOR_FIELD_DESC);
                oprot.writeString(struct.orderStatusColor);
                oprot.writeFieldEnd();
            }
            if (struct.orderCooperationCode != null) {
                oprot.writeFieldBegin(ORDER_COOPERATION_CODE_FIELD_DESC);
                oprot.writeString(struct.orderCooperationCode);
                oprot.writeFieldEnd();
            }
            if (struct.prescriptionName != null) {
                oprot.writeFieldBegin(PRESCRIPTION_NAME_FIELD_DESC);
                oprot.writeString(struct.prescriptionName);
                oprot.writeFieldEnd();
            }
            if (struct.prescriptionCode != null) {
                oprot.writeFieldBegin(PRESCRIPTION_CODE_FIELD_DESC);
                oprot.writeString(struct.prescriptionCode);
                oprot.writeFieldEnd();
            }
            if (struct.doctorName != null) {
                oprot.writeFieldBegin(DOCTOR_NAME_FIELD_DESC);
                oprot.writeString(struct.doctorName);
                oprot.writeFieldEnd();
            }
            if (struct.orderCreateTime != null) {
                oprot.writeFieldBegin(ORDER_CREATE_TIME_FIELD_DESC);
                oprot.writeString(struct.orderCreateTime);
                oprot.writeFieldEnd();
            }
            // Without this marker a standard reader would go on reading field headers past the end
            // of the struct.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    /**
     * Like the standard factory, returns a new, stateless tuple codec on each call.
     */
    private static class DrugOrderInfoTupleSchemeFactory implements SchemeFactory {
        public DrugOrderInfoTupleScheme getScheme() {
            return new DrugOrderInfoTupleScheme();
        }
    }

    /**
     * Dense encoding that puts no field ids or types on the wire, so both sides must agree on the
     * field set and its order. That is why the bit positions and the write order both follow wire
     * id order.
     */
    private static class DrugOrderInfoTupleScheme extends TupleScheme<DrugOrderInfo> {

        @Override
        public void write(org.apache.thrift.protocol.TProtocol prot, DrugOrderInfo struct) throws org.apache.thrift.TException {
            // The cast needs a TTupleProtocol, which is the protocol that reports TupleScheme and
            // is therefore routed here by the schemes lookup.
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Bit i marks whether the field with wire id i+1 is set. For example, with only
            // orderStatusCode and doctorName set, bits 0 and 6 are on and exactly two strings
            // follow the bitmap.
            BitSet optionals = new BitSet();
            if (struct.isSetOrderStatusCode()) {
                optionals.set(0);
            }
            if (struct.isSetOrderStatusName()) {
                optionals.set(1);
            }
            if (struct.isSetOrderStatusColor()) {
                optionals.set(2);
            }
            if (struct.isSetOrderCooperationCode()) {
                optionals.set(3);
            }
            if (struct.isSetPrescriptionName()) {
                optionals.set(4);
            }
            if (struct.isSetPrescriptionCode()) {
                optionals.set(5);
            }
            if (struct.isSetDoctorName()) {
                optionals.set(6);
            }
            if (struct.isSetOrderCreateTime()) {
                optionals.set(7);
            }
            // The bitmap is written at a fixed width of 8 bits, one per field, and the reader must
            // consume the same width.
            oprot.writeBitSet(optionals, 8);
            // The values follow in bit order with nothing between them. Skipping or reordering one
            // here would shift every later value for the reader.
            if (struct.isSetOrderStatusCode()) {
                oprot.writeString(struct.orderStatusCode);
            }
            if (struct.isSetOrderStatusName()) {
                oprot.writeString(struct.orderStatusName);
            }
            if (struct.isSetOrderStatusColor()) {
                oprot.writeString(struct.orderStatusColor);
            }
            if (struct.isSetOrderCooperationCode()) {
                oprot.writeString(struct.orderCooperationCode);
            }
            if (struct.isSetPrescriptionName()) {
                oprot.writeString(struct.prescriptionName);
            }
            if (struct.isSetPrescriptionCode()) {
                oprot.writeString(struct.prescriptionCode);
            }
            if (struct.isSetDoctorName()) {
                oprot.writeString(struct.doctorName);
            }
            if (struct.isSetOrderCreateTime()) {
                oprot.writeString(struct.orderCreateTime);
            }
        }

        @Override
        public void read(org.apache.thrift.protocol.TProtocol prot, DrugOrderInfo struct) throws org.apache.thrift.TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Reads the same 8-bit width the writer used; the bits then decide which of the
            // following strings exist.
            BitSet incoming = iprot.readBitSet(8);
            // Each string is read only when its bit is set, and in bit order, to match the writer.
            // A field whose bit is clear keeps its current value.
            if (incoming.get(0)) {
                struct.orderStatusCode = iprot.readString();
                struct.setOrderStatusCodeIsSet(true);
            }
            if (incoming.get(1)) {
                struct.orderStatusName = iprot.readString();
                struct.setOrderStatusNameIsSet(true);
            }
            if (incoming.get(2)) {
                struct.orderStatusColor = iprot.readString();
                struct.setOrderStatusColorIsSet(true);
            }
            if (incoming.get(3)) {
                struct.orderCooperationCode = iprot.readString();
                struct.setOrderCooperationCodeIsSet(true);
            }
            if (incoming.get(4)) {
                struct.prescriptionName = iprot.readString();
                struct.setPrescriptionNameIsSet(true);
            }
            if (incoming.get(5)) {
                struct.prescriptionCode = iprot.readString();
                struct.setPrescriptionCodeIsSet(true);
            }
            if (incoming.get(6)) {
                struct.doctorName = iprot.readString();
                struct.setDoctorNameIsSet(true);
            }
            // The last bit covers orderCreateTime. Once it is handled the stream is positioned
            // just past this struct, since no end marker is written in this encoding.
            if (incoming.get(7)) {
                struct.orderCreateTime = iprot.readString();
                struct.setOrderCreateTimeIsSet(true);
            }
        }
    }

}
