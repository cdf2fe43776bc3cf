/*
 * Scans an unknown barcode from the home screen, reaches the upload form through the empty-scan
 * screen and uploads two photos and a text. One photo comes from the camera, whose output file the
 * test writes at the path named by the intent's EXTRA_OUTPUT uri; the other comes from the album
 * picker as a select_result path list. After submit the score is 510 both on the server and in the
 * preferences, and the server holds two base64 JPEG data URIs.
 */
package com.nornelin.ui.activitis;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.TextView;

import com.nornelin.DrugTestCase;
import com.nornelin.R;
import com.nornelin.util.PreferenceHelper;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A code no drug has opens ScanEmpty; its button uploads the drug's photo and text for points. */
public class DrugUploadActivityTest extends DrugTestCase {

    @Test
    public void unknownDrugUploadedForPoints() throws Exception {
        login();
        MainActivity main = home();
        Intent scan = openScanner(main);
        // The scanner's answer is fed back as its result in qr_scan_result; this code matches no
        // drug.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("qr_scan_result", "6909999999999"));
        ScanEmptyActivity empty = next(main, ScanEmptyActivity.class);
        empty.findViewById(R.id.btn_submit).performClick();
        DrugUploadActivity upload = next(empty, DrugUploadActivity.class);

        upload.findViewById(R.id.drug_upload_btn_submit).performClick();
        // Submitting with no picture is refused with a toast.
        assertEquals("请添加图片", toast());

        // 拍照：手机插着存储卡，相机把照片写到给它的位置
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        GridView grid = upload.findViewById(R.id.drug_upload_mygridview);
        // The grid has one cell per photo plus a trailing add cell: 1 at first, 2 after the camera
        // photo, 3 after the album pick.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_img).performClick();
        clickText("拍照");
        Intent camera = shadowOf(upload).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // FileProvider 的 external 根（file_paths.xml）就是外部存储目录
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The uri path starts with /external/; stripping it gives the file's place under external
        // storage, e.g. /external/a.jpg becomes a.jpg there.
        jpeg(new File(Environment.getExternalStorageDirectory(), photo.getPath().substring("/external/".length())));
        // The camera returns no data, so the photo is taken from the file the intent named.
        shadowOf(upload).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(2, grid.getAdapter().getCount());

        // 相册：选图页还可选 3 张，选中的路径以 select_result 交回
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.iv_img).performClick();
        clickText("相册");
        // Peeked, not taken, so next can still fetch the picker to check its max count.
        Intent album = shadowOf(upload).peekNextStartedActivity();
        assertEquals(3, next(upload, MultiImageSelectorActivity.class).getIntent().getIntExtra("max_select_count", 0));
        File picked = new File(Environment.getExternalStorageDirectory(), "DCIM/box.jpg");
        jpeg(picked);
        ArrayList<String> paths = new ArrayList<>(List.of(picked.getPath()));
        // The album result is delivered against the peeked picker intent, as the picker itself
        // would return it.
        shadowOf(upload).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        assertEquals(3, grid.getAdapter().getCount());

        ((TextView) upload.findViewById(R.id.drug_upload_edt_content)).setText("盒上写着 止咳糖浆");
        upload.findViewById(R.id.drug_upload_btn_submit).performClick();
        waitFor("the upload", upload::isFinishing);
        assertEquals(510, server().users.get("13800138000").score);
        // The score is checked in both places: on the server's user and in the locally stored
        // preference.
        assertEquals(510, PreferenceHelper.getScore(upload));
        assertEquals(2, server().uploads.size());
        for (String picture : server().uploads.values()) {
            // Each uploaded picture must be a JPEG data URI; more than 100 characters rules out an
            // empty encoding.
            assertTrue(picture.startsWith("data:image/jpeg;base64,") && picture.length() > 100);
        }
    }
}
