/*
 * Holds the result of a physical checkup report as a Thrift struct with six string fields and one
 * list of ReportResultAnomaly structs, and converts it to and from Thrift protocols. A field
 * counts as set exactly when it is non-null, so the isSet methods, equals, compareTo and both wire
 * schemes all depend on null checks rather than a separate flag. read and write look up a factory
 * in the static schemes map by the protocol's scheme class. That hands off either to the standard
 * scheme, which tags each field with its id and type, or to the tuple scheme, which sends a
 * seven-bit presence mask and then the present values in id order. Java serialization goes through
 * the same write and read, using a compact protocol.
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
 * Implements TBase so Thrift's generic code can read, write, compare and copy it. The fields are
 * public and may be assigned directly, which matches the setters, since they do nothing but
 * assign.
 */
public class ReportResult implements TBase<ReportResult, ReportResult._Fields>, Serializable, Cloneable {

	/**
	 *  检查项目诊断
	 */
	public String docConclusion;
	/**
	 *  检查项目建议
	 */
	public String docAdvice;
	/**
	 *  科医师结论
	 */
	public String depConclusion;
	/**
	 *  科医师建议
	 */
	public String depAdvice;
	/**
	 *  总医师，最终结论
	 */
	public String finalDoc;
	/**
	 *  最终结论时间
	 */
	public String finalDate;
	/**
	 *  体检结果异常列表
	 */
	public List<ReportResultAnomaly> reportResultAnomalyList;


	/**
	 * The set of fields this struct contains, along with convenience methods for finding and manipulating them.
	 */
	public enum _Fields implements TFieldIdEnum {
	    /**
	     * The short values are the wire field ids 1 to 7. They must agree with findByThriftId, the
	     * FIELD_DESC constants near the end and the case labels in both schemes, or peers will
	     * misread each field.
	     */
	    DOC_CONCLUSION((short)1, "docConclusion"),
	    DOC_ADVICE((short)2, "docAdvice"),
	    DEP_CONCLUSION((short)3, "depConclusion"),
	    DEP_ADVICE((short)4, "depAdvice"),
	    FINAL_DOC((short)5, "finalDoc"),
	    FINAL_DATE((short)6, "finalDate"),
	    REPORT_RESULT_ANOMALY_LIST((short)7, "reportResultAnomalyList"),
	  ;

	  /**
	   * Filled once in the static block from each constant's field name. findByName is therefore
	   * an exact, case-sensitive match on the Java field names: "finalDate" gives FINAL_DATE,
	   * while "FINAL_DATE" gives null.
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
	    _Fields fields;
		// Maps a wire id to its constant. Any id outside 1 to 7, such as 0 or 8, falls to the
		// default and yields null rather than throwing.
		switch(fieldId) {
		case 1: // DOC_CONCLUSION
			fields = DOC_CONCLUSION;
			break;
		case 2: // DOC_ADVICE
			fields = DOC_ADVICE;
			break;
		case 3: // DEP_CONCLUSION
			fields = DEP_CONCLUSION;
			break;
		case 4: // DEP_ADVICE
			fields = DEP_ADVICE;
			break;
		case 5: // FINAL_DOC
			fields = FINAL_DOC;
			break;
		case 6: // FINAL_DATE
			fields = FINAL_DATE;
			break;
		case 7: // REPORT_RESULT_ANOMALY_LIST
			fields = REPORT_RESULT_ANOMALY_LIST;
			break;
		default:
			fields = null;
	    }
	    return fields;
	  }

	  /**
	   * Find the _Fields constant that matches fieldId, throwing an exception
	   * if it is not found.
	   */
	  public static _Fields findByThriftIdOrThrow(int fieldId) {
	    // Strict form of findByThriftId. For example, id 9 throws IllegalArgumentException with
	    // the message "Field 9 doesn't exist!".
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

	  /**
	   * Fixed per constant by the enum constructor. getThriftFieldId and getFieldName return these
	   * values unchanged.
	   */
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

	/**
	 * Per-field metadata for Thrift's generic tooling. All seven fields use the DEFAULT
	 * requirement type, so nothing here is required on the wire. The list entry records that its
	 * elements are ReportResultAnomaly structs.
	 */
	public static final Map<_Fields, FieldMetaData> metaDataMap;
	static {
		// An EnumMap keeps entries in declaration order, which is also id order. It is wrapped as
		// unmodifiable before being published, so callers cannot alter the shared metadata.
		Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
		tmpMap.put(_Fields.DOC_CONCLUSION, new FieldMetaData("docConclusion", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
		tmpMap.put(_Fields.DOC_ADVICE, new FieldMetaData("docAdvice", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
		tmpMap.put(_Fields.DEP_CONCLUSION, new FieldMetaData("depConclusion", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
		tmpMap.put(_Fields.DEP_ADVICE, new FieldMetaData("depAdvice", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
		tmpMap.put(_Fields.FINAL_DOC, new FieldMetaData("finalDoc", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
		tmpMap.put(_Fields.FINAL_DATE, new FieldMetaData("finalDate", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
		tmpMap.put(_Fields.REPORT_RESULT_ANOMALY_LIST, new FieldMetaData("reportResultAnomalyList", TFieldRequirementType.DEFAULT, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, ReportResultAnomaly.class))));
		metaDataMap = Collections.unmodifiableMap(tmpMap);
		// Registers this class's metadata globally during class initialization, so it is available
		// by class before any instance exists.
		FieldMetaData.addStructMetaDataMap(ReportResult.class, metaDataMap);
	}

	/**
	 * Leaves every field null, which means every field is unset.
	 */
	public ReportResult() {
	}

	public ReportResult(
			String docConclusion,
			String docAdvice,
			String depConclusion,
			String depAdvice,
			String finalDoc,
			String finalDate,
			List<ReportResultAnomaly> reportResultAnomalyList) {
		// The list is stored by reference, not copied. Later changes to the caller's list are
		// visible through this struct, and the reverse is also true.
		this();
		this.docConclusion = docConclusion;
		this.docAdvice = docAdvice;
		this.depConclusion = depConclusion;
		this.depAdvice = depAdvice;
		this.finalDoc = finalDoc;
		this.finalDate = finalDate;
		this.reportResultAnomalyList = reportResultAnomalyList;
	}

	/**
	 * Performs a deep copy on <i>other</i>.
	 */
	public ReportResult(ReportResult other) {
		// Copies only the fields that are set in other, so unset fields stay null here. Strings
		// can be shared because Java strings are immutable.
		if (other.isSetDocConclusion()) {
			this.docConclusion = other.docConclusion;
		}
		if (other.isSetDocAdvice()) {
			this.docAdvice = other.docAdvice;
		}
		if (other.isSetDepConclusion()) {
			this.depConclusion = other.depConclusion;
		}
		if (other.isSetDepAdvice()) {
			this.depAdvice = other.depAdvice;
		}
		if (other.isSetFinalDoc()) {
			this.finalDoc = other.finalDoc;
		}
		if (other.isSetFinalDate()) {
			this.finalDate = other.finalDate;
		}
		if (other.isSetReportResultAnomalyList()) {
			// Builds a new list and wraps each element with ReportResultAnomaly's copy
			// constructor. As a result, this struct does not share its list object with other.
			List<ReportResultAnomaly> __this__reportResultAnomalyList = new ArrayList<ReportResultAnomaly>();
			for (ReportResultAnomaly other_element : other.reportResultAnomalyList) {
				__this__reportResultAnomalyList.add(new ReportResultAnomaly(other_element));
			}
			this.reportResultAnomalyList = __this__reportResultAnomalyList;
		}
	}

	/**
	 * Delegates to the copy constructor above.
	 */
	public ReportResult deepCopy() {
		return new ReportResult(this);
	}

	@Override
	public void clear() {
		// Nulling every field makes every isSet method return false, which matches the state of a
		// freshly built no-arg instance.
		this.docConclusion = null;
		this.docAdvice = null;
		this.depConclusion = null;
		this.depAdvice = null;
		this.finalDoc = null;
		this.finalDate = null;
		this.reportResultAnomalyList = null;
	}

	/**
	 *  检查项目诊断
	 */
	public String getDocConclusion() {
		return this.docConclusion;
	}

	/**
	 *  检查项目诊断
	 */
	public ReportResult setDocConclusion(String docConclusion) {
		this.docConclusion = docConclusion;
		return this;
	}

	public void unsetDocConclusion() {
		this.docConclusion = null;
	}

	/**
	 * Returns true if field docConclusion is set (has been assigned a value) and false otherwise
	 */
	public boolean isSetDocConclusion() {
		return this.docConclusion != null;
	}

	/**
	 * Because set-ness means non-null, passing true does nothing and passing false clears the
	 * field. The schemes call this with true right after assigning a value. The same rule holds
	 * for every setXIsSet method in this class.
	 */
	public void setDocConclusionIsSet(boolean value) {
		if (!value) {
			this.docConclusion = null;
		}
	}

	/**
	 *  检查项目建议
	 */
	public String getDocAdvice() {
		return this.docAdvice;
	}

	/**
	 *  检查项目建议
	 */
	public ReportResult setDocAdvice(String docAdvice) {
		this.docAdvice = docAdvice;
		return this;
	}

	public void unsetDocAdvice() {
		this.docAdvice = null;
	}

	/**
	 * Returns true if field docAdvice is set (has been assigned a value) and false otherwise
	 */
	public boolean isSetDocAdvice() {
		return this.docAdvice != null;
	}

	public void setDocAdviceIsSet(boolean value) {
		if (!value) {
			this.docAdvice = null;
		}
	}

	/**
	 *  科医师结论
	 */
	public String getDepConclusion() {
		return this.depConclusion;
	}

	/**
	 *  科医师结论
	 */
	public ReportResult setDepConclusion(String depConclusion) {
		this.depConclusion = depConclusion;
		return this;
	}

	public void unsetDepConclusion() {
		this.depConclusion = null;
	}

	/**
	 * Returns true if field depConclusion is set (has been assigned a value) and false otherwise
	 */
	public boolean isSetDepConclusion() {
		return this.depConclusion != null;
	}

	public void setDepConclusionIsSet(boolean value) {
		if (!value) {
			this.depConclusion = null;
		}
	}

	/**
	 *  科医师建议
	 */
	public String getDepAdvice() {
		return this.depAdvice;
	}

	/**
	 *  科医师建议
	 */
	public ReportResult setDepAdvice(String depAdvice) {
		this.depAdvice = depAdvice;
		return this;
	}

	public void unsetDepAdvice() {
		this.depAdvice = null;
	}

	/**
	 * Returns true if field depAdvice is set (has been assigned a value) and false otherwise
	 */
	public boolean isSetDepAdvice() {
		return this.depAdvice != null;
	}

	public void setDepAdviceIsSet(boolean value) {
		if (!value) {
			this.depAdvice = null;
		}
	}

	/**
	 *  总医师，最终结论
	 */
	public String getFinalDoc() {
		return this.finalDoc;
	}

	/**
	 *  总医师，最终结论
	 */
	public ReportResult setFinalDoc(String finalDoc) {
		this.finalDoc = finalDoc;
		return this;
	}

	public void unsetFinalDoc() {
		this.finalDoc = null;
	}

	/**
	 * Returns true if field finalDoc is set (has been assigned a value) and false otherwise
	 */
	public boolean isSetFinalDoc() {
		return this.finalDoc != null;
	}

	public void setFinalDocIsSet(boolean value) {
		if (!value) {
			this.finalDoc = null;
		}
	}

	/**
	 *  最终结论时间
	 */
	public String getFinalDate() {
		return this.finalDate;
	}

	/**
	 *  最终结论时间
	 */
	public ReportResult setFinalDate(String finalDate) {
		this.finalDate = finalDate;
		return this;
	}

	public void unsetFinalDate() {
		this.finalDate = null;
	}

	/**
	 * Returns true if field finalDate is set (has been assigned a value) and false otherwise
	 */
	public boolean isSetFinalDate() {
		return this.finalDate != null;
	}

	public void setFinalDateIsSet(boolean value) {
		if (!value) {
			this.finalDate = null;
		}
	}

	/**
	 * Returns 0 both for an unset list and for an empty one, so use isSetReportResultAnomalyList
	 * to tell those two cases apart.
	 */
	public int getReportResultAnomalyListSize() {
		return (this.reportResultAnomalyList == null) ? 0 : this.reportResultAnomalyList.size();
	}

	public Iterator<ReportResultAnomaly> getReportResultAnomalyListIterator() {
		// Returns null, not an empty iterator, when the list is unset. Callers must check for null
		// before iterating.
		return (this.reportResultAnomalyList == null) ? null : this.reportResultAnomalyList.iterator();
	}

	/**
	 * Creates an ArrayList on first use. Adding one element to an unset struct therefore makes the
	 * list field set, with size 1.
	 */
	public void addToReportResultAnomalyList(ReportResultAnomaly elem) {
		if (this.reportResultAnomalyList == null) {
			this.reportResultAnomalyList = new ArrayList<ReportResultAnomaly>();
		}
		this.reportResultAnomalyList.add(elem);
	}

	/**
	 *  体检结果异常列表
	 */
	public List<ReportResultAnomaly> getReportResultAnomalyList() {
		// Returns the live list, so changes made through it alter this struct directly.
		return this.reportResultAnomalyList;
	}

	/**
	 *  体检结果异常列表
	 */
	public ReportResult setReportResultAnomalyList(List<ReportResultAnomaly> reportResultAnomalyList) {
		this.reportResultAnomalyList = reportResultAnomalyList;
		return this;
	}

	public void unsetReportResultAnomalyList() {
		this.reportResultAnomalyList = null;
	}

	/**
	 * Returns true if field reportResultAnomalyList is set (has been assigned a value) and false otherwise
	 */
	public boolean isSetReportResultAnomalyList() {
		return this.reportResultAnomalyList != null;
	}

	public void setReportResultAnomalyListIsSet(boolean value) {
		if (!value) {
			this.reportResultAnomalyList = null;
		}
	}

	/**
	 * Generic setter keyed by field. A null value unsets the field; any other value is cast to the
	 * field's type, so a value of the wrong type throws ClassCastException.
	 */
	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
		case DOC_CONCLUSION:
			if (value == null) {
				unsetDocConclusion();
			} else {
				setDocConclusion((String)value);
			}
			break;

		case DOC_ADVICE:
			if (value == null) {
				unsetDocAdvice();
			} else {
				setDocAdvice((String)value);
			}
			break;

		case DEP_CONCLUSION:
			if (value == null) {
				unsetDepConclusion();
			} else {
				setDepConclusion((String)value);
			}
			break;

		case DEP_ADVICE:
			if (value == null) {
				unsetDepAdvice();
			} else {
				setDepAdvice((String)value);
			}
			break;

		case FINAL_DOC:
			if (value == null) {
				unsetFinalDoc();
			} else {
				setFinalDoc((String)value);
			}
			break;

		case FINAL_DATE:
			if (value == null) {
				unsetFinalDate();
			} else {
				setFinalDate((String)value);
			}
			break;

		case REPORT_RESULT_ANOMALY_LIST:
			if (value == null) {
				unsetReportResultAnomalyList();
			} else {
				// The cast checks only that the value is a List. The element type is not checked
				// at this point.
				setReportResultAnomalyList((List<ReportResultAnomaly>)value);
			}
			break;

		}
	}

	/**
	 * Returns the raw field, which is null when unset. Every constant returns inside the switch,
	 * and a null field makes the switch itself throw NullPointerException before the final throw
	 * is reached.
	 */
	public Object getFieldValue(_Fields field) {
		switch (field) {
		case DOC_CONCLUSION:
			return getDocConclusion();

		case DOC_ADVICE:
			return getDocAdvice();

		case DEP_CONCLUSION:
			return getDepConclusion();

		case DEP_ADVICE:
			return getDepAdvice();

		case FINAL_DOC:
			return getFinalDoc();

		case FINAL_DATE:
			return getFinalDate();

		case REPORT_RESULT_ANOMALY_LIST:
			return getReportResultAnomalyList();

		}
		throw new IllegalStateException();
	}

	/**
	 * Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise
	 */
	public boolean isSet(_Fields field) {
		// Rejects null up front with IllegalArgumentException, before the switch is evaluated.
		if (field == null) {
			throw new IllegalArgumentException();
		}

		switch (field) {
		case DOC_CONCLUSION:
			return isSetDocConclusion();
		case DOC_ADVICE:
			return isSetDocAdvice();
		case DEP_CONCLUSION:
			return isSetDepConclusion();
		case DEP_ADVICE:
			return isSetDepAdvice();
		case FINAL_DOC:
			return isSetFinalDoc();
		case FINAL_DATE:
			return isSetFinalDate();
		case REPORT_RESULT_ANOMALY_LIST:
			return isSetReportResultAnomalyList();
		}
		throw new IllegalStateException();
	}

	@Override
	public boolean equals(Object that) {
		// Accepts only ReportResult instances, including subclasses. Any other type, or null,
		// compares unequal.
		if (that == null)
			return false;
		if (that instanceof ReportResult)
			return this.equals((ReportResult)that);
		return false;
	}

	public boolean equals(ReportResult that) {
		if (that == null)
			return false;

		// Each field follows the same rule. Unset on both sides counts as equal, set on just one
		// side makes the objects unequal, and set on both sides compares the values with
		// String.equals.
		boolean this_present_docConclusion = true && this.isSetDocConclusion();
		boolean that_present_docConclusion = true && that.isSetDocConclusion();
		if (this_present_docConclusion || that_present_docConclusion) {
			if (!(this_present_docConclusion && that_present_docConclusion))
				return false;
			if (!this.docConclusion.equals(that.docConclusion))
				return false;
		}

		boolean this_present_docAdvice = true && this.isSetDocAdvice();
		boolean that_present_docAdvice = true && that.isSetDocAdvice();
		if (this_present_docAdvice || that_present_docAdvice) {
			if (!(this_present_docAdvice && that_present_docAdvice))
				return false;
			if (!this.docAdvice.equals(that.docAdvice))
				return false;
		}

		boolean this_present_depConclusion = true && this.isSetDepConclusion();
		boolean that_present_depConclusion = true && that.isSetDepConclusion();
		if (this_present_depConclusion || that_present_depConclusion) {
			if (!(this_present_depConclusion && that_present_depConclusion))
				return false;
			if (!this.depConclusion.equals(that.depConclusion))
				return false;
		}

		boolean this_present_depAdvice = true && this.isSetDepAdvice();
		boolean that_present_depAdvice = true && that.isSetDepAdvice();
		if (this_present_depAdvice || that_present_depAdvice) {
			if (!(this_present_depAdvice && that_present_depAdvice))
				return false;
			if (!this.depAdvice.equals(that.depAdvice))
				return false;
		}

		boolean this_present_finalDoc = true && this.isSetFinalDoc();
		boolean that_present_finalDoc = true && that.isSetFinalDoc();
		if (this_present_finalDoc || that_present_finalDoc) {
			if (!(this_present_finalDoc && that_present_finalDoc))
				return false;
			if (!this.finalDoc.equals(that.finalDoc))
				return false;
		}

		boolean this_present_finalDate = true && this.isSetFinalDate();
		boolean that_present_finalDate = true && that.isSetFinalDate();
		if (this_present_finalDate || that_present_finalDate) {
			if (!(this_present_finalDate && that_present_finalDate))
				return false;
			if (!this.finalDate.equals(that.finalDate))
				return false;
		}

		boolean this_present_reportResultAnomalyList = true && this.isSetReportResultAnomalyList();
		boolean that_present_reportResultAnomalyList = true && that.isSetReportResultAnomalyList();
		if (this_present_reportResultAnomalyList || that_present_reportResultAnomalyList) {
			if (!(this_present_reportResultAnomalyList && that_present_reportResultAnomalyList))
				return false;
			// List.equals compares size and then each element in order through
			// ReportResultAnomaly.equals. The same anomalies in a different order are therefore
			// unequal.
			if (!this.reportResultAnomalyList.equals(that.reportResultAnomalyList))
				return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		// Returns 0 for every instance. This stays consistent with equals whatever the field
		// values are.
		return 0;
	}

	@Override
	public int compareTo(ReportResult other) {
		// The parameter is already typed ReportResult, so this branch is taken only when one side
		// is a subclass. In that case the two are ordered by class name.
		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(other.getClass().getName());
		}

		int lastComparison = 0;
		ReportResult typedOther = (ReportResult)other;

		// Fields are compared in id order. For each field, unset sorts before set, because Boolean
		// false is less than true, and only when both are set are the values compared. For
		// example, if this struct has docConclusion null and the other has "A", the result is
		// negative at this first step.
		lastComparison = Boolean.valueOf(isSetDocConclusion()).compareTo(typedOther.isSetDocConclusion());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetDocConclusion()) {
			lastComparison = TBaseHelper.compareTo(this.docConclusion, typedOther.docConclusion);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetDocAdvice()).compareTo(typedOther.isSetDocAdvice());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetDocAdvice()) {
			lastComparison = TBaseHelper.compareTo(this.docAdvice, typedOther.docAdvice);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetDepConclusion()).compareTo(typedOther.isSetDepConclusion());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetDepConclusion()) {
			lastComparison = TBaseHelper.compareTo(this.depConclusion, typedOther.depConclusion);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetDepAdvice()).compareTo(typedOther.isSetDepAdvice());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetDepAdvice()) {
			lastComparison = TBaseHelper.compareTo(this.depAdvice, typedOther.depAdvice);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetFinalDoc()).compareTo(typedOther.isSetFinalDoc());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetFinalDoc()) {
			lastComparison = TBaseHelper.compareTo(this.finalDoc, typedOther.finalDoc);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetFinalDate()).compareTo(typedOther.isSetFinalDate());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetFinalDate()) {
			lastComparison = TBaseHelper.compareTo(this.finalDate, typedOther.finalDate);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetReportResultAnomalyList()).compareTo(typedOther.isSetReportResultAnomalyList());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetReportResultAnomalyList()) {
			// Delegates to TBaseHelper's list comparison, which uses the elements' own compareTo.
			lastComparison = TBaseHelper.compareTo(this.reportResultAnomalyList, typedOther.reportResultAnomalyList);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		return 0;
	}

	/**
	 * Returns null for an unknown id, as findByThriftId does.
	 */
	public _Fields fieldForId(int fieldId) {
		return _Fields.findByThriftId(fieldId);
	}

	public void read(TProtocol iprot) throws TException {
		// The protocol reports either StandardScheme.class or TupleScheme.class. The matching
		// factory from schemes then creates a new scheme object for this call.
		schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
	}

	public void write(TProtocol oprot) throws TException {
		schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
	}

	@Override
	public String toString() {
		// Prints all seven fields in id order, with "null" for unset ones and the list through
		// List.toString. An empty struct prints as "ReportResult(docConclusion:null,
		// docAdvice:null, ... reportResultAnomalyList:null)".
		StringBuilder sb = new StringBuilder("ReportResult(");
		boolean first = true;

		sb.append("docConclusion:");
		if (this.docConclusion == null) {
			sb.append("null");
		} else {
			sb.append(this.docConclusion);
		}
		first = false;
		if (!first) sb.append(", ");
		sb.append("docAdvice:");
		if (this.docAdvice == null) {
			sb.append("null");
		} else {
			sb.append(this.docAdvice);
		}
		first = false;
		if (!first) sb.append(", ");
		sb.append("depConclusion:");
		if (this.depConclusion == null) {
			sb.append("null");
		} else {
			sb.append(this.depConclusion);
		}
		first = false;
		if (!first) sb.append(", ");
		sb.append("depAdvice:");
		if (this.depAdvice == null) {
			sb.append("null");
		} else {
			sb.append(this.depAdvice);
		}
		first = false;
		if (!first) sb.append(", ");
		sb.append("finalDoc:");
		if (this.finalDoc == null) {
			sb.append("null");
		} else {
			sb.append(this.finalDoc);
		}
		first = false;
		if (!first) sb.append(", ");
		sb.append("finalDate:");
		if (this.finalDate == null) {
			sb.append("null");
		} else {
			sb.append(this.finalDate);
		}
		first = false;
		if (!first) sb.append(", ");
		sb.append("reportResultAnomalyList:");
		if (this.reportResultAnomalyList == null) {
			sb.append("null");
		} else {
			sb.append(this.reportResultAnomalyList);
		}
		sb.append(")");
		return sb.toString();
	}

	/**
	 * Both standard read and standard write call this. With no required fields it has nothing to
	 * check and never throws.
	 */
	public void validate() throws TException {
	}

	/**
	 * Replaces default Java serialization. The struct is written as compact-protocol bytes
	 * straight onto the object stream, and any TException is rethrown wrapped in an IOException.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		try {
			write(new TCompactProtocol(new TIOStreamTransport(out)));
		} catch (TException te) {
			throw new IOException(te);
		}
	}

	/**
	 * Mirrors writeObject, reading the compact-protocol bytes back into this instance. The two
	 * methods must stay in step for deserialization to work.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		try {
			read(new TCompactProtocol(new TIOStreamTransport(in)));
		} catch (TException te) {
			throw new IOException(te);
		}
	}

	/**
	 * Returns a new stateless scheme on each call. Registered in schemes under
	 * StandardScheme.class.
	 */
	private static class ReportResultStandardSchemeFactory implements SchemeFactory {
		public ReportResultStandardScheme getScheme() {
			return new ReportResultStandardScheme();
		}
	}

	private static class ReportResultStandardScheme extends StandardScheme<ReportResult> {

		/**
		 * Reads field headers until the STOP marker and dispatches on the field id. A field whose
		 * wire type does not match, or an id this struct lacks, is skipped, so extra fields from a
		 * peer do not fail the read. Fields that are absent from the input are not cleared, so
		 * reading into a reused struct keeps their old values.
		 */
		public void read(TProtocol iprot, ReportResult struct) throws TException {
			TField schemeField;
			iprot.readStructBegin();
			while (true) {
				schemeField = iprot.readFieldBegin();
				if (schemeField.type == TType.STOP) {
					break;
				}
				switch (schemeField.id) {
				case 1: // DOC_CONCLUSION
					if (schemeField.type == TType.STRING) {
						struct.docConclusion = iprot.readString();
						struct.setDocConclusionIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 2: // DOC_ADVICE
					if (schemeField.type == TType.STRING) {
						struct.docAdvice = iprot.readString();
						struct.setDocAdviceIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 3: // DEP_CONCLUSION
					if (schemeField.type == TType.STRING) {
						struct.depConclusion = iprot.readString();
						struct.setDepConclusionIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 4: // DEP_ADVICE
					if (schemeField.type == TType.STRING) {
						struct.depAdvice = iprot.readString();
						struct.setDepAdviceIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 5: // FINAL_DOC
					if (schemeField.type == TType.STRING) {
						struct.finalDoc = iprot.readString();
						struct.setFinalDocIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 6: // FINAL_DATE
					if (schemeField.type == TType.STRING) {
						struct.finalDate = iprot.readString();
						struct.setFinalDateIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 7: // REPORT_RESULT_ANOMALY_LIST
					if (schemeField.type == TType.LIST) {
						{
							TList _list24 = iprot.readListBegin();
							// Capacity is taken from the size in the list header. Each element
							// then reads itself from the same protocol, in order.
							struct.reportResultAnomalyList = new ArrayList<ReportResultAnomaly>(_list24.size);
							for (int _i25 = 0; _i25 < _list24.size; ++_i25) {
								ReportResultAnomaly _elem26 = new ReportResultAnomaly();
								_elem26.read(iprot);
								struct.reportResultAnomalyList.add(_elem26);
							}
							iprot.readListEnd();
						}
						struct.setReportResultAnomalyListIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				default:
					TProtocolUtil.skip(iprot, schemeField.type);
				}
				// Must run after every field, including skipped ones, so the protocol stays
				// aligned with the next field header.
				iprot.readFieldEnd();
			}
			iprot.readStructEnd();
			struct.validate();
		}

		/**
		 * Writes only non-null fields, in id order, and ends with a STOP marker that the reader's
		 * loop relies on to finish.
		 */
		public void write(TProtocol oprot, ReportResult struct) throws TException {
			struct.validate();

			oprot.writeStructBegin(STRUCT_DESC);
			if (struct.docConclusion != null) {
				oprot.writeFieldBegin(DOC_CONCLUSION_FIELD_DESC);
				oprot.writeString(struct.docConclusion);
				oprot.writeFieldEnd();
			}
			if (struct.docAdvice != null) {
				oprot.writeFieldBegin(DOC_ADVICE_FIELD_DESC);
				oprot.writeString(struct.docAdvice);
				oprot.writeFieldEnd();
			}
			if (struct.depConclusion != null) {
				oprot.writeFieldBegin(DEP_CONCLUSION_FIELD_DESC);
				oprot.writeString(struct.depConclusion);
				oprot.writeFieldEnd();
			}
			if (struct.depAdvice != null) {
				oprot.writeFieldBegin(DEP_ADVICE_FIELD_DESC);
				oprot.writeString(struct.depAdvice);
				oprot.writeFieldEnd();
			}
			if (struct.finalDoc != null) {
				oprot.writeFieldBegin(FINAL_DOC_FIELD_DESC);
				oprot.writeString(struct.finalDoc);
				oprot.writeFieldEnd();
			}
			if (struct.finalDate != null) {
				oprot.writeFieldBegin(FINAL_DATE_FIELD_DESC);
				oprot.writeString(struct.finalDate);
				oprot.writeFieldEnd();
			}
			if (struct.reportResultAnomalyList != null) {
				oprot.writeFieldBegin(REPORT_RESULT_ANOMALY_LIST_FIELD_DESC);
				{
					// The list header declares STRUCT elements and the current size. The reader
					// uses that size to know how many elements follow.
					oprot.writeListBegin(new TList(TType.STRUCT, struct.reportResultAnomalyList.size()));
					for (ReportResultAnomaly _iter27 : struct.reportResultAnomalyList) {
						_iter27.write(oprot);
					}
					oprot.writeListEnd();
				}
				oprot.writeFieldEnd();
			}
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}

	}

	private static class ReportResultTupleSchemeFactory implements SchemeFactory {
		public ReportResultTupleScheme getScheme() {
			return new ReportResultTupleScheme();
		}
	}

	private static class ReportResultTupleScheme extends TupleScheme<ReportResult> {

		@Override
		public void write(TProtocol prot, ReportResult struct) throws TException {
			// The cast succeeds only for a TTupleProtocol, and the schemes map routes here only
			// when the protocol reports TupleScheme.
			TTupleProtocol oprot = (TTupleProtocol) prot;
			// Bit i marks field id i+1 as present. For example, if only docConclusion and
			// finalDate are set, bits 0 and 5 are set and all others are clear.
			BitSet optionals = new BitSet();
			if (struct.isSetDocConclusion()) {
				optionals.set(0);
			}
			if (struct.isSetDocAdvice()) {
				optionals.set(1);
			}
			if (struct.isSetDepConclusion()) {
				optionals.set(2);
			}
			if (struct.isSetDepAdvice()) {
				optionals.set(3);
			}
			if (struct.isSetFinalDoc()) {
				optionals.set(4);
			}
			if (struct.isSetFinalDate()) {
				optionals.set(5);
			}
			if (struct.isSetReportResultAnomalyList()) {
				optionals.set(6);
			}
			// Seven bits, one for each field. The reader must request the same width.
			oprot.writeBitSet(optionals, 7);
			// Values follow with no field headers, in bit order. The reader depends on exactly
			// this order, so the order of fields here and in read must not diverge.
			if (struct.isSetDocConclusion()) {
				oprot.writeString(struct.docConclusion);
			}
			if (struct.isSetDocAdvice()) {
				oprot.writeString(struct.docAdvice);
			}
			if (struct.isSetDepConclusion()) {
				oprot.writeString(struct.depConclusion);
			}
			if (struct.isSetDepAdvice()) {
				oprot.writeString(struct.depAdvice);
			}
			if (struct.isSetFinalDoc()) {
				oprot.writeString(struct.finalDoc);
			}
			if (struct.isSetFinalDate()) {
				oprot.writeString(struct.finalDate);
			}
			if (struct.isSetReportResultAnomalyList()) {
				{
					// The tuple form sends only the element count as an i32. Unlike the standard
					// scheme, it sends no element-type header.
					oprot.writeI32(struct.reportResultAnomalyList.size());
					for (ReportResultAnomaly _iter28 : struct.reportResultAnomalyList) {
						_iter28.write(oprot);
					}
				}
			}
		}

		@Override
		public void read(TProtocol prot, ReportResult struct) throws TException {
			TTupleProtocol iprot = (TTupleProtocol) prot;
			// Reads the seven-bit mask written by write. Only fields whose bit is set are read,
			// and the others keep their current values.
			BitSet incoming = iprot.readBitSet(7);
			if (incoming.get(0)) {
				struct.docConclusion = iprot.readString();
				struct.setDocConclusionIsSet(true);
			}
			if (incoming.get(1)) {
				struct.docAdvice = iprot.readString();
				struct.setDocAdviceIsSet(true);
			}
			if (incoming.get(2)) {
				struct.depConclusion = iprot.readString();
				struct.setDepConclusionIsSet(true);
			}
			if (incoming.get(3)) {
				struct.depAdvice = iprot.readString();
				struct.setDepAdviceIsSet(true);
			}
			if (incoming.get(4)) {
				struct.finalDoc = iprot.readString();
				struct.setFinalDocIsSet(true);
			}
			if (incoming.get(5)) {
				struct.finalDate = iprot.readString();
				struct.setFinalDateIsSet(true);
			}
			if (incoming.get(6)) {
				{
					// The TList only carries the count read from the wire. Its STRUCT type is
					// supplied locally, since the tuple form never sends one.
					TList _list29 = new TList(TType.STRUCT, iprot.readI32());
					struct.reportResultAnomalyList = new ArrayList<ReportResultAnomaly>(_list29.size);
					for (int _i30 = 0; _i30 < _list29.size; ++_i30) {
						ReportResultAnomaly _elem31 = new ReportResultAnomaly();
						_elem31.read(iprot);
						struct.reportResultAnomalyList.add(_elem31);
					}
				}
				struct.setReportResultAnomalyListIsSet(true);
			}
		}
	}

	/**
	 * These descriptors are used by the standard write. The name, type and id in each must agree
	 * with _Fields and with the read switch.
	 */
	private static final TStruct STRUCT_DESC = new TStruct("ReportResult");
	private static final TField DOC_CONCLUSION_FIELD_DESC = new TField("docConclusion", TType.STRING, (short)1);
	private static final TField DOC_ADVICE_FIELD_DESC = new TField("docAdvice", TType.STRING, (short)2);
	private static final TField DEP_CONCLUSION_FIELD_DESC = new TField("depConclusion", TType.STRING, (short)3);
	private static final TField DEP_ADVICE_FIELD_DESC = new TField("depAdvice", TType.STRING, (short)4);
	private static final TField FINAL_DOC_FIELD_DESC = new TField("finalDoc", TType.STRING, (short)5);
	private static final TField FINAL_DATE_FIELD_DESC = new TField("finalDate", TType.STRING, (short)6);
	private static final TField REPORT_RESULT_ANOMALY_LIST_FIELD_DESC = new TField("reportResultAnomalyList", TType.LIST, (short)7);

	/**
	 * Maps each scheme class to its factory for read and write. It is filled in this class's
	 * static initializer, so it is ready before any instance is read or written.
	 */
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		schemes.put(StandardScheme.class, new ReportResultStandardSchemeFactory());
		schemes.put(TupleScheme.class, new ReportResultTupleSchemeFactory());
	}

}
