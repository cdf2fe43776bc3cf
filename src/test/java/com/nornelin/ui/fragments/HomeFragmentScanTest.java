/*
 * Feeds the scanner activity a camera frame holding a QR code made with ZXing. The scanner's
 * result is then handed back to the main screen, which must open the drug detail screen for that
 * code. The drug's name is read from the fake server's answer.
 */
package com.nornelin.ui.fragments;

import android.content.Intent;
import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.nornelin.DrugTestCase;
import com.nornelin.ui.activitis.DrugDetialsActivity;
import com.nornelin.ui.activitis.MainActivity;
import com.nornelin.ui.widget.qrcode.activity.CaptureActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 扫药品 opens the scanner; the code it reads finds its drug. */
public class HomeFragmentScanTest extends DrugTestCase {

    @Test
    public void scannedCodeOpensItsDrug() throws Exception {
        login();
        MainActivity main = home();
        Intent scan = openScanner(main);
        CaptureActivity capture = start(CaptureActivity.class, scan);

        // 相机的一帧：药盒上的二维码
        BitMatrix code = new QRCodeWriter().encode("6901234567892", BarcodeFormat.QR_CODE, 240, 240);
        // 240 × 240 × 3 / 2 = 86400 bytes is Android's default NV21 preview layout: a 57600-byte
        // luminance plane followed by a half-size chroma plane. Only the luminance plane is
        // filled.
        byte[] frame = new byte[240 * 240 * 3 / 2];
        for (int y = 0; y < 240; y++) {
            // A dark module becomes luminance 0 and a light one 255, with rows laid out y × 240 +
            // x.
            for (int x = 0; x < 240; x++) frame[y * 240 + x] = (byte) (code.get(x, y) ? 0 : 255);
        }
        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        // The preview size must match the frame, or the decoder would read the bytes with the
        // wrong width and height.
        parameters.setPreviewSize(240, 240);
        camera.setParameters(parameters);
        capture.onPreviewFrame(frame, camera);
        // The scanner finishes itself once a code has been decoded and its result set.
        waitFor("the decoded code", capture::isFinishing);

        // Passes the scanner's result code and intent to the main screen as its activity result
        // for the scan request.
        shadowOf(main).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        DrugDetialsActivity detail = next(main, DrugDetialsActivity.class);
        // The fake server's drug for this code has id "1", and the detail screen is told it came
        // from a scan.
        assertEquals("1", detail.getIntent().getStringExtra("id"));
        assertEquals("scan", detail.getIntent().getStringExtra("action"));
        waitFor("the drug", () -> texts(detail).contains("复方氨酚烷胺片"));
    }
}
