/*
 * Fetches the book's page images through the download library, enqueuing every page at once when a
 * start arrives and no run is active. Each page's listener records a success in downloaded or
 * counts a failure. It then updates the notification and broadcasts the overall percentage. Once
 * successes plus failures reach 604, the run ends. Only a run with no failures writes the
 * preference flag and broadcasts QURAN_BOOK_DOWNLOAD_FINISH. currentDownloading, downloaded and
 * failed are shared by all page callbacks and reset at the start of each run.
 */
package com.obtetro.tvquranapp.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.download.library.DownloadImpl;
import com.download.library.DownloadListenerAdapter;
import com.download.library.Extra;
import com.obtetro.tvquranapp.R;
import com.obtetro.tvquranapp.model.fileload.FileResponseBody;
import com.obtetro.tvquranapp.utils.UnzipUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.GET;

/**
 * Downloads the 604 page images as separate downloads into the external "home/" files directory.
 * It reports progress by the count of pages done and signals completion once all 604 are done.
 */
public class QuranBookDownloadService extends Service {
    public static final String TAG = "XXXDownload";
    public static final String RESULT_DOWNLOAD = "result_dowload";
    public static final String QURAN_BOOK_DOWNLOAD_FINISH = "quran_book_download_finish";
    public static final String QURAN_BOOK_DOWNLOAD_PROGRESS = "quran_book_download_progress";
    public static final String RESULT = "result";


    private int downloadProgress = 0;
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationDownloading;
    private int maxProgress = 100;
    private Notification notificationCompleted;
    private int contentLength = -1;
    /**
     * Highest percentage shown so far in this run's notification, used by updateNotification to
     * skip redraws.
     */
    private int preProgress = 0;
    private Retrofit.Builder retrofit;
    private int currentFile = 0;


    private boolean isFirstTime = true;
    /**
     * Set for the whole run by downlad and cleared only when the last page reports, so starts in
     * between do nothing.
     */
    private boolean currentDownloading = false;
    private boolean exist = false;
    /**
     * Page numbers that finished without error; together with failed it tells when every page has
     * reported.
     */
    private ArrayList<Integer> downloaded = new ArrayList<>();
    private int failed = 0;


    public QuranBookDownloadService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel must exist before notifications on "Quran Book Download" are posted; the
        // same id is used for the progress and completion builders.
        NotificationManagerCompat.from(this).createNotificationChannel(new NotificationChannelCompat.Builder(
                "Quran Book Download", NotificationManagerCompat.IMPORTANCE_LOW).setName("Quran Book Download").build());
        // Starts indeterminate; updateNotification switches it to a determinate 0–100 bar once
        // pages report.
        notificationDownloading= new NotificationCompat.Builder(this,"Quran Book Download")
                .setContentTitle("Downloading...")
                .setSmallIcon(R.drawable.download2)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.download2, null))
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setProgress(maxProgress,downloadProgress,true)
                .setAutoCancel(true)
                .setContentIntent(null);

        notificationCompleted = new NotificationCompat.Builder(this,"Quran Book Download")
                .setContentTitle(getString(R.string.app_name))
                .setContentText("Download Successful")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(),
                        R.mipmap.ic_launcher, null))
                .setOngoing(false)
                .setAutoCancel(true)
                .build();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // A start while the pages are downloading joins that download; any other start enqueues
        // the full set of pages again.
        if (!currentDownloading) downlad();
        // START_NOT_STICKY: the system does not recreate the service with a null intent after
        // killing it.
        return START_NOT_STICKY;
    }

    /**
     * Goes foreground before enqueuing, so the notification covers the whole run, and resets the
     * counters so results from a previous run do not carry over.
     */
    private void downlad() {
        notificationDownloading.setContentText("Quran ...");
        startForeground(10, notificationDownloading.build());
        currentDownloading = true;
        downloaded.clear();
        failed = 0;

        // The three loops zero-pad page numbers to three digits: 7 becomes page007.png, 42 becomes
        // page042.png and 604 becomes page604.png. Their 9 + 90 + 505 iterations make the 604
        // pages the end check expects.
        for (int i = 1; i < 10; i++) {
            File fileDir = new File(getExternalFilesDir(""), "/home/page00" + i + ".png");;
            downladFile("https://www.mushaf-host.example/android/hafs/page00" + i + ".png","page00" + i + ".png", i);
        }

        for (int i = 10; i < 100; i++) {
            File fileDir = new File(getFilesDir().getPath()+"/home/" + "page0" + i + ".png");;
            downladFile("https://www.mushaf-host.example/android/hafs/page0" + i + ".png","page0" + i + ".png", i);
        }

        for (int i = 100; i < 605; i++) {
            File fileDir = new File(getFilesDir().getPath()+"/home/" + "page" + i + ".png");;
            downladFile("https://www.mushaf-host.example/android/hafs/page" + i + ".png","page" + i + ".png", i);
        }
    }

    /**
     * progress is the page number (1–604), recorded once the page is done.
     */
    private void downladFile(String url, String path, int progress) {
        // Each page is written under the app's external "home/" directory using the padded file
        // name passed in.
        final File targetFile = new File(getExternalFilesDir("home/"), path);

        DownloadImpl.getInstance().with(this)
                .target(targetFile)
                .setUniquePath(true)
                .setForceDownload(true)
                .setConnectTimeOut(3*60000L)
                .url(url)
                .enqueue(new DownloadListenerAdapter() {
                    @Override
                    public void onStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength, Extra extra) {
                        super.onStart(url, userAgent, contentDisposition, mimetype, contentLength, extra);
                    }

                    @Override
                    public void onProgress(String url, long downloaded, long length, long usedTime) {
                        super.onProgress(url, downloaded, length, usedTime);
                    }

                    @Override
                    public boolean onResult(Throwable throwable, Uri path, String url, Extra extra) {
                        // A failed page is not counted as done.
                        if (throwable == null) downloaded.add(progress); else failed++;
                        // The percentage comes from how many pages are done, whatever their order.
                        // For example, 302 pages give 302 * 100 / 604 = 50.
                        updateNotification(downloaded.size() * 100 / 604);
                        // Broadcasts the same page-count percentage that the notification shows.
                        publishResults(downloaded.size() * 100 / 604);
                        // Sent once per page, whatever the outcome.
                        sendBroadcast(new Intent(RESULT_DOWNLOAD));

                        Log.v(TAG, targetFile.getAbsolutePath());
                        Log.v(TAG, getFilesDir().getAbsolutePath());

                        // all 604 pages have come back; the book is marked and opened only when
                        // none failed, else the next start downloads it again
                        if (downloaded.size() + failed == 604) {
                            // Cleared before the flag and broadcast, so a start triggered by the
                            // finish broadcast can begin a new run.
                            currentDownloading = false;
                            if (failed == 0) {
                                // Sets "is_first_time" to true in the "quran_book_preferecne"
                                // preferences file, which other code can read to know a run
                                // finished with no failures.
                                SharedPreferences.Editor editor = getSharedPreferences("quran_book_preferecne", MODE_PRIVATE).edit();
                                editor.putBoolean("is_first_time", true);
                                editor.apply();
                                Intent intent = new Intent(QURAN_BOOK_DOWNLOAD_FINISH);
                                sendBroadcast(intent);
                            }
                            // Leaves the foreground state and removes the progress notification
                            // whether or not pages failed.
                            stopForeground(true);
                            notificationManager.cancel(10);
                        }

                        return super.onResult(throwable, path, url, extra);
                    }
                });

    }


    /**
     * Downloads a single archive into the internal files directory, then unzips the returned path
     * into getFilesDir()/home/, passing the notification manager to UnzipUtil.
     */
    private void downladOld() {
        File file = new File(getFilesDir(), "quranFiles.zip");
        DownloadImpl.getInstance().with(this)
                .target(file)
                .setUniquePath(true)
                .setForceDownload(true)
                .setConnectTimeOut(3*60000L)
                .url("https://mushaf-host.example/android/Quran.zip")
                .enqueue(new DownloadListenerAdapter() {
                    @Override
                    public void onStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength, Extra extra) {
                        notificationDownloading.setContentText("Quran ...");
                        startForeground(10, notificationDownloading.build());
                        currentDownloading = true;
                        super.onStart(url, userAgent, contentDisposition, mimetype, contentLength, extra);

                    }

                    @Override
                    public void onProgress(String url, long downloaded, long length, long usedTime) {
                        // The percentage here comes from bytes of the single archive, not from
                        // page counts.
                        updateNotification((100 * downloaded / length));
                        publishResults((100 * downloaded / length));
                        super.onProgress(url, downloaded, length, usedTime);
                    }

                    @Override
                    public boolean onResult(Throwable throwable, Uri path, String url, Extra extra) {

                        sendBroadcast(new Intent(RESULT_DOWNLOAD));

                        UnzipUtil unzipUtil = new UnzipUtil(path.getPath(),getBaseContext().getFilesDir().getPath() + "/home/", QuranBookDownloadService.this);
                        unzipUtil.unzip(QuranBookDownloadService.this, notificationManager);

                        currentDownloading = false;
                        return super.onResult(throwable, path, url, extra);
                    }
                });

    }

    /**
     * Shows progress only when it rises. Early pages round down: 1 page gives 100 / 604 = 0 and is
     * skipped, while 7 pages give 700 / 604 = 1 and redraw.
     */
    public void updateNotification(long progress){
        int previousProgress = preProgress;
        int newProgress = (int)progress;
        if(previousProgress < newProgress){
            notificationDownloading.setContentText(progress + "% ");
            notificationDownloading.setProgress(100,(int)progress,false);
            notificationManager.notify(10,notificationDownloading.build());
        }
        preProgress = (int)progress;
    }
    /**
     * Same teardown that the last page's onResult performs inline.
     */
    public void cancelNotification(){
        stopForeground(true);
        notificationManager.cancel(10);
    }

    /**
     * 默认 http 客户端
     * @return okHttpClient 链接客户端
     */
    private OkHttpClient initOkHttpClient() {
        // Every response body is wrapped in FileResponseBody by a network interceptor; the connect
        // timeout is 100000 seconds.
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(100000, TimeUnit.SECONDS);
        builder.networkInterceptors().add(new Interceptor() {

            @Override
            public Response intercept(Chain chain) throws IOException {
                Response response = chain.proceed(chain.request());
                return response.newBuilder().body(new FileResponseBody(response)).build();
            }
        });
        return builder.build();
    }
    // 文件下载接口
    public interface  IFileLoad{
        /**
         * Relative path resolved against whatever base URL a Retrofit instance is built with.
         */
        @GET("download")
        Call<ResponseBody> loadFile();

    }

    /**
     * RESULT is put as a long, so receivers must read it with getLongExtra, since an int read
     * returns the default.
     */
    private void publishResults(long result) {
        Intent intent = new Intent(QURAN_BOOK_DOWNLOAD_PROGRESS);
        intent.putExtra(RESULT, result);
        sendBroadcast(intent);
    }
}
