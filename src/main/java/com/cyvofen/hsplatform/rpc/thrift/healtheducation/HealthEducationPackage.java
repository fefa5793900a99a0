/*
 * Models a Thrift struct with three string fields and a list of HealthEducationItem structs, each
 * field treated as unset while it is null. Field ids 1 to 4 tie together the public fields, the
 * _Fields enum, the metadata map and the wire field descriptors. read and write pick a codec by
 * the protocol's scheme class. The standard scheme writes tagged fields ended by a stop marker,
 * and on read it skips unknown or mistyped fields. The tuple scheme writes a four-bit presence
 * mask followed by the set values in fixed id order. Java serialization goes through the same
 * write and read, using the compact protocol.
 */
package com.cyvofen.hsplatform.rpc.thrift.healtheducation;

import java.io.Serializable;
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
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

public class HealthEducationPackage implements TBase<com.cyvofen.hsplatform.rpc.thrift.healtheducation.HealthEducationPackage, com.cyvofen.hsplatform.rpc.thrift.healtheducation.HealthEducationPackage._Fields>, Serializable, Cloneable {
    /**
     * Struct name passed to writeStructBegin in the standard scheme.
     */
    private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("HealthEducationPackage");

    /**
     * Each wire descriptor pairs a field name with its Thrift type and the id that readers switch
     * on; these ids must match the _Fields constants and the read switch cases.
     */
    private static final org.apache.thrift.protocol.TField HEP_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("hepId", org.apache.thrift.protocol.TType.STRING, (short)1);
    private static final org.apache.thrift.protocol.TField HEPRELEASE_DATE_FIELD_DESC = new org.apache.thrift.protocol.TField("hepreleaseDate", org.apache.thrift.protocol.TType.STRING, (short)2);
    private static final org.apache.thrift.protocol.TField HEPTITLE_IMG_FIELD_DESC = new org.apache.thrift.protocol.TField("heptitleImg", org.apache.thrift.protocol.TType.STRING, (short)3);
    /**
     * Declared only as LIST here; the element type STRUCT is given in the list header at write
     * time.
     */
    private static final org.apache.thrift.protocol.TField HEPHEALTH_EDUCATIONLIST_FIELD_DESC = new org.apache.thrift.protocol.TField("hephealthEducationlist", org.apache.thrift.protocol.TType.LIST, (short)4);

    /**
     * Maps a protocol's scheme class to the factory that builds the codec; read and write look up
     * entries here, so only the two registered scheme classes are handled.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
    static {
        schemes.put(StandardScheme.class, new HealthEducationPackageStandardSchemeFactory());
        schemes.put(TupleScheme.class, new HealthEducationPackageTupleSchemeFactory());
    }

    /**
     * All four fields are public and use null as the only marker of "not set"; there is no
     * separate isset bit vector.
     */
    public String hepId;
    public String hepreleaseDate;
    public String heptitleImg;
    public List<HealthEducationItem> hephealthEducationlist;

    /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
    public enum _Fields implements TFieldIdEnum {
        /**
         * Each constant carries the wire id and the wire name; the name is the key of the byName
         * index.
         */
        HEP_ID((short)1, "hepId"),
        HEPRELEASE_DATE((short)2, "hepreleaseDate"),
        HEPTITLE_IMG((short)3, "heptitleImg"),
        HEPHEALTH_EDUCATIONLIST((short)4, "hephealthEducationlist");

        /**
         * Filled once by the static block below from every constant, giving findByName a lookup by
         * wire name.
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
            // Ids outside 1..4 fall to the default and yield null, which callers such as
            // fieldForId pass on unchanged.
            switch(fieldId) {
                case 1: // HEP_ID
                    return HEP_ID;
                case 2: // HEPRELEASE_DATE
                    return HEPRELEASE_DATE;
                case 3: // HEPTITLE_IMG
                    return HEPTITLE_IMG;
                case 4: // HEPHEALTH_EDUCATIONLIST
                    return HEPHEALTH_EDUCATIONLIST;
                default:
                    return null;
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, throwing an exception
         * if it is not found.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            // Wraps findByThriftId so an unknown id, such as 5, fails at once with
            // IllegalArgumentException instead of returning null.
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            return fields;
        }

        /**
         * Find the _Fields constant that matches name, or null if its not found.
         */
        public static _Fields findByName(String name) {
            // Exact, case-sensitive match on the wire name: "hepId" finds HEP_ID, while "HepId"
            // returns null.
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
     * Per-field metadata keyed by _Fields; it is wrapped as unmodifiable after construction, so
     * callers cannot alter it.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    static {
        // EnumMap keeps its entries in the enum's declaration order, which is also field id order.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.HEP_ID, new FieldMetaData("hepId", org.apache.thrift.TFieldRequirementType.DEFAULT, 
            new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.HEPRELEASE_DATE, new FieldMetaData("hepreleaseDate", org.apache.thrift.TFieldRequirementType.DEFAULT, 
            new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.HEPTITLE_IMG, new FieldMetaData("heptitleImg", org.apache.thrift.TFieldRequirementType.DEFAULT, 
            new FieldValueMetaData(TType.STRING)));
        // The list field is described as a list whose elements are HealthEducationItem structs.
        tmpMap.put(_Fields.HEPHEALTH_EDUCATIONLIST, new FieldMetaData("hephealthEducationlist", org.apache.thrift.TFieldRequirementType.DEFAULT, 
            new ListMetaData(TType.LIST, 
                new StructMetaData(TType.STRUCT, HealthEducationItem.class))));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers this map under the class in Thrift's global metadata registry, so code that
        // holds only the class can look up its field descriptions.
        FieldMetaData.addStructMetaDataMap(HealthEducationPackage.class, metaDataMap);
    }

    /**
     * Leaves every field null, that is, unset.
     */
    public HealthEducationPackage() {
    }

    public HealthEducationPackage(
      String hepId,
      String hepreleaseDate,
      String heptitleImg,
      List<HealthEducationItem> hephealthEducationlist)
    {
        // Stores the arguments as given; the list is kept by reference, so later changes to the
        // caller's list show up in this struct.
        this();
        this.hepId = hepId;
        this.hepreleaseDate = hepreleaseDate;
        this.heptitleImg = heptitleImg;
        this.hephealthEducationlist = hephealthEducationlist;
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public HealthEducationPackage(HealthEducationPackage other) {
        // Strings are shared with other because Java strings are immutable; only the list gets new
        // storage.
        if (other.isSetHepId()) {
            this.hepId = other.hepId;
        }
        if (other.isSetHepreleaseDate()) {
            this.hepreleaseDate = other.hepreleaseDate;
        }
        if (other.isSetHeptitleImg()) {
            this.heptitleImg = other.heptitleImg;
        }
        if (other.isSetHephealthEducationlist()) {
            // A fresh ArrayList is built and each element goes through HealthEducationItem's copy
            // constructor, so adding or removing elements on one struct leaves the other's list
            // unchanged.
            List<HealthEducationItem> __this__hephealthEducationlist = new ArrayList<HealthEducationItem>();
            for (HealthEducationItem other_element : other.hephealthEducationlist) {
                __this__hephealthEducationlist.add(new HealthEducationItem(other_element));
            }
            this.hephealthEducationlist = __this__hephealthEducationlist;
        }
    }

    /**
     * Delegates to the copy constructor.
     */
    public HealthEducationPackage deepCopy() {
        return new HealthEducationPackage(this);
    }

    /**
     * Sets all four fields to null, returning the struct to the state the no-arg constructor
     * leaves.
     */
    public void clear() {
        this.hepId = null;
        this.hepreleaseDate = null;
        this.heptitleImg = null;
        this.hephealthEducationlist = null;
    }

    public String getHepId() {
        return this.hepId;
    }

    /**
     * Returns this so setters can be chained; passing null has the same effect as unsetHepId.
     */
    public HealthEducationPackage setHepId(String hepId) {
        this.hepId = hepId;
        return this;
    }

    public void unsetHepId() {
        this.hepId = null;
    }

    /** Returns true if field hepId is set (has been assigned a value) and false otherwise */
    public boolean isSetHepId() {
        return this.hepId != null;
    }

    /**
     * Only false has an effect. true cannot mark a null field as set, so callers assign the value
     * first, as the read schemes do.
     */
    public void setHepIdIsSet(boolean value) {
        if (!value) {
            this.hepId = null;
        }
    }

    public String getHepreleaseDate() {
        return this.hepreleaseDate;
    }

    public HealthEducationPackage setHepreleaseDate(String hepreleaseDate) {
        this.hepreleaseDate = hepreleaseDate;
        return this;
    }

    public void unsetHepreleaseDate() {
        this.hepreleaseDate = null;
    }

    /** Returns true if field hepreleaseDate is set (has been assigned a value) and false otherwise */
    public boolean isSetHepreleaseDate() {
        return this.hepreleaseDate != null;
    }

    public void setHepreleaseDateIsSet(boolean value) {
        if (!value) {
            this.hepreleaseDate = null;
        }
    }

    public String getHeptitleImg() {
        return this.heptitleImg;
    }

    public HealthEducationPackage setHeptitleImg(String heptitleImg) {
        this.heptitleImg = heptitleImg;
        return this;
    }

    public void unsetHeptitleImg() {
        this.heptitleImg = null;
    }

    /** Returns true if field heptitleImg is set (has been assigned a value) and false otherwise */
    public boolean isSetHeptitleImg() {
        return this.heptitleImg != null;
    }

    public void setHeptitleImgIsSet(boolean value) {
        if (!value) {
            this.heptitleImg = null;
        }
    }

    /**
     * Reports 0 for an unset list, so size alone cannot tell an unset list from an empty one.
     */
    public int getHephealthEducationlistSize() {
        return (this.hephealthEducationlist == null) ? 0 : this.hephealthEducationlist.size();
    }

    /**
     * Unlike the size accessor, returns null rather than an empty iterator when the list is unset.
     */
    public java.util.Iterator<HealthEducationItem> getHephealthEducationlistIterator() {
        return (this.hephealthEducationlist == null) ? null : this.hephealthEducationlist.iterator();
    }

    /**
     * Creates an ArrayList on the first add, so adding to an unset field makes it set.
     */
    public void addToHephealthEducationlist(HealthEducationItem elem) {
        if (this.hephealthEducationlist == null) {
            this.hephealthEducationlist = new ArrayList<HealthEducationItem>();
        }
        this.hephealthEducationlist.add(elem);
    }

    public List<HealthEducationItem> getHephealthEducationlist() {
        return this.hephealthEducationlist;
    }

    /**
     * Stores the caller's list by reference, without copying it.
     */
    public HealthEducationPackage setHephealthEducationlist(List<HealthEducationItem> hephealthEducationlist) {
        this.hephealthEducationlist = hephealthEducationlist;
        return this;
    }

    public void unsetHephealthEducationlist() {
        this.hephealthEducationlist = null;
    }

    /** Returns true if field hephealthEducationlist is set (has been assigned a value) and false otherwise */
    public boolean isSetHephealthEducationlist() {
        return this.hephealthEducationlist != null;
    }

    public void setHephealthEducationlistIsSet(boolean value) {
        if (!value) {
            this.hephealthEducationlist = null;
        }
    }

    /**
     * Generic setter keyed by field: null unsets the field, otherwise the value is cast to the
     * field's type, so a value of the wrong type fails with ClassCastException.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
        case HEP_ID:
            if (value == null) {
                unsetHepId();
            } else {
                setHepId((String)value);
            }
            break;

        case HEPRELEASE_DATE:
            if (value == null) {
                unsetHepreleaseDate();
            } else {
                setHepreleaseDate((String)value);
            }
            break;

        case HEPTITLE_IMG:
            if (value == null) {
                unsetHeptitleImg();
            } else {
                setHeptitleImg((String)value);
            }
            break;

        case HEPHEALTH_EDUCATIONLIST:
            if (value == null) {
                unsetHephealthEducationlist();
            } else {
                // Unchecked cast: the element types are not checked here, only when the elements
                // are later used.
                setHephealthEducationlist((List<HealthEducationItem>)value);
            }
            break;

        }
    }

    /**
     * Returns null for unset fields; a null field argument makes the enum switch throw
     * NullPointerException.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
        case HEP_ID:
            return getHepId();

        case HEPRELEASE_DATE:
            return getHepreleaseDate();

        case HEPTITLE_IMG:
            return getHeptitleImg();

        case HEPHEALTH_EDUCATIONLIST:
            return getHephealthEducationlist();

        }
        // Unreachable for the four current constants; it covers any constant that has no case
        // above.
        throw new IllegalStateException();
    }

    /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
    public boolean isSet(_Fields field) {
        // Unlike getFieldValue, a null field is rejected explicitly with IllegalArgumentException.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch (field) {
        case HEP_ID:
            return isSetHepId();
        case HEPRELEASE_DATE:
            return isSetHepreleaseDate();
        case HEPTITLE_IMG:
            return isSetHeptitleImg();
        case HEPHEALTH_EDUCATIONLIST:
            return isSetHephealthEducationlist();
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object that) {
        // Delegates to the typed overload only for HealthEducationPackage instances; any other
        // type is unequal.
        if (that == null)
            return false;
        if (that instanceof HealthEducationPackage)
            return this.equals((HealthEducationPackage)that);
        return false;
    }

    public boolean equals(HealthEducationPackage that) {
        if (that == null)
            return false;

        // For each field, both unset counts as equal, exactly one set makes the structs unequal,
        // and both set compares the values; the "true &&" changes nothing.
        boolean this_present_hepId = true && this.isSetHepId();
        boolean that_present_hepId = true && that.isSetHepId();
        if (this_present_hepId || that_present_hepId) {
            if (!(this_present_hepId && that_present_hepId))
                return false;
            if (!this.hepId.equals(that.hepId))
                return false;
        }

        boolean this_present_hepreleaseDate = true && this.isSetHepreleaseDate();
        boolean that_present_hepreleaseDate = true && that.isSetHepreleaseDate();
        if (this_present_hepreleaseDate || that_present_hepreleaseDate) {
            if (!(this_present_hepreleaseDate && that_present_hepreleaseDate))
                return false;
            if (!this.hepreleaseDate.equals(that.hepreleaseDate))
                return false;
        }

        boolean this_present_heptitleImg = true && this.isSetHeptitleImg();
        boolean that_present_heptitleImg = true && that.isSetHeptitleImg();
        if (this_present_heptitleImg || that_present_heptitleImg) {
            if (!(this_present_heptitleImg && that_present_heptitleImg))
                return false;
            if (!this.heptitleImg.equals(that.heptitleImg))
                return false;
        }

        boolean this_present_hephealthEducationlist = true && this.isSetHephealthEducationlist();
        boolean that_present_hephealthEducationlist = true && that.isSetHephealthEducationlist();
        if (this_present_hephealthEducationlist || that_present_hephealthEducationlist) {
            if (!(this_present_hephealthEducationlist && that_present_hephealthEducationlist))
                return false;
            // Uses List.equals, so element order matters and each pair of elements is compared
            // with HealthEducationItem.equals.
            if (!this.hephealthEducationlist.equals(that.hephealthEducationlist))
                return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Returns the same value for every instance, which stays consistent with equals whatever
        // the field values are.
        return 0;
    }

    public int compareTo(com.cyvofen.hsplatform.rpc.thrift.healtheducation.HealthEducationPackage other) {
        // Objects of different runtime classes, such as a subclass, are ordered by class name
        // before any field is compared.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;
        com.cyvofen.hsplatform.rpc.thrift.healtheducation.HealthEducationPackage typedOther = (com.cyvofen.hsplatform.rpc.thrift.healtheducation.HealthEducationPackage)other;

        // Fields are compared in id order, and at each step an unset field sorts before a set one
        // because false orders before true. For example, a struct with hepId unset sorts before
        // one with hepId "a", whatever the later fields hold.
        lastComparison = Boolean.valueOf(isSetHepId()).compareTo(typedOther.isSetHepId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetHepId()) {
            // Reached only when both sides are set, since the presence comparison above returned
            // 0.
            lastComparison = TBaseHelper.compareTo(this.hepId, typedOther.hepId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetHepreleaseDate()).compareTo(typedOther.isSetHepreleaseDate());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetHepreleaseDate()) {
            lastComparison = TBaseHelper.compareTo(this.hepreleaseDate, typedOther.hepreleaseDate);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetHeptitleImg()).compareTo(typedOther.isSetHeptitleImg());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetHeptitleImg()) {
            lastComparison = TBaseHelper.compareTo(this.heptitleImg, typedOther.heptitleImg);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetHephealthEducationlist()).compareTo(typedOther.isSetHephealthEducationlist());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetHephealthEducationlist()) {
            lastComparison = TBaseHelper.compareTo(this.hephealthEducationlist, typedOther.hephealthEducationlist);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // Returning 0 means all four fields matched in presence and, where set, in value.
        return 0;
    }

    /**
     * Maps a wire id to its enum constant, or to null for ids outside 1..4.
     */
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
        // Chooses the codec by the protocol's scheme class: a tuple protocol gets the tuple scheme
        // and other protocols the standard scheme. A new scheme object is built on every call.
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        // Output lists every field in id order and prints null for unset ones; for hepId "a" and
        // an empty list it yields HealthEducationPackage(hepId:a, hepreleaseDate:null,
        // heptitleImg:null, hephealthEducationlist:[]).
        StringBuilder sb = new StringBuilder("HealthEducationPackage(");
        boolean first = true;

        sb.append("hepId:");
        if (this.hepId == null) {
            sb.append("null");
        } else {
            sb.append(this.hepId);
        }
        // first is set to false after each field, so the separator is always written before the
        // next field.
        first = false;
        if (!first) sb.append(", ");
        sb.append("hepreleaseDate:");
        if (this.hepreleaseDate == null) {
            sb.append("null");
        } else {
            sb.append(this.hepreleaseDate);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("heptitleImg:");
        if (this.heptitleImg == null) {
            sb.append("null");
        } else {
            sb.append(this.heptitleImg);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("hephealthEducationlist:");
        if (this.hephealthEducationlist == null) {
            sb.append("null");
        } else {
            // The list is rendered with List.toString, which uses each element's toString.
            sb.append(this.hephealthEducationlist);
        }
        first = false;
        sb.append(")");
        return sb.toString();
    }

    /**
     * No field is required, so nothing is checked here; both schemes still call it when reading
     * and writing.
     */
    public void validate() throws org.apache.thrift.TException {
    }

    /**
     * Java serialization writes the struct's Thrift compact encoding to the object stream in place
     * of default field serialization; a Thrift failure is rethrown as IOException.
     */
    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (org.apache.thrift.TException te) {
            throw new java.io.IOException(te);
        }
    }

    /**
     * Mirrors writeObject: the fields are filled by decoding the compact encoding, so the two
     * methods must stay paired.
     */
    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
        try {
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (org.apache.thrift.TException te) {
            throw new java.io.IOException(te);
        }
    }

    private static class HealthEducationPackageStandardSchemeFactory implements SchemeFactory {
        /**
         * Returns a new scheme instance on each call.
         */
        public HealthEducationPackageStandardScheme getScheme() {
            return new HealthEducationPackageStandardScheme();
        }
    }

    private static class HealthEducationPackageStandardScheme extends StandardScheme<HealthEducationPackage> {

        public void read(org.apache.thrift.protocol.TProtocol iprot, HealthEducationPackage struct) throws org.apache.thrift.TException {
            org.apache.thrift.protocol.TField schemeField;
            // Reads fields in whatever order they arrive until a STOP field. Fields absent from
            // the input keep their current values, so reading into a reused struct can leave
            // earlier values in place.
            iprot.readStructBegin();
            while (true)
            {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
                    break;
                }
                // Dispatches on the wire id; a known id that arrives with an unexpected type is
                // skipped, just like an unknown id.
                switch (schemeField.id) {
                    case 1: // HEP_ID
                        if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
                            struct.hepId = iprot.readString();
                            // Has no effect for true; the field already counts as set because it
                            // was just assigned a non-null value.
                            struct.setHepIdIsSet(true);
                        } else { 
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2: // HEPRELEASE_DATE
                        if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
                            struct.hepreleaseDate = iprot.readString();
                            struct.setHepreleaseDateIsSet(true);
                        } else { 
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3: // HEPTITLE_IMG
                        if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
                            struct.heptitleImg = iprot.readString();
                            struct.setHeptitleImgIsSet(true);
                        } else { 
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4: // HEPHEALTH_EDUCATIONLIST
                        if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
                            {
                                // The list header gives the element count, which sizes the
                                // ArrayList and bounds the loop; each element decodes itself from
                                // the same protocol.
                                org.apache.thrift.protocol.TList _list0 = iprot.readListBegin();
                                // Replaces any existing list rather than appending to it.
                                struct.hephealthEducationlist = new ArrayList<HealthEducationItem>(_list0.size);
                                for (int _i1 = 0; _i1 < _list0.size; ++_i1)
                                {
                                    HealthEducationItem _elem2;
                                    _elem2 = new HealthEducationItem();
                                    _elem2.read(iprot);
                                    struct.hephealthEducationlist.add(_elem2);
                                }
                                iprot.readListEnd();
                            }
                            struct.setHephealthEducationlistIsSet(true);
                        } else { 
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        // Fields with ids other than 1..4 are skipped using their declared type,
                        // so the rest of the struct still parses.
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            // Runs after all fields are read; validate has no checks for this struct.
            struct.validate();
        }

        public void write(org.apache.thrift.protocol.TProtocol oprot, HealthEducationPackage struct) throws org.apache.thrift.TException {
            // Validation runs before any output, so a failing check would leave nothing written.
            struct.validate();

            oprot.writeStructBegin(STRUCT_DESC);
            // Null fields are left out of the output entirely, and readers then treat them as
            // unset.
            if (struct.hepId != null) {
                oprot.writeFieldBegin(HEP_ID_FIELD_DESC);
                oprot.writeString(struct.hepId);
                oprot.writeFieldEnd();
            }
            if (struct.hepreleaseDate != null) {
                oprot.writeFieldBegin(HEPRELEASE_DATE_FIELD_DESC);
                oprot.writeString(struct.hepreleaseDate);
                oprot.writeFieldEnd();
            }
            if (struct.heptitleImg != null) {
                oprot.writeFieldBegin(HEPTITLE_IMG_FIELD_DESC);
                oprot.writeString(struct.heptitleImg);
                oprot.writeFieldEnd();
            }
            if (struct.hephealthEducationlist != null) {
                oprot.writeFieldBegin(HEPHEALTH_EDUCATIONLIST_FIELD_DESC);
                {
                    // The header records the element type STRUCT and the count taken from size()
                    // before the loop.
                    oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, struct.hephealthEducationlist.size()));
                    for (HealthEducationItem _iter3 : struct.hephealthEducationlist)
                    {
                        _iter3.write(oprot);
                    }
                    oprot.writeListEnd();
                }
                oprot.writeFieldEnd();
            }
            // The stop marker ends the field sequence that the read loop waits for.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    private static class HealthEducationPackageTupleSchemeFactory implements SchemeFactory {
        public HealthEducationPackageTupleScheme getScheme() {
            return new HealthEducationPackageTupleScheme();
        }
    }

    private static class HealthEducationPackageTupleScheme extends TupleScheme<HealthEducationPackage> {

        @Override
        public void write(org.apache.thrift.protocol.TProtocol prot, HealthEducationPackage struct) throws org.apache.thrift.TException {
            // The cast expects a TTupleProtocol; this scheme is chosen only for protocols that
            // report TupleScheme.
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Bit i records whether field id i+1 is set. For example, with only hepId and the list
            // set, bits 0 and 3 are set.
            BitSet optionals = new BitSet();
            if (struct.isSetHepId()) {
                optionals.set(0);
            }
            if (struct.isSetHepreleaseDate()) {
                optionals.set(1);
            }
            if (struct.isSetHeptitleImg()) {
                optionals.set(2);
            }
            if (struct.isSetHephealthEducationlist()) {
                optionals.set(3);
            }
            // Writes exactly 4 bits, matching the count that readBitSet(4) reads back.
            oprot.writeBitSet(optionals, 4);
            // Values follow in fixed id order with no field headers, so the reader depends on both
            // the bit set and this order.
            if (struct.isSetHepId()) {
                oprot.writeString(struct.hepId);
            }
            if (struct.isSetHepreleaseDate()) {
                oprot.writeString(struct.hepreleaseDate);
            }
            if (struct.isSetHeptitleImg()) {
                oprot.writeString(struct.heptitleImg);
            }
            if (struct.isSetHephealthEducationlist()) {
                {
                    // The list is written as an i32 count followed by the elements, with no
                    // element type byte.
                    oprot.writeI32(struct.hephealthEducationlist.size());
                    for (HealthEducationItem _iter4 : struct.hephealthEducationlist)
                    {
                        _iter4.write(oprot);
                    }
                }
            }
        }

        @Override
        public void read(org.apache.thrift.protocol.TProtocol prot, HealthEducationPackage struct) throws org.apache.thrift.TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Reads the same 4-bit mask; a clear bit leaves the matching field untouched.
            BitSet incoming = iprot.readBitSet(4);
            if (incoming.get(0)) {
                struct.hepId = iprot.readString();
                struct.setHepIdIsSet(true);
            }
            if (incoming.get(1)) {
                struct.hepreleaseDate = iprot.readString();
                struct.setHepreleaseDateIsSet(true);
            }
            if (incoming.get(2)) {
                struct.heptitleImg = iprot.readString();
                struct.setHeptitleImgIsSet(true);
            }
            if (incoming.get(3)) {
                {
                    // Rebuilds a list header from the bare i32 count, since the tuple encoding
                    // carries no element type.
                    org.apache.thrift.protocol.TList _list5 = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
                    struct.hephealthEducationlist = new ArrayList<HealthEducationItem>(_list5.size);
                    for (int _i6 = 0; _i6 < _list5.size; ++_i6)
                    {
                        HealthEducationItem _elem7;
                        _elem7 = new HealthEducationItem();
                        _elem7.read(iprot);
                        struct.hephealthEducationlist.add(_elem7);
                    }
                }
                // Has no effect; the field counts as set because the new list is non-null.
                struct.setHephealthEducationlistIsSet(true);
            }
        }
    }

}
