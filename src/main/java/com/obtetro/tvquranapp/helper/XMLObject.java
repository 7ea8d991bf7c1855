package com.obtetro.tvquranapp.helper;

import java.util.ArrayList;
import java.util.List;

/**
 * One element of a document read by XMLParser: its name, its text and its child elements.
 */
public class XMLObject {
	private final String name;
	String value = "";
	private final List<XMLObject> childs = new ArrayList<XMLObject>();

	XMLObject(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	public List<XMLObject> getChilds() {
		return childs;
	}
}
