/*
 * Reads and writes the app's settings in one private SharedPreferences file: language index,
 * automatic advance, a first-launch flag and a favourite-reciters-only flag. Each setter opens the
 * file, writes one key and commits synchronously, so a later getter on any instance sees the new
 * value. getCustomResource builds a Resources object for another locale without changing the
 * activity's own configuration.
 */
package com.obtetro.tvquranapp.helper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.util.Locale;

public class UtiliPref {


	private static final String PREFS_NAME = "MyPrefsFile";
	private static final String LANG_KEY = "language";
	private static final String AUTO_NEXT_KEY = "autonext";
	private static final String FIRST_TIME_KEY = "ftime";
	private static final String FAV_REC_KEY = "favrec";

	Activity activity;

	public UtiliPref(Activity activity) {
		this.activity = activity;
	}

	public void setLanguage(int index) {
		SharedPreferences settings = activity.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(LANG_KEY, index);
		editor.commit();

	}

	public int getLanguage() {
		SharedPreferences settings = activity.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		// Defaults to index 0 when nothing has been saved.
		return settings.getInt(LANG_KEY, 0);
	}

	public void setAutoNext(boolean autoNext) {
		SharedPreferences settings = activity.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(AUTO_NEXT_KEY, autoNext);
		editor.commit();

	}

	public boolean getAutoNext() {
		SharedPreferences settings = activity.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		// Automatic advance is on by default, which matches the initial flag in UtiliShare.
		return settings.getBoolean(AUTO_NEXT_KEY, true);
	}

	public void setIsFirstTime(boolean isFirstTime) {
		SharedPreferences settings = activity.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(FIRST_TIME_KEY, isFirstTime);
		editor.commit();

	}

	public boolean getIsFirstTime() {
		SharedPreferences settings = activity.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		// Reports true until false is stored, including again after clearPref.
		return settings.getBoolean(FIRST_TIME_KEY, true);
	}

	public void setOnlyReciterFav(boolean onlyReciterFav) {
		SharedPreferences settings = activity.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(FAV_REC_KEY, onlyReciterFav);
		editor.commit();

	}

	public boolean getOnlyReciterFav() {
		SharedPreferences settings = activity.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		// Off unless it has been explicitly saved as true.
		return settings.getBoolean(FAV_REC_KEY, false);
	}

	public Resources getCustomResource(String language_) {

		

		// The argument is a language code such as "en"; the locale goes into a copy of the current
		// configuration, so the activity's resources stay unchanged.
		Locale locale = new Locale(language_);
		Resources standardResources = activity.getResources();
		AssetManager assets = standardResources.getAssets();
		DisplayMetrics metrics = standardResources.getDisplayMetrics();

		Configuration config = new Configuration(
				standardResources.getConfiguration());
		config.locale = locale;
		// Shares the activity's assets and display metrics, so only the locale used for lookups
		// differs.
		return new Resources(assets, metrics, config);

	}
	public void clearPref()
	{
		SharedPreferences settings = activity.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// Removes every key, so every getter falls back to its default.
		editor.clear();
		editor.commit();
		
	}
}
