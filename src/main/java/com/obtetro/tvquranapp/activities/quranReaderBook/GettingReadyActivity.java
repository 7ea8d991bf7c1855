package com.obtetro.tvquranapp.activities.quranReaderBook;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obtetro.tvquranapp.R;
import com.obtetro.tvquranapp.services.QuranBookDownloadService;
import com.obtetro.tvquranapp.utils.Constants;
import com.obtetro.tvquranapp.utils.PreferenceUtil;

/**
 * Opens the Quran book: while its pages are not downloaded yet, starts QuranBookDownloadService and
 * shows the percent it broadcasts; once they are there, opens ReaderActivity.
 */
public class GettingReadyActivity extends AppCompatActivity {

    private ProgressBar progressBar;
    private TextView progressText;

    private final BroadcastReceiver progressReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The percent counts the pages done so far; only a rise is shown.
            int percent = Math.max(progressBar.getProgress(), (int) intent.getLongExtra(QuranBookDownloadService.RESULT, 0));
            progressBar.setProgress(percent);
            progressText.setText(getString(R.string.quran_book_percent, percent));
        }
    };

    private final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            openReader();
        }
    };

    /** The book shows the application language chosen in Settings, as the app's other screens. */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(PreferenceUtil.INSTANCE.applicationLanguageContext(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The service marks the pages as downloaded with this key once all 604 have arrived.
        if (getSharedPreferences(Constants.QURAN_BOOK_PREFERENCE, MODE_PRIVATE).getBoolean("is_first_time", false)) {
            openReader();
            return;
        }
        setContentView(R.layout.activity_getting_ready);
        progressBar = findViewById(R.id.download_progress);
        progressText = findViewById(R.id.download_progress_tv);
        register(progressReceiver, QuranBookDownloadService.QURAN_BOOK_DOWNLOAD_PROGRESS);
        register(finishReceiver, QuranBookDownloadService.QURAN_BOOK_DOWNLOAD_FINISH);
        startService(new Intent(this, QuranBookDownloadService.class));
    }

    private void register(BroadcastReceiver receiver, String action) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, new IntentFilter(action), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, new IntentFilter(action));
        }
    }

    private void openReader() {
        startActivity(new Intent(this, ReaderActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        if (progressBar != null) {
            unregisterReceiver(progressReceiver);
            unregisterReceiver(finishReceiver);
        }
        super.onDestroy();
    }
}
