/*
 * Edits the logged-in user's profile from the User tab. The first test changes sex, birthday and
 * name, then sets an avatar picked from the album, and checks each change on the server user
 * record, in the screen, on the tab and in stored prefs. The name change goes through a screen
 * started for a result, and the test hands that result back by hand. The second test takes the
 * avatar with the camera: it writes the photo where the camera intent asked, returns RESULT_OK,
 * and checks that one other file was saved beside it that starts with the JPEG marker.
 */
package com.nornelin.ui.activitis;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.nornelin.R;
import com.nornelin.config.AppConfig;
import com.nornelin.config.UserLocation;
import com.nornelin.util.PreferenceHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile's sex, birthday, name and avatar change on the server, in prefs and on the User tab. */
public class UserInfoActivityTest extends AccountTestCase {

    @Test
    public void editProfile() throws Exception {
        MainActivity main = loggedIn();
        View tab = userTab(main).getView();
        tab.findViewById(R.id.user_ll_modify_personal_information).performClick();
        UserInfoActivity info = next(main, UserInfoActivity.class);
        // The server record is read live, so later asserts see its updates.
        BackendServer.User user = server().users.get("13800138000");
        // 每一行都有名称
        String[] labels = {"头像", "性别", "生日", "昵称"};
        int[] rows = {R.id.user_info_rl_head, R.id.user_info_rl_sex, R.id.user_info_rl_birthday, R.id.user_info_rl_name};
        // Each row must hold a view with its label text; the label is used as the failure message.
        for (int i = 0; i < rows.length; i++) assertNotNull(labels[i], withText(info.findViewById(rows[i]), labels[i]));

        chooseSex(info, "女");
        waitFor("sex", () -> "女".equals(text(info, R.id.user_info_tv_sex)));
        // The server stores 女 as "0".
        assertEquals("0", user.sex);

        click(info, R.id.user_info_rl_birthday);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so 2 is March, shown unpadded as "1991-3-5".
        picker.updateDate(1991, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("birthday", () -> "1991-3-5".equals(text(info, R.id.user_info_tv_birthday)));
        assertEquals("1991-3-5", user.birthday);

        click(info, R.id.user_info_rl_name);
        // Peeked, not taken, so that next() below can still take the same start.
        ShadowActivity.IntentForResult nameRequest = shadowOf(info).peekNextStartedActivityForResult();
        ModifyNameActivity modifyName = next(info, ModifyNameActivity.class);
        assertEquals("张三", text(modifyName, R.id.modify_name_edt_name));
        type(modifyName, R.id.modify_name_edt_name, "李四");
        click(modifyName, R.id.titlebar_txt_right);
        waitFor("name", modifyName::isFinishing);
        // Robolectric does not pass the result between activities, so the editor's result code is
        // handed to the info screen here.
        shadowOf(info).receiveResult(nameRequest.intent, shadowOf(modifyName).getResultCode(), null);
        assertEquals("李四", text(info, R.id.user_info_tv_name));
        assertEquals("李四", user.name);
        // The User tab's name changes as well.
        assertEquals("李四", ((TextView) tab.findViewById(R.id.user_tv_name)).getText().toString());

        // 从相册选择：相册返回所选图片的地址
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(info, R.id.user_info_rl_head);
        clickText("从相册选择");
        ShadowActivity.IntentForResult album = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "head.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A real 40×40 JPEG, so the image can be decoded when it is uploaded.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The album answers with the file's URI, as a gallery would.
        shadowOf(info).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitFor("avatar", () -> !user.headUrl.isEmpty());
        // The avatar counts as shown once UserLocation holds the same URL the server stored.
        waitFor("avatar shown", () -> user.headUrl.equals(UserLocation.headUrl));
        // Uploads are kept as data URLs, so a JPEG arrives as base64 with its MIME prefix.
        assertTrue(server().uploads.get(user.headUrl).startsWith("data:image/jpeg;base64,"));
        // 新头像可按其地址取回
        java.net.HttpURLConnection avatar = (java.net.HttpURLConnection) new java.net.URL(AppConfig.imageBaseUrl + "/" + UserLocation.headUrl).openConnection();
        assertEquals("image/jpeg", avatar.getContentType());
        // 0xFF is the first byte of a JPEG file.
        assertEquals(0xFF, avatar.getInputStream().read());

        String stored = PreferenceHelper.getUserInfo(main);
        // The stored user JSON must carry the new name, birthday and avatar URL; on failure it is
        // printed.
        assertTrue(stored, stored.contains("李四") && stored.contains("1991-3-5") && stored.contains(user.headUrl));
    }

    @Test
    public void photoTakenForTheAvatarIsKeptAsJpeg() throws Exception {
        MainActivity main = loggedIn();
        userTab(main).getView().findViewById(R.id.user_ll_modify_personal_information).performClick();
        UserInfoActivity info = next(main, UserInfoActivity.class);
        BackendServer.User user = server().users.get("13800138000");
        // The camera path writes to external storage, which must be mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(info, R.id.user_info_rl_head);
        clickText("拍照");
        Intent camera = shadowOf(info).getNextStartedActivityForResult().intent;
        File dir = new File(Environment.getExternalStorageDirectory(), "nornelin/image");
        // The photo's file name is the last segment of the URI passed as EXTRA_OUTPUT, placed in
        // nornelin/image.
        File photo = new File(dir, ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment());
        // The camera's file must exist before the result is delivered.
        jpeg(photo);
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
        waitFor("avatar", () -> !user.headUrl.isEmpty());
        // 旋转后另存的照片与其 .jpg 名相符
        File[] saved = dir.listFiles((folder, name) -> !name.equals(photo.getName()));
        // Exactly one other file is written beside the photo.
        assertEquals(1, saved.length);
        try (java.io.InputStream in = new java.io.FileInputStream(saved[0])) {
            assertEquals(0xFF, in.read());
            // 0xFF 0xD8 is the JPEG start-of-image marker, so the saved bytes match the .jpg name.
            assertEquals(0xD8, in.read());
        }
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
