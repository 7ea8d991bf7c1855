/*
 * Opens the reciter screen for a track by building a RecitersEntity from the track's author id,
 * reciter name and reciter photo.
 */
package com.obtetro.tvquranapp.helper;

import android.app.Activity;
import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.obtetro.tvquranapp.R;
import com.obtetro.tvquranapp.db.entities.QuranEntity;
import com.obtetro.tvquranapp.db.entities.RecitersEntity;

public class NavigationHelper {
    public static void goToReciterPage(QuranEntity quranEntity, Activity activity) {
        Bundle bundle = new Bundle();
        // The bundle key "passed_reciter" is the name a receiving screen must use to read this
        // parcelable.
        bundle.putParcelable("passed_reciter",new RecitersEntity().setId(quranEntity.getAuthor_id()).setName(quranEntity.getReciter_name()).setReciterImage(quranEntity.getReciter_photo()));
        NavController controller = Navigation.findNavController(activity, R.id.fragment_container);
        controller.navigate(R.id.action_go_to_reciter,bundle);
    }
}
