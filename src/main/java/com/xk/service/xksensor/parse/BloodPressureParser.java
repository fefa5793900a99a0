/*
 * Turns a measurement XML string into a BloodPressure object by parsing it with the inherited
 * parse_xml and then running five XPath queries: systolic, diastolic, pressure unit, pulse and
 * pulse unit. The first text node each query finds is passed to the matching setter; a query with
 * no match leaves that field unset. The result is null only when no Document comes back from
 * parsing.
 */
package com.xk.service.xksensor.parse;

import android.util.Log;

import com.xk.service.xksensor.measure.BloodPressure;
import com.xk.service.xksensor.measure.Measure;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class BloodPressureParser extends Parser {

	@Override
	public Measure parse(String xml) {
		Document d = parse_xml(xml);
		if (d == null) {
			Log.e("Parser", "measurement xml is null.");
			return null;
		}
		BloodPressure pressure_data = new BloodPressure();
		XPathFactory xpath_fact = XPathFactory.newInstance();
		XPath xpath = xpath_fact.newXPath();
		try {
			// A value is found by matching the meta-data element whose meta child equals the given
			// text, then taking the value text under any following sibling. For example,
			// <entry><meta-data><meta>18949</meta></meta-data><x><value>120</value></x></entry>
			// gives systolic 120.
			XPathExpression systolic_expr = xpath.compile("//entry/meta-data[meta='18949']/following-sibling::*/value/text()");
			Object systolic_result = systolic_expr.evaluate(d, XPathConstants.NODESET);
			if (systolic_result != null) {
				// With NODESET the result is a NodeList that may be empty, so item(0) is null when
				// nothing matched and the field keeps its prior value.
				if (((NodeList) systolic_result).item(0) != null) {
					String systolic = ((NodeList) systolic_result).item(0).getNodeValue();
					pressure_data.setSystolic(systolic);
					Log.i("TAG", "systolic : " + systolic);
				}
			}
			else {
				Log.e("Parser", "systolic pressure node is null");
			}
			XPathExpression diastolic_expr = xpath.compile("//entry/meta-data[meta='18950']/following-sibling::*/value/text()");
			Object diastolic_result = diastolic_expr.evaluate(d, XPathConstants.NODESET);
			if (diastolic_result != null) {
				if (((NodeList) diastolic_result).item(0) != null) {
					String diastolic = ((NodeList) diastolic_result).item(0).getNodeValue();
					pressure_data.setDiastolic(diastolic);
					Log.i("TAG", "diastolic : " + diastolic);
				}
			}
			else {
				Log.e("Parser", "diastolic pressure node is null");
			}
			// Units are read from a meta child named unit inside the matched meta-data element,
			// not from a following sibling.
			XPathExpression pressure_unit_expr = xpath.compile("//entry/meta-data[meta='18948']/meta[@name='unit']/text()");
			Object pressure_unit_result = pressure_unit_expr.evaluate(d, XPathConstants.NODESET);
			if (pressure_unit_result != null) {
				if (((NodeList) pressure_unit_result).item(0) != null) {
					String pressure_unit = ((NodeList) pressure_unit_result).item(0).getNodeValue();
					pressure_data.setPressureUnit(pressure_unit);
					Log.i("TAG", "pressure_unit : " + pressure_unit);
				}
			} 
			else {
				Log.e("Parser", "pressure unit node is null");
			}
			XPathExpression pulse_expr = xpath.compile("//entry/meta-data[meta='18474']/following-sibling::*/value/text()");
			Object pulse_result = pulse_expr.evaluate(d, XPathConstants.NODESET);
			if (pulse_result != null) {
				if (((NodeList) pulse_result).item(0) != null) {
					String pulse = ((NodeList) pulse_result).item(0).getNodeValue();
					pressure_data.setPulse(pulse);
					Log.i("TAG", "pulse : " + pulse);
				}
			}
			else {
				Log.e("Parser", "pulse node is null");
			}
			// The pulse unit uses the same meta-data match as the pulse value.
			XPathExpression pulse_unit_expr = xpath.compile("//entry/meta-data[meta='18474']/meta[@name='unit']/text()");
			Object pulse_unit_result = pulse_unit_expr.evaluate(d, XPathConstants.NODESET);		
			if (pulse_unit_result != null) {
				if (((NodeList) pulse_unit_result).item(0) != null) {
					String pulse_unit = ((NodeList) pulse_unit_result).item(0).getNodeValue();
					pressure_data.setPulseUnit(pulse_unit);
					Log.i("TAG", "pulse_unit : " + pulse_unit);
				}
			}
			else {
				Log.e("Parser", "pulse unit node is null");
			}
		} catch (XPathExpressionException e) {
			e.printStackTrace();
		}
		return pressure_data;
	}

}
