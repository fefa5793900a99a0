/*
 * Subclasses implement parse(String) and call parse_xml to get a DOM Document first.
 */
package com.xk.service.xksensor.parse;

import android.util.Log;

import com.xk.service.xksensor.measure.Measure;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

/**
 * Base of the parsers that turn a health device's measurement XML into a Measure.
 */
public abstract class Parser {

	public abstract Measure parse(String xml);

	/**
	 * Reads the XML into a document; null when there is no XML or it does not parse.
	 */
	protected Document parse_xml(String xml) {
		if (xml == null) {
			return null;
		}
		try {
			// A new factory and builder are made on each call, so calls share no parser state.
			DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			// Encoded as UTF-8 bytes, the encoding an XML parser assumes when the document
			// declares none.
			return builder.parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
		} catch (Exception e) {
			// Any failure, including malformed XML, ends in null, so subclasses must check for it.
			Log.e("Parser", "measurement xml does not parse: " + e.getMessage());
			return null;
		}
	}
}
