/*
 * Opens the invite screen from the User tab and waits for its QR image. The bitmap's pixels are
 * decoded with ZXing and compared with the server's invite page for inviter 1, along with the
 * invitation line naming 小张. It then grants storage permission and presses invite, expecting a
 * share dialog with a WeChat entry.
 */
package com.nornelin.ui.activitis;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.nornelin.MainTabsTestCase;
import com.nornelin.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的 → 邀请 shows the QR code of the user's business card address, ready to share. */
public class InviteFriendActivityTest extends MainTabsTestCase {

    @Test
    public void showsQrOfCardUrl() throws Exception {
        MainActivity main = mainTab(R.id.main_rb_user);
        main.findViewById(R.id.miv_invite).performClick();
        InviteFriendActivity invite = next(main, InviteFriendActivity.class);
        ImageView qr = invite.findViewById(R.id.invite_friend_img_qr);
        waitFor("QR", () -> qr.getDrawable() != null);
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        // The pixels are copied row by row, with the width as stride, into the int array that
        // RGBLuminanceSource reads.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        assertEquals(server().url() + "/h5/invite.html?inviter=1", text);
        assertTrue(texts(invite).contains("“小张”送给你一份大礼包，快扫码拿走吧 ！"));

        // 页面图片生成后可分享给微信好友
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Storage permission is granted before this press; the share dialog's WeChat entry is then
        // looked for in the latest dialog.
        invite.findViewById(R.id.invite_friend_btn_invite_friend).performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.share_ll_shrae_weixin));
    }
}
