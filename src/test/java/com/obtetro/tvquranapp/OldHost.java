package com.obtetro.tvquranapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.view.Menu;
import android.widget.ListView;
import android.widget.TextView;

import com.obtetro.tvquranapp.helper.UtiliShare;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Host part for the older generation's tests, not app logic: what a device gives (a duration for every
 * media source; AsyncTasks run off the main thread, here when settle() lets them), and reading the screen.
 */
final class OldHost {
    final PausedExecutorService background = new PausedExecutorService();

    OldHost() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        ShadowPausedAsyncTask.overrideExecutor(background);
        UtiliShare.destroy(); // the static slot outlives an earlier test's screens in this JVM
    }

    /** Runs the queued background tasks and the main looper until both are idle. */
    void settle() {
        do {
            ShadowLooper.idleMainLooper();
        } while (background.runAll() > 0);
        ShadowLooper.idleMainLooper();
    }

    static <T extends Service> T service(Class<T> type) {
        return type.cast(DeviceServices.running(new ComponentName(RuntimeEnvironment.getApplication(), type), null));
    }

    /** The texts of a list's rows (the view with the given id in each row), as the adapter shows them. */
    static List<String> rows(ListView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    static void pickMenuItem(Activity activity, String title) {
        Menu menu = shadowOf(activity).getOptionsMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().toString().equals(title)) {
                activity.onOptionsItemSelected(menu.getItem(i));
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }
}
