/*
 * Queues audio tracks and downloads them one at a time, saving each finished track to the local
 * database. Each start intent carries a QuranEntity, which onStartCommand appends to quranEntities
 * unless an entry with the same id is already queued. It starts the head of the list only when
 * nothing is running. The download listener drives a foreground progress notification, stores the
 * track on success, drops it from the list and chains performNextDownload until the list is empty,
 * then clears the notification. The list and currentDownloading are the state shared between start
 * requests and listener callbacks.
 */
package com.obtetro.tvquranapp.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.ViewModelProvider;

import com.download.library.DownloadImpl;
import com.download.library.DownloadListenerAdapter;
import com.download.library.Extra;
import com.obtetro.tvquranapp.QuranPlayingService;
import com.obtetro.tvquranapp.R;
import com.obtetro.tvquranapp.db.EntriesViewModel;
import com.obtetro.tvquranapp.db.entities.QuranEntity;
import com.obtetro.tvquranapp.model.fileload.FileCallback;
import com.obtetro.tvquranapp.model.fileload.FileResponseBody;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.GET;

public class DownloadService extends Service {
    public static final String TAG = "XXXDownload";
    public static final String FILENAME = "fileName";
    public static final String RESULT = "result";
    public static final String NOTIFICATION = "notification";
    public static final String URL = "downloadUrl";
    private int downloadProgress = 0;
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationDownloading;
    private int maxProgress = 100;
    private Notification notificationCompleted;
    private int contentLength = -1;
    /**
     * Last percentage passed to updateNotification; only a higher value redraws the notification.
     */
    private int preProgress = 0;
    private Retrofit.Builder retrofit;
    private int currentFile = 0;
    /**
     * Pending tracks in arrival order. Index 0 is the one downloading, and it stays listed until
     * its result arrives, so a repeat request for it is ignored.
     */
    private List<QuranEntity> quranEntities = new ArrayList<>();
    private boolean isFirstTime = true;
    /**
     * True from the moment a download is enqueued until its onResult runs; while set, new requests
     * only join the list.
     */
    private boolean currentDownloading = false;
    private boolean exist = false;
    private QuranEntity quranEntity;

    private EntriesViewModel entriesViewModel;


    public DownloadService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The view model is created directly from the application factory, not kept in a
        // ViewModelStore, so this service holds the only reference.
        entriesViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(EntriesViewModel.class);

        notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel must exist before a notification naming "Downloads" is posted; creating it
        // again on a later onCreate keeps the same channel id.
        NotificationManagerCompat.from(this).createNotificationChannel(new NotificationChannelCompat.Builder("Downloads", NotificationManagerCompat.IMPORTANCE_LOW).setName("Downloads").build());
        // The builder is kept and changed in place. Every progress update reuses notification id
        // 10, the same id startForeground uses, so each one replaces the foreground notification.
        notificationDownloading= new NotificationCompat.Builder(this,"Downloads")
                .setContentTitle("Downloading...")
                .setSmallIcon(R.drawable.download2)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.download2, null))
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setProgress(maxProgress,downloadProgress,true)
                .setAutoCancel(true)
                .setContentIntent(null);

        notificationCompleted = new NotificationCompat.Builder(this,"Downloads")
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
        // Throws if the intent has no extras. With START_NOT_STICKY the system does not restart
        // the service with a null intent.
        quranEntity = Objects.requireNonNull(intent.getExtras()).getParcelable("track_to_download");
        exist = false;
        // Duplicates are matched by id across the whole list, including the track in progress;
        // with ids [5, 7] queued, a request for 7 sets exist and nothing is added.
        for (int i = 0; i < quranEntities.size(); i++) {
            if (quranEntities.get(i).getId() == quranEntity.getId())
            {
                exist = true;
            }
        }

        if (!exist) {
            quranEntities.add(quranEntity);

            // When a download is already running, the new entry waits and onResult reaches it
            // through performNextDownload.
            if (isFirstTime || !currentDownloading) {
                performNextDownload();
            }
        }

        isFirstTime = false;
        return START_NOT_STICKY;
    }

    /**
     * The target name is built from the shared prefix constant and the track id, so each id always
     * maps to the same file in the app's external files directory.
     */
    private void downlad(QuranEntity quranEntity) {
        String fileName = quranEntity.getTitle();

        File fileToDownload = new File(getExternalFilesDir(null), QuranPlayingService.DEFAULT_DOWNLOADED_FILE_NAME_START + "**********" + quranEntity.getId() + "**********_SOUND_FILE");
        // Running from here on, so a start request arriving before onStart waits in the list.
        currentDownloading = true;
        DownloadImpl.getInstance().with(this)
                .target(fileToDownload)
                .setUniquePath(true)
                .setForceDownload(true)
                .setConnectTimeOut(3*60000L)
                .url(""+quranEntity.getSoundPath())
                .enqueue(new DownloadListenerAdapter() {
                    @Override
                    public void onStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength, Extra extra) {
                        notificationDownloading.setContentText(fileName + " ...");
                        // The service becomes foreground only once the transfer actually starts,
                        // not when it is enqueued.
                        startForeground(10, notificationDownloading.build());
                        currentDownloading = true;
                        super.onStart(url, userAgent, contentDisposition, mimetype, contentLength, extra);

                    }

                    @Override
                    public void onProgress(String url, long downloaded, long length, long usedTime) {
                        // The percentage uses long integer math; 512 of 2048 bytes gives 100 * 512
                        // / 2048 = 25.
                        updateNotification((100 * downloaded / length), quranEntity);
                        super.onProgress(url, downloaded, length, usedTime);
                    }

                    @Override
                    public boolean onResult(Throwable throwable, Uri path, String url, Extra extra) {
                        // The stored record points at fileToDownload, the path chosen before the
                        // download started. A failed download stores nothing.
                        if (throwable == null) entriesViewModel.insertDownloadedTrack(quranEntity.setOffline("1").setDownloadedPath(fileToDownload.getPath()).setIsDownloaded("1"));
                        // Sent after failures as well as successes, with the same action string
                        // QuranBookDownloadService uses for RESULT_DOWNLOAD.
                        sendBroadcast(new Intent("result_dowload"));
                        // This quranEntity is the method parameter, not the field; onStartCommand
                        // keeps ids unique, so at most one entry matches.
                        for (int i = 0; i < quranEntities.size(); i++) {
                            if (quranEntities.get(i).getId() == quranEntity.getId())
                            {
                                quranEntities.remove(i);
                            }
                        }

                        // Cleared before performNextDownload, which sets it again when another
                        // track is waiting.
                        currentDownloading = false;

                        if (quranEntities.isEmpty()) {
                            cancelNotification();
                        } else {
                            performNextDownload();
                        }

                        return super.onResult(throwable, path, url, extra);
                    }
                });


    }

    private void performNextDownload() {
        if (!quranEntities.isEmpty())
            downlad(quranEntities.get(0));
    }

    /**
     * Separate Retrofit path that saves into the "download" subdirectory through FileCallback. The
     * single builder field is reused, and each call replaces its base URL; Retrofit rejects a base
     * URL whose path does not end in a slash.
     */
    protected void downloadFile(String url, String fileName) {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder();
        }
        Retrofit retrofitFile = retrofit.baseUrl(url).client(initOkHttpClient()).build();
        IFileLoad iFileLoad = retrofitFile.create(IFileLoad.class);
        Call<ResponseBody> responseBodyCall = iFileLoad.loadFile();
        responseBodyCall.enqueue(new FileCallback(new File(getExternalFilesDir(null) + "/download").getAbsolutePath(), "heree") {
            @Override
            public void onSuccess(File file) {
                Log.e("zs", "请求成功");
                cancelNotification();
            }

            @Override
            public void onLoading(long progress, long total) {
                Log.e("zs", progress + "----" + total);
                // Reports against the field quranEntity, which holds the last track received by
                // onStartCommand.
                updateNotification(100 * progress / total, quranEntity);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("zs", "请求失败");
                cancelNotification();
            }
        });
    }

    /**
     * Redraws only when the value rises, but always stores it. A new file starting at 0 therefore
     * resets the baseline: 40 then 40 draws nothing, and 41 redraws.
     */
    public void updateNotification(long progress, QuranEntity quranEntity){
        int previousProgress = preProgress;
        int newProgress = (int)progress;
        if(previousProgress < newProgress){
            notificationDownloading.setContentText(progress + "% " + quranEntity.getTitle());
            notificationDownloading.setProgress(100,(int)progress,false);
            notificationManager.notify(10,notificationDownloading.build());
        }
        preProgress = (int)progress;
    }
    /**
     * stopForeground(true) removes the foreground notification, and cancel(10) also clears one
     * posted through notify with the same id.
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
         * Resolved relative to the base URL given to downloadFile.
         */
        @GET("download")
        Call<ResponseBody> loadFile();

    }

    /**
     * Posts the completion notice under id 100, apart from progress id 10, so cancelNotification
     * leaves it in place. Only result is put in the broadcast intent.
     */
    private void publishResults(int result,String outputPath, String fileName) {
        notificationManager.notify(100,notificationCompleted);
        Intent intent = new Intent(NOTIFICATION);
        intent.putExtra(RESULT, result);
        sendBroadcast(intent);
    }
}
