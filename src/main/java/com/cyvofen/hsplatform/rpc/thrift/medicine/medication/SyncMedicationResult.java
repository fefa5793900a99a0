/*
 * Holds the outcome of a medication sync as a Thrift struct with two optional fields: a
 * ClouldSyncResult under field id 1 and a list of MedicationObject under field id 2. A field
 * counts as present exactly when it is non-null, so every isSet, unset and equality check comes
 * down to a null test. read and write look up a scheme by the protocol's scheme class: the
 * standard scheme writes tagged fields ended by a stop marker, and the tuple scheme writes a
 * presence bitset followed by the bare values. Java serialization is routed through the same write
 * and read over a compact protocol. The _Fields enum and metaDataMap let generic Thrift code find
 * fields by id or name and inspect their types.
 */
package com.cyvofen.hsplatform.rpc.thrift.medicine.medication;

import com.cyvofen.channel.common.rpc.thrift.cloud.ClouldSyncResult;

import java.util.ArrayList;
import java.util.BitSet;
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

public class SyncMedicationResult implements TBase<SyncMedicationResult, SyncMedicationResult._Fields>, java.io.Serializable, Cloneable{
	
    private static final TStruct STRUCT_DESC = new TStruct("SyncMedicationResult");

	/**
	 * Field ids 1 and 2 here must match the case labels in the standard scheme's read switch and
	 * in _Fields.findByThriftId, or written fields will be skipped on read.
	 */
	private static final TField CLOUD_SYNC_RESULT_FIELD_DESC = new TField("cloudSyncResult", TType.STRUCT, (short)1);
	private static final TField UPDATE_MEDICATION_LIST_FIELD_DESC = new TField("updateMedicationList", TType.LIST, (short)2);
    
    public ClouldSyncResult cloudSyncResult;
    public List<MedicationObject> updateMedicationList;
    
    public SyncMedicationResult() {
    }
    
    /**
     * Stores the given references as they are, so later changes to the caller's list show up in
     * this struct.
     */
    public SyncMedicationResult(ClouldSyncResult cloudSyncResult, List<MedicationObject> updateMedicationList) {
        this();
        this.cloudSyncResult = cloudSyncResult;
        this.updateMedicationList = updateMedicationList;
    }
    
    /**
     * Deep copy: the nested result and each list element are rebuilt through their own copy
     * constructors, so the copy shares no mutable objects with other. Unset fields stay null.
     */
    public SyncMedicationResult(SyncMedicationResult other) {
        if (other.isSetCloudSyncResult()) {
        	this.cloudSyncResult = new ClouldSyncResult(other.cloudSyncResult);
        }
        if (other.isSetUpdateMedicationList()) {
            // A fresh ArrayList is built even if the source list was a different List type, so the
            // copy's list is always an ArrayList.
            List<MedicationObject> __this__updateMedicationList = new ArrayList<MedicationObject>();
            for (MedicationObject other_element : other.updateMedicationList) {
                __this__updateMedicationList.add(new MedicationObject(other_element));
            }
            this.updateMedicationList = __this__updateMedicationList;
        }
    }
    
    public SyncMedicationResult deepCopy() {
        return new SyncMedicationResult(this);
    }

    @Override
    public void clear() {
    	cloudSyncResult = null;
    	updateMedicationList = null;
    }
    
    public ClouldSyncResult getCloudSyncResult() {
        return this.cloudSyncResult;
    }
    
    public SyncMedicationResult setCloudSyncResult(ClouldSyncResult cloudSyncResult) {
        this.cloudSyncResult = cloudSyncResult;
        return this;
    }
    
    public void unsetCloudSyncResult() {
        this.cloudSyncResult = null;
    }
    
    public boolean isSetCloudSyncResult() {
    	return this.cloudSyncResult != null;
    }
    
    /**
     * Passing true has no effect because presence is derived from the reference being non-null, so
     * only false changes state by clearing the field.
     */
    public void setCloudSyncResultIsSet(boolean value) {
    	if (!value) {
    		this.cloudSyncResult = null;
    	}
    }

    public int getUpdateMedicationListSize() {
        return (this.updateMedicationList == null) ? 0 : this.updateMedicationList.size();
    }
    
    /**
     * Returns null, not an empty iterator, when the list is unset, so callers must check before
     * iterating.
     */
    public java.util.Iterator<MedicationObject> getUpdateMedicationListIterator() {
        return (this.updateMedicationList == null) ? null : this.updateMedicationList.iterator();
    }
    
    /**
     * Creates the list lazily, so the first add also makes the field count as set.
     */
    public void addToUpdateMedicationList(MedicationObject elem) {
        if (this.updateMedicationList == null) {
            this.updateMedicationList = new ArrayList<MedicationObject>();
        }
        this.updateMedicationList.add(elem);
    }
    
    public List<MedicationObject> getUpdateMedicationList() {
        return this.updateMedicationList;
    }
    
    public SyncMedicationResult setUpdateMedicationList(List<MedicationObject> updateMedicationList) {
        this.updateMedicationList = updateMedicationList;
        return this;
    }
    
    public void unsetUpdateMedicationList() {
        this.updateMedicationList = null;
    }
    
    public boolean isSetUpdateMedicationList() {
        return this.updateMedicationList != null;
    }
    
    /**
     * As with the other flag setter, only false does anything and it drops the whole list.
     */
    public void setUpdateMedicationListIsSet(boolean value) {
        if (!value) {
            this.updateMedicationList = null;
        }
    }

	/**
	 * Generic setter used by reflective Thrift code; a null value unsets the field, and a non-null
	 * value is cast without checks, so a wrong type fails with ClassCastException.
	 */
	@Override
	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
		case CLOUD_SYNC_RESULT:
			if (value == null) {
				unsetCloudSyncResult();
			} else {
				setCloudSyncResult((ClouldSyncResult)value);
			}
			break;
		case UPDATE_MEDICATION_LIST:
			if (value == null) {
				unsetUpdateMedicationList();
			} else {
				setUpdateMedicationList((List<MedicationObject>)(value));
			}
			break;
		}
	}

	@Override
	public Object getFieldValue(_Fields field) {
		switch (field) {
		case CLOUD_SYNC_RESULT:
			return getCloudSyncResult();
		case UPDATE_MEDICATION_LIST:
			return getUpdateMedicationList();
		}
		// Reached only if a new _Fields constant is added without a matching case above.
		throw new IllegalStateException();
	}

	@Override
	public boolean isSet(_Fields field) {
		// A null field is rejected before the switch, which would otherwise throw
		// NullPointerException on it.
		if (field == null) {
            throw new IllegalArgumentException();
        }

        switch (field) {
        case CLOUD_SYNC_RESULT:
			return isSetCloudSyncResult();
        case UPDATE_MEDICATION_LIST:
            return isSetUpdateMedicationList();
        }
        throw new IllegalStateException();
	}

	@Override
	public boolean equals(Object that) {
		if (that == null)
            return false;
        if (that instanceof SyncMedicationResult)
            return this.equals((SyncMedicationResult)that);
        return false;
	}
	
	/**
	 * Two structs are equal when each field is either unset in both or set in both with equal
	 * values; for example, one side with an empty list and the other with a null list are not
	 * equal, because an empty list still counts as set.
	 */
	public boolean equals(SyncMedicationResult that) {
        if (that == null)
            return false;

        boolean result = false;
        
        boolean this_present_cloudSyncResult = true && this.isSetCloudSyncResult();
        boolean that_present_cloudSyncResult = true && that.isSetCloudSyncResult();
        if (this_present_cloudSyncResult || that_present_cloudSyncResult) {
            // Exactly one side has the field set, so the structs differ.
            if (!this_present_cloudSyncResult || !that_present_cloudSyncResult)
            	return result;
            if (!this.cloudSyncResult.equals(that.cloudSyncResult))
            	return result;
        }
        
        boolean this_present_updateMedicationList = true && this.isSetUpdateMedicationList();
        boolean that_present_updateMedicationList = true && that.isSetUpdateMedicationList();
        if (this_present_updateMedicationList || that_present_updateMedicationList) {
            if (!this_present_updateMedicationList || !that_present_updateMedicationList)
                return result;
            // Uses List.equals, so element order matters and each MedicationObject is compared
            // with its own equals.
            if (!this.updateMedicationList.equals(that.updateMedicationList))
                return result;
        }
        
        result = true;
        return result;
    }
	
	@Override
	public int hashCode() {
		return 0;
	}

	/**
	 * Orders by presence first and then by value for each field in id order; an unset field sorts
	 * before a set one because Boolean false compares below true.
	 */
	@Override
	public int compareTo(SyncMedicationResult other) {
		// Objects of different runtime classes are ordered by class name, so subclasses still
		// compare consistently.
		if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        
        int lastComparison = 0;
        SyncMedicationResult typedOther = (SyncMedicationResult)other;
        
        lastComparison = Boolean.valueOf(isSetCloudSyncResult()).compareTo(typedOther.isSetCloudSyncResult());
        if (lastComparison != 0)
            return lastComparison;
        if (isSetCloudSyncResult()) {
            lastComparison = TBaseHelper.compareTo(this.cloudSyncResult, typedOther.cloudSyncResult);
            if (lastComparison != 0)
                return lastComparison;
        }
        
        lastComparison = Boolean.valueOf(isSetUpdateMedicationList()).compareTo(typedOther.isSetUpdateMedicationList());
        if (lastComparison != 0)
            return lastComparison;
        if (isSetUpdateMedicationList()) {
            // TBaseHelper compares the lists element by element, and if one list is a prefix of
            // the other the shorter one sorts first.
            lastComparison = TBaseHelper.compareTo(this.updateMedicationList, typedOther.updateMedicationList);
            if (lastComparison != 0)
                return lastComparison;
        }
        
        return 0;
	}

	@Override
	public _Fields fieldForId(int fieldId) {
		return _Fields.findByThriftId(fieldId);
	}

	@Override
	public void read(TProtocol iprot) throws TException {
		// Picks the standard or tuple scheme according to the protocol's own scheme class, then
		// lets that scheme fill this object.
		schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
	}

	@Override
	public void write(TProtocol oprot) throws TException {
		schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("SyncMedicationResult(");
        
		sb.append("cloudSyncResult:");
        if (this.cloudSyncResult == null) {
            sb.append("null");
        } else {
            sb.append(this.cloudSyncResult);
        }
        // Because first is false from the start, the separator is always written before the list
        // entry.
        boolean first = false;
        
        if (!first) sb.append(", ");
        sb.append("updateMedicationList:");
        if (this.updateMedicationList == null) {
            sb.append("null");
        } else {
            sb.append(this.updateMedicationList);
        }
        
        sb.append(")");
        return sb.toString();
	}
	
	/**
	 * Keyed by scheme class; read and write look up the protocol's scheme class here, which is why
	 * both factories are registered in the static block.
	 */
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
    static {
        schemes.put(StandardScheme.class, new SyncMedicationResultStandardSchemeFactory());
        schemes.put(TupleScheme.class, new SyncMedicationResultTupleSchemeFactory());
    }
    
    public enum _Fields implements TFieldIdEnum {

    	CLOUD_SYNC_RESULT((short)1, "cloudSyncResult"),
    	UPDATE_MEDICATION_LIST((short)2, "updateMedicationList");

        /**
         * Filled once when the enum is initialised, mapping each wire name such as
         * "updateMedicationList" to its constant.
         */
        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
        
        static {
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }
        
        /**
         * Returns null for unknown ids, which lets callers skip fields from newer senders instead
         * of failing.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch(fieldId) {
            case 1: return CLOUD_SYNC_RESULT;
            case 2: return UPDATE_MEDICATION_LIST;
            default:
                return null;
            }
        }
        
        /**
         * For callers that treat an unknown id as an error: findByThriftIdOrThrow(3) throws with
         * the message "Field 3 doesn't exist!".
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            return fields;
        }

        public static _Fields findByName(String name) {
            return byName.get(name);
        }
        
        private final short _thriftId;
        private final String _fieldName;
        
        _Fields(short thriftId, String fieldName) {
            _thriftId = thriftId;
            _fieldName = fieldName;
        }

        @Override
        public short getThriftFieldId() {
            return _thriftId;
        }

        @Override
        public String getFieldName() {
            return _fieldName;
        }
    }
    
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    
    static {
        // An EnumMap keeps entries in field-id order; the map is made unmodifiable and then
        // registered with FieldMetaData so generic Thrift code can look up this struct's field
        // types by class.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.CLOUD_SYNC_RESULT, new FieldMetaData("cloudSyncResult", TFieldRequirementType.DEFAULT, 
                new StructMetaData(TType.STRUCT, ClouldSyncResult.class)));
        tmpMap.put(_Fields.UPDATE_MEDICATION_LIST, new FieldMetaData("updateMedicationList", TFieldRequirementType.DEFAULT, 
                new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, MedicationObject.class))));
        metaDataMap = java.util.Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(SyncMedicationResult.class, metaDataMap);
    }
    
    /**
     * Empty because neither field is required; both schemes still call it, so a required-field
     * check added here would run on every read and write.
     */
    public void validate() throws TException {
	}

    private static class SyncMedicationResultStandardSchemeFactory implements SchemeFactory {
        public SyncMedicationResultStandardScheme getScheme() {
            return new SyncMedicationResultStandardScheme();
        }
    }

    private static class SyncMedicationResultStandardScheme extends StandardScheme<SyncMedicationResult> {

		@Override
		public void read(TProtocol iprot, SyncMedicationResult struct) throws TException {
			TField schemeField;
            iprot.readStructBegin();
            // Reads field headers until the STOP marker; fields may arrive in any order, and a
            // repeated id overwrites the earlier value.
            while (true)
            {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) { 
                    break;
                }
                switch (schemeField.id) {
                case 1: // cloudSyncResult
                    // If the wire type does not match what field 1 expects, the value is skipped
                    // instead of being read as the wrong type.
                    if (schemeField.type == TType.STRUCT) {
                        struct.cloudSyncResult = new ClouldSyncResult();
                        struct.cloudSyncResult.read(iprot);
                        struct.setCloudSyncResultIsSet(true);
                    } else { 
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 2: // updateMedicationList
                    if (schemeField.type == TType.LIST) {
                        TList _list = iprot.readListBegin();
                        // The declared element count sizes the list up front; for a header of size
                        // 3, three MedicationObject structs are read in turn and appended in wire
                        // order.
                        struct.updateMedicationList = new ArrayList<MedicationObject>(_list.size);
                        for (int _i = 0; _i < _list.size; ++_i)
                        {
                            MedicationObject _elem;
                            _elem = new MedicationObject();
                            _elem.read(iprot);
                            struct.updateMedicationList.add(_elem);
                        }
                        iprot.readListEnd();
                        struct.setUpdateMedicationListIsSet(true);
                    } else { 
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                // Ids this struct does not know are skipped by type, so data from a sender with
                // extra fields still decodes.
                default:
                    TProtocolUtil.skip(iprot, schemeField.type);
                }
                // Each field, whether handled or skipped, is closed before the next header is
                // read, keeping the protocol in step.
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            struct.validate();
		}

		@Override
		public void write(TProtocol oprot, SyncMedicationResult struct) throws TException {
			struct.validate();

            oprot.writeStructBegin(STRUCT_DESC);
            // Null fields are left out of the output entirely, so a reader sees them as absent
            // rather than as empty values.
            if (struct.cloudSyncResult != null) {
                oprot.writeFieldBegin(CLOUD_SYNC_RESULT_FIELD_DESC);
                struct.cloudSyncResult.write(oprot);
                oprot.writeFieldEnd();
            }
            if (struct.updateMedicationList != null) {
                oprot.writeFieldBegin(UPDATE_MEDICATION_LIST_FIELD_DESC);
                {
                    // The list header declares the element type as STRUCT and the current size;
                    // each element then writes itself.
                    oprot.writeListBegin(new TList(TType.STRUCT, struct.updateMedicationList.size()));
                    for (MedicationObject _iter13 : struct.updateMedicationList)
                    {
                        _iter13.write(oprot);
                    }
                    oprot.writeListEnd();
                }
                oprot.writeFieldEnd();
            }
            // The stop marker ends the field loop in the standard read above.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
		}
    }

    private static class SyncMedicationResultTupleSchemeFactory implements SchemeFactory {
        public SyncMedicationResultTupleScheme getScheme() {
            return new SyncMedicationResultTupleScheme();
        }
    }

    private static class SyncMedicationResultTupleScheme extends TupleScheme<SyncMedicationResult> {

		@Override
		public void write(TProtocol prot, SyncMedicationResult struct) throws TException {
			// Assumes the protocol is a TTupleProtocol; the cast fails for any other protocol,
			// which the scheme lookup in write avoids.
			TTupleProtocol oprot = (TTupleProtocol) prot;
			// Bit 0 marks cloudSyncResult and bit 1 marks the list; for example, with only the
			// list set the bitset is {1}, so the output is the 2-bit set, then the count, then the
			// elements, with no struct for field 1.
			BitSet optionals = new BitSet();
			if (struct.isSetCloudSyncResult()) {
				optionals.set(0);
			}
			if (struct.isSetUpdateMedicationList()) {
				optionals.set(1);
			}
			oprot.writeBitSet(optionals, 2);
			// Values follow in the same order as the bits, with no field headers, so the read side
			// must test bits in exactly this order.
			if (struct.isSetCloudSyncResult()) {
				struct.cloudSyncResult.write(oprot);
			}
			if (struct.isSetUpdateMedicationList()) {
				// Only the element count is written, with no element type, since both sides
				// already know the list holds structs.
				oprot.writeI32(struct.updateMedicationList.size());
				for (MedicationObject _iter19 : struct.updateMedicationList)
	            {
	                _iter19.write(oprot);
	            }
			}
		}

		@Override
		public void read(TProtocol prot, SyncMedicationResult struct) throws TException {
			TTupleProtocol iprot = (TTupleProtocol) prot;
			// Must read the same 2-bit width the writer used; the bits then decide which values
			// follow in the stream.
			BitSet incoming = iprot.readBitSet(2);
			if (incoming.get(0)) {
				struct.cloudSyncResult = new ClouldSyncResult();
				struct.cloudSyncResult.read(iprot);
				struct.setCloudSyncResultIsSet(true);
			}
			if (incoming.get(1)) {
				// The element type is filled in locally because the tuple encoding carries only
				// the count read here.
				TList _list = new TList(TType.STRUCT, iprot.readI32());
				struct.updateMedicationList = new ArrayList<MedicationObject>(_list.size);
				for (int _i = 0; _i < _list.size; ++_i)
				{
					MedicationObject _elem;
					_elem = new MedicationObject();
					_elem.read(iprot);
					struct.updateMedicationList.add(_elem);
				}
				struct.setUpdateMedicationListIsSet(true);
			}
		}
		
    }
    
    /**
     * Java serialization writes the compact Thrift encoding of this struct instead of default
     * field serialization, and a TException is wrapped in IOException as the stream API requires.
     */
    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new java.io.IOException(te);
        }
    }

    /**
     * Reverses writeObject by decoding the compact Thrift bytes into this fresh instance, so the
     * stream must have been produced by writeObject.
     */
    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
        try {
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new java.io.IOException(te);
        }
    }

}
