/*
 * Holds one record of six string fields, three int fields and a list of ReportCategory values, and
 * moves it to and from Thrift protocols. Presence is tracked two ways: a reference field counts as
 * set when it is non-null, and each int has a bit in __isset_bit_vector that its setter turns on.
 * read and write look up the scheme matching the protocol. The standard scheme writes id-tagged
 * fields and skips ones it does not know. The tuple scheme writes a 10-bit presence mask and then
 * only the present values, in a fixed order. Java serialization goes through the compact protocol
 * and the same write and read paths.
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

/**
 * The public fields are assigned directly by the nested schemes, so any invariant kept by the
 * setters can be bypassed by direct assignment.
 */
@SuppressWarnings("all") public class DepOrder implements
        TBase<DepOrder, DepOrder._Fields>, Serializable, Cloneable {
    /**
     * Struct descriptor passed to writeStructBegin by the standard scheme.
     */
    private static final TStruct STRUCT_DESC = new TStruct("DepOrder");

    /**
     * Each descriptor pairs a field name, a wire type and an id. The ids must stay in step with
     * _Fields, with the switch in DepOrderStandardScheme.read and with the bit positions used by
     * the tuple scheme.
     */
    private static final TField DEP_CODE_FIELD_DESC = new TField("depCode",
            TType.STRING, (short) 1);
    private static final TField DEP_NAME_FIELD_DESC = new TField("depName",
            TType.STRING, (short) 2);
    private static final TField RESOLUTION_CODE_FIELD_DESC = new TField(
            "resolutionCode", TType.STRING, (short) 3);
    private static final TField DEP_ORDER_FIELD_DESC = new TField("depOrder",
            TType.I32, (short) 4);
    private static final TField UE_DEP_CODE_FIELD_DESC = new TField(
            "ueDepCode", TType.STRING, (short) 5);
    private static final TField UE_DEP_NAME_FIELD_DESC = new TField(
            "ueDepName", TType.STRING, (short) 6);
    private static final TField UE_ORDE_FIELD_DESC = new TField("ueOrde",
            TType.I32, (short) 7);
    private static final TField ANOMALY_FLAG_FIELD_DESC = new TField(
            "anomalyFlag", TType.I32, (short) 8);
    private static final TField SYS_TYPE_FIELD_DESC = new TField("sysType",
            TType.STRING, (short) 9);
    /**
     * The descriptor type is LIST. The element type, STRUCT, is written separately in the list
     * header by the standard scheme.
     */
    private static final TField REPORT_CATEGORY_LIST_FIELD_DESC = new TField(
            "reportCategoryList", TType.LIST, (short) 10);

    /**
     * read and write look up this map with the protocol's getScheme(). A protocol that reports a
     * scheme class not registered here gets null back, and the chained getScheme() call then
     * throws NullPointerException.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
    static {
        schemes.put(StandardScheme.class, new DepOrderStandardSchemeFactory());
        schemes.put(TupleScheme.class, new DepOrderTupleSchemeFactory());
    }

    /**
     * A string field is treated as unset exactly when it is null, so an empty string still counts
     * as set and is written.
     */
    public String depCode;
    public String depName;
    public String resolutionCode;
    /**
     * A primitive cannot be null, so presence for depOrder, ueOrde and anomalyFlag lives in bits
     * 0, 1 and 2 of __isset_bit_vector.
     */
    public int depOrder;
    public String ueDepCode;
    public String ueDepName;
    public int ueOrde;
    public int anomalyFlag;
    public String sysType;
    /**
     * A null list means unset. An empty list counts as set and is written with size zero.
     */
    public List<ReportCategory> reportCategoryList;

    /**
     * The set of fields this struct contains, along with convenience methods
     * for finding and manipulating them.
     */
    public enum _Fields implements TFieldIdEnum {
        /**
         * Each constant carries the wire id and the name also used in the field descriptors and
         * metaDataMap.
         */
        DEP_CODE((short) 1, "depCode"), DEP_NAME((short) 2, "depName"), RESOLUTION_CODE(
                (short) 3, "resolutionCode"), DEP_ORDER((short) 4, "depOrder"), UE_DEP_CODE(
                (short) 5, "ueDepCode"), UE_DEP_NAME((short) 6, "ueDepName"), UE_ORDE(
                (short) 7, "ueOrde"), ANOMALY_FLAG((short) 8, "anomalyFlag"), SYS_TYPE(
                (short) 9, "sysType"), REPORT_CATEGORY_LIST((short) 10,
                "reportCategoryList");

        /**
         * Filled once during class initialization from every constant's getFieldName, giving
         * findByName its lookup table.
         */
        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

        static {
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, or null if its not
         * found.
         */
        public static _Fields findByThriftId(int fieldId) {
            // Maps a wire id to its constant. Any id outside 1 to 10 falls to default and yields
            // null, which the standard scheme's own switch handles by skipping.
            switch (fieldId) {
            case 1: // DEP_CODE
                return DEP_CODE;
            case 2: // DEP_NAME
                return DEP_NAME;
            case 3: // RESOLUTION_CODE
                return RESOLUTION_CODE;
            case 4: // DEP_ORDER
                return DEP_ORDER;
            case 5: // UE_DEP_CODE
                return UE_DEP_CODE;
            case 6: // UE_DEP_NAME
                return UE_DEP_NAME;
            case 7: // UE_ORDE
                return UE_ORDE;
            case 8: // ANOMALY_FLAG
                return ANOMALY_FLAG;
            case 9: // SYS_TYPE
                return SYS_TYPE;
            case 10: // REPORT_CATEGORY_LIST
                return REPORT_CATEGORY_LIST;
            default:
                return null;
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, throwing an exception
         * if it is not found.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            // Same lookup as findByThriftId, but for callers that treat an unknown id as an error.
            // For example, 11 raises IllegalArgumentException("Field 11 doesn't exist!").
            _Fields fields = findByThriftId(fieldId);
            if (fields == null)
                throw new IllegalArgumentException("Field " + fieldId
                        + " doesn't exist!");
            return fields;
        }

        /**
         * Find the _Fields constant that matches name, or null if its not
         * found.
         */
        public static _Fields findByName(String name) {
            // Exact, case-sensitive match on the declared name. HashMap.get returns null for an
            // unknown name and for a null name.
            return byName.get(name);
        }

        /**
         * The wire id returned by getThriftFieldId.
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

    // isset id assignments
    private static final int __DEPORDER_ISSET_ID = 0;
    /**
     * Bit index of ueOrde's presence flag.
     */
    private static final int __UEORDE_ISSET_ID = 1;
    /**
     * Bit index of anomalyFlag's presence flag.
     */
    private static final int __ANOMALYFLAG_ISSET_ID = 2;
    /**
     * Presence bits for the three int fields only. A new instance has all bits clear, so those
     * ints start unset with value 0.
     */
    private BitSet __isset_bit_vector = new BitSet(3);

    /**
     * Read-only field metadata. Every field is DEFAULT requirement, so none of them is enforced as
     * required.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    static {
        // An EnumMap keeps the entries in _Fields declaration order.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(
                _Fields.class);
        tmpMap.put(_Fields.DEP_CODE, new FieldMetaData("depCode",
                TFieldRequirementType.DEFAULT, new FieldValueMetaData(
                        TType.STRING)));
        tmpMap.put(_Fields.DEP_NAME, new FieldMetaData("depName",
                TFieldRequirementType.DEFAULT, new FieldValueMetaData(
                        TType.STRING)));
        tmpMap.put(_Fields.RESOLUTION_CODE, new FieldMetaData("resolutionCode",
                TFieldRequirementType.DEFAULT, new FieldValueMetaData(
                        TType.STRING)));
        tmpMap.put(_Fields.DEP_ORDER, new FieldMetaData("depOrder",
                TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.UE_DEP_CODE, new FieldMetaData("ueDepCode",
                TFieldRequirementType.DEFAULT, new FieldValueMetaData(
                        TType.STRING)));
        tmpMap.put(_Fields.UE_DEP_NAME, new FieldMetaData("ueDepName",
                TFieldRequirementType.DEFAULT, new FieldValueMetaData(
                        TType.STRING)));
        tmpMap.put(_Fields.UE_ORDE, new FieldMetaData("ueOrde",
                TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.ANOMALY_FLAG, new FieldMetaData("anomalyFlag",
                TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.SYS_TYPE, new FieldMetaData("sysType",
                TFieldRequirementType.DEFAULT, new FieldValueMetaData(
                        TType.STRING)));
        // Describes a list whose elements are ReportCategory structs.
        tmpMap.put(
                _Fields.REPORT_CATEGORY_LIST,
                new FieldMetaData("reportCategoryList",
                        TFieldRequirementType.DEFAULT,
                        new ListMetaData(TType.LIST, new StructMetaData(
                                TType.STRUCT, ReportCategory.class))));
        // The unmodifiable wrapper keeps callers from altering the shared map, which is also
        // registered against DepOrder.class with FieldMetaData.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(DepOrder.class, metaDataMap);
    }

    /**
     * Leaves every reference null and every presence bit clear, so isSet reports false for all ten
     * fields.
     */
    public DepOrder() {
    }

    /**
     * Marks all three ints as set whatever their value, so depOrder = 0 still counts as present.
     * Reference arguments passed as null stay unset.
     */
    public DepOrder(String depCode, String depName, String resolutionCode,
            int depOrder, String ueDepCode, String ueDepName, int ueOrde,
            int anomalyFlag, String sysType,
            List<ReportCategory> reportCategoryList) {
        this();
        this.depCode = depCode;
        this.depName = depName;
        this.resolutionCode = resolutionCode;
        this.depOrder = depOrder;
        setDepOrderIsSet(true);
        this.ueDepCode = ueDepCode;
        this.ueDepName = ueDepName;
        this.ueOrde = ueOrde;
        setUeOrdeIsSet(true);
        this.anomalyFlag = anomalyFlag;
        setAnomalyFlagIsSet(true);
        this.sysType = sysType;
        this.reportCategoryList = reportCategoryList;
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public DepOrder(DepOrder other) {
        // Clearing and then OR-ing copies the other object's int presence bits exactly, before any
        // values are copied.
        __isset_bit_vector.clear();
        __isset_bit_vector.or(other.__isset_bit_vector);
        if (other.isSetDepCode()) {
            // Strings are immutable, so sharing the reference gives the copy its own value in
            // effect.
            this.depCode = other.depCode;
        }
        if (other.isSetDepName()) {
            this.depName = other.depName;
        }
        if (other.isSetResolutionCode()) {
            this.resolutionCode = other.resolutionCode;
        }
        // The ints are copied unconditionally. Whether they count as set comes from the bits
        // copied above.
        this.depOrder = other.depOrder;
        if (other.isSetUeDepCode()) {
            this.ueDepCode = other.ueDepCode;
        }
        if (other.isSetUeDepName()) {
            this.ueDepName = other.ueDepName;
        }
        this.ueOrde = other.ueOrde;
        this.anomalyFlag = other.anomalyFlag;
        if (other.isSetSysType()) {
            this.sysType = other.sysType;
        }
        if (other.isSetReportCategoryList()) {
            // The list is rebuilt, with each element passed through ReportCategory's copy
            // constructor, so changes to the copy's list do not reach the original's list object.
            List<ReportCategory> __this__reportCategoryList = new ArrayList<ReportCategory>();
            for (ReportCategory other_element : other.reportCategoryList) {
                __this__reportCategoryList.add(new ReportCategory(
                        other_element));
            }
            this.reportCategoryList = __this__reportCategoryList;
        }
    }

    /**
     * Returns an independent copy through the copy constructor.
     */
    public DepOrder deepCopy() {
        return new DepOrder(this);
    }

    @Override
    public void clear() {
        // Resets the object to the same state as the no-arg constructor: null references, cleared
        // bits and zeroed ints.
        this.depCode = null;
        this.depName = null;
        this.resolutionCode = null;
        // The bit is cleared and the value zeroed, so a later read of the getter cannot return a
        // stale number.
        setDepOrderIsSet(false);
        this.depOrder = 0;
        this.ueDepCode = null;
        this.ueDepName = null;
        setUeOrdeIsSet(false);
        this.ueOrde = 0;
        setAnomalyFlagIsSet(false);
        this.anomalyFlag = 0;
        this.sysType = null;
        this.reportCategoryList = null;
    }

    public String getDepCode() {
        return this.depCode;
    }

    /**
     * Returns this so setters can be chained. Passing null has the same effect as unsetDepCode.
     */
    public DepOrder setDepCode(String depCode) {
        this.depCode = depCode;
        return this;
    }

    public void unsetDepCode() {
        this.depCode = null;
    }

    /** Returns true if field depCode is set (has been assigned a value) and false otherwise */
    public boolean isSetDepCode() {
        return this.depCode != null;
    }

    /**
     * Only false has an effect (it nulls the field). true is a no-op, because presence follows
     * from the field being non-null.
     */
    public void setDepCodeIsSet(boolean value) {
        if (!value) {
            this.depCode = null;
        }
    }

    public String getDepName() {
        return this.depName;
    }

    public DepOrder setDepName(String depName) {
        this.depName = depName;
        return this;
    }

    public void unsetDepName() {
        this.depName = null;
    }

    /** Returns true if field depName is set (has been assigned a value) and false otherwise */
    public boolean isSetDepName() {
        return this.depName != null;
    }

    public void setDepNameIsSet(boolean value) {
        if (!value) {
            this.depName = null;
        }
    }

    public String getResolutionCode() {
        return this.resolutionCode;
    }

    public DepOrder setResolutionCode(String resolutionCode) {
        this.resolutionCode = resolutionCode;
        return this;
    }

    public void unsetResolutionCode() {
        this.resolutionCode = null;
    }

    /** Returns true if field resolutionCode is set (has been assigned a value) and false otherwise */
    public boolean isSetResolutionCode() {
        return this.resolutionCode != null;
    }

    public void setResolutionCodeIsSet(boolean value) {
        if (!value) {
            this.resolutionCode = null;
        }
    }

    public int getDepOrder() {
        return this.depOrder;
    }

    /**
     * Stores the value and sets bit 0, so even setDepOrder(0) makes the field present.
     */
    public DepOrder setDepOrder(int depOrder) {
        this.depOrder = depOrder;
        setDepOrderIsSet(true);
        return this;
    }

    public void unsetDepOrder() {
        // Clears only the presence bit; the old value stays in depOrder and getDepOrder still
        // returns it. The standard write writes the value whatever the bit says, while the tuple
        // write omits it.
        __isset_bit_vector.clear(__DEPORDER_ISSET_ID);
    }

    /** Returns true if field depOrder is set (has been assigned a value) and false otherwise */
    public boolean isSetDepOrder() {
        return __isset_bit_vector.get(__DEPORDER_ISSET_ID);
    }

    /**
     * true marks depOrder present and false marks it absent; the stored value is not touched.
     */
    public void setDepOrderIsSet(boolean value) {
        __isset_bit_vector.set(__DEPORDER_ISSET_ID, value);
    }

    public String getUeDepCode() {
        return this.ueDepCode;
    }

    public DepOrder setUeDepCode(String ueDepCode) {
        this.ueDepCode = ueDepCode;
        return this;
    }

    public void unsetUeDepCode() {
        this.ueDepCode = null;
    }

    /** Returns true if field ueDepCode is set (has been assigned a value) and false otherwise */
    public boolean isSetUeDepCode() {
        return this.ueDepCode != null;
    }

    public void setUeDepCodeIsSet(boolean value) {
        if (!value) {
            this.ueDepCode = null;
        }
    }

    public String getUeDepName() {
        return this.ueDepName;
    }

    public DepOrder setUeDepName(String ueDepName) {
        this.ueDepName = ueDepName;
        return this;
    }

    public void unsetUeDepName() {
        this.ueDepName = null;
    }

    /** Returns true if field ueDepName is set (has been assigned a value) and false otherwise */
    public boolean isSetUeDepName() {
        return this.ueDepName != null;
    }

    public void setUeDepNameIsSet(boolean value) {
        if (!value) {
            this.ueDepName = null;
        }
    }

    public int getUeOrde() {
        return this.ueOrde;
    }

    /**
     * Same pattern as setDepOrder, using bit 1.
     */
    public DepOrder setUeOrde(int ueOrde) {
        this.ueOrde = ueOrde;
        setUeOrdeIsSet(true);
        return this;
    }

    /**
     * Clears bit 1 only; ueOrde keeps its value.
     */
    public void unsetUeOrde() {
        __isset_bit_vector.clear(__UEORDE_ISSET_ID);
    }

    /** Returns true if field ueOrde is set (has been assigned a value) and false otherwise */
    public boolean isSetUeOrde() {
        return __isset_bit_vector.get(__UEORDE_ISSET_ID);
    }

    public void setUeOrdeIsSet(boolean value) {
        __isset_bit_vector.set(__UEORDE_ISSET_ID, value);
    }

    public int getAnomalyFlag() {
        return this.anomalyFlag;
    }

    /**
     * Same pattern as setDepOrder, using bit 2.
     */
    public DepOrder setAnomalyFlag(int anomalyFlag) {
        this.anomalyFlag = anomalyFlag;
        setAnomalyFlagIsSet(true);
        return this;
    }

    /**
     * Clears bit 2 only; anomalyFlag keeps its value.
     */
    public void unsetAnomalyFlag() {
        __isset_bit_vector.clear(__ANOMALYFLAG_ISSET_ID);
    }

    /** Returns true if field anomalyFlag is set (has been assigned a value) and false otherwise */
    public boolean isSetAnomalyFlag() {
        return __isset_bit_vector.get(__ANOMALYFLAG_ISSET_ID);
    }

    public void setAnomalyFlagIsSet(boolean value) {
        __isset_bit_vector.set(__ANOMALYFLAG_ISSET_ID, value);
    }

    public String getSysType() {
        return this.sysType;
    }

    public DepOrder setSysType(String sysType) {
        this.sysType = sysType;
        return this;
    }

    public void unsetSysType() {
        this.sysType = null;
    }

    /** Returns true if field sysType is set (has been assigned a value) and false otherwise */
    public boolean isSetSysType() {
        return this.sysType != null;
    }

    public void setSysTypeIsSet(boolean value) {
        if (!value) {
            this.sysType = null;
        }
    }

    /**
     * Treats an unset list as empty, so callers get 0 instead of a NullPointerException.
     */
    public int getReportCategoryListSize() {
        return (this.reportCategoryList == null) ? 0
                : this.reportCategoryList.size();
    }

    /**
     * Unlike the size method, returns null rather than an empty iterator when the list is unset.
     */
    public Iterator<ReportCategory> getReportCategoryListIterator() {
        return (this.reportCategoryList == null) ? null
                : this.reportCategoryList.iterator();
    }

    /**
     * Creates the list on first use, so adding to an unset field makes it set with one element.
     */
    public void addToReportCategoryList(ReportCategory elem) {
        if (this.reportCategoryList == null) {
            this.reportCategoryList = new ArrayList<ReportCategory>();
        }
        this.reportCategoryList.add(elem);
    }

    public List<ReportCategory> getReportCategoryList() {
        return this.reportCategoryList;
    }

    /**
     * Stores the caller's list by reference, so later changes the caller makes to that list show
     * up in this object.
     */
    public DepOrder setReportCategoryList(List<ReportCategory> reportCategoryList) {
        this.reportCategoryList = reportCategoryList;
        return this;
    }

    public void unsetReportCategoryList() {
        this.reportCategoryList = null;
    }

    /** Returns true if field reportCategoryList is set (has been assigned a value) and false otherwise */
    public boolean isSetReportCategoryList() {
        return this.reportCategoryList != null;
    }

    public void setReportCategoryListIsSet(boolean value) {
        if (!value) {
            this.reportCategoryList = null;
        }
    }

    /**
     * A null value unsets the field. Any other value is cast to the field's type, so a value of
     * the wrong type raises ClassCastException. The int cases check for null before unboxing,
     * which prevents a NullPointerException. Because Java switches on an enum reference, a null
     * field throws NullPointerException.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
        case DEP_CODE:
            if (value == null) {
                unsetDepCode();
            } else {
                setDepCode((String) value);
            }
            break;

        case DEP_NAME:
            if (value == null) {
                unsetDepName();
            } else {
                setDepName((String) value);
            }
            break;

        case RESOLUTION_CODE:
            if (value == null) {
                unsetResolutionCode();
            } else {
                setResolutionCode((String) value);
            }
            break;

        case DEP_ORDER:
            if (value == null) {
                unsetDepOrder();
            } else {
                setDepOrder((Integer) value);
            }
            break;

        case UE_DEP_CODE:
            if (value == null) {
                unsetUeDepCode();
            } else {
                setUeDepCode((String) value);
            }
            break;

        case UE_DEP_NAME:
            if (value == null) {
                unsetUeDepName();
            } else {
                setUeDepName((String) value);
            }
            break;

        case UE_ORDE:
            if (value == null) {
                unsetUeOrde();
            } else {
                setUeOrde((Integer) value);
            }
            break;

        case ANOMALY_FLAG:
            if (value == null) {
                unsetAnomalyFlag();
            } else {
                setAnomalyFlag((Integer) value);
            }
            break;

        case SYS_TYPE:
            if (value == null) {
                unsetSysType();
            } else {
                setSysType((String) value);
            }
            break;

        case REPORT_CATEGORY_LIST:
            if (value == null) {
                unsetReportCategoryList();
            } else {
                setReportCategoryList((List<ReportCategory>) value);
            }
            break;

        }
    }

    /**
     * The int cases return a boxed value even when the field is unset (for example, 0 after
     * clear()), so a caller cannot learn presence from this method and should use isSet. A null
     * field throws NullPointerException at the switch.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
        case DEP_CODE:
            return getDepCode();

        case DEP_NAME:
            return getDepName();

        case RESOLUTION_CODE:
            return getResolutionCode();

        case DEP_ORDER:
            return Integer.valueOf(getDepOrder());

        case UE_DEP_CODE:
            return getUeDepCode();

        case UE_DEP_NAME:
            return getUeDepName();

        case UE_ORDE:
            return Integer.valueOf(getUeOrde());

        case ANOMALY_FLAG:
            return Integer.valueOf(getAnomalyFlag());

        case SYS_TYPE:
            return getSysType();

        case REPORT_CATEGORY_LIST:
            return getReportCategoryList();

        }
        throw new IllegalStateException();
    }

    /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
    public boolean isSet(_Fields field) {
        // Rejects null explicitly with IllegalArgumentException instead of letting the switch
        // fail.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch (field) {
        case DEP_CODE:
            return isSetDepCode();
        case DEP_NAME:
            return isSetDepName();
        case RESOLUTION_CODE:
            return isSetResolutionCode();
        case DEP_ORDER:
            return isSetDepOrder();
        case UE_DEP_CODE:
            return isSetUeDepCode();
        case UE_DEP_NAME:
            return isSetUeDepName();
        case UE_ORDE:
            return isSetUeOrde();
        case ANOMALY_FLAG:
            return isSetAnomalyFlag();
        case SYS_TYPE:
            return isSetSysType();
        case REPORT_CATEGORY_LIST:
            return isSetReportCategoryList();
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object that) {
        // Delegates to the typed overload for DepOrder instances. Anything else, including null,
        // is unequal.
        if (that == null)
            return false;
        if (that instanceof DepOrder)
            return this.equals((DepOrder) that);
        return false;
    }

    /**
     * Each reference field must be either absent on both sides or present and equal on both sides.
     * The three ints are compared by value only; their presence flags are hardwired true, so set
     * bits are ignored. For example, two fresh objects where only one had setDepOrder(0) called
     * are still equal.
     */
    public boolean equals(DepOrder that) {
        if (that == null)
            return false;

        boolean this_present_depCode = true && this.isSetDepCode();
        boolean that_present_depCode = true && that.isSetDepCode();
        if (this_present_depCode || that_present_depCode) {
            if (!(this_present_depCode && that_present_depCode))
                return false;
            if (!this.depCode.equals(that.depCode))
                return false;
        }

        boolean this_present_depName = true && this.isSetDepName();
        boolean that_present_depName = true && that.isSetDepName();
        if (this_present_depName || that_present_depName) {
            if (!(this_present_depName && that_present_depName))
                return false;
            if (!this.depName.equals(that.depName))
                return false;
        }

        boolean this_present_resolutionCode = true
                && this.isSetResolutionCode();
        boolean that_present_resolutionCode = true
                && that.isSetResolutionCode();
        if (this_present_resolutionCode || that_present_resolutionCode) {
            if (!(this_present_resolutionCode && that_present_resolutionCode))
                return false;
            if (!this.resolutionCode.equals(that.resolutionCode))
                return false;
        }

        // Both flags are constant true, so the outer test always passes and only the values
        // decide.
        boolean this_present_depOrder = true;
        boolean that_present_depOrder = true;
        if (this_present_depOrder || that_present_depOrder) {
            if (!(this_present_depOrder && that_present_depOrder))
                return false;
            if (this.depOrder != that.depOrder)
                return false;
        }

        boolean this_present_ueDepCode = true && this.isSetUeDepCode();
        boolean that_present_ueDepCode = true && that.isSetUeDepCode();
        if (this_present_ueDepCode || that_present_ueDepCode) {
            if (!(this_present_ueDepCode && that_present_ueDepCode))
                return false;
            if (!this.ueDepCode.equals(that.ueDepCode))
                return false;
        }

        boolean this_present_ueDepName = true && this.isSetUeDepName();
        boolean that_present_ueDepName = true && that.isSetUeDepName();
        if (this_present_ueDepName || that_present_ueDepName) {
            if (!(this_present_ueDepName && that_present_ueDepName))
                return false;
            if (!this.ueDepName.equals(that.ueDepName))
                return false;
        }

        boolean this_present_ueOrde = true;
        boolean that_present_ueOrde = true;
        if (this_present_ueOrde || that_present_ueOrde) {
            if (!(this_present_ueOrde && that_present_ueOrde))
                return false;
            if (this.ueOrde != that.ueOrde)
                return false;
        }

        boolean this_present_anomalyFlag = true;
        boolean that_present_anomalyFlag = true;
        if (this_present_anomalyFlag || that_present_anomalyFlag) {
            if (!(this_present_anomalyFlag && that_present_anomalyFlag))
                return false;
            if (this.anomalyFlag != that.anomalyFlag)
                return false;
        }

        boolean this_present_sysType = true && this.isSetSysType();
        boolean that_present_sysType = true && that.isSetSysType();
        if (this_present_sysType || that_present_sysType) {
            if (!(this_present_sysType && that_present_sysType))
                return false;
            if (!this.sysType.equals(that.sysType))
                return false;
        }

        boolean this_present_reportCategoryList = true
                && this.isSetReportCategoryList();
        boolean that_present_reportCategoryList = true
                && that.isSetReportCategoryList();
        if (this_present_reportCategoryList || that_present_reportCategoryList) {
            if (!(this_present_reportCategoryList && that_present_reportCategoryList))
                return false;
            // List.equals compares size and then each pair of elements in order with
            // ReportCategory's equals.
            if (!this.reportCategoryList.equals(that.reportCategoryList))
                return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Returning a constant keeps hashCode consistent with equals for every pair of instances,
        // at the price of putting all instances in one hash bucket.
        return 0;
    }

    @SuppressWarnings("all")
    public int compareTo(DepOrder other) {
        // A null other throws NullPointerException here. The class-name comparison only matters
        // for a subclass, because the parameter type already restricts callers to DepOrder.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        // Fields are compared in id order and the first difference wins. For each field, unset
        // sorts before set, because Boolean false is less than true. For example, if this has no
        // depCode and the other does, the result is -1 before any later field is examined.
        int lastComparison = 0;
        DepOrder typedOther = (DepOrder) other;

        lastComparison = Boolean.valueOf(isSetDepCode()).compareTo(
                typedOther.isSetDepCode());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDepCode()) {
            lastComparison = TBaseHelper.compareTo(this.depCode,
                    typedOther.depCode);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetDepName()).compareTo(
                typedOther.isSetDepName());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDepName()) {
            lastComparison = TBaseHelper.compareTo(this.depName,
                    typedOther.depName);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetResolutionCode()).compareTo(
                typedOther.isSetResolutionCode());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetResolutionCode()) {
            lastComparison = TBaseHelper.compareTo(this.resolutionCode,
                    typedOther.resolutionCode);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // Unlike equals, the int fields here consult the presence bits, so two objects that equals
        // treats as equal can still compare unequal.
        lastComparison = Boolean.valueOf(isSetDepOrder()).compareTo(
                typedOther.isSetDepOrder());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDepOrder()) {
            lastComparison = TBaseHelper.compareTo(this.depOrder,
                    typedOther.depOrder);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetUeDepCode()).compareTo(
                typedOther.isSetUeDepCode());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetUeDepCode()) {
            lastComparison = TBaseHelper.compareTo(this.ueDepCode,
                    typedOther.ueDepCode);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetUeDepName()).compareTo(
                typedOther.isSetUeDepName());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetUeDepName()) {
            lastComparison = TBaseHelper.compareTo(this.ueDepName,
                    typedOther.ueDepName);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetUeOrde()).compareTo(
                typedOther.isSetUeOrde());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetUeOrde()) {
            lastComparison = TBaseHelper.compareTo(this.ueOrde,
                    typedOther.ueOrde);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetAnomalyFlag()).compareTo(
                typedOther.isSetAnomalyFlag());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetAnomalyFlag()) {
            lastComparison = TBaseHelper.compareTo(this.anomalyFlag,
                    typedOther.anomalyFlag);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetSysType()).compareTo(
                typedOther.isSetSysType());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetSysType()) {
            lastComparison = TBaseHelper.compareTo(this.sysType,
                    typedOther.sysType);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetReportCategoryList()).compareTo(
                typedOther.isSetReportCategoryList());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetReportCategoryList()) {
            lastComparison = TBaseHelper.compareTo(this.reportCategoryList,
                    typedOther.reportCategoryList);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    /**
     * Returns null for unknown ids, via findByThriftId.
     */
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    public void read(TProtocol iprot) throws TException {
        // Picks the standard or tuple scheme from the protocol and fills this object in place.
        // Fields that are absent from the input keep whatever values they already had.
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        // Prints all ten fields, including ints whose presence bit is clear and null references
        // shown as "null". Because first becomes false right after the first field, every later
        // field is preceded by ", ".
        StringBuilder sb = new StringBuilder("DepOrder(");
        boolean first = true;

        sb.append("depCode:");
        if (this.depCode == null) {
            sb.append("null");
        } else {
            sb.append(this.depCode);
        }
        first = false;
        if (!first)
            sb.append(", ");
        sb.append("depName:");
        if (this.depName == null) {
            sb.append("null");
        } else {
            sb.append(this.depName);
        }
        first = false;
        if (!first)
            sb.append(", ");
        sb.append("resolutionCode:");
        if (this.resolutionCode == null) {
            sb.append("null");
        } else {
            sb.append(this.resolutionCode);
        }
        first = false;
        if (!first)
            sb.append(", ");
        sb.append("depOrder:");
        sb.append(this.depOrder);
        first = false;
        if (!first)
            sb.append(", ");
        sb.append("ueDepCode:");
        if (this.ueDepCode == null) {
            sb.append("null");
        } else {
            sb.append(this.ueDepCode);
        }
        first = false;
        if (!first)
            sb.append(", ");
        sb.append("ueDepName:");
        if (this.ueDepName == null) {
            sb.append("null");
        } else {
            sb.append(this.ueDepName);
        }
        first = false;
        if (!first)
            sb.append(", ");
        sb.append("ueOrde:");
        sb.append(this.ueOrde);
        first = false;
        if (!first)
            sb.append(", ");
        sb.append("anomalyFlag:");
        sb.append(this.anomalyFlag);
        first = false;
        if (!first)
            sb.append(", ");
        sb.append("sysType:");
        if (this.sysType == null) {
            sb.append("null");
        } else {
            sb.append(this.sysType);
        }
        first = false;
        if (!first)
            sb.append(", ");
        sb.append("reportCategoryList:");
        if (this.reportCategoryList == null) {
            sb.append("null");
        } else {
            sb.append(this.reportCategoryList);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Contains no checks, so read and write accept any combination of set and unset fields.
     */
    public void validate() throws TException {
    }

    /**
     * Java serialization writes the object through the compact protocol. A TException is wrapped
     * in IOException, because writeObject may throw only IOException.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * readObject sees an instance whose field initializers did not run, so the bit vector must be
     * created here before read sets bits on it.
     */
    private void readObject(ObjectInputStream in) throws IOException,
            ClassNotFoundException {
        try {
            // The argument is only an initial size hint. BitSet grows as needed to hold bits 0 to
            // 2.
            __isset_bit_vector = new BitSet(1);
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    private static class DepOrderStandardSchemeFactory implements
            SchemeFactory {
        /**
         * Returns a new scheme object on each call.
         */
        public DepOrderStandardScheme getScheme() {
            return new DepOrderStandardScheme();
        }
    }

    private static class DepOrderStandardScheme extends
            StandardScheme<DepOrder> {
        /**
         * Reads field headers until a STOP header appears. A field is taken only when both its id
         * and its wire type match. A known id with the wrong type, or any unknown id, is skipped
         * with TProtocolUtil.skip, which lets data from a schema with more or different fields
         * still be read.
         */
        public void read(TProtocol iprot, DepOrder struct) throws TException {
            TField schemeField;
            iprot.readStructBegin();
            while (true) {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) {
                    break;
                }
                switch (schemeField.id) {
                case 1: // DEP_CODE
                    if (schemeField.type == TType.STRING) {
                        // For string fields the following setXIsSet(true) call is a no-op;
                        // presence comes from the non-null value just assigned.
                        struct.depCode = iprot.readString();
                        struct.setDepCodeIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 2: // DEP_NAME
                    if (schemeField.type == TType.STRING) {
                        struct.depName = iprot.readString();
                        struct.setDepNameIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 3: // RESOLUTION_CODE
                    if (schemeField.type == TType.STRING) {
                        struct.resolutionCode = iprot.readString();
                        struct.setResolutionCodeIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 4: // DEP_ORDER
                    if (schemeField.type == TType.I32) {
                        // Unlike the string cases, this isSet call matters: it sets bit 0 so that
                        // isSetDepOrder reports the field as present.
                        struct.depOrder = iprot.readI32();
                        struct.setDepOrderIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 5: // UE_DEP_CODE
                    if (schemeField.type == TType.STRING) {
                        struct.ueDepCode = iprot.readString();
                        struct.setUeDepCodeIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 6: // UE_DEP_NAME
                    if (schemeField.type == TType.STRING) {
                        struct.ueDepName = iprot.readString();
                        struct.setUeDepNameIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 7: // UE_ORDE
                    if (schemeField.type == TType.I32) {
                        struct.ueOrde = iprot.readI32();
                        struct.setUeOrdeIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 8: // ANOMALY_FLAG
                    if (schemeField.type == TType.I32) {
                        struct.anomalyFlag = iprot.readI32();
                        struct.setAnomalyFlagIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 9: // SYS_TYPE
                    if (schemeField.type == TType.STRING) {
                        struct.sysType = iprot.readString();
                        struct.setSysTypeIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 10: // REPORT_CATEGORY_LIST
                    if (schemeField.type == TType.LIST) {
                        {
                            // The list header supplies the element count, which is used to presize
                            // the ArrayList. Each element is then decoded by ReportCategory.read
                            // from the same protocol. The element type recorded in the header is
                            // not checked.
                            TList _list16 = iprot.readListBegin();
                            struct.reportCategoryList = new ArrayList<ReportCategory>(
                                    _list16.size);
                            for (int _i17 = 0; _i17 < _list16.size; ++_i17) {
                                ReportCategory _elem18;
                                _elem18 = new ReportCategory();
                                _elem18.read(iprot);
                                struct.reportCategoryList.add(_elem18);
                            }
                            iprot.readListEnd();
                        }
                        struct.setReportCategoryListIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                default:
                    // Skipping unknown ids consumes their bytes, so the next readFieldBegin lands
                    // on the following field header.
                    TProtocolUtil.skip(iprot, schemeField.type);
                }
                // Closes each field, whether it was taken or skipped, so the protocol stays
                // aligned for the next header.
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();

            struct.validate();
        }

        /**
         * Writes fields in id order. Null references are omitted, but the three ints are written
         * every time, whatever their presence bits say. A standard-scheme reader therefore always
         * sees all three ints as set, with 0 for ones that were never assigned.
         */
        public void write(TProtocol oprot, DepOrder struct) throws TException {
            struct.validate();

            oprot.writeStructBegin(STRUCT_DESC);
            if (struct.depCode != null) {
                oprot.writeFieldBegin(DEP_CODE_FIELD_DESC);
                oprot.writeString(struct.depCode);
                oprot.writeFieldEnd();
            }
            if (struct.depName != null) {
                oprot.writeFieldBegin(DEP_NAME_FIELD_DESC);
                oprot.writeString(struct.depName);
                oprot.writeFieldEnd();
            }
            if (struct.resolutionCode != null) {
                oprot.writeFieldBegin(RESOLUTION_CODE_FIELD_DESC);
                oprot.writeString(struct.resolutionCode);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldBegin(DEP_ORDER_FIELD_DESC);
            oprot.writeI32(struct.depOrder);
            oprot.writeFieldEnd();
            if (struct.ueDepCode != null) {
                oprot.writeFieldBegin(UE_DEP_CODE_FIELD_DESC);
                oprot.writeString(struct.ueDepCode);
                oprot.writeFieldEnd();
            }
            if (struct.ueDepName != null) {
                oprot.writeFieldBegin(UE_DEP_NAME_FIELD_DESC);
                oprot.writeString(struct.ueDepName);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldBegin(UE_ORDE_FIELD_DESC);
            oprot.writeI32(struct.ueOrde);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(ANOMALY_FLAG_FIELD_DESC);
            oprot.writeI32(struct.anomalyFlag);
            oprot.writeFieldEnd();
            if (struct.sysType != null) {
                oprot.writeFieldBegin(SYS_TYPE_FIELD_DESC);
                oprot.writeString(struct.sysType);
                oprot.writeFieldEnd();
            }
            if (struct.reportCategoryList != null) {
                oprot.writeFieldBegin(REPORT_CATEGORY_LIST_FIELD_DESC);
                {
                    // The header records STRUCT and the current size. Each element then writes its
                    // own nested struct.
                    oprot.writeListBegin(new TList(TType.STRUCT,
                            struct.reportCategoryList.size()));
                    for (ReportCategory _iter19 : struct.reportCategoryList) {
                        _iter19.write(oprot);
                    }
                    oprot.writeListEnd();
                }
                oprot.writeFieldEnd();
            }
            // The STOP marker ends the field sequence that the reader's loop breaks on.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    private static class DepOrderTupleSchemeFactory implements SchemeFactory {
        public DepOrderTupleScheme getScheme() {
            return new DepOrderTupleScheme();
        }
    }

    /**
     * Sends no field ids or types, so writer and reader must agree exactly on the bit positions
     * and the value order below. The ints are guarded by their presence bits, so unset ints are
     * sent neither as values nor as bits.
     */
    private static class DepOrderTupleScheme extends TupleScheme<DepOrder> {

        @Override
        public void write(TProtocol prot, DepOrder struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Bit i stands for the field with id i + 1. For example, an object with only depCode
            // and depOrder set gives bits 0 and 3.
            BitSet optionals = new BitSet();
            if (struct.isSetDepCode()) {
                optionals.set(0);
            }
            if (struct.isSetDepName()) {
                optionals.set(1);
            }
            if (struct.isSetResolutionCode()) {
                optionals.set(2);
            }
            if (struct.isSetDepOrder()) {
                optionals.set(3);
            }
            if (struct.isSetUeDepCode()) {
                optionals.set(4);
            }
            if (struct.isSetUeDepName()) {
                optionals.set(5);
            }
            if (struct.isSetUeOrde()) {
                optionals.set(6);
            }
            if (struct.isSetAnomalyFlag()) {
                optionals.set(7);
            }
            if (struct.isSetSysType()) {
                optionals.set(8);
            }
            if (struct.isSetReportCategoryList()) {
                optionals.set(9);
            }
            // Exactly 10 bits are written so the reader can read back a mask of the same width.
            oprot.writeBitSet(optionals, 10);
            // Values follow in the same order as the bits. In the example above this means the
            // depCode string and then the depOrder i32, with nothing for the other eight fields.
            if (struct.isSetDepCode()) {
                oprot.writeString(struct.depCode);
            }
            if (struct.isSetDepName()) {
                oprot.writeString(struct.depName);
            }
            if (struct.isSetResolutionCode()) {
                oprot.writeString(struct.resolutionCode);
            }
            if (struct.isSetDepOrder()) {
                oprot.writeI32(struct.depOrder);
            }
            if (struct.isSetUeDepCode()) {
                oprot.writeString(struct.ueDepCode);
            }
            if (struct.isSetUeDepName()) {
                oprot.writeString(struct.ueDepName);
            }
            if (struct.isSetUeOrde()) {
                oprot.writeI32(struct.ueOrde);
            }
            if (struct.isSetAnomalyFlag()) {
                oprot.writeI32(struct.anomalyFlag);
            }
            if (struct.isSetSysType()) {
                oprot.writeString(struct.sysType);
            }
            if (struct.isSetReportCategoryList()) {
                {
                    // Only the element count is written, as a plain i32 with no element-type
                    // header. Each element then writes itself.
                    oprot.writeI32(struct.reportCategoryList.size());
                    for (ReportCategory _iter20 : struct.reportCategoryList) {
                        _iter20.write(oprot);
                    }
                }
            }
        }

        @Override
        public void read(TProtocol prot, DepOrder struct) throws TException {
            // The cast means this scheme must be driven by a TTupleProtocol, and any other
            // protocol raises ClassCastException.
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Reads the 10-bit mask written by the tuple write; each set bit announces one value
            // in the fixed order.
            BitSet incoming = iprot.readBitSet(10);
            if (incoming.get(0)) {
                struct.depCode = iprot.readString();
                struct.setDepCodeIsSet(true);
            }
            if (incoming.get(1)) {
                struct.depName = iprot.readString();
                struct.setDepNameIsSet(true);
            }
            if (incoming.get(2)) {
                struct.resolutionCode = iprot.readString();
                struct.setResolutionCodeIsSet(true);
            }
            if (incoming.get(3)) {
                // Sets bit 0 after reading, so the int arrives marked present, matching the
                // sender's mask.
                struct.depOrder = iprot.readI32();
                struct.setDepOrderIsSet(true);
            }
            if (incoming.get(4)) {
                struct.ueDepCode = iprot.readString();
                struct.setUeDepCodeIsSet(true);
            }
            if (incoming.get(5)) {
                struct.ueDepName = iprot.readString();
                struct.setUeDepNameIsSet(true);
            }
            if (incoming.get(6)) {
                struct.ueOrde = iprot.readI32();
                struct.setUeOrdeIsSet(true);
            }
            if (incoming.get(7)) {
                struct.anomalyFlag = iprot.readI32();
                struct.setAnomalyFlagIsSet(true);
            }
            if (incoming.get(8)) {
                struct.sysType = iprot.readString();
                struct.setSysTypeIsSet(true);
            }
            if (incoming.get(9)) {
                {
                    // A TList is built here only to carry the size read as an i32; the STRUCT
                    // element type is assumed rather than read from the input.
                    TList _list21 = new TList(TType.STRUCT, iprot.readI32());
                    struct.reportCategoryList = new ArrayList<ReportCategory>(
                            _list21.size);
                    // Each element is decoded by ReportCategory.read on the same tuple protocol,
                    // in the order the writer emitted them.
                    for (int _i22 = 0; _i22 < _list21.size; ++_i22) {
                        ReportCategory _elem23;
                        _elem23 = new ReportCategory();
                        _elem23.read(iprot);
                        struct.reportCategoryList.add(_elem23);
                    }
                }
                struct.setReportCategoryListIsSet(true);
            }
        }
    }

}
