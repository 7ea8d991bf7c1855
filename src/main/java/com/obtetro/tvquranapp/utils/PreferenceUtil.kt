/*
 * Each property maps to one key in the default SharedPreferences. init must run first, since
 * reading the lateinit sharedPreferences earlier throws. Writes use apply, so a change is visible
 * in memory at once and reaches disk in the background. Both language getters fall back to the
 * device language while nothing is stored.
 */
package com.obtetro.tvquranapp.utils

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import androidx.preference.PreferenceManager
import java.util.Locale

/**
 * The app's settings, kept in the default SharedPreferences. App.onCreate gives it its context.
 * Each flag has a key of its own, so first-run, review and version flags never overwrite each other.
 */
object PreferenceUtil {
    private const val APPLICATION_LANGUAGE = "application_language"
    private const val CONTENT_LANGUAGE = "content_language"
    /**
     * These strings are the stored keys themselves: respelling one orphans values already saved
     * under the old spelling.
     */
    private const val DATABASE_LAST_VERSION_FOR_LIBRARY = "databas_last_version_for_library"
    private const val DATABASE_LAST_VERSION_FOR_MAIN_FRAGMENT = "databas_last_version_for_main_fragment"
    private const val IS_FIRST_TIME = "is_first_time"
    private const val IS_FIRST_TIME_FOR_LIBRARY = "is_first_time_library"
    private const val IS_USER_REVIEWD = "is_user_reviewd"
    private const val OPEN_COUNT = "open_count"
    private const val IGNORE_MEDIA_STORE_ARTWORK = "ignore_media_store_artwork"
    private const val ADAPTIVE_COLOR = "adaptive_color"

    private lateinit var sharedPreferences: SharedPreferences

    fun init(context: Context) {
        // The application context avoids holding an activity; any context of the app yields the
        // same preferences file.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
    }

    /** "ar" on an Arabic device, "en" otherwise, until the user picks one. */
    private val deviceLanguage: String
        get() = if (Locale.getDefault().language == "ar") "ar" else "en"

    /**
     * A null stored value means no choice yet. The fallback is worked out on each call, so it
     * follows device language changes until a language is stored.
     */
    fun getApplicationLanguage(): String =
        sharedPreferences.getString(APPLICATION_LANGUAGE, null) ?: deviceLanguage

    fun setApplicationLanguage(language: String) =
        sharedPreferences.edit().putString(APPLICATION_LANGUAGE, language).apply()

    /** The screens' base context: its resources in the chosen application language. */
    fun applicationLanguageContext(base: Context): Context = base.createConfigurationContext(
        Configuration(base.resources.configuration).apply { setLocale(Locale(getApplicationLanguage())) })

    fun getContentLanguage(): String =
        sharedPreferences.getString(CONTENT_LANGUAGE, null) ?: deviceLanguage

    fun setContentLanguage(language: String) =
        sharedPreferences.edit().putString(CONTENT_LANGUAGE, language).apply()

    /**
     * Defaults to true until something writes false, so a fresh install reads as a first run.
     */
    var isFirstTime: Boolean
        get() = sharedPreferences.getBoolean(IS_FIRST_TIME, true)
        set(value) = sharedPreferences.edit().putBoolean(IS_FIRST_TIME, value).apply()

    var isFirstTimeForLibrary: Boolean
        get() = sharedPreferences.getBoolean(IS_FIRST_TIME_FOR_LIBRARY, true)
        set(value) = sharedPreferences.edit().putBoolean(IS_FIRST_TIME_FOR_LIBRARY, value).apply()

    /**
     * Both version counters read 0 until a version has been stored.
     */
    var lastDatabasVersionForMainFragment: Int
        get() = sharedPreferences.getInt(DATABASE_LAST_VERSION_FOR_MAIN_FRAGMENT, 0)
        set(value) = sharedPreferences.edit().putInt(DATABASE_LAST_VERSION_FOR_MAIN_FRAGMENT, value).apply()

    var lastDatabasVersionForLibrary: Int
        get() = sharedPreferences.getInt(DATABASE_LAST_VERSION_FOR_LIBRARY, 0)
        set(value) = sharedPreferences.edit().putInt(DATABASE_LAST_VERSION_FOR_LIBRARY, value).apply()

    /**
     * Starts at 0; the count only changes when a caller stores a new value.
     */
    var openCount: Int
        get() = sharedPreferences.getInt(OPEN_COUNT, 0)
        set(value) = sharedPreferences.edit().putInt(OPEN_COUNT, value).apply()

    /**
     * False until set, so a fresh install counts as not yet reviewed.
     */
    var isUserReviewd: Boolean
        get() = sharedPreferences.getBoolean(IS_USER_REVIEWD, false)
        set(value) = sharedPreferences.edit().putBoolean(IS_USER_REVIEWD, value).apply()

    /**
     * No setter here; the value stays at its default until something else writes this key.
     */
    val isIgnoreMediaStoreArtwork: Boolean
        get() = sharedPreferences.getBoolean(IGNORE_MEDIA_STORE_ARTWORK, false)

    /**
     * Defaults to true, unlike the artwork flag, which defaults to false.
     */
    val isAdaptiveColor: Boolean
        get() = sharedPreferences.getBoolean(ADAPTIVE_COLOR, true)
}
