/*
 * Downloads the file named by the "downloadUrl" and "fileName" intent extras through the system
 * DownloadManager into the public /nornelin/file directory. It hands the finished file to
 * ApkInstaller and then stops itself. onCreate registers two receivers and onDestroy unregisters
 * them. The completion receiver acts only when the broadcast id matches the last enqueued
 * downloadId and the status is successful. The notification-click receiver opens the system
 * downloads page. A URL that is already downloading is not queued again.
 */
package com.nornelin.ui.service;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.webkit.MimeTypeMap;

import com.nornelin.util.ApkInstaller;

public class DownloadService extends Service {
  private String fileName;
  private DownloadManager downloadManager = null;
  private DownloadCompleteReceiver completeReceiver;
  /**
   * Holds the id of the most recent enqueue only; each new request overwrites it, so only the last
   * download started triggers an install.
   */
  private long downloadId;

  @Override
  public void onCreate() {
    super.onCreate();
    downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
    completeReceiver = new DownloadCompleteReceiver();
    //注册广播接收者，监听下载状态
    registerReceiver(completeReceiver,
        new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    registerReceiver(notificationReceiver,
        new IntentFilter(DownloadManager.ACTION_NOTIFICATION_CLICKED));

  }

  @Override
  public void onDestroy() {
    unregisterReceiver(completeReceiver);
    unregisterReceiver(notificationReceiver);
    super.onDestroy();
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    if (intent != null) {
      String downloadUrl = intent.getStringExtra("downloadUrl");
      fileName = intent.getStringExtra("fileName");
      // Creates the destination directory that setDestinationInExternalPublicDir uses below,
      // before the download is queued.
      Environment.getExternalStoragePublicDirectory("/nornelin/file").mkdirs();
      startDownload(downloadUrl, fileName);
    }
    // Service's default return is START_STICKY, so a restarted service can get a null intent; the
    // null check above guards against that.
    return super.onStartCommand(intent, flags, startId);
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @SuppressLint("NewApi")
  private void startDownload(String downloadUrl, String fileName) {
    if (isDownloadRunning(downloadUrl)) {
      return;
    }
    Uri uri = Uri.parse(downloadUrl);
    DownloadManager.Request request = new DownloadManager.Request(uri);
    //指定下载的网络类型
    request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
        | DownloadManager.Request.NETWORK_MOBILE);
    request.setAllowedOverRoaming(true);
    // The MIME type comes from the text after the last dot, lower-cased: "app.APK" gives "apk". A
    // name with no dot uses the whole name, because lastIndexOf returns -1.
    request.setMimeType(MimeTypeMap.getSingleton()
        .getMimeTypeFromExtension(
            fileName.substring(fileName.lastIndexOf(".") + 1).toLowerCase()
        ));
    //设置通知可见
    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
    //设置Notification的标题
    request.setTitle(fileName);
    //设置请求头
    request.addRequestHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
    //设置notification 描述
    request.setDescription("更新下载");

    request.setDestinationInExternalPublicDir("/nornelin/file", fileName);

    downloadId = downloadManager.enqueue(request);

  }

  //打开系统的下载管理
  private void openDownloadsPage() {
    Intent intent = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
    // Starting an activity from a Service context requires FLAG_ACTIVITY_NEW_TASK.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(intent);
  }

  //判断是否正在下载
  private boolean isDownloadRunning(String downloadUrl) {
    DownloadManager.Query query =
        new DownloadManager.Query().setFilterByStatus(DownloadManager.STATUS_RUNNING);
    // The query returns only downloads in the running state, and each one's "uri" column is
    // compared with the requested URL by exact string equality.
    Cursor cursor = downloadManager.query(query);
    try {
      while (cursor.moveToNext()) {
        if (cursor.getString(cursor.getColumnIndex("uri")).equals(downloadUrl)) {
          return true;
        }
      }
      return false;
    } finally {
      // The finally block closes the cursor on both the match and no-match returns.
      cursor.close();
    }
  }

  /**
   * Fires when the user taps a download notification and opens the system list of downloads from
   * the service.
   */
  BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
    @Override public void onReceive(Context context, Intent intent) {
      DownloadService.this.openDownloadsPage();
    }
  };

  //下载完成 广播接收者
  private class DownloadCompleteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      // A broadcast without the extra yields -1, which matches no download row, so nothing
      // happens.
      long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
      DownloadManager.Query query = new DownloadManager.Query().setFilterById(id);
      Cursor cursor = downloadManager.query(query);
      if (cursor.moveToFirst()) {
        int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
        // The id check ignores other downloads that finish while this service is alive. A failed
        // download leaves the service running without installing anything.
        if (id == downloadId && cursor.getInt(columnIndex) == DownloadManager.STATUS_SUCCESSFUL) {
          String uri = cursor.getString(cursor.getColumnIndex(
              DownloadManager.COLUMN_LOCAL_URI));
          ApkInstaller.install(DownloadService.this, uri);
          DownloadService.this.stopSelf();
        }
      }
      // The cursor is closed whether or not a row was found.
      cursor.close();
    }
  }
}
