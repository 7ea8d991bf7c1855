/*
 * Holds state shared across screens in static fields: the current reciter and recording lists with
 * their titles, the automatic-advance flag, the loaded typeface, the language index and download
 * flags. The KEY constants name the map keys in these lists, and getWaveListTitle and
 * getWaveListPath read an entry by position. Because everything is static, values last for the
 * whole process until destroy or a setter replaces them.
 */
package com.obtetro.tvquranapp.helper;

import android.app.Activity;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.HashMap;

public class UtiliShare {

	// All Static variables

	// XML node keys
	public static final String KEY_FILES = "song"; // parent node
	public static final String KEY_FAV = "fave";
	public static final String KEY_FILES_R = "reciter";
	public static final String KEY_TITLE = "title";
	public static final String KEY_Base_Name = "basename";
	public static final String KEY_PATH = "path";
	public static final String KEY_NO_FILES = "nofiles";
	public static final String KEY_FAV_INDEX = "index";
	public static final String KEY_SIZE = "size";
	public static final String KEY_LENGTH = "length";
	public static final String FOLDER_NAME = "/obtetro/";

	/**
	 * The setters store the passed list itself, so later changes the caller makes to it show up
	 * here.
	 */
	private static ArrayList<HashMap<String, String>> readersList = new ArrayList<HashMap<String, String>>();

	private static String reciterListTitle = "";

	private static ArrayList<HashMap<String, String>> wavesList = new ArrayList<HashMap<String, String>>();

	private static String waveListTitle;
	private static String waveListPath;

	private static int waveListSize = 0;
	private static boolean isAutoNext = true;
	private static Typeface tf;
	public static boolean isDownloadServiceRun = false;

	public static int languag_index = 0;
	public static boolean ISDOWNLODACTIVITY = false;

	public static ArrayList<HashMap<String, String>> getReadersList() {
		return readersList;
	}

	public static void setReadersList(
			ArrayList<HashMap<String, String>> readersList) {
		UtiliShare.readersList = readersList;
	}

	public static String getReciterListTitle() {
		return reciterListTitle;
	}

	public static void setReciterListTitle(String _reciterListTitle) {
		UtiliShare.reciterListTitle = _reciterListTitle;
	}

	public static ArrayList<HashMap<String, String>> getWavesList() {
		return wavesList;
	}

	public static void setWavesList(ArrayList<HashMap<String, String>> wavesList) {
		UtiliShare.wavesList = wavesList;
	}

	public static int getWaveListSize() {
		// Recomputed from the list on every call, so the cached field always matches the current
		// size.
		waveListSize = wavesList.size();
		return waveListSize;
	}

	public static String getWaveListTitle(int index) {
		// Throws IndexOutOfBoundsException for an index outside 0..size-1; a map without a title
		// entry yields null.
		UtiliShare.waveListTitle = wavesList.get(index).get(KEY_TITLE);
		return UtiliShare.waveListTitle;
	}

	public static String getWaveListPath(int index) {
		UtiliShare.waveListPath = wavesList.get(index).get(KEY_PATH);
		return UtiliShare.waveListPath;
	}

	public static void destroy() {

		// The lists are cleared in place, which also empties any list a caller got earlier from
		// the getters; the flags and typeface are kept.
		if (wavesList != null)
			wavesList.clear();

		if (readersList != null)
			readersList.clear();

		reciterListTitle = "";

	}

	public static boolean getIsAutoNext() {
		return isAutoNext;
	}

	public static void setAutoNext(boolean _isAutoNext) {
		isAutoNext = _isAutoNext;
	}

	public static Typeface getTf() {

		// Returns null until setTf has been called.
		return tf != null ? tf : null;

	}

	public static void setTf(Activity activity, String fontname) {

		// Reads the font from the assets fonts folder; for example, fontname "x.ttf" loads
		// fonts/x.ttf.
		tf = Typeface.createFromAsset(activity.getAssets(), "fonts/" + fontname);
	}
}
