/*
 * Shares a track as plain text through the system chooser, picking Arabic or English wording from
 * the content language.
 */
package com.obtetro.tvquranapp.helper;

import android.content.Context;
import android.content.Intent;

import com.obtetro.tvquranapp.db.entities.QuranEntity;
import com.obtetro.tvquranapp.utils.PreferenceUtil;

public class ShareHelper {
    public static void shareSimpleQuranTrack(Context context, QuranEntity passedQuranEntity) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        // Only the exact value "ar" selects Arabic, and any other language gets the English text.
        // Both versions include the title, the reciter name and the sound path.
        String extraText=PreferenceUtil.INSTANCE.getContentLanguage().equals("ar")?
                "استمع الي "+passedQuranEntity.getTitle()+" بصوت القارئ " + passedQuranEntity.getReciter_name() + " علي تي في قران \n" + passedQuranEntity.getSoundPath() + "\nيمكنك تحميل التطبيق من خلال الرابط التالي" :
                "Listen To "+passedQuranEntity.getTitle()+" by " + passedQuranEntity.getReciter_name() + " at TV Quran \n" + passedQuranEntity.getSoundPath() + "\nYou can download the app from:";
        // The store link is appended to both versions, so it follows their closing "download"
        // line.
        extraText += "\nhttps://play.google.com/store/apps/details?id=com.obtetro.tvquranapp&hl";
        shareIntent.putExtra(Intent.EXTRA_TEXT, extraText);
        shareIntent.setType("text/plain");
        // Passing null as the title leaves the chooser with its default heading.
        context.startActivity(Intent.createChooser(shareIntent, null));
    }
}
