/*
 * Carries one page of doctor search results, with two i32 counters and a list of DoctorInfo
 * structs, and moves it over Thrift protocols. read and write look up a scheme factory in the
 * static schemes map, keyed by the protocol's scheme class. The standard scheme reads and writes
 * tagged fields ending with a STOP marker. The tuple scheme writes a three-bit presence mask and
 * then only the present values, in field order. Whether each counter was assigned is tracked in
 * __isset_bit_vector, while the list counts as present whenever it is non-null. Java serialization
 * goes through the same schemes over a compact protocol.
 */
package com.cyvofen.hsplatform.rpc.thrift.near.hospital;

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

@SuppressWarnings({"cast", "rawtypes", "serial", "unchecked"})
public class Result implements TBase<Result, Result._Fields>, Serializable, Cloneable {
	// isset id assignments
	private static final int __TOTALELEMENTS_ISSET_ID = 0;
	private static final int __TOTALPAGES_ISSET_ID = 1;

	private static final TStruct STRUCT_DESC = new TStruct("Result");

	// Field ids 1 to 3 in these descriptors must match the _Fields ids and the case labels in
	// ResultStandardScheme.read, or written fields will be skipped on read.
	private static final TField TOTAL_ELEMENTS_FIELD_DESC = new TField("totalElements", (byte) 8, (short) 1);
	private static final TField TOTAL_PAGES_FIELD_DESC = new TField("totalPages", (byte) 8, (short) 2);
	private static final TField DOCTOR_LIST_FIELD_DESC = new TField("doctorList", (byte) 15, (short) 3);
	// Filled once by the static block below; read and write index it with the scheme class that
	// the protocol reports, so only standard and tuple protocols are served.
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();

	static {
		schemes.put(StandardScheme.class, new ResultStandardSchemeFactory());
		schemes.put(TupleScheme.class, new ResultTupleSchemeFactory());
	}

	/*
	 * 总记录数
	 */
	public int totalElements;
	/*
	 * 总页数
	 */
	public int totalPages;
	/*
	 * 医生信息
	 */
	public List<DoctorInfo> doctorList;

	/**
	 * The set of fields this struct contains, along with convenience methods for finding and manipulating them.
	 */
	public enum _Fields implements TFieldIdEnum {
		/*
		 * 总记录数
		 */
		TOTAL_ELEMENTS((short) 1, "totalElements"),
		/*
		 * 总页数
		 */
		TOTAL_PAGES((short) 2, "totalPages"),
		/*
		 * 医生信息
		 */
		DOCTOR_LIST((short) 3, "doctorList");

		/**
		 * Keyed by each constant's wire name, such as "totalElements", so findByName looks up by
		 * name in one step instead of scanning the enum.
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
			// Ids are the Thrift field ids, not ordinal positions; an id outside 1 to 3 yields
			// null, which the standard reader treats as a field to skip.
			switch (fieldId) {
				case 1: // TOTAL_ELEMENTS
					return TOTAL_ELEMENTS;
				case 2: // TOTAL_PAGES
					return TOTAL_PAGES;
				case 3: // DOCTOR_LIST
					return DOCTOR_LIST;
				default:
					return null;
			}
		}

		/**
		 * Find the _Fields constant that matches fieldId, throwing an exception if it is not found.
		 */
		public static _Fields findByThriftIdOrThrow(int fieldId) {
			_Fields fields = findByThriftId(fieldId);
			if (fields == null)
				throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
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

	// Covers only the two int fields; doctorList has no bit because its presence is read from
	// whether the reference is null.
	private BitSet __isset_bit_vector = new BitSet(2);
	public static final Map<_Fields, FieldMetaData> metaDataMap;
	static {
		// Each entry records the wire name, a DEFAULT requirement, and the value type, with the
		// list described as holding DoctorInfo structs.
		Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
		tmpMap.put(_Fields.TOTAL_ELEMENTS, new FieldMetaData("totalElements", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I32)));
		tmpMap.put(_Fields.TOTAL_PAGES, new FieldMetaData("totalPages", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I32)));
		tmpMap.put(_Fields.DOCTOR_LIST, new FieldMetaData("doctorList", TFieldRequirementType.DEFAULT, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, DoctorInfo.class))));
		metaDataMap = Collections.unmodifiableMap(tmpMap);
		// Registers this map under Result.class so generic Thrift code can find the field metadata
		// from the class alone.
		FieldMetaData.addStructMetaDataMap(Result.class, metaDataMap);
	}

	public Result() {}

	public Result(int totalElements, int totalPages, List<DoctorInfo> doctorList) {
		this();
		this.totalElements = totalElements;
		setTotalElementsIsSet(true);
		this.totalPages = totalPages;
		setTotalPagesIsSet(true);
		// The list reference is stored as given, without copying, so later changes the caller
		// makes to that list show up in this struct.
		this.doctorList = doctorList;
	}

	/**
	 * Performs a deep copy on <i>other</i>.
	 */
	public Result(Result other) {
		__isset_bit_vector.clear();
		// Clearing and then OR-ing copies the other struct's isset bits exactly, so an unset
		// counter stays unset in the copy.
		__isset_bit_vector.or(other.__isset_bit_vector);
		this.totalElements = other.totalElements;
		this.totalPages = other.totalPages;
		if (other.isSetDoctorList()) {
			List<DoctorInfo> __this__doctorList = new ArrayList<DoctorInfo>();
			for (DoctorInfo other_element : other.doctorList) {
				// Each element is rebuilt through the DoctorInfo copy constructor, so the new list
				// and the original share no element objects.
				__this__doctorList.add(new DoctorInfo(other_element));
			}
			this.doctorList = __this__doctorList;
		}
	}

	public Result deepCopy() {
		return new Result(this);
	}

	@Override
	public void clear() {
		// Resets the counters to 0 and clears their isset bits, so isSetTotalElements and
		// isSetTotalPages report false afterwards.
		setTotalElementsIsSet(false);
		this.totalElements = 0;
		setTotalPagesIsSet(false);
		this.totalPages = 0;
		this.doctorList = null;
	}

	/*
	 * 总记录数
	 */
	public int getTotalElements() {
		return this.totalElements;
	}

	/*
	 * 总记录数
	 */
	public Result setTotalElements(int totalElements) {
		this.totalElements = totalElements;
		setTotalElementsIsSet(true);
		return this;
	}

	public void unsetTotalElements() {
		__isset_bit_vector.clear(__TOTALELEMENTS_ISSET_ID);
	}

	/** Returns true if field totalElements is set (has been assigned a value) and false otherwise */
	public boolean isSetTotalElements() {
		// Reflects only setter, constructor and reader activity; assigning the public field
		// directly leaves this bit unchanged.
		return __isset_bit_vector.get(__TOTALELEMENTS_ISSET_ID);
	}

	public void setTotalElementsIsSet(boolean value) {
		__isset_bit_vector.set(__TOTALELEMENTS_ISSET_ID, value);
	}

	/*
	 * 总页数
	 */
	public int getTotalPages() {
		return this.totalPages;
	}

	/*
	 * 总页数
	 */
	public Result setTotalPages(int totalPages) {
		this.totalPages = totalPages;
		setTotalPagesIsSet(true);
		return this;
	}

	public void unsetTotalPages() {
		__isset_bit_vector.clear(__TOTALPAGES_ISSET_ID);
	}

	/** Returns true if field totalPages is set (has been assigned a value) and false otherwise */
	public boolean isSetTotalPages() {
		return __isset_bit_vector.get(__TOTALPAGES_ISSET_ID);
	}

	public void setTotalPagesIsSet(boolean value) {
		__isset_bit_vector.set(__TOTALPAGES_ISSET_ID, value);
	}

	public int getDoctorListSize() {
		return (this.doctorList == null) ? 0 : this.doctorList.size();
	}

	public Iterator<DoctorInfo> getDoctorListIterator() {
		// Returns null rather than an empty iterator when the list is absent, so callers must
		// check for null before iterating.
		return (this.doctorList == null) ? null : this.doctorList.iterator();
	}

	public void addToDoctorList(DoctorInfo elem) {
		// Creates the list lazily on the first add, which also makes isSetDoctorList turn true.
		if (this.doctorList == null) {
			this.doctorList = new ArrayList<DoctorInfo>();
		}
		this.doctorList.add(elem);
	}

	/*
	 * 医生信息
	 */
	public List<DoctorInfo> getDoctorList() {
		return this.doctorList;
	}

	/*
	 * 医生信息
	 */
	public Result setDoctorList(List<DoctorInfo> doctorList) {
		this.doctorList = doctorList;
		return this;
	}

	public void unsetDoctorList() {
		this.doctorList = null;
	}

	/** Returns true if field doctorList is set (has been assigned a value) and false otherwise */
	public boolean isSetDoctorList() {
		return this.doctorList != null;
	}

	public void setDoctorListIsSet(boolean value) {
		// Passing true does nothing, because the list's presence comes only from a non-null
		// reference; a list has to be assigned for it to count as set.
		if (!value) {
			this.doctorList = null;
		}
	}

	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
			case TOTAL_ELEMENTS:
				// A null value unsets the field; any other value is cast, so a value of the wrong
				// type throws ClassCastException and an Integer is unboxed.
				if (value == null) {
					unsetTotalElements();
				} else {
					setTotalElements((Integer) value);
				}
				break;

			case TOTAL_PAGES:
				if (value == null) {
					unsetTotalPages();
				} else {
					setTotalPages((Integer) value);
				}
				break;

			case DOCTOR_LIST:
				if (value == null) {
					unsetDoctorList();
				} else {
					setDoctorList((List<DoctorInfo>) value);
				}
				break;

		}
	}

	public Object getFieldValue(_Fields field) {
		switch (field) {
			case TOTAL_ELEMENTS:
				// The counters are boxed and returned even when unset, in which case they read 0
				// after clear or construction.
				return Integer.valueOf(getTotalElements());

			case TOTAL_PAGES:
				return Integer.valueOf(getTotalPages());

			case DOCTOR_LIST:
				return getDoctorList();

		}
		throw new IllegalStateException();
	}

	/** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
	public boolean isSet(_Fields field) {
		// A null field is rejected up front, before the switch, with IllegalArgumentException.
		if (field == null) {
			throw new IllegalArgumentException();
		}

		switch (field) {
			case TOTAL_ELEMENTS:
				return isSetTotalElements();
			case TOTAL_PAGES:
				return isSetTotalPages();
			case DOCTOR_LIST:
				return isSetDoctorList();
		}
		throw new IllegalStateException();
	}

	@Override
	public boolean equals(Object that) {
		if (that == null)
			return false;
		if (that instanceof Result)
			return this.equals((Result) that);
		return false;
	}

	public boolean equals(Result that) {
		if (that == null)
			return false;

		// Both presence flags are fixed at true, so the counters are always compared by value and
		// their isset bits play no part in equality.
		boolean this_present_totalElements = true;
		boolean that_present_totalElements = true;
		if (this_present_totalElements || that_present_totalElements) {
			if (!(this_present_totalElements && that_present_totalElements))
				return false;
			if (this.totalElements != that.totalElements)
				return false;
		}

		boolean this_present_totalPages = true;
		boolean that_present_totalPages = true;
		if (this_present_totalPages || that_present_totalPages) {
			if (!(this_present_totalPages && that_present_totalPages))
				return false;
			if (this.totalPages != that.totalPages)
				return false;
		}

		// The list counts as present only when non-null; two null lists are equal, and a null list
		// never equals a non-null one, even an empty one.
		boolean this_present_doctorList = true && this.isSetDoctorList();
		boolean that_present_doctorList = true && that.isSetDoctorList();
		if (this_present_doctorList || that_present_doctorList) {
			if (!(this_present_doctorList && that_present_doctorList))
				return false;
			if (!this.doctorList.equals(that.doctorList))
				return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		return 0;
	}

	public int compareTo(Result other) {
		// For structs of different classes, the order falls back to the class names.
		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(other.getClass().getName());
		}

		int lastComparison = 0;
		Result typedOther = (Result) other;

		// Presence is compared before value, and false sorts below true: if this totalElements is
		// unset while the other's is set, the result is -1 whatever the numbers are.
		lastComparison = Boolean.valueOf(isSetTotalElements()).compareTo(typedOther.isSetTotalElements());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetTotalElements()) {
			lastComparison = TBaseHelper.compareTo(this.totalElements, typedOther.totalElements);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetTotalPages()).compareTo(typedOther.isSetTotalPages());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetTotalPages()) {
			lastComparison = TBaseHelper.compareTo(this.totalPages, typedOther.totalPages);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetDoctorList()).compareTo(typedOther.isSetDoctorList());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetDoctorList()) {
			// The lists are compared through TBaseHelper, and this runs only when both are
			// non-null, because the presence check above returned early otherwise.
			lastComparison = TBaseHelper.compareTo(this.doctorList, typedOther.doctorList);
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
		// The scheme is picked by the protocol's scheme class; a new scheme object is built for
		// each call, so nothing is kept between reads.
		schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
	}

	public void write(TProtocol oprot) throws TException {
		schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("Result(");
		boolean first = true;

		// The counters are printed whether or not their isset bits are set, and since first is set
		// to false before each check, every field after the first is preceded by ", ".
		sb.append("totalElements:");
		sb.append(this.totalElements);
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("totalPages:");
		sb.append(this.totalPages);
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("doctorList:");
		if (this.doctorList == null) {
			sb.append("null");
		} else {
			sb.append(this.doctorList);
		}
		first = false;
		sb.append(")");
		return sb.toString();
	}

	// All three fields are DEFAULT in metaDataMap, so nothing is required and there is nothing to
	// check before a write or after a read.
	public void validate() throws TException {
	}

	private void writeObject(ObjectOutputStream out) throws IOException {
		try {
			// Java serialization writes the struct through the compact protocol and wraps any
			// TException in an IOException, as writeObject's signature requires.
			write(new TCompactProtocol(new TIOStreamTransport(out)));
		} catch (TException te) {
			throw new IOException(te);
		}
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		try {
			// it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
			__isset_bit_vector = new BitSet(1);
			// A BitSet grows when a higher bit is set, so the size hint of 1 still lets reading
			// set bit 1 for totalPages.
			read(new TCompactProtocol(new TIOStreamTransport(in)));
		} catch (TException te) {
			throw new IOException(te);
		}
	}

	private static class ResultStandardSchemeFactory implements SchemeFactory {
		public ResultStandardScheme getScheme() {
			return new ResultStandardScheme();
		}
	}

	private static class ResultStandardScheme extends StandardScheme<Result> {

		public void read(TProtocol iprot, Result struct) throws TException {
			TField schemeField;
			iprot.readStructBegin();
			while (true) {
				schemeField = iprot.readFieldBegin();
				// Reading stops only at the STOP marker. Fields missing from the input keep
				// whatever value this struct already held, because read never calls clear.
				if (schemeField.type == TType.STOP) {
					break;
				}
				switch (schemeField.id) {
					case 1: // TOTAL_ELEMENTS
						// A known id with an unexpected wire type is skipped instead of failing,
						// so the field keeps its prior value.
						if (schemeField.type == TType.I32) {
							struct.totalElements = iprot.readI32();
							struct.setTotalElementsIsSet(true);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 2: // TOTAL_PAGES
						if (schemeField.type == TType.I32) {
							struct.totalPages = iprot.readI32();
							struct.setTotalPagesIsSet(true);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					case 3: // DOCTOR_LIST
						if (schemeField.type == TType.LIST) {
							{
								TList _list8 = iprot.readListBegin();
								// The list is presized to the count declared on the wire, and each
								// element is read in place by a fresh DoctorInfo.
								struct.doctorList = new ArrayList<DoctorInfo>(_list8.size);
								for (int _i9 = 0; _i9 < _list8.size; ++_i9) {
									DoctorInfo _elem10;
									_elem10 = new DoctorInfo();
									_elem10.read(iprot);
									struct.doctorList.add(_elem10);
								}
								iprot.readListEnd();
							}
							// This call has no effect, because the list was just assigned a
							// non-null value.
							struct.setDoctorListIsSet(true);
						} else {
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						break;
					default:
						// Unknown field ids are skipped, which lets data from a writer with more
						// fields still be read.
						TProtocolUtil.skip(iprot, schemeField.type);
				}
				iprot.readFieldEnd();
			}
			iprot.readStructEnd();

			// check for required fields of primitive type, which can't be checked in the validate method
			struct.validate();
		}

		public void write(TProtocol oprot, Result struct) throws TException {
			struct.validate();

			oprot.writeStructBegin(STRUCT_DESC);
			// Both counters are written even when their isset bits are clear, so an unset counter
			// goes out as its current value, 0 after clear.
			oprot.writeFieldBegin(TOTAL_ELEMENTS_FIELD_DESC);
			oprot.writeI32(struct.totalElements);
			oprot.writeFieldEnd();
			oprot.writeFieldBegin(TOTAL_PAGES_FIELD_DESC);
			oprot.writeI32(struct.totalPages);
			oprot.writeFieldEnd();
			// A null list is left off the wire entirely, so the reader leaves its own doctorList
			// as it was.
			if (struct.doctorList != null) {
				oprot.writeFieldBegin(DOCTOR_LIST_FIELD_DESC);
				{
					oprot.writeListBegin(new TList(TType.STRUCT, struct.doctorList.size()));
					for (DoctorInfo _iter11 : struct.doctorList) {
						_iter11.write(oprot);
					}
					oprot.writeListEnd();
				}
				oprot.writeFieldEnd();
			}
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
	}

	private static class ResultTupleSchemeFactory implements SchemeFactory {
		public ResultTupleScheme getScheme() {
			return new ResultTupleScheme();
		}
	}

	private static class ResultTupleScheme extends TupleScheme<Result> {

		@Override
		public void write(TProtocol prot, Result struct) throws TException {
			TTupleProtocol oprot = (TTupleProtocol) prot;
			// Bit positions follow field order, with 0 for totalElements, 1 for totalPages and 2
			// for doctorList. For example, if only the list is set, the mask has bit 2 alone,
			// followed by the list size and its elements.
			BitSet optionals = new BitSet();
			if (struct.isSetTotalElements()) {
				optionals.set(0);
			}
			if (struct.isSetTotalPages()) {
				optionals.set(1);
			}
			if (struct.isSetDoctorList()) {
				optionals.set(2);
			}
			oprot.writeBitSet(optionals, 3);
			// Unlike the standard scheme, this one sends an unset counter as absent rather than as
			// a value, so the isset bits survive the round trip.
			if (struct.isSetTotalElements()) {
				oprot.writeI32(struct.totalElements);
			}
			if (struct.isSetTotalPages()) {
				oprot.writeI32(struct.totalPages);
			}
			if (struct.isSetDoctorList()) {
				{
					// The tuple form has no list header, only an i32 element count, and the reader
					// must rebuild the list from that same count.
					oprot.writeI32(struct.doctorList.size());
					for (DoctorInfo _iter12 : struct.doctorList) {
						_iter12.write(oprot);
					}
				}
			}
		}

		@Override
		public void read(TProtocol prot, Result struct) throws TException {
			TTupleProtocol iprot = (TTupleProtocol) prot;
			// The reader has to consume the mask and the values in exactly the order and width the
			// writer used, because the tuple format carries no field ids.
			BitSet incoming = iprot.readBitSet(3);
			if (incoming.get(0)) {
				struct.totalElements = iprot.readI32();
				struct.setTotalElementsIsSet(true);
			}
			if (incoming.get(1)) {
				struct.totalPages = iprot.readI32();
				struct.setTotalPagesIsSet(true);
			}
			if (incoming.get(2)) {
				{
					// The element type is fixed at STRUCT and only the count comes from the wire,
					// matching the size written by the tuple writer.
					TList _list13 = new TList(TType.STRUCT, iprot.readI32());
					struct.doctorList = new ArrayList<DoctorInfo>(_list13.size);
					for (int _i14 = 0; _i14 < _list13.size; ++_i14) {
						DoctorInfo _elem15;
						_elem15 = new DoctorInfo();
						_elem15.read(iprot);
						struct.doctorList.add(_elem15);
					}
				}
				struct.setDoctorListIsSet(true);
			}
		}
	}
}
