/*
 * Offers two ways to ask for a rating: the Play in-app review flow, or opening the app's store
 * page. Both need the Activity passed in at construction.
 */
package com.obtetro.tvquranapp.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.gms.tasks.Task;
import com.obtetro.tvquranapp.utils.PreferenceUtil;

public class InAppReviewHelper {
    Activity activity;

    public InAppReviewHelper(Activity activity) {
        this.activity = activity;
    }

    public void displayInAppReview() {
        ReviewManager manager = ReviewManagerFactory.create(activity);
         Task<ReviewInfo> request = manager.requestReviewFlow();
         // requestReviewFlow runs asynchronously, and if that request fails nothing is shown and
         // the user is not marked as reviewed.
         request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
                // The completion listener cannot tell whether a dialog actually appeared, so the
                // reviewed flag is set even when the flow showed nothing.
                flow.addOnCompleteListener(task1 -> {
                    // Once the flow has finished, mark the user as reviewed whatever the result
                    PreferenceUtil.INSTANCE.setUserReviewd(true);

                });
            }
        });

    }

    public void reviewAppOnGooglePlay() {

        try {
            //open the app's page in the market app
            String reviewUrl = "market://details?id=" + activity.getPackageName();
            Uri myUri = Uri.parse(reviewUrl);
            Intent goPlay = new Intent(Intent.ACTION_VIEW, myUri);
            try {
                // NEW_TASK starts the store app in its own task instead of on this activity's back
                // stack.
                goPlay.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(goPlay);

            } catch (ActivityNotFoundException e) {
                // This runs when no installed app handles the market: scheme; the outer catch only
                // prints any other exception.
                Toast.makeText(activity, " unable to find market app", Toast.LENGTH_LONG).show();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
