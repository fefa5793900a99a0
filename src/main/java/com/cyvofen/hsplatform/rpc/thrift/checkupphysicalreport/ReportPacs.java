/*
 * Holds one imaging examination report as a Thrift struct of twenty string fields plus a list of
 * image keys, and encodes it in either of two wire formats. A field counts as present only when
 * its value is non-null, so the setters, unset methods, equals, compareTo, both writers and the
 * tuple presence mask all rest on null checks. The nested _Fields enum maps wire ids 1 to 21 and
 * field names to constants, and a static metadata map registers each field's type with the Thrift
 * library. read and write pick a scheme by the protocol's scheme class. The standard scheme writes
 * tagged fields ended by a stop marker; the tuple scheme writes a 21-bit presence mask and then
 * the present values in id order.
 */
package com.cyvofen.hsplatform.rpc.thrift.checkupphysicalreport;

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
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * ReportPacs 体检影像报告实体类
 */
public class ReportPacs implements TBase<ReportPacs, ReportPacs._Fields>, java.io.Serializable, Cloneable {
	
	/**
	 * Struct descriptor that the standard scheme passes to writeStructBegin; it carries only the
	 * struct name.
	 */
	private static final TStruct STRUCT_DESC = new TStruct("ReportPacs");

	/**
	 * Each descriptor pairs a field name with its wire type and numeric id, and the standard
	 * scheme writes these before each value. Peers match fields by the id, not the name, so
	 * changing an id here breaks decoding against any peer that still uses the old id. The ids
	 * must also agree with the _Fields constants and with the case labels in the standard reader.
	 */
	private static final TField IMAGE_KEY_FIELD_DESC = new TField("imageKey", TType.STRING, (short) 1);
	private static final TField INSTRUCTION_FIELD_DESC = new TField("instruction", TType.STRING, (short) 2);
	private static final TField DIAGNOSIS_FIELD_DESC = new TField("diagnosis", TType.STRING, (short) 3);
	private static final TField ADVICE_FIELD_DESC = new TField("advice", TType.STRING, (short) 4);
	private static final TField DEP_CODE_FIELD_DESC = new TField("depCode", TType.STRING, (short) 5);
	private static final TField DEP_NAME_FIELD_DESC = new TField("depName", TType.STRING, (short) 6);
	private static final TField PERSON_NAME_FIELD_DESC = new TField("personName", TType.STRING, (short) 7);
	private static final TField GENDER_CODE_FIELD_DESC = new TField("genderCode", TType.STRING, (short) 8);
	private static final TField GENDER_NAME_FIELD_DESC = new TField("genderName", TType.STRING, (short) 9);
	private static final TField PERSON_BIRTHDAY_FIELD_DESC = new TField("personBirthday", TType.STRING, (short) 10);
	private static final TField EQUIPMENT_TYPE_FIELD_DESC = new TField("equipmentType", TType.STRING, (short) 11);
	private static final TField CHECK_POINT_FIELD_DESC = new TField("checkPoint", TType.STRING, (short) 12);
	private static final TField CHECK_DATE_FIELD_DESC = new TField("checkDate", TType.STRING, (short) 13);
	private static final TField ITEM_CODE_FIELD_DESC = new TField("itemCode", TType.STRING, (short) 14);
	private static final TField ITEM_NAME_FIELD_DESC = new TField("itemName", TType.STRING, (short) 15);
	private static final TField TECHNICIAN_FIELD_DESC = new TField("technician", TType.STRING, (short) 16);
	private static final TField REPORT_DOC_FIELD_DESC = new TField("reportDoc", TType.STRING, (short) 17);
	private static final TField REPORT_DATE_FIELD_DESC = new TField("reportDate", TType.STRING, (short) 18);
	private static final TField ANOMALY_FLAG_FIELD_DESC = new TField("anomalyFlag", TType.STRING, (short) 19);
	private static final TField ORDER_FIELD_DESC = new TField("order", TType.STRING, (short) 20);
	/**
	 * Only the outer LIST type is declared here; the element type STRING is supplied separately
	 * when the list header is written and checked nowhere on read.
	 */
	private static final TField IMAGE_KEYLIST_FIELD_DESC = new TField("imageKeylist", TType.LIST, (short) 21);

	/**
	 * Keyed by the scheme class a protocol reports, so read and write can choose an encoding at
	 * runtime without knowing the protocol type. A new factory instance is asked for a new scheme
	 * on every call.
	 */
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();

	static {
		// Only these two entries exist, so a protocol that reports any other scheme class makes
		// schemes.get return null, and read or write then fails with a NullPointerException.
		schemes.put(StandardScheme.class, new ReportPacsStandardSchemeFactory());
		schemes.put(TupleScheme.class, new ReportPacsTupleSchemeFactory());
	}
	
	/** 影像编码 */
	 public String imageKey;
	/** 检查说明 */
	 public String instruction;
	/** 影像诊断 */
	 public String diagnosis;
	/** 影像建议 */
	 public String advice;
	/** 就诊科室代码 */
	 public String depCode;
	/** 就诊科室 */
	 public String depName;
	/** 姓名 */
	 public String personName;
	/** 性别代码 */
	 public String genderCode;
	/** 性别 */
	 public String genderName;
	/** 患者生日 */
	 public String personBirthday;
	/** 设备代码 */
	 public String equipmentType;
	/** 部位代码 */
	 public String checkPoint;
	/** 检查时间 */
	 public String checkDate;
	/** 检查项目代码 */
	 public String itemCode;
	/** 检查项目名称 */
	 public String itemName;
	/** 影像技师 */
	 public String technician;
	/** 报告医生 */
	 public String reportDoc;
	/** 报告日期 */
	 public String reportDate;
	/** 异常标志 */
	 public String anomalyFlag;
	/** 医嘱编码 */
	 public String order;
	/** 影像图片编码List */
	 public List<String> imageKeylist;
	/**
	 * The set of fields this struct contains, along with convenience methods for
	 * finding and manipulating them.
	 */
	public enum _Fields implements TFieldIdEnum {
		/**
		 * Each constant carries the wire id and the field name. Ids run 1 to 21 in declaration
		 * order, and that same order sets the bit positions 0 to 20 in the tuple scheme's presence
		 * mask.
		 */
		IMAGE_KEY((short) 1, "imageKey"), INSTRUCTION((short) 2, "instruction"), DIAGNOSIS((short) 3, "diagnosis"), ADVICE((short) 4, "advice"), DEP_CODE(
				(short) 5, "depCode"), DEP_NAME((short) 6, "depName"), PERSON_NAME((short) 7, "personName"), GENDER_CODE((short) 8, "genderCode"), GENDER_NAME(
				(short) 9, "genderName"), PERSON_BIRTHDAY((short) 10, "personBirthday"), EQUIPMENT_TYPE((short) 11, "equipmentType"), CHECK_POINT(
				(short) 12, "checkPoint"), CHECK_DATE((short) 13, "checkDate"), ITEM_CODE((short) 14, "itemCode"), ITEM_NAME((short) 15, "itemName"), TECHNICIAN(
				(short) 16, "technician"), REPORT_DOC((short) 17, "reportDoc"), REPORT_DATE((short) 18, "reportDate"), ANOMALY_FLAG((short) 19,
				"anomalyFlag"), ORDER((short) 20, "order"), IMAGE_KEYLIST((short) 21, "imageKeylist");

		/**
		 * Name-to-constant index used by findByName; it is filled once in the static block below
		 * and never changed after that.
		 */
		private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

		static {
			// Every constant is indexed by its field name, so a lookup uses exactly the strings
			// given in the constructors above, such as "imageKey" or "order".
			for (final _Fields field : EnumSet.allOf(_Fields.class)) {
				byName.put(field.getFieldName(), field);
			}
		}

		/**
		 * Find the _Fields constant that matches fieldId, or null if its not
		 * found.
		 */
		public static _Fields findByThriftId(final int fieldId) {
			// Uses a switch instead of a map, so the lookup builds no objects. For example,
			// fieldId 13 gives CHECK_DATE. Ids outside 1 to 21, including 0 and negatives, give
			// null.
			_Fields fields;
			switch (fieldId) {
			case 1: // IMAGE_KEY
				fields = IMAGE_KEY;
				break;
			case 2: // INSTRUCTION
				fields = INSTRUCTION;
				break;
			case 3: // DIAGNOSIS
				fields = DIAGNOSIS;
				break;
			case 4: // ADVICE
				fields = ADVICE;
				break;
			case 5: // DEP_CODE
				fields = DEP_CODE;
				break;
			case 6: // DEP_NAME
				fields = DEP_NAME;
				break;
			case 7: // PERSON_NAME
				fields = PERSON_NAME;
				break;
			case 8: // GENDER_CODE
				fields = GENDER_CODE;
				break;
			case 9: // GENDER_NAME
				fields = GENDER_NAME;
				break;
			case 10: // PERSON_BIRTHDAY
				fields = PERSON_BIRTHDAY;
				break;
			case 11: // EQUIPMENT_TYPE
				fields = EQUIPMENT_TYPE;
				break;
			case 12: // CHECK_POINT
				fields = CHECK_POINT;
				break;
			case 13: // CHECK_DATE
				fields = CHECK_DATE;
				break;
			case 14: // ITEM_CODE
				fields = ITEM_CODE;
				break;
			case 15: // ITEM_NAME
				fields = ITEM_NAME;
				break;
			case 16: // TECHNICIAN
				fields = TECHNICIAN;
				break;
			case 17: // REPORT_DOC
				fields = REPORT_DOC;
				break;
			case 18: // REPORT_DATE
				fields = REPORT_DATE;
				break;
			case 19: // ANOMALY_FLAG
				fields = ANOMALY_FLAG;
				break;
			case 20: // ORDER
				fields = ORDER;
				break;
			case 21: // IMAGE_KEYLIST
				fields = IMAGE_KEYLIST;
				break;
			// Unknown ids return null instead of throwing. Callers that need a constant must check
			// for null or use findByThriftIdOrThrow.
			default:
				fields = null;
				break;
			}
			return fields;
		}

		/**
		 * Find the _Fields constant that matches fieldId, throwing an exception
		 * if it is not found.
		 */
		public static _Fields findByThriftIdOrThrow(final int fieldId) {
			// Wraps findByThriftId and turns a null result into an IllegalArgumentException naming
			// the id. For example, fieldId 22 throws "Field 22 doesn't exist!".
			final _Fields fields = findByThriftId(fieldId);
			if (fields == null)
				throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
			return fields;
		}

		/**
		 * Find the _Fields constant that matches name, or null if its not
		 * found.
		 */
		public static _Fields findByName(final String name) {
			// The match is exact and case-sensitive: "imageKey" finds IMAGE_KEY, "ImageKey"
			// returns null. A null name also returns null, because HashMap allows a null key.
			return byName.get(name);
		}

		/**
		 * Immutable per-constant data set once by the constructor; the two getters below return it
		 * unchanged.
		 */
		private final short _thriftId;
		private final String _fieldName;

		_Fields(final short thriftId, final String fieldName) {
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

	/**
	 * Read-only map from each field to its requirement level and value type. Every field is
	 * DEFAULT (neither required nor optional), which is why validate has nothing to enforce.
	 */
	public static final Map<_Fields, FieldMetaData> metaDataMap;

	static {
		// An EnumMap keeps its entries in enum declaration order, so iterating the metadata visits
		// fields by ascending id.
		final Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
		tmpMap.put(_Fields.IMAGE_KEY, new FieldMetaData("imageKey", TFieldRequirementType.DEFAULT, new FieldValueMetaData(
				TType.STRING)));
		tmpMap.put(_Fields.INSTRUCTION, new FieldMetaData("instruction", TFieldRequirementType.DEFAULT, new FieldValueMetaData(
				TType.STRING)));
		tmpMap.put(_Fields.DIAGNOSIS, new FieldMetaData("diagnosis", TFieldRequirementType.DEFAULT, new FieldValueMetaData(
				TType.STRING)));
		tmpMap.put(_Fields.ADVICE, new FieldMetaData("advice", TFieldRequirementType.DEFAULT, new FieldValueMetaData(
				TType.STRING)));
		tmpMap.put(_Fields.DEP_CODE, new FieldMetaData("depCode", TFieldRequirementType.DEFAULT, new FieldValueMetaData(
				TType.STRING)));
		tmpMap.put(_Fields.DEP_NAME, new FieldMetaData("depName", TFieldRequirementType.DEFAULT, new FieldValueMetaData(
				TType.STRING)));
		tmpMap.put(_Fields.PERSON_NAME, new FieldMetaData("personName", TFieldRequirementType.DEFAULT,
				new FieldValueMetaData(TType.STRING)));
		tmpMap.put(_Fields.GENDER_CODE, new FieldMetaData("genderCode", TFieldRequirementType.DEFAULT,
				new FieldValueMetaData(TType.STRING)));
		tmpMap.put(_Fields.GENDER_NAME, new FieldMetaData("genderName", TFieldRequirementType.DEFAULT,
				new FieldValueMetaData(TType.STRING)));
		tmpMap.put(_Fields.PERSON_BIRTHDAY, new FieldMetaData("personBirthday", TFieldRequirementType.DEFAULT,
				new FieldValueMetaData(TType.STRING)));
		tmpMap.put(_Fields.EQUIPMENT_TYPE, new FieldMetaData("equipmentType", TFieldRequirementType.DEFAULT,
				new FieldValueMetaData(TType.STRING)));
		tmpMap.put(_Fields.CHECK_POINT, new FieldMetaData("checkPoint", TFieldRequirementType.DEFAULT, new FieldValueMetaData(
				TType.STRING)));
		tmpMap.put(_Fields.CHECK_DATE, new FieldMetaData("checkDate", TFieldRequirementType.DEFAULT, new FieldValueMetaData(
				TType.STRING)));
		tmpMap.put(_Fields.ITEM_CODE, new FieldMetaData("itemCode", TFieldRequirementType.DEFAULT, new FieldValueMetaData(
				TType.STRING)));
		tmpMap.put(_Fields.ITEM_NAME, new FieldMetaData("itemName", TFieldRequirementType.DEFAULT, new FieldValueMetaData(
				TType.STRING)));
		tmpMap.put(_Fields.TECHNICIAN, new FieldMetaData("technician", TFieldRequirementType.DEFAULT, new FieldValueMetaData(
				TType.STRING)));
		tmpMap.put(_Fields.REPORT_DOC, new FieldMetaData("reportDoc", TFieldRequirementType.DEFAULT, new FieldValueMetaData(
				TType.STRING)));
		tmpMap.put(_Fields.REPORT_DATE, new FieldMetaData("reportDate", TFieldRequirementType.DEFAULT, new FieldValueMetaData(
				TType.STRING)));
		tmpMap.put(_Fields.ANOMALY_FLAG, new FieldMetaData("anomalyFlag", TFieldRequirementType.DEFAULT, new FieldValueMetaData(
				TType.STRING)));
		tmpMap.put(_Fields.ORDER, new FieldMetaData("order", TFieldRequirementType.DEFAULT, new FieldValueMetaData(
				TType.STRING)));
		// The list field's metadata nests a STRING value descriptor inside ListMetaData, so tools
		// that read metadata can tell the element type.
		tmpMap.put(_Fields.IMAGE_KEYLIST, new FieldMetaData("imageKeylist", TFieldRequirementType.DEFAULT,
				new ListMetaData(TType.LIST, new FieldValueMetaData(TType.STRING))));
		// Wrapped as unmodifiable before publishing, so callers can read the metadata but any put
		// or remove throws UnsupportedOperationException.
		metaDataMap = Collections.unmodifiableMap(tmpMap);
		// Registers this struct's metadata in the library's global registry keyed by class, so
		// code that has only ReportPacs.class can look up its fields.
		FieldMetaData.addStructMetaDataMap(ReportPacs.class, metaDataMap);
	}

	/**
	 * Leaves every field null, so a new instance reports each field as unset and writes an empty
	 * struct.
	 */
	public ReportPacs() {
		super();
	}

	/**
	 * Assigns all twenty-one fields in id order. Passing null for any argument leaves that field
	 * unset, because presence means non-null.
	 */
	public ReportPacs(final String imageKey, final String instruction, final String diagnosis, final String advice, final String depCode,
			final String depName, final String personName, final String genderCode, final String genderName, final String personBirthday,
			final String equipmentType, final String checkPoint, final String checkDate, final String itemCode, final String itemName,
			final String technician, final String reportDoc, final String reportDate, final String anomalyFlag, final String order,
			final List<String> imageKeylist) {
		this();
		this.imageKey = imageKey;

		this.instruction = instruction;

		this.diagnosis = diagnosis;

		this.advice = advice;

		this.depCode = depCode;

		this.depName = depName;

		this.personName = personName;

		this.genderCode = genderCode;

		this.genderName = genderName;

		this.personBirthday = personBirthday;

		this.equipmentType = equipmentType;

		this.checkPoint = checkPoint;

		this.checkDate = checkDate;

		this.itemCode = itemCode;

		this.itemName = itemName;

		this.technician = technician;

		this.reportDoc = reportDoc;

		this.reportDate = reportDate;

		this.anomalyFlag = anomalyFlag;

		this.order = order;

		// The caller's list object is stored itself, not a copy, so later changes the caller makes
		// to that list show through in this struct, and the reverse.
		this.imageKeylist = imageKeylist;
	}

	/**
	 * Performs a deep copy on <i>other</i>.
	 */
	public ReportPacs(final ReportPacs other) {
		// Copies field by field and skips unset ones, which stay null here. Strings are shared by
		// reference, which is harmless since Java strings are immutable. A null other throws
		// NullPointerException on the first isSet call.
		if (other.isSetImageKey()) {
			this.imageKey = other.imageKey;
		}
		if (other.isSetInstruction()) {
			this.instruction = other.instruction;
		}
		if (other.isSetDiagnosis()) {
			this.diagnosis = other.diagnosis;
		}
		if (other.isSetAdvice()) {
			this.advice = other.advice;
		}
		if (other.isSetDepCode()) {
			this.depCode = other.depCode;
		}
		if (other.isSetDepName()) {
			this.depName = other.depName;
		}
		if (other.isSetPersonName()) {
			this.personName = other.personName;
		}
		if (other.isSetGenderCode()) {
			this.genderCode = other.genderCode;
		}
		if (other.isSetGenderName()) {
			this.genderName = other.genderName;
		}
		if (other.isSetPersonBirthday()) {
			this.personBirthday = other.personBirthday;
		}
		if (other.isSetEquipmentType()) {
			this.equipmentType = other.equipmentType;
		}
		if (other.isSetCheckPoint()) {
			this.checkPoint = other.checkPoint;
		}
		if (other.isSetCheckDate()) {
			this.checkDate = other.checkDate;
		}
		if (other.isSetItemCode()) {
			this.itemCode = other.itemCode;
		}
		if (other.isSetItemName()) {
			this.itemName = other.itemName;
		}
		if (other.isSetTechnician()) {
			this.technician = other.technician;
		}
		if (other.isSetReportDoc()) {
			this.reportDoc = other.reportDoc;
		}
		if (other.isSetReportDate()) {
			this.reportDate = other.reportDate;
		}
		if (other.isSetAnomalyFlag()) {
			this.anomalyFlag = other.anomalyFlag;
		}
		if (other.isSetOrder()) {
			this.order = other.order;
		}
		// The list is rebuilt as a new ArrayList holding the same element references, so adding to
		// or removing from either struct's list afterward does not affect the other. An empty
		// source list gives an empty list, which still counts as set.
		if (other.isSetImageKeylist()) {
			final List<String> __this__imageKeylist = new ArrayList<String>();
			for (final String other_element : other.imageKeylist) {
				__this__imageKeylist.add(other_element);
			}
			this.imageKeylist = __this__imageKeylist;
		}
	}

	/**
	 * Same as the copy constructor: a new struct with its own list and shared immutable strings.
	 */
	public ReportPacs deepCopy() {
		return new ReportPacs(this);
	}

	/**
	 * Resets every field to null, so all fields become unset. A struct is then the same as a
	 * freshly built one, and equals treats it so.
	 */
	@Override
	public void clear() {
		this.imageKey = null;
		this.instruction = null;
		this.diagnosis = null;
		this.advice = null;
		this.depCode = null;
		this.depName = null;
		this.personName = null;
		this.genderCode = null;
		this.genderName = null;
		this.personBirthday = null;
		this.equipmentType = null;
		this.checkPoint = null;
		this.checkDate = null;
		this.itemCode = null;
		this.itemName = null;
		this.technician = null;
		this.reportDoc = null;
		this.reportDate = null;
		this.anomalyFlag = null;
		this.order = null;
		this.imageKeylist = null;
	}

	/**
	 * Each string field has the same five accessors: getter, chained setter, unset, isSet, and
	 * setIsSet. They all act directly on the public field, so assigning the field directly has the
	 * same effect as using them.
	 */
	public String getImageKey() {
		return this.imageKey;
	}

	/**
	 * Returns this so calls can be chained. Passing null leaves the field unset instead of storing
	 * an empty value.
	 */
	public ReportPacs setImageKey(final String imageKey) {
		this.imageKey = imageKey;
		return this;
	}

	/**
	 * Unsetting only means assigning null; nothing else records that the field was cleared.
	 */
	public void unsetImageKey() {
		this.imageKey = null;
	}

	/**
	 * Returns true if field imageKey is set (has been assigned a value) and
	 * false otherwise
	 */
	public boolean isSetImageKey() {
		// Presence is exactly non-null. An empty string "" counts as set and is written to the
		// wire, while null is left out.
		return this.imageKey != null;
	}

	/**
	 * Only false has an effect, clearing the field. true changes nothing, because a field cannot
	 * be marked present without a value, so the readers' calls with true after assigning a string
	 * leave that string in place.
	 */
	public void setImageKeyIsSet(final boolean value) {
		if (!value) {
			this.imageKey = null;
		}
	}

	public String getInstruction() {
		return this.instruction;
	}

	public ReportPacs setInstruction(final String instruction) {
		this.instruction = instruction;
		return this;
	}

	public void unsetInstruction() {
		this.instruction = null;
	}

	/**
	 * Returns true if field instruction is set (has been assigned a value) and
	 * false otherwise
	 */
	public boolean isSetInstruction() {
		return this.instruction != null;
	}

	public void setInstructionIsSet(final boolean value) {
		if (!value) {
			this.instruction = null;
		}
	}

	public String getDiagnosis() {
		return this.diagnosis;
	}

	public ReportPacs setDiagnosis(final String diagnosis) {
		this.diagnosis = diagnosis;
		return this;
	}

	public void unsetDiagnosis() {
		this.diagnosis = null;
	}

	/**
	 * Returns true if field diagnosis is set (has been assigned a value) and
	 * false otherwise
	 */
	public boolean isSetDiagnosis() {
		return this.diagnosis != null;
	}

	public void setDiagnosisIsSet(final boolean value) {
		if (!value) {
			this.diagnosis = null;
		}
	}

	public String getAdvice() {
		return this.advice;
	}

	public ReportPacs setAdvice(final String advice) {
		this.advice = advice;
		return this;
	}

	public void unsetAdvice() {
		this.advice = null;
	}

	/**
	 * Returns true if field advice is set (has been assigned a value) and false
	 * otherwise
	 */
	public boolean isSetAdvice() {
		return this.advice != null;
	}

	public void setAdviceIsSet(final boolean value) {
		if (!value) {
			this.advice = null;
		}
	}

	public String getDepCode() {
		return this.depCode;
	}

	public ReportPacs setDepCode(final String depCode) {
		this.depCode = depCode;
		return this;
	}

	public void unsetDepCode() {
		this.depCode = null;
	}

	/**
	 * Returns true if field depCode is set (has been assigned a value) and
	 * false otherwise
	 */
	public boolean isSetDepCode() {
		return this.depCode != null;
	}

	public void setDepCodeIsSet(final boolean value) {
		if (!value) {
			this.depCode = null;
		}
	}

	public String getDepName() {
		return this.depName;
	}

	public ReportPacs setDepName(final String depName) {
		this.depName = depName;
		return this;
	}

	public void unsetDepName() {
		this.depName = null;
	}

	/**
	 * Returns true if field depName is set (has been assigned a value) and
	 * false otherwise
	 */
	public boolean isSetDepName() {
		return this.depName != null;
	}

	public void setDepNameIsSet(final boolean value) {
		if (!value) {
			this.depName = null;
		}
	}

	public String getPersonName() {
		return this.personName;
	}

	public ReportPacs setPersonName(final String personName) {
		this.personName = personName;
		return this;
	}

	public void unsetPersonName() {
		this.personName = null;
	}

	/**
	 * Returns true if field personName is set (has been assigned a value) and
	 * false otherwise
	 */
	public boolean isSetPersonName() {
		return this.personName != null;
	}

	public void setPersonNameIsSet(final boolean value) {
		if (!value) {
			this.personName = null;
		}
	}

	public String getGenderCode() {
		return this.genderCode;
	}

	public ReportPacs setGenderCode(final String genderCode) {
		this.genderCode = genderCode;
		return this;
	}

	public void unsetGenderCode() {
		this.genderCode = null;
	}

	/**
	 * Returns true if field genderCode is set (has been assigned a value) and
	 * false otherwise
	 */
	public boolean isSetGenderCode() {
		return this.genderCode != null;
	}

	public void setGenderCodeIsSet(final boolean value) {
		if (!value) {
			this.genderCode = null;
		}
	}

	public String getGenderName() {
		return this.genderName;
	}

	public ReportPacs setGenderName(final String genderName) {
		this.genderName = genderName;
		return this;
	}

	public void unsetGenderName() {
		this.genderName = null;
	}

	/**
	 * Returns true if field genderName is set (has been assigned a value) and
	 * false otherwise
	 */
	public boolean isSetGenderName() {
		return this.genderName != null;
	}

	public void setGenderNameIsSet(final boolean value) {
		if (!value) {
			this.genderName = null;
		}
	}

	public String getPersonBirthday() {
		return this.personBirthday;
	}

	public ReportPacs setPersonBirthday(final String personBirthday) {
		this.personBirthday = personBirthday;
		return this;
	}

	public void unsetPersonBirthday() {
		this.personBirthday = null;
	}

	/**
	 * Returns true if field personBirthday is set (has been assigned a value)
	 * and false otherwise
	 */
	public boolean isSetPersonBirthday() {
		return this.personBirthday != null;
	}

	public void setPersonBirthdayIsSet(final boolean value) {
		if (!value) {
			this.personBirthday = null;
		}
	}

	public String getEquipmentType() {
		return this.equipmentType;
	}

	public ReportPacs setEquipmentType(final String equipmentType) {
		this.equipmentType = equipmentType;
		return this;
	}

	public void unsetEquipmentType() {
		this.equipmentType = null;
	}

	/**
	 * Returns true if field equipmentType is set (has been assigned a value)
	 * and false otherwise
	 */
	public boolean isSetEquipmentType() {
		return this.equipmentType != null;
	}

	public void setEquipmentTypeIsSet(final boolean value) {
		if (!value) {
			this.equipmentType = null;
		}
	}

	public String getCheckPoint() {
		return this.checkPoint;
	}

	public ReportPacs setCheckPoint(final String checkPoint) {
		this.checkPoint = checkPoint;
		return this;
	}

	public void unsetCheckPoint() {
		this.checkPoint = null;
	}

	/**
	 * Returns true if field checkPoint is set (has been assigned a value) and
	 * false otherwise
	 */
	public boolean isSetCheckPoint() {
		return this.checkPoint != null;
	}

	public void setCheckPointIsSet(final boolean value) {
		if (!value) {
			this.checkPoint = null;
		}
	}

	public String getCheckDate() {
		return this.checkDate;
	}

	public ReportPacs setCheckDate(final String checkDate) {
		this.checkDate = checkDate;
		return this;
	}

	public void unsetCheckDate() {
		this.checkDate = null;
	}

	/**
	 * Returns true if field checkDate is set (has been assigned a value) and
	 * false otherwise
	 */
	public boolean isSetCheckDate() {
		return this.checkDate != null;
	}

	public void setCheckDateIsSet(final boolean value) {
		if (!value) {
			this.checkDate = null;
		}
	}

	public String getItemCode() {
		return this.itemCode;
	}

	public ReportPacs setItemCode(final String itemCode) {
		this.itemCode = itemCode;
		return this;
	}

	public void unsetItemCode() {
		this.itemCode = null;
	}

	/**
	 * Returns true if field itemCode is set (has been assigned a value) and
	 * false otherwise
	 */
	public boolean isSetItemCode() {
		return this.itemCode != null;
	}

	public void setItemCodeIsSet(final boolean value) {
		if (!value) {
			this.itemCode = null;
		}
	}

	public String getItemName() {
		return this.itemName;
	}

	public ReportPacs setItemName(final String itemName) {
		this.itemName = itemName;
		return this;
	}

	public void unsetItemName() {
		this.itemName = null;
	}

	/**
	 * Returns true if field itemName is set (has been assigned a value) and
	 * false otherwise
	 */
	public boolean isSetItemName() {
		return this.itemName != null;
	}

	public void setItemNameIsSet(final boolean value) {
		if (!value) {
			this.itemName = null;
		}
	}

	public String getTechnician() {
		return this.technician;
	}

	public ReportPacs setTechnician(final String technician) {
		this.technician = technician;
		return this;
	}

	public void unsetTechnician() {
		this.technician = null;
	}

	/**
	 * Returns true if field technician is set (has been assigned a value) and
	 * false otherwise
	 */
	public boolean isSetTechnician() {
		return this.technician != null;
	}

	public void setTechnicianIsSet(final boolean value) {
		if (!value) {
			this.technician = null;
		}
	}

	public String getReportDoc() {
		return this.reportDoc;
	}

	public ReportPacs setReportDoc(final String reportDoc) {
		this.reportDoc = reportDoc;
		return this;
	}

	public void unsetReportDoc() {
		this.reportDoc = null;
	}

	/**
	 * Returns true if field reportDoc is set (has been assigned a value) and
	 * false otherwise
	 */
	public boolean isSetReportDoc() {
		return this.reportDoc != null;
	}

	public void setReportDocIsSet(final boolean value) {
		if (!value) {
			this.reportDoc = null;
		}
	}

	public String getReportDate() {
		return this.reportDate;
	}

	public ReportPacs setReportDate(final String reportDate) {
		this.reportDate = reportDate;
		return this;
	}

	public void unsetReportDate() {
		this.reportDate = null;
	}

	/**
	 * Returns true if field reportDate is set (has been assigned a value) and
	 * false otherwise
	 */
	public boolean isSetReportDate() {
		return this.reportDate != null;
	}

	public void setReportDateIsSet(final boolean value) {
		if (!value) {
			this.reportDate = null;
		}
	}

	public String getAnomalyFlag() {
		return this.anomalyFlag;
	}

	public ReportPacs setAnomalyFlag(final String anomalyFlag) {
		this.anomalyFlag = anomalyFlag;
		return this;
	}

	public void unsetAnomalyFlag() {
		this.anomalyFlag = null;
	}

	/**
	 * Returns true if field anomalyFlag is set (has been assigned a value) and
	 * false otherwise
	 */
	public boolean isSetAnomalyFlag() {
		return this.anomalyFlag != null;
	}

	public void setAnomalyFlagIsSet(final boolean value) {
		if (!value) {
			this.anomalyFlag = null;
		}
	}

	public String getOrder() {
		return this.order;
	}

	public ReportPacs setOrder(final String order) {
		this.order = order;
		return this;
	}

	public void unsetOrder() {
		this.order = null;
	}

	/**
	 * Returns true if field order is set (has been assigned a value) and false
	 * otherwise
	 */
	public boolean isSetOrder() {
		return this.order != null;
	}

	public void setOrderIsSet(final boolean value) {
		if (!value) {
			this.order = null;
		}
	}

	/**
	 * Returns 0 both when the list is unset and when it is set but empty, so this count cannot
	 * tell those two states apart; isSetImageKeylist can.
	 */
	public int getImageKeylistSize() {
		return (this.imageKeylist == null) ? 0 : this.imageKeylist.size();
	}

	/**
	 * Unlike the size method, an unset list gives null here, not an empty iterator. Callers must
	 * check before iterating.
	 */
	public java.util.Iterator<String> getImageKeylistIterator() {
		return (this.imageKeylist == null) ? null : this.imageKeylist.iterator();
	}

	/**
	 * Creates the list on first use, so adding to an unset field makes it set with one element.
	 * Duplicates and null elements are kept as given.
	 */
	public void addToImageKeylist(final String elem) {
		if (this.imageKeylist == null) {
			this.imageKeylist = new ArrayList<String>();
		}
		this.imageKeylist.add(elem);
	}

	/**
	 * Returns the internal list itself. Changes the caller makes to it change this struct directly
	 * and are seen by equals, compareTo and the writers.
	 */
	public List<String> getImageKeylist() {
		return this.imageKeylist;
	}

	/**
	 * Stores the given reference without copying it. null unsets the field, and an empty list
	 * counts as set.
	 */
	public ReportPacs setImageKeylist(final List<String> imageKeylist) {
		this.imageKeylist = imageKeylist;
		return this;
	}

	public void unsetImageKeylist() {
		this.imageKeylist = null;
	}

	/**
	 * Returns true if field imageKeylist is set (has been assigned a value) and
	 * false otherwise
	 */
	public boolean isSetImageKeylist() {
		return this.imageKeylist != null;
	}

	public void setImageKeylistIsSet(final boolean value) {
		if (!value) {
			this.imageKeylist = null;
		}
	}

	/**
	 * Generic setter keyed by _Fields. A null value unsets the field; otherwise the value is cast
	 * to the field's type, so a non-String for a string field throws ClassCastException. A null
	 * field throws NullPointerException when the switch runs.
	 */
	@Override
	public void setFieldValue(final _Fields field, final Object value) {
		switch (field) {
		case IMAGE_KEY:
			// Every case follows the same rule: null means unset, and anything else goes through
			// the typed setter.
			if (value == null) {
				unsetImageKey();
			} else {
				setImageKey((String) value);
			}
			break;

		case INSTRUCTION:
			if (value == null) {
				unsetInstruction();
			} else {
				setInstruction((String) value);
			}
			break;

		case DIAGNOSIS:
			if (value == null) {
				unsetDiagnosis();
			} else {
				setDiagnosis((String) value);
			}
			break;

		case ADVICE:
			if (value == null) {
				unsetAdvice();
			} else {
				setAdvice((String) value);
			}
			break;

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

		case PERSON_NAME:
			if (value == null) {
				unsetPersonName();
			} else {
				setPersonName((String) value);
			}
			break;

		case GENDER_CODE:
			if (value == null) {
				unsetGenderCode();
			} else {
				setGenderCode((String) value);
			}
			break;

		case GENDER_NAME:
			if (value == null) {
				unsetGenderName();
			} else {
				setGenderName((String) value);
			}
			break;

		case PERSON_BIRTHDAY:
			if (value == null) {
				unsetPersonBirthday();
			} else {
				setPersonBirthday((String) value);
			}
			break;

		case EQUIPMENT_TYPE:
			if (value == null) {
				unsetEquipmentType();
			} else {
				setEquipmentType((String) value);
			}
			break;

		case CHECK_POINT:
			if (value == null) {
				unsetCheckPoint();
			} else {
				setCheckPoint((String) value);
			}
			break;

		case CHECK_DATE:
			if (value == null) {
				unsetCheckDate();
			} else {
				setCheckDate((String) value);
			}
			break;

		case ITEM_CODE:
			if (value == null) {
				unsetItemCode();
			} else {
				setItemCode((String) value);
			}
			break;

		case ITEM_NAME:
			if (value == null) {
				unsetItemName();
			} else {
				setItemName((String) value);
			}
			break;

		case TECHNICIAN:
			if (value == null) {
				unsetTechnician();
			} else {
				setTechnician((String) value);
			}
			break;

		case REPORT_DOC:
			if (value == null) {
				unsetReportDoc();
			} else {
				setReportDoc((String) value);
			}
			break;

		case REPORT_DATE:
			if (value == null) {
				unsetReportDate();
			} else {
				setReportDate((String) value);
			}
			break;

		case ANOMALY_FLAG:
			if (value == null) {
				unsetAnomalyFlag();
			} else {
				setAnomalyFlag((String) value);
			}
			break;

		case ORDER:
			if (value == null) {
				unsetOrder();
			} else {
				setOrder((String) value);
			}
			break;

		case IMAGE_KEYLIST:
			if (value == null) {
				unsetImageKeylist();
			} else {
				// The cast is unchecked, so only the List type is verified here. A list holding
				// non-String elements is accepted and fails later, when an element is used as a
				// String, such as during write.
				setImageKeylist((List<String>) value);
			}
			break;

		}
	}

	/**
	 * Generic getter that returns the raw field, including null for unset fields. The list is
	 * returned without copying.
	 */
	@Override
	public Object getFieldValue(final _Fields field) {
		Object fieldValue;
		switch (field) {
		case IMAGE_KEY:
			fieldValue = getImageKey();
			break;

		case INSTRUCTION:
			fieldValue = getInstruction();
			break;

		case DIAGNOSIS:
			fieldValue = getDiagnosis();
			break;

		case ADVICE:
			fieldValue = getAdvice();
			break;

		case DEP_CODE:
			fieldValue = getDepCode();
			break;

		case DEP_NAME:
			fieldValue = getDepName();
			break;

		case PERSON_NAME:
			fieldValue = getPersonName();
			break;

		case GENDER_CODE:
			fieldValue = getGenderCode();
			break;

		case GENDER_NAME:
			fieldValue = getGenderName();
			break;

		case PERSON_BIRTHDAY:
			fieldValue = getPersonBirthday();
			break;

		case EQUIPMENT_TYPE:
			fieldValue = getEquipmentType();
			break;

		case CHECK_POINT:
			fieldValue = getCheckPoint();
			break;

		case CHECK_DATE:
			fieldValue = getCheckDate();
			break;

		case ITEM_CODE:
			fieldValue = getItemCode();
			break;

		case ITEM_NAME:
			fieldValue = getItemName();
			break;

		case TECHNICIAN:
			fieldValue = getTechnician();
			break;

		case REPORT_DOC:
			fieldValue = getReportDoc();
			break;

		case REPORT_DATE:
			fieldValue = getReportDate();
			break;

		case ANOMALY_FLAG:
			fieldValue = getAnomalyFlag();
			break;

		case ORDER:
			fieldValue = getOrder();
			break;

		case IMAGE_KEYLIST:
			fieldValue = getImageKeylist();
			break;

		// Reached only if a constant had no case above. Every current constant has one, and a null
		// field fails earlier in the switch.
		default:
			throw new IllegalStateException();
		}
		return fieldValue;
	}

	/**
	 * Returns true if field corresponding to fieldID is set (has been assigned
	 * a value) and false otherwise
	 */
	@Override
	public boolean isSet(final _Fields field) {
		// A null field is rejected here with IllegalArgumentException, unlike the generic getter
		// and setter, which fail with NullPointerException from the switch.
		if (field == null) {
			throw new IllegalArgumentException();
		}

		boolean result;
		switch (field) {
		case IMAGE_KEY:
			result = isSetImageKey();
			break;

		case INSTRUCTION:
			result = isSetInstruction();
			break;

		case DIAGNOSIS:
			result = isSetDiagnosis();
			break;

		case ADVICE:
			result = isSetAdvice();
			break;

		case DEP_CODE:
			result = isSetDepCode();
			break;

		case DEP_NAME:
			result = isSetDepName();
			break;

		case PERSON_NAME:
			result = isSetPersonName();
			break;

		case GENDER_CODE:
			result = isSetGenderCode();
			break;

		case GENDER_NAME:
			result = isSetGenderName();
			break;

		case PERSON_BIRTHDAY:
			result = isSetPersonBirthday();
			break;

		case EQUIPMENT_TYPE:
			result = isSetEquipmentType();
			break;

		case CHECK_POINT:
			result = isSetCheckPoint();
			break;

		case CHECK_DATE:
			result = isSetCheckDate();
			break;

		case ITEM_CODE:
			result = isSetItemCode();
			break;

		case ITEM_NAME:
			result = isSetItemName();
			break;

		case TECHNICIAN:
			result = isSetTechnician();
			break;

		case REPORT_DOC:
			result = isSetReportDoc();
			break;

		case REPORT_DATE:
			result = isSetReportDate();
			break;

		case ANOMALY_FLAG:
			result = isSetAnomalyFlag();
			break;

		case ORDER:
			result = isSetOrder();
			break;

		case IMAGE_KEYLIST:
			result = isSetImageKeylist();
			break;

		default:
			throw new IllegalStateException();
		}
		return result;
	}

	/**
	 * Any object that is not a ReportPacs, including null, is unequal. Otherwise the typed
	 * comparison below decides.
	 */
	@Override
	public boolean equals(final Object that) {
		if (that == null) {
			return false;
		}
		if (that instanceof ReportPacs) {
			return this.equals((ReportPacs) that);
		}
		return false;
	}

	/**
	 * Fields are compared in id order and the method returns false at the first difference. Two
	 * unset fields are equal. A set field against an unset one is unequal, so "" and null differ.
	 */
	public boolean equals(final ReportPacs that) {
		if (that == null) {
			return false;
		}

		// The true && prefix does not change the result; each flag is just the isSet answer for
		// its side. Both flags are needed so the equals call below runs only when both values are
		// non-null.
		boolean this_present_imageKey = true && this.isSetImageKey();
		boolean that_present_imageKey = true && that.isSetImageKey();
		if (this_present_imageKey || that_present_imageKey) {
			if (!(this_present_imageKey && that_present_imageKey)) {
				return false;
			}
			if (!this.imageKey.equals(that.imageKey)) {
				return false;
			}
		}

		boolean this_present_instruction = true && this.isSetInstruction();
		boolean that_present_instruction = true && that.isSetInstruction();
		if (this_present_instruction || that_present_instruction) {
			if (!(this_present_instruction && that_present_instruction)) {
				return false;
			}
			if (!this.instruction.equals(that.instruction)) {
				return false;
			}
		}

		boolean this_present_diagnosis = true && this.isSetDiagnosis();
		boolean that_present_diagnosis = true && that.isSetDiagnosis();
		if (this_present_diagnosis || that_present_diagnosis) {
			if (!(this_present_diagnosis && that_present_diagnosis)) {
				return false;
			}
			if (!this.diagnosis.equals(that.diagnosis)) {
				return false;
			}
		}

		boolean this_present_advice = true && this.isSetAdvice();
		boolean that_present_advice = true && that.isSetAdvice();
		if (this_present_advice || that_present_advice) {
			if (!(this_present_advice && that_present_advice)) {
				return false;
			}
			if (!this.advice.equals(that.advice)) {
				return false;
			}
		}

		boolean this_present_depCode = true && this.isSetDepCode();
		boolean that_present_depCode = true && that.isSetDepCode();
		if (this_present_depCode || that_present_depCode) {
			if (!(this_present_depCode && that_present_depCode)) {
				return false;
			}
			if (!this.depCode.equals(that.depCode)) {
				return false;
			}
		}

		boolean this_present_depName = true && this.isSetDepName();
		boolean that_present_depName = true && that.isSetDepName();
		if (this_present_depName || that_present_depName) {
			if (!(this_present_depName && that_present_depName)) {
				return false;
			}
			if (!this.depName.equals(that.depName)) {
				return false;
			}
		}

		boolean this_present_personName = true && this.isSetPersonName();
		boolean that_present_personName = true && that.isSetPersonName();
		if (this_present_personName || that_present_personName) {
			if (!(this_present_personName && that_present_personName)) {
				return false;
			}
			if (!this.personName.equals(that.personName)) {
				return false;
			}
		}

		boolean this_present_genderCode = true && this.isSetGenderCode();
		boolean that_present_genderCode = true && that.isSetGenderCode();
		if (this_present_genderCode || that_present_genderCode) {
			if (!(this_present_genderCode && that_present_genderCode)) {
				return false;
			}
			if (!this.genderCode.equals(that.genderCode)) {
				return false;
			}
		}

		boolean this_present_genderName = true && this.isSetGenderName();
		boolean that_present_genderName = true && that.isSetGenderName();
		if (this_present_genderName || that_present_genderName) {
			if (!(this_present_genderName && that_present_genderName)) {
				return false;
			}
			if (!this.genderName.equals(that.genderName)) {
				return false;
			}
		}

		boolean this_present_personBirthday = true && this.isSetPersonBirthday();
		boolean that_present_personBirthday = true && that.isSetPersonBirthday();
		if (this_present_personBirthday || that_present_personBirthday) {
			if (!(this_present_personBirthday && that_present_personBirthday)) {
				return false;
			}
			if (!this.personBirthday.equals(that.personBirthday)) {
				return false;
			}
		}

		boolean this_present_equipmentType = true && this.isSetEquipmentType();
		boolean that_present_equipmentType = true && that.isSetEquipmentType();
		if (this_present_equipmentType || that_present_equipmentType) {
			if (!(this_present_equipmentType && that_present_equipmentType)) {
				return false;
			}
			if (!this.equipmentType.equals(that.equipmentType)) {
				return false;
			}
		}

		boolean this_present_checkPoint = true && this.isSetCheckPoint();
		boolean that_present_checkPoint = true && that.isSetCheckPoint();
		if (this_present_checkPoint || that_present_checkPoint) {
			if (!(this_present_checkPoint && that_present_checkPoint)) {
				return false;
			}
			if (!this.checkPoint.equals(that.checkPoint)) {
				return false;
			}
		}

		boolean this_present_checkDate = true && this.isSetCheckDate();
		boolean that_present_checkDate = true && that.isSetCheckDate();
		if (this_present_checkDate || that_present_checkDate) {
			if (!(this_present_checkDate && that_present_checkDate)) {
				return false;
			}
			if (!this.checkDate.equals(that.checkDate)) {
				return false;
			}
		}

		boolean this_present_itemCode = true && this.isSetItemCode();
		boolean that_present_itemCode = true && that.isSetItemCode();
		if (this_present_itemCode || that_present_itemCode) {
			if (!(this_present_itemCode && that_present_itemCode)) {
				return false;
			}
			if (!this.itemCode.equals(that.itemCode)) {
				return false;
			}
		}

		boolean this_present_itemName = true && this.isSetItemName();
		boolean that_present_itemName = true && that.isSetItemName();
		if (this_present_itemName || that_present_itemName) {
			if (!(this_present_itemName && that_present_itemName)) {
				return false;
			}
			if (!this.itemName.equals(that.itemName)) {
				return false;
			}
		}

		boolean this_present_technician = true && this.isSetTechnician();
		boolean that_present_technician = true && that.isSetTechnician();
		if (this_present_technician || that_present_technician) {
			if (!(this_present_technician && that_present_technician)) {
				return false;
			}
			if (!this.technician.equals(that.technician)) {
				return false;
			}
		}

		boolean this_present_reportDoc = true && this.isSetReportDoc();
		boolean that_present_reportDoc = true && that.isSetReportDoc();
		if (this_present_reportDoc || that_present_reportDoc) {
			if (!(this_present_reportDoc && that_present_reportDoc)) {
				return false;
			}
			if (!this.reportDoc.equals(that.reportDoc)) {
				return false;
			}
		}

		boolean this_present_reportDate = true && this.isSetReportDate();
		boolean that_present_reportDate = true && that.isSetReportDate();
		if (this_present_reportDate || that_present_reportDate) {
			if (!(this_present_reportDate && that_present_reportDate)) {
				return false;
			}
			if (!this.reportDate.equals(that.reportDate)) {
				return false;
			}
		}

		boolean this_present_anomalyFlag = true && this.isSetAnomalyFlag();
		boolean that_present_anomalyFlag = true && that.isSetAnomalyFlag();
		if (this_present_anomalyFlag || that_present_anomalyFlag) {
			if (!(this_present_anomalyFlag && that_present_anomalyFlag)) {
				return false;
			}
			if (!this.anomalyFlag.equals(that.anomalyFlag)) {
				return false;
			}
		}

		boolean this_present_order = true && this.isSetOrder();
		boolean that_present_order = true && that.isSetOrder();
		if (this_present_order || that_present_order) {
			if (!(this_present_order && that_present_order)) {
				return false;
			}
			if (!this.order.equals(that.order)) {
				return false;
			}
		}

		boolean this_present_imageKeylist = true && this.isSetImageKeylist();
		boolean that_present_imageKeylist = true && that.isSetImageKeylist();
		if (this_present_imageKeylist || that_present_imageKeylist) {
			if (!(this_present_imageKeylist && that_present_imageKeylist)) {
				return false;
			}
			// List.equals compares size and elements in order, so ["a","b"] and ["b","a"] are
			// unequal, and a set empty list differs from an unset list.
			if (!this.imageKeylist.equals(that.imageKeylist)) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Every instance returns 0. Equal instances therefore always share a hash code, as the equals
	 * contract requires.
	 */
	@Override
	public int hashCode() {
		return 0;
	}

	/**
	 * Orders fields by ascending id: for each field, presence is compared first and then the
	 * value, and the first nonzero result is returned. A null other throws NullPointerException in
	 * the class check.
	 */
	@Override
	public int compareTo(final ReportPacs other) {
		int lastComparison = 0;

		// Compares class names when the runtime classes differ, for example a subclass against
		// this class, so mixed types still get a consistent order.
		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(other.getClass().getName());
		}

		ReportPacs typedOther = (ReportPacs) other;

		// Boolean ordering puts false before true, so a struct missing imageKey sorts before one
		// that has it. For example, unset compared with set gives -1, and no later field is looked
		// at.
		lastComparison = Boolean.valueOf(isSetImageKey()).compareTo(typedOther.isSetImageKey());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetImageKey()) {
			// The value is compared only when both sides are set. The presence check just above
			// has already returned if only one side is set, so typedOther's value cannot be null
			// here.
			lastComparison = TBaseHelper.compareTo(this.imageKey, typedOther.imageKey);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetInstruction()).compareTo(typedOther.isSetInstruction());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetInstruction()) {
			lastComparison = TBaseHelper.compareTo(this.instruction, typedOther.instruction);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetDiagnosis()).compareTo(typedOther.isSetDiagnosis());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetDiagnosis()) {
			lastComparison = TBaseHelper.compareTo(this.diagnosis, typedOther.diagnosis);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetAdvice()).compareTo(typedOther.isSetAdvice());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetAdvice()) {
			lastComparison = TBaseHelper.compareTo(this.advice, typedOther.advice);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetDepCode()).compareTo(typedOther.isSetDepCode());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetDepCode()) {
			lastComparison = TBaseHelper.compareTo(this.depCode, typedOther.depCode);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetDepName()).compareTo(typedOther.isSetDepName());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetDepName()) {
			lastComparison = TBaseHelper.compareTo(this.depName, typedOther.depName);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetPersonName()).compareTo(typedOther.isSetPersonName());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetPersonName()) {
			lastComparison = TBaseHelper.compareTo(this.personName, typedOther.personName);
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
		lastComparison = Boolean.valueOf(isSetGenderName()).compareTo(typedOther.isSetGenderName());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetGenderName()) {
			lastComparison = TBaseHelper.compareTo(this.genderName, typedOther.genderName);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetPersonBirthday()).compareTo(typedOther.isSetPersonBirthday());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetPersonBirthday()) {
			lastComparison = TBaseHelper.compareTo(this.personBirthday, typedOther.personBirthday);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetEquipmentType()).compareTo(typedOther.isSetEquipmentType());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetEquipmentType()) {
			lastComparison = TBaseHelper.compareTo(this.equipmentType, typedOther.equipmentType);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetCheckPoint()).compareTo(typedOther.isSetCheckPoint());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetCheckPoint()) {
			lastComparison = TBaseHelper.compareTo(this.checkPoint, typedOther.checkPoint);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetCheckDate()).compareTo(typedOther.isSetCheckDate());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetCheckDate()) {
			lastComparison = TBaseHelper.compareTo(this.checkDate, typedOther.checkDate);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetItemCode()).compareTo(typedOther.isSetItemCode());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetItemCode()) {
			lastComparison = TBaseHelper.compareTo(this.itemCode, typedOther.itemCode);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetItemName()).compareTo(typedOther.isSetItemName());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetItemName()) {
			lastComparison = TBaseHelper.compareTo(this.itemName, typedOther.itemName);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetTechnician()).compareTo(typedOther.isSetTechnician());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetTechnician()) {
			lastComparison = TBaseHelper.compareTo(this.technician, typedOther.technician);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetReportDoc()).compareTo(typedOther.isSetReportDoc());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetReportDoc()) {
			lastComparison = TBaseHelper.compareTo(this.reportDoc, typedOther.reportDoc);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetReportDate()).compareTo(typedOther.isSetReportDate());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetReportDate()) {
			lastComparison = TBaseHelper.compareTo(this.reportDate, typedOther.reportDate);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetAnomalyFlag()).compareTo(typedOther.isSetAnomalyFlag());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetAnomalyFlag()) {
			lastComparison = TBaseHelper.compareTo(this.anomalyFlag, typedOther.anomalyFlag);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetOrder()).compareTo(typedOther.isSetOrder());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetOrder()) {
			lastComparison = TBaseHelper.compareTo(this.order, typedOther.order);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetImageKeylist()).compareTo(typedOther.isSetImageKeylist());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetImageKeylist()) {
			// List ordering is left to TBaseHelper, which compares the two lists of strings.
			lastComparison = TBaseHelper.compareTo(this.imageKeylist, typedOther.imageKeylist);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		return 0;
	}

	/**
	 * Returns null for unknown ids, just as _Fields.findByThriftId does.
	 */
	@Override
	public _Fields fieldForId(final int fieldId) {
		return _Fields.findByThriftId(fieldId);
	}

	/**
	 * Picks the scheme by the protocol's scheme class and fills this instance in place. Fields
	 * missing from the input keep their current values, so read into a new or cleared instance to
	 * avoid mixing old and new data.
	 */
	@Override
	public void read(final org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
		schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
	}

	/**
	 * Encodes through the scheme that matches the protocol. Both schemes leave null fields off the
	 * wire.
	 */
	@Override
	public void write(final org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
		schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
	}

	/**
	 * Lists all twenty-one fields in id order, printing unset ones as null. The list uses its own
	 * toString, so the output looks like ReportPacs(imageKey:k1, instruction:null, ...,
	 * imageKeylist:[a, b]).
	 */
	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("ReportPacs(");
		boolean first = true;

		sb.append("imageKey:");
		if (this.imageKey == null) {
			sb.append("null");
		} else {
			sb.append(this.imageKey);
		}
		// first is set false before every separator check, so each field after imageKey is
		// preceded by ", " and no separator comes before the first field.
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("instruction:");
		if (this.instruction == null) {
			sb.append("null");
		} else {
			sb.append(this.instruction);
		}
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("diagnosis:");
		if (this.diagnosis == null) {
			sb.append("null");
		} else {
			sb.append(this.diagnosis);
		}
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("advice:");
		if (this.advice == null) {
			sb.append("null");
		} else {
			sb.append(this.advice);
		}
		first = false;
		if (!first)
			sb.append(", ");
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
		sb.append("personName:");
		if (this.personName == null) {
			sb.append("null");
		} else {
			sb.append(this.personName);
		}
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("genderCode:");
		if (this.genderCode == null) {
			sb.append("null");
		} else {
			sb.append(this.genderCode);
		}
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("genderName:");
		if (this.genderName == null) {
			sb.append("null");
		} else {
			sb.append(this.genderName);
		}
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("personBirthday:");
		if (this.personBirthday == null) {
			sb.append("null");
		} else {
			sb.append(this.personBirthday);
		}
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("equipmentType:");
		if (this.equipmentType == null) {
			sb.append("null");
		} else {
			sb.append(this.equipmentType);
		}
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("checkPoint:");
		if (this.checkPoint == null) {
			sb.append("null");
		} else {
			sb.append(this.checkPoint);
		}
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("checkDate:");
		if (this.checkDate == null) {
			sb.append("null");
		} else {
			sb.append(this.checkDate);
		}
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("itemCode:");
		if (this.itemCode == null) {
			sb.append("null");
		} else {
			sb.append(this.itemCode);
		}
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("itemName:");
		if (this.itemName == null) {
			sb.append("null");
		} else {
			sb.append(this.itemName);
		}
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("technician:");
		if (this.technician == null) {
			sb.append("null");
		} else {
			sb.append(this.technician);
		}
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("reportDoc:");
		if (this.reportDoc == null) {
			sb.append("null");
		} else {
			sb.append(this.reportDoc);
		}
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("reportDate:");
		if (this.reportDate == null) {
			sb.append("null");
		} else {
			sb.append(this.reportDate);
		}
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("anomalyFlag:");
		if (this.anomalyFlag == null) {
			sb.append("null");
		} else {
			sb.append(this.anomalyFlag);
		}
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("order:");
		if (this.order == null) {
			sb.append("null");
		} else {
			sb.append(this.order);
		}
		first = false;
		if (!first)
			sb.append(", ");
		sb.append("imageKeylist:");
		if (this.imageKeylist == null) {
			sb.append("null");
		} else {
			// The list is printed with its own toString, so an ArrayList shows as bracketed,
			// comma-separated elements.
			sb.append(this.imageKeylist);
		}
		sb.append(")");
		return sb.toString();
	}

	/**
	 * No field is required, so nothing is checked. Both schemes still call it, the standard one
	 * after reading and before writing, so a future required field would be enforced in those
	 * places.
	 */
	public void validate() throws org.apache.thrift.TException {
		// check for required fields
	}

	/**
	 * java序列化
	 */
	private void writeObject(final java.io.ObjectOutputStream out) throws java.io.IOException {
		// Java serialization writes this struct with Thrift's compact protocol over the object
		// stream instead of writing the fields by default serialization. A TException is wrapped
		// in IOException to match the signature Java serialization expects.
		try {
			this.write(new TCompactProtocol(new TIOStreamTransport(out)));
		} catch (final org.apache.thrift.TException te) {
			throw new java.io.IOException(te);
		}
	}

	/**
	 * java反序列化
	 */
	private void readObject(final java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
		// Mirrors writeObject: the stream must hold the compact encoding written there. Any field
		// absent from the encoded data stays null in the rebuilt object.
		try {
			this.read(new TCompactProtocol(new TIOStreamTransport(in)));
		} catch (final org.apache.thrift.TException te) {
			throw new java.io.IOException(te);
		}
	}

	/**
	 * Factory looked up through the schemes map. It hands out a new standard scheme on every call.
	 */
	private static class ReportPacsStandardSchemeFactory implements SchemeFactory {
		public ReportPacsStandardScheme getScheme() {
			return new ReportPacsStandardScheme();
		}
	}

	/**
	 * Field-tagged encoding: each value carries its id and type, so a reader can skip ids it does
	 * not know and fields may arrive in any order.
	 */
	private static class ReportPacsStandardScheme extends StandardScheme<ReportPacs> {

		@Override
		public void read(final org.apache.thrift.protocol.TProtocol iprot, final ReportPacs struct) throws org.apache.thrift.TException {
			org.apache.thrift.protocol.TField schemeField;
			// The loop below reads until a STOP marker, not a fixed count, so any number of
			// fields, including unknown ones, can come before it.
			iprot.readStructBegin();
			while (true) {
				schemeField = iprot.readFieldBegin();
				// STOP ends the struct. Fields not seen before it are left exactly as they were in
				// struct.
				if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
					break;
				}
				// Dispatches on the wire id, not the name. A repeated id overwrites the earlier
				// value, so the last occurrence wins.
				switch (schemeField.id) {
				case 1: // imageKey
					// A value whose wire type does not match the expected type is skipped rather
					// than rejected, so the field keeps its prior value and the read continues.
					if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
						struct.imageKey = iprot.readString();
						struct.setImageKeyIsSet(true);
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 2: // instruction
					if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
						struct.instruction = iprot.readString();
						struct.setInstructionIsSet(true);
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 3: // diagnosis
					if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
						struct.diagnosis = iprot.readString();
						struct.setDiagnosisIsSet(true);
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 4: // advice
					if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
						struct.advice = iprot.readString();
						struct.setAdviceIsSet(true);
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 5: // depCode
					if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
						struct.depCode = iprot.readString();
						struct.setDepCodeIsSet(true);
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 6: // depName
					if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
						struct.depName = iprot.readString();
						struct.setDepNameIsSet(true);
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 7: // personName
					if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
						struct.personName = iprot.readString();
						struct.setPersonNameIsSet(true);
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 8: // genderCode
					if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
						struct.genderCode = iprot.readString();
						struct.setGenderCodeIsSet(true);
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 9: // genderName
					if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
						struct.genderName = iprot.readString();
						struct.setGenderNameIsSet(true);
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 10: // personBirthday
					if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
						struct.personBirthday = iprot.readString();
						struct.setPersonBirthdayIsSet(true);
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 11: // equipmentType
					if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
						struct.equipmentType = iprot.readString();
						struct.setEquipmentTypeIsSet(true);
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 12: // checkPoint
					if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
						struct.checkPoint = iprot.readString();
						struct.setCheckPointIsSet(true);
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 13: // checkDate
					if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
						struct.checkDate = iprot.readString();
						struct.setCheckDateIsSet(true);
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 14: // itemCode
					if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
						struct.itemCode = iprot.readString();
						struct.setItemCodeIsSet(true);
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 15: // itemName
					if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
						struct.itemName = iprot.readString();
						struct.setItemNameIsSet(true);
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 16: // technician
					if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
						struct.technician = iprot.readString();
						struct.setTechnicianIsSet(true);
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 17: // reportDoc
					if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
						struct.reportDoc = iprot.readString();
						struct.setReportDocIsSet(true);
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 18: // reportDate
					if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
						struct.reportDate = iprot.readString();
						struct.setReportDateIsSet(true);
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 19: // anomalyFlag
					if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
						struct.anomalyFlag = iprot.readString();
						struct.setAnomalyFlagIsSet(true);
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 20: // order
					if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
						struct.order = iprot.readString();
						struct.setOrderIsSet(true);
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 21: // imageKeylist
					if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
						// readListBegin gives the element type and count from the header. Only the
						// count is used, and every element is then read as a string.
						final org.apache.thrift.protocol.TList _list0 = iprot.readListBegin();
						// The ArrayList is sized from the count in the header. A header claiming 0
						// elements gives an empty list that still counts as set.
						struct.imageKeylist = new ArrayList<String>(_list0.size);
						for (int _i1 = 0; _i1 < _list0.size; ++_i1) {
							final String _elem2;
							_elem2 = iprot.readString();
							struct.imageKeylist.add(_elem2);
						}
						iprot.readListEnd();
						struct.setImageKeylistIsSet(true);
					} else {
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;

				// Unknown ids are skipped by type, so data from a peer with extra fields still
				// decodes.
				default:
					org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
				}
				// Must pair with each readFieldBegin, including after skipped fields, so the
				// protocol stays aligned before the next field header.
				iprot.readFieldEnd();
			}
			iprot.readStructEnd();
			// Called after readStructEnd, so any check sees the fully read struct.
			struct.validate();
		}

		@Override
		public void write(final org.apache.thrift.protocol.TProtocol oprot, final ReportPacs struct) throws org.apache.thrift.TException {
			// Validation runs before anything is written, so a failing check would leave no
			// partial struct in the output.
			struct.validate();

			oprot.writeStructBegin(STRUCT_DESC);
			// Null fields are left out entirely. A reader therefore cannot tell an unset field
			// from one its own data does not define.
			if (struct.imageKey != null) {
				oprot.writeFieldBegin(IMAGE_KEY_FIELD_DESC);
				oprot.writeString(struct.imageKey);
				oprot.writeFieldEnd();
			}
			if (struct.instruction != null) {
				oprot.writeFieldBegin(INSTRUCTION_FIELD_DESC);
				oprot.writeString(struct.instruction);
				oprot.writeFieldEnd();
			}
			if (struct.diagnosis != null) {
				oprot.writeFieldBegin(DIAGNOSIS_FIELD_DESC);
				oprot.writeString(struct.diagnosis);
				oprot.writeFieldEnd();
			}
			if (struct.advice != null) {
				oprot.writeFieldBegin(ADVICE_FIELD_DESC);
				oprot.writeString(struct.advice);
				oprot.writeFieldEnd();
			}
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
			if (struct.personName != null) {
				oprot.writeFieldBegin(PERSON_NAME_FIELD_DESC);
				oprot.writeString(struct.personName);
				oprot.writeFieldEnd();
			}
			if (struct.genderCode != null) {
				oprot.writeFieldBegin(GENDER_CODE_FIELD_DESC);
				oprot.writeString(struct.genderCode);
				oprot.writeFieldEnd();
			}
			if (struct.genderName != null) {
				oprot.writeFieldBegin(GENDER_NAME_FIELD_DESC);
				oprot.writeString(struct.genderName);
				oprot.writeFieldEnd();
			}
			if (struct.personBirthday != null) {
				oprot.writeFieldBegin(PERSON_BIRTHDAY_FIELD_DESC);
				oprot.writeString(struct.personBirthday);
				oprot.writeFieldEnd();
			}
			if (struct.equipmentType != null) {
				oprot.writeFieldBegin(EQUIPMENT_TYPE_FIELD_DESC);
				oprot.writeString(struct.equipmentType);
				oprot.writeFieldEnd();
			}
			if (struct.checkPoint != null) {
				oprot.writeFieldBegin(CHECK_POINT_FIELD_DESC);
				oprot.writeString(struct.checkPoint);
				oprot.writeFieldEnd();
			}
			if (struct.checkDate != null) {
				oprot.writeFieldBegin(CHECK_DATE_FIELD_DESC);
				oprot.writeString(struct.checkDate);
				oprot.writeFieldEnd();
			}
			if (struct.itemCode != null) {
				oprot.writeFieldBegin(ITEM_CODE_FIELD_DESC);
				oprot.writeString(struct.itemCode);
				oprot.writeFieldEnd();
			}
			if (struct.itemName != null) {
				oprot.writeFieldBegin(ITEM_NAME_FIELD_DESC);
				oprot.writeString(struct.itemName);
				oprot.writeFieldEnd();
			}
			if (struct.technician != null) {
				oprot.writeFieldBegin(TECHNICIAN_FIELD_DESC);
				oprot.writeString(struct.technician);
				oprot.writeFieldEnd();
			}
			if (struct.reportDoc != null) {
				oprot.writeFieldBegin(REPORT_DOC_FIELD_DESC);
				oprot.writeString(struct.reportDoc);
				oprot.writeFieldEnd();
			}
			if (struct.reportDate != null) {
				oprot.writeFieldBegin(REPORT_DATE_FIELD_DESC);
				oprot.writeString(struct.reportDate);
				oprot.writeFieldEnd();
			}
			if (struct.anomalyFlag != null) {
				oprot.writeFieldBegin(ANOMALY_FLAG_FIELD_DESC);
				oprot.writeString(struct.anomalyFlag);
				oprot.writeFieldEnd();
			}
			if (struct.order != null) {
				oprot.writeFieldBegin(ORDER_FIELD_DESC);
				oprot.writeString(struct.order);
				oprot.writeFieldEnd();
			}
			if (struct.imageKeylist != null) {
				oprot.writeFieldBegin(IMAGE_KEYLIST_FIELD_DESC);
				// The list header records STRING as the element type and the current size. The
				// loop below must write exactly that many elements for the reader to stay aligned.
				oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRING, struct.imageKeylist.size()));
				for (final String _iter3 : struct.imageKeylist) {
					oprot.writeString(_iter3);
				}
				oprot.writeListEnd();
				oprot.writeFieldEnd();
			}
			// The stop marker is what ends the read loop in the standard reader. Leaving it out
			// would make the reader go on past the struct.
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
	}

	/**
	 * Factory for the compact tuple encoding. A new scheme is created per call.
	 */
	private static class ReportPacsTupleSchemeFactory implements SchemeFactory {
		public ReportPacsTupleScheme getScheme() {
			return new ReportPacsTupleScheme();
		}
	}

	/**
	 * Position-based encoding: no ids or types are written, so both sides must agree exactly on
	 * field order and types, with the presence mask as the only metadata.
	 */
	private static class ReportPacsTupleScheme extends TupleScheme<ReportPacs> {

		@Override
		public void write(final org.apache.thrift.protocol.TProtocol prot, final ReportPacs struct) throws org.apache.thrift.TException {
			// The cast means this scheme only works with a TTupleProtocol. Any other protocol
			// throws ClassCastException here.
			final TTupleProtocol oprot = (TTupleProtocol) prot;
			// Bit i marks field id i+1 as present. For example, a struct with only imageKey and
			// order set gives bits 0 and 19.
			final BitSet optionals = new BitSet();
			if (struct.isSetImageKey()) {
				optionals.set(0);
			}
			if (struct.isSetInstruction()) {
				optionals.set(1);
			}
			if (struct.isSetDiagnosis()) {
				optionals.set(2);
			}
			if (struct.isSetAdvice()) {
				optionals.set(3);
			}
			if (struct.isSetDepCode()) {
				optionals.set(4);
			}
			if (struct.isSetDepName()) {
				optionals.set(5);
			}
			if (struct.isSetPersonName()) {
				optionals.set(6);
			}
			if (struct.isSetGenderCode()) {
				optionals.set(7);
			}
			if (struct.isSetGenderName()) {
				optionals.set(8);
			}
			if (struct.isSetPersonBirthday()) {
				optionals.set(9);
			}
			if (struct.isSetEquipmentType()) {
				optionals.set(10);
			}
			if (struct.isSetCheckPoint()) {
				optionals.set(11);
			}
			if (struct.isSetCheckDate()) {
				optionals.set(12);
			}
			if (struct.isSetItemCode()) {
				optionals.set(13);
			}
			if (struct.isSetItemName()) {
				optionals.set(14);
			}
			if (struct.isSetTechnician()) {
				optionals.set(15);
			}
			if (struct.isSetReportDoc()) {
				optionals.set(16);
			}
			if (struct.isSetReportDate()) {
				optionals.set(17);
			}
			if (struct.isSetAnomalyFlag()) {
				optionals.set(18);
			}
			if (struct.isSetOrder()) {
				optionals.set(19);
			}
			if (struct.isSetImageKeylist()) {
				optionals.set(20);
			}
			// The width 21 must equal the width the reader passes to readBitSet; otherwise the two
			// sides disagree on where the values begin.
			oprot.writeBitSet(optionals, 21);
			// Values follow in the same order as the bits, with no tags, so this order must match
			// the reader's order exactly.
			if (struct.isSetImageKey()) {
				oprot.writeString(struct.imageKey);
			}
			if (struct.isSetInstruction()) {
				oprot.writeString(struct.instruction);
			}
			if (struct.isSetDiagnosis()) {
				oprot.writeString(struct.diagnosis);
			}
			if (struct.isSetAdvice()) {
				oprot.writeString(struct.advice);
			}
			if (struct.isSetDepCode()) {
				oprot.writeString(struct.depCode);
			}
			if (struct.isSetDepName()) {
				oprot.writeString(struct.depName);
			}
			if (struct.isSetPersonName()) {
				oprot.writeString(struct.personName);
			}
			if (struct.isSetGenderCode()) {
				oprot.writeString(struct.genderCode);
			}
			if (struct.isSetGenderName()) {
				oprot.writeString(struct.genderName);
			}
			if (struct.isSetPersonBirthday()) {
				oprot.writeString(struct.personBirthday);
			}
			if (struct.isSetEquipmentType()) {
				oprot.writeString(struct.equipmentType);
			}
			if (struct.isSetCheckPoint()) {
				oprot.writeString(struct.checkPoint);
			}
			if (struct.isSetCheckDate()) {
				oprot.writeString(struct.checkDate);
			}
			if (struct.isSetItemCode()) {
				oprot.writeString(struct.itemCode);
			}
			if (struct.isSetItemName()) {
				oprot.writeString(struct.itemName);
			}
			if (struct.isSetTechnician()) {
				oprot.writeString(struct.technician);
			}
			if (struct.isSetReportDoc()) {
				oprot.writeString(struct.reportDoc);
			}
			if (struct.isSetReportDate()) {
				oprot.writeString(struct.reportDate);
			}
			if (struct.isSetAnomalyFlag()) {
				oprot.writeString(struct.anomalyFlag);
			}
			if (struct.isSetOrder()) {
				oprot.writeString(struct.order);
			}
			if (struct.isSetImageKeylist()) {
				// The list is written as an I32 element count followed by the strings, with no
				// element-type header as in the standard scheme.
				oprot.writeI32(struct.imageKeylist.size());
				for (final String _iter4 : struct.imageKeylist) {
					oprot.writeString(_iter4);
				}
			}
		}

		@Override
		public void read(final org.apache.thrift.protocol.TProtocol prot, final ReportPacs struct) throws org.apache.thrift.TException {
			// Same cast requirement as in write: only a TTupleProtocol is accepted.
			final TTupleProtocol iprot = (TTupleProtocol) prot;
			// Reads the 21-bit mask written by the writer. Fields whose bit is clear are not
			// touched and keep their prior values.
			final BitSet incoming = iprot.readBitSet(21);
			// Each bit is tested in the writer's order, so value n read from the stream belongs to
			// the nth set bit.
			if (incoming.get(0)) {
				struct.imageKey = iprot.readString();
				struct.setImageKeyIsSet(true);
			}
			if (incoming.get(1)) {
				struct.instruction = iprot.readString();
				struct.setInstructionIsSet(true);
			}
			if (incoming.get(2)) {
				struct.diagnosis = iprot.readString();
				struct.setDiagnosisIsSet(true);
			}
			if (incoming.get(3)) {
				struct.advice = iprot.readString();
				struct.setAdviceIsSet(true);
			}
			if (incoming.get(4)) {
				struct.depCode = iprot.readString();
				struct.setDepCodeIsSet(true);
			}
			if (incoming.get(5)) {
				struct.depName = iprot.readString();
				struct.setDepNameIsSet(true);
			}
			if (incoming.get(6)) {
				struct.personName = iprot.readString();
				struct.setPersonNameIsSet(true);
			}
			if (incoming.get(7)) {
				struct.genderCode = iprot.readString();
				struct.setGenderCodeIsSet(true);
			}
			if (incoming.get(8)) {
				struct.genderName = iprot.readString();
				struct.setGenderNameIsSet(true);
			}
			if (incoming.get(9)) {
				struct.personBirthday = iprot.readString();
				struct.setPersonBirthdayIsSet(true);
			}
			if (incoming.get(10)) {
				struct.equipmentType = iprot.readString();
				struct.setEquipmentTypeIsSet(true);
			}
			if (incoming.get(11)) {
				struct.checkPoint = iprot.readString();
				struct.setCheckPointIsSet(true);
			}
			if (incoming.get(12)) {
				struct.checkDate = iprot.readString();
				struct.setCheckDateIsSet(true);
			}
			if (incoming.get(13)) {
				struct.itemCode = iprot.readString();
				struct.setItemCodeIsSet(true);
			}
			if (incoming.get(14)) {
				struct.itemName = iprot.readString();
				struct.setItemNameIsSet(true);
			}
			if (incoming.get(15)) {
				struct.technician = iprot.readString();
				struct.setTechnicianIsSet(true);
			}
			if (incoming.get(16)) {
				struct.reportDoc = iprot.readString();
				struct.setReportDocIsSet(true);
			}
			if (incoming.get(17)) {
				struct.reportDate = iprot.readString();
				struct.setReportDateIsSet(true);
			}
			if (incoming.get(18)) {
				struct.anomalyFlag = iprot.readString();
				struct.setAnomalyFlagIsSet(true);
			}
			if (incoming.get(19)) {
				struct.order = iprot.readString();
				struct.setOrderIsSet(true);
			}
			if (incoming.get(20)) {
				// A TList is built locally from the I32 count, and the element type is assumed to
				// be STRING, since the tuple encoding carries no type.
				final org.apache.thrift.protocol.TList _list5 = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRING, iprot
						.readI32());
				struct.imageKeylist = new ArrayList<String>(_list5.size);
				for (int _i6 = 0; _i6 < _list5.size; ++_i6) {
					final String _elem7;
					_elem7 = iprot.readString();
					struct.imageKeylist.add(_elem7);
				}
				// The list was assigned before this call, so it is already set; a count of 0
				// leaves an empty but set list.
				struct.setImageKeylistIsSet(true);
			}
		}
	}

}
