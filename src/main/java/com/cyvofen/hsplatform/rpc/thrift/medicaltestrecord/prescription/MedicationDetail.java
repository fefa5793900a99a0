/*
 * Holds one medication entry (name, code, rate, dayRate, a list of SubMedicationDetail entries and
 * a list of Week values) as an Apache Thrift struct and converts it to and from Thrift protocols.
 * read and write look up the protocol's scheme class in the static schemes map. They then hand the
 * object to either a field-tagged standard scheme or a compact tuple scheme, and both fill or dump
 * the public fields directly. The object fields count as present when they are non-null, while the
 * int dayRate keeps its presence in bit 0 of a private BitSet that the constructors, setters,
 * schemes and Java deserialization maintain. The static block registers the schemes and the field
 * metadata at class initialization, and Java serialization is routed through the Thrift compact
 * protocol.
 */
package com.cyvofen.hsplatform.rpc.thrift.medicaltestrecord.prescription;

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
import org.apache.thrift.meta_data.EnumMetaData;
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
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

public class MedicationDetail implements TBase<MedicationDetail, MedicationDetail._Fields>, Serializable, Cloneable {

    /**
     * Struct and field descriptors used only by the standard scheme's write. The byte is the
     * Thrift wire type (11 string, 8 i32, 15 list) and the short is the field id, which must match
     * the ids in _Fields and in the standard reader's switch.
     */
    private static final TStruct STRUCT_DESC = new TStruct("MedicationDetail");
    private static final TField NAME_FIELD_DESC = new TField("name", (byte)11, (short)1);
    private static final TField CODE_FIELD_DESC = new TField("code", (byte)11, (short)2);
    private static final TField RATE_FIELD_DESC = new TField("rate", (byte)8, (short)3);
    /**
     * Field id 4 is not assigned, so dayRate is id 5; the standard reader skips any incoming field
     * with id 4.
     */
    private static final TField DAY_RATE_FIELD_DESC = new TField("dayRate", (byte)8, (short)5);
    private static final TField DETAIL_FIELD_DESC = new TField("detail", (byte)15, (short)6);
    private static final TField DAY_FIELD_DESC = new TField("day", (byte)15, (short)7);
    /**
     * Maps a scheme class to the factory for it. It is filled once in the static block, and read
     * and write pick an entry with the protocol's getScheme().
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();

    public String name;
    
    /**
     * 诊疗代码
     */
    public String code;
    
    /**
     * 频率
     */
    public Rate rate;
    
    /**
     * 天数
     */
    public int dayRate;
    
    /**
     * 用药详细
     */
    public List<SubMedicationDetail> detail;
    
    /**
     * 服药星期
     */
    public List<Week> day;
    
    /**
     * Unmodifiable per-field metadata built in the static block. Each entry uses requirement 3,
     * Thrift's default requirement, and describes the value type: enums as type 16, and lists
     * together with their element type.
     */
    public static final Map<MedicationDetail._Fields, FieldMetaData> metaDataMap;

    /**
     * Index of dayRate's flag in __isset_bit_vector, needed because a primitive int cannot use
     * null to mean unset as the other fields do. The accessors below use the literal 0 rather than
     * this constant, so the two must stay equal.
     */
    private static final int __DAYRATE_ISSET_ID = 0;
    /**
     * readObject replaces this with a new BitSet, because Java deserialization of this class does
     * not run this initializer.
     */
    private BitSet __isset_bit_vector = new BitSet(1);
    /**
     * Maps each field to its Thrift id and wire name, for lookups by id and by name.
     */
    public enum _Fields implements TFieldIdEnum {
        NAME((short)1, "name"),
        CODE((short)2, "code"),
        RATE((short)3, "rate"),
        DAY_RATE((short)5, "dayRate"),
        DETAIL((short)6, "detail"),
        DAY((short)7, "day");

        /**
         * Filled in the enum's static block, which runs after every constant has been constructed;
         * Java does not let an enum constructor use this static map.
         */
        private static final Map<String, MedicationDetail._Fields> byName = new HashMap();
        private final short _thriftId;
        private final String _fieldName;

        /**
         * Returns null for any id not listed, including 4; callers that want an exception use
         * findByThriftIdOrThrow.
         */
        public static MedicationDetail._Fields findByThriftId(int fieldId) {
            switch(fieldId) {
            case 1:
                return NAME;
            case 2:
                return CODE;
            case 3:
                return RATE;
            case 5:
                return DAY_RATE;
            case 6:
                return DETAIL;
            case 7:
                return DAY;
            default:
                return null;
            }
        }

        /**
         * Turns the null from findByThriftId into an exception, for example "Field 4 doesn't
         * exist!" for id 4.
         */
        public static MedicationDetail._Fields findByThriftIdOrThrow(int fieldId) {
            MedicationDetail._Fields fields = findByThriftId(fieldId);
            if(fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn\'t exist!");
            } else {
                return fields;
            }
        }

        /**
         * Looks up by the wire name, such as "dayRate" rather than the constant name DAY_RATE, and
         * returns null for an unknown name.
         */
        public static MedicationDetail._Fields findByName(String name) {
            return (MedicationDetail._Fields)byName.get(name);
        }

        private _Fields(short thriftId, String fieldName) {
            this._thriftId = thriftId;
            this._fieldName = fieldName;
        }

        public short getThriftFieldId() {
            return this._thriftId;
        }

        public String getFieldName() {
            return this._fieldName;
        }

        static {
            Iterator fieldIterator = EnumSet.allOf(MedicationDetail._Fields.class).iterator();

            while(fieldIterator.hasNext()) {
                MedicationDetail._Fields field = (MedicationDetail._Fields)fieldIterator.next();
                byName.put(field.getFieldName(), field);
            }

        }
    }

    /**
     * Leaves every object field null and dayRate at 0 with its flag clear, so isSet reports no
     * field as set.
     */
    public MedicationDetail() {
    	
    }

    /**
     * Replaces this instance's isset bits with the other's and shares the name, code and rate
     * references. Each detail element is copied through SubMedicationDetail's copy constructor,
     * and day gets a new list holding the same Week values. dayRate is copied even when its flag
     * is clear, so the raw value survives the copy.
     */
    public MedicationDetail(MedicationDetail other) {
        this.__isset_bit_vector.clear();
        this.__isset_bit_vector.or(other.__isset_bit_vector);
        if(other.isSetName()) {
            this.name = other.name;
        }

        if(other.isSetCode()) {
            this.code = other.code;
        }

        if(other.isSetRate()) {
            this.rate = other.rate;
        }

        this.dayRate = other.dayRate;
        if(other.isSetDetail()) {
            ArrayList __this__detail = new ArrayList();
            Iterator elem = other.detail.iterator();

            while(elem.hasNext()) {
                SubMedicationDetail other_element = (SubMedicationDetail)elem.next();
                __this__detail.add(new SubMedicationDetail(other_element));
            }

            this.detail = __this__detail;
        }

        if(other.isSetDay()) {
            ArrayList __this__day = new ArrayList();
            Iterator dayIterator = other.day.iterator();

            while(dayIterator.hasNext()) {
                Week other_element1 = (Week)dayIterator.next();
                __this__day.add(other_element1);
            }

            this.day = __this__day;
        }

    }

    /**
     * Marks dayRate as set even when 0 is passed. The detail and day lists are stored by
     * reference, so later changes to the caller's lists show through here.
     */
    public MedicationDetail(String name, String code, Rate rate, int dayRate, List<SubMedicationDetail> detail, List<Week> day) {
        this();
        this.name = name;
        this.code = code;
        this.rate = rate;
        this.dayRate = dayRate;
        this.setDayRateIsSet(true);
        this.detail = detail;
        this.day = day;
    }

    /**
     * Gives the same result as the copy constructor: the copy's lists and detail elements are new
     * objects, so changing them leaves this instance untouched.
     */
    public MedicationDetail deepCopy() {
        return new MedicationDetail(this);
    }

    /**
     * Returns the instance to the state the no-argument constructor gives: every object field
     * null, dayRate 0 and its flag cleared.
     */
    public void clear() {
        this.name = null;
        this.code = null;
        this.rate = null;
        this.setDayRateIsSet(false);
        this.dayRate = 0;
        this.detail = null;
        this.day = null;
    }

    public String getName() {
        return this.name;
    }

    public MedicationDetail setName(String name) {
        this.name = name;
        return this;
    }

    public void unsetName() {
        this.name = null;
    }

    public boolean isSetName() {
        return this.name != null;
    }

    /**
     * Passing true does nothing, because name counts as present whenever it is non-null; the
     * readers call this with true after assigning the field. Passing false nulls the field, and
     * the code, rate, detail and day variants follow the same rule.
     */
    public void setNameIsSet(boolean value) {
        if(!value) {
            this.name = null;
        }

    }

    public String getCode() {
        return this.code;
    }

    public MedicationDetail setCode(String code) {
        this.code = code;
        return this;
    }

    public void unsetCode() {
        this.code = null;
    }

    public boolean isSetCode() {
        return this.code != null;
    }

    public void setCodeIsSet(boolean value) {
        if(!value) {
            this.code = null;
        }

    }

    public Rate getRate() {
        return this.rate;
    }

    public MedicationDetail setRate(Rate rate) {
        this.rate = rate;
        return this;
    }

    public void unsetRate() {
        this.rate = null;
    }

    public boolean isSetRate() {
        return this.rate != null;
    }

    public void setRateIsSet(boolean value) {
        if(!value) {
            this.rate = null;
        }

    }

    public int getDayRate() {
        return this.dayRate;
    }

    /**
     * Also raises the isset flag, so a 0 set here counts as present and the tuple scheme sends it.
     */
    public MedicationDetail setDayRate(int dayRate) {
        this.dayRate = dayRate;
        this.setDayRateIsSet(true);
        return this;
    }

    /**
     * Clears only the flag. dayRate keeps its last value, which getDayRate, equals and the
     * standard writer still see.
     */
    public void unsetDayRate() {
        this.__isset_bit_vector.clear(0);
    }

    public boolean isSetDayRate() {
        return this.__isset_bit_vector.get(0);
    }

    public void setDayRateIsSet(boolean value) {
        this.__isset_bit_vector.set(0, value);
    }

    /**
     * Treats an absent list as empty and returns 0, while getDetailIterator returns null for the
     * same case, so callers must check for null before iterating.
     */
    public int getDetailSize() {
        return this.detail == null?0:this.detail.size();
    }

    public Iterator<SubMedicationDetail> getDetailIterator() {
        return this.detail == null?null:this.detail.iterator();
    }

    /**
     * Creates the list on first use, which makes isSetDetail true from then on; elements are
     * appended without checks, null included.
     */
    public void addToDetail(SubMedicationDetail elem) {
        if(this.detail == null) {
            this.detail = new ArrayList();
        }

        this.detail.add(elem);
    }

    public List<SubMedicationDetail> getDetail() {
        return this.detail;
    }

    public MedicationDetail setDetail(List<SubMedicationDetail> detail) {
        this.detail = detail;
        return this;
    }

    public void unsetDetail() {
        this.detail = null;
    }

    public boolean isSetDetail() {
        return this.detail != null;
    }

    public void setDetailIsSet(boolean value) {
        if(!value) {
            this.detail = null;
        }

    }

    public int getDaySize() {
        return this.day == null?0:this.day.size();
    }

    public Iterator<Week> getDayIterator() {
        return this.day == null?null:this.day.iterator();
    }

    /**
     * Uses the same lazy creation as addToDetail, and the list accepts the same Week value more
     * than once.
     */
    public void addToDay(Week elem) {
        if(this.day == null) {
            this.day = new ArrayList();
        }

        this.day.add(elem);
    }

    public List<Week> getDay() {
        return this.day;
    }

    public MedicationDetail setDay(List<Week> day) {
        this.day = day;
        return this;
    }

    public void unsetDay() {
        this.day = null;
    }

    public boolean isSetDay() {
        return this.day != null;
    }

    public void setDayIsSet(boolean value) {
        if(!value) {
            this.day = null;
        }

    }

    /**
     * Generic setter keyed by _Fields: a null value unsets the field, and any other value is cast
     * to the field's type, so a value of the wrong type fails with ClassCastException. For
     * DAY_RATE the Integer is unboxed and setDayRate raises the flag. Lists are stored by
     * reference with unchecked element types, and a null field fails with NullPointerException at
     * the switch.
     */
    public void setFieldValue(MedicationDetail._Fields field, Object value) {
        switch(field) {
        case NAME:
            if(value == null) {
                this.unsetName();
            } else {
                this.setName((String)value);
            }
            break;
        case CODE:
            if(value == null) {
                this.unsetCode();
            } else {
                this.setCode((String)value);
            }
            break;
        case RATE:
            if(value == null) {
                this.unsetRate();
            } else {
                this.setRate((Rate)value);
            }
            break;
        case DAY_RATE:
            if(value == null) {
                this.unsetDayRate();
            } else {
                this.setDayRate((Integer)value);
            }
            break;
        case DETAIL:
            if(value == null) {
                this.unsetDetail();
            } else {
                this.setDetail((List)value);
            }
            break;
        case DAY:
            if(value == null) {
                this.unsetDay();
            } else {
                this.setDay((List)value);
            }
        }

    }

    /**
     * Returns dayRate boxed even when its flag is clear, so an unset dayRate reads as its stored
     * value (0 after construction or clear) rather than null. The object fields return null when
     * absent.
     */
    public Object getFieldValue(MedicationDetail._Fields field) {
        switch(field) {
        case NAME:
            return this.getName();
        case CODE:
            return this.getCode();
        case RATE:
            return this.getRate();
        case DAY_RATE:
            return Integer.valueOf(this.getDayRate());
        case DETAIL:
            return this.getDetail();
        case DAY:
            return this.getDay();
        default:
            throw new IllegalStateException();
        }
    }

    /**
     * Unlike getFieldValue, this throws IllegalArgumentException for a null field; presence
     * follows the same rules as the individual isSet methods.
     */
    public boolean isSet(MedicationDetail._Fields field) {
        if(field == null) {
            throw new IllegalArgumentException();
        } else {
            switch(field) {
            case NAME:
                return this.isSetName();
            case CODE:
                return this.isSetCode();
            case RATE:
                return this.isSetRate();
            case DAY_RATE:
                return this.isSetDayRate();
            case DETAIL:
                return this.isSetDetail();
            case DAY:
                return this.isSetDay();
            default:
                throw new IllegalStateException();
            }
        }
    }

    /**
     * Returns false for null or any other type and routes MedicationDetail arguments to the typed
     * overload.
     */
    public boolean equals(Object that) {
        return that == null?false:(that instanceof MedicationDetail?this.equals((MedicationDetail)that):false);
    }

    /**
     * Compares field by field in id order. A field absent on both sides counts as equal, a field
     * present on only one side makes the objects unequal, and a field present on both compares
     * values with equals. Lists compare in order, so two day lists holding the same Week values in
     * a different order are unequal.
     */
    public boolean equals(MedicationDetail that) {
        if(that == null) {
            return false;
        } else {
            boolean this_present_name = this.isSetName();
            boolean that_present_name = that.isSetName();
            if(this_present_name || that_present_name) {
                if(!this_present_name || !that_present_name) {
                    return false;
                }

                if(!this.name.equals(that.name)) {
                    return false;
                }
            }

            boolean this_present_code = this.isSetCode();
            boolean that_present_code = that.isSetCode();
            if(this_present_code || that_present_code) {
                if(!this_present_code || !that_present_code) {
                    return false;
                }

                if(!this.code.equals(that.code)) {
                    return false;
                }
            }

            boolean this_present_rate = this.isSetRate();
            boolean that_present_rate = that.isSetRate();
            if(this_present_rate || that_present_rate) {
                if(!this_present_rate || !that_present_rate) {
                    return false;
                }

                if(!this.rate.equals(that.rate)) {
                    return false;
                }
            }

            // Both presence values are fixed to true, so only the raw dayRate values are compared
            // and the isset flag plays no part. For example, two instances with dayRate 0, one
            // flagged and one not, are equal here.
            boolean this_present_dayRate = true;
            boolean that_present_dayRate = true;
            if(this_present_dayRate || that_present_dayRate) {
                if(!this_present_dayRate || !that_present_dayRate) {
                    return false;
                }

                if(this.dayRate != that.dayRate) {
                    return false;
                }
            }

            boolean this_present_detail = this.isSetDetail();
            boolean that_present_detail = that.isSetDetail();
            if(this_present_detail || that_present_detail) {
                if(!this_present_detail || !that_present_detail) {
                    return false;
                }

                if(!this.detail.equals(that.detail)) {
                    return false;
                }
            }

            boolean this_present_day = this.isSetDay();
            boolean that_present_day = that.isSetDay();
            if(this_present_day || that_present_day) {
                if(!this_present_day || !that_present_day) {
                    return false;
                }

                if(!this.day.equals(that.day)) {
                    return false;
                }
            }

            return true;
        }
    }

    public int hashCode() {
        return 0;
    }

    /**
     * Orders by class name first when the classes differ. Then, for each field in id order, an
     * instance lacking the field sorts before one that has it (Boolean false sorts before true),
     * and values are compared through TBaseHelper only when both have it. For example, if this has
     * no name and the other has one, the result is negative without looking at later fields; a
     * null argument fails at getClass.
     */
    public int compareTo(MedicationDetail other) {
        if(!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        } else {
            MedicationDetail typedOther = (MedicationDetail)other;
            int lastComparison = Boolean.valueOf(this.isSetName()).compareTo(Boolean.valueOf(typedOther.isSetName()));
            if(lastComparison != 0) {
                return lastComparison;
            } else {
                if(this.isSetName()) {
                    lastComparison = TBaseHelper.compareTo(this.name, typedOther.name);
                    if(lastComparison != 0) {
                        return lastComparison;
                    }
                }

                lastComparison = Boolean.valueOf(this.isSetCode()).compareTo(Boolean.valueOf(typedOther.isSetCode()));
                if(lastComparison != 0) {
                    return lastComparison;
                } else {
                    if(this.isSetCode()) {
                        lastComparison = TBaseHelper.compareTo(this.code, typedOther.code);
                        if(lastComparison != 0) {
                            return lastComparison;
                        }
                    }

                    lastComparison = Boolean.valueOf(this.isSetRate()).compareTo(Boolean.valueOf(typedOther.isSetRate()));
                    if(lastComparison != 0) {
                        return lastComparison;
                    } else {
                        if(this.isSetRate()) {
                            lastComparison = TBaseHelper.compareTo(this.rate, typedOther.rate);
                            if(lastComparison != 0) {
                                return lastComparison;
                            }
                        }

                        // Here dayRate's flag decides presence, so two instances with dayRate 0,
                        // one flagged and one not, return a nonzero result even though equals
                        // accepts them.
                        lastComparison = Boolean.valueOf(this.isSetDayRate()).compareTo(Boolean.valueOf(typedOther.isSetDayRate()));
                        if(lastComparison != 0) {
                            return lastComparison;
                        } else {
                            if(this.isSetDayRate()) {
                                lastComparison = TBaseHelper.compareTo(this.dayRate, typedOther.dayRate);
                                if(lastComparison != 0) {
                                    return lastComparison;
                                }
                            }

                            lastComparison = Boolean.valueOf(this.isSetDetail()).compareTo(Boolean.valueOf(typedOther.isSetDetail()));
                            if(lastComparison != 0) {
                                return lastComparison;
                            } else {
                                if(this.isSetDetail()) {
                                    lastComparison = TBaseHelper.compareTo(this.detail, typedOther.detail);
                                    if(lastComparison != 0) {
                                        return lastComparison;
                                    }
                                }

                                lastComparison = Boolean.valueOf(this.isSetDay()).compareTo(Boolean.valueOf(typedOther.isSetDay()));
                                if(lastComparison != 0) {
                                    return lastComparison;
                                } else {
                                    if(this.isSetDay()) {
                                        lastComparison = TBaseHelper.compareTo(this.day, typedOther.day);
                                        if(lastComparison != 0) {
                                            return lastComparison;
                                        }
                                    }

                                    return 0;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Delegates to _Fields.findByThriftId, so unknown ids, including 4, give null.
     */
    public MedicationDetail._Fields fieldForId(int fieldId) {
        return MedicationDetail._Fields.findByThriftId(fieldId);
    }

    /**
     * Picks the scheme from the protocol: protocols reporting StandardScheme read tagged fields,
     * while TTupleProtocol reports TupleScheme and reads the bit-set form. A scheme class with no
     * entry in schemes yields null, and the call then fails with NullPointerException.
     */
    public void read(TProtocol iprot) throws TException {
        ((SchemeFactory)schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    /**
     * Uses the same lookup as read. The writer must use the same scheme family as the later
     * reader, because the tuple form carries no field ids or types.
     */
    public void write(TProtocol oprot) throws TException {
        ((SchemeFactory)schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    /**
     * Prints every field, absent ones as null, separated by ", ", and dayRate prints its raw value
     * whatever its flag says. A new instance, for example, prints "MedicationDetail(name:null,
     * code:null, rate:null, dayRate:0, detail:null, day:null)". Lists print through their own
     * toString, and so through each element's toString.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("MedicationDetail(");
        boolean first = true;
        sb.append("name:");
        if(this.name == null) {
            sb.append("null");
        } else {
            sb.append(this.name);
        }

        first = false;
        if(!first) {
            sb.append(", ");
        }
        sb.append("code:");
        if(this.code == null) {
            sb.append("null");
        } else {
            sb.append(this.code);
        }

        first = false;
        if(!first) {
            sb.append(", ");
        }
        sb.append("rate:");
        if(this.rate == null) {
            sb.append("null");
        } else {
            sb.append(this.rate);
        }

        first = false;
        if(!first) {
            sb.append(", ");
        }
        sb.append("dayRate:");
        sb.append(this.dayRate);
        first = false;
        if(!first) {
            sb.append(", ");
        }
        sb.append("detail:");
        if(this.detail == null) {
            sb.append("null");
        } else {
            sb.append(this.detail);
        }

        first = false;
        if(!first) {
            sb.append(", ");
        }
        sb.append("day:");
        if(this.day == null) {
            sb.append("null");
        } else {
            sb.append(this.day);
        }

        sb.append(")");
        return sb.toString();
    }

    /**
     * The standard scheme calls this after reading the stop field and before writing. It has no
     * checks, so no field is required.
     */
    public void validate() throws TException {
    }

    /**
     * Java serialization hook that sends the state through the Thrift compact protocol over the
     * stream instead of default field serialization. TCompactProtocol reports StandardScheme, so
     * the standard writer does the work, and TException is wrapped in IOException as
     * ObjectOutputStream expects.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            this.write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Deserialization skips this class's field initializers, so __isset_bit_vector is null until
     * it is recreated here. It must exist before read raises dayRate's flag.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            this.__isset_bit_vector = new BitSet(1);
            this.read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }
    static {
        // Runs once at class initialization. It registers one factory per scheme family, keyed by
        // the class each protocol returns from getScheme, then builds the metadata map and
        // registers it with FieldMetaData under this class.
        schemes.put(StandardScheme.class, new MedicationDetail.MedicationDetailStandardSchemeFactory());
        schemes.put(TupleScheme.class, new MedicationDetail.MedicationDetailTupleSchemeFactory());
        // The EnumMap keeps entries in _Fields declaration order, and the unmodifiable wrapper
        // keeps callers from changing the public metaDataMap.
        Map tmpMap = new EnumMap(MedicationDetail._Fields.class);
        tmpMap.put(MedicationDetail._Fields.NAME, new FieldMetaData("name", (byte)3, new FieldValueMetaData((byte)11)));
        tmpMap.put(MedicationDetail._Fields.CODE, new FieldMetaData("code", (byte)3, new FieldValueMetaData((byte)11)));
        tmpMap.put(MedicationDetail._Fields.RATE, new FieldMetaData("rate", (byte)3, new EnumMetaData((byte)16, Rate.class)));
        tmpMap.put(MedicationDetail._Fields.DAY_RATE, new FieldMetaData("dayRate", (byte)3, new FieldValueMetaData((byte)8)));
        tmpMap.put(MedicationDetail._Fields.DETAIL, new FieldMetaData("detail", (byte)3, new ListMetaData((byte)15, new StructMetaData((byte)12, SubMedicationDetail.class))));
        tmpMap.put(MedicationDetail._Fields.DAY, new FieldMetaData("day", (byte)3, new ListMetaData((byte)15, new EnumMetaData((byte)16, Week.class))));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(MedicationDetail.class, metaDataMap);
    }

    /**
     * Tuple form: a 6-bit presence set in field order, followed by the values of the present
     * fields only, with no ids or types. Reader and writer must agree exactly on bit order and
     * value order.
     */
    private static class MedicationDetailTupleScheme extends TupleScheme<MedicationDetail> {

        public void write(TProtocol prot, MedicationDetail struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol)prot;
            // Bit i marks a field in declaration order: 0 name, 1 code, 2 rate, 3 dayRate, 4
            // detail, 5 day. For example, with only name and dayRate present, bits 0 and 3 are set
            // and the body is the name string followed by one i32.
            BitSet optionals = new BitSet();
            if(struct.isSetName()) {
                optionals.set(0);
            }

            if(struct.isSetCode()) {
                optionals.set(1);
            }

            if(struct.isSetRate()) {
                optionals.set(2);
            }

            if(struct.isSetDayRate()) {
                optionals.set(3);
            }

            if(struct.isSetDetail()) {
                optionals.set(4);
            }

            if(struct.isSetDay()) {
                optionals.set(5);
            }

            oprot.writeBitSet(optionals, 6);
            if(struct.isSetName()) {
                oprot.writeString(struct.name);
            }

            if(struct.isSetCode()) {
                oprot.writeString(struct.code);
            }

            if(struct.isSetRate()) {
                // rate travels as its enum's integer value, and dayRate is sent only when its flag
                // is set, unlike in the standard writer.
                oprot.writeI32(struct.rate.getValue());
            }

            if(struct.isSetDayRate()) {
                oprot.writeI32(struct.dayRate);
            }

            Iterator _iter9;
            if(struct.isSetDetail()) {
                // Lists go out as an i32 count followed by the elements. Each SubMedicationDetail
                // writes itself through the same tuple protocol, and each Week is written as its
                // integer value.
                oprot.writeI32(struct.detail.size());
                Iterator detailIterator = struct.detail.iterator();

                while(detailIterator.hasNext()) {
                    SubMedicationDetail _iter8 = (SubMedicationDetail)detailIterator.next();
                    _iter8.write(oprot);
                }
            }

            if(struct.isSetDay()) {
                oprot.writeI32(struct.day.size());

                // The loop body is empty; the update clause writes one value per element.
                for(_iter9 = struct.day.iterator(); _iter9.hasNext(); oprot.writeI32(((Week)_iter9.next()).getValue())) {
                    ;
                }
            }

        }

        /**
         * Consumes values in the order write produced them: first the 6-bit set, then each present
         * field in bit order. The assignments already make the object fields present, so among the
         * setXIsSet(true) calls only dayRate's changes state.
         */
        public void read(TProtocol prot, MedicationDetail struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol)prot;
            BitSet incoming = iprot.readBitSet(6);
            if(incoming.get(0)) {
                struct.name = iprot.readString();
                struct.setNameIsSet(true);
            }

            if(incoming.get(1)) {
                struct.code = iprot.readString();
                struct.setCodeIsSet(true);
            }

            if(incoming.get(2)) {
                struct.rate = Rate.findByValue(iprot.readI32());
                struct.setRateIsSet(true);
            }

            if(incoming.get(3)) {
                struct.dayRate = iprot.readI32();
                struct.setDayRateIsSet(true);
            }

            TList _list11;
            int _i12;
            if(incoming.get(4)) {
                // The TList only carries the element type and the count read from the stream. The
                // count sizes the ArrayList and bounds the loop, and a negative count makes the
                // ArrayList constructor throw IllegalArgumentException.
                _list11 = new TList((byte)12, iprot.readI32());
                struct.detail = new ArrayList(_list11.size);

                for(_i12 = 0; _i12 < _list11.size; ++_i12) {
                    SubMedicationDetail _elem13 = new SubMedicationDetail();
                    _elem13.read(iprot);
                    struct.detail.add(_elem13);
                }

                struct.setDetailIsSet(true);
            }

            if(incoming.get(5)) {
                _list11 = new TList((byte)8, iprot.readI32());
                struct.day = new ArrayList(_list11.size);

                for(_i12 = 0; _i12 < _list11.size; ++_i12) {
                    Week _elem15 = Week.findByValue(iprot.readI32());
                    struct.day.add(_elem15);
                }

                struct.setDayIsSet(true);
            }

        }
    }

    /**
     * Returns a new scheme object on every call; the scheme classes have no fields, so nothing
     * carries over between calls.
     */
    private static class MedicationDetailTupleSchemeFactory implements SchemeFactory {

        public MedicationDetail.MedicationDetailTupleScheme getScheme() {
            return new MedicationDetail.MedicationDetailTupleScheme();
        }
    }

    /**
     * Standard form: each value follows a field header with its id and wire type. The reader loops
     * over headers until the stop marker, so fields may arrive in any order and unknown ones are
     * skipped.
     */
    private static class MedicationDetailStandardScheme extends StandardScheme<MedicationDetail> {

        public void read(TProtocol iprot, MedicationDetail struct) throws TException {
            iprot.readStructBegin();

            while(true) {
                TField schemeField = iprot.readFieldBegin();
                // Type 0 is Thrift's STOP marker, so validate runs only after the whole struct has
                // been consumed.
                if(schemeField.type == 0) {
                    iprot.readStructEnd();
                    struct.validate();
                    return;
                }

                TList _list0;
                int _i1;
                SubMedicationDetail _elem2;
                // A known id with an unexpected wire type is skipped rather than rejected, leaving
                // that field unchanged. Id 4 and every id not listed fall through to the default
                // skip.
                switch(schemeField.id) {
                case 1:
                    if(schemeField.type == 11) {
                        struct.name = iprot.readString();
                        struct.setNameIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 2:
                    if(schemeField.type == 11) {
                        struct.code = iprot.readString();
                        struct.setCodeIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 3:
                    if(schemeField.type == 8) {
                        struct.rate = Rate.findByValue(iprot.readI32());
                        struct.setRateIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 4:
                default:
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
                case 5:
                    if(schemeField.type == 8) {
                        struct.dayRate = iprot.readI32();
                        struct.setDayRateIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 6:
                    if(schemeField.type == 15) {
                        // readListBegin supplies the element count, and each element is read as a
                        // full SubMedicationDetail struct before readListEnd closes the list.
                        _list0 = iprot.readListBegin();
                        struct.detail = new ArrayList(_list0.size);

                        for(_i1 = 0; _i1 < _list0.size; ++_i1) {
                            _elem2 = new SubMedicationDetail();
                            _elem2.read(iprot);
                            struct.detail.add(_elem2);
                        }

                        iprot.readListEnd();
                        struct.setDetailIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 7:
                    if(schemeField.type == 15) {
                        // day elements are read as i32 and mapped back through Week.findByValue,
                        // and the list keeps the order in which they arrived.
                        _list0 = iprot.readListBegin();
                        struct.day = new ArrayList(_list0.size);

                        for(_i1 = 0; _i1 < _list0.size; ++_i1) {
                            Week _elem5 = Week.findByValue(iprot.readI32());
                            struct.day.add(_elem5);
                        }

                        iprot.readListEnd();
                        struct.setDayIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                }

                iprot.readFieldEnd();
            }
        }

        /**
         * validate runs first, then each non-null object field is written with its descriptor.
         * dayRate is written on every call whatever its flag says, and a stop field ends the
         * struct so the reader's loop terminates.
         */
        public void write(TProtocol oprot, MedicationDetail struct) throws TException {
            struct.validate();
            oprot.writeStructBegin(MedicationDetail.STRUCT_DESC);
            if(struct.name != null) {
                oprot.writeFieldBegin(MedicationDetail.NAME_FIELD_DESC);
                oprot.writeString(struct.name);
                oprot.writeFieldEnd();
            }

            if(struct.code != null) {
                oprot.writeFieldBegin(MedicationDetail.CODE_FIELD_DESC);
                oprot.writeString(struct.code);
                oprot.writeFieldEnd();
            }

            if(struct.rate != null) {
                oprot.writeFieldBegin(MedicationDetail.RATE_FIELD_DESC);
                oprot.writeI32(struct.rate.getValue());
                oprot.writeFieldEnd();
            }

            // There is no presence check here, so an unset dayRate goes out as its stored value,
            // which is 0 after construction or clear.
            oprot.writeFieldBegin(MedicationDetail.DAY_RATE_FIELD_DESC);
            oprot.writeI32(struct.dayRate);
            oprot.writeFieldEnd();
            if(struct.detail != null) {
                oprot.writeFieldBegin(MedicationDetail.DETAIL_FIELD_DESC);
                // The element types in the list header, 12 (struct) for detail and 8 (i32) for
                // day, let a reader that does not know the field skip the list.
                oprot.writeListBegin(new TList((byte)12, struct.detail.size()));
                Iterator _iter6 = struct.detail.iterator();

                while(_iter6.hasNext()) {
                    SubMedicationDetail _iter7 = (SubMedicationDetail)_iter6.next();
                    _iter7.write(oprot);
                }

                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }

            if(struct.day != null) {
                oprot.writeFieldBegin(MedicationDetail.DAY_FIELD_DESC);
                oprot.writeListBegin(new TList((byte)8, struct.day.size()));
                Iterator _iter10 = struct.day.iterator();

                while(_iter10.hasNext()) {
                    Week _iter11 = (Week)_iter10.next();
                    oprot.writeI32(_iter11.getValue());
                }

                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }

            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Serves protocols that report StandardScheme, returning a fresh scheme object on each call.
     */
    private static class MedicationDetailStandardSchemeFactory implements SchemeFactory {

        public MedicationDetail.MedicationDetailStandardScheme getScheme() {
            return new MedicationDetail.MedicationDetailStandardScheme();
        }
    }
}
