package com.obtetro.tvquranapp.helper;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Lists the mp3 files in the app's folder on external storage as maps with "title" (the file
 * name without .mp3) and "path".
 */
public class WaveManager {

	public ArrayList<HashMap<String, String>> getPlayList() {
		ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		File[] files = new File(Environment.getExternalStorageDirectory() + UtiliShare.FOLDER_NAME).listFiles();
		if (files == null) {
			return list;
		}
		Arrays.sort(files);
		for (File file : files) {
			String name = file.getName();
			if (file.isFile() && name.endsWith(".mp3")) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put(UtiliShare.KEY_TITLE, name.substring(0, name.length() - ".mp3".length()));
				map.put(UtiliShare.KEY_PATH, file.getAbsolutePath());
				list.add(map);
			}
		}
		return list;
	}
}
