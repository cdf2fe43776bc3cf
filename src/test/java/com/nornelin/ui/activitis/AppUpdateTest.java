/*
 * Drives the update flow with the server's version info set to report a newer version. The start
 * screen, or the main screen, shows an UploadDialog, and the test answers it. Two shadows give the
 * host's storage a device-like layout so DownloadManager gets a usable public-folder destination.
 * One test follows an optional update through DownloadService, a finished download and its
 * broadcast, to the installer intent. The other covers low space, cancelling a forced update, a
 * forced download blocking the main screen, and cancelling an optional update.
 */
package com.nornelin.ui.activitis;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import com.nornelin.AppTestCase;
import com.nornelin.R;
import com.nornelin.config.AppConfig;
import com.nornelin.ui.service.DownloadService;
import com.nornelin.ui.widget.UploadDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start offers a newer version; the download goes to DownloadManager and ends in the installer. */
@Config(shadows = {AppUpdateTest.DeviceStorage.class, AppUpdateTest.LegacyStorageRequest.class})
public class AppUpdateTest extends AppTestCase {

    /** The host device: public folders lie under the external storage, as on Android. */
    @Implements(Environment.class)
    public static class DeviceStorage extends ShadowEnvironment {
        /**
         * For type Download, this answers the Download folder under the external storage root, so
         * paths built from it lie on the mounted storage.
         */
        @Implementation
        protected static File getExternalStoragePublicDirectory(String type) {
            return new File(Environment.getExternalStorageDirectory(), type);
        }
    }

    /**
     * The host device: an app with targetSdk 28 keeps legacy external storage, where the framework makes the
     * public folder itself (Robolectric's request allows only the standard folders).
     */
    @Implements(DownloadManager.Request.class)
    public static class LegacyStorageRequest extends ShadowDownloadManager.ShadowRequest {
        /**
         * The real Request this shadow is attached to; returning it keeps chained setter calls
         * working.
         */
        @RealObject
        DownloadManager.Request request;

        @Implementation
        @Override
        protected DownloadManager.Request setDestinationInExternalPublicDir(String dirType, String subPath) {
            File dir = Environment.getExternalStoragePublicDirectory(dirType);
            // The folder is created first; mkdirs leaves an existing folder as it is.
            dir.mkdirs();
            setDestinationFromBase(dir, subPath);
            return request;
        }
    }

    // Field initialisers run for each test instance, so each test holds its own run's application.
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void device() {
        // 存储卡已挂载，存储权限已允许，服务器有新版本
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Setting is_newest to 0 is what makes every start in these tests offer the update.
        server().versionInfo.addProperty("is_newest", 0);
    }

    private static void freeSpace(int blocks) {
        // Registers the same count as total, free and available blocks on the storage root. In
        // these tests, 10 blocks is too little space and 100000 is enough.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), blocks, blocks, blocks);
    }

    /** Starts the screen until it offers the update. */
    private static <T extends android.app.Activity> T offered(Class<T> screen) {
        // The last dialog is remembered so that an UploadDialog left over from an earlier offer in
        // the same test does not end the wait.
        Dialog before = ShadowDialog.getLatestDialog();
        T activity = start(screen);
        waitFor("update dialog", () -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof UploadDialog);
        return activity;
    }

    private static void answer(boolean confirm) {
        // Taps confirm or cancel on the latest dialog, which offered() left as the UploadDialog.
        ShadowDialog.getLatestDialog().findViewById(confirm ? R.id.confirm : R.id.cancel).performClick();
    }

    @Test
    public void optionalUpdateDownloadsAndInstalls() throws Exception {
        freeSpace(100000);
        LaunchActivity launch = offered(LaunchActivity.class);
        // 标题、内容、取消、确定
        assertEquals(java.util.Arrays.asList("发现新版本", "1. 修复已知问题\n2. 优化使用体验", "取消", "立即更新"), textsOf(dialog().getWindow().getDecorView()));
        answer(true);
        assertEquals(app.getString(R.string.update_apk_prompt), ShadowToast.getTextOfLatestToast());
        // Idling 2100 ms lets the start screen's timed step run, after which its next screen is
        // the guide.
        idleFor(2100);
        assertEquals(GuideActivity.class.getName(), shadowOf(launch).getNextStartedActivity().getComponent().getClassName());

        // The service started by the confirm is taken from the application and run by hand: it is
        // created, then given one start command with id 1, which queues the download.
        Robolectric.buildService(DownloadService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        DownloadManager manager = app.getSystemService(DownloadManager.class);
        Cursor queued = manager.query(new DownloadManager.Query());
        assertTrue(queued.moveToFirst());
        // The queued URI is built from this run's server address plus /download/app.apk.
        assertEquals(server().url() + "/download/app.apk", queued.getString(queued.getColumnIndex(DownloadManager.COLUMN_URI)));
        // 宿主的 DownloadManager 下载完成
        long id = queued.getLong(queued.getColumnIndex(DownloadManager.COLUMN_ID));
        // The host downloads nothing, so the test marks the request successful and writes a
        // one-byte file at its local path itself.
        shadowOf(shadowOf(manager).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        File apk = new File(Uri.parse(queued.getString(queued.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))).getPath());
        Files.write(apk.toPath(), new byte[]{1});
        // The completion broadcast carries the queued id; idling afterwards lets the app handle
        // it.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        idleFor(100);

        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer receives a content URI from the com.nornelin.provider authority, not a
        // file URI.
        assertEquals("content://com.nornelin.provider/external/nornelin/file/app.apk", install.getData().toString());
    }

    @Test
    public void forcedUpdateMustBeTakenOptionalMayWait() {
        // is_force 1 makes the offers forced until it is set back to 0 for the last part.
        server().versionInfo.addProperty("is_force", 1);
        // 空间不足：提示，不下载
        freeSpace(10);
        // With only 10 blocks free, confirming shows the low-space toast and starts no download
        // service.
        offered(LaunchActivity.class);
        answer(true);
        assertEquals(app.getString(R.string.lack_of_memory_card_space), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedService());
        // 强制更新时取消：退出应用
        LaunchActivity launch = offered(LaunchActivity.class);
        answer(false);
        assertTrue(launch.isFinishing());
        // Cancelling a forced update finishes the start screen without opening any next screen.
        assertNull(shadowOf(launch).getNextStartedActivity());
        // 首页重新检查：强制更新开始下载后，页面不再响应
        freeSpace(100000);
        AppConfig.imageBaseUrl = "";
        MainActivity main = offered(MainActivity.class);
        answer(true);
        // Once the forced download has begun, a tap on the main screen shows a toast instead of
        // acting.
        main.findViewById(R.id.home_ll_search_clinic).performClick();
        assertEquals("软件需要更新，请更新后再使用", ShadowToast.getTextOfLatestToast());
        // 可选更新时取消：进入应用
        server().versionInfo.addProperty("is_force", 0);
        launch = offered(LaunchActivity.class);
        answer(false);
        // Cancelling an optional update lets the start screen go on to the guide after the same
        // 2100 ms wait.
        idleFor(2100);
        assertEquals(GuideActivity.class.getName(), shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
    }
}
