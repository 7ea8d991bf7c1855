/*
 * Turns an XML list file from the app's assets into a list of maps with title and path entries.
 * getPlayList opens the file, passes it to XMLParser and walks the resulting object tree
 * recursively: type 1 uses display for recordings, and any other type uses displayReaders for
 * reciters. Both walks keep the latest values in the two-slot str array and add a map when the
 * second field of a pair appears, so element order in the file matters.
 */
package com.obtetro.tvquranapp.helper;

import android.app.Activity;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public class WaveManagerNet {
	/**
	 * getPlayList returns this same instance, so a later call clears the list it returned earlier.
	 */
	private ArrayList<HashMap<String, String>> xmlList = new ArrayList<HashMap<String, String>>();
	private InputStream is;
	private Activity activity;

	private String[] swra;

	private String[] str;

	public WaveManagerNet(Activity activity) {
		this.activity = activity;
	}

	public WaveManagerNet(Activity activity, String[] swra) {
		this.activity = activity;
		this.swra = swra;
	}

	public ArrayList<HashMap<String, String>> getPlayList(String url,int type)
			throws XmlPullParserException, IOException {

		// Exceptions are printed and swallowed, so a missing or malformed file yields an empty or
		// partly filled list; the stream is closed in either case.
		try {
			if (!xmlList.isEmpty()) {
				// If ArrayList has already objects, then clear that
				xmlList.clear();
			}
			is = downloadUrl(url);

			XMLObject mObject = XMLParser.parseXml(is);

			if (mObject != null) {
				if (type == 1) {
					str = new String[2];
					this.display(mObject);
				} else {
					str = new String[2];
					this.displayReaders(mObject);
				}
			}

		}

		catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				is.close();
			}
		}

		return xmlList;
	}

	public void display(XMLObject mObject) {
		if (null != mObject) {
			// path must come before title, because the map is added when title is seen and takes
			// whatever path was stored last.
			if (mObject.getName().equals("path")) {
				str[0] = mObject.getValue();
			}
			if (mObject.getName().equals("title")) {
				str[1] = mObject.getValue();

				HashMap<String, String> map = new HashMap<String, String>();
				// adding each child node to HashMap key => value
				String tit=null;

				// Short titles are read as numbers that index into swra: title "2" becomes "(2)"
				// followed by swra[1]. Longer titles are used as they are.
				if (str[1].length() < 5) {
					int numSwra = Integer.parseInt(str[1]);
					tit = "(" + numSwra + ")" + swra[numSwra - 1];

				} else {
					tit = str[1];
				}

				map.put("path", str[0]);
				map.put("title", tit);
				// adding HashList to ArrayList
				xmlList.add(map);

			}
			List<XMLObject> mXmlObjects = mObject.getChilds();
			if (mXmlObjects != null && mXmlObjects.size() > 0) {
				for (XMLObject xmlObject : mXmlObjects) {
					display(xmlObject);
				}
			}
		}
	}

	public void displayReaders(XMLObject mObject) {
		if (null != mObject) {
			// The order is reversed here: title comes first, and each path element adds the map.
			if (mObject.getName().equals("title")) {
				str[0] = mObject.getValue();
			}
			if (mObject.getName().equals("path")) {
				str[1] = mObject.getValue();

				HashMap<String, String> map = new HashMap<String, String>();
				// adding each child node to HashMap key => value
				map.put("title", str[0]);
				map.put("path", str[1]);
				// adding HashList to ArrayList
				xmlList.add(map);

			}
			List<XMLObject> mXmlObjects = mObject.getChilds();
			if (mXmlObjects != null && mXmlObjects.size() > 0) {
				for (XMLObject xmlObject : mXmlObjects) {
					displayReaders(xmlObject);
				}
			}
		}
	}

	/**
	 * Opens the given path inside the app's assets; no network access happens here.
	 */
	private InputStream downloadUrl(String urlString) throws IOException {
		AssetManager assetManager = activity.getAssets();
		return assetManager.open(urlString);
	}
}
