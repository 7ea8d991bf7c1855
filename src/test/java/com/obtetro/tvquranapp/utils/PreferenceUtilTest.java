/*
 * Checks PreferenceUtil.INSTANCE on fresh preferences. The language getters return what was set,
 * and the first-time, review and database-version keys each change only themselves when written.
 */
package com.obtetro.tvquranapp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** PreferenceUtil as App sets it up: languages are always "ar" or "en", and each flag is its own. */
@RunWith(RobolectricTestRunner.class)
public class PreferenceUtilTest {

    @Test
    public void languagesDefaultToArOrEnAndKeepTheChoice() {
        PreferenceUtil p = PreferenceUtil.INSTANCE;
        assertTrue(Arrays.asList("ar", "en").contains(p.getContentLanguage()));
        assertTrue(Arrays.asList("ar", "en").contains(p.getApplicationLanguage()));
        p.setContentLanguage("ar");
        p.setApplicationLanguage("en");
        assertEquals("ar", p.getContentLanguage());
        assertEquals("en", p.getApplicationLanguage());
    }

    @Test
    public void flagsDoNotOverwriteEachOther() {
        PreferenceUtil p = PreferenceUtil.INSTANCE;
        // Fresh values: both first-time flags are true and the review flag is false.
        assertTrue(p.isFirstTime());
        assertTrue(p.isFirstTimeForLibrary());
        assertFalse(p.isUserReviewd());

        p.setFirstTime(false);
        assertFalse(p.isUserReviewd());
        assertTrue(p.isFirstTimeForLibrary());

        p.setUserReviewd(true);
        assertFalse(p.isFirstTime());
        // Setting the main fragment's version to 1 leaves the library's version at its default of
        // 0.
        p.setLastDatabasVersionForMainFragment(1);
        assertEquals(0, p.getLastDatabasVersionForLibrary());
    }
}
