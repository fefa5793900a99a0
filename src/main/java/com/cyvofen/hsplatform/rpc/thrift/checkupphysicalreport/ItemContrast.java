/*
 * Holds one contrast record (a check-date string, an abnormal-flag string and a list of ItemInfo
 * structs) and converts it to and from Thrift protocols. The three public fields use null to mean
 * "not set", and every isSet, equals, compareTo and write path reads presence that way. read and
 * write look up a scheme factory by the protocol's scheme class. The standard scheme writes tagged
 * fields and skips unknown ones; the tuple scheme writes a presence bit set and then the bare
 * values in a fixed order. Java serialization is routed through the compact protocol, and the
 * _Fields enum plus metaDataMap expose field ids and types to generic Thrift code.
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

public class ItemContrast implements TBase<ItemContrast, ItemContrast._Fields>, Serializable, Cloneable {
    /**
     * Struct name written by writeStructBegin in the standard scheme; protocols that carry names
     * use it, and the read side does not check it.
     */
    private static final TStruct STRUCT_DESC = new TStruct("ItemContrast");

    /**
     * Wire descriptors for the standard scheme: the ids 1, 2 and 3 here must match the case labels
     * in ItemContrastStandardScheme.read and the _Fields ids, or fields would be skipped as
     * unknown on read.
     */
    private static final TField CHECK_DATE_FIELD_DESC = new TField("checkDate", TType.STRING, (short)1);
    private static final TField ABNORMAL_FLAG_FIELD_DESC = new TField("abnormalFlag", TType.STRING, (short)2);
    private static final TField ITEM_INFO_LIST_FIELD_DESC = new TField("itemInfoList", TType.LIST, (short)3);

    /**
     * Maps a protocol's scheme class to the factory that makes the codec for this struct; read and
     * write index it with the protocol's getScheme() result, so only standard and tuple protocols
     * are served.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
    static {
      schemes.put(StandardScheme.class, new ItemContrastStandardSchemeFactory());
      schemes.put(TupleScheme.class, new ItemContrastTupleSchemeFactory());
    }

    /**
     * Each field is absent when null; there is no separate isset bit, so assigning null is the
     * same as unsetting.
     */
    public String checkDate; // required
    public String abnormalFlag; // required
    /**
     * Elements are ItemInfo structs; the setters store the caller's list reference as is, so later
     * changes through that list are seen here.
     */
    public List<ItemInfo> itemInfoList; // required

    /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
    public enum _Fields implements TFieldIdEnum {
      /**
       * The short ids and names here mirror the TField descriptors and metaDataMap keys; changing
       * one without the others breaks lookup by id or name.
       */
      CHECK_DATE((short)1, "checkDate"),
      ABNORMAL_FLAG((short)2, "abnormalFlag"),
      ITEM_INFO_LIST((short)3, "itemInfoList");

      /**
       * Filled once during enum class initialization from every constant, so findByName answers
       * from this map and returns null for unknown or misspelled names.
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
        // Used by the protocol-driven code through fieldForId; any id other than 1, 2 or 3 gives
        // null rather than an exception.
        switch(fieldId) {
          case 1: // CHECK_DATE
            return CHECK_DATE;
          case 2: // ABNORMAL_FLAG
            return ABNORMAL_FLAG;
          case 3: // ITEM_INFO_LIST
            return ITEM_INFO_LIST;
          default:
            return null;
        }
      }

      /**
       * Find the _Fields constant that matches fieldId, throwing an exception
       * if it is not found.
       */
      public static _Fields findByThriftIdOrThrow(int fieldId) {
        // Same lookup as findByThriftId, but for callers that treat an unknown id as a programming
        // error, for example id 7 yields "Field 7 doesn't exist!".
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

    public static final Map<_Fields, FieldMetaData> metaDataMap;
    static {
      // An EnumMap keeps entries in declaration order and indexed by ordinal; it is wrapped
      // read-only before publication so no caller can alter the shared metadata.
      Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
      tmpMap.put(_Fields.CHECK_DATE, new FieldMetaData("checkDate", TFieldRequirementType.DEFAULT, 
          new FieldValueMetaData(TType.STRING)));
      tmpMap.put(_Fields.ABNORMAL_FLAG, new FieldMetaData("abnormalFlag", TFieldRequirementType.DEFAULT, 
          new FieldValueMetaData(TType.STRING)));
      tmpMap.put(_Fields.ITEM_INFO_LIST, new FieldMetaData("itemInfoList", TFieldRequirementType.DEFAULT, 
          new ListMetaData(TType.LIST, 
              new StructMetaData(TType.STRUCT, ItemInfo.class))));
      metaDataMap = Collections.unmodifiableMap(tmpMap);
      // Registers the metadata globally under this class so generic Thrift utilities can find
      // field types by struct class.
      FieldMetaData.addStructMetaDataMap(ItemContrast.class, metaDataMap);
    }

    public ItemContrast() {
    }

    /**
     * Stores the three arguments directly, including the list reference, without copying; null
     * arguments simply leave those fields unset.
     */
    public ItemContrast(
      String checkDate,
      String abnormalFlag,
      List<ItemInfo> itemInfoList)
    {
      this();
      this.checkDate = checkDate;
      this.abnormalFlag = abnormalFlag;
      this.itemInfoList = itemInfoList;
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public ItemContrast(ItemContrast other) {
      // Strings are immutable so sharing them is enough; only set fields are copied, so unset
      // fields stay null in the copy.
      if (other.isSetCheckDate()) {
        this.checkDate = other.checkDate;
      }
      if (other.isSetAbnormalFlag()) {
        this.abnormalFlag = other.abnormalFlag;
      }
      if (other.isSetItemInfoList()) {
        // Builds a fresh ArrayList and passes each element to ItemInfo's copy constructor, so
        // adding or removing items in either object's list does not affect the other.
        List<ItemInfo> __this__itemInfoList = new ArrayList<ItemInfo>();
        for (ItemInfo other_element : other.itemInfoList) {
          __this__itemInfoList.add(new ItemInfo(other_element));
        }
        this.itemInfoList = __this__itemInfoList;
      }
    }

    /**
     * Delegates to the copy constructor, so the copy has the same presence pattern as this object.
     */
    public ItemContrast deepCopy() {
      return new ItemContrast(this);
    }

    @Override
    public void clear() {
      // Returns the object to the state of the no-argument constructor, with all three fields
      // unset.
      this.checkDate = null;
      this.abnormalFlag = null;
      this.itemInfoList = null;
    }

    public String getCheckDate() {
      return this.checkDate;
    }

    /**
     * Setters return this so calls can be chained; passing null here has the same effect as
     * unsetCheckDate.
     */
    public ItemContrast setCheckDate(String checkDate) {
      this.checkDate = checkDate;
      return this;
    }

    public void unsetCheckDate() {
      this.checkDate = null;
    }

    /** Returns true if field checkDate is set (has been assigned a value) and false otherwise */
    public boolean isSetCheckDate() {
      return this.checkDate != null;
    }

    /**
     * Because presence is the null check, passing true changes nothing; only false has an effect,
     * clearing the value, which is why the readers call this with true only after assigning the
     * field.
     */
    public void setCheckDateIsSet(boolean value) {
      if (!value) {
        this.checkDate = null;
      }
    }

    public String getAbnormalFlag() {
      return this.abnormalFlag;
    }

    public ItemContrast setAbnormalFlag(String abnormalFlag) {
      this.abnormalFlag = abnormalFlag;
      return this;
    }

    public void unsetAbnormalFlag() {
      this.abnormalFlag = null;
    }

    /** Returns true if field abnormalFlag is set (has been assigned a value) and false otherwise */
    public boolean isSetAbnormalFlag() {
      return this.abnormalFlag != null;
    }

    public void setAbnormalFlagIsSet(boolean value) {
      if (!value) {
        this.abnormalFlag = null;
      }
    }

    /**
     * Yields 0 both when the list is unset and when it is set but empty, so it cannot tell those
     * two cases apart.
     */
    public int getItemInfoListSize() {
      return (this.itemInfoList == null) ? 0 : this.itemInfoList.size();
    }

    /**
     * Unlike the size method, this yields null rather than an empty iterator when the list is
     * unset, so callers must check before iterating.
     */
    public Iterator<ItemInfo> getItemInfoListIterator() {
      return (this.itemInfoList == null) ? null : this.itemInfoList.iterator();
    }

    /**
     * Creates the list lazily on the first add, which also marks the field as set; adding to a
     * list supplied through setItemInfoList mutates the caller's list.
     */
    public void addToItemInfoList(ItemInfo elem) {
      if (this.itemInfoList == null) {
        this.itemInfoList = new ArrayList<ItemInfo>();
      }
      this.itemInfoList.add(elem);
    }

    public List<ItemInfo> getItemInfoList() {
      return this.itemInfoList;
    }

    /**
     * Keeps the given reference rather than a copy, and a null argument unsets the field.
     */
    public ItemContrast setItemInfoList(List<ItemInfo> itemInfoList) {
      this.itemInfoList = itemInfoList;
      return this;
    }

    public void unsetItemInfoList() {
      this.itemInfoList = null;
    }

    /** Returns true if field itemInfoList is set (has been assigned a value) and false otherwise */
    public boolean isSetItemInfoList() {
      return this.itemInfoList != null;
    }

    public void setItemInfoListIsSet(boolean value) {
      if (!value) {
        this.itemInfoList = null;
      }
    }

    /**
     * Generic setter keyed by field: a null value unsets the field, otherwise the value is cast to
     * the field's type, so a value of the wrong type fails with ClassCastException.
     */
    public void setFieldValue(_Fields field, Object value) {
      switch (field) {
      case CHECK_DATE:
        if (value == null) {
          unsetCheckDate();
        } else {
          setCheckDate((String)value);
        }
        break;

      case ABNORMAL_FLAG:
        if (value == null) {
          unsetAbnormalFlag();
        } else {
          setAbnormalFlag((String)value);
        }
        break;

      case ITEM_INFO_LIST:
        if (value == null) {
          unsetItemInfoList();
        } else {
          // Unchecked cast: only the List itself is checked at runtime, so elements that are not
          // ItemInfo are only detected when they are read later.
          setItemInfoList((List<ItemInfo>)value);
        }
        break;

      }
    }

    /**
     * Returns the raw field value, which is null for an unset field; a null argument fails in the
     * switch with NullPointerException.
     */
    public Object getFieldValue(_Fields field) {
      switch (field) {
      case CHECK_DATE:
        return getCheckDate();

      case ABNORMAL_FLAG:
        return getAbnormalFlag();

      case ITEM_INFO_LIST:
        return getItemInfoList();

      }
      // Reached only if the switch does not cover a constant, which the three cases above prevent
      // for the current enum.
      throw new IllegalStateException();
    }

    /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
    public boolean isSet(_Fields field) {
      // A null field is rejected with an explicit exception instead of reaching the switch.
      if (field == null) {
        throw new IllegalArgumentException();
      }

      switch (field) {
      case CHECK_DATE:
        return isSetCheckDate();
      case ABNORMAL_FLAG:
        return isSetAbnormalFlag();
      case ITEM_INFO_LIST:
        return isSetItemInfoList();
      }
      throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object that) {
      if (that == null)
        return false;
      if (that instanceof ItemContrast)
        return this.equals((ItemContrast)that);
      return false;
    }

    /**
     * Compares field by field in id order: a field set on one side and unset on the other makes
     * the objects unequal, and two unset fields count as equal.
     */
    public boolean equals(ItemContrast that) {
      if (that == null)
        return false;

      boolean this_present_checkDate = true && this.isSetCheckDate();
      boolean that_present_checkDate = true && that.isSetCheckDate();
      // If checkDate is unset on both sides this block is skipped, so two objects with all fields
      // null are equal.
      if (this_present_checkDate || that_present_checkDate) {
        if (!(this_present_checkDate && that_present_checkDate))
          return false;
        if (!this.checkDate.equals(that.checkDate))
          return false;
      }

      boolean this_present_abnormalFlag = true && this.isSetAbnormalFlag();
      boolean that_present_abnormalFlag = true && that.isSetAbnormalFlag();
      if (this_present_abnormalFlag || that_present_abnormalFlag) {
        if (!(this_present_abnormalFlag && that_present_abnormalFlag))
          return false;
        if (!this.abnormalFlag.equals(that.abnormalFlag))
          return false;
      }

      boolean this_present_itemInfoList = true && this.isSetItemInfoList();
      boolean that_present_itemInfoList = true && that.isSetItemInfoList();
      if (this_present_itemInfoList || that_present_itemInfoList) {
        if (!(this_present_itemInfoList && that_present_itemInfoList))
          return false;
        // List.equals compares sizes and then elements pairwise with ItemInfo.equals, so element
        // order matters.
        if (!this.itemInfoList.equals(that.itemInfoList))
          return false;
      }

      return true;
    }

    @Override
    public int hashCode() {
      return 0;
    }

    @Override
    public int compareTo(ItemContrast other) {
      // Objects of different runtime classes are ordered by class name, so the field comparisons
      // below only run between same-class instances.
      if (!getClass().equals(other.getClass())) {
        return getClass().getName().compareTo(other.getClass().getName());
      }

      int lastComparison = 0;
      ItemContrast typedOther = (ItemContrast)other;

      // Presence decides first: Boolean false sorts before true, so an object with checkDate unset
      // orders before one with it set, giving -1 for this unset versus other set.
      lastComparison = Boolean.valueOf(isSetCheckDate()).compareTo(typedOther.isSetCheckDate());
      if (lastComparison != 0) {
        return lastComparison;
      }
      // Only when both sides have checkDate is the value compared, and the first non-zero result
      // among checkDate, abnormalFlag and itemInfoList in that order decides.
      if (isSetCheckDate()) {        lastComparison = TBaseHelper.compareTo(this.checkDate, typedOther.checkDate);
        if (lastComparison != 0) {
          return lastComparison;
        }
      }
      lastComparison = Boolean.valueOf(isSetAbnormalFlag()).compareTo(typedOther.isSetAbnormalFlag());
      if (lastComparison != 0) {
        return lastComparison;
      }
      if (isSetAbnormalFlag()) {        lastComparison = TBaseHelper.compareTo(this.abnormalFlag, typedOther.abnormalFlag);
        if (lastComparison != 0) {
          return lastComparison;
        }
      }
      lastComparison = Boolean.valueOf(isSetItemInfoList()).compareTo(typedOther.isSetItemInfoList());
      if (lastComparison != 0) {
        return lastComparison;
      }
      // The list comparison is delegated to TBaseHelper, which orders the two lists by its own
      // list rules over the ItemInfo elements.
      if (isSetItemInfoList()) {        lastComparison = TBaseHelper.compareTo(this.itemInfoList, typedOther.itemInfoList);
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
      // The protocol picks the codec: a tuple protocol reports TupleScheme and gets the compact
      // bit-set layout, others get the tagged standard layout; a new scheme object is made on each
      // call.
      schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    /**
     * Uses the same scheme lookup as read, so data must be read back with a protocol of the same
     * scheme type that wrote it.
     */
    public void write(TProtocol oprot) throws TException {
      schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
      StringBuilder sb = new StringBuilder("ItemContrast(");
      boolean first = true;

      sb.append("checkDate:");
      if (this.checkDate == null) {
        sb.append("null");
      } else {
        sb.append(this.checkDate);
      }
      first = false;
      if (!first) sb.append(", ");
      sb.append("abnormalFlag:");
      if (this.abnormalFlag == null) {
        sb.append("null");
      } else {
        sb.append(this.abnormalFlag);
      }
      first = false;
      if (!first) sb.append(", ");
      sb.append("itemInfoList:");
      if (this.itemInfoList == null) {
        sb.append("null");
      } else {
        sb.append(this.itemInfoList);
      }
      first = false;
      sb.append(")");
      return sb.toString();
    }

    public void validate() throws TException {
    }

    /**
     * Java serialization is replaced by a Thrift compact-protocol encoding written onto the object
     * stream; protocol errors are wrapped in IOException as the serialization API requires.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
      try {
        write(new TCompactProtocol(new TIOStreamTransport(out)));
      } catch (TException te) {
        throw new IOException(te);
      }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
      try {
        // Must decode with the same compact protocol writeObject used; the fields start null here,
        // so anything absent from the stream stays unset.
        read(new TCompactProtocol(new TIOStreamTransport(in)));
      } catch (TException te) {
        throw new IOException(te);
      }
    }

    /**
     * Stateless factory; each getScheme call returns a new standard codec instance.
     */
    private static class ItemContrastStandardSchemeFactory implements SchemeFactory {
      public ItemContrastStandardScheme getScheme() {
        return new ItemContrastStandardScheme();
      }
    }

    private static class ItemContrastStandardScheme extends StandardScheme<ItemContrast> {

      /**
       * Reads into the given struct without clearing it first, so a field absent from the input
       * keeps whatever value the struct already held.
       */
      public void read(TProtocol iprot, ItemContrast struct) throws TException {
        TField schemeField;
        iprot.readStructBegin();
        // Loops over tagged fields in whatever order they arrive until the STOP marker, so field
        // order on the wire does not matter.
        while (true)
        {
          schemeField = iprot.readFieldBegin();
          if (schemeField.type == TType.STOP) { 
            break;
          }
          // Dispatches on the numeric id, not the name; an id whose wire type does not match the
          // expected type is skipped rather than failing.
          switch (schemeField.id) {
            case 1: // CHECK_DATE
              if (schemeField.type == TType.STRING) {
                struct.checkDate = iprot.readString();
                struct.setCheckDateIsSet(true);
              } else { 
                // Skipping consumes the mismatched value so the stream stays aligned for the next
                // field header.
                TProtocolUtil.skip(iprot, schemeField.type);
              }
              break;
            case 2: // ABNORMAL_FLAG
              if (schemeField.type == TType.STRING) {
                struct.abnormalFlag = iprot.readString();
                struct.setAbnormalFlagIsSet(true);
              } else { 
                TProtocolUtil.skip(iprot, schemeField.type);
              }
              break;
            case 3: // ITEM_INFO_LIST
              if (schemeField.type == TType.LIST) {
                {
                  TList _list0 = iprot.readListBegin();
                  // The list is presized from the count in the list header, and each element is
                  // decoded in turn by ItemInfo.read on the same protocol.
                  struct.itemInfoList = new ArrayList<ItemInfo>(_list0.size);
                  for (int _i1 = 0; _i1 < _list0.size; ++_i1)
                  {
                    ItemInfo _elem2;
                    _elem2 = new ItemInfo();
                    _elem2.read(iprot);
                    struct.itemInfoList.add(_elem2);
                  }
                  iprot.readListEnd();
                }
                struct.setItemInfoListIsSet(true);
              } else { 
                TProtocolUtil.skip(iprot, schemeField.type);
              }
              break;
            // Unknown field ids, such as those written by a newer schema, are consumed and ignored
            // so older readers keep working.
            default:
              TProtocolUtil.skip(iprot, schemeField.type);
          }
          iprot.readFieldEnd();
        }
        iprot.readStructEnd();

        struct.validate();
      }

      public void write(TProtocol oprot, ItemContrast struct) throws TException {
        struct.validate();

        oprot.writeStructBegin(STRUCT_DESC);
        // Null fields are omitted entirely, so a reader sees them as absent rather than as empty
        // values.
        if (struct.checkDate != null) {
          oprot.writeFieldBegin(CHECK_DATE_FIELD_DESC);
          oprot.writeString(struct.checkDate);
          oprot.writeFieldEnd();
        }
        if (struct.abnormalFlag != null) {
          oprot.writeFieldBegin(ABNORMAL_FLAG_FIELD_DESC);
          oprot.writeString(struct.abnormalFlag);
          oprot.writeFieldEnd();
        }
        if (struct.itemInfoList != null) {
          oprot.writeFieldBegin(ITEM_INFO_LIST_FIELD_DESC);
          {
            oprot.writeListBegin(new TList(TType.STRUCT, struct.itemInfoList.size()));
            for (ItemInfo _iter3 : struct.itemInfoList)
            {
              _iter3.write(oprot);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
        // The STOP marker ends the field loop in the reader; without it the reader would keep
        // reading past this struct.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
      }

    }

    private static class ItemContrastTupleSchemeFactory implements SchemeFactory {
      public ItemContrastTupleScheme getScheme() {
        return new ItemContrastTupleScheme();
      }
    }

    private static class ItemContrastTupleScheme extends TupleScheme<ItemContrast> {

      @Override
      public void write(TProtocol prot, ItemContrast struct) throws TException {
        TTupleProtocol oprot = (TTupleProtocol) prot;
        // Bit 0 marks checkDate, bit 1 abnormalFlag and bit 2 itemInfoList; for example, with only
        // abnormalFlag and the list set, bits 1 and 2 are written, followed by one string, an int
        // count and the elements.
        BitSet optionals = new BitSet();
        if (struct.isSetCheckDate()) {
          optionals.set(0);
        }
        if (struct.isSetAbnormalFlag()) {
          optionals.set(1);
        }
        if (struct.isSetItemInfoList()) {
          optionals.set(2);
        }
        // The width 3 must equal the width passed to readBitSet in the tuple reader, since no
        // field headers follow to resynchronize.
        oprot.writeBitSet(optionals, 3);
        if (struct.isSetCheckDate()) {
          oprot.writeString(struct.checkDate);
        }
        if (struct.isSetAbnormalFlag()) {
          oprot.writeString(struct.abnormalFlag);
        }
        if (struct.isSetItemInfoList()) {
          {
            // Only the element count is written, with no element type, because the tuple reader
            // assumes struct elements in the same field order.
            oprot.writeI32(struct.itemInfoList.size());
            for (ItemInfo _iter4 : struct.itemInfoList)
            {
              _iter4.write(oprot);
            }
          }
        }
      }

      @Override
      public void read(TProtocol prot, ItemContrast struct) throws TException {
        TTupleProtocol iprot = (TTupleProtocol) prot;
        // Fields whose bit is clear are not touched, so they keep any value the struct already
        // held.
        BitSet incoming = iprot.readBitSet(3);
        if (incoming.get(0)) {
          struct.checkDate = iprot.readString();
          struct.setCheckDateIsSet(true);
        }
        if (incoming.get(1)) {
          struct.abnormalFlag = iprot.readString();
          struct.setAbnormalFlagIsSet(true);
        }
        if (incoming.get(2)) {
          {
            // Builds the list header locally from the bare count with the type fixed to struct,
            // then decodes that many ItemInfo values in sequence.
            TList _list5 = new TList(TType.STRUCT, iprot.readI32());
            struct.itemInfoList = new ArrayList<ItemInfo>(_list5.size);
            for (int _i6 = 0; _i6 < _list5.size; ++_i6)
            {
              ItemInfo _elem7;
              _elem7 = new ItemInfo();
              _elem7.read(iprot);
              struct.itemInfoList.add(_elem7);
            }
          }
          struct.setItemInfoListIsSet(true);
        }
      }
    }

}
