/*
 * Walks the pull parser's events once, keeping a stack of open elements. A start tag becomes a
 * child of the element on top of the stack, or the root when the stack is empty. Text is appended
 * to the top element, and an end tag pops and trims it.
 */
package com.obtetro.tvquranapp.helper;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Reads a whole XML document into a tree of XMLObject; element text is trimmed.
 */
public class XMLParser {

	public static XMLObject parseXml(InputStream is) throws XmlPullParserException, IOException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(is, null);
		XMLObject root = null;
		Deque<XMLObject> open = new ArrayDeque<XMLObject>();
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event == XmlPullParser.START_TAG) {
				XMLObject element = new XMLObject(parser.getName());
				if (open.isEmpty()) {
					root = element;
				} else {
					open.peek().getChilds().add(element);
				}
				open.push(element);
			} else if (event == XmlPullParser.TEXT && !open.isEmpty()) {
				// Text split by child elements is joined before trimming: "a <b/> c" gives "a  c".
				open.peek().value += parser.getText();
			} else if (event == XmlPullParser.END_TAG) {
				XMLObject element = open.pop();
				element.value = element.value.trim();
			}
		}
		// Null when the document had no start tag.
		return root;
	}
}
